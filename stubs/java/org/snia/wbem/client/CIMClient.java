/*
 * Stand-in for the CIM client library's connection to a CIM server (org.snia.wbem.client): a
 * connection to the CIM server stand-in (org.snia.wbemcmd.cimom.CIMServer) on the host of the
 * namespace, port cim.server.port (default 5988); each call is sent as serialized objects and
 * its result or CIMException read back. Without a server the constructor fails as it would
 * when no server answers.
 */
package org.snia.wbem.client;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;

public class CIMClient {
    private CIMNameSpace mNameSpace;
    private Socket mSocket;
    private ObjectOutputStream mOut;
    private ObjectInputStream mIn;

    public CIMClient(CIMNameSpace nameSpace, String user, String password) throws CIMException {
        mNameSpace = nameSpace;
        try {
            mSocket = new Socket(nameSpace.getHost(), Integer.getInteger("cim.server.port", 5988).intValue());
            mOut = new ObjectOutputStream(mSocket.getOutputStream());
            mOut.flush();
            mIn = new ObjectInputStream(mSocket.getInputStream());
        } catch (Exception e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "no CIM server at " + nameSpace);
        }
    }

    private synchronized Object call(Object[] request) throws CIMException {
        CIMObjectPath path = (CIMObjectPath) request[1];
        if (path.getNameSpace() == null) {
            path.setNameSpace(mNameSpace.getNameSpace());
        }
        Object reply;
        try {
            mOut.writeObject(request);
            mOut.reset();
            mOut.flush();
            reply = mIn.readObject();
        } catch (Exception e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, e.toString());
        }
        if (reply instanceof CIMException) {
            throw (CIMException) reply;
        }
        return reply;
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    public Enumeration enumInstances(CIMObjectPath path, boolean deep) throws CIMException {
        return ((Vector) call(new Object[] { "enumInstances", path, Boolean.valueOf(deep) })).elements();
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly) throws CIMException {
        return (CIMInstance) call(new Object[] { "getInstance", path, Boolean.valueOf(localOnly) });
    }

    /** Calls the method of the object; its outputs are added to outParams. */
    public Object invokeMethod(CIMObjectPath path, String methodName, Vector inParams, Vector outParams)
            throws CIMException {
        Object[] reply = (Object[]) call(new Object[] { "invokeMethod", path, methodName, inParams });
        outParams.addAll((Vector) reply[1]);
        return reply[0];
    }

    public void close() throws CIMException {
        try {
            mSocket.close();
        } catch (Exception e) {
            // already closed
        }
    }
}
