/*
 * Pushes the IP table package built by OmHostsInfo to a managed system's service processor as a
 * frame file, but only when OmHostsInfo.isEnabled is true. The package is a Vector holding a Long
 * timestamp, then the file bytes. pushDownBpcIpInfo() builds it for one system; the static fan-out
 * builds it once and hands it to each OmCecMgr. The synchronized write method keeps the last
 * pushed timestamp, skips packages that are not newer, and disconnect clears that timestamp so the
 * next push goes through. Results are 0 or one of the BPA_IP_ codes.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.console.OmHostsInfo;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OmCecBpcIpPush {

    private static final int FRAME_FILE_ID = 0x14;
    private static final long FRAME_FILE_SUBID = 0;
    private static final short FOR_WRITE = 2;

    /**
     * Result codes of the push methods. 0 is returned when no check failed and no exception was
     * thrown.
     */
    public static final int BPA_IP_EMPTY_PACKET = 1;
    public static final int BPA_IP_NOT_DHCP_SERVER = 2;
    public static final int BPA_IP_TIMESATMP_UP_TO_DATE = 3;
    public static final int BPA_IP_CEC_NOT_READY = 4;
    public static final int BPA_IP_FSP_COMMAND_ERROR = 5;
    public static final int BPA_IP_INVALID_FSP_VERSION = 7;

    /**
     * Timestamp of the last package written. It is -1 until the first push, so any non-negative
     * timestamp passes the freshness check.
     */
    private long mLastPushTime = -1;
    private OmCecMgr mCecMgr = null;

    OmCecBpcIpPush(OmCecMgr cecMgr)
    {
        mCecMgr = cecMgr;
    }

    /**
     * Pushes the current package once. Any error is printed and swallowed.
     */
    void initialize()
    {
        if (!OmHostsInfo.isEnabled())
        {
            HMCLogger.log("not dhcp server no push");
            return;
        }

        try
        {
            pushDownBpcIpInfo();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    void disconnect()
    {
        mLastPushTime = -1;
    }

    /**
     * Builds the package once and gives the same bytes and timestamp to every OmCecMgr in
     * sysMgrHash, skipping other manager types. A failure on one system is printed and the loop
     * goes on. Per-system results are discarded, so the method returns 0 whenever the package is
     * valid.
     */
    static int pushDownBpcIpInfo2AllCecs(Hashtable sysMgrHash)
    {
        HMCLogger.log("pushing down bpc ip info to all cecs");
        if (!OmHostsInfo.isEnabled())
        {
            HMCLogger.log("not dhcp server no push");
            return BPA_IP_NOT_DHCP_SERVER;
        }

        Vector outData = OmHostsInfo.buildFilePackage();
        // Needs at least two elements: the Long timestamp at index 0 and the byte array at index
        // 1.
        if (outData == null || outData.size() < 2)
        {
            HMCLogger.log("invalid ip file packet:" + outData);
            return BPA_IP_EMPTY_PACKET;
        }

        long timestamp = ((Long)outData.elementAt(0)).longValue();
        byte[] ipfile = (byte[])outData.elementAt(1);

        Enumeration cecMgrEnum = sysMgrHash.elements();
        while (cecMgrEnum.hasMoreElements())
        {
            OmSysMgr sysMgr = (OmSysMgr)cecMgrEnum.nextElement();
            if (sysMgr instanceof OmCecMgr)
            {
                OmCecMgr cecMgr = (OmCecMgr)sysMgr;
                try
                {
                   cecMgr.pushDownBpcIpInfo(ipfile, timestamp);
                }
                catch (Throwable t)
                {
                   t.printStackTrace();
                }
            }
        }

        return 0;
    }

    int pushDownBpcIpInfo()
    {
        HMCLogger.log("pushing down bpc ip info for "+ mCecMgr.getCecName());
        if (!OmHostsInfo.isEnabled())
        {
            HMCLogger.log("not dhcp server no push");
            return BPA_IP_NOT_DHCP_SERVER;
        }

        Vector outData = OmHostsInfo.buildFilePackage();
        if (outData == null || outData.size() < 2)
        {
            HMCLogger.log("invalid ip file packet:" + outData);
            return BPA_IP_EMPTY_PACKET;
        }

        long timestamp = ((Long)outData.elementAt(0)).longValue();
        byte[] ipfile = (byte[])outData.elementAt(1);

        return pushDownBpcIpInfo(ipfile, timestamp);
    }

    /**
     * Checks freshness, command state and service processor version, in that order, before
     * writing. It is synchronized so that, on each instance, comparing mLastPushTime and updating
     * it happen as one step.
     */
    synchronized int pushDownBpcIpInfo(byte[] ipFile, long timestamp)
    {
        HMCLogger.log("enter pushDownBpcIpInfo");
        // For example, after a push with timestamp 100, a call with 100 or less returns 3 without
        // touching the service processor, while 101 goes on.
        if (mLastPushTime >= timestamp)
        {
            HMCLogger.log("lastPushTime " + mLastPushTime);
            HMCLogger.log("timestamp " + timestamp);
            HMCLogger.log("do not push bpa ip table for "+ mCecMgr.getCecName());
            return BPA_IP_TIMESATMP_UP_TO_DATE;
        }

        int state = mCecMgr.getCmdMgr().getCmdState();
        // Only command states 5 and 0 allow the push.
        if (state!= 5 &&
            state!= 0)
        {
            HMCLogger.log("invalid cec cmd state for bpc ip push "+ state);
            return BPA_IP_CEC_NOT_READY;
        }

        boolean isFspVerValid = false;
        FspQueryData queryData = mCecMgr.getCmdMgr().getQueryData();
        // A Squadrons system needs a service processor reporting major version 4; every other
        // system passes.
        if (mCecMgr.isSquadronsCec())
        {
           if (queryData.getMajorVersion().intValue() == 4)
           {
               isFspVerValid = true;
           }
           else
           {
               HMCLogger.log("for squdrans fsp major/minor " + queryData.getMajorVersion() + "/" + queryData.getMinorVersion());
           }
        }
        else
        {
            isFspVerValid = true;
        }

        if (!isFspVerValid)
        {
            return BPA_IP_INVALID_FSP_VERSION;
        }

        {
            HMCLogger.log("pushing down bpa ip table");
            try
            {
                FspCmdHelper cmdHelper = mCecMgr.getCmdHelper();
                // Opens the file for write with the full payload length, then writes it at offset
                // 0 in one call. A null open response skips the write, leaves mLastPushTime
                // unchanged, and still returns 0.
                FspFileOpenResponse resp = cmdHelper.openFile(FRAME_FILE_ID, FRAME_FILE_SUBID,
                                                  FOR_WRITE, (short)0, 0, ipFile.length);
                if (resp != null)
                {
                    long res = cmdHelper.writeFile(FRAME_FILE_ID, FRAME_FILE_SUBID, 0, ipFile.length, ipFile);
                    // The close flag depends on the write count: 0xff when it differs from the
                    // payload length, 1 when it matches.
                    if (res != ipFile.length)
                    {
                        cmdHelper.closeFile(FRAME_FILE_ID, FRAME_FILE_SUBID, 0xff);
                    }
                    else
                    {
                        cmdHelper.closeFile(FRAME_FILE_ID, FRAME_FILE_SUBID, 1);
                    }
                    // Stored once the open and write have run, so a later call with the same
                    // timestamp is skipped.
                    mLastPushTime = timestamp;
                }
            }
            catch (Throwable t)
            {
                // An exception before the timestamp is stored leaves mLastPushTime as it was, so
                // the same package can be pushed again.
                t.printStackTrace();
                return BPA_IP_FSP_COMMAND_ERROR;
            }
        }

        return 0;
    }
}
