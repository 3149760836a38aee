/*
 * Reads and writes the socket provider setting that picks plain or SSL connections for the CIM
 * server. The current mode is read from the live CIM properties file, named by a system property
 * or a default path. The pending mode is read from a separate next-reboot file, which
 * SetCimSocketMode writes and DeleteNextFile removes. Both readers split each line on spaces, '='
 * and tabs, and the last matching SocketProvider line wins.
 */
package com.ibm.hsc.command;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class OMSecurityUtil {

  public static final int SEC_PLAIN = 0;
  public static final int SEC_SSL   = 1;
  public static final int SEC_NONE  = 2;

  /**
   * Indexed by the SEC_* codes, so the order must stay plain, ssl, none to match 0, 1, 2.
   */
  public static final String SEC_VALUES[] = {"plain", "ssl", "none"};
  
  private static final String nextProp = System.getProperty("hsc.omsec.next", "/var/hsc/tmp/cimomcfg.properties.reboot");
  
  public static void DeleteNextFile() throws IOException {
  	File nextFile = new File (nextProp);
  	
  	// A missing file is not an error; afterwards GetNextCimSocketMode reports SEC_NONE.
  	if (nextFile.exists()) {
  		nextFile.delete();
  	}
  }

  public static int GetNextCimSocketMode() throws IOException {
    String cimProp = "";
    int cimSsl = OMSecurityUtil.SEC_NONE;

  	File nextFile = new File (nextProp);
  	
  	// No pending file means no change is queued, so SEC_NONE is returned; OMSecurityList replaces
  	// that with the current mode.
  	if (!nextFile.exists()) {
  		return cimSsl;
  	}

    BufferedReader in = new BufferedReader(new FileReader(nextProp));
    String s = new String();
    while((s = in.readLine()) != null) {
      cimProp += (s + "\n");

      StringTokenizer st = new StringTokenizer(s," =\t");
      if (st.hasMoreTokens()) {
        String tmp = st.nextToken();
        // For example, "SocketProvider = com.ibm.hsc.security.PKCS12SocketProvider" yields two
        // tokens, because runs of delimiters collapse and spacing around '=' does not matter.
        if (tmp.equals("SocketProvider")) {
          if (st.hasMoreTokens()) {
            tmp = st.nextToken();
            if (tmp.equals("com.ibm.hsc.security.PKCS12SocketProvider")) {
              // An unrecognized provider keeps the earlier value here, unlike GetCimSocketMode,
              // which maps it to SEC_NONE.
              cimSsl = 1;
            } else if (tmp.equals("org.snia.wbemcmd.xml.PlainSocketProvider")) {
              cimSsl = 0;
            }
          }
        }
      }
    }
    in.close();
    
    return cimSsl;
  	  	
  }

  public static int GetCimSocketMode() throws IOException {
    String cimProp = "";
    String prop = "";
    int cimSsl = OMSecurityUtil.SEC_NONE;

    prop = System.getProperty("org.snia.wbem.cimom.properties");
    if(prop == null) {
      prop = "/opt/hsc/data/cim.properties";
    }
    BufferedReader in = new BufferedReader(new FileReader(prop));
    String s = new String();
    while((s = in.readLine()) != null) {
      cimProp += (s + "\n");

      StringTokenizer st = new StringTokenizer(s," =\t");
      if (st.hasMoreTokens()) {
        String tmp = st.nextToken();
        if (tmp.equals("SocketProvider")) {
          if (st.hasMoreTokens()) {
            tmp = st.nextToken();
            if (tmp.equals("com.ibm.hsc.security.PKCS12SocketProvider")) {
              cimSsl = 1;
            } else if (tmp.equals("org.snia.wbemcmd.xml.PlainSocketProvider")) {
              cimSsl = 0;
            } else {
              // Any other provider class reports SEC_NONE, shown as "none".
              cimSsl = 2;
            }
          }
        }
      }
    }
    in.close();
    return cimSsl;
  }

  public static void SetCimSocketMode(int mode) throws IOException {

    try {
      String prop = "";

      prop = System.getProperty("org.snia.wbem.cimom.properties");
      if(prop == null) {
        prop = "/opt/hsc/data/cim.properties";
      }

		    // Write the properties file used at next reboot
      PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(nextProp)));
      // FileWriter truncates the file, so any earlier pending mode is replaced.
      switch(mode) {
        case SEC_PLAIN:
          out.println("SocketProvider = org.snia.wbemcmd.xml.PlainSocketProvider");
          break;
        case SEC_SSL:
          out.println("SocketProvider = com.ibm.hsc.security.PKCS12SocketProvider");
          break;
	      // For SEC_NONE or any other code the file is left empty, and GetNextCimSocketMode then
	      // reads it as SEC_NONE.
	      default:
		      break;
      }
      out.close();
    } catch (EOFException e) {
    	e.printStackTrace();
    }
  }
}
