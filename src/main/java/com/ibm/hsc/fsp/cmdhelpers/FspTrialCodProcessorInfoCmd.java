/*
 * Fetches trial processor figures through doPhypCommand, passing null arguments, and copies four
 * response entries into a new FspTrialCodProcessorInfo. The class keeps no state; each call issues
 * one command and builds one fresh result.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspTrialCodProcessorInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

@SuppressWarnings("unchecked")
public class FspTrialCodProcessorInfoCmd
{
    private final static String GET_TRIAL_COD_PROCESSOR_INFO = "GET_TRIAL_COD_PROCESSOR_INFO";

    /**
     * The response keys are cast in order to UnsignedInt32, UnsignedInt32, UnsignedInt16 and
     * UnsignedInt8. An absent key passes null to the constructor, and a value of another width
     * throws ClassCastException.
     */
    private final static String CURR_TRIAL_PROCS_IN_USE = "CURR_TRIAL_PROCS_IN_USE";
    private final static String UNRETURNED_TRIAL_PROCS = "UNRETURNED_TRIAL_PROCS";
    private final static String TRIAL_HOURS_LEFT = "TRIAL_HOURS_LEFT";
    private final static String TRIAL_PROC_STATE = "TRIAL_PROC_STATE";

    FspTrialCodProcessorInfo getTrialCodProcessorInfoCmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException

    {
        Hashtable response = cmdMgr.doPhypCommand(GET_TRIAL_COD_PROCESSOR_INFO, null);

        FspTrialCodProcessorInfo trialCodProcessorInfo = new FspTrialCodProcessorInfo((UnsignedInt32) response.get(CURR_TRIAL_PROCS_IN_USE),
                (UnsignedInt32) response.get(UNRETURNED_TRIAL_PROCS),
                (UnsignedInt16) response.get(TRIAL_HOURS_LEFT),
                (UnsignedInt8) response.get(TRIAL_PROC_STATE));

        return trialCodProcessorInfo;
    }
}
