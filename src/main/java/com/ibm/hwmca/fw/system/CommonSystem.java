package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.net.InetAddress;
import java.security.MessageDigest;

public class CommonSystem {
    // Location constants
    public static final int LOCATION_OTHER = 0;
    public static final int LOCATION_SERVER = 1;
    public static final int LOCATION_CLIENT = 2;
    public static final int LOCATION_UNIFIED = 3;

    private static CommonSystem system = new CommonSystem();
    private int location = LOCATION_SERVER; // Default to server location
    private boolean usingHTML;
    private boolean usingHttps;
    private int httpsPort;
    private boolean usePlainSocketsForIPC;

    private String _host = "localhost";

    // Indicates whether a client is running on the same machine as the server
    private boolean clientOnServerMachine = false;

    private boolean isCimom = false;

    private final static String TRACE_MASKT = "XFRMCSYT";
    private final static String TRACE_MASKF = "XFRMCSYF";
    private final static String TRACE_MASKD = "XFRMCSYD";

    protected CommonSystem() {
        // Nothing needed
    }

    public static CommonSystem getCommonSystem() {
        return system;
    }

    public UserContext getSystemUserContext() {
        return UserContext.getCurrentUserContext();
    }

    public void setSystemUserContext(UserContext uc) {
        uc.attachToThread();
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public boolean isLocationClient() {
        return location == LOCATION_CLIENT;
    }

    public boolean isLocationServer() {
        return location == LOCATION_SERVER;
    }

    public boolean isLocationUnified() {
        return location == LOCATION_UNIFIED;
    }

    public void setClientOnServerMachine(boolean bSame) {
        clientOnServerMachine = bSame;
    }

    public boolean isClientOnServerMachine() {
        return clientOnServerMachine;
    }

    public void setUsingHTML(boolean usingHTML) {
        this.usingHTML = usingHTML;
    }

    public boolean isUsingHTML() {
        return usingHTML;
    }

    public void setUsePlainSocketsForIPC(boolean usePlainSocketsForIPC) {
        Trace.trace(TRACE_MASKT, "<->setUsePlainSocketsForIPC(" + usePlainSocketsForIPC + ")");
        this.usePlainSocketsForIPC = usePlainSocketsForIPC;
    }

    public boolean isUsePlainSocketsForIPC() {
        return usePlainSocketsForIPC;
    }

    public void setListeningOnHttps(boolean usingHttps) {
        this.usingHttps = usingHttps;
    }

    public boolean isListeningOnHttps() {
        return usingHttps;
    }

    public void setHttpsPort(int port) {
        httpsPort = port;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setCimom(boolean flag) {
        isCimom = flag;
    }

    public boolean isCimom() {
        return isCimom;
    }

    public void setManagerHost(String host) {
        _host = host;
    }

    public InetAddress getManagerHost()
            throws java.net.UnknownHostException {
        return InetAddress.getByName(_host);
    }

    public boolean isInstanceOf(Class derived, Class base) {
        boolean result = false;
        if (derived != null && base != null) {
            if (derived.equals(base))
                result = true;
            else if (base.isInterface()) {
                Class[] interfaces = derived.getInterfaces();
                for (int ix = 0; !result && ix < interfaces.length; ++ix) {
                    result = isInstanceOf(interfaces[ix], base);
                }
                if (!result)
                    result = isInstanceOf(derived.getSuperclass(), base);
            } else {
                result = isInstanceOf(derived.getSuperclass(), base);
            }
        }
        return result;
    }

    public byte[] hashPassword(String password) {
        MessageDigest digest = null;
        byte[] result = null;
        try {
            digest = MessageDigest.getInstance("SHA");
            result = digest.digest(password.getBytes());
        } catch (java.security.NoSuchAlgorithmException exc) {
            Trace.trace(TRACE_MASKF, exc);
        }
        return result;
    }
}
