package com.ibm.hsc.common.util;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hsc.client.PICECDataBean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;

/**
 * Class VTermRequest
 * 
 * This class creates a CEC client for the CEC named on the command line.
 * 
 *	Syntax:
 *				VtermRequest <type-model>_<serial> <request number>
 *	Ex:
 *				VtermRequest 0000-000_0000000 0
 * 
 * 
 */

public class VtermRequest {



    /**
     * Main program to invoke.
     */
    public static void main (String args[])throws CIMException {
	PIHscUtil.initHscUtil(3); // a client of the running console

	final short SESSION_NUMBER = 0;
	CIMObjectPath cop = null;
	// args[1] must be a decimal integer; it is narrowed to short, so values outside -32768..32767
	// wrap around. A missing argument throws before the try.
	Integer req = new Integer(args[1]);
	short request = (short) req.intValue();
	InetAddress host = null;
	try {
	    
	    try {
		host = InetAddress.getLocalHost();
	    } catch (UnknownHostException u) {
		System.err.println("Unable to resolve local host: " + u);
		System.exit(1);
	    }
	
	    host.getHostName();
	    cop = new CIMObjectPath("IBMHSC_ComputerSystem");
	    
		PIHSCClientObjectFactory fact = PIHSCClientObjectFactory.getInstance();
		PIHSCConsoleClient consClient = fact.createConsoleClient();
		Vector cecs = consClient.getCECs();
		String [] keys = {"cecName", "name"};
		Vector cecBeans = consClient.getCecDataBeans(cecs,keys);
		Enumeration e = cecBeans.elements();
		while (e.hasMoreElements()) {
			PICECDataBean bean = (PICECDataBean) e.nextElement();
		  	String cecname = bean.getInternalName();
		  	String cec = args[0];
		  	// Turns "type-model_serial" into "type-model*serial" to compare with the internal CEC
		  	// name. Without an underscore, substring throws, and the outer catch reports the
		  	// error and ends the run with a failure status.
		  	int underscore = cec.indexOf("_");
		  	String type_model = cec.substring(0,underscore);
		  	String serial_number = cec.substring(underscore+1);
		  	String input = type_model+"*"+serial_number;
		  	// A message is printed per CEC bean, so a match among several CECs also prints
		  	// "Invalid CEC name" for each of the others.
		  	if (cecname.equals(input)) {
		  		Vector members = new Vector();
		  		Vector ips = new Vector();
		  		fact.createCECClient(cecname,true);
				System.out.println("Request issued successfully");
		  	}
		  	else 
		  		System.out.println("Invalid CEC name");
		}
	} catch (Exception e) {
		e.printStackTrace();
		System.exit(1);
	}
		
	}



}
