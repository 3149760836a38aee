package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import java.rmi.RemoteException;

/**
 * The operations of ConsoleEventNotificationManagement, as ConsoleEventNotificationManagementImpl implements them.
 */
public interface ConsoleEventNotificationManagement extends EventNotificationManagement {

	void addEventNotification(String virtualServerName) throws RemoteException, InvalidParameterException, SystemException;

	void removeEventNotification(String virtualServerName) throws RemoteException, InvalidParameterException, SystemException;
}
