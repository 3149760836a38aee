package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50LogicalPort;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The FspHEAPortGroupInfo class holds the MCS information of an HEA port group.
 *
 */
public class FspHEAPortGroupInfo {

	/**
	 * These are the codes getLogicalPortState returns.
	 */
	private static final short HEA_LOGICAL_PORT_AVAILABLE = 0;
	private static final short HEA_LOGICAL_PORT_UNAVAILABLE = 1;

    private UnsignedInt16 mCurrMCSValue;
    private UnsignedInt16 mPendMCSValue;
    /**
     * This value is set only by getLogicalPortState and survives between calls. If no MCS entry
     * matches, the previous result is returned, or null on the first call.
     */
    private UnsignedInt8 mLogicalPortState;
    private Object[] mcsListHashArr;

	
	public FspHEAPortGroupInfo(Hashtable hash, UnsignedInt8 portGroupId) {
		HMCLogger.info("CIM_SERVER","hea","ENTERING FspHEAPhysicalPortConfig(Hashtable hash, UnsignedInt8 portGroupId)");
		mCurrMCSValue = (UnsignedInt16)hash.get("CURR_MCS_VAL");
		mPendMCSValue = (UnsignedInt16)hash.get("PEND_MCS_VAL");
		// MCS_LIST must be an array of Hashtables, each holding VALID_MCS_QUEUE_PAIR_COUNT and
		// NUM_LOGICAL_PORT.
		mcsListHashArr = (Object[])hash.get("MCS_LIST");
		
	}
	public UnsignedInt16 getCurrMCSValue() {
		return mCurrMCSValue;
	}
	
	public UnsignedInt16 getPendMCSValue() {
		return mPendMCSValue;
	}

	public UnsignedInt8 getLogicalPortState(RObject lPortObj) throws RException {
		UnsignedInt16 uniqueId16 = (UnsignedInt16)lPortObj.getProperty(R50LogicalPort.Index_ID);
		int uniqueId = uniqueId16.intValue();

		//get the current MCS value
		//loop through the list and match the current MCS value as the Valid number of QP Pairs in the list
		//check if the uniqueId is not greater than the "Number of Logical Ports"
		//if yes, logical port is available
		//else not available
		for(int i = 0; i<mcsListHashArr.length; i++ ) {
			Hashtable mcsHash = (Hashtable)(mcsListHashArr[i]);
			UnsignedInt16 validMcs = (UnsignedInt16)mcsHash.get("VALID_MCS_QUEUE_PAIR_COUNT");
			if(mCurrMCSValue.intValue() == validMcs.intValue()){
				UnsignedInt16 numLogicalPort = (UnsignedInt16)mcsHash.get("NUM_LOGICAL_PORT");
				System.out.println("numLogicalPort-->" + numLogicalPort);
				// With NUM_LOGICAL_PORT 4, ids 1 to 4 give available (0) and id 5 gives
				// unavailable (1).
				if(uniqueId <= numLogicalPort.intValue()) 
					mLogicalPortState = new UnsignedInt8(HEA_LOGICAL_PORT_AVAILABLE);
				else
					mLogicalPortState = new UnsignedInt8(HEA_LOGICAL_PORT_UNAVAILABLE);
				// The first entry whose queue pair count equals the current MCS value decides.
				// Later entries are ignored.
				break;
			}
		}
		return mLogicalPortState;
	}
	
}
