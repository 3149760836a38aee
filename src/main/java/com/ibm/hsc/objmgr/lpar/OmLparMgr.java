package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscProviderUtils2;
import com.ibm.hsc.client.PIVirtualReservedDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspAllVspData;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLparMemory;
import com.ibm.hsc.fsp.cmdhelpers.FspLparProcessingInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspVioConnStatus;
import com.ibm.hsc.fsp.cmdhelpers.FspVioVasiConfig;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.prof.OmProfMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import java.util.LinkedList;

/**
 * The object manager of one partition of a CEC: its repository object (IBMHSC_Partition, named
 * by its id and the CEC's name, "3*9117-MMA*1000", and associated with the CEC through
 * IBMHSC_CompSysPartition), kept in step with the partition's virtual service processor data and
 * the name the hypervisor keeps for it.
 */
public class OmLparMgr {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    /** association class IBMHSC_CompSysPartition */
    private static final int COMP_SYS_PARTITION = 109;

    /** class IBMHSC_Partition */
    private static final int PARTITION_CLASS = 52;

    private OmCecMgr mCecMgr;

    private int mLparIndex;

    private RObject mObject = null;

    /** association class IBMHSC_PartitionProfile */
    private static final int PARTITION_PROFILE = 152;

    /** the managers of the partition's profiles by SettingID */
    private Hashtable mProfMgrs = new Hashtable();

    public OmLparMgr(OmCecMgr cecMgr, int lparIndex) {
        mCecMgr = cecMgr;
        mLparIndex = lparIndex;
    }

    /** @return the manager of partition lparId of the CEC, null when there is none */
    public static OmLparMgr getLparMgr(OmCecMgr cecMgr, int lparId) throws RException {
        return cecMgr.getLparMgr(lparId);
    }

    public OmCecMgr getCecMgr() {
        return mCecMgr;
    }

    public int getLparIndex() {
        return mLparIndex;
    }

    /** The partition's Name: its id, "*" and the CEC's name. */
    public String getLparName() {
        return mLparIndex + "*" + mCecMgr.getCecName();
    }

    public RObject getObject() {
        return mObject;
    }

    public RObjectId getObjectId() {
        return mObject.getObjectId();
    }

    public Object getProperty(String name) throws RException {
        return mObject.getProperty(name);
    }

    /** The partition's UserDefinedName, null where its object cannot give it. */
    public String getUserDefinedName() {
        try {
            return (String) mObject.getProperty(R50Partition.Index_UserDefinedName);
        } catch (RException e) {
            HMCLogger.log("partition " + getLparName() + " name not read: " + e);
            return null;
        }
    }

    /** @return the partition's virtual VASI objects (IBMHSC_LparNewRangeVasi, as OmLparNewRangeVasiUpdater keeps them) */
    public Vector getVirtualVasiRObjects() throws RException {
        return mObject.associators(141);
    }

    /**
     * Creates the partition's object, or stores its power state as PartitionState and the name the
     * hypervisor keeps for it as UserDefinedName.
     */
    public synchronized void update(FspAllVspData.LparVspData vspData) throws RException {
        String userDefName = null;
        try {
            userDefName = mCecMgr.getCmdHelper().getLparUserDefName(new UnsignedInt16(mLparIndex));
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " name not read: " + t);
            userDefName = (mObject == null) ? null : getUserDefinedName();
        }
        if (mObject == null) {
            RObject obj = new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_Partition"));
            obj.setProperty("CreationClassName", "IBMHSC_Partition");
            obj.setProperty("Name", getLparName());
            obj.setProperty(R50Partition.Index_UserDefinedName, userDefName);
            obj.setProperty(R50Partition.Index_PartitionState, vspData.getVspAttr().getPowerState());
            obj.addInstance();
            mCecMgr.getObject().addAssociation(COMP_SYS_PARTITION, obj.getObjectId());
            mObject = obj;
            HSCEventIndicationMgr.getInstance().sendIndication(1, obj, null);
        } else {
            RObject old = (RObject) mObject.clone();
            boolean nameChanged = mObject.setProperty(R50Partition.Index_UserDefinedName, userDefName);
            if (mObject.setProperty(R50Partition.Index_PartitionState, vspData.getVspAttr().getPowerState()) || nameChanged) {
                HSCEventIndicationMgr.getInstance().sendIndication(4, mObject, old);
            }
        }
        updateResources();
        if (mCecMgr.getSaveArea() != null) {
            try {
                new OmLparProfsUpdater(this).update();
            } catch (Throwable t) {
                HMCLogger.log("partition " + getLparName() + " profiles not read: " + t);
            }
        }
    }

    /** Reads the partition's memory and processing again, as after their change or the system's event. */
    public synchronized void updateResources() {
        updateMemory();
        updateSharedMemory();
        updateProcessing();
    }

    /**
     * Brings the partition's virtual ethernet objects (and their VLANs on the system's switches)
     * and VASI objects in step with its virtual slots (getVirtualSlots).
     */
    public void updateVirtualSlots() {
        try {
            Hashtable[] slots = getVirtualSlots();
            new OmLparVethUpdater(this).update(slots[0]);
            new OmLparNewRangeVasiUpdater(this).update(slots[1]);
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " virtual slots not read: " + t);
        }
    }

    /**
     * The partition's virtual I/O slots (GET_VIRTUAL_IO_SLOT_STATE) by kind, each by slot number:
     * [0] those of its virtual ethernet adapters (GET_VIO_CONNECTION_STATUS), their slot states;
     * [1] of a virtual I/O server, those of its VASI adapters (GET_VASI_ADAPTER_INFO answers), the
     * slot state and VASI configuration of each; [2] the reserved ones, which hold no adapter.
     */
    Hashtable[] getVirtualSlots() throws PIHscServerException, PIHscCmdMgrException {
        FspCmdHelper helper = mCecMgr.getCmdHelper();
        Hashtable reserved = helper.getVioSlotStates(getLparIndexUint16());
        Hashtable veths = new Hashtable();
        Hashtable vasis = new Hashtable();
        Vector adapters = helper.getVioConnStatus(getLparIndexUint16());
        // the console's table of the virtual SCSI client adapters: "<id>*<slot>" of a client to that of its server
        mCecMgr.getClientAdaptersTable().keySet().removeIf(client -> ((String) client).startsWith(mLparIndex + "*"));
        for (int i = 0; i < adapters.size(); i++) {
            FspVioConnStatus adapter = (FspVioConnStatus) adapters.elementAt(i);
            Object state = reserved.remove(adapter.getVirSlotNum());
            if (state != null && adapter.getVioAdapterType().intValue() == 1)
                veths.put(adapter.getVirSlotNum(), state);
            if (adapter.getVioAdapterType().intValue() == 2 && !isVios())
                mCecMgr.getClientAdaptersTable().put(mLparIndex + "*" + adapter.getVirSlotNum(),
                        adapter.getRemoteLparId() + "*" + adapter.getRemoteVirSlotNum());
        }
        for (Enumeration e = (isVios() ? new Vector(reserved.keySet()) : new Vector()).elements(); e.hasMoreElements();) {
            UnsignedInt16 slot = (UnsignedInt16) e.nextElement();
            try {
                FspVioVasiConfig vasi = helper.getVasiAdapterInfo(getLparIndexUint16(), slot);
                vasis.put(slot, new java.util.ArrayList(java.util.Arrays.asList(reserved.get(slot), vasi)));
                reserved.remove(slot);
            } catch (PIHscCmdMgrException ex) {
                // no VASI adapter in the slot
            }
        }
        return new Hashtable[] { veths, vasis, reserved };
    }

    /** The partition's reserved virtual slots (getVirtualSlots), their numbers and DRC names. */
    public Vector<PIVirtualReservedDataBean> getVirResSlotList() throws PIHscServerException, PIHscCmdMgrException {
        Vector<PIVirtualReservedDataBean> beans = new Vector<PIVirtualReservedDataBean>();
        for (Enumeration e = getVirtualSlots()[2].keys(); e.hasMoreElements();) {
            UnsignedInt16 slot = (UnsignedInt16) e.nextElement();
            PIVirtualReservedDataBean bean = new PIVirtualReservedDataBean();
            bean.setProperty("SlotNumber", slot);
            // the name comes as its bytes and a terminating zero
            byte[] name = (byte[]) mCecMgr.getCmdHelper().getVirtualIoDrcIndexAndName(getLparIndexUint16(), slot).get("DRC_NAME");
            bean.setProperty("DRCName", name == null ? null : new String(name, 0, name.length - 1));
            beans.add(bean);
        }
        return beans;
    }

    /** @return the manager of the partition's profile settingID, made on first use */
    public synchronized OmProfMgr getProfMgr(String settingID) {
        OmProfMgr profMgr = (OmProfMgr) mProfMgrs.get(settingID);
        if (profMgr == null) {
            profMgr = new OmProfMgr(this, settingID);
            mProfMgrs.put(settingID, profMgr);
        }
        return profMgr;
    }

    /** Removes the object of the partition's profile settingID; sendInd sends its deletion indication. */
    public synchronized void deleteProf(String settingID, boolean sendInd) throws RException {
        OmProfMgr profMgr = (OmProfMgr) mProfMgrs.remove(settingID);
        if (profMgr != null && profMgr.getObject() != null) {
            RObject obj = profMgr.getObject();
            profMgr.delete();
            if (sendInd) {
                HSCEventIndicationMgr.getInstance().sendIndication(2, obj, null);
            }
        }
    }

    /** Removes the objects of all the partition's profiles. */
    public synchronized void deleteAllProfs(boolean sendInd) throws RException {
        for (Enumeration e = new Vector(mProfMgrs.keySet()).elements(); e.hasMoreElements();) {
            deleteProf((String) e.nextElement(), sendInd);
        }
    }

    /** Removes the partition's object. */
    public synchronized void delete() throws RException {
        delete(true);
    }

    /** Removes the partition's object; sendInd sends its deletion indication. */
    public synchronized void delete(boolean sendInd) throws RException {
        if (mObject != null) {
            deleteAllProfs(false);
            mObject.deleteInstance();
            if (sendInd) {
                HSCEventIndicationMgr.getInstance().sendIndication(2, mObject, null);
            }
            HMCLogger.log("partition " + getLparName() + " deleted");
            mObject = null;
        }
    }

    /** The partition's workload management (cluster) group, 0xFFFF where it is in none. */
    public UnsignedInt16 getClusterGroup() throws RException, com.ibm.hsc.common.exceptions.PIHscServerException {
        return mCecMgr.getCmdHelper().getLparAttributes(new UnsignedInt16(mLparIndex)).getClusterLparId();
    }

    public UnsignedInt16 getLparIndexUInt16() {
        return getLparIndexUint16();
    }

    public Object getProperty(int index) throws RException {
        return mObject.getProperty(index);
    }

    /** The partition's processing mode (CurProcMode): its shared processor pool id, or 0xFF dedicated. */
    public UnsignedInt8 getProcType() throws RException {
        return (UnsignedInt8) mObject.getProperty(R50Partition.Index_CurProcMode);
    }

    /** The partition's memory comes from a shared memory pool (IBMHSC_LparInMemPool). */
    public boolean isAMSPartition() throws RException {
        Vector pools = mObject.associators(137);
        return pools != null && !pools.isEmpty();
    }

    public boolean isVrmPartition() throws RException {
        return isAMSPartition();
    }

    /**
     * Stores the partition's current processing (GET_CURRENT_LPAR_PROCESSING) in its object; a
     * change of what was read before is told to the clients, as the memory's.
     */
    private void updateProcessing() {
        RObject old = (RObject) mObject.clone();
        try {
            FspLparProcessingInfo procs = mCecMgr.getCmdHelper().getCurrentLparProcessing(getLparIndexUint16());
            mObject.setProperty(R50Partition.Index_CurProcMode, procs.getProcType());
            mObject.setProperty(R50Partition.Index_CurSharingMode, procs.getSharingMode());
            mObject.setProperty(R50Partition.Index_CurUncappedWeight, procs.getUncappedWeight());
            mObject.setProperty(R50Partition.Index_CurDonorMode, procs.getDonorMode());
            mObject.setProperty(R50Partition.Index_CurMinProcs, procs.getMinProcs());
            mObject.setProperty(R50Partition.Index_CurAllocProcs, procs.getAllocProcs());
            mObject.setProperty(R50Partition.Index_CurMaxProcs, procs.getMaxProcs());
            mObject.setProperty(R50Partition.Index_CurMinProcUnits, procs.getMinProcUnits());
            mObject.setProperty(R50Partition.Index_CurAllocProcUnits, procs.getAllocProcUnits());
            mObject.setProperty(R50Partition.Index_CurMaxProcUnits, procs.getMaxProcUnits());
            updatePendAndRuntimeProcs();
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " processing not read: " + t);
        }
        try {
            // the power saver mode, where the system manages its partitions' power (lspwrmgmt -r lpar)
            if (mCecMgr.isLparPowerMgmtSupported()) {
                mObject.setProperty("LparPowerMgmtMode", mCecMgr.getCmdHelper().getLparPowerMgmtMode(getLparIndexUint16()));
            }
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " power management mode not read: " + t);
        }
        try {
            // whether it is a mover service partition (SET_LPAR_MSP_ATTRIBUTE sets it)
            mObject.setProperty("MspAttribute", mCecMgr.getCmdHelper().getMspAttribute(getLparIndexUint16()));
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " MSP attribute not read: " + t);
        }
        if (old.getProperties().get("CurAllocProcs") != null && !old.getProperties().equals(mObject.getProperties())) {
            sendModifiedIndication(old);
        }
    }

    /** The partition runs IBM i (OS type 129). */
    public boolean isThisOs400Lpar() throws RException {
        return getOsType() == 129;
    }

    /**
     * Stores the partition's definition state and its memory as the hypervisor reports it, in MB
     * (its logical memory blocks times the CEC's LMBSize): current, pending and runtime memory
     * and the two reserved memory pools. A change is sent as indication 4.
     */
    private void updateMemory() {
        FspCmdHelper cmdHelper = mCecMgr.getCmdHelper();
        UnsignedInt16 lparId = new UnsignedInt16(mLparIndex);
        try {
            long lmbSize = mCecMgr.getLMBSize();
            RObject old = (RObject) mObject.clone();
            boolean changed = mObject.setProperty(R50Partition.Index_DefinitionState,
                    cmdHelper.getLparSlotDefinitionState(lparId));
            FspLparMemory mem = cmdHelper.getCurrAndPendLparMem(lparId);
            FspLparMemory runtime = cmdHelper.getRuntimeLparMem(lparId);
            Hashtable mm = cmdHelper.getCurrAndPendLparMMMemory(lparId);
            Object[] values = { mem.getCurMinMem(), mem.getCurAllocMem(), mem.getCurMaxMem(), mem.getPendMinMem(),
                    mem.getPendAllocMem(), mem.getPendMaxMem(), runtime.getRuntimeMem(), runtime.getRuntimeMinMem() };
            String[] names = { "CurMinMem", "CurAllocMem", "CurMaxMem", "PendMinMem", "PendAllocMem", "PendMaxMem",
                    "RuntimeMem", "RuntimeMinMem" };
            for (int i = 0; i < names.length; i++) {
                changed |= setMemory(names[i], values[i], lmbSize);
            }
            String[] mmFields = { "CURRENT_MIN_MEMORY_", "CURRENT_MEMORY_", "CURRENT_MAX_MEMORY_", "PENDING_MIN_MEMORY_",
                    "PENDING_MEMORY_", "PENDING_MAX_MEMORY_" };
            String[] mmNames = { "CurMinMem", "CurAllocMem", "CurMaxMem", "PendMinMem", "PendAllocMem", "PendMaxMem" };
            for (int pool = 1; pool <= 2; pool++) {
                for (int i = 0; i < mmNames.length; i++) {
                    changed |= setMemory("Reserve" + pool + mmNames[i], mm.get(mmFields[i] + pool), lmbSize);
                }
            }
            if (changed && old.getProperty("CurAllocMem") != null) {
                HSCEventIndicationMgr.getInstance().sendIndication(4, mObject, old);
            }
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " memory not read: " + t);
        }
    }

    private boolean setMemory(String name, Object lmbs, long lmbSize) throws RException {
        return lmbs != null && mObject.setProperty(name, new UnsignedInt32(((Number) lmbs).longValue() * lmbSize));
    }

    public UnsignedInt16 getLparIndexUint16() {
        return new UnsignedInt16(mLparIndex);
    }

    /**
     * The partition's OS type as the save area keeps it (1 AIX or Linux, 65 virtual I/O server,
     * 129 IBM i), from the slot definition state the hypervisor keeps (2, 4, 130; bit 0 aside);
     * 0 where the state is another or cannot be read.
     */
    public int getOsType() {
        try {
            int defState = mCecMgr.getCmdHelper().getLparSlotDefinitionState(getLparIndexUint16()).intValue() & ~1;
            return (defState == 2) ? 1 : (defState == 4) ? 65 : (defState == 130) ? 129 : 0;
        } catch (Exception e) {
            HMCLogger.log("partition " + getLparName() + " definition state not read: " + e);
            return 0;
        }
    }

    /** True for a virtual I/O server partition. */
    public boolean isVios() {
        return getOsType() == 65;
    }

    /** Whether the partition runs: its PartitionState is a power-on state. */
    public boolean isLparRunning() {
        try {
            Object state = (mObject == null) ? null : mObject.getProperty(R50Partition.Index_PartitionState);
            return state != null && com.ibm.hmc.common.lpar.LparState.isLparPowerOn(((Number) state).intValue());
        } catch (RException e) {
            return false;
        }
    }

    /** Whether RMC reaches the partition: it runs a command sent through RMC. */
    public boolean hasRmcConnection() {
        try {
            com.ibm.hsc.client.rmc.PIHSCRMCClientFactory.getInstance(mCecMgr.getCecName()).createViosClient()
                    .rmcIOClientCmd(getLparName(), "true");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the partition is a virtual I/O server: it answers its level (ioscli ioslevel). */
    public boolean isRpaIoServer() {
        return getIoServerLevel() != null;
    }

    /** Whether the virtual I/O server has shared storage pools: its level is 2.2 or later. */
    public boolean isVSSCapable() {
        String level = getIoServerLevel();
        if (level == null)
            return false;
        String[] v = level.split("\\.");
        try {
            int major = Integer.parseInt(v[0]);
            return major > 2 || (major == 2 && v.length > 1 && Integer.parseInt(v[1]) >= 2);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The level that the virtual I/O server reports through RMC, null where it answers none. */
    private String getIoServerLevel() {
        try {
            Hashtable r = com.ibm.hsc.client.rmc.PIHSCRMCClientFactory.getInstance(mCecMgr.getCecName())
                    .createViosClient().rmcIOServerCmd(getLparName(), "ioscli ioslevel");
            String out = (String) r.get("Stdout");
            if (((Integer) r.get("Rc")).intValue() != 0 || ((Integer) r.get("CmdRc")).intValue() != 0 || out == null
                    || out.trim().length() == 0)
                return null;
            return out.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the partition's PartitionState. */
    public void setLparState(UnsignedInt8 state) {
        mObject.setProperty(R50Partition.Index_PartitionState, state);
    }

    /** Sends the indication that the partition's object changed from old. */
    public void sendModifiedIndication(RObject old) {
        HSCEventIndicationMgr.getInstance().sendIndication(4, mObject, old);
    }

    /** Clears the configuration of the partition's virtual I/O slot in the hypervisor (CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE). */
    public void clearVirtualIoSlotConfiguration(UnsignedInt16 lparId, UnsignedInt16 slot) throws PIHscServerException {
        try {
            mCecMgr.getCmdHelper().clearVirtualIoSlotConfiguration(lparId, slot);
        } catch (com.ibm.hsc.common.exceptions.PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
    }

    /** @return the object of the partition's profile of that name, null when there is none */
    public RObject findProfileByProfileName(String profileName) throws RException {
        Vector profiles = mObject.associators(PARTITION_PROFILE);
        for (Enumeration e = (profiles == null) ? new Vector().elements() : profiles.elements(); e.hasMoreElements();) {
            RObject profile = (RObject) e.nextElement();
            if (profileName.equals(profile.getProperty("UserDefinedName"))) {
                return profile;
            }
        }
        return null;
    }

    /** The objects of the partition's profiles whose names profileNames holds (all where it is null or empty), into profObjs. */
    public void getProfiles(Vector profileNames, LinkedList profObjs) throws RException {
        Vector profiles = mObject.associators(PARTITION_PROFILE);
        for (Enumeration e = (profiles == null) ? new Vector().elements() : profiles.elements(); e.hasMoreElements();) {
            RObject profile = (RObject) e.nextElement();
            if (profileNames == null || profileNames.isEmpty()
                    || profileNames.contains(profile.getProperty("UserDefinedName"))) {
                profObjs.add(profile);
            }
        }
    }

    /**
     * Creates the partition's profile newProfile in the save area with the settings of its profile
     * sourceProfile, and its object; a source that is not there is refused (800F), so is a name
     * with characters a name cannot have (0236) or that another profile of the partition has (07EC).
     */
    public synchronized void copyProfile(String sourceProfile, String newProfile) throws PIHscServerException, RException {
        PIHscProviderUtils2.validateUserDefName(newProfile);
        Hashtable source = null;
        Vector profiles = mCecMgr.getSaveArea().getLPARProfilesAtPartition(mLparIndex);
        for (Enumeration e = profiles.elements(); e.hasMoreElements();) {
            Hashtable profile = (Hashtable) e.nextElement();
            if (sourceProfile.equals(profile.get("UserDefinedName"))) {
                source = profile;
            }
        }
        if (source == null) {
            throw new PIHscServerException("800F", new String[] { sourceProfile }, null);
        }
        mCecMgr.getSaveArea().createLPARProfile(mLparIndex, newProfile, source);
        new OmLparProfsUpdater(this).update();
    }

    /** Dedicated memory (CurrMemMode), no pool of a shared memory partition. */
    private static final UnsignedInt8 MEM_MODE_DEDICATED = new UnsignedInt8((short) 255);

    /**
     * Stores the partition's memory mode as CurrMemMode: on a CEC whose partitions may use shared
     * memory pools, the pool of its partition info (with its entitled memory, weight, entitled usage
     * and serving paging partition), else 255, dedicated.
     */
    private void updateSharedMemory() {
        try {
            if (!mCecMgr.isVRMCapable()) {
                mObject.setProperty(R50Partition.Index_CurrMemMode, MEM_MODE_DEDICATED);
                return;
            }
            com.ibm.hsc.fsp.cmdhelpers.FspLparVRMMemory vrm = mCecMgr.getCmdHelper().getLparVRMMemory(getLparIndexUint16());
            mObject.setProperty(R50Partition.Index_CurrMemMode,
                    (vrm.getVRMPoolId() == null) ? MEM_MODE_DEDICATED : vrm.getVRMPoolId());
            mObject.setProperty(R50Partition.Index_CurrEntMem, vrm.getCurrentEntitledMem());
            mObject.setProperty(R50Partition.Index_CurrVRMWeight, vrm.getCurrentVRMWeight());
            mObject.setProperty(R50Partition.Index_EntUsage, vrm.getEntitledUsageScheme());
            mObject.setProperty(R50Partition.Index_CurrPSPServingPartition, vrm.getCurrentServingPartition());
            mObject.setProperty("PendEntMem", vrm.getPendEntitledMem());
            mObject.setProperty("PendVRMWeight", vrm.getPendVRMWeight());
            mObject.setProperty("RuntimeEntMem", vrm.getRuntimeEntitledMem());
            mObject.setProperty("RuntimeVRMWeight", vrm.getRuntimeVRMWeight());
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " memory mode not read: " + t);
        }
    }

    /** The partition's memory mode (CurrMemMode): its shared memory pool, or 255 dedicated. */
    public UnsignedInt8 getMemMode() throws RException {
        return (UnsignedInt8) mObject.getProperty(R50Partition.Index_CurrMemMode);
    }

    /** The least minimum memory in MB that a maximum of maxMem MB needs (GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM). */
    public long getRequiredMinForMaxMem(long maxMem) throws PIHscServerException {
        FspCmdHelper cmdHelper = mCecMgr.getCmdHelper();
        UnsignedInt32 regions;
        long lmbSize;
        try {
            lmbSize = mCecMgr.getLMBSize();
            regions = cmdHelper.getRequiredMinimumMemoryForMaximum(new UnsignedInt8((short) getOsType()),
                    cmdHelper.getRecommendedHptRatio(), new UnsignedInt32(maxMem / lmbSize),
                    isVrmPartition() ? 1 : 0).getReqMinMemRegionsAssignedToLpar();
        } catch (RException e) {
            throw new PIHscServerException("7004", null, e);
        }
        return (regions == null) ? 0 : regions.longValue() * lmbSize;
    }

    /**
     * Deactivates the paging devices of the partition's paging streams on their paging service
     * partitions; @return false where one of them could not be deactivated
     */
    public boolean deactivePagingDevices() throws RException, PIHscServerException {
        com.ibm.hsc.fsp.cmdhelpers.FspLparVRMMemory vrm = mCecMgr.getCmdHelper().getLparVRMMemory(getLparIndexUint16());
        org.snia.wbem.cim.UnsignedInt64[] streams = { vrm.getPrimaryStreamId(), vrm.getSecondaryStreamId() };
        UnsignedInt16[] psps = { vrm.getPrimaryPsp(), vrm.getSecondaryPsp() };
        boolean done = true;
        for (int i = 0; i < streams.length; i++) {
            if (streams[i] == null || streams[i].longValue() == 0 || psps[i] == null || getLparMgr(mCecMgr, psps[i].intValue()) == null) {
                continue;
            }
            try {
                new com.ibm.hsc.objmgr.vrm.OmSharedMemPoolMgr(mCecMgr).deactivatePagingDevice(
                        getLparMgr(mCecMgr, psps[i].intValue()).getLparName(), streams[i]);
            } catch (PIHscServerException e) {
                HMCLogger.log("partition " + getLparName() + " paging device of stream " + streams[i] + " not deactivated: " + e);
                done = false;
            }
        }
        return done;
    }

    /** Sets the partition's paging service partitions and paging devices at the hypervisor (SET_LPAR_PAGING_SPACE_INFO). */
    public void setPagingSpaceInfo(UnsignedInt16 pspId, UnsignedInt16 altPspId, org.snia.wbem.cim.UnsignedInt64 deviceId,
            org.snia.wbem.cim.UnsignedInt64 altDeviceId) throws PIHscServerException {
        mCecMgr.getCmdHelper().setLparPagingSpaceInfo(getLparIndexUint16(), pspId, altPspId, deviceId, altDeviceId);
    }

    /**
     * Sets the pending memory of the shared memory partition lparId: minimum, memory and maximum
     * in logical memory blocks, its entitled memory in MB, weight and entitled usage.
     */
    public void setPendingLparSharedMem(UnsignedInt16 lparId, UnsignedInt8 poolId, UnsignedInt8 pagingDevice, long min,
            long mem, long max, UnsignedInt32 entitled, UnsignedInt8 virtualProcs, UnsignedInt16 weight,
            UnsignedInt8 entUsage, org.snia.wbem.cim.UnsignedInt64 hugePages, org.snia.wbem.cim.UnsignedInt64 maxVirtualSlots)
            throws RException, PIHscServerException {
        mCecMgr.getCmdHelper().setLparPendingSharedMemory(lparId, poolId, pagingDevice, new UnsignedInt32(min),
                new UnsignedInt32(mem), new UnsignedInt32(max), entitled, virtualProcs, weight, entUsage, hugePages,
                maxVirtualSlots);
    }

    /** the creation indication of the partition's object was sent */
    private boolean mSentCreationEvent = false;

    /** @return the manager of the CEC's partition of that Name or user defined name, null when there is none */
    public static OmLparMgr getLparMgr(OmCecMgr cecMgr, String lparName) throws RException {
        return cecMgr.getLparMgr(lparName);
    }

    /** Takes the partition's object that the repository holds (as a provider created it). */
    public synchronized void findObject() throws RException {
        RObjectId oid = new RObjectId(mCecMgr.getObject().getNameSpaceId(), PARTITION_CLASS);
        oid.setKeyValue(R50Partition.Key_CreationClassName, "IBMHSC_Partition");
        oid.setKeyValue(R50Partition.Key_Name, getLparName());
        mObject = oid.getObject();
    }

    public void setSentCreationEvent() {
        mSentCreationEvent = true;
    }

    /** Whether the partition can be restarted on another system (GET_LPAR_REMOTE_RESTART_STATUS). */
    public boolean isRemoteRestartPartition() {
        try {
            return mCecMgr.getCmdHelper().isLparRemoteRestartCapable(getLparIndexUint16());
        } catch (Exception e) {
            HMCLogger.log("partition " + getLparName() + " remote restart not read: " + e);
            return false;
        }
    }

    /** Adds a VASI adapter of the type in the slot; varyOn where the running partition is to configure it. */
    public void setVASIAdapter(UnsignedInt16 slot, UnsignedInt8 type, boolean varyOn)
            throws com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        mCecMgr.getCmdHelper().addVirtualVasiAdapter(getLparIndexUint16(), slot, type, varyOn);
    }

    /**
     * Brings the partition's object and profiles in step with the hypervisor again (its
     * GET_ALL_VSP_DATA entry), after a provider changed it; commitOption is how the save area was
     * closed.
     */
    public void reloadPartitionInfoProfFromPhyp(short commitOption) throws RException,
            com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        Object vspData = mCecMgr.getCmdHelper().getAllLparVspData().get(getLparIndexUint16());
        if (vspData != null) {
            update((FspAllVspData.LparVspData) vspData);
        }
    }

    // partitions (power off):
    /** The partition's PartitionState (9 hibernated). */
    public UnsignedInt8 getLparState() throws RException {
        return (UnsignedInt8) mObject.getProperty(R50Partition.Index_PartitionState);
    }

    public boolean isThisLparPoweredOff() throws RException {
        UnsignedInt8 state = getLparState();
        return state != null && com.ibm.hmc.common.lpar.LparState.isLparPowerOff(state.intValue());
    }

    /**
     * Shuts the hibernated partition down: powers it off at the hypervisor and shows it not
     * activated; the bean of the hibernation, with no errors, is returned.
     */
    public com.ibm.hsc.client.migration.PIMigPropBean shutdownHibernatedPartition(
            com.ibm.hsc.client.migration.PIMigPropBean hibrPropBean, UnsignedInt16 mpio, UnsignedInt16 vlanbridge,
            int waitVal, int debugLevel, boolean force) throws RException, com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        mCecMgr.getCmdHelper().powerOffPartition(getLparIndexUint16());
        RObject old = (RObject) mObject.clone();
        setLparState(new UnsignedInt8((short) 0));
        sendModifiedIndication(old);
        return hibrPropBean;
    }

    /** True for an AIX or Linux partition or a virtual I/O server (not IBM i). */
    public boolean isThisRpaLpar() {
        return getOsType() == 1 || isVios();
    }

    /** True where the partition has told its dynamic partitioning capabilities (DLPARCapabilities). */
    public boolean isDlparCapable() throws RException {
        Object cap = getProperty("DLPARCapabilities");
        return cap != null && ((Number) cap).longValue() != 0;
    }

    /**
     * Stores the partition's pending and runtime processors (GET_PENDING_LPAR_PROCESSING,
     * GET_RUNTIME_LPAR_PROCESSING), which the recovery of processors compares.
     */
    private void updatePendAndRuntimeProcs() throws Exception {
        FspCmdHelper cmdHelper = mCecMgr.getCmdHelper();
        FspLparProcessingInfo pending = cmdHelper.getPendingLparProcessing(getLparIndexUint16());
        mObject.setProperty("PendAllocProcs", pending.getAllocProcs());
        // the pending processor mode (its pool, 255 dedicated), sharing mode and processing units, as the current ones
        mObject.setProperty(R50Partition.Index_PendProcMode, pending.getProcType());
        mObject.setProperty("PendSharingMode", pending.getSharingMode());
        mObject.setProperty(R50Partition.Index_PendAllocProcUnits, pending.getAllocProcUnits());
        mObject.setProperty("RuntimeProcs", cmdHelper.getRuntimeLparProcessing(getLparIndexUint16()).getAllocProcs());
    }

    /** A virtual ethernet slot's configuration (GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION). */
    public com.ibm.hsc.fsp.cmdhelpers.FspVioEtherConfig getVirtualEthernetSlotConfiguration(UnsignedInt16 lparId,
            UnsignedInt16 slotNum) throws com.ibm.hsc.common.exceptions.PIHscServerException,
            com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        return mCecMgr.getCmdHelper().getVirtualEthernetConfig(lparId, slotNum);
    }
}
