package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscProviderConstants;
import com.ibm.hsc.cim.provider.pi.PISystemProfUpdater2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.fsp.AsyncEventHandler;
import com.ibm.hsc.fsp.cmdhelpers.FspAllVspData;
import com.ibm.hsc.fsp.cmdhelpers.FspCecHvCapabilityValues;
import com.ibm.hsc.fsp.cmdhelpers.FspCecInstCmds;
import com.ibm.hsc.fsp.cmdhelpers.FspCecState;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.fsp.cmdhelpers.FspVSwitchCmds;
import com.ibm.hsc.fsp.lockmgr.FspLockMgr;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import com.ibm.hsc.rep.client.RClientObject;
import java.util.LinkedList;

/**
 * The object manager of one CEC: its repository object (IBMHSC_ComputerSystem, named by its
 * type-model*serial), its command manager and helper, and the hypervisor capabilities the
 * commands depend on. Its asynchronous events bring the object's State up to date.
 */
public class OmCecMgr extends OmSysMgr implements AsyncEventHandler {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    /** IBMHSC_ComputerSystem State values (PIHscProviderUtils.mapStateStr). */
    public static final int STATE_READY = 1;
    public static final int STATE_NO_POWER = 3;
    public static final int STATE_INITIALIZING = 6;
    public static final int STATE_STANDBY = 17;
    public static final int STATE_AUTH_FAILED = 240;
    public static final int STATE_NO_CONNECTION = 254;

    /** Connection state (FSP data) of a vport whose service processor refused the console's password. */
    public static final int CONN_STATE_AUTH_FAILED = 5;

    /** Hypervisor run state of a running platform (FspCecState). */
    private static final int RUN_STATE_RUNNING = 0xf;

    /** Hypervisor run state of a platform powered on in standby, its partitions not started (FspCecState). */
    private static final int RUN_STATE_STANDBY = 0x10;

    private RObject mObject = null;

    /** partition id (Integer) to its OmLparMgr */
    private Hashtable mLparMgrs = new Hashtable();

    private volatile PIHMCSaveArea mSaveArea = null;

    private boolean mSquadronsCec = false;

    private boolean mVirtualServerNetworkSupported = false;

    private boolean mFederationCommandSupported = false;

    private FspLockMgr mFspLockMgr = null;

    public OmCecMgr(String cecName) {
        super(cecName, true);
    }

    /** @return the manager of the CEC of that name, null when there is none or it is a frame */
    public static OmCecMgr getCecMgr(String cecName) {
        OmSysMgr sysMgr = getSysMgr(cecName);
        return (sysMgr instanceof OmCecMgr) ? (OmCecMgr) sysMgr : null;
    }

    /** @return name to manager of every CEC */
    public static Hashtable getCecMgrHash() {
        Hashtable cecs = new Hashtable();
        for (Enumeration e = getSysMgrs(); e.hasMoreElements();) {
            OmSysMgr sysMgr = (OmSysMgr) e.nextElement();
            if (sysMgr instanceof OmCecMgr) {
                cecs.put(sysMgr.getSysName(), sysMgr);
            }
        }
        return cecs;
    }

    public String getCecName() {
        return getSysName();
    }

    /** The CEC's object in the repository. */
    public RObject getObject() {
        return mObject;
    }

    public RObjectId getObjectId() {
        return (mObject == null) ? null : mObject.getObjectId();
    }

    /** The State of the CEC's object (STATE_...), no connection while it has none. */
    public int getCecState() {
        try {
            return (mObject == null) ? STATE_NO_CONNECTION : ((UnsignedInt8) mObject.getProperty("State")).intValue();
        } catch (RException e) {
            return STATE_NO_CONNECTION;
        }
    }

    /** The manager of this console's locks on the CEC's service processor. */
    public synchronized FspLockMgr getFspLockMgr() {
        if (mFspLockMgr == null) {
            mFspLockMgr = new FspLockMgr(this);
        }
        return mFspLockMgr;
    }

    public Object getProperty(String name) throws RException {
        return mObject.getProperty(name);
    }

    /** Sets a property of the CEC's object by its index; @return true when the value changed */
    public boolean setProperty(int index, Object value) {
        return mObject.setProperty(index, value);
    }

    /**
     * The CEC's save area (its partitions' and system profiles), read from its service processor at first use;
     * then given without the manager's lock, which a partition's update (holding its own) must not wait for.
     */
    public PIHMCSaveArea getSaveArea() {
        if (mSaveArea == null) {
            synchronized (this) {
                if (mSaveArea == null) {
                    mSaveArea = new PIHMCSaveArea(this);
                }
            }
        }
        return mSaveArea;
    }

    public HSCEventIndicationMgr getIndMgr() {
        return HSCEventIndicationMgr.getInstance();
    }

    /** @return the manager of partition lparId, null when there is none */
    public OmLparMgr getLparMgr(int lparId) {
        return (OmLparMgr) mLparMgrs.get(new Integer(lparId));
    }

    /** @return the manager of the partition of that Name or user defined name, null when there is none */
    public OmLparMgr getLparMgr(String lparName) throws RException {
        for (Enumeration e = mLparMgrs.elements(); e.hasMoreElements();) {
            OmLparMgr lparMgr = (OmLparMgr) e.nextElement();
            if (lparMgr.getLparName().equals(lparName) || lparName.equals(lparMgr.getUserDefinedName())) {
                return lparMgr;
            }
        }
        return null;
    }

    /** @return the manager of the partition whose object has that id, null when there is none */
    public OmLparMgr getLparMgr(RObjectId lparOid) {
        for (Enumeration e = mLparMgrs.elements(); e.hasMoreElements();) {
            OmLparMgr lparMgr = (OmLparMgr) e.nextElement();
            if (lparMgr.getObject() != null && lparMgr.getObjectId().equals(lparOid)) {
                return lparMgr;
            }
        }
        return null;
    }

    /** @return partition id (Integer) to manager of every partition */
    public Hashtable getLparMgrHash() {
        return (Hashtable) mLparMgrs.clone();
    }

    /** What the system's hypervisor can do, read from the system. */
    public PhypNodeCapabilities getPhypNodeCapabilities() throws PIHscServerException {
        return getCmdHelper().getPhypNodeCapabilities();
    }

    public boolean isVRMCapable() {
        return getPhypCaps().isVRMCapable();
    }

    public boolean isSquadronsCec() {
        return mSquadronsCec;
    }

    public boolean isVirtualServerNetworkSupported() {
        return mVirtualServerNetworkSupported;
    }

    public boolean isFederationCommandSupported() {
        return mFederationCommandSupported;
    }

    /** Creates the CEC's object with its state, then hears of its events; else updates the state. */
    /** the CEC's IBMHSC_Connection objects, association 169 */
    private final com.ibm.hsc.objmgr.frame.OmFrameConnUpdater mConnUpdater = new com.ibm.hsc.objmgr.frame.OmFrameConnUpdater(this, 169);

    public com.ibm.hsc.objmgr.frame.OmFrameConnUpdater getConnUpdater() {
        return mConnUpdater;
    }

    protected synchronized void updateAll() {
        try {
            if (mObject != null) {
                mConnUpdater.update();
                updateState();
                updatePlatformInfo();
                updateLMBSize();
                updateLpars();
                updateSysProfs();
                updateResources();
                return;
            }
            RObject obj = new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_ComputerSystem"));
            obj.setProperty("CreationClassName", "IBMHSC_ComputerSystem");
            obj.setProperty("Name", getCecName());
            obj.setProperty("UserDefinedName", getCecName());
            // the type-model and serial of the name, as the console's contact information reads them
            int star = getCecName().indexOf('*');
            if (star > 0) {
                obj.setProperty("PlatformType", getCecName().substring(0, star));
                obj.setProperty("PlatformSerial", getCecName().substring(star + 1));
            }
            obj.setProperty("State", new UnsignedInt8((short) readState()));
            obj.setProperty("SlaveFSPExists", slaveFSPExists());
            obj.addInstance();
            mObject = obj;
            getCmdMgr().registerAsyncHandler(this);
            HMCLogger.log("CEC " + getCecName() + " created, state " + obj.getProperty("State"));
            HSCEventIndicationMgr.getInstance().sendIndication(1, obj, null);
            mConnUpdater.update();
            updatePlatformInfo();
            updateLMBSize();
            updateLpars();
            updateSysProfs();
            updateResources();
            getBpcIpPush().initialize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Brings the partitions in step with the partitions the hypervisor reports. */
    private void updateLpars() throws RException {
        if (isAuthFailed()) {
            return;
        }
        HashMap vspData;
        try {
            vspData = getCmdHelper().getAllLparVspData();
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " partitions not read: " + t);
            return;
        }
        HashMap reported = new HashMap();
        for (Iterator ids = vspData.keySet().iterator(); ids.hasNext();) {
            Object id = ids.next();
            Integer lparId = new Integer(((Number) id).intValue());
            reported.put(lparId, id);
            OmLparMgr lparMgr = (OmLparMgr) mLparMgrs.get(lparId);
            if (lparMgr == null) {
                lparMgr = new OmLparMgr(this, lparId.intValue());
                mLparMgrs.put(lparId, lparMgr);
            }
            lparMgr.update((FspAllVspData.LparVspData) vspData.get(id));
        }
        for (Enumeration e = getLparMgrHash().keys(); e.hasMoreElements();) {
            Integer lparId = (Integer) e.nextElement();
            if (!reported.containsKey(lparId)) {
                ((OmLparMgr) mLparMgrs.remove(lparId)).delete();
            }
        }
    }

    /** Brings the CEC's objects in step with the CEC again (a rebuild). */
    public void updateCecAll(boolean force) {
        updateAll();
    }

    /** The IBMHSC_ComputerSystem State of the CEC's power and run states. */
    private int readState() {
        if (isAuthFailed()) {
            return STATE_AUTH_FAILED;
        }
        try {
            FspCecState state = getCmdHelper().getCecStateV3();
            if (state.getCecPowerState().intValue() == 0) {
                return STATE_NO_POWER;
            }
            int runState = (state.getCecRunState() == null) ? -1 : state.getCecRunState().intValue();
            return (runState == RUN_STATE_RUNNING) ? STATE_READY : (runState == RUN_STATE_STANDBY) ? STATE_STANDBY : STATE_INITIALIZING;
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " state not read: " + t);
            return STATE_NO_CONNECTION;
        }
    }

    /** A connection of the CEC is refused for its password: its commands are not run. */
    private boolean isAuthFailed() {
        Hashtable connInfo = getCmdMgr().getAllConnInfo();
        for (Enumeration e = (connInfo == null) ? new Hashtable().elements() : connInfo.elements(); e.hasMoreElements();) {
            if (((FspQueryData) e.nextElement()).getCmdServerConnState().intValue() == CONN_STATE_AUTH_FAILED) {
                return true;
            }
        }
        return false;
    }

    /** Whether a second service processor of the CEC is connected to the hardware server. */
    private Boolean slaveFSPExists() {
        return Boolean.valueOf(getConnectionStates().containsKey("SECONDARY"));
    }

    /** Reads the state again; a change is stored and sent as an indication. */
    public synchronized void updateState() throws RException {
        RObject old = (RObject) mObject.clone();
        mObject.setProperty("SlaveFSPExists", slaveFSPExists());
        if (mObject.setProperty("State", new UnsignedInt8((short) readState()))) {
            HMCLogger.log("CEC " + getCecName() + " state " + old.getProperty("State") + " -> " + mObject.getProperty("State"));
            HSCEventIndicationMgr.getInstance().sendIndication(4, mObject, old);
        }
    }

    /**
     * Removes the CEC from the hardware server and its objects from the repository.
     */
    public void deleteCecAll() throws RException {
        Hashtable connInfo = getCmdMgr().getAllConnInfo();
        for (Enumeration e = (connInfo == null) ? new Hashtable().keys() : connInfo.keys(); e.hasMoreElements();) {
            Integer vport = (Integer) e.nextElement();
            FspQueryData queryData = (FspQueryData) connInfo.get(vport);
            new FspCecInstCmds().removeSysByVport(getCmdMgr(), queryData.getCmdServerConnState().intValue(),
                    FspCecInstCmds.REMOVE_REMOVE, vport, queryData.getIpAddress(), 0x0069, queryData.getAlternativeIp(), false);
        }
        removeSysMgr();
        synchronized (this) {
            // no connections now: their objects go
            if (mObject != null) {
                mConnUpdater.update();
            }
            for (Enumeration e = mLparMgrs.elements(); e.hasMoreElements();) {
                ((OmLparMgr) e.nextElement()).delete();
            }
            mLparMgrs.clear();
            if (mObject != null) {
                mObject.deleteInstance();
                HSCEventIndicationMgr.getInstance().sendIndication(2, mObject, null);
                mObject = null;
            }
        }
    }

    // ---- asynchronous events of the CEC

    /**
     * No event is handled on the thread that receives it: each is queued, as its handling reads
     * the CEC's state by commands whose replies that thread reads.
     */
    public boolean handleSpecialEvent(HardwareServerMessage msg) {
        return false;
    }

    /** A state change of the CEC: its state and its partitions (their power states, memory and processing) are read again. */
    public synchronized void handleEvent(HardwareServerMessage msg) {
        HMCLogger.log("CEC " + getCecName() + " event " + msg);
        try {
            updateState();
            updateLpars();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void handleError(Throwable t) {
        HMCLogger.log("CEC " + getCecName() + " event listener ended: " + t);
    }

    private OmSharedProcPoolUtils mSharedProcPoolUtils = null;

    /** the threads of the CEC's long running tasks (OmPendingThreadHandler) */
    private java.util.Vector mLongRunningThreads = new java.util.Vector();

    /** what the hypervisor can do, read at each update of the CEC */
    private PhypNodeCapabilities mPhypCaps = null;

    /**
     * Brings the CEC's properties, shared processor pools (with the partitions in each) and
     * virtual switches, then the partitions' virtual slots, in step with the hypervisor.
     */
    private void updateResources() {
        if (isAuthFailed()) {
            return;
        }
        try {
            mPhypCaps = getPhypNodeCapabilities();
            new OmCecInstUpdater(this).update();
            if (isSharedProcPoolSupported()) {
                OmCecProcPoolUpdater procPoolUpdater = new OmCecProcPoolUpdater(this);
                procPoolUpdater.update();
                procPoolUpdater.updatePoolName();
                new OmProcPoolLparAssignment(this).update();
            }
            if (isVirtualEthernetSwitchSupported()) {
                new OmCecVSwitchUpdater(this).update();
            }
            for (Iterator it = getLparMgrHash().values().iterator(); it.hasNext();) {
                ((OmLparMgr) it.next()).updateVirtualSlots();
            }
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " resources not read: " + t);
        }
    }

    private PhypNodeCapabilities getPhypCaps() {
        if (mPhypCaps == null) {
            try {
                mPhypCaps = getPhypNodeCapabilities();
            } catch (PIHscServerException e) {
                return new PhypNodeCapabilities(null);
            }
        }
        return mPhypCaps;
    }

    public Object getProperty(int index) throws RException {
        return mObject.getProperty(index);
    }

    public synchronized OmSharedProcPoolUtils getSharedProcPoolUtils() {
        if (mSharedProcPoolUtils == null) {
            mSharedProcPoolUtils = new OmSharedProcPoolUtils(this);
        }
        return mSharedProcPoolUtils;
    }

    /** @return the object of partition lparId, null when there is none */
    public RObject getLparObject(int lparId) throws RException {
        OmLparMgr lparMgr = getLparMgr(lparId);
        if (lparMgr == null || lparMgr.getObject() == null) {
            throw new RException("no partition " + lparId + " of " + getCecName());
        }
        return lparMgr.getObject();
    }

    void regLongRunningThread(OmPendingThreadHandler thread) {
        mLongRunningThreads.add(thread);
    }

    void deregLongRunningThread(OmPendingThreadHandler thread) {
        mLongRunningThreads.remove(thread);
    }

    public boolean isIORSaveAreaSupported() {
        return getFspCapabilities(false, null).isIORSaveAreaSupported();
    }

    public boolean isSharedProcPoolSupported() {
        return getPhypCaps().isSharedProcPoolCapable();
    }

    /** The partitions' and the physical processor pool's power management modes can be set. */
    public boolean isLparPowerMgmtSupported() {
        return getPhypCaps().isLparPowerMgmtCapable();
    }

    /** The number of shared processor pools of the CEC. */
    public int getMaxProcPools() {
        try {
            UnsignedInt8 max = (UnsignedInt8) getProperty(com.ibm.hsc.rep.v50.R50ComputerSystem.Index_MaxProcPools);
            return (max == null) ? 0 : max.intValue();
        } catch (RException e) {
            return 0;
        }
    }

    public boolean isVirtualEthernetSwitchSupported() {
        return getPhypCaps().isVirtualEthernetSwitchCapable();
    }

    public boolean isVSNPhase2Supported() {
        return getPhypCaps().isVSNPhase2Capable();
    }

    public boolean isVSIIDOnVethDevicesSupported() {
        return getPhypCaps().isVSIIDOnVethDevicesCapable();
    }

    /** The hypervisor's virtual switches (VIRTUAL_ETHERNET_SWITCH_LIST), with their modes where it has them. */
    public Hashtable getVSwitchInfo() throws PIHscServerException, PIHscCmdMgrException {
        return isVSNPhase2Supported() ? FspVSwitchCmds.getVSwitchInfo_v2(getCmdMgr())
                : FspVSwitchCmds.getVSwitchInfo(getCmdMgr());
    }

    public boolean isLPARSharedDedicatedProcSupported() {
        return getPhypCaps().isSharedDedicatedProcCapable();
    }

    /** The processing units not given to a partition (pending, of the physical processor pool 0). */
    public UnsignedInt32 getAvailableProcUnits() throws PIHscServerException {
        return getCmdHelper().getSharedProcessingResources(new UnsignedInt8((short) 0)).getPendAvailableProcUnits();
    }

    public UnsignedInt32 getConfigurableProcUnits() throws PIHscServerException {
        return getCmdHelper().getHvConfigurableProcsAndMemory().getConfigurableProcUnits();
    }

    /** The system's processing units capacity (MaxSysProcUnitsCapacity). */
    public UnsignedInt32 getProcUnitCapacity() throws PIHscServerException {
        try {
            return (UnsignedInt32) getProperty(com.ibm.hsc.rep.v50.R50ComputerSystem.Index_MaxSysProcUnitsCapacity);
        } catch (RException e) {
            throw new PIHscServerException("2523", e);
        }
    }

    /**
     * The most dedicated processors a partition of that OS type (OmLparMgr.getOsType) may have:
     * the hypervisor names no limit of its own for an OS type, so it is the system's capacity.
     */
    public UnsignedInt16 getDedLparProcLimitForOsType(int osType) throws PIHscServerException, RException {
        UnsignedInt32 capacity = getProcUnitCapacity();
        return (capacity == null) ? null : new UnsignedInt16((int) (capacity.longValue() / 100));
    }

    public boolean isBsrSupported() {
        return getPhypCaps().isBsrCapable();
    }

    public long getMaxBsrArrays() throws PIHscServerException {
        return getCmdHelper().getBsrCapabilities().getTotalNumberOfBsrArrays().longValue();
    }

    public long getAvailableBSRArrays() throws PIHscServerException {
        return getCmdHelper().getBsrCapabilities().getNumberOfBsrCurAvail().longValue();
    }

    public boolean isHugePageCapable() {
        return getPhypCaps().isHugePageCapable();
    }

    public int getConfigurableHugePages() throws PIHscServerException {
        return getCmdHelper().getHvConfigurableHugePageMemory().getConfigurableHugePageMemRegions().intValue();
    }

    /** The most huge pages a partition may have: the system's configurable huge page regions. */
    public int getHugePageCapacity() throws PIHscServerException {
        return getConfigurableHugePages();
    }

    public int getAvailableHugePages() throws PIHscServerException {
        return getCmdHelper().getHvConfigurableHugePageMemory().getPendAvailHugePageMemRegions().intValue();
    }

    public boolean isSharedProcSupported() {
        return getPhypCaps().isSharedProcCapable();
    }

    public boolean isPowerVMExpressCapable() {
        return getPhypCaps().isPowerVMExpressCapable();
    }

    /** The highest partition id that may have shared processors on a PowerVM Express system. */
    public int getMaxSharedProcPoolLparId() {
        Number id = getPhypCaps().getValue("MAX_SHARED_PROC_LPAR_ID");
        return (id == null) ? 0 : id.intValue();
    }

    /** The most virtual processors a partition may have (MAX_SUPPORTED_VIRT_PROCS). */
    public int getMaxVirtualProcPerPartition() throws PIHscServerException {
        UnsignedInt16 max = getCmdHelper().getHvConfigurableProcsAndMemoryV3().getMaxSupportedVirt();
        return (max == null) ? 0 : max.intValue();
    }

    /** The fewest processing units a virtual processor takes, 10 where the hypervisor names none. */
    public UnsignedInt16 getProcUnitVProcRatio() {
        Number ratio = getPhypCaps().getValue("MIN_PROC_UNITS_PER_VIRTUAL_PROC");
        return new UnsignedInt16((ratio == null) ? 10 : ratio.intValue());
    }

    /**
     * The most virtual processors a shared partition of that OS type (OmLparMgr.getOsType) may have:
     * the hypervisor names no limit of its own for an OS type, so it is that of any partition.
     */
    public UnsignedInt16 getSharedPartitionProcLimit(int osType) throws PIHscServerException, RException {
        return new UnsignedInt16(getMaxVirtualProcPerPartition());
    }

    /** The system limits the processing units of an IBM i partition (MAX_IBMI_PROC_UNITS). */
    public boolean hasIBMiProcUnitLimit() {
        return getPhypCaps().getValue("MAX_IBMI_PROC_UNITS") != null;
    }

    public int getMaxIBMiProcUnits() {
        return getPhypCaps().getValue("MAX_IBMI_PROC_UNITS").intValue();
    }

    /** The virtual service processor attributes of partition lparId (GET_ALL_VSP_DATA), null where it has none. */
    public com.ibm.hsc.fsp.cmdhelpers.FspVspAttr getVspAttributes(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspAllVspData.LparVspData data = (FspAllVspData.LparVspData) getCmdHelper().getAllLparVspData().get(lparId);
        return (data == null) ? null : data.getVspAttr();
    }

    public boolean isAMESupported() {
        return getPhypCaps().isAMECapable();
    }

    /**
     * The processor compatibility mode is one of the system's: its bit (FspLparCompatibilityModes.uint8ToUint64)
     * is set in the SUPPORTED_PROC_COMPAT_MODES of the hypervisor's capabilities.
     */
    public boolean isProcCompatabilityModeSupported(UnsignedInt8 mode) {
        Number supported = getPhypCaps().getValue("SUPPORTED_PROC_COMPAT_MODES");
        java.math.BigInteger bit = com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes.uint8ToUint64(mode);
        return supported != null && bit != null
                && !new java.math.BigInteger(supported.toString()).and(bit).equals(java.math.BigInteger.ZERO);
    }

    /** @return the size in MB of the CEC's logical memory blocks (its object's LMBSize), 0 where unknown */
    public int getLMBSize() throws RException {
        Object lmbSize = (mObject == null) ? null : mObject.getProperty(R50ComputerSystem.Index_LMBSize);
        return (lmbSize == null) ? 0 : ((UnsignedInt16) lmbSize).intValue();
    }

    /** @return the definition state (UnsignedInt8) of each defined partition slot, by partition id (UnsignedInt16) */
    public java.util.Map getDefinedSlotStates() throws PIHscServerException {
        return getCmdHelper().getDefinedSlotStates();
    }

    /** The platform's brand (the object's Brand) and whether it is of the Squadrons family (FAMILY 0) of GET_PLATFORM_INFO. */
    private void updatePlatformInfo() {
        if (isAuthFailed()) {
            return;
        }
        // the reply's holder is one shared by every system: read while no other system's reply can overwrite it
        try {
            synchronized (com.ibm.hsc.fsp.cmdhelpers.FspGetPlatformInfo.class) {
                com.ibm.hsc.fsp.cmdhelpers.FspGetPlatformInfo info = getCmdHelper().getPlatformInfo();
                mObject.setProperty("Brand", info.getBrand());
                mSquadronsCec = info.getFamily() != null && info.getFamily().intValue() == 0;
            }
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " platform information not read: " + t);
        }
    }

    /** Stores the size of the CEC's logical memory blocks as its object's LMBSize. */
    private void updateLMBSize() {
        if (isAuthFailed()) {
            return;
        }
        try {
            mObject.setProperty(R50ComputerSystem.Index_LMBSize, getCmdHelper().getLMBSize());
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " LMB size not read: " + t);
        }
    }

    /** The manager of the CEC of that name (getCecMgr), null when there is none. */
    public static OmCecMgr getCecMgrByCecName(String cecName) {
        return getCecMgr(cecName);
    }

    /** The hypervisor's hibernation and migration counts, read from the CEC. */
    public FspCecHvCapabilityValues getHypervisorCapabilityValues() throws PIHscServerException {
        FspCecHvCapabilityValues values = new FspCecHvCapabilityValues(getCmdMgr());
        values.getHypervisorCapabilityValuesCmd();
        return values;
    }

    /** True where the hypervisor counts partition hibernations (GET_HYPERVISOR_CAPABILITY_VALUES gives MAX_HIBERNATIONS). */
    public boolean isHibernationCodeSupported() {
        try {
            return getHypervisorCapabilityValues().getMaxNoOfHibernationsSupported() != null;
        } catch (PIHscServerException e) {
            HMCLogger.log("CEC " + getCecName() + " hypervisor capability values not read: " + e);
            return false;
        }
    }

    /**
     * How many migrations a mover service partition of the CEC runs at once: the streams of one
     * virtual asynchronous services interface (GET_PHYP_MIG_CAPABILITIES_V2 MAX_STREAMS_PER_VASI).
     */
    public int getMspsActiveMaxMigLimit() throws PIHscServerException {
        Number streams = getCmdHelper().getPhypMigCapabilitiesV2().getMaxStreamsPerVasi();
        return (streams == null) ? 0 : streams.intValue();
    }

    /** client "<partition id>*<slot>" to server "<partition id>*<slot>" of the virtual SCSI/serial connections */
    private Hashtable mClientAdapters = new Hashtable();

    /** @return the manager of the partition whose Name key the path gives, null when there is none */
    public OmLparMgr getLparMgr(CIMObjectPath lparPath) throws RException {
        for (Iterator it = lparPath.getKeys().iterator(); it.hasNext();) {
            CIMProperty key = (CIMProperty) it.next();
            if ("Name".equalsIgnoreCase(key.getName()) && key.getValue() != null) {
                return getLparMgr(String.valueOf(key.getValue().getValue()));
            }
        }
        return null;
    }

    /** @return the manager of the partition whose Name key the id gives, null when there is none */
    public OmLparMgr getLparMgr(RClientObjectId lparRid) throws RException {
        Object name = lparRid.getKey("Name");
        return (name == null) ? null : getLparMgr(name.toString());
    }

    /** The CEC's I/O failover pools (IBMHSC_IOFailOverPool, association 107). */
    public Vector getIOFailOverPoolObjects() throws RException {
        Vector pools = (mObject == null) ? null : mObject.associators(107);
        return (pools == null) ? new Vector() : pools;
    }

    /** The virtual SCSI/serial connections of the CEC's partitions, client to server adapter. */
    public Hashtable getClientAdaptersTable() {
        return mClientAdapters;
    }

    /** The lock this console holds on the CEC for a code update, null when none. */
    private com.ibm.hsc.fsp.lockmgr.FspLockHelper mCodeUpdateLock = null;

    /** whether the hypervisor sets the system partition processor limit dynamically (the SPPL variants of the IPL parameters) */
    public boolean isPlatformDynamicSPPLCapable() {
        try {
            return getPhypNodeCapabilities().isPlatformDynamicSPPLCapable();
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " hypervisor capabilities not read: " + t);
            return false;
        }
    }

    public synchronized com.ibm.hsc.fsp.lockmgr.FspLockHelper getCodeUpdateLock() {
        return mCodeUpdateLock;
    }

    public synchronized void setCodeUpdateLock(com.ibm.hsc.fsp.lockmgr.FspLockHelper lock) {
        mCodeUpdateLock = lock;
    }

    /**
     * The redundant FSP data of the CEC, by the newest form of GET_REDUNDANT_FSP_INFO that its
     * service processor takes (5, 4, else 3).
     * @param refresh true to ask the service processor again (the data is not kept)
     */
    public com.ibm.hsc.fsp.cmdhelpers.FspRedundantFspInfo getRedundantFspInfo(boolean refresh)
            throws PIHscServerException {
        com.ibm.hmc.common.sys.SysCapabilities caps = getFspCapabilities(false, null);
        if (caps.isGetRedundentFspInfoV5Supported()) {
            return getCmdHelper().getRedundantFspInfoV5();
        }
        return caps.isGetRedundentFspInfoV4Supported() ? getCmdHelper().getRedundantFspInfoV4()
                : getCmdHelper().getRedundantFspInfoV3();
    }

    /** Sets this console's information in the hypervisor of every CEC whose hypervisor runs. */
    public static void pushHscInfo() throws PIHscServerException {
        OmCecHscInfoUpdater.pushHscInfoToAll();
    }

    private OmCecExtendedFunction mCecExtendedFunction = null;

    /** The CEC's extended functions (kept in its FSP directory). */
    public synchronized OmCecExtendedFunction getCecExtendedFunction() {
        if (mCecExtendedFunction == null) {
            mCecExtendedFunction = new OmCecExtendedFunction(this);
        }
        return mCecExtendedFunction;
    }

    /** Sets the CEC's power saving mode (CecModes.UINT8_POWER_SAVING_MODE_...). */
    public void setPowerSavingMode(UnsignedInt8 mode) throws PIHscServerException {
        getCmdHelper().setPowerSavingMode(mode);
    }

    /** Whether the CEC's hypervisor runs (the CEC is ready, its run state running). */
    public boolean isHypervisorRunning() {
        return getCecState() == STATE_READY;
    }

    /**
     * @return the manager of the CEC of the object: the SystemName key, else the Name key of a
     *         system, or the system part of a partition's Name
     */
    public static OmCecMgr getCecMgr(com.ibm.hsc.rep.client.RClientObjectId rid) {
        return getCecMgr(cecNameOf(rid.getClassName(), rid.getKey("Name"), rid.getKey("SystemName")));
    }

    /** @return the manager of the CEC of the object path, as for a client object id */
    public static OmCecMgr getCecMgr(org.snia.wbem.cim.CIMObjectPath cop) {
        Object name = null, systemName = null;
        for (Iterator it = cop.getKeys().iterator(); it.hasNext();) {
            org.snia.wbem.cim.CIMProperty key = (org.snia.wbem.cim.CIMProperty) it.next();
            if ("Name".equalsIgnoreCase(key.getName()) && key.getValue() != null)
                name = key.getValue().getValue();
            else if ("SystemName".equalsIgnoreCase(key.getName()) && key.getValue() != null)
                systemName = key.getValue().getValue();
        }
        return getCecMgr(cecNameOf(cop.getObjectName(), name, systemName));
    }

    private static String cecNameOf(String className, Object name, Object systemName) {
        if (systemName != null && !"IBMHSC_ComputerSystem".equalsIgnoreCase(className))
            return systemName.toString();
        if (name == null)
            return null;
        String n = name.toString();
        return "IBMHSC_Partition".equalsIgnoreCase(className) ? n.substring(n.indexOf('*') + 1) : n;
    }

    /** association class IBMHSC_CompSysProfile */
    private static final int COMP_SYS_PROFILE = 110;

    /** The page table ratio the hypervisor recommends for a partition's memory. */
    public UnsignedInt8 getRecommandedHptRatio() throws PIHscServerException {
        try {
            return getCmdHelper().getRecommendedHptRatio();
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("022C", e);
        }
    }

    /** Sends the message to one console of the CEC (hmcId), or to all other consoles where it is null. */
    public void sendBroadcastMsg(UnsignedInt32 toolType, String hmcId, UnsignedInt16 senderType, String senderId,
            UnsignedInt16 msgType, UnsignedInt32 msgSequence, byte[] msgData) throws PIHscServerException {
        try {
            getCmdHelper().sendBroadcastMessage(toolType, hmcId, senderType, senderId, msgType, msgSequence, msgData);
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("022C", e);
        }
    }


    /** @return the manager of the partition of that user defined name, null when there is none */
    public OmLparMgr getLparMgrByUsrDefName(String userDefName) throws RException {
        for (Enumeration e = mLparMgrs.elements(); e.hasMoreElements();) {
            OmLparMgr lparMgr = (OmLparMgr) e.nextElement();
            if (userDefName.equals(lparMgr.getUserDefinedName())) {
                return lparMgr;
            }
        }
        return null;
    }

    /**
     * The CEC's State where it can take a command of the level: 0 and 1 a query, 2 a power on or
     * re-IPL, 3 a power off (which needs power); -1 where it cannot, as without a connection or
     * while its password is refused.
     */
    public int isReadyForFSPCmd(int level) {
        int state = getCecState();
        if (CecState.isAuthorizationRequired(state) || !CecState.isConnected(state)
                || (level >= 3 && CecState.isPowerOff(state))) {
            return -1;
        }
        return state;
    }

    /**
     * Asks the service processor for the power state (PIHscProviderConstants CEC_POWER_ON,
     * CEC_POWER_OFF, CEC_FAST_POWER_OFF), then shows the State it reports.
     */
    public void setState(int powerState) throws PIHscServerException {
        try {
            if (powerState == PIHscProviderConstants.CEC_POWER_ON) {
                getCmdHelper().powerOnCec();
            } else {
                getCmdHelper().powerOffCec(powerState == PIHscProviderConstants.CEC_FAST_POWER_OFF);
            }
            updateState();
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("022C", e);
        } catch (RException e) {
            throw new PIHscServerException("1585", e);
        }
    }

    /** Powers partition lparId on in the power on mode (PIFastActivate.POWER_ON_MODE_NORMAL ...). */
    public void powerOnPartition(UnsignedInt16 lparId, int powerOnMode) throws PIHscServerException {
        try {
            getCmdHelper().powerOnPartition(lparId, powerOnMode);
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("022C", e);
        }
    }

    /** The IBMHSC_SystemProfile objects of the CEC whose UserDefinedName profileNames holds (all of them where it is null or empty), into profObjs. */
    public void getSystemProfileList(Vector profileNames, LinkedList profObjs) throws RException {
        Vector sysProfs = (mObject == null) ? null : mObject.associators(COMP_SYS_PROFILE);
        for (Enumeration e = (sysProfs == null) ? new Vector().elements() : sysProfs.elements(); e.hasMoreElements();) {
            RObject sysProf = (RObject) e.nextElement();
            if (profileNames == null || profileNames.isEmpty() || profileNames.contains(sysProf.getProperty("UserDefinedName"))) {
                profObjs.add(sysProf);
            }
        }
    }

    /**
     * Brings the CEC's IBMHSC_SystemProfile objects (named by their save area id) and their
     * associations in step with the system profiles of its save area.
     */
    private void updateSysProfs() {
        if (isAuthFailed()) {
            return;
        }
        try {
            Hashtable known = new Hashtable();
            Vector objs = mObject.associators(COMP_SYS_PROFILE);
            for (Enumeration e = (objs == null) ? new Vector().elements() : objs.elements(); e.hasMoreElements();) {
                RClientObject sysProf = ((RObject) e.nextElement()).toRClientObject();
                known.put(sysProf.getProperty("Name"), sysProf);
                new PISystemProfUpdater2(sysProf.getObjectId(), sysProf).update();
            }
            for (Enumeration e = getSaveArea().getAllSysProfiles().elements(); e.hasMoreElements();) {
                Hashtable props = (Hashtable) e.nextElement();
                if (known.containsKey(props.get("SettingID"))) {
                    continue;
                }
                RObject obj = new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_SystemProfile"));
                obj.setProperty("SystemCreationClassName", "IBMHSC_ComputerSystem");
                obj.setProperty("SystemName", getCecName());
                obj.setProperty("CreationClassName", "IBMHSC_SystemProfile");
                obj.setProperty("Name", props.get("SettingID"));
                obj.setProperty("UserDefinedName", props.get("UserDefinedName"));
                obj.addInstance();
                RObject assoc = new RObject(NAME_SPACE, COMP_SYS_PROFILE);
                assoc.setProperty("Antecedent", mObject.getObjectId());
                assoc.setProperty("Dependent", obj.getObjectId());
                assoc.addInstance();
                HSCEventIndicationMgr.getInstance().sendIndication(1, obj, null);
                RClientObject sysProf = obj.toRClientObject();
                new PISystemProfUpdater2(sysProf.getObjectId(), sysProf).update();
            }
        } catch (Throwable t) {
            HMCLogger.log("CEC " + getCecName() + " system profiles not read: " + t);
        }
    }

    public boolean isSharedMemPoolsSupported() {
        return isVRMCapable();
    }

    public boolean isRemoteRestartSupported() {
        return getPhypCaps().isRemoteRestartCapable();
    }

    /** The memory in MB that the hypervisor has not given to a partition (pending, GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY). */
    public int getAvailableMemory() throws RException, PIHscServerException {
        UnsignedInt32 lmbs = getCmdHelper().getHvAvailableProcsAndMemory().getPendAvailMem();
        return (lmbs == null) ? 0 : (int) (lmbs.longValue() * getLMBSize());
    }

    /** The memory in MB that the hypervisor may give to partitions (GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY). */
    public int getConfigurableMemory() throws PIHscServerException {
        UnsignedInt32 lmbs = getCmdHelper().getHvConfigurableProcsAndMemory().getConfigurableMem();
        try {
            return (lmbs == null) ? 0 : (int) (lmbs.longValue() * getLMBSize());
        } catch (RException e) {
            throw new PIHscServerException("7004", null, e);
        }
    }

    /**
     * The hypervisor's data of the first of the shared memory pools (their ids; isIDs must be
     * true, as pools are known by id only) that it has (FspCmdHelper.getSharedMemPoolInfo), its
     * memory in MB; an empty bean (size 0) where it has none of them.
     */
    public com.ibm.hsc.client.MemPoolDataBean getMemPoolData(String[] pools, Boolean isIDs)
            throws RException, PIHscServerException {
        com.ibm.hsc.client.MemPoolDataBean bean = new com.ibm.hsc.client.MemPoolDataBean();
        for (int i = 0; pools != null && isIDs.booleanValue() && i < pools.length; i++) {
            UnsignedInt8 poolId = new UnsignedInt8(Short.parseShort(pools[i]));
            Hashtable pool = getCmdHelper().getSharedMemPoolInfo(poolId);
            if (pool.get("PEND_POOL_SIZE") == null) {
                continue;
            }
            bean.setProperty("MemPoolID", poolId);
            bean.setProperty("PendMemPoolSize", pool.get("PEND_POOL_SIZE"));
            bean.setProperty("PendMemPoolMaxSize", pool.get("PEND_MAX_POOL_SIZE"));
            bean.setProperty("CurrAvailPoolMem", pool.get("AVAIL_POOL_MEMORY"));
            bean.setProperty("HCTRatio", pool.get("HCT_RATIO"));
            bean.setProperty("Psp1ID", pool.get("PRIMARY_PSP_ID"));
            bean.setProperty("Psp2ID", pool.get("SECONDARY_PSP_ID"));
            bean.setProperty(com.ibm.hsc.client.PIDataBean.RECORD_COUNT, Integer.valueOf(1));
            break;
        }
        return bean;
    }

    public boolean isVTPMSupported() {
        return getPhypCaps().isVTPMCapable();
    }

    public boolean isLPARAvailabilityPrioritySupported() {
        return getPhypCaps().isLparAvailabilityPriorityCapable();
    }

    public boolean isLPARElectErrReportingSupported() {
        return getPhypCaps().isLparElectErrReportingCapable();
    }

    public boolean isLPARRedundantErrorPathSupported() {
        return getPhypCaps().isLparRedundantErrorPathCapable();
    }

    public boolean isHardwareMemCompressionFirmwareCapable() {
        return getPhypCaps().isHardwareMemCompressionCapable();
    }

    public boolean isHardwareMemEncryptionFirmwareCapable() {
        return getPhypCaps().isHardwareMemEncryptionCapable();
    }

    public boolean isSRIOVSupported() {
        return getPhypCaps().isSRIOVCapable();
    }

    public boolean isNewVioRangeSupported() {
        return getPhypCaps().isNewVioRangeCapable();
    }

    /** 1 where the concurrent maintenance allocates resources to the partitions itself, else 0. */
    public short resourceAllocationSupported() {
        return (short) (getPhypCaps().isResourceAllocationCapable() ? 1 : 0);
    }

    public boolean isCloseWithoutReplicationSupported() {
        return getPhypCaps().isCloseWithoutReplicationCapable();
    }

    /** The hypervisor's vTPM data stores that partitions use. */
    public java.util.List<com.ibm.hsc.fsp.cmdhelpers.GetVirtualTPMStoreStatus> getVirtualTPMStoreStatus()
            throws PIHscCmdMgrException {
        return getCmdHelper().getVirtualTPMStoreStatus();
    }

    /** The id of the vTPM data store a new vTPM goes to: the first of the hypervisor's, 0 where it has none. */
    public int getDefaultVTPMDataStoreID() throws PIHscCmdMgrException {
        java.util.List stores = getVirtualTPMStoreStatus();
        return stores.isEmpty() ? 0 : ((com.ibm.hsc.fsp.cmdhelpers.GetVirtualTPMStoreStatus) stores.get(0)).getId().intValue();
    }

    public void setVirtualTPMConfiguration(UnsignedInt16 lparId, UnsignedInt16 storeId, UnsignedInt16 flags)
            throws PIHscCmdMgrException {
        getCmdHelper().setVirtualTPMConfiguration(lparId, storeId, flags);
    }

    public void setTCCAdapterInfo(UnsignedInt16 lparId, UnsignedInt8 operation, UnsignedInt16 slot)
            throws PIHscCmdMgrException {
        getCmdHelper().setTCCAdapterInfo(lparId, operation, slot);
    }

    /** Sets the definition state of the partition slot (0 undefines it). */
    public void setLparSlotDefinitionState(UnsignedInt16 lparId, UnsignedInt8 state) throws PIHscCmdMgrException {
        setLparSlotDefinitionState(lparId, state, 0);
    }

    /** Sets the definition state of the partition slot; esFlag 1 for an ES partition. */
    public void setLparSlotDefinitionState(UnsignedInt16 lparId, UnsignedInt8 state, int esFlag)
            throws PIHscCmdMgrException {
        getCmdHelper().setLparSlotDefinitionState(lparId, state, esFlag);
    }

    /** The full location code of the I/O slot of the DRC index, the index itself where it is not read. */
    public String drcIndexToFullLocCode(UnsignedInt32 drcIndex) {
        try {
            String locCode = getCmdHelper().getIoSlotLocationCode(drcIndex);
            return (locCode == null) ? drcIndex.toString() : locCode;
        } catch (PIHscCmdMgrException e) {
            return drcIndex.toString();
        }
    }

    /** A manager of the partition of the Name ("<partition id>*<CEC name>"), its object the repository's. */
    public OmLparMgr createLparMgr(String lparName) throws RException {
        OmLparMgr lparMgr = new OmLparMgr(this, Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
        lparMgr.findObject();
        return lparMgr;
    }

    public synchronized void addLparMgr(OmLparMgr lparMgr) {
        mLparMgrs.put(new Integer(lparMgr.getLparIndex()), lparMgr);
    }

    /** Removes the partition's manager and its objects; sendInd sends the deletion indication. */
    public void deleteLpar(String lparName, boolean sendInd) throws RException {
        OmLparMgr lparMgr = getLparMgr(lparName);
        if (lparMgr != null) {
            synchronized (this) {
                mLparMgrs.remove(new Integer(lparMgr.getLparIndex()));
            }
            lparMgr.delete(sendInd);
        }
    }

    /** Partitions can have huge page memory (the hypervisor's capability). */
    public boolean isHugePageSupported() {
        return isHugePageCapable();
    }

    /** The hypervisor takes the size of the huge page memory pool (SET_HUGE_PAGE_MEMORY_POOL). */
    public boolean isSetHugePagePoolSupported() {
        return getPhypCaps().isSetHugePagePoolCapable();
    }

    /** The CEC is ready or in standby (its State, CecState). */
    public boolean isCecStateReadyOrStandby() {
        int state = getCecState();
        return state == com.ibm.hmc.common.cec.CecState.READY || state == com.ibm.hmc.common.cec.CecState.STANDBY;
    }

    /** What changes the CEC's state: its manager (setCecState). */
    public OmCecMgr getCecStateChangeAct() {
        return this;
    }

    /**
     * Sets the State of the CEC's object (STATE_..., 253 incomplete) as the console sees it.
     * @param fspSide the service processor whose state changed, -1 the CEC as a whole
     */
    public void setCecState(int fspSide, int state) throws RException {
        mObject.setProperty("State", new UnsignedInt8((short) state));
    }
    /** The location code of the I/O slot of the DRC index, null where the hypervisor gives none. */
    public String drcIndexToLocationCode(UnsignedInt32 drcIndex) {
        try {
            return getCmdHelper().getIoSlotLocationCode(drcIndex);
        } catch (PIHscCmdMgrException e) {
            return null;
        }
    }

    /** The HEA logical ports of the system by their DRC index, null where the HEAs are not read. */
    public Hashtable getHEALogicalPortTable() {
        try {
            Hashtable table = new Hashtable();
            com.ibm.hsc.fsp.cmdhelpers.FspHEACmds heaCmds = com.ibm.hsc.fsp.cmdhelpers.FspHEACmds.getInstance();
            com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo[] heas = heaCmds.getAllPhysicalHEAInfo(getCmdMgr());
            for (int i = 0; i < heas.length; i++) {
                if (heas[i] == null)
                    continue;
                Iterator groups = heaCmds.getPhysicalHEACapInfo(getCmdMgr(), heas[i].getDrcIndex(), true)
                        .getLogicalPortPortGroupIDHash().values().iterator();
                while (groups.hasNext()) {
                    com.ibm.hsc.fsp.cmdhelpers.FspHEALogicalPort[] ports = (com.ibm.hsc.fsp.cmdhelpers.FspHEALogicalPort[]) groups.next();
                    for (int j = 0; ports != null && j < ports.length; j++)
                        table.put(ports[j].getDrcIndex(), ports[j]);
                }
            }
            return table;
        } catch (Exception e) {
            HMCLogger.log("getHEALogicalPortTable: " + e);
            return null;
        }
    }
    private OmCecBpcIpPush mBpcIpPush = null;

    /** What writes the console's BPC IP table to this CEC's service processor. */
    synchronized OmCecBpcIpPush getBpcIpPush() {
        if (mBpcIpPush == null) {
            mBpcIpPush = new OmCecBpcIpPush(this);
        }
        return mBpcIpPush;
    }

    /** Writes the BPC IP table to the service processor unless one no older was written; 0 where written. */
    public int pushDownBpcIpInfo(byte[] ipFile, long timestamp) {
        return getBpcIpPush().pushDownBpcIpInfo(ipFile, timestamp);
    }

    // the memory and SR-IOV logical ports that inactive partitions hold, released
    /**
     * The partitions of the memory pool (a partition's CurrMemMode: its shared memory pool, 255
     * dedicated memory) that do not run and hold pending memory, of those of lparIds where it is
     * given: their "LparIDs", "LparNames" and "Memory" (MB, the pending memory that a release
     * gives back), in the bean's Vectors.
     */
    public com.ibm.hsc.client.ReleasePartitionBean listMemoryReleasablePartitions(UnsignedInt8 poolId, Vector lparIds)
            throws PIHscServerException, RException {
        Vector ids = new Vector(), names = new Vector(), memory = new Vector();
        for (Enumeration e = getLparMgrHash().elements(); e.hasMoreElements();) {
            OmLparMgr lpar = (OmLparMgr) e.nextElement();
            UnsignedInt16 id = lpar.getLparIndexUInt16();
            if (lpar.isLparRunning() || !poolId.equals(lpar.getMemMode()) || (lparIds != null && !lparIds.contains(id))) {
                continue;
            }
            UnsignedInt32 pending = getCmdHelper().getCurrAndPendLparMem(id).getPendAllocMem();
            if (pending != null && pending.longValue() > 0) {
                ids.add(id);
                names.add(lpar.getUserDefinedName());
                memory.add(new UnsignedInt32(pending.longValue() * getLMBSize()));
            }
        }
        com.ibm.hsc.client.ReleasePartitionBean bean = new com.ibm.hsc.client.ReleasePartitionBean();
        bean.setProperty("LparIDs", ids);
        bean.setProperty("LparNames", names);
        bean.setProperty("Memory", memory);
        return bean;
    }

    /**
     * Gives the pending memory of the bean's partitions back to the hypervisor (their pending
     * memory set to 0, SET_LPAR_PENDING_MEMORY); a failure stops the release where stopOnErr,
     * else the others go on. @return the memory released, MB
     */
    public long releaseMemoryResource(com.ibm.hsc.client.ReleasePartitionBean bean, Boolean stopOnErr)
            throws PIHscServerException, RException {
        Vector ids = (Vector) bean.getProperty("LparIDs");
        long released = 0;
        UnsignedInt32 keep = new UnsignedInt32(-1L);
        for (int i = 0; i < ids.size(); i++) {
            UnsignedInt16 id = (UnsignedInt16) ids.get(i);
            try {
                UnsignedInt32 pending = getCmdHelper().getCurrAndPendLparMem(id).getPendAllocMem();
                getCmdHelper().setLparPendingMemory(id, getRecommandedHptRatio(), keep, new UnsignedInt32(0), keep);
                released += (pending == null) ? 0 : pending.longValue() * getLMBSize();
            } catch (PIHscServerException e) {
                HMCLogger.log("partition " + id + " memory not released: " + e);
                if (stopOnErr.booleanValue()) {
                    throw e;
                }
            }
        }
        return released;
    }

    /**
     * Releases the SR-IOV logical ports of the bean's partitions (LparIDs), one named command a
     * partition (RELEASE_LPAR_SRIOV_LOGICAL_PORTS, its reply's NUM_RELEASED); a failure's text goes
     * to msgBuf and stops the release where stopOnErr. @return the logical ports released
     */
    public int releaseSRIOVLPs(com.ibm.hsc.client.ReleasePartitionBean bean, Boolean stopOnErr, StringBuffer msgBuf)
            throws PIHscServerException, RException {
        Vector ids = (Vector) bean.getProperty("LparIDs");
        int released = 0;
        for (int i = 0; i < ids.size(); i++) {
            try {
                Object count = getCmdMgr().doPhypCommand("RELEASE_LPAR_SRIOV_LOGICAL_PORTS", new String[] { ids.get(i).toString() })
                        .get("NUM_RELEASED");
                released += (count == null) ? 0 : ((Number) count).intValue();
            } catch (PIHscServerException e) {
                msgBuf.append(ids.get(i)).append(": ").append(e.getMessage()).append('\n');
                if (stopOnErr.booleanValue()) {
                    break;
                }
            }
        }
        return released;
    }
}
