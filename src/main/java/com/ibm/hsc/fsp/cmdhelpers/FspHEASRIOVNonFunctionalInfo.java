package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is used for parsing the firmware response describing a
 * non functional HEA or SRIOV resource.
 *
 */
public class FspHEASRIOVNonFunctionalInfo {

    UnsignedInt8 mConfigType;
    UnsignedInt32 mLogicalPortDrcIndex, mLHEADrcIndex;
    UnsignedInt32 mSRIOVVF, mSRIOVAdapter;
    UnsignedInt16 mLparID;

    /**
     * These strings must match the keys of the Hashtable passed to the constructor.
     */
    private final String CONFIG_TYPE = "CONFIG_TYPE";
    private final String NON_FUNCTIONAL_DRC_INDEX = "NON_FUNCTIONAL_DRC_INDEX";
    private final String LPAR_ID = "LPAR_ID";

    //The type of the resource that is non functional
    public static final byte LOGICAL_PORT = 0;
    public static final byte LOGICAL_HEA = 1;
    public static final byte SRIOV_VF = 2;
    public static final byte SRIOV_ADAPTER = 3;

    /**
     * Only one DRC index field is filled, chosen by CONFIG_TYPE. The other getters return null.
     */
    protected FspHEASRIOVNonFunctionalInfo(Hashtable respNonFuncHEASRIOV) {

        mConfigType = (UnsignedInt8) respNonFuncHEASRIOV.get(CONFIG_TYPE);

        // CONFIG_TYPE must be present, since byteValue() on a missing value throws
        // NullPointerException. A type outside 0 to 3 matches no case, so every field except
        // mConfigType stays null.
        switch (mConfigType.byteValue()) {
            case LOGICAL_PORT:
                mLogicalPortDrcIndex = (UnsignedInt32) respNonFuncHEASRIOV.get(NON_FUNCTIONAL_DRC_INDEX);
                break;

            case LOGICAL_HEA:
                mLHEADrcIndex = (UnsignedInt32) respNonFuncHEASRIOV.get(NON_FUNCTIONAL_DRC_INDEX);
                break;

            case SRIOV_VF:
                mSRIOVVF = (UnsignedInt32) respNonFuncHEASRIOV.get(NON_FUNCTIONAL_DRC_INDEX);
                // Only SRIOV_VF reads LPAR_ID, so getLparID returns null for every other type.
                mLparID = (UnsignedInt16) respNonFuncHEASRIOV.get(LPAR_ID);
                break;

            case SRIOV_ADAPTER:
                // All four types read the same NON_FUNCTIONAL_DRC_INDEX key and store it in a
                // different field.
                mSRIOVAdapter = (UnsignedInt32) respNonFuncHEASRIOV.get(NON_FUNCTIONAL_DRC_INDEX);
                break;
        }
    }


    /**
     *
     * @return the type of the resource which is non functional
     */
    public UnsignedInt8 getConfigType() {
        return mConfigType;
    }

    /**
     *
     * @return Logical Port Drc Index of non functional resource
     */
    public UnsignedInt32 getNonConfigLogicalPortDrcIndex() {
        return mLogicalPortDrcIndex;
    }

    /**
     *
     * @return LHEA Driver DRC Index of non functional resource
     */
    public UnsignedInt32 getNonConfigLHEADrcIndex() {
        return mLHEADrcIndex;
    }

    /**
     *
     * @return SRIOVVF VF number of the resource which is non functional
     */
    public UnsignedInt32 getNonConfigSRIOVVFDrcIndex() {
        return mSRIOVVF;
    }

    /**
     *
     * @return Adapter number of the resource which is non functional
     */
    public UnsignedInt32 getNonConfigSRIOVAdapterDrcIndex() {
        return mSRIOVAdapter;
    }

    /**
     *
     * @return ID of the Lpar associated with the resource which is non functional
     */
    public UnsignedInt16 getLparID() {
        return mLparID;
    }
}
