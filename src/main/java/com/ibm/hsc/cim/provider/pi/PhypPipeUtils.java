package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.PIBuildCommandPacket;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * 
 * A class for dealing with phyp pipes; the common parts of the
 * LPAR_HYP_Pipe calls are placed here.
 *
 */
public class PhypPipeUtils {

    /**
     * The message length defines hardcoded into the command creation
     */
    private static final int RESERVED_LENGTH = 10;
    /**
     * Each length is passed as the message-length field of the matching request packet.
     */
    private static final int RESERVED2_LENGTH = 34;
    private static final int VARY_ONOFF_LENGTH = 26;
    private static final int VRM_CONFIG_INFO_LENGTH = 19;
    private static final int RESET_VRM_WATERMARK_LENGTH = 4;

    /**
     * Offset added to the partition id when addressing the pipe.
     */
    private static final int PARTITION_OFFSET = 0x01000000;
      
    private static final String LPAR_HYP_PIPE_RESP_ASYNC = 
            "LPAR_HYP_PIPE_RESP_ASYNC";
    
    private static final String LPAR_HYP_PIPE_REQ_EXCH_CAPS = 
            "LPAR_HYP_PIPE_REQ_EXCH_CAPS";

    private static final String LPAR_HYP_PIPE_RESP_ASYNC_EXCH_CAPS = 
            "LPAR_HYP_PIPE_RESP_ASYNC_EXCH_CAPS";

    private static final String LPAR_HYP_PIPE_REQUEST = 
            "LPAR_HYP_PIPE_REQUEST";

    private static final String LPAR_HYPER_PIPE_RESP_ASYNC =
    		"LPAR_HYPER_PIPE_RESP_ASYNC";

    private static final String LPAR_HYP_PIPE_VARYON_OFF = 
            "LPAR_HYP_PIPE_VARYON_OFF";
    
    private static final String LPAR_HYP_PIPE_GETVRM_OPTIMAL = 
            "LPAR_HYP_PIPE_GETVRM_OPTIMAL";
    
    private static final String LPAR_HYP_PIPE_VARYON_OFF_ASYNC =
            "LPAR_HYP_PIPE_VARYON_OFF_ASYNC";
    
    private static final String LPAR_HYP_PIPE_GETVRM_OPTIMAL_ASYNC = 
            "LPAR_HYP_PIPE_GETVRM_OPTIMAL_ASYNC";

    /**
     * Codes are numbered within their class, so code 1 means exchange capability under class 0 and
     * vary on/off under class 1.
     */
    private static final int CLASS_SESSION_MANAGEMENT = 0;
    private static final int CODE_EXCHANGE_CAPABILITY = 1;
    private static final int CLASS_VRM = 1;
    private static final int CODE_VARYON_OFF = 1;
    private static final int CODE_GETVRM_OPTIMAL = 2;

    /**
     * Every request built here passes RESPONSE_REQUIRED, so each call waits for the asynchronous
     * reply of its request.
     */
    private static final int RESPONSE_REQUIRED = 0x80;    
    private static final int RESPONSE_NOT_REQUIRED = 0x00;

    /**
     * Sent as the last field of the optimal-VRM request when the caller asks for the watermark to
     * be reset. Otherwise 0 is sent.
     */
    private static final int RESET_WATERMARK = 0x80;

    private static final int RC_SUCCESS = 0x00;

    /**
     * Eight capability bytes that are handed to getPhypPipeExchangeCapabilities before every
     * partition capability exchange.
     */
    private static final UnsignedInt8[] HMCCAPS = { 
      new UnsignedInt8((short) 0x80),
      new UnsignedInt8((short) 0x00), 
      new UnsignedInt8((short) 0x00), 
      new UnsignedInt8((short) 0x00),
      new UnsignedInt8((short) 0x00), 
      new UnsignedInt8((short) 0x00), 
      new UnsignedInt8((short) 0x00),
      new UnsignedInt8((short) 0x00) 
    };

    private static final UnsignedInt16 EXCHANGE_CAPS_EVENT_ID = 
            new UnsignedInt16(0x0401);

    private static final UnsignedInt16 CAN_VARY_OFF_EVENT_ID = 
            new UnsignedInt16(0x0411);
    private static final UnsignedInt16 VARY_OFF_EVENT_ID = 
            new UnsignedInt16(0x0412);
    private static final UnsignedInt16 VARY_ON_EVENT_ID = 
            new UnsignedInt16(0x0413);
    
    /**
     * Supplies the CEC name that each PIIOConHandler uses to match responses.
     */
    private OmCecMgr mCecMgr;

    /**
     * constructor that stores the host system
     * 
     * @param cecMgr the host system
     */
    public PhypPipeUtils(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /**
     * Gets the optimal VRM configuration of a partition
     * 
     * @param partId
     * the partition id to query
     * @param waterMark whether the watermark is reset
     * @return Hashtable holds the returned data
	 * @throws PIHscServerException
     */
    public Hashtable getVRMOptimalConfig(int partId, boolean waterMark, ProviderCIMOMHandle handle, 
    		                               FspCmdHelper cmdHelper) 
      throws PIHscServerException {
        // Besides the exchange-capabilities result, the caller gets only the table of the
        // optimal-VRM reply. That earlier result is overwritten.
        int[] reqIdArray = null;
        byte[] message = null;
        int reqId = -1;
        Vector cmdVector = new Vector();
        Vector reqIDs = new Vector();
        Vector partIDs = new Vector();
        // The event id given to the connection handler differs from the 0x0001 used by
        // exchangeCapabilities.
        UnsignedInt16 eventID = new UnsignedInt16(0x0401);
        String partName = null;
        PIIOConHandler conHandler = null;
        Hashtable data = null;
        //Array containing the IDs that were not being processed.
        int[] notProcessedIDs = null;
              
        int wm = 0;
        
        // first we need to get the important exchange capabilities
        // for this partition
        try
		{
			// Capabilities are exchanged with the partition before the VRM request. Any failure
			// there ends this call with a PIHscServerException.
			data = exchangeCapabilities(partId, handle, cmdHelper);
		} catch (Throwable t)
		{			
			HMCLogger.log("getVRM exception!");            
			t.printStackTrace();

			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				// A non-server exception is wrapped under the generic message id "3415", with the
				// original kept as the cause.
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}

        HMCLogger.log("data: " + data);

        //This array contais for all the messages
        //that have to be send down at the same time.

        //At this time is only going to contain 1 since it's only going to talk with a partition.

        HMCLogger.log("Calling the command Manager sending the group command down");

        UnsignedInt64 capability = PIHscProviderConstants.IO_CONC_CAP_VALUE;

        if (waterMark)
        {
        	wm = RESET_WATERMARK;
        } else
        {
        	wm = 0;
        }

        int len = 0;
        String cecName = mCecMgr.getCecName();
        // The same id goes into the packet and into reqIdArray, which is how the reply is matched
        // back to this request.
        reqId = cmdHelper.generateCommandId();
        try
		{
			// The field order must follow the packet layout: target, length, class, code, response
			// flag, request id, major, watermark. The target is partId plus PARTITION_OFFSET, for
			// example partition 5 becomes 0x01000005 (16777221).
			message = PIBuildCommandPacket.buildCommand(
					LPAR_HYP_PIPE_GETVRM_OPTIMAL,
	            new String[]
	            {
	                Integer.toString(partId + PARTITION_OFFSET),
	                Integer.toString(VRM_CONFIG_INFO_LENGTH),
	                Integer.toString(CLASS_VRM), //class
	                Integer.toString(CODE_GETVRM_OPTIMAL), //code
	                Integer.toString(RESPONSE_REQUIRED), //response
	                new Integer(reqId).toString(),
	                new Integer(1).toString(), //major
	                new Integer(wm).toString()
	            });

		}
		catch (Throwable t)
		{
			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}

        cmdVector.addElement(message);

		//Getting the partitionID into the partIDs Vector
		HMCLogger.log("The partition ID is :" + partId);
        partIDs.addElement(new Integer(partId));
        //Setting the request id
        HMCLogger.log("The request id is:" + reqId);
        reqIDs.addElement(new Integer(reqId));
        reqIdArray = new int[reqIDs.size()];
        HMCLogger.log("The request id Vector size is : " + reqIDs.size()); 
        //Getting into the int[] the values from the request Vector
		for (int i = 0; i < reqIDs.size(); i++)
		{
			reqIdArray[i] = ((Integer) reqIDs.elementAt(i)).intValue(); // Setting the int[] reqIdArray with the ID
			HMCLogger.log("The request ID added to the array is :" + reqIdArray[i]);
		}

        HMCLogger.log("Creating an instance of the PIIOConHandler class");
        
        conHandler = new PIIOConHandler(reqIDs, partIDs, cecName, eventID, handle);
		
		// 180000 ms is three minutes.
		int timeOut = 180000; //three minute timeout

		try
		{
			// A command-manager failure is only logged. Processing continues, and processLparTable
			// gets whatever notProcessedIDs holds, which may still be null.
			notProcessedIDs = cmdHelper.doGroupCommand(cmdVector,
					LPAR_HYP_PIPE_REQUEST,
					LPAR_HYP_PIPE_GETVRM_OPTIMAL_ASYNC, reqIdArray, conHandler,
					timeOut);
			
			HMCLogger.log("The group command finished");
		} catch (PIHscCmdMgrException t)
		{
			HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
			t.printStackTrace();
		}

        HMCLogger.log("processing the tables...");
        try
		{
			data = conHandler.processLparTable(notProcessedIDs);
			HMCLogger.log("The data Hashtable after processTable is :" + data);

			// A missing RETURN_CODE makes getReturnCode return null, and the NullPointerException
			// from intValue is wrapped as "3415". A present non-zero code is reported as "A46F".
			int rc = getReturnCode(data).intValue();
			if ( rc != RC_SUCCESS)
			{
				throw new PIHscServerException( "A46F", null);
			}

        return data;
       } catch (Throwable t)
		{
			// something went wrong
			t.printStackTrace();
			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}
    }
    
    /**
     * varies a partition's memory on or off based off the inputs
     * 
     * @param partId
     * the partition id
     * @param timeOut time out in seconds
     * @param memAmount The amount of memory to vary on or off.
	 * @param weight The memory weight
	 * @throws PIHscServerException
     */
    public Hashtable varyOnOffEntitledMemory(int partId, int timeOut, int memAmount, int weight, ProviderCIMOMHandle handle, FspCmdHelper cmdHelper) 
       throws PIHscServerException {
    	
        int[] reqIdArray = null;
        byte[] message = null;
        int reqId = -1;
        Vector cmdVector = new Vector();
        Vector reqIDs = new Vector();
        Vector partIDs = new Vector();
        UnsignedInt16 eventID = new UnsignedInt16(0x0401);
        String partName = null;
        PIIOConHandler conHandler = null;
        Hashtable data = null;
        //Array containing the IDs that were not being processed.
        int[] notProcessedIDs = null;
              
        // first we need to get the important exchange capabilities
        // for this partition
        try
		{
			data = exchangeCapabilities(partId, handle, cmdHelper);
		} catch (Throwable t)
		{			
			HMCLogger.log("varyOnOff exception!");            
			t.printStackTrace();

			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}

        HMCLogger.log("data: " + data);

        //This array contais for all the messages
        //that have to be send down at the same time.

        //At this time is only going to contain 1 since it's only going to talk with a partition.

        HMCLogger.log("Calling the command Manager sending the group command down");

        UnsignedInt64 capability = PIHscProviderConstants.IO_CONC_CAP_VALUE;

        int len = 0;
        String cecName = mCecMgr.getCecName();
        reqId = cmdHelper.generateCommandId();
        try
		{
			message = PIBuildCommandPacket.buildCommand(LPAR_HYP_PIPE_VARYON_OFF,
	            new String[]
	            {
	                Integer.toString(partId + PARTITION_OFFSET),
	                Integer.toString(VARY_ONOFF_LENGTH),
	                Integer.toString(CLASS_VRM),
	                Integer.toString(CODE_VARYON_OFF),
	                Integer.toString(RESPONSE_REQUIRED), 
	                new Integer(reqId).toString(),
	                new Integer(len + 8).toString(),
	                new UnsignedInt16(timeOut).toString(),
	                new UnsignedInt32(memAmount).toString(),
	                new UnsignedInt16(weight).toString()
	            });

		}
		catch (Throwable t)
		{
			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}

        cmdVector.addElement(message);

		//Getting the partitionID into the partIDs Vector
		HMCLogger.log("The partition ID is :" + partId);
        partIDs.addElement(new Integer(partId));
        //Setting the request id
        HMCLogger.log("The request id is:" + reqId);
        reqIDs.addElement(new Integer(reqId));
        reqIdArray = new int[reqIDs.size()];
        HMCLogger.log("The request id Vector size is : " + reqIDs.size()); 
        //Getting into the int[] the values from the request Vector
		for (int i = 0; i < reqIDs.size(); i++)
		{
			reqIdArray[i] = ((Integer) reqIDs
					.elementAt(i)).intValue(); // Setting the int[]reqIdArray with the ID
			HMCLogger.log("The request ID added to the array is :" + reqIdArray[i]);
		}

        HMCLogger.log("Creating an instance of the PIIOConHandler class");
              
        conHandler = new PIIOConHandler(reqIDs, partIDs, cecName, eventID, handle); 
		
        try
		{
			// Converts the timeout to milliseconds, for example 60 seconds becomes 60000 ms.
			int pipeTimeout = timeOut * 1000;

			notProcessedIDs = cmdHelper.doGroupCommand(cmdVector,
					LPAR_HYP_PIPE_REQUEST,
					LPAR_HYP_PIPE_VARYON_OFF_ASYNC, reqIdArray,
					conHandler, pipeTimeout);
			HMCLogger.log("The group command finished");
		} catch (PIHscCmdMgrException t)
		{
			HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
			t.printStackTrace();
		}

        HMCLogger.log("processing the tables...");
        try
		{
			data = conHandler.processLparTable(notProcessedIDs);
			HMCLogger.log("The data Hashtable after processTable is :" + data);

			int rc = getReturnCode(data).intValue();
			if ( rc != RC_SUCCESS)
			{
				throw new PIHscServerException( "A46F", null);
			}

        return data;
       } catch (Throwable t)
		{
			// something went wrong
			t.printStackTrace();
			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}
    }
    
    /**
     * Performs the HMC capability exchange through getPhypPipeExchangeCapabilities, then a
     * per-partition capability exchange. It returns the reply table, and a non-zero return code
     * fails with "A46F". The other two requests call this first.
     */
    public Hashtable exchangeCapabilities(int partId, ProviderCIMOMHandle handle, 
    		                              FspCmdHelper cmdHelper) throws PIHscServerException {
        int[] reqIdArray = null;
        byte[] message = null;
        int reqId = -1;
        Vector cmdVector = new Vector();
        Vector reqIDs = new Vector();
        Vector partIDs = new Vector();
        UnsignedInt16 eventID = new UnsignedInt16(0x0001);
        UnsignedInt16 inEvents = new UnsignedInt16(0x0001);
        UnsignedInt16 outEvents = new UnsignedInt16(0x0001);
        // 8 is the byte size of the 64-bit capability value sent as the last field.
        UnsignedInt16 capSize = new UnsignedInt16(0x0008);
        String partName = null;
        PIIOConHandler conHandler = null;
        // 900000 ms is fifteen minutes, longer than the three-minute VRM query.
        int timeOut = 900000;
        Hashtable data = null;
        //Array containing the IDs that were not being processed.
        int[] notProcessedIDs = null;

        HMCLogger.log("Call PHYP Exchange Cap first");
        // This call happens before the partition request is built.
        cmdHelper.getPhypPipeExchangeCapabilities( HMCCAPS );

        //This array contais for all the messages
        //that have to be send down at the same time.

        //At this time is only going to contain 1 since it's only going to talk with a partition.

        HMCLogger.log("Calling the command Manager sending the group command down");

        UnsignedInt64 capability = PIHscProviderConstants.IO_CONC_CAP_VALUE;

        String cecName = mCecMgr.getCecName();
        reqId = cmdHelper.generateCommandId();
        try
		{
			// This uses the same target encoding as the other requests. The length is
			// RESERVED2_LENGTH and the class/code pair is session management / exchange
			// capability.
			message = PIBuildCommandPacket.buildCommand(
					LPAR_HYP_PIPE_REQ_EXCH_CAPS,
	            new String[]
	            {
	                Integer.toString(
	                		partId + PARTITION_OFFSET),
	                Integer.toString(RESERVED2_LENGTH),
	                Integer.toString(CLASS_SESSION_MANAGEMENT), //class
	                Integer.toString(CODE_EXCHANGE_CAPABILITY), //code
	                Integer.toString(RESPONSE_REQUIRED),
	                new Integer(reqId).toString(),
	                inEvents.toString(),
	                outEvents.toString(),
	                capSize.toString(),
	                capability.toString()
	            });

		} catch (Throwable t)
		{
			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}

        cmdVector.addElement(message);

		//Getting the partitionID into the partIDs Vector
		HMCLogger.log("The partition ID is :" + partId);
        partIDs.addElement(new Integer(partId));
        //Setting the request id
        HMCLogger.log("The request id is:" + reqId);
        reqIDs.addElement(new Integer(reqId));
        reqIdArray = new int[reqIDs.size()];
        HMCLogger.log("The request id Vector size is : " + reqIDs.size()); 
        //Getting into the int[] the values from the request Vector
		for (int i = 0; i < reqIDs.size(); i++)
		{
			reqIdArray[i] = ((Integer) reqIDs
					.elementAt(i)).intValue(); // Setting the int[]reqIdArray with the ID
			HMCLogger.log("The request ID added to the array is :" + reqIdArray[i]);
		}

        HMCLogger.log("Creating an instance of the PIIOConHandler class");
        
        conHandler = new PIIOConHandler(reqIDs, partIDs, cecName, eventID, handle);
        
        try
		{
			// Unlike the other two requests, this one is sent under its own request name rather
			// than LPAR_HYP_PIPE_REQUEST.
			notProcessedIDs = cmdHelper.doGroupCommand(cmdVector,
					LPAR_HYP_PIPE_REQ_EXCH_CAPS,
					LPAR_HYP_PIPE_RESP_ASYNC_EXCH_CAPS, reqIdArray,
					conHandler, timeOut);
			HMCLogger.log("The group command finished");
		} catch (PIHscCmdMgrException t)
		{
			HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
			t.printStackTrace();
		}


        HMCLogger.log("processing the tables...");
        try
		{
			data = conHandler.processLparTable(notProcessedIDs);
			HMCLogger.log("The data Hashtable after processTable is :" + data);

			int rc = getReturnCode(data).intValue();
			if ( rc != RC_SUCCESS)
			{
				throw new PIHscServerException( "A46F", null);
			}
        
        return data;
       } catch (Throwable t)
		{
			// something went wrong
			t.printStackTrace();
			if (t instanceof PIHscServerException)
			{
				throw (PIHscServerException) t;
			} else
			{
				String errId = getErrorMsg();
				throw new PIHscServerException(errId, t);
			}
		}
    }
    
    /*
     * message ID used for unexpected failures
     * 
     * @return a valid message ID
     */
    private static String getErrorMsg()
    {
    	// This is the message id for every failure that is not already a PIHscServerException.
    	return "3415";
    }
    
    /**
     * Returns null when the table is null or has no RETURN_CODE entry. An entry of another type
     * throws ClassCastException.
     */
    public UnsignedInt16 getReturnCode(Hashtable returnData)
    {
        if(returnData!= null)
        {
            return (UnsignedInt16)returnData.get("RETURN_CODE");
        }
        
        return null;
    }
    
    
    /**
     * Each getter below returns null for a null table or an absent key, and casts the entry to the
     * type shown.
     */
    public UnsignedInt64 getHighWaterMark(Hashtable returnData)
    {
    	if(returnData!= null)
        {
            return (UnsignedInt64)returnData.get("HIGHWATER_MARK");
        }
    	
    	return null;
    }
    
    public UnsignedInt64 getMinEntitlement(Hashtable returnData)
    {
    	if(returnData!= null)
        {
            return (UnsignedInt64)returnData.get("MIN_ENTITLED_CAP");
        }
    	
    	return null;
    }
    
    public UnsignedInt64 getOptimalEntitlement(Hashtable returnData)
    {
    	if(returnData!= null)
        {
            return (UnsignedInt64)returnData.get("OPTIMAL_ENTITLED_CAP");
        }
    	
    	return null;
    }
    
    public UnsignedInt64 getFreeEntitlement(Hashtable returnData)
    {
    	if(returnData!= null)
        {
            return (UnsignedInt64)returnData.get("FREE_ENTITLED_CAP");
        }
    	
    	return null;
    }
    
    
    public UnsignedInt64 getReturnMemoryAmount(Hashtable returnData)
    {
    	if(returnData!= null)
        {
            return (UnsignedInt64)returnData.get("MEMORY_AMOUNT");
        }
    	
    	return null;
    }
    
    public UnsignedInt16 getReturnMemoryWeight(Hashtable returnData)
    {
    	if(returnData!= null)
        {
            return (UnsignedInt16)returnData.get("MEMORY_WEIGHT");
        }
    	
    	return null;
    }
}
