/*
 * Queries the service processor for its enclosure type and interface version, identifying the
 * caller with the argument list built by getArguments. getTypeVersionCmd logs the raw response
 * table and hands it to the constructor. The constructor casts each entry and folds the separate
 * date and time fields into one millisecond timestamp. The version and MTMS helpers format the
 * stored fields as strings.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.HWSvrSocket;

import java.util.Calendar;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspTypeVersion
{
    private UnsignedInt8 mVersionFamily;
    private UnsignedInt8 mEncloserType;
    private UnsignedInt16 mMajorVersion;
    private UnsignedInt16 mMinorVersion;
    private UnsignedInt8 mFspGardFlag;
    private UnsignedInt8 mRole;
    private String mModelType;
    private String mSerialNumber;
    private String mBrand;
    /**
     * Milliseconds since the epoch, computed in the default time zone of Calendar.getInstance().
     */
    private long mTimeStamp;

    private final static String GET_TYPE_VERSION = "GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER";

    private final static String VERSION_FAMILY = "FAMILY";
    private final static String ENCLOSURE_TYPE = "TYPE";
    private final static String MAJOR_VERSION = "MAJOR_VERSION";
    private final static String MINOR_VERSION = "MINOR_VERSION";
    private final static String FSP_GARD_FLAG = "GRAD_FLAG";
    private final static String MASTER_SLAVE_ROLE = "MASTER_SLAVE";
    private final static String MODEL_TYPE = "TYPE_MODEL";
    private final static String SERIAL_NUMBER = "SERIAL_NUMBER";
    private final static String BRAND = "BRAND";
    private final static String YEAR = "YEAR";
    private final static String MONTH = "MONTH";
    private final static String DAY = "DAY";
    private final static String HOUR = "HOUR";
    private final static String MINUTE = "MINUTE";
    private final static String SECOND = "SECOND";
    private final static String MICROSECOND = "MICRO_SECOND";

    /**
     * Sent as the second argument, as the decimal text of this int constant.
     */
    private final static String TOOL_TYPE_STR = new Integer(0x484D4320).toString();

    static FspTypeVersion getTypeVersionCmd(FSPCmdMgr cmdMgr) throws PIHscServerException
    {
        Hashtable response = cmdMgr.doFSPCommand(GET_TYPE_VERSION, getArguments());
        HMCLogger.log("getTypeVersion --> response = " + response);
        return new FspTypeVersion(response);
    }

    /**
     * Identity and version fields become null when their key is absent. The date and time entries
     * are unboxed, however, so a missing one throws NullPointerException and a value of the wrong
     * type throws ClassCastException.
     */
    public FspTypeVersion(Hashtable response)
    {
        this.mVersionFamily = (UnsignedInt8) response.get(VERSION_FAMILY);
        this.mEncloserType = (UnsignedInt8) response.get(ENCLOSURE_TYPE);
        this.mMajorVersion = (UnsignedInt16) response.get(MAJOR_VERSION);
        this.mMinorVersion = (UnsignedInt16) response.get(MINOR_VERSION);
        this.mFspGardFlag = (UnsignedInt8) response.get(FSP_GARD_FLAG);
        this.mRole = (UnsignedInt8) response.get(MASTER_SLAVE_ROLE);
        this.mModelType = (String) response.get(MODEL_TYPE);
        this.mSerialNumber = (String) response.get(SERIAL_NUMBER);
        this.mBrand = (String) response.get(BRAND);

        int year = ((UnsignedInt16) response.get(YEAR)).intValue();
        int month = ((UnsignedInt8) response.get(MONTH)).intValue() - 1; // Calendar.MONTH starts with 0
        int day = ((UnsignedInt8) response.get(DAY)).intValue();
        int hour = ((UnsignedInt8) response.get(HOUR)).intValue();
        int minute = ((UnsignedInt8) response.get(MINUTE)).intValue();
        int second = ((UnsignedInt8) response.get(SECOND)).intValue();
        int microsec = ((UnsignedInt32) response.get(MICROSECOND)).intValue();
        Calendar cal = Calendar.getInstance();
        // cal.set leaves the milliseconds that getInstance took from the current clock, so they
        // are cleared next. Without that, the timestamp would carry a random sub-second part.
        cal.set(year, month, day, hour, minute, second);
        cal.set(Calendar.MILLISECOND, 0);
        // Integer division drops sub-millisecond precision; for example, 456789 microseconds adds
        // 456 ms.
        mTimeStamp = cal.getTimeInMillis() + microsec / 1000;
    }

    /**
     * The HMC id is prefixed with "PSM:" and its length is sent as text before it. For example, id
     * "ABC" gives {"2", TOOL_TYPE_STR, "7", "PSM:ABC"}, and a null id becomes "PSM:null" with
     * length "8".
     */
    public static String[] getArguments()
    {
        String hmcId = HWSvrSocket.getInstance().getHmcId();
        hmcId = "PSM:" + hmcId;
        String hmcIdLen = new Integer(hmcId.length()).toString();
        return new String[]{"2", TOOL_TYPE_STR, hmcIdLen, hmcId};
    }

    /** The service processor's interface family (FAMILY). */
    public UnsignedInt8 getVersionFamily()
    {
        return mVersionFamily;
    }

    public static String getCommand()
    {
        return GET_TYPE_VERSION;
    }

    /**
     * Null fields print as "null"; family 1, major 2 and minor 10 give "1.2.10".
     */
    public String getVersionStr()
    {
        return "" + mVersionFamily + "." + mMajorVersion + "." + mMinorVersion;
    }

    /**
     * Model type and serial number joined by "*", for example "TM*SN"; a null part prints as
     * "null".
     */
    public String getMtms()
    {
        return mModelType + "*" + mSerialNumber;
    }
}
