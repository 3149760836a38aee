package com.ibm.dpsm.api.runtime;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FspTarget;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.LdapAuthResult;
import com.ibm.dpsm.api.data.PasswordAction;
import com.ibm.dpsm.api.data.PasswordResult;
import com.ibm.dpsm.api.data.PasswordStatus;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.SystemManagementType;
import com.ibm.dpsm.api.keys.ConnectionProperty;
import com.ibm.dpsm.api.keys.ConnectionStatus;
import com.ibm.dpsm.api.keys.ManagedSystemCriteriaProperty;
import java.rmi.RemoteException;

/**
 * The operations of DiscoveryManagement, as DiscoveryManagementImpl implements them.
 */
public interface DiscoveryManagement {

	void addManagedSystem(String ipAddress, String password) throws RemoteException, InvalidParameterException, SystemException;

	void addManagedSystem(String ipAddress, String userName, String password) throws RemoteException, InvalidParameterException, SystemException;

	void addManagedSystems(PropertySet<ManagedSystemCriteriaProperty>[] criteria) throws RemoteException, InvalidParameterException, SystemException;

	ElementID[] getCECs() throws RemoteException, SystemException;

	ElementID[] getConnections() throws RemoteException, SystemException;

	SystemManagementType getElementManagementType(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	ElementID[] getFrames() throws RemoteException, SystemException;

	PropertySet<PasswordStatus> getPasswordStatus(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PasswordAction getPasswordStatus(ElementID sysElementID, String password) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	String[] getSystemCredential(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	boolean removeManagedSystem(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	boolean removeManagedSystem(String ipAddress, SystemManagementType type) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void resyncPassword(ElementID elementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void saveSystemCredential(ElementID sysElementID, String userID, String password) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PasswordResult setPassword(ElementID sysElementID, PasswordAction pwToUpdate, String currentPassword, String newPassword) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	boolean removeManagedSystem(String ipAddress) throws RemoteException, InvalidParameterException, SystemException;

	PropertySet<PasswordResult> setPassword(String ipAddress, SystemManagementType type, PasswordAction pwToUpdate, String currentPassword, String newPassword) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<ConnectionProperty>[] getConnectionProperties(String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<ConnectionProperty> getConnectionProperties(String ipaddress, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void rebootServiceProcessor(ElementID sysElementID, FspTarget fspTarget) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PasswordResult setClientPassword(ElementID elementID, String password) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PasswordResult setClientCredentials(ElementID elementID, String userName, String password) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<ConnectionStatus>[] getConnectionState(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	LdapAuthResult getLdapAuthStatus(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	boolean isLdapAuthStatusSupported(ElementID sysElementID) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
