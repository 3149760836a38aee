package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIIOConcMaintDataBean;
import com.ibm.hsc.client.PIIOOS400RetCodes;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Hashtable;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * The IOConcurrentMaintenance contract, as its implementations (IdpIOConcMaint) implement it.
 */
public interface IOConcurrentMaintenance {

    public PIIOOS400RetCodes[] startConcMaintSession() throws PIHscClientException;
    public PIIOOS400RetCodes[] startConcMaintSession(String domainLocCode, short ioType) throws PIHscClientException;
    public Hashtable getPowerDomainPowerState(String domainLocCode) throws PIHscClientException;
    public PIPowerFaultStatusRequestBean getPowerFaultStatusRequest(String locCode) throws PIHscClientException;
    public Hashtable resetServiceLock(String domainLocCode) throws PIHscClientException;
    public Hashtable setServiceLock(String domainLocCode) throws PIHscClientException;
    public PIIOConcMaintDataBean displayServiceEffect(String domainLocCode, short ioType) throws PIHscClientException;
    public boolean isSRIOVManaged(String domainLocCode, short ioType) throws PIHscClientException;
    public PIIOConcMaintDataBean displayHOTFRUServiceEffect(String locCode, int fruType) throws PIHscClientException;
    public Hashtable fruLevelDeactivate(String domainLocCode) throws PIHscClientException;
    public Hashtable fruLevelActivate(String domainLocCode) throws PIHscClientException;
    public PIIOConcMaintDataBean systemLevelActivate(String domainLocCode, short ioType) throws PIHscClientException;
    public PIIOConcMaintDataBean systemLevelDeactivate(String domainLocCode, short ioType) throws PIHscClientException;
    public PIIOConcMaintDataBean systemLevelDeactivateV2(String domainLocCode, short ioType, UnsignedInt32 options) throws PIHscClientException;
    public PIIOConcMaintDataBean deactivateHotFRU(String locationCode, int fruType) throws PIHscClientException;
    public PIIOConcMaintDataBean deactivateHotFRUV2(String locationCode, int fruType, UnsignedInt32 options) throws PIHscClientException;
}
