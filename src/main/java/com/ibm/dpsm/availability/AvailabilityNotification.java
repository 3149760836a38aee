package com.ibm.dpsm.availability;

import java.io.Serializable;

/**
 * Whether the core runtime is available, and the reason code of the change.
 */
public class AvailabilityNotification implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean available;

	private final int reason;

	public AvailabilityNotification(boolean available, int reason) {
		this.available = available;
		this.reason = reason;
	}

	public boolean isAvailable() {
		return available;
	}

	public int getReason() {
		return reason;
	}
}
