package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.ConsoleCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.ConsoleCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The object manager of this console; its ConsoleCmdMgr sends the hardware server commands.
 */
public class OmConsoleMgr {

    /** Seconds the check of a discovered address (is it a service processor) may take. */
    public static int CecDiscoverCommandTimeoutInSec = 60;

    private static OmConsoleMgr mConsoleMgr = null;

    private ConsoleCmdMgr mCmdMgr = new ConsoleCmdMgr(this);

    public static synchronized OmConsoleMgr getConsoleMgr() {
        if (mConsoleMgr == null) {
            mConsoleMgr = new OmConsoleMgr();
        }
        return mConsoleMgr;
    }

    public ConsoleCmdMgr getCmdMgr() {
        return mCmdMgr;
    }

    /**
     * Asks the hardware server to connect to a system.
     * @param type 0 a CEC's service processor, 1 a frame's BPA, 2 an InfiniBand switch
     */
    public void addSys(String ipAddress, String authString, int type) throws PIHscCmdMgrException {
        new ConsoleCmdHelper(mCmdMgr).addSysCmd(ipAddress, null, authString, type);
    }

    /** @return the address of each connection of each managed CEC */
    public String[] getAllManagedSysIps() {
        Vector ips = new Vector();
        for (Enumeration cecs = OmCecMgr.getCecMgrHash().elements(); cecs.hasMoreElements();) {
            Hashtable connInfo = ((OmCecMgr) cecs.nextElement()).getCmdMgr().getAllConnInfo();
            for (Enumeration e = (connInfo == null) ? new Vector().elements() : connInfo.elements(); e.hasMoreElements();) {
                ips.addElement(((FspQueryData) e.nextElement()).getIpAddress());
            }
        }
        return (String[]) ips.toArray(new String[ips.size()]);
    }

    /**
     * The hardware server connection dropped.
     * @param time the connection change count at the drop
     */
    public void hwSrvDisconnected(long time) {
        HMCLogger.log("hardware server disconnected, change count " + time);
    }
}
