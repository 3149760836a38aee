/*
 * Sends operator-panel requests for one partition to the adapter through the method router. Each
 * method builds fresh argument maps, turns any string option into an unsigned byte, and calls one
 * named adapter method on the client's object id; output maps are never read back.
 */
package com.ibm.hmc.idp.lpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class handles the methods for lpar operation panel
 *
 */
public class IdpLparOpPanel {
	/**
	 * Option codes for the string arguments below; values overlap across groups, so "0" is read
	 * differently by diskIOP, dumpToLoad and enableDST.
	 */
	public static final String IOP_RESET_RELOAD =  "0";
	public static final String IOP_POWER_OFF_DOMAIN = "1";
	public static final String IOP_POWER_ON_DOMAIN = "2";
	public static final String MAIN_DUMP = "0";
	public static final String MF_IOP_DUMP =  "1";
	public static final String DISABLE_DST = "0";
	public static final String ENABLE_DST = "1";
	  
	/**
	 * Partition client whose object id addresses every adapter call; the public constructor sets
	 * it.
	 */
	private IdpClient m_idpClient = null;

	/*
	   Constructor
	 */
	private IdpLparOpPanel(){
	    
    }
	
	public IdpLparOpPanel(IdpLparClient idpClient){
		m_idpClient = idpClient;
	}

	
	/**
	 * Disk Unit IOP operations
	 * 
	 * @param option the IOP operation
	 * @throws PIHscClientException
	 */
	public void diskIOP(String	option) throws PIHscClientException{
		HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();
	    CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

	    // The option must be numeric text: "2" becomes unsigned byte 2, while null or non-numeric
	    // text makes Short.parseShort throw NumberFormatException before any adapter call.
	    UnsignedInt8 optionInt = new UnsignedInt8 (Short.parseShort(option));
	    inParams.put("operation",optionInt);

	    // Adapter failures reach the caller as PIHscClientException; outParams is passed but never
	    // read.
	    cv.callAdapterMethod(m_idpClient.getObjectId(), "DiskUnitIOPOp", inParams, outParams);

	}
	
	/**
	 * Dump to Load Source
	 * 
	 * @param option Main Dump or MFIO Dump
	 * @throws PIHscClientException
	 */
	public void dumpToLoad(String option) throws PIHscClientException{
		HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();
	    CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

	    // Parsed the same way as in diskIOP; the adapter reads it under the key "DumpOption".
	    UnsignedInt8 optionInt = new UnsignedInt8 (Short.parseShort(option));
	    inParams.put("DumpOption",optionInt);

	    cv.callAdapterMethod(m_idpClient.getObjectId(), "DumpToLoadSrc", inParams, outParams);
	}
	
	/**
	 * Enable DST Remote Service
	 * 
	 * @param option Enable or Disable
	 * @throws PIHscClientException
	 */
	public void enableDST(String option) throws PIHscClientException{
		HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();
	    CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

	    // Parsed the same way; the adapter reads it under the key "enable".
	    UnsignedInt8 optionInt = new UnsignedInt8 (Short.parseShort(option));
	    inParams.put("enable",optionInt);
	    
	    cv.callAdapterMethod(m_idpClient.getObjectId(), "RemoteDSTEnablement", inParams, outParams);
	}
	
	/**
	 * Continue to force DST on console
	 * 
	 * @throws PIHscClientException
	 */
	public void forceDST() throws PIHscClientException{
		HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		// Takes no option, so the input map goes out empty.
		cv.callAdapterMethod(m_idpClient.getObjectId(), "ForceDSTOnConsole", inParams, outParams);
	}
	
	/**
	 * Retry MSD IPL
	 * 
	 * @throws PIHscClientException
	 */
	public void retryMSDIPL() throws PIHscClientException{
		HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();
	    CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

	    cv.callAdapterMethod(m_idpClient.getObjectId(), "MSDIPL", inParams, outParams);
	}

}
