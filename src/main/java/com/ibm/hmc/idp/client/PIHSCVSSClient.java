package com.ibm.hmc.idp.client;

import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.HashMap;

/**
 * The PIHSCVSSClient contract, as its implementations (IdpRemoteVSSClientImpl, IdpVSSClient) implement it.
 */
public interface PIHSCVSSClient extends PIHSCVIOSClient {

    public VIOS2DHashMap getVirtualDisks(String vios_id) throws Exception, PIHscClientException;
    public VIOS2DHashMap getStoragePools(String vios_id) throws Exception, PIHscClientException;
    public HashMap<String, VIOS2DHashMap> getActiveClusters() throws Exception, PIHscClientException;
    public VIOS2DHashMap getClusterStoragePools(String vios_id, String clusterName) throws Exception, PIHscClientException;
    public VIOS2DHashMap getClusterStoragePools(String clusterName) throws Exception, PIHscClientException;
    public HashMap<String, VIOS2DHashMap> getClusterVSCSIMappings(String clusterName) throws Exception, PIHscClientException;
    public VIOS2DHashMap getClusterVirtualDisks(String clusterName) throws Exception, PIHscClientException;
    public String[] getClusters(String vios_id) throws Exception, PIHscClientException;
    public VIOS2DHashMap getClustersMap(String viosId) throws Exception, PIHscClientException;
    public VIOS2DHashMap getLegacyStoragePools(String vios_id) throws Exception, PIHscClientException;
    public VIOS2DHashMap getLegacyVirtualDisks(String vios_id) throws Exception, PIHscClientException;
    public VIOS2DHashMap getStoragePoolBackingDevices(String vios_id, String sp_name, String cluster_name) throws Exception, PIHscClientException;
    public VIOS2DHashMap getVSSCapableServers() throws Exception, PIHscClientException;
    public boolean isVSSCapable(String vios_id) throws Exception, PIHscClientException;
    public void makeClusterVirtualDisk(String clusterName, String vd_name, String vd_size, String sp_name, String diskType, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException;
    public void makeClusterVirtualDisk(String vios_id, String clusterName, String vd_name, String vd_size, String sp_name, String diskType, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException;
    public void reassignClusterVirtualDisk(String clusterName, String vdName, String spName, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException;
    public void reassignClusterVirtualDisk(String viosID, String clusterName, String vdName, String spName, HashMap<String, String> viosIDDestSvsaMap, String vtdName) throws Exception, PIHscClientException;
    public void removeClusterVirtualDisk(String vd_name, String sp_name, String cluster_name) throws Exception, PIHscClientException;
    public void removeClusterVirtualDisk(String vios_id, String vd_name, String sp_name, String cluster_name) throws Exception, PIHscClientException;
}
