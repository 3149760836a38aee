package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.NotificationEventType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import java.rmi.RemoteException;

/**
 * The operations of EventNotificationManagement, as EventNotificationManagementImpl implements them.
 */
public interface EventNotificationManagement {

	void addEventNotificationListener(EventNotificationListener listener, ElementType[] elementTypes, NotificationEventType[] eventTypes) throws RemoteException, InvalidParameterException, SystemException;

	boolean isListenerRegistered(EventNotificationListener listener) throws RemoteException, InvalidParameterException, SystemException;

	void removeEventNotificationListener(EventNotificationListener listener) throws RemoteException, InvalidParameterException, SystemException;

	void addEventNotificationListener(EventNotificationListener listener, ElementType[] elementTypes, NotificationEventType[] eventTypes, PropertySet filter_keys) throws RemoteException, InvalidParameterException, SystemException;

	void addEventNotification(String notificationID, ElementType[] elementTypes, NotificationEventType[] eventTypes) throws RemoteException, InvalidParameterException, SystemException;

	void addEventNotification(String notificationID, ElementType[] elementTypes, NotificationEventType[] eventTypes, PropertySet filter_keys) throws RemoteException, InvalidParameterException, SystemException;

	void removeEventNotification(String notificationID) throws RemoteException, InvalidParameterException, SystemException;

	NotificationEvent[] getQueuedNotifications(String notificationID) throws RemoteException, InvalidParameterException, SystemException;

	boolean isListenerRegistered(String notificationID) throws RemoteException, InvalidParameterException, SystemException;
}
