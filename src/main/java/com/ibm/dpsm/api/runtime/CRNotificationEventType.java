package com.ibm.dpsm.api.runtime;

import com.ibm.dpsm.api.data.NotificationEventType;

/**
 * Represents an enumeration of the events about managed systems and partitions that the core
 * runtime passes on, by the code of the console event.
 */
public enum CRNotificationEventType implements NotificationEventType
{
	EVENT_OBJECT_ADDED(1),

	EVENT_OBJECT_CHANGED(4),

	EVENT_OBJECT_DELETED(2);

	private int code;

	private CRNotificationEventType(int code) {
		this.code = code;
	}

	public int value() {
		return code;
	}
}
