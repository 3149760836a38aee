package com.ibm.dpsm.api.runtime;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The console's user registry: its users, their task roles and the resources assigned to them,
 * as the core runtime provides it.
 */
public interface UserRegistry extends Remote
{
	/** Whether one of the user's roles grants the task on the resource. */
	boolean checkAccess(String user, String subSys, String rsrcInst, String task) throws RemoteException;

	boolean checkAssignedResource(String user, String subSys, String rsrcInst) throws RemoteException;

	/** The resources assigned to the user, or { "ALL:" }. */
	String[] getUserAssignment(String user) throws RemoteException;

	/** The user's task roles with the roles they are based on. */
	String[] getTaskRoleAncestors(String user) throws RemoteException;

	String[] getUserGroups(String user) throws RemoteException;

	String[] getUserList() throws RemoteException;

	boolean isValidRole(String roleName) throws RemoteException;

	boolean isPredefinedRole(String roleName) throws RemoteException;

	/** Whether the user exists and, unless pwdkey is null, has this password key. */
	boolean isValidUser(String name, String pwdkey) throws RemoteException;

	boolean isPredefinedUser(String userName) throws RemoteException;

	boolean isSuperUser(String userName) throws RemoteException;
}
