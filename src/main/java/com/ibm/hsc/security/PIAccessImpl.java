/*
 * Decides whether the current user may perform a CIM operation on an HSC provider object,
 * returning 0 to allow and 1 to deny. permit returns 0 without consulting AcaUtils in four cases:
 * access control is off, the object type is not method, instance or property, the method name is
 * on the green-pass list, or no resource id can be derived from the path. Otherwise it derives a
 * resource id from the object path. That id is "hscProv:" for the console class, the instance id
 * when the path has keys, or a type prefix such as "cec:". Method executions are translated
 * through the static taskNameMap into an action name by getActionName, while instance and property
 * operations use the operation name itself. The chosen action goes to AcaUtils.checkAccess under
 * subsystem "ProvPermission". Both lookup tables are static and filled once by the static
 * initializer, so every instance shares them.
 */
package com.ibm.hsc.security;

import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.common.util.PIHmcAccessUtils;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;

/**
 * Access plugin whose permit() yields 0 for allowed and 1 for denied; it holds no instance state,
 * so all instances behave identically.
 */
public class PIAccessImpl extends HscAccessPlugins {
	/**
	 * Subsystem name passed as the second argument to every AcaUtils.checkAccess call in permit.
	 */
	static final String s_subSysName = "ProvPermission";
	/**
	 * Object-type values recognised by needToCheck and permit; every comparison against them
	 * ignores case, so "METHOD" and "method" are treated alike.
	 */
	static final String s_Method = "method";
	static final String s_Instance = "instance";
	static final String s_Property = "property";
	/**
	 * Order matters: permit treats the last entry, execute, as the only operation allowed for
	 * method calls, indices 0 to 3 as the valid instance operations, and indices 2 and 3 (read,
	 * write) as the only property operations. getOpIndex returns a position in this array, or its
	 * length (5) when nothing matches.
	 */
	static final String [] s_opList = {
		"create",	//0
		"delete",
		"read",
		"write",
		"execute"
	};
	
	/* Operations for HSC Provider Resource use */
	public static final String HSCPROV_RESTYPE = "hscProv"; 	//Provider resource type
	/**
	 * The first four action names equal s_opList[0] to s_opList[3], so an instance create is
	 * checked under the same action string that any task mapped to _Create is checked under.
	 */
	public static final String _Create  	   = "create"; 		//Create
	public static final String _Delete         = "delete"; 		//Delete
	public static final String _Read       	  = "read"; 		//Read
	public static final String _Write          = "write"; 		//Write
	/**
	 * The remaining action names are reached only by method executions through taskNameMap,
	 * because the instance and property branches of permit accept nothing but create, delete, read
	 * and write.
	 */
	public static final String _Start          = "start"; 		//Start
	public static final String _Stop           = "stop"; 		//Stop
	public static final String _Restart        = "restart"; 	//Restart
	public static final String _getEventLog    = "getEventLog"; //Retrieve system event log
	public static final String _GetSrc         = "getSrcInfo"; 	//GetCurrentSrc
	public static final String _ExecDump       = "execDump"; 	//Request, obtain, delete SPDump operations
	public static final String _ReadDump       = "readDump"; 	//All of the ReadDump operations
	public static final String _CodeUpdate     = "codeUpdate"; 	//Update system code
	public static final String _IOCcMaintain   = "ioConcMaintain"; //Concurrent Maintenance
	public static final String _MegaRio   	  = "megaRio"; 	//HMC mega rio tasks
	public static final String _MegaDump 	  = "megaDump"; 	//HMC mega rio dump  task
	public static final String _GetCoD         = "getCoDInfo"; 	//Get CoD Related info
	public static final String _SetCoD         = "setCoDData"; 	//Set CoD Related data
	public static final String _RebuildCec	   = "rebuildCec"; 	//Rebuild CEC data
	public static final String _SetConnect   	  = "setHmcConnStat"; 	//Set Connection State
	public static final String _SetIPLParam    = "setIplParam";	//Set IPL parameter Task
	public static final String _RecoverHwRes   = "recoverHdwrRes";
	public static final String _VerifySysProf  = "verifySysProfile";
	public static final String _UnlockSP       = "unlockSP";
	public static final String _LparMigrate    = "lparMigrate";
	public static final String _SysProfOps     = "sysProfileOps";
	public static final String _ProfileDataOps = "profileDataOps";
	public static final String _DlparOp        = "dlparOperation";
	public static final String _HibrOp         = "hibernationOperation";
	public static final String _NoTask         = "NOTASKS_ASSIGNED_AT_PRESENT";
	
	/* Operations for HSC Provider HMC Config Resource use */
	public static final String HMCCONFIG_RESTYPE = "hmcconfig"; 	//Provider resource type
	/**
	 * Action names for the PSN tasks; like other task actions they are checked against whatever
	 * resource id permit derives from the path.
	 */
	public static final String _CheckPSN  	  = "checkPSN";
	public static final String _ManagePSN  	  = "managePSN";


	/**
	 * Maps lower-cased task (method) names to action names. getActionName lowercases its argument
	 * before lookup, so a key stored with any capital letter can never match. Hashtable.put
	 * replaces an existing value, so when a key is put twice the later entry wins. The map is raw,
	 * so values are cast to String on lookup.
	 */
	protected static Hashtable taskNameMap = new Hashtable();
	/**
	 * Method names for which permit returns 0 before any check. Vector.contains uses equals, so
	 * this match is case-sensitive, unlike the taskNameMap lookup.
	 */
	protected static Vector greenPassTasks = new Vector();
	
	static {
		// tasks that are never access-checked
		greenPassTasks.add("fspSupplementLock");
		
		// Each key is lowercased at insertion, e.g. "GetFrameData" is stored as "getframedata",
		// which getActionName then finds for "GetFrameData", "GETFRAMEDATA" or any other casing,
		// returning read.
		taskNameMap.put("GetIndentifyIndicatorStates".toLowerCase(), _Read);
		taskNameMap.put("BpaDisplayServiceEffect".toLowerCase(), _Read);
		taskNameMap.put("BpaDisplayServiceEffectV2".toLowerCase(), _Read);
		taskNameMap.put("getEnvironmentalInfo".toLowerCase(), _Read);
		taskNameMap.put("getCecEnvironmentalInfo".toLowerCase(), _Read);
		taskNameMap.put("GetFrameData".toLowerCase(), _Read);
		taskNameMap.put("GetFrameDataList".toLowerCase(), _Read);
		taskNameMap.put("CheckFrameHealth".toLowerCase(), _Read);
		taskNameMap.put("GetFrameTimeOfDay".toLowerCase(), _Read);
		taskNameMap.put("IsEclipzFrame".toLowerCase(), _Read);

		// These resolve to write, the same string an instance write operation is checked with, so
		// one grant covers both kinds of request.
		taskNameMap.put("BpaLockAction".toLowerCase(), _Write);
		taskNameMap.put("setFrameNumber".toLowerCase(), _Write);
		taskNameMap.put("SetFrameData".toLowerCase(), _Write);
		taskNameMap.put("SetFrameTimeOfDay".toLowerCase(), _Write);

		taskNameMap.put("PowerOffUnownedCages".toLowerCase(), _Restart);
		
		// Concurrent-maintenance tasks all share the single ioConcMaintain action, so permission
		// is granted to the group, not task by task.
		taskNameMap.put("BpaFruLevelActivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("BpaFruLevelDeactivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("AddDrawer".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("RemoveDrawer".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("PowerOnCage".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("PowerOffCage".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("BpaFruLevelActivateV0".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmIsGetNodesWithEligibleDCAsSupported".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmGetNodesWithEligibleDCAs".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("IsServicePowerSaveModeSupported".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("SetServicePowerSaveMode".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("SetFDTControl".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("SetMWUControl".toLowerCase(), _IOCcMaintain);
		
		
		// These tasks resolve to codeUpdate even where the name suggests a query; the action, not
		// the name, is what checkAccess sees.
		taskNameMap.put("GetACDLStatus".toLowerCase(), _CodeUpdate);
		taskNameMap.put("GetACDLStatusV2".toLowerCase(), _CodeUpdate);
		taskNameMap.put("StartACDL".toLowerCase(), _CodeUpdate);
		taskNameMap.put("BpaFruLevelDeactivateBySide".toLowerCase(), _CodeUpdate);
		taskNameMap.put("GetBpcSideLocationCode".toLowerCase(), _CodeUpdate);
		taskNameMap.put("GetBpcLocationCodes".toLowerCase(), _CodeUpdate);
		taskNameMap.put("SendBPAOfflineMessage".toLowerCase(), _CodeUpdate);
		// GetConnectionStatus is put again further down with the same codeUpdate value, so the
		// second put leaves the mapping unchanged.
		taskNameMap.put("GetConnectionStatus".toLowerCase(), _CodeUpdate);
		taskNameMap.put("ReadBpaPowerStatus".toLowerCase(), _CodeUpdate);
		
		
		// CollectPSNData and ValidatePSNData share checkPSN, while SuspendAutoValidation needs the
		// separate managePSN action.
		taskNameMap.put("CollectPSNData".toLowerCase(), _CheckPSN);
		taskNameMap.put("ValidatePSNData".toLowerCase(), _CheckPSN);

		taskNameMap.put("SuspendAutoValidation".toLowerCase(), _ManagePSN);


		// The create and delete tasks here use the same action strings as instance create and
		// delete operations.
		taskNameMap.put("createPartition".toLowerCase(), _Create);
		taskNameMap.put("CreateSysProfile".toLowerCase(), _Create);
		taskNameMap.put("deletePartition".toLowerCase(), _Delete);
		taskNameMap.put("PowerOn".toLowerCase(), _Start);
		taskNameMap.put("PowerOnWithOptions".toLowerCase(), _Start);
		taskNameMap.put("ActivateSystemProfile".toLowerCase(), _Start);	
		taskNameMap.put("FastPowerOff".toLowerCase(), _Stop);
		// PowerOff is put again further down with the same stop value; the repeat does not change
		// the result.
		taskNameMap.put("PowerOff".toLowerCase(), _Stop);
		taskNameMap.put("ReIPL".toLowerCase(), _Restart);
		taskNameMap.put("ForcedReIPL".toLowerCase(), _Restart);
		
		taskNameMap.put("RebuildCec".toLowerCase(), _RebuildCec);

		// Reading and acknowledging platform event-log entries share the one getEventLog action.
		taskNameMap.put("GetCurSPErrLogEntryID".toLowerCase(), _getEventLog);
		taskNameMap.put("GetSPErrorLog".toLowerCase(), _getEventLog);
	    taskNameMap.put("GetSPErrorLogBCH".toLowerCase(), _getEventLog);
	    taskNameMap.put("GetListOfPlatformEventsLogEvents".toLowerCase(), _getEventLog);
	    taskNameMap.put("AcknowledgePlatformEventLogEntry".toLowerCase(), _getEventLog);
		taskNameMap.put("GetCurrentCECSrc".toLowerCase(), _GetSrc);
		taskNameMap.put("GetPlatformSRCs".toLowerCase(), _GetSrc);
		taskNameMap.put("GetCurrentCECLocationSrc".toLowerCase(), _GetSrc);
		taskNameMap.put("GetPlatformLocationSRCs".toLowerCase(), _GetSrc);

		
		// Dump tasks are split in two: these that start, remove or configure dumps need execDump,
		// while the query and read tasks below need readDump.
		taskNameMap.put("InitializeDump".toLowerCase(), _ExecDump);
		taskNameMap.put("InitializeSPDump".toLowerCase(), _ExecDump);
		taskNameMap.put("RemoveDump".toLowerCase(), _ExecDump);
		taskNameMap.put("setDumpMasterHMC".toLowerCase(), _ExecDump);
		taskNameMap.put("SetDumpParameters".toLowerCase(), _ExecDump);

		
		// Read-side dump tasks; a readDump grant does not cover the execDump tasks above.
		taskNameMap.put("ReadDump".toLowerCase(), _ReadDump);
	    taskNameMap.put("QueryDump".toLowerCase(), _ReadDump);
	    taskNameMap.put("getDumpMasterHMC".toLowerCase(), _ReadDump);
	    taskNameMap.put("GetDumpParameters".toLowerCase(), _ReadDump);
	    taskNameMap.put("QueryDumpNew".toLowerCase(), _ReadDump);
	    taskNameMap.put("QueryDumpOwnership".toLowerCase(), _ReadDump);
	    taskNameMap.put("QueryPendingDumpOwnership".toLowerCase(), _ReadDump);
	    taskNameMap.put("QueryDumpInfo".toLowerCase(), _ReadDump);
	    taskNameMap.put("GetDumpInfo".toLowerCase(), _ReadDump);
	    

	    // Code-update tasks, including the LID and Phyp file reads that follow, resolve to
	    // codeUpdate.
	    taskNameMap.put("StartCodeUpdate".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("WriteLID".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("WriteLIDPartial".toLowerCase(), _CodeUpdate);
		taskNameMap.put("CodeUpdateComplete".toLowerCase(), _CodeUpdate);
		taskNameMap.put("CommitCodeUpdate".toLowerCase(), _CodeUpdate);
		taskNameMap.put("DeleteLID".toLowerCase(), _CodeUpdate);
		taskNameMap.put("SetCodeUpdateOwner".toLowerCase(), _CodeUpdate);

		// GetCodeUpdateStatus resolves to plain read, unlike the codeUpdate entries around it.
		taskNameMap.put("GetCodeUpdateStatus".toLowerCase(), _Read);
		taskNameMap.put("ReadLID".toLowerCase(), _CodeUpdate);
		taskNameMap.put("ReadLIDPartial".toLowerCase(), _CodeUpdate);
		taskNameMap.put("ReadSpecialLID".toLowerCase(), _CodeUpdate);
		taskNameMap.put("OpenPhypFile".toLowerCase(), _CodeUpdate);
		taskNameMap.put("WritePhypFile".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("ClosePhypFile".toLowerCase(), _CodeUpdate);
	    
	    taskNameMap.put("GetFirmwareUpdateStatus".toLowerCase(), _Read);
	    taskNameMap.put("StartFirmwareUpdate".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("RebootServiceProcessor".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("BeginCodeUpdateProcess".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("EndCodeUpdateProcess".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("RefreshPLCKTimer".toLowerCase(), _CodeUpdate);
	    // Repeat of the earlier GetConnectionStatus entry with the same value; Hashtable.put
	    // simply replaces it.
	    taskNameMap.put("GetConnectionStatus".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("setCodeUpdateSLock".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("releaseCodeUpdateSLock".toLowerCase(), _CodeUpdate);
	    taskNameMap.put("CodeUpdateFailover".toLowerCase(), _CodeUpdate);
	    
	    
	    // Concurrent-maintenance and service-lock tasks, all mapped to ioConcMaintain.
	    taskNameMap.put("StartConcMaintSession".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("GetPowerDomain".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("GetPowerDomainPowerState".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("SetServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("ResetServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("FruLevelActivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("FruLevelDeactivate".toLowerCase(), _IOCcMaintain);
		// This value does not survive: GetLocationCodeInfo is put again further down with read,
		// and since the later put overwrites, getActionName returns read for it.
		taskNameMap.put("GetLocationCodeInfo".toLowerCase(), _IOCcMaintain);
		
		taskNameMap.put("CanVaryOffPowerDomainPartition".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CanVaryOffPowerDomainPlatform".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("VaryOffPowerDomainPartition".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("VaryOffPowerDomainPlatform".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("VaryOnPowerDomainPartition".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("VaryOnPowerDomainPlatform".toLowerCase(), _IOCcMaintain);
		
		taskNameMap.put("removePlanar".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("clearInactive".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmFruLevelActivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmFruLevelDeactivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmQueryServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmSetServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmResetServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmSystemLevelActivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmSystemLevelDeactivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmRestoreNodeResources".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmSlotReservation".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmVaryOnResources".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("setColdPowerOffSLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("releaseColdPowerOffSLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmActivateFsp".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmDeactivateFsp".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmCleanupFsp".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("GetCecConfigIdCR".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("SetCecConfigIdWithoutReset".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmIsNonConcurrentSupported".toLowerCase(), _IOCcMaintain);
		// DisplayServiceEffect needs ioConcMaintain here, whereas CmDisplayServiceEffect and
		// BpaDisplayServiceEffect are separate keys mapped to read.
		taskNameMap.put("DisplayServiceEffect".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("SystemLevelActivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("SystemLevelDeactivate".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmFruLevelActivateV2".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmFruLevelActivateV3".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmFruLevelDeactivateV2".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmQueryPlatformServActSupport".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmQueryServActReadiness".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmQueryServActFruDependencies".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmAcquirePowerDomainServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmReleasePowerDomainServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmSetAnchorCardStatus".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmReleaseFSPServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmAcquireFSPServiceLock".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmConfigNetworkInterface".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmStartService".toLowerCase(), _IOCcMaintain);
		taskNameMap.put("CmStopService".toLowerCase(), _IOCcMaintain);

		taskNameMap.put("clearStaleIOSlot".toLowerCase(), _IOCcMaintain);
		// PHYP Hot FRU Service Operations
		taskNameMap.put("DisplayHOTFRUServiceEffect".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("DeactivateHotFRU".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("CmRelocateBackupPSILink".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("CmGetNodeControllerConfig".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("CmBeginService".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("CmUpdateService".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("CmEndService".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("ActivateHotFRU".toLowerCase(),_IOCcMaintain);
		taskNameMap.put("CmUpdateServiceActionStatus".toLowerCase(),_IOCcMaintain);

		// Configuration-changing tasks mapped to write.
		taskNameMap.put("SetCecConfigId".toLowerCase(), _Write);
		taskNameMap.put("SetIoDrawerMtms".toLowerCase(), _Write);
		taskNameMap.put("SetIoDrawerConfigId".toLowerCase(), _Write);
		taskNameMap.put("setPassword".toLowerCase(), _Write);
		taskNameMap.put("platformPassword".toLowerCase(), _Write);
		taskNameMap.put("BroadcastMsgToAllOtherHMCs".toLowerCase(), _Write);
		taskNameMap.put("BroadcastMessageToOneHMC".toLowerCase(), _Write);
		taskNameMap.put("SetVirtualEthernetMACAddressPrefix".toLowerCase(), _Write);
		/* key given directly in lower case */
		taskNameMap.put("setcectime", _Write);  
		taskNameMap.put("DisconnectHMC".toLowerCase(), _Write);
		// fspSupplementLock is also a green-pass task, so for that exact spelling permit returns
		// before this entry is used; only other casings, which Vector.contains does not match,
		// reach this write mapping.
		taskNameMap.put("fspSupplementLock".toLowerCase(), _Write); 
		taskNameMap.put("clearIoTable".toLowerCase(), _Write); 
		taskNameMap.put("SetCECTimeOfDay".toLowerCase(), _Write); 
		taskNameMap.put("SetRedundantFspPolicy".toLowerCase(), _Write); 
    	taskNameMap.put("AdministrativeFailover".toLowerCase(), _Write); 
    	taskNameMap.put("SetHugePages".toLowerCase(), _Write); 
    	taskNameMap.put("SetLparAvailPriorities".toLowerCase(), _Write); 
    	taskNameMap.put("UpdateCecData".toLowerCase(), _Write); 
    	taskNameMap.put("SetRmcKey".toLowerCase(), _Write); 
    	taskNameMap.put("SetSupplementalLock".toLowerCase(), _Write); 
        taskNameMap.put("ReleaseSupplementalLock".toLowerCase(), _Write); 
    	taskNameMap.put("runVIOSCommand".toLowerCase(), _Write); 
    	taskNameMap.put("runVSSCommand".toLowerCase(), _Write);
    	taskNameMap.put("MMSetReservedSlot".toLowerCase(), _Write);  
    	// InitFireHoseDump is the one entry here mapped to megaDump rather than write.
    	taskNameMap.put("InitFireHoseDump".toLowerCase(), _MegaDump);  
    	taskNameMap.put("SetMultiHubMode".toLowerCase(), _Write);  
    			
		// Query tasks mapped to read.
		taskNameMap.put("GetIOHubs".toLowerCase(), _Read);
		taskNameMap.put("GetRioBuses".toLowerCase(), _Read);
    	taskNameMap.put("GetRioTopology".toLowerCase(), _Read);
    	taskNameMap.put("GetMultiHubMode".toLowerCase(), _Read);
    	taskNameMap.put("GetSPCNLoopStatus".toLowerCase(), _Read);
    	taskNameMap.put("GetPowerFaultStatusRequest".toLowerCase(), _Read);
    	taskNameMap.put("QueryOptimalInteractivePerformanceRange".toLowerCase(), _Read);

    	taskNameMap.put("GetIoDrawerConfigIdAndMtms".toLowerCase(), _Read);
    	taskNameMap.put("GetCecConfigId".toLowerCase(), _Read);
		taskNameMap.put("GetHmcInformation".toLowerCase(), _Read); 
		taskNameMap.put("GetHmcsWithLock".toLowerCase(), _Read); 
		taskNameMap.put("GetPHYPHmcInfo".toLowerCase(), _Read);
		taskNameMap.put("GetSystemLocationCodeInfo".toLowerCase(), _Read);
		taskNameMap.put("GetEnclosureList".toLowerCase(), _Read);
		taskNameMap.put("GetEnclosureLocationCodeInfo".toLowerCase(), _Read);
		// Overwrites the ioConcMaintain value put earlier for this key, so GetLocationCodeInfo
		// finally resolves to read.
		taskNameMap.put("GetLocationCodeInfo".toLowerCase(), _Read);
		taskNameMap.put("GetLedLocCodeInfo".toLowerCase(), _Read);
		taskNameMap.put("QueryNodeControllerDump".toLowerCase(), _Read);
		taskNameMap.put("QueryFSPInfo".toLowerCase(), _Read);
		taskNameMap.put("GetQuerySystemProperties".toLowerCase(), _Read);
		taskNameMap.put("AbortLocationCodeCommand".toLowerCase(), _Read);
		taskNameMap.put("GetAllLocCodeInfo".toLowerCase(), _Read);
		taskNameMap.put("GetIdentifyIndicatorStates".toLowerCase(), _Read);
		taskNameMap.put("GetLparSALeds".toLowerCase(), _Read);
		taskNameMap.put("GetPlatformSALed".toLowerCase(), _Read); 
		taskNameMap.put("GetCecTime".toLowerCase(), _Read); 
		taskNameMap.put("GetProcPools".toLowerCase(), _Read); 
		taskNameMap.put("GetPlatformIplParameters".toLowerCase(), _Read); 
		taskNameMap.put("GetOriginalPlatformIplSide".toLowerCase(), _Read); 
		taskNameMap.put("GetSystemCredential".toLowerCase(), _Read); 
		taskNameMap.put("GetSystemSCSIServerInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetSystemVirtualEthernetInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetVIOLpars".toLowerCase(), _Read); 
		taskNameMap.put("GetCECData".toLowerCase(), _Read); 
		taskNameMap.put("GetSNIDeviceInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetHCADeviceInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetLparSNIDeviceInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetRedundantFspInfo".toLowerCase(), _Read); 
		taskNameMap.put("isCecFabricThresholdModeSupported".toLowerCase(), _Read);
		taskNameMap.put("getCurrentCecFabricThresholdMode".toLowerCase(), _Read); 
    	taskNameMap.put("updateCecFabricThresholdMode".toLowerCase(), _Write);
		taskNameMap.put("GetLPARsRObject".toLowerCase(), _Read); 
		taskNameMap.put("GetLPARs".toLowerCase(), _Read); 
		taskNameMap.put("GetLPARsTimeout".toLowerCase(), _Read); 
		taskNameMap.put("GetLPARsNonBlocking".toLowerCase(), _Read); 
		taskNameMap.put("GetLPARProfiles".toLowerCase(), _Read); 
		taskNameMap.put("GetIODrawers".toLowerCase(), _Read); 
		taskNameMap.put("GetIOBuses".toLowerCase(), _Read); 
		taskNameMap.put("GetIOSlots".toLowerCase(), _Read); 
		taskNameMap.put("GetOnePHYPHmcInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetProcessorFeatureCode".toLowerCase(), _Read); 
		taskNameMap.put("GetProfileList".toLowerCase(), _Read); 
		taskNameMap.put("GetCECTimeOfDay".toLowerCase(), _Read); 
		taskNameMap.put("CmDisplayServiceEffect".toLowerCase(), _Read); 
		taskNameMap.put("QuerySupplementalLock".toLowerCase(), _Read); 
		taskNameMap.put("GetSystemIOPoolData".toLowerCase(), _Read); 
		taskNameMap.put("GetWlmClusterData".toLowerCase(), _Read); 
		taskNameMap.put("GetSystemProfileNames".toLowerCase(), _Read); 
		taskNameMap.put("GetLparDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetLparNonBlockingDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetRecoverableIOSlots".toLowerCase(), _Read); 
		taskNameMap.put("GetOptiConnectData".toLowerCase(), _Read); 
		taskNameMap.put("GetProfileDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetIoPoolDataBeans".toLowerCase(), _Read); 
		
		taskNameMap.put("isEClipzSystem".toLowerCase(), _Read); 

		// Generic HEA Tasks
		taskNameMap.put("GetHEAPhysicalDeviceInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetHEAPortGroupInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetHEAPhysicalPortInfo".toLowerCase(), _Read); 
		taskNameMap.put("SetPhysicalPortConfiguration".toLowerCase(), _Write); 
		taskNameMap.put("GetLHEAInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetHEALogicalPortInfo".toLowerCase(), _Read); 
        taskNameMap.put("SetPendingMCSValue".toLowerCase(), _Write);		
		taskNameMap.put("GetHEARecoverableLogicalPorts".toLowerCase(), _Read); 
		taskNameMap.put("GetPhysicalPortCounters".toLowerCase(), _Read); 		
		taskNameMap.put("GetRecoverableLHEA".toLowerCase(), _Read); 
		
		// LED and lamp tasks change indicator state and resolve to write.
		taskNameMap.put("SetIdentifyIndicatorStates".toLowerCase(), _Write); 
		taskNameMap.put("SetLparSALeds".toLowerCase(), _Write); 
		taskNameMap.put("SetPlatformSALed".toLowerCase(), _Write); 
		taskNameMap.put("LampTest".toLowerCase(), _Write); 
		
		// The literal is already lower case, so toLowerCase leaves it unchanged.
		taskNameMap.put("getsharedprocessorpoolutilization".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetCodProcessorInformation".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetCodMemoryInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetOnoffCodMemoryInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetTrialCodMemoryInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetOnoffCodProcBillingInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetOnoffCodMemBillingInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetCodOrderInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetCodHistoryLog".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetOnoffCoDBillingCharges".toLowerCase(), _GetCoD); 
		
		// Capacity-on-demand changes need setCoDData, while the Get entries above need getCoDInfo.
		taskNameMap.put("ManageOnoffProcessors".toLowerCase(), _SetCoD); 
		taskNameMap.put("ManageOnoffMemory".toLowerCase(), _SetCoD); 
		taskNameMap.put("ManageMeteredProcessors".toLowerCase(), _SetCoD); 
		taskNameMap.put("ManageUtilityProcessors".toLowerCase(), _SetCoD); 
		taskNameMap.put("SetUtilityProcMinuteUsageLimit".toLowerCase(), _SetCoD); 
		taskNameMap.put("DisableTrialResources".toLowerCase(), _SetCoD); 
		taskNameMap.put("SetCodCtaValue".toLowerCase(), _SetCoD); 
		taskNameMap.put("SetCodRecoveryComplete".toLowerCase(), _SetCoD); 
		taskNameMap.put("SetCodKey".toLowerCase(), _SetCoD); 
		
		taskNameMap.put("GetFoDOrderInfo".toLowerCase(), _GetCoD); 
		taskNameMap.put("GetFoDHistoryLog".toLowerCase(), _GetCoD); 
		taskNameMap.put("SetFoDKey".toLowerCase(), _SetCoD); 
		
		// Each of these two tasks has an action of its own, so neither is covered by a plain write
		// grant.
		taskNameMap.put("SetPlatformIplParameters".toLowerCase(), _SetIPLParam); 
		taskNameMap.put("SetHmcConnectionStatus".toLowerCase(), _SetConnect); 
		
		// The key "profiledataops" and the action value "profileDataOps" differ only in case; the
		// action keeps the mixed case.
		taskNameMap.put("ProfileDataOps".toLowerCase(), _ProfileDataOps); 
		taskNameMap.put("SaveSystemCredential".toLowerCase(), _ProfileDataOps); 
		taskNameMap.put("DumpLPARConfiguration".toLowerCase(), _ProfileDataOps); 
		taskNameMap.put("ClearLPARConfiguration".toLowerCase(), _ProfileDataOps); 
		// Hardware-resource recovery tasks share recoverHdwrRes.
		taskNameMap.put("memRecovery".toLowerCase(), _RecoverHwRes); 
		taskNameMap.put("cpuRecovery".toLowerCase(), _RecoverHwRes); 
		taskNameMap.put("ioRecovery".toLowerCase(), _RecoverHwRes); 
		// Key given directly in lower case, so it matches getActionName's lowercased lookup.
		taskNameMap.put("unlocksp", _UnlockSP); 
		taskNameMap.put("recoverHEAResources".toLowerCase(), _RecoverHwRes); 

		taskNameMap.put("createVSwitch".toLowerCase(), _Write);
		taskNameMap.put("deleteVSwitch".toLowerCase(), _Delete); 
		taskNameMap.put("setVSwitchName".toLowerCase(), _Write); 
		taskNameMap.put("getVLanViewModel".toLowerCase(), _Read); 
		taskNameMap.put("deleteVLan".toLowerCase(), _Delete); 
		taskNameMap.put("getVLans".toLowerCase(), _Read); 
		
		// Migration tasks share lparMigrate; more are added further down.
		taskNameMap.put("getLparMigrationSystemInfo".toLowerCase(), _LparMigrate); 
		taskNameMap.put("getMultipleLparsMigrationPartitionInfo".toLowerCase(), _LparMigrate); 
		taskNameMap.put("migrremoteOperation".toLowerCase(), _LparMigrate); 
		taskNameMap.put("validateMultipleLparMigrations".toLowerCase(), _LparMigrate); 
		taskNameMap.put("getTempralyPartitionNumber".toLowerCase(), _LparMigrate); 
		taskNameMap.put("clearTempralyPartitions".toLowerCase(), _LparMigrate); 
		taskNameMap.put("migrateMultiLpars".toLowerCase(), _LparMigrate); 
		
		// ValidateSysProfile and UpdateSystemProfile have dedicated actions, while
		// DeleteSysProfile uses plain delete.
		taskNameMap.put("ValidateSysProfile".toLowerCase(), _VerifySysProf); 
		taskNameMap.put("UpdateSystemProfile".toLowerCase(), _SysProfOps); 
		taskNameMap.put("DeleteSysProfile".toLowerCase(), _Delete); 
		taskNameMap.put("GetSystemProfileDataBean".toLowerCase(), _Read); 
		taskNameMap.put("GetSystemProfileRObjects".toLowerCase(), _Read); 
		
		// Dynamic resource moves of memory, processors and I/O share dlparOperation.
		taskNameMap.put("removeMem".toLowerCase(), _DlparOp); 
		taskNameMap.put("addMem".toLowerCase(), _DlparOp); 
		taskNameMap.put("moveMem".toLowerCase(), _DlparOp); 
		taskNameMap.put("varyOnMemory".toLowerCase(), _DlparOp); 
		taskNameMap.put("varyOffMemory".toLowerCase(), _DlparOp); 
		taskNameMap.put("addCpu".toLowerCase(), _DlparOp); 
		taskNameMap.put("moveCpu".toLowerCase(), _DlparOp); 
		taskNameMap.put("addIo".toLowerCase(), _DlparOp); 
		taskNameMap.put("removeIo".toLowerCase(), _DlparOp); 
		taskNameMap.put("moveIo".toLowerCase(), _DlparOp); 
		taskNameMap.put("varyOnOffPHB".toLowerCase(), _DlparOp); 
		taskNameMap.put("varyOnIo".toLowerCase(), _DlparOp); 
		taskNameMap.put("varyOffIo".toLowerCase(), _DlparOp); 
		taskNameMap.put("setDlparCapability".toLowerCase(), _DlparOp); 
		taskNameMap.put("removeCpu".toLowerCase(), _DlparOp); 
		taskNameMap.put("getResMemInfo".toLowerCase(), _DlparOp); 
		taskNameMap.put("addReservedMem".toLowerCase(), _DlparOp); 
		taskNameMap.put("removeReservedMem".toLowerCase(), _DlparOp); 

		taskNameMap.put("addLogicalPorts".toLowerCase(), _DlparOp); 
		taskNameMap.put("removeLogicalPorts".toLowerCase(), _DlparOp); 
		taskNameMap.put("moveLogicalPorts".toLowerCase(), _DlparOp); 
		// Hibernation tasks share hibernationOperation.
		taskNameMap.put("validatePartition".toLowerCase(), _HibrOp); 
		taskNameMap.put("hibernatePartition".toLowerCase(), _HibrOp); 

		taskNameMap.put("addVirtualEthernet".toLowerCase(), _Write); 
		taskNameMap.put("addVirtualSerialSCSI".toLowerCase(), _Write); 
		taskNameMap.put("removeVirtualSlots".toLowerCase(), _Write); 
		taskNameMap.put("addVirtualFC".toLowerCase(), _Write); 
		
		// Partition activation variants resolve to start, like the system power-on tasks above.
		taskNameMap.put("ActivateLparProfile".toLowerCase(), _Start); 
		taskNameMap.put("ActivatePartition".toLowerCase(), _Start); 
		taskNameMap.put("ActivatePartitionWithBootMode".toLowerCase(), _Start); 
		taskNameMap.put("ActivateLparProfileWithOptions".toLowerCase(), _Start); 
		// Key given directly in lower case.
		taskNameMap.put("activateandpoweron", _Start);
		taskNameMap.put("ActivateLparProfileWithOptionsWithHpt".toLowerCase(), _Start); 
		
		// Second put of PowerOff with the same stop value as before.
		taskNameMap.put("PowerOff".toLowerCase(), _Stop); 
		taskNameMap.put("EmergencyPowerOff".toLowerCase(), _Stop); 
		taskNameMap.put("ImmediateReIPL".toLowerCase(), _Stop); 
		taskNameMap.put("OSShutdown".toLowerCase(), _Stop); 
		
		taskNameMap.put("getDependentPartitions".toLowerCase(), _Read); 
		
		taskNameMap.put("DiskUnitIOPOp".toLowerCase(), _Restart); 
		taskNameMap.put("DumpToLoadSrc".toLowerCase(), _Write); 
		taskNameMap.put("MSDIPL".toLowerCase(), _Write); 
		taskNameMap.put("ForceDSTOnConsole".toLowerCase(), _Write); 
		taskNameMap.put("RemoteDSTEnablement".toLowerCase(), _Write); 
		taskNameMap.put("SetClusterGroupID".toLowerCase(), _Write); 
		taskNameMap.put("ChangeDefaultProfile".toLowerCase(), _Write); 
		taskNameMap.put("SetOptiConnect".toLowerCase(), _Write); 
		taskNameMap.put("SetLparIoPool".toLowerCase(), _Write); 
		taskNameMap.put("startLparBatchMode".toLowerCase(), _Write); 
		taskNameMap.put("commitLparBatch".toLowerCase(), _Write); 
		taskNameMap.put("SendIOServerCMD".toLowerCase(), _Write); 
		taskNameMap.put("SetMSP".toLowerCase(), _Write); 
		taskNameMap.put("SetTimeReference".toLowerCase(), _Write); 
		taskNameMap.put("addVirtualVASI".toLowerCase(), _Write); 
		taskNameMap.put("SetLparData".toLowerCase(), _Write); 
		taskNameMap.put("SetTaggedIO".toLowerCase(), _Write);
		taskNameMap.put("UpdateProfileFromDataBean".toLowerCase(), _Write);
		taskNameMap.put("SetSharedProcPoolData".toLowerCase(), _Write);

		taskNameMap.put("createProfile".toLowerCase(), _Create);
		taskNameMap.put("CreateProfileFromDataBean".toLowerCase(), _Create);
		taskNameMap.put("CopyProfile".toLowerCase(), _Create);
		
		taskNameMap.put("DeleteProfile".toLowerCase(), _Delete); 
		
		taskNameMap.put("getCurrentSRC".toLowerCase(), _GetSrc); 
		taskNameMap.put("getSrcFromSeqNum".toLowerCase(), _GetSrc); 
		
		taskNameMap.put("GetLPARData".toLowerCase(), _Read);
		taskNameMap.put("getIoSlotInfo".toLowerCase(), _Read); 
		taskNameMap.put("QueryRequiredMinMemoryForMax".toLowerCase(), _Read); 
		taskNameMap.put("GetServerAdapter".toLowerCase(), _Read); 
		taskNameMap.put("OS400RPACheck".toLowerCase(), _Read); 
		taskNameMap.put("getMemInfo".toLowerCase(), _Read); 
		taskNameMap.put("getProcessorData".toLowerCase(), _Read); 
		taskNameMap.put("GetClientAdapter".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualIoConnStatus".toLowerCase(), _Read); 
		taskNameMap.put("getVIOClientBackingInfo".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualEthernetInfo".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualSCSIInfo".toLowerCase(), _Read); 
		taskNameMap.put("GetVirtualVasiDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetTaggedIO".toLowerCase(), _Read); 
		
		taskNameMap.put("GetLparIoPools".toLowerCase(), _Read); 
		taskNameMap.put("GetVirtualSerialDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetVirtualSCSIDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetVirtualEthernetDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("GetPartitionProfiles".toLowerCase(), _Read); 
		taskNameMap.put("isSfpSurveillanceEnabled".toLowerCase(), _Read); 
		taskNameMap.put("GetProfileRObjects".toLowerCase(), _Read); 
		
		taskNameMap.put("GetSharedProcPoolData".toLowerCase(), _Read); 
		taskNameMap.put("getVFCDataBeans".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualSCSIDataBean".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualEthernetDataBean".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualSerialDataBean".toLowerCase(), _Read); 
		taskNameMap.put("getVirtualVasiDataBean".toLowerCase(), _Read);

		// Further migration tasks, all on lparMigrate.
		taskNameMap.put("migratePartition".toLowerCase(), _LparMigrate);
		taskNameMap.put("abortLparMigration".toLowerCase(), _LparMigrate);
		taskNameMap.put("cleanupLparMigration".toLowerCase(), _LparMigrate);
		taskNameMap.put("getSingleLparMigrationPartitionInfo".toLowerCase(), _LparMigrate);
		taskNameMap.put("getSingleLparMigrationViosInfo".toLowerCase(), _LparMigrate);
		taskNameMap.put("getSingleLparMigrationMspInfo".toLowerCase(), _LparMigrate);
		taskNameMap.put("recoverLparMigration".toLowerCase(), _LparMigrate);
		taskNameMap.put("getSingleLparMigrationSMPInfo".toLowerCase(), _LparMigrate);
		taskNameMap.put("getSingleLparMigrationSPPInfo".toLowerCase(), _LparMigrate);
		taskNameMap.put("setMspConcurrMigConfig".toLowerCase(), _LparMigrate);
		taskNameMap.put("getAuthenticationKey".toLowerCase(), _Read);
		taskNameMap.put("GetCECs".toLowerCase(), _Read); 
		taskNameMap.put("GetCECsTimeout".toLowerCase(), _Read); 
		taskNameMap.put("GetCECsNonBlocking".toLowerCase(), _Read); 
		taskNameMap.put("getAuthenticationKey41".toLowerCase(), _Read); 
		taskNameMap.put("getManagedResIDs".toLowerCase(), _Read); 
		taskNameMap.put("getDigestOfClassProps".toLowerCase(), _Read); 
		taskNameMap.put("getHmcMode".toLowerCase(), _Read); 
		taskNameMap.put("getAuthenticationKey71".toLowerCase(), _Read); 
		taskNameMap.put("GetCecListData".toLowerCase(), _Read); 
		taskNameMap.put("UtilizationQueryConfig".toLowerCase(), _Read); 
		taskNameMap.put("SupportLparMigration".toLowerCase(), _Read); 
		taskNameMap.put("SupportBsr".toLowerCase(), _Read); 
		taskNameMap.put("GetConnectionData".toLowerCase(), _Read); 
		taskNameMap.put("GetServiceEvents".toLowerCase(), _Read); 
		
		taskNameMap.put("sendSignal".toLowerCase(), _Write); 
		taskNameMap.put("genesisIPL".toLowerCase(), _Write); 
		taskNameMap.put("setIpTable".toLowerCase(), _Write); 
		taskNameMap.put("DeleteCEC".toLowerCase(), _Write); 
		taskNameMap.put("rebuildConsole".toLowerCase(), _Write); 
		taskNameMap.put("UtilizationChange".toLowerCase(), _Write); 
		taskNameMap.put("UtilizationRemove".toLowerCase(), _Write); 
		taskNameMap.put("UtilizationPurge".toLowerCase(), _Write); 
		taskNameMap.put("CollectUtilData".toLowerCase(), _Write); 
		taskNameMap.put("AddManagedSystem".toLowerCase(), _Write); 
		taskNameMap.put("TempraryDisconnAllConnections".toLowerCase(), _Write); 
		taskNameMap.put("StartSNMPService".toLowerCase(), _Write); 
		taskNameMap.put("StopSNMPService".toLowerCase(), _Write); 
		taskNameMap.put("SetVlanStatPollingFrequency".toLowerCase(), _Write); 
		taskNameMap.put("GetVlanStatPollingFrequency".toLowerCase(), _Write); 
		taskNameMap.put("GetVlanTrafficStatisticsBeans".toLowerCase(), _Write);
		taskNameMap.put("lparShutdown".toLowerCase(), _Stop);
		taskNameMap.put("resyncPassword".toLowerCase(), _IOCcMaintain);
		
		//VRM Pool tasks
		taskNameMap.put("CreateVRMPool".toLowerCase(), _Write);
		taskNameMap.put("DeleteVRMPool".toLowerCase(), _Write);
		taskNameMap.put("AddPagingDevicesToPool".toLowerCase(), _Write);
		taskNameMap.put("RemovePagingDevicesFromPool".toLowerCase(), _Write);
		taskNameMap.put("ModifyVRMPoolMemory".toLowerCase(), _Write);
		taskNameMap.put("RemovePspFromPool".toLowerCase(), _Write);
		taskNameMap.put("AddPspToPool".toLowerCase(), _Write);
		taskNameMap.put("ModifyPspInPool".toLowerCase(), _Write);
		taskNameMap.put("GetMemPoolData".toLowerCase(), _Read);
		taskNameMap.put("GetPagingDeviceInfo".toLowerCase(), _Read);
		taskNameMap.put("GetBlockDeviceInfo".toLowerCase(), _Read);
		taskNameMap.put("GetBlockAndPagingDeviceInfo".toLowerCase(), _Read);
		taskNameMap.put("ListMemoryReleasablePartitions".toLowerCase(), _Read);
		taskNameMap.put("AddMemEntitledMemory".toLowerCase(), _Write);
		taskNameMap.put("RemoveMemEntitledMemory".toLowerCase(), _Write);
		taskNameMap.put("SetVariableMemoryCapacityWeight".toLowerCase(), _Write);
		taskNameMap.put("QueryMemStatistics".toLowerCase(), _Read);
		taskNameMap.put("ResetHighWaterMark".toLowerCase(), _Write);
		taskNameMap.put("ForceVRMFailOver".toLowerCase(), _Write);
		taskNameMap.put("ReleaseMemoryResource".toLowerCase(), _Write);
		taskNameMap.put("CleanupStaleDevices".toLowerCase(), _Write);
		taskNameMap.put("GetCommonBlockDeviceInfo".toLowerCase(), _Write);
	}	
	/**
	 * Resolves a method name to its action by lowercasing it and looking it up in taskNameMap,
	 * e.g. "PowerOn" becomes "poweron" and yields "start". A null name yields "$$unknown$$task$$",
	 * and an unmapped name yields that marker with the original name appended, e.g. "FooBar" gives
	 * "$$unknown$$task$$FooBar". The result is therefore never null, and permit passes it straight
	 * to checkAccess.
	 */
	public static String getActionName(String taskname) {
		String action = null;
		if (taskname == null) {
			return "$$unknown$$task$$";
		}
		// Lookup and assignment in one step; a null from the map means the name has no entry.
		if ((action = (String)taskNameMap.get(taskname.toLowerCase())) == null) {
			return "$$unknown$$task$$" + taskname;	
		}
		else {
			return action;
		}

	}
	
	/**
	 * Case-insensitive linear search of s_opList. It returns the index of the first match, e.g. 2
	 * for "READ" and 4 for "execute". When nothing matches, the loop runs to completion and i ends
	 * at s_opList.length, which is 5. A null opType matches nothing and also gives 5.
	 */
	static int getOpIndex(String opType)
	{
		int i;
		for( i = 0; i < s_opList.length; i++)
		{
			if( s_opList[i].equalsIgnoreCase(opType) )
			{
				break;
			}
		}
		return i;
	}
	
	
	/**
	 * True only when objType equals method, instance or property, ignoring case. A null or any
	 * other type gives false, and permit then allows the request without a check.
	 */
	static boolean needToCheck(String objType)
	{
		if( !s_Method.equalsIgnoreCase(objType) && !s_Instance.equalsIgnoreCase(objType) && !s_Property.equalsIgnoreCase(objType) )
		{
			return false;
		}
		return true;
	}

	/**
	 * Builds a type-only resource id, used by permit when the path has no keys. Profiles share
	 * their owner's prefix: ComputerSystem and SystemProfile give "cec:", Partition and
	 * LparProfile give "lpar:", Frame gives "frame:", and Console gives "hmcconfig:". Any other
	 * class gives null. The class name comparison ignores case.
	 */
	static String getManagedResTypeId(CIMObjectPath path)
	{
		StringBuffer resId = new StringBuffer();
		String className = path.getObjectName();
		if (className.equalsIgnoreCase("IBMHSC_ComputerSystem") ||
				className.equalsIgnoreCase("IBMHSC_SystemProfile")) {
			resId.append("cec").append(":");
		} else if (className.equalsIgnoreCase("IBMHSC_Partition") ||
				className.equalsIgnoreCase("IBMHSC_LparProfile")) {
			resId.append("lpar").append(":");
		} else if (className.equalsIgnoreCase("IBMHSC_Frame")) {
		    resId.append("frame").append(":");
		} else if (className.equalsIgnoreCase("IBMHSC_Console")) {
			resId.append(HMCCONFIG_RESTYPE).append(":");
		} else {
			return null;
		}

		return resId.toString();
	}

    /**
     * Returns the instance id of the managed resource a path points at. ComputerSystem, Partition
     * and Frame paths yield their own internal instance id. SystemProfile and LparProfile paths
     * yield the id of their ComputerSystem or Partition parent, so a profile resolves to the
     * resource that holds it. Other classes give null.
     */
    static String getManagedResId(CIMObjectPath path)
    {
    	String resid = null;
    	String className = path.getObjectName();
	    
		if (className.equalsIgnoreCase("IBMHSC_ComputerSystem"))
		{
			resid = PIHmcAccessUtils.getInternalResInstId(path);			
		}
		else	if (className.equalsIgnoreCase("IBMHSC_SystemProfile"))
		{
			resid = PIHmcAccessUtils.getInternalParentResInstId(path, "IBMHSC_ComputerSystem");
		}
		else	if (className.equalsIgnoreCase("IBMHSC_Partition"))  
		{
			resid = PIHmcAccessUtils.getInternalResInstId(path);					
		}
		else	if (className.equalsIgnoreCase("IBMHSC_LparProfile"))
		{
			resid = PIHmcAccessUtils.getInternalParentResInstId(path, "IBMHSC_Partition");
		} 
		else if (className.equalsIgnoreCase("IBMHSC_Frame"))
		{
			resid = PIHmcAccessUtils.getInternalResInstId(path);					
		}
		else
		{
			resid = null;
		}
			
		return resid;    	
    }

	/* 
	 * constructor
	 */
    public PIAccessImpl(){
    	// Logs each construction to standard output; nothing else is set up, since all tables are
    	// static.
    	System.out.println("create a PIAccessImpl");
		
    }
	
	/**
	 * Returns 0 to allow and 1 to deny. A method call is checked only for execute, using the
	 * mapped action. An instance operation is checked for create, delete, read or write, and a
	 * property operation only for read or write, both using opType itself. Any other pairing of
	 * objType and opType skips every branch and is denied.
	 */
	@Override
	public int permit(String objType, CIMObjectPath path, String extType, String opType, String methName)
	{
		// Stays 0, meaning allowed, on every early return; it is set from isAuth only at the end.
		int ret = 0;
		// Starts false so that any objType and opType pair not matched by the branches below ends
		// as a denial.
		boolean isAuth = false;
		
		// Before we do anything, check whether access control checking is currently enabled.
		// If not, just return success.
		if (!PIHmcAccessUtils.HSC_ACCESS_CONTROL) return ret;
		
		// The green-pass test applies to every object type, not only method calls; since
		// greenPassTasks holds no null entry, a null methName never matches it.
		if( !needToCheck(objType) || greenPassTasks.contains(methName))
		{
			return ret;
		}
		String resId;
		// Console paths are checked against the fixed provider resource "hscProv:" whatever keys
		// they carry, and they skip the empty-id test below.
		if( "IBMHSC_Console".equalsIgnoreCase(path.getObjectName()) )
		{
			resId = HSCPROV_RESTYPE+":";
		}
		else {
		
			// A keyed path names one instance and is checked against that instance's internal id;
			// a keyless path falls back to a type prefix such as "cec:".
			if( path.getKeys() != null && path.getKeys().size() != 0 )
			{
				resId = PIHmcAccessUtils.getInternalResInstId(path);
			}
			else
			{
				resId = getManagedResTypeId(path);
			}
			
			// When no id can be derived, e.g. a keyless path of a class that getManagedResTypeId
			// does not list, the request is allowed without a check.
			if( resId == null || resId.equals("") )
			{
				return ret;
			}
		}
	    // action starts as opType and is replaced only in the method branch; the log line below
	    // prints it.
	    String action = opType;
	    String user = PIHmcAccessUtils.getUserNameFromPrincipal();
		// Never negative: an unmatched opType gives 5, which the instance branch's upper bound of
		// 4 excludes.
		int ind = getOpIndex(opType);

		// For methods only execute is accepted, and the method name is turned into its action,
		// e.g. PowerOn becomes start, so grants are made per action rather than per method. An
		// unmapped method is checked under the "$$unknown$$task$$" marker.
		if( s_Method.equalsIgnoreCase(objType) && s_opList[s_opList.length-1].equalsIgnoreCase(opType) )
		{
			action = getActionName(methName);
			System.err.println("PIA got action: "+ action);
			isAuth = AcaUtils.checkAccess(user, s_subSysName, resId, action);
			System.err.println("PIA Method execution ret: "+ ret);
	
		}
		else if( s_Instance.equalsIgnoreCase(objType) && ind >= 0 && ind < s_opList.length-1 )
		{
			// Reached for create, delete, read or write matched ignoring case; opType is passed
			// with its original casing.
			isAuth = AcaUtils.checkAccess(user, s_subSysName, resId, opType);
		}
		else if( s_Property.equalsIgnoreCase(objType) && (opType.equals(s_opList[2]) || opType.equals(s_opList[3])))
		{
			// Uses case-sensitive equals, so a property request with "READ" skips this branch and
			// is denied, while the instance branch would accept that casing.
			isAuth = AcaUtils.checkAccess(user, s_subSysName, resId, opType);
		}
		// Diagnostic line on standard error for every request that got past the early returns.
		System.err.println("PIA ret=" + ret + " for " + action + "(" + methName +") on " + resId);
		// Maps the boolean result onto the plugin's return code: allowed is 0 and denied is 1.
		if (isAuth) 
			ret = 0;
		else 
			ret = 1;
		
		return ret;
	}
}
