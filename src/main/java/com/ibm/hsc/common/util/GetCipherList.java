/*
 * Reports the cipher suites that the default SSL server socket factory enables, as one
 * comma-joined string. It gets them by briefly opening a server socket on the local host and
 * closing it at once, and main prints the result.
 */
package com.ibm.hsc.common.util;

import java.net.InetAddress;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class GetCipherList
{
    
  public static String getCipherList()     {
      
     String cl = "";
    
     try
    {                                         
        SSLServerSocketFactory sslserversocketfactory =                                              
                                       (SSLServerSocketFactory)SSLServerSocketFactory.getDefault();  
        SSLServerSocket sslserversocket =                                                            
        (SSLServerSocket) sslserversocketfactory.createServerSocket(9999,2 ,InetAddress.getLocalHost());                               
        String enabledCiphers[] = sslserversocket.getEnabledCipherSuites();  
        sslserversocket.close();
        if ( enabledCiphers != null )  
          {      	  
             for (int i=0; i<enabledCiphers.length; i++)
             {
               cl += enabledCiphers[i];
               // Commas go only between names, so suites "A" and "B" give "A,B".
               if ( (i+1) < enabledCiphers.length  )
                 cl += ",";
             }
          }                                                
    }
 
    catch ( Exception exception )
    {
        exception.printStackTrace();
    }
    return cl;
  }
  
     public static void main(String[] args)
     {
          
         System.out.println(getCipherList());
         
     }

}
