package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the events about console objects, by the code of the console event.
 */
public enum WBNotificationEventType implements NotificationEventType
{
	EVENT_ADD_OBJECT(1),

	EVENT_MODIFY_OBJECT(4),

	EVENT_DELETE_OBJECT(2),

	/** Queued events were dropped; the event's data tells how many. No console event has its code. */
	EVENT_EVENTS_PRUNNED(3);

	private int code;

	private WBNotificationEventType(int code) {
		this.code = code;
	}

	public int value() {
		return code;
	}
}
