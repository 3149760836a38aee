package com.ibm.hmc.idp.client;

import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.client.PICodMemInfoDataBean;
import com.ibm.hsc.client.PICodOrderInfoDataBean;
import com.ibm.hsc.client.PICodProcInfoDataBean;
import com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean;
import com.ibm.hsc.client.PISharedProcPoolUtilizationDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Collection;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * The CodObject contract, as its implementations (IdpRemoteCodObjectImpl) implement it.
 */
public interface CodObject {

    public PICodKeyDataBean setCodKey(String codKey) throws PIHscClientException;
    public PICodKeyDataBean setCodKey(int codType, int countryCode, String activationKey) throws PIHscClientException;
    public CodActivationIncrementBean getActivationIncrements() throws PIHscClientException;
    public PICodProcInfoDataBean getCodProcInfoDataBean() throws PIHscClientException;
    public PICodProcInfoDataBean getCodProcInfoDataBean(String[] properties) throws PIHscClientException;
    public void manageOnOffProcessors(int startorend, int numdays) throws PIHscClientException;
    public void manageMeteredProcessors(int numprocs) throws PIHscClientException;
    public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean() throws PIHscClientException;
    public PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoDataBean(String[] properties) throws PIHscClientException;
    public PISharedProcPoolUtilizationDataBean getSharedProcPoolUtilizationDataBean() throws PIHscClientException;
    public PICodMemInfoDataBean getCodMemInfoDataBean() throws PIHscClientException;
    public PICodMemInfoDataBean getCodMemInfoDataBean(String[] properties) throws PIHscClientException;
    public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean() throws PIHscClientException;
    public PIOnoffCodBillingInfoDataBean getOnoffCodMemBillingInfoDataBean(String[] properties) throws PIHscClientException;
    public PICodOrderInfoDataBean getCodOrderInfoDataBean(int codtype, int resourceType) throws PIHscClientException;
    public void manageOnOffMemory(int memorysize, int numdays) throws PIHscClientException;
    public void disableTrialResources(int resourceType) throws PIHscClientException;
    public void getCodHistoryLog(Collection dataBeans) throws PIHscClientException;
    public void getCodHistoryLog(Collection dataBeans, String[] properties) throws PIHscClientException;
    public void setCoDRecovery(int action) throws PIHscClientException;
    public int getOnOffCoDBillingCharges(int resourceType, int numResources, int ResourceRcrd, int numDays) throws PIHscClientException;
    public void manageUtilityProcessors(int setValue) throws PIHscClientException;
    public void setUtilityProcMinuteUsageLimit(UnsignedInt32 numMinutes) throws PIHscClientException;
}
