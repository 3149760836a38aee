package com.ibm.dpsm.api.util;

import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.DetailedState;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PrimaryState;
import com.ibm.dpsm.api.data.RemoteRestartStatus;

/**
 * Derives the primary and detailed states of managed systems and partitions from their states.
 */
public class StateConverter {

	public static PrimaryState getCecPrimaryState(CECState state) {
		switch (state) {
		case OPERATING: case STANDBY: case ON_DEMAND: case RECOVERY: case SERVICE_PROCESSOR_FAILOVER:
			return PrimaryState.ON;
		case POWER_OFF: return PrimaryState.OFF;
		case INITIALIZING: return PrimaryState.STARTING;
		case POWER_OFF_IN_PROGRESS: return PrimaryState.STOPPING;
		case ERROR: case ERROR_TERMINATED: case ERROR_DUMP_IN_PROGRESS: return PrimaryState.ERROR;
		case NO_CONNECTION: case INCOMPLETE: case FAILED_AUTHENTICATION: case PENDING_AUTHENTICATION: case VERSION_MISMATCH:
			return PrimaryState.NOT_AVAILABLE;
		default: return PrimaryState.UNKNOWN;
		}
	}

	/**
	 * A memory defragmentation in progress (a defragState other than 0) shows as optimizing
	 * memory.
	 */
	public static DetailedState getCecDetailedState(Short defragState, CECState state) {
		if (defragState != null && defragState.shortValue() != 0) {
			return DetailedState.OPTIMIZING_MEMORY;
		}
		switch (state) {
		case FAILED_AUTHENTICATION: case PENDING_AUTHENTICATION: return DetailedState.FAILED_AUTHENTICATION;
		case VERSION_MISMATCH: return DetailedState.VERSION_MISMATCH;
		case ERROR_DUMP_IN_PROGRESS: return DetailedState.DUMP_IN_PORGRESS;
		case SERVICE_PROCESSOR_FAILOVER: return DetailedState.SERVICE_PROCESSOR_FAILOVER;
		case RECOVERY: return DetailedState.RECOVERY;
		case ERROR_TERMINATED: return DetailedState.TERMINATED;
		case INCOMPLETE: case NO_CONNECTION: return DetailedState.INCOMPLETE;
		case UNKNOWN: return DetailedState.UNKNOWN;
		default: return DetailedState.NONE;
		}
	}

	public static PrimaryState getLparPrimaryState(PartitionState state) {
		switch (state) {
		case RUNNING: case OPEN_FIRMWARE: case MIGRATING_RUNNING: case SUSPENDED: return PrimaryState.ON;
		case NOT_ACTIVATED: case MIGRATING_NOT_ACTIVATED: return PrimaryState.OFF;
		case STARTING: case HARDWARE_DISCOVERY: return PrimaryState.STARTING;
		case SHUTTING_DOWN: return PrimaryState.STOPPING;
		case ERROR: return PrimaryState.ERROR;
		case NOT_AVAILABLE: return PrimaryState.NOT_AVAILABLE;
		default: return PrimaryState.UNKNOWN;
		}
	}

	public static DetailedState getLparDetailedState(PartitionState state, RemoteRestartStatus remoteRestart) {
		if (remoteRestart == RemoteRestartStatus.REMOTE_RESTARTING) {
			return DetailedState.REMOTE_RESTARTING;
		} else if (remoteRestart == RemoteRestartStatus.REMOTE_RESTARTED) {
			return DetailedState.REMOTE_RESTARTED;
		}
		switch (state) {
		case OPEN_FIRMWARE: return DetailedState.OPEN_FIRMWARE;
		case HARDWARE_DISCOVERY: return DetailedState.PERFORMING_HARDWARE_DISCOVERY;
		case NOT_AVAILABLE: return DetailedState.INCOMPLETE;
		case UNKNOWN: return DetailedState.UNKNOWN;
		default: return DetailedState.NONE;
		}
	}
}
