package com.ibm.hmc.idp.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Vector;

/**
 * The PIHSCConnectionClient contract, as its implementations (IdpRemoteConnectionClientImpl, IdpConnectionClient) implement it.
 */
public interface PIHSCConnectionClient extends HmcClient {

    public Vector getConnectionDataBeans(String[] properties) throws PIHscClientException;
    public Vector getConnectionDataBeansCIMOnly(String[] properties) throws PIHscClientException;
}
