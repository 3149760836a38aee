package com.ibm.hwmca.base.vpdmgr;

import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The <code>VpdData</code> class provides access to the units
 * that Hardware Management Console connects.
 * 
 * 
 */
public class VpdData
{
    private static final String TRACE_MASKT = "XVPDDATT";
    private static final String TRACE_MASKF = "XVPDDATF";
    private static final String TRACE_MASKD = "XVPDDATD";
    
    // Vpd return code table
    public static final int XVPD_NOT_FOUND                          = 1;
    public static final int XVPD_INVALID_COMMAND                    = 16;
    public static final int XVPD_INVALID_LOCATION                   = 17;
    public static final int XVPD_INVALID_PN                         = 18;
    public static final int XVPD_INVALID_CCIN                       = 19;
    public static final int XVPD_SAME_DATA                          = 20;
    public static final int XVPD_NO_NEW_LOCATION                    = 21;
    public static final int XVPD_MOVE_LENGTH_ERROR                  = 22;
    public static final int XVPD_NO_UNIT_DATA                       = 23;
    public static final int XVPD_NO_NEW_DATA                        = 32;
    
    private int vpdCommand;
    private VpdInputData inputData;
    /**
     * Field initializers run before either constructor body, so these four are never null after
     * construction.
     */
    private VpdFruData fruNewData = new VpdFruData();
    private VpdFruData fruExistData = new VpdFruData();
    private VpdDeviceData deviceNewData;
    private VpdDeviceData deviceExistData;
    private VpdConfigurationData machineNewData = new VpdConfigurationData();
    private VpdConfigurationData machineExistData = new VpdConfigurationData();
    private VpdProfileData profileNewData;
    private VpdProfileData profileExistData;
    private VpdUnitData unitNewData;
    private VpdUnitData unitExistData;
    private int rc;
    protected VpdFileRecord[] searchArray;
    
    /**
     * Create a new VpdData object.
     */
    public VpdData()
    {
        // Every data holder starts as an empty object, so the getters return non-null until a
        // setter is passed null.
        inputData = new VpdInputData();
        deviceNewData = new VpdDeviceData();
        deviceExistData = new VpdDeviceData();
        profileNewData = new VpdProfileData();
        profileExistData = new VpdProfileData();
        unitNewData = new VpdUnitData();
        unitExistData = new VpdUnitData();
        // Empty rather than null, so getSearchData returns an empty list before any search.
        searchArray = new VpdFileRecord[0];
        rc = 0;
    }
    
    /**
     * Create a new VpdData object.
     * 
     * @param vpdCommand the VPD request command
     */
    public VpdData(VpdRequestValue vpdCommand)
    {
        // The defaults must exist before the command is set. A null command throws
        // NullPointerException from intValue.
        this();
        setVpdCommand(vpdCommand);
    }
    
    /**
     * Sets FRU Feature bytes data.
     * 
     * @param bytes the FRU Feature bytes
     */
    public void setFruFeatureBytes(byte[] bytes)
    {       
        // Writes into the exist FRU data, not the new FRU data. A later setVpdFruExistData
        // replaces the object and drops these bytes.
        fruExistData.setFruFeatureBytes(bytes);
    }
    
    /**
     * Returns the VPD request command.
     * 
     * @return the VPD request command
     */
    public int getVpdCommand()
    {
        return vpdCommand;
    }
    
    /**
     * Sets the VPD request command.
     * 
     * @param command the VPD request command
     */
    public void setVpdCommand(VpdRequestValue command)
    {
        // Only the int is kept, so commands that share a value, such as REQUEST and
        // REQUEST_CUR_BAK, cannot be told apart afterwards.
        vpdCommand = command.intValue();
    }

    /**
     * Sets the VPD Input data.
     * 
     * @param data the VPD Input data
     */
    public void setVpdInputData(VpdInputData data)
    {
        inputData = data;
    }

    /**
     * Sets FRU Data.
     * 
     * @param data the FRU data to set
     */
    public void setVpdFruNewData(VpdFruData data)
    {       
        fruNewData = data;
    }

    /**
     * Sets device new data VPD.
     * 
     * @param data the new device data VPD to set
     */
    public void setVpdDeviceNewData(VpdDeviceData data)
    {
        deviceNewData = data;
    }

    /**
     * Sets device configuration new data.
     * 
     * @param data device configuration data
     */
    public void setVpdConfigurationNewData(VpdConfigurationData data)
    {
        machineNewData = data;
    }
    
    /**
     * Sets profile new data VPD.
     * 
     * @param data the new profile data VPD to set
     */
    public void setVpdProfileNewData(VpdProfileData data)
    {
        profileNewData = data;
    }
    
    /**
     * Sets unit VPD.
     * 
     * @param data the unit VPD to set
     */
    public void setVpdUnitNewData(VpdUnitData data)
    {
        unitNewData = data;
    }
   
    /**
     * Sets FRU Data.
     * 
     * @param data the FRU data to set
     */
    protected void setVpdFruExistData(VpdFruData data)
    {       
        fruExistData = data;
    }

    /**
     * Sets device data VPD.
     * 
     * @param data the device data VPD to set
     */
    protected void setVpdDeviceExistData(VpdDeviceData data)
    {
        deviceExistData = data;
    }

    /**
     * Sets device configuration data VPD.
     * 
     * @param data the new device configuration data VPD to set
     */
    protected void setVpdConfigurationExistData(VpdConfigurationData data)
    {
        machineExistData = data;
    }

    /**
     * Sets profile data VPD.
     * 
     * @param data the profile data to set
     */
    protected void setVpdProfileExistData(VpdProfileData data)
    {
        profileExistData = data;
    }
    
    /**
     * Sets unit data VPD.
     * 
     * @param data the unit data to set
     */
    protected void setVpdUnitExistData(VpdUnitData data)
    {
        unitExistData = data;
    }
    
    /**
     * Get FRU exist data.
     * 
     * @return the FRU exist data
     */
    public VpdFruData getVpdFruExistData()
    {
        return fruExistData;
    }
    
    /**
     * Get VPD Input data.
     * 
     * @return the VPD input data
     */
    public VpdInputData getVpdInputData()
    {
        return inputData;
    }    
    
    /**
     * Get device exist data.
     * 
     * @return the exist device data
     */
    public VpdDeviceData getVpdDeviceExistData()
    {
        return deviceExistData;
    }
    
    /**
     * Get device configuration exist data.
     * 
     * @return the exist device configuration data
     */
    public VpdConfigurationData getVpdConfigurationExistData()
    {
        return machineExistData;
    }
    
    /**
     * Get profile exist data.
     * 
     * @return the exist profile data
     */
    public VpdProfileData getVpdProfileExistData()
    {
        return profileExistData;
    }

    /**
     * Get unit exist data.
     * 
     * @return the exist unit data
     */
    public VpdUnitData setVpdUnitExistData()
    {
        // Takes no argument and returns unitExistData. The protected overload with a parameter is
        // the setter.
        return unitExistData;
    }
    
    /**
     * Get FRU new data.
     * 
     * @return the FRU new data
     */
    public VpdFruData getVpdFruNewData()
    {
        return fruNewData;
    }
    
    /**
     * Get device new data.
     * 
     * @return the new device data
     */
    public VpdDeviceData getVpdDeviceNewData()
    {
        return deviceNewData;
    }
    
    /**
     * Get device configuration new data.
     * 
     * @return the device configuration new data
     */
    public VpdConfigurationData getVpdConfigurationNewData()
    {
        return machineNewData;
    }
    
    /**
     * Get profile new data.
     * 
     * @return the new profile data
     */
    public VpdProfileData getVpdProfileNewData()
    {
        return profileNewData;
    }
    
    /**
     * Get unit data.
     * 
     * @return the unit data
     */
    public VpdUnitData getVpdUnitNewData()
    {
        return unitNewData;
    }
    
    /**
     * Return VPDC search data.
     * 
     * @return arraylist filled with VpdFileRecords resultant from the search
     */
    public List getSearchData()
    {
        // A new list is built on each call, but the records are shared with searchArray, so
        // changes to them show in later results.
        List searchData = new ArrayList(searchArray.length);
        
        for(int i=0; i<searchArray.length; i++)
        {
            searchData.add(searchArray[i]);
        }
        
        return searchData;
    }
    
    /**
     * Reads the VPDC file passed in.
     * 
     * @param filename the name of the file to read
     * @return the list of VpdFileRecord objects resulting from the file read
     */
    public List readVpdc(File filename)  throws IOException
    {
        Trace.trace(TRACE_MASKT,"<> VpdData.readVpdc()");
        
        // Static helper that uses only the file, so this object's state is neither read nor
        // changed.
        return VpdcFileAccess.readVpdc(filename);
    }

    /**
     * Writes a VPDC file from the list of records passed to it.
     * 
     * @param filename the name of the file to write
     * @param list the list of VpdFileRecord objects that will be written 
     * into the file
     */
    public void writeVpdc(File filename, List list) throws IOException
    {
        Trace.trace(TRACE_MASKT,"-> VpdData.writeVpdc()");
        
        VpdcFileAccess.writeVpdc(filename, list);
        
        Trace.trace(TRACE_MASKT,"<- VpdData.writeVpdc()");
    }

    /**
     * Creates an array of VpdFileRecord objects
     * 
     * @param count Number of VpdFileRecords to create
     * @return The array of VpdFileRecords created
     */    
    protected VpdFileRecord[] createSearchArray(int count)
    {
        // Replaces any earlier results. A count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        searchArray = new VpdFileRecord[count];
        
        for (int i=0; i<searchArray.length; i++)
        {
            // Each slot gets its own empty record to be filled in place. For example, a count of 3
            // yields three distinct records.
            searchArray[i] = new VpdFileRecord();
        }
        
        return searchArray;
    }
    
    /**
     * Returns the VpdManager return code as an int.
     * 
     * @return VPD Manager return code
     */    
    protected int getIntRc()
    {
        // Zero from construction. VpdManager reads it from the object the native call returns.
        return rc;
    }
    
}
