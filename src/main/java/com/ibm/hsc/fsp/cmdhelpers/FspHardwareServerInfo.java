/*
 * Parses the reply to a hardware server version and MTMS query into plain fields. The constructor
 * passes the message payload to loadData, which decodes it by command name, turns the four
 * UnsignedInt8 version and build fields into ints and reads MTMS as a string. The getters then
 * return these stored values. Any parse or cast failure makes the constructor throw
 * IllegalArgumentException.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.common.util.PIParseResponse;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The FspHardwareServerInfo class holds HDWR_SVR information.
 *
 */
public class FspHardwareServerInfo {

    private int mMajorVersion;
    private int mMinorVersion;
    private int mBuildYear;
    private int mBuildWeek;
    private String mHmcMtms;

    private static final String MAJOR_VER = "MAJOR_VER";
    private static final String MINOR_VER = "MINOR_VER";
    private static final String BLD_YEAR = "BLD_YEAR";
    private static final String BLD_WEEK = "BLD_WEEK";
    private static final String MTMS = "MTMS";

    /**
     * Command name that tells PIParseResponse which layout to use when decoding the payload into
     * named fields.
     */
    private static final String HARDWARE_SERVER_VERSION_MTMS_QUERY = "HARDWARE_SERVER_VERSION_MTMS_QUERY";

    public FspHardwareServerInfo(HardwareServerMessage cmdResponse) {
        loadData(cmdResponse.getPayload());
    }

    private void loadData(byte[] payload) {
        try {
            Hashtable resp = PIParseResponse.parseByCmd(HARDWARE_SERVER_VERSION_MTMS_QUERY, payload);
            HMCLogger.log("resp: " + resp);
            // Each field arrives as UnsignedInt8, so the resulting int lies in 0..255; a missing
            // key causes a NullPointerException, which the catch below rethrows as
            // IllegalArgumentException.
            mMajorVersion = ((UnsignedInt8) resp.get(MAJOR_VER)).intValue();
            mMinorVersion = ((UnsignedInt8) resp.get(MINOR_VER)).intValue();
            mBuildYear = ((UnsignedInt8) resp.get(BLD_YEAR)).intValue();
            mBuildWeek = ((UnsignedInt8) resp.get(BLD_WEEK)).intValue();
            mHmcMtms = (String) resp.get(MTMS);
        } catch (Throwable t) {
            t.printStackTrace();
            // The original failure is passed on as the cause, so callers can see why parsing
            // failed.
            throw new IllegalArgumentException("Unable to parse hardware server information", t);
        }

    }

    public int getMajorVersion() {
        return mMajorVersion;
    }

    public int getMinorVersion() {
        return mMinorVersion;
    }

    public int getBuildYear() {
        return mBuildYear;
    }

    public int getBuildWeek() {
        return mBuildWeek;
    }

    public String getHmcMtms() {
        return mHmcMtms;
    }

}
