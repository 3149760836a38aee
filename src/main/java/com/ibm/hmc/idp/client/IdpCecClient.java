package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.cec.IdpCecExtendedFunction;
import com.ibm.hmc.idp.cec.IdpCecLdapAuthStatus;
import com.ibm.hmc.idp.cec.IdpCecMemory;
import com.ibm.hmc.idp.cec.IdpCecObjects;
import com.ibm.hmc.idp.cec.IdpCecPower;
import com.ibm.hmc.idp.cec.IdpCecProfileData;
import com.ibm.hmc.idp.cec.IdpCecResources;
import com.ibm.hmc.idp.cec.IdpCecSpcn;
import com.ibm.hmc.idp.cec.IdpCecStatus;
import com.ibm.hmc.idp.cec.IdpFodActions;
import com.ibm.hmc.idp.cec.IdpFspFailover;
import com.ibm.hmc.idp.cec.IdpFspSupplementalLocks;
import com.ibm.hmc.idp.cec.IdpIOConcMaint;
import com.ibm.hmc.idp.cec.IdpPhypFirmware;
import com.ibm.hmc.idp.cec.IdpRRTasks;
import com.ibm.hmc.idp.cec.IdpRioTopology;
import com.ibm.hmc.idp.cec.IdpVNetwork;
import com.ibm.hmc.idp.common.IdpDumps;
import com.ibm.hmc.idp.common.IdpLedActions;
import com.ibm.hmc.idp.common.IdpPassword;
import com.ibm.hmc.idp.common.IdpPelEvents;
import com.ibm.hmc.idp.common.IdpStorage;
import com.ibm.hmc.idp.hca.IdpHcaTasks;
import com.ibm.hmc.idp.hea.IdpHeaTasks;
import com.ibm.hmc.idp.lpar.IdpLparTasks;
import com.ibm.hmc.idp.mempool.IdpMemPoolTasks;
import com.ibm.hmc.idp.pool.IdpPhysicalProcPool;
import com.ibm.hmc.idp.pool.IdpSharedProcPool;
import com.ibm.hmc.idp.sni.IdpSniTasks;
import com.ibm.hmc.idp.sriov.IdpSRIOVEthernet;
import com.ibm.hmc.idp.sysprof.IdpCecSystemProfile;
import com.ibm.hmc.idp.vio.IdpVioEthernet;
import com.ibm.hmc.idp.vio.IdpVioFibreChannel;
import com.ibm.hmc.idp.vio.IdpVioReserved;
import com.ibm.hmc.idp.vio.IdpVioScsi;
import com.ibm.hmc.idp.vio.IdpVioSerial;
import com.ibm.hmc.idp.vio.IdpVioVasi;
import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hmc.propertybean.cec.PIFirmwareUpdatePropertyBean;
import com.ibm.hmc.propertybean.cec.PIWlmClusterPropertyBean;
import com.ibm.hsc.client.MemDefragProgressBean;
import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PICmDataBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.client.PICodMemInfoDataBean;
import com.ibm.hsc.client.PICodOrderInfoDataBean;
import com.ibm.hsc.client.PICodProcInfoDataBean;
import com.ibm.hsc.client.PIEFConsoleDataBean;
import com.ibm.hsc.client.PIExtendedFunctionDataBean;
import com.ibm.hsc.client.PIFastActivateBean;
import com.ibm.hsc.client.PIFSPControllerInfoBean;
import com.ibm.hsc.client.PIFspNetworkCfgBean;
import com.ibm.hsc.client.PIHCADevice;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PIHEAPhyPortBean;
import com.ibm.hsc.client.PIHEAPortGroupBean;
import com.ibm.hsc.client.PIIOConcMaintDataBean;
import com.ibm.hsc.client.PIIODataBean;
import com.ibm.hsc.client.PIIODrawerConfigIdDataBean;
import com.ibm.hsc.client.PIIOOS400RetCodes;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PILparMigrLparDataBean;
import com.ibm.hsc.client.PILparMigrSysDataBean;
import com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.client.PIQuerySysPropDataBean;
import com.ibm.hsc.client.PIRedundantFspInfoBean;
import com.ibm.hsc.client.PISharedProcPoolUtilizationDataBean;
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.client.ProcessorVPDInformationBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.SRCEntry;
import com.ibm.hsc.client.SysAffinityScoreBean;
import com.ibm.hsc.client.migration.PIMSPDataBean;
import com.ibm.hsc.client.migration.PIMigMultiplePropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigSysInfoPropBean;
import com.ibm.hsc.client.sriov.SRIOVAdapter;
import com.ibm.hsc.client.sriov.SRIOVAdapter2;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVEthernetPhysicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.client.sriov.SRIOVLogicalPortStatistics;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPort2;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPortStatistics;
import com.ibm.hsc.client.sriov.SRIOVTuningBuffer;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.ExtendedFunction;
import com.ibm.hsc.common.util.LparList;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Client of one managed system (CEC). Its operations are those of the system task classes
 * (IdpCecPower, IdpCecResources, IdpFodActions, IdpRioTopology ...), which it hands out as its
 * sub-objects; the others go to the adapter method of the same name through the method router.
 */
public class IdpCecClient extends IdpClient implements PIHSCCECClient, ConcurrentMaintenance {

	private IdpCecClient(CvComputerSystem momObject) {
		super(momObject, null);
	}

	public static IdpCecClient getInstance(CvComputerSystem cec) {
		return new IdpCecClient(cec);
	}

	/**
	 * An unknown id gives 8002.
	 */
	public static IdpCecClient getInstance(ObjectId momId) throws PIHscClientException {
		CvComputerSystem cec = (CvComputerSystem) CvManagedObjectManager.getManagedObjectManager().get(momId);
		if (null == cec) {
			throw new PIHscClientException("8002", "HSCExceptionBundle", "8002");
		}
		return new IdpCecClient(cec);
	}

	/**
	 * The system is looked up by its user-defined name, then by its internal name; none gives 8018.
	 */
	public static IdpCecClient getInstance(String cecName, boolean isFullyQualifiedName)
			throws PIHscClientException {
		ObjectId momId = CvObjectAdapter.getInstance().getCECObjectId(cecName);
		if (null == momId) {
			throw new PIHscClientException("8018", "HSCExceptionBundle", "8018", new String[] { cecName }, null);
		}
		return getInstance(momId);
	}

	public FodObject getFodObject() {
		return IdpFodActions.getInstance(this);
	}

	public PlatformEventLogObject getPelObject() {
		return new IdpPelEvents() {
			{
				m_client = IdpCecClient.this;
			}
		};
	}

	public FspSupplementalLocks getFspSupplementalLockObject() {
		return new IdpFspSupplementalLocks(this);
	}

	public RioTopology getRioTopology() {
		return IdpRioTopology.getInstance(this);
	}

	public SharedProcPool getSharedProcPool() {
		return new IdpSharedProcPool(this);
	}

	public PhysicalProcPool getPhysicalProcPool() {
		return new IdpPhysicalProcPool(this);
	}

	public VNetwork getVNetwork() throws PIHscClientException {
		return IdpVNetwork.getInstance(this);
	}

	public MemPoolClient getMemPoolClient() {
		return IdpMemPoolTasks.getInstance(this);
	}

	/**
	 * The concurrent maintenance operations are this client's own.
	 */
	public ConcurrentMaintenance getConcurrentMaintenanceObject() {
		return this;
	}

	/**
	 * The supplemental lock request ids of each system, kept across its clients.
	 */
	private static final Map s_fspLocks = new HashMap();

	public ConcurrentHashMap<String,UnsignedInt32> getFSPLocksMap() {
		synchronized (s_fspLocks) {
			ConcurrentHashMap<String,UnsignedInt32> locks = (ConcurrentHashMap<String,UnsignedInt32>) s_fspLocks.get(getIntName());
			if (locks == null) {
				locks = new ConcurrentHashMap<String,UnsignedInt32>();
				s_fspLocks.put(getIntName(), locks);
			}
			return locks;
		}
	}

	public CodObject getCodObject() {
		return new CodActions();
	}

	/**
	 * The hypervisor slot of the partition of the user-defined name: its partition id; 0 where there is none.
	 */
	public short getPartitionSlotId(String partName) {
		try {
			UnsignedInt16 lparId = getLparID(partName);
			if (lparId == null) {
				throw new PIHscClientException("8012", "HSCExceptionBundle", "8012", new String[] { partName }, null);
			}
			return (short) lparId.intValue();
		} catch (PIHscClientException ex) {
			ex.printStackTrace(System.out);
		}
		return 0;
	}

	public HashMap passThruIPMICmd(String cmd) {
		try {
			// the command's bytes from its hex text; the provider's return code as "rc", the reply's bytes as "response"
			Vector bytes = new Vector();
			byte[] b = ByteUtilities.hexStringToByteArray(cmd);
			for (int i = 0; i < b.length; i++) {
				bytes.add(new UnsignedInt8((short) (b[i] & 0xFF)));
			}
			HashMap out = new HashMap();
			out.put("rc", CvMethodRouter2.getMethodRouter().callAdapterMethod(getObjectId(), "passThruIPMICmd",
					new HashMap(java.util.Collections.singletonMap("command", bytes)), out));
			if (out.get("response") != null) {
				out.put("response", new Vector(java.util.Arrays.asList((Object[]) out.get("response"))));
			}
			return out;
		} catch (PIHscClientException ex) {
			ex.printStackTrace(System.out);
		}
		return null;
	}

	/**
	 * The capacity on demand operations of this system, through the adapter methods of their names.
	 */
	private class CodActions implements CodObject {
		public PICodKeyDataBean setCodKey(String codKey) throws PIHscClientException {
			return (PICodKeyDataBean) callAdapter("setCodKey", new Object[] {"codKey", codKey});
		}

		public PICodKeyDataBean setCodKey(int codType, int countryCode, String activationKey) throws PIHscClientException {
			return (PICodKeyDataBean) callAdapter("setCodKey", new Object[] {"codType", codType, "countryCode", countryCode, "activationKey", activationKey});
		}

		public CodActivationIncrementBean getActivationIncrements() throws PIHscClientException {
			return (CodActivationIncrementBean) callAdapter("getActivationIncrements", new Object[] {});
		}

		public PICodProcInfoDataBean getCodProcInfoDataBean() throws PIHscClientException {
			return (PICodProcInfoDataBean) callAdapter("getCodProcInfoDataBean", new Object[] {});
		}

		public PICodProcInfoDataBean getCodProcInfoDataBean(String[] properties) throws PIHscClientException {
			return (PICodProcInfoDataBean) callAdapter("getCodProcInfoDataBean", new Object[] {"properties", properties});
		}

		public void manageOnOffProcessors(int startorend, int numdays) throws PIHscClientException {
			callAdapter("manageOnOffProcessors", new Object[] {"startorend", startorend, "numdays", numdays});
		}

		public void manageMeteredProcessors(int numprocs) throws PIHscClientException {
			callAdapter("manageMeteredProcessors", new Object[] {"numprocs", numprocs});
		}

		public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean() throws PIHscClientException {
			return (PIOnoffCodBillingInfoDataBean) callAdapter("getOnoffCodProcBillingInfoDataBean", new Object[] {});
		}

		public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean(String[] properties) throws PIHscClientException {
			return (PIOnoffCodBillingInfoDataBean) callAdapter("getOnoffCodProcBillingInfoDataBean", new Object[] {"properties", properties});
		}

		public PISharedProcPoolUtilizationDataBean getSharedProcPoolUtilizationDataBean() throws PIHscClientException {
			return (PISharedProcPoolUtilizationDataBean) callAdapter("getSharedProcPoolUtilizationDataBean", new Object[] {});
		}

		public PICodMemInfoDataBean getCodMemInfoDataBean() throws PIHscClientException {
			return (PICodMemInfoDataBean) callAdapter("getCodMemInfoDataBean", new Object[] {});
		}

		public PICodMemInfoDataBean getCodMemInfoDataBean(String[] properties) throws PIHscClientException {
			return (PICodMemInfoDataBean) callAdapter("getCodMemInfoDataBean", new Object[] {"properties", properties});
		}

		public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean() throws PIHscClientException {
			return (PIOnoffCodBillingInfoDataBean) callAdapter("getOnoffCodMemBillingInfoDataBean", new Object[] {});
		}

		public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean(String[] properties) throws PIHscClientException {
			return (PIOnoffCodBillingInfoDataBean) callAdapter("getOnoffCodMemBillingInfoDataBean", new Object[] {"properties", properties});
		}

		public PICodOrderInfoDataBean getCodOrderInfoDataBean(int codtype, int resourceType) throws PIHscClientException {
			return (PICodOrderInfoDataBean) callAdapter("getCodOrderInfoDataBean", new Object[] {"codtype", codtype, "resourceType", resourceType});
		}

		public void manageOnOffMemory(int memorysize, int numdays) throws PIHscClientException {
			callAdapter("manageOnOffMemory", new Object[] {"memorysize", memorysize, "numdays", numdays});
		}

		public void disableTrialResources(int resourceType) throws PIHscClientException {
			callAdapter("disableTrialResources", new Object[] {"resourceType", resourceType});
		}

		public void getCodHistoryLog(Collection dataBeans) throws PIHscClientException {
			callAdapter("getCodHistoryLog", new Object[] {"dataBeans", dataBeans});
		}

		public void getCodHistoryLog(Collection dataBeans, String[] properties) throws PIHscClientException {
			callAdapter("getCodHistoryLog", new Object[] {"dataBeans", dataBeans, "properties", properties});
		}

		public void setCoDRecovery(int action) throws PIHscClientException {
			callAdapter("setCoDRecovery", new Object[] {"action", action});
		}

		public int getOnOffCoDBillingCharges(int resourceType, int numResources, int ResourceRcrd, int numDays) throws PIHscClientException {
			return ((Number) callAdapter("getOnOffCoDBillingCharges", new Object[] {"resourceType", resourceType, "numResources", numResources, "ResourceRcrd", ResourceRcrd, "numDays", numDays})).intValue();
		}

		public void manageUtilityProcessors(int setValue) throws PIHscClientException {
			callAdapter("manageUtilityProcessors", new Object[] {"setValue", setValue});
		}

		public void setUtilityProcMinuteUsageLimit(UnsignedInt32 numMinutes) throws PIHscClientException {
			callAdapter("setUtilityProcMinuteUsageLimit", new Object[] {"numMinutes", numMinutes});
		}

	}

	/** The bean with every key's value. */
	public PICECDataBean getCECDataBean() throws PIHscClientException {
		return getCECDataBean(PICECDataBean.KEYS);
	}

	public PICECDataBean getCECDataBean(String[] attr) throws PIHscClientException {
		Vector list = new Vector();
		list.add(this);
		return (PICECDataBean) new IdpCecObjects().getCecDataBeans(list, attr).get(0);
	}

	/**
	 * The user-defined name of the partition with the id; null when there is none.
	 */
	public String getLparName(UnsignedInt16 lparId) throws PIHscClientException {
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(new String[] { String.valueOf(lparId.intValue()) }, true);
		return lpars.isEmpty() ? null : (String) ((RClientObject) lpars.getFirst()).getProperty("UserDefinedName");
	}

	/**
	 * The id of the partition with the user-defined name (the number before the '*' of its
	 * internal name); null when there is none.
	 */
	public UnsignedInt16 getLparID(String lparName) throws PIHscClientException {
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(new String[] { lparName }, false);
		if (lpars.isEmpty()) {
			return null;
		}
		String intName = (String) ((RClientObject) lpars.getFirst()).getProperty("Name");
		return new UnsignedInt16(Integer.parseInt(intName.substring(0, intName.indexOf('*'))));
	}

	/**
	 * The user-defined names of the system's partitions.
	 */
	public Vector getPartitionNames() throws PIHscClientException {
		Vector names = new Vector();
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(null, false);
		for (int i = 0; i < lpars.size(); i++) {
			// the internal name and the user-defined name, as the callers read each entry
			names.add(new String[] { (String) ((RClientObject) lpars.get(i)).getProperty("Name"),
					(String) ((RClientObject) lpars.get(i)).getProperty("UserDefinedName") });
		}
		return names;
	}

	public Vector getLPARDataBeans(String[] lparNames, boolean isLparIdentifier) throws PIHscClientException {
		return getLPARDataBeans(lparNames, null, isLparIdentifier);
	}

	/**
	 * The data beans of the named partitions (all of them when lparNames is null), with their
	 * repository properties.
	 */
	public Vector getLPARDataBeans(String[] lparNames, String[] fieldNames, boolean isLparIdentifier) throws PIHscClientException {
		Vector beans = new Vector();
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(lparNames, isLparIdentifier);
		for (int i = 0; i < lpars.size(); i++) {
			beans.add(new PILPARDataBean((RClientObject) lpars.get(i)));
		}
		return beans;
	}

	public UnsignedInt32 getSPCNLoopStatus() throws PIHscClientException {
		return new UnsignedInt32(IdpRioTopology.getInstance(this).getSPCNLoopStatus());
	}

	/**
	 * IdpSRIOVEthernet removes the adapter and gives no partition bean.
	 */
	public ReleasePartitionBean removeSRIOVAdapter(UnsignedInt32 adapterId) throws PIHscClientException {
		new IdpSRIOVEthernet(this).removeSRIOVAdapter(adapterId);
		return null;
	}

	public void setCECDataBean(PICECDataBean bean) throws PIHscClientException {
		callAdapter("setCECDataBean", new Object[] {"bean", bean});
	}

	/** Sets the next values the bean holds (NextIplSide, NextKeylockPos ...; the side under IplSide). */
	public void setPlatformIplParameters(PICECDataBean bean) throws PIHscClientException {
		callAdapter("SetPlatformIplParameters", new Object[] {"bean", bean});
	}

	/** The side's IPL parameters in a bean, by the provider's names (CurrIplSide, NextIplSide ...). */
	public PICECDataBean getPlatformIplParameters(String iplSide) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("side", iplSide);
		HashMap outArgs = new HashMap();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(getObjectId(), "GetPlatformIplParameters", inArgs, outArgs);
		PICECDataBean bean = new PICECDataBean();
		for (Iterator it = outArgs.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			bean.setProperty((String) e.getKey(), e.getValue());
		}
		return bean;
	}

	public int getOriginalPlatformIplSide(String fspTarget) throws PIHscClientException {
		return ((Number) callAdapter("GetOriginalPlatformIplSide", new Object[] {"fspTarget", fspTarget})).intValue();
	}

	public void deletePartition(String lparName) throws PIHscClientException {
		callAdapter("deletePartition", new Object[] {"lparName", lparName});
	}

	public void createPartition(PILPARDataBean lparBean, PILPARProfileDataBean profBean) throws PIHscClientException {
		callAdapter("createPartition", new Object[] {"lparBean", lparBean, "profBean", profBean});
	}

	public String[] getDependentSMPPartitions(UnsignedInt16[] pspid) throws PIHscClientException {
		return (String[]) callAdapter("getDependentSMPPartitions", new Object[] {"pspid", pspid});
	}

	public void createSysProf(PISysProfDataBean sysProfBean) throws PIHscClientException {
		new IdpCecSystemProfile(this).createSystemProfile(sysProfBean);
	}

	public Vector getSysProfNames() throws PIHscClientException {
		return new IdpCecSystemProfile(this).getSysProfNames();
	}

	public void fastPowerOff() throws PIHscClientException {
		new IdpCecPower(this).fastPowerOff();
	}

	public void fastPowerOff(boolean needDumpLock) throws PIHscClientException {
		new IdpCecPower(this).fastPowerOff(needDumpLock);
	}

	public void reIPL() throws PIHscClientException {
		new IdpCecPower(this).reIPL();
	}

	public void powerOn() throws PIHscClientException {
		new IdpCecPower(this).powerOn();
	}

	public PIFastActivateBean fastActivate(Vector lparVec, boolean isId) throws PIHscClientException {
		return new IdpCecPower(this).fastActivate(lparVec, isId);
	}

	public PIFastActivateBean fastActivateCheck(Vector lparVec, boolean isId) throws PIHscClientException {
		return new IdpCecPower(this).fastActivateCheck(lparVec, isId);
	}

	public void powerOnWithOptions(int action, String sysProfName, Boolean stopOnError, Boolean validate) throws PIHscClientException {
		new IdpCecPower(this).powerOnWithOptions(action, sysProfName, stopOnError, validate);
	}

	public void powerOff() throws PIHscClientException {
		new IdpCecPower(this).powerOff();
	}

	public void powerOff(boolean needDumpLock) throws PIHscClientException {
		new IdpCecPower(this).powerOff(needDumpLock);
	}

	public void powerOffInRecovery() throws PIHscClientException {
		new IdpCecPower(this).powerOffInRecovery();
	}

	public void initializeDump() throws PIHscClientException {
		new IdpDumps(this).initiateDump("PRIMARY");
	}

	public void initializeSPDump() throws PIHscClientException {
		new IdpDumps(this).initiateServiceProcessorDump("PRIMARY");
	}

	public String[] queryDump() throws PIHscClientException {
		return new IdpDumps(this).queryDump("PRIMARY");
	}

	public String getDump(String dumpType) throws PIHscClientException {
		return new IdpDumps(this).getDump(dumpType, "PRIMARY");
	}

	public void initFireHoseDump(int lparId) throws PIHscClientException {
		new IdpStorage(this).initFireHoseDump(lparId);
	}

	public void rebuild() throws PIHscClientException {
		new IdpCecStatus(this).rebuild();
	}

	public void disconnectHMC(String hmcMTMS) throws PIHscClientException {
		new IdpCecStatus(this).disconnectHMC(hmcMTMS);
	}

	public PISysConnStatusBean getConnectionStatus() throws PIHscClientException {
		return new IdpCecStatus(this).getConnectionStatus();
	}

	public Hashtable openPhypFile(String target, Vector originHmc, Vector subOption, Vector file, Vector operation, Vector offset, Vector length) throws PIHscClientException {
		return new IdpPhypFirmware(this).openPhypFile(target, originHmc, subOption, file, operation, offset, length);
	}

	public Vector writePhypFile(String target, Vector originHmc, Vector subOption, Vector file, Vector operation, Vector offset) throws PIHscClientException {
		return new IdpPhypFirmware(this).writePhypFile(target, originHmc, subOption, file, operation, offset);
	}

	public Vector closePhypFile(String target, Vector originHmc, Vector subOption, Vector file) throws PIHscClientException {
		return new IdpPhypFirmware(this).closePhypFile(target, originHmc, subOption, file);
	}

	public PIFirmwareUpdatePropertyBean getFirmwareUpdateStatus(String target) throws PIHscClientException {
		return new IdpPhypFirmware(this).getFirmwareUpdateStatus(target);
	}

	public short startFirmwareUpdate(String target, short updateType, int param) throws PIHscClientException {
		return new IdpPhypFirmware(this).startFirmwareUpdate(target, updateType, param);
	}

	public void clearLPARConfiguration() throws PIHscClientException {
		callAdapter("clearLPARConfiguration", new Object[] {});
	}

	public String dumpLPARConfigImage() throws PIHscClientException {
		return (String) callAdapter("dumpLPARConfigImage", new Object[] {});
	}

	public PIWlmClusterPropertyBean getLparsInClusters(String[] cluster) throws PIHscClientException {
		return (PIWlmClusterPropertyBean) callAdapter("getLparsInClusters", new Object[] {"cluster", cluster});
	}

	/** One map a partition of the system, in its partitions' order: its name to the names of its profiles (a Vector). */
	public LinkedList getLparProfileMap() throws PIHscClientException {
		LinkedList map = new LinkedList();
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(null, false);
		for (int i = 0; i < lpars.size(); i++) {
			RClientObject lpar = (RClientObject) lpars.get(i);
			HashMap profiles = new HashMap();
			profiles.put(lpar.getProperty("UserDefinedName"), new Vector(Arrays.asList(
				IdpLparClient.getInstance(this, (String) lpar.getProperty("Name"), true).getProfileNames())));
			map.add(profiles);
		}
		return map;
	}

	public String getProcessorFeatureCode() throws PIHscClientException {
		return (String) callAdapter("getProcessorFeatureCode", new Object[] {});
	}

	public LinkedList getSystemIOPoolMembers() throws PIHscClientException {
		// the system's I/O failover pools with their partitions and slots, as the hypervisor gives them
		return new LinkedList(new IdpIOClient(this, null, null).getIOPoolDataBeans(null));
	}

	public boolean isCmCapabilitySupported() throws PIHscClientException {
		return ((Boolean) callAdapter("isCmCapabilitySupported", new Object[] {})).booleanValue();
	}

	public PIIOOS400RetCodes[] startConcMaintSession() throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).startConcMaintSession();
	}

	public PIIOOS400RetCodes[] startConcMaintSession(String domainLocCode, short ioType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).startConcMaintSession(domainLocCode, ioType);
	}

	public PIIOConcMaintDataBean displayServiceEffect(String domainLocCode, short ioType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).displayServiceEffect(domainLocCode, ioType);
	}

	public PICmDataBean getNodeControllerConfig(byte servAct) throws PIHscClientException {
		return (PICmDataBean) callAdapter("getNodeControllerConfig", new Object[] {"servAct", servAct});
	}

	public PICmDataBean displayServiceEffect(int fruType, byte servAct) throws PIHscClientException {
		return (PICmDataBean) callAdapter("displayServiceEffect", new Object[] {"fruType", fruType, "servAct", servAct});
	}

	public PICmDataBean displayServiceEffect(short first, short second, String third) throws PIHscClientException {
		return (PICmDataBean) callAdapter("displayServiceEffect", new Object[] {"first", first, "second", second, "third", third});
	}

	public PICmDataBean resetServiceLock(int first, String second, Boolean third) throws PIHscClientException {
		return (PICmDataBean) callAdapter("resetServiceLock", new Object[] {"first", first, "second", second, "third", third});
	}

	public PICmDataBean setServiceLock(int first, String second) throws PIHscClientException {
		return (PICmDataBean) callAdapter("setServiceLock", new Object[] {"first", first, "second", second});
	}

	public PIIOConcMaintDataBean displayHOTFRUServiceEffect(String locCode, int fruType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).displayHOTFRUServiceEffect(locCode, fruType);
	}

	public boolean isSRIOVManaged(String locCode, short ioType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).isSRIOVManaged(locCode, ioType);
	}

	public PICmDataBean queryPlatformServiceActionSupport() throws PIHscClientException {
		return (PICmDataBean) callAdapter("queryPlatformServiceActionSupport", new Object[] {});
	}

	public PICmDataBean releaseFSPServiceLock(byte releaseReason, byte servAction, byte servActionType, int fruType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("releaseFSPServiceLock", new Object[] {"releaseReason", releaseReason, "servAction", servAction, "servActionType", servActionType, "fruType", fruType, "locCode", locCode});
	}

	public PICmDataBean acquireFSPServiceLock(byte servAction, byte servActionType, int fruType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("acquireFSPServiceLock", new Object[] {"servAction", servAction, "servActionType", servActionType, "fruType", fruType, "locCode", locCode});
	}

	public PICmDataBean relocateBackupPSILink(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("relocateBackupPSILink", new Object[] {"fruType", fruType, "servAction", servAction, "servActionType", servActionType, "locCode", locCode});
	}

	public PICmDataBean updateServiceActionStatus(int fruType, byte servAction, byte servActionType, String locCode, byte servActionStatus) throws PIHscClientException {
		return (PICmDataBean) callAdapter("updateServiceActionStatus", new Object[] {"fruType", fruType, "servAction", servAction, "servActionType", servActionType, "locCode", locCode, "servActionStatus", servActionStatus});
	}

	public PICmDataBean queryServiceActionFruDependencies(int fruType, byte servAction, byte servActType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("queryServiceActionFruDependencies", new Object[] {"fruType", fruType, "servAction", servAction, "servActType", servActType, "locCode", locCode});
	}

	public PICmDataBean queryServiceActionReadiness(byte servAction) throws PIHscClientException {
		return (PICmDataBean) callAdapter("queryServiceActionReadiness", new Object[] {"servAction", servAction});
	}

	public PICmDataBean acquirePowerDomainServiceLock(String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("acquirePowerDomainServiceLock", new Object[] {"locCode", locCode});
	}

	public PICmDataBean releasePowerDomainServiceLock(String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("releasePowerDomainServiceLock", new Object[] {"locCode", locCode});
	}

	public PICmDataBean setAnchorCardStatus(int fruType, byte stat, byte servAct, byte actType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("setAnchorCardStatus", new Object[] {"fruType", fruType, "stat", stat, "servAct", servAct, "actType", actType, "locCode", locCode});
	}

	public Hashtable fruLevelActivate(String domainLocCode) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).fruLevelActivate(domainLocCode);
	}

	public PICmDataBean fruLevelActivateV2(int fruType, String locCode, short actReason) throws PIHscClientException {
		return (PICmDataBean) callAdapter("fruLevelActivateV2", new Object[] {"fruType", fruType, "locCode", locCode, "actReason", actReason});
	}

	public PICmDataBean clearStaleIOSlot(String locCode, int fruType) throws PIHscClientException {
		return (PICmDataBean) callAdapter("clearStaleIOSlot", new Object[] {"locCode", locCode, "fruType", fruType});
	}

	public PICmDataBean clearStaleIOBus(UnsignedInt16 busID) throws PIHscClientException {
		return (PICmDataBean) callAdapter("clearStaleIOBus", new Object[] {"busID", busID});
	}

	public PICmDataBean fruLevelActivateV3(int fruType, byte servAction, byte servActionType, String locCode, byte actReason) throws PIHscClientException {
		return (PICmDataBean) callAdapter("fruLevelActivateV3", new Object[] {"fruType", fruType, "servAction", servAction, "servActionType", servActionType, "locCode", locCode, "actReason", actReason});
	}

	public PICmDataBean fruLevelActivate(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("fruLevelActivate", new Object[] {"fruType", fruType, "servAction", servAction, "servActionType", servActionType, "locCode", locCode});
	}

	public Hashtable fruLevelDeactivate(String domainLocCode) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).fruLevelDeactivate(domainLocCode);
	}

	public PICmDataBean fruLevelDeactivate(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("fruLevelDeactivate", new Object[] {"fruType", fruType, "servAction", servAction, "servActionType", servActionType, "locCode", locCode});
	}

	public PICmDataBean fruLevelDeactivateV2(int fruType, byte servAction, byte servActionType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("fruLevelDeactivateV2", new Object[] {"fruType", fruType, "servAction", servAction, "servActionType", servActionType, "locCode", locCode});
	}

	public Hashtable getPowerDomainPowerState(String domainLocCode) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).getPowerDomainPowerState(domainLocCode);
	}

	public PIPowerFaultStatusRequestBean getPowerFaultStatusRequest(String locCode) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).getPowerFaultStatusRequest(locCode);
	}

	public Hashtable resetServiceLock(String domainLocCode) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).resetServiceLock(domainLocCode);
	}

	public Hashtable setServiceLock(String domainLocCode) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).setServiceLock(domainLocCode);
	}

	public PICmDataBean queryServiceLock() throws PIHscClientException {
		return (PICmDataBean) callAdapter("queryServiceLock", new Object[] {});
	}

	public PICmDataBean startService(int fruType) throws PIHscClientException {
		return (PICmDataBean) callAdapter("startService", new Object[] {"fruType", fruType});
	}

	public PICmDataBean startService(int fruType, int serviceActType, String locationCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("startService", new Object[] {"fruType", fruType, "serviceActType", serviceActType, "locationCode", locationCode});
	}

	public PICmDataBean updateService(String oldLocationCode, String newLocationCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("updateService", new Object[] {"oldLocationCode", oldLocationCode, "newLocationCode", newLocationCode});
	}

	public PICmDataBean endService(String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("endService", new Object[] {"locCode", locCode});
	}

	public PICmDataBean stopService(int fruType) throws PIHscClientException {
		return (PICmDataBean) callAdapter("stopService", new Object[] {"fruType", fruType});
	}

	public PIIOConcMaintDataBean systemLevelActivate(String domainLocCode, short ioType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).systemLevelActivate(domainLocCode, ioType);
	}

	public PICmDataBean systemLevelActivate(int fruType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("systemLevelActivate", new Object[] {"fruType", fruType, "locCode", locCode});
	}

	public PIIOConcMaintDataBean systemLevelDeactivate(String domainLocCode, short ioType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).systemLevelDeactivate(domainLocCode, ioType);
	}

	public PIIOConcMaintDataBean systemLevelDeactivateV2(String domainLocCode, short ioType, UnsignedInt32 options) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).systemLevelDeactivateV2(domainLocCode, ioType, options);
	}

	public PIIOConcMaintDataBean deactivateHotFRU(String locationCode, int fruType) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).deactivateHotFRU(locationCode, fruType);
	}

	public PIIOConcMaintDataBean deactivateHotFRUV2(String locationCode, int fruType, UnsignedInt32 options) throws PIHscClientException {
		return IdpIOConcMaint.getInstance(this).deactivateHotFRUV2(locationCode, fruType, options);
	}

	public PICmDataBean systemLevelDeactivate(int fruType, String locCode) throws PIHscClientException {
		return (PICmDataBean) callAdapter("systemLevelDeactivate", new Object[] {"fruType", fruType, "locCode", locCode});
	}

	public PICmDataBean systemLevelDeactivateV2(int fruType, String locCode, UnsignedInt32 options) throws PIHscClientException {
		return (PICmDataBean) callAdapter("systemLevelDeactivateV2", new Object[] {"fruType", fruType, "locCode", locCode, "options", options});
	}

	public PICmDataBean configNetworkInterface(byte fspTarget, PIFspNetworkCfgBean networkCfgBean) throws PIHscClientException {
		return (PICmDataBean) callAdapter("configNetworkInterface", new Object[] {"fspTarget", fspTarget, "networkCfgBean", networkCfgBean});
	}

	public PICmDataBean restoreNodeResource(int fruType, int rType) throws PIHscClientException {
		return (PICmDataBean) callAdapter("restoreNodeResource", new Object[] {"fruType", fruType, "rType", rType});
	}

	public PICmDataBean varyOnResources(int fruType, String[] busIds) throws PIHscClientException {
		return (PICmDataBean) callAdapter("varyOnResources", new Object[] {"fruType", fruType, "busIds", busIds});
	}

	public PICmDataBean activateHotFRU(int fruType, String[] busIds) throws PIHscClientException {
		return (PICmDataBean) callAdapter("activateHotFRU", new Object[] {"fruType", fruType, "busIds", busIds});
	}

	public PropertyBean activateFsp(String locationCode) throws PIHscClientException {
		return (PropertyBean) callAdapter("activateFsp", new Object[] {"locationCode", locationCode});
	}

	public PropertyBean deactivateFsp(String locationCode) throws PIHscClientException {
		return (PropertyBean) callAdapter("deactivateFsp", new Object[] {"locationCode", locationCode});
	}

	public PropertyBean cleanupFsp(String locationCode) throws PIHscClientException {
		return (PropertyBean) callAdapter("cleanupFsp", new Object[] {"locationCode", locationCode});
	}

	public boolean isNonConcurrentOperationSupported() throws PIHscClientException {
		return ((Boolean) callAdapter("isNonConcurrentOperationSupported", new Object[] {})).booleanValue();
	}

	public short resourceAllocationSupported() throws PIHscClientException {
		return ((Number) callAdapter("resourceAllocationSupported", new Object[] {})).shortValue();
	}

	public PICmDataBean assignHCAResources(PIHCADevice newHca, PIHCADevice oldHca) throws PIHscClientException {
		return (PICmDataBean) callAdapter("assignHCAResources", new Object[] {"newHca", newHca, "oldHca", oldHca});
	}

	public PICmDataBean assignMemResources(String lparName, int memAmt) throws PIHscClientException {
		return (PICmDataBean) callAdapter("assignMemResources", new Object[] {"lparName", lparName, "memAmt", memAmt});
	}

	public PICmDataBean assignProcessorResources(String lparName, short proc, long procUnits, int interactive, int uncappedWeight) throws PIHscClientException {
		return (PICmDataBean) callAdapter("assignProcessorResources", new Object[] {"lparName", lparName, "proc", proc, "procUnits", procUnits, "interactive", interactive, "uncappedWeight", uncappedWeight});
	}

	public PICmDataBean assignIOResources(String lparName, String[] busId) throws PIHscClientException {
		return (PICmDataBean) callAdapter("assignIOResources", new Object[] {"lparName", lparName, "busId", busId});
	}

	/** The profile's keys and the partition's properties of its current configuration that they take. */
	private static final String[][] CURRENT_CONFIG = { { "MinMem", "CurMinMem" }, { "DesiredMem", "CurAllocMem" },
			{ "MaxMem", "CurMaxMem" }, { "MinCpu", "CurMinProcs" }, { "DesiredCpu", "CurAllocProcs" }, { "MaxCpu", "CurMaxProcs" },
			{ "MinProcUnit", "CurMinProcUnits" }, { "DesiredProcUnit", "CurAllocProcUnits" }, { "MaxProcUnit", "CurMaxProcUnits" },
			{ "SharingMode", "CurSharingMode" }, { "UncappedWeight", "CurUncappedWeight" }, { "ProcType", "CurProcMode" } };

	/**
	 * Saves the partition's current configuration (memory, processors) as its profile of the name:
	 * a new profile, or the one of that name changed. Gives no concurrent maintenance data.
	 */
	public PICmDataBean saveCurrentConfigToProfile(String lparName, String profileName) throws PIHscClientException {
		PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(this, lparName, false);
		if (lpar == null) {
			throw new PIHscClientException("8000", "HSCExceptionBundle", "8012", new Object[] { lparName }, null);
		}
		PILPARProfileDataBean bean = new PILPARProfileDataBean();
		bean.setProperty("Name", profileName);
		RClientObject current = ((IdpClient) lpar).getRClientObject();
		for (int i = 0; i < CURRENT_CONFIG.length; i++) {
			bean.setProperty(CURRENT_CONFIG[i][0], current.getProperty(CURRENT_CONFIG[i][1]));
		}
		if (java.util.Arrays.asList(lpar.getProfileNames()).contains(profileName)) {
			lpar.setLPARProfileDataBean(bean);
		} else {
			lpar.createProfile(bean);
		}
		return null;
	}

	public Vector getVirtualOptiDataBean(String[] poolFilter) throws PIHscClientException {
		return (Vector) callAdapter("getVirtualOptiDataBean", new Object[] {"poolFilter", poolFilter});
	}

	public Vector getVirtualOptiDataBean(String[] poolFilter, Vector lparNames) throws PIHscClientException {
		return (Vector) callAdapter("getVirtualOptiDataBean", new Object[] {"poolFilter", poolFilter, "lparNames", lparNames});
	}

	public Vector getHSLOptiDataBean(String[] poolFilter) throws PIHscClientException {
		return (Vector) callAdapter("getHSLOptiDataBean", new Object[] {"poolFilter", poolFilter});
	}

	public Vector getHSLOptiDataBean(String[] poolFilter, Vector lparNames) throws PIHscClientException {
		return (Vector) callAdapter("getHSLOptiDataBean", new Object[] {"poolFilter", poolFilter, "lparNames", lparNames});
	}

	public UnsignedInt16[] queryOptimalInteractiveRange(UnsignedInt32 procUnits) throws PIHscClientException {
		Hashtable range = callAdapterForOutputs("queryOptimalInteractiveRange", new Object[] {"procUnits", procUnits});
		return new UnsignedInt16[] {(UnsignedInt16) range.get("MinInteractive"), (UnsignedInt16) range.get("MaxInteractive")};
	}

	public UnsignedInt32 queryRequiredMinMemoryForMax(UnsignedInt8 type, UnsignedInt32 max) throws PIHscClientException {
		return (UnsignedInt32) callAdapter("queryRequiredMinMemoryForMax", new Object[] {"type", type, "max", max});
	}

	public UnsignedInt32 queryRequiredMinMemoryForMax(UnsignedInt8 type, UnsignedInt32 max, boolean isMemModeShared, UnsignedInt8 hptRatio) throws PIHscClientException {
		return (UnsignedInt32) callAdapter("queryRequiredMinMemoryForMax", new Object[] {"type", type, "max", max, "isMemModeShared", isMemModeShared, "hptRatio", hptRatio});
	}

	public void setVirtualEthernetMACAddressPrefix(String prefix) throws PIHscClientException {
		callAdapter("setVirtualEthernetMACAddressPrefix", new Object[] {"prefix", prefix});
	}

	public Hashtable platformPassword(String password) throws PIHscClientException {
		return new IdpPassword(this) {}.platformPassword(password);
	}

	public Hashtable setPassword(short pwToUpdate, String currentPassword, String newPassword) throws PIHscClientException {
		return new IdpPassword(this) {}.setPassword(pwToUpdate, currentPassword, newPassword);
	}

	public Hashtable updatePlatformCredentials(String userName, String password) throws PIHscClientException {
		return new IdpPassword(this) {}.updatePlatformCredentials(userName, password);
	}

	/** The consoles connected to the service processor: HmcCount, HmcIds, ToolTypes, ConnectionStatusVals ... */
	public Hashtable getHmcInformation() throws PIHscClientException {
		Hashtable outArgs = new Hashtable();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(getObjectId(), "GetHmcInformation", null, outArgs);
		return outArgs;
	}

	/** The consoles' information in the hypervisor: slots, HmcInfo. */
	public Hashtable getAllPHYPHmcInfo() throws PIHscClientException {
		Hashtable outArgs = new Hashtable();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(getObjectId(), "GetPHYPHmcInfo", null, outArgs);
		return outArgs;
	}

	public Vector getHmcsWithLock() throws PIHscClientException {
		return (Vector) callAdapter("GetHmcsWithLock", new Object[] {});
	}

	public void saveSystemCredential(String userID, String password) throws PIHscClientException {
		callAdapter("saveSystemCredential", new Object[] {"userID", userID, "password", password});
	}

	public String[] getSystemCredential() throws PIHscClientException {
		Hashtable credential = callAdapterForOutputs("getSystemCredential", new Object[] {});
		return new String[] {(String) credential.get("userID"), (String) credential.get("password")};
	}

	public PILEDDataBean getEnclosureLEDInfo() throws PIHscClientException {
		return new IdpLedActions(this) {}.getEnclosureLEDInfo();
	}

	public PILEDDataBean getSALEDInfo(String type) throws PIHscClientException {
		return new IdpLedActions(this) {}.getSALEDInfo(type);
	}

	public PILEDDataBean getVirtualPartitionSALEDInfo(String[] lpars, boolean idFlag) throws PIHscClientException {
		return (PILEDDataBean) callAdapter("getVirtualPartitionSALEDInfo", new Object[] {"lpars", lpars, "idFlag", idFlag});
	}

	public void setIdentifyLEDStates(String[] locCodes, Integer[] states, Integer[] requestType) throws PIHscClientException {
		new IdpLedActions(this) {}.setIdentifyLEDStates(locCodes, states, requestType);
	}

	public void setVirtualPartitionSALEDStates(String[] lpars, Integer[] ledstates, boolean isID) throws PIHscClientException {
		callAdapter("setVirtualPartitionSALEDStates", new Object[] {"lpars", lpars, "ledstates", ledstates, "isID", isID});
	}

	public void setSALEDState(short type, short stateVal) throws PIHscClientException {
		new IdpLedActions(this) {}.setSALEDInfo(type, stateVal);
	}

	public void lampTest() throws PIHscClientException {
		new IdpLedActions(this) {}.lampTest();
	}

	public PILEDDataBean getAllHardwareInfo() throws PIHscClientException {
		return (PILEDDataBean) callAdapter("getAllHardwareInfo", new Object[] {});
	}

	public Vector getIdentifyLEDUnderEnclosure(String enclosure) throws PIHscClientException {
		return new IdpLedActions(this) {}.getIdentifyLEDUnderEnclosure(enclosure);
	}

	public SRCEntry getCurrentSRCInfo() throws PIHscClientException {
		return (SRCEntry) callAdapter("getCurrentSRCInfo", new Object[] {});
	}

	public SRCEntry getCurrentSRCInfo(String locCode) throws PIHscClientException {
		return (SRCEntry) callAdapter("getCurrentSRCInfo", new Object[] {"locCode", locCode});
	}

	public Vector getMultipleSRCInfo(long seqNum, int count) throws PIHscClientException {
		return (Vector) callAdapter("getMultipleSRCInfo", new Object[] {"seqNum", seqNum, "count", count});
	}

	public Vector getMultipleSRCInfo(long seqNum, int num, String locCode) throws PIHscClientException {
		return (Vector) callAdapter("getMultipleSRCInfo", new Object[] {"seqNum", seqNum, "num", num, "locCode", locCode});
	}

	public void profileDataOps(short opType, Vector filenames) throws PIHscClientException {
		new IdpCecProfileData(this).profileDataOps(opType, filenames);
	}

	public void recoverMemResources(Vector partitionNames) throws PIHscClientException {
		new IdpCecResources(this).recoverMemResources(partitionNames);
	}

	public void recoverCPUResources(Vector partitionNames) throws PIHscClientException {
		new IdpCecResources(this).recoverCPUResources(partitionNames);
	}

	public void recoverIoResources(Vector partitionNames, Vector drcIndices) throws PIHscClientException {
		new IdpCecResources(this).recoverIoResources(partitionNames, drcIndices);
	}

	public Vector getRecoverableMemory(Vector lpars) throws PIHscClientException {
		return new IdpCecResources(this).getRecoverableMemory(lpars);
	}

	public Vector getRecoverableCPU(Vector lpars) throws PIHscClientException {
		return new IdpCecResources(this).getRecoverableCPU(lpars);
	}

	public Vector getRecoverableIOSlots(Vector lparNames) throws PIHscClientException {
		return new IdpCecResources(this).getRecoverableIOSlots(lparNames);
	}

	/**
	 * The beans of the named partitions whose processors are those of one of the shared processor
	 * pools named (their ids where isProcpoolIdentifier), all of them where no pool is named; the
	 * pool of a partition is that of its GET_CURRENT_LPAR_PROCESSING (none for dedicated processors).
	 */
	public Vector getLPARDataBeans(String[] lparNames, String[] fieldNames, boolean isLparIdentifier, String[] procpoolNames, boolean isProcpoolIdentifier) throws PIHscClientException {
		Vector beans = getLPARDataBeans(lparNames, fieldNames, isLparIdentifier);
		if (procpoolNames == null || procpoolNames.length == 0) {
			return beans;
		}
		Map poolNames = new HashMap();
		try {
			for (Iterator it = com.ibm.hsc.rep.RCimUtils2.getInstance().associators(getRClientObject().getObjectId(), "IBMHSC_CompSysSharedProcPool").iterator(); it.hasNext();) {
				RClientObject pool = (RClientObject) it.next();
				poolNames.put(String.valueOf(pool.getProperty("SharedProcPoolId")), pool.getProperty("SharedProcPoolName"));
			}
			com.ibm.hsc.objmgr.cec.OmCecMgr cecMgr = com.ibm.hsc.objmgr.cec.OmCecMgr.getCecMgr(getIntName());
			for (Iterator it = beans.iterator(); it.hasNext();) {
				PILPARDataBean bean = (PILPARDataBean) it.next();
				com.ibm.hsc.fsp.cmdhelpers.FspLparProcessingInfo procs = cecMgr.getCmdHelper().getCurrentLparProcessing(bean.getLparID());
				String poolId = (procs.getSharedProcessorPoolId() == null) ? null : procs.getSharedProcessorPoolId().toString();
				if (!java.util.Arrays.asList(procpoolNames).contains(isProcpoolIdentifier ? poolId : poolNames.get(poolId))) {
					it.remove();
				}
			}
		} catch (org.snia.wbem.cim.CIMException e) {
			throw com.ibm.hsc.common.exceptions.PIHscExceptionUtils.convert(e);
		} catch (com.ibm.hsc.common.exceptions.PIHscCmdMgrException e) {
			throw new PIHscClientException(e.getMessage());
		} catch (com.ibm.hsc.common.exceptions.PIHscServerException e) {
			throw new PIHscClientException(e.getHscExId(), e.getBundleName(), e.getHscExId(), e.getArgs(), e);
		}
		return beans;
	}

	public Collection<PILPARDataBean> getTempLPARDataBeans() throws PIHscClientException {
		return (Collection<PILPARDataBean>) callAdapter("getTempLPARDataBeans", new Object[] {});
	}

	public void setLparAvailPriorities(List lparDataBeans) throws PIHscClientException {
		callAdapter("setLparAvailPriorities", new Object[] {"lparDataBeans", new Vector(lparDataBeans)});
	}

	public Vector getLPARProfileDataBeans(String lparName, boolean isID, Vector fields) throws PIHscClientException {
		return getLPARProfileDataBeans(new String[] { lparName }, isID, fields);
	}

	/**
	 * The profile beans of the named partitions (ids where isID; all partitions where lparNames is null), each
	 * as its partition client gives them.
	 */
	public Vector getLPARProfileDataBeans(String[] lparNames, boolean isID, Vector fields) throws PIHscClientException {
		Vector beans = new Vector();
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(lparNames, isID);
		for (int i = 0; i < lpars.size(); i++) {
			String name = (String) ((RClientObject) lpars.get(i)).getProperty("Name");
			beans.addAll(IdpLparClient.getInstance(this, name, true).getProfileDataBeans(null, null));
		}
		return beans;
	}

	/** The profiles of the named partitions (all where lparNames is null), each bean with its partition's name as LparName. */
	public Vector getLparProfileDataBeans(String[] fields, String[] lparNames, boolean isID) throws PIHscClientException {
		Vector beans = new Vector();
		LinkedList lpars = new IdpLparTasks(this).getLparsRObject(lparNames, isID);
		for (int i = 0; i < lpars.size(); i++) {
			RClientObject lpar = (RClientObject) lpars.get(i);
			try {
				for (Iterator it = com.ibm.hsc.rep.RCimUtils2.getInstance().associators(lpar.getObjectId(), "IBMHSC_PartitionProfile").iterator(); it.hasNext();) {
					PILPARProfileDataBean bean = new PILPARProfileDataBean((RClientObject) it.next());
					bean.setLparName((String) lpar.getProperty("UserDefinedName"));
					beans.add(bean);
				}
			} catch (org.snia.wbem.cim.CIMException e) {
				throw com.ibm.hsc.common.exceptions.PIHscExceptionUtils.convert(e);
			}
		}
		return beans;
	}

	public void clearInactive() throws PIHscClientException {
		new IdpCecSpcn(this).clearInactive();
	}

	public Vector removePlanar(String[] cageNames) throws PIHscClientException {
		return new IdpCecSpcn(this).removePlanar(cageNames);
	}

	public long getCECConfigId() throws PIHscClientException {
		return new IdpCecSpcn(this).getCECConfigId();
	}

	public long getCECConfigIdCR() throws PIHscClientException {
		return new IdpCecSpcn(this).getCECConfigIdColdRepair();
	}

	public void setCECConfigId(long configId) throws PIHscClientException {
		new IdpCecSpcn(this).setCECConfigId(configId);
	}

	public void setCECConfigIdWithoutReset(long configId) throws PIHscClientException {
		new IdpCecSpcn(this).setCECConfigIdWithoutReset(configId);
	}

	public short clearIotable() throws PIHscClientException {
		return new IdpCecSpcn(this).clearIotable();
	}

	public void setIoDrawerMtms(String drawerType, String drawerModel, String drawerSerialNum, String locationCode) throws PIHscClientException {
		new IdpCecSpcn(this).setIoDrawerMtms(drawerType, drawerModel, drawerSerialNum, locationCode);
	}

	public void setIoDrawerConfigId(int drawerType, String locationCode) throws PIHscClientException {
		new IdpCecSpcn(this).setIoDrawerConfigId(drawerType, locationCode);
	}

	public PIIODrawerConfigIdDataBean[] getIoDrawerConfigIdAndMtms(String[] keys) throws PIHscClientException {
		return new IdpCecSpcn(this).getIoDrawerConfigIdAndMtms(keys);
	}

	public ArrayList getSNIDeviceInfo() throws PIHscClientException {
		return new IdpSniTasks(this).getSNIDeviceInfo();
	}

	public HashMap getLparSNIDeviceInfo(String[] lparNameIds, boolean isLparIDs) throws PIHscClientException {
		return new IdpSniTasks(this).getLparSNIDeviceInfo(lparNameIds, isLparIDs);
	}

	public ArrayList getHCADeviceInfo() throws PIHscClientException {
		return new IdpHcaTasks(this).getHCADeviceInfo();
	}

	public ArrayList getHEAPhyDeviceInfo(String[] adapterId) throws PIHscClientException {
		return new IdpHeaTasks(this).getHEAPhyDeviceInfo(adapterId);
	}

	public ArrayList getHEAPortGroupInfo(String[] adapterId, String[] portGroup_Id) throws PIHscClientException {
		return new IdpHeaTasks(this).getHEAPortGroupInfo(adapterId, portGroup_Id);
	}

	public ArrayList getHEAPhysicalPortInfo(String[] adapterId, String[] portIds) throws PIHscClientException {
		return new IdpHeaTasks(this).getHEAPhysicalPortInfo(adapterId, portIds);
	}

	public ArrayList getLHEALogicalInfo(String[] adapterId, String[] lparNameIds, boolean isLparIDs) throws PIHscClientException {
		return new IdpHeaTasks(this).getLHEALogicalInfo(adapterId, lparNameIds, isLparIDs);
	}

	public ArrayList getHEALogicalPortInfo(String[] adapterId, String[] lparNameIds, String[] portGroup_Id, boolean isLparIDs) throws PIHscClientException {
		return new IdpHeaTasks(this).getHEALogicalPortInfo(adapterId, lparNameIds, portGroup_Id, isLparIDs);
	}

	public ArrayList getRecoverableLHEAs(String[] adapterId, String[] lparNameIds, boolean isLparIDs) throws PIHscClientException {
		return new IdpHeaTasks(this).getRecoverableLHEAs(adapterId, lparNameIds, isLparIDs);
	}

	public ArrayList getHEARecoverableLogicalPorts(String[] adapterId, String[] lparNameIds, String[] portGroup_Id, boolean isLparIDs) throws PIHscClientException {
		return new IdpHeaTasks(this).getHEARecoverableLogicalPorts(adapterId, lparNameIds, portGroup_Id, isLparIDs);
	}

	public ArrayList getHEAPhysicalPortCounters(String[] adapterId, String[] portIds) throws PIHscClientException {
		return new IdpHeaTasks(this).getHEAPhysicalPortCounters(adapterId, portIds);
	}

	public void recoverHEAResources(String[] adapterId, UnsignedInt16[] lparId, String[] lParName, UnsignedInt16[] logPortIds, UnsignedInt8[] portGroupIds) throws PIHscClientException {
		new IdpHeaTasks(this).recoverHEAResources(adapterId, lparId, lParName, logPortIds, portGroupIds);
	}

	public void setHEAPhysicalPortInfo(PIHEAPhyPortBean bean) throws PIHscClientException {
		new IdpHeaTasks(this).setHEAPhysicalPortInfo(bean);
	}

	public void setHEAPortGroupInfo(PIHEAPortGroupBean bean) throws PIHscClientException {
		new IdpHeaTasks(this).setHEAPortGroupInfo(bean);
	}

	public void setHEALogicalPortInfo(PIHEALogPortBean bean) throws PIHscClientException {
		new IdpHeaTasks(this).setHEALogicalPortInfo(bean);
	}

	public void administrativeFailover() throws PIHscClientException {
		new IdpFspFailover(this).administrativeFailover();
	}

	public void administrativeFailoverNoLock() throws PIHscClientException {
		new IdpFspFailover(this).administrativeFailoverNoLock();
	}

	public void codeUpdateFailover() throws PIHscClientException {
		new IdpFspFailover(this).codeUpdateFailover();
	}

	public Hashtable getRedundantFspInfo() throws PIHscClientException {
		return new IdpFspFailover(this).getRedundantFspInfo();
	}

	public PIRedundantFspInfoBean getRedundantFspInfoExt() throws PIHscClientException {
		return new IdpFspFailover(this).getRedundantFspInfoExt();
	}

	public void setRedundantFspPolicy(int enablePolicy, int restrictionPolicy) throws PIHscClientException {
		new IdpFspFailover(this).setRedundantFspPolicy(enablePolicy, restrictionPolicy);
	}

	public HashMap getVirtualSCSIServerInfo() throws PIHscClientException {
		return new IdpVioScsi(this).getVirtualSCSIServerInfo();
	}

	public Vector getVFCDataBeansForCEC(String[] slotFilter, String[] lparNames, boolean isID) throws PIHscClientException {
		return new IdpVioFibreChannel(this).getVFCDataBeansForCEC(slotFilter, lparNames, isID);
	}

	public Vector getVFCDataBeansForCEC(String[] slotFilter, String[] lparNames, boolean isID, int attrMasks) throws PIHscClientException {
		return new IdpVioFibreChannel(this).getVFCDataBeansForCEC(slotFilter, lparNames, isID, attrMasks);
	}

	public HashMap getVIOLpars() throws PIHscClientException {
		return new IdpVioScsi(this).getVIOLpars();
	}

	/** The client of the system's I/O, kept to the drawers, buses and slots of the ids given. */
	public PIHSCIOClient getIOClient(String[] drawerIDs, String[] busIDs, String[] slotIDs) throws PIHscClientException {
		return getIOClient(drawerIDs, busIDs, slotIDs, null, null, null);
	}

	public PIHSCIOClient getIOClient(Collection drawerIDs, Collection busIDs, Collection slotIDs) throws PIHscClientException {
		return getIOClient(drawerIDs, busIDs, slotIDs, null, null, null);
	}

	/** The client of the system's I/O, kept to the drawers, buses, slots, partitions (names or ids) and pools given. */
	public PIHSCIOClient getIOClient(String[] m_drawerIDs, String[] m_busIDs, String[] m_slotIDs, String[] m_lparNames, String[] m_lparIDs, String[] m_poolIDs) throws PIHscClientException {
		IdpIOClient client = new IdpIOClient(this, null, null);
		client.modifyFilters(m_drawerIDs, m_busIDs, m_slotIDs, m_lparNames, m_lparIDs, m_poolIDs);
		return client;
	}

	public PIHSCIOClient getIOClient(Collection m_drawerIDs, Collection m_busIDs, Collection m_slotIDs, Collection m_lparNames, Collection m_lparIDs, Collection m_poolIDs) throws PIHscClientException {
		IdpIOClient client = new IdpIOClient(this, null, null);
		client.modifyFilters(m_drawerIDs, m_busIDs, m_slotIDs, m_lparNames, m_lparIDs, m_poolIDs);
		return client;
	}

	/** The system's partition migration capabilities and counts, those of getSysMigrDataBean. */
	public PIMigSysInfoPropBean getSysMigInfo() throws PIHscClientException {
		PIMigSysInfoPropBean info = new PIMigSysInfoPropBean();
		info.copyFrom(getSysMigrDataBean());
		return info;
	}

	public PILparMigrSysDataBean getSysMigrDataBean() throws PIHscClientException {
		return (PILparMigrSysDataBean) callAdapter("getSysMigrDataBean", new Object[] {});
	}

	public Vector getMigrLparDataBeans(String[] lparName, boolean isID) throws PIHscClientException {
		return (Vector) callAdapter("getMigrLparDataBeans", new Object[] {"lparName", lparName, "isID", isID});
	}

	public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 detailLevel, UnsignedInt16 waitVal) throws PIHscClientException {
		return (PIMigMultiplePropBean) callAdapter("validateMultiLpars", new Object[] {"targetSys", targetSys, "redundantPageVios", redundantPageVios, "sourceMSPs", sourceMSPs, "destMSPs", destMSPs, "selLparConfig", selLparConfig, "ipAddress", ipAddress, "userName", userName, "detailLevel", detailLevel, "waitVal", waitVal});
	}

	public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal) throws PIHscClientException {
		return (PIMigMultiplePropBean) callAdapter("validateMultiLpars", new Object[] {"targetSys", targetSys, "redundantPageVios", redundantPageVios, "sourceMSPs", sourceMSPs, "destMSPs", destMSPs, "selLparConfig", selLparConfig, "ipAddress", ipAddress, "userName", userName, "vlanBridgeOverride", vlanBridgeOverride, "mpioOverride", mpioOverride, "detailLevel", detailLevel, "waitVal", waitVal});
	}

	public PIMigMultiplePropBean migrateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 preserveStorageOverride) throws PIHscClientException {
		return (PIMigMultiplePropBean) callAdapter("migrateMultiLpars", new Object[] {"targetSys", targetSys, "redundantPageVios", redundantPageVios, "sourceMSPs", sourceMSPs, "destMSPs", destMSPs, "selLparConfig", selLparConfig, "ipAddress", ipAddress, "userName", userName, "vlanBridgeOverride", vlanBridgeOverride, "mpioOverride", mpioOverride, "vsiOverride", vsiOverride, "detailLevel", detailLevel, "waitVal", waitVal, "preserveStorageOverride", preserveStorageOverride});
	}

	public int clearTempPartitions() throws PIHscClientException {
		return ((Number) callAdapter("clearTempPartitions", new Object[] {})).intValue();
	}

	public int getTempPartitionNumber() throws PIHscClientException {
		return ((Number) callAdapter("getTempPartitionNumber", new Object[] {})).intValue();
	}

	public void setInactiveProfMigPolicy(UnsignedInt8 inactiveProfPolicy) throws PIHscClientException {
		callAdapter("setInactiveProfMigPolicy", new Object[] {"inactiveProfPolicy", inactiveProfPolicy});
	}

	public void setRmcKey(String key, String keyLength) throws PIHscClientException {
		callAdapter("setRmcKey", new Object[] {"key", key, "keyLength", keyLength});
	}

	public PIIODataBean getIODataBean() throws PIHscClientException {
		return (PIIODataBean) callAdapter("getIODataBean", new Object[] {});
	}

	public PIIODataBean IORCollectionForAllUnassignedIO() throws PIHscClientException {
		return (PIIODataBean) callAdapter("IORCollectionForAllUnassignedIO", new Object[] {});
	}

	public int isBladeSystem() throws PIHscClientException {
		return ((Number) callAdapter("isBladeSystem", new Object[] {})).intValue();
	}

	public int isEClipzSystem() throws PIHscClientException {
		return ((Number) callAdapter("isEClipzSystem", new Object[] {})).intValue();
	}

	public void abortRemote(String lparName) throws PIHscClientException {
		callAdapter("abortRemote", new Object[] {"lparName", lparName});
	}

	public String recoverRemote(String lparName, UnsignedInt16 index) throws PIHscClientException {
		return (String) callAdapter("recoverRemote", new Object[] {"lparName", lparName, "index", index});
	}

	public String queryRemote(String lparName, UnsignedInt16 index) throws PIHscClientException {
		return (String) callAdapter("queryRemote", new Object[] {"lparName", lparName, "index", index});
	}

	public String remoteValidateAndMigrate(String lparName, UnsignedInt16 index) throws PIHscClientException {
		return (String) callAdapter("remoteValidateAndMigrate", new Object[] {"lparName", lparName, "index", index});
	}

	public String remoteValidateOnly(String lparName, UnsignedInt16 index) throws PIHscClientException {
		return (String) callAdapter("remoteValidateOnly", new Object[] {"lparName", lparName, "index", index});
	}

	/** The system's service processors (PIFSPControllerInfoBean), the primary first. */
	public ArrayList queryFSPInfo() throws PIHscClientException {
		ArrayList fspInfo = new ArrayList();
		for (Iterator it = ((Vector) callAdapter("QueryFSPInfo", new Object[] {})).iterator(); it.hasNext();) {
			fspInfo.add(PIFSPControllerInfoBean.decode((String) it.next()));
		}
		return fspInfo;
	}

	public boolean isGetNodesWithCmEligibleDCAsSupported() throws PIHscClientException {
		return ((Boolean) callAdapter("isGetNodesWithCmEligibleDCAsSupported", new Object[] {})).booleanValue();
	}

	public String[] getNodesWithCmEligibleDCAs() throws PIHscClientException {
		return (String[]) callAdapter("getNodesWithCmEligibleDCAs", new Object[] {});
	}

	public PIQuerySysPropDataBean querySystemProperties() throws PIHscClientException {
		return (PIQuerySysPropDataBean) callAdapter("querySystemProperties", new Object[] {});
	}

	public ReleasePartitionBean ListMemoryReleasablePartitions(short poolID) throws PIHscClientException {
		return new IdpCecResources(this).ListMemoryReleasablePartitions(poolID);
	}

	public long ReleaseMemoryResource(ReleasePartitionBean releaseMemBean, boolean stopOnErr) throws PIHscClientException {
		return new IdpCecResources(this).ReleaseMemoryResource(releaseMemBean, stopOnErr);
	}

	public java.util.Iterator getVirtualSCSIDataBean(String[] slotFilter, int mask, String[] lpars, boolean isLparIDs) throws PIHscClientException {
		return new IdpVioScsi(this).getVirtualSCSIDataBean(slotFilter, mask, lpars, isLparIDs);
	}

	public Enumeration getVirtualEthernetDataBeans(String[] keys, String[] lpars, boolean isLparIDs) throws PIHscClientException {
		return java.util.Collections.enumeration(new IdpVioEthernet(this).getVirtualEthernetDataBean(keys, lpars, isLparIDs));
	}

	public Vector getVirtualSerialDataBean(String[] slotFilter, String[] lpars, boolean isLparIDs) throws PIHscClientException {
		return new IdpVioSerial(this).getVirtualSerialDataBean(slotFilter, lpars, isLparIDs);
	}

	public Iterator getVirtualVASIDataBeans(String[] slotFilter, String[] lpars, boolean isLparIDs) throws PIHscClientException {
		return new IdpVioVasi(this).getVirtualVASIDataBean(slotFilter, lpars, isLparIDs).iterator();
	}

	public void setMMReservedSlot(UnsignedInt32 slotNo, UnsignedInt8 flag) throws PIHscClientException {
		new IdpCecResources(this).setMMReservedSlot(slotNo, flag);
	}

	public List<PILPARDataBean> getServicePartitions(List<PILPARDataBean> lpars) throws PIHscClientException {
		return (List<PILPARDataBean>) callAdapter("getServicePartitions", new Object[] {"lpars", lpars});
	}

	public List<PILPARDataBean> getServicePartitions() throws PIHscClientException {
		return (List<PILPARDataBean>) callAdapter("getServicePartitions", new Object[] {});
	}

	public boolean sysFamilyComp(int compFamily, int compOp) throws PIHscClientException {
		return ((Boolean) callAdapter("sysFamilyComp", new Object[] {"compFamily", compFamily, "compOp", compOp})).booleanValue();
	}

	public int sysFamilyCompNoException(int compFamily, int compOp) throws PIHscClientException {
		return ((Number) callAdapter("sysFamilyCompNoException", new Object[] {"compFamily", compFamily, "compOp", compOp})).intValue();
	}

	public boolean isSquadransSys() throws PIHscClientException {
		return ((Boolean) callAdapter("isSquadransSys", new Object[] {})).booleanValue();
	}

	/** The name of the first frame of getAuthenticatedFrames, null where there is none. */
	public String getAuthenticatedFrame() throws PIHscClientException {
		Vector frames = getAuthenticatedFrames();
		return frames.isEmpty() ? null : (String) frames.get(0);
	}

	/** The name of the first frame of getFrames, null where there is none. */
	public String getFrame() throws PIHscClientException {
		Vector frames = getFrames();
		return frames.isEmpty() ? null : ((IdpClient) frames.get(0)).getIntName();
	}

	/** The names of the frames of getFrames whose BPA took the console's password: a connection of theirs is up (state 0). */
	public Vector getAuthenticatedFrames() throws PIHscClientException {
		Vector names = new Vector();
		for (Iterator it = getFrames().iterator(); it.hasNext();) {
			String name = ((IdpClient) it.next()).getIntName();
			com.ibm.hsc.objmgr.sys.OmSysMgr frame = com.ibm.hsc.objmgr.sys.OmSysMgr.getSysMgr(name);
			for (Iterator states = (frame == null) ? java.util.Collections.emptyIterator() : frame.getConnectionStates().values().iterator(); states.hasNext();) {
				if (((Number) states.next()).intValue() == 0 && !names.contains(name)) {
					names.add(name);
				}
			}
		}
		return names;
	}

	/** The clients of the frames that hold a cage of this system (a cage whose CageMtms is its name). */
	public Vector getFrames() throws PIHscClientException {
		Vector frames = new Vector();
		Vector all = com.ibm.hmc.idp.console.IdpConsoleClient.getInstance().getFrames();
		try {
			for (int i = 0; i < all.size(); i++) {
				IdpClient frame = (IdpClient) all.get(i);
				for (Iterator it = com.ibm.hsc.rep.RCimUtils2.getInstance().associators(frame.getRClientObject().getObjectId(), "IBMHSC_FrameCage").iterator(); it.hasNext();) {
					if (getIntName().equals(((RClientObject) it.next()).getProperty("CageMtms")) && !frames.contains(frame)) {
						frames.add(frame);
					}
				}
			}
		} catch (org.snia.wbem.cim.CIMException e) {
			throw com.ibm.hsc.common.exceptions.PIHscExceptionUtils.convert(e);
		}
		return frames;
	}

	public UnsignedInt16 startMirroredMemDefrag(UnsignedInt32 targetMemQuantity, UnsignedInt16 timeout) throws PIHscClientException {
		return (UnsignedInt16) callAdapter("startMirroredMemDefrag", new Object[] {"targetMemQuantity", targetMemQuantity, "timeout", timeout});
	}

	public void stopMirroredMemDefrag(UnsignedInt16 defragID) throws PIHscClientException {
		callAdapter("stopMirroredMemDefrag", new Object[] {"defragID", defragID});
	}

	public MemDefragProgressBean queryMemDefragProgress() throws PIHscClientException {
		return (MemDefragProgressBean) callAdapter("queryMemDefragProgress", new Object[] {});
	}

	public boolean getSlaveFSPExists() throws PIHscClientException {
		return ((Boolean) callAdapter("getSlaveFSPExists", new Object[] {})).booleanValue();
	}

	public void addSRIOVAdapter(SRIOVAdapter adapter) throws PIHscClientException {
		new IdpSRIOVEthernet(this).addSRIOVAdapter(adapter);
	}

	public void addSRIOVAdapter2(SRIOVAdapter2 adapter) throws PIHscClientException {
		callAdapter("addSRIOVAdapter2", new Object[] {"adapter", adapter});
	}

	public List<SRIOVLogicalPort> getRecoverableSRIOVLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortIds, UnsignedInt16[] lparIds, String[] lparNames) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getRecoverableSRIOVLogicalPorts(adapterIds, logPortIds, lparIds, lparNames);
	}

	public List<SRIOVLogicalPort2> getRecoverableSRIOVLogicalPorts2(UnsignedInt32[] adapterIds, UnsignedInt32[] portIds, UnsignedInt16[] idFlags, String[] lparNames) throws PIHscClientException {
		return (List<SRIOVLogicalPort2>) callAdapter("getRecoverableSRIOVLogicalPorts2", new Object[] {"adapterIds", adapterIds, "portIds", portIds, "idFlags", idFlags, "lparNames", lparNames});
	}

	public List<SRIOVLogicalPort2> getRecoverableSRIOVLogicalPorts2(UnsignedInt16[] adapterIds, UnsignedInt32[] portIds, UnsignedInt16[] idFlags, String[] lparNames) throws PIHscClientException {
		return (List<SRIOVLogicalPort2>) callAdapter("getRecoverableSRIOVLogicalPorts2", new Object[] {"adapterIds", adapterIds, "portIds", portIds, "idFlags", idFlags, "lparNames", lparNames});
	}

	public List<SRIOVAdapter> getSRIOVAdapters(UnsignedInt32[] adapterIds) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVAdapters(adapterIds);
	}

	public List<SRIOVAdapter2> getSRIOVAdapters2(UnsignedInt32[] adapterIds) throws PIHscClientException {
		return (List<SRIOVAdapter2>) callAdapter("getSRIOVAdapters2", new Object[] {"adapterIds", adapterIds});
	}

	public List<SRIOVAdapter2> getSRIOVAdapters2(UnsignedInt16[] adapterIds) throws PIHscClientException {
		return (List<SRIOVAdapter2>) callAdapter("getSRIOVAdapters2", new Object[] {"adapterIds", adapterIds});
	}

	public List<SRIOVLogicalPort2> getSRIOVConfiguredLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portTypes, UnsignedInt32[] portNums, UnsignedInt16[] portNames, String[] lparNames) throws PIHscClientException {
		return (List<SRIOVLogicalPort2>) callAdapter("getSRIOVConfiguredLogicalPorts", new Object[] {"adapterIds", adapterIds, "type", type, "portTypes", portTypes, "portNums", portNums, "portNames", portNames, "lparNames", lparNames});
	}

	public List<SRIOVLogicalPort2> getSRIOVConfiguredLogicalPorts(UnsignedInt16[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portTypes, UnsignedInt32[] portNums, UnsignedInt16[] portNames, String[] lparNames) throws PIHscClientException {
		return (List<SRIOVLogicalPort2>) callAdapter("getSRIOVConfiguredLogicalPorts", new Object[] {"adapterIds", adapterIds, "type", type, "portTypes", portTypes, "portNums", portNums, "portNames", portNames, "lparNames", lparNames});
	}

	public List<SRIOVEthernetLogicalPort> getSRIOVEthernetLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8[] portNumAsPlugged, UnsignedInt32[] portNums, UnsignedInt16[] lparNameIds, String[] lparNames) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVEthernetLogicalPorts(adapterIds, portNumAsPlugged, portNums, lparNameIds, lparNames);
	}

	public List<SRIOVLogicalPortStatistics> getSRIOVEthernetLogicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt32[] portNums) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVEthernetLogicalPortStatistics(adapterIds, portNums);
	}

	public List<SRIOVEthernetPhysicalPort> getSRIOVEthernetPhysicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8[] portNums) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVEthernetPhysicalPorts(adapterIds, portNums);
	}

	public List<SRIOVPhysicalPortStatistics> getSRIOVEthernetPhysicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt8[] portNums) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVEthernetPhysicalPortStatistics(adapterIds, portNums);
	}

	public List<SRIOVLogicalPort> getSRIOVLogicalPorts(String[] slotNameIds, UnsignedInt16[] slotIds, String[] slotNames) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVLogicalPorts(slotNameIds, slotIds, slotNames);
	}

	public List<SRIOVLogicalPortStatistics> getSRIOVLogicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortNums) throws PIHscClientException {
		return (List<SRIOVLogicalPortStatistics>) callAdapter("getSRIOVLogicalPortStatistics", new Object[] {"adapterIds", adapterIds, "logPortNums", logPortNums});
	}

	public List<SRIOVLogicalPortStatistics> getSRIOVLogicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortNums, UnsignedInt8 type) throws PIHscClientException {
		return (List<SRIOVLogicalPortStatistics>) callAdapter("getSRIOVLogicalPortStatistics", new Object[] {"adapterIds", adapterIds, "logPortNums", logPortNums, "type", type});
	}

	public List<SRIOVLogicalPortStatistics> getSRIOVLogicalPortStatistics(UnsignedInt16[] adapterIds, UnsignedInt32[] logPortNums, UnsignedInt8 type) throws PIHscClientException {
		return (List<SRIOVLogicalPortStatistics>) callAdapter("getSRIOVLogicalPortStatistics", new Object[] {"adapterIds", adapterIds, "logPortNums", logPortNums, "type", type});
	}

	public List<SRIOVPhysicalPort2> getSRIOVPhysicalPorts(UnsignedInt32[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portNom) throws PIHscClientException {
		return (List<SRIOVPhysicalPort2>) callAdapter("getSRIOVPhysicalPorts", new Object[] {"adapterIds", adapterIds, "type", type, "portNom", portNom});
	}

	public List<SRIOVPhysicalPort2> getSRIOVPhysicalPorts(UnsignedInt16[] adapterIds, UnsignedInt8 type, UnsignedInt8[] portNom) throws PIHscClientException {
		return (List<SRIOVPhysicalPort2>) callAdapter("getSRIOVPhysicalPorts", new Object[] {"adapterIds", adapterIds, "type", type, "portNom", portNom});
	}

	public List<SRIOVPhysicalPortStatistics> getSRIOVPhysicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt8[] physPortIds) throws PIHscClientException {
		return (List<SRIOVPhysicalPortStatistics>) callAdapter("getSRIOVPhysicalPortStatistics", new Object[] {"adapterIds", adapterIds, "physPortIds", physPortIds});
	}

	public List<SRIOVPhysicalPortStatistics> getSRIOVPhysicalPortStatistics(UnsignedInt32[] adapterIds, UnsignedInt8[] physPortIds, UnsignedInt8 portType) throws PIHscClientException {
		return (List<SRIOVPhysicalPortStatistics>) callAdapter("getSRIOVPhysicalPortStatistics", new Object[] {"adapterIds", adapterIds, "physPortIds", physPortIds, "portType", portType});
	}

	public List<SRIOVPhysicalPortStatistics> getSRIOVPhysicalPortStatistics(UnsignedInt16[] adapterIds, UnsignedInt8[] physPortIds, UnsignedInt8 portType) throws PIHscClientException {
		return (List<SRIOVPhysicalPortStatistics>) callAdapter("getSRIOVPhysicalPortStatistics", new Object[] {"adapterIds", adapterIds, "physPortIds", physPortIds, "portType", portType});
	}

	public List<SRIOVTuningBuffer> getSRIOVTuningBuffer(UnsignedInt8[] bfrNums) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVTuningBuffer(bfrNums);
	}

	public List<SRIOVLogicalPort> getSRIOVUnconfiguredLogicalPorts(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortIds) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVUnconfiguredLogicalPorts(adapterIds, logPortIds);
	}

	public List<SRIOVLogicalPort2> getSRIOVUnconfiguredLogicalPorts2(UnsignedInt32[] adapterIds, UnsignedInt32[] logPortIds) throws PIHscClientException {
		return (List<SRIOVLogicalPort2>) callAdapter("getSRIOVUnconfiguredLogicalPorts2", new Object[] {"adapterIds", adapterIds, "logPortIds", logPortIds});
	}

	public List<SRIOVLogicalPort2> getSRIOVUnconfiguredLogicalPorts2(UnsignedInt16[] adapterIds, UnsignedInt32[] logPortIds) throws PIHscClientException {
		return (List<SRIOVLogicalPort2>) callAdapter("getSRIOVUnconfiguredLogicalPorts2", new Object[] {"adapterIds", adapterIds, "logPortIds", logPortIds});
	}

	public void recoverSRIOVResources(List<SRIOVLogicalPort> logPorts) throws PIHscClientException {
		new IdpSRIOVEthernet(this).recoverSRIOVResources(logPorts);
	}

	public void recoverSRIOVResources2(List<SRIOVLogicalPort2> logPorts) throws PIHscClientException {
		callAdapter("recoverSRIOVResources2", new Object[] {"logPorts", logPorts});
	}

	public void relocateSRIOVAdapter(UnsignedInt32 srcDrc, UnsignedInt32 targetDrc) throws PIHscClientException {
		callAdapter("relocateSRIOVAdapter", new Object[] {"srcDrc", srcDrc, "targetDrc", targetDrc});
	}

	public void clearSRIOVPhysPortStats(SRIOVPhysicalPort2 portProperties) throws PIHscClientException {
		callAdapter("clearSRIOVPhysPortStats", new Object[] {"portProperties", portProperties});
	}

	public void clearSRIOVLogPortStats(SRIOVLogicalPort2 portProperties) throws PIHscClientException {
		callAdapter("clearSRIOVLogPortStats", new Object[] {"portProperties", portProperties});
	}

	public void setSRIOVAdapter(SRIOVAdapter adapter) throws PIHscClientException {
		new IdpSRIOVEthernet(this).setSRIOVAdapter(adapter);
	}

	public void setSRIOVAdapter2(SRIOVAdapter2 adapter) throws PIHscClientException {
		callAdapter("setSRIOVAdapter2", new Object[] {"adapter", adapter});
	}

	public void setSRIOVEthernetPhysicalPort(SRIOVEthernetPhysicalPort physPort) throws PIHscClientException {
		new IdpSRIOVEthernet(this).setSRIOVEthernetPhysicalPort(physPort);
	}

	public void setSRIOVPhysicalPort(SRIOVPhysicalPort2 physPort) throws PIHscClientException {
		callAdapter("setSRIOVPhysicalPort", new Object[] {"physPort", physPort});
	}

	public void setSRIOVTuningBuffer(SRIOVTuningBuffer bean) throws PIHscClientException {
		callAdapter("setSRIOVTuningBuffer", new Object[] {"bean", bean});
	}

	public PIMigPropBean abortRemoteRestart(String primaryName, String userPassword, PIMigPropBean bean) throws PIHscClientException {
		return new IdpRRTasks(this).abortRemoteRestart(primaryName, userPassword, bean);
	}

	public PIMigPropBean cleanRemoteRestartedLparAtSource(String sysName, String host, PIMigPropBean bean) throws PIHscClientException {
		return new IdpRRTasks(this).cleanRemoteRestartedLparAtSource(sysName, host, bean);
	}

	public PIMigPropBean doRemoteRestart(String primaryName, String userPassword, PIMigPropBean bean) throws PIHscClientException {
		return new IdpRRTasks(this).doRemoteRestart(primaryName, userPassword, bean);
	}

	public HashMap queryRSDeviceDesc(String lparName, int operation) throws PIHscClientException {
		return new IdpRRTasks(this).queryRSDeviceDesc(lparName, operation);
	}

	public PIMigPropBean recoverRemoteRestart(String managedSys, String user, int rSideProps, boolean rType, UnsignedInt16 debug, UnsignedInt16 waitVal) throws PIHscClientException {
		return new IdpRRTasks(this).recoverRemoteRestart(managedSys, user, rSideProps, rType, debug, waitVal);
	}

	public PIMigPropBean validateRemoteRestart(String userName, String managedSys, PIMigPropBean rrPropBean) throws PIHscClientException {
		return new IdpRRTasks(this).validateRemoteRestart(userName, managedSys, rrPropBean);
	}

	public void serRRStatus(String managedSystem, String lparName, String status) throws PIHscClientException {
		new IdpRRTasks(this).serRRStatus(managedSystem, lparName, status);
	}

	public PIMigPropBean refreshPagingDeviceInfo(String lparName, String VioselName, PIMigPropBean rrPropBean) throws PIHscClientException {
		return new IdpRRTasks(this).refreshPagingDeviceInfo(lparName, VioselName, rrPropBean);
	}

	public Vector getVirtualTCCDataBean(String[] slotFilter, String[] lpars, boolean isLparIDs) throws PIHscClientException {
		return (Vector) callAdapter("getVirtualTCCDataBean", new Object[] {"slotFilter", slotFilter, "lpars", lpars, "isLparIDs", isLparIDs});
	}

	public NPortLoginDataBean lsNPortLogin(String[] lparList, String[] profileList, boolean isID, UnsignedInt16 detailLevelFlag, UnsignedInt16 timeout) throws PIHscClientException {
		return new IdpVioFibreChannel(this).lsNPortLogin(lparList, profileList, isID, detailLevelFlag, timeout);
	}

	public UnsignedInt64 getRequiredRSDevSize(String cecName, UnsignedInt16 lparId, UnsignedInt64 maxMemory, UnsignedInt64 maxProcs, UnsignedInt64 maxVioSlots, UnsignedInt8 hptRatio, UnsignedInt8 lparType) throws PIHscClientException {
		return new IdpRRTasks(this).getRequiredRSDevSize(cecName, lparId, maxMemory, maxProcs, maxVioSlots, hptRatio, lparType);
	}

	public Hashtable getLdapAuthStatus() throws PIHscClientException {
		return new IdpCecLdapAuthStatus(this).getLdapAuthStatus();
	}

	public void setHugePageMemoryPool(UnsignedInt16 hugePages, UnsignedInt16 placementFlags) throws PIHscClientException {
		new IdpCecMemory(this).setHugePageMemoryPool(hugePages, placementFlags);
	}

	public UnsignedInt8 getCecPowerState() throws PIHscClientException {
		return (UnsignedInt8) callAdapter("getCecPowerState", new Object[] {});
	}

	public void activateExtendedFunction(ExtendedFunction extendedFunction) throws PIHscClientException {
		new IdpCecExtendedFunction(this).activateExtendedFunction(extendedFunction, false);
	}

	public void forceActivateExtendedFunction(ExtendedFunction extendedFunction) throws PIHscClientException {
		new IdpCecExtendedFunction(this).activateExtendedFunction(extendedFunction, true);
	}

	public void deactivateExtendedFunction(ExtendedFunction extendedFunction) throws PIHscClientException {
		new IdpCecExtendedFunction(this).deactivateExtendedFunction(extendedFunction);
	}

	public void setIncompWarnForEF(ExtendedFunction extendedFunction, UnsignedInt8 bIndEFExtInconsistent) throws PIHscClientException {
		new IdpCecExtendedFunction(this).setIncompWarnForEF(extendedFunction, bIndEFExtInconsistent);
	}

	public void setIncompWarnForEFs(PIExtendedFunctionDataBean[] beans) throws PIHscClientException {
		new IdpCecExtendedFunction(this).setIncompWarnForEFs(beans);
	}

	public boolean isExtendedFunctionActive(ExtendedFunction extendedFunction) throws PIHscClientException {
		return new IdpCecExtendedFunction(this).isExtendedFunctionActive(extendedFunction);
	}

	public List<PIExtendedFunctionDataBean> getExtendedFunctions() throws PIHscClientException {
		return new IdpCecExtendedFunction(this).getExtendedFunctions();
	}

	public List<PIEFConsoleDataBean> getEFConsolesData() throws PIHscClientException {
		return new IdpCecExtendedFunction(this).getEFsConsoleData();
	}

	public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 preserveStorageOverride) throws PIHscClientException {
		return (PIMigMultiplePropBean) callAdapter("validateMultiLpars", new Object[] {"targetSys", targetSys, "redundantPageVios", redundantPageVios, "sourceMSPs", sourceMSPs, "destMSPs", destMSPs, "selLparConfig", selLparConfig, "ipAddress", ipAddress, "userName", userName, "vlanBridgeOverride", vlanBridgeOverride, "mpioOverride", mpioOverride, "vsiOverride", vsiOverride, "detailLevel", detailLevel, "waitVal", waitVal, "preserveStorageOverride", preserveStorageOverride});
	}

	public PIMigMultiplePropBean validateMultiLpars(String targetSys, UnsignedInt16 redundantPageVios, Vector<PIMSPDataBean> sourceMSPs, Vector<PIMSPDataBean> destMSPs, Vector<Map> selLparConfig, String ipAddress, String userName, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 detailLevel, UnsignedInt16 waitVal) throws PIHscClientException {
		return (PIMigMultiplePropBean) callAdapter("validateMultiLpars", new Object[] {"targetSys", targetSys, "redundantPageVios", redundantPageVios, "sourceMSPs", sourceMSPs, "destMSPs", destMSPs, "selLparConfig", selLparConfig, "ipAddress", ipAddress, "userName", userName, "vlanBridgeOverride", vlanBridgeOverride, "mpioOverride", mpioOverride, "vsiOverride", vsiOverride, "detailLevel", detailLevel, "waitVal", waitVal});
	}

	public Vector<ProcessorVPDInformationBean> getProcessorVPDInformation() throws PIHscClientException {
		return (Vector<ProcessorVPDInformationBean>) callAdapter("getProcessorVPDInformation", new Object[] {});
	}

	public Vector<PILparMigrLparDataBean> getMigrLparDataBeans(String[] fields) throws PIHscClientException {
		return (Vector<PILparMigrLparDataBean>) callAdapter("getMigrLparDataBeans", new Object[] {"fields", fields});
	}

	public Vector<SysAffinityScoreBean> queryAffinityScore(short scoreType, LparList optimizeLpars, LparList protectLpars) throws PIHscClientException {
		return (Vector<SysAffinityScoreBean>) callAdapter("queryAffinityScore", new Object[] {"scoreType", scoreType, "optimizeLpars", optimizeLpars, "protectLpars", protectLpars});
	}

	public UnsignedInt16 startDynamicPlatformOptimizer(LparList incLpars, LparList exLpars, boolean force) throws PIHscClientException {
		return (UnsignedInt16) callAdapter("startDynamicPlatformOptimizer", new Object[] {"incLpars", incLpars, "exLpars", exLpars, "force", force});
	}

	public Vector getPCIELinkTopology(UnsignedInt32 slotNo) throws PIHscClientException {
		return (Vector) callAdapter("getPCIELinkTopology", new Object[] {"slotNo", slotNo});
	}

	public Vector getPCIELinkTopology() throws PIHscClientException {
		return (Vector) callAdapter("getPCIELinkTopology", new Object[] {});
	}

	public void clearPCIELink(UnsignedInt32 slotNo) throws PIHscClientException {
		callAdapter("clearPCIELink", new Object[] {"slotNo", slotNo});
	}

	public void problePCIELink(UnsignedInt32 slotNo) throws PIHscClientException {
		callAdapter("problePCIELink", new Object[] {"slotNo", slotNo});
	}

	public void savePCIELinkTopology() throws PIHscClientException {
		callAdapter("savePCIELinkTopology", new Object[] {});
	}

	public Iterator getVirtualReservedDataBean(String[] slotNumbers, String[] lparNames, boolean lparID) throws PIHscClientException {
		return new IdpVioReserved(this).getVirtualReservedDataBean(slotNumbers, lparNames, lparID);
	}

	public void replaceSysIP(String ipold, String ipnew) throws PIHscClientException {
		new IdpPassword(this) {}.replaceSysIP(ipold, ipnew);
	}
}
