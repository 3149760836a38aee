/*
 * Forwards each VIOS client operation to a client that PIHSCClientObjectFactory builds from the
 * name and internal flag held in the inherited state. Almost every method calls getClient, which
 * repeats the factory lookup on every call and turns a null result into a PIHscClientException
 * with code 198A. It then passes the arguments and the return value through unchanged, so
 * exceptions from the lookup or the delegate reach the caller. getIntName and getUserDefinedName
 * differ: they print failures to standard output and return null instead of throwing, and only
 * getIntName retries with the internal flag inverted. No client is kept in a field, so each call
 * looks one up with whatever getState returns at that moment.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCVIOSClient;
import com.ibm.hmc.ui.sys.viosmgmt.network.HEAAdapterInfo;
import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.cim.provider.pi.vios.VIOSlscmdFields;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class IdpRemoteVIOSClientImpl extends IdpRemoteClient implements PIHSCVIOSClient {

    /**
     * Does one lookup with the state's own internal flag and no fallback, unlike getIntName. A
     * null from the factory becomes PIHscClientException 198A from bundle CECBundle. Each
     * delegating method below relies on this, so a failed lookup stops the operation before any
     * argument reaches a delegate.
     */
    private PIHSCVIOSClient getClient() throws PIHscClientException {
        IdpRemoteClientState state = getState();
        PIHSCVIOSClient client = PIHSCClientObjectFactory.getInstance().createVIOSClient(state.getName(), state.getInternal());
        // Without this check a failed lookup would surface as a NullPointerException at the
        // delegated call instead of the 198A client exception that callers can catch.
        if (client == null) {
            throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
        }
        return client;

    }

    /**
     * Resolves the client in two tries: first with the state's internal flag, then with its
     * negation, and it throws 198A only if both return null. For example, with internal true and
     * no client for (name, true), the factory is asked for (name, false), and that client's
     * internal name is returned.
     */
    public String getIntName() {
        try {
            IdpRemoteClientState state = getState();
            PIHSCVIOSClient client = PIHSCClientObjectFactory.getInstance().createVIOSClient(state.getName(), state.getInternal());
            if (client == null) {
                // retry with the opposite internal setting
                client = PIHSCClientObjectFactory.getInstance().createVIOSClient(state.getName(), !state.getInternal());
                // A second null means neither flag value yields a client. The 198A thrown here
                // never leaves the method, because the catch below turns it into a null return.
                if (client == null) {
                    throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
                }
            }
            return client.getIntName();
        }
        catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * Uses the single lookup in getClient with no flag retry. A client reachable only with the
     * opposite internal flag gives null here, while getIntName still finds it.
     */
    public String getUserDefinedName() {
        try {
            return getClient().getUserDefinedName();
        }
        catch (PIHscClientException e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * From here to the end, each method does one getClient lookup and one delegate call with the
     * same arguments. A failed lookup throws before the delegate sees anything, so no partial work
     * happens at this layer.
     */
    public void addDiskToVolumeGroup(String vios_id, String name, String disk, Boolean force) throws PIHscClientException, Exception {
        getClient().addDiskToVolumeGroup(vios_id, name, disk, force);
    }

    /**
     * vopt_type is forwarded without inspection; because it is an enum reference, a null value
     * reaches the delegate as null.
     */
    public void addMediaToVirtRepo(String vios_id, String name, String var, PIVIOSConstants.MKVOPT_TYPES vopt_type) throws PIHscClientException, Exception {
        getClient().addMediaToVirtRepo(vios_id, name, var, vopt_type);
    }

    /**
     * Declares only Exception, which still covers the 198A PIHscClientException from getClient.
     */
    public void createSharedEtherentAdapter(String vios_id, String vlanID, String physicalAdapter, String virtualAdapter, boolean hasTCPIPConfigured, String controlChannel,
            String pingAddress) throws Exception {
        getClient().createSharedEtherentAdapter(vios_id, vlanID, physicalAdapter, virtualAdapter, hasTCPIPConfigured, controlChannel, pingAddress);
    }

    public void createVirtMediaRepo(String vios_id, String backSp, String size) throws PIHscClientException, Exception {
        getClient().createVirtMediaRepo(vios_id, backSp, size);
    }

    public void deleteVirtMediaRepo(String vios_id) throws PIHscClientException, Exception {
        getClient().deleteVirtMediaRepo(vios_id);
    }

    public void extendFBStoragePool(String vios_id, String name, String size) throws PIHscClientException, Exception {
        getClient().extendFBStoragePool(vios_id, name, size);
    }

    /**
     * pvs is the caller's own map reference; the delegate receives that same object, not a copy
     * made here.
     */
    public void extendPVStoragePool(String vios_id, String name, VIOS2DHashMap pvs, Boolean force) throws PIHscClientException, Exception {
        getClient().extendPVStoragePool(vios_id, name, pvs, force);
    }

    public void extendVirtualDisk(String vios_id, String vd_name, String sp_name, String size) throws PIHscClientException, Exception {
        getClient().extendVirtualDisk(vios_id, vd_name, sp_name, size);
    }

    /**
     * Declares only PIHscClientException, so the delegate's matching method can throw no broader
     * checked exception; anything else that arrives is unchecked.
     */
    public VIOS2DHashMap getActiveViosServers() throws PIHscClientException {
        return getClient().getActiveViosServers();
    }

    public VIOS2DHashMap getAssignablePartitions(VIOS2DHashMap mapps) throws PIHscClientException, Exception {
        return getClient().getAssignablePartitions(mapps);
    }

    public HashMap<String, String> getDefaultStoragePool(String vios_id) throws PIHscClientException, Exception {
        return getClient().getDefaultStoragePool(vios_id);
    }

    public String getDevNameFromPhysLoc(String vios_id, String phys_loc) throws PIHscClientException, Exception {
        return getClient().getDevNameFromPhysLoc(vios_id, phys_loc);
    }

    public VIOS2DHashMap getDeviceInfo(String vios_id) throws PIHscClientException, Exception {
        return getClient().getDeviceInfo(vios_id);
    }

    public VIOS2DHashMap getDiskMappings(String vios_id) throws PIHscClientException, Exception {
        return getClient().getDiskMappings(vios_id);
    }

    /**
     * Has no Exception clause, unlike most neighbouring getters, so a lookup failure is the only
     * checked exception that reaches the caller from this layer.
     */
    public String getEthernetDeviceName(String vios_id, String physicalLocation) throws PIHscClientException {
        return getClient().getEthernetDeviceName(vios_id, physicalLocation);
    }

    public VIOS2DHashMap getFcAdapterData(String vios_id) throws PIHscClientException, Exception {
        return getClient().getFcAdapterData(vios_id);
    }

    public VIOS2DHashMap getFcMappingData(String vios_id) throws PIHscClientException, Exception {
        return getClient().getFcMappingData(vios_id);
    }

    public VIOS2DHashMap getFreePhysicalVolumes(String vios_id) throws PIHscClientException, Exception {
        return getClient().getFreePhysicalVolumes(vios_id);
    }

    /**
     * Returns the delegate's ArrayList as is; this layer makes no copy.
     */
    public ArrayList<HEAAdapterInfo> getHEAAdapterInfo() throws PIHscClientException {
        return getClient().getHEAAdapterInfo();
    }

    public VIOS2DHashMap getLPARData() throws PIHscClientException, Exception {
        return getClient().getLPARData();
    }

    /**
     * Overload with an id; Java picks it or the no-argument form above at compile time, and each
     * forwards to the delegate method of the same shape.
     */
    public VIOS2DHashMap getLPARData(String id) throws PIHscClientException, Exception {
        return getClient().getLPARData(id);
    }

    /**
     * Both maps are passed through as given. This class builds neither, so the caller must supply
     * maps in the form the delegate expects.
     */
    public VIOS2DHashMap getLPARVirtMediaMappings(String vios_id, VIOS2DHashMap svsa_map, VIOS2DHashMap virtmedia) throws Exception {
        return getClient().getLPARVirtMediaMappings(vios_id, svsa_map, virtmedia);
    }

    /**
     * physical is a Boolean object, so a null argument is forwarded as null rather than being
     * treated as false here.
     */
    public VIOS2DHashMap getOpticalDeviceMappings(String vios_id, Boolean physical) throws PIHscClientException, Exception {
        return getClient().getOpticalDeviceMappings(vios_id, physical);
    }

    public String getPhysLocCodeByVtd(String vios_id, String dev) throws PIHscClientException, Exception {
        return getClient().getPhysLocCodeByVtd(vios_id, dev);
    }

    public VIOS2DHashMap getPhysicalEthernetDevices(String vios_id) throws PIHscClientException {
        return getClient().getPhysicalEthernetDevices(vios_id);
    }

    public VIOS2DHashMap getPhysicalOpticalDeviceMappings(String vios_id) throws PIHscClientException, Exception {
        return getClient().getPhysicalOpticalDeviceMappings(vios_id);
    }

    public VIOS2DHashMap getPhysicalOpticalDevices(String vios_id) throws PIHscClientException, Exception {
        return getClient().getPhysicalOpticalDevices(vios_id);
    }

    public VIOS2DHashMap getPhysicalVolumeLVs(String vios_id, String pv_name) throws PIHscClientException, Exception {
        return getClient().getPhysicalVolumeLVs(vios_id, pv_name);
    }

    public VIOS2DHashMap getPhysicalVolumeMappings(String vios_id) throws PIHscClientException, Exception {
        return getClient().getPhysicalVolumeMappings(vios_id);
    }

    public VIOS2DHashMap getPhysicalVolumes(String vios_id) throws PIHscClientException, Exception {
        return getClient().getPhysicalVolumes(vios_id);
    }

    public VIOS2DHashMap getSVSAChildren(String vios_id, String svsa_name) throws PIHscClientException, Exception {
        return getClient().getSVSAChildren(vios_id, svsa_name);
    }

    public VIOS2DHashMap getSVSAVTDs(String vios_id) throws PIHscClientException, Exception {
        return getClient().getSVSAVTDs(vios_id);
    }

    public VIOS2DHashMap getSVSAVirtMediaAssignments(String vios_id, String media_name) throws PIHscClientException, Exception {
        return getClient().getSVSAVirtMediaAssignments(vios_id, media_name);
    }

    public VIOS2DHashMap getStoragePoolBackingDevices(String vios_id, String sp_name) throws PIHscClientException, Exception {
        return getClient().getStoragePoolBackingDevices(vios_id, sp_name);
    }

    public HashMap<String, String> getStoragePoolDetails(String vios_id, String sp_name) throws PIHscClientException, Exception {
        return getClient().getStoragePoolDetails(vios_id, sp_name);
    }

    public VIOS2DHashMap getStoragePoolPhysicalBacks(String vios_id, String sp_name) throws PIHscClientException, Exception {
        return getClient().getStoragePoolPhysicalBacks(vios_id, sp_name);
    }

    public VIOSlscmdFields.SP_TYPES getStoragePoolType(String vios_id, String sp_name) throws PIHscClientException, Exception {
        return getClient().getStoragePoolType(vios_id, sp_name);
    }

    /**
     * Array overload; a single id goes to the String overload below. The delegate receives the
     * same array reference, so an empty or null array is passed along unchanged.
     */
    public VIOS2DHashMap getStoragePools(String[] vios_id) throws PIHscClientException, Exception {
        return getClient().getStoragePools(vios_id);
    }

    public VIOS2DHashMap getStoragePools(String vios_id) throws PIHscClientException, Exception {
        return getClient().getStoragePools(vios_id);
    }

    public String[] getTroubledVIOSServers() throws PIHscClientException {
        return getClient().getTroubledVIOSServers();
    }

    public String getVIOSVersion(String vios_id) throws PIHscClientException {
        return getClient().getVIOSVersion(vios_id);
    }

    public HashMap<String, String> getVSCSIDeviceMapping(String vios_id, String dev_loc_code) throws PIHscClientException, Exception {
        return getClient().getVSCSIDeviceMapping(vios_id, dev_loc_code);
    }

    /**
     * Same name as the two-argument form but also takes a prebuilt map; the argument count decides
     * the overload at compile time.
     */
    public HashMap<String, String> getVSCSIDeviceMapping(String vios_id, VIOS2DHashMap map, String dev_loc_code) throws PIHscClientException, Exception {
        return getClient().getVSCSIDeviceMapping(vios_id, map, dev_loc_code);
    }

    public VIOS2DHashMap getVSCSIMappings(String vios_id) throws PIHscClientException, Exception {
        return getClient().getVSCSIMappings(vios_id);
    }

    public HashMap getViosCapabilitesMap(String viosId) throws PIHscClientException {
        return getClient().getViosCapabilitesMap(viosId);
    }

    public VIOS2DHashMap getViosServers() throws PIHscClientException {
        return getClient().getViosServers();
    }

    public HashMap getVirtMediaRepoBackingInfo(String vios_id) throws PIHscClientException, Exception {
        return getClient().getVirtMediaRepoBackingInfo(vios_id);
    }

    public VIOS2DHashMap getVirtMediaRepoContents(String vios_id) throws PIHscClientException, Exception {
        return getClient().getVirtMediaRepoContents(vios_id);
    }

    public VIOS2DHashMap getVirtualDiskDetails(String vios_id, String vd_name) throws PIHscClientException, Exception {
        return getClient().getVirtualDiskDetails(vios_id, vd_name);
    }

    public VIOS2DHashMap getVirtualDisks(String vios_id) throws PIHscClientException, Exception {
        return getClient().getVirtualDisks(vios_id);
    }

    public VIOS2DHashMap getVirtualEthernetDevices(String vios_id) throws PIHscClientException {
        return getClient().getVirtualEthernetDevices(vios_id);
    }

    public VIOS2DHashMap getVolumeGroups(String vios_id, String device) throws PIHscClientException, Exception {
        return getClient().getVolumeGroups(vios_id, device);
    }

    /**
     * The boolean comes straight from the delegate. A failed lookup throws 198A instead of
     * returning false, so callers cannot read false as "no client".
     */
    public boolean hasRMCConnection(String vios_id) throws PIHscClientException {
        return getClient().hasRMCConnection(vios_id);
    }

    public boolean hasTCPIPConfigured(String viosId, String deviceName) throws PIHscClientException {
        return getClient().hasTCPIPConfigured(viosId, deviceName);
    }

    public boolean isAutoCapable(String viosId) throws PIHscClientException {
        return getClient().isAutoCapable(viosId);
    }

    public VIOS2DHashMap listVirtOpticalDevs(String vios_id) throws PIHscClientException, Exception {
        return getClient().listVirtOpticalDevs(vios_id);
    }

    public void loadVirtMedia(String vios_id, String name, String virtDev) throws PIHscClientException, Exception {
        getClient().loadVirtMedia(vios_id, name, virtDev);
    }

    /**
     * Returns the delegate's String result; this layer does not check it for null.
     */
    public String makePhysOptDev(String vios_id, String vdev, String vadapter) throws PIHscClientException, Exception {
        return getClient().makePhysOptDev(vios_id, vdev, vadapter);
    }

    public void makeStorgePool(String vios_id, String name, String size, String parent_name) throws PIHscClientException, Exception {
        getClient().makeStorgePool(vios_id, name, size, parent_name);
    }

    /**
     * Two makeVirtDev overloads: this one takes no vdev and returns the delegate's String, while
     * the three-argument form below is void.
     */
    public String makeVirtDev(String vios_id, String vadapter) throws PIHscClientException, Exception {
        return getClient().makeVirtDev(vios_id, vadapter);
    }

    public void makeVirtDev(String vios_id, String vdev, String vadapter) throws PIHscClientException, Exception {
        getClient().makeVirtDev(vios_id, vdev, vadapter);
    }

    /**
     * Six strings go to the delegate in this fixed order. Swapping vd_name, sp_name or vadapter
     * would still compile but would send the wrong values.
     */
    public void makeVirtualDisk(String vios_id, String vd_name, String vd_size, String sp_name, String vadapter, String vtdName) throws PIHscClientException, Exception {
        getClient().makeVirtualDisk(vios_id, vd_name, vd_size, sp_name, vadapter, vtdName);
    }

    public void makeVolumeGroup(String vios_id, String name, String[] disks, Boolean force) throws PIHscClientException, Exception {
        getClient().makeVolumeGroup(vios_id, name, disks, force);
    }

    public void reassignFcPort(String vios_id, String vfchost_physid, String fc_physid) throws PIHscClientException, Exception {
        getClient().reassignFcPort(vios_id, vfchost_physid, fc_physid);
    }

    public void reassignPhysicalDisk(String vios_id, String pv_name, String dest_svsa, Boolean force, String vtdName) throws PIHscClientException, Exception {
        getClient().reassignPhysicalDisk(vios_id, pv_name, dest_svsa, force, vtdName);
    }

    /**
     * One lookup serves the whole call: the list and both sets are handed over in a single
     * delegate call, not one call per element.
     */
    public void reassignVirtMedia(String vios_id, String media_name, Boolean ro, List<String> svsaAdditions, Set<String> vtdLoads, Set<String> vtdUnloads)
            throws PIHscClientException, Exception {
        getClient().reassignVirtMedia(vios_id, media_name, ro, svsaAdditions, vtdLoads, vtdUnloads);
    }

    public void reassignVirtualDisk(String vios_id, String vd_name, String sp_name, String dest_svsa, String vtdName) throws PIHscClientException, Exception {
        getClient().reassignVirtualDisk(vios_id, vd_name, sp_name, dest_svsa, vtdName);
    }

    /**
     * force is a primitive boolean here, whereas reducePVStoragePool and the other force-taking
     * methods use Boolean, so only they can forward null.
     */
    public void reduceFBStoragePool(String vios_id, String name, boolean force) throws PIHscClientException, Exception {
        getClient().reduceFBStoragePool(vios_id, name, force);
    }

    public void reducePVStoragePool(String vios_id, String name, VIOS2DHashMap pvs, Boolean force) throws PIHscClientException, Exception {
        getClient().reducePVStoragePool(vios_id, name, pvs, force);
    }

    public void removeDiskFromVolumeGroup(String vios_id, String name, String disk, Boolean force) throws PIHscClientException, Exception {
        getClient().removeDiskFromVolumeGroup(vios_id, name, disk, force);
    }

    public void removeMediaFromVirtRepo(String vios_id, String name) throws PIHscClientException, Exception {
        getClient().removeMediaFromVirtRepo(vios_id, name);
    }

    public void removeOpticalTargetDev(String vios_id, String voptdevice) throws PIHscClientException, Exception {
        getClient().removeOpticalTargetDev(vios_id, voptdevice);
    }

    public void removeVirtualDisk(String vios_id, String vd_name, String sp_name) throws PIHscClientException, Exception {
        getClient().removeVirtualDisk(vios_id, vd_name, sp_name);
    }

    public void removeVolumeGroup(String vios_id, String name) throws PIHscClientException, Exception {
        getClient().removeVolumeGroup(vios_id, name);
    }

    public void resizeVirtMediaRepo(String vios_id, String size) throws PIHscClientException, Exception {
        getClient().resizeVirtMediaRepo(vios_id, size);
    }

    public void setDefaultStoragePool(String vios_id, String sp_name) throws PIHscClientException, Exception {
        getClient().setDefaultStoragePool(vios_id, sp_name);
    }

    /**
     * Declares only Exception, like createSharedEtherentAdapter above.
     */
    public void setSharedEthernetFailoverMode(String vios_id, String seaDevice, String controlChannel, String pingAddress) throws Exception {
        getClient().setSharedEthernetFailoverMode(vios_id, seaDevice, controlChannel, pingAddress);
    }

    public void unloadVirtMedia(String vios_id, String virtDev) throws PIHscClientException, Exception {
        getClient().unloadVirtMedia(vios_id, virtDev);
    }

    /**
     * Overload that also takes scsiMappingData; unlike the one-argument getVirtualDisks, it hands
     * the delegate the caller's map.
     */
    @Override
    public VIOS2DHashMap getVirtualDisks(String vios_id, VIOS2DHashMap scsiMappingData) throws PIHscClientException, Exception {
        return getClient().getVirtualDisks(vios_id, scsiMappingData);
    }

    @Override
    public void changeVirtualMediaAccessMode(String vios_id, String media_name, Boolean ro) throws PIHscClientException, Exception {
        getClient().changeVirtualMediaAccessMode(vios_id, media_name, ro);
    }

    /**
     * Takes the target svsas as one map instead of the list and two sets of the other
     * reassignVirtMedia; both use a single delegate call.
     */
    @Override
    public void reassignVirtMedia(String vios_id, String media_name, Boolean ro, VIOS2DHashMap svsas) throws PIHscClientException, Exception {
        getClient().reassignVirtMedia(vios_id, media_name, ro, svsas);
    }

    /**
     * Passes both caller-built maps through with vios_id in this order.
     */
    @Override
    public VIOS2DHashMap getPhysicalVolumeMappings(String vios_id, VIOS2DHashMap scsiMaps, VIOS2DHashMap diskMaps) throws PIHscClientException, Exception {
        return getClient().getPhysicalVolumeMappings(vios_id, scsiMaps, diskMaps);
    }

}
