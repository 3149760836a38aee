package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is used for parsing the firmware response of the HEA physical port configuration
 *
 *
 */
public class FspHEAPhysicalPortConfig {

	/**
	 * These are the configured settings held as received. Each one is null when its key is absent.
	 */
	private UnsignedInt8 mConfigSpeed;
	private UnsignedInt8 mConfigDuplex;
	private UnsignedInt8 mConfigFlowControl;
	private UnsignedInt16 mMaxRcvPktSize;
	private UnsignedInt16 mPromiscLparId;


	/**
	 * FspHEAPhysicalPortConfig constructor
	 * @param hash - a Hashtable reference of Physical Port Configuration
	 */
	public FspHEAPhysicalPortConfig(Hashtable hash){
		HMCLogger.info("CIM_SERVER","AHeaANKT","ENTERING FspHEAPhysicalPortConfig(Hashtable hash)");
		// The keys are literals that must match the Hashtable's keys. A value of the wrong type
		// throws ClassCastException.
		mConfigSpeed=(UnsignedInt8)hash.get("CONFIG_SPEED");
		mConfigDuplex=(UnsignedInt8)hash.get("CONFIG_DUPLEX");
		mConfigFlowControl=(UnsignedInt8)hash.get("CONFIG_FLOW_CONTROL");
		mMaxRcvPktSize=(UnsignedInt16)hash.get("MAX_RCV_PKT_SIZE");
		// The promiscuous LPAR id is two bytes, the same width as the LPAR ids elsewhere in this
		// package.
		mPromiscLparId=(UnsignedInt16)hash.get("PROMISC_LPAR_ID");

	}

	/**
	 * @return Configure Speed
	 */
	public UnsignedInt8 getConfigSpeed() {
		return mConfigSpeed;
	}
	/**
	 * @return Configure Duplex
	 */
	public UnsignedInt8 getConfigDuplex() {
		return mConfigDuplex;
	}
	/**
	 * @return Configure Flow Control
	 */
	public UnsignedInt8 getConfigFlowControl() {
		return mConfigFlowControl;
	}
	/**
	 * @return Maxrcvpktsize
	 */
	public UnsignedInt16 getConfigMaxRcvPktSize() {
		return mMaxRcvPktSize;
	}
	/**
	 * @return LparId
	 */
	public UnsignedInt16 getConfigPromiscLparId() {
		return mPromiscLparId;
	}


}
