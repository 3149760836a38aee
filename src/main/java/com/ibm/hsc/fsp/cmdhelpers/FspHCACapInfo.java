/*
 * Builds a snapshot of one adapter's resource capabilities from a command response table, keyed by
 * the string constants below, and exposes each value through plain getters. The constructor first
 * reads three bandwidth fractions from the system object, falling back to defaults, then copies
 * the maximum and available counts and the GUID lists. For every assigned GUID it issues a further
 * assignment query through FspHCACmds for that partition and maps the returned queue-pair count to
 * a capability level from 0 to 4 by comparing it with fractions of the maximum. isValidGUID then
 * searches both GUID lists.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class FspHCACapInfo 
{
	/**
	 * Maximum counts copied directly from the response, with no range checks; a missing key leaves
	 * the field null.
	 */
	private UnsignedInt16 mMaxNumIntEQs;
	private UnsignedInt16 mMaxNumNonIntEQs;
	private UnsignedInt32 mMaxNumQPs;
	private UnsignedInt32 mMaxNumCQs;
	private UnsignedInt32 mMaxNumHPMRS;
	private UnsignedInt32 mMaxNumMRMWS;

	/**
	 * Counts still available, read from the response in the same way as the maximums.
	 */
	private UnsignedInt16 mAvailNumIntEQs;
	private UnsignedInt16 mAvailNumNonIntEQs;
	private UnsignedInt32 mAvailNumQPs;
	private UnsignedInt32 mAvailNumCQs;
	private UnsignedInt32 mAvailNumHPMRS;
	private UnsignedInt32 mAvailNumMRMWS;
	
	private UnsignedInt8 mGUIDsOrderScheme;
	private UnsignedInt16 mNumUnAssignedGuids;
	/**
	 * Stays null when the unassigned count is 0, so callers of the list getters must handle null.
	 */
	private UnsignedInt64[] mUnAssignedGUIDList;
	private UnsignedInt16 mNumAssignedGuids;
	/**
	 * This array, the partition ID list and the resource level list are parallel: entry i of each
	 * describes the same assignment.
	 */
	private UnsignedInt64[] mAssignedGUIDList;
	private UnsignedInt16[] mAssignedLPARIDList;

	private UnsignedInt8[] mResourceCapList;
	
	/**
	 * Each fraction is set only by the constructor, from a property in hundredths of a percent
	 * divided by 10000.
	 */
	private double hca_level_high = 0;	// fraction of the maximum QPs
	private double hca_level_medium = 0;
	private double hca_level_low = 0;


	private static final String MAX_NUM_INT_EQS = "MAX_NUM_INT_EQS";
	private static final String MAX_NUM_NONINT_EQS = "MAX_NUM_NONINT_EQS";
	private static final String MAX_NUM_QPS = "MAX_NUM_QPS";
	private static final String MAX_NUM_CQS = "MAX_NUM_CQS";
	private static final String MAX_NUM_HPMRS = "MAX_NUM_HPMRS";
	private static final String MAX_NUM_MRMWS = "MAX_NUM_MRMWS";
	private static final String AVAIL_NUM_INT_EQS = "AVAIL_NUM_INT_EQS";
	private static final String AVAIL_NUM_NONINT_EQS = "AVAIL_NUM_NONINT_EQS";
	private static final String AVAIL_NUM_QPS = "AVAIL_NUM_QPS";
	private static final String AVAIL_NUM_CQS = "AVAIL_NUM_CQS";
	private static final String AVAIL_NUM_HPMRS = "AVAIL_NUM_HPMRS";
	private static final String AVAIL_NUM_MRMWS = "AVAIL_NUM_MRMWS";
	private static final String GUID_ORDER_SCHEME = "GUID_ORDER_SCHEME";
	private static final String NUM_UNASSIGN_GUIDS = "NUM_UNASSIGN_GUIDS";
	private static final String HCA_UNASSIGNMENT_LIST = "HCA_UNASSIGNMENT_LIST";
	private static final String UNASSIGNED_GUID = "UNASSIGNED_GUID";
	private static final String NUM_ASSIGN_GUIDS = "NUM_ASSIGN_GUIDS";
	private static final String HCA_ASSIGNMENT_LIST = "HCA_ASSIGNMENT_LIST";
	private static final String ASSIGNED_GUID = "ASSIGNED_GUID";
	private static final String ASSIGNED_LPARID = "ASSIGNED_LPARID";
	
	/**
	 * Needs a live command manager: besides reading the response table, it issues one assignment
	 * query per assigned GUID, so building this object costs N+1 commands in all for N assigned
	 * GUIDs.
	 */
	protected FspHCACapInfo(Hashtable resp,FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex) throws PIHscServerException
	{
		//get hca bandwidth flags
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cmdMgr.getSysName());
		RObject cecObj = cecMgr.getObject();
		
		try{
			// A missing property gives null and falls back to its own default, so the three levels
			// can mix stored and default values.
			UnsignedInt16 level_high = (UnsignedInt16)cecObj.getProperty("hcaBandwidthCapabilityHigh");
			short short_level_high = 0;
			if( null != level_high ) 
			{
				short_level_high = level_high.shortValue();
			} 
			else
			{
				short_level_high = 2500 ;	// default value
			}
			
			UnsignedInt16 level_medium= (UnsignedInt16)cecObj.getProperty("hcaBandwidthCapabilityMedium");
			short short_level_medium = 0;
			if( null != level_medium) 
			{
				short_level_medium = level_medium.shortValue();
			}
			else
			{
				short_level_medium = 1250 ;	// default value
			}
			
			UnsignedInt16 level_low = (UnsignedInt16)cecObj.getProperty("hcaBandwidthCapabilityLow");
			short short_level_low = 0;
			if( null != level_low ) 
			{
				short_level_low = level_low.shortValue();
			} 
			else
			{
				short_level_low = 625 ;	// default value
			}
			// Worked default: 2500 / 10000.0 = 0.25, 1250 gives 0.125 and 625 gives 0.0625 of the
			// maximum QPs.
			hca_level_high = short_level_high / 10000.0;
			hca_level_medium = short_level_medium / 10000.0;
			hca_level_low = short_level_low / 10000.0;
		}
		catch(RException e)
		{
			// If reading a property fails, the three fractions take the default values.
			e.printStackTrace();
			hca_level_high = 2500 / 10000.0;
			hca_level_medium = 1250 / 10000.0;
			hca_level_low = 625 / 10000.0;

		}
		
	 	mMaxNumIntEQs = (UnsignedInt16)resp.get(MAX_NUM_INT_EQS);
	 	mMaxNumNonIntEQs = (UnsignedInt16)resp.get(MAX_NUM_NONINT_EQS);
	 	mMaxNumQPs = (UnsignedInt32)resp.get(MAX_NUM_QPS);
	 	mMaxNumCQs = (UnsignedInt32)resp.get(MAX_NUM_CQS);
	 	mMaxNumHPMRS = (UnsignedInt32)resp.get(MAX_NUM_HPMRS);
	 	mMaxNumMRMWS = (UnsignedInt32)resp.get(MAX_NUM_MRMWS);
		
	 	mAvailNumIntEQs = (UnsignedInt16)resp.get(AVAIL_NUM_INT_EQS);
	 	mAvailNumNonIntEQs = (UnsignedInt16)resp.get(AVAIL_NUM_NONINT_EQS);
	 	mAvailNumQPs = (UnsignedInt32)resp.get(AVAIL_NUM_QPS);
	 	mAvailNumCQs = (UnsignedInt32)resp.get(AVAIL_NUM_CQS);
	 	mAvailNumHPMRS = (UnsignedInt32)resp.get(AVAIL_NUM_HPMRS);
	 	mAvailNumMRMWS = (UnsignedInt32)resp.get(AVAIL_NUM_MRMWS);
	 	
	 	mNumUnAssignedGuids = (UnsignedInt16)resp.get(NUM_UNASSIGN_GUIDS);
	 	mGUIDsOrderScheme = (UnsignedInt8)resp.get(GUID_ORDER_SCHEME);
        // The array is sized from the reported count, but the loop walks the length of the
        // returned list, so the two are expected to agree.
        if(mNumUnAssignedGuids.intValue()>0)
        {
        	mUnAssignedGUIDList = new UnsignedInt64[mNumUnAssignedGuids.intValue()];
	 		Object[] parms = (Object[]) resp.get(HCA_UNASSIGNMENT_LIST);
	 		for (int idx = 0; idx < parms.length; idx++)
	 		{
	 			Hashtable hash = (Hashtable) parms[idx];
	 			mUnAssignedGUIDList[idx] = (UnsignedInt64) hash.get(UNASSIGNED_GUID);
	 		}
        }
        mNumAssignedGuids = (UnsignedInt16)resp.get(NUM_ASSIGN_GUIDS);
        if(mNumAssignedGuids.intValue()>0)
        {
        	mAssignedGUIDList = new UnsignedInt64[mNumAssignedGuids.intValue()];
        	mAssignedLPARIDList = new UnsignedInt16[mNumAssignedGuids.intValue()];
         	mResourceCapList = new UnsignedInt8[mNumAssignedGuids.intValue()];
	 		Object[] parms = (Object[]) resp.get(HCA_ASSIGNMENT_LIST);
	 		for (int idx = 0; idx < parms.length; idx++)
	 		{
	 			Hashtable hash = (Hashtable) parms[idx];
	 			mAssignedGUIDList[idx] = (UnsignedInt64) hash.get(ASSIGNED_GUID);
	 			mAssignedLPARIDList[idx]= (UnsignedInt16) hash.get(ASSIGNED_LPARID);
	 			
	 			// A separate command per assigned partition fetches how many QPs that partition
	 			// actually holds on this adapter.
	 			FspHCAAssignInfo fhai = FspHCACmds.getInstance().getHCAAssignInfo(cmdMgr, drcIndex,
	 				mAssignedLPARIDList[idx]);

				double num_qps = fhai.getNumOfQPs().doubleValue();
				double max_num_qps = this.getMaxNumOfQPs().doubleValue();
				byte level = 0;

				// The dedicated level is the full maximum, so an assignment holding every QP is
				// matched first.
				double num_qps_ded = max_num_qps * 1.0;

				HMCLogger.log( "Values used during activation");
				HMCLogger.log( "hca_level_high " + hca_level_high + "\n" +
					"hca_level_medium" + hca_level_medium + "\n" +
					"hca_level_low" + hca_level_low);

				double num_qps_hig = max_num_qps * hca_level_high;
				double num_qps_med = max_num_qps * hca_level_medium;
				double num_qps_low = max_num_qps * hca_level_low;

				// match the assigned QPs (within one) to a capability level
				if ((num_qps_ded >= (num_qps - 1)) && (num_qps_ded <= (num_qps + 1)))
					{ level = 4; }
				else if ((num_qps_hig >= (num_qps - 1)) && (num_qps_hig <= (num_qps + 1)))
					{ level = 3; }
				else if ((num_qps_med >= (num_qps - 1)) && (num_qps_med <= (num_qps + 1)))
					{ level = 2; }
				else if ((num_qps_low >= (num_qps - 1)) && (num_qps_low <= (num_qps + 1)))
					{ level = 1; }				

				DBG("num_qps = " + num_qps + " max_num_qps = " + max_num_qps + " level = " + level);

				// When no band matches, level remains 0, is still stored, and only a debug warning
				// is logged.
				mResourceCapList[idx] = new UnsignedInt8((short)level);
				if (level <= 0)
					DBG("WARNING: level==0, PHYP problem?");
	 		}
        }
	}

	public UnsignedInt16 getMaxNumOfIntEQs(){
		return mMaxNumIntEQs;
	}

	public UnsignedInt16 getMaxNumOfNonIntEQs(){
		return mMaxNumNonIntEQs;
	}

	public UnsignedInt32 getMaxNumOfQPs(){
		return mMaxNumQPs;
	}

	public UnsignedInt32 getMaxNumOfCQs(){
		return mMaxNumCQs;
	}

	public UnsignedInt32 getMaxNumOfHPMRS(){
		return mMaxNumHPMRS;
	}

	public UnsignedInt32 getMaxNumOfMRMWS(){
		return mMaxNumMRMWS;
	}

	public UnsignedInt16 getAvailNumOfIntEQs(){
		return mAvailNumIntEQs;
	}

	public UnsignedInt16 getAvailNumOfNonIntEQs(){
		return mAvailNumNonIntEQs;
	}

	public UnsignedInt32 getAvailNumOfQPs(){
		return mAvailNumQPs;
	}

	public UnsignedInt32 getAvailNumOfCQs(){
		return mAvailNumCQs;
	}

	public UnsignedInt32 getAvailNumOfHPMRS(){
		return mAvailNumHPMRS;
	}

	public UnsignedInt32 getAvailNumOfMRMWS(){
		return mAvailNumMRMWS;
	}

	public UnsignedInt8 getGUIDOrderScheme(){
		return mGUIDsOrderScheme;
	}

	public UnsignedInt16 getNumUnAssignedGUIDs(){
		return mNumUnAssignedGuids;
	}

	/**
	 * The index must be below the unassigned count; the list is null when that count is 0.
	 */
	public UnsignedInt64 getUnAssignedGUID(int index){
		return mUnAssignedGUIDList[index];
	} 

	public UnsignedInt64[] getUnAssignedGUIDList(){
		return mUnAssignedGUIDList;
	}

	public UnsignedInt16 getNumAssignedGUIDs(){
		return mNumAssignedGuids;
	}

	/**
	 * The index must be below the assigned count, and the same index selects the matching entries
	 * from getAssignedLPARID and getResourceCap.
	 */
	public UnsignedInt64 getAssignedGUID(int index){
		return mAssignedGUIDList[index];
	} 

	public UnsignedInt64[] getAssignedGUIDList(){
		return mAssignedGUIDList;
	}

	public UnsignedInt16 getAssignedLPARID(int index){
		return mAssignedLPARIDList[index];
	}

	public UnsignedInt16[] getAssignedLPARIDList(){
		return mAssignedLPARIDList;
	}

	public UnsignedInt8 getResourceCap(int index){
		return mResourceCapList[index];
	}

	public UnsignedInt8[] getResourceCapList(){
		return mResourceCapList;
	}

	
	/**
	 * Matches by comparing string forms, so equal values held in different objects still match;
	 * the assigned list is searched before the unassigned list, and a null list is skipped.
	 */
	public boolean isValidGUID(UnsignedInt64 guid)
	{
		System.out.println("->> isValidGUID " + guid);
		if( mAssignedGUIDList!=null )
		{
			for(int i=0;i<mAssignedGUIDList.length;i++)
			{
				if( mAssignedGUIDList[i].toString().equals(guid.toString()) )
				{
					System.out.println("Is in Assg list");
					return true;
				}
			}
		}

		if( mUnAssignedGUIDList!=null )
		{
			for(int i=0;i<mUnAssignedGUIDList.length;i++)
			{
				if( mUnAssignedGUIDList[i].toString().equals(guid.toString()) )
				{
					System.out.println("Is in unAssg list");
					return true;
				}
			}
		}
		System.out.println("<<- isValidGUID? FALSE!");
		return false;
	}

	/**
	 * Prefixes every message with a fixed tag so the level-matching trace can be found in the
	 * shared log.
	 */
	private static void DBG (String msg) {
		HMCLogger.log("HCA_DBG: " + msg);
	}

}
