package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.log.ClassLogInfo;

/**
 * Logging of failures on the server and client side, under the class log info of the area
 * where they happened, and of system events.
 */
public class HSCLogUtils
{
    public static final byte COMPONENT_ID = (byte) 0x48;

    public static final ClassLogInfo _CECClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 1, "CEC");
    public static final ClassLogInfo _LPARClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 2, "LPAR");
    public static final ClassLogInfo _PartActClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 3, "PartitionActivation");
    public static final ClassLogInfo _FrameClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 4, "Frame");
    public static final ClassLogInfo _IndicationClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 5, "Indication");
    public static final ClassLogInfo _SysProfileClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 6, "SystemProfile");
    public static final ClassLogInfo _LparCmdRMSessionMgrClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 7, "LparCmdRMSessionMgr");
    public static final ClassLogInfo _CECResourceClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 8, "CECResource");
    public static final ClassLogInfo _HSCInfoClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 9, "HSCInfo");
    public static final ClassLogInfo _RestoreClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 10, "Restore");
    public static final ClassLogInfo _CIMClientDaemonClassLogInfo = new ClassLogInfo(COMPONENT_ID, (byte) 11, "CIMClientDaemon");

    public static void serverLog(Throwable t, ClassLogInfo info)
    {
        HMCLogger.info("SERVER " + info.getClassName(), getErrMsg(t), t);
    }

    public static void clientLog(Throwable t, ClassLogInfo info)
    {
        HMCLogger.info("CLIENT " + info.getClassName(), getErrMsg(t), t);
    }

    /** @return the message of the failure, its class name where it has none */
    public static String getErrMsg(Throwable t)
    {
        String msg = t == null ? null : t.getMessage();
        return msg != null ? msg : String.valueOf(t);
    }

    /**
     * Logs the system event with the given text id and substitutions; the default text goes to
     * the program's log.
     */
    public static void logSystemEventExtractUserName(short eventTextId, String defaultText, String[] subst)
    {
        HMCLogger.log("System event " + eventTextId + ": " + defaultText);
        new AusSystemEventLog(new AusEventText(eventTextId, subst), Short.toString(eventTextId)).writeEntry();
    }
}
