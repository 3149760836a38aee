/*
 * Stand-in for the CIM client library's connection to a CIM server (org.snia.wbem.client): it
 * connects to the CIM server stand-in (org.snia.wbemcmd.cimom.CIMServer) at the namespace's host,
 * port 5988 or the system property cim.server.port, and sends each call as serialized Java objects.
 * Opening fails with a CIMException when no server answers.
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
import org.snia.wbem.cim.CIMValue;

public class CIMClient {
    private final CIMNameSpace nameSpace;
    private final String user;
    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;

    public CIMClient(CIMNameSpace nameSpace, String user, String password) throws CIMException {
        this.nameSpace = nameSpace;
        this.user = user;
        try {
            socket = new Socket(nameSpace.getHost(), Integer.getInteger("cim.server.port", 5988).intValue());
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
        } catch (Exception e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "no CIM server at " + nameSpace + ": " + e);
        }
    }

    private synchronized Object call(String op, CIMObjectPath path, Object... args) throws CIMException {
        if (path.getNameSpace() == null) {
            path.setNameSpace(nameSpace.getNameSpace());
        }
        Object[] req = new Object[3 + args.length];
        req[0] = user;
        req[1] = op;
        req[2] = path;
        System.arraycopy(args, 0, req, 3, args.length);
        Object reply;
        try {
            out.writeObject(req);
            out.reset();
            out.flush();
            reply = in.readObject();
        } catch (Exception e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, e.toString());
        }
        if (reply instanceof CIMException) {
            throw (CIMException) reply;
        }
        return reply;
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException {
        return (CIMClass) call("getClass", path, Boolean.valueOf(localOnly));
    }

    /** The object paths of the class's instances (of its subclasses too when deep). */
    public Enumeration enumInstances(CIMObjectPath path, boolean deep) throws CIMException {
        Vector paths = (Vector) call("enumInstances", path, Boolean.valueOf(deep));
        // a provider that finds no instances gives none
        return (paths == null ? new Vector() : paths).elements();
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly) throws CIMException {
        return (CIMInstance) call("getInstance", path, Boolean.valueOf(localOnly));
    }

    /** Creates the instance through the class's instance provider; @return its object path */
    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        return (CIMObjectPath) call("createInstance", path, ci);
    }

    public void setInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        call("setInstance", path, ci);
    }

    public void deleteInstance(CIMObjectPath path) throws CIMException {
        call("deleteInstance", path);
    }

    /** Runs the method of the class's method provider; its output parameters go to outParams. */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inParams, Vector outParams)
        throws CIMException {
        Object[] reply = (Object[]) call("invokeMethod", path, methodName, inParams);
        outParams.addAll((Vector) reply[1]);
        return (CIMValue) reply[0];
    }

    public void close() throws CIMException {
        try {
            socket.close();
        } catch (Exception e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, e.toString());
        }
    }
}
