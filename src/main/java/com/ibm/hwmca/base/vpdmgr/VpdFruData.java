package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD of a field replaceable unit; the native VPD manager fills it (actzNativeBridgeMain, iqyvpd).
 */
public class VpdFruData
{
    /** The feature bytes of the FRU, as the VPD cache holds them. */
    private byte[] fruFeatureBytes = new byte[0];

    public byte[] getFruFeatureBytes()
    {
        return fruFeatureBytes;
    }

    public void setFruFeatureBytes(byte[] bytes)
    {
        fruFeatureBytes = bytes;
    }
}
