package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.HashMap;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The MemPoolClient contract, as its implementations (IdpRemoteMemPoolClientImpl, IdpMemPoolTasks) implement it.
 */
public interface MemPoolClient {

    public MemPoolDataBean getMemPoolInfo() throws PIHscClientException;
    public MemPoolDataBean getMemPoolInfo(String[] memPoolIds, boolean isPoolID) throws PIHscClientException;
    public MemPoolDataBean getMemPoolInfo(String[] keys) throws PIHscClientException;
    public ReleasePartitionBean createMemPool(MemPoolDataBean memPoolBean) throws PIHscClientException;
    public ReleasePartitionBean createMemPool(MemPoolDataBean memPoolBean, MemDeviceDataBean pagingBean) throws PIHscClientException;
    public void deleteMemPool(String memPoolName, boolean isPoolID) throws PIHscClientException;
    public void deleteRSPool(String memPoolName, boolean isPoolID) throws PIHscClientException;
    public void modifyPsp(String pspId, boolean isPspID, String curPool, boolean isCPoolID) throws PIHscClientException;
    public void modifyPsp(String pspId, boolean isPspID, String destPool, boolean isPoolID, String prevDestPool, boolean isPrevDestPoolID, MemDeviceDataBean ospDeviceBean) throws PIHscClientException;
    public void addPsp(String pspId, boolean isPspID, String newMemPoolId, boolean isMPoolID) throws PIHscClientException;
    public void addPsp(String pspId, boolean isPspID, String destPool, boolean isPoolID, MemDeviceDataBean ospDeviceBean) throws PIHscClientException;
    public void removePsp(String pspId, boolean isPspID, String curMemPoolId, boolean isMPoolID) throws PIHscClientException;
    public void addPagingDevices(String memPoolId, boolean isMPoolID, MemDeviceDataBean ospDeviceBean) throws PIHscClientException;
    public void removePagingDevices(String memPoolId, boolean isMPoolID, MemDeviceDataBean ospDeviceBean) throws PIHscClientException;
    public MemDeviceDataBean getPagingDeviceInfo(String[] properties, String[] lpars, boolean isLparID) throws PIHscClientException;
    public MemDeviceDataBean getPagingDeviceInfo(String[] memPoolIds, boolean isMPoolID, String[] properties) throws PIHscClientException;
    public MemDeviceDataBean getBlockDeviceInfo(String[] psps, boolean isPspID, String[] properties, String[] filters) throws PIHscClientException;
    public MemDeviceDataBean getBlockDeviceInfo(String[] pspIDs, boolean isPspID, String[] properties) throws PIHscClientException;
    public HashMap getBlockAndPagingDeviceInfo() throws PIHscClientException;
    public MemDeviceDataBean getCommonBlockDeviceInfo(String[] pspIDs, boolean isPspID, String[] properties, String[] filters) throws PIHscClientException;
    public MemDeviceDataBean getNonCommonBlockDeviceInfo(String[] pspIDs, boolean isPspID, String[] properties, String[] filters) throws PIHscClientException;
    public ReleasePartitionBean modifyMemPoolSize(MemPoolDataBean memPoolBean) throws PIHscClientException;
    public void cleanupStaleDevices(String LparName, UnsignedInt8 poolId) throws PIHscClientException;
}
