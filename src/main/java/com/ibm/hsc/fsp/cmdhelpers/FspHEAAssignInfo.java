package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.ByteUtilities;

import java.math.BigInteger;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Logical HEA resources and logical port settings read from one response table. MAC filter data is
 * read only when VSN support is requested.
 */
public class FspHEAAssignInfo {

	// Data for optional parameters of CIM_HEA
	// and parameters of CIM_LogicalHEA

	// Resources Information
	private UnsignedInt16 mLHEADrcNameLen;
	private UnsignedInt16 mNumIntEQs;
	private UnsignedInt16 mNumNonIntEQs;
	private UnsignedInt32 mNumQPs;
	private UnsignedInt32 mNumCQs;
	private UnsignedInt32 mNumMRs;
	private UnsignedInt32 mLHEADrcIndex;
	private String mLHEADrcName;

	private UnsignedInt32 mLPDrcIndex;
	private UnsignedInt16 mLPDrcNameLen;
	private String mLPDrcName;
    private UnsignedInt8 mPhyPortId;
    
    private UnsignedInt16 mNumAllowVLANId;
    private UnsignedInt8  mEasySetting;
    private UnsignedInt16[] mAllowVLANId;

	private UnsignedInt16 mMacAddrFlags;
	private UnsignedInt64[] mFilterMacAddrs;

	private final String DRC_INDEX = "DRC_INDEX";
	private final String NUM_INT_EQS = "NUM_INT_EQS";
	private final String NUM_NONINT_EQS = "NUM_NONINT_EQS";
	private final String NUM_QPS = "NUM_QPS";
	private final String NUM_CQS = "NUM_CQS";
	private final String NUM_MRS = "NUM_MRS";
	private final String DRC_NAME_LEN = "DRC_NAME_LEN";
	private final String DRC_NAME = "DRC_NAME";

	private final String LOGICAL_PORT_LIST = "LOGIGAL_PORT_LIST";
	private final String LP_DRC_INDEX = "LP_DRC_INDEX";
	private final String LP_DRC_NAME_LEN = "LP_DRC_NAME_LEN";
	private final String LP_DRC_NAME = "LP_DRC_NAME";
	private final String PPID = "PPID";
	private final String NUM_ALLOW_VLAN_IDS = "NUM_ALLOW_VLAN_IDS";
	private final String VLAN_LIST = "VLAN_LIST";
	private final String VLAN_ID = "VLAN_ID";
	private final String RESOURCE_LEVEL = "RESOURCE_LEVEL";

	private final int ALL_VLAN_IDS = 65535;

	private final String FLAGS = "FLAGS";
	private final String FILTER_CTRL = "FILTER_CTRL";
	private final String FILTER_ADDR_LIST = "FILTER_ADDR_LIST";
	private final String FILTER_ADDR = "FILTER_ADDR";

	protected FspHEAAssignInfo(Hashtable resp) {
		// Same as passing false: FLAGS and the filter list are not read, so the MAC flags stay
		// null.
		initialize(resp,false);
	}

	protected FspHEAAssignInfo(Hashtable resp, boolean vsnSupported) {
		initialize(resp,vsnSupported);
	}

	private void initialize(Hashtable resp, boolean vsnSupported) {
		// Get the HEA Assign Lparid Info
		HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEAAssignInfo constructor");
		mLHEADrcIndex = (UnsignedInt32) resp.get(DRC_INDEX); 

		// RESOURCE_LEVEL is optional; when it is absent the easy setting is null.
		if (resp.get(RESOURCE_LEVEL) != null) { 
			mEasySetting  = (UnsignedInt8) resp.get(RESOURCE_LEVEL);
		} else {
			mEasySetting = null;			
		}
 
		mNumIntEQs = (UnsignedInt16) resp.get(NUM_INT_EQS);
		mNumNonIntEQs = (UnsignedInt16) resp.get(NUM_NONINT_EQS);
		mNumQPs = (UnsignedInt32) resp.get(NUM_QPS);
		mNumCQs = (UnsignedInt32) resp.get(NUM_CQS);
		mNumMRs = (UnsignedInt32) resp.get(NUM_MRS);
		mLHEADrcNameLen = (UnsignedInt16) resp.get(DRC_NAME_LEN); 
		mLHEADrcName = (String) resp.get(DRC_NAME); 

		// Get the Logical Port info
		mLPDrcIndex = (UnsignedInt32) resp.get(LP_DRC_INDEX);
		mLPDrcNameLen = (UnsignedInt16) resp.get(LP_DRC_NAME_LEN); 
		mLPDrcName = (String) resp.get(LP_DRC_NAME); 
        mPhyPortId = (UnsignedInt8) resp.get(PPID);
        
		// NUM_ALLOW_VLAN_IDS must be present, since intValue is called on it right away.
		mNumAllowVLANId = (UnsignedInt16) resp.get(NUM_ALLOW_VLAN_IDS);
		
		// A count of 65535 or 0 comes with no list, and the ID array then stays null. Otherwise
		// the array is sized from the count but filled from VLAN_LIST. A list longer than the
		// count throws ArrayIndexOutOfBoundsException, and a shorter one leaves the trailing slots
		// null.
		if (mNumAllowVLANId.intValue() != ALL_VLAN_IDS && 
			mNumAllowVLANId.intValue() != 0 ) {
		mAllowVLANId = new UnsignedInt16[mNumAllowVLANId.intValue()];

		Object[] vlanParms = (Object[]) resp.get(VLAN_LIST);

		for (int j = 0; j < vlanParms.length; j++) {

			Hashtable vlanHash = (Hashtable) vlanParms[j];

			mAllowVLANId[j] = (UnsignedInt16) vlanHash.get(VLAN_ID);

		}
	}
		if (vsnSupported) {
			
				// Without FLAGS, both the MAC flags and the filter array stay unset.
				UnsignedInt8 configFlag = (UnsignedInt8)resp.get(FLAGS);
				if (null!=configFlag) {
					UnsignedInt8 filterCnt = (UnsignedInt8)resp.get(FILTER_CTRL);
					// set mac address flags
					if ((configFlag.intValue() & 0x80) == 0) {
						// mac address filtering is disabled
						setMacAddrFlags(new UnsignedInt16(0));
					} else {
						// FILTER_CTRL must be present whenever bit 0x80 is set.
						if (filterCnt.intValue() > 0) {
							// mac address filtering is enabled and filter list is not empty
							setMacAddrFlags(new UnsignedInt16(filterCnt.intValue()));
						} else {
							// mac address filtering is enabled and filter list is empty
							setMacAddrFlags(new UnsignedInt16(0x8000));
						}						
					}
					Object[] filterAddrList = (Object[]) resp.get(FILTER_ADDR_LIST);
					if (null != filterAddrList) {
						UnsignedInt64[] filterAddrs = new UnsignedInt64[filterAddrList.length];
						for (int index=0;index < filterAddrList.length; index++) {																				
							Hashtable ht = (Hashtable) filterAddrList[index];
							byte[] filterMacAddr = (byte[]) ht.get(FILTER_ADDR);
							// The address bytes go through their hex form and are parsed in base
							// 16, so the result is never negative and leading zero bytes add
							// nothing to the value.
							BigInteger bigInt = new BigInteger( ByteUtilities.toHexString(filterMacAddr),16 );
							filterAddrs[index] = new UnsignedInt64(bigInt);
						}					
						setFilterMacAddrs(filterAddrs);
					} else {
						// filter address list has been cleared
						setFilterMacAddrs(new UnsignedInt64[0]);
					}
			}		
		}
		HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEAAssignInfo constructor");
	}
	
	/**
	 * Returns the resource level easy setting 
	 * @return theresource level easy setting 
	 */
	public UnsignedInt8 getEasySetting() {
		return mEasySetting;
	}	

	/**
	 * Returns the logical port drc index 
	 * @return the logical poort DRC index
	 */
	public UnsignedInt32 getLPDrcIndex() {
		return mLPDrcIndex;
	}

	/**
	 * Returns physical port id
	 * @return the physical port id
	 */
	public UnsignedInt8 getPhyPortId(){
		return mPhyPortId;
	}
	
	/**
	 * Returns the logical port drc name
	 * @return the logical port drc name
	 */
	public String getLPDrcName() {
		return mLPDrcName;
	}
	
	/**
	 * Get the array of allowable VLAN IDs
	 * @return the array of allowable VLAN IDs
	 */
	public UnsignedInt16[] getVLANIDs() {
		return mAllowVLANId;
	}
	
	/**
	 * Get the number of allowable VLAN IDs
	 * @return number of allowable VLAN IDs
	 */
	public UnsignedInt16 getNumVLANIDs(){
		return mNumAllowVLANId;
	}
	

	/**
	 * Get the LHEA DRC Index
	 * @return the LHEA DRC index
	 */
	public UnsignedInt32 getLHEADrcIndex() {
		return mLHEADrcIndex;
	}

	/**
	 * Get the number of interrupt event queues
	 * @return the number of interrupt event queues
	 */
	public UnsignedInt16 getNumOfIntEQs() {
		return mNumIntEQs;
	}

	/**
	 * Get the number of non interrupt event queues
	 * @return the number of non interrupt event queues
	 */
	public UnsignedInt16 getNumOfNonIntEQs() {
		return mNumNonIntEQs;
	}

	/**
	 * Get the number of Queue Pairs allocated to the parition
	 * @return the number of Queue Pairs allocated to the partition
	 */
	public UnsignedInt32 getNumOfQPs() {
		return mNumQPs;
	}

	/**
	 * Get the number of CQs allocated to the partition
	 * @return the number of CQs allocated to the partition
	 */
	public UnsignedInt32 getNumOfCQs() {
		return mNumCQs;
	}

	/**
	 * Get the number of Memory Regions allocated to the partition
	 * @return the number of Memory Regions allocated to the parition
	 */
	public UnsignedInt32 getNumOfMRS() {
		return mNumMRs;
	}

	/**
	 * Gets the DRC name string for the assigned Logical HEA
	 * @return the DRC name string
	 */
	public String getLHEADrcName() {
		return mLHEADrcName;
	}

	/**
	 * Gets The length of the DRC string
	 * @return the length of the DRC string
	 */
	public UnsignedInt16 getLHEADrcNameLen() {
		return mLHEADrcNameLen;
	}

	public UnsignedInt16 getMacAddrFlags() {
		return mMacAddrFlags;
	}

	public void setMacAddrFlags(UnsignedInt16 MacAddrFlags) {
		this.mMacAddrFlags = MacAddrFlags;
	}
	/**
	 * True when bit 0x8000 is clear, which covers both 0 and any filter count. False only for the
	 * on-with-empty-list encoding. Throws NullPointerException if the flags were never set.
	 */
	public boolean isMacAddrFlagsEnabled() {
		return ((mMacAddrFlags.intValue() & 0x8000)==0); 
	}

	public UnsignedInt64[] getFilterMacAddrs() {
		// Never returns null; an unset list comes back as an empty array.
		if ( null == mFilterMacAddrs ) {
			return new UnsignedInt64[0];
		}
		return mFilterMacAddrs;
	}

	public void setFilterMacAddrs(UnsignedInt64[] filterMacAddrs) {
		this.mFilterMacAddrs = filterMacAddrs;
	}
	
}
