package com.ibm.dpsm.api.data;

/**
 * Represents the state of the managed system.
 */
public enum DetailedState
{
	/** The managed system state is unknown to the Hardware Management Console. */
	UNKNOWN(0),
	/** The managed system state is not recognized by the Hardware Management Console. */
	OTHER(1),
	/** The managed system is under stress to handle the current workload. */
	STRESSED(2),
	/** First remote login failed, second attempt is in progress. */
	FAILED_AUTHENTICATION(4),
	/** There is a version mismatch between Hardware Management Console and the system. */
	VERSION_MISMATCH(6),
	/** A dump is in progress. */
	DUMP_IN_PORGRESS(7),
	/** The associated Hardware Management Console is in the process of a service processor failover. */
	SERVICE_PROCESSOR_FAILOVER(8),
	/** The operating system password has to be updated. */
	PASSWORD_UPDATE_REQUIRED(9),
	/** The associated operating system is booted in Open Firmware. */
	OPEN_FIRMWARE(10),
	/** A new device has been added to the associated system. */
	PERFORMING_HARDWARE_DISCOVERY(11),
	/** The system is recovering from a firmware update. */
	RECOVERY(12),
	/** The managed system has been terminated during a recovery operation. */
	TERMINATED(13),
	/** The Hardware Management Console has failed to contact the managed system. */
	INCOMPLETE(14),
	/** The Hardware Management Console is in the process of optimizing memory. */
	OPTIMIZING_MEMORY(15),
	/** The managed system is inoperative. */
	NONE(16),
	/** The managed system is in the process of a remote restart. */
	REMOTE_RESTARTING(17),
	/** A remote restart has completed. */
	REMOTE_RESTARTED(18);

	/**
	 * The numeric code is not contiguous (3 and 5 are unused), so it differs from ordinal() from
	 * FAILED_AUTHENTICATION on; persist or compare this code, not the ordinal.
	 */
	private int state;

	/**
	 * Constructor.
	 *
	 * @param state The state.
	 */
	private DetailedState(int state) {
		this.state = state;
	}

	/**
	 * @return The state.
	 */
	public int getState() {
		return this.state;
	}

	/**
	 * @return The string representation of the state.
	 */
	public String toString() {
		// Returns a display label rather than the constant name, so valueOf(toString()) does not
		// round-trip; use name() where the text must be parsed back.
		switch(this) {
			case UNKNOWN: return "Unknown";
			case OTHER: return "Other";
			case STRESSED: return "Stressed";
			case FAILED_AUTHENTICATION: return "Failed Authentication";
			case VERSION_MISMATCH: return "Version Mismatch";
			case DUMP_IN_PORGRESS: return "Dump In Progress";
			case SERVICE_PROCESSOR_FAILOVER: return "Service Processor Failover";
			case PASSWORD_UPDATE_REQUIRED: return "Password Update Required";
			case OPEN_FIRMWARE: return "Open Firmware";
			case PERFORMING_HARDWARE_DISCOVERY: return "Performing Hardware Discovery";
			case RECOVERY: return "Recovery";
			case TERMINATED: return "Terminated";
			case INCOMPLETE: return "Incomplete";
			case OPTIMIZING_MEMORY: return "Optimizing Memory";
			case NONE: return "None";
			case REMOTE_RESTARTING: return "Remote Restarting";
			case REMOTE_RESTARTED: return "Remote Restarted";
		}
		// Reached only by a constant that has no case above, which then prints as an empty label.
		return "";
	}
}
