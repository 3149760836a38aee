package com.ibm.hmc.idp.vios;

import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.HashMap;

/**
 * The virtual storage operations of one managed system: each goes to the adapter method of its
 * name on the system through the method router.
 */
public class IdpVSSTasks {

	private IdpClient m_cecClient;

	public IdpVSSTasks(PIHSCCECClient cecClient) {
		m_cecClient = (IdpClient) cecClient;
	}

	public VIOS2DHashMap getVirtualDisks(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getVirtualDisks", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getStoragePools(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getStoragePools", new Object[] {"vios_id", vios_id});
	}

	public HashMap<String, VIOS2DHashMap> getActiveClusters() throws Exception, PIHscClientException {
		return (HashMap<String, VIOS2DHashMap>) m_cecClient.callAdapter("getActiveClusters", new Object[] {});
	}

	public VIOS2DHashMap getClusterStoragePools(String vios_id, String clusterName) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getClusterStoragePools", new Object[] {"vios_id", vios_id, "clusterName", clusterName});
	}

	public VIOS2DHashMap getClusterStoragePools(String clusterName) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getClusterStoragePools", new Object[] {"clusterName", clusterName});
	}

	public HashMap<String, VIOS2DHashMap> getClusterVSCSIMappings(String clusterName) throws Exception, PIHscClientException {
		return (HashMap<String, VIOS2DHashMap>) m_cecClient.callAdapter("getClusterVSCSIMappings", new Object[] {"clusterName", clusterName});
	}

	public VIOS2DHashMap getClusterVirtualDisks(String clusterName) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getClusterVirtualDisks", new Object[] {"clusterName", clusterName});
	}

	public String[] getClusters(String vios_id) throws Exception, PIHscClientException {
		return (String[]) m_cecClient.callAdapter("getClusters", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getClustersMap(String viosId) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getClustersMap", new Object[] {"viosId", viosId});
	}

	public VIOS2DHashMap getLegacyStoragePools(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getLegacyStoragePools", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getLegacyVirtualDisks(String vios_id) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getLegacyVirtualDisks", new Object[] {"vios_id", vios_id});
	}

	public VIOS2DHashMap getStoragePoolBackingDevices(String vios_id, String sp_name, String cluster_name) throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getStoragePoolBackingDevices", new Object[] {"vios_id", vios_id, "sp_name", sp_name, "cluster_name", cluster_name});
	}

	public VIOS2DHashMap getVSSCapableServers() throws Exception, PIHscClientException {
		return (VIOS2DHashMap) m_cecClient.callAdapter("getVSSCapableServers", new Object[] {});
	}

	public boolean isVSSCapable(String vios_id) throws Exception, PIHscClientException {
		return ((Boolean) m_cecClient.callAdapter("isVSSCapable", new Object[] {"vios_id", vios_id})).booleanValue();
	}

	public void makeClusterVirtualDisk(String clusterName, String vd_name, String vd_size, String sp_name, String diskType, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException {
		m_cecClient.callAdapter("makeClusterVirtualDisk", new Object[] {"clusterName", clusterName, "vd_name", vd_name, "vd_size", vd_size, "sp_name", sp_name, "diskType", diskType, "viosIDDestSvsaMap", viosIDDestSvsaMap, "vtdName", vtdName});
	}

	public void makeClusterVirtualDisk(String vios_id, String clusterName, String vd_name, String vd_size, String sp_name, String diskType, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException {
		m_cecClient.callAdapter("makeClusterVirtualDisk", new Object[] {"vios_id", vios_id, "clusterName", clusterName, "vd_name", vd_name, "vd_size", vd_size, "sp_name", sp_name, "diskType", diskType, "viosIDDestSvsaMap", viosIDDestSvsaMap, "vtdName", vtdName});
	}

	public void reassignClusterVirtualDisk(String clusterName, String vdName, String spName, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException {
		m_cecClient.callAdapter("reassignClusterVirtualDisk", new Object[] {"clusterName", clusterName, "vdName", vdName, "spName", spName, "viosIDDestSvsaMap", viosIDDestSvsaMap, "vtdName", vtdName});
	}

	public void reassignClusterVirtualDisk(String viosID, String clusterName, String vdName, String spName, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException {
		m_cecClient.callAdapter("reassignClusterVirtualDisk", new Object[] {"viosID", viosID, "clusterName", clusterName, "vdName", vdName, "spName", spName, "viosIDDestSvsaMap", viosIDDestSvsaMap, "vtdName", vtdName});
	}

	public void removeClusterVirtualDisk(String vd_name, String sp_name, String cluster_name) throws Exception, PIHscClientException {
		m_cecClient.callAdapter("removeClusterVirtualDisk", new Object[] {"vd_name", vd_name, "sp_name", sp_name, "cluster_name", cluster_name});
	}

	public void removeClusterVirtualDisk(String vios_id, String vd_name, String sp_name, String cluster_name) throws Exception, PIHscClientException {
		m_cecClient.callAdapter("removeClusterVirtualDisk", new Object[] {"vios_id", vios_id, "vd_name", vd_name, "sp_name", sp_name, "cluster_name", cluster_name});
	}
}
