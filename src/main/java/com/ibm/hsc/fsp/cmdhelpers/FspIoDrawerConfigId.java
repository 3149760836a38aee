/*
 * Queries the service processor for its I/O drawer configuration and keeps the reply as a snapshot
 * in parallel arrays. getIODrawerConfigIdCmd picks one of two command variants from the CEC type
 * and turns command-manager failures into server exceptions with message codes. It then hands the
 * reply's version, entry count and entry list to the three-argument constructor. That constructor
 * copies each entry's fields into same-indexed arrays, so index i of every array describes the
 * same drawer. A default-constructed instance leaves every field null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspIoDrawerConfigId {
    private UnsignedInt16 mVersion = null;
    private UnsignedInt16 mEntryCount = null;
    
    /**
     * Parallel arrays, all sized to the entry count; slot i of each holds one field of the i-th
     * entry from the reply list.
     */
    private UnsignedInt16[] mConfigIds;
    private UnsignedInt16[] mRackAddresses;
    private UnsignedInt16[] mRackUnits;
    private String[] mTypes;
    private String[] mModels;
    private UnsignedInt8[] mUnitStatus;
    private String[] mPlantId;
    private String[] mSerialNumber;
    private String[] mLocationCode;

    // Field names for getIODrawerConfigIdCmd().
    private static final String IO_CONFIG_ID = "IO_CONFIG_ID";
    private static final String RACK_ADD = "RACK_ADD";
    private static final String UNIT_ADD = "UNIT_ADD";
    private static final String VERSION = "VERSION";
    private static final String TYPE = "TYPE";
    private static final String MODEL = "MODEL";
    private static final String UNIT_STATUS = "UNIT_STATUS";
    private static final String PLANT_ID = "PLANT_ID";
    private static final String SERIAL_NUM = "SERIAL_NUM";
    private static final String LOC_CODE = "LOC_CODE";
    private static final String GET_IO_DRAWER_CONFIG_ID = "GET_IO_DRAWER_CONFIG_ID";
    private static final String GET_IO_DRAWER_CONFIG_ID_2 = "GET_IO_DRAWER_CONFIG_ID_2";
    private static final String NUM_ENTRIES = "NUM_ENTRIES";
    private static final String DRAWER_ENTRY_LIST = "DRAWER_ENTRY_LIST";


    /*
     * Default Constructor.
     */
    public FspIoDrawerConfigId() {
        //noop
    }

    /**
     * entryCount must be non-null, and entryList must hold at least that many Hashtable entries,
     * or the cast or array access fails; entries beyond the count are ignored.
     */
    public FspIoDrawerConfigId(UnsignedInt16 version,
                                UnsignedInt16 entryCount, 
                                Object[] entryList) {

        mVersion = version;
        mEntryCount = entryCount;
        
        // The count alone sizes every array; with a count of 0 all arrays are empty and entryList
        // is never read.
        int logSize = entryCount.intValue();
        mConfigIds = new UnsignedInt16[logSize];
        mRackAddresses = new UnsignedInt16[logSize];
        mRackUnits = new UnsignedInt16[logSize];
        mTypes = new String[logSize];
        mModels = new String[logSize];
        mUnitStatus = new UnsignedInt8[logSize];
        mPlantId = new String[logSize];
        mSerialNumber = new String[logSize];
        mLocationCode = new String[logSize];
        
        for(int index = 0; index < logSize; index++) {        
            Hashtable ht = (Hashtable)entryList[index];
            mConfigIds[index] = (UnsignedInt16)ht.get(IO_CONFIG_ID);                  
            mRackAddresses[index] = (UnsignedInt16)ht.get(RACK_ADD);                  
            mRackUnits[index] = (UnsignedInt16)ht.get(UNIT_ADD);                  
            mTypes[index] = (String)ht.get(TYPE);                  
            mModels[index] = (String)ht.get(MODEL);                  
            mUnitStatus[index] = (UnsignedInt8)ht.get(UNIT_STATUS);                  
            mPlantId[index] = (String)ht.get(PLANT_ID);                  
            // Serial number and location code are trimmed, so both keys must be present in every
            // entry, or a NullPointerException is thrown here; the other fields may be null and
            // are stored as they are.
            mSerialNumber[index] = ((String)ht.get(SERIAL_NUM)).trim();                  
            mLocationCode[index] = ((String)ht.get(LOC_CODE)).trim();                  
        }
        
    }


    /**
     * Perform a GET_IO_DRAWER_CONFIG_ID command using the supplied Command Mgr.
     * 
     * @param cmdMgr
     *  The Command Manager
     * @return
     *  The IODrawerConfigId Object
     *  
     *  @exception PIHscServerException
     *   PI Server Exception
     *   @exception PIHscCmdMgrException
     *   Command Manager Exception
     */
    FspIoDrawerConfigId getIODrawerConfigIdCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
        // Sends the query with no arguments and returns a new snapshot built from the reply; the
        // instance it is called on is not changed.
        Hashtable response = null;
        int status = 0;
        
        try {
            OmCecMgr mCecMgr = (OmCecMgr)cmdMgr.getOmSysMgr();
            // Squadrons CECs get the version 0 command and all others the _2 command; both replies
            // are read with the same field names below.
            if(mCecMgr.isSquadronsCec()){
                //SQUADRONS
                HMCLogger.log("Squadron's server calling version 0 format");
                response = cmdMgr.doFSPCommand(GET_IO_DRAWER_CONFIG_ID, null);
            }else{
                //ECLIPZ
                HMCLogger.log("Eclipz's server calling version 1 format");
                response = cmdMgr.doFSPCommand(GET_IO_DRAWER_CONFIG_ID_2, null);
            }
        }catch (PIHscCmdMgrException e) {  
            // Only command-manager failures are translated, by status: 0x19 gives message 3421,
            // 0x1C gives 3422, and any other status gives 3424 with the status in hex as its
            // insert, e.g. 0x2F becomes "2f"; the caught exception is kept as the cause.
            status = e.getStatus();
            HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
            if ((status == 0x19)) {   
                throw new PIHscServerException("3421", e);
            } else if (status == 0x1C) {
                throw new PIHscServerException("3422", e);
            } else {
                throw new PIHscServerException("3424", new String[] {Integer.toHexString(status)}, e);
            }
        }
        // VERSION and NUM_ENTRIES are read as UnsignedInt16 and DRAWER_ENTRY_LIST as an array of
        // Hashtables, matching what the constructor expects.
        return new FspIoDrawerConfigId((UnsignedInt16)response.get(VERSION), (UnsignedInt16)response.get(NUM_ENTRIES), (Object[])response.get(DRAWER_ENTRY_LIST));
    }


    /*
     * Public accessor methods.
     */

   public UnsignedInt16 getVersion() {
        return mVersion;
    }

    
    public UnsignedInt16 getEntryCount() {
        return mEntryCount;
    }

    
    /**
     * Accessors return the held arrays themselves, so a caller's change to an element is seen by
     * every other holder of this object.
     */
    public UnsignedInt16[] getConfigIds() {
        return mConfigIds;
    }


    public UnsignedInt16[] getRackAddresses() {
        return mRackAddresses;
    }

    public UnsignedInt16[] getRackUnits() {
        return mRackUnits;
    }

    public String[] getTypes() {
        return mTypes;
    }

    public String[] getModels() {
        return mModels;
    }

    public UnsignedInt8[] getUnitStatus() {
        return mUnitStatus;
    }

    public String[] getPlantId() {
        return mPlantId;
    }

    public String[] getSerialNumber() {
        return mSerialNumber;
    }

    public String[] getLocationCode() {
        return mLocationCode;
    }
    
}
