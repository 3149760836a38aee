package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

/**
 * The PIHSCSysProfClient contract, as its implementations (IdpRemoteSysProfClientImpl) implement it.
 */
public interface PIHSCSysProfClient extends HmcClient {

    public boolean activateSysProf(boolean stopOnError, boolean validateProfile) throws PIHscClientException;
    public void changeSysProf(PISysProfDataBean sysProfBean) throws PIHscClientException;
    public void deleteSysProf() throws PIHscClientException;
    public PISysProfDataBean getSysProfDataBean(String[] keys) throws PIHscClientException;
    public String getValidationMsg();
    public boolean validateSysProf() throws PIHscClientException;
}
