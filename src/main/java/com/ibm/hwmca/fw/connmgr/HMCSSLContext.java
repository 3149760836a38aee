package com.ibm.hwmca.fw.connmgr;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.net.ssl.SSLContext;

/**
 * The SSL context of the console's connections. They use the anonymous cipher suites
 * (HMCServerSocketFactory.SSL_SERVER_SOCKET_ANON_SUITES): the peers prove who they are through
 * the authenticator that runs over the encrypted channel. The anonymous suites exist up to
 * TLS 1.2 and are disabled by default, so they are enabled here for this program.
 */
public final class HMCSSLContext
{
  private static SSLContext context = null;

  private HMCSSLContext()
  {
  }

  public static synchronized SSLContext getSSLContext() throws NoSuchAlgorithmException, KeyManagementException
  {
    if (context == null)
    {
      String disabled = Security.getProperty("jdk.tls.disabledAlgorithms");
      if (disabled != null)
      {
        Security.setProperty("jdk.tls.disabledAlgorithms", disabled.replaceAll("\\banon\\s*,?", ""));
      }
      SSLContext ssl = SSLContext.getInstance("TLSv1.2");
      ssl.init(null, null, HMCAuthenticator.getRandomGenerator());
      context = ssl;
    }
    return context;
  }
}
