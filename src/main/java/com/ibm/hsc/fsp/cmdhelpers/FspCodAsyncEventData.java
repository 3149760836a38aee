package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.PIParseResponse;

import java.io.IOException;
import java.util.BitSet;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Decoded COD asynchronous state change event. It holds a bit mask of event types, whose bit
 * positions are the *_EVT_BIT constants, and a list of messages with their parameters.
 */
public class FspCodAsyncEventData 
{
	
	// Data variables
	private BitSet mEventMask;
	private UnsignedInt8 mMsgListLength;
	private CodAsyncMsg[] mMsgList;
	
    // Class Constants
	private static final String COD_ASYNC_STATE_CHANGE =
		"COD_ASYNC_STATE_CHANGE";
	
	private static final String COD_ASYNC_STATE_CHANGE_V2 =
		"COD_ASYNC_STATE_CHANGE_V2";
	
	/**
	 * Constants returned by Phyp API
	 */
	private static final String COD_EVT_MASK =
		"COD_EVT_MASK";
	
	private static final String MSG_LIST_LENGTH =
		"MSG_LIST_LENGTH";
	
	private static final String COD_MSG_LIST =
		"COD_MSG_LIST";
	
	private static final String MSG_DESTINATION =
		"MSG_DESTINATION";
	
	private static final String MSG_ID =
		"MSG_ID";
	
	private static final String MSG_PARM_LIST_LENGTH =
		"MSG_PARM_LIST_LENGTH";
	
	private static final String PARM_LIST =
		"PARM_LIST";
	
	private static final String MSG_PARM =
		"MSG_PARM";
	
    // Public Contants
	
	/* defines for the bitmapped word of COD event codes */
	public static final int COD_KEY_PROCESSING_SUCCESS_EVT_BIT     = 0;		/* COD Key processing */
	public static final int COD_KEY_PROCESSING_FAILURE_EVT_BIT     = 1;		/*  Asyncronous event */
	public static final int COD_DISPLAY_MSG_EVT_BIT                = 2;		/* Display message bits */
	public static final int COD_ONOFF_PROC_STATE_CHANGE_EVT_BIT    = 3;		
	public static final int COD_ONOFF_MEM_STATE_CHANGE_EVT_BIT     = 4;
	public static final int COD_METERED_PROC_STATE_CHANGE_EVT_BIT  = 5;
	public static final int COD_UTILITY_PROC_STATE_CHANGE_EVT_BIT  = 6;
	public static final int COD_TRIAL_PROC_STATE_CHANGE_EVT_BIT    = 7;
	public static final int COD_TRIAL_MEM_STATE_CHANGE_EVT_BIT     = 8;
	public static final int COD_STATE_CHANGE_EVT_BIT	           = 9;
	public static final int COD_CAPABILITIES_CHANGE_EVT_BIT		   = 10;

	public static final int FOD_KEY_PROCESSING_SUCCESS_EVT_BIT     = 12;  	/* FOD Key processing */
	public static final int FOD_KEY_PROCESSING_FAILURE_EVT_BIT     = 13;  	/*  Asyncronous event */
	public static final int NODE_CCM_COMPLETE_EVT_BIT			   = 14;

	/**
	 * toString() Method for the class
	 */
	public String toString() 
	{
		String eventMaskStr = "eventMask = ";
		String msgListLengthStr = "msgListLength = ";
		String msgListStr = "msgList = ";
		
	    if(mEventMask != null)
	    {            
	    	eventMaskStr += mEventMask.toString();
	    }	    
	    if(mMsgListLength != null)
	    {            
	    	msgListLengthStr += mMsgListLength.toString();
	    }        
	    if(mMsgList != null) 
	    {
	    	// The loop is bounded by mMsgListLength, not by the array length, so the count and the
	    	// array must always be set together.
	    	for (int i = 0;i < mMsgListLength.intValue(); i++) 
	    	{
	    		msgListStr += mMsgList[i].toString() + 	" ";
	    	}
	    }        
	    return eventMaskStr + "; " + 
	           msgListLengthStr + "; " + msgListStr;	           
	}

	
	/**
     * Method: getCodAsyncEventData 
     * 
     * Purpose:  Read the parsed COD asynchronous state change data
     *           (V1 layout for version 1, V2 layout otherwise) and
     *           store the event mask and the list of COD messages
     *           with their parameters.
     */
	public FspCodAsyncEventData getCodAsyncEventData(
			PIParseResponse response, int version)
	throws IOException {
		
		Hashtable data;
		
		// Any version other than 1 is read with the V2 layout.
		if( version == 1) {
			
			data = response.getParsedData(
	    			COD_ASYNC_STATE_CHANGE);
		} else {
			
			data = response.getParsedData(
	    			COD_ASYNC_STATE_CHANGE_V2);
		}
		
		byte[] maskBytes = (byte[]) data.get(COD_EVT_MASK);
		
		mEventMask = ByteUtilities.byteArrayToBitSet(maskBytes);
		
		mMsgListLength = (UnsignedInt8)
				data.get(MSG_LIST_LENGTH);
		
		// The array is sized from MSG_LIST_LENGTH. COD_MSG_LIST must hold at least that many
		// entries, or the loop below throws ArrayIndexOutOfBoundsException.
		mMsgList = new CodAsyncMsg[mMsgListLength.intValue()];
		
		// 
		// Populate the MsgList data that is returned from the 
		// call.
		//
		Object[] msgList = 
			(Object[]) data.get(COD_MSG_LIST);
		
		for (int i = 0;i < mMsgListLength.intValue(); i++) 
		{
			CodAsyncMsg codAsyncMsg = new CodAsyncMsg();
			
			Hashtable ht = (Hashtable) msgList[i];
			
			codAsyncMsg.mDestination = (UnsignedInt16)
					ht.get(MSG_DESTINATION);
			
			codAsyncMsg.mMsgId = (UnsignedInt16)  
					ht.get(MSG_ID);
			
			codAsyncMsg.mParmListLength = (UnsignedInt8)  
					ht.get(MSG_PARM_LIST_LENGTH);
			
			//
			// Populate each element of the MsgList parmList
			//				
			codAsyncMsg.mParmList = new UnsignedInt32[
					codAsyncMsg.mParmListLength.intValue()];
			
			Object[] parms = (Object[]) 
					ht.get(PARM_LIST);
		
			for (int idx = 0; idx < parms.length;idx++) 
			{
				Hashtable hash = 
					(Hashtable) parms[idx];
				
				// Two different types are returned here
				// depending on the version of the data.
				// (UnsignedInt16) for V1 and (UnsignedInt32)
				// for V2
				if( version == 1) {
				
					// V1 parameters are 16 bits wide and are widened here, so callers always
					// receive UnsignedInt32 whatever the version.
					codAsyncMsg.mParmList[idx] = 
						new UnsignedInt32(((UnsignedInt16)
								hash.get(MSG_PARM)).longValue());
				} else {
					
					codAsyncMsg.mParmList[idx] = 
						(UnsignedInt32) hash.get(MSG_PARM);
				}
			}			
			
			mMsgList[i] = codAsyncMsg;
		}
		
		return this;
	}	

	public BitSet getEventMask() {
	
		return mEventMask;
	}

	public UnsignedInt8 getMsgListLength() {
	
		return mMsgListLength;
	}

	public CodAsyncMsg[] getMsgList() {
		
		return mMsgList;
	}
}
