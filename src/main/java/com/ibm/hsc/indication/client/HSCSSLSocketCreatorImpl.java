package com.ibm.hsc.indication.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL sockets over the console's PKCS#12 key rings: the private key ring (javax.net.ssl.keyStore,
 * default /opt/ccfw/data/SM.privkr) and the public one (javax.net.ssl.trustStore, default
 * /opt/ccfw/data/SM.pubkr); their passwords are javax.net.ssl.keyStorePassword and
 * javax.net.ssl.trustStorePassword (the key store's by default). Without the private key ring the
 * sockets are not created (null), and the callers use plain sockets.
 */
public class HSCSSLSocketCreatorImpl implements HSCSSLSocketCreator
{
	private static SSLContext sContext = null;

	private static synchronized SSLContext getContext() throws IOException
	{
		if (sContext != null)
			return sContext;
		String ksName = System.getProperty("javax.net.ssl.keyStore", "/opt/ccfw/data/SM.privkr");
		String ksPw = System.getProperty("javax.net.ssl.keyStorePassword", "");
		String tsName = System.getProperty("javax.net.ssl.trustStore", "/opt/ccfw/data/SM.pubkr");
		String tsPw = System.getProperty("javax.net.ssl.trustStorePassword", ksPw);
		if (!new File(ksName).exists())
			return null;
		try
		{
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(ksName))
			{
				ks.load(in, ksPw.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, ksPw.toCharArray());
			KeyStore ts = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(tsName))
			{
				ts.load(in, tsPw.toCharArray());
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ts);
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			sContext = sc;
			return sc;
		} catch (GeneralSecurityException gse)
		{
			throw new IOException("SSL key rings " + ksName + ", " + tsName + ": " + gse, gse);
		}
	}

	public ServerSocket createSSLServerSocket(int port, int backlog) throws IOException
	{
		SSLContext sc = getContext();
		return sc == null ? null : sc.getServerSocketFactory().createServerSocket(port, backlog);
	}

	public Socket createSSLSocket(String host, int port) throws IOException
	{
		SSLContext sc = getContext();
		return sc == null ? null : sc.getSocketFactory().createSocket(host, port);
	}
}
