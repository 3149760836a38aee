package com.ibm.hsc.objmgr.sys;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspAuthInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspCecInstCmds;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The object manager of one managed system (a CEC or a frame); its FSPCmdMgr sends the system's
 * commands and its FspCmdHelper runs them. The managers are kept by system name.
 */
public abstract class OmSysMgr {

    private static Hashtable mSysMgrs = new Hashtable();

    /** dump file name to { size, size read so far } of the dumps being offloaded */
    private static Hashtable mDumpsInProgress = new Hashtable();

    private String mSysName;

    private FSPCmdMgr mCmdMgr;

    private FspCmdHelper mCmdHelper;

    private SysCapabilities mFspCaps = new SysCapabilities();

    /** whether mFspCaps holds what the service processor answered */
    private boolean mFspCapsRead = false;

    /** dump file names whose invalidate flag is set */
    private Hashtable mInvalidateDump = new Hashtable();

    /** dump file names whose size-zero flag is set */
    private Hashtable mDumpSizeZero = new Hashtable();

    protected OmSysMgr(String sysName, boolean isFsp) {
        mSysName = sysName;
        mCmdMgr = new FSPCmdMgr(this, sysName, isFsp);
        mCmdHelper = new FspCmdHelper(mCmdMgr);
        mSysMgrs.put(sysName, this);
    }

    /** @return the manager of the system of that name, null when there is none */
    public static OmSysMgr getSysMgr(String sysName) {
        return (sysName == null) ? null : (OmSysMgr) mSysMgrs.get(sysName);
    }

    /**
     * Finds or creates the manager of the system of a new vport of the hardware server, adds the
     * connection and brings the system's repository objects in step.
     * @param vport the vport, 4 bytes
     */
    public static OmSysMgr createSysMgr(FspQueryData queryData, byte[] vport) throws PIHscCmdMgrException, IOException {
        String mtms = queryData.getMtms();
        OmSysMgr sysMgr;
        synchronized (mSysMgrs) {
            sysMgr = getSysMgr(mtms);
            if (sysMgr == null) {
                sysMgr = queryData.isBpa() ? (OmSysMgr) new OmFrameMgr(mtms) : new OmCecMgr(mtms);
            }
        }
        sysMgr.mCmdMgr.addConn(HardwareServerMessage.bytesToUInt(vport, 0), queryData.getIpAddress(), queryData);
        if (queryData.getCmdServerConnState().intValue() == 0) {
            try {
                queryData.setInterfaceVersionFamily(sysMgr.mCmdHelper.getTypeVersion().getVersionFamily().intValue());
            } catch (Throwable t) {
                HMCLogger.log(mtms + ": the service processor's interface family is not read: " + t);
            }
        }
        sysMgr.updateAll();
        return sysMgr;
    }

    /** Brings the system's repository objects in step with the system. */
    protected abstract void updateAll();

    /**
     * A vport that is being handled was announced again.
     * @param connState the hardware server's connection state of it (0 connected)
     * @param changeTime the hardware server connection's change count at the notice
     */
    public void handlePossibleLostConn(int vport, int connState, long changeTime) {
        HMCLogger.log(mSysName + " vport " + vport + " announced again, state " + connState + " change " + changeTime);
    }

    /** Forgets this system and closes its connections. */
    protected void removeSysMgr() {
        mSysMgrs.remove(mSysName);
        mCmdMgr.close();
    }

    protected static Enumeration getSysMgrs() {
        return mSysMgrs.elements();
    }

    public String getSysName() {
        return mSysName;
    }

    public FSPCmdMgr getCmdMgr() {
        return mCmdMgr;
    }

    public FspCmdHelper getCmdHelper() {
        return mCmdHelper;
    }

    /**
     * @param refresh true to ask the service processor again
     * @param locCode the service processor, null for the primary one
     */
    public SysCapabilities getFspCapabilities(boolean refresh, String locCode) {
        if (refresh || !mFspCapsRead) {
            try {
                mFspCaps = mCmdHelper.getFspCapabilities(locCode);
                mFspCapsRead = true;
            } catch (PIHscCmdMgrException e) {
                HMCLogger.log(mSysName + ": the service processor's capabilities are not read: " + e);
            }
        }
        return mFspCaps;
    }

    /** true while the hardware server has a connection to the system's service processor */
    public boolean isFspAvailable() {
        return mCmdMgr.getAllConnInfo() != null;
    }

    /** Gives the hardware server the system's password; @return the command's return code (0 done) */
    public int platformPassword(String password) throws PIHscCmdMgrException {
        FspAuthInfo info = new FspAuthInfo();
        info.platformPassword(mCmdMgr, password);
        return info.getRetCode().intValue();
    }

    /** Changes one of the service processor's passwords; @return the command's return code */
    public int setPassword(UnsignedInt8 passwordToUpdate, String currentPassword, String newPassword)
            throws PIHscCmdMgrException {
        FspAuthInfo info = new FspAuthInfo();
        info.setPasswords(mCmdMgr, passwordToUpdate, currentPassword, newPassword);
        return info.getRetCode().intValue();
    }

    /** Gives the hardware server the user and password of the system; @return the command's return code */
    public int updatePlatformCredentials(String userName, String password) throws PIHscCmdMgrException {
        FspAuthInfo info = new FspAuthInfo();
        info.updatePlatformCredentials(mCmdMgr, userName, password);
        return info.getRetCode().intValue();
    }

    /** Moves the system's connections from one address to another; @return 0 done, 1 failed */
    public int replaceSysIP(String oldIpAddress, String newIpAddress) {
        return new FspCecInstCmds().replaceSysIP(mCmdMgr, oldIpAddress, newIpAddress) ? 0 : 1;
    }

    /**
     * The interface family of the system's service processor (its FSP data: the FAMILY of
     * GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER at its connection), 0 while it has no connection.
     */
    public int isSquadronsSys() {
        Hashtable conns = mCmdMgr.getAllConnInfo();
        return (conns == null) ? 0 : ((FspQueryData) conns.elements().nextElement()).getInterfaceVersionFamily();
    }

    /**
     * The system family (0 Squadrons, 1 Eclipz, 2 the later family, as a frame's BPC capabilities
     * give it): a CEC's is the FAMILY of its platform information (GET_PLATFORM_INFO); refused
     * (2970) where the reply has none.
     */
    public int getSystemFamily() throws com.ibm.hsc.common.exceptions.PIHscServerException {
        org.snia.wbem.cim.UnsignedInt8 family;
        // the reply's holder is shared by every system, as OmCecMgr.updatePlatformInfo reads it
        synchronized (com.ibm.hsc.fsp.cmdhelpers.FspGetPlatformInfo.class) {
            family = getCmdHelper().getPlatformInfo().getFamily();
        }
        if (family == null) {
            throw new com.ibm.hsc.common.exceptions.PIHscServerException("2970", new String[] { "the family of "
                    + getSysName() + " is not known" }, null);
        }
        return family.intValue();
    }

    /** whether the service processor reports a truncated dump read (ENHANCED_DUMP_READ_ERROR_HANDLING_SUPPORTED) */
    public boolean isEnhancedDumpReadErrorHandlingSupported() {
        return getFspCapabilities(false, null).isEnhancedDumpReadErrorHandlingSupported();
    }

    // ---- dumps being offloaded to the console's dump folder

    public void addDumpToFolderDump(String dumpName, long size) {
        mDumpsInProgress.put(dumpName, new long[] { size, 0 });
    }

    public void setDumpInProgressCurrSize(String dumpName, long currSize) {
        long[] dump = (long[]) mDumpsInProgress.get(dumpName);
        if (dump != null) {
            dump[1] = currSize;
        }
    }

    public void removeDumpFromFolderDump(String dumpName) {
        mDumpsInProgress.remove(dumpName);
    }

    /** The dump's offload ended; its invalidate flag stays for the acknowledgement that follows. */
    public void removeDumpInProgress(String dumpName) {
        mDumpsInProgress.remove(dumpName);
        mDumpSizeZero.remove(dumpName);
    }

    /** @return the bytes still to come of every other dump being offloaded */
    public static long getSumOfAllInProgressDumpsInFolderDump(String dumpName) {
        long sum = 0;
        for (Enumeration e = mDumpsInProgress.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (!name.equals(dumpName)) {
                long[] dump = (long[]) mDumpsInProgress.get(name);
                sum += (dump == null) ? 0 : dump[0] - dump[1];
            }
        }
        return sum;
    }

    public void setInvalidateDumpFlag(String dumpName, boolean flag) {
        if (flag) {
            mInvalidateDump.put(dumpName, dumpName);
        } else {
            mInvalidateDump.remove(dumpName);
        }
    }

    /** whether the dump's last read lets it be acknowledged (invalidated) at the service processor */
    public boolean isInvalidateDumpFlag(String dumpName) {
        return mInvalidateDump.containsKey(dumpName);
    }

    public void setDumpSizeZeroFlag(String dumpName, boolean flag) {
        if (flag) {
            mDumpSizeZero.put(dumpName, dumpName);
        } else {
            mDumpSizeZero.remove(dumpName);
        }
    }

    /** The system's object in the repository. */
    public abstract com.ibm.hsc.rep.RObject getObject();

    /** whether the service processor takes the P1 marker LID (code side 2) */
    public boolean isP1MarkerSupported() {
        return getFspCapabilities(false, null).isP1MarkerCapable();
    }

    /** whether the service processor takes the dump commands with ownership and user (the eFW 3.1 dumps) */
    public boolean isDumpCommandsSupported() {
        return getFspCapabilities(false, null).isDumpeFW31Capable();
    }

    /**
     * The connection state (0 connected) of each service processor of the system by its side: a
     * CEC's PRIMARY (role 1) and SECONDARY, a frame's BPA sides as their connections name them.
     */
    public java.util.HashMap getConnectionStates() {
        java.util.HashMap states = new java.util.HashMap();
        Hashtable conns = mCmdMgr.getAllConnInfo();
        for (Enumeration e = (conns == null) ? new Hashtable().elements() : conns.elements(); e.hasMoreElements();) {
            FspQueryData conn = (FspQueryData) e.nextElement();
            String side = conn.isBpa() ? conn.getLocationCode() : (conn.getFspType() == 1 ? "PRIMARY" : "SECONDARY");
            states.put(side, conn.getCmdServerConnState());
        }
        return states;
    }

    /** whether the system's node controllers take dumps (QueryNodeControllerDump) */
    public boolean isNodeControllerSupported() {
        return getFspCapabilities(false, null).isNodeControllerDumpSupported();
    }
}
