package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Carries the request fields for GET_HMC_LOCK_STATUS and the reply fields. The five-argument
 * constructor builds a request. The reply is written into whichever instance getHmcLockStatusCmd
 * is called on.
 */
public class FspHmcLockStatus {
	
	/******************************
	 * Constant definitions
	 ******************************/
    private static final String GET_HMC_LOCK_STATUS = "GET_HMC_LOCK_STATUS";
    private static final String NUM_FSP_SUPPORTED_LOCKSTAT_BYTES = "NUM_FSP_SUPPORTED_LOCKSTAT_BYTES";
    private static final String NUM_LOCKSTAT_BYTES = "NUM_LOCKSTAT_BYTES";
    private static final String LOCKSTAT_BYTES = "LOCKSTAT_BYTES";
    
    /******************************
     * Variable declarations
     ******************************/
    /** Number of lock statistics bytes supported by the FSP */			
    private UnsignedInt16 mNumFspSupportedLockstatBytes;
    
    /** Number of actual lock statistics bytes returned by the FSP */
    private UnsignedInt16 mNumLockstatBytesReturned;
    
    /** The first lock statistics byte requested by the HMC */
    private UnsignedInt16 mFirstLockstatByteRequested;
    
    /** The number of lock statistics bytes requested by the HMC */
    private UnsignedInt16 mNumLockstatBytesRequested;
    
    /** Lock statistics persistence flags */
    private UnsignedInt16 mPersistenceFlags;
    
    /** The length of the HMC ID string */
    private UnsignedInt16 mHmcIdLength;
    
    /** The lock statistics bytes returned */
    private UnsignedInt8[] mTheLockstatBytes;
    
    /** The string containing the ID of the HMC to collect lock statistics for */
    private String mHmcId;
    
    /** Type of HMC making the call */
    private UnsignedInt32 mToolType;
    
    
    private static FspHmcLockStatus mInst;
    
    /**
     * Constuctor for GET
     * Nothing is passed in, but the results of the GET are in the instance methods that can be called after an instance has been obtained 
     */
	public FspHmcLockStatus()
	{
	}
	
	/**
	 * Constructor for SET
	 * @param firstLockstatByteRequested
	 * @param numLockstatBytesRequested
	 * @param persistenceFlags
	 * @param toolType
	 * @param hmcId
	 */
	public FspHmcLockStatus(UnsignedInt16 firstLockstatByteRequested, UnsignedInt16 numLockstatBytesRequested, UnsignedInt16 persistenceFlags,
			UnsignedInt32 toolType, String hmcId)
	{
		this.setFirstByteRequested(firstLockstatByteRequested);
		this.setNumLockstatBytesRequested(numLockstatBytesRequested);
		this.setPersistenceFlags(persistenceFlags);
		this.setToolType(toolType);
		// setHmcId must run before setHmcIdLength, because the length is derived from mHmcId. In
		// the other order the length stays null.
		this.setHmcId(hmcId);
		//The length should correspond to the length of the HMC ID string
		this.setHmcIdLength();
	}
    
    /**
     * Lazily created shared instance. The public constructors still allow other instances.
     */
    static FspHmcLockStatus getInstance()
    {
        if(mInst == null)
        {
            mInst = new FspHmcLockStatus();
        }
       
        return mInst;
    }
    
	/**
	 * Request values come from hmcLockStatus and reply values go into this object, which may be
	 * the same object. Every request field is converted with toString(), so a null field (such as
	 * the length when no id was set) throws NullPointerException before anything is sent.
	 */
	public FspHmcLockStatus getHmcLockStatusCmd(FSPCmdMgr cmdMgr, FspHmcLockStatus hmcLockStatus) throws PIHscServerException, PIHscCmdMgrException
	{
		Hashtable response = null;
			
		response = cmdMgr.doFSPCommand(GET_HMC_LOCK_STATUS, new String[]{hmcLockStatus.getFirstByteRequested().toString(),
				hmcLockStatus.getNumLockstatBytesRequested().toString(), hmcLockStatus.getPersistenceFlags().toString(),
				hmcLockStatus.getToolType().toString(), hmcLockStatus.getHmcIdLength().toString(), hmcLockStatus.getHmcId()});
		this.setNumFspSupportedLockstatBytes((UnsignedInt16) response.get(NUM_FSP_SUPPORTED_LOCKSTAT_BYTES));
		this.setNumLockstatBytesReturned((UnsignedInt16) response.get(NUM_LOCKSTAT_BYTES));
		UnsignedInt8[] tempArray = (UnsignedInt8[]) response.get(LOCKSTAT_BYTES);
		// setTheLockstatBytes reads the array's length, so a missing LOCKSTAT_BYTES entry throws
		// NullPointerException here.
		this.setTheLockstatBytes(tempArray);
				
		return this;
	}
	
	/**
	 * Set the type of the HMC making the call
	 * @param toolType
	 */
	public void setToolType(UnsignedInt32 toolType)
	{
		this.mToolType = toolType;
	}
	/**
	 * Get the type of the HMC making the call
	 * @return
	 */
	public UnsignedInt32 getToolType()
	{
		return this.mToolType;
	}
	
	/**
	 * Set the HMC id
	 * @param hmcIdString
	 */
	public void setHmcId(String hmcIdString)
	{
	    HMCLogger.log("HmcIdString before null padding = " + hmcIdString);
        // mHmcId holds the hex form of the length-prefixed, zero-padded bytes, not the id as
        // given. A null id throws NullPointerException inside javaToFSPString.
        mHmcId = ByteUtilities.toHexString(javaToFSPString(hmcIdString));
	    HMCLogger.log("HmcIdString after null padding = " + mHmcId);
	}
	/**
	 * Get the HMC ID
	 * @return
	 */
	public String getHmcId()
	{
		return this.mHmcId;
	}
	
	/**
	 * Set the length field for the HMC identifier
	 */
	public void setHmcIdLength()
	{
		//If the HMC ID hasn't been set then we cannot obtain the length.
		if(this.mHmcId != null)
		{
            // Counts characters of the encoded hex text in mHmcId, including the length prefix and
            // padding. It does not count the characters of the original id.
            this.mHmcIdLength = new UnsignedInt16(mHmcId.length());
		}
		else
		{
			//No ID has been specified, so set the length to null
			this.mHmcIdLength = null;
		}
	}
	/**
	 * Get the length field for the HMC identifier
	 * @return
	 */
	public UnsignedInt16 getHmcIdLength()
	{
		return this.mHmcIdLength;
	}
	
	/**
	 * Set the first lock statistics byte requested
	 * @param firstByteRequested
	 */
	public void setFirstByteRequested(UnsignedInt16 firstByteRequested)
	{
		this.mFirstLockstatByteRequested = firstByteRequested;
	}
	/**
	 * Get the first lock statistics byte requested
	 * @return
	 */
	public UnsignedInt16 getFirstByteRequested()
	{
		return this.mFirstLockstatByteRequested;
	}
	
	/**
	 * Set the number of lock statistics bytes requested
	 * @param numBytesRequested
	 */
	public void setNumLockstatBytesRequested(UnsignedInt16 numBytesRequested)
	{
		this.mNumLockstatBytesRequested = numBytesRequested;
	}
	/**
	 * Get the number of lock statistics bytes requested
	 * @return
	 */
	public UnsignedInt16 getNumLockstatBytesRequested()
	{
		return this.mNumLockstatBytesRequested;
	}

	/**
	 * Set the persistence flags
	 * @param persistenceFlags
	 */
	public void setPersistenceFlags(UnsignedInt16 persistenceFlags)
	{
		this.mPersistenceFlags = persistenceFlags;
	}
	/**
	 * Get the persistence flags
	 * @return
	 */
	public UnsignedInt16 getPersistenceFlags()
	{
		return this.mPersistenceFlags;
	}
	
	/**
	 * Set the number of lock statistics bytes supported by the FSP
	 * @param numBytesSupported
	 */
	public void setNumFspSupportedLockstatBytes(UnsignedInt16 numBytesSupported)
	{
		this.mNumFspSupportedLockstatBytes = numBytesSupported;
	}
	/**
	 * Get the number of lock statistics bytes supported by the FSP
	 * @return
	 */
	public UnsignedInt16 getNumFspSupportedLockstatBytes()
	{
		return this.mNumFspSupportedLockstatBytes;
	}
	
	/**
	 * Set the number of lock statistics bytes returned by the FSP
	 * @param numBytesReturned
	 */
	public void setNumLockstatBytesReturned(UnsignedInt16 numBytesReturned)
	{
		this.mNumLockstatBytesReturned = numBytesReturned;
	}
	/**
	 * Get the number of lock statistics bytes returned by the FSP
	 * @return
	 */
	public UnsignedInt16 getNumLockstatBytesReturned()
	{
		return this.mNumLockstatBytesReturned;
	}
	
	/**
	 * Set the actual returned lock statistics bytes
	 * @param lockstatBytes
	 */
	public void setTheLockstatBytes(UnsignedInt8[] lockstatBytes)
	{
		// Copies into a new array, so later writes to the caller's array do not reach this object.
		// The elements themselves are shared, and a null argument throws NullPointerException.
		mTheLockstatBytes = new UnsignedInt8[lockstatBytes.length];
		for(int i=0; i<lockstatBytes.length; i++)
		{
			mTheLockstatBytes[i] = lockstatBytes[i];
		}
	}
	/**
	 * Get the actual returned lock statistics bytes
	 * @return
	 */
	public UnsignedInt8[] getTheLockstatBytes()
	{
		// Returns the internal array itself, not a copy.
		return mTheLockstatBytes;
	}
	
    /**
     * Helper routine that converts a Java String into a FSP Challenge of the correct length.
     * The High and Low length bytes are prepended to the returned byte array.
     * 
     * The returned array is also padded to a length that is divisible evenly by 4.
     *  
     * The length bytes are not included in the length value they hold.  For example, 
     * if the string is 3 bytes, the FSP string will be 5 bytes including the length bytes.  The length
     * must NOT include itself.
     * 
     * @param s - input String
     * @return  - bytes  with a size that is 4 evenly divisible and booking for the size bytes in the fspChallenge.
     */
    private final static byte[] javaToFSPString(String s)
    {
        // Worked sizes: "abc" gives 2+3=5, rounded up to 8, with length bytes 0x00 0x06. "ab"
        // gives 4, which is already aligned, so it grows to 8 with length 6. "" gives 4 with
        // length 2. The stored length excludes the two length bytes but includes the padding.
        byte[] fspChallenge = null;
        // add 2 on for the count non-string data. 
        int stringLength = 2 + s.length();
        // 4 byte align the entire string including size integer. If the length is already 4 byte aligned, it will get
        // lengthened extra 4 bytes
        stringLength += (4 - (stringLength %  4)); 
        fspChallenge = new byte[stringLength];
        
        // High byte first. Any length bits above 16 are dropped.
        fspChallenge[0] =(byte) ((stringLength - 2)>> 8 & 0xff );
        fspChallenge[1] = (byte)( (stringLength - 2)& 0xff   );
        byte[] temp = null;
        try
        {
            // US-ASCII is a charset every Java platform provides, so the catch branch returning
            // null is not reached. Unmappable characters are encoded as '?'.
            temp = s.getBytes("US-ASCII");
            
        }
        catch(UnsupportedEncodingException e) { e.printStackTrace();return null;}
       
        // The copy length is s.length(), so it relies on US-ASCII giving one byte per character.
        System.arraycopy(temp, 0, fspChallenge, 2, s.length());
        // the rest of the characters stay 0x0 as padding
        return fspChallenge;   
    }
}
