package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;

/**
 * The object manager of this console; its ConsoleCmdMgr sends the hardware server commands.
 */
public class OmConsoleMgr {

    /**
     * The hardware server connection dropped.
     * @param time the connection change count at the drop
     */
    public void hwSrvDisconnected(long time) {
        HMCLogger.log("hardware server disconnected, change count " + time);
    }
}
