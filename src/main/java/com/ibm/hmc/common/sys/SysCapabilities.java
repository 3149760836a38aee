package com.ibm.hmc.common.sys;

import java.io.Serializable;

/**
 * The capabilities that a managed system reports.
 */
public class SysCapabilities implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** whether the service processor takes 72-bit file offsets */
	private boolean m72BitSupported = false;

	public SysCapabilities()
	{
	}

	/**
	 * The capabilities that the service processor's GET_INTERFACE_CAPABILITIES reply names: one u8
	 * field a capability (the field of isDumpeFW31Capable is DUMP_EFW31_CAPABLE ...), 1 where the
	 * service processor has it; a field the reply does not carry counts as 0.
	 */
	public SysCapabilities(java.util.Hashtable reply)
	{
		m72BitSupported = has(reply, "72_BIT_SUPPORTED");
		mGetCecStateV3Supported = has(reply, "GET_CEC_STATE_V3_SUPPORTED");
		mMessagePassingCapable = has(reply, "MESSAGE_PASSING_CAPABLE");
		mGetStorageClusterVPDCapable = has(reply, "GET_STORAGE_CLUSTER_VPD_CAPABLE");
		mFederationD1CommandSupported = has(reply, "FEDERATION_D1_COMMAND_SUPPORTED");
		mFederationD2CommandSupported = has(reply, "FEDERATION_D2_COMMAND_SUPPORTED");
		mFederationCommandSupported = has(reply, "FEDERATION_COMMAND_SUPPORTED");
		mFspCmCommandSupported = has(reply, "FSP_CM_COMMAND_SUPPORTED");
		mStaticPasswdReqByBPC = has(reply, "STATIC_PASSWD_REQ_BY_BPC");
		mInfinibandSupported = has(reply, "INFINIBAND_SUPPORTED");
		mEFW24VersionChange = has(reply, "EFW24_VERSION_CHANGE");
		mClickToAcceptCapable = has(reply, "CLICK_TO_ACCEPT_CAPABLE");
		mGetFrameInfoV2Supported = has(reply, "GET_FRAME_INFO_V2_SUPPORTED");
		mSquadronDynamicFSPFailoverSupported = has(reply, "SQUADRON_DYNAMIC_FSP_FAILOVER_SUPPORTED");
		mP1MarkerCapable = has(reply, "P1_MARKER_CAPABLE");
		mHugePageCommandSupported = has(reply, "HUGE_PAGE_COMMAND_SUPPORTED");
		mFederationSMAInstallable = has(reply, "FEDERATION_SMA_INSTALLABLE");
		mSNIMsgPassingCapableBitSupported = has(reply, "SNI_MSG_PASSING_CAPABLE_BIT_SUPPORTED");
		mLongStartCodeUpdateSupported = has(reply, "LONG_START_CODE_UPDATE_SUPPORTED");
		mDumpeFW31Capable = has(reply, "DUMP_EFW31_CAPABLE");
		mGetRedundentFspInfoV2Supported = has(reply, "GET_REDUNDANT_FSP_INFO_V2_SUPPORTED");
		mGetRedundentFspInfoSupported = has(reply, "GET_REDUNDANT_FSP_INFO_SUPPORTED");
		mGetRedundentFspInfoV4Supported = has(reply, "GET_REDUNDANT_FSP_INFO_V4_SUPPORTED");
		mNonConcurrentOperationSupported = has(reply, "NON_CONCURRENT_OPERATION_SUPPORTED");
		m64BitEventSupported = has(reply, "64_BIT_EVENT_SUPPORTED");
		mIORSaveAreaSupported = has(reply, "IOR_SAVE_AREA_SUPPORTED");
		mAdministrativeFailoverSupported = has(reply, "ADMINISTRATIVE_FAILOVER_SUPPORTED");
		mCodeUpdateFailoverSupported = has(reply, "CODE_UPDATE_FAILOVER_SUPPORTED");
		mSetRedundantFspPoliciesV2Supported = has(reply, "SET_REDUNDANT_FSP_POLICIES_V2_SUPPORTED");
		mPassThruIPMICmdSupported = has(reply, "PASS_THRU_IPMI_CMD_SUPPORTED");
		mPowerSavingModeSupported = has(reply, "POWER_SAVING_MODE_SUPPORTED");
		mSPCNLoopStatusSupported = has(reply, "SPCN_LOOP_STATUS_SUPPORTED");
		mBPCCapabilitySupported = has(reply, "BPC_CAPABILITY_SUPPORTED");
		mPerfPoliciesSupported = has(reply, "PERF_POLICIES_SUPPORTED");
		mNodeControllerDumpSupported = has(reply, "NODE_CONTROLLER_DUMP_SUPPORTED");
		mNETVSupported = has(reply, "NETV_SUPPORTED");
		mNETV2Supported = has(reply, "NETV2_SUPPORTED");
		mGetCecOSSupported = has(reply, "GET_CEC_OS_SUPPORTED");
		mGetNodesWithEligibleDCAsSupported = has(reply, "GET_NODES_WITH_ELIGIBLE_DCAS_SUPPORTED");
		mSetFrameServicePowerSaveModeSupported = has(reply, "SET_FRAME_SERVICE_POWER_SAVE_MODE_SUPPORTED");
		mQuerySysPropertiesSupported = has(reply, "QUERY_SYS_PROPERTIES_SUPPORTED");
		mEnhancedDumpReadErrorHandlingSupported = has(reply, "ENHANCED_DUMP_READ_ERROR_HANDLING_SUPPORTED");
		mLDAPStatusSupported = has(reply, "LDAP_STATUS_SUPPORTED");
		mGetRedundentFspInfoV5Supported = has(reply, "GET_REDUNDANT_FSP_INFO_V5_SUPPORTED");
		mPCIeTopologySupported = has(reply, "PCIE_TOPOLOGY_SUPPORTED");
	}

	private static boolean has(java.util.Hashtable reply, String field)
	{
		Object value = reply.get(field);
		return (value instanceof Number) && ((Number) value).intValue() == 1;
	}

	public boolean is72BitSupported()
	{
		return m72BitSupported;
	}

	// The managed system's further capabilities (the service processor's capability bits).
	private boolean mGetCecStateV3Supported = false;
	private boolean mMessagePassingCapable = false;
	private boolean mGetStorageClusterVPDCapable = false;
	private boolean mFederationD1CommandSupported = false;
	private boolean mFederationD2CommandSupported = false;
	private boolean mFederationCommandSupported = false;
	private boolean mFspCmCommandSupported = false;
	private boolean mStaticPasswdReqByBPC = false;
	private boolean mInfinibandSupported = false;
	private boolean mEFW24VersionChange = false;
	private boolean mClickToAcceptCapable = false;
	private boolean mGetFrameInfoV2Supported = false;
	private boolean mSquadronDynamicFSPFailoverSupported = false;
	private boolean mP1MarkerCapable = false;
	private boolean mHugePageCommandSupported = false;
	private boolean mFederationSMAInstallable = false;
	private boolean mSNIMsgPassingCapableBitSupported = false;
	private boolean mLongStartCodeUpdateSupported = false;
	private boolean mDumpeFW31Capable = false;
	private boolean mGetRedundentFspInfoV2Supported = false;
	private boolean mGetRedundentFspInfoSupported = false;
	private boolean mGetRedundentFspInfoV4Supported = false;
	private boolean mNonConcurrentOperationSupported = false;
	private boolean m64BitEventSupported = false;
	private boolean mIORSaveAreaSupported = false;
	private boolean mAdministrativeFailoverSupported = false;
	private boolean mCodeUpdateFailoverSupported = false;
	private boolean mSetRedundantFspPoliciesV2Supported = false;
	private boolean mPassThruIPMICmdSupported = false;
	private boolean mPowerSavingModeSupported = false;
	private boolean mSPCNLoopStatusSupported = false;
	private boolean mBPCCapabilitySupported = false;
	private boolean mPerfPoliciesSupported = false;
	private boolean mNodeControllerDumpSupported = false;
	private boolean mNETVSupported = false;
	private boolean mNETV2Supported = false;
	private boolean mGetCecOSSupported = false;
	private boolean mGetNodesWithEligibleDCAsSupported = false;
	private boolean mSetFrameServicePowerSaveModeSupported = false;
	private boolean mQuerySysPropertiesSupported = false;
	private boolean mEnhancedDumpReadErrorHandlingSupported = false;
	private boolean mLDAPStatusSupported = false;

	public boolean isGetCecStateV3Supported()
	{
		return mGetCecStateV3Supported;
	}

	public boolean isMessagePassingCapable()
	{
		return mMessagePassingCapable;
	}

	public boolean isGetStorageClusterVPDCapable()
	{
		return mGetStorageClusterVPDCapable;
	}

	public boolean isFederationD1CommandSupported()
	{
		return mFederationD1CommandSupported;
	}

	public boolean isFederationD2CommandSupported()
	{
		return mFederationD2CommandSupported;
	}

	public boolean isFederationCommandSupported()
	{
		return mFederationCommandSupported;
	}

	public boolean isFspCmCommandSupported()
	{
		return mFspCmCommandSupported;
	}

	public boolean isStaticPasswdReqByBPC()
	{
		return mStaticPasswdReqByBPC;
	}

	public boolean isInfinibandSupported()
	{
		return mInfinibandSupported;
	}

	public boolean eFW24VersionChange()
	{
		return mEFW24VersionChange;
	}

	public boolean clickToAcceptCapable()
	{
		return mClickToAcceptCapable;
	}

	public boolean isGetFrameInfoV2Supported()
	{
		return mGetFrameInfoV2Supported;
	}

	public boolean isSquadronDynamicFSPFailoverSupported()
	{
		return mSquadronDynamicFSPFailoverSupported;
	}

	public boolean isP1MarkerCapable()
	{
		return mP1MarkerCapable;
	}

	public boolean isHugePageCommandSupported()
	{
		return mHugePageCommandSupported;
	}

	public boolean isFederationSMAInstallable()
	{
		return mFederationSMAInstallable;
	}

	public boolean isSNIMsgPassingCapableBitSupported()
	{
		return mSNIMsgPassingCapableBitSupported;
	}

	public boolean isLongStartCodeUpdateSupported()
	{
		return mLongStartCodeUpdateSupported;
	}

	public boolean isDumpeFW31Capable()
	{
		return mDumpeFW31Capable;
	}

	public boolean isGetRedundentFspInfoV2Supported()
	{
		return mGetRedundentFspInfoV2Supported;
	}

	public boolean isGetRedundentFspInfoSupported()
	{
		return mGetRedundentFspInfoSupported;
	}

	public boolean isGetRedundentFspInfoV4Supported()
	{
		return mGetRedundentFspInfoV4Supported;
	}

	public boolean isNonConcurrentOperationSupported()
	{
		return mNonConcurrentOperationSupported;
	}

	public boolean is64BitEventSupported()
	{
		return m64BitEventSupported;
	}

	public boolean isIORSaveAreaSupported()
	{
		return mIORSaveAreaSupported;
	}

	public boolean isAdministrativeFailoverSupported()
	{
		return mAdministrativeFailoverSupported;
	}

	public boolean isCodeUpdateFailoverSupported()
	{
		return mCodeUpdateFailoverSupported;
	}

	public boolean isSetRedundantFspPoliciesV2Supported()
	{
		return mSetRedundantFspPoliciesV2Supported;
	}

	public boolean isPassThruIPMICmdSupported()
	{
		return mPassThruIPMICmdSupported;
	}

	public boolean isPowerSavingModeSupported()
	{
		return mPowerSavingModeSupported;
	}

	public boolean isSPCNLoopStatusSupported()
	{
		return mSPCNLoopStatusSupported;
	}

	public boolean isBPCCapabilitySupported()
	{
		return mBPCCapabilitySupported;
	}

	public boolean isPerfPoliciesSupported()
	{
		return mPerfPoliciesSupported;
	}

	public boolean isNodeControllerDumpSupported()
	{
		return mNodeControllerDumpSupported;
	}

	public boolean isNETVSupported()
	{
		return mNETVSupported;
	}

	public boolean isNETV2Supported()
	{
		return mNETV2Supported;
	}

	public boolean isGetCecOSSupported()
	{
		return mGetCecOSSupported;
	}

	public boolean isGetNodesWithEligibleDCAsSupported()
	{
		return mGetNodesWithEligibleDCAsSupported;
	}

	public boolean isSetFrameServicePowerSaveModeSupported()
	{
		return mSetFrameServicePowerSaveModeSupported;
	}

	public boolean isQuerySysPropertiesSupported()
	{
		return mQuerySysPropertiesSupported;
	}

	public boolean isEnhancedDumpReadErrorHandlingSupported()
	{
		return mEnhancedDumpReadErrorHandlingSupported;
	}

	public boolean isLDAPStatusSupported()
	{
		return mLDAPStatusSupported;
	}

	/** whether the service processor answers GET_REDUNDANT_FSP_INFO in its fifth form */
	private boolean mGetRedundentFspInfoV5Supported = false;

	public boolean isGetRedundentFspInfoV5Supported()
	{
		return mGetRedundentFspInfoV5Supported;
	}

	/** whether the service processor gives the PCIe link topology of the system's I/O hubs */
	private boolean mPCIeTopologySupported = false;

	public boolean isPCIeTopologySupported()
	{
		return mPCIeTopologySupported;
	}

	/** whether the service processor answers GET_REDUNDANT_FSP_INFO at all (isGetRedundentFspInfoSupported) */
	public boolean isGetRedundentFspInfoCommandSupported()
	{
		return mGetRedundentFspInfoSupported;
	}

	/**
	 * The capabilities as the system object's Capability property holds them: one bit a
	 * capability, in the order of the fields above, eight to a byte.
	 */
	public org.snia.wbem.cim.UnsignedInt8[] getUnsignedInt8Array()
	{
		boolean[] caps = { m72BitSupported, mGetCecStateV3Supported, mMessagePassingCapable,
			mGetStorageClusterVPDCapable, mFederationD1CommandSupported, mFederationD2CommandSupported,
			mFederationCommandSupported, mFspCmCommandSupported, mStaticPasswdReqByBPC, mInfinibandSupported,
			mEFW24VersionChange, mClickToAcceptCapable, mGetFrameInfoV2Supported,
			mSquadronDynamicFSPFailoverSupported, mP1MarkerCapable, mHugePageCommandSupported,
			mFederationSMAInstallable, mSNIMsgPassingCapableBitSupported, mLongStartCodeUpdateSupported,
			mDumpeFW31Capable, mGetRedundentFspInfoV2Supported, mGetRedundentFspInfoSupported,
			mGetRedundentFspInfoV4Supported, mNonConcurrentOperationSupported, m64BitEventSupported,
			mIORSaveAreaSupported, mAdministrativeFailoverSupported, mCodeUpdateFailoverSupported,
			mSetRedundantFspPoliciesV2Supported, mPassThruIPMICmdSupported, mPowerSavingModeSupported,
			mSPCNLoopStatusSupported, mBPCCapabilitySupported, mPerfPoliciesSupported,
			mNodeControllerDumpSupported, mNETVSupported, mNETV2Supported, mGetCecOSSupported,
			mGetNodesWithEligibleDCAsSupported, mSetFrameServicePowerSaveModeSupported,
			mQuerySysPropertiesSupported, mEnhancedDumpReadErrorHandlingSupported, mLDAPStatusSupported,
			mGetRedundentFspInfoV5Supported, mPCIeTopologySupported };
		short[] bytes = new short[(caps.length + 7) / 8];
		for (int i = 0; i < caps.length; i++)
		{
			if (caps[i]) bytes[i / 8] |= (short) (0x80 >> (i % 8));
		}
		org.snia.wbem.cim.UnsignedInt8[] array = new org.snia.wbem.cim.UnsignedInt8[bytes.length];
		for (int i = 0; i < bytes.length; i++)
		{
			array[i] = new org.snia.wbem.cim.UnsignedInt8(bytes[i]);
		}
		return array;
	}
}
