package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PILPARProfileInstProv;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscExceptionUtils;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.provider.MethodProvider;
import org.snia.wbemcmd.cimom.CIMServer;

/**
 * Routes the adapter methods of the idp task classes to the method providers, and reads the
 * objects of the model from the repository.
 * <p>
 * A provider is reached by its class name through one table (adapter method, or repository
 * class and method where providers of two classes share the name, to the provider and its input
 * argument names in the provider's order): the ...2 provider where both generations have the
 * method, the earlier one where only it has it. The caller's named input map becomes the
 * provider's positional arguments: plain values for a ...2 provider (invokeMethod on a
 * RClientObjectId), CIMProperty values for an earlier one (invokeMethod on a CIMObjectPath). The
 * named outputs the provider gives (maps, CIMProperty values, arrays as Vectors) fill the caller's
 * output map.
 */
public class CvMethodRouter2 implements CvCommonInterface {

    private static final String NAMESPACE = "root/ibmhscS1_0";

    private static final String PROVIDER_PACKAGE = "com.ibm.hsc.cim.provider.pi.";

    private static final String[][] sMETHODS = {
        { "AcknowledgePlatformEventLogEntry", "PIFSPErrorLogMethProv2", "EntryID,LocCode" },
        { "GetCurSPErrLogEntryID", "PIFSPErrorLogMethProv2", "Flags,LocCode" },
        { "GetListOfPlatformEventsLogEvents", "PIFSPErrorLogMethProv2",
            "ListGenerationType,ListContentsFlags,StartingLogEntryID,MaxNumberOfEventEntries,LocCode" },
        { "GetSPErrorLog", "PIFSPErrorLogMethProv2", "EntryID,LocCode" },
        { "GetFoDHistoryLog", "PIFoDMethProv2", "" },
        { "GetFoDOrderInfo", "PIFoDMethProv2", "FoDType" },
        { "SetFoDKey", "PIFoDMethProv2", "ConfirmationParam,ConfirmationID,FoDKey" },
        { "addReservedMem", "PIDlparMethProv",
            "reserved_huge_page,nPendPam,nPendReserved,resMemType,restoreDefaultTimeout,restoreDefault,noRMCConnection" },
        { "removeReservedMem", "PIDlparMethProv",
            "numberOfMemory,nPendPam,nPendReserved,resMemType,restoreDefaultTimeout,restoreDefault,noRMCConnection" },
        { "getResMemoryData", "PIDlparMethProv", "" },
        { "forceVRMFailOver", "PIDlparMethProv", "" },
        { "addCpu", "PIDlparMethProv", "numCpu2add,addCapacity" },
        { "removeCpu", "PIDlparMethProv", "numCpu2Remove,addOrRemoveCapacity" },
        { "moveCpu", "PIDlparMethProv", "sourceNewCurrCpu,destLpar,destISIntNum" },
        // a partition's processing and memory
        { "getProcessorData", "PIDlparMethProv", "" },
        { "getMemoryData", "PIDlparMethProv", "" },
        { "getOptimalInteractiveRange", "PIDlparMethProv", "procUnits" },
        { "setCpu", "PIDlparMethProv", "sharingMode,uncappedWeight,interactive,restoreDefaultTimeout,noRMCConnection" },
        { "addMem", "PIDlparMethProv", "nTotal,nPendPam" },
        { "removeMem", "PIDlparMethProv", "removeMem,nPendPam" },
        { "moveMem", "PIDlparMethProv", "nTotal,destLpar,destISIntNum" },
        // dynamic partitioning of I/O slots, virtual slots and the memory expansion factor
        { "addIo", "PIDlparMethProv", "slotNumberToAdd,numFreePartitionIO,restoreDefaultTimeout,restoreDefault_value,noRMCConnection" },
        { "removeIo", "PIDlparMethProv",
            "slotNumberPosToRemove,ioIds,numFreePartitionIO,restoreDefaultTimeout,restoreDefault_value,noRMCConnection" },
        { "moveIo", "PIDlparMethProv",
            "slotNumberToMove,numFreePartitionIO,destLpar,destISIntNum,restoreDefaultTimeout,restoreDefault_value,noRMCConnection" },
        { "removeVirtualSlots", "PIDlparMethProv", "vslots,timeOut,defVal,noRMCConnection" },
        { "setAMEFactor", "PIDlparMethProv", "AMEFactor,timeOut,defaultVal,noRMCConnection" },
        // the partition's virtual ethernet adapters
        { "setVirtualEthernetAdapter", "PIDlparMethProv", "attrsBean" },
        { "setVirtualEthernetAdapterVlans", "PIDlparMethProv", "VirtEthAdapBean,timeout,defaultVal,rmcConnCheck" },
        // the partition's SR-IOV logical ports
        { "addSRIOVLogicalPort", "PIDlparMethProv", "logPorts,noRMCConnection,timeOut,defaultVal" },
        { "setSRIOVLogicalPort", "PIDlparMethProv", "logPorts,noRMCConnection,timeOut,defaultVal" },
        { "removeSRIOVLogicalPort", "PIDlparMethProv", "logicalPorts,doCleanup,supply,detail" },
        { "removeSRIOVEthernetLogicalPort", "PIDlparMethProv", "physLocationCode" },
        // the partition's HEA logical ports and virtual adapters
        { "addLogicalPorts", "PIDlparMethProv", "logicalPortInfo,lheaInfo,timeout,detailLevel,clearFlag,noRMCConnection" },
        { "removeLogicalPorts", "PIDlparMethProv", "logicalPortInfo,timeout,detailLevel,clearFlag,noRMCConnection" },
        { "moveLogicalPorts", "PIDlparMethProv", "logicalPortInfo,lheaInfo,timeout,detailLevel,clearFlag,noRMCConnection" },
        { "createVirtualAdapter", "PIDlparMethProv",
            "numberOfVirtualAdapters,restoreDefaultTimeout,restoreDefault_value,noRMCConnection,profile" },
        // a shared memory partition's entitled memory
        { "addEntMem", "PIDlparMethProv", "addMem,restoreDefaultTimeout,restoreDefault_value,noRMCConnection" },
        { "removeEntMem", "PIDlparMethProv", "removeMem,restoreDefaultTimeout,restoreDefault_value,noRMCConnection" },
        { "setVarMemCapWeight", "PIDlparMethProv", "weight,timeOut,restoreDefault,noRMCConnection" },
        { "setEntitledUsageToAuto", "PIDlparMethProv", "restoreDefaultTimeout,restoreDefault,noRMCConnection" },
        { "resetHighWaterMarkEntMem", "PIDlparMethProv", "timeOut,restoreDefault" },
        { "getEntitledMemDetails", "PIDlparMethProv", "pageSize,emfetchCountFlag" },
        { "ListMemoryReleasablePartitions", "ReleaseResourceMethProv2", "PoolID" },
        { "ReleaseMemoryResource", "ReleaseResourceMethProv2", "ReleasePartitionBean,StopOnErr" },
        { "SetHugePageMemoryPool", "PIHugePageMemoryFunctions2#setHugePageMemoryPool", "HugePages,PlacementFlags" },
        { "ChangeDefaultProfile", "PIDefaultProfModifier2#changeDefaultProf", "defaultProfID" },
        { "changeDefaultProfileUsingProfID", "PIDefaultProfModifier2#changeDefaultProf", "profID" },
        { "RebuildCec", "PIRebuildCecMethProv2", "closeType" },
        { "platformPassword", "PIAuthenticationMethProv2", "password" },
        { "setPassword", "PIAuthenticationMethProv2", "passwordToUpdate,currentPassword,newPassword" },
        { "replaceSysIP", "PIAuthenticationMethProv2", "oldIpAddress,newIpAddress" },
        { "updatePlatformCredentials", "PIAuthenticationMethProv2", "userName,password" },
        { "ActivateSystemProfile", "PIActivateSystemProfileMethProv2", "SystemProfileName,StopOnError,ValidateSysProfile" },
        { "CreateSysProfile", "PIActivateSystemProfileMethProv2", "SysProfileName,LparNames,LparIDs,ProfileNames" },
        { "IBMHSC_ComputerSystem.GetSystemProfileNames", "PIActivateSystemProfileMethProv2", "" },
        { "IBMHSC_SystemProfile.GetSystemProfileNames", "PISystemProfMethProv2", "" },
        { "DeleteSysProfile", "PISystemProfMethProv2", "" },
        { "GetSystemProfileDataBean", "PISystemProfMethProv2", "mask,SysProfName" },
        { "UpdateSystemProfile", "PISystemProfMethProv2", "PISYSProfDataBean" },
        { "ValidateSysProfile", "PISystemProfMethProv2", "" },
        { "ClosePhypFile", "PICodeUpdateMasterMethProv2", "FSPTarget,FileId,FileSubId,CloseType" },
        { "GetFirmwareUpdateStatus", "PICodeUpdateMasterMethProv2", "FSPTarget" },
        { "OpenPhypFile", "PICodeUpdateMasterMethProv2",
            "FSPTarget,FileId,FileSubId,OpenType,Flag,FileOffset,LengthToWrite" },
        { "StartFirmwareUpdate", "PICodeUpdateMasterMethProv2", "FSPTarget,UpdateType,TimeLimit" },
        { "WritePhypFile", "PICodeUpdateMasterMethProv2", "FSPTarget,FileId,FileSubId,FileOffset,WriteSizeLimit,FileName" },
        { "queryMinimumMifLevel", "PICodeUpdateMasterMethProv2", "fspTarget" },
        { "queryConcurrentCoreInitHealth", "PICodeUpdateMasterMethProv2", "fspTarget" },
        // the code update calls of the system and frame clients
        { "beginCodeUpdateProcess", "PICodeUpdateMasterMethProv2", "fspTarget" },
        { "codeUpdateComplete", "PICodeUpdateMasterMethProv2", "fspTarget,completionUpdateStatus" },
        { "commitCodeUpdate", "PICodeUpdateMasterMethProv2", "fspTarget,commitAction" },
        { "deleteLID", "PICodeUpdateMasterMethProv2", "fspTarget,lidNumber" },
        { "endCodeUpdateProcess", "PICodeUpdateMasterMethProv2", "fspTarget" },
        { "getACDLStatus", "PICodeUpdateMasterMethProv2", "bpaTarget" },
        { "getACDLStatusV2", "PICodeUpdateMasterMethProv2", "acdlTarget" },
        { "getCodeUpdateStatus", "PICodeUpdateMasterMethProv2", "fspTarget" },
        { "readLID", "PICodeUpdateMasterMethProv2", "fspTarget,lidNumber,fileName" },
        { "readLIDPartial", "PICodeUpdateMasterMethProv2", "fspTarget,lidNumber,fileName,lidOffset,lengthToRead" },
        { "readSpecialLID", "PICodeUpdateMasterMethProv2", "fspTarget,specialLID,codeSide,fileName,lidOffset,lengthToRead" },
        { "rebootServiceProcessor", "PICodeUpdateMasterMethProv2", "fspTarget" },
        { "refreshPLCKTimer", "PICodeUpdateMasterMethProv2", "fspTarget" },
        { "setCodeUpdateOwner", "PICodeUpdateMasterMethProv2", "fspTarget,owner" },
        { "startACDL", "PICodeUpdateMasterMethProv2", "acdlTarget" },
        { "startCodeUpdate", "PICodeUpdateMasterMethProv2", "fspTarget,codeSide,firmComp,codeUpdateType" },
        { "writeLID", "PICodeUpdateMasterMethProv2", "fspTarget,lidNumber,fileName,codeUpdateType" },
        { "writePartialLID", "PICodeUpdateMasterMethProv2", "fspTarget,updateSide,lidNumber,fileName,lidOffset", "WriteLIDPartial" },
        { "cpuRecovery", "PIDlparRecoveryMethProv2", "PartitionNames" },
        { "ioRecovery", "PIDlparRecoveryMethProv2", "PartitionNames,DRCIndices" },
        { "memRecovery", "PIDlparRecoveryMethProv2", "PartitionNames" },
        { "recoverHEAResources", "PIDlparRecoveryMethProv2",
            "HeaAdapterId,PartitionID,PartitionNames,LogicalPortId,PortGroupId" },
        { "QueryNodeControllerDump", "PIListFRUProv", "" },
        { "CopyProfile", "profile.ProfileMethProv2", "SourceProfileName,NewProfileName" },
        { "GetIOHubs", "cec.CmRioMethProv2", "HubType" },
        { "GetMultiHubMode", "cec.CmRioMethProv2", "DRCIndex" },
        { "SetMultiHubMode", "cec.CmRioMethProv2", "DRCIndex,modeSet" },
        { "GetRioBuses", "cec.CmRioMethProv2", "HubDRCIndex" },
        { "GetRioTopology", "cec.CmRioMethProv2", "BusNumber" },
        { "GetSPCNLoopStatus", "cec.CmRioMethProv2", "" },
        // the concurrent maintenance calls of the system client (ConcurrentMaintenance) and of IdpIOConcMaint
        { "isCmCapabilitySupported", "cec.CmMethProv2", "" },
        { "isNonConcurrentOperationSupported", "cec.CmMethProv2", "" },
        { "resourceAllocationSupported", "cec.CmMethProv2", "" },
        { "queryPlatformServiceActionSupport", "cec.CmMethProv2", "" },
        { "queryServiceLock", "cec.CmMethProv2", "" },
        { "acquireFSPServiceLock", "cec.CmMethProv2", "locCode,servAction,servActionType,fruType" },
        { "releaseFSPServiceLock", "cec.CmMethProv2", "locCode,releaseReason,servAction,servActionType,fruType" },
        { "acquirePowerDomainServiceLock", "cec.CmMethProv2", "locCode" },
        { "releasePowerDomainServiceLock", "cec.CmMethProv2", "locCode" },
        { "resetServiceLock", "cec.CmMethProv2", "first,second,third" },
        { "displayServiceEffect", "cec.CmMethProv2", "fruType,servAct,first,second,third" },
        { "queryServiceActionReadiness", "cec.CmMethProv2", "servAction" },
        { "queryServiceActionFruDependencies", "cec.CmMethProv2", "locCode,fruType,servAction,servActType" },
        { "setAnchorCardStatus", "cec.CmMethProv2", "locCode,fruType,stat,servAct,actType" },
        { "fruLevelActivate", "cec.CmMethProv2", "locCode,fruType,servAction,servActionType" },
        { "fruLevelActivateV2", "cec.CmMethProv2", "locCode,fruType,actReason" },
        { "fruLevelActivateV3", "cec.CmMethProv2", "locCode,fruType,servAction,servActionType,actReason" },
        { "fruLevelDeactivate", "cec.CmMethProv2", "locCode,fruType,servAction,servActionType" },
        { "fruLevelDeactivateV2", "cec.CmMethProv2", "locCode,fruType,servAction,servActionType" },
        { "startService", "cec.CmMethProv2", "locationCode,fruType,serviceActType" },
        { "stopService", "cec.CmMethProv2", "fruType" },
        { "systemLevelActivate", "cec.CmMethProv2", "locCode,fruType" },
        { "systemLevelDeactivate", "cec.CmMethProv2", "locCode,fruType" },
        { "configNetworkInterface", "cec.CmMethProv2", "fspTarget,networkCfgBean" },
        { "restoreNodeResource", "cec.CmMethProv2", "fruType,rType" },
        { "varyOnResources", "cec.CmMethProv2", "fruType,busIds" },
        { "activateFsp", "cec.CmMethProv2", "locationCode" },
        { "deactivateFsp", "cec.CmMethProv2", "locationCode" },
        { "cleanupFsp", "cec.CmMethProv2", "locationCode" },
        { "assignHCAResources", "cec.CmMethProv2", "newHca,oldHca" },
        { "assignMemResources", "cec.CmMethProv2", "lparName,memAmt" },
        { "assignProcessorResources", "cec.CmMethProv2", "lparName,proc,procUnits,interactive,uncappedWeight" },
        { "assignIOResources", "cec.CmMethProv2", "lparName,busId" },
        { "systemLevelDeactivateV2", "cec.CmMethProv2", "locCode,fruType,options" },
        { "setServiceLock", "cec.CmMethProv2", "first,second" },
        { "getNodeControllerConfig", "cec.CmMethProv2", "servAct" },
        { "StartConcMaintSession", "cec.CmMethProv2", "DomainLocCode,IOType" },
        { "clearStaleIOSlot", "cec.CmMethProv2", "locCode,fruType" },
        { "clearStaleIOBus", "cec.CmMethProv2", "busID" },
        { "GetPowerDomainPowerState", "cec.CmMethProv2", "DomainLocCode" },
        { "ResetServiceLock", "cec.CmMethProv2", "DomainLocCode" },
        { "SetServiceLock", "cec.CmMethProv2", "DomainLocCode" },
        { "FruLevelActivate", "cec.CmMethProv2", "DomainLocCode" },
        { "FruLevelDeactivate", "cec.CmMethProv2", "DomainLocCode" },
        { "DisplayServiceEffect", "cec.CmMethProv2", "LocationCode,IoType" },
        { "DisplayHOTFRUServiceEffect", "cec.CmMethProv2", "LocationCode,FruType" },
        { "IsSRIOVManaged", "cec.CmMethProv2", "LocationCode,IoType" },
        { "SystemLevelActivate", "cec.CmMethProv2", "DomainLocCode,IOType" },
        { "SystemLevelDeactivate", "cec.CmMethProv2", "DomainLocCode,IOType" },
        { "SystemLevelDeactivateV2", "cec.CmMethProv2", "DomainLocCode,IOType,options" },
        { "DeactivateHotFRU", "cec.CmMethProv2", "LocationCode,FruType" },
        { "DeactivateHotFRUV2", "cec.CmMethProv2", "LocationCode,FruType,options" },
        // the PCIe links of the system client
        { "getPCIELinkTopology", "cec.CmPcieMethProv2", "slotNo", "GetPCIELinkTopology" },
        { "clearPCIELink", "cec.CmPcieMethProv2", "slotNo", "ClearPCIELink" },
        { "problePCIELink", "cec.CmPcieMethProv2", "slotNo", "ProblePCIELink" },
        { "savePCIELinkTopology", "cec.CmPcieMethProv2", "", "SavePCIELinkTopology" },
        { "GetPowerFaultStatusRequest", "cec.CmRioMethProv2", "DomainLocCode" },
        { "GetVirtualVasiDataBeans", "vio.VasiMethProv2", "SlotFilter" },
        { "getVirtualVasiDataBean", "vio.VasiMethProv2", "SlotFilter,lparList,m_isLparIDs" },
        { "GetVirtualSCSIDataBeans", "PIVIOConnStatus2#getVirtualSCSIDataBeans", "slotFilter,mask" },
        { "getVirtualSCSIDataBean", "PIVIOConnStatus2#getVirtualSCSIDataBean", "slotFilter,mask,lparList,m_isLparIDs" },
        { "GetVirtualSerialDataBeans", "PIVIOConnStatus2#getVirtualSerialDataBeans", "slotFilter" },
        { "getVirtualSerialDataBean", "PIVIOConnStatus2#getVirtualSerialDataBean", "slotFilter,lparList,m_isLparIDs" },
        { "getVFCDataBeans", "PIVIOConnStatus2#getVFCDataBeans", "slotFilter,lparNames,isID" },
        { "getVFCDataBeansV2", "PIVIOConnStatus2#getVFCDataBeansV2", "encodedBean" },
        { "getVirtualSCSIInfo", "PIVIOConnStatus2#getVirtualSCSIInfo", "" },
        { "GetSystemSCSIServerInfo", "PIVIOConnStatus2#getSystemSCSIServerInfo", "" },
        { "GetVIOLpars", "PIVIOConnStatus2#getVIOLpars", "" },
        { "GetVirtualEthernetDataBeans", "PIVIOConnStatus2#getVirtualEthernetDataBeans", "" },
        { "getVirtualEthernetDataBean", "PIVIOConnStatus2#getVirtualEthernetDataBean", "lparList,m_isLparIDs" },
        { "getVirtualEthernetInfo", "PIVIOConnStatus2#getVirtualEthernetInfo", "" },
        { "getVirtualReservedDataBean", "PIVIOConnStatus2#getVirtualReservedDataBean", "slotFilter,lparList,m_isLparIDs" },
        { "GetSystemVirtualEthernetInfo", "PIVIOConnStatus2#getSystemVirtualEthernetInfo", "" },
        { "runVIOSCommand", "vios.PIVIOSMethProvider2", "viosCommandRequest" },
        { "runVSSCommand", "vios.PIVSSMethProvider2", "viosCommandRequest" },
        { "getViosServers", "vios.PIVIOSMethProvider2", "" },
        { "getViosCapabilitesMap", "vios.PIVIOSMethProvider2", "viosId" },
        { "getVIOSVersion", "vios.PIVIOSMethProvider2", "vios_id" },
        { "hasRMCConnection", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getVSCSIMappings", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getVSCSIDeviceMapping", "vios.PIVIOSMethProvider2", "vios_id,map,dev_loc_code" },
        { "getPhysLocCodeByVtd", "vios.PIVIOSMethProvider2", "vios_id,dev" },
        { "getSVSAVTDs", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getSVSAChildren", "vios.PIVIOSMethProvider2", "vios_id,svsa_name" },
        { "makeVirtDev", "vios.PIVIOSMethProvider2", "vios_id,vdev,vadapter" },
        { "reassignPhysicalDisk", "vios.PIVIOSMethProvider2", "vios_id,pv_name,dest_svsa,force,vtdName" },
        { "getPhysicalVolumes", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getFreePhysicalVolumes", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getPhysicalVolumeMappings", "vios.PIVIOSMethProvider2", "vios_id,scsiMaps,diskMaps" },
        { "getDevNameFromPhysLoc", "vios.PIVIOSMethProvider2", "vios_id,phys_loc" },
        { "getFcAdapterData", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getFcMappingData", "vios.PIVIOSMethProvider2", "vios_id" },
        { "reassignFcPort", "vios.PIVIOSMethProvider2", "vios_id,vfchost_physid,fc_physid" },
        { "nPortLogin", "vios.PIVIOSMethProvider2", "partitionNameLabel,profileName,operation,debugLevel,waitVal" },
        { "getNPortLogin", "vios.PIVIOSMethProvider2", "partitionNameLabel,profileName,isID,debugLevel,waitVal" },
        { "isAutoCapable", "vios.PIVIOSMethProvider2", "viosId" },
        { "getHEAAdapterInfo", "vios.PIVIOSMethProvider2", "" },
        { "getPhysicalEthernetDevices", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getVirtualEthernetDevices", "vios.PIVIOSMethProvider2", "vios_id" },
        { "createSharedEtherentAdapter", "vios.PIVIOSMethProvider2",
            "vios_id,vlanID,physicalAdapter,virtualAdapter,hasTCPIPConfigured,controlChannel,pingAddress" },
        { "setSharedEthernetFailoverMode", "vios.PIVIOSMethProvider2", "vios_id,seaDevice,controlChannel,pingAddress" },
        { "getEthernetDeviceName", "vios.PIVIOSMethProvider2", "vios_id,physicalLocation" },
        { "hasTCPIPConfigured", "vios.PIVIOSMethProvider2", "viosId,deviceName" },
        { "getLPARData", "vios.PIVIOSMethProvider2", "id" },
        { "getAssignablePartitions", "vios.PIVIOSMethProvider2", "mapps" },
        { "getDeviceInfo", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getDiskMappings", "vios.PIVIOSMethProvider2", "vios_id" },
        { "createVirtMediaRepo", "vios.PIVIOSMethProvider2", "vios_id,backSp,size" },
        { "deleteVirtMediaRepo", "vios.PIVIOSMethProvider2", "vios_id" },
        { "resizeVirtMediaRepo", "vios.PIVIOSMethProvider2", "vios_id,size" },
        { "getVirtMediaRepoBackingInfo", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getVirtMediaRepoContents", "vios.PIVIOSMethProvider2", "vios_id" },
        { "addMediaToVirtRepo", "vios.PIVIOSMethProvider2", "vios_id,name,var,vopt_type" },
        { "removeMediaFromVirtRepo", "vios.PIVIOSMethProvider2", "vios_id,name" },
        { "changeVirtualMediaAccessMode", "vios.PIVIOSMethProvider2", "vios_id,media_name,ro" },
        { "loadVirtMedia", "vios.PIVIOSMethProvider2", "vios_id,name,virtDev" },
        { "unloadVirtMedia", "vios.PIVIOSMethProvider2", "vios_id,virtDev" },
        { "listVirtOpticalDevs", "vios.PIVIOSMethProvider2", "vios_id" },
        { "makePhysOptDev", "vios.PIVIOSMethProvider2", "vios_id,vdev,vadapter" },
        { "removeOpticalTargetDev", "vios.PIVIOSMethProvider2", "vios_id,voptdevice" },
        { "getPhysicalOpticalDevices", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getOpticalDeviceMappings", "vios.PIVIOSMethProvider2", "vios_id,physical" },
        { "getPhysicalOpticalDeviceMappings", "vios.PIVIOSMethProvider2", "vios_id" },
        { "getLPARVirtMediaMappings", "vios.PIVIOSMethProvider2", "vios_id,svsa_map,virtmedia" },
        { "getSVSAVirtMediaAssignments", "vios.PIVIOSMethProvider2", "vios_id,media_name" },
        { "reassignVirtMedia", "vios.PIVIOSMethProvider2",
            "vios_id,media_name,ro,svsaAdditions,vtdLoads,vtdUnloads,svsas" },
        { "getVSSCapableServers", "vios.PIVSSMethProvider2", "" },
        { "isVSSCapable", "vios.PIVSSMethProvider2", "vios_id" },
        { "getClustersMap", "vios.PIVSSMethProvider2", "viosId" },
        { "getClusters", "vios.PIVSSMethProvider2", "vios_id" },
        { "getActiveClusters", "vios.PIVSSMethProvider2", "" },
        { "getClusterStoragePools", "vios.PIVSSMethProvider2", "vios_id,clusterName" },
        { "getClusterVirtualDisks", "vios.PIVSSMethProvider2", "clusterName" },
        { "getClusterVSCSIMappings", "vios.PIVSSMethProvider2", "clusterName" },
        { "makeClusterVirtualDisk", "vios.PIVSSMethProvider2",
            "vios_id,clusterName,vd_name,vd_size,sp_name,diskType,viosIDDestSvsaMap,vtdName" },
        { "reassignClusterVirtualDisk", "vios.PIVSSMethProvider2",
            "viosID,clusterName,vdName,spName,viosIDDestSvsaMap,vtdName" },
        { "removeClusterVirtualDisk", "vios.PIVSSMethProvider2", "vios_id,vd_name,sp_name,cluster_name" },
        { "getLegacyStoragePools", "vios.PIVSSMethProvider2", "vios_id" },
        { "getStoragePools", "vios.PIVSSMethProvider2", "vios_id" },
        { "getStoragePoolBackingDevices", "vios.PIVSSMethProvider2", "vios_id,sp_name,cluster_name" },
        { "getLegacyVirtualDisks", "vios.PIVSSMethProvider2", "vios_id" },
        { "getVirtualDisks", "vios.PIVSSMethProvider2", "vios_id,scsiMappingData" },
        { "getVirtualDiskDetails", "vios.PIVSSMethProvider2", "vios_id,vd_name" },
        { "getStoragePoolDetails", "vios.PIVSSMethProvider2", "vios_id,sp_name" },
        { "getStoragePoolType", "vios.PIVSSMethProvider2", "vios_id,sp_name" },
        { "getStoragePoolPhysicalBacks", "vios.PIVSSMethProvider2", "vios_id,sp_name" },
        { "getDefaultStoragePool", "vios.PIVSSMethProvider2", "vios_id" },
        { "setDefaultStoragePool", "vios.PIVSSMethProvider2", "vios_id,sp_name" },
        { "makeStorgePool", "vios.PIVSSMethProvider2", "vios_id,name,size,parent_name" },
        { "extendFBStoragePool", "vios.PIVSSMethProvider2", "vios_id,name,size" },
        { "reduceFBStoragePool", "vios.PIVSSMethProvider2", "vios_id,name,force" },
        { "extendPVStoragePool", "vios.PIVSSMethProvider2", "vios_id,name,pvs,force" },
        { "reducePVStoragePool", "vios.PIVSSMethProvider2", "vios_id,name,pvs,force" },
        { "makeVirtualDisk", "vios.PIVSSMethProvider2", "vios_id,vd_name,vd_size,sp_name,vadapter,vtdName" },
        { "removeVirtualDisk", "vios.PIVSSMethProvider2", "vios_id,vd_name,sp_name" },
        { "extendVirtualDisk", "vios.PIVSSMethProvider2", "vios_id,vd_name,sp_name,size" },
        { "reassignVirtualDisk", "vios.PIVSSMethProvider2", "vios_id,vd_name,sp_name,dest_svsa,vtdName" },
        { "getVolumeGroups", "vios.PIVSSMethProvider2", "vios_id,device" },
        { "getPhysicalVolumeLVs", "vios.PIVSSMethProvider2", "vios_id,pv_name" },
        { "makeVolumeGroup", "vios.PIVSSMethProvider2", "vios_id,name,disks,force" },
        { "addDiskToVolumeGroup", "vios.PIVSSMethProvider2", "vios_id,name,disk,force" },
        { "removeDiskFromVolumeGroup", "vios.PIVSSMethProvider2", "vios_id,name,disk,force" },
        { "removeVolumeGroup", "vios.PIVSSMethProvider2", "vios_id,name" },
        { "getActiveViosServers", "vios.PIVSSMethProvider2", "" },
        { "getTroubledVIOSServers", "vios.PIVSSMethProvider2", "" },
        { "getDumpMasterHMC", "PIDumpMasterHMCMethProv2", "" },
        { "setDumpMasterHMC", "PIDumpMasterHMCMethProv2", "forceFlag" },
        { "QuerySupplementalLock", "PISupplementLockMethProv2", "LockType" },
        { "SetSupplementalLock", "PISupplementLockMethProv2", "LockType,ForceFlag" },
        { "ReleaseSupplementalLock", "PISupplementLockMethProv2", "LockType,ForceFlag,LockRequestId" },
        { "BpaDisplayServiceEffect", "PIFrameMethProv", "DomainLocCode" },
        { "BpaDisplayServiceEffectV2", "PIFrameMethProv", "DomainLocCode" },
        { "BpaFruLevelActivate", "PIFrameMethProv", "DomainLocCode" },
        { "BpaFruLevelActivateV0", "PIFrameMethProv", "DomainLocCode" },
        { "BpaFruLevelDeactivate", "PIFrameMethProv", "DomainLocCode" },
        { "BpaFruLevelDeactivateBySide", "PIFrameMethProv", "DomainLocCode,side" },
        { "GetAllLocCodeInfo", "PIFrameMethProv", "" },
        { "GetConnectionStatus", "PIFrameMethProv", "" },
        { "IBMHSC_ComputerSystem.GetConnectionStatus", "PIMasterMethProv", "" },
        { "GetIdentifyIndicatorStates", "PIFrameMethProv", "LocCodeList" },
        { "GetLocationCodeInfo", "PIFrameMethProv", "LocationCodeList" },
        { "controlFDTool", "PIFrameUtils2#getFDTControlCmd", "action,eclNum" },
        { "controlMWUInFDTool", "PIFrameUtils2#getMWUControlCmd", "action,mwuLoc,flowRate" },
        { "SetIdentifyIndicatorStates", "PIFrameMethProv", "LocCodeList,IndicatorStateList,RequestTypeList" },
        { "getCecEnvironmentalInfo", "PIFrameMethProv", "" },
        { "getEnvironmentalInfo", "PIFrameMethProv", "BpaSide" },
        // the frame client's calls
        { "bpaLockAction", "PIFrameMethProv", "action" },
        { "addDrawer", "PIFrameMethProv", "bpaUnit" },
        { "removeDrawer", "PIFrameMethProv", "bpaUnit" },
        { "powerOnCage", "PIFrameMethProv", "cageRefs,targetCecs" },
        { "checkFrameHealth", "PIFrameMethProv", "bpaTarget" },
        { "isEclipzFrame", "PIFrameMethProv", "" },
        { "sendBPAOfflineMessage", "PIFrameMethProv", "bpaTarget", "SendBPAOfflineMessage" },
        { "collectPSNData", "PIFrameMethProv", "", "CollectPSNData" },
        { "validatePSNData", "PIFrameMethProv", "mode", "ValidatePSNData" },
        { "suspendAutoValidation", "PIFrameMethProv", "", "SuspendAutoValidation" },
        { "isSetServicePowerSaveModeSupported", "PIFrameMethProv", "", "IsServicePowerSaveModeSupported" },
        { "setServicePowerSaveMode", "PIFrameMethProv", "domainLocCode", "SetServicePowerSaveMode" },
        // a frame's state
        { "IBMHSC_Frame.getFrameState", "PIFrameMethProv", "" },
        { "IBMHSC_Frame.GetEnclosureLocationCodeInfo", "PIFrameMethProv", "Enclosure" },
        { "FastPowerOff", "PIMasterMethProv", "requiresDumpLock" },
        { "IBMHSC_ComputerSystem.PowerOff", "PIMasterMethProv", "requiresDumpLock" },
        { "ProfileDataOps", "PIMasterMethProv", "OpType,FileNames" },
        { "IBMHSC_ComputerSystem.PowerOn", "PIMasterMethProv", "" },
        // the system client's calls by its own names, which the provider takes in any case
        { "getProcessorFeatureCode", "PIMasterMethProv", "" },
        { "queryRequiredMinMemoryForMax", "PIMasterMethProv", "type,max,isMemModeShared,hptRatio" },
        // the system client's calls that the master provider answers
        { "ReIPL", "PIMasterMethProv", "" },
        { "clearLPARConfiguration", "PIMasterMethProv", "" },
        { "dumpLPARConfigImage", "PIMasterMethProv", "", "DumpLPARConfiguration" },
        { "getSystemCredential", "PIMasterMethProv", "" },
        { "saveSystemCredential", "PIMasterMethProv", "userID,password" },
        { "queryOptimalInteractiveRange", "PIMasterMethProv", "procUnits", "QueryOptimalInteractivePerformanceRange" },
        { "passThruIPMICmd", "cec.PassThruIPMIMethProv2", "command", "SendPassThruIPMICmd" },
        { "setLparAvailPriorities", "lpar.LPARAvailPriorityMethProv", "lparDataBeans", "SetLparAvailPriorities" },
        // the system client's state and power
        { "getCecPowerState", "PIMasterMethProv", "" },
        { "PowerOnWithOptions", "PIMasterMethProv", "Action,SysProfName,StopOnError,ValidateSysProfile" },
        { "PowerOffInRecovery", "PIMasterMethProv", "requiresDumpLock" },
        { "FastActivate", "PIMasterMethProv", "lparVec,isId" },
        { "FastActivateCheck", "PIMasterMethProv", "lparVec,isId" },
        { "getCurrentSRCInfo", "PIMasterMethProv", "locCode" },
        { "getMultipleSRCInfo", "PIMasterMethProv", "seqNum,count,num,locCode" },
        { "GetCecConfigId", "PIMasterMethProv", "" },
        { "GetCecConfigIdCR", "PIMasterMethProv", "" },
        { "SetCecConfigId", "PIMasterMethProv", "CecConfigId" },
        { "SetCecConfigIdWithoutReset", "PIMasterMethProv", "CecConfigId" },
        { "GetIoDrawerConfigIdAndMtms", "PIMasterMethProv", "" },
        { "SetIoDrawerMtms", "PIMasterMethProv", "IoDrawerType,IoDrawerModel,IoDrawerSerialNumber,LocationCode" },
        { "SetIoDrawerConfigId", "PIMasterMethProv", "ConfigId,LocationCode" },
        { "clearIoTable", "PIMasterMethProv", "" },
        { "clearInactive", "PIMasterMethProv", "" },
        { "removePlanar", "PIMasterMethProv", "CageNames" },
        { "GetEnclosureList", "PIMasterMethProv", "" },
        { "GetEnclosureLocationCodeInfo", "PIMasterMethProv", "Enclosure" },
        { "getAllHardwareInfo", "PIMasterMethProv", "" },
        { "LampTest", "PIMasterMethProv", "" },
        { "getProcessorVPDInformation", "PIMasterMethProv", "" },
        { "startMirroredMemDefrag", "PIMasterMethProv", "targetMemQuantity,timeout" },
        { "stopMirroredMemDefrag", "PIMasterMethProv", "defragID" },
        { "queryMemDefragProgress", "PIMasterMethProv", "" },
        { "startDynamicPlatformOptimizer", "PIMasterMethProv", "incLpars,exLpars,force" },
        { "queryAffinityScore", "PIMasterMethProv", "scoreType,optimizeLpars,protectLpars" },
        { "AdministrativeFailover", "PIMasterMethProv", "" },
        { "CodeUpdateFailover", "PIMasterMethProv", "" },
        { "SetRedundantFspPolicy", "PIMasterMethProv", "enable,restriction" },
        { "updateService", "PIMasterMethProv", "oldLocationCode,newLocationCode" },
        { "endService", "PIMasterMethProv", "locCode" },
        { "updateServiceActionStatus", "PIMasterMethProv", "fruType,servAction,servActionType,locCode,servActionStatus" },
        { "relocateBackupPSILink", "PIMasterMethProv", "fruType,servAction,servActionType,locCode" },
        { "activateHotFRU", "PIMasterMethProv", "fruType,busIds" },
        { "getTempLPARDataBeans", "PIMasterMethProv", "" },
        { "getTempPartitionNumber", "PIMasterMethProv", "" },
        { "clearTempPartitions", "PIMasterMethProv", "" },
        { "getIODataBean", "PIMasterMethProv", "" },
        { "IORCollectionForAllUnassignedIO", "PIMasterMethProv", "" },
        { "getLparsInClusters", "PIMasterMethProv", "cluster" },
        { "refreshESLparInfo", "PIMasterMethProv", "sourceCECLabel,partitionNameLabel,propBean" },
        { "isGetNodesWithCmEligibleDCAsSupported", "PIMasterMethProv", "" },
        { "getNodesWithCmEligibleDCAs", "PIMasterMethProv", "" },
        { "getServicePartitions", "PIMasterMethProv", "lpars" },
        { "setVirtualEthernetMACAddressPrefix", "PIMasterMethProv", "prefix" },
        { "setRmcKey", "PIMasterMethProv", "key,keyLength" },
        { "setInactiveProfMigPolicy", "PIMasterMethProv", "inactiveProfPolicy" },
        { "getDependentSMPPartitions", "PIMasterMethProv", "pspid" },
        { "getVirtualOptiDataBean", "PIMasterMethProv", "poolFilter,lparNames" },
        { "getHSLOptiDataBean", "PIMasterMethProv", "poolFilter,lparNames" },
        { "getVirtualTCCDataBean", "PIMasterMethProv", "slotFilter,lpars,isLparIDs" },
        { "GetHCADeviceInfo", "PIMasterMethProv", "" },
        { "GetSNIDeviceInfo", "PIMasterMethProv", "" },
        { "GetLparSNIDeviceInfo", "PIMasterMethProv", "lparList,isIds" },
        { "queryRSDeviceDesc", "PIMasterMethProv", "partitionNameLabel,operation" },
        { "getRequiredRSDeviceSize", "PIMasterMethProv", "sourceCECLabel,partitionId,maxMem,maxProcs,maxVioSlots,hptRatio,lparType" },
        { "setRRStatus", "PIMasterMethProv", "managedSystem,partitionName,rrstatus" },
        { "validateRemoteRestart", "PIMasterMethProv", "destCECLabel,partitionNameLabel,propBean" },
        { "doRemoteRestart", "PIMasterMethProv", "destCECLabel,partitionNameLabel,propBean" },
        { "abortRemoteRestart", "PIMasterMethProv", "destCECLabel,partitionNameLabel,propBean" },
        { "recoverLparRemoteRestart", "PIMasterMethProv", "destCECLabel,partitionNameLabel,recoverMode,forceFlag,debugLevel,waitVal" },
        { "cleanRemoteRestartedLparAtSource", "PIMasterMethProv", "sourceCECLabel,partitionNameLabel,propBean" },
        { "MMSetReservedSlot", "PIMasterMethProv", "DRCIndex,RsrvdSlotAttr" },
        { "GetRecoverableIOSlots", "PIMasterMethProv", "lparNames" },
        { "getLdapAuthenticationStatus", "PIMasterMethProv", "" },
        { "GetHEAPhysicalDeviceInfo", "PIMasterMethProv", "heaAdapterId" },
        { "GetHEAPortGroupInfo", "PIMasterMethProv", "heaAdapterId,portGroupId" },
        { "GetHEAPhysicalPortInfo", "PIMasterMethProv", "heaAdapterId,portGroupId" },
        { "GetPhysicalPortCounters", "PIMasterMethProv", "heaAdapterId,portGroupId" },
        { "SetPhysicalPortConfiguration", "PIMasterMethProv", "phyPortEncodedBean" },
        { "SetPendingMCSValue", "PIMasterMethProv", "portGroupEncodedBean" },
        { "GetHEALogicalPortInfo", "PIMasterMethProv", "heaAdapterId,portGroupId,lParID,lParName" },
        { "GetHEARecoverableLogicalPorts", "PIMasterMethProv", "heaAdapterId,portGroupId,lParID,lParName" },
        { "GetLHEAInfo", "PIMasterMethProv", "heaAdapterId,lParId,lParName" },
        { "GetRecoverableLHEA", "PIMasterMethProv", "heaAdapterId,lParID,lParName" },
        { "getSRIOVAdapters2", "PIMasterMethProv", "adapterIds" },
        { "getSRIOVPhysicalPorts", "PIMasterMethProv", "adapterIds,type,portNom" },
        { "addSRIOVAdapter2", "PIMasterMethProv", "adapter" },
        { "setSRIOVAdapter2", "PIMasterMethProv", "adapter" },
        { "relocateSRIOVAdapter", "PIMasterMethProv", "srcDrc,targetDrc" },
        { "clearSRIOVPhysPortStats", "PIMasterMethProv", "portProperties" },
        { "clearSRIOVLogPortStats", "PIMasterMethProv", "portProperties" },
        { "setSRIOVPhysicalPort", "PIMasterMethProv", "physPort" },
        { "setSRIOVTuningBuffer", "PIMasterMethProv", "bean" },
        { "getSRIOVConfiguredLogicalPorts", "PIMasterMethProv", "adapterIds,type,portTypes,portNums,portNames,lparNames" },
        { "getSRIOVUnconfiguredLogicalPorts2", "PIMasterMethProv", "adapterIds,logPortIds" },
        { "getRecoverableSRIOVLogicalPorts2", "PIMasterMethProv", "adapterIds,portIds,idFlags,lparNames" },
        { "recoverSRIOVResources2", "PIMasterMethProv", "logPorts" },
        { "getSRIOVPhysicalPortStatistics", "PIMasterMethProv", "adapterIds,physPortIds,portType" },
        { "getSRIOVLogicalPortStatistics", "PIMasterMethProv", "adapterIds,logPortNums,type" },
        { "GetDumpInfo", "PIDumpMethProv", "dumpFileName" },
        { "GetDumpParameters", "PIDumpMethProv", "" },
        { "InitializeDump", "PIDumpMethProv", "side" },
        { "InitializeSPDump", "PIDumpMethProv", "side" },
        { "InitiateNodeControllerDump", "PIDumpMethProv", "nodeControllerLocCode" },
        { "QueryDump", "PIDumpMethProv", "side" },
        { "QueryDumpNew", "PIDumpMethProv", "side" },
        { "QueryDumpOwnership", "PIDumpMethProv", "dumpType,side" },
        { "QueryPendingDumpOwnership", "PIDumpMethProv", "" },
        { "ReadDump", "PIDumpMethProv", "dumpType,side,fileId,subId" },
        { "SetDumpParameters", "PIDumpMethProv",
            "changeMask,dumpCollectionPolicy,hardwareContentPolicy,phypContentPolicy" },
        // a partition's I/O pools, its power and its IBM i functions
        { "GetIoPoolDataBeans", "PIPhysicalIOMethProv2", "ioPools,lparIds,lparNames" },
        { "SendIOServerCMD", "PIPartitionMethProv2", "IOServerCmd" },
        { "deletePartition", "PIPartitionMethProv2", "lparName" },
        { "IBMHSC_Partition.PowerOff", "PIPartitionMethProv2", "forceFlag,mpio,vlanbridge,debugLevel,waitVal" },
        { "EmergencyPowerOff", "PIPartitionMethProv2", "forceFlag,mpio,vlanbridge,debugLevel,waitVal" },
        { "ImmediateReIPL", "PIPartitionMethProv2", "" },
        { "DiskUnitIOPOp", "PIPartitionMethProv2", "operation" },
        { "DumpToLoadSrc", "PIPartitionMethProv2", "DumpOption" },
        { "RemoteDSTEnablement", "PIPartitionMethProv2", "enable" },
        { "ForceDSTOnConsole", "PIPartitionMethProv2", "" },
        { "MSDIPL", "PIPartitionMethProv2", "" },
        // a partition's operating system shutdown, its DLPAR capability and its power management mode
        { "OSShutdown", "PIPartitionMethProv2", "forceOption,rebootOption" },
        { "setDlparCapability", "PIPartitionMethProv2", "hmcCap,cmdVal,cmdString,clientIp,os" },
        { "setLparPowerMgmtMode", "PIPartitionMethProv2", "ppmMode" },
        // the partition's reference codes
        { "getCurrentSRC", "PIPartitionMethProv2", "parseOptionData" },
        { "getSrcFromSeqNum", "PIPartitionMethProv2", "seqNum,count,parseOptionData" },
        { "ActivatePartition", "PIPartitionMethProv2", "ProfileName,ProfileId" },
        { "ActivateLparProfileWithOptions", "PIPartitionMethProv2",
            "ProfileName,ProfileId,BootMode,IPLSrc,Keylock,Flags,IpAddr,ServeripAddr,ServerDir,Speed,Duplex,Mtu,NetMask,Gateway" },
        { "ActivateLparProfileWithOptionsWithHpt", "PIPartitionMethProv2",
            "ProfileName,ProfileId,BootMode,IPLSrc,Keylock,Flags,IpAddr,ServeripAddr,ServerDir,Speed,Duplex,Mtu,NetMask,Gateway,HptRatio" },
        { "migratePartition", "PILparMigrationMethProv2", "migPropBeanStringFromClient,migDebugDetailLevel,migWaitVal" },
        { "getSysMigrDataBean", "PILparMigrationMethProv2", "" },
        { "getMigrLparDataBeans", "PILparMigrationMethProv2", "lparName,isID" },
        { "hibernationValidate", "PILparMigrationMethProv2", "intName,partitionID,primaryPageName,primaryPageId,detail,wait,preserveStorage" },
        // the single partition migration queries
        { "getSingleLparMigrationSPPInfo", "PILparMigrationMethProv2", "targetCecName,remoteHmcIpAddr,remoteHmcUserName" },
        { "setMspConcurrMigConfig", "PILparMigrationMethProv2", "currNumConcurrMigSupported,concurrMigPerfSetting,detailLevel" },
        // the migration of several partitions at once
        { "validateMultiLpars", "PILparMigrationMethProv2", "targetSys,redundantPageVios,sourceMSPs,destMSPs,selLparConfig,ipAddress,userName,"
            + "vlanBridgeOverride,mpioOverride,vsiOverride,detailLevel,waitVal,preserveStorageOverride" },
        { "migrateMultiLpars", "PILparMigrationMethProv2", "targetSys,redundantPageVios,sourceMSPs,destMSPs,selLparConfig,ipAddress,userName,"
            + "vlanBridgeOverride,mpioOverride,vsiOverride,detailLevel,waitVal,preserveStorageOverride" },
        // the other single partition migration queries
        { "getSingleLparMigrationPartitionInfo", "PILparMigrationMethProv2", "" },
        { "getSingleLparMigrationMspInfo", "PILparMigrationMethProv2", "debugDetailLevel,targetCecName,remoteHmcIpAddr,remoteHmcUserName" },
        { "getSingleLparMigrationSMPInfo", "PILparMigrationMethProv2", "targetCecName,remoteHmcIpAddr,remoteHmcUserName,useRedundancy" },
        { "getSingleLparMigrationViosInfo", "PILparMigrationMethProv2", "debugDetailLevel,targetCecName,remoteHmcIpAddr,remoteHmcUserName" },
        // hibernation and resumption of a partition
        { "hibernatePartition", "PILparMigrationMethProv2", "intName,partitionID,primaryPageName,primaryPageId,detail,wait,preserveStorage" },
        { "validateResumption", "PILparMigrationMethProv2", "intName,partitionID,suppy,vlanBridge,detail,wait" },
        { "resumePartition", "PILparMigrationMethProv2", "intName,partitionID,suppy,vlanBridge,detail,wait" },
        { "abortHibernation", "PILparMigrationMethProv2", "type,intName,operation,detail,wait" },
        { "recoverHibernationResumption", "PILparMigrationMethProv2", "intName,partitionID,op,tgtPartIsDead,detail,wait" },
        { "abortLparMigration", "PILparMigrationMethProv2", "remoteHmcIpAddr,remoteHmcUserName" },
        { "cleanupLparMigration", "PILparMigrationMethProv2", "forceFlag,remoteHmcIpAddr,remoteHmcUserName" },
        { "queryRemote", "PILparMigrationMethProv2", "lparName,index" },
        { "remoteValidateOnly", "PILparMigrationMethProv2", "lparName,index" },
        { "remoteValidateAndMigrate", "PILparMigrationMethProv2", "lparName,index" },
        { "recoverRemote", "PILparMigrationMethProv2", "lparName,index" },
        { "abortRemote", "PILparMigrationMethProv2", "lparName" },
        { "GetPlatformIplParameters", "PIPlatformIplParmsMethProv2", "side" },
        { "SetPlatformIplParameters", "PIPlatformIplParmsMethProv2", "bean" },
        { "GetOriginalPlatformIplSide", "PIPlatformIplParmsMethProv2", "fspTarget" },
        { "GetFrameData", "PIFrameData2#getFrameData", "mask,includeUnmanagedCec" },
        { "GetFrameDataList", "PIFrameData2#getFrameDataList", "mask,frameNames,includeUnmanagedCec" },
        { "SetFrameData", "PIFrameData2#setFrameData", "bean" },
        { "GetRedundantFspInfo", "cec.RedundantFsp#getRedundantFspInfoBean>redundantFspInfoBean", "" },
        { "QueryFSPInfo", "PIListFRUProv", "" },
        { "getCapabilities", "PIListFRUProv#getCapabilities", "" },
        { "querySystemProperties", "PIListFRUProv#querySystemProperties", "" },
        { "getSlaveFSPExists", "PIListFRUProv#getSlaveFSPExists", "" },
        // the system family of a system or frame (sysFamilyComp: the family, then the comparison)
        { "isSquadransSys", "PIListFRUProv#isSquadransSys", "" },
        { "sysFamilyComp", "PIListFRUProv#sysFamilyComp", "compFamily,compOp" },
        { "sysFamilyCompNoException", "PIListFRUProv#sysFamilyCompNoException", "compFamily,compOp" },
        { "isEClipzSystem", "PIListFRUProv#isEClipzSystem", "" },
        { "isBladeSystem", "PIListFRUProv#isBladeSystem", "" },
        { "DisconnectHMC", "PIFSPLockFunctions2#disconnectHMC", "TargetHMCId" },
        { "GetHmcInformation", "PIFSPLockFunctions2#getFSPHMCInfo", "" },
        { "GetHmcsWithLock", "PIFSPLockFunctions2#getHmcsWithLock", "" },
        { "GetPHYPHmcInfo", "PIFSPLockFunctions2#getAllPHYPHmcInfo", "" },
        { "SetPowerSavingMode", "cec.PowerManagement#setPowerSaving*", "systemList,mode" },
        { "GetCecListData", "cec.CecListData#getCecListData>propBeans", "mask,cecList" },
        { "GetPlatformSALed", "cec.SystemAttentionLed#getPlatformSALed>LedState", "LedId" },
        { "SetPlatformSALed", "cec.SystemAttentionLed#setPlatformSALed", "LedId,LedState" },
        { "getVirtualPartitionSALEDInfo", "cec.SystemAttentionLed#getVirtualPartitionSALEDInfo>bean", "lpars,idFlag" },
        { "setVirtualPartitionSALEDStates", "cec.SystemAttentionLed#setVirtualPartitionSALEDStates", "lpars,ledstates,isID" },
        { "setPhysicalProcPoolAttributes", "cec.PowerManagement#setPhysicalProcPoolAttributes", "procPoolDataBean" },
        { "GetBpcLocationCodes", "PIFrameMethProv", "" },
        { "PowerOffCage", "PIFrameMethProv", "cageToPower" },
        { "PowerOffUnownedCages", "PIFrameMethProv", "" },
        { "ReadBpaPowerStatus", "PIFrameMethProv", "" },
        { "activateExtendedFunction", "cec.ExtendedFunctionProvider#activateExtendedFunction",
            "ExtendedFunction,forceActivation" },
        { "deactivateExtendedFunction", "cec.ExtendedFunctionProvider#deactivateExtendedFunction", "ExtendedFunction" },
        { "getEFConsolesData", "cec.ExtendedFunctionProvider#getEFConsolesData", "" },
        { "getExtendedFunctions", "cec.ExtendedFunctionProvider#getExtendedFunctions", "" },
        { "isExtendedFunctionActive", "cec.ExtendedFunctionProvider#isExtendedFunctionActive", "ExtendedFunction" },
        { "setIncompWarnForEF", "cec.ExtendedFunctionProvider#setIncompWarnForEF", "ExtendedFunction,incompWarnInd" },
        { "setIncompWarnForEFs", "cec.ExtendedFunctionProvider#setIncompWarnForEFs", "EFBeans" },
        // shared and physical processor pools
        { "GetSharedProcPoolData", "PIProcPoolMethProv2", "sharedProcPoolIDs,sharedProcPoolNames,unconfiguredPoolsAlso" },
        { "SetSharedProcPoolData", "PIProcPoolMethProv2", "sharedProcPoolBean" },
        { "getPhysicalProcPoolAttributes", "PIProcPoolMethProv2", "" },
        // capacity on demand and utilization
        { "setCodKey", "cec.CodProvider#setCodKey", "codType,countryCode,activationKey,codKey" },
        { "getActivationIncrements", "cec.CodProvider#getActivationIncrements", "" },
        { "manageOnOffProcessors", "cec.CodProvider#manageOnOffProcessors", "startorend,numdays" },
        { "manageOnOffMemory", "cec.CodProvider#manageOnOffMemory", "memorysize,numdays" },
        { "manageMeteredProcessors", "cec.CodProvider#manageMeteredProcessors", "numprocs" },
        { "manageUtilityProcessors", "cec.CodProvider#manageUtilityProcessors", "setValue" },
        { "disableTrialResources", "cec.CodProvider#disableTrialResources", "resourceType" },
        { "setUtilityProcMinuteUsageLimit", "cec.CodProvider#setUtilityProcMinuteUsageLimit", "numMinutes" },
        // what the system has of capacity on demand
        { "getCodProcInfoDataBean", "cec.CodProvider#getCodProcInfoDataBean", "properties" },
        { "getCodMemInfoDataBean", "cec.CodProvider#getCodMemInfoDataBean", "properties" },
        { "getOnoffCodProcBillingInfoDataBean", "cec.CodProvider#getOnoffCodProcBillingInfoDataBean", "properties" },
        { "getOnoffCodMemBillingInfoDataBean", "cec.CodProvider#getOnoffCodMemBillingInfoDataBean", "properties" },
        { "getCodOrderInfoDataBean", "cec.CodProvider#getCodOrderInfoDataBean", "codtype,resourceType" },
        { "getOnOffCoDBillingCharges", "cec.CodProvider#getOnOffCoDBillingCharges", "resourceType,numResources,ResourceRcrd,numDays" },
        { "getSharedProcPoolUtilizationDataBean", "cec.CodProvider#getSharedProcPoolUtilizationDataBean", "" },
        { "getCodHistoryLog", "cec.CodProvider#getCodHistoryLog", "dataBeans,properties" },
        { "setCoDRecovery", "cec.CodProvider#setCoDRecovery", "action" },
        { "SetCodRecoveryComplete", "cec.CodProvider#SetCodRecoveryComplete", "CodRecoveryCompleteValue" },
        { "UtilizationChange", "cec.UtilizationProvider#UtilizationChange", "seconds,cecName" },
        { "CollectUtilData", "cec.UtilizationProvider#CollectUtilData", "frequency" },
        { "UtilizationRemove", "cec.UtilizationProvider#UtilizationRemove", "cecName" },
        { "UtilizationPurge", "cec.UtilizationProvider#UtilizationPurge", "cecName" },
        { "UtilizationHmcEvent", "cec.UtilizationProvider#UtilizationHmcEvent", "eventType,newHmcTime,oldHmcTime" },
        { "UtilizationQueryConfig", "cec.UtilizationProvider#UtilizationQueryConfig>configBeanString", "cecName" },
        { "UtilizationDataExists", "cec.UtilizationProvider#UtilizationDataExists", "cecMtms" },
        { "UtilizationRead", "cec.UtilizationProvider#UtilizationRead",
            "cecMtms,resrc,evt,readLpar,lparIDs,lparNames,procPoolIDs,procPoolNames,rept,startTime,endTime,number,isEvtNum" },
        { "StartSNMPService", "cec.SnmpProvider#StartSNMPService", "cecName" },
        { "StopSNMPService", "cec.SnmpProvider#StopSNMPService", "cecName" },
        { "GetSNMPAgentStatusBeans", "cec.SnmpProvider#GetSNMPAgentStatusBeans>statusBeans", "cecName" },
        { "SetVlanStatPollingFrequency", "cec.SnmpProvider#SetVlanStatPollingFrequency", "frequency,cecName" },
        { "GetVlanStatPollingFrequency", "cec.SnmpProvider#GetVlanStatPollingFrequency>vlanPollingFreqBeans", "cecName" },
        { "GetVlanTrafficStatisticsBeans", "cec.SnmpProvider#GetVlanTrafficStatisticsBeans>vlanStatBeans", "cecName" },
        // a partition's I/O failover pools
        { "getLparIOPools", "PIPartitionMethProv2", "" },
        { "setLparIOPools", "PIPartitionMethProv2", "poolUdids" },
        { "getTaggedIOs", "PIPartitionMethProv2", "" },
        { "setTaggedIOs", "PIPartitionMethProv2", "taggedIoDB" },
        // the partition's OptiConnect pools
        { "setOptiConnect", "PIPartitionMethProv2", "physicalPortId,selected" },
        { "IORCollection", "PIPartitionMethProv2", "" },
        // the shared memory pool
        { "GetMemPoolData", "PIMemPoolMethProv2", "MemPools,IsIDs,ExtendedDataMask" },
        { "CreateVRMPool", "PIMemPoolMethProv2", "MemPoolDataBean,DeviceDataBean" },
        { "ModifyVRMPoolMemory", "PIMemPoolMethProv2", "MemPoolDataBean" },
        { "DeleteVRMPool", "PIMemPoolMethProv2", "MemPool,IsID" },
        { "DeleteRSPool", "PIMemPoolMethProv2", "MemPool,IsID" },
        { "GetBlockDeviceInfo", "PIMemPoolMethProv2", "Psps,IsIDs,Properties,FilterValues" },
        { "GetCommonBlockDeviceInfo", "PIMemPoolMethProv2", "Psps,IsIDs,Properties,FilterValues" },
        { "GetNonCommonBlockDeviceInfo", "PIMemPoolMethProv2", "Psps,IsIDs,Properties,FilterValues" },
        { "GetPagingDeviceInfo", "PIMemPoolMethProv2", "MemPool,IsID,Properties,FilterValues,IsLparID" },
        { "AddPagingDevicesToPool", "PIMemPoolMethProv2", "DeviceDataBean,MemPool" },
        { "RemovePagingDevicesFromPool", "PIMemPoolMethProv2", "DeviceDataBean,MemPool" },
        { "AddPspToPool", "PIMemPoolMethProv2", "MemPool,IsPoolID,Psp,IsPspID,DeviceDataBean" },
        { "RemovePspFromPool", "PIMemPoolMethProv2", "MemPool,IsPoolID,Psp,IsPspID" },
        { "ModifyPspInPool", "PIMemPoolMethProv2", "MemPool,IsPoolID,OldPsp,IsOldPspID,NewPsp,IsNewPspID,DeviceDataBean" },
        { "CleanupStaleDevices", "PIMemPoolMethProv2", "userDefinedName,poolId" },
        { "GetBlockAndPagingDeviceInfo", "PIMemPoolMethProv2", "" },
        // virtual switches and VLANs
        { "createVSwitch", "cec.VSwitchProv#createVSwitch", "vSwitchName" },
        { "deleteVSwitch", "cec.VSwitchProv#deleteVSwitch", "vSwitchName,options" },
        { "setVSwitchName", "cec.VSwitchProv#setVSwitchName", "vSwitchName,newVSwitchName" },
        { "getVLans", "cec.VSwitchProv#getVLans", "vSwitchName" },
        { "deleteVLan", "cec.VSwitchProv#deleteVLan", "vSwitchName,vLanID,options" },
        { "getVLanViewModel", "cec.VSwitchProv#getVLanViewModel", "vSwitchName,vLanID,options" },
        { "setVSwitchLparAccessList", "cec.VSwitchProv#setVSwitchLparAccessList", "vSwitchBean" },
        // a switch's mode
        { "setVSwitchMode", "cec.VSwitchProv#setVSwitchMode", "vSwitchName,newVSwitchMode" },
        { "synchVSwitchMode", "cec.VSwitchProv#setVSwitchMode", "vSwitchName,newVSwitchMode" },
        { "getVSwitchModeCapability", "cec.VSwitchProv#getVSwitchModeCapability>switchCaps", "vSwitchName,viosLparId" },
        // the console
        { "getHmcMode", "PIConsoleMethProv2", "" },
        { "TempraryDisconnAllConnections", "PIConsoleMethProv2", "" },
        { "rebuildConsole", "PIConsoleMethProv2", "" },
        { "SupportLparMigration", "PIConsoleMethProv2", "" },
        { "SupportBsr", "PIConsoleMethProv2", "" },
        { "SetInactiveProfMigPolicyOnAllCecs", "PIConsoleMethProv2", "inactiveProfPolicy" },
        { "resyncPassword", "PIConsoleMethProv2", "sysName" },
        // the console's systems and dumps
        { "addManagedSystems", "PIConsoleMethProv2", "addBean" },
        { "activatePFW", "PIConsoleMethProv2", "lparInternalName" },
        { "removeDump", "PIConsoleMethProv2", "fileName,forceFlag" },
        { "getMTMSForDumpFile", "PIConsoleMethProv2", "dumpFileName" },
        { "genesisIPL", "PIConsoleMethProv2", "mode,systemList" },
        { "InitializeResourceDump", "cec.DumpProvider#InitializeResourceDump", "resourceKey" },
        { "InitFireHoseDump", "cec.DumpProvider#InitFireHoseDump", "PartitionID" },
    };

    /**
     * Adapter methods that set an object from the data bean they are given, through the instance
     * provider of its class: an earlier one (no name here) as the CIM server of this process hosts
     * it, a ...2 one (setInstanceImpl) by its name; createPartition makes the system's partition
     * of the bean's LparID (createPartition of the provider).
     */
    private static final String[][] sINSTANCE_METHODS = {
        { "setCECDataBean", "", "bean" },
        { "setLPARDataBean", "PIPartitionInstProv2", "dataBean" },
        { "createPartition", "PIPartitionInstProv2", "lparBean" },
        // the partition's profiles, through their instance provider (setProfile)
        { "createProfile", "PILPARProfileInstProv", "profileName" },
        { "CreateProfileFromDataBean", "PILPARProfileInstProv", "profileBean" },
        { "UpdateProfileFromDataBean", "PILPARProfileInstProv", "profileBean" },
        { "DeleteProfile", "PILPARProfileInstProv", "profileName" },
    };

    /**
     * Adapter method (or "repository class.method") to {provider class, input argument names,
     * method, output name, provider's method name}: a row's fourth column is the name that the
     * provider answers where it takes another spelling or name than the caller's; a provider named "class#method" is a helper class of the providers
     * whose method does the work itself, with no provider class in between (see
     * callHelper); "class#method>name" names the output that the method returns, "class#method*"
     * takes the inputs as the method's arguments in their order.
     */
    static final Map sMethodTable = new HashMap();

    static {
        for (int i = 0; i < sMETHODS.length; i++) {
            String args = sMETHODS[i][2];
            String[] provider = sMETHODS[i][1].split("[#>]");
            sMethodTable.put(sMETHODS[i][0], new Object[] { PROVIDER_PACKAGE + provider[0],
                    args.length() == 0 ? new String[0] : args.split(","), provider.length > 1 ? provider[1] : null,
                    provider.length > 2 ? provider[2] : null, sMETHODS[i].length > 3 ? sMETHODS[i][3] : null });
        }
    }

    /** The provider instances made so far, by class name. */
    private final Map mProviders = new HashMap();

    private static CvMethodRouter2 sRouter = new CvMethodRouter2();

    private CvMethodRouter2() {
    }

    public static CvMethodRouter2 getMethodRouter() {
        return sRouter;
    }

    /**
     * Calls the adapter method on the object through its provider.
     *
     * @param objectId the object the method acts on
     * @param methodName the adapter method
     * @param inArgs the named inputs, or null
     * @param outArgs filled with the named outputs, or null
     * @return what the provider returns
     */
    public Object callAdapterMethod(ObjectId objectId, String methodName, Map inArgs, Map outArgs)
            throws PIHscClientException {
        Trace.trace("CVMOMROT", "-> CvMethodRouter2.callAdapterMethod(" + objectId + ", " + methodName + ")");
        RClientObjectId rid = CvObjectAdapter.getInstance().getRClientObjectId(objectId);
        for (int i = 0; i < sINSTANCE_METHODS.length; i++) {
            if (sINSTANCE_METHODS[i][0].equals(methodName)) {
                Object bean = inArgs.get(sINSTANCE_METHODS[i][2]);
                if (sINSTANCE_METHODS[i][1].equals("PILPARProfileInstProv")) {
                    setProfile(rid, methodName, bean);
                } else {
                    setInstance(rid, sINSTANCE_METHODS[i][1], methodName, (PropertyBean) bean, (PropertyBean) inArgs.get("profBean"));
                }
                return null;
            }
        }
        Object[] entry = (Object[]) sMethodTable.get(rid.getClassName() + "." + methodName);
        if (entry == null) {
            entry = (Object[]) sMethodTable.get(methodName);
        }
        if (entry == null) {
            throw convert(new PIHscServerException("1581", new String[] { methodName }, null));
        }
        String[] argNames = (String[]) entry[1];
        if (entry.length > 2 && entry[2] != null) {
            Object result = callHelper(rid, (String) entry[0], (String) entry[2], argNames, inArgs, outArgs);
            if (entry[3] != null && outArgs != null) {
                outArgs.put(entry[3], result);
            }
            return result;
        }
        Object provider = getProvider((String) entry[0], methodName);
        // the provider's own name of the method, where it answers another spelling or name
        methodName = (entry.length > 4 && entry[4] != null) ? (String) entry[4] : methodName;

        Method gen2 = findMethod(provider, RClientObjectId.class);
        Vector inParams = new Vector();
        for (int i = 0; i < argNames.length; i++) {
            Object value = (inArgs == null) ? null : inArgs.get(argNames[i]);
            inParams.add(gen2 != null ? value : new CIMProperty(argNames[i], new CIMValue(value)));
        }
        Vector outParams = new Vector();
        Object result;
        try {
            if (gen2 != null) {
                result = gen2.invoke(provider, new Object[] { rid, methodName, inParams, outParams });
            } else {
                Method gen1 = findMethod(provider, CIMObjectPath.class);
                result = gen1.invoke(provider, new Object[] { rid.getCIMObjectPath(), methodName, inParams, outParams });
                if (result instanceof CIMValue) {
                    result = ((CIMValue) result).getValue();
                }
            }
        } catch (InvocationTargetException e) {
            throw convert(e.getCause(), methodName);
        } catch (IllegalAccessException e) {
            throw convert(new PIHscServerException("1587", new String[] { methodName }, e));
        }
        if (outArgs != null) {
            putOutputs(outParams, outArgs);
        }
        Trace.trace("CVMOMROT", "<- CvMethodRouter2.callAdapterMethod(" + methodName + ") = " + result);
        return result;
    }

    /**
     * Calls the method of a providers' helper class with the object's arguments by their types:
     * the manager of the object's system (OmSysMgr, OmCecMgr, OmFrameMgr; a partition's system is
     * the part of its Name after the id), its RClientObjectId, the name space (String), the input
     * values in the table's order (the first Vector; the only Vector where the table names
     * inputs), the outputs (the other Vector). The helper is made with the system's manager where
     * it has such a constructor, else without arguments; a static method needs neither.
     */
    private Object callHelper(RClientObjectId rid, String className, String method, String[] argNames, Map inArgs,
            Map outArgs) throws PIHscClientException {
        Vector inParams = new Vector();
        for (int i = 0; i < argNames.length; i++) {
            Object value = (inArgs == null) ? null : inArgs.get(argNames[i]);
            // an array reaches the helper as a Vector, as from a CIM client
            inParams.add((value instanceof Object[]) ? new Vector(Arrays.asList((Object[]) value)) : value);
        }
        Vector outParams = new Vector();
        Object result;
        try {
            String name = String.valueOf(rid.getKey("Name"));
            OmSysMgr sysMgr = OmSysMgr.getSysMgr(name);
            if (sysMgr == null && name.indexOf('*') > 0) {
                sysMgr = OmSysMgr.getSysMgr(name.substring(name.indexOf('*') + 1));
            }
            Class helper = Class.forName(className);
            boolean spread = method.endsWith("*");
            method = spread ? method.substring(0, method.length() - 1) : method;
            Method m = null;
            for (int i = 0; i < helper.getMethods().length; i++) {
                Method c = helper.getMethods()[i];
                // of two methods of the name, the one that takes its inputs as a Vector
                if (c.getName().equals(method) && (m == null || Arrays.asList(c.getParameterTypes()).contains(Vector.class))) {
                    m = c;
                }
            }
            Class[] types = m.getParameterTypes();
            if (spread) {
                types = new Class[0];
            }
            int vectors = 0;
            for (int i = 0; i < types.length; i++) {
                vectors += (types[i] == Vector.class) ? 1 : 0;
            }
            Object[] args = new Object[types.length];
            boolean inGiven = false;
            for (int i = 0; i < types.length; i++) {
                if (OmSysMgr.class.isAssignableFrom(types[i])) {
                    args[i] = sysMgr;
                } else if (types[i] == RClientObjectId.class) {
                    args[i] = rid;
                } else if (types[i] == String.class) {
                    args[i] = NAMESPACE;
                } else if (types[i] == Vector.class) {
                    args[i] = (!inGiven && (vectors > 1 || argNames.length > 0)) ? inParams : outParams;
                    inGiven = true;
                }
            }
            Object target = null;
            if (!java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                java.lang.reflect.Constructor[] ctors = helper.getConstructors();
                for (int i = 0; i < ctors.length && target == null; i++) {
                    Class[] ctorTypes = ctors[i].getParameterTypes();
                    if (ctorTypes.length == 1 && ctorTypes[0].isInstance(sysMgr)) {
                        target = ctors[i].newInstance(new Object[] { sysMgr });
                    }
                }
                if (target == null) {
                    target = helper.getConstructor().newInstance();
                }
            }
            result = m.invoke(target, spread ? inParams.toArray() : args);
        } catch (InvocationTargetException e) {
            throw convert(e.getCause(), method);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            throw convert(new PIHscServerException("1581", new String[] { method }, e));
        }
        if (outArgs != null) {
            putOutputs(outParams, outArgs);
        }
        return result;
    }

    /** Sets the object's properties that the bean holds, through the instance provider. */
    private void setInstance(RClientObjectId rid, String providerName, String methodName, PropertyBean bean,
            PropertyBean profBean) throws PIHscClientException {
        try {
            if (providerName.length() == 0) {
                CIMServer cimom = CIMServer.getLocalServer();
                String user = UserContext.getCurrentUserContext() == null ? null : UserContext.getCurrentUserContext().getUserid();
                CIMObjectPath cop = rid.getCIMObjectPath();
                CIMInstance ci = (CIMInstance) cimom.invoke(new Object[] { user, "getInstance", cop, Boolean.FALSE });
                for (Iterator it = ci.getProperties().iterator(); it.hasNext();) {
                    String name = ((CIMProperty) it.next()).getName();
                    if (bean.getProperty(name) != null) {
                        ci.setProperty(name, new CIMValue(bean.getProperty(name)));
                    }
                }
                cimom.invoke(new Object[] { user, "setInstance", cop, ci });
            } else if (methodName.startsWith("create")) {
                Object provider = getProvider(PROVIDER_PACKAGE + providerName, methodName);
                RClientObject robj = new RClientObject(rid.getNameSpace(), "IBMHSC_Partition");
                RClass rc = RNameSpace.getInstance(rid.getNameSpace()).getRClass("ibmhsc_partition");
                for (int i = 0; i < rc.getNumOfProps(); i++) {
                    if (bean.getProperty(rc.getPropName(i)) != null) {
                        robj.setProperty(rc.getPropName(i), bean.getProperty(rc.getPropName(i)));
                    }
                }
                robj.setProperty("CreationClassName", "IBMHSC_Partition");
                robj.setProperty("Name", bean.getProperty("LparID") + "*" + rid.getKey("Name"));
                robj.addKeyName("CreationClassName");
                robj.addKeyName("Name");
                Object lpar = provider.getClass().getMethod(methodName, String.class, RClientObjectId.class, RClientObject.class)
                        .invoke(null, new Object[] { rid.getNameSpace(), robj.getObjectId(), robj });
                // the partition's first profile, where the caller gives one
                if (profBean != null && profBean.getProperty("Name") != null && lpar instanceof RClientObjectId) {
                    setProfile((RClientObjectId) lpar, "createProfile", profBean);
                }
            } else {
                Object provider = getProvider(PROVIDER_PACKAGE + providerName, methodName);
                RClientObject robj = RCimUtils2.getInstance().getInstance(rid);
                // the object's keys stay (a partition bean's Name is its user-defined name)
                for (Enumeration names = robj.getAllPropertyNames(); names.hasMoreElements();) {
                    String name = (String) names.nextElement();
                    if (bean.getProperty(name) != null && rid.getKey(name) == null) {
                        robj.setProperty(name, bean.getProperty(name));
                    }
                }
                // the partition bean's values under the names of the object's properties
                String[][] names = com.ibm.hsc.client.PILPARDataBean.PROPERTY_NAMES;
                for (int i = 0; i < names.length; i++) {
                    if (bean.getProperty(names[i][0]) != null) {
                        robj.setProperty(names[i][1], bean.getProperty(names[i][0]));
                    }
                }
                provider.getClass().getMethod("setInstanceImpl", RClientObjectId.class, RClientObject.class)
                        .invoke(provider, new Object[] { rid, robj });
            }
        } catch (InvocationTargetException e) {
            throw convert(e.getCause(), methodName);
        } catch (PIHscClientException e) {
            throw e;
        } catch (Exception e) {
            throw convert(e, methodName);
        }
    }

    /**
     * Creates, changes or deletes the partition's profile of the name (a String) or of the bean
     * (its SettingID, else its UserDefinedName) with the bean's values of the class's properties,
     * through the instance provider of IBMHSC_LparProfile with the handle of the CIM server of
     * this process, whose errors keep their ids; a profile that is not there is refused (800F).
     */
    private void setProfile(RClientObjectId rid, String methodName, Object arg) throws PIHscClientException {
        PropertyBean bean = (arg instanceof PropertyBean) ? (PropertyBean) arg : new PropertyBean(null);
        if (arg instanceof String) {
            bean.setProperty("UserDefinedName", arg);
        }
        // the bean's values under the names of the profile's properties
        String[][] names = com.ibm.hsc.client.PILPARProfileDataBean.PROPERTY_NAMES;
        for (int i = 0; i < names.length; i++) {
            if (bean.getProperty(names[i][1]) == null) {
                bean.setProperty(names[i][1], bean.getProperty(names[i][0]));
            }
        }
        try {
            PILPARProfileInstProv provider = new PILPARProfileInstProv(CIMServer.getLocalServer().getHandle());
            CIMObjectPath cop = new CIMObjectPath("IBMHSC_LparProfile", rid.getNameSpace());
            cop.addKey("PartitionCreationClassName", new CIMValue("IBMHSC_Partition"));
            cop.addKey("PartitionName", new CIMValue(rid.getKey("Name")));
            CIMInstance ci = new CIMInstance("IBMHSC_LparProfile");
            RClass rc = RNameSpace.getInstance(rid.getNameSpace()).getRClass("ibmhsc_lparprofile");
            for (int i = 0; i < rc.getNumOfProps(); i++) {
                if (bean.getProperty(rc.getPropName(i)) != null) {
                    ci.setProperty(rc.getPropName(i), new CIMValue(bean.getProperty(rc.getPropName(i))));
                }
            }
            ci.setProperty("PartitionName", new CIMValue(rid.getKey("Name")));
            if (methodName.toLowerCase().startsWith("create")) {
                provider.createInstanceImpl(cop, ci);
                return;
            }
            Object id = bean.getProperty("SettingID");
            for (Iterator it = RCimUtils2.getInstance().associators(rid, "IBMHSC_PartitionProfile").iterator(); id == null && it.hasNext();) {
                RClientObject prof = (RClientObject) it.next();
                id = bean.getProperty("UserDefinedName").equals(prof.getProperty("UserDefinedName")) ? prof.getProperty("SettingID") : null;
            }
            if (id == null) {
                throw new PIHscServerException("800F", new String[] { String.valueOf(bean.getProperty("UserDefinedName")) }, null);
            }
            cop.addKey("SettingID", new CIMValue(id));
            if (bean.getProperty("NewName") != null) {
                ci.setProperty("UserDefinedName", new CIMValue(bean.getProperty("NewName")));
            }
            if (methodName.startsWith("Delete")) {
                provider.deleteInstanceImpl(cop);
            } else {
                provider.setInstanceImpl(cop, ci);
            }
        } catch (PIHscServerException e) {
            throw convert(e);
        } catch (Exception e) {
            throw convert(e, methodName);
        }
    }

    /** The object of the model with the id, read from the repository; null when none. */
    public CvProvidedObject getInstance(ObjectId objectId, int flags) throws PIHscClientException {
        RClientObjectId rid = CvObjectAdapter.getInstance().getRClientObjectId(objectId);
        if (rid == null) {
            return null;
        }
        try {
            RClientObject robj = RCimUtils2.getInstance().getInstance(rid);
            return (robj == null) ? null : CvObjectAdapter.getInstance().getMOMObject(robj);
        } catch (CIMException e) {
            throw PIHscExceptionUtils.convert(e);
        }
    }

    /** The objects of the model of the class, read from the repository. */
    public Enumeration enumInstances(ClassId classId, int flags) throws PIHscClientException {
        RClientObjectId rid = CvObjectAdapter.getInstance().getDummyRClientObjectId(classId);
        if (rid == null) {
            return new Vector().elements();
        }
        try {
            return toMOMObjects(RCimUtils2.getInstance().enumInstances(rid, true, RCimUtils2.ENUM_CIM_INSTANCE), null);
        } catch (CIMException e) {
            throw PIHscExceptionUtils.convert(e);
        }
    }

    /**
     * The objects of the model associated with the object through the association class, of the
     * result class where one is given.
     */
    public Enumeration associators(ObjectId objectId, String assocClass, String resultClass, String role,
            String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws PIHscClientException {
        RClientObjectId rid = CvObjectAdapter.getInstance().getRClientObjectId(objectId);
        try {
            return toMOMObjects(RCimUtils2.getInstance().associators(rid, assocClass), resultClass);
        } catch (CIMException e) {
            throw PIHscExceptionUtils.convert(e);
        }
    }

    private static Enumeration toMOMObjects(Vector robjs, String resultClass) throws PIHscClientException {
        Vector result = new Vector();
        for (Iterator it = robjs.iterator(); it.hasNext();) {
            RClientObject robj = (RClientObject) it.next();
            if ((resultClass == null || resultClass.equalsIgnoreCase(robj.getClassName()))
                    && CvObjectAdapter.getInstance().getMomClassName(robj.getClassName()) != null) {
                result.add(CvObjectAdapter.getInstance().getMOMObject(robj));
            }
        }
        return result.elements();
    }

    private synchronized Object getProvider(String className, String methodName) throws PIHscClientException {
        Object provider = mProviders.get(className);
        if (provider == null) {
            try {
                provider = Class.forName(className).getDeclaredConstructor().newInstance();
                // an earlier provider gets the handle the CIM server would give it
                if (provider instanceof MethodProvider) {
                    ((MethodProvider) provider).initialize(CIMServer.getLocalServer().getHandle());
                }
            } catch (Exception | LinkageError e) {
                throw convert(new PIHscServerException("1581", new String[] { methodName }, e));
            }
            mProviders.put(className, provider);
        }
        return provider;
    }

    /** invokeMethod(target, String, Vector, Vector), else invokeMethodImpl of the same form. */
    private static Method findMethod(Object provider, Class target) {
        Class[] argTypes = { target, String.class, Vector.class, Vector.class };
        try {
            return provider.getClass().getMethod("invokeMethod", argTypes);
        } catch (NoSuchMethodException e) {
            try {
                return provider.getClass().getMethod("invokeMethodImpl", argTypes);
            } catch (NoSuchMethodException e2) {
                return null;
            }
        }
    }

    private static void putOutputs(Vector outParams, Map outArgs) {
        for (Iterator it = outParams.iterator(); it.hasNext();) {
            Object out = it.next();
            if (out instanceof Map) {
                outArgs.putAll((Map) out);
            } else if (out instanceof CIMProperty) {
                CIMValue value = ((CIMProperty) out).getValue();
                Object named = (value == null) ? null : value.getValue();
                // an array value reaches the caller as a Vector, as from a CIM client
                if (named instanceof Object[]) {
                    named = new Vector(Arrays.asList((Object[]) named));
                }
                // a bean that an earlier provider gives in its string form reaches the caller as the bean
                try {
                    named = (named instanceof String) ? PropertyBean.decode((String) named) : named;
                } catch (RuntimeException e) {
                    // a plain string
                }
                outArgs.put(((CIMProperty) out).getName(), named);
            }
        }
    }

    private static PIHscClientException convert(Throwable cause, String methodName) {
        // a runtime exception, also as the cause of a provider's error, is logged where it arose
        for (Throwable t = cause; t != null; t = t.getCause()) {
            if (t instanceof RuntimeException) {
                HMCLogger.info("CVMOMROT", "Runtime error on invoking method : " + methodName + " Details :", t);
                break;
            }
        }
        if (cause instanceof PIHscClientException) {
            return (PIHscClientException) cause;
        }
        if (cause instanceof PIHscServerException) {
            return convert((PIHscServerException) cause);
        }
        if (cause instanceof CIMException) {
            return PIHscExceptionUtils.convert((CIMException) cause);
        }
        return convert(new PIHscServerException("1588", new String[] { methodName }, cause));
    }

    private static PIHscClientException convert(PIHscServerException e) {
        return new PIHscClientException(e.getHscExId(), e.getBundleName(), e.getHscExId(), e.getArgs(), e);
    }
}
