/*
 * Sends and reads the FSP performance policy settings for the address broadcast policy.
 * queryPerformancePoliciesCmd runs the query and builds a new, separate instance from the reply's
 * support mask and its current and next policy bytes, leaving the called instance unchanged.
 * setPerformancePoliciesCmd sends the fixed support mask with a chosen next policy. Neither
 * command keeps state in the object, and getInstance hands out one shared, lazily created
 * instance.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * 
 *
 */
public class FspCecPerformancePolicy {
	/**
	 * 2147483648 is 0x80000000, so only bit 31 of the 32-bit mask is set.
	 */
	public static final UnsignedInt32 PERF_POLICIES_SUPPORT_MASK = new UnsignedInt32(0x80000000L);

	private UnsignedInt8 mCurrentAddressBroadcastPolicy;
	private UnsignedInt8 mNextAddressBroadcastPolicy;
	private UnsignedInt32 mPerfPoliciesMask;

	private static FspCecPerformancePolicy mInst = null;

	private static final String SET_PERFORMANCE_POLICIES = "SET_PERFORMANCE_POLICIES";
	private static final String QUERY_PERFORMANCE_POLICIES = "QUERY_PERFORMANCE_POLICIES";

	private static final String PERF_POLICY_SUPPORT_MASK = "PERF_POLICY_SUPPORT_MASK";
	private static final String CURR_ADDR_BROADCAST_POLICY = "CURR_ADDR_BROADCAST_POLICY";
	private static final String NEXT_ADDR_BROADCAST_POLICY = "NEXT_ADDR_BROADCAST_POLICY";

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards. It is
	 * built with the no-argument constructor, so all three of its fields are null.
	 */
	static FspCecPerformancePolicy getInstance() {
		if (mInst == null) {
			mInst = new FspCecPerformancePolicy();
		}
		return mInst;
	}

	/**
	 * Constructor
	 */
	public FspCecPerformancePolicy() {
	}

	/**
	 * Constructor
	 * 
	 * @param perfPoliciesMask
	 * @param currentAddressBroadcastPolicy
	 * @param nextAddressBroadcastPolicy
	 */
	public FspCecPerformancePolicy(UnsignedInt32 perfPoliciesMask,
			UnsignedInt8 currentAddressBroadcastPolicy, UnsignedInt8 nextAddressBroadcastPolicy) {
		this.mCurrentAddressBroadcastPolicy = currentAddressBroadcastPolicy;
		this.mNextAddressBroadcastPolicy = nextAddressBroadcastPolicy;
		this.mPerfPoliciesMask = perfPoliciesMask;
	}

	/**
	 * @return the mCurrentAddressBroadcastPolicy
	 */
	public UnsignedInt8 getCurrentAddressBroadcastPolicy() {
		return mCurrentAddressBroadcastPolicy;
	}

	/**
	 * @return the mNextAddressBroadcastPolicy
	 */
	public UnsignedInt8 getNextAddressBroadcastPolicy() {
		return mNextAddressBroadcastPolicy;
	}

	/**
	 * @return the mPerfPoliciesMask
	 */
	public UnsignedInt32 getPerfPoliciesSupportMask() {
		return mPerfPoliciesMask;
	}

	/**
	 * @param cmdMgr
	 * @param nextAddressBroadcastPolicy
	 * @throws PIHscCmdMgrException
	 */
	public void setPerformancePoliciesCmd(FSPCmdMgr cmdMgr, UnsignedInt8 nextAddressBroadcastPolicy)
			throws PIHscCmdMgrException {
		try {
			// Always sends the fixed support mask, not mPerfPoliciesMask. A command failure is
			// printed here and then passed on to the caller.
			cmdMgr.doFSPCommand(SET_PERFORMANCE_POLICIES, new String[] { PERF_POLICIES_SUPPORT_MASK.toString(),
					nextAddressBroadcastPolicy.toString() });
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @param cmdMgr
	 * @return
	 * @throws PIHscCmdMgrException
	 */
	public FspCecPerformancePolicy queryPerformancePoliciesCmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {
		FspCecPerformancePolicy retVal = null;

		Hashtable response = null;

		// The query takes no arguments, so null is passed as the argument array.
		response = cmdMgr.doFSPCommand(QUERY_PERFORMANCE_POLICIES, null);

		// Each value is cast from the reply table. A missing key gives a null field rather than an
		// error, while a value of another type raises ClassCastException.
		retVal = new FspCecPerformancePolicy((UnsignedInt32) response.get(PERF_POLICY_SUPPORT_MASK),
				(UnsignedInt8) response.get(CURR_ADDR_BROADCAST_POLICY),
				(UnsignedInt8) response.get(NEXT_ADDR_BROADCAST_POLICY));

		return retVal;
	}

}
