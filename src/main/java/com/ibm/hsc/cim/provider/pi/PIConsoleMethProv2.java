package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.PIRmcPFWClient;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.ConsoleCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpCmds;
import com.ibm.hsc.fsp.cmdhelpers.FspPhypMigCapabilities;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.io.File;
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

    /** Sets the inactive profile migration policy (inactiveProfPolicy) of every managed system whose service processor is available. */
    public Object SetInactiveProfMigPolicyOnAllCecs(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        for (Iterator it = new Vector(OmCecMgr.getCecMgrHash().values()).iterator(); it.hasNext();) {
            OmCecMgr cec = (OmCecMgr) it.next();
            try {
                if (cec.isFspAvailable()) {
                    cec.getCmdHelper().setInactiveProfileMigrationPolicy((UnsignedInt8) inParams.elementAt(0));
                }
            } catch (PIHscCmdMgrException e) {
                throw new PIHscServerException("0204", null, e);
            }
        }
        return goodResponse();
    }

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

    /** Asks the hardware server to connect to each system of the bean (addManagedSystem of each: its address, user, password). */
    public Object addManagedSystems(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        ManagedSystemBean bean = (ManagedSystemBean) inParams.elementAt(0);
        try {
            ConsoleCmdHelper helper = new ConsoleCmdHelper(OmConsoleMgr.getConsoleMgr().getCmdMgr());
            for (Iterator it = bean.getConnections().iterator(); it.hasNext();) {
                String[] conn = (String[]) it.next();
                helper.addSysCmd(conn[0], conn[1], conn[2], bean.getSysType());
            }
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return goodResponse();
    }

    /**
     * Activates the firmware of the partition ("id*type-model*serial") through its RMC connection
     * (activate_firmware); the RMC and the command's return codes.
     */
    public Object activatePFW(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        PIRmcPFWClient pfw = PIHSCRMCClientFactory.getInstance().createPFWClient();
        try {
            pfw.activateFirmware((String) inParams.elementAt(0));
        } catch (HSCException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return new int[] { pfw.getRc(), pfw.getCmdRc() };
    }

    /**
     * Deletes the dump file (fileName) of the console's dump folder; one still being offloaded
     * (.IN_PROGRESS) only with forceFlag. A file that is not there or a refused one gives 2970.
     */
    public Object removeDump(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        File dump = dumpFile((String) inParams.elementAt(0));
        boolean force = Boolean.TRUE.equals(inParams.elementAt(1));
        File reading = new File(dump.getPath() + ".IN_PROGRESS");
        if (!force && (reading.exists() || dump.getName().endsWith(".IN_PROGRESS"))) {
            throw new PIHscServerException("2970", new String[] { "dump " + dump.getName() + " is being offloaded" }, null);
        }
        if (!dump.delete()) {
            throw new PIHscServerException("2970", new String[] { "dump " + dump.getName() + " is not removed" }, null);
        }
        reading.delete();
        return new UnsignedInt8((short) 0);
    }

    /**
     * The type-model*serial of the managed system or frame whose dump the file (dumpFileName) of the
     * dump folder is: its name carries the system's name or serial (SYSDUMP.serial..., name.side...); none gives 1586.
     */
    public Object getMTMSForDumpFile(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        Vector parts = new Vector(java.util.Arrays.asList(dumpFile((String) inParams.elementAt(0)).getName().split("\\.")));
        Vector systems = new Vector(OmCecMgr.getCecMgrHash().values());
        systems.addAll(OmFrameMgr.getFrameMgrHash().values());
        for (Iterator it = systems.iterator(); it.hasNext();) {
            String mtms = ((OmSysMgr) it.next()).getSysName();
            if (parts.contains(mtms) || parts.contains(mtms.substring(mtms.indexOf('*') + 1))) {
                return mtms;
            }
        }
        throw new PIHscServerException("1586", new String[] { (String) inParams.elementAt(0) }, null);
    }

    /**
     * Initializes the frames of systemList (their type-model*serial or user-defined names, "All_Systems"
     * every managed frame) with the mode (genesis IPL, INITIALIZE_FRAME); the names of those that are not
     * managed or whose BPA refuses are given (failureList).
     */
    public Object genesisIPL(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams) throws Exception {
        UnsignedInt8 mode = (UnsignedInt8) inParams.elementAt(0);
        Vector names = new Vector(java.util.Arrays.asList((String[]) inParams.elementAt(1)));
        Vector failures = new Vector();
        boolean all = names.remove("All_Systems");
        for (Iterator it = new Vector(OmFrameMgr.getFrameMgrHash().values()).iterator(); it.hasNext();) {
            OmFrameMgr frame = (OmFrameMgr) it.next();
            Object userName = (frame.getObject() == null) ? null : frame.getProperty("UserDefinedName");
            if (all || names.contains(frame.getSysName()) || names.contains(userName)) {
                names.remove(frame.getSysName());
                names.remove(userName);
                try {
                    frame.getCmdHelper().initializeFrame(mode);
                } catch (PIHscCmdMgrException e) {
                    HMCLogger.log("PIConsoleMethProv2.genesisIPL: " + frame.getSysName() + " " + e);
                    failures.add(frame.getSysName());
                }
            }
        }
        failures.addAll(names);
        java.util.HashMap out = new java.util.HashMap();
        out.put("failureList", failures);
        outParams.add(out);
        return goodResponse();
    }

    /** The file of the name in the dump folder; a name with a path or a file that is not there gives 2970. */
    private static File dumpFile(String name) throws PIHscServerException {
        File dump = new File(FspFileOpCmds.MOUNT_PARTITION, String.valueOf(name));
        if (name == null || name.indexOf('/') >= 0 || !dump.isFile()) {
            throw new PIHscServerException("2970", new String[] { "no dump " + name + " in " + FspFileOpCmds.MOUNT_PARTITION }, null);
        }
        return dump;
    }

    private static long count(Number n) {
        return (n == null) ? 0 : n.longValue();
    }
}
