package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class holds all the information of each Host Ethernet Adapter in the managed system
 *
 */
public class FspHEAInfo {

    private UnsignedInt8 mAdapterState;
    private UnsignedInt32 mDrcIndex;
    private UnsignedInt16 mLocCodeLength;
    private UnsignedInt8 mDaughterType;
    private String mLocCode;


    /**
     * These strings must match the keys of the Hashtable passed to the constructor.
     */
    private static final String ADAPTER_STATE = "ADAPTER_STATE";
    private static final String LOCATION_CODE = "LOCATION_CODE";
    private static final String DRC_INDEX = "DRC_INDEX";
    private static final String LOC_CODE_LENGTH = "LOC_CODE_LENGTH";
    private static final String DAUGHTER_CARD_TYPE = "DAUGHTER_CARD_TYPE";


    /**
     * FspHEAInfo class constructor
     * @param heaHash - a Hashtable reference of all HEA information
     */
    protected FspHEAInfo(Hashtable heaHash) {

        HMCLogger.info("CIM_SERVER","AHeaANKT","ENTERING FspHEAInfo contructor()");
        // Each field is read by a fixed key. A missing key leaves that field null, and a value of
        // another type throws ClassCastException.
        mAdapterState = (UnsignedInt8) heaHash.get(ADAPTER_STATE);
        mDrcIndex = (UnsignedInt32) heaHash.get(DRC_INDEX);
        mLocCode = (String) heaHash.get(LOCATION_CODE);
        // The length arrives under its own key and is stored beside the location code, not derived
        // from it.
        mLocCodeLength = (UnsignedInt16) heaHash.get(LOC_CODE_LENGTH);
        mDaughterType = (UnsignedInt8) heaHash.get(DAUGHTER_CARD_TYPE);
        HMCLogger.info("CIM_SERVER","AHeaANKT","Exit OmCecHEAUpdate UPDATE()");

    }

    /**
     *
     * @return daughterType of the HEA
     */
    public UnsignedInt8 getDaughterType() {
        return mDaughterType;
    }
    /**
     *
     * @return state of the HEA
     */
    public UnsignedInt8 getAdapterState() {
        return mAdapterState;
    }

    /**
     *
     * @return DRC index of the HEA
     */
    public UnsignedInt32 getDrcIndex() {
        return mDrcIndex;
    }

    /**
     *
     * @return length of the location Code
     */
    public UnsignedInt16 getLocCodeLength() {
        return mLocCodeLength;
    }
    /**
     *
     * @return location Code of the HEA
     */
    public String getLocCode() {
        return mLocCode;
    }

}
