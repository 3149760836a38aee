package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

/**
 * The UtilizationInterface contract, as its implementations (IdpUtilization) implement it.
 */
public interface UtilizationInterface {

    public void collectUtilData(short oslevel) throws PIHscClientException;
    public void hmcUtilizationEvent(short eventType, long newTime, long oldTime) throws PIHscClientException;
    public void changeUtilization(int seconds, String cec) throws PIHscClientException;
    public void removeUtilization(String cec) throws PIHscClientException;
    public void purgeUtilization(String cec) throws PIHscClientException;
    public UtilizationConfigBean queryConfigUtilization(String cec) throws PIHscClientException;
}
