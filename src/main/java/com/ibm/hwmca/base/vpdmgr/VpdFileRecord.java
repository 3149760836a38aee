package com.ibm.hwmca.base.vpdmgr;

/**
 * The <code>VpdFileRecord</code> class provides a wrapper for
 * the FRU and Device data in the VPD Cache file.
 * 
 * 
 */
public class VpdFileRecord
{
    private static final String TRACE_MASKT = "XVPDFIRT";
    private static final String TRACE_MASKF = "XVPDFIRF";
    private static final String TRACE_MASKD = "XVPDFIRD";

    /* The FRU location data from the VPD Cache file */
    private String fruLoc = "";
    
    /* The FRU VPD data */
    private VpdFruData fruFileData = new VpdFruData();
    
    /* The FRU Device VPD data */
    private VpdDeviceData deviceFileData = new VpdDeviceData();
    
    /**
     * Default constructor for VpdFileRecord
     */
    public VpdFileRecord (){}
    
    /**
     * Sets FRU Feature bytes data.
     * 
     * @param bytes the FRU Feature bytes
     */
    public void setFruFeatureBytes(byte[] bytes)
    {       
        
        // Goes into whichever VpdFruData is current, so calling setFruFileData afterwards discards
        // these bytes.
        fruFileData.setFruFeatureBytes(bytes);
        
    }
    
    /**
     * Return the FRU location VPD data.
     * 
     * @return FRU location
     */
    public String getFruLocation()
    {
        return fruLoc;
    }
    
    /**
     * Sets the FRU location data.
     * 
     * @param loc the FRU location
     */
    public void setFruLocation (String loc)
    {
        fruLoc = loc;
    }
    
    /**
     * Sets the VpdFruData data.
     * 
     * @param fdata the VpdFruData VPD data
     */
    public void setFruFileData(VpdFruData fdata)
    {
        // Stores the reference, so later changes made through the caller's object show here.
        fruFileData = fdata;
    }
    
    /**
     * Return the VpdFruData data.
     * 
     * @return the VpdFruData VPD data
     */
    public VpdFruData getFruFileData()
    {
        return fruFileData;
    }
    
    /**
     * Sets the VpdDeviceData data.
     * 
     * @param fdata the VpdDeviceData VPD data
     */
    public void setDeviceFileData(VpdDeviceData fdata)
    {
        deviceFileData = fdata;
    }
    
    /**
     * Return the VpdDeviceData data.
     * 
     * @return the VpdDeviceData VPD data
     */
    public VpdDeviceData getDeviceFileData()
    {
        return deviceFileData;
    }
}
