package com.ibm.hsc.security;

import com.ibm.hsc.objmgr.console.OmConsoleMgr;

import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbemcmd.cimom.CIMServer;
import org.snia.wbemcmd.cimom.PluginServices;

public class HscPluginServices extends Thread implements PluginServices {
    protected static Hashtable plugins = new Hashtable();
    static {
        // Each value must be a PluginServices, because init and run cast every entry to that type.
        plugins.put("root/ibmhscS1_0", OmConsoleMgr.getConsoleMgr());
    }
    static PluginServices getServices(String serviceKey) {
        if ( serviceKey == null ) {
	    return null;
        } // if
        return (HscPluginServices)plugins.get(serviceKey);
    }

    public HscPluginServices() {
        System.err.println("HscPluginServices() Base class constructor");
    }
    
    
    /**
     * PluginServices: This method is the hook that the CIMOM 
     * calls to initialize all loaded Services Plugins.  The 
     * CIMServer parameter is provided for Plugins that have
     * a need to access the CIMOM.
     **/
    public void init(CIMServer cimSvr) {
        // Forwards the CIMOM to every registered service. This object does not keep it, so
        // getCimServer returns null.
        Enumeration modules = plugins.elements();
        while(modules.hasMoreElements()) {
            ((PluginServices)modules.nextElement()).init(cimSvr);
        } // while
    }

    /**
     * PluginServices: This method is the hook that the CIMOM
     * calls when it is ready to accept client connections and
     * messages.
     **/
    public void cimomSocketIsReady() {
        // Runs the forwarding on a new thread so the CIMOM is not blocked. A second call on the
        // same instance throws IllegalThreadStateException.
        start();
    }

    /**
     * This method is run on the thread started by cimomSocketIsReady().
     * It enumerates all of the objects in the plugins table and 
     * calls their cimomSocketIsReady() method.
     */ 
    public void run() {
        Enumeration modules = plugins.elements();
        while(modules.hasMoreElements()) {
            ((PluginServices)modules.nextElement()).cimomSocketIsReady();
        } // while
    }


    public CIMServer getCimServer() {
        return null;
    }

}
