/*
 * Stand-in for the CIM server (org.snia.wbemcmd.cimom), the host program that loads the program's
 * providers. It reads its settings file (the system property org.snia.wbem.cimom.properties,
 * default /opt/hsc/data/cim.properties; where that file is missing, the program's
 * com/ibm/hsc/cim/provider/cim.properties): "PluginServices = <class>" names the service plug-in
 * it starts, "instanceProvider.<CIM class>" and "methodProvider.<CIM class>" the providers of a
 * class. A class with no instance provider is served from the repository of the process (RCimUtils). Clients (CIMClient) connect
 * to this machine's port 5988 (system property cim.server.port); each call runs as the user the
 * client names (an HscPrincipal), without a password check. Requests and replies are serialized
 * Java objects.
 */
package org.snia.wbemcmd.cimom;

import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.security.HscPrincipal;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider.MethodProvider;

public class CIMServer {
    public static final int DEFAULT_PORT = 5988;
    private static final String NS = "root/ibmhscS1_0";

    private final Properties config;
    private final Hashtable providers = new Hashtable();
    private final Handle handle = new Handle();
    private final Internal internal = new Internal();
    private ServerSocket listener;

    public CIMServer(Properties config) {
        this.config = config;
    }

    public static void main(String[] args) {
        try {
            new CIMServer(loadConfig()).start(Integer.getInteger("cim.server.port", DEFAULT_PORT).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Properties loadConfig() throws Exception {
        Properties p = new Properties();
        File f = new File(System.getProperty("org.snia.wbem.cimom.properties", "/opt/hsc/data/cim.properties"));
        try (InputStream in = f.exists() ? new FileInputStream(f)
                : CIMServer.class.getResourceAsStream("/com/ibm/hsc/cim/provider/cim.properties")) {
            p.load(in);
        }
        return p;
    }

    /** Starts the plug-in services, listens on port (0: a free one), then tells the plug-ins. */
    public void start(int port) throws Exception {
        PluginServices plugin = null;
        if (config.getProperty("PluginServices") != null) {
            plugin = (PluginServices) Class.forName(config.getProperty("PluginServices").trim())
                .getDeclaredConstructor().newInstance();
            plugin.init(this);
        }
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread("CIMServer") {
            public void run() {
                while (!listener.isClosed()) {
                    try {
                        serve(listener.accept());
                    } catch (Exception e) {
                        // closed
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
        System.out.println("CIMServer: listening on " + listener.getLocalPort());
        if (plugin != null) {
            plugin.cimomSocketIsReady();
        }
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    public void close() throws Exception {
        listener.close();
    }

    private void serve(final Socket s) {
        new Thread("CIMServer client") {
            public void run() {
                try (Socket sock = s;
                     ObjectOutputStream out = new ObjectOutputStream(sock.getOutputStream());
                     ObjectInputStream in = new ObjectInputStream(sock.getInputStream())) {
                    while (true) {
                        final Object[] req = (Object[]) in.readObject();
                        Subject subject = new Subject();
                        subject.getPrincipals().add(new HscPrincipal((String) req[0]));
                        Object reply;
                        try {
                            reply = Subject.doAs(subject, (PrivilegedExceptionAction) () -> call(req));
                        } catch (java.security.PrivilegedActionException e) {
                            reply = e.getException() instanceof CIMException ? e.getException()
                                : new CIMException(CIMException.CIM_ERR_FAILED, e.getException().toString());
                        } catch (RuntimeException e) {
                            reply = new CIMException(CIMException.CIM_ERR_FAILED, e.toString());
                        }
                        out.writeObject(reply);
                        out.reset();
                        out.flush();
                    }
                } catch (Exception e) {
                    // the client closed
                }
            }
        }.start();
    }

    private static CIMServer sLocal;

    /** The CIM server of this process (its settings as main reads them) for the calls the program makes in it. */
    public static synchronized CIMServer getLocalServer() throws Exception {
        if (sLocal == null) {
            sLocal = new CIMServer(loadConfig());
        }
        return sLocal;
    }

    /** Runs a client's request in this thread, as the thread's user. */
    public Object invoke(Object[] req) throws CIMException {
        return call(req);
    }

    /** req: user, operation, object path, then the operation's arguments (the instance of a create or set). */
    private Object call(Object[] req) throws CIMException {
        String op = (String) req[1];
        CIMObjectPath path = (CIMObjectPath) req[2];
        if (path.getNameSpace() == null) {
            path.setNameSpace(NS);
        }
        if (op.equals("getClass")) {
            return handle.getClass(path, false);
        }
        Object prov = provider((op.equals("invokeMethod") ? "methodProvider." : "instanceProvider.") + path.getObjectName());
        if (op.equals("invokeMethod")) {
            if (!(prov instanceof MethodProvider)) {
                throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, path.getObjectName());
            }
            Vector outParams = new Vector();
            Object rc = ((MethodProvider) prov).invokeMethod(path, (String) req[3], (Vector) req[4], outParams);
            return new Object[] {rc, outParams};
        }
        InstanceProvider ip = prov instanceof InstanceProvider ? (InstanceProvider) prov : internal;
        CIMClass cc = handle.getClass(path, false);
        if (op.equals("enumInstances")) {
            return ip.enumInstances(path, ((Boolean) req[3]).booleanValue(), cc);
        }
        if (op.equals("getInstance")) {
            CIMInstance ci = ip.getInstance(path, cc, ((Boolean) req[3]).booleanValue());
            if (ci == null) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());
            }
            return ci;
        }
        if (op.equals("createInstance")) {
            return ip.createInstance(path, (CIMInstance) req[3]);
        }
        if (op.equals("setInstance")) {
            ip.setInstance(path, (CIMInstance) req[3]);
            return null;
        }
        if (op.equals("deleteInstance")) {
            ip.deleteInstance(path);
            return null;
        }
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, op);
    }

    /** The provider registered under the key (kind.class), loaded and initialized on first use; null if none. */
    private synchronized Object provider(String key) throws CIMException {
        Object prov = providers.get(key.toLowerCase());
        if (prov == null) {
            String name = null;
            for (String k : config.stringPropertyNames()) {
                if (k.equalsIgnoreCase(key)) {
                    name = config.getProperty(k).trim();
                }
            }
            if (name == null) {
                return null;
            }
            try {
                prov = Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new CIMException(CIMException.CIM_ERR_FAILED, name + ": " + e);
            }
            if (prov instanceof InstanceProvider) {
                ((InstanceProvider) prov).initialize(handle);
            } else {
                ((MethodProvider) prov).initialize(handle);
            }
            providers.put(key.toLowerCase(), prov);
        }
        return prov;
    }

    /** The handle the providers get: class definitions and the repository of this process. */
    public ProviderCIMOMHandle getHandle() {
        return handle;
    }

    private class Handle extends ProviderCIMOMHandle {
        public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException {
            String ns = path.getNameSpace() == null ? NS : path.getNameSpace();
            try {
                RClass rc = RNameSpace.getInstance(ns).getRClass(path.getObjectName().toLowerCase());
                CIMClass cc = new CIMClass(rc.getClassName());
                for (int i = 0; i < rc.getNumOfProps(); i++) {
                    CIMProperty p = new CIMProperty(rc.getPropName(i));
                    p.setType(new CIMDataType(rc.getPropType(i) > 1000 ? CIMDataType.REFERENCE : rc.getPropType(i)));
                    for (int k = 0; k < rc.getNumOfKeys(); k++) {
                        p.setKey(p.isKey() || rc.getKeyPos(k) == i);
                    }
                    cc.addProperty(p);
                }
                return cc;
            } catch (Exception e) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.getObjectName());
            }
        }

        public InstanceProvider getInternalProvider() {
            return internal;
        }
    }

    /** The object manager's own instance provider: the repository of this process. */
    private class Internal implements InstanceProvider {
        private final RCimUtils rep = RCimUtils.getInstance();

        public void initialize(CIMOMHandle ch) {
        }

        public void cleanup() {
        }

        public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci) throws CIMException {
            return rep.createInstance(handle, op, ci);
        }

        public void deleteInstance(CIMObjectPath op) throws CIMException {
            rep.deleteInstance(handle, op);
        }

        public Vector enumInstances(CIMObjectPath op, boolean deep, CIMClass cc) throws CIMException {
            return rep.enumInstances(handle, op, deep, RCimUtils.ENUM_CIM_OBJECT_PATH);
        }

        public Vector enumInstances(CIMObjectPath op, boolean deep, CIMClass cc, boolean localOnly) throws CIMException {
            return rep.enumInstances(handle, op, deep, RCimUtils.ENUM_CIM_INSTANCE);
        }

        public CIMInstance getInstance(CIMObjectPath op, CIMClass cc, boolean localOnly) throws CIMException {
            return rep.getInstance(handle, op);
        }

        public void setInstance(CIMObjectPath op, CIMInstance ci) throws CIMException {
            rep.setInstance(handle, op, ci);
        }

        public Vector execQuery(CIMObjectPath op, String query, int ql, CIMClass cc) throws CIMException {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, query);
        }
    }
}
