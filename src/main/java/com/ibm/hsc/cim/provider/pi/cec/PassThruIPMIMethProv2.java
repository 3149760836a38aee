/*
 * Handles the SendPassThruIPMICmd CIM method. It converts the caller's unsigned-byte values to a
 * byte array and finds the CEC manager from the object's "Name" key. It sends the bytes through
 * the command helper and returns the reply as unsigned values under "response" in outParams.
 * Failures return one of the RC constants, or the status taken from a PIHscCmdMgrException.
 */
package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class PassThruIPMIMethProv2 extends PIHscMProviderBase2 {
	public static final String PASSTHRU_IPMI_METHOD_NAME = "SendPassThruIPMICmd";
	public static final String PASSTHRU_IPMI_INPARAM_NAME = "command";
	public static final String PASSTHRU_IPMI_OUTPARAM_NAME = "response";

	/**
	 * Nonzero return codes; 0 means the response was added to outParams.
	 */
	private static final short RC_INVALID_METHOD = 1;
	private static final short RC_FSP_NOT_AVAILABLE = 2;
	private static final short RC_INVALID_PARAMETER = 3;
	private static final short RC_INVALID_RESPONSE = 4;
	private static final short RC_METHOD_FAILED = 5;

	public PassThruIPMIMethProv2() {
	}

	/**
	 * The lock is keyed by the object's name, so calls against the same object share one lock ID.
	 */
	public String getLockingID( RClientObjectId rid, String action, Vector objs ) {
		return _getObjectName( rid );
	}

	@Override
	public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams) {
		 System.out.println("PassThruIPMIMethProv2 "+inParams);  
		 short rc = 0; 
		 String ridClassName = rid.getClassName();  
		 try {
			// The method name is checked only for IBMHSC_ComputerSystem; any other class skips
			// straight to parameter checks.
			if (ridClassName.equalsIgnoreCase("IBMHSC_ComputerSystem")) {
				if (!methodName.equalsIgnoreCase(PASSTHRU_IPMI_METHOD_NAME)) {
					HMCLogger.log("Wrong method being called");	
					Trace.trace("apcshscT",  "<- PassThruIPMIMethProv2-invokemethod" );			
					rc = RC_INVALID_METHOD;
					return new UnsignedInt8( rc );		
				}
			}
						
			byte[] cmd = null;
			if (inParams == null || inParams.size( ) < 1) {
				rc = RC_INVALID_PARAMETER;
				return new UnsignedInt8( rc );
			} else {
				try {
					// The first in-param must be a Vector of UnsignedInt8; a ClassCastException or
					// ArrayStoreException is caught below and returns RC_INVALID_PARAMETER.
					Vector vec = (Vector)(inParams.firstElement());
					UnsignedInt8[] cmdData = (UnsignedInt8[])vec.toArray(new UnsignedInt8[vec.size()]);
					System.out.println("cmdData = " + cmdData);
					cmd = ByteUtilities.numberArrayToByteArray(cmdData);
					System.out.println("cmd.length = " + cmd.length);

					if (cmd == null) {
						rc = RC_INVALID_PARAMETER;
						return new UnsignedInt8( rc );
					}
				} catch (Throwable t) {
					t.printStackTrace();
					rc = RC_INVALID_PARAMETER;
					return new UnsignedInt8( rc );
				}
			}
			
			// A null manager for that name is reported as RC_FSP_NOT_AVAILABLE.
			OmCecMgr cecMgr = OmCecMgr.getCecMgr( (String) rid.getKey( "Name" ) );
			if (cecMgr == null) {
				rc = RC_FSP_NOT_AVAILABLE;
				return new UnsignedInt8( rc );		
			}
			
			try {
				byte[] ipmiResp = cecMgr.getCmdHelper( ).sendPassThruIPMICmd(cmd);
				UnsignedInt8[] cmdOut = null;
				// A null or zero-length reply is RC_INVALID_RESPONSE rather than success.
				if (ipmiResp == null || ipmiResp.length <= 0) {
					rc = RC_INVALID_RESPONSE;
					return new UnsignedInt8( rc );
				} else {
					cmdOut = new UnsignedInt8[ipmiResp.length];
					// The & 0xFF mask undoes sign extension, so a byte of 0xFF becomes 255 rather
					// than -1.
					for ( int i = 0; i < ipmiResp.length; i++ )
						cmdOut[i] = new UnsignedInt8( (short) (ipmiResp[i] & 0xFF) );
				}
				
				if (outParams == null)
					outParams = new Vector();
				Hashtable outHash = new Hashtable();
				outHash.put( PASSTHRU_IPMI_OUTPARAM_NAME, cmdOut );
				outParams.add( outHash);
			} catch (PIHscCmdMgrException cmdexp) {
				// The command manager's status becomes the return code directly, narrowed to
				// short.
				rc = (short) cmdexp.getStatus();
				return new UnsignedInt8( rc );						
			}
		} catch (Throwable t) {
			t.printStackTrace();
			rc = RC_METHOD_FAILED;
			return new UnsignedInt8( rc );						
		}
		return new UnsignedInt8( rc );
	}
}
