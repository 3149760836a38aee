package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

/**
 * The PhysicalProcPool contract, as its implementations (IdpRemotePhysicalProcPoolImpl, IdpPhysicalProcPool) implement it.
 */
public interface PhysicalProcPool {

    public PIProcessorPoolDataBean getPhysicalProcPoolAttributes() throws PIHscClientException;
    public void setPhysicalProcPoolAttributes(PIProcessorPoolDataBean procPoolBean) throws PIHscClientException;
}
