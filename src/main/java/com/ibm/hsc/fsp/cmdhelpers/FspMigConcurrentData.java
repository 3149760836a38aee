package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Class used to manage the concurrent partition mobility data on an FSP.
 */
public class FspMigConcurrentData
{
	/**
	 * Set from mMigLparIds.size() after a successful query, or to 0 when the FSP reports no data.
	 */
	private int				mCurrMigCount;
	/**
	 * Nonzero partition IDs decoded from the 32-byte concurrent data, in slot order.
	 */
	private Vector			mMigLparIds = new Vector();
	
    private static final String         GET_MIG_CONCURRENT_DATA         = "GET_MIG_CONCURRENT_DATA";
    private static final String			SET_MIG_CORRELATION_DATA		= "SET_MIG_CORRELATION_DATA";
    private static final String         LPAR_COUNT                      = "LPAR_COUNT";
    private static final String			CURRENT_DATA					= "CURRENT_DATA";
    /**
     * Fifteen plus one gives 16 two-byte slots, which fill the 32-byte data block.
     */
    private static final int			MAX_LPAR_IDS_COUNT				= 15;
    
    /**
     * Constructor.
     */
    FspMigConcurrentData()
    {
    	;
    }
    
    /**
     * Returns the current number of concurrent mobility operations on the
     * source Frame.
     * 
     * @return	int		The current number of concurrent mobility operations.
     */
    public int getCurrentMigLparCount()
    {
    	return mCurrMigCount;
    }
    
    /** 
     * Returns the Vector of partition IDs currently being managed by the FSP.
     * 
     * @return	Vector	The Vector of LPAR IDs.
     */
    public Vector getCurrentMigLparIds()
    {
    	return mMigLparIds;
    }
    
    /**
     * Read-modify-write: reads the current IDs, appends newLparId after them, and writes the whole
     * 32-byte block back. getMigConcurrentDataCmd returns this object, so currData is this
     * instance.
     */
    public void addConcurrMigLparId (FSPCmdMgr cmdMgr, UnsignedInt16 lparId, UnsignedInt16 newLparId) 
    	throws PIHscCmdMgrException
    {
    	// first call get concurrent data to get lpar ids of concurrent lpar data.
    	FspMigConcurrentData currData = getMigConcurrentDataCmd (cmdMgr, lparId);
    	
    	// now get the lpar count.
    	int currLparCount = currData.getCurrentMigLparCount();
    	// get the current concurrent lpar ids.
    	Vector currLparIds = currData.getCurrentMigLparIds();
    	// now build the correlation data
    	byte[] newData = buildMigConcurrentDataForAdd (currLparCount, currLparIds, newLparId);
    	// convert data to hex
    	String hexstring = ByteUtilities.toHexString(newData);
    	// now call set fsp command to update info.
    	cmdMgr.doPhypCommand(SET_MIG_CORRELATION_DATA, 
    								new String[] {lparId.toString(), 
    										      hexstring});
    	
    }
    
    /**
     * Same read-modify-write as the add, with one ID left out of the rewritten block.
     */
    public void removeConcurrMigLparId (FSPCmdMgr cmdMgr, UnsignedInt16 lparId, UnsignedInt16 lparIdToRemove) 
												throws PIHscCmdMgrException
    {
    	// first call get concurrent data to get lpar ids of concurrent lpar data.
    	FspMigConcurrentData currData = getMigConcurrentDataCmd (cmdMgr, lparId);
    	
    	// now get the lpar count.
    	int currLparCount = currData.getCurrentMigLparCount();
    	// get the current concurrent lpar ids.
    	Vector currLparIds = currData.getCurrentMigLparIds();
    	// now build the correlation data
    	byte[] newData = buildMigConcurrentDataForRemove (currLparCount, currLparIds, lparIdToRemove);
    	// convert data to hex
    	String hexstring = ByteUtilities.toHexString(newData);
    	// now call set fsp command to update info.
    	cmdMgr.doPhypCommand(SET_MIG_CORRELATION_DATA, 
    									new String[] {lparId.toString(), 
    											      hexstring});
    	
    }
    
    /**
     * Constructs a <i>FspMigConcurrentData</i> object based on the specified
     * parameters.
     * 
     * @param	cmdMgr		The FspCommandManager for the source Frame
     * @param	lparId		The partition ID
     * @return	FspMigConcurrentData	The instance of this class constructed with
     * 									data retrieved from the FSP. 
     * @throws	PIHscCmdMgrException	If an error occurs executing the 
     * 									GET_MIG_CONCURRENT_DATA command on the FSP.
     */
    FspMigConcurrentData getMigConcurrentDataCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
                                            throws PIHscCmdMgrException
    {
    	try
    	{
    		mMigLparIds.clear();
    		// The partition ID is sent as its toString() text.
    		Hashtable resp = cmdMgr.doPhypCommand(GET_MIG_CONCURRENT_DATA, 
    											new String[]{lparId.toString()});
    		// get the current data
    		byte[] currData = (byte[])resp.get(CURRENT_DATA);
    		System.out.println("currData size = " + currData.length);
    		// now build the lpar ids.
    		buildLparIds (currData, MAX_LPAR_IDS_COUNT+1);
    		// now update the current count of lpars.
    		mCurrMigCount = mMigLparIds.size();
    		
    	}
    	catch (PIHscCmdMgrException e)
    	{
    		CmdExtendedErrorList extErr = e.getExtendedError();
    		if (extErr != null)
    		{
    			CmdExtendedError[] extErrArray = extErr.getErrorArray();
    			if (extErrArray != null && extErrArray.length > 0)
    			{
    				// extract the error code.
    				long errCode = extErrArray[0].extractErrorCode();
    				// extened error code is 0x4000000F when no partitions defined for migration.
    				// extended error code is 0x40000024 when there is no landing lpar defined for migration.
    				HMCLogger.log("getMigConcurrentDataCmd() <> errCode: " + errCode);
    				// For these two codes the query counts as empty: the count becomes 0, this
    				// object is returned, and nothing is thrown. Any other error is rethrown.
    				if (errCode == 0x4000000F || errCode == 0x40000024)
    				{
    					// initialize to 0
    					mCurrMigCount = 0;
    					return this;
    				}
    			}
    		}
    		e.printStackTrace();
    		throw e;
    	}
    	
    	return this;
    }
    
    
    /**
     * IDs are packed at the front with no gaps and the rest is zero-filled. For example, ID 300 is
     * written as 0x01, 0x2C. With 15 current IDs the new one lands in bytes 30-31.
     */
    private byte[] buildMigConcurrentDataForAdd (int currLparCount, Vector currLparIds, 
    											 UnsignedInt16 newLparId)
    {
    	// the concurrent data is 32 bytes
    	byte[] retData = new byte[32];
    	UnsignedInt16 currLparId;
    	// each lpar id is stored as 2 bytes in big endian format.
    	for (int iter = 0; iter < currLparCount; iter++)
    	{
    		currLparId = (UnsignedInt16) currLparIds.elementAt(iter);
    		retData[2*iter] = (byte) ((currLparId.intValue() >> 8) & 0xff);
    		retData[2*iter+1] = (byte) (currLparId.intValue() & 0xff);
    	}
    	// now add the newLparId
		retData[2*currLparCount] = (byte) ((newLparId.intValue() >> 8) & 0xff);
		retData[2*currLparCount+1] = (byte) (newLparId.intValue() & 0xff);
		// now add 0s for the remaining.
		for (int iter = (2*currLparCount)+2; iter < 32; iter++)
		{
			retData[iter] = (byte) 0;
		}
    	return retData;
    }
    
    private byte[] buildMigConcurrentDataForRemove (int currLparCount, Vector currLparIds, 
    												UnsignedInt16 oldLparId)
    {
    	HMCLogger.log ("buildMigConcurrentDataForRemove() -> currLparIds = " + currLparIds + 
    					", oldLparId = " + oldLparId);
    	// the concurrent data is 32 bytes
    	byte[] retData = new byte[32];
    	UnsignedInt16 currLparId;
    	// first remove the oldLparId from the list.
    	int newLparCount = currLparCount;
    	// Vector.remove(Object) matches with equals and removes only the first match. If the ID is
    	// absent, the count stays the same and the block is rewritten unchanged.
    	if (currLparIds.remove(oldLparId))
    	{
    		newLparCount--;
    	}
    	HMCLogger.log ("buildMigConcurrentDataForRemove() <> after removal, currLparIds = " + currLparIds);
    	
    	// each lpar id is stored as 2 bytes in big endian format.
    	for (int iter = 0; iter < newLparCount; iter++)
    	{
    		currLparId = (UnsignedInt16) currLparIds.elementAt(iter);
    		retData[2*iter] = (byte) ((currLparId.intValue() >> 8) & 0xff);
    		retData[2*iter+1] = (byte) (currLparId.intValue() & 0xff);
    	}
    	// now add 0s for the remaining.
		for (int iter = (2*newLparCount); iter < 32; iter++)
		{
			retData[iter] = (byte) 0;
		}
    	return retData;
    }
    
    /**
     * This method is used to build the lpar ids vector.
     * 
     * @param currData
     * @param lparCount
     */
    private void buildLparIds (byte[] currData, int lparCount)
    {
    	// build the list of lpar ids.
    	UnsignedInt16 lparId;
    	HMCLogger.log ("buildLparIds() -> lparCount = " + lparCount);
    	for (int iter = 0; iter < lparCount; iter++)
    	{
    		byte[] lparIdBytes = new byte[2];
    		lparIdBytes[0] = currData[2*iter];
    		lparIdBytes[1] = currData[2*iter+1];
    		// Each slot is decoded big-endian from two bytes.
    		lparId = new UnsignedInt16(ByteUtilities.byteArrayToShort(lparIdBytes));
    		// it is possible to get invalid partition id or removed partition id.
    		if (lparId != null && lparId.intValue() != 0)
    		{
    			HMCLogger.log ("buildLparIds() <> lparId = " + lparId);
    			mMigLparIds.add(lparId);
    		}
    	}
    	HMCLogger.log ("buildLparIds() <- mMigLparIds = " + mMigLparIds);
    }
}
