/*
 * Parses a command's structured output into VIOS data: capabilities, minimum and maximum VIOS
 * levels, a device description and a detailed VIOS error, taken from fixed slots on top of what
 * RmcCmdReturnData reads. The constructors that take no output data pass only a return code and
 * error text to the parent, leaving these fields null or 0.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

public class MigMgrReturnData extends RmcCmdReturnData
{
    private String mViosCaps = null; /* VIOS capabilities */
    private int mMinViosLevel = 0;   /* Minimum VIOS level */
    private int mMaxViosLevel = 0;   /* Maximum VIOS level */
    private String mDevDesc = null;  /* Dev description */
    private String mViosDetailErr = null;

    MigMgrReturnData(String cmd, CtStructuredData outParams)
      throws Exception
    {
        super(cmd, outParams);
        // Slots 4 to 7 and 15 are read by fixed index and cast to their expected types; a null
        // slot or a different type makes the constructor throw.
        mViosCaps = new String(((CtString)outParams.getData(4)).getData());
        mMinViosLevel = ((CtInt32)outParams.getData(6)).getData();
        mMaxViosLevel = ((CtInt32)outParams.getData(7)).getData();
        mDevDesc = new String(((CtString)outParams.getData(5)).getData());
        mViosDetailErr = new String(((CtString)outParams.getData(15)).getData());
        // A non-empty detail error is appended to the inherited error text, so anything reading
        // that text also sees it.
        if (mViosDetailErr != null && mViosDetailErr.length() > 0) {
            mAixStdErr = mAixStdErr + "\nVIOS DETAIL ERROR:\n" + mViosDetailErr;
        }
    }

    MigMgrReturnData(int rc, String stdErr)
      throws Exception
    {
        super(rc, stdErr);
    }

    MigMgrReturnData(int rc, String stdErr, String cmd)
      throws Exception
    {
        super(rc, stdErr, cmd);
    }

    public String getViosDetailErr() {
        return mViosDetailErr;
    }

    public String getViosCaps() {
        return mViosCaps;
    }

    public int getMinViosLevel() {
        return mMinViosLevel;
    }

    public int getMaxViosLevel() {
        return mMaxViosLevel;
    }

    public String getDeviceDescription() {
        return mDevDesc;
    }

    public String toString() {
        String rtn = "migmgr data:\n";
        rtn += super.toString();
        rtn += " VIOSCaps=" + mViosCaps + "\n";
        rtn += " MinVIOSLevel=" + mMinViosLevel + "\n";
        rtn += " MaxVIOSLevel=" + mMaxViosLevel + "\n";
        rtn += " DeviceDescr=" + mDevDesc + "\n";
        rtn += " VIOSDtlError=" + mViosDetailErr;
        return rtn;
    }
}
