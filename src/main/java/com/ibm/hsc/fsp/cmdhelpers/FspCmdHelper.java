package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCMIdGenerator;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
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

    public FspCodHistoryLog getCodHistoryLog(int version) throws PIHscCmdMgrException {
        return new FspCodHistoryLog().getCodHistoryLogCmd(mCmdMgr, version);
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

    public FspHmcInfoData getHmcInformation() throws PIHscServerException, PIHscCmdMgrException {
        return new FspHmcInfoData().getAllHmcsInformationCmd(mCmdMgr);
    }

    /** @return the lock records the console of that id holds */
    public FspLockRecord[] getHmcLockStatus(String hmcId) throws PIHscServerException, PIHscCmdMgrException {
        return FspLockRecord.getHmcLockStatusCmd(mCmdMgr, hmcId);
    }

    /** @return the request id of the lock */
    public UnsignedInt32 setHmcLock(int recNum, byte[] recData) throws PIHscServerException, PIHscCmdMgrException {
        return FspLockRecord.setHmcLockCmd(mCmdMgr, recNum, recData);
    }

    public void unlockRecords(int recNum, byte[] recData) throws PIHscServerException, PIHscCmdMgrException {
        FspLockRecord.unlockRecordsCmd(mCmdMgr, recNum, recData);
    }

    /** Resets every lock of this console. */
    public void unlockAll() throws PIHscServerException, PIHscCmdMgrException {
        FspLockRecord.unlockAllCmd(mCmdMgr);
    }

    // ---- logical partitions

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

    public Vector getVioConnStatus(UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        return FspVioConnStatus.getVioConnStatus(mCmdMgr, lparId);
    }

    public Hashtable getVirtualIoDrcIndexAndName(UnsignedInt16 lparId, UnsignedInt16 slot)
            throws PIHscServerException, PIHscCmdMgrException {
        return FspIoSimpleCmds.getInstance().getVirtualIoDrcIndexAndNameCmd(mCmdMgr, lparId, slot);
    }

    public void setIoSlotOwnerAndPoolId(UnsignedInt32 drcIndex, UnsignedInt16 lparId, UnsignedInt16 poolId,
            UnsignedInt8 priorityFlag) throws PIHscServerException, PIHscCmdMgrException {
        FspIoSimpleCmds.getInstance().setIoSlotOwnerAndPoolIdCmd(mCmdMgr, drcIndex, lparId, poolId, priorityFlag);
    }

    public UnsignedInt64[] allocateWWPNPair() throws PIHscServerException, PIHscCmdMgrException {
        return FspVirtualFCConfig.allocateWWPNPair(mCmdMgr);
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

    /** The name the hypervisor keeps for the partition. */
    public String getLparUserDefName(UnsignedInt16 lparId) throws PIHscCmdMgrException {
        return (String) mCmdMgr.doPhypCommand("GET_LPAR_USER_DEFINED_NAME", new String[] { lparId.toString() })
                .get("USER_DEFINED_NAME");
    }

    /** LPAR_ID (UnsignedInt16) to FspAllVspData.LparVspData of every partition. */
    public java.util.HashMap getAllLparVspData() throws PIHscCmdMgrException {
        return new FspAllVspData().getAllLparVspData(mCmdMgr);
    }

    // ---- frames

    public BpaFrameInfo getFrameInfo() throws PIHscServerException {
        return new BpaFrameInfo().getFrameInfoCmd(mCmdMgr);
    }

    public UnsignedInt16 getFrameNumber() throws PIHscCmdMgrException {
        return (UnsignedInt16) mCmdMgr.doBPACommand("BPA_GET_FRAME_NUMBER", null, 0).get("FRAME_NUMBER");
    }

    public UnsignedInt8 getBpcState() throws PIHscCmdMgrException {
        return (UnsignedInt8) mCmdMgr.doBPACommand("BPA_GET_BPC_STATE", null, 0).get("STATE");
    }

    /** The name the system keeps for itself. */
    public String getCecName() throws PIHscCmdMgrException {
        return (String) mCmdMgr.doFSPCommand("GET_SYSTEM_NAME", null, 0).get("NAME");
    }

    public UnsignedInt8[] getBpcCapabilities(String[] hmcCaps) throws PIHscCmdMgrException {
        return new BpaLedFunctions(mCmdMgr).getBpcCapabilities(hmcCaps);
    }
}
