/*
 * Holds one snapshot of trial memory figures: amount in use, amount unreturned, hours left and a
 * state code. getTrialCodMemoryInfoCmd reads them from the service processor and returns them as a
 * new object. After construction the fields are only read, through the getters and toString, since
 * the class has no setters.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

@SuppressWarnings("unchecked")
public class FspTrialCodMemoryInfo
{
    private UnsignedInt32 mTrialCurrMemInUse;
    private UnsignedInt32 mTrialCurrMemUnreturned;
    private UnsignedInt16 mTrialHoursLeft;
    private UnsignedInt8 mTrialMemState;

    private final static String GET_TRIAL_COD_MEMORY_INFO = "GET_TRIAL_COD_MEMORY_INFO";

    private final static String CURR_TRIAL_MEM_IN_USE = "CURR_TRIAL_MEM_IN_USE";
    private final static String CURR_UNRETURNED_TRIAL_MEM = "CURR_UNRETURNED_TRIAL_MEM";
    private final static String TRIAL_HOURS_LEFT = "TRIAL_HOURS_LEFT";
    private final static String TRIAL_MEM_STATE = "TRIAL_MEM_STATE";


    public FspTrialCodMemoryInfo()
    {
    }

    public FspTrialCodMemoryInfo(UnsignedInt32 trialMemInUse, UnsignedInt32 trialCurrMemUnreturned, UnsignedInt16 hoursLeft, UnsignedInt8 trialMemState)
    {
        this.mTrialCurrMemInUse = trialMemInUse;
        this.mTrialCurrMemUnreturned = trialCurrMemUnreturned;
        this.mTrialHoursLeft = hoursLeft;
        this.mTrialMemState = trialMemState;
    }

    @Override
    public String toString()
    {
        // Each label is followed directly by its value with no separator, and a null field leaves
        // the bare label. For example, with 8 in use and all else null the result is
        // "trialCurrMemInUse8; trialCurrMemUnreturned; trialHoursLeft; trialMemState".
        String trialCurrMemInUseStr = "trialCurrMemInUse";
        String trialCurrMemUnreturnedStr = "trialCurrMemUnreturned";
        String trialHoursLeftStr = "trialHoursLeft";
        String trialMemStateStr = "trialMemState";

        if (mTrialCurrMemInUse != null) trialCurrMemInUseStr += mTrialCurrMemInUse.toString();
        if (mTrialCurrMemUnreturned != null) trialCurrMemUnreturnedStr += mTrialCurrMemUnreturned.toString();
        if (mTrialHoursLeft != null) trialHoursLeftStr += mTrialHoursLeft.toString();
        if (mTrialMemState != null) trialMemStateStr += mTrialMemState.toString();

        return trialCurrMemInUseStr + "; " + trialCurrMemUnreturnedStr + "; " + trialHoursLeftStr + "; " + trialMemStateStr;
    }

    /**
     * Does not touch this instance; it returns a new object built from the response. Unlike the
     * hypervisor helpers it uses doFSPCommand with no argument list. Missing keys give null
     * fields, and a value of the wrong width throws ClassCastException.
     */
    FspTrialCodMemoryInfo getTrialCodMemoryInfoCmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException

    {
        Hashtable response = cmdMgr.doFSPCommand(GET_TRIAL_COD_MEMORY_INFO);

        FspTrialCodMemoryInfo trialCodMemoryInfo = new FspTrialCodMemoryInfo((UnsignedInt32) response.get(CURR_TRIAL_MEM_IN_USE),
                (UnsignedInt32) response.get(CURR_UNRETURNED_TRIAL_MEM),
                (UnsignedInt16) response.get(TRIAL_HOURS_LEFT),
                (UnsignedInt8) response.get(TRIAL_MEM_STATE));

        return trialCodMemoryInfo;

    }

    public UnsignedInt32 getTrialCurrMemInUse()
    {
        return this.mTrialCurrMemInUse;
    }

    public UnsignedInt32 getTrialCurrMemUnreturned()
    {
        return this.mTrialCurrMemUnreturned;
    }

    public UnsignedInt16 getTrialHoursLeft()
    {
        return this.mTrialHoursLeft;
    }

    public UnsignedInt8 getTrialMemState()
    {
        return this.mTrialMemState;
    }

}
