package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ClusterMode;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.ManagerCommandResult;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.RepositoryRebuildState;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.ManagerCapability;
import java.rmi.RemoteException;

/**
 * The operations of ManagerManagement, as ManagerManagementImpl implements them.
 */
public interface ManagerManagement {

	void disableSurveillance() throws RemoteException, InvalidParameterException, SystemException;

	String getUVMID() throws RemoteException;

	String getManagerUniqueID() throws RemoteException;

	String getManagerVersion() throws RemoteException;

	String getManagerPSMVersion() throws RemoteException;

	String getManagerType() throws RemoteException;

	ClusterMode getClusterMode() throws RemoteException, InvalidParameterException, SystemException;

	PropertySet<ManagerCapability> getManagerCapabilities()throws RemoteException, InvalidParameterException, SystemException;

	RepositoryRebuildState getRebuildState() throws RemoteException, InvalidParameterException, SystemException;

	String getVpd() throws RemoteException, InvalidParameterException, SystemException;

	void rebuildConsole() throws RemoteException, InvalidParameterException, SystemException;

	ManagerCommandResult executeCommand(String command, long timeout) throws RemoteException, InvalidParameterException, SystemException;
}
