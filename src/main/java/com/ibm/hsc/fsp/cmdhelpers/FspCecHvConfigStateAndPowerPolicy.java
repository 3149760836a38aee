package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * This helper keeps the command manager passed to its constructor, and its fetch method returns
 * nothing. Read the results through the getters after calling getHvConfigStateAndPowerPolicyCmd.
 */
public class FspCecHvConfigStateAndPowerPolicy {
	private FSPCmdMgr mCmdMgr;
	// GET_HYPERVISOR_CONFIG_STATE_AND_POWER_POLICY
	private static final String GET_HYPERVISOR_CONFIG_STATE_AND_POWER_POLICY = "GET_HYPERVISOR_CONFIG_STATE_AND_POWER_POLICY";

	// Parameters
	private static final String STATE = "STATE";
	private static final String POWER_OFF_POLICY = "POWER_OFF_POLICY";
	private static final String CONFIG_STATE = "CONFIG_STATE";

	// Instance vars for command: GET_HYPERVISOR_CONFIG_STATE_AND_POWER_POLICY
	private UnsignedInt8 mConfigState;
	private UnsignedInt8 mPowerOffPolicy;
	private UnsignedInt8 mState;

	/**
	 * Writes contents of class attributes into string for output
	 * 
	 * @return String value of the class attributes
	 */
	@Override
	public String toString() {

		String stateStr = "state=";
		String pwrPolicyStr = "powerPolicy=";
		String cfgStateStr = "phyp cfg state=";

		if (mState != null) {
			stateStr += mState.toString();
		}
		if (mPowerOffPolicy != null) {
			pwrPolicyStr += mPowerOffPolicy.toString();
		}
		if (mConfigState != null) {
			cfgStateStr += mConfigState;
		}

		return (stateStr + "; " + pwrPolicyStr + ";" + cfgStateStr);
	}

	/**
	 * Constructor for the FspCecHvConfigStateAndPowerPolicy class
	 */
	public FspCecHvConfigStateAndPowerPolicy(FSPCmdMgr cmdMgr) {
		// A null cmdMgr is accepted here and only fails, with NullPointerException, when the
		// command runs.
		mCmdMgr = cmdMgr;
	}

	/**
	 * Executes the command, and sets instance vars.
	 * 
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	public void getHvConfigStateAndPowerPolicyCmd()
			throws PIHscServerException, PIHscCmdMgrException {
		// GET_HYPERVISOR_CONFIG_STATE_AND_POWER_POLICY

		Hashtable response = null;
		// Each call replaces all three fields. A missing key leaves its field null. A value that
		// is not an UnsignedInt8 throws ClassCastException.
		response = mCmdMgr.doPhypCommand(
				GET_HYPERVISOR_CONFIG_STATE_AND_POWER_POLICY, null);

		// state and config state
		mState = (UnsignedInt8) response.get(STATE);
		mConfigState = (UnsignedInt8) response.get(CONFIG_STATE);

		// powerOffPolicy
		mPowerOffPolicy = (UnsignedInt8) response.get(POWER_OFF_POLICY);

	}

	/**
	 * @return the mConfigState
	 */
	public UnsignedInt8 getMode() {
		// getMode and getHypervisorConfigState both return mConfigState.
		return mConfigState;
	}

	/**
	 * @return the mConfigState
	 */
	public UnsignedInt8 getHypervisorConfigState() {
		return mConfigState;
	}

	/**
	 * @return the mState
	 */
	public UnsignedInt8 getState() {
		return mState;
	}

	/**
	 * @return the mPowerOffPolicy
	 */
	public UnsignedInt8 getPowerOffPolicy() {
		return mPowerOffPolicy;
	}

}
