package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.CodConfirmation;
import com.ibm.dpsm.api.data.CodType;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.ResourceType;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.CodActivationIncrementProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.CodHistoryLogEntryProperty;
import com.ibm.dpsm.api.keys.CodKeyProperty;
import com.ibm.dpsm.api.keys.CodMemInfoProperty;
import com.ibm.dpsm.api.keys.CodOrderInfoProperty;
import com.ibm.dpsm.api.keys.CodProcInfoProperty;
import com.ibm.dpsm.api.keys.CodSharedProcPoolUtilizationProperty;
import java.rmi.RemoteException;

/**
 * The operations of CapacityOnDemandManagement, as CapacityOnDemandManagementImpl implements them.
 */
public interface CapacityOnDemandManagement {

	void disableTrialResources(ElementID cecElementID, ResourceType resourceType) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodActivationIncrementProperty> getActivationIncrements(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodHistoryLogEntryProperty>[] getCodHistoryLog(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodHistoryLogEntryProperty>[] getCodHistoryLog(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodMemInfoProperty> getCodMemInfoProperties(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodMemInfoProperty> getCodMemInfoProperties(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodOrderInfoProperty> getCodOrderInfoDataBean(ElementID cecElementID, CodType codType, ResourceType resourceType) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodProcInfoProperty> getCodProcInfoProperties(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodProcInfoProperty> getCodProcInfoProperties(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	int getOnOffCoDBillingCharges(ElementID cecElementID, int resourceType, int billingType, int amountResourcesRequested, int numberHoursRequested) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodBillingInfoProperty> getOnoffCodMemBillingInfoDataBean(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodBillingInfoProperty> getOnoffCodMemBillingInfoProperties(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoDataBean(ElementID cecElementID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperty(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodSharedProcPoolUtilizationProperty> getSharedProcPoolUtilizationDataBean(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void manageMeteredProcessors(ElementID cecElementID, int procs) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void manageOnOffMemory(ElementID cecElementID, int mem, int days) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void manageOnOffProcessors(ElementID cecElementID, int procs, int days) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void manageUtilityProcessors(ElementID cecElementID, int procs) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void setCoDRecovery(ElementID cecElementID, int setVal) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodKeyProperty> setCodKey(ElementID cecElementID, String codKey) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<CodKeyProperty> setCodKey(ElementID cecElementID, CodConfirmation confirmationParm, int confirmationId, String codKey) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void setUtilityProcMinuteUsageLimit(ElementID cecElementID, long limit) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
