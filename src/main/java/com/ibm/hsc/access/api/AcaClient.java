package com.ibm.hsc.access.api;

/**
 * Access control of the console: which tasks and resources a user may use.
 */
public interface AcaClient
{
	/** Returns 0 when the user may run the task on the resource, 1 otherwise. */
	int CheckAccess(String user, String subSys, String rsrcInst, String task);

	int CheckAccess(String user, String rsrcInst, String task);

	boolean IsAssignedResource(String user, String subSys, String rsrcInst);

	boolean IsAssignedResource(String user, String rsrcInst);

	boolean isAuthorizedResource(String user, String resourceName);

	String[] GetRoles(String user);

	String[] GetUserAssignment(String user);

	String[] GetGroups(String user);

	String[] getUserList();

	boolean isValidRole(String roleName);

	boolean isPredefinedRole(String roleName);

	boolean isValidUser(String name, String pwdkey);

	boolean isValidUser(String name);

	boolean isPredefinedUser(String userName);

	boolean isSuperUser(String userName);

	String getCredentialKey(String userName);
}
