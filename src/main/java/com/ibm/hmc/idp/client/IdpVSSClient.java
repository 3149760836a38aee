package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.vios.IdpVSSTasks;
import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;

/**
 * Virtual storage client for one CEC. Each getInstance call builds a new client with its own task
 * object, so no state is shared between callers.
 */
public class IdpVSSClient extends IdpVIOSClient implements PIHSCVSSClient {
    /*
     * class attributes
     */
    private IdpVSSTasks	        m_Tasks = null;

    /**
     *  private Method
     *  Constructor
     *  
     *  @param CvComputerSystem
     */
    private IdpVSSClient(CvComputerSystem cvCecObject)
        throws PIHscClientException
    {
        // Java requires the superclass constructor to run first. It gets the same computer system
        // object whose id is used for the CEC client lookup below.
        super(cvCecObject);

        // Get the CEC client.
        PIHSCCECClient cecClient =
            PIHSCClientObjectFactory.getInstance().createCECClient(
                cvCecObject.getObjectId());
        // A null CEC client makes construction fail with error 8002. As a result m_Tasks is never
        // null on a built instance, and the forwarding methods below need no null check.
        if (null == cecClient)
        {
            throw new PIHscClientException("8002",
                "HSCExceptionBundle", "8002");
        }

        // Every VSS operation in this class forwards to this task object, which is bound to the
        // CEC client obtained above.
        this.m_Tasks = new IdpVSSTasks(cecClient);
    }

    /**
     *  getInstance method using cecName and isInternalName
     *  
     *  @param cecName
     *  @param isInternal
     */
    public static IdpVSSClient getInstance(
        String cecName, boolean isInternal)
    	throws PIHscClientException
    {
    	ObjectId cecObjId =
            CvObjectAdapter.getInstance().getCECObjectId(cecName);
        // An unknown name gives a null id, reported as error 8018 with the name as its message
        // token.
        if (null == cecObjId)
        {
            String[] tokens = new String[1];
            // The token array always has one slot. For a null name that slot stays null.
            if (cecName != null)
            {
            	tokens[0] = cecName;
            }
            throw new PIHscClientException("8018",
                "HSCExceptionBundle", "8018", tokens);
        }
        // The id-based overload checks again that the system object exists.
        return getInstance(cecObjId);
    }

    /**
     *  getInstance method using cecObjId
     *  
     *  @param ObjectId
     */
    public static IdpVSSClient getInstance(ObjectId cecObjId)
    	throws PIHscClientException
    {
        CvComputerSystem cvCecObject = null;
        CvManagedObjectManager cvMom =
            CvManagedObjectManager.getManagedObjectManager();
        // The object stored under this id must be a CvComputerSystem. Any other managed object
        // type fails the cast with ClassCastException instead of error 8002.
        cvCecObject = (CvComputerSystem) cvMom.get(cecObjId);
        // This uses the same 8002 code the constructor uses for a missing CEC client, so the two
        // failures cannot be told apart by code.
        if (null == cvCecObject)
        {
            throw new PIHscClientException("8002",
                "HSCExceptionBundle", "8002");
        }
        return new IdpVSSClient(cvCecObject);
    }

    /**
     *  Get virtual disks.
     *
     *  @return vd2dmap collection.
     */
    @Override
    public VIOS2DHashMap getVirtualDisks(String vios_id)
        throws PIHscClientException, Exception
    {
    	// Queries forward their arguments unchanged. Null or empty results and exceptions are
    	// whatever IdpVSSTasks produces.
    	return this.m_Tasks.getVirtualDisks(vios_id);
    }

    /**
     *  Get the V-I/O Server Storage Pools on a given VIOS.
     *
     *  @return VIOS2DHashMap
     */
    @Override
    public VIOS2DHashMap getStoragePools(String vios_id)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getStoragePools(vios_id);
    }

    /**
     *  Get the active clusters.
     *
     *  @return map of cluster data.
     */
    @Override
    public HashMap<String, VIOS2DHashMap> getActiveClusters()
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getActiveClusters();
    }

    /**
     * Get the Cluster Storage Pool Data. Returns the storage pools of a given VIOS on that is
     * a part of a given cluster_name
     *
     * @param vios_id - the id of the vios to query
     * @param cluster_name - the name of the cluster to query
     *
     * @return VIOS2DHashMap -the resulting attribute maps in a collection
     *
     * @throws PIHscClientException
     * @throws Exception
     */
    @Override
    public VIOS2DHashMap getClusterStoragePools(
        String vios_id, String cluster_name)
        throws PIHscClientException, Exception
    {
    	// This overload is scoped to one VIOS. The one below covers the whole cluster.
    	return this.m_Tasks.getClusterStoragePools(vios_id, cluster_name);
    }

    /**
     * Get the Cluster Storage Pool Data. Returns the storage pools
     * of a given cluster_name
     *
     * @param cluster_name -the name of the cluster to query
     *
     *  @return VIOS2DHashMap - the resulting attribute maps in a collection
     *
     *  @exception PIHscClientException
     *  @exception Exception
     */
    @Override
    public VIOS2DHashMap getClusterStoragePools(String cluster_name)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getClusterStoragePools(cluster_name);
    }

    @Override
    public HashMap<String, VIOS2DHashMap> getClusterVSCSIMappings(String cluster_name)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getClusterVSCSIMappings(cluster_name);
    }

    /**
     * Gets the cluster virtual disks.
     *
     * @param cluster_name the cluster_name
     *
     * @return the cluster virtual disks
     *
     * @exception PIHscClientException the pI hsc client exception
     * @exception Exception the exception
     */
    @Override
    public VIOS2DHashMap getClusterVirtualDisks(String cluster_name)
            throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getClusterVirtualDisks(cluster_name);
    }

    @Override
    public String [] getClusters(String vios_id)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getClusters(vios_id);
    }

    @Override
    public VIOS2DHashMap getClustersMap(String viosId)
        throws PIHscClientException, Exception
    {
        return this.m_Tasks.getClustersMap(viosId);
    }

    @Override
    public VIOS2DHashMap getLegacyStoragePools(String vios_id)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getLegacyStoragePools(vios_id);
    }

    /**
     * Gets the non cluster virtual disks.
     *
     * @param vios_id the vios id
     *
     * @return the non cluster virtual disks
     *
     * @exception PIHscClientException the pI hsc client exception
     * @exception Exception the exception
     */
    @Override
    public VIOS2DHashMap getLegacyVirtualDisks(String vios_id)
            throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getLegacyVirtualDisks(vios_id);
    }

    /**
     * get the backing devices for the given storage pool
     * @param vios_id
     * @param sp_name
     * @param cluster_name
     * @return the backing devices as a VIOS2DHashMap
     * @throws PIHscClientException
     * @throws Exception
     */
    @Override
    public VIOS2DHashMap getStoragePoolBackingDevices(String vios_id,
        String sp_name, String cluster_name)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getStoragePoolBackingDevices(vios_id, sp_name, cluster_name);
    }

    @Override
    public VIOS2DHashMap getVSSCapableServers()
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.getVSSCapableServers();
    }

    @Override
    public boolean isVSSCapable(String vios_id)
        throws PIHscClientException, Exception
    {
    	return this.m_Tasks.isVSSCapable(vios_id);
    }

    /**
     * This is the same as the overload below but without a VIOS id. The call passes through
     * exactly as given.
     */
    @Override
    public void makeClusterVirtualDisk(String clusterName, String vd_name,
        String vd_size, String sp_name, String diskType,
        HashMap<String, String> viosIDDestSvsaMap, String vtdName)
        throws PIHscClientException, Exception
    {
    	this.m_Tasks.makeClusterVirtualDisk(clusterName, vd_name, vd_size,
            sp_name, diskType, viosIDDestSvsaMap, vtdName);
    }

    @Override
    public void makeClusterVirtualDisk(String vios_id, String clusterName,
        String vd_name, String vd_size, String sp_name, String diskType,
        HashMap<String, String> viosIDDestSvsaMap, String vtdName)
        throws PIHscClientException, Exception
    {
    	this.m_Tasks.makeClusterVirtualDisk(vios_id, clusterName,
            vd_name, vd_size, sp_name, diskType, viosIDDestSvsaMap, vtdName);
    }

    /**
     * Moves a cluster virtual disk from one storage pool to another
     *
     * @param cluster_name the name of the cluster
     * @param vdName the name of the vdisk to move
     * @param destSPName the name of the storage pool to move vdName to
     * @param viosIDDestSvsaMap Map of Vios ID with array of destination
     *              Server Data Adapter name which will be used as Virtual
     *              Target Device destination
     * @param vtdName Virtual Target Device destination name
     *
     * @exception PIHscClientException
     * @exception Exception
     */
    @Override
    public void reassignClusterVirtualDisk(String cluster_name,
        String vdName, String destSPName,
        HashMap<String, String> viosIDDestSvsaMap, String vtdName)
        throws PIHscClientException, Exception
    {
    	// The map goes to IdpVSSTasks as given; this class neither copies nor checks it.
    	this.m_Tasks.reassignClusterVirtualDisk(cluster_name,
            vdName, destSPName, viosIDDestSvsaMap, vtdName);
    }

    /**
     * Moves a cluster virtual disk from one storage pool to another
     *
     * @param viosID the VIOS ID (name) of the VIOS to execute this on
     * @param cluster_name the name of the cluster
     * @param vdName the name of the vdisk to move
     * @param destSPName the name of the storage pool to move vdName to
     * @param viosIDDestSvsaMap Map of Vios ID with destination
     *              Server Data Adapter name
     * @param vtdName Virtual Target Device destination name
     */
    @Override
    public void reassignClusterVirtualDisk(String viosID,
        String cluster_name, String vdName,
        String destSPName, HashMap<String, String> viosIDDestSvsaMap,
        String vtdName)
        throws PIHscClientException, Exception
    {
    	this.m_Tasks.reassignClusterVirtualDisk(viosID, cluster_name,
            vdName, destSPName, viosIDDestSvsaMap, vtdName);
    }

    /**
     * PARAM vdName
     * PARAM spName
     * PARAM cluster_name
     * @see PIHSCVSSClient#removeClusterVirtualDisk(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void removeClusterVirtualDisk(String vdName, String spName,
        String cluster_name)
        throws PIHscClientException, Exception
    {
    	// Argument order is vdisk, pool, cluster. The overload below puts the VIOS id in front of
    	// them.
    	this.m_Tasks.removeClusterVirtualDisk(vdName, spName, cluster_name);
    }

    /**
     * remove the named vdisk from the given storage pool
     *
     * PARAM vios_id
     * PARAM vdName
     * PARAM spName
     * PARAM cluster_name
     */
    @Override
    public void removeClusterVirtualDisk(String vios_id, String vdName,
        String spName, String cluster_name)
        throws PIHscClientException, Exception
    {
    	this.m_Tasks.removeClusterVirtualDisk(vios_id, vdName,
            spName, cluster_name);
    }
}
