package com.ibm.hmc.cv.mom;

import java.io.Serializable;

/**
 * The value of a CoD code-complete status change of a managed system: its names, the status
 * text and its runtime capability.
 */
public class CvCodCodeCompInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mName;

    private final String mUserDefinedName;

    private final String mStatusMessage;

    private final int mRuntimeCapability;

    public CvCodCodeCompInfo(String name, String userDefinedName, String statusMessage, int runtimeCapability) {
        mName = name;
        mUserDefinedName = userDefinedName;
        mStatusMessage = statusMessage;
        mRuntimeCapability = runtimeCapability;
    }

    public String toString() {
        return mUserDefinedName + " (" + mName + "): " + mStatusMessage + ", capability " + mRuntimeCapability;
    }
}
