/*
 * Holds process-wide settings shared through one eagerly created instance: where this code runs
 * (server, client or unified), whether HTML and HTTPS are in use, the HTTPS port, plain sockets
 * for IPC, and the manager host. It also provides a class-hierarchy test and salted password
 * hashing. The matching check accepts both the salted form and an unsalted 20-byte SHA-1 form.
 * Setters are plain unsynchronized field writes.
 */
package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CommonSystem {
    // Location constants
    public static final int LOCATION_OTHER = 0;
    public static final int LOCATION_SERVER = 1;
    public static final int LOCATION_CLIENT = 2;
    public static final int LOCATION_UNIFIED = 3;

    private static CommonSystem system = new CommonSystem();
    /**
     * Stays LOCATION_SERVER until setLocation is called; ClientUserContext.attachToThread links a
     * UserContext only when this is LOCATION_UNIFIED.
     */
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

    /** The bytes of salt that start a hash of hashPassword. */
    private final static int SALT_LENGTH = 16;

    protected CommonSystem() {
        // Nothing needed
    }

    public static CommonSystem getCommonSystem() {
        return system;
    }

    /**
     * Returns the UserContext attached to the calling thread, not a stored one; likewise
     * setSystemUserContext only attaches uc to the calling thread, and uc must not be null.
     */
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
        // Resolves the name on every call, so an unresolvable host throws UnknownHostException
        // here rather than in setManagerHost.
        return InetAddress.getByName(_host);
    }

    /**
     * For an interface base, each directly implemented interface is searched recursively and then
     * the superclass; for a class base, only the superclass chain is followed. Recursion ends when
     * getSuperclass returns null, past Object or on an interface. Example: derived ArrayList with
     * base List finds List among ArrayList's interfaces and returns true, and a null argument
     * gives false.
     */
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

    /**
     * A salted hash of the password (PBKDF2 with HMAC-SHA256): 16 bytes of new random salt, then
     * the 32 bytes derived. isPasswordHash checks a password against it.
     */
    public byte[] hashPassword(String password) {
        byte[] salt = new byte[SALT_LENGTH];
        // A new random salt is drawn on every call, so hashing the same password twice gives
        // different bytes; compare results with isPasswordHash, not by equality.
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    private byte[] hashPassword(String password, byte[] salt) {
        byte[] result = null;
        try {
            // 210000 iterations yield 256 bits, so a result is 16 salt bytes plus 32 key bytes, 48
            // in all; if the algorithm is unavailable the failure is traced and null is returned.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 210000, 256)).getEncoded();
            result = Arrays.copyOf(salt, salt.length + key.length);
            System.arraycopy(key, 0, result, salt.length, key.length);
        } catch (java.security.GeneralSecurityException exc) {
            Trace.trace(TRACE_MASKF, exc);
        }
        return result;
    }

    /**
     * Whether hash is the hash of the password: one of hashPassword, or an unsalted SHA-1 one of
     * 20 bytes that the console kept before (users persisted then).
     */
    public boolean isPasswordHash(String password, byte[] hash) {
        if (hash == null) {
            return false;
        }
        // A 20-byte hash is treated as an unsalted SHA-1 of the password's bytes in the platform
        // default charset.
        if (hash.length == 20) {
            try {
                return MessageDigest.isEqual(MessageDigest.getInstance("SHA").digest(password.getBytes()), hash);
            } catch (java.security.NoSuchAlgorithmException exc) {
                Trace.trace(TRACE_MASKF, exc);
                return false;
            }
        }
        // Any other hash must be longer than 16 bytes. Its first 16 bytes are reused as the salt,
        // and the whole salt-plus-key result is recomputed and compared in constant time by
        // MessageDigest.isEqual.
        return hash.length > SALT_LENGTH
                && MessageDigest.isEqual(hashPassword(password, Arrays.copyOf(hash, SALT_LENGTH)), hash);
    }
}
