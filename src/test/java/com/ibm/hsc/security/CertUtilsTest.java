package com.ibm.hsc.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import org.junit.Test;

/** The console's key rings written from the JKS key store. */
public class CertUtilsTest {
    static final String PW = "KEYSTORE_PASSWORD_PLACEHOLDER";

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    @Test
    public void keyRingsHoldTheKeyAndTheCertificates() throws Exception {
        File dir = new File("target/test-console/certutils");
        dir.mkdirs();
        File jks = new File(dir, "lwi.jks"), other = new File(dir, "other.jks"), cer = new File(dir, "other.cer");
        File priv = new File(dir, "SM.privkr"), pub = new File(dir, "SM.pubkr");
        for (File f : new File[] { jks, other, cer, priv, pub })
            f.delete();
        keytool("-genkeypair", "-alias", "lwiks", "-keyalg", "RSA", "-dname", "CN=console", "-storetype", "JKS",
                "-keystore", jks.getPath(), "-storepass", PW, "-keypass", PW);
        keytool("-genkeypair", "-alias", "o", "-keyalg", "RSA", "-dname", "CN=other", "-storetype", "JKS",
                "-keystore", other.getPath(), "-storepass", PW, "-keypass", PW);
        keytool("-exportcert", "-alias", "o", "-keystore", other.getPath(), "-storepass", PW, "-file", cer.getPath());
        keytool("-importcert", "-noprompt", "-alias", "othercert", "-file", cer.getPath(), "-keystore", jks.getPath(),
                "-storepass", PW);

        System.setProperty("hsc.lwi.keystore", jks.getPath());
        String ks = System.getProperty("javax.net.ssl.keyStore"), ts = System.getProperty("javax.net.ssl.trustStore");
        System.setProperty("javax.net.ssl.keyStore", priv.getPath());
        System.setProperty("javax.net.ssl.trustStore", pub.getPath());
        try {
            CertUtils.main(new String[0]);
        } finally {
            if (ks != null) System.setProperty("javax.net.ssl.keyStore", ks); else System.clearProperty("javax.net.ssl.keyStore");
            if (ts != null) System.setProperty("javax.net.ssl.trustStore", ts); else System.clearProperty("javax.net.ssl.trustStore");
        }

        KeyStore privRing = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(priv)) {
            privRing.load(in, PW.toCharArray());
        }
        assertTrue(privRing.isKeyEntry("1"));
        KeyStore pubRing = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(pub)) {
            pubRing.load(in, PW.toCharArray());
        }
        assertEquals(2, pubRing.size());
        assertTrue(pubRing.isCertificateEntry("CN=console"));
    }
}
