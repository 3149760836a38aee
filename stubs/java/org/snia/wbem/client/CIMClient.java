/*
 * Stand-in for the CIM client library's connection to a CIM server (org.snia.wbem.client).
 * No CIM server runs in this build, so opening a connection fails with a CIMException as it
 * would when no server answers.
 */
package org.snia.wbem.client;

import java.util.Enumeration;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;

public class CIMClient {
    public CIMClient(CIMNameSpace nameSpace, String user, String password) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_FAILED, "no CIM server at " + nameSpace);
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_FAILED);
    }

    public Enumeration enumInstances(CIMObjectPath path, boolean deep) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_FAILED);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_FAILED);
    }

    public void close() throws CIMException {
    }
}
