/*
 * Sends the GET_MEMORY_DEFRAG_STATUS command through the given command manager as a PHYP command
 * with no arguments, and copies values from the returned Hashtable into a new
 * FspCecHvMemDefragStatus. The ID, type and status are read first. The type then selects which
 * further keys are read: value 1 reads the mirror defrag timing and LMB size keys, and value 2
 * reads the affinity progress, phase, restart and LPAR keys. Every value read is also stored in an
 * instance field, so those fields hold whatever the last call read. A missing status or any other
 * type gives a result that carries the ID and status 0.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspCecHvMemDefragStatus;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/*
 * Title: HSC FspCecHvMemDefragStatusCmd
 * Description: This class uses the GET_MEMORY_DEFRAG_STATUS command to query the status of a memory defrag operation running on the system.
*/
public class FspCecHvMemDefragStatusCmd
{
    
    /**
     * Command name passed to doPhypCommand; the constants below are the keys looked up in its
     * response table.
     */
    private static final String GET_MEMORY_DEFRAG_STATUS  = "GET_MEMORY_DEFRAG_STATUS";
    
    //Keys from the returned Hashtable
    private static final String DEFRAG_ID  = "DEFRAG_ID";
    /**
     * The value under this key selects which group of type-specific keys is read.
     */
    private static final String DEFRAG_TYPE  = "DEFRAG_TYPE";
    private static final String DEFRAG_STATUS  = "DEFRAG_STATUS";
    
    //Type- Mirror Defrag specific keys
    private static final String TIMEOUT_IN_SEC  = "TIMEOUT_IN_SEC";
    private static final String TIME_ELAPSED  = "TIME_ELAPSED";
    private static final String TARGET_LMB_SIZE  = "TARGET_LMB_SIZE";
    private static final String CURR_MIRRORED_LMB_SIZE  = "CURR_MIRRORED_LMB_SIZE";
    private static final String START_MIRRORED_LMB_SIZE  = "START_MIRRORED_LMB_SIZE";
    
    //Type - Affinity Opt Specific keys
    private static final String AFFINITY_PROGRESS  = "AFFINITY_PROGRESS";
    private static final String AFFINITY_PHASE  = "AFFINITY_PHASE";
    private static final String AFFINITY_RESTART  = "AFFINITY_RESTART";
    private static final String IMPACTED_LPAR_LEN  = "IMPACTED_LPAR_LEN";
    private static final String INCLUDED_LPAR_LEN  = "INCLUDED_LPAR_LEN";
    private static final String EXCLUDED_LPAR_LEN  = "EXCLUDED_LPAR_LEN";
    private static final String IMPACTED_LPAR_BITMAP  = "IMPACTED_LPAR_BITMAP";
    private static final String INCLUDED_LPAR_BITMAP  = "INCLUDED_LPAR_BITMAP";
    private static final String EXCLUDED_LPAR_BITMAP  = "EXCLUDED_LPAR_BITMAP";
    
    //Common Keys
    private UnsignedInt16 mMemDefragId = null;
    private UnsignedInt8 mMemDefragType = null;
    private UnsignedInt8 mMemDefragStatus = null;
    
    //Mirror Defrag Specific Keys
    private UnsignedInt32 mTimeOutInSec = null;
    private UnsignedInt32 mTimeElapsed = null;
    private UnsignedInt32 mTargetLmbSize = null;
    private UnsignedInt32 mCurrMirroredLmbSize = null;
    private UnsignedInt32 mStartMirroredLmbSize = null;
    
    //Affinity Opt Specific Keys
    private UnsignedInt16 mAffinityProgress = null;
    private UnsignedInt8 mAffinityPhase = null;
    private UnsignedInt16 mAffinityRestart = null;
    private UnsignedInt16 mAffinityImpactedLparLen = null;
    private UnsignedInt16 mAffinityIncludedLparLen = null;
    private UnsignedInt16 mAffinityExcludedLparLen = null;
    private byte [] maAffinityImpactedLparBitmap = null;
    private byte [] maAffinityIncludedLparBitmap = null;
    private byte [] maAffinityExcludedLparBitmap = null;
    
    /**
     * Compared with the intValue of the DEFRAG_TYPE value; 1 selects the mirror branch and 2
     * selects the affinity branch.
     */
    private final int MIRROR_DEFRAG_TYPE = 1;
    private final int AFFINITY_OPT_TYPE = 2;
    
    public FspCecHvMemDefragStatusCmd()
    {
        
    }
    
    /**
     * Issues the query once per call and fills a fresh result object. Each cast assumes the key
     * holds the CIM unsigned type of its field. Exceptions from doPhypCommand reach the caller
     * unchanged.
     */
    public FspCecHvMemDefragStatus getCecHvMemDefragStatus(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        response = cmdMgr.doPhypCommand(GET_MEMORY_DEFRAG_STATUS, null);
        FspCecHvMemDefragStatus stat = new FspCecHvMemDefragStatus();
        
        // A key absent from the response gives null from Hashtable.get, and that null is passed on
        // to the setter as is.
        mMemDefragId = (UnsignedInt16) response.get(DEFRAG_ID);
        mMemDefragType = (UnsignedInt8) response.get(DEFRAG_TYPE);
        mMemDefragStatus = (UnsignedInt8) response.get(DEFRAG_STATUS);
        // Status is checked before the type is used, so a response without a status returns here
        // before mMemDefragType.intValue is reached.
        if( mMemDefragStatus == null)
        {
            //Status missing from the response; report the default status
            mMemDefragStatus = new UnsignedInt8((short)0);
            // Only ID and status are set on this path; the type and all type-specific values are
            // left as the new object holds them.
            stat.setMMemDefragId(mMemDefragId);
            stat.setMMemDefragStatus(mMemDefragStatus);
            return stat;
        }
        
        //Setting the Common keys
        stat.setMMemDefragId(mMemDefragId);
        stat.setMMemDefragStatus(mMemDefragStatus);
        // The type is set before branching, so it is still reported when the unknown-type path
        // below replaces the status.
        stat.setMMemDefragType(mMemDefragType);
        
        //Get the Type Specific Status keys    
        if( mMemDefragType.intValue() == MIRROR_DEFRAG_TYPE)
        {
            // Type 1 path: five 32-bit values are read, covering the timeout, elapsed time and
            // target, current and starting mirrored LMB sizes.
            mTimeOutInSec = (UnsignedInt32) response.get(TIMEOUT_IN_SEC);
            mTimeElapsed = (UnsignedInt32) response.get(TIME_ELAPSED);
            mTargetLmbSize = (UnsignedInt32) response.get(TARGET_LMB_SIZE);
            mCurrMirroredLmbSize = (UnsignedInt32) response.get(CURR_MIRRORED_LMB_SIZE);
            mStartMirroredLmbSize = (UnsignedInt32) response.get(START_MIRRORED_LMB_SIZE);
            
            // Values are copied to the result exactly as read, so any key missing from this group
            // reaches its setter as null.
            stat.setMTimeOutInSec(mTimeOutInSec);
            stat.setMTimeElapsed(mTimeElapsed);
            stat.setMTargetLmbSize(mTargetLmbSize);
            stat.setMCurrMirroredLmbSize(mCurrMirroredLmbSize);
            stat.setMStartMirroredLmbSize(mStartMirroredLmbSize);
        }
        else
            if( mMemDefragType.intValue() == AFFINITY_OPT_TYPE)
            {
                // Type 2 path: the AFFINITY_RESTART value is later handed to
                // setMAffinityRestartCount.
                mAffinityProgress = (UnsignedInt16) response.get(AFFINITY_PROGRESS);
                mAffinityPhase = (UnsignedInt8) response.get(AFFINITY_PHASE);
                mAffinityRestart = (UnsignedInt16) response.get(AFFINITY_RESTART);
                mAffinityImpactedLparLen = (UnsignedInt16) response.get(IMPACTED_LPAR_LEN);
                mAffinityIncludedLparLen = (UnsignedInt16) response.get(INCLUDED_LPAR_LEN);
                mAffinityExcludedLparLen = (UnsignedInt16) response.get(EXCLUDED_LPAR_LEN);
                // The three bitmaps are raw byte arrays; this method passes the same array
                // references it got from the response to the result.
                maAffinityImpactedLparBitmap = (byte[]) response.get(IMPACTED_LPAR_BITMAP);
                maAffinityIncludedLparBitmap = (byte[]) response.get(INCLUDED_LPAR_BITMAP);
                maAffinityExcludedLparBitmap = (byte[]) response.get(EXCLUDED_LPAR_BITMAP);

                stat.setMAffinityProgress(mAffinityProgress);
                stat.setMAffinityPhase(mAffinityPhase);
                stat.setMAffinityRestartCount(mAffinityRestart);
                stat.setMaAffinityImpactedLparMap(maAffinityImpactedLparBitmap);
                stat.setMaAffinityIncludedLparMap(maAffinityIncludedLparBitmap);
                stat.setMaAffinityExcludedLparMap(maAffinityExcludedLparBitmap);
            }
            else
            {
                //Unknown defrag type; report the default status
                mMemDefragStatus = new UnsignedInt8((short)0);
                // A type such as 3 reaches this path: a nonzero status from the response is
                // replaced by 0 and set again, the ID is set again to the same value, and the type
                // set above remains.
                stat.setMMemDefragId(mMemDefragId);
                stat.setMMemDefragStatus(mMemDefragStatus);
            }
        // The mirror, affinity and unknown-type paths all return from here.
        return stat;
    }
}
