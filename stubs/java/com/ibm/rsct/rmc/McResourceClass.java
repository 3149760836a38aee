/*
 * Stand-in for an RMC resource class (com.ibm.rsct.rmc) reached through a session: its class
 * actions run on the node the input names, and their responses come back. An error of the node
 * comes back as a CuException with the daemon's error id.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuException;

public class McResourceClass {
    private final McSession session;
    private final String className;

    public McResourceClass(McSession session, String className) throws CuException {
        this.session = session;
        this.className = className;
    }

    public McClassActionRsp[] invokeAction(String action, String[] nodeNames, CtStructuredData inParams)
            throws CuException {
        McClassActionRsp[] rsp = (McClassActionRsp[]) session.call(new Object[] { className, action, nodeNames, inParams });
        if (rsp != null && rsp.length == 1 && rsp[0].hasError())
            throw new CuException(rsp[0].getErrorId(), null, rsp[0].getErrorMessage());
        return rsp;
    }

    public String toString() {
        return "McResourceClass[" + className + " " + session + "]";
    }
}
