package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The hypervisor's capability values of a CEC (GET_HYPERVISOR_CAPABILITY_VALUES): how many
 * partition hibernations it supports, and how many active migrations and hibernations run now.
 */
public class FspCecHvCapabilityValues {

    private static final String GET_HYPERVISOR_CAPABILITY_VALUES = "GET_HYPERVISOR_CAPABILITY_VALUES";
    private static final String MAX_HIBERNATIONS = "MAX_HIBERNATIONS";
    private static final String CUR_ACTIVE_MIGRATIONS = "CUR_ACTIVE_MIGRATIONS";
    private static final String CUR_HIBERNATIONS = "CUR_HIBERNATIONS";

    private FSPCmdMgr mCmdMgr;
    private UnsignedInt16 mMaxNoOfHibernationsSupported;
    private UnsignedInt16 mCurNumOfActMigs;
    private UnsignedInt16 mCurNumOfHibnations;

    public FspCecHvCapabilityValues(FSPCmdMgr theCmdMgr) {
        mCmdMgr = theCmdMgr;
    }

    /** Each call replaces the values; keys absent from the reply leave null. */
    public void getHypervisorCapabilityValuesCmd() throws PIHscCmdMgrException {
        Hashtable response = mCmdMgr.doPhypCommand(GET_HYPERVISOR_CAPABILITY_VALUES, null);
        mMaxNoOfHibernationsSupported = (UnsignedInt16) response.get(MAX_HIBERNATIONS);
        mCurNumOfActMigs = (UnsignedInt16) response.get(CUR_ACTIVE_MIGRATIONS);
        mCurNumOfHibnations = (UnsignedInt16) response.get(CUR_HIBERNATIONS);
    }

    public UnsignedInt16 getMaxNoOfHibernationsSupported() {
        return mMaxNoOfHibernationsSupported;
    }

    public UnsignedInt16 getCurNumOfActMigs() {
        return mCurNumOfActMigs;
    }

    public UnsignedInt16 getCurNumOfHibnations() {
        return mCurNumOfHibnations;
    }
}
