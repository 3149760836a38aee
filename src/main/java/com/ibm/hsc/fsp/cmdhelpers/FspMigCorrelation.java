package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds one partition's mobility correlation record and builds the 32-byte correlation block.
 */
public class FspMigCorrelation
{
    /**
     * In the bit numbering below, bit 0 is the high bit 0x80 and bit 1 is 0x40.
     */
    private int             		mStatus; 
    /**
     * bit 0:			enum[0x0]: in source
     * 					enum[0x1]: in destination
     * 	
     * bit 1:			enum[0x1]: migration active
     * 					enum[0x0]: migration inactive
     * 
     * bit 2-7:			migration status
     */
	private String				mSerialNum; // the other side CEC serial #
	private UnsignedInt64	mStreamId; // the correlator stream ID used for this partition
	private UnsignedInt16	mLparId; // the other side lpar ID for this partition
	private UnsignedInt16	mMspId;
	private byte[]			mReserved;
	
    /**
     * These keys are read from the GET_MIG_CORRELATION_DATA response.
     */
    private static final String         GET_MIG_CORRELATION_DATA        = "GET_MIG_CORRELATION_DATA";
    private static final String         STATUS                          = "STATUS";
    private static final String         SERIAL_NUM                      = "SERIAL_NUM";
    private static final String         STREAM_ID                       = "STREAM_ID";
    private static final String         LPAR_ID                         = "LPAR_ID";
    private static final String         MSP_ID                          = "MSP_ID";
    private static final String			OTHER								= "OTHER";
    
    /**
     * Operation types written into byte 20 of the correlation block.
     */
    public static final byte			MIGRATION						= 0;
    public static final byte			HIB_MIGRATION					= 1;
    public static final byte			HIBERNATION						= 2;
    public static final byte			RESUME							= 3;
    public static final byte			REMOTE_RESTART					= 4;
    
    FspMigCorrelation()
    {
    	;
    }
    
    FspMigCorrelation getMigCorrelationDataCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId)
                                            throws PIHscCmdMgrException
    {
    	try
    	{
    		Hashtable resp = cmdMgr.doPhypCommand(GET_MIG_CORRELATION_DATA, 
    											new String[]{lparId.toString()});
    		mStatus = ((UnsignedInt8)resp.get(STATUS)).intValue();
    		mSerialNum = new String ((byte[])resp.get(SERIAL_NUM));
    		mStreamId = (UnsignedInt64) resp.get(STREAM_ID);
    		mLparId = (UnsignedInt16)resp.get(LPAR_ID);
    		mMspId = (UnsignedInt16)resp.get(MSP_ID);
    		// for non-migration operation this field will return some data.
    		mReserved = (byte[]) resp.get(OTHER);
    		
    	}
    	catch (PIHscCmdMgrException e)
    	{
    		CmdExtendedErrorList extErr = e.getExtendedError();
    		if (extErr != null)
    		{
    			CmdExtendedError[] extErrArray = extErr.getErrorArray();
    			if (extErrArray != null && extErrArray.length > 0)
    			{
    				// it is possible to get error if there is not correlation data.
    				// 0x4000000F:	No Correlation Data for the requested Partition ID
    				// 0x40000024:  Landing LPAR is not set for migration
    				// extract the error code.
    				long errCode = extErrArray[0].extractErrorCode();
    				HMCLogger.log("errCode: " + errCode);
    				// On these codes the record is reset to zeros so that isEmpty() returns true.
    				// mMspId and mReserved are not assigned on this path.
    				if (errCode == 0x4000000F || errCode == 0x40000024)
    				{
    					// initialize
    					mStatus = 0;
    					mSerialNum = "0000000";
    					mStreamId = new UnsignedInt64("0");
    					mLparId = new UnsignedInt16(0);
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
     * Return the operation type with hibernation migration or not.
     * @return operationType
     *      0x0 - migration;
     *      0x1 - hibernation migration;
     *      0x2 - hibernation;
     *      0x3 - resume;
     *      0x4 - remote restart.
     */
    public byte getHibOpType ()
    {
        // mReserved is set only by a successful query.
        return mReserved[0];
    }
    
    /**
     * Return the migration status.
     * @return	int	migration status.
     */
    public int getMigStatus ()
    {
    	// get status from the lowest 6 bits of mStatus.
    	return (mStatus & 0x3f);
    }
    
    /**
     * Returns whether the partition is a source or destination for the mobility 
     * operation.
     * 
     * @return	boolean	true if this is is a source 
     * 					false if this is a destination
     */
    public boolean isSource ()
    {
    	// Example: a status of 0xC5 is a destination, active, with migration status 5.
    	return ((mStatus & 0x80) == 0);
    }
    
    /**
     * Returns the mobility stream ID for the mobility operation.
     * 
     * @return	UnsignedInt64	The stream ID.
     */
    public UnsignedInt64 getStreamId()
    {
    	return mStreamId;
    }
    
    /**
     * Returns whether the partition is active in the mobility operation.
     * 
     * @return	boolean	true if this partition is active.
     * 					false if this partition is inactive.
     */
    public boolean isActive()
    {
    	return ((mStatus & 0x40) != 0);
    }
    
    /**
     * Returns the CEC serial number of the other side of the mobility operation.
     * 
     * @return	String	The serial number of the other side of the mobility operation.
     */
    public String getOtherSideCecSerial()
    {
    	return mSerialNum;
    }
    
    /**
     * Returns the partition ID of the other side of the mobility operation.
     * 
     * @return	UnsignedInt16	Whe partition ID of the other side of the mobility operation.
     */
    public UnsignedInt16 getOtherSideLparId()
    {
    	return mLparId;
    }
    
    /**
     * Returns the MSP ID for this partition involved in the mobility operation.
     * 
     * @return	UnsignedInt16	The MSP ID for this partition.
     */
    public UnsignedInt16 getMspId()
    {
    	return mMspId;
    }
    
    public boolean isEmpty()
    {
    	// True after the reset path in getMigCorrelationDataCmd, or when the FSP returns all-zero
    	// fields.
    	return (mStatus == 0 && mStreamId.longValue() == 0 
    			&& mLparId.intValue() == 0);
    }
    
    /**
     * This method is used to build correlation data. It is called on source 
     * before composing the hash table used in building the correlation data.
     * This method is also called on destination side after composing the hash 
     * table used in the correlation data.
     * 
     * @param source
     * @param active
     * @param streamId
     * @param mtms
     * @param lparId
     * @param mspId
     * @return byte[]
     */
    public static byte[] buildCorrelationData (boolean source, boolean active, byte[] streamId, 
    											String mtms, int lparId, UnsignedInt16 mspId)
    {
    	// the correlation data is 32 bytes
    	byte[] rtn = new byte[32];
    	// The stream ID is right-aligned in bytes 8-15. A 3-byte ID fills bytes 13-15 and bytes
    	// 8-12 become 0. If it is longer than 8 bytes, only its last 8 are kept.
    	int len = streamId.length;
    	// layout: byte 0 status, bytes 1-7 serial number, bytes 8-15 stream ID,
    	// bytes 16-17 lpar ID, bytes 18-19 MSP ID.
    	for (int i = 0; i < 8; i++)
    	{
    		if (i < len)
    		{
    			// put the stream ID in LSB of rtn.
    			rtn[15-i] = streamId[len-i-1];
    		}
    		else {
    			rtn[15-i] = 0;
    		}
    	}
    	// set the serial number, 7 bytes of mtms starting at offset 9
    	byte[] srcSerialBytes = mtms.substring(9).getBytes();
    	for (int i = 0; i < 7; i++)
    	{
    		rtn[i+1] = srcSerialBytes[i];
    	}
    	// set lparId to bytes 16-17
    	rtn[16] = (byte)((lparId >> 8) & 0xff);
    	rtn[17] = (byte)(lparId & 0xff);
    	    	
    	// Only the two high bits are set here; the status bits 0-5 start at 0 until setStatus() is
    	// called.
    	if (active)
    	{
    		// set the following state
    		// source, active:  0100 0000b
	       	// destination, active: 1100 0000b
    		rtn[0] = (byte) (source ? 0x40 : 0xC0);
    	}
    	else 
    	{
    		// set the following state
    		// source, inactive:  0000 0000b
	       	// destination, inactive: 1000 0000b
    		rtn[0] = (byte)(source? 0x00 : 0x80);
    	}
    	
    	// now set the MSP ID
    	if (mspId != null)
    	{
    		rtn = setMspId (mspId.intValue(), rtn);
    	}
    	
    	return rtn;
    }
    
    /**
     * This method is used to build correlation data. It is called on source 
     * before composing the hash table used in building the correlation data.
     * This method is also called on destination side after composing the hash 
     * table used in the correlation data.
     * 
     * @param operationType
     * @param source
     * @param active
     * @param streamId
     * @param mtms
     * @param lparId
     * @param mspId
     * @return byte[]
     */
    public static byte[] buildCorrelationData (byte operationType, 
    		boolean source, boolean active, byte[] streamId, 
    			String mtms, int lparId, UnsignedInt16 mspId)
    {
        byte[] rtn = null;
        // MIGRATION and HIB_MIGRATION use the full layout, and byte 20 carries the type.
        if (MIGRATION == operationType || HIB_MIGRATION == operationType)
        {
            rtn = buildCorrelationData (source, active, streamId, 
                                        mtms, lparId, mspId);
            // now add the operationType
            rtn[20] = operationType; 
        }
        else if (HIBERNATION == operationType || RESUME == operationType
                 || REMOTE_RESTART == operationType)
        {
            // For these types the serial, LPAR ID and MSP ID bytes stay 0. Only the state, stream
            // ID and type are set.
            rtn = new byte[32];
            if (active)
            {
                // set the following state
                // source, active:  0100 0000b
                // destination, active: 1100 0000b
                rtn[0] = (byte) (source ? 0x40 : 0xC0);
            }
            else 
            {
                // set the following state
                // source, inactive:  0000 0000b
                // destination, inactive: 1000 0000b
                rtn[0] = (byte)(source? 0x00 : 0x80);
            }
            int len = streamId.length;
            // build the stream id
            for (int i = 0; i < 8; i++)
            {
                if (i < len)
                {
                    // put the stream ID in LSB of rtn.
                    rtn[15-i] = streamId[len-i-1];
                }
                else {
                    rtn[15-i] = 0;
                }
            }
            
            // now add the operationType
            rtn[20] = operationType; 
        }
        
        // Returns null for any operationType not listed above.
        return rtn;
    }
    
    /**
     * This method is used to set the status in the correlation data. It is
     * called on source side when source partition needs to notify destination
     * partition about status change.
     * 
     * @param	status			The status.
     * @param   correlationData The correlation data.
     * @return	byte[]			The new correlation data with status set properly.
     */
    public static byte[] setStatus (int status, byte[] correlationData)
    {
    	// reset status before setting it.
    	correlationData[0] &= (~0x3f);
    	// set status for the lowest 6 bits.
    	correlationData [0] |= ((byte)(status & 0x3f));
    	return correlationData;
    }
    
    /**
     * This method is used to set the MSP ID in the correlation data.
     * 
     * @param	mspId
     * @param	correlationData
     * @return	byte[]			The new correlation data with MSP ID set properly.
     */
    public static byte[] setMspId (int mspId, byte[] correlationData)
    {
    	correlationData[18] = (byte) ((mspId >> 8) & 0xff);
    	correlationData[19] = (byte) (mspId & 0xff);
    	return correlationData;
    }
}
