package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.ByteUtilities;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class holds all the information of each Logical Host Ethernet Port in the Host Ethernet Adapter
 *
 */
public class FspHEALogicalPort {

	/**
	 * Both MAC addresses are kept as hex text built from the raw byte arrays, so the getters never
	 * return the original bytes.
	 */
	private String mBurnedMACAddr;
	private String mUserDefinedMACAddr;
	private UnsignedInt32 mDrcIndex;
	private UnsignedInt16 mLparId;
	private UnsignedInt8 mPhysicalPortId;
	private UnsignedInt16 mLenDrcName;
	private String	mDrcName;
	/**
	 * The current and pending lock owners are each stored as a class/id pair.
	 */
	private UnsignedInt8 mCurLockOwnerClass;
	private UnsignedInt16 mCurLockOwnerId;
	private UnsignedInt8 mPendLockOwnerClass;
	private UnsignedInt16 mPendLockOwnerId;


	/**
	 * These strings must match the keys of the Hashtable passed to the constructor.
	 */
	private static final String BURNED_MAC_ADDR = "BURNED_MAC_ADDR";
    private static final String USER_DEFINED_MAC_ADDR = "USER_DEFINED_MAC_ADDR";
    private static final String DRC_INDEX = "DRC_INDEX";
    private static final String LPAR_ID = "LPAR_ID";
    private static final String PHYSICAL_PORT_ID = "PHYSICAL_PORT_ID";
    private static final String LEN_DRC_NAME  = "LEN_DRC_NAME";
    private static final String DRC_NAME = "DRC_NAME";
    private static final String CURR_OWNER_CLASS = "CURR_OWNER_CLASS";
    private static final String CURR_OWNER_ID = "CURR_OWNER_ID";
    private static final String PENDING_OWNER_CLASS = "PENDING_OWNER_CLASS";
    private static final String PENDING_OWNER_ID = "PENDING_OWNER_ID";
    /**
     * FspHEALogicalPort constructor
     * @param hash - a Hashtable reference of Logical Port
     */
	public FspHEALogicalPort(Hashtable hash){
		HMCLogger.info("CIM_SERVER","AHeaANKT","ENTERING FspHEALogicalPort (Hashtable hash)");
	  // Each MAC address arrives as a byte array and is converted once here.
	  byte[] burnedMacAddress = (byte[])hash.get(BURNED_MAC_ADDR);
	  mBurnedMACAddr = ByteUtilities.toHexString(burnedMacAddress);
	  byte[] userDefineMacAddress = (byte[])hash.get(USER_DEFINED_MAC_ADDR);
	  mUserDefinedMACAddr=ByteUtilities.toHexString(userDefineMacAddress);
	  mDrcIndex=(UnsignedInt32)hash.get(DRC_INDEX);
	  mLparId=(UnsignedInt16)hash.get(LPAR_ID);
	  // String concatenation prints "null" if LPAR_ID is absent.
	  HMCLogger.log("\nLpar Id-->" + mLparId);
	  mPhysicalPortId=(UnsignedInt8)hash.get(PHYSICAL_PORT_ID);
	  mLenDrcName=(UnsignedInt16)hash.get(LEN_DRC_NAME);
	  // Unlike the other keys, DRC_NAME must be present, because trim() on a missing value throws
	  // NullPointerException. trim() removes leading and trailing characters up to a space, NUL
	  // padding included, so the stored name can be shorter than LEN_DRC_NAME reports.
	  mDrcName=((String)hash.get(DRC_NAME)).trim();
	  mCurLockOwnerClass=(UnsignedInt8)hash.get(CURR_OWNER_CLASS);
	  mCurLockOwnerId=(UnsignedInt16)hash.get(CURR_OWNER_ID);
	  mPendLockOwnerClass=(UnsignedInt8)hash.get(PENDING_OWNER_CLASS);
	  mPendLockOwnerId=(UnsignedInt16)hash.get(PENDING_OWNER_ID);
	  HMCLogger.info("CIM_SERVER","AHeaANKT","Exit FspHEALogicalPort (Hashtable hash)");
	}

	/**
     * @return Burned MAC Address
     */
	public String getBurnedMACAddr() {
		return mBurnedMACAddr;
	}
	/**
	 * @return Current Lock Owner Class
	 */
	public UnsignedInt8 getCurLockOwnerClass() {
		return mCurLockOwnerClass;
	}
	/**
	 * @return Current Lock Owner ID
	 */
	public UnsignedInt16 getCurLockOwnerId() {
		return mCurLockOwnerId;
	}
	/**
	 * @return Pending Lock Owner Class
	 */
	public UnsignedInt8 getPendLockOwnerClass() {
		return mPendLockOwnerClass;
	}
	/**
	 * @return Pending Lock Owner ID
	 */
	public UnsignedInt16 getPendLockOwnerId() {
		return mPendLockOwnerId;
	}
	/**
	 * @return User Defined MAC Address
	 */
	public String getUserDefinedMACAddr() {
		return mUserDefinedMACAddr;
	}
	/**
	 * @return DRC Index of the Logical Port
	 */
	public UnsignedInt32 getDrcIndex() {
		return mDrcIndex;
	}
	/**
	 * @return LPAR ID of the Logical Port
	 */
	public UnsignedInt16 getLparId() {
		return mLparId;
	}
	/**
	 * @return Physical Port ID of the Logical Port
	 */
	public UnsignedInt8 getPhysicalPortId() {
		return mPhysicalPortId;
	}
/**
     * @return Length of DRC name of the Logical Port
     */
	public UnsignedInt16 getLenDrcName() {
		return mLenDrcName;
	}
/**
     * @return DRC name of the Logical Port
     */
	public String getDrcName() {
		return mDrcName;
	}


}
