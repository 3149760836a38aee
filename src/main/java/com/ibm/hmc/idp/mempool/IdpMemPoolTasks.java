/*
 * Sends memory pool, PSP, paging device and block device requests for one CEC to an adapter. Each
 * public method builds an input HashMap of named arguments and calls
 * CvMethodRouter2.callAdapterMethod with the CEC client's object id and an adapter method name.
 * Query methods then read their result bean back from an output map. Instances are cached per CEC
 * internal name through getInstance, so every caller for one CEC shares one object and its current
 * client. Shorter overloads fill in nulls and delegate, and the fuller methods replace null arrays
 * with empty arrays and null paging beans with new beans before sending.
 */
package com.ibm.hmc.idp.mempool;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpMemPoolTasks implements MemPoolClient
{
    /**
     * Supplies the object id that every adapter call is routed to. getInstance can swap it on a
     * shared instance, so later calls go to the most recently supplied client.
     */
    private IdpCecClient mCecClient = null;
    
    /**
     * Raw map from a CEC client's getIntName() value to its shared instance. It is read and
     * written only inside the synchronized getInstance, and no shown code removes entries.
     */
    private static HashMap s_cecHash = new HashMap(); 
    /**
     * Parameterized constructor
     * 
     */
    protected IdpMemPoolTasks(IdpCecClient cecClient) {
        mCecClient = cecClient;
    }

    /**
     * Returns the cached instance for the given CEC, updating its client.
     * 
     * @return the instance for the CEC
     */
    
    public static synchronized IdpMemPoolTasks getInstance(IdpCecClient cecClient) {
        // The cache key is the internal name, not the client object, so two different client
        // objects with the same internal name get the same instance.
        IdpMemPoolTasks memPoolClient = (IdpMemPoolTasks)s_cecHash.get(cecClient.getIntName());
        if (null == memPoolClient) {
            memPoolClient = new IdpMemPoolTasks(cecClient);
            s_cecHash.put(cecClient.getIntName(), memPoolClient);
        } else {
            // On a cache hit the stored client is replaced, so the shared instance always targets
            // the client passed in the latest call.
            memPoolClient.mCecClient = cecClient;
        }
        return memPoolClient;
    }

    /**
     * get static memory pool info
     */
    public MemPoolDataBean getMemPoolInfo() throws PIHscClientException
    {
        // With no pools and no keys, the private overload sends an empty pool array and an
        // extended data mask of 0.
        return this.getMemPoolInfo(null, false, null);
    }

    /**
     * get static memory pool info of given pools
     */
    public MemPoolDataBean getMemPoolInfo(String[] pools, boolean isIDs)
            throws PIHscClientException
    {
        return this.getMemPoolInfo(pools, isIDs, null);

    }

    /**
     * get property for all memory pools
     * 
     * @param keys the desired keys to be extended. If no keys are given, no key would be
     *         extracted.
     */
    public MemPoolDataBean getMemPoolInfo(String[] keys) throws PIHscClientException
    {
        // No pool filter is applied here; only the extended key mask changes.
        return this.getMemPoolInfo(null, false, keys);
    }

    /**
     * get memory pool data bean for given vphys sys
     * 
     * @param pools
     * @param isIDs
     * @param keys
     * @throws PIHscClientException
     */
    @SuppressWarnings("unchecked")
    private MemPoolDataBean getMemPoolInfo(String[] pools, boolean isIDs, String[] keys)
            throws PIHscClientException
    {
        // Normalizes the arguments, packs them under the keys MemPools, IsIDs and
        // ExtendedDataMask, and returns whatever bean the router puts under MemPoolDataBean in
        // outArgs.
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        // The adapter always gets an array under MemPools, never null.
        if (pools == null)
        {
            pools = new String[0];
        }
        
        // set key mask to none
        int mask = 0;
        // Null keys leave the mask at 0. Otherwise MemPoolDataBean.setExtendedKeyMask turns the
        // key names into a bit mask.
        if (keys != null)
        {
            // set key mask based on extended keys
            mask = MemPoolDataBean.setExtendedKeyMask(keys);
        }
        
        inArgs.put("MemPools", pools);
        inArgs.put("IsIDs", isIDs);
        // The int mask is wrapped in the CIM UnsignedInt32 type before it is sent.
        inArgs.put("ExtendedDataMask", new UnsignedInt32(mask));

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "GetMemPoolData", inArgs, outArgs);
        // If the router put nothing under this key, the cast of null yields null and the caller
        // gets null.
        return (MemPoolDataBean)outArgs.get("MemPoolDataBean");
    }

    /**
     * Create memory pool Currently only create VRM pool
     */
    public ReleasePartitionBean createMemPool(MemPoolDataBean poolBean)
            throws PIHscClientException
    {
        // Passing null means the fuller overload substitutes an empty MemDeviceDataBean as the
        // paging device.
        return this.createMemPool(poolBean, null);
    }

    /**
     * Create memory pool
     */
    @SuppressWarnings("unchecked")
    public ReleasePartitionBean createMemPool(MemPoolDataBean poolBean,
            MemDeviceDataBean pagingDeviceBean) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        ReleasePartitionBean releaseBean = null;
        inArgs.put("MemPoolDataBean", poolBean);

        // The adapter always receives a bean under DeviceDataBean, even when the caller gave no
        // paging device.
        if (pagingDeviceBean == null)
        {
            pagingDeviceBean = new MemDeviceDataBean();
        }
        inArgs.put("DeviceDataBean", pagingDeviceBean);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "CreateVRMPool", inArgs, outArgs);
        releaseBean = (ReleasePartitionBean)outArgs.get("ReleasePartitionBean");
        // String concatenation logs "null" when the adapter returned no ReleasePartitionBean.
        HMCLogger.log("IdpMemTasks:createMemPool returns:" + releaseBean);
        return releaseBean;
    }

    /**
     * Delete a VRM pool
     */
    @SuppressWarnings("unchecked")
    public void deleteMemPool(String pool, boolean isID) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        inArgs.put("MemPool", pool);
        inArgs.put("IsID", isID);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // A null output map is passed because this call returns nothing to the caller.
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "DeleteVRMPool", inArgs, null);
        return;
    }

    /**
     * Delete a Remote RS pool
     */
    @SuppressWarnings("unchecked")
    public void deleteRSPool(String pool, boolean isID) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        inArgs.put("MemPool", pool);
        inArgs.put("IsID", isID);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // Same argument layout as deleteMemPool, but routed to DeleteRSPool.
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "DeleteRSPool", inArgs, null);
        return;
    }

    /**
     * Modify PSP in a memory pool
     */
    public void modifyPsp(String psp, boolean isPspID, String pool, boolean isPoolID)
            throws PIHscClientException
    {
        // With no old PSP given, the fuller overload sends an empty string as OldPsp and an empty
        // paging device bean.
        this.modifyPsp(null, false, psp, isPspID, pool, isPoolID, null);
    }

    /**
     * Modify PSP in a memory pool
     */
    @SuppressWarnings("unchecked")
    public void modifyPsp(String oldPsp, boolean isOldPspID, String newPsp,
                          boolean isNewPspID, String pool, boolean isPoolID,
                          MemDeviceDataBean pagingDeviceBean) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        inArgs.put("MemPool", pool);
        inArgs.put("IsPoolID", isPoolID);

        // A missing old PSP is sent as an empty string rather than left out of the map.
        if (oldPsp == null)
        {
            oldPsp = "";
        }
        inArgs.put("OldPsp", oldPsp);
        inArgs.put("IsOldPspID", isOldPspID);

        String[] newPsps = new String[1];
        newPsps[0] = newPsp;
        inArgs.put("NewPsp", newPsp);

        inArgs.put("IsNewPspID", isNewPspID);

        // As in createMemPool, a null paging device becomes an empty bean so DeviceDataBean is
        // always present.
        if (pagingDeviceBean == null)
        {
            pagingDeviceBean = new MemDeviceDataBean();
        }
        inArgs.put("DeviceDataBean", pagingDeviceBean);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "ModifyPspInPool", inArgs, null);
        return;
    }

    /**
     * Add PSP to a memory pool
     */
    public void addPsp(String psp, boolean isPspID, String pool, boolean isPoolID)
            throws PIHscClientException
    {
        // Delegates with a null paging device, which the fuller overload turns into an empty bean.
        this.addPsp(psp, isPspID, pool, isPoolID, null);
    }

    /**
     * Add PSP to a memory pool
     */
    @SuppressWarnings("unchecked")
    public void addPsp(String psp, boolean isPspID, String pool, boolean isPoolID,
                       MemDeviceDataBean pagingDeviceBean) throws PIHscClientException
    {

        HashMap inArgs = new HashMap();

        inArgs.put("MemPool", pool);
        inArgs.put("IsPoolID", isPoolID);

        inArgs.put("Psp", psp);
        inArgs.put("IsPspID", isPspID);

        if (pagingDeviceBean == null)
        {
            pagingDeviceBean = new MemDeviceDataBean();
        }
        inArgs.put("DeviceDataBean", pagingDeviceBean);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "AddPspToPool", inArgs, null);

        return;
    }

    /**
     * Remove PSP from a memory pool
     */
    @SuppressWarnings("unchecked")
    public void removePsp(String psp, boolean isPspID, String pool, boolean isPoolID)
            throws PIHscClientException
    {
        // Unlike addPsp, no DeviceDataBean entry is sent when removing a PSP.
        HashMap inArgs = new HashMap();
        inArgs.put("MemPool", pool);
        inArgs.put("IsPoolID", isPoolID);

        inArgs.put("Psp", psp);
        inArgs.put("IsPspID", isPspID);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "RemovePspFromPool", inArgs, null);
        return;
    }

    /**
     * Add paging devices to a memory pool
     */
    @SuppressWarnings("unchecked")
    public void addPagingDevices(String pool, boolean isID, MemDeviceDataBean pagingDeviceBean)
            throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        // The paging device bean is sent exactly as given. Unlike createMemPool and addPsp, a null
        // bean is not replaced here.
        inArgs.put("DeviceDataBean", pagingDeviceBean);
        inArgs.put("MemPool", pool);
        inArgs.put("IsID", isID);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "AddPagingDevicesToPool", inArgs, null);
        return;
    }

    /**
     * Remove paging dev
     */
    @SuppressWarnings("unchecked")
    public void removePagingDevices(String pool, boolean isID, MemDeviceDataBean pagingDeviceBean)
            throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        inArgs.put("DeviceDataBean", pagingDeviceBean);
        inArgs.put("MemPool", pool);
        inArgs.put("IsID", isID);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // Mirrors addPagingDevices with the same keys, routed to RemovePagingDevicesFromPool.
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "RemovePagingDevicesFromPool", inArgs,
                             null);
        return;
    }

    /**
     * Get paging device info
     */
    @SuppressWarnings("unchecked")
    public MemDeviceDataBean getPagingDeviceInfo(String[] properties, String[] lpars,
            boolean isLparIDs) throws PIHscClientException
    {
        // Filters by LPAR only. The private overload turns the null pool list into an empty array
        // and sends IsID as false.
        return this.getPagingDeviceInfo(null, false, properties, lpars, isLparIDs);
    }

    /**
     * Get paging device info
     */
    @SuppressWarnings("unchecked")
    public MemDeviceDataBean getPagingDeviceInfo(String[] pools, boolean isIDs,
            String[] properties) throws PIHscClientException
    {
        // Filters by pool only. The null LPAR list becomes an empty array and IsLparID is sent as
        // false.
        return this.getPagingDeviceInfo(pools, isIDs, properties, null, false);
    }

    /**
     * Get paging devie info
     */
    @SuppressWarnings("unchecked")
    private MemDeviceDataBean getPagingDeviceInfo(String[] pools, boolean isIDs,
            String[] properties, String[] lpars, boolean isLparIDs) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        // Pools and LPAR lists are normalized to empty arrays, but properties is forwarded as
        // given, so it may be null.
        if (pools == null)
        {
            pools = new String[0];
        }

        if (lpars == null)
        {
            lpars = new String[0];
        }

        inArgs.put("MemPool", pools);
        inArgs.put("IsID", isIDs);
        inArgs.put("Properties", properties);
        // LPAR names or ids go under FilterValues, and IsLparID says which kind they are.
        inArgs.put("FilterValues", lpars);
        inArgs.put("IsLparID", isLparIDs);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "GetPagingDeviceInfo", inArgs, outArgs);
        // The result is read from DeviceBean and is null if the adapter set nothing there.
        return (MemDeviceDataBean)outArgs.get("DeviceBean");
    }

    /**
     * Get block devices info
     */
    public MemDeviceDataBean getBlockDeviceInfo(String[] psps, boolean isIDs, String[] properties)
            throws PIHscClientException
    {
        // A null filter array falls into the four-null branch of the fuller overload.
        return this.getBlockDeviceInfo(psps, isIDs, properties, null);
    }
    /**
     * Get block devices info
     * Filters are sent only when exactly four are given; otherwise four nulls are sent.
     */
    @SuppressWarnings("unchecked")
    public MemDeviceDataBean getBlockDeviceInfo(String[] psps, boolean isIDs,
            String[] properties, String[] filters) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        // Null properties and null PSP lists are both sent as empty arrays.
        if (properties != null)
        {
            inArgs.put("Properties", properties);
        } else
        {
            inArgs.put("Properties", new String[0]);
        }
        
        if (psps != null)
        {
            inArgs.put("Psps", psps);
        } else
        {
            inArgs.put("Psps", new String[0]);
        }
        
        inArgs.put("IsIDs", isIDs);
        // A filter array of the wrong size is replaced whole, not padded or trimmed. For example,
        // a three-element array is dropped and four nulls go out instead.
        if ((filters != null) && (filters.length == 4))
        {
            inArgs.put("FilterValues", filters);
        } else
        {
            String[] newfilter = { null, null, null, null  };
            inArgs.put("FilterValues", newfilter);
        }

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "GetBlockDeviceInfo", inArgs, outArgs);
        return (MemDeviceDataBean)outArgs.get("DeviceBean");
    }

    /**
     * get mapping of block and paging devices on source vphys
     */
    @SuppressWarnings("unchecked")
    public HashMap getBlockAndPagingDeviceInfo() throws PIHscClientException
    {
        // No input arguments are needed, but an empty input map is still passed to the router.
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "GetBlockAndPagingDeviceInfo", inArgs,
                             outArgs);

        // Each of the three beans is read separately, and any key the adapter did not set comes
        // back as null.
        MemDeviceDataBean pagingDeviceBean = (MemDeviceDataBean)outArgs.get("PagingDeviceBean");
        MemDeviceDataBean blockDeviceBean = (MemDeviceDataBean)outArgs.get("BlockDeviceBean");
        MemDeviceDataBean commonDeviceBean = (MemDeviceDataBean)outArgs.get("CommonDeviceBean");
        
        // The three beans are repackaged into a new map under the same key names they had in
        // outArgs.
        HashMap beanMap = new HashMap();
        beanMap.put("PagingDeviceBean", pagingDeviceBean);
        beanMap.put("BlockDeviceBean", blockDeviceBean);
        beanMap.put("CommonDeviceBean", commonDeviceBean);
        return beanMap;
    }

    /**
     * Get common block devices info
     */
    @SuppressWarnings("unchecked")
    public MemDeviceDataBean getCommonBlockDeviceInfo(String[] psps, boolean isIDs,
            String[] properties, String[] filters) throws PIHscClientException
    {
        // Uses the same argument normalization as getBlockDeviceInfo and differs only in the
        // adapter method called.
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        if (properties != null)
        {
            inArgs.put("Properties", properties);
        } else
        {
            inArgs.put("Properties", new String[0]);
        }
        if (psps != null)
        {
            inArgs.put("Psps", psps);
        } else
        {
            inArgs.put("Psps", new String[0]);
        }
        inArgs.put("IsIDs", isIDs);
        // Same rule as getBlockDeviceInfo: filters are used only when there are exactly four of
        // them.
        if ((filters != null) && (filters.length == 4))
        {
            inArgs.put("FilterValues", filters);
        } else
        {
            String[] newfilter = { null, null, null, null };
            inArgs.put("FilterValues", newfilter);
        }

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "GetCommonBlockDeviceInfo", inArgs,
                             outArgs);
        return (MemDeviceDataBean)outArgs.get("DeviceBean");
    }

    /**
     * Get non-common block devices info
     */
    @SuppressWarnings("unchecked")
    public MemDeviceDataBean getNonCommonBlockDeviceInfo(String[] psps, boolean isIDs,
            String[] properties, String[] filters) throws PIHscClientException
    {
        // Same argument layout and defaults as getCommonBlockDeviceInfo, but routed to
        // GetNonCommonBlockDeviceInfo.
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        if (properties != null)
        {
            inArgs.put("Properties", properties);
        } else
        {
            inArgs.put("Properties", new String[0]);
        }
        if (psps != null)
        {
            inArgs.put("Psps", psps);
        } else
        {
            inArgs.put("Psps", new String[0]);
        }
        inArgs.put("IsIDs", isIDs);
        if ((filters != null) && (filters.length == 4))
        {
            inArgs.put("FilterValues", filters);
        } else
        {
            String[] newfilter = { null, null, null, null  };
            inArgs.put("FilterValues", newfilter);
        }

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "GetNonCommonBlockDeviceInfo", inArgs,
                             outArgs);
        return (MemDeviceDataBean)outArgs.get("DeviceBean");
    }

    /**
     * Modify size of an existing memPool
     * 
     * @param memPoolBean
     * @throws PIHscClientException
     */
    @SuppressWarnings("unchecked")
    public ReleasePartitionBean modifyMemPoolSize(MemPoolDataBean memPoolBean)
            throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        ReleasePartitionBean releaseBean = null;
        // The pool bean is sent as given with no null check, and the release result comes back
        // under ReleasePartitionBean.
        inArgs.put("MemPoolDataBean", memPoolBean);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "ModifyVRMPoolMemory", inArgs, outArgs);
        releaseBean = (ReleasePartitionBean)outArgs.get("ReleasePartitionBean");
        
        // Logs "null" when the adapter returned no release bean.
        HMCLogger.log("IdpMemTasks:modifyMemPoolSize returns:" + releaseBean);
        return releaseBean;
    }

    /**
     * Cleanup old reserved storage state for given lpar in given pool.
     * 
     * @param LparName
     * @param poolId
     * @throws PIHscClientException
     */
    @SuppressWarnings("unchecked")
    public void cleanupStaleDevices(String LparName, UnsignedInt8 poolId)
            throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        // These key strings use a different style from the other methods' keys. They are passed
        // verbatim, so changing their spelling changes what the adapter receives.
        inArgs.put("userDefinedName", LparName);
        // The pool id is sent as the UnsignedInt8 object supplied, without conversion.
        inArgs.put("poolId", poolId);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(this.mCecClient.getObjectId(), "CleanupStaleDevices", inArgs, null);
        return;
    }
}
