package com.ibm.dpsm.api.data;

/**
 * The type of a notification event; the event type enumerations implement it.
 */
public interface NotificationEventType
{
}
