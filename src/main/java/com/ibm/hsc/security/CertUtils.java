package com.ibm.hsc.security;

import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Class to manage certificates for various functions within the LWI console.
 */
public class CertUtils {

	/** Defines the password used to access the LWI keystore */
	private static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER";

	/** Defines the alias to the private key inside the keystore */
	private static final String KEYSTORE_ALIAS = "lwiks";

	/** Defines the default JSSE keystore (system property hsc.lwi.keystore) */
	private static final String KEYSTORE = System.getProperty("hsc.lwi.keystore", "/opt/ibm/director/lwi/security/keystore/ibmjsse2.jks");

	/** Defines the keystore type */
	private static final String KEYTYPE = "JKS";

	/**
	 * Invoked from the command line, this method synchronizes the default JSSE keystore
	 * (/opt/ibm/director/lwi/security/keystore/ibmjsse2.jks) with the alternate key rings
	 * /opt/ccfw/data/SM.privkr (private) and /opt/ccfw/data/SM.pubkr (public).
	 * 
	 * @param args - Not Used
	 * @throws Exception if an error occurs.
	 */
	public static void main(String[] args) throws Exception {
		syncAltKeyRings();
	}

	/**
	 * Synchronizes the private key and certificates with the alternate key rings (PKCS#12 key rings).
	 * 
	 * @throws Exception if an error occurs.
	 */
	private static void syncAltKeyRings() throws Exception {

		// The chain, the other certificates and the key are all read from the same JKS file with
		// the same password. The chain is null when the file or alias cannot be read.
		Certificate[] certChain = getCertificateChain(KEYSTORE, KEYSTORE_PASSWORD.toCharArray());
		Certificate[] otherCerts = getOtherCertificates(KEYSTORE, KEYSTORE_PASSWORD.toCharArray());
		// getKey returns null when the alias is absent. Otherwise the entry under the alias must
		// be a private key, or this cast throws.
		PrivateKey privateKey = (PrivateKey)getKey(KEYSTORE, KEYSTORE_PASSWORD.toCharArray());
		String altPrivateKeyRing = System.getProperty("javax.net.ssl.keyStore", "/opt/ccfw/data/SM.privkr");
		String altPublicKeyRing = System.getProperty("javax.net.ssl.trustStore", "/opt/ccfw/data/SM.pubkr");

		// The public ring is written first and holds certificates only. With a null key, the null
		// key password is never read.
		createKeyStore(null, null, certChain, altPublicKeyRing, KEYSTORE_PASSWORD, otherCerts);
		// The same password protects both the private ring file and the key entry inside it.
		createKeyStore(privateKey, KEYSTORE_PASSWORD, certChain, altPrivateKeyRing, KEYSTORE_PASSWORD, otherCerts);

		// Restrict the private key ring to owner and group read/write
		chmod("660", altPrivateKeyRing);
	}

	/**
	 * Creates a PKCS#12 keystore with the specified parameters.
	 * 
	 * @param key - PrivateKey, or null to store only certificates.
	 * @param keyPassword - String.
	 * @param certChain - Public certificate key chain.
	 * @param keyStoreFileName - String.
	 * @param keyStorePassword - String.
	 * @param otherCerts - Additional certificates to store.
	 * @throws Exception if an error occurs.
	 */
	private static void createKeyStore(PrivateKey key, String keyPassword, Certificate[] certChain, String keyStoreFileName,
			String keyStorePassword, Certificate[] otherCerts) throws Exception {

		BufferedOutputStream out = null;

		if (key == null) System.err.println("<->createKeyStore(null, ..., " + keyStoreFileName + ", ...)"); 
		else System.err.println("<->createKeyStore(not null, ..., " + keyStoreFileName + ", ...)");

		try {

			// Output is always PKCS#12, whatever type the source keystore has.
			KeyStore keyStore = KeyStore.getInstance("PKCS12");

			// Loading from a null stream creates an empty keystore. Without this call, the
			// set*Entry calls below throw KeyStoreException.
			keyStore.load(null, null);

			// One counter is shared by both loops, so certificates that are not X509 get distinct
			// numeric aliases: "1", "2", and so on.
			int nextAvailableAlias = 1;

			// With a key, the chain is stored only inside the key entry under alias "1" and is not
			// added as separate certificate entries. keyPassword must be non-null on this path.
			if (key != null) keyStore.setKeyEntry("1", key, keyPassword.toCharArray(), certChain);
			else if (certChain != null) {
				for (int i = 0; i < certChain.length; i++) {
					if (certChain[i] instanceof X509Certificate) {
						// The alias is the subject DN string. A later certificate with the same
						// subject DN, including one from otherCerts, replaces the earlier entry.
						keyStore.setCertificateEntry(((X509Certificate)certChain[i]).getSubjectDN().toString(), certChain[i]);
					} else {
						keyStore.setCertificateEntry(String.valueOf(nextAvailableAlias++), certChain[i]);
					}
				}
			}

			// Add the other certs to the key ring
			if (otherCerts != null) {
				for (int i = 0; i < otherCerts.length; i++) {
					if (otherCerts[i] instanceof X509Certificate) {
						keyStore.setCertificateEntry(((X509Certificate)otherCerts[i]).getSubjectDN().toString(), otherCerts[i]);
					} else {
						keyStore.setCertificateEntry(String.valueOf(nextAvailableAlias++), otherCerts[i]);
					}
				}
			}

			// The file is created or truncated only after every entry has been set. A failure
			// before this point leaves any existing file untouched.
			out = new BufferedOutputStream(new FileOutputStream(keyStoreFileName));

			keyStore.store(out, keyStorePassword.toCharArray());

		} catch (CertificateException e) {
			// Checked exceptions are wrapped with their cause kept. Runtime exceptions pass
			// through unwrapped.
			throw new Exception(e);
		} catch (FileNotFoundException e) {
			throw new Exception(e);
		} catch (IOException e) {
			throw new Exception(e);
		} catch (KeyStoreException e) {
			throw new Exception(e);
		} catch (NoSuchAlgorithmException e) {
			throw new Exception(e);
		} finally {
			// out stays null if the failure happened before the file was opened. Close errors are
			// ignored.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ioe) {}
			}
		}
	}

	/**
	 * Gets the private key from a key store.
	 * 
	 * @param keyStoreName - String.
	 * @param keyStorePassword - char[].
	 * @return The private key.
	 * @throws Exception if an error occurs.
	 */
	private static Key getKey(String keyStoreName, char[] keyStorePassword) throws Exception {
		Key result = null;

		// Try to extract key from key store.
		FileInputStream fis = null;

		try {
			KeyStore ks = KeyStore.getInstance(KEYTYPE);
			fis = new FileInputStream(keyStoreName);
			ks.load(fis, keyStorePassword);

			// The key password is the store password. Returns null when no entry exists under
			// KEYSTORE_ALIAS.
			result = ks.getKey(KEYSTORE_ALIAS, keyStorePassword);
		} catch (Exception gse) {
			throw new Exception(gse);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					System.err.println("Warning. IOException closing file " + keyStoreName + " : " + ioe);
				}
			}
		}
		
		return result;
	}

	/**
	 * Gets the certificate chain from a JKS keystore.
	 * 
	 * @param keyStoreName - String.
	 * @param keyStorePassword - char[]
	 * @return Certificate chain from the keystore, or null if it could not be read.
	 * @throws Exception if an error occurs.
	 */
	private static Certificate[] getCertificateChain(String keyStoreName, char[] keyStorePassword) throws Exception {
		// Stays null when the file cannot be read or the alias has no chain. Any exception is
		// absorbed here, so callers see null rather than a throw.
		Certificate[] result = null;

		// Try to extract certificate chain from key store.
		FileInputStream fis = null;

		try {
			KeyStore ks = KeyStore.getInstance(KEYTYPE);
			fis = new FileInputStream(keyStoreName);
			ks.load(fis, keyStorePassword);

			result = ks.getCertificateChain(KEYSTORE_ALIAS);
		} catch (Exception gse) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {}
			}
		}

		return result;
	}

	/**
	 * Gets the trusted certificate entries from the keystore, other than the entry under the key alias.
	 * @param keyStoreName - String.
	 * @param keyStorePassword - char[].
	 * @return - Certificate array.
	 * @throws Exception if an error occurs.
	 */
	private static Certificate[] getOtherCertificates(String keyStoreName, char[] keyStorePassword) throws Exception {
		ArrayList tempResult = new ArrayList();
		Certificate[] result = null;

		// Try to extract the other certificates from key store.
		FileInputStream fis = null;

		try {

			KeyStore ks = KeyStore.getInstance(KEYTYPE);
			fis = new FileInputStream(keyStoreName);
			ks.load(fis, keyStorePassword);

			Enumeration e = ks.aliases();
			while (e.hasMoreElements()) {
				String alias = (String)e.nextElement();

				// Verify that this alias refers to an entry containing a trusted certificate
				// The below method is documented to return true if and only if this alias refers to an entry 
				// created by a call to setCertificateEntry(alias, cert), or created by a call to setEntry(alias, entry)
				// where entry is an instance of TrustedCertificateEntry.
				if (ks.isCertificateEntry(alias) && !alias.equals(KEYSTORE_ALIAS)) {
					Certificate aCert = ks.getCertificate(alias);
					if (aCert != null) {
						tempResult.add(aCert);
					}
				}
			}

		} catch (IOException ie) {
			System.err.println("IOException received getting other certificates : " + ie);
			throw new Exception(ie);
		} catch (GeneralSecurityException gse) {
			System.err.println("GeneralSecurityException received getting other certificates : " + gse);
			throw new Exception(gse);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					System.err.println("Warning. IOException closing file " + keyStoreName + " : " + ioe);				
				}
			}
		}

		// Returns an empty array, never null, when no entries match, so createKeyStore's loop
		// simply does nothing.
		result = new Certificate[tempResult.size()];
		result = (Certificate[])tempResult.toArray(result);
		return result;
	}

	/**
	 * Issues the specified chmod command.
	 * 
	 * @param modeBits - String.
	 * @param fileName - String.
	 */
	private static void chmod(String modeBits, String fileName) {
		String[] cmd = new String[3];
		cmd[0] = "chmod";
		cmd[1] = modeBits;
		cmd[2] = fileName;
		Command command = new Command(cmd);
		CommandResult result = null;
		// Stays non-zero unless the command ran and reported success. Every failure is only
		// logged, never thrown.
		int exitValue = 1;

		try {
			result = command.exec();
			exitValue = result.getExitValue();
			if (exitValue != 0) {
				System.err.println("Warning. The command chmod " + modeBits + " " + fileName + " failed with an exit value of " + exitValue);		
			}
		} catch (CommandException ce) {
			System.err.println("Warning. The command chmod " + modeBits + " " + fileName + " failed with a command exception : " + ce);
		}
	}
}
