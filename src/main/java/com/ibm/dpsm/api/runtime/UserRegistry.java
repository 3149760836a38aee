package com.ibm.dpsm.api.runtime;

/**
 * The registry of console users: whether a user may run a task on a resource of a subsystem.
 */
public interface UserRegistry {

	boolean checkAccess(String user, String subSys, String rsrcInst, String task);
}
