package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FodType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.FodCodeInfoProperty;
import com.ibm.dpsm.api.keys.FodHistoryLogEntryProperty;
import com.ibm.dpsm.api.keys.FodKeyProperty;
import java.rmi.RemoteException;

/**
 * The operations of FunctionOnDemandManagement, as FunctionOnDemandManagementImpl implements them.
 */
public interface FunctionOnDemandManagement {

	PropertySet<FodCodeInfoProperty> GetFoDOrderInfoProperties(ElementID cecElementID, FodType fodTypes) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<FodHistoryLogEntryProperty>[] getFoDHistoryLog(ElementID cecElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<FodKeyProperty> setFoDKey(ElementID cecElementID, String key) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<FodKeyProperty> setFoDKey(ElementID cecElementID,int confirmationParm, int confirmationId, String fodKey) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void setFoDRecovery(ElementID cecElementID, int setVal) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
