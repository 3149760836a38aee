package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCMIdGenerator;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The commands of one managed system, as the object managers and providers use them. Each
 * method runs the command through the helper class that does it, on this system's FSPCmdMgr.
 */
public class FspCmdHelper {

    private FSPCmdMgr mCmdMgr;

    public FspCmdHelper(FSPCmdMgr cmdMgr) {
        mCmdMgr = cmdMgr;
    }

    public FSPCmdMgr getCmdMgr() {
        return mCmdMgr;
    }

    // ---- CEC state, time and reference codes

    public FspCecState getCecState() throws PIHscServerException, PIHscCmdMgrException {
        return new FspCecState().getCecStateCmd(mCmdMgr);
    }

    /** Also tells the command manager whether the hypervisor is ready. */
    public FspCecState getCecStateV3() throws PIHscServerException, PIHscCmdMgrException {
        return new FspCecState().getCecStateV3Cmd(mCmdMgr);
    }

    public FspCecTime getCecTimeOfDay(String cecName) throws PIHscServerException, PIHscCmdMgrException {
        return new FspCecTime().getCecTimeOfDayCmd(mCmdMgr, cecName);
    }

    public void setCecTimeOfDay(String cecName, Long cecTime) throws PIHscServerException, PIHscCmdMgrException {
        new FspCecTime().setCecTimeOfDayCmd(mCmdMgr, cecName, cecTime);
    }

    /** The providers pass false for the flag; the parameters are read the same way either way. */
    public FspCecPlatformIplParms getPlatformIplParameters(String iplSide, boolean flag)
            throws PIHscCmdMgrException {
        return new FspCecPlatformIplParms(mCmdMgr).getPlatformIplParametersCmd(iplSide);
    }

    public FspCecPlatformIplParms getPlatformIplParameters(String iplSide) throws PIHscCmdMgrException {
        return getPlatformIplParameters(iplSide, false);
    }

    public void setPlatformIplParameters(FspCecPlatformIplParms iplParms, UnsignedInt32 changeMask, String iplSide,
            boolean dynamicSPPL) throws PIHscCmdMgrException {
        iplParms.setPlatformIplParametersCmd(changeMask, iplSide, dynamicSPPL);
    }

    public FspCecSrcEntry getCurrentCecSrc(boolean prs, String locCode) throws PIHscServerException {
        return new FspCecSrcEntry().getCurrentCecSrc(mCmdMgr, prs, locCode);
    }

    public FspCecSrcEntry getPlatformSRCsCmd(UnsignedInt16 fstSrcNdx, UnsignedInt16 maxSrcCnt, UnsignedInt8 srcType,
            boolean prs, String locCode) throws PIHscServerException {
        return new FspCecSrcEntry().getPlatformSrcs(mCmdMgr, fstSrcNdx, maxSrcCnt, srcType, prs, locCode);
    }

    public void setHmcPollingFrequency(UnsignedInt16 pollingFrequency, UnsignedInt8 flags,
            UnsignedInt8 connectionStatus) throws PIHscServerException, PIHscCmdMgrException {
        new FspHmcSurveillancePolling().setHmcPollingFrequencyCmd(mCmdMgr, pollingFrequency, flags, connectionStatus);
    }

    // ---- capacity on demand

    public FspCodInfo setCodKey(UnsignedInt8 confirmationParm, UnsignedInt16 confirmationId, String codKey)
            throws PIHscCmdMgrException {
        return new FspCodInfo().setCodKeyCmd(mCmdMgr, confirmationParm, confirmationId, codKey);
    }

    public FspCodInfo getActivationIncrements() throws PIHscCmdMgrException {
        return new FspCodInfo().getActivationIncrementsCmd(mCmdMgr);
    }

    /** Starts, changes or ends a capacity on demand use: one of FspCodInfo's MANAGE_... commands. */
    public void manageCod(String command, Object[] values) throws PIHscCmdMgrException {
        new FspCodInfo().manageCodCmd(mCmdMgr, command, values);
    }

    public FspCodHistoryLog getCodHistoryLog(int version) throws PIHscCmdMgrException {
        return new FspCodHistoryLog().getCodHistoryLogCmd(mCmdMgr, version);
    }

    // the capacity on demand information of each kind
    public com.ibm.hsc.client.FspCodProcessorInfo getCodProcessorInfo() throws PIHscCmdMgrException {
        return new FspCodProcessorInfoCmd().getCodProcessorInfoCmd(mCmdMgr);
    }

    public com.ibm.hsc.client.FspOnoffCodProcessorInfo getOnoffCodProcessorInfo() throws PIHscCmdMgrException {
        return new FspOnoffCodProcessorInfoCmd().getOnoffCodProcessorInfoCmd(mCmdMgr);
    }

    public com.ibm.hsc.client.FspMeteredCodProcessorInfo getMeteredCodProcessorInfo() throws PIHscCmdMgrException {
        return new FspMeteredCodProcessorInfoCmd().getMeteredCodProcessorInfoCmd(mCmdMgr);
    }

    public com.ibm.hsc.client.FspTrialCodProcessorInfo getTrialCodProcessorInfo() throws PIHscCmdMgrException {
        return new FspTrialCodProcessorInfoCmd().getTrialCodProcessorInfoCmd(mCmdMgr);
    }

    public com.ibm.hsc.client.FspUtilityCodProcessorInfo getUtilityCodProcessorInfo() throws PIHscCmdMgrException {
        return new FspUtilityCodProcessorInfoCmd().getUtilityCodProcessorInfoCmd(mCmdMgr);
    }

    public FspCodMemoryInfo getCodMemoryInfo() throws PIHscCmdMgrException {
        return new FspCodMemoryInfo().getCodMemoryInfoCmd(mCmdMgr);
    }

    public FspOnoffCodMemoryInfo getOnoffCodMemoryInfo() throws PIHscCmdMgrException {
        return new FspOnoffCodMemoryInfo().getOnoffCodMemoryInfoCmd(mCmdMgr);
    }

    public FspTrialCodMemoryInfo getTrialCodMemoryInfo() throws PIHscCmdMgrException {
        return new FspTrialCodMemoryInfo().getTrialCodMemoryInfoCmd(mCmdMgr);
    }

    /** The On/Off billing information of the processors, or of the memory. */
    public com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean getOnoffCodBillingInfo(boolean memory) throws PIHscCmdMgrException {
        return memory ? new FspOnoffCodBillingInfo().getOnoffCodMemoryBillingInfoCmd(mCmdMgr)
                : new FspOnoffCodBillingInfo().getOnoffCodProcBillingInfoCmd(mCmdMgr);
    }

    public com.ibm.hsc.client.FspCodOrderInfo getCodOrderInfo(UnsignedInt8 codType, UnsignedInt8 resourceType)
            throws PIHscCmdMgrException {
        return new FspCodOrderInfoCmd().getCodOrderInfoCmd(mCmdMgr, codType, resourceType);
    }

    public FspOnOffCoDBillingCharges getOnOffCoDBillingCharges(UnsignedInt8 resourceType, UnsignedInt8 billingType,
            UnsignedInt32 amount, UnsignedInt32 hours) throws PIHscCmdMgrException {
        return new FspOnOffCoDBillingCharges().getOnOffCoDBillingChargesCmd(mCmdMgr, resourceType, billingType, amount, hours);
    }

    public com.ibm.hsc.client.FspSharedProcPoolUtilization getSharedProcPoolUtilization() throws PIHscCmdMgrException {
        return new FspSharedProcPoolUtilizationCmd().getSharedProcPoolUtilizationCmd(mCmdMgr);
    }

    // ---- feature on demand

    public FspFoDOrderInfo getFoDOrderInfo(UnsignedInt32 fodType) throws PIHscServerException, PIHscCmdMgrException {
        return new FspFoDOrderInfo().getFoDOrderInfoCmd(mCmdMgr, fodType);
    }

    public FspFoDInfo setFoDKey(UnsignedInt8 confirmationParm, UnsignedInt16 confirmationId, String fodKey)
            throws PIHscCmdMgrException {
        return new FspFoDInfo().setFoDKeyCmd(mCmdMgr, confirmationParm, confirmationId, fodKey);
    }

    public FspFoDHistoryLog getFoDHistoryLog() throws PIHscCmdMgrException {
        return new FspFoDHistoryLog().getFoDHistoryLogCmd(mCmdMgr);
    }

    /** The hypervisor's capabilities (GET_PHYP_NODE_CAPABILITIES). */
    public PhypNodeCapabilities getPhypNodeCapabilities() throws PIHscCmdMgrException {
        return new PhypNodeCapabilities(mCmdMgr.doPhypCommand(PhypNodeCapabilities.GET_PHYP_NODE_CAPABILITIES, null));
    }

    // ---- FSP files

    public FspFileOpenResponse openFile(int fileID, long subID, short openType, short writeAttribute,
            long startOffset, long length) throws PIHscServerException, PIHscCmdMgrException {
        return new FspFileOpenResponse().openFileCmd(mCmdMgr, fileID, subID, openType, writeAttribute, startOffset,
                length);
    }

    public FspFileOpenResponse openFile(int fileID, long subID, short openType, short writeAttribute,
            long startOffset, long length, String locCode) throws PIHscServerException, PIHscCmdMgrException {
        return new FspFileOpenResponse().openFileCmd(mCmdMgr, fileID, subID, openType, writeAttribute, startOffset,
                length, locCode);
    }

    public FspFileOpenResponse openBpcFile(int fileID, long subID, short openType, short writeAttribute,
            long startOffset, long length, String side) throws PIHscServerException, PIHscCmdMgrException {
        return new FspFileOpenResponse().openBpcFileCmd(mCmdMgr, fileID, subID, openType, writeAttribute,
                startOffset, length, side);
    }

    public FspFileOpenResponse openFileForRead(int fileID, long subID) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspFileOpenResponse().openFileForRead(mCmdMgr, fileID, subID);
    }

    public byte[] readFile(int fileID, long subID, long startOffset, long length) throws PIHscServerException,
            PIHscCmdMgrException {
        return FspFileOpCmds.getInstance().readFileCmd(mCmdMgr, fileID, subID, startOffset, length);
    }

    public byte[] readFile(int fileID, long subID, long startOffset, long length, String locCode)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspFileOpCmds.getInstance().readFileCmd(mCmdMgr, fileID, subID, startOffset, length, locCode);
    }

    public long writeFile(int fileID, long subID, long startOffset, long length, byte[] data)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspFileOpCmds.getInstance().writeFileCmd(mCmdMgr, fileID, subID, startOffset, length, data);
    }

    public void closeFile(int fileID, long subID, long fileDisposition) throws PIHscServerException {
        FspFileOpCmds.getInstance().closeFileCmd(mCmdMgr, fileID, subID, fileDisposition);
    }

    public void closeFile(int fileID, long subID, long fileDisposition, String locCode) throws PIHscServerException {
        FspFileOpCmds.getInstance().closeFileCmd(mCmdMgr, fileID, subID, fileDisposition, locCode);
    }

    public void closeBpcFile(int fileID, long subID, long fileDisposition, String side) throws PIHscServerException {
        FspFileOpCmds.getInstance().closeBpcFileCmd(mCmdMgr, fileID, subID, fileDisposition, side);
    }

    public long getFileSize(int fileID, long subID) throws PIHscServerException, PIHscCmdMgrException {
        return FspFileOpCmds.getInstance().getFileSize(mCmdMgr, fileID, subID);
    }

    public Vector getBpcFileInstanceList(int fileID, long subID, String side) throws PIHscServerException,
            PIHscCmdMgrException {
        return FspFileInfo.getBpcFileInstanceList(mCmdMgr, fileID, subID, side);
    }

    public void acknowledgeDump(int fileID, long subID, String side) throws PIHscServerException {
        FspFileOpCmds.getInstance().acknowledgeDumpCmd(mCmdMgr, fileID, subID, side);
    }

    public void acknowledgeDump(int fileID, long subID, String side, String userId) throws PIHscServerException {
        FspFileOpCmds.getInstance().acknowledgeDumpCmd(mCmdMgr, fileID, subID, side, userId);
    }

    public File readDumpFile(int fileID, long subID, long startOffset, long length, String side, int filesSupport)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspFileOpCmds.getInstance().readDumpFileCmd(mCmdMgr, fileID, subID, startOffset, length, side,
                filesSupport);
    }

    public void initiateNodeControllerDump(String nodeControllerLocCode, String userId) throws PIHscServerException,
            PIHscCmdMgrException {
        FspDumpCmds.getInstance().initiateNodeControllerDump(mCmdMgr, nodeControllerLocCode, userId);
    }

    public FspRedundantFspInfo getRedundantFspInfoV3() throws PIHscCmdMgrException {
        return FspRedundantFspInfo.getRedundantFspInfoCmd(mCmdMgr, 3);
    }

    public FspRedundantFspInfo getRedundantFspInfoV4() throws PIHscCmdMgrException {
        return FspRedundantFspInfo.getRedundantFspInfoCmd(mCmdMgr, 4);
    }

    public FspRedundantFspInfo getRedundantFspInfoV5() throws PIHscCmdMgrException {
        return FspRedundantFspInfo.getRedundantFspInfoCmd(mCmdMgr, 5);
    }

    public FspQueryNodeControllerDump[] queryNodeControllerDump() throws PIHscServerException {
        return FspDumpCmds.getInstance().getQueryNodeControllerDump(mCmdMgr);
    }

    // ---- platform event log

    public PlatformEventLogBean getCurrentFspLogEntryId(UnsignedInt16 flags, String locCode)
            throws PIHscServerException, PIHscCmdMgrException {
        return new FspErrorLogId().getCurrentFspLogEntryIdCmd(mCmdMgr, flags, locCode);
    }

    public PlatformEventLogBean getListOfPlatformEventsLogEvents(UnsignedInt8 listGenerationType,
            UnsignedInt16 listContentsFlags, UnsignedInt32 startingLogEntryID, UnsignedInt32 maxNumberOfEventEntries,
            String locCode) throws PIHscServerException, PIHscCmdMgrException {
        return new FspPlatformEvent().getListOfPlatformEventsLogEventsCmd(mCmdMgr, listGenerationType,
                listContentsFlags, startingLogEntryID, maxNumberOfEventEntries, locCode);
    }

    // ---- console information and locks

    public FspHmcInfoData getHmcInfo(UnsignedInt16 slotNum) throws PIHscServerException {
        return new FspHmcInfoData().getHmcInfoCmd(mCmdMgr, slotNum);
    }

    /** Sets the console information of a slot (0xffff when null) to the hex text hmcInfo. */
    public void setHmcInfo(UnsignedInt16 slotNum, String hmcInfo) throws PIHscServerException {
        FspHmcInfoData.setHmcInfoCmd(mCmdMgr, slotNum, hmcInfo);
    }

    public FspHmcInfoData getHmcInformation() throws PIHscServerException, PIHscCmdMgrException {
        return new FspHmcInfoData().getAllHmcsInformationCmd(mCmdMgr);
    }

    /** @return the lock records the console of that id holds */
    public FspLockRecord[] getHmcLockStatus(String hmcId) throws PIHscServerException, PIHscCmdMgrException {
        return FspLockRecord.getHmcLockStatusCmd(mCmdMgr, hmcId);
    }

    /** @return the lock records the console of that id holds, an SDMC console's with its prefix */
    public FspLockRecord[] getHmcLockStatus(String hmcId, boolean isSDMCConsole) throws PIHscServerException, PIHscCmdMgrException {
        return FspLockRecord.getHmcLockStatusCmd(mCmdMgr, hmcId, isSDMCConsole);
    }

    /** Resets the lock record. */
    public void unlockRecord(FspLockRecord record) throws PIHscServerException, PIHscCmdMgrException {
        record.unlockCmd(mCmdMgr);
    }

    /** @return the request id of the lock */
    public UnsignedInt32 setHmcLock(int recNum, byte[] recData) throws PIHscServerException, PIHscCmdMgrException {
        return FspLockRecord.setHmcLockCmd(mCmdMgr, recNum, recData);
    }

    public void unlockRecords(int recNum, byte[] recData) throws PIHscServerException, PIHscCmdMgrException {
        FspLockRecord.unlockRecordsCmd(mCmdMgr, recNum, recData);
    }

    // ---- logical partitions

    public UnsignedInt8[] getAllLparSlotDefinitionStatesV2(int offset) throws PIHscCmdMgrException {
        return FspSimpleCmds.getAllLparSlotDefinitionStatesV2(mCmdMgr, offset);
    }

    public Map getDefinedSlotStates() throws PIHscCmdMgrException {
        return FspSimpleCmds.getDefinedSlotStates(mCmdMgr);
    }

    public UnsignedInt8 getLparSlotDefinitionState(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return FspSimpleCmds.getLparSlotDefinitionState(mCmdMgr, lparId);
    }

    public String getLparUserDefName(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return FspSimpleCmds.getLparUserDefName(mCmdMgr, lparId);
    }

    public FspLparMemory getCurrAndPendLparMem(UnsignedInt16 lparId) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspLparMemory().getCurrAndPendLparMemCmd(mCmdMgr, lparId);
    }

    public FspLparMemory getRuntimeLparMem(UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        return new FspLparMemory().getRuntimeLparMemCmd(mCmdMgr, lparId);
    }

    public FspLparProcessingInfo getCurrentLparProcessing(UnsignedInt16 lparId) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspLparProcessingInfo().getCurrentLparProcessingCmd(mCmdMgr, lparId);
    }

    public FspLparProcessingInfo getPendingLparProcessing(UnsignedInt16 lparId) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspLparProcessingInfo().getPendingLparProcessingCmd(mCmdMgr, lparId);
    }

    public FspLparProcessingInfo getRuntimeLparProcessing(UnsignedInt16 lparId) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspLparProcessingInfo().getRuntimeLparProcessingCmd(mCmdMgr, lparId);
    }

    public FspISeriesPerfRanges getLparValidPerformanceRanges(UnsignedInt32 procUnits) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspISeriesPerfRanges().getLparValidPerformanceRangesCmd(mCmdMgr, procUnits);
    }

    public FspRequiredMemoryInfo getRequiredMinimumMemoryForMaximum(UnsignedInt8 parType, UnsignedInt8 hptRatio,
            UnsignedInt32 maxMem, int isVrm) throws PIHscServerException, PIHscCmdMgrException {
        return new FspRequiredMemoryInfo().getRequiredMinimumMemoryForMaximumCmd(mCmdMgr, parType, hptRatio, maxMem,
                isVrm);
    }

    public void getLparConfigurationImage(int retries, String filename) throws PIHscServerException,
            PIHscCmdMgrException, IOException {
        FspLparConfig.getInstance().getLparConfigurationImage(mCmdMgr, retries, filename);
    }

    public void clearLparConfiguration() throws PIHscServerException, PIHscCmdMgrException {
        FspLparConfig.getInstance().clearLparConfigurationCmd(mCmdMgr);
    }

    public FspTaggedIosForOs400 getTaggedIosForOs400(UnsignedInt16 lparId) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspTaggedIosForOs400().getTaggedIosForOs400Cmd(mCmdMgr, lparId);
    }

    public void setTaggedIosForOs400(UnsignedInt16 lparId, FspTaggedIosForOs400 taggedIo)
            throws PIHscServerException, PIHscCmdMgrException {
        FspTaggedIosForOs400.setTaggedIosForOs400Cmd(mCmdMgr, lparId, taggedIo);
    }

    public void setLparVirtualOptiConnect(UnsignedInt16 lparId, FspLparVirtualOptiConnect info)
            throws PIHscServerException, PIHscCmdMgrException {
        FspLparVirtualOptiConnect.setLparVirtualOptiConnect(mCmdMgr, lparId, info);
    }

    public UnsignedInt32 getLparBsrAssignment(UnsignedInt16 lparId) throws PIHscServerException,
            PIHscCmdMgrException {
        return FspBsrCmds.getInstance().getLparBsrAssignmentCmd(mCmdMgr, lparId);
    }

    public void setLparBsrAssignment(UnsignedInt16 lparId, UnsignedInt32 bsr) throws PIHscServerException,
            PIHscCmdMgrException {
        FspBsrCmds.getInstance().setLparBsrAssignmentCmd(mCmdMgr, lparId, bsr);
    }

    public FspVioEtherConfig getVirtualEthernetConfig(UnsignedInt16 lparId, UnsignedInt16 slot)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspVioEtherConfig.getVirtualEthernetConfigCmd(mCmdMgr, lparId, slot);
    }

    public Vector getVioConnStatus(UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        return FspVioConnStatus.getVioConnStatus(mCmdMgr, lparId);
    }

    /** The partition's virtual I/O slots and their states (GET_VIRTUAL_IO_SLOT_STATE), by slot number. */
    public Hashtable getVioSlotStates(UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        FspLparVioSlotStates states = new FspLparVioSlotStates();
        states.getFspLparVioSlotStatesCmd(mCmdMgr, lparId, new UnsignedInt16(0), new UnsignedInt16(0));
        Hashtable slots = new Hashtable();
        for (int i = 0; i < states.getSlotStates().length; i++) {
            FspLparVioSlotStates.VioSlotState read = states.getSlotStates()[i];
            VioSlotState slot = new VioSlotState();
            slot.slotNumber = read.slotNumber;
            slot.slotState = read.slotState;
            slot.curLockOwnerClass = read.curLockOwnerClass;
            slot.currentSlotLockOwner = read.currentSlotLockOwner;
            slot.pendLockOwnerClass = read.pendLockOwnerClass;
            slot.pendingSlotLockOwner = read.pendingSlotLockOwner;
            slot.trunkPriority = read.trunkPriority;
            slots.put(slot.slotNumber, slot);
        }
        return slots;
    }

    /** The VASI adapter in the partition's slot (GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME, GET_VASI_ADAPTER_INFO). */
    public FspVioVasiConfig getVasiAdapterInfo(UnsignedInt16 lparId, UnsignedInt16 slot) throws PIHscServerException, PIHscCmdMgrException {
        return FspVioVasiConfig.getVasiAdapterInfo_V2(mCmdMgr, lparId, slot);
    }

    public Hashtable getVirtualIoDrcIndexAndName(UnsignedInt16 lparId, UnsignedInt16 slot)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspIoSimpleCmds.getInstance().getVirtualIoDrcIndexAndNameCmd(mCmdMgr, lparId, slot);
    }

    public void setVirtualScsiSerialConfig(UnsignedInt16 lparId, UnsignedInt16 slot, FspVioScsiConfig config)
            throws PIHscServerException, PIHscCmdMgrException {
        FspVioScsiConfig.setVirtualScsiSerialConfigCmd(mCmdMgr, lparId, slot, config);
    }

    public void setVirtualFCConfig(UnsignedInt16 lparId, UnsignedInt16 slot, FspVirtualFCConfig config) throws PIHscCmdMgrException {
        FspVirtualFCConfig.setVirtualFCConfigCmd(mCmdMgr, lparId, slot, config);
    }

    public void clearVirtualIoSlotConfiguration(UnsignedInt16 lparId, UnsignedInt16 slot) throws PIHscServerException,
            PIHscCmdMgrException {
        FspIoSimpleCmds.getInstance().clearVirtualIoSlotConfigurationCmd(mCmdMgr, lparId, slot);
    }

    /** The I/O failover pools the partition is in (GET_LPAR_IO_POOL_CONFIGURATION). */
    public UnsignedInt16[] getLparIoPoolConfiguration(UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        return FspIoSimpleCmds.getInstance().getLparIoPoolConfigurationCmd(mCmdMgr, lparId);
    }

    public void setLparIoPoolConfiguration(UnsignedInt16 lparId, UnsignedInt16[] ioPoolIds) throws PIHscServerException,
            PIHscCmdMgrException {
        FspIoSimpleCmds.getInstance().setLparIoPoolConfigurationCmd(mCmdMgr, lparId, ioPoolIds);
    }

    public void setIoSlotOwnerAndPoolId(UnsignedInt32 drcIndex, UnsignedInt16 lparId, UnsignedInt16 poolId,
            UnsignedInt8 priorityFlag) throws PIHscServerException, PIHscCmdMgrException {
        FspIoSimpleCmds.getInstance().setIoSlotOwnerAndPoolIdCmd(mCmdMgr, drcIndex, lparId, poolId, priorityFlag);
    }

    /**
     * The I/O slots of the system, those of each bus of each I/O unit (getIoDrawers), in the order of
     * their ids.
     */
    public Vector getIoSlots() throws PIHscServerException, PIHscCmdMgrException {
        Vector slots = new Vector();
        for (Iterator d = new java.util.TreeMap(getIoDrawers()).values().iterator(); d.hasNext();) {
            Hashtable buses = ((com.ibm.hsc.client.PIIODrawerDataBean) d.next()).getBuses();
            for (Iterator b = byId(buses).values().iterator(); b.hasNext();) {
                slots.addAll(byId(((com.ibm.hsc.client.PIIOBusDataBean) b.next()).getSlots()).values());
            }
        }
        return slots;
    }

    /**
     * The I/O units of the system (GET_ALL_IO_UNIT_IDS) by location code: each a PIIODrawerDataBean whose
     * Buses (GET_IO_INFO) hold, by bus id, PIIOBusDataBeans whose Slots (GET_IO_SLOT_INFO) hold, by DRC
     * index, PIIOSlotDataBeans with the partition (PAR_ID of GET_COMMON_IO_SLOT_INFO, 65535 none) under
     * LparId, the I/O pool (POOL_ID, 65535 none) under PoolId, Recoverable (true) where the pending lock
     * owner is not the current one, and their bus and unit under BusID and DrawerID.
     */
    public Hashtable getIoDrawers() throws PIHscServerException, PIHscCmdMgrException {
        Hashtable drawers = new Hashtable();
        UnsignedInt16 maxSlots = new UnsignedInt16(0xFFFF);
        FspIoUnit[] units = FspIoUnit.getAllIoUnitIdsCmd(mCmdMgr);
        for (int u = 0; u < units.length; u++) {
            String drawerId = units[u].getLocationCode();
            com.ibm.hsc.client.PIIODrawerDataBean drawer = new com.ibm.hsc.client.PIIODrawerDataBean(drawerId);
            drawers.put(drawerId, drawer);
            UnsignedInt16[] buses = new FspIoUnit().getIoInfoCmd(mCmdMgr, drawerId).getBusIds();
            for (int b = 0; b < buses.length; b++) {
                com.ibm.hsc.client.PIIOBusDataBean bus = new com.ibm.hsc.client.PIIOBusDataBean(drawerId, buses[b].toString());
                drawer.getBuses().put(buses[b].toString(), bus);
                Hashtable common = new Hashtable();
                FspIoSlotCommon[] commons = FspIoSlotCommon.getIoSlotsCommonInfoCmd(mCmdMgr, buses[b].toString(), maxSlots.intValue(),
                        new UnsignedInt32(0));
                for (int i = 0; i < commons.length; i++) {
                    if (commons[i].getDrcIndex() != null) {
                        common.put(commons[i].getDrcIndex(), commons[i]);
                    }
                }
                FspIoSlot[] infos = FspIoSlot.getIoSlotsInfoCmd(mCmdMgr, buses[b], maxSlots, new UnsignedInt32(0));
                for (int i = 0; i < infos.length; i++) {
                    com.ibm.hsc.client.PIIOSlotDataBean slot = new com.ibm.hsc.client.PIIOSlotDataBean();
                    slot.setProperty("DrcIndex", infos[i].getDrcIndex());
                    slot.setProperty("Location", infos[i].getLocationCode());
                    slot.setProperty("PciVendorId", infos[i].getVendorId());
                    slot.setProperty("PciDeviceId", infos[i].getDeviceId());
                    slot.setProperty("ClassCode", infos[i].getClassCode());
                    slot.setProperty("DrawerID", drawerId);
                    slot.setProperty("BusID", bus.getBusID());
                    FspIoSlotCommon c = (FspIoSlotCommon) common.get(infos[i].getDrcIndex());
                    if (c != null) {
                        slot.setProperty("LparId", none(c.getAssignedPartitionId()));
                        slot.setProperty("PoolId", none(c.getIoPoolId()));
                        // a slot whose pending lock owner is not its current one
                        if (c.getPendingSlotLockOwnerId() != null && !c.getPendingSlotLockOwnerId().equals(c.getCurSlotLockOwnerId())) {
                            slot.setProperty("Recoverable", Boolean.TRUE);
                        }
                    }
                    bus.getSlots().put(String.valueOf(infos[i].getDrcIndex()), slot);
                }
            }
        }
        return drawers;
    }

    /** The entries of the map in the numeric order of their decimal id keys. */
    private static java.util.TreeMap byId(Map map) {
        java.util.TreeMap sorted = new java.util.TreeMap(new java.util.Comparator() {
            public int compare(Object a, Object b) {
                String x = String.valueOf(a), y = String.valueOf(b);
                return x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            }
        });
        sorted.putAll(map);
        return sorted;
    }

    /** The id, null where it is 65535 (no partition, no pool). */
    private static UnsignedInt16 none(UnsignedInt16 id) {
        return (id == null || id.intValue() == 0xFFFF) ? null : id;
    }

    /** The current and pending lock owners of the I/O slot (GET_IO_SLOT_LOCK_INFO: LOCK_OWNER_CLS, LOCK_OWNER_ID, PEND_...). */
    public Hashtable getIoSlotLockInfo(UnsignedInt32 drcIndex) throws PIHscCmdMgrException {
        return mCmdMgr.doPhypCommand("GET_IO_SLOT_LOCK_INFO", new String[] { drcIndex.toString() }, drcIndex);
    }

    /** Sets the pending lock owner (class and id) of the I/O slot. */
    public void setIoSlotPendingLockOwner(UnsignedInt32 drcIndex, Object ownerClass, Object ownerId) throws PIHscCmdMgrException {
        mCmdMgr.doPhypCommand("SET_IO_SLOT_PENDING_LOCK_OWNER", new String[] { drcIndex.toString(), String.valueOf(ownerClass),
                String.valueOf(ownerId) }, drcIndex);
    }

    public UnsignedInt64[] allocateWWPNPair() throws PIHscServerException, PIHscCmdMgrException {
        return FspVirtualFCConfig.allocateWWPNPair(mCmdMgr);
    }

    /** The partition's virtual fibre channel adapter in the slot: its server adapter and WWPN pair. */
    public FspVirtualFCConfig getVirtualFCConfig(UnsignedInt16 lparId, UnsignedInt16 slot) throws PIHscCmdMgrException {
        return FspVirtualFCConfig.getVirtualFCConfigCmd(mCmdMgr, lparId, slot);
    }

    // ---- partition settings (FspSimpleCmds)

    public void setLparName(UnsignedInt16 lparId, String name) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_USER_DEFINED_NAME, lparId, name);
    }

    public void setLparAttributes(UnsignedInt16 lparId, UnsignedInt8 electronicErrorReporting)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_ATTRIBUTES, lparId, electronicErrorReporting);
    }

    public void setLparRedundantErrorPath(UnsignedInt16 lparId, UnsignedInt8 flag) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_REDUNDANT_ERROR_PATH, lparId, flag);
    }

    public void setLparPowerMgmtMode(UnsignedInt16 lparId, UnsignedInt8 mode) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_POWER_MANAGEMENT_MODE, lparId, mode);
    }

    public UnsignedInt8 getLparPowerMgmtMode(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_LPAR_POWER_MANAGEMENT_MODE, lparId).get("POWER_MGMT_MODE");
    }

    public void setLparSharedPoolUtilizationAuthority(UnsignedInt16 lparId, UnsignedInt8 authority)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_SHARED_POOL_UTILIZATION_AUTHORITY, lparId, authority);
    }

    public void setMspAttribute(UnsignedInt16 lparId, UnsignedInt8 msp) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_MSP_ATTRIBUTE, lparId, msp);
    }

    public UnsignedInt8 getMspAttribute(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_LPAR_MSP_ATTRIBUTE, lparId).get("MSP_ATTRIBUTE");
    }

    public void setTimeReferenceAttribute(UnsignedInt16 lparId, UnsignedInt8 timeRef) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_TIME_REFERENCE_ATTRIBUTE, lparId, timeRef);
    }

    public void setHardwareMemCompressionAccess(UnsignedInt16 lparId, UnsignedInt8 access)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_HARDWARE_MEM_COMPRESSION_ACCESS, lparId, access);
    }

    public void setHardwareMemEncryptionAccess(UnsignedInt16 lparId, UnsignedInt8 access)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_HARDWARE_MEM_ENCRYPTION_ACCESS, lparId, access);
    }

    /** The partition id, the count of hosting partitions, then each of their ids. */
    public void setLparHostingPartitionIds(UnsignedInt16 lparId, UnsignedInt16[] hostingIds)
            throws PIHscCmdMgrException {
        Object[] args = new Object[hostingIds.length + 2];
        args[0] = lparId;
        args[1] = new Integer(hostingIds.length);
        System.arraycopy(hostingIds, 0, args, 2, hostingIds.length);
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_HOSTING_PARTITION_IDS, args);
    }

    /** An attribute left null is sent as 255, unchanged. */
    public void setLparVSPAttributes(UnsignedInt16 lparId, FspVspAttr vspAttr) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_VSP_ATTRIBUTES, lparId, vspAttr.getBootMode(),
                vspAttr.getIplSource(), vspAttr.getAutoIpl(), vspAttr.getKeylock());
    }

    public void setLparPendingProcessoringMode(UnsignedInt16 lparId, UnsignedInt8 procType, UnsignedInt8 sharingMode)
            throws PIHscCmdMgrException {
        setLparPendingProcessoringMode(lparId, procType, sharingMode, null);
    }

    public void setLparPendingProcessoringMode(UnsignedInt16 lparId, UnsignedInt8 procType, UnsignedInt8 sharingMode,
            UnsignedInt8 donorMode) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_PROCESSING_MODE, lparId, procType, sharingMode,
                donorMode);
    }

    public void setLparPendingDedicatedProcessors(UnsignedInt16 lparId, UnsignedInt16 min, UnsignedInt16 procs,
            UnsignedInt16 max) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_DEDICATED_PROCESSORS, lparId, min, procs, max);
    }

    public void setLparPendingSharedDedicatedProcessors(UnsignedInt16 lparId, UnsignedInt16 min, UnsignedInt16 procs,
            UnsignedInt16 max) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_SHARED_DEDICATED_PROCESSORS, lparId, min, procs,
                max);
    }

    public void setLparPendingSharedProcessors(UnsignedInt16 lparId, UnsignedInt8 poolId, UnsignedInt16 minProcs,
            UnsignedInt16 procs, UnsignedInt16 maxProcs, UnsignedInt32 minUnits, UnsignedInt32 units,
            UnsignedInt32 maxUnits, UnsignedInt8 uncappedWeight) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_SHARED_PROCESSORS, lparId, poolId, minProcs, procs,
                maxProcs, minUnits, units, maxUnits, uncappedWeight);
    }

    public void setLparPendingHugePageMemory(UnsignedInt16 lparId, UnsignedInt16 min, UnsignedInt16 pages,
            UnsignedInt16 max) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_HUGE_PAGE_MEMORY, lparId, min, pages, max);
    }

    /** Memory in logical memory blocks. */
    public void setLparPendingMemory(UnsignedInt16 lparId, UnsignedInt8 hptRatio, UnsignedInt32 min,
            UnsignedInt32 mem, UnsignedInt32 max) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_MEMORY, lparId, hptRatio, min, mem, max);
    }

    /** Minimum, amount and maximum of each of the two reserved memory kinds, in logical memory blocks. */
    public void setMMLparPendingMemory(UnsignedInt16 lparId, UnsignedInt32 min1, UnsignedInt32 mem1,
            UnsignedInt32 max1, UnsignedInt32 min2, UnsignedInt32 mem2, UnsignedInt32 max2)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_MM_MEMORY, lparId, min1, mem1, max1, min2, mem2,
                max2);
    }

    public void setLparPagingSpaceInfo(UnsignedInt16 lparId, UnsignedInt16 pagingLparId, UnsignedInt16 altPagingLparId,
            UnsignedInt64 deviceId, UnsignedInt64 altDeviceId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PAGING_SPACE_INFO, lparId, pagingLparId, altPagingLparId,
                deviceId, altDeviceId);
    }

    public void setMigCorrelationData(UnsignedInt16 lparId, byte[] correlationData) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_MIG_CORRELATION_DATA, lparId,
                new Integer(correlationData.length), correlationData);
    }

    public void clearMigCorrelationData(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.CLEAR_MIG_CORRELATION_DATA, lparId);
    }

    /** @param timeOut seconds */
    public void varyOnOffMemory(UnsignedInt16 lparId, UnsignedInt16 timeOut, int lmbs) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.VARY_ON_OFF_MEMORY, lparId, timeOut, new Integer(lmbs));
    }

    /** The processor, firmware and virtual I/O server compatibility modes to use. */
    public void setParCompatibilityModes(UnsignedInt16 lparId, UnsignedInt64 procMode, UnsignedInt64 firmwareMode,
            UnsignedInt64 viosMode) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_PAR_COMPATIBILITY_MODES, lparId, procMode, firmwareMode,
                viosMode);
    }

    /** @param ame the active memory expansion setting, sent ahead of the modes */
    public void setParCompatibilityModes_V2(UnsignedInt16 lparId, UnsignedInt16 ame, UnsignedInt64 procMode,
            UnsignedInt64 firmwareMode, UnsignedInt64 viosMode) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_PAR_COMPATIBILITY_MODES_V2, lparId, ame, procMode, firmwareMode,
                viosMode);
    }

    /**
     * @param priorities partition id (UnsignedInt16) to its availability priority; sent as the
     *            count, then the id and priority of each
     */
    public void setPartitionAvailabilityPriorities(HashMap priorities) throws PIHscCmdMgrException {
        Object[] args = new Object[1 + 2 * priorities.size()];
        args[0] = new Integer(priorities.size());
        int i = 1;
        for (Iterator it = priorities.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            args[i++] = entry.getKey();
            args[i++] = entry.getValue();
        }
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_PARTITION_AVAILABILITY_PRIORITIES, args);
    }

    public void forceVRMFailOver(UnsignedInt16 lparId, UnsignedInt8 targetPsp) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.FORCE_VRM_FAILOVER, lparId, targetPsp);
    }

    public void clearSRIOVVFConfig(UnsignedInt32 drcIndex) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.CLEAR_SRIOV_VF_CONFIG, drcIndex);
    }

    public void powerOffPartition(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.POWER_OFF_PARTITION, lparId);
    }

    public void pushVirtualPanelFunc(UnsignedInt16 lparId, String functionId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.PUSH_VIRTUAL_PANEL_FUNCTION, lparId, functionId);
    }

    /** @return one byte a virtual panel function, non-zero when the partition supports it */
    public byte[] getSupportedVirtualPanelFunc(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return (byte[]) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS, lparId)
                .get(FspSimpleCmds.SUPPORTED_FUNCTIONS);
    }

    /** @param seqNum the reference code to read, null for the current one and its sequence number */
    public Hashtable getSrc(UnsignedInt16 lparId, UnsignedInt32 seqNum) throws PIHscCmdMgrException {
        if (seqNum == null) {
            return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER, lparId);
        }
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER, lparId, seqNum);
    }

    // ---- system settings (FspSimpleCmds)

    public void setServiceLparId(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_SERVICE_LPAR_ID, lparId);
    }

    public void setHypervisorPowerPolicy(UnsignedInt8 policy) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_HYPERVISOR_POWER_POLICY, policy);
    }

    public void setHypervisorGlobalAttributes(UnsignedInt8 lidUpdate) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_HYPERVISOR_GLOBAL_ATTRIBUTES, lidUpdate);
    }

    public void requestHugePages(UnsignedInt16 numHugePages) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.REQUEST_HUGE_PAGES, numHugePages);
    }

    public void setHugePageMemoryPool(UnsignedInt16 numHugePages, UnsignedInt16 placementFlags)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_HUGE_PAGE_MEMORY_POOL, numHugePages, placementFlags);
    }

    public void setCecName(String name) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_CEC_NAME, name);
    }

    public void reIplCec() throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.RE_IPL_CEC);
    }

    public String getProcessorFeatureCode() throws PIHscCmdMgrException {
        return (String) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.GET_PROCESSOR_FEATURE_CODE)
                .get(FspSimpleCmds.FEATURE_CODE);
    }

    // ---- configuration ids, I/O drawers and SPCN tables (FspSimpleCmds)

    /** @param coldRepair the id that a cold repair of the system keeps */
    public UnsignedInt32 getCecConfigId(boolean coldRepair) throws PIHscCmdMgrException {
        return (UnsignedInt32) FspSimpleCmds.fsp(mCmdMgr, coldRepair ? FspSimpleCmds.GET_CEC_CONFIG_ID_COLD_REPAIR
                : FspSimpleCmds.GET_CEC_CONFIG_ID).get(FspSimpleCmds.CEC_CONFIG_ID);
    }

    /** @param reset whether the service processor resets the system's configuration with the new id */
    public void setCecConfigId(UnsignedInt32 configId, boolean reset) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_CEC_CONFIG_ID, configId, reset ? "1" : "0");
    }

    public FspIoDrawerConfigId getIODrawerConfigId() throws PIHscServerException {
        return new FspIoDrawerConfigId().getIODrawerConfigIdCmd(mCmdMgr);
    }

    public void setIoDrawerMtms(String locCode, String type, String model, String serial) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_IO_DRAWER_MTMS, locCode, type, model, serial);
    }

    public void setIoDrawerConfigId(String locCode, UnsignedInt16 configId) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_IO_DRAWER_CONFIG_ID, locCode, configId);
    }

    /** @return the location code and CCIN of each processor (GET_PROCESSOR_VPD_INFORMATION) */
    public List<FspGetProcessorVPDInformation> getProcessorVPDInformation() throws PIHscCmdMgrException {
        return FspGetProcessorVPDInformation.getProcessorVPDInformation(mCmdMgr);
    }

    public com.ibm.hsc.client.FspCecHvMemDefragStatus getMemDefragStatus() throws PIHscServerException {
        return new FspCecHvMemDefragStatusCmd().getCecHvMemDefragStatus(mCmdMgr);
    }

    public com.ibm.hsc.client.FspCecHvSysAffinityScore getSysAffinityScore() throws PIHscServerException {
        return new FspCecHvSysAffinityScoreCmd().getCecHvSysAffinityScore(mCmdMgr);
    }

    /** @return the id of the defragmentation that mirrors targetLmbs of memory within timeout seconds */
    public UnsignedInt16 startMirroredMemDefrag(UnsignedInt32 targetLmbs, UnsignedInt16 timeout) throws PIHscCmdMgrException {
        return (UnsignedInt16) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.START_MEMORY_DEFRAG, "1", targetLmbs, timeout)
                .get(FspSimpleCmds.DEFRAG_ID);
    }

    /**
     * @param included the partitions the optimizer moves, excluded those it leaves (a bit a partition id, from the high bit of byte 0)
     * @return the id of the optimizer's defragmentation
     */
    public UnsignedInt16 startDynamicPlatformOptimizer(List<Integer> included, List<Integer> excluded, boolean force)
            throws PIHscCmdMgrException {
        return (UnsignedInt16) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.START_MEMORY_DEFRAG, "2", lparBitmap(included),
                lparBitmap(excluded), force ? "1" : "0").get(FspSimpleCmds.DEFRAG_ID);
    }

    public void stopMemDefrag(UnsignedInt16 defragId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.STOP_MEMORY_DEFRAG, defragId);
    }

    private static byte[] lparBitmap(List<Integer> lparIds) {
        int max = 0;
        for (int i = 0; lparIds != null && i < lparIds.size(); i++) {
            max = Math.max(max, lparIds.get(i).intValue());
        }
        byte[] bitmap = new byte[max / 8 + 1];
        for (int i = 0; lparIds != null && i < lparIds.size(); i++) {
            bitmap[lparIds.get(i).intValue() / 8] |= (byte) (0x80 >> (lparIds.get(i).intValue() % 8));
        }
        return bitmap;
    }

    /** @param codeUpdate a failover for a code update, else an administrative one */
    public void fspFailover(boolean codeUpdate) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, codeUpdate ? FspSimpleCmds.FSP_CODE_UPDATE_FAILOVER : FspSimpleCmds.FSP_ADMINISTRATIVE_FAILOVER);
    }

    public void setRedundantFspPolicy(UnsignedInt16 enable, UnsignedInt16 restriction) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_REDUNDANT_FSP_POLICY, enable, restriction);
    }

    /** @return the system's host channel adapters (GET_HCA_INFO, page by page), null where it has none */
    public FspHCAInfo[] getHCAInfo() throws PIHscServerException {
        return FspHCACmds.getInstance().getHCAInfo(mCmdMgr);
    }

    /** @return the fields of the description of the partition's reserved storage device for the operation (DEVICE_DESCRIPTION, RETURN_CODE) */
    public Hashtable queryRSDeviceDescription(UnsignedInt16 lparId, UnsignedInt8 operation) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.QUERY_RS_DEVICE_DESCRIPTION, lparId, operation);
    }

    /** @return the size in bytes of the reserved storage device that a partition of these maximums needs */
    public UnsignedInt64 getRequiredRSDeviceSize(UnsignedInt16 lparId, UnsignedInt64 maxMem, UnsignedInt64 maxProcs,
            UnsignedInt64 maxVioSlots, UnsignedInt8 hptRatio, UnsignedInt8 lparType) throws PIHscCmdMgrException {
        return (UnsignedInt64) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_REQUIRED_RS_DEVICE_SIZE, lparId, maxMem, maxProcs,
                maxVioSlots, hptRatio, lparType).get(FspSimpleCmds.DEVICE_SIZE);
    }

    public void setLparRemoteRestartStatus(UnsignedInt16 lparId, String status) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_REMOTE_RESTART_STATUS, lparId, status);
    }

    /**
     * A remote restart operation on this (the destination) system for partition lparId of the source system
     * (REMOTE_RESTART_PARTITION, ABORT_REMOTE_RESTART, RECOVER_REMOTE_RESTART and its values).
     * @return the partition's id on this system (DEST_LPAR_ID), null where the reply gives none
     */
    public UnsignedInt16 remoteRestart(String operation, String srcMtms, UnsignedInt16 lparId, Object... values)
            throws PIHscCmdMgrException {
        Object[] args = new Object[values.length + 2];
        args[0] = srcMtms;
        args[1] = lparId;
        System.arraycopy(values, 0, args, 2, values.length);
        return (UnsignedInt16) FspSimpleCmds.phyp(mCmdMgr, operation, args).get(FspSimpleCmds.DEST_LPAR_ID);
    }

    /** Removes the partition that another system restarted from this (the source) system. */
    public void cleanRemoteRestartedLpar(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.CLEAN_REMOTE_RESTARTED_LPAR, lparId);
    }

    public void setIoSlotReservedAttribute(UnsignedInt32 drcIndex, UnsignedInt8 attribute) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_IO_SLOT_RESERVED_ATTRIBUTE, drcIndex, attribute);
    }

    /** @return the fields of MM_GET_SPCN_LOOP_STATUS: RETURN_CODE, LOOP_STATUS */
    public Hashtable getSPCNLoopStatus() throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, "MM_GET_SPCN_LOOP_STATUS");
    }

    /** @return the service processor's LDAP authentication status (GET_LDAP_STATUS) */
    public UnsignedInt8 getLdapAuthenticationStatus() throws PIHscCmdMgrException {
        FspCecLDAPStatus status = new FspCecLDAPStatus(mCmdMgr);
        status.getLDAPAuthenticationStatus();
        return status.getLdapStatus();
    }

    /** @return the SR-IOV adapters of the system, a Hashtable each (SRIOV_ADAPTER_LIST) */
    public Object[] getSRIOVAdapterList() throws PIHscCmdMgrException {
        Object[] list = (Object[]) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_SRIOV_ADAPTER_LIST).get(FspSimpleCmds.SRIOV_ADAPTER_LIST);
        return (list == null) ? new Object[0] : list;
    }

    /** @return the SR-IOV adapter in the slot drcIndex, its physical ports and logical ports */
    public FspSRIOVAdapter getSRIOVAdapter(UnsignedInt32 drcIndex) throws PIHscCmdMgrException {
        FspSRIOVAdapter adapter = new FspSRIOVAdapter(FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_SRIOV_ADAPTER_INFO, drcIndex));
        adapter.setDRCIndex(drcIndex);
        return adapter;
    }

    /** Sets the adapter's mode, group and directives (FspSRIOVAdapter.getPhypArguments). */
    public void setSRIOVAdapter(FspSRIOVAdapter adapter) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_SRIOV_ADAPTER, (Object[]) adapter.getPhypArguments());
    }

    public void relocateSRIOVAdapter(UnsignedInt32 srcDrcIndex, UnsignedInt32 targetDrcIndex) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.RELOCATE_SRIOV_ADAPTER, srcDrcIndex, targetDrcIndex);
    }

    /** Clears the statistics of the adapter's (drcIndex) physical port, else of its logical port portId. */
    public void clearSRIOVPortStatistics(UnsignedInt32 drcIndex, Object portId, boolean physical) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, physical ? FspSimpleCmds.CLEAR_SRIOV_PHYSICAL_PORT_STATISTICS
                : FspSimpleCmds.CLEAR_SRIOV_LOGICAL_PORT_STATISTICS, drcIndex, portId);
    }

    /** @return the counters of the adapter's (drcIndex) physical port, else of its logical port portId */
    public Hashtable getSRIOVPortStatistics(UnsignedInt32 drcIndex, Object portId, boolean physical) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, physical ? FspSimpleCmds.GET_SRIOV_PHYSICAL_PORT_STATISTICS
                : FspSimpleCmds.GET_SRIOV_LOGICAL_PORT_STATISTICS, drcIndex, portId);
    }

    public void setSRIOVPhysicalPort(UnsignedInt32 drcIndex, UnsignedInt8 portId, String label, String sublabel)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_SRIOV_PHYSICAL_PORT, drcIndex, portId, label, sublabel);
    }

    /** Sets the SR-IOV tuning buffer: its id, data type (255 none) and data (hex, empty to clear). */
    public void setSRIOVTuningBuffer(UnsignedInt8 bufferId, UnsignedInt8 dataType, byte[] data) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_SRIOV_TUNING_BUFFER, bufferId, dataType, data);
    }

    /** @return the RETURN_CODE of CLEAR_IO_TABLE */
    public UnsignedInt8 clearIoTable() throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.CLEAR_IO_TABLE).get(FspSimpleCmds.RETURN_CODE);
    }

    public void clearInactive() throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.CLEAR_INACTIVE);
    }

    /** @return the RETURN_CODE of REMOVE_PLANAR of the cage */
    public UnsignedInt8 removePlanar(String cageName) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.REMOVE_PLANAR, cageName).get(FspSimpleCmds.RETURN_CODE);
    }

    /** @return the fields of the service processor's concurrent maintenance lock */
    public Hashtable queryFspCmServiceLock() throws PIHscCmdMgrException {
        return FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.QUERY_FSP_CM_SERVICE_LOCK);
    }

    /** Passes an IPMI request through to the service processor; @return its IPMI response */
    public byte[] sendPassThruIPMICmd(byte[] ipmiCmd) throws PIHscCmdMgrException {
        return (byte[]) mCmdMgr.doFSPCommand(FspSimpleCmds.PASSTHRU_IPMI, null, 0, ipmiCmd)
                .get(FspSimpleCmds.IPMI_RESPONSE);
    }

    /** @return the service processor's interface capability bytes, byte 0 first */
    public UnsignedInt8[] getInterfaceCapabilities(String locCode) throws PIHscCmdMgrException {
        byte[] bytes = (byte[]) FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.GET_INTERFACE_CAPABILITIES)
                .get(FspSimpleCmds.CAPABILITIES);
        if (bytes == null) {
            return null;
        }
        UnsignedInt8[] caps = new UnsignedInt8[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            caps[i] = new UnsignedInt8((short) (bytes[i] & 0xff));
        }
        return caps;
    }

    /** The service processor's capabilities, the named fields of its GET_INTERFACE_CAPABILITIES reply. */
    public com.ibm.hmc.common.sys.SysCapabilities getFspCapabilities(String locCode) throws PIHscCmdMgrException {
        return new com.ibm.hmc.common.sys.SysCapabilities(
                FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.GET_INTERFACE_CAPABILITIES));
    }

    public UnsignedInt8 getOriginalPlatformIplSide(String locCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.GET_ORIGINAL_PLATFORM_IPL_SIDE)
                .get(FspSimpleCmds.ORIGINAL_IPL_SIDE);
    }

    public void acknowledgePlatformEventLogEntry(UnsignedInt32 logEntryId, String locCode)
            throws PIHscCmdMgrException {
        mCmdMgr.doFSPCommand(FspSimpleCmds.ACKNOWLEDGE_PLATFORM_EVENT_LOG_ENTRY,
                new String[] { logEntryId.toString() }, locCode);
    }

    // ---- frame commands (FspSimpleCmds); each gives the frame's return code

    public UnsignedInt8 bpaSetLock(String hmcMtms) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.SET_BPA_LOCK, hmcMtms)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 bpaClearLock(String hmcMtms) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.CLEAR_BPA_LOCK, hmcMtms)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 bpaResetLock() throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.RESET_BPA_LOCK).get(FspSimpleCmds.RETURN_CODE);
    }

    /** @return RETURN_CODE, LOCK_OWNER and OWNING_MTMS of the frame's lock */
    public Hashtable bpaQueryLock() throws PIHscCmdMgrException {
        return FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.QUERY_BPA_LOCK);
    }

    public UnsignedInt8 queryRedundancy(String domainLocCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.QUERY_REDUNDANCY, domainLocCode)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 activateFru(String domainLocCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.ACTIVATE_FRU, domainLocCode)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 activateFruV0(String domainLocCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.ACTIVATE_FRU_V0, domainLocCode)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 deactivateFru(String domainLocCode, String side) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.DEACTIVATE_FRU, domainLocCode, side)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 addDrawer(String frameLocCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.ADD_DRAWER, frameLocCode)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 removeDrawer(String drawerLocCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.REMOVE_DRAWER, drawerLocCode)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    public UnsignedInt8 powerOnCageLocCode(String locCode) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.POWER_ON_CAGE, locCode)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    /** Initializes the frame and the systems in it from its BPA (INITIALIZE_FRAME, the mode of the console's request). */
    public void initializeFrame(UnsignedInt8 mode) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.INITIALIZE_FRAME, mode);
    }

    /** @param p6Frame whether the frame takes the newer form of the message */
    public UnsignedInt8 sendBPAOfflineMessage(String bpaSide, boolean p6Frame) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.SEND_BPA_OFFLINE_MESSAGE, bpaSide,
                p6Frame ? "1" : "0").get(FspSimpleCmds.RETURN_CODE);
    }

    /** @return RETURN_CODE and LOCATION_CODE */
    public Hashtable getBpcSideLocationCode(UnsignedInt8 cageId, String side) throws PIHscCmdMgrException {
        return FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.GET_BPC_SIDE_LOCATION_CODE, cageId, side);
    }

    /** @return the voltages and states the side's power supplies report, null when there are none */
    public UnsignedInt16[] getEnvironmentalInfo(String bpaSide) throws PIHscCmdMgrException {
        return (UnsignedInt16[]) FspSimpleCmds.list(FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.GET_ENVIRONMENTAL_INFO,
                bpaSide), FspSimpleCmds.ENV_INFO_LIST, FspSimpleCmds.VALUE, new UnsignedInt16[0]);
    }

    public UnsignedInt8[] getCecEnvironmentalInfo() throws PIHscCmdMgrException {
        return (UnsignedInt8[]) FspSimpleCmds.list(
                FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.GET_CEC_ENVIRONMENTAL_INFO), FspSimpleCmds.ENV_INFO_LIST,
                FspSimpleCmds.VALUE, new UnsignedInt8[0]);
    }

    public void setBpcName(String name) throws PIHscCmdMgrException {
        FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.SET_BPC_NAME, name);
    }

    /** @return the user-defined name of the frame */
    public String getCecName() throws PIHscCmdMgrException {
        return (String) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.GET_BPC_NAME).get(FspSimpleCmds.NAME);
    }

    public UnsignedInt16 getFrameNumber() throws PIHscCmdMgrException {
        return (UnsignedInt16) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.GET_FRAME_NUMBER)
                .get(FspSimpleCmds.FRAME_NUMBER);
    }

    public UnsignedInt8 getBpcState() throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.GET_BPC_STATE).get(FspSimpleCmds.STATE);
    }

    /** Tells the CEC which frame a cage is in; @return the return code */
    public int addCage(UnsignedInt8 cageId, String frameMtms) throws PIHscCmdMgrException {
        return ((UnsignedInt8) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.ADD_CAGE, cageId, frameMtms)
                .get(FspSimpleCmds.RETURN_CODE)).intValue();
    }

    // ---- dumps (FspSimpleCmds)

    public void initializeDump(String side) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, side, FspSimpleCmds.INITIALIZE_PLATFORM_DUMP);
    }

    public void initializeDump(String side, String userId) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, side, FspSimpleCmds.INITIALIZE_PLATFORM_DUMP, userId);
    }

    public void initializeSPDump(String side) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, side, FspSimpleCmds.INITIALIZE_SP_DUMP);
    }

    public void initializeSPDump(String side, String userId) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, side, FspSimpleCmds.INITIALIZE_SP_DUMP, userId);
    }

    public void initializeResourceDump(String resourceKey, String userId) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, "PRIMARY", FspSimpleCmds.INITIALIZE_RESOURCE_DUMP, resourceKey, userId);
    }

    public void initFireHoseDump(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.INITIATE_FIRE_HOSE_DUMP, lparId);
    }

    /** @return the id of the console that offloads the system's dumps, null when none is */
    public String getMasterHMC() throws PIHscCmdMgrException {
        return (String) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.GET_DUMP_MASTER_HMC).get(FspSimpleCmds.HMC_ID);
    }

    /**
     * Makes this console the one that offloads the system's dumps.
     * @param forceFlag 1 to take over from another console
     * @return the id of the dump master console after the command
     */
    public String setMasterHMC(int forceFlag) throws PIHscCmdMgrException {
        return (String) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_DUMP_MASTER_HMC, new Integer(forceFlag))
                .get(FspSimpleCmds.HMC_ID);
    }

    /** @return the collection, hardware and hypervisor content policies, in that order */
    public Vector getDumpParametersCmd() throws PIHscCmdMgrException {
        Hashtable response = FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.GET_DUMP_PARAMETERS);
        Vector policies = new Vector();
        policies.add(response.get(FspSimpleCmds.COLLECTION_POLICY));
        policies.add(response.get(FspSimpleCmds.HARDWARE_POLICY));
        policies.add(response.get(FspSimpleCmds.HYP_CONTENT_POLICY));
        return policies;
    }

    public void setDumpParametersCmd(UnsignedInt16 changeMask, UnsignedInt8 collectionPolicy,
            UnsignedInt8 hardwarePolicy, UnsignedInt8 hypContentPolicy) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SET_DUMP_PARAMETERS, changeMask, collectionPolicy, hardwarePolicy,
                hypContentPolicy);
    }

    /** @return the owner entries (tables) of a dump */
    public ArrayList queryDumpOwnershipInfoCmd(UnsignedInt32 fileId, UnsignedInt32 subId, String side)
            throws PIHscCmdMgrException {
        Object[] owners = (Object[]) FspSimpleCmds.fspSide(mCmdMgr, side, FspSimpleCmds.QUERY_DUMP_OWNERSHIP_INFO,
                fileId, subId).get(FspSimpleCmds.OWNERSHIP_INFO_LIST);
        return (owners == null) ? new ArrayList() : new ArrayList(java.util.Arrays.asList(owners));
    }

    // ---- code update (FspSimpleCmds), on the service processor of the location code

    /** @return the largest block a LID write may carry */
    public long startCodeUpdate(String locCode, UnsignedInt8 updateSide, UnsignedInt16 firmwareComponent,
            UnsignedInt8 commandType) throws PIHscCmdMgrException {
        return ((UnsignedInt32) FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.START_CODE_UPDATE, updateSide,
                firmwareComponent, commandType).get(FspSimpleCmds.MAX_WRITE_BLOCK_SIZE)).longValue();
    }

    public void commitCode(String locCode, UnsignedInt8 commitType) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.COMMIT_CODE, commitType);
    }

    public void completeCodeUpdate(String locCode, UnsignedInt8 completionType) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.COMPLETE_CODE_UPDATE, completionType);
    }

    public void deleteLID(String locCode, UnsignedInt32 lidNumber) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.DELETE_LID, lidNumber);
    }

    public void readLID(String locCode, File lidFile, UnsignedInt32 lidNumber) throws PIHscCmdMgrException,
            IOException {
        FspSimpleCmds.readLID(mCmdMgr, locCode, lidFile, FspSimpleCmds.READ_LID, new Object[] { lidNumber }, 0, -1);
    }

    public void readPartialLID(String locCode, File lidFile, UnsignedInt32 lidNumber, long offset, long length)
            throws PIHscCmdMgrException, IOException {
        FspSimpleCmds.readLID(mCmdMgr, locCode, lidFile, FspSimpleCmds.READ_LID, new Object[] { lidNumber }, offset,
                length);
    }

    public void readSpecialLID(String locCode, File lidFile, UnsignedInt16 specialId, UnsignedInt8 codeSide,
            long offset, long length) throws PIHscCmdMgrException, IOException {
        FspSimpleCmds.readLID(mCmdMgr, locCode, lidFile, FspSimpleCmds.READ_SPECIAL_LID,
                new Object[] { specialId, codeSide }, offset, length);
    }

    public void writeLID(String locCode, File lidFile, UnsignedInt32 lidNumber, long maxWriteBlockSize)
            throws PIHscCmdMgrException, IOException {
        FspSimpleCmds.writeLID(mCmdMgr, locCode, lidFile, FspSimpleCmds.WRITE_LID, new Object[] { lidNumber }, 0,
                maxWriteBlockSize);
    }

    /** Writes the file into a LID from offset on, to the code side. */
    public void writeLIDPartial(String locCode, File lidFile, UnsignedInt8 codeSide, UnsignedInt32 lidNumber,
            long offset) throws PIHscServerException, PIHscCmdMgrException, IOException {
        FspSimpleCmds.writeLID(mCmdMgr, locCode, lidFile, FspSimpleCmds.WRITE_LID_PARTIAL,
                new Object[] { codeSide, lidNumber }, offset, mCmdMgr.getInterfaceLimits().getMaxCommandSize()
                        .longValue() / 2);
    }

    public void rebootSP(String locCode) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.REBOOT_SP);
    }

    public void refreshPLCKTimer(String locCode) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.REFRESH_PLCK_TIMER);
    }

    public void setCodeUpdatePolicy(String locCode, UnsignedInt8 updateOwner) throws PIHscCmdMgrException {
        FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.SET_CODE_UPDATE_POLICY, updateOwner);
    }

    /** @return UPDATE_POLICY, UPDATE_STATUS, CURRENT_LID_NUMBER, CURRENT_LID_BYTES_TRANSFERRED ... */
    public Hashtable getCodeUpdateStatus(String locCode) throws PIHscCmdMgrException {
        return FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.GET_CODE_UPDATE_STATUS);
    }

    public Hashtable getCodeUpdateStatus2(String locCode) throws PIHscCmdMgrException {
        return FspSimpleCmds.fspSide(mCmdMgr, locCode, FspSimpleCmds.GET_CODE_UPDATE_STATUS_V2);
    }

    public UnsignedInt8 startACDL(String fspTarget) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, FspSimpleCmds.START_ACDL, fspTarget)
                .get(FspSimpleCmds.RETURN_CODE);
    }

    /** @return RETURN_CODE and the update's status */
    public Hashtable startFirmwareUpdate(String fspTarget, UnsignedInt8 updateType, UnsignedInt16 timeLimit)
            throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.START_FIRMWARE_UPDATE, fspTarget, updateType, timeLimit);
    }

    public Hashtable getPhypUpdateStatus(String fspTarget) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_PHYP_UPDATE_STATUS, fspTarget);
    }

    /** @return RETURN_CODE, TOTAL_FILE_SIZE and WRITE_SIZE_LIMIT */
    public Hashtable openPhypFile(String fspTarget, UnsignedInt16 fileId, UnsignedInt32 subId, UnsignedInt8 openType,
            UnsignedInt8 flags, UnsignedInt32 offset, UnsignedInt32 length) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.OPEN_PHYP_FILE, fspTarget, fileId, subId, openType, flags,
                offset, length);
    }

    public Hashtable closePhypFile(String fspTarget, UnsignedInt16 fileId, UnsignedInt32 subId, UnsignedInt8 closeType)
            throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.CLOSE_PHYP_FILE, fspTarget, fileId, subId, closeType);
    }

    /** Writes length bytes of the file at offset of the hypervisor file; @return its RETURN_CODE */
    public UnsignedInt16 writePhypFile(String fspTarget, UnsignedInt16 fileId, UnsignedInt32 subId,
            UnsignedInt32 offset, UnsignedInt32 length, File file) throws PIHscCmdMgrException, IOException {
        byte[] data = new byte[(int) length.longValue()];
        java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r");
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        return (UnsignedInt16) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.WRITE_PHYP_FILE, fspTarget, fileId, subId,
                offset, length, data).get(FspSimpleCmds.RETURN_CODE);
    }

    // ---- processor pools, hypervisor capabilities, pipe

    public ArrayList getSharedProcPoolInfo(UnsignedInt8 sharedProcPoolId) throws PIHscServerException,
            PIHscCmdMgrException {
        return FspSharedProcPoolCmds.getInstance().getSharedProcPoolInfo(mCmdMgr, sharedProcPoolId);
    }

    public void setPhysicalProcPoolAttribs(FspPhysicalProcPool pool) throws PIHscServerException,
            PIHscCmdMgrException {
        FspPhysicalProcPoolCmds.getInstance().setPhysicalProcPoolAttribs(mCmdMgr, pool);
    }

    public FspPhypMigCapabilities getPhypMigCapabilities() throws PIHscServerException, PIHscCmdMgrException {
        return new FspPhypMigCapabilities().getPhypMigCapabilitiesCmd(mCmdMgr);
    }

    public UnsignedInt8[] getPhypPipeExchangeCapabilities(UnsignedInt8[] hmcPhypPipeCaps)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspPipeCmds.getInstance().getPhypPipeExchangeCapabilities(mCmdMgr, hmcPhypPipeCaps);
    }

    /** @return a new id for a hypervisor pipe request, matched with its asynchronous reply */
    public int generateCommandId() {
        return FSPCMIdGenerator.getInstance().genReqId();
    }

    /**
     * Sends a pipe request to a partition and gives the fields of its asynchronous reply. The
     * hardware server hands the reply back with the command's own answer.
     *
     * @param asyncCommandName the reply's name
     * @param packet the request's fields, in order
     * @param eventId the asynchronous event the reply arrives as
     * @param timeOut seconds to wait for the reply
     */
    public Hashtable<String, Object> doAsyncPhypCommand(String commandName, String asyncCommandName,
            List<String> packet, String cecName, int lparId, int eventId, int requestId, int timeOut)
            throws PIHscCmdMgrException {
        return mCmdMgr.doPhypCommand(commandName, packet.toArray(new String[packet.size()]), timeOut * 1000, null,
                null, null, null, null);
    }

    public Hashtable<String, Object> doAsyncPhypCommand(String commandName, String asyncCommandName,
            List<String> packet, String cecName, int lparId, int eventId, int requestId) throws PIHscCmdMgrException {
        return mCmdMgr.doPhypCommand(commandName, packet.toArray(new String[packet.size()]));
    }

    public OS400Response os400MigrationCheckCommand(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return FspOS400Migration.getInstance().os400MigrationCheckCommand(mCmdMgr, lparId);
    }

    public OS400Response os400MigrateCommand(UnsignedInt16 lparId, UnsignedInt64 streamId)
            throws PIHscCmdMgrException {
        return FspOS400Migration.getInstance().os400MigrateCommand(mCmdMgr, lparId, streamId);
    }

    // ---- I/O topology, HCA, SMA, TPM

    public Hashtable getIOHubs() throws PIHscCmdMgrException {
        return new FspMMRioTopologyCmds().getIOHubs(mCmdMgr);
    }

    /** The power fault status of the power domain of the location code and of its components. */
    public FspPowerFaultStatus getPowerFaultStatus(String locCode) throws PIHscCmdMgrException {
        return new FspPowerFaultStatus().getPowerFaultStatusRequestCmd(mCmdMgr, locCode);
    }

    public Hashtable getRioBuses(UnsignedInt32 hubDrcIndex) throws PIHscCmdMgrException {
        return new FspMMRioTopologyCmds().getRioBuses(mCmdMgr, hubDrcIndex);
    }

    public Hashtable getRioTopology(UnsignedInt32 busNumber) throws PIHscServerException, PIHscCmdMgrException {
        return new FspMMRioTopologyCmds().getRioTopology(mCmdMgr, busNumber);
    }

    public Hashtable getMultiHubMode(UnsignedInt32 drawerDrcIndex) throws PIHscCmdMgrException {
        return new FspMMMultiHubCmds().getMultiHubMode(mCmdMgr, drawerDrcIndex);
    }

    public Hashtable setMultiHubMode(UnsignedInt32 busNumber, UnsignedInt8 set) throws PIHscCmdMgrException {
        return new FspMMMultiHubCmds().setMultiHubMode(mCmdMgr, busNumber, set);
    }

    public Vector getPCIELinkTopology(UnsignedInt32 hubDrcIndex) throws PIHscServerException, PIHscCmdMgrException {
        return new FspPCIETopologyCmds().getPCIELinkTopology(mCmdMgr, hubDrcIndex);
    }

    public void clearPCIELink(UnsignedInt32 drcIndex) throws PIHscServerException, PIHscCmdMgrException {
        new FspPCIETopologyCmds().clearPCIELink(mCmdMgr, drcIndex);
    }

    public void problePCIELink(UnsignedInt32 drcIndex) throws PIHscServerException, PIHscCmdMgrException {
        new FspPCIETopologyCmds().problePCIELink(mCmdMgr, drcIndex);
    }

    public void savePCIELinkTopology() throws PIHscServerException, PIHscCmdMgrException {
        new FspPCIETopologyCmds().savePCIELinkTopology(mCmdMgr);
    }

    public void clearHCANonConfigAssignment() {
        FspHCACmds.getInstance().clearHCANonConfigAssignment(mCmdMgr);
    }

    public FspSmaInfo[] getSmaInfo() throws PIHscServerException, PIHscCmdMgrException {
        return FspSmaCmds.getInstance().getSmaInfo(mCmdMgr);
    }

    public FspSmaAssignInfo[] getSmaAssignInfo(UnsignedInt32 drcIndex) throws PIHscServerException,
            PIHscCmdMgrException {
        return FspSmaCmds.getInstance().getSmaAssignInfo(mCmdMgr, drcIndex);
    }

    public void setSmaAssignInfo(UnsignedInt32 drcIndex, UnsignedInt16 lparId, UnsignedInt8 useAdapter)
            throws PIHscServerException, PIHscCmdMgrException {
        FspSmaCmds.getInstance().setSmaAssignInfo(mCmdMgr, drcIndex, lparId, useAdapter);
    }

    public UnsignedInt8 getMessagePassingState() throws PIHscServerException, PIHscCmdMgrException {
        return FspSmaCmds.getInstance().getMessagePassingState(mCmdMgr);
    }

    public FspSmaTopologyRecord[] getSmaTopologyInfo() throws PIHscServerException, PIHscCmdMgrException {
        return FspSmaCmds.getInstance().getSmaTopologyInfo(mCmdMgr);
    }

    public FspSmaLinkRecord[] getSmaLinkInfo() throws PIHscServerException, PIHscCmdMgrException {
        return FspSmaCmds.getInstance().getSmaLinkInfo(mCmdMgr);
    }

    public List<GetVirtualTPMStoreStatus> getVirtualTPMStoreStatus() throws PIHscCmdMgrException {
        return GetVirtualTPMStoreStatus.getVirtualTPMStoreStatus(mCmdMgr);
    }

    /** LPAR_ID (UnsignedInt16) to FspAllVspData.LparVspData of every partition. */
    public java.util.HashMap getAllLparVspData() throws PIHscCmdMgrException {
        return new FspAllVspData().getAllLparVspData(mCmdMgr);
    }

    // ---- frames

    public BpaFrameInfo getFrameInfo() throws PIHscServerException {
        return new BpaFrameInfo().getFrameInfoCmd(mCmdMgr);
    }

    /** @return the platform's brand, family and extra information (GET_PLATFORM_INFO) */
    public FspGetPlatformInfo getPlatformInfo() throws PIHscServerException, PIHscCmdMgrException {
        return FspGetPlatformInfo.getInstance().getPlatformInfo(mCmdMgr);
    }

    /** @return the service processor's enclosure type and interface version (GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER) */
    public FspTypeVersion getTypeVersion() throws PIHscServerException {
        return FspTypeVersion.getTypeVersionCmd(mCmdMgr);
    }

    /** @return whether the system is a blade (the named command QUERY_BLADE_SYSTEM: BLADE_SYSTEM, 1 a blade), null where the reply lacks it */
    public UnsignedInt8 queryBladeSystem() throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.QUERY_BLADE_SYSTEM).get(FspSimpleCmds.BLADE_SYSTEM);
    }

    public UnsignedInt8[] getBpcCapabilities(String[] hmcCaps) throws PIHscCmdMgrException {
        return new BpaLedFunctions(mCmdMgr).getBpcCapabilities(hmcCaps);
    }

    /** The system's maximum memory (LMBs) and processor capacity (GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY). */
    public FspCecHvMaxSysProcsAndMemCapacity getHvMaxSysProcsAndMemCapacity() throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspCecHvMaxSysProcsAndMemCapacity().getHvMaxSysProcsAndMemCapacityCmd(mCmdMgr);
    }

    /** A partition's cluster id, power controlling partitions and shared pool utilization authority. */
    public FspLparAttributes getLparAttributes(UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        return new FspLparAttributes().getLparAttributesCmd(mCmdMgr, lparId);
    }

    /** The system's available memory and interactive capacity (GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY). */
    public FspCecHvAvailableProcsAndMemory getHvAvailableProcsAndMemory() throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspCecHvAvailableProcsAndMemory().getHvAvailableProcsAndMemoryCmd(mCmdMgr);
    }

    /** The system's configurable processing units and memory (GET_HYPERVISOR_CONFIGURABLE_PROCESSING_AND_MEMORY). */
    public FspCecHvConfigurableProcsAndMemory getHvConfigurableProcsAndMemory() throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspCecHvConfigurableProcsAndMemory().getHvConfigurableProcsAndMemoryCmd(mCmdMgr);
    }

    /** The system's configurable and available huge page memory regions. */
    public FspCecHvConfigurableHugePageMemory getHvConfigurableHugePageMemory() throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspCecHvConfigurableHugePageMemory().getHvConfigurableHugePageMemoryCmd(mCmdMgr);
    }

    /** The system's barrier synchronization register arrays (GET_BSR_CAPABILITIES). */
    public FspBsrCapabilities getBsrCapabilities() throws PIHscServerException, PIHscCmdMgrException {
        return new FspBsrCapabilities().getBsrCapabilities(mCmdMgr);
    }

    /** The current and pending available processors and processing units of a processor pool. */
    public FspProcessorPool getSharedProcessingResources(UnsignedInt8 poolId) throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspProcessorPool().getSharedProcessingResourcesCmd(mCmdMgr, poolId);
    }

    /** As getHvConfigurableProcsAndMemory, with the virtual processor counts (_V3). */
    public FspCecHvConfigurableProcsAndMemory getHvConfigurableProcsAndMemoryV3() throws PIHscServerException,
            PIHscCmdMgrException {
        return new FspCecHvConfigurableProcsAndMemory().getHvConfigurableProcsAndMemoryCmdV3(mCmdMgr);
    }

    /** The size in MB of the CEC's logical memory blocks (LMB_SIZE). */
    public UnsignedInt16 getLMBSize() throws PIHscCmdMgrException {
        return (UnsignedInt16) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_LMB_SIZE).get("LMB_SIZE");
    }

    /**
     * The current and pending minimum, amount and maximum of the partition's two reserved memory
     * pools in logical memory blocks, as SET_LPAR_PENDING_MM_MEMORY sets the pending ones: fields
     * CURRENT_MIN_MEMORY_1, CURRENT_MEMORY_1, CURRENT_MAX_MEMORY_1, PENDING_MIN_MEMORY_1 ... _2.
     */
    public java.util.Hashtable getCurrAndPendLparMMMemory(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY, lparId);
    }

    public FspPhypMigCapabilities getPhypMigCapabilitiesV2() throws PIHscServerException, PIHscCmdMgrException {
        return new FspPhypMigCapabilities().getPhypMigCapabilitiesCmd_V2(mCmdMgr);
    }

    public Set<OS400Capabilities.Capabilities> os400CapabilitiesCommand(OmCecMgr cecMgr, UnsignedInt16 lparId)
            throws PIHscCmdMgrException {
        return FspOS400Migration.getInstance().os400CapabilitiesCommand(cecMgr.getCmdMgr(), lparId);
    }

    /** The status of a BPA side's concurrent code load (GET_ACDL_STATUS). */
    public com.ibm.hsc.client.PIBpaAcdlInfoBean getAcdlInfo(String bpaSide) throws PIHscCmdMgrException {
        Hashtable reply = mCmdMgr.doFSPCommand("GET_ACDL_STATUS", null, bpaSide);
        com.ibm.hsc.client.PIBpaAcdlInfoBean bean = new com.ibm.hsc.client.PIBpaAcdlInfoBean();
        bean.setProperty("ReturnCode", reply.get("RETURN_CODE"));
        bean.setProperty("BpaSide", reply.get("BPA_SIDE"));
        bean.setProperty("SystemStatusMode", reply.get("SYSTEM_STATUS_MODE"));
        bean.setProperty("SystemStatusProgress", reply.get("SYSTEM_STATUS_PROGRESS"));
        bean.setProperty("NoOfFruToLoad", reply.get("NO_OF_FRU_TO_LOAD"));
        bean.setProperty("NoOfFruCompleted", reply.get("NO_OF_FRU_COMPLETED"));
        // the FRUs of the reply's FRU_LIST, each as FruCode reads it
        com.ibm.hsc.client.PIFruCodeBean fruList = new com.ibm.hsc.client.PIFruCodeBean();
        Object[] frus = (Object[]) reply.get("FRU_LIST");
        for (int i = 0; frus != null && i < frus.length; i++) {
            FruCode fru = new FruCode((Hashtable) frus[i]);
            fruList.setProperty("LocCode", fru.getLocCode(), i);
            fruList.setProperty("FruStatus", fru.getFruStatus(), i);
            fruList.setProperty("ActualCodeLevel", fru.getActualCodeLevel(), i);
            fruList.setProperty("ExpectedCodeLevel", fru.getExpectedCodeLevel(), i);
            fruList.setProperty("ActualCodeLevel1", fru.getActualCodeLevel1(), i);
            fruList.setProperty("ExpectedCodeLevel1", fru.getExpectedCodeLevel1(), i);
        }
        bean.setProperty("FruList", fruList);
        return bean;
    }

    /** The fields of a reply, each under its name, in the bean. */
    private static com.ibm.hsc.client.PIDataBean replyBean(com.ibm.hsc.client.PIDataBean bean, Hashtable reply) {
        for (java.util.Iterator it = reply.entrySet().iterator(); it.hasNext();) {
            java.util.Map.Entry e = (java.util.Map.Entry) it.next();
            bean.setProperty((String) e.getKey(), e.getValue());
        }
        return bean;
    }

    /** The fill and drain tool's controller (FDT_CONTROL) of the frame's BPA side. */
    public com.ibm.hsc.client.PIFDTDataBean getFDTControlCmd(UnsignedInt8 version, String locCode)
            throws PIHscCmdMgrException {
        return (com.ibm.hsc.client.PIFDTDataBean) replyBean(new com.ibm.hsc.client.PIFDTDataBean(),
                FspSimpleCmds.bpa(mCmdMgr, "FDT_CONTROL", version, locCode));
    }

    /** The modular water unit's controller (MWU_CONTROL) at the pump speed. */
    public com.ibm.hsc.client.PIMWUDataBean getMWUControlCmd(UnsignedInt8 version, String locCode,
            UnsignedInt16 pumpSpeed) throws PIHscCmdMgrException {
        return (com.ibm.hsc.client.PIMWUDataBean) replyBean(new com.ibm.hsc.client.PIMWUDataBean(),
                FspSimpleCmds.bpa(mCmdMgr, "MWU_CONTROL", version, locCode, pumpSpeed));
    }

    /** Whether the FRUs of the domain are redundant (QUERY_FRU_REDUNDANCY_V2), the reply's fields. */
    public com.ibm.hsc.client.PIFrameReturnBean queryFruRedundancyV2(String domainLocCode)
            throws PIHscCmdMgrException {
        return (com.ibm.hsc.client.PIFrameReturnBean) replyBean(new com.ibm.hsc.client.PIFrameReturnBean(),
                FspSimpleCmds.bpa(mCmdMgr, "QUERY_FRU_REDUNDANCY_V2", domainLocCode));
    }

    /** The health of the frame's side (CHECK_FRAME_HEALTH), the reply's fields. */
    public com.ibm.hsc.client.PIFrameReturnBean checkFrameHealth(String frameTarget) throws PIHscCmdMgrException {
        return (com.ibm.hsc.client.PIFrameReturnBean) replyBean(new com.ibm.hsc.client.PIFrameReturnBean(),
                FspSimpleCmds.bpa(mCmdMgr, "CHECK_FRAME_HEALTH", frameTarget));
    }

    /** As getEnvironmentalInfo, in the newer form of the command. */
    public UnsignedInt16[] getEnvironmentalInfoV2(String bpaSide) throws PIHscCmdMgrException {
        return (UnsignedInt16[]) FspSimpleCmds.list(FspSimpleCmds.bpa(mCmdMgr, "GET_ENVIRONMENTAL_INFO_V2", bpaSide),
                FspSimpleCmds.ENV_INFO_LIST, FspSimpleCmds.VALUE, new UnsignedInt16[0]);
    }

    public void setFrameNumber(UnsignedInt16 frameNumber) throws PIHscCmdMgrException {
        FspSimpleCmds.bpa(mCmdMgr, "SET_FRAME_NUMBER", frameNumber);
    }

    /** The frame's time of day in milliseconds (TIME_OF_DAY of GET_BPA_TIME_OF_DAY). */
    public UnsignedInt64 getFrameTimeOfDay() throws PIHscCmdMgrException {
        return (UnsignedInt64) FspSimpleCmds.bpa(mCmdMgr, "GET_BPA_TIME_OF_DAY").get("TIME_OF_DAY");
    }

    public void setFrameTimeOfDay(long time) throws PIHscCmdMgrException {
        FspSimpleCmds.bpa(mCmdMgr, "SET_BPA_TIME_OF_DAY", Long.toString(time));
    }

    public void setServicePowerSaveMode(String domainLocCode) throws PIHscCmdMgrException {
        FspSimpleCmds.bpa(mCmdMgr, "SET_FRAME_SERVICE_POWER_SAVE_MODE", domainLocCode);
    }

    /** Powers a cage of the frame off; @return the return code */
    public UnsignedInt8 powerOffCage(UnsignedInt8 cageId) throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.bpa(mCmdMgr, "POWER_OFF_CAGE", cageId).get(FspSimpleCmds.RETURN_CODE);
    }

    /** The location codes of the frame's BPC sides A and B (null where a side has none). */
    public String[] getBpcLocationCodes() throws PIHscServerException {
        return new BpaFrameInfo().getBpcLocationCodes(mCmdMgr);
    }

    /** The power status of the frame's BPCs (READ_BPA_POWER_STATUS), the reply's fields. */
    public com.ibm.hsc.client.PIBpcPowerStatusBean readPowerStatus() throws PIHscCmdMgrException {
        return (com.ibm.hsc.client.PIBpcPowerStatusBean) replyBean(new com.ibm.hsc.client.PIBpcPowerStatusBean(),
                FspSimpleCmds.bpa(mCmdMgr, "READ_BPA_POWER_STATUS"));
    }

    public void powerOnCec() throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.POWER_ON_CEC);
    }

    /** @param mode the power on mode (1 to standby, 2 to run the partitions that start automatically) */
    public void powerOnCec(UnsignedInt8 mode) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.POWER_ON_CEC, mode);
    }

    public void powerOffCec(boolean immediate) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.POWER_OFF_CEC, immediate ? "1" : "0");
    }

    public void powerOnPartition(UnsignedInt16 lparId, int powerOnMode) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.POWER_ON_PARTITION, lparId, new Integer(powerOnMode));
    }

    public UnsignedInt8 getRecommendedHptRatio() throws PIHscCmdMgrException {
        return (UnsignedInt8) FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_RECOMMENDED_HPT_RATIO)
                .get(FspSimpleCmds.HPT_RATIO);
    }

    /** Sends the message to one console of the system (hmcId), or to all others where it is null. */
    public void sendBroadcastMessage(UnsignedInt32 toolType, String hmcId, UnsignedInt16 senderType, String senderId,
            UnsignedInt16 msgType, UnsignedInt32 msgSequence, byte[] msgData) throws PIHscCmdMgrException {
        FspSimpleCmds.fsp(mCmdMgr, FspSimpleCmds.SEND_HMC_BROADCAST_MESSAGE, toolType, hmcId, senderType, senderId,
                msgType, msgSequence, msgData);
    }

    public OS400Response os400HibernationCheckCommand(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return FspOS400Migration.getInstance().os400HibernationCheckCommand(mCmdMgr, lparId);
    }

    public OS400Response os400HibernateCommand(UnsignedInt16 lparId, UnsignedInt64 streamId)
            throws PIHscCmdMgrException {
        return FspOS400Migration.getInstance().os400HibernateCommand(mCmdMgr, lparId, streamId);
    }

    /** Sets the system's power saving mode (SET_POWER_SAVING_MODE). */
    /** The platform's power saving support and its current and requested modes (QUERY_POWER_SAVING_MODE). */
    public FspPowerSaving queryPowerSavingMode() throws PIHscCmdMgrException {
        return FspPowerSaving.getInstance().queryPowerSavingMode(mCmdMgr);
    }

    /** The hypervisor's virtual TPM version, key length, key status and flags. */
    public GetHypervisorVirtualTPMStatus getHypervisorVirtualTPMStatus() throws PIHscCmdMgrException {
        return GetHypervisorVirtualTPMStatus.getHypervisorVirtualTPMStatus(mCmdMgr);
    }

    /**
     * Changes (0; 1 by force) or restores (2) the hypervisor's trusted system key, which protects the
     * partitions' virtual TPM data: SET_HYPERVISOR_VIRTUAL_TPM_KEY with the flags, the new key and the
     * old one (empty where none is given).
     */
    public void setHypervisorVirtualTPMKey(UnsignedInt16 operation, UnsignedInt16 flags, byte[] newKey, byte[] oldKey)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_HYPERVISOR_VIRTUAL_TPM_KEY", operation, flags, newKey, oldKey == null ? new byte[0] : oldKey);
    }

    public void setPowerSavingMode(UnsignedInt8 mode) throws PIHscCmdMgrException {
        FspPowerSaving.getInstance().setPowerSavingMode(mCmdMgr, mode);
    }

    /**
     * The hypervisor's data of shared memory pool poolId (GET_SHARED_MEMORY_POOL_INFO), in MB:
     * PEND_POOL_SIZE, PEND_MAX_POOL_SIZE, AVAIL_POOL_MEMORY (not given to a partition's entitled
     * memory), HCT_RATIO, and its paging service partitions PRIMARY_PSP_ID, SECONDARY_PSP_ID; no
     * fields where it has no such pool.
     */
    public Hashtable getSharedMemPoolInfo(UnsignedInt8 poolId) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.GET_SHARED_MEMORY_POOL_INFO, poolId);
    }

    /** A partition's shared memory settings (GET_PARTITION_INFO): its pool, entitled memory, weight, paging streams. */
    public FspLparVRMMemory getLparVRMMemory(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        FspPartitionInfo info = new FspPartitionInfo(mCmdMgr, lparId);
        info.getPartitionInfo();
        return info.getVRMMemory();
    }

    /**
     * The pending memory of a shared memory partition: minimum, memory and maximum in logical
     * memory blocks, its entitled memory in MB, weight and entitled usage (0xFF.. of a width where
     * a value does not change).
     */
    public void setLparPendingSharedMemory(UnsignedInt16 lparId, UnsignedInt8 poolId, UnsignedInt8 pagingDevice,
            UnsignedInt32 min, UnsignedInt32 mem, UnsignedInt32 max, UnsignedInt32 entitled, UnsignedInt8 virtualProcs,
            UnsignedInt16 weight, UnsignedInt8 entUsage, UnsignedInt64 hugePages, UnsignedInt64 maxVirtualSlots)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, FspSimpleCmds.SET_LPAR_PENDING_SHARED_MEMORY, lparId, poolId, pagingDevice, min,
                mem, max, entitled, virtualProcs, weight, entUsage, hugePages, maxVirtualSlots);
    }

    /**
     * Defines the partition slot with a definition state (as GET_LPAR_SLOT_DEFINITION_STATE gives
     * it), sets it not bootable, or undefines it (0); esFlag 1 for an ES partition.
     */
    public void setLparSlotDefinitionState(UnsignedInt16 lparId, UnsignedInt8 state, int esFlag)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_LPAR_SLOT_DEFINITION_STATE", lparId, state, new Integer(esFlag));
    }

    /** Gives the partition a virtual TPM in the data store (0: none). */
    public void setVirtualTPMConfiguration(UnsignedInt16 lparId, UnsignedInt16 storeId, UnsignedInt16 flags)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_VIRTUAL_TPM_CONFIGURATION", lparId, storeId, flags);
    }

    /** The partition's trusted computing (TCC) adapter: its virtual slot, connection and vTPM status, its DRC index and name. */
    public GetTCCAdapterInfo getTCCAdapterInfo(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return GetTCCAdapterInfo.getTCCAdapterInfo(mCmdMgr, lparId);
    }

    /** Sets the virtual slot of the partition's trusted computing (TCC) adapter. */
    public void setTCCAdapterInfo(UnsignedInt16 lparId, UnsignedInt8 operation, UnsignedInt16 slot)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_TCC_ADAPTER_INFO", lparId, operation, slot);
    }

    /** The full location code of the I/O slot of the DRC index (LOCATION_CODE of GET_IO_SLOT_LOCATION_CODE). */
    public String getIoSlotLocationCode(UnsignedInt32 drcIndex) throws PIHscCmdMgrException {
        return (String) FspSimpleCmds.phyp(mCmdMgr, "GET_IO_SLOT_LOCATION_CODE", drcIndex).get("LOCATION_CODE");
    }

    /**
     * Adds a virtual asynchronous services interface (VASI) adapter of the type to the partition's
     * slot; varyOn where the running partition configures it at once.
     */
    public void addVirtualVasiAdapter(UnsignedInt16 lparId, UnsignedInt16 slot, UnsignedInt8 type, boolean varyOn)
            throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "ADD_VIRTUAL_VASI_ADAPTER", lparId, slot, type, new Integer(varyOn ? 1 : 0));
    }

    /** Puts the partition in the workload management group (cluster) clusterId, 65535 for none. */
    public void setLparClusterId(UnsignedInt16 lparId, UnsignedInt16 clusterId) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_LPAR_CLUSTER_ID", lparId, clusterId);
    }

    /** Whether the partition can be restarted on another system (REMOTE_RESTART_CAPABLE 1). */
    public boolean isLparRemoteRestartCapable(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        Object capable = FspSimpleCmds.phyp(mCmdMgr, "GET_LPAR_REMOTE_RESTART_STATUS", lparId).get("REMOTE_RESTART_CAPABLE");
        return capable instanceof Number && ((Number) capable).intValue() == 1;
    }

    /**
     * Sends each hypervisor pipe request packet (PIBuildCommandPacket: its command's name and
     * fields) to its partition and hands its reply to the handler under its request id; @return
     * the request ids that had no reply
     */
    public int[] doGroupCommand(java.util.Vector cmdVector, String commandName, String asyncCommandName, int[] reqIds,
            com.ibm.hsc.cim.provider.pi.PIIOConHandler conHandler, int timeOut) throws PIHscCmdMgrException {
        java.util.ArrayList<Integer> notProcessed = new java.util.ArrayList<Integer>();
        PIHscCmdMgrException failure = null;
        for (int i = 0; i < cmdVector.size(); i++) {
            String[] packet = com.ibm.hsc.common.util.PIBuildCommandPacket.parseCommand((byte[]) cmdVector.elementAt(i));
            try {
                conHandler.setReply(reqIds[i], mCmdMgr.doPhypCommand(packet[0],
                        java.util.Arrays.copyOfRange(packet, 1, packet.length), timeOut, null, null, null, null, null));
            } catch (PIHscCmdMgrException e) {
                failure = e;
                notProcessed.add(Integer.valueOf(reqIds[i]));
            }
        }
        if (failure != null && notProcessed.size() == cmdVector.size()) {
            throw failure;
        }
        int[] ids = new int[notProcessed.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = notProcessed.get(i).intValue();
        }
        return ids;
    }

    // ---- a service action on the FRU of a location code (service processor); @return the reply's fields

    /** Moves the open service action from the FRU at oldLocCode to the one at newLocCode. */
    public Hashtable updateServiceAction(String oldLocCode, String newLocCode) throws PIHscCmdMgrException {
        return FspSimpleCmds.fsp(mCmdMgr, "UPDATE_SERVICE_ACTION", oldLocCode, newLocCode);
    }

    /** Ends the service action on the FRU at locCode. */
    public Hashtable endServiceAction(String locCode) throws PIHscCmdMgrException {
        return FspSimpleCmds.fsp(mCmdMgr, "END_SERVICE_ACTION", locCode);
    }

    /** Sets the status of a service action on the FRU of fruType at locCode (the numbers unsigned). */
    public Hashtable updateServiceActionStatus(long fruType, int servAction, int servActionType, String locCode, int status)
            throws PIHscCmdMgrException {
        return FspSimpleCmds.fsp(mCmdMgr, "UPDATE_SERVICE_ACTION_STATUS", fruType, servAction, servActionType, locCode, status);
    }

    /** Moves the service processors' backup PSI link off the FRU of fruType at locCode for its service action. */
    public Hashtable relocateBackupPsiLink(long fruType, int servAction, int servActionType, String locCode)
            throws PIHscCmdMgrException {
        return FspSimpleCmds.fsp(mCmdMgr, "RELOCATE_BACKUP_PSI_LINK", fruType, servAction, servActionType, locCode);
    }
    /** Activates the hot FRU of fruType again (hypervisor), with the I/O buses busIds under it; @return the reply's fields */
    public Hashtable activateHotFru(long fruType, String[] busIds) throws PIHscCmdMgrException {
        Object[] args = new Object[1 + (busIds == null ? 0 : busIds.length)];
        args[0] = Long.valueOf(fruType);
        for (int i = 1; i < args.length; i++) {
            args[i] = busIds[i - 1];
        }
        return FspSimpleCmds.phyp(mCmdMgr, "ACTIVATE_HOT_FRU", args);
    }
    /** @return the ids of the system's temporary partitions (GET_TEMPORARY_LPARS: LPAR_ID of each TEMP_LPAR_LIST entry) */
    public UnsignedInt16[] getTemporaryLparIds() throws PIHscCmdMgrException {
        Object[] ids = FspSimpleCmds.list(FspSimpleCmds.phyp(mCmdMgr, "GET_TEMPORARY_LPARS"), "TEMP_LPAR_LIST", "LPAR_ID",
                new UnsignedInt16[0]);
        return (ids == null) ? new UnsignedInt16[0] : (UnsignedInt16[]) ids;
    }
    /** @return the id of a new temporary partition of the system, with no resources (CREATE_TEMPORARY_LPAR: LPAR_ID) */
    public UnsignedInt16 createTemporaryLpar() throws PIHscCmdMgrException {
        return (UnsignedInt16) FspSimpleCmds.phyp(mCmdMgr, "CREATE_TEMPORARY_LPAR").get("LPAR_ID");
    }
    /** Reads the partition's encapsulated state (its reserved storage device) again; @return the reply's fields (RETURN_CODE) */
    public Hashtable refreshLparEsInfo(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return FspSimpleCmds.phyp(mCmdMgr, "REFRESH_LPAR_ES_INFO", lparId);
    }
    /** @return the location codes of the nodes whose DCAs concurrent maintenance may replace (GET_NODES_WITH_ELIGIBLE_DCAS: LOCATION_CODE of each NODE_LIST entry) */
    public String[] getNodesWithEligibleDcas() throws PIHscCmdMgrException {
        Object[] nodes = FspSimpleCmds.list(FspSimpleCmds.fsp(mCmdMgr, "GET_NODES_WITH_ELIGIBLE_DCAS"), "NODE_LIST", "LOCATION_CODE", new String[0]);
        return (nodes == null) ? new String[0] : (String[]) nodes;
    }
    /** Gives the hypervisor the key (of keyLength) that the partitions' RMC connections to the console use. */
    public void setRmcKey(String key, String keyLength) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_RMC_KEY", key, keyLength);
    }
    /** Sets the hypervisor's policy for the profiles of an inactive partition that migrates (0 the current configuration, 1 the profile). */
    public void setInactiveProfileMigrationPolicy(UnsignedInt8 policy) throws PIHscCmdMgrException {
        FspSimpleCmds.phyp(mCmdMgr, "SET_INACTIVE_PROFILE_MIGRATION_POLICY", policy);
    }
}
