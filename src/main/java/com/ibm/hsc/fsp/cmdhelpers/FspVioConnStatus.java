package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The FspVioConnStatus class holds information about the status of a
 * virtual I/O path between the server and client. This information is retrieved
 * using a PHYP command.
 */
public class FspVioConnStatus
{
	/**
	 * The type must be present, because getVioConnStatusCmd calls byteValue() on it. It is one of
	 * the adapter type constants below.
	 */
	private UnsignedInt8 mVioAdapterType;
	private UnsignedInt8 mConnStatus;
	private UnsignedInt16 mVirSlotNum;
	/**
	 * Both remote fields stay null for virtual LAN adapters (type 0x01), since that reply has no
	 * remote client. Callers must allow null here.
	 */
	private UnsignedInt16 mRemoteLparId;
	private UnsignedInt16 mRemoteVirSlotNum;
	
	private static final UnsignedInt16 BEGIN_OFFSET = new UnsignedInt16 (0);
	private static final String OFFSET = "OFFSET";
	private static final String VIO_TYPE = "VIO_TYPE";
	private static final String STATUS = "STATUS";
	private static final String VIRTUAL_SLOT_NUM = "VIRTUAL_SLOT_NUM";
	private static final String REMOTE_LPAR_ID = "REMOTE_LPAR_ID";
	private static final String REMOTE_VIRTUAL_SLOT_NUM = "REMOTE_VIRTUAL_SLOT_NUM";
	private static final String VIO_SLOT_LIST = "VIO_SLOT_LIST";
    private static final String GET_VIO_CONNECTION_STATUS = "GET_VIO_CONNECTION_STATUS";

	private static final byte VLAN_TYPE = 0x01;
	private static final byte VSCSI_TYPE = 0x02;
	private static final byte VSERIAL_TYPE = 0x03;
	private static final byte VFC_TYPE = 0x07;

	/**
	 * Package-private. Records are filled field by field in getVioConnStatusCmd rather than
	 * through a constructor.
	 */
	FspVioConnStatus ()
	{
		// Reserve default constructor
	}

	/**
	 * Retrieve the status of the virtual I/O paths between the specified server
	 * and other clients.
	 * 
	 * This method is used to collect all of the individual results from a
	 * GET_VIO_CONNECTION_STATUS PHYP command. The results may be returned
	 * in more than one "chunk" of data; this method handles collecting the
	 * "chunks" of data into one complete list.
	 * 
	 * If this method throws an exception, it is possible that it was not able
	 * to successfully collect all of the data.
	 * @param cmdMgr Selected managed system server
	 * @param lparId ID of the server lpar supporting the virtual I/O
	 * 
	 * @return Vector of virtual I/O path status description records. In some
	 * cases, this list could be empty.
	 * 
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	static Vector getVioConnStatus (FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
		throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
		UnsignedInt16 offset = null;
		Vector vioSlotList = null;
		
		// First do the call with a begin offset of zero, to get the list.
        response = getVioConnStatusCmd(cmdMgr, lparId, BEGIN_OFFSET);
		
		// Get the offset from the response
		offset = (UnsignedInt16) response.get(OFFSET);
		
		// Get the virt slot list returned from the response
		vioSlotList = (Vector) response.get(VIO_SLOT_LIST);

		HMCLogger.log ("getVioConnStatus: offset = "+ offset);
		
		// If there is no offset, then there is only one set of slots to get,
		// so return that list.
		if (offset.shortValue() == 0) {
			return vioSlotList;
		}

		// The next/end offset was good.  We need to loop until the offset
		// is zero.
		Vector nextVioSlotList = null;
		// Each reply gives the offset for the following request, and zero ends the loop. Later
		// chunks are appended in arrival order to the Vector from the first reply, and that Vector
		// is what gets returned. Example: offsets 0, then 40, then 0 means two requests and one
		// merged list.
		while (offset.shortValue() != 0) {
		    response = getVioConnStatusCmd(cmdMgr, lparId, offset);			
        
			// Get the next offset and add the vios slots returned to the current list.
			offset = (UnsignedInt16) response.get(OFFSET);
			nextVioSlotList = (Vector) response.get(VIO_SLOT_LIST);
			int nextSize = nextVioSlotList.size();
			for (int i = 0; i < nextSize; ++i) {
				vioSlotList.add(nextVioSlotList.elementAt(i));
			}
			
			HMCLogger.log ("getVioConnStatus: offset = "+ offset);
		}
				
		return vioSlotList;
    }


    /**
	 * Get the status of the virtual I/O paths between the specified server and
	 * other clients.
	 * 
	 * This is a worker method called by
	 * {@link #getVioConnStatus(FSPCmdMgr, UnsignedInt16)}. It handles
	 * actually executing the command and gathering the output data. However,
	 * only one "chunk" is returned from this method.
	 * 
	 * @param cmdMgr Selected managed system server
	 * @param lparId ID of the server lpar supporting the virtual I/O
	 * @param offset From where we need to start get virtual I/O path status
	 * 
	 * @return Hashtable containing two entries: OFFSET -->
	 * {@link UnsignedInt16} containing the offset (for keeping track while
	 * gathering multiple "chunks" through multiple calls to this method.)
	 * VIO_SLOT_LIST --> Vector of virtual I/O path status descriptions records.
	 * An exception is thrown if this information was not retrieved.
	 * 
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
    static Hashtable getVioConnStatusCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId, UnsignedInt16 offset)
		throws PIHscServerException, PIHscCmdMgrException
	{
		Hashtable response = null;
		Hashtable retHash = new Hashtable();
		Vector vioSlotInfo = new Vector ();		
		Object [] vioSlotList = null;
		
		// The arguments are positional: LPAR id first, then the start offset, both as decimal
		// text. Exceptions from this call sit outside the try below, so they propagate unchanged.
		response = cmdMgr.doPhypCommand(GET_VIO_CONNECTION_STATUS, new  String[] {
                lparId.toString(),
                offset.toString ()
                });

		HMCLogger.log ("getVioConnStatusCmd --> response = " + response);
		
		// The offset parameter is overwritten with the reply's offset for the next request, and
		// that value goes back in the OFFSET entry.
		offset = (UnsignedInt16) (response.get(OFFSET));
		// Here the list is an Object array with one Hashtable per slot. It is converted into a
		// Vector of FspVioConnStatus.
		vioSlotList = (Object[]) response.get(VIO_SLOT_LIST);

		HMCLogger.log ("getVioConnStatusCmd --> offset = " + offset);
		HMCLogger.log ("vioSlotList lenght = " + vioSlotList.length);

		try
		{
			for (int i=0;i<vioSlotList.length;i++)
			{
			    FspVioConnStatus slotInfo = new FspVioConnStatus();
			    HMCLogger.log ("ok - here");			    
				Hashtable vioSlotHash = (Hashtable) vioSlotList[i];
			    HMCLogger.log ("ok - here 2");			    

				// A missing or wrongly typed entry throws inside the try and surfaces as error
				// 2979.
				UnsignedInt8 vioAdapterType = (UnsignedInt8) vioSlotHash.get(VIO_TYPE);
			    HMCLogger.log ("vioAdapterType "+ vioAdapterType);			    
				
			    slotInfo.mVioAdapterType = vioAdapterType;
			    slotInfo.mConnStatus = (UnsignedInt8) (vioSlotHash.get(STATUS));
			    slotInfo.mVirSlotNum = (UnsignedInt16) (vioSlotHash.get(VIRTUAL_SLOT_NUM));
			    
			    // Logical Lan doesn't have info about remote client.
			    if (vioAdapterType.byteValue() == VLAN_TYPE) {
					slotInfo.mRemoteLparId = null;
					slotInfo.mRemoteVirSlotNum = null;
			    }
			    else {
				slotInfo.mRemoteLparId = (UnsignedInt16) (vioSlotHash
										.get(REMOTE_LPAR_ID));
				slotInfo.mRemoteVirSlotNum = (UnsignedInt16) (vioSlotHash
										  .get(REMOTE_VIRTUAL_SLOT_NUM));
			    }
			    
			    vioSlotInfo.add(slotInfo);
			    
			}
		}
		catch (Throwable t)
		{
		    // Any parsing failure, such as a bad cast or a missing entry, becomes a
		    // PIHscServerException with message id 2979. An existing PIHscServerException is
		    // rethrown as is. No partial list is returned.
		    HMCLogger.log ("caught an exception "+ t);
			
			//we couldn't parse the response. Thus, it's a server error.
		   t.printStackTrace();
		    if (! (t instanceof PIHscServerException) )
			{
			    throw new PIHscServerException ("2979", t);
			}
			
			throw (PIHscServerException) t;	
		}
				
		// On success both entries are always present. The Vector is empty when PHYP reports no
		// slots.
		retHash.put(OFFSET, offset);
		retHash.put(VIO_SLOT_LIST, vioSlotInfo);
		return retHash;
    }

    /**
	 * Get the type of virtual I/O adapter (lan, scsi, etc) which this object
	 * describes the status of.
	 * 
	 * @return Object with descriptive info on the type of adapter
	 *         ({@link UnsignedInt8#toString()} returns the number: 1,2, etc.)
	 */
	public UnsignedInt8 getVioAdapterType ()
	{
	    return mVioAdapterType;
	}

	void setVioAdapterType (UnsignedInt8 type)
	{
	    mVioAdapterType = type;
	}

	/**
	 * Get the connection status of the path for the type of virtual I/O which
	 * this object describes.
	 * 
	 * @return Object containing info on the connection status
	 *         ({@link UnsignedInt8#toString()} returns the number)
	 */
	public UnsignedInt8 getConnStatus ()
	{
    	return mConnStatus;
	}

	void setConnStatus (UnsignedInt8 status)
	{
	    mConnStatus = status;
	}	

	/**
	 * Get the Virtual Slot (adapter) number identifier of the I/O slot which
	 * this object describes.
	 * 
	 * @return Object containing the slot num identifier
	 *         ({@link UnsignedInt16#toString()} returns the number)
	 */
	public UnsignedInt16 getVirSlotNum ()
	{
	    return mVirSlotNum;
	}

	void setVirSlotNum (UnsignedInt16 slotNum)
	{
	    mVirSlotNum = slotNum;
	}	

	/**
	 * Get the ID of the client lpar which is communicating through the I/O
	 * slot which this object describes.
	 * 
	 * @return Object containing the remote lpar ID
	 *         ({@link UnsignedInt16#toString()} returns the number)
	 */
	public UnsignedInt16 getRemoteLparId ()
	{
	    return mRemoteLparId;
	}

	void setRemoteLparId (UnsignedInt16 remoteLparId)
	{
	    mRemoteLparId = remoteLparId;
	}	

	/**
	 * Get the Virtual Slot (adapter) number identifier of the client lpar which
	 * is communicating through the I/O slot which this object describes.
	 * 
	 * @return Object containing the remote lpar's slot num identifier
	 *         ({@link UnsignedInt16#toString()} returns the number)
	 */
	public UnsignedInt16 getRemoteVirSlotNum ()
	{
	    return mRemoteVirSlotNum;
	}

	void setRemoteVirSlotNum (UnsignedInt16 remoteSlotNum)
	{
	    mRemoteVirSlotNum = remoteSlotNum;
	}	

}
