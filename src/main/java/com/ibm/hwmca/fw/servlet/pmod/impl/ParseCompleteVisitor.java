/*
 * Walks a node tree, calling each node's parseComplete with this visitor so nodes can queue
 * WclProxyRequest objects through addRequest; complete() then executes the queued requests in the
 * order they were added.
 */
package com.ibm.hwmca.fw.servlet.pmod.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModelException;
import com.ibm.hwmca.fw.servlet.pmod.impl.nodes.Node;
import com.ibm.hwmca.fw.servlet.pmod.impl.nodes.Visitor;
import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclProxyRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Visitor responsible for invoking the parseComplete callback on each node.
 * Collected proxy requests are executed by complete().
 */

public class ParseCompleteVisitor extends Visitor {

    // trace stuff
    public static final String TRACE_MASK = "XPMIWSP";
   
    private List requests;
    
    public ParseCompleteVisitor() {
        requests = new ArrayList();
    }
    
    /**
     * The list is not cleared here, so calling complete twice executes each request again, and
     * requests added afterwards wait for the next call.
     */
    public void complete() {
        Iterator iter = requests.iterator();
        while (iter.hasNext()) {
            ( (WclProxyRequest)iter.next() ).execute();
        }
    }
    
    public void addRequest(WclProxyRequest request) {
        requests.add(request);
    }
    
    public void common(Node node) throws PanelModelException {
        node.parseComplete(this);
    }
    
}
