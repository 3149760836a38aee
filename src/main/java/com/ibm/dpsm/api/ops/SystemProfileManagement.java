package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.SystemProfileProperty;
import java.rmi.RemoteException;

/**
 * The operations of SystemProfileManagement, as SystemProfileManagementImpl implements them.
 */
public interface SystemProfileManagement {

	boolean activateSysProfile(ElementID cecElementID, String profileName, boolean stopOnError, boolean validateProfile) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void changeSysProfile(ElementID cecElementID, String profileName, PropertySet<SystemProfileProperty> sysProfProperties) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void deleteSysProfile(ElementID cecElementID, String profileName) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<SystemProfileProperty> getSysProfileProperties(ElementID cecElementID, String profileName, String[] keys) throws RemoteException, InvalidParameterException, SystemException;

	String getSysProfileValidationMsg(ElementID cecElementID, String profileName) throws RemoteException, InvalidParameterException, SystemException;

	boolean validateSysProfile(ElementID cecElementID, String profileName) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
