/*
 * Serves VSS storage queries and cluster virtual-disk operations by forwarding each call to a VSS
 * client obtained from PIHSCClientObjectFactory, keyed by the name and internal flag from
 * getState(). Every delegating method goes through getClient(), which looks the client up again on
 * each call and turns a missing client into a 198A exception. Results and exceptions from the
 * delegate pass back unchanged. getIntName is the exception: it retries the lookup with the
 * opposite internal flag and, on any failure, prints the stack trace and returns null instead of
 * throwing.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCVSSClient;
import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

/**
 * Only the VSS-facing methods are overridden here; the state passed to the factory comes from the
 * inherited getState().
 */
public class IdpRemoteVSSClientImpl extends IdpRemoteVIOSClientImpl 
                                             implements PIHSCVSSClient {
    
    /**
     * Looks up a fresh VSS client on every call rather than caching one, so each method below
     * makes exactly one factory lookup before delegating.
     */
    private PIHSCVSSClient getClient() throws PIHscClientException {
        // Read on each call, so the name and internal flag used are whatever the state holds at
        // that moment.
        IdpRemoteClientState state = getState();
        PIHSCVSSClient client = 
                   PIHSCClientObjectFactory.getInstance().
                      createVSSClient(state.getName(), state.getInternal());
        
        // Without this check a missing client would surface as a NullPointerException in the
        // delegating method; instead callers get a PIHscClientException with code 198A from
        // CECBundle.
        if (client == null) {
            throw new PIHscClientException("198A", 
                                           "CECBundle",
                                           "198A", null, null);
        }
        return client;
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCClient#getIntName()
     */
    @Override
    public String getIntName() {
        // The catch below takes any Exception, so both the 198A thrown here and any runtime
        // failure from the factory or client end as a null return.
        try {
            // Verify that the underlying VSS client exists first, trying the other
            // internal flag if the first lookup fails.
            IdpRemoteClientState state = getState();
            PIHSCVSSClient client = PIHSCClientObjectFactory.getInstance()
                    .createVSSClient(state.getName(), state.getInternal());
            // Fallback on the opposite flag: with getInternal() true the lookup is tried as true
            // and then false; with false it is tried as false and then true.
            if (client == null) {
                client = PIHSCClientObjectFactory.getInstance()
                        .createVSSClient(state.getName(), !state.getInternal());
                // Reached only when both flag values return null.
                if (client == null) {
                    throw new PIHscClientException("198A", 
                            "CECBundle",
                            "198A", null,
                            null);
                }
            }

            // Whichever lookup succeeded supplies the name; the state is not updated to record
            // which flag worked.
            return client.getIntName();
        } catch (Exception e) {
            // The trace goes to standard output and the method returns null, so callers must check
            // for null rather than catch an exception.
            e.printStackTrace(System.out);
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getVirtualDisks(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getVirtualDisks(String vios_id)
            throws PIHscClientException, Exception {
        // Fails with the 198A exception from getClient() before the delegate is reached if no
        // client exists for the current state.
        return getClient().getVirtualDisks(vios_id);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getStoragePools(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getStoragePools(String vios_id)
            throws PIHscClientException, Exception {
        return getClient().getStoragePools(vios_id);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getActiveClusters()
     */
    @Override
    public HashMap<String, VIOS2DHashMap> getActiveClusters()
            throws PIHscClientException, Exception {
        // Returns the delegate's map as is; it is not copied or checked here.
        return getClient().getActiveClusters();
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getClusterStoragePools(java.lang.String, java.lang.String)
     */
    @Override
    public VIOS2DHashMap getClusterStoragePools(String vios_id,
            String clusterName) throws PIHscClientException, Exception {
        // Overload taking a VIOS id as well as the cluster name; the one-argument form below
        // forwards only the cluster name.
        return getClient().getClusterStoragePools(vios_id, clusterName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getClusterStoragePools(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getClusterStoragePools(String clusterName)
            throws PIHscClientException, Exception {
        // Forwards the cluster name alone to the delegate's one-argument overload.
        return getClient().getClusterStoragePools(clusterName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getClusterVSCSIMappings(java.lang.String)
     */
    @Override
    public HashMap<String, VIOS2DHashMap> getClusterVSCSIMappings(
            String clusterName) throws PIHscClientException, Exception {
        return getClient().getClusterVSCSIMappings(clusterName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getClusterVirtualDisks(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getClusterVirtualDisks(String clusterName)
            throws PIHscClientException, Exception {
        return getClient().getClusterVirtualDisks(clusterName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getClusters(java.lang.String)
     */
    @Override
    public String[] getClusters(String vios_id) throws PIHscClientException,
            Exception {
        return getClient().getClusters(vios_id);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getClustersMap(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getClustersMap(String viosId)
            throws PIHscClientException, Exception {
        return getClient().getClustersMap(viosId);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getLegacyStoragePools(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getLegacyStoragePools(String vios_id)
            throws PIHscClientException, Exception {
        return getClient().getLegacyStoragePools(vios_id);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getLegacyVirtualDisks(java.lang.String)
     */
    @Override
    public VIOS2DHashMap getLegacyVirtualDisks(String vios_id)
            throws PIHscClientException, Exception {
        return getClient().getLegacyVirtualDisks(vios_id);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getStoragePoolBackingDevices(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public VIOS2DHashMap getStoragePoolBackingDevices(String vios_id,
            String sp_name, String cluster_name) throws PIHscClientException,
            Exception {
        // All three names are passed in the same order the caller gave them.
        return getClient().getStoragePoolBackingDevices(
                vios_id, sp_name, cluster_name);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#getVSSCapableServers()
     */
    @Override
    public VIOS2DHashMap getVSSCapableServers() throws PIHscClientException,
            Exception {
        // Takes no arguments, so the result depends only on the client chosen by the current
        // state.
        return getClient().getVSSCapableServers();
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#isVSSCapable(java.lang.String)
     */
    @Override
    public boolean isVSSCapable(String vios_id) throws PIHscClientException,
            Exception {
        // A missing client raises the 198A exception here instead of returning false, so an error
        // does not read as "not capable".
        return getClient().isVSSCapable(vios_id);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#makeClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.HashMap, java.lang.String)
     */
    @Override
    public void makeClusterVirtualDisk(String clusterName, String vd_name,
            String vd_size, String sp_name, String diskType,
            HashMap<String, String> viosIDDestSvsaMap, String vtdName)
            throws PIHscClientException, Exception {
        // Form without a VIOS id; the seven arguments are forwarded in order to the matching
        // delegate overload.
        getClient().makeClusterVirtualDisk(clusterName, vd_name, vd_size, 
                sp_name, diskType, viosIDDestSvsaMap, vtdName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#makeClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.HashMap, java.lang.String)
     */
    @Override
    public void makeClusterVirtualDisk(String vios_id, String clusterName,
            String vd_name, String vd_size, String sp_name, String diskType,
            HashMap<String, String> viosIDDestSvsaMap, String vtdName)
            throws PIHscClientException, Exception {
        // Form with a leading VIOS id; arguments pass through in the same order to the
        // eight-argument delegate overload.
        getClient().makeClusterVirtualDisk(vios_id, clusterName, vd_name, 
                vd_size, sp_name, diskType, viosIDDestSvsaMap, vtdName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#reassignClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String, java.util.HashMap, java.lang.String)
     */
    @Override
    public void reassignClusterVirtualDisk(String clusterName, String vdName,
            String spName, HashMap<String, String> viosIDDestSvsaMap, String vtdName)
            throws PIHscClientException, Exception {
        // Form without a VIOS id, forwarding the cluster, disk, pool, map and target name
        // unchanged.
        getClient().reassignClusterVirtualDisk(clusterName, vdName, 
                spName, viosIDDestSvsaMap, vtdName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#reassignClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.HashMap, java.lang.String)
     */
    @Override
    public void reassignClusterVirtualDisk(String viosID,
            String clusterName, String vdName, String spName,
            HashMap<String, String> viosIDDestSvsaMap, String vtdName)
            throws PIHscClientException, Exception {
        // Form with a leading VIOS id; otherwise identical to the overload above.
        getClient().reassignClusterVirtualDisk(viosID, clusterName, vdName, spName, viosIDDestSvsaMap, vtdName);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#removeClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void removeClusterVirtualDisk(String vd_name, String sp_name,
            String cluster_name) throws PIHscClientException, Exception {
        // Argument order here is disk, pool, then cluster, unlike makeClusterVirtualDisk, which
        // takes the cluster name first.
        getClient().removeClusterVirtualDisk(vd_name, sp_name, cluster_name);
    }

    /* (non-Javadoc)
     * @see com.ibm.hmc.idp.client.PIHSCVSSClient#removeClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void removeClusterVirtualDisk(String vios_id,
            String vd_name, String sp_name, String cluster_name)
            throws PIHscClientException, Exception {
        // Same as the overload above with a leading VIOS id; a missing client fails with 198A
        // before anything is removed.
        getClient().removeClusterVirtualDisk(vios_id, vd_name, sp_name, cluster_name);
    }

}
