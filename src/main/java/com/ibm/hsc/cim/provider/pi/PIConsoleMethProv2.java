package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.ConsoleCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspPhypMigCapabilities;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Method provider of the console object: what the hardware server tells of this console (its mode,
 * GET_HMC_MODE), the temporary disconnection of all its systems, the rebuild of every system and
 * frame it manages, and whether its systems give it partition migration and barrier synchronization
 * registers to manage.
 */
public class PIConsoleMethProv2 extends PIHscMProviderBase2 {

    /** The console's mode as the hardware server gives it (0 in a cluster, 1 standalone). */
    public Object getHmcMode(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) {
        return Long.valueOf(new ConsoleCmdHelper(OmConsoleMgr.getConsoleMgr().getCmdMgr()).getHmcMode());
    }

    /** Disconnects all systems of the hardware server for a while (TEMP_DISCONNECT); they connect again. */
    public Object TempraryDisconnAllConnections(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        try {
            new ConsoleCmdHelper(OmConsoleMgr.getConsoleMgr().getCmdMgr()).tempDisconnAllFspsCmd();
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return goodResponse();
    }

    /**
     * Rebuilds every managed system and frame as RebuildCec does one (updateCecAll, updateFrameAll);
     * those whose service processor is not available are left as they are.
     */
    public Object rebuildConsole(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) {
        for (Iterator it = new Vector(OmCecMgr.getCecMgrHash().values()).iterator(); it.hasNext();) {
            OmCecMgr cec = (OmCecMgr) it.next();
            if (cec.isFspAvailable()) {
                HMCLogger.log("PIConsoleMethProv2.rebuildConsole: " + cec.getCecName());
                cec.updateCecAll(true);
            }
        }
        for (Iterator it = new Vector(OmFrameMgr.getFrameMgrHash().values()).iterator(); it.hasNext();) {
            OmFrameMgr frame = (OmFrameMgr) it.next();
            if (frame.isFspAvailable()) {
                frame.updateFrameAll(true);
            }
        }
        return new UnsignedInt8((short) 0);
    }

    /** 1 where a managed system's hypervisor supports active or inactive partition migrations (GET_PHYP_MIG_CAPABILITIES), else 0. */
    public Object SupportLparMigration(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        for (Iterator it = new Vector(OmCecMgr.getCecMgrHash().values()).iterator(); it.hasNext();) {
            OmCecMgr cec = (OmCecMgr) it.next();
            if (cec.isFspAvailable()) {
                FspPhypMigCapabilities caps = cec.getCmdHelper().getPhypMigCapabilities();
                if (count(caps.getSupportedActMigs()) + count(caps.getSupportedInactMigs()) > 0) {
                    return new UnsignedInt8((short) 1);
                }
            }
        }
        return new UnsignedInt8((short) 0);
    }

    /** 1 where a managed system's hypervisor has barrier synchronization registers (BSR_CAPABLE), else 0. */
    public Object SupportBsr(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) {
        for (Iterator it = new Vector(OmCecMgr.getCecMgrHash().values()).iterator(); it.hasNext();) {
            OmCecMgr cec = (OmCecMgr) it.next();
            if (cec.isFspAvailable() && cec.isBsrSupported()) {
                return new UnsignedInt8((short) 1);
            }
        }
        return new UnsignedInt8((short) 0);
    }

    // lpar-pools:
    /**
     * Gives the hardware server again the user and password stored for the system (sysName, in its
     * save area, saveSystemCredential); the command's return code (0 done). An unknown system gives
     * 1586, a system with no stored credentials 2970.
     */
    public Object resyncPassword(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        String name = (String) inParams.elementAt(0);
        OmCecMgr cec = OmCecMgr.getCecMgr(name);
        if (cec == null) {
            throw new PIHscServerException("1586", new String[] { name }, null);
        }
        Vector credential = cec.getSaveArea().getSystemCredentialInfo();
        if (credential == null || credential.size() < 2) {
            throw new PIHscServerException("2970", new String[] { "no credentials are stored for " + name }, null);
        }
        try {
            return Integer.valueOf(cec.updatePlatformCredentials((String) credential.get(0), (String) credential.get(1)));
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
    }

    private static long count(Number n) {
        return (n == null) ? 0 : n.longValue();
    }
}
