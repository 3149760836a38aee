package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

/**
 * Holds the migration capabilities read by one PHYP query. Every field stays null until a query
 * method has run.
 */
public class FspPhypMigCapabilities
{

    /**
     * The following are transport data values for some of the command request
     * data and/or command response data.
     */

    private UnsignedInt64 mProcessorMode;
    private UnsignedInt64 mFirmwareMode;
    private UnsignedInt32 mSupInactMigs;
    private UnsignedInt32 mCurInactMigs;
    private UnsignedInt32 mSupActMigs;
    private UnsignedInt32 mCurActMigs;
	
    private UnsignedInt16 mMaxStreamsPerVasi;
    /**
     * The following are keys for some of the command request data and/or
     * command response data. Transport data (FspPhypMigCapabilities) are keyed
     * by these constants
     */
    public static final String GET_PHYP_MIG_CAPABILITIES = "GET_PHYP_MIG_CAPABILITIES";

    public static final String PROC_MODE = "PROC_MODE";
    public static final String FIRMWARE_MODE = "FIRMWARE_MODE";
    public static final String SUP_INACT_MIG = "SUP_INACT_MIG";
    public static final String CUR_INACT_MIG = "CUR_INACT_MIG";
    public static final String SUP_ACT_MIG = "SUP_ACT_MIG";
    public static final String CUR_ACT_MIG = "CUR_ACT_MIG";
    public static final String VIOS_MODE = "VIOS_MODE";

    public static final String GET_PHYP_MIG_CAPABILITIES_V2 = "GET_PHYP_MIG_CAPABILITIES_V2";
	public static final String MAX_STREAMS_PER_VASI = "MAX_STREAMS_PER_VASI";

    /**
     * constructor
     */
    FspPhypMigCapabilities()
    {
    }

    /**
     * This function is going to send a GET_PHYP_MIG_CAPABILITIES command to
     * the given FspCmdMgr and fills this object from the response data.
     * 
     * The following are returned response data and their associated data
     * values.
     * <ul>
     * <li>PROC_MODE - the processor compatibility mode
     * <li>FIRMWARE_MODE - the firmware support mode
     * <li>SUP_INACT_MIG - the maximum number of supported inactive partitions
     * migrations
     * <li>CUR_INACT_MIG - the current number of inactive partitions
     * migrations
     * <li>SUP_ACT_MIG - the maximum number of supported active partitions
     * migrations
     * <li>CUR_ACT_MIG - the current number of active partitions
     * migrations
     * </ul>
     * 
     * @param cmdMgr the FSP command manager
     * @return this object holding the response data
     * @throws PIHscCmdMgrException when an unexpected exception occurs
     */
    FspPhypMigCapabilities getPhypMigCapabilitiesCmd(FSPCmdMgr cmdMgr)
            throws PIHscCmdMgrException
    {
        // No parameters are passed with this query.
        Hashtable resultTable = cmdMgr.doPhypCommand(
                GET_PHYP_MIG_CAPABILITIES, null);
        HMCLogger.log("response for GET_PHYP_MIG_CAPABILITIES   " + resultTable);

        String key = PROC_MODE;
        // A key missing from the response leaves the field null. A value of another type throws
        // ClassCastException, which is not a PIHscCmdMgrException.
        mProcessorMode = (UnsignedInt64) resultTable.get(key);

        key = FIRMWARE_MODE;
        mFirmwareMode = (UnsignedInt64) resultTable.get(key);

        key = SUP_INACT_MIG;
        mSupInactMigs = (UnsignedInt32) resultTable.get(key);

        key = CUR_INACT_MIG;
        mCurInactMigs = (UnsignedInt32) resultTable.get(key);

        key = SUP_ACT_MIG;
        mSupActMigs = (UnsignedInt32) resultTable.get(key);
        key = CUR_ACT_MIG;
        mCurActMigs = (UnsignedInt32) resultTable.get(key);

        // Returns this so a caller can read the getters straight off the call.
        return this;

    }
    /**
     * Same as getPhypMigCapabilitiesCmd, with MAX_STREAMS_PER_VASI added. Each call overwrites
     * every field it reads, with null where the key is missing.
     */
    FspPhypMigCapabilities getPhypMigCapabilitiesCmd_V2(FSPCmdMgr cmdMgr)
            throws PIHscCmdMgrException
    {
        Hashtable resultTable_V2 = cmdMgr.doPhypCommand(GET_PHYP_MIG_CAPABILITIES_V2, null);
        HMCLogger.log("response for GET_PHYP_MIG_CAPABILITIES_V2 : " + resultTable_V2); 
									   

        mProcessorMode = (UnsignedInt64) resultTable_V2.get(PROC_MODE);

        mFirmwareMode = (UnsignedInt64) resultTable_V2.get(FIRMWARE_MODE);

        mSupInactMigs = (UnsignedInt32) resultTable_V2.get(SUP_INACT_MIG);

        mCurInactMigs = (UnsignedInt32) resultTable_V2.get(CUR_INACT_MIG);

        mSupActMigs = (UnsignedInt32) resultTable_V2.get(SUP_ACT_MIG);

        mCurActMigs = (UnsignedInt32) resultTable_V2.get(CUR_ACT_MIG);
		
		// Only this version sets the stream limit. After the first version alone,
		// getMaxStreamsPerVasi returns the value from any earlier call, or null.
		mMaxStreamsPerVasi = (UnsignedInt16) resultTable_V2.get(MAX_STREAMS_PER_VASI);

        return this;
    }

    /**
     * Return the processor mode
     * 
     * @return the processor mode
     */
    public UnsignedInt64 getProcessorModes()
    {
        // Null if no query has run or the key was absent.
        return mProcessorMode;
    }

    /**
     * Return the firmware mode
     * 
     * @return the firmware mode
     */
    public UnsignedInt64 getFirmwareModes()
    {
        return mFirmwareMode;
    }

    /**
     * Returns the maximum inactive partitions migrations supported by the
     * server
     * 
     * @return the maximum inactive migrations
     */
    public UnsignedInt32 getSupportedInactMigs()
    {
        return mSupInactMigs;
    }

    /**
     * Returns the current inactive partitions migrations of the server
     * 
     * @return the current inactive migrations
     */
    public UnsignedInt32 getCurrentInactMigs()
    {
        return mCurInactMigs;
    }

    /**
     * Returns the maximum active partitions migrations supported by the server
     * 
     * @return the maximum active migrations
     */
    public UnsignedInt32 getSupportedActMigs()
    {
        return mSupActMigs;
    }

    /**
     * Returns the current active partitions migrations of the server
     * 
     * @return the current active migrations
     */
    public UnsignedInt32 getCurrentActMigs()
    {
        return mCurActMigs;
    }
	/** 
	 * Returns the maximum number of migration streams per vasi supported by the server
	 */
     public UnsignedInt16 getMaxStreamsPerVasi() 
	{
		return mMaxStreamsPerVasi;
	}


}
