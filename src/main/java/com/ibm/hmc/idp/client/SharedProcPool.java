package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PISharedProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

/**
 * The SharedProcPool contract, as its implementations (IdpRemoteSharedProcPoolImpl, IdpSharedProcPool) implement it.
 */
public interface SharedProcPool {

    public PISharedProcessorPoolDataBean getSharedProcPoolConfig(String[] sharedProcPoolIds, String[] poolNames, boolean unconfiguredPoolsAlso) throws PIHscClientException;
    public void setSharedProcPoolConfig(PISharedProcessorPoolDataBean sharedProcPoolBean) throws PIHscClientException;
}
