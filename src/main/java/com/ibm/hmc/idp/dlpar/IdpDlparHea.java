package com.ibm.hmc.idp.dlpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpDlparClient;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * IdpDlparHea class implements the IdpDlparClient
 * methods dealing with Logical Host Ethernet port(LHEA)
 */
public class IdpDlparHea extends IdpDlparCommon{

	public IdpDlparHea(IdpDlparClient dlparClient) {
		super(dlparClient);
	}
	

	/**
	 * Takes the logical port beans and LHEA(Logical Host Ethernet Adapter) beans
	 * along with timeout, detailLevel and noRMCConnection and calls the
	 * addLogicalPorts adapter method.
	 * 
	 * @param lpbean
	 * @param lheabean
	 * @param noRMCConnection
	 * @param timeout
	 * @param detailLevel
	 * @throws PIHscClientException
	 */
	public void addLogicalPorts(PIHEALogPortBean[] lpbean,
			PILHEABean[] lheabean, boolean noRMCConnection,int timeout,short detailLevel)
			throws PIHscClientException {
		
		// The bean arrays are copied into Vectors in their original order. A null array throws
		// NullPointerException before the adapter is called.
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();
		
		Vector logicalPortInfo = new Vector();
		Vector lheaInfo = new Vector();
		boolean exceptionFlag = false;
		String message = null;
		for (int i = 0; i < lpbean.length; i++) {
			logicalPortInfo.add(lpbean[i]);
		}
		// Writes the LHEA count to standard output on every call, not through the HMCLogger debug
		// used elsewhere in this package.
		System.out.println("lheabean size: " + lheabean.length);
		for (int i = 0; i < lheabean.length; i++) {
			lheaInfo.add(lheabean[i]);
		}
		
		inParams.put("logicalPortInfo",logicalPortInfo);
		inParams.put("lheaInfo",lheaInfo);
		// The int timeout and short detailLevel are both sent as UnsignedInt16, so callers should
		// pass values that fit an unsigned 16-bit field, 0 to 65535.
		inParams.put("timeout",new UnsignedInt16(timeout));
		inParams.put("detailLevel",new UnsignedInt16(detailLevel));
		// All three logical port methods always send clearFlag 0.
		inParams.put("clearFlag",new UnsignedInt8((short)0));
		inParams.put("noRMCConnection",new Boolean(noRMCConnection));
		
		PIHscClientException exception = null;
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// outParams is not read after the call, so nothing the adapter places there reaches the
		// caller.
		cv.callAdapterMethod(m_client.getObjectId(), "addLogicalPorts", inParams, outParams);
				
	}

	/**
	 * Takes the logical port beans along with timeout, detailLevel and
	 * noRMCConnection and calls the removeLogicalPorts adapter method.
	 * 
	 * @param lpbean
	 * @param noRMCConnection
	 * @param timeout
	 * @param detailLevel
	 * @throws PIHscClientException
	 */
	public void removeLogicalPorts(PIHEALogPortBean[] lpbean,
			boolean noRMCConnection,int timeout,short detailLevel) throws PIHscClientException {
		
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();
		
		Vector logicalPortInfo = new Vector();
		boolean exceptionFlag = false;
		Vector lheaInfo = new Vector();
		String message = null;
		for (int i = 0; i < lpbean.length; i++) {
			logicalPortInfo.add(lpbean[i]);
		}
		
		// Removal sends only the logical port info, with no "lheaInfo" entry, unlike add and move.
		inParams.put("logicalPortInfo",logicalPortInfo);
		inParams.put("timeout",new UnsignedInt16(timeout));
		inParams.put("detailLevel",new UnsignedInt16(detailLevel));
		inParams.put("clearFlag",new UnsignedInt8((short)0));
		inParams.put("noRMCConnection",new Boolean(noRMCConnection));
		
		PIHscClientException exception = null;
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "removeLogicalPorts", inParams, outParams);
		
	}
	
	/**
	 * Takes the logical port beans and the target LHEA bean along with timeout,
	 * detailLevel and noRMCConnection and calls the moveLogicalPorts adapter
	 * method.
	 * 
	 * @param lpbean
	 * @param lheabean
	 * @param noRMCConnection
	 * @param timeout
	 * @param detailLevel
	 * @throws PIHscClientException
	 */
	public void moveLogicalPorts(PIHEALogPortBean[] lpbean,
			PILHEABean lheabean, boolean noRMCConnection,int timeout,short detailLevel) 
								throws PIHscClientException {
		
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();
		
		Vector logicalPortInfo = new Vector();
		Vector lheaInfo = new Vector();
		boolean exceptionFlag = false;
		String message = null;
		for (int i = 0; i < lpbean.length; i++) {
			logicalPortInfo.add(lpbean[i]);
		}
		// The single target LHEA goes into a one-element Vector, so "lheaInfo" has the same shape
		// as in addLogicalPorts. A null bean is added as a null element and is not rejected.
		lheaInfo.add(lheabean);

		inParams.put("logicalPortInfo",logicalPortInfo);
		inParams.put("lheaInfo",lheaInfo);
		inParams.put("timeout",new UnsignedInt16(timeout));
		inParams.put("detailLevel",new UnsignedInt16(detailLevel));
		inParams.put("clearFlag",new UnsignedInt8((short)0));
		inParams.put("noRMCConnection",new Boolean(noRMCConnection));
		
		PIHscClientException exception = null;
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "moveLogicalPorts", inParams, outParams);

	}
}
