/*
 * Holds a partition's migration state as reported by a hypervisor command. The static factory
 * sends GET_PAR_MIG_STATE with the partition id, then reads STATE, HMC_LOST_CONN and REASON_CODE
 * from the reply table into a new instance. The raw state byte can be mapped to the nested enum,
 * whose parse scans the constants for a matching code. toString, equals and hashCode all work on
 * the same three fields, and each field may be null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspMigState {

	public enum PhypMigrationState {

		/**
		 * The codes are not contiguous because 11 has no constant, so parsing 11 throws just as
		 * parsing any out-of-range value does.
		 */
		MIGRATION_INVALD(9), MIGRATION_ENABLED(10), MIGRATION_ABORTED(12), MIGRATION_SUSPENDING(13), MIGRATION_SUSPENDED(14), MIGRATION_RESUMED(
				15), MIGRATION_COMPLETED(16);

		int state = 0;

		PhypMigrationState(int state) {
			this.state = state;
		}

		public int value() {
			return state;
		}

		/**
		 * Does a linear scan over values() and returns the first constant whose code matches; an
		 * unmatched code throws IllegalArgumentException rather than returning null.
		 */
		public static PhypMigrationState parse(int value) {

			for (PhypMigrationState currentState : PhypMigrationState
					.values()) {
				if (currentState.value() == value) {
					return (currentState);
				}

			}
			throw new IllegalArgumentException("Could not parse " + value
					+ " to a PHYP Migration State.");
		}
	}

	private UnsignedInt8 mState;
	private UnsignedInt8 mHmcLostConn;
	private UnsignedInt32 mReasonCode;

	private static final String GET_PAR_MIG_STATE = "GET_PAR_MIG_STATE";
	private static final String STATE = "STATE";
	private static final String HMC_LOST_CONN = "HMC_LOST_CONN";
	private static final String REASON_CODE = "REASON_CODE";

	/**
	 * Any call fails with AssertionError, so instances come only from the factory or the protected
	 * constructor.
	 */
	private FspMigState() {
		throw new AssertionError(
				"This object follows a static factory pattern and "
						+ "should not be instantiated with the default constructor.");
	}

	protected FspMigState(UnsignedInt8 state, UnsignedInt8 hmcConnectionState,
			UnsignedInt32 reasonCode) {
		mState = state;
		mHmcLostConn = hmcConnectionState;
		mReasonCode = reasonCode;
	}

	public static FspMigState getLparMigStateCmd(FSPCmdMgr cmdMgr,
			UnsignedInt16 lparId) throws PIHscCmdMgrException {

		Hashtable<String, Object> resp = cmdMgr.doPhypCommand(GET_PAR_MIG_STATE,
				new String[] { lparId.toString() });

		// A key missing from the reply gives null, which the fields accept; a value of a different
		// type under a key fails the cast with ClassCastException.
		return (new FspMigState((UnsignedInt8) resp.get(STATE),
				(UnsignedInt8) resp.get(HMC_LOST_CONN), (UnsignedInt32) resp
						.get(REASON_CODE)));
	}

	public UnsignedInt8 getMigState() {
		return (mState);
	}

	public PhypMigrationState getMigStateEnum() {
		// Throws NullPointerException when the state is null and IllegalArgumentException for a
		// code with no constant; toString avoids both through migStateEnumText.
		return (PhypMigrationState.parse(mState.intValue()));
	}

	public UnsignedInt8 getHmcLostConn() {
		return (mHmcLostConn);
	}

	public UnsignedInt32 getReasonCode() {
		return (mReasonCode);
	}

	@Override
	public String toString() {
		StringBuilder returnString = new StringBuilder("FspMigState {");
		returnString.append("MigStateEnum:" + migStateEnumText()
				+ ",");
		returnString.append("MigState:" + this.getMigState() + ",");
		returnString.append("HmcLostConn:" + this.getHmcLostConn()
				+ ",");
		returnString.append("ReasonCode:" + this.getReasonCode());
		returnString.append("}");
		return (returnString.toString());
	}

	/**
	 * Keeps toString from throwing: a null state gives "null", and a code such as 11 gives
	 * "UNKNOWN".
	 */
	private String migStateEnumText() {
		if (mState == null) {
			return "null";
		}
		try {
			return this.getMigStateEnum().toString();
		} catch (IllegalArgumentException e) {
			return "UNKNOWN";
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((mHmcLostConn == null) ? 0 : mHmcLostConn.hashCode());
		result = prime * result
				+ ((mReasonCode == null) ? 0 : mReasonCode.hashCode());
		result = prime * result + ((mState == null) ? 0 : mState.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a plain FspMigState even
		// when its three fields match.
		if (getClass() != obj.getClass())
			return false;
		FspMigState other = (FspMigState) obj;
		if (mHmcLostConn == null) {
			if (other.mHmcLostConn != null)
				return false;
		} else if (!mHmcLostConn.equals(other.mHmcLostConn))
			return false;
		if (mReasonCode == null) {
			if (other.mReasonCode != null)
				return false;
		} else if (!mReasonCode.equals(other.mReasonCode))
			return false;
		if (mState == null) {
			if (other.mState != null)
				return false;
		} else if (!mState.equals(other.mState))
			return false;
		return true;
	}

}
