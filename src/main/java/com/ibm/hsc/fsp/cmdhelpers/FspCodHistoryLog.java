/*
 * Reads the whole CoD history log from the hypervisor page by page and stores each entry's fields
 * in parallel arrays indexed by entry position. getCodHistoryLogCmd calls doPhypCommand with an
 * offset token until no entries remain. It collects the entry Hashtables into one array sized from
 * the first page and starts over if the log ID changes between pages. It then passes the entries,
 * with FORMAT and LOG_WRAPPED from the last reply, to the constructor. Version 1 selects
 * GET_COD_HISTORY_LOG with 16-bit parameters, and any other version selects GET_COD_HISTORY_LOG_V2
 * with 32-bit ones.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCodHistoryLog 
{

	// Data variables
	private UnsignedInt8 	  mFormat = null;
	private UnsignedInt8 	  mLogWrappedVal = null;
	private UnsignedInt16 	  mEntryCount = null;
	
	/**
	 * When the log has entries, every array has mEntryCount elements, and index i in each array
	 * describes the same entry.
	 */
	private UnsignedInt16[]   mCodMsgIds = null;
	private UnsignedInt8[]    mCodTypes =  null;
	private UnsignedInt8[] 	  mCodResourceTypes = null;
	private UnsignedInt32[]   mMsgParm1s = null;
	private UnsignedInt32[]   mMsgParm2s = null;
	private UnsignedInt16[]   mTimestampYears = null;
	private UnsignedInt8[]    mTimestampMonths = null;
	private UnsignedInt8[]    mTimestampDays = null;
	private UnsignedInt8[]    mTimestampHours = null;
	private UnsignedInt8[]    mTimestampMinutes = null;
	private UnsignedInt8[]    mTimestampSeconds = null;
	
    // Class Constants
    private static final String COD_MSG_ID =   
    		"COD_MSG_ID";  
    
    private static final String COD_TYPE = 
    		"COD_TYPE";  
    
    private static final String COD_RESOURCE_TYPE = 
    		"COD_RESOURCE_TYPE";  
    
    private static final String PARM1 = 
    		"PARM1";  
    
    private static final String PARM2 = 
    		"PARM2";  
    
    private static final String TIMESTAMP_YEAR =	 
    		"TIMESTAMP_YEAR"; 
    
    private static final String TIMESTAMP_MONTH =	 
    		"TIMESTAMP_MONTH"; 
    
    private static final String TIMESTAMP_DAY =	 
    		"TIMESTAMP_DAY"; 
    
    private static final String TIMESTAMP_HOUR =	 
    		"TIMESTAMP_HOUR"; 
    
    private static final String TIMESTAMP_MINUTE =	 
    		"TIMESTAMP_MINUTE"; 
    
    private static final String TIMESTAMP_SECOND =	 
    		"TIMESTAMP_SECOND"; 
    
    // Phyp Command Constants
    private static final String GET_COD_HISTORY_LOG =
    	"GET_COD_HISTORY_LOG";
    
    private static final String GET_COD_HISTORY_LOG_V2 =
        	"GET_COD_HISTORY_LOG_V2";
    
    private static final String FORMAT =
    	"FORMAT";
    
    private static final String LOG_WRAPPED =
    	"LOG_WRAPPED";

    private static final String NUM_ENTRIES_THIS_REQ =
    	"NUM_ENTRIES_THIS_REQ";    

    private static final String NUM_ENTRIES_LEFT =
    	"NUM_ENTRIES_LEFT";
    
    private static final String OFFSET_TOKEN =
    	"OFFSET_TOKEN";    

    private static final String HIST_LOG_ID =
    	"HIST_LOG_ID";

    private static final String LOG_ENTRY_LIST =
    	"LOG_ENTRY_LIST";

    
    //=================================================================
    // Constructor
    //=================================================================	
    
    public FspCodHistoryLog() 
    {     
      // Do nothing
    }
    
    //=================================================================
	public FspCodHistoryLog(UnsignedInt8 	format,
	        		 		UnsignedInt8 	logWrappedVal,
	        		 		Object[]        logEntries,
	        		 		int				version) 
    {     
    	mFormat = format;
    	mLogWrappedVal = logWrappedVal;
    	
    	int logSize = logEntries.length;
    	
		// The count is the number of entries actually passed in, not a count reported by the
		// hypervisor.
		mEntryCount = new UnsignedInt16((short)logSize);
		
		if(logSize != 0) 
		{
			mCodMsgIds = new UnsignedInt16[logSize];
			mCodTypes = new UnsignedInt8[logSize];
			mCodResourceTypes = new UnsignedInt8[logSize];
			mMsgParm1s = new UnsignedInt32[logSize];
			mMsgParm2s = new UnsignedInt32[logSize];
			mTimestampYears = new UnsignedInt16[logSize];
			mTimestampMonths = new UnsignedInt8[logSize];
			mTimestampDays = new UnsignedInt8[logSize];
			mTimestampHours = new UnsignedInt8[logSize];
			mTimestampMinutes = new UnsignedInt8[logSize];
			mTimestampSeconds = new UnsignedInt8[logSize];
		} 
		else 
		{
			// With no entries, the timestamp getters return one-element arrays of zeros, while the
			// message ID, type, resource type and parameter arrays stay null.
			mTimestampYears = 
				new UnsignedInt16[]{new UnsignedInt16(0)};
			
			mTimestampMonths =
				new UnsignedInt8[]{new UnsignedInt8((short)0)};
			
			mTimestampDays =
				new UnsignedInt8[]{new UnsignedInt8((short)0)};
			
			mTimestampHours =
				new UnsignedInt8[]{new UnsignedInt8((short)0)};
			
			mTimestampMinutes =
				new UnsignedInt8[]{new UnsignedInt8((short)0)};
			
			mTimestampSeconds =
				new UnsignedInt8[]{new UnsignedInt8((short)0)};
		}

		// Each element must be a Hashtable with every key read below; a missing key leaves a null
		// in that array slot.
		for (int i = 0; i < logSize; i++) 
		{
			
			Hashtable ht = (Hashtable) logEntries[i];
			
			mCodMsgIds[i] = (UnsignedInt16)
					ht.get(COD_MSG_ID);
			
			mCodTypes[i] = (UnsignedInt8) 
					ht.get(COD_TYPE);
			
			mCodResourceTypes[i] = 
					(UnsignedInt8) ht.get(COD_RESOURCE_TYPE);
			
			// Version 1 entries carry 16-bit parameters, which are widened so both versions expose
			// UnsignedInt32 arrays.
			if( version == 1){
				
				mMsgParm1s[i] = new UnsignedInt32((
						(UnsignedInt16) ht.get(PARM1)).longValue());
				
				mMsgParm2s[i] =	new UnsignedInt32(((
						(UnsignedInt16) ht.get(PARM2))).longValue());
				
			} else {
				
				mMsgParm1s[i] =	(UnsignedInt32) ht.get(PARM1);
				
				mMsgParm2s[i] = (UnsignedInt32) ht.get(PARM2);
			}
			
			mTimestampYears[i] = (UnsignedInt16)
					ht.get(TIMESTAMP_YEAR);
			
			mTimestampMonths[i] = (UnsignedInt8)
					ht.get(TIMESTAMP_MONTH);
			
			mTimestampDays[i] = (UnsignedInt8)
					ht.get(TIMESTAMP_DAY);
			
			mTimestampHours[i] = (UnsignedInt8)
					ht.get(TIMESTAMP_HOUR);
			
			mTimestampMinutes[i] = (UnsignedInt8)
					ht.get(TIMESTAMP_MINUTE);
			
			mTimestampSeconds[i] = (UnsignedInt8)
					ht.get(TIMESTAMP_SECOND);
		}
    }
    
    //=================================================================
	FspCodHistoryLog getCodHistoryLogCmd(
    		FSPCmdMgr   cmdMgr,
			int			version)
    throws PIHscCmdMgrException 
    {

		Hashtable response       = null;
		// The offset token starts at zero to request a new read. The entries-left count starts at
		// 1 only so the loop runs at least once.
		UnsignedInt16 offsetToken  = new UnsignedInt16(0);
		UnsignedInt16 numEntriesLeft = new UnsignedInt16(1);
		UnsignedInt64 prevHistLogId  = null;
		UnsignedInt64 currHistLogId  = null;
		
		Object[]      logEntries = new Object[0];
		int       	  logEntriesIndex = 0;
		int			  totalLogEntries = 0;

		String[]    parms = new String[1];

		//
		// ---- Loop until all the Cod Log Data is read
		//
		while(numEntriesLeft.intValue() > 0) 
		{
		    // Make the command with the offset Token
			parms[0] = offsetToken.toString();
		    
			// The version chooses the command, and the constructor must later receive the same
			// version so it casts PARM1 and PARM2 to the matching type.
			if( version == 1) {
				
		    	response = cmdMgr.doPhypCommand(
		    			GET_COD_HISTORY_LOG,
		    			parms);
			}
			else {
				
		    	response = cmdMgr.doPhypCommand(
		    			GET_COD_HISTORY_LOG_V2,
		    			parms);				
			}
			 
			
			UnsignedInt16 numEntriesThisReq = (UnsignedInt16)
					response.get(NUM_ENTRIES_THIS_REQ);
			
			// An empty page ends reading at once, keeping whatever entries were already copied.
			if(numEntriesThisReq.intValue() == 0) break;
			
			numEntriesLeft = (UnsignedInt16) 
					response.get(NUM_ENTRIES_LEFT);
			
			currHistLogId = (UnsignedInt64)
					response.get(HIST_LOG_ID);
			
			// If the offset token is zero this is a new log.
			// In this case initialize the array to the 
			// total number of entries related to that token
			if(offsetToken.intValue() == 0) 
			{			
			    // The first page fixes the array size. For example, 10 entries now and 25 left
			    // allocates 35 slots, and later pages fill them in order.
			    totalLogEntries = numEntriesThisReq.intValue() +
			    		              numEntriesLeft.intValue();
				
			    logEntries = new Object[totalLogEntries];
			    logEntriesIndex = 0;
			} 
			else if(currHistLogId.longValue() != prevHistLogId.longValue()) 
			{
			    // The log changed between pages, so the collected entries are dropped and reading
			    // restarts from offset zero. Setting the left count to 1 keeps the loop running
			    // for that restart.
			    offsetToken    = new UnsignedInt16(0);		            
                numEntriesLeft = new UnsignedInt16(1);
			    continue;
			}		
			
			// Setup the next offset for the next read			
			offsetToken = (UnsignedInt16)
					response.get(OFFSET_TOKEN);
			
			// The log ID is saved only after a page is accepted, so every later page with a
			// nonzero token has an ID to compare against.
			prevHistLogId = currHistLogId;
			
			// Store all the log data for this Read
			Object[] entries = (Object[])
					response.get(LOG_ENTRY_LIST);
			
			for (int i = 0; i < numEntriesThisReq.intValue(); i++) 
			{
			    // Pages after the first must not together return more entries than the first page
			    // reported as left, or this copy runs past the array.
			    logEntries[logEntriesIndex + i] = entries[i];
			}

			logEntriesIndex += numEntriesThisReq.intValue();			
		}
		
		// FORMAT and LOG_WRAPPED come from the last reply read, which is the empty page when the
		// loop ended by break.
		FspCodHistoryLog codHistoryLog = new FspCodHistoryLog( 
							(UnsignedInt8)
							response.get(FORMAT),
							(UnsignedInt8)
							response.get(LOG_WRAPPED),
							logEntries,
							version);

		
       
		return codHistoryLog;
    }     


	public UnsignedInt8 getLogWrappedVal() {
		return mLogWrappedVal;
	}


	/**
	 * Zero for an empty log, even though the timestamp arrays then have one element each.
	 */
	public UnsignedInt16 getEntryCount() {
		return mEntryCount;
	}


	/**
	 * Null when the log was empty; the type, resource type and parameter getters behave the same.
	 */
	public UnsignedInt16[] getCodMsgIds() {
		return mCodMsgIds;
	}


	public UnsignedInt8[] getCodTypes() {
		return mCodTypes;
	}


	public UnsignedInt8[] getCodResourceTypes() {
		return mCodResourceTypes;
	}


	public UnsignedInt32[] getMsgParm1s() {
		return mMsgParm1s;
	}


	public UnsignedInt32[] getMsgParm2s() {
		return mMsgParm2s;
	}


	/**
	 * Holds one zero element when the log was empty, so callers must check getEntryCount rather
	 * than the array length.
	 */
	public UnsignedInt16[] getTimestampYears() {
		return mTimestampYears;
	}


	public UnsignedInt8[] getTimestampMonths() {
		return mTimestampMonths;
	}


	public UnsignedInt8[] getTimestampDays() {
		return mTimestampDays;
	}


	public UnsignedInt8[] getTimestampHours() {
		return mTimestampHours;
	}


	public UnsignedInt8[] getTimestampMinutes() {
		return mTimestampMinutes;
	}


	public UnsignedInt8[] getTimestampSeconds() {
		return mTimestampSeconds;
	}

}
