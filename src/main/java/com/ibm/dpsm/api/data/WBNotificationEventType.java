package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the events about console objects.
 */
public enum WBNotificationEventType implements NotificationEventType
{
	EVENT_ADD_OBJECT,

	EVENT_MODIFY_OBJECT,

	EVENT_DELETE_OBJECT,

	EVENT_EVENTS_PRUNNED,

}
