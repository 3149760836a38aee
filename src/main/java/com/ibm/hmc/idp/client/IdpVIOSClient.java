package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.ui.sys.viosmgmt.network.HEAAdapterInfo;
import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.cim.provider.pi.vios.VIOSlscmdFields;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Client of the virtual I/O servers of one managed system: each operation goes to the adapter
 * method of its name through the method router.
 */
public class IdpVIOSClient extends IdpClient implements PIHSCVIOSClient {

	protected IdpVIOSClient(CvComputerSystem cvCecObject) {
		super(cvCecObject, null);
	}

	public static IdpVIOSClient getInstance(String cecName, boolean isCecInternalName) throws PIHscClientException {
		ObjectId momId = CvObjectAdapter.getInstance().getCECObjectId(cecName);
		CvComputerSystem cec = (null == momId) ? null
				: (CvComputerSystem) CvManagedObjectManager.getManagedObjectManager().get(momId);
		if (null == cec) {
			throw new PIHscClientException("8018", "HSCExceptionBundle", "8018", new String[] { cecName }, null);
		}
		return new IdpVIOSClient(cec);
	}

	public void addDiskToVolumeGroup(String vios_id, String name, String disk, Boolean force) throws Exception, PIHscClientException {
		callAdapter("addDiskToVolumeGroup", new Object[] {"vios_id", vios_id, "name", name, "disk", disk, "force", force});
	}

	public void addMediaToVirtRepo(String vios_id, String name, String var, PIVIOSConstants.MKVOPT_TYPES vopt_type) throws Exception, PIHscClientException {
		callAdapter("addMediaToVirtRepo", new Object[] {"vios_id", vios_id, "name", name, "var", var, "vopt_type", vopt_type});
	}

	public void createSharedEtherentAdapter(String vios_id, String vlanID, String physicalAdapter, String virtualAdapter, boolean hasTCPIPConfigured, String controlChannel, String pingAddress) throws Exception {
		callAdapter("createSharedEtherentAdapter", new Object[] {"vios_id", vios_id, "vlanID", vlanID, "physicalAdapter", physicalAdapter, "virtualAdapter", virtualAdapter, "hasTCPIPConfigured", hasTCPIPConfigured, "controlChannel", controlChannel, "pingAddress", pingAddress});
	}

	public void createVirtMediaRepo(String vios_id, String backSp, String size) throws Exception, PIHscClientException {
		callAdapter("createVirtMediaRepo", new Object[] {"vios_id", vios_id, "backSp", backSp, "size", size});
	}

	public void deleteVirtMediaRepo(String vios_id) throws Exception, PIHscClientException {
		callAdapter("deleteVirtMediaRepo", new Object[] {"vios_id", vios_id});
	}

	public void extendFBStoragePool(String vios_id, String name, String size) throws Exception, PIHscClientException {
		callAdapter("extendFBStoragePool", new Object[] {"vios_id", vios_id, "name", name, "size", size});
	}

	public void extendPVStoragePool(String vios_id, String name, VIOS2DHashMap pvs, Boolean force) throws Exception, PIHscClientException {
		callAdapter("extendPVStoragePool", new Object[] {"vios_id", vios_id, "name", name, "pvs", pvs, "force", force});
	}

	public void extendVirtualDisk(String vios_id, String vd_name, String sp_name, String size) throws Exception, PIHscClientException {
		callAdapter("extendVirtualDisk", new Object[] {"vios_id", vios_id, "vd_name", vd_name, "sp_name", sp_name, "size", size});
	}

	public VIOS2DHashMap getActiveViosServers() throws PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getActiveViosServers", new Object[] {});
	}

	public VIOS2DHashMap getAssignablePartitions(VIOS2DHashMap mapps) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getAssignablePartitions", new Object[] {"mapps", mapps});
	}

	public HashMap<String, String> getDefaultStoragePool(String vios_id) throws Exception, PIHscClientException {
		return (HashMap<String, String>) callAdapter("getDefaultStoragePool", new Object[] {"vios_id", vios_id});
	}

	public String getDevNameFromPhysLoc(String vios_id, String phys_loc) throws Exception, PIHscClientException {
		return (String) callAdapter("getDevNameFromPhysLoc", new Object[] {"vios_id", vios_id, "phys_loc", phys_loc});
	}

	public VIOS2DHashMap getDeviceInfo(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getDeviceInfo", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getDiskMappings(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getDiskMappings", new Object[] {"vios_id", vios_id});
	}

	public String getEthernetDeviceName(String vios_id, String physicalLocation) throws PIHscClientException {
		return (String) callAdapter("getEthernetDeviceName", new Object[] {"vios_id", vios_id, "physicalLocation", physicalLocation});
	}

	public VIOS2DHashMap getFcAdapterData(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getFcAdapterData", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getFcMappingData(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getFcMappingData", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getFreePhysicalVolumes(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getFreePhysicalVolumes", new Object[] {"vios_id", vios_id});
	}

	public ArrayList<HEAAdapterInfo> getHEAAdapterInfo() throws PIHscClientException {
		return (ArrayList<HEAAdapterInfo>) callAdapter("getHEAAdapterInfo", new Object[] {});
	}

	public VIOS2DHashMap getLPARData() throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getLPARData", new Object[] {});
	}

	public VIOS2DHashMap getLPARData(String id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getLPARData", new Object[] {"id", id});
	}

	public VIOS2DHashMap getLPARVirtMediaMappings(String vios_id, VIOS2DHashMap svsa_map, VIOS2DHashMap virtmedia) throws Exception {
		return (VIOS2DHashMap) callAdapter("getLPARVirtMediaMappings", new Object[] {"vios_id", vios_id, "svsa_map", svsa_map, "virtmedia", virtmedia});
	}

	public VIOS2DHashMap getOpticalDeviceMappings(String vios_id, Boolean physical) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getOpticalDeviceMappings", new Object[] {"vios_id", vios_id, "physical", physical});
	}

	public String getPhysLocCodeByVtd(String vios_id, String dev) throws Exception, PIHscClientException {
		return (String) callAdapter("getPhysLocCodeByVtd", new Object[] {"vios_id", vios_id, "dev", dev});
	}

	public VIOS2DHashMap getPhysicalEthernetDevices(String vios_id) throws PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalEthernetDevices", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getPhysicalOpticalDeviceMappings(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalOpticalDeviceMappings", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getPhysicalOpticalDevices(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalOpticalDevices", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getPhysicalVolumeLVs(String vios_id, String pv_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalVolumeLVs", new Object[] {"vios_id", vios_id, "pv_name", pv_name});
	}

	public VIOS2DHashMap getPhysicalVolumeMappings(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalVolumeMappings", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getPhysicalVolumes(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalVolumes", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getSVSAChildren(String vios_id, String svsa_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getSVSAChildren", new Object[] {"vios_id", vios_id, "svsa_name", svsa_name});
	}

	public VIOS2DHashMap getSVSAVTDs(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getSVSAVTDs", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getSVSAVirtMediaAssignments(String vios_id, String media_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getSVSAVirtMediaAssignments", new Object[] {"vios_id", vios_id, "media_name", media_name});
	}

	public VIOS2DHashMap getStoragePoolBackingDevices(String vios_id, String sp_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getStoragePoolBackingDevices", new Object[] {"vios_id", vios_id, "sp_name", sp_name});
	}

	public HashMap<String, String> getStoragePoolDetails(String vios_id, String sp_name) throws Exception, PIHscClientException {
		return (HashMap<String, String>) callAdapter("getStoragePoolDetails", new Object[] {"vios_id", vios_id, "sp_name", sp_name});
	}

	public VIOS2DHashMap getStoragePoolPhysicalBacks(String vios_id, String sp_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getStoragePoolPhysicalBacks", new Object[] {"vios_id", vios_id, "sp_name", sp_name});
	}

	public VIOSlscmdFields.SP_TYPES getStoragePoolType(String vios_id, String sp_name) throws Exception, PIHscClientException {
		return (VIOSlscmdFields.SP_TYPES) callAdapter("getStoragePoolType", new Object[] {"vios_id", vios_id, "sp_name", sp_name});
	}

	public VIOS2DHashMap getStoragePools(String[] vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getStoragePools", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getStoragePools(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getStoragePools", new Object[] {"vios_id", vios_id});
	}

	public String[] getTroubledVIOSServers() throws PIHscClientException {
		return (String[]) callAdapter("getTroubledVIOSServers", new Object[] {});
	}

	public String getVIOSVersion(String vios_id) throws PIHscClientException {
		return (String) callAdapter("getVIOSVersion", new Object[] {"vios_id", vios_id});
	}

	public HashMap<String, String> getVSCSIDeviceMapping(String vios_id, String dev_loc_code) throws Exception, PIHscClientException {
		return (HashMap<String, String>) callAdapter("getVSCSIDeviceMapping", new Object[] {"vios_id", vios_id, "dev_loc_code", dev_loc_code});
	}

	public HashMap<String, String> getVSCSIDeviceMapping(String vios_id, VIOS2DHashMap map, String dev_loc_code) throws Exception, PIHscClientException {
		return (HashMap<String, String>) callAdapter("getVSCSIDeviceMapping", new Object[] {"vios_id", vios_id, "map", map, "dev_loc_code", dev_loc_code});
	}

	public VIOS2DHashMap getVSCSIMappings(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVSCSIMappings", new Object[] {"vios_id", vios_id});
	}

	public HashMap getViosCapabilitesMap(String viosId) throws PIHscClientException {
		return (HashMap) callAdapter("getViosCapabilitesMap", new Object[] {"viosId", viosId});
	}

	public VIOS2DHashMap getViosServers() throws PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getViosServers", new Object[] {});
	}

	public HashMap getVirtMediaRepoBackingInfo(String vios_id) throws Exception, PIHscClientException {
		return (HashMap) callAdapter("getVirtMediaRepoBackingInfo", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getVirtMediaRepoContents(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVirtMediaRepoContents", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getVirtualDiskDetails(String vios_id, String vd_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVirtualDiskDetails", new Object[] {"vios_id", vios_id, "vd_name", vd_name});
	}

	public VIOS2DHashMap getVirtualDisks(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVirtualDisks", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getVirtualEthernetDevices(String vios_id) throws PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVirtualEthernetDevices", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getVolumeGroups(String vios_id, String device) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVolumeGroups", new Object[] {"vios_id", vios_id, "device", device});
	}

	public boolean hasRMCConnection(String vios_id) throws PIHscClientException {
		return ((Boolean) callAdapter("hasRMCConnection", new Object[] {"vios_id", vios_id})).booleanValue();
	}

	public boolean hasTCPIPConfigured(String viosId, String deviceName) throws PIHscClientException {
		return ((Boolean) callAdapter("hasTCPIPConfigured", new Object[] {"viosId", viosId, "deviceName", deviceName})).booleanValue();
	}

	public boolean isAutoCapable(String viosId) throws PIHscClientException {
		return ((Boolean) callAdapter("isAutoCapable", new Object[] {"viosId", viosId})).booleanValue();
	}

	public VIOS2DHashMap listVirtOpticalDevs(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("listVirtOpticalDevs", new Object[] {"vios_id", vios_id});
	}

	public void loadVirtMedia(String vios_id, String name, String virtDev) throws Exception, PIHscClientException {
		callAdapter("loadVirtMedia", new Object[] {"vios_id", vios_id, "name", name, "virtDev", virtDev});
	}

	public String makePhysOptDev(String vios_id, String vdev, String vadapter) throws Exception, PIHscClientException {
		return (String) callAdapter("makePhysOptDev", new Object[] {"vios_id", vios_id, "vdev", vdev, "vadapter", vadapter});
	}

	public void makeStorgePool(String vios_id, String name, String size, String parent_name) throws Exception, PIHscClientException {
		callAdapter("makeStorgePool", new Object[] {"vios_id", vios_id, "name", name, "size", size, "parent_name", parent_name});
	}

	public String makeVirtDev(String vios_id, String vadapter) throws Exception, PIHscClientException {
		return (String) callAdapter("makeVirtDev", new Object[] {"vios_id", vios_id, "vadapter", vadapter});
	}

	public void makeVirtDev(String vios_id, String vdev, String vadapter) throws Exception, PIHscClientException {
		callAdapter("makeVirtDev", new Object[] {"vios_id", vios_id, "vdev", vdev, "vadapter", vadapter});
	}

	public void makeVirtualDisk(String vios_id, String vd_name, String vd_size, String sp_name, String vadapter, String vtdName) throws Exception, PIHscClientException {
		callAdapter("makeVirtualDisk", new Object[] {"vios_id", vios_id, "vd_name", vd_name, "vd_size", vd_size, "sp_name", sp_name, "vadapter", vadapter, "vtdName", vtdName});
	}

	public void makeVolumeGroup(String vios_id, String name, String[] disks, Boolean force) throws Exception, PIHscClientException {
		callAdapter("makeVolumeGroup", new Object[] {"vios_id", vios_id, "name", name, "disks", disks, "force", force});
	}

	public void reassignFcPort(String vios_id, String vfchost_physid, String fc_physid) throws Exception, PIHscClientException {
		callAdapter("reassignFcPort", new Object[] {"vios_id", vios_id, "vfchost_physid", vfchost_physid, "fc_physid", fc_physid});
	}

	public void reassignPhysicalDisk(String vios_id, String pv_name, String dest_svsa, Boolean force, String vtdName) throws Exception, PIHscClientException {
		callAdapter("reassignPhysicalDisk", new Object[] {"vios_id", vios_id, "pv_name", pv_name, "dest_svsa", dest_svsa, "force", force, "vtdName", vtdName});
	}

	public void reassignVirtMedia(String vios_id, String media_name, Boolean ro, List<String> svsaAdditions, Set<String> vtdLoads, Set<String> vtdUnloads) throws Exception, PIHscClientException {
		callAdapter("reassignVirtMedia", new Object[] {"vios_id", vios_id, "media_name", media_name, "ro", ro, "svsaAdditions", svsaAdditions, "vtdLoads", vtdLoads, "vtdUnloads", vtdUnloads});
	}

	public void reassignVirtualDisk(String vios_id, String vd_name, String sp_name, String dest_svsa, String vtdName) throws Exception, PIHscClientException {
		callAdapter("reassignVirtualDisk", new Object[] {"vios_id", vios_id, "vd_name", vd_name, "sp_name", sp_name, "dest_svsa", dest_svsa, "vtdName", vtdName});
	}

	public void reduceFBStoragePool(String vios_id, String name, boolean force) throws Exception, PIHscClientException {
		callAdapter("reduceFBStoragePool", new Object[] {"vios_id", vios_id, "name", name, "force", force});
	}

	public void reducePVStoragePool(String vios_id, String name, VIOS2DHashMap pvs, Boolean force) throws Exception, PIHscClientException {
		callAdapter("reducePVStoragePool", new Object[] {"vios_id", vios_id, "name", name, "pvs", pvs, "force", force});
	}

	public void removeDiskFromVolumeGroup(String vios_id, String name, String disk, Boolean force) throws Exception, PIHscClientException {
		callAdapter("removeDiskFromVolumeGroup", new Object[] {"vios_id", vios_id, "name", name, "disk", disk, "force", force});
	}

	public void removeMediaFromVirtRepo(String vios_id, String name) throws Exception, PIHscClientException {
		callAdapter("removeMediaFromVirtRepo", new Object[] {"vios_id", vios_id, "name", name});
	}

	public void removeOpticalTargetDev(String vios_id, String voptdevice) throws Exception, PIHscClientException {
		callAdapter("removeOpticalTargetDev", new Object[] {"vios_id", vios_id, "voptdevice", voptdevice});
	}

	public void removeVirtualDisk(String vios_id, String vd_name, String sp_name) throws Exception, PIHscClientException {
		callAdapter("removeVirtualDisk", new Object[] {"vios_id", vios_id, "vd_name", vd_name, "sp_name", sp_name});
	}

	public void removeVolumeGroup(String vios_id, String name) throws Exception, PIHscClientException {
		callAdapter("removeVolumeGroup", new Object[] {"vios_id", vios_id, "name", name});
	}

	public void resizeVirtMediaRepo(String vios_id, String size) throws Exception, PIHscClientException {
		callAdapter("resizeVirtMediaRepo", new Object[] {"vios_id", vios_id, "size", size});
	}

	public void setDefaultStoragePool(String vios_id, String sp_name) throws Exception, PIHscClientException {
		callAdapter("setDefaultStoragePool", new Object[] {"vios_id", vios_id, "sp_name", sp_name});
	}

	public void setSharedEthernetFailoverMode(String vios_id, String seaDevice, String controlChannel, String pingAddress) throws Exception {
		callAdapter("setSharedEthernetFailoverMode", new Object[] {"vios_id", vios_id, "seaDevice", seaDevice, "controlChannel", controlChannel, "pingAddress", pingAddress});
	}

	public void unloadVirtMedia(String vios_id, String virtDev) throws Exception, PIHscClientException {
		callAdapter("unloadVirtMedia", new Object[] {"vios_id", vios_id, "virtDev", virtDev});
	}

	public VIOS2DHashMap getVirtualDisks(String vios_id, VIOS2DHashMap scsiMappingData) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getVirtualDisks", new Object[] {"vios_id", vios_id, "scsiMappingData", scsiMappingData});
	}

	public void changeVirtualMediaAccessMode(String vios_id, String media_name, Boolean ro) throws Exception, PIHscClientException {
		callAdapter("changeVirtualMediaAccessMode", new Object[] {"vios_id", vios_id, "media_name", media_name, "ro", ro});
	}

	public void reassignVirtMedia(String vios_id, String media_name, Boolean ro, VIOS2DHashMap svsas) throws Exception, PIHscClientException {
		callAdapter("reassignVirtMedia", new Object[] {"vios_id", vios_id, "media_name", media_name, "ro", ro, "svsas", svsas});
	}

	public VIOS2DHashMap getPhysicalVolumeMappings(String vios_id, VIOS2DHashMap scsiMaps, VIOS2DHashMap diskMaps) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) callAdapter("getPhysicalVolumeMappings", new Object[] {"vios_id", vios_id, "scsiMaps", scsiMaps, "diskMaps", diskMaps});
	}
}
