/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) namespace: a host and a namespace
 * name. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;

public class CIMNameSpace implements Serializable {
    private static final long serialVersionUID = 1L;
    private String host;
    private String nameSpace;

    public CIMNameSpace(String host, String nameSpace) {
        this.host = host;
        this.nameSpace = nameSpace;
    }

    public String getHost() {
        return host;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String toString() {
        return host + "/" + nameSpace;
    }
}
