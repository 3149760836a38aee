package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Plain holder for one entry of the HMC information list. Every setter stores its value as given,
 * with no null or range checks.
 */
public class FspHmcInformation 
{
    private UnsignedInt16 mHmcInformationSize;
    private UnsignedInt8 mHmcConnectionStatus;
    private UnsignedInt32 mToolType;
    private UnsignedInt16 mHmcIdLength;
    private String mHmcId;
    private boolean mIsSDMCConsole;
    
    /**
     * Set the HMC structure size
     * @param infoSize
     */
    public void setHmcInformationSize(UnsignedInt16 infoSize)
    {
        mHmcInformationSize = infoSize;
    }
    
    /**
     * Get the HMC structure size
     * @return
     */    
    public UnsignedInt16 getHmcInformationSize() { return mHmcInformationSize; }    
    
    /**
     * Set the HMC connection status
     * @param connectionStatus
     */
    public void setHmcConnectionStatus(UnsignedInt8 connectionStatus)
    {
        mHmcConnectionStatus = connectionStatus;
    }  
    
    /**
     * Get the HMC connection status
     * @return
     */    
    public UnsignedInt8 getHmcConnectionStatus() {return mHmcConnectionStatus;}

    /**
     * Set the HMC Tool Type
     * @param toolType
     */
    public void setToolType(UnsignedInt32 toolType)
    {
        mToolType = toolType;
    }
    
    /***
     * Get the HMC Tool Type
     * @return
     */
    
    public UnsignedInt32 getToolType() {return mToolType;}
    
    /**
     * Set the length of the HMC name 
     * @param length
     */
    
    public void setHmcIdLength(UnsignedInt16 length)
    {
        // Stored as reported. It is not recomputed from mHmcId, which may be shorter after
        // trimming or prefix removal.
        mHmcIdLength = length;
    }
    
    /**
     * Get the length of the HMC name 
     * @return
     */
    public UnsignedInt16 getHmcIdLength() {return mHmcIdLength;}
    
    /**
     * Set the HMC id
     * @param hmcId
     */
    public void setHmcId(String hmcId)
    {
        mHmcId = hmcId; 
    }
    public String getHmcId() {return mHmcId;}
    
    /**
     * True when the raw id began with "PSM:". The stored id then no longer carries that prefix.
     */
    public void setIsSDMCConsole(boolean flag) {mIsSDMCConsole=flag;}
    public boolean isSDMCConsole() {return mIsSDMCConsole;}
    
}
