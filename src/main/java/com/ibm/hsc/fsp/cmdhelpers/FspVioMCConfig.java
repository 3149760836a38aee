/*
 * Holds the three settings of a management console configuration for a virtual serial adapter,
 * which are set through the constructor or the setters and returned unchanged by the getters.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is the holder for all the Config Related Attributes for the
 * vSerial Management Console Config Command.
 * 
 */
public class FspVioMCConfig
{
    private UnsignedInt8 mSupportHmcClient;

    private UnsignedInt32 mDrcIndex;

    private String mDrcName;

    /**
     * Stores each argument as given, with no null check, so a getter returns null for any field
     * built from a null argument.
     */
    public FspVioMCConfig(UnsignedInt8 supHmcClt, UnsignedInt32 drcIndex,
            String drcName) {
        this.mSupportHmcClient = supHmcClt;
        this.mDrcIndex = drcIndex;
        this.mDrcName = drcName;
    }

    public UnsignedInt8 getMSupportHmcClient() {
        return mSupportHmcClient;
    }

    public void setMSupportHmcClient(UnsignedInt8 supportHmcClient) {
        mSupportHmcClient = supportHmcClient;
    }

    public UnsignedInt32 getMDrcIndex() {
        return mDrcIndex;
    }

    public void setMDrcIndex(UnsignedInt32 drcIndex) {
        mDrcIndex = drcIndex;
    }

    public String getMDrcName() {
        return mDrcName;
    }

    public void setMDrcName(String drcName) {
        mDrcName = drcName;
    }

}
