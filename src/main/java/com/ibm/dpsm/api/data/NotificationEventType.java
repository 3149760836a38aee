package com.ibm.dpsm.api.data;

/**
 * The type of a notification event; the event type enumerations implement it. value() is the
 * code of the console event that it stands for.
 */
public interface NotificationEventType
{
	int value();
}
