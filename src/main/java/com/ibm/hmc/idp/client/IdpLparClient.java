package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.idp.lpar.IdpLparMig;
import com.ibm.hmc.idp.lpar.IdpLparOpPanel;
import com.ibm.hmc.idp.lpar.IdpLparProcessor;
import com.ibm.hmc.idp.lpar.IdpLparSrc;
import com.ibm.hmc.idp.lpar.IdpLparState;
import com.ibm.hmc.idp.profile.IdpProfileTasks;
import com.ibm.hmc.idp.sriov.IdpSRIOVEthernet;
import com.ibm.hmc.idp.vio.IdpVioCommon;
import com.ibm.hmc.idp.vio.IdpVioEthernet;
import com.ibm.hmc.idp.vio.IdpVioFibreChannel;
import com.ibm.hmc.idp.vio.IdpVioScsi;
import com.ibm.hmc.idp.vio.IdpVioSerial;
import com.ibm.hmc.idp.vio.IdpVioVasi;
import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PIEntitledMemBean;
import com.ibm.hsc.client.PIIODataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.client.PILparMigrDataBean;
import com.ibm.hsc.client.PILparMigrSriovDataBean;
import com.ibm.hsc.client.PITaggedIODataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.SRCEntry;
import com.ibm.hsc.client.migration.PIMigLparInfoPropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscExceptionUtils;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Client of one partition, whose parent is the client of its system. Its operations are those of
 * the partition task classes (IdpLparState, IdpProfileTasks, IdpLparSrc ...); the others go to the
 * adapter method of the same name through the method router.
 */
public class IdpLparClient extends IdpClient implements PIHSCLPARClient {

	private IdpLparClient(CvPartition momObject, IdpClient cecClient) {
		super(momObject, cecClient);
	}

	/**
	 * An unknown id gives 2916.
	 */
	public static IdpLparClient getInstance(ObjectId momId, PIHSCCECClient cecClient) throws PIHscClientException {
		CvPartition lpar = (CvPartition) CvManagedObjectManager.getManagedObjectManager().get(momId);
		if (null == lpar) {
			throw new PIHscClientException("2916", "HSCCommonBundle", "2916");
		}
		return new IdpLparClient(lpar, (IdpClient) cecClient);
	}

	public static IdpLparClient getInstance(String cecName, String lparName, boolean isFullyQualifiedName)
			throws PIHscClientException {
		return getInstance(IdpCecClient.getInstance(cecName, isFullyQualifiedName), lparName, isFullyQualifiedName);
	}

	/**
	 * The partition of the system by its name; none gives 8012. A fully qualified name is the
	 * internal name, <id>*<system>; an id alone stands for that of the system's partition.
	 */
	public static IdpLparClient getInstance(PIHSCCECClient cecClient, String lparName, boolean isFullyQualifiedName)
			throws PIHscClientException {
		String name = lparName;
		if (isFullyQualifiedName && lparName != null && lparName.matches("\\d+")) {
			name = lparName + "*" + cecClient.getIntName();
		}
		ObjectId momId = CvObjectAdapter.getInstance().getPartitionObjectId(cecClient.getIntName(), name);
		if (null == momId) {
			throw new PIHscClientException("8012", "HSCExceptionBundle", "8012", new String[] { lparName }, null);
		}
		return getInstance(momId, cecClient);
	}

	/**
	 * Activates the partition with the profile of the name.
	 */
	public void powerOn(String profName) throws PIHscClientException {
		new IdpLparState(this).powerOn(profName, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null);
	}

	/**
	 * Activates the partition with the profile of the id.
	 */
	public void powerOnWithProfID(String profID) throws PIHscClientException {
		powerOnWithProfID(profID, null, null, null);
	}

	/**
	 * Activates the partition with the profile of the id, its boot mode, IPL source and keylock.
	 */
	public void powerOnWithProfID(String profID, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3) throws PIHscClientException {
		new IdpLparState(this).powerOn(null, profID, ipl1, ipl2, ipl3, null, null,
				null, null, null, null, null, null, null, null);
	}

	public void reIPL() throws PIHscClientException {
		new IdpLparState(this).reIpl();
	}

	public com.ibm.hsc.client.PILPARDataBean getLPARDataBean() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// the bean of the partition's object, as the system client gives its partitions' beans
		return new com.ibm.hsc.client.PILPARDataBean(getRClientObject());
	}

	public com.ibm.hsc.client.PILPARDataBean getLPARDataBean(String[] groups) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return getLPARDataBean();
	}

	public void setLPARDataBean(com.ibm.hsc.client.PILPARDataBean dataBean) throws PIHscClientException {
		callAdapter("setLPARDataBean", new Object[] {"dataBean", dataBean});
	}

	public void createProfile(String profileUserDefinedName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpProfileTasks(this).createProfile(profileUserDefinedName);
	}

	public void createProfile(String profName, boolean overWriteProf) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpProfileTasks(this).createProfile(profName, overWriteProf);
	}

	public void createProfile(PILPARProfileDataBean profBean) throws PIHscClientException {
		new IdpProfileTasks(this).createProfile(profBean);
	}

	public void deleteProfile(String profName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpProfileTasks(this).deleteProfile(profName);
	}

	public void copyProfile(String profName, String newName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpProfileTasks(this).copyProfile(profName, newName);
	}

	public void setLPARProfileDataBean(PILPARProfileDataBean bean) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpProfileTasks(this).setLPARProfileDataBean(bean);
	}

	public void setMspConcurrMigConfig(UnsignedInt16 setNumberOfSupportedConcurrentMigrationstoMSP, UnsignedInt16 setMSPConcurrentMigrationPerformanceLevel, UnsignedInt16 detailLevel) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparMig(this).setMspConcurrMigConfig(setNumberOfSupportedConcurrentMigrationstoMSP, setMSPConcurrentMigrationPerformanceLevel, detailLevel);
	}

	public String[] getProfileNames() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// the names of the partition's profiles
		Vector beans = getProfileDataBeans(null, null);
		String[] names = new String[beans.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) ((PropertyBean) beans.get(i)).getProperty("UserDefinedName");
		}
		return names;
	}

	public Vector getProfileDataBeans(String[] groups, Vector filterNames) throws PIHscClientException {
		// the beans of the partition's profiles (of the names filterNames holds, where it holds any), read from the repository as its own bean is
		Vector beans = new Vector();
		try {
			for (Iterator it = RCimUtils2.getInstance().associators(CvObjectAdapter.getInstance().getRClientObjectId(getObjectId()), "IBMHSC_PartitionProfile").iterator(); it.hasNext();) {
				RClientObject prof = (RClientObject) it.next();
				if (filterNames == null || filterNames.isEmpty() || filterNames.contains(prof.getProperty("UserDefinedName"))) {
					beans.add(new PILPARProfileDataBean(prof));
				}
			}
		} catch (CIMException e) {
			throw PIHscExceptionUtils.convert(e);
		}
		return beans;
	}

	public String[] getLparIOPools() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return (String[]) callAdapter("getLparIOPools", new Object[] {});
	}

	public void setLparIOPools(String[] poolUdids) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("setLparIOPools", new Object[] {"poolUdids", poolUdids});
	}

	public PITaggedIODataBean getTaggedIOs() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return (PITaggedIODataBean) callAdapter("getTaggedIOs", new Object[] {});
	}

	public void setTaggedIOs(PITaggedIODataBean taggedIoDB) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("setTaggedIOs", new Object[] {"taggedIoDB", taggedIoDB});
	}

	public void setOptiConnect(UnsignedInt8 physicalPortId, boolean selected) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("setOptiConnect", new Object[] {"physicalPortId", physicalPortId, "selected", selected});
	}

	/** Whether the partition's default profile has its service focal point surveillance on (SFPSurveillance 1); false without a default profile. */
	public boolean isSFPSurveillanceEnabled() throws PIHscClientException {
		try {
			for (Iterator it = RCimUtils2.getInstance().associators(CvObjectAdapter.getInstance().getRClientObjectId(getObjectId()), "IBMHSC_DefaultLparProfile").iterator(); it.hasNext();) {
				Object sfp = ((RClientObject) it.next()).getProperty("SFPSurveillance");
				return sfp != null && ((Number) sfp).intValue() == 1;
			}
		} catch (CIMException e) {
			throw PIHscExceptionUtils.convert(e);
		}
		return false;
	}

	public PropertyBean emergencyPowerOff() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpLparState(this).emergencyPowerOff();
	}

	public int osShutdown(Boolean osRunning, Boolean restart) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpLparState(this).osShutdown(osRunning, restart);
	}

	public PropertyBean powerOff() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpLparState(this).powerOff();
	}

	public PropertyBean powerOff(UnsignedInt16 mspMigration, UnsignedInt16 vlanBridgeMapping, boolean force, UnsignedInt16 detailLevel, UnsignedInt16 wait) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpLparState(this).powerOff(mspMigration, vlanBridgeMapping, force, detailLevel, wait);
	}

	public ReleasePartitionBean powerOn(String profName, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3, UnsignedInt8 connectReturn) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return powerOn(profName, ipl1, ipl2, ipl3, connectReturn, null, null, null, null, null, null, null, null, null);
	}

	public ReleasePartitionBean powerOn(String profName, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3, UnsignedInt8 connectReturn, UnsignedInt8 dispExit) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return powerOn(profName, ipl1, ipl2, ipl3, connectReturn, dispExit, null, null, null, null, null, null, null, null);
	}

	public ReleasePartitionBean powerOn(String profName, UnsignedInt8 ipl1, UnsignedInt8 ipl2, UnsignedInt8 ipl3, UnsignedInt8 connectReturn, UnsignedInt8 dispExit, String clientIP, String hmcIP, String dir, String speed, String duplex, String mtu, String mask, String defGw) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// the partition's activation with the profile of the name (IdpLparState); the console window options are the caller's
		return new IdpLparState(this).powerOn(profName, null, ipl1, ipl2, ipl3, null, null, clientIP, hmcIP, dir, speed, duplex, mtu, mask, defGw);
	}

	public SRCEntry getCurrentSRCInfo() throws PIHscClientException {
		return new IdpLparSrc(this).getCurrentSRCInfo();
	}

	public Vector getMultipleSRCInfo(long maxWords, int maxReferenceCodes) throws PIHscClientException {
		return new IdpLparSrc(this).getMultipleSRCInfo(maxWords, maxReferenceCodes);
	}

	public java.util.Enumeration getVirtualEthernetDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return java.util.Collections.enumeration(new IdpVioEthernet(this).getVirtualEthernetDataBeans(filter));
	}

	public java.util.ArrayList getArrayListVirtualSCSIDataBeans(String[] filter) throws PIHscClientException {
		return new IdpVioScsi(this).getArrayListVirtualSCSIDataBeans(filter);
	}

	public java.util.Iterator getVirtualSCSIDataBeans(String[] filter) throws PIHscClientException {
		return new IdpVioScsi(this).getVirtualSCSIDataBeans(filter);
	}

	public java.util.Iterator getVirtualSCSIDataBeans(String[] filter, int UniqueFlashes) throws PIHscClientException {
		return new IdpVioScsi(this).getVirtualSCSIDataBeans(filter, UniqueFlashes);
	}

	public Vector getVirtualSerialDataBeans(String[] filter) throws PIHscClientException {
		return new IdpVioSerial(this).getVirtualSerialDataBeans(filter);
	}

	public Iterator getVFCDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpVioFibreChannel(this).getVFCDataBeans(filter);
	}

	/** The drawers (PIIODrawerDataBean, by drawer id) that hold the partition's I/O slots, with those slots only. */
	public Hashtable getIODrawerDataBeans() throws PIHscClientException {
		return new IdpIOClient((IdpCecClient) getParentObject(), null,
				Arrays.asList(com.ibm.hmc.common.lpar.LparUtils.getPartitionId(getIntName()))).getIODrawerDataBeanHash(true);
	}

	public void forceDST() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparOpPanel(this).forceDST();
	}

	public void dumpToLoad(String option) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparOpPanel(this).dumpToLoad(option);
	}

	public void retryMSDIPL() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparOpPanel(this).retryMSDIPL();
	}

	public void enableDST(String mode) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparOpPanel(this).enableDST(mode);
	}

	public void diskIOP(String option) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparOpPanel(this).diskIOP(option);
	}

	public void changeDefaultProfileUsingProfID(String profID) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("changeDefaultProfileUsingProfID", new Object[] {"profID", profID});
	}

	public Vector getVirtualSCSIBackingDevices(String partitionID)  {
		return new IdpVioScsi(this).getVirtualSCSIBackingDevices(partitionID);
	}

	public HashMap getVirtualSCSIInfo() throws PIHscClientException {
		return new IdpVioScsi(this).getVirtualSCSIInfo();
	}

	public HashMap getVirtualEthernetInfo() throws PIHscClientException {
		return new IdpVioEthernet(this).getVirtualEthernetInfo();
	}

	public String runVirtualServerCommand(String command) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpVioCommon(this).runVirtualServerCommand(command);
	}

	public void abort(String ipaddr, String userid) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpLparMig(this).abort(ipaddr, userid);
	}

	public void abort() throws PIHscClientException {
		new IdpLparMig(this).abort(null, null);
	}

	public void recover(boolean recoverAll, String ipaddr, String userid) throws PIHscClientException {
		new IdpLparMig(this).recover(recoverAll, ipaddr, userid);
	}

	public PIMigLparInfoPropBean getLparMigInfo() throws PIHscClientException {
		return new IdpLparMig(this).getLparMigInfo();
	}

	public PILparMigrDataBean getViosInfo(String intName, String mspip, String mspuid) throws PIHscClientException {
		return new IdpLparMig(this).getViosInfo(intName, mspip, mspuid);
	}

	public Vector getMspInfo(String sysIntName, String oldMspIP, String mspuid, Collection errIds) throws PIHscClientException {
		return new IdpLparMig(this).getMspInfo(sysIntName, oldMspIP, mspuid, errIds);
	}

	public Vector getSPPInfo(String sysIntName, String oldMspIP, String mspuid, Collection errIds) throws PIHscClientException {
		return new IdpLparMig(this).getSPPInfo(sysIntName, oldMspIP, mspuid, errIds);
	}

	public Vector getSharedMemPoolInfo(String sysIntName, String oldMspIP, String mspuid, UnsignedInt16 wait, Collection errIds) throws PIHscClientException {
		return new IdpLparMig(this).getSharedMemPoolInfo(sysIntName, oldMspIP, mspuid, wait, errIds);
	}

	public PIMigPropBean hibernationValidate(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("hibernationValidate", new Object[] {"intName", intName, "partitionID", partitionID, "primaryPageName", primaryPageName, "primaryPageId", primaryPageId, "detail", detail, "wait", wait});
	}

	public PIMigPropBean hibernationValidate(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait, UnsignedInt16 preserveStorage) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("hibernationValidate", new Object[] {"intName", intName, "partitionID", partitionID, "primaryPageName", primaryPageName, "primaryPageId", primaryPageId, "detail", detail, "wait", wait, "preserveStorage", preserveStorage});
	}

	public PIMigPropBean hibernatePartition(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("hibernatePartition", new Object[] {"intName", intName, "partitionID", partitionID, "primaryPageName", primaryPageName, "primaryPageId", primaryPageId, "detail", detail, "wait", wait});
	}

	public PIMigPropBean hibernatePartition(String intName, String partitionID, String primaryPageName, String primaryPageId, UnsignedInt16 detail, UnsignedInt16 wait, UnsignedInt16 preserveStorage) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("hibernatePartition", new Object[] {"intName", intName, "partitionID", partitionID, "primaryPageName", primaryPageName, "primaryPageId", primaryPageId, "detail", detail, "wait", wait, "preserveStorage", preserveStorage});
	}

	public PIMigPropBean validateResumption(String intName, String partitionID, UnsignedInt16 suppy, UnsignedInt16 vlanBridge, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("validateResumption", new Object[] {"intName", intName, "partitionID", partitionID, "suppy", suppy, "vlanBridge", vlanBridge, "detail", detail, "wait", wait});
	}

	public PIMigPropBean resumePartition(String intName, String partitionID, UnsignedInt16 suppy, UnsignedInt16 vlanBridge, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("resumePartition", new Object[] {"intName", intName, "partitionID", partitionID, "suppy", suppy, "vlanBridge", vlanBridge, "detail", detail, "wait", wait});
	}

	public void abortHibernation(String type, String intName, UnsignedInt8 operation, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		callAdapter("abortHibernation", new Object[] {"type", type, "intName", intName, "operation", operation, "detail", detail, "wait", wait});
	}

	public java.util.ArrayList getArrayListVirtualVASIDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpVioVasi(this).getVirtualVASIDataBeans(filter);
	}

	public java.util.Iterator getVirtualVASIDataBeans(String[] filter) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpVioVasi(this).getVirtualVASIDataBeans(filter).iterator();
	}

	public int setDlparCapability(UnsignedInt32 hmcCap, UnsignedInt32 cmdVal, String cmdString, String clientIp, UnsignedInt8 os) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return ((Number) callAdapter("setDlparCapability", new Object[] {"hmcCap", hmcCap, "cmdVal", cmdVal, "cmdString", cmdString, "clientIp", clientIp, "os", os})).intValue();
	}

	/** Activates the partition with the profile of the id, then collects the I/O resource data that its terminal gives. */
	public PIIODataBean IORCollection(String profID) throws PIHscClientException {
		powerOnWithProfID(profID);
		return (PIIODataBean) callAdapter("IORCollection", new Object[] {});
	}

	public PIEntitledMemBean getEntitledMemDetails(int pageSize, short emfetchCountFlag) throws PIHscClientException {
		return (PIEntitledMemBean) callAdapter("getEntitledMemDetails", new Object[] {"pageSize", pageSize, "emfetchCountFlag", emfetchCountFlag});
	}

	public void forceVRMFailOver() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("forceVRMFailOver", new Object[] {});
	}

	public void setLparPowerMgmtMode(UnsignedInt8 ppmMode) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("setLparPowerMgmtMode", new Object[] {"ppmMode", ppmMode});
	}

	public PIMigPropBean recoverHibernationResumption(String intName, String partitionID, int op, boolean tgtPartIsDead, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		return (PIMigPropBean) callAdapter("recoverHibernationResumption", new Object[] {"intName", intName, "partitionID", partitionID, "op", op, "tgtPartIsDead", tgtPartIsDead, "detail", detail, "wait", wait});
	}

	public PILparMigrSriovDataBean getSRIOVMappings(String sysIntName, String oldMspIP, String mspuid) throws PIHscClientException {
		return new IdpSRIOVEthernet(this).getSRIOVMappings(sysIntName, oldMspIP, mspuid);
	}

	public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting) throws PIHscClientException {
		return new IdpLparMig(this).validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, null, null, null);
	}

	public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride) throws PIHscClientException {
		return new IdpLparMig(this).validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, null, null, null);
	}

	public void removeSRIOVEthernetLogicalPort(UnsignedInt16[] physLocationCode) throws PIHscClientException {
		callAdapter("removeSRIOVEthernetLogicalPort", new Object[] {"physLocationCode", physLocationCode});
	}

	public int removeIo(String[] ioIds, Integer[] IoTypes) throws PIHscClientException {
		return ((Number) callAdapter("removeIo", new Object[] {"ioIds", ioIds, "IoTypes", IoTypes})).intValue();
	}

	public Hashtable getProcessorData() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpLparProcessor(this).getProcessorData();
	}

	public int removeCpu(int numProc, long numProcUnits) throws PIHscClientException {
		return new IdpLparProcessor(this).removeCpu(numProc, numProcUnits);
	}

	public NPortLoginDataBean nPortLogin(String intName, String secondIntName, UnsignedInt8 migMode, UnsignedInt16 detail, UnsignedInt16 wait) throws PIHscClientException {
		return new IdpVioFibreChannel(this).nPortLogin(intName, secondIntName, migMode, detail, wait);
	}

	public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting, UnsignedInt16 vsiOverride) throws PIHscClientException {
		return new IdpLparMig(this).validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, vsiOverride, null, null);
	}

	public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride) throws PIHscClientException {
		return new IdpLparMig(this).validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, vsiOverride, null, null);
	}

	public void removeSRIOVLogicalPort(List<SRIOVLogicalPort2> logicalPorts, boolean doCleanup, int supply, short detail) throws PIHscClientException {
		callAdapter("removeSRIOVLogicalPort", new Object[] {"logicalPorts", logicalPorts, "doCleanup", doCleanup, "supply", supply, "detail", detail});
	}

	public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId) throws PIHscClientException {
		return new IdpLparMig(this).validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, vsiOverride, destLparId, null);
	}

	public PIMigPropBean validateAndMigrate(String targetSys, String profileName, Map scsiTable, Map fcTable, Map sriovTable, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanBridgeOverride, UnsignedInt16 mpioOverride, UnsignedInt8 compressionSetting, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId, UnsignedInt16 preserveStorageOverride) throws PIHscClientException {
		return new IdpLparMig(this).validateAndMigrate(targetSys, profileName, scsiTable, fcTable, sriovTable, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanBridgeOverride, mpioOverride, compressionSetting, vsiOverride, destLparId, preserveStorageOverride);
	}

	public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId) throws PIHscClientException {
		return new IdpLparMig(this).validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, vsiOverride, destLparId, null);
	}

	public PIMigPropBean validateOnly(String targetSys, String profileName, Map scsiMappings, Map fcMappings, Map sriovMappings, String sourceMspIntName, String sourceMspUserName, String sourceMspIp, String destMspIntName, String destMspUserName, String destMspIp, String sharedProcPoolId, String sharedProcPoolName, String ipaddress, String username, UnsignedInt16 detailLevel, UnsignedInt16 waitVal, UnsignedInt16 redundantPageVios, String primaryPageName, String primaryPageId, UnsignedInt16 vlanOverride, UnsignedInt16 mpioOverride, UnsignedInt16 vsiOverride, UnsignedInt16 destLparId, UnsignedInt16 preserveStorageOverride) throws PIHscClientException {
		return new IdpLparMig(this).validateOnly(targetSys, profileName, scsiMappings, fcMappings, sriovMappings, sourceMspIntName, sourceMspUserName, sourceMspIp, destMspIntName, destMspUserName, destMspIp, sharedProcPoolId, sharedProcPoolName, ipaddress, username, detailLevel, waitVal, redundantPageVios, primaryPageName, primaryPageId, vlanOverride, mpioOverride, vsiOverride, destLparId, preserveStorageOverride);
	}
}
