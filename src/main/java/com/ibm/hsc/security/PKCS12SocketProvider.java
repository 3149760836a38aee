package com.ibm.hsc.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.snia.wbemcmd.xml.SocketProvider;

/**
 * Implements the SocketProvider interface to provide
 * SSL sockets that use the local PKCS#12 key rings.
 **/
public class PKCS12SocketProvider  extends SocketProvider {
   private static SSLSocketFactory  sf;
   private static SSLServerSocketFactory ssf;
   private static boolean isValid = true;
   
   static {
      // This runs once, at class load. Any failure is caught and recorded in isValid, leaving sf
      // and ssf null. Every factory method checks isValid through assertValidity before using
      // them.
      try {
         // System properties override these defaults.
         String ksName = System.getProperty("javax.net.ssl.keyStore");
         String ksPw = System.getProperty("javax.net.ssl.keyStorePassword");
         if ( ksName == null ) 
            ksName = "/opt/ccfw/data/SM.privkr"; 
         if ( ksPw == null )
            ksPw = "KEYRING_PASSWORD_PLACEHOLDER";
         
         // Default trust store properties
         // to same values as keystore values.
         String tsName = System.getProperty("javax.net.ssl.trustStore");
         String tsPw = System.getProperty("javax.net.ssl.trustStorePassword");
         if ( tsName == null ) 
            tsName = "/opt/ccfw/data/SM.pubkr";
         if ( tsPw == null )
            tsPw = ksPw;
         
         char[] passphrase = ksPw.toCharArray();
      
         KeyStore ks = KeyStore.getInstance("PKCS12");
         try (FileInputStream ksIn = new FileInputStream(ksName)) {
            ks.load(ksIn, passphrase);
         }

         // "IbmX509" needs a provider that supplies it. Otherwise getInstance throws, and the
         // provider is marked invalid.
         KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
         // The same passphrase unlocks both the store and the private key inside it.
         kmf.init(ks, passphrase);
      
         KeyStore ts = KeyStore.getInstance("PKCS12");
         try (FileInputStream tsIn = new FileInputStream(tsName)) {
            ts.load(tsIn, tsPw.toCharArray());
         }
      
         TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
         tmf.init(ts);

         SSLContext sc = SSLContext.getInstance("SSL");
         // A null SecureRandom makes the context use its default source.
         sc.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
      
         sf = sc.getSocketFactory();
         ssf = sc.getServerSocketFactory();
      } catch ( Exception exc ) {
         exc.printStackTrace();
         isValid = false;
      }

   }

   /**
    * assertValidity(): the static initializer can't throw an exception,
    * so this routine is called before any other routine to 
    * actually throw an exception if the SSL socket factory
    * couldn't init correctly.
    **/
   void assertValidity() throws IOException {
      if ( !isValid ) {
         // The original cause is not attached to this exception. It was printed only once, at
         // class load.
         throw new IOException("SSL Socket Factory Initialization Failed");
      }  
   }

   /**
    * getHTTPType(): returns a string naming the 
    * protocol being used (http or https) for this
    * socket type.
    **/
   public String getHTTPType() {
      return "https";
   }
   
   /**
    * Create a socket connection to the server.
    * @param addr InetAddress. Address to connect to
    * @param port int. Port number to connect to
    */
   public Socket createSocket(InetAddress addr,int port)
     throws IOException {
      assertValidity();
      return sf.createSocket(addr, port);
   }
   
   /**
    * Create a newly configured server socket
    * @param port int. Port number to listen on
    * @param backlog int. Number of outstanding connections
    */
   public ServerSocket createServerSocket(int port,int backlog)
     throws IOException {
      assertValidity(); 
      return ssf.createServerSocket(port, backlog);
   }
   
   /**
    * Wrap an existing Socket connection in SSL.
    * @param socket Socket. 
    * @param addr String. Host of the server
    * @param port int. Port number of the server
    */
   public Socket createSocketWrapper(Socket socket,String addr,int port)
     throws IOException {
      assertValidity();
      // With autoClose set to true, closing the returned socket also closes the wrapped one.
      return sf.createSocket(socket,addr,port,true);
   }

}
