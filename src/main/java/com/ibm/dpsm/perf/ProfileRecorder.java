package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

import java.rmi.RemoteException;

/**
 * Records the performance data that the profiled programs send (/PERFRECV of the profile server).
 */
public interface ProfileRecorder {

	boolean isAvailable() throws RemoteException;

	void addGeneralData(PropertySet<ProfileInfoProperty> ps) throws RemoteException;

	void addOperationData(PropertySet<OperationInfoProperty> ps) throws RemoteException;

	void addAlertData(PropertySet<AlertInfoProperty> ps) throws RemoteException;
}
