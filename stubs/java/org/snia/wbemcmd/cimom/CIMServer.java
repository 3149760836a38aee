/*
 * Stand-in for the CIM server (org.snia.wbemcmd.cimom), the host program that loads the
 * console's plug-in services and hosts its providers. It reads its properties file (system
 * property org.snia.wbem.cimom.properties, default /opt/hsc/data/cim.properties):
 * pluginServices names the PluginServices class it starts, instanceProvider.<CIM class> and
 * methodProvider.<CIM class> the providers of a class. It serves the requests of CIMClient (enumInstances, getInstance, invokeMethod, as
 * serialized objects) on the port that the system property cim.server.port names (default 5988)
 * by calling the provider registered for the class; the class definitions are those of the
 * console's repository.
 */
package org.snia.wbemcmd.cimom;

import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;

public class CIMServer {
    public static final int DEFAULT_PORT = 5988;

    private final Properties mConfig = new Properties();

    private final Map mProviders = new HashMap();

    private ServerSocket mSocket;

    /** The handle the providers get: class definitions of the repository, no internal state. */
    private final ProviderCIMOMHandle mHandle = new ProviderCIMOMHandle() {
        public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException {
            try {
                RClass rcls = RNameSpace.getInstance(path.getNameSpace()).getRClass(path.getObjectName());
                CIMClass cc = new CIMClass(rcls.getClassName());
                for (int i = 0; i < rcls.getNumOfProps(); i++) {
                    CIMDataType type = new CIMDataType(rcls.getPropType(i) > 1000 ? 41 : rcls.getPropType(i));
                    cc.addProperty(new CIMProperty(rcls.getPropName(i), new CIMValue(null, type)));
                }
                return cc;
            } catch (RException e) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.getObjectName());
            }
        }

        public InstanceProvider getInternalProvider() {
            return () -> { };
        }
    };

    public static void main(String[] args) {
        try {
            new CIMServer().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts the plug-in services, then serves clients. */
    public void start() throws Exception {
        try (InputStream in = new FileInputStream(
                System.getProperty("org.snia.wbem.cimom.properties", "/opt/hsc/data/cim.properties"))) {
            mConfig.load(in);
        }
        PluginServices plugin = null;
        if (mConfig.getProperty("pluginServices") != null) {
            plugin = (PluginServices) Class.forName(mConfig.getProperty("pluginServices")).getDeclaredConstructor().newInstance();
            plugin.init(this);
        }
        mSocket = new ServerSocket(Integer.getInteger("cim.server.port", DEFAULT_PORT).intValue());
        Thread accept = new Thread("CIMServer") {
            public void run() {
                while (true) {
                    try {
                        final Socket client = mSocket.accept();
                        new Thread("CIMServer client") {
                            public void run() {
                                serve(client);
                            }
                        }.start();
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
        System.out.println("CIMServer on port " + mSocket.getLocalPort());
        if (plugin != null) {
            plugin.cimomSocketIsReady();
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(s.getInputStream());
            while (true) {
                Object[] request = (Object[]) in.readObject();
                Object reply;
                try {
                    reply = call(request);
                } catch (InvocationTargetException e) {
                    reply = (e.getCause() instanceof CIMException) ? e.getCause()
                            : new CIMException(CIMException.CIM_ERR_FAILED, String.valueOf(e.getCause()));
                } catch (CIMException e) {
                    reply = e;
                } catch (Exception e) {
                    reply = new CIMException(CIMException.CIM_ERR_FAILED, e.toString());
                }
                out.writeObject(reply);
                out.reset();
                out.flush();
            }
        } catch (Exception e) {
            // the client closed the connection
        }
    }

    /** {operation, object path, arguments ...} to the call of the class's provider. */
    private Object call(Object[] request) throws Exception {
        String op = (String) request[0];
        CIMObjectPath path = (CIMObjectPath) request[1];
        Object provider = provider((op.equals("invokeMethod") ? "methodProvider." : "instanceProvider.") + path.getObjectName());
        CIMClass cc = mHandle.getClass(path, false);
        if (op.equals("enumInstances")) {
            return invoke(provider, op, new Class[] { CIMObjectPath.class, boolean.class, CIMClass.class },
                    new Object[] { path, request[2], cc });
        } else if (op.equals("getInstance")) {
            return invoke(provider, op, new Class[] { CIMObjectPath.class, CIMClass.class, boolean.class },
                    new Object[] { path, cc, request[2] });
        } else if (op.equals("invokeMethod")) {
            Vector outParams = new Vector();
            Object result = invoke(provider, op, new Class[] { CIMObjectPath.class, String.class, Vector.class, Vector.class },
                    new Object[] { path, request[2], request[3], outParams });
            return new Object[] { result, outParams };
        }
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, op);
    }

    private static Object invoke(Object provider, String name, Class[] types, Object[] args) throws Exception {
        Method m = provider.getClass().getMethod(name, types);
        return m.invoke(provider, args);
    }

    /** The provider registered under the key, made and initialized at its first request. */
    private synchronized Object provider(String key) throws Exception {
        Object provider = mProviders.get(key);
        if (provider == null) {
            String name = mConfig.getProperty(key);
            if (name == null) {
                throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, key);
            }
            provider = Class.forName(name).getDeclaredConstructor().newInstance();
            try {
                provider.getClass().getMethod("initialize", CIMOMHandle.class).invoke(provider, mHandle);
            } catch (NoSuchMethodException e) {
                // a provider that keeps no handle
            }
            mProviders.put(key, provider);
        }
        return provider;
    }
}
