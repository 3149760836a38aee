package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds the logical serial number and OS version data of an LPAR's configuration VPD.
 */

public class FspLparConfigVpd {

	//Instance variables
	private String mLogicalSerial;
	/**
	 * These stay at 0 unless a version array of at least 8 bytes is decoded.
	 */
	private UnsignedInt16 mOsProduct = new UnsignedInt16(0);
	private UnsignedInt8 mOsVersion = new UnsignedInt8((short)0);
	private UnsignedInt8 mOsRelease = new UnsignedInt8((short)0);
	private UnsignedInt8 mOsModLevel = new UnsignedInt8((short)0);
	private UnsignedInt16 mOsDriver = new UnsignedInt16(0);
	private UnsignedInt16 mOsFixLevel = new UnsignedInt16(0);

	//Selector constants
	private static final String GET_LPAR_CONFIG_VPD = "GET_LPAR_CONFIG_VPD";

	//Output constants
	private static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	private static final String VERSION = "VERSION";

/**
* return a String representing the LPAR configuration VPD.
* @see java.lang.String
*/
    @Override
    public String toString() {

		// A null serial prints as "logicalSerial=" with nothing after it. The version fields are
		// never null, so they always print a number.
		String logicalSerialStr = "logicalSerial=";
		StringBuffer osVersionStr = new StringBuffer("osProduct=");

		if( mLogicalSerial != null) {
			logicalSerialStr += mLogicalSerial;
		}

		osVersionStr.append( mOsProduct.toString() ).append(";osVersion=");
		osVersionStr.append(mOsVersion.toString()).append(";osRelease=");
		osVersionStr.append( mOsRelease.toString() ).append(";osModLevel=");
		osVersionStr.append( mOsModLevel.toString() ).append(";osDriver=");
		osVersionStr.append( mOsDriver.toString() ).append(";osFixLevel=");
		osVersionStr.append(mOsFixLevel.toString());

		return logicalSerialStr+"; "+osVersionStr.toString();
	}

/**
* create a new empty FspLparConfigVpd, with all version fields set to 0.
*/
	FspLparConfigVpd(){
    }

/**
* create a new FspLparConfigVpd, initializing with given data.
* @param version     		array of version data (8 bytes)
* @param serialNum	String 	LPAR serial number.
* @see java.lang.String
*/
    FspLparConfigVpd (byte[] version, String serialNum){
        setInstValues(version, serialNum);
    }

    /**
     * The serial is always replaced, even by null. A version array shorter than 8 bytes leaves the
     * version fields as they were. A null array throws NullPointerException at version.length.
     */
    private void setInstValues(byte[] version, String serialNum){

		mLogicalSerial = serialNum;

		// decode the VERSION information
		if( version.length >= 8 ) {
			mOsProduct = new UnsignedInt16( (short)( ByteUtilities.byteArrayToShort(version, 0) & (0xFFFF) ) );
			mOsVersion = new UnsignedInt8( (short)( version[2] & 0xFF ) );
			mOsRelease = new UnsignedInt8( (short)( version[3] & 0xFF ) );
			// The mod level is the high nibble of byte 4. For example, 0x35 gives mod level 3.
			mOsModLevel = new UnsignedInt8( (short)( (version[4] >> 4) & 0x0F ) );
			// This clears the high nibble of byte 4 in the caller's array before the driver is
			// read. The driver therefore comes from the low nibble of byte 4 plus byte 5, so 0x35
			// becomes 0x05. The caller's array is changed.
			version[4] = (byte)( (version[4] & 0x0F) );
			mOsDriver = new UnsignedInt16( (short)( ByteUtilities.byteArrayToShort(version, 4) & (0xFFFF) ) );
			mOsFixLevel = new UnsignedInt16( (short)( ByteUtilities.byteArrayToShort(version, 6) & (0xFFFF) ) );
		}

    }

/**
* note that version must be an 8-byte array.
* @param cmdMgr     FSPCmdMgr  representing FSP hardware and providing communication
* @param lparId     UnsignedInt16 the LPAR of interest
* return this object, updated with the LPAR's configuration VPD
* @exception  PIHscCmdMgrException
* @see com.ibm.hsc.common.exceptions.PIHscCmdMgrException
* @see com.ibm.hsc.fsp.FSPCmdMgr
*/
	FspLparConfigVpd getLparConfigVpdCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
	throws PIHscCmdMgrException{

		Hashtable response = cmdMgr.doPhypCommand( GET_LPAR_CONFIG_VPD, new String[] {lparId.toString()} );
		// The serial is trimmed before it is stored. If the response has no SERIAL_NUMBER entry,
		// trim() throws NullPointerException.
		setInstValues( (byte [])response.get(VERSION), ((String)response.get(SERIAL_NUMBER)).trim() );
		// This object is updated in place and returned so the call can be chained.
		return this;
	}

/**
* return the LPAR's serial number as a String
* @see java.lang.String
*/
	public String getLogicalSerialNum(){return mLogicalSerial;}

/**
* return the VPD product
* @see UnsignedInt16
*/
	public UnsignedInt16 getOsProduct(){return mOsProduct;}

/**
* return the VPD version
* @see UnsignedInt8
*/
	public UnsignedInt8 getOsVersion(){return mOsVersion;}

/**
* return the VPD release
* @see UnsignedInt8
*/
	public UnsignedInt8 getOsRelease(){return mOsRelease;}

/**
* return the VPD mod level
* @see UnsignedInt8
*/
	public UnsignedInt8 getOsModLevel(){return mOsModLevel;}

/**
* return the VPD driver
* @see UnsignedInt16
*/
	public UnsignedInt16 getOsDriver(){return mOsDriver;}

/**
* return the VPD fix level
* @see UnsignedInt16
*/
	public UnsignedInt16 getOsFixLevel(){return mOsFixLevel;}
}
