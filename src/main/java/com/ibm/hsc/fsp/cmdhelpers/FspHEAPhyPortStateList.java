package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class holds the state information of a physical port of a Host Ethernet Adapter
 *
 */
public class FspHEAPhyPortStateList {
	/**
	 * Every field is a one-byte code taken from the hash as is. Nothing here maps a code to a
	 * speed, duplex or state.
	 */
	private UnsignedInt8 mPortState;
	private UnsignedInt8 mConnectionState;
	private UnsignedInt8 mActualSpeed;
	private UnsignedInt8 mActualDuplex;
	private UnsignedInt8 mTransmitFlowControl;
	private UnsignedInt8 mRecieveFlowControl;

	public FspHEAPhyPortStateList(Hashtable hash){
		HMCLogger.info("CIM_SERVER","hea","ENTERING FspHEAPhyPortStateList(Hashtable hash)");
		// The keys are literals and must match the table exactly, including the spelling
		// RECIEVE_FLOW_CONTROL. A missing key leaves its field null.
		mPortState=(UnsignedInt8)hash.get("PORT_STATE");
		mConnectionState=(UnsignedInt8)hash.get("CONNECTION_STATE");
		mActualSpeed=(UnsignedInt8)hash.get("ACTUAL_SPEED");
		mActualDuplex=(UnsignedInt8)hash.get("ACTUAL_DUPLEX");
		mTransmitFlowControl=(UnsignedInt8)hash.get("TRANSMIT_FLOW_CONTROL");
		mRecieveFlowControl=(UnsignedInt8)hash.get("RECIEVE_FLOW_CONTROL");

	}

	/**
	 * @return Port State
	 */
	public UnsignedInt8 getPortState() {
		return mPortState;
	}
	/**
	 * @return Connection State
	 */
	public UnsignedInt8 getConnectionState() {
		return mConnectionState;
	}
	/**
	 * @return the port speed
	 */
	public UnsignedInt8 getActualSpeed() {
		return mActualSpeed;
	}
	/**
	 * @return the port duplex
	 */
	public UnsignedInt8 getActualDuplex() {
		return mActualDuplex;
	}
	/**
	 * @return the transmitFlowControl
	 */
	public UnsignedInt8 getTransmitFlowControl() {
		return mTransmitFlowControl;
	}
	/**
	 * @return the recieveFlowControl
	 */
	public UnsignedInt8 getRecieveFlowControl() {
		return mRecieveFlowControl;
	}

}
