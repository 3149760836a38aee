/*
 * Sends GET_SYS_AFFINITY_SCORE with a single argument, score type 2 in string form, and copies the
 * response into a new FspCecHvSysAffinityScore. It reads a command timestamp, then a current-score
 * group and a predicted-score group, each holding a timestamp, a score and included and excluded
 * LPAR bitmaps. The method does not branch, so every key is read and set, and a key absent from
 * the response gives null. The instance fields keep the values from the last call.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspCecHvSysAffinityScore;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/*
 * Title: HSC FspCecHvSysAffinityScoreCmd
 * Description: This class uses the GET_SYS_AFFINITY_SCORE command to retrieve the System AffinityScore.
*/
public class FspCecHvSysAffinityScoreCmd
{
    /**
     * Command name passed to doPhypCommand; the constants below are keys in its response table.
     */
    private static final String GET_SYS_AFFINITY_SCORE  = "GET_SYS_AFFINITY_SCORE";
    
    //Keys from the return table
    private static final String CMD_TS  = "CMD_TS";
    private static final String CURR_SYS_TS  = "CURR_SYS_TS";
    private static final String CURR_SYS_SCORE  = "CURR_SYS_SCORE";
    private static final String CURR_INCLUDED_LPAR_BITMAP  = "CURR_INCLUDED_LPAR_BITMAP";
    private static final String CURR_EXCLUDED_LPAR_BITMAP = "CURR_EXCLUDED_LPAR_BITMAP";
    
    /**
     * The predicted-score keys mirror the current-score ones in order and type.
     */
    private static final String PRED_SYS_TS  = "PRED_SYS_TS";
    private static final String PRED_SYS_SCORE  = "PRED_SYS_SCORE";
    private static final String PRED_INCLUDED_LPAR_BITMAP  = "PRED_INCLUDED_LPAR_BITMAP";
    private static final String PRED_EXCLUDED_LPAR_BITMAP  = "PRED_EXCLUDED_LPAR_BITMAP";
    
    //Common Keys
    private UnsignedInt64 mCmdTS = null;
    private UnsignedInt64 mCurrSysScoreTS = null;
    private UnsignedInt8 mCurrSysScore = null;
    private byte[] mCurrSysScoreIncLparBitmap = null;
    private byte[] mCurrSysScoreExcLparBitmap = null;
    
    //Predicted System Score
    private UnsignedInt64 mPredSysScoreTS = null;
    private UnsignedInt8 mPredSysScore = null;
    private byte[] mPredSysScoreIncLparBitmap = null;
    private byte[] mPredSysScoreExcLparBitmap = null;
    
    public FspCecHvSysAffinityScoreCmd()
    {
        
    }
    
    public FspCecHvSysAffinityScore getCecHvSysAffinityScore(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        UnsignedInt8 scoreType = null;
        // The score type is fixed at 2 and goes to the command as the string from toString inside
        // a one-element array.
        scoreType = new UnsignedInt8((short)2);
        response = cmdMgr.doPhypCommand(GET_SYS_AFFINITY_SCORE, new String [] {scoreType.toString()}); 
        FspCecHvSysAffinityScore score = new FspCecHvSysAffinityScore();
        
        // Each cast assumes the key holds the declared CIM type; a mismatch throws
        // ClassCastException out of this method.
        mCmdTS = (UnsignedInt64) response.get(CMD_TS);
        mCurrSysScoreTS = (UnsignedInt64) response.get(CURR_SYS_TS);
        mCurrSysScore = (UnsignedInt8) response.get(CURR_SYS_SCORE);
        mCurrSysScoreIncLparBitmap = (byte[]) response.get(CURR_INCLUDED_LPAR_BITMAP);
        mCurrSysScoreExcLparBitmap = (byte[]) response.get(CURR_EXCLUDED_LPAR_BITMAP);
        
        mPredSysScoreTS = (UnsignedInt64) response.get(PRED_SYS_TS);
        mPredSysScore = (UnsignedInt8) response.get(PRED_SYS_SCORE);
        mPredSysScoreIncLparBitmap = (byte[]) response.get(PRED_INCLUDED_LPAR_BITMAP);
        mPredSysScoreExcLparBitmap = (byte[]) response.get(PRED_EXCLUDED_LPAR_BITMAP);
        
        //Set the Keys/Vals in the return object
        score.setMTimeStamp(mCmdTS);
        // CMD_TS was set above through setMTimeStamp, separate from this current-score timestamp.
        score.setMCurrSysScoreTS(mCurrSysScoreTS);
        score.setMCurrSysScore(mCurrSysScore);
        // The bitmap arrays are handed over as the same references the response held.
        score.setMCurrSubIncludedLparMap(mCurrSysScoreIncLparBitmap);
        score.setMCurrSubExcludedLparMap(mCurrSysScoreExcLparBitmap);
        
        score.setMPredSysScoreTS(mPredSysScoreTS);
        score.setMPredSysScore(mPredSysScore);
        score.setMPredSysIncludedLparMap(mPredSysScoreIncLparBitmap);
        score.setMPredSysExcludedLparMap(mPredSysScoreExcLparBitmap);
        
        // Every call returns a new result object, even when some keys were missing and their
        // setters received null.
        return score;
    }

}
