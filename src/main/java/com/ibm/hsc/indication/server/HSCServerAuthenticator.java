/*
 * A CIM method provider that issues authentication keys. A call to getAuthenticationKey,
 * getAuthenticationKey41 or getAuthenticationKey71 reads host name, creation time and, when
 * present, client info and user name from the positional input parameters. It then asks the shared
 * HSCEventIndicationMgr for a key and returns it as a string CIMValue. initialize must run before
 * cleanup, since cleanup calls through the internal provider that initialize stores.
 */
package com.ibm.hsc.indication.server;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider.MethodProvider;
import org.snia.wbemcfg.GlobalConfig;

public class HSCServerAuthenticator implements MethodProvider {

	public static final int SUCCESSFUL = 0;
	public static final int FAIL = -1;

	private ProviderCIMOMHandle mCIMOMHandle = null;
	private InstanceProvider mInstanceHandle = null;
	
	public void initialize(CIMOMHandle ch) throws CIMException {
		System.out.println("********************");
		System.out.println("In initialize...");
		// The cast requires the framework to pass a ProviderCIMOMHandle; any other handle type
		// throws ClassCastException here.
		mCIMOMHandle = (ProviderCIMOMHandle) ch;
		mInstanceHandle = mCIMOMHandle.getInternalProvider();
		System.out.println("End of initialize");
		System.out.println("********************");
	}

	public void cleanup() throws CIMException {
		System.out.println("********************");
		System.out.println("In cleanup ... ");	
		// Without a prior initialize, mInstanceHandle is still null and this call throws
		// NullPointerException.
		mInstanceHandle.cleanup();
		mInstanceHandle = null;
		mCIMOMHandle = null;
		System.out.println("End of cleanup");
		System.out.println("********************");
	}
	
	public CIMValue invokeMethod(CIMObjectPath op, String methodName, Vector inParams,
			Vector outParams) throws org.snia.wbem.cim.CIMException {
		// Parameters arrive either as CIMValues or as CIMPropertys,
		// depending on GlobalConfig.callMethodsWithValues
		CIMValue cimHostName = null, cimCreationTime = null;
		CIMValue cimClientInfo = null;
		CIMValue cimUserName = null;
		CIMValue cimPassword = null;

		// Any other method name returns null before the parameters are touched.
		if (!methodName.equals("getAuthenticationKey") 
			&& !methodName.equals("getAuthenticationKey41")	
			&& !methodName.equals("getAuthenticationKey71")	)
			return null;
					
		if (GlobalConfig.callMethodsWithValues) {
			cimHostName = (CIMValue) inParams.elementAt(0);
			cimCreationTime = (CIMValue) inParams.elementAt(1);
			
			// Parameters are read by position: 0 host, 1 creation time, 2 client info, 3 user
			// name. With two or three parameters the missing trailing ones stay null; with fewer
			// than two, elementAt throws.
			if (inParams.size() > 2) {
				cimClientInfo = (CIMValue)inParams.elementAt(2);
				if (inParams.size() > 3) {
			 		cimUserName = (CIMValue)inParams.elementAt(3);
				}
			}
		} else {
			cimHostName = ((CIMProperty) inParams.elementAt(0)).getValue();
			cimCreationTime = ((CIMProperty) inParams.elementAt(1)).getValue();
			if (inParams.size() > 2) {
				cimClientInfo =  ((org.snia.wbem.cim.CIMProperty)
						inParams.elementAt(2)).getValue();
				if (inParams.size() > 3) {
					cimUserName =  ((org.snia.wbem.cim.CIMProperty)
							inParams.elementAt(3)).getValue();				
				}
			}
		}
		
		
		
			
		String hostName = (String) cimHostName.getValue();
		UnsignedInt64  uint64CreationTime =  (UnsignedInt64 ) cimCreationTime.getValue();
		  
		long creationTime = uint64CreationTime.longValue();
		 
		// Used as the client info when the caller sends only two parameters.
		String clientInfo = "Relsase 3 client didn't pass client info to the server\n";
 				String userName = null;
		if (cimClientInfo != null)
			clientInfo = (String) cimClientInfo.getValue();
		if (cimUserName != null)
			userName = (String) cimUserName.getValue();
		
		HSCEventIndicationMgr eim = HSCEventIndicationMgr.getInstance();
		// userName is null whenever the caller sent three or fewer parameters.
		String rtn_str = eim.getAuthKey(hostName, creationTime, clientInfo, userName);			
		return new CIMValue(rtn_str);
	 
	}

}
