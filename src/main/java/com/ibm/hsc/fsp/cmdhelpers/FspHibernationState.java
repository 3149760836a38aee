package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 *  This class parses, encapsulates and makes readily available
 *  the results from a firmware call to GET_HIBERNATION_STATE_AND_PROGRESS
 *
 */
public class FspHibernationState {
	private UnsignedInt8 mState;   //Hibernation State
	private UnsignedInt8 mType;    //type of hibernation
	private UnsignedInt8 mContHMCState;    //Controlling HMC state
	private UnsignedInt32 mAbortReasonCode;  //Abort reason code
	private UnsignedInt64 mMaxHiberData;     //Max amount of hibernation data
	/**
	 * The remaining amount of hibernation data is an unsigned 64-bit value, the same width as the
	 * maximum.
	 */
	private UnsignedInt64 mRemaningHiberData;

	/**
	 * These strings must match the keys of the response Hashtable.
	 */
	private static String HIBERNATION_STATE = "HIBERNATION_STATE";
	private static String TYPE = "TYPE";
	private static String CONTROLLING_HMC = "CONTROLLING_HMC";
	private static String ABORT_REASON = "ABORT_REASON";
	private static String MAX_HIBERNATION_DATA = "MAX_HIBERNATION_DATA";
	private static String HIBER_DATA_REMAINING = "HIBER_DATA_REMAINING";

	/**
	 * This gives an instance with every field null, useful only for calling getHiberStateData. On
	 * it the getters return null and hasHmcLostConn throws NullPointerException.
	 */
	public FspHibernationState(){}

	FspHibernationState(Hashtable response){
		mState = (UnsignedInt8) (response.get(HIBERNATION_STATE));
		mType = (UnsignedInt8) (response.get(TYPE));
		mContHMCState = (UnsignedInt8) (response.get(CONTROLLING_HMC));
		mAbortReasonCode = (UnsignedInt32) (response.get(ABORT_REASON));
		mMaxHiberData = (UnsignedInt64) (response.get(MAX_HIBERNATION_DATA));
		mRemaningHiberData = (UnsignedInt64) (response.get(HIBER_DATA_REMAINING));
	}

	private static String GET_HIBERNATION_STATE_AND_PROGRESS = "GET_HIBERNATION_STATE_AND_PROGRESS";

	/**
	 * This returns a new instance built from the firmware response and leaves this one unchanged.
	 * lparId is sent as its toString() text.
	 */
	FspHibernationState getHiberStateData(FSPCmdMgr mCmdMgr, UnsignedInt16 lparId) throws PIHscCmdMgrException{
		Hashtable response =
			mCmdMgr.doPhypCommand(GET_HIBERNATION_STATE_AND_PROGRESS, new String[]{lparId.toString()});
		// A key missing from the response leaves the matching field null.
		return new FspHibernationState(response);
	}

	/**
	 * @return the mState
	 */
	public UnsignedInt8 getHibernationState() {
		return mState;
	}
	/**
	 * @return the mType
	 */
	public UnsignedInt8 getType() {
		return mType;
	}
	/**
	 * @return the mContHMCState
	 */
	public UnsignedInt8 getContHMCState() {
		return mContHMCState;
	}
	/**
	 * @return true if the controlling HMC state is 0xFF (connection lost)
	 */
	public boolean hasHmcLostConn(){
		// The comparison uses intValue(), so the unsigned byte is read as 255 rather than -1. A
		// null controlling-HMC state throws NullPointerException.
		return 0xFF == mContHMCState.intValue();
	}
	/**
	 * @return the mAbortReasonCode
	 */
	public UnsignedInt32 getAbortReasonCode() {
		return mAbortReasonCode;
	}
	/**
	 * @return the mMaxHiberData
	 */
	public UnsignedInt64 getMaxHiberData() {
		return mMaxHiberData;
	}
	/**
	 * @return the mRemaningHiberData
	 */
	public UnsignedInt64 getRemaningHiberData() {
		return mRemaningHiberData;
	}



}
