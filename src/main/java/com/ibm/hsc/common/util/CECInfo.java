package com.ibm.hsc.common.util;

/**
 * The machine type-model and serial number of one managed system.
 */
public class CECInfo {

    private final String mModelType;
    private final String mSerialNumber;

    public CECInfo(String modelType, String serialNumber) {
        mModelType = modelType;
        mSerialNumber = serialNumber;
    }

    public String getCECModelType() {
        return mModelType;
    }

    public String getCECSerialNumber() {
        return mSerialNumber;
    }

    public String toString() {
        return mModelType + '*' + mSerialNumber;
    }
}
