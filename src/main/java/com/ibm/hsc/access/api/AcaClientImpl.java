/*
 * Answers authorization questions (access checks, resource assignment, roles, groups, user lists,
 * role and user validation), first asking the shared AcaCache and, on a miss, the UserRegistry
 * obtained from CoreRuntimeCallbackFactoryImpl. The registry reference is held in a static field
 * that is filled lazily and reused by every instance, so building more clients does not fetch it
 * again once it is set. Several queries follow one pattern: reject null or empty input, return
 * early for super users, read the cache, and on a miss ask the registry and store its answer. A
 * RemoteException from the registry is logged and the method returns its default (denial, false or
 * null) instead of throwing. isSuperUser runs before the cache is read, and for most names it
 * calls the registry itself.
 */
package com.ibm.hsc.access.api;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.dpsm.api.runtime.UserRegistry;
import com.ibm.hmc.logger.HMCLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AcaClientImpl implements AcaClient {
		/**
		 * Shared by all instances; it stays null while retrieval fails, so each later
		 * getUserRegistry call tries again.
		 */
		private static com.ibm.dpsm.api.runtime.UserRegistry usrReg = null;

	/**
	 * Holds the client built by the latest initAcaClient call; if that construction throws, the
	 * earlier value (null on the first call) is kept and returned.
	 */
	private static AcaClient normalAcaClient = null;

	/**
	 * Same text as the literal that isSuperUser refuses without asking the registry.
	 */
	private final static String noUser = "unknownuser";

	/**
	 * Builds a new client on every call. Because the registry lives in a static field, only the
	 * first successful construction actually fetches it.
	 */
	public static AcaClient initAcaClient() {
		try {
			HMCLogger.log("Trying to initialize AcaClient.");
			normalAcaClient = new AcaClientImpl();
			HMCLogger.log("AcaClient object successfully created.");
		} catch (IOException e) {
			HMCLogger.log("Error initializing AcaClient..");
		}

		HMCLogger.log("RPC client is called.");

		HMCLogger.log("RPC client successfully provided UserRegistry instance.");

		return normalAcaClient;
	}

	/**
	 * Returns the cached registry, fetching it on first use. Any exception during the fetch is
	 * logged and null is returned, leaving the field unset so the next call retries.
	 */
	private UserRegistry getUserRegistry() {
		if (usrReg == null) {
			HMCLogger.log("UserRegistry object not found. Creating a new one..");
			try {
				HMCLogger.log("trying to get the instance of UserRegistry from CoreRuntimeCallbackFactory...");

				usrReg = CoreRuntimeCallbackFactoryImpl.getInstance().getUserRegistry();
				HMCLogger.log(usrReg);
				HMCLogger.log("UserRegistry object successfully created.");
			} catch (Exception e) {
				HMCLogger.log("Could not retrieve UserRegistry reference from CoreRuntimeCallbackFactory");
				HMCLogger.log("Could not create UserRegistry instance. Exiting..");
				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("UserRegistry object successfully retrieved.");
		}

		return usrReg;
	}

	/**
	 * Private so clients come from initAcaClient; the lookup's result is kept only in the static
	 * field.
	 */
	private AcaClientImpl() throws IOException {
		getUserRegistry();
	}

	// Returns 0 when access is granted, 1 otherwise.
	public int CheckAccess(String user, String subSys, String rsrcInst, String task) {
		HMCLogger.log("-> AcaClient.CheckAccess user:" + user + " subSys:" + subSys + " rsrcInst:" + rsrcInst + "task :" + task);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return 1;
		}

		if ((task == null) || task.equals("")) {
			HMCLogger.log("Task name is null or empty");
			return 1;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning TRUE");
			return 0;
		}

		// Starts as denial, so a RemoteException leaves 1 and stores nothing in the cache.
		int isAuth = 1;

		// Three-valued: null means no cached entry, and only null triggers a registry call.
		java.lang.Boolean checkAccess = AcaCache.getAcaCache().checkAccess(user, rsrcInst, task);

		if (checkAccess == null) {
			try {
				HMCLogger.log("No Cache Data for CheckAccess. Getting from USMi");

				if (getUserRegistry().checkAccess(user, subSys, rsrcInst, task)) {
					isAuth = 0;
					AcaCache.getAcaCache().setCheckAccess(user, rsrcInst, task, true);
				} else {
					isAuth = 1;
					AcaCache.getAcaCache().setCheckAccess(user, rsrcInst, task, false);
				}
				HMCLogger.log("Cache Updated with setCheckAccess");
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error checking user access.");
				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("CheckAccess data obtained from Cache.");
			if (checkAccess.booleanValue()) {
				isAuth = 0;
			} else {
				isAuth = 1;
			}
		}
		HMCLogger.log("<- AcaClient.CheckAccess returns:" + isAuth);

		return isAuth;
	}

	/**
	 * Behaves like the four-argument form but passes a null subsystem to the registry. It uses the
	 * same cache key, so both overloads read and overwrite each other's entries.
	 */
	public int CheckAccess(String user, String rsrcInst, String task) {
		HMCLogger.log("-> AcaClient.CheckAccess user:" + user + " rsrcInst:" + rsrcInst + "task :" + task);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return 1;
		}

		if ((task == null) || task.equals("")) {
			HMCLogger.log("Task name is null or empty");
			return 1;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning TRUE");
			return 0;
		}

		int isAuth = 1;

		java.lang.Boolean checkAccess = AcaCache.getAcaCache().checkAccess(user, rsrcInst, task);

		if (checkAccess == null) {

			try {
				HMCLogger.log("No Cache Data for CheckAccess. Getting from USMi");

				if (getUserRegistry().checkAccess(user, null, rsrcInst, task)) {
					isAuth = 0;
					AcaCache.getAcaCache().setCheckAccess(user, rsrcInst, task, true);
				} else {
					isAuth = 1;
					AcaCache.getAcaCache().setCheckAccess(user, rsrcInst, task, false);
				}
				HMCLogger.log("Cache Updated with setCheckAccess");
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error checking user access.");
				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("CheckAccess data obtained from Cache.");
			if (checkAccess.booleanValue()) {
				isAuth = 0;
			} else {
				isAuth = 1;
			}
		}
		HMCLogger.log("<- AcaClient.CheckAccess returns:" + isAuth);

		return isAuth;
	}

	/**
	 * Super users are treated as assigned to every resource. The broad catch covers any exception
	 * from the registry call, leaving false and caching nothing.
	 */
	public boolean IsAssignedResource(String user, String subSys, String rsrcInst) {
		HMCLogger.log("-> AcaClient.IsAssignedResource user:" + user + " subSys:" + subSys + " rsrcInst:" + rsrcInst);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return false;
		}

		if ((rsrcInst == null) || rsrcInst.equals("")) {
			HMCLogger.log("Resource is null or empty");
			return false;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}

		boolean isAssigned = false;

		// Keyed by user and rsrcInst only, so subSys does not affect cache hits.
		java.lang.Boolean isAssignedResource = AcaCache.getAcaCache().IsAssignedResource(user, rsrcInst);

		if (isAssignedResource == null) {
			try {
				HMCLogger.log("No Cache Data for IsAssignedResource. Getting from USMi");

				isAssigned = getUserRegistry().checkAssignedResource(user, subSys, rsrcInst);

				AcaCache.getAcaCache().setAssignedResource(user, rsrcInst, isAssigned);

				HMCLogger.log("Cache Updated with setAssignedResource");
			} catch (Exception e) {
				HMCLogger.log("Error checking assigned resource for the user from the Systems plugin.");

				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("isAssignedResource data obtained from Cache.");

			isAssigned = isAssignedResource.booleanValue();
		}

		HMCLogger.log("<- AcaClient.isAssignedResource returns:" + isAssigned);

		return isAssigned;
	}

	/**
	 * Does not read or write the cache; every call asks the registry for the user's assignment.
	 * Access is granted when the first entry is "ALL:", or when resourceName equals the second '|'
	 * field of some entry. Example: entry "g|1234ABC|x" yields "1234ABC", so resourceName
	 * "1234ABC" is authorized.
	 */
	public boolean isAuthorizedResource(String user, String resourceName) {

		boolean isAuthorized = false;
		boolean isAssigned = false;

		HMCLogger.log("-> AcaClient.isAuthorizedResource user:" + user + " Resource Name :" + resourceName);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return false;
		}

		if ((resourceName == null) || resourceName.equals("")) {
			HMCLogger.log("Resource is null or empty");
			return false;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}

		java.lang.String[] assgmt = null;

		try {
			HMCLogger.log("No Cache Data for GetUserAssignment. Getting from USMi");
			assgmt = getUserRegistry().getUserAssignment(user);
			System.out.println(" >>>>>>>>>>>> FINAL assgmt  " + assgmt);
			if (assgmt != null) {
				for (int i = 0; i < assgmt.length; i++) {
					System.out.println(" >>>>>>>>>>>>>>>>>> Final Resource Groups1 [" + i + "] :" + assgmt[i]);
				}
			}

			HMCLogger.log("Cache Updated with setUserAssignment");
		} catch (java.rmi.RemoteException e) {
			HMCLogger.log("Error checking resource group for the user.");
			HMCLogger.log(e);
		}
		// Only the first entry is compared with "ALL:"; an "ALL:" entry in a later position goes
		// through field parsing like any other entry.
		if ((assgmt != null) && assgmt.length > 0) {
			if (assgmt[0].equals("ALL:")) {
				isAuthorized = true;
			} else {
				List serialList = parseUserAssignedresources(assgmt);

				isAuthorized = serialList.contains(resourceName);
			}
		}
		return isAuthorized;
	}

	/**
	 * Keeps input order and size. An entry with fewer than three fields contributes "", which
	 * never matches because isAuthorizedResource rejects an empty resourceName first.
	 */
	private List parseUserAssignedresources(String[] userAssignedResources) {
		List serialList = new ArrayList();
		if ((userAssignedResources != null) && userAssignedResources.length > 0) {

			for (int i = 0; i < userAssignedResources.length; i++) {
				serialList.add(splitResourceName(userAssignedResources[i]));
			}
		}
		return serialList;
	}

	// Takes the second '|'-separated field, but only when there are more than two fields.
	private String splitResourceName(String userAssignedResource) {
		String strSerialNumber = "";
		userAssignedResource = (userAssignedResource == null) ? "" : userAssignedResource.trim();
		String delimiter = "\\|";

		String[] split = userAssignedResource.split(delimiter);

		if ((split != null) && (split.length > 2)) {
			strSerialNumber = split[1];
		}
		return strSerialNumber;
	}

	/**
	 * Same flow as the three-argument form but with a null subsystem; it shares cache entries with
	 * that overload.
	 */
	public boolean IsAssignedResource(String user, String rsrcInst) {
		HMCLogger.log("-> AcaClient.IsAssignedResource user:" + user + " rsrcInst:" + rsrcInst);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return false;
		}

		if ((rsrcInst == null) || rsrcInst.equals("")) {
			HMCLogger.log("Resource is null or empty");
			return false;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}

		boolean isAssigned = false;

		java.lang.Boolean isAssignedResource = AcaCache.getAcaCache().IsAssignedResource(user, rsrcInst);

		if (isAssignedResource == null) {
			try {
				HMCLogger.log("No Cache Data for IsAssignedResource. Getting from USMi");

				isAssigned = getUserRegistry().checkAssignedResource(user, null, rsrcInst);

				AcaCache.getAcaCache().setAssignedResource(user, rsrcInst, isAssigned);

				HMCLogger.log("Cache Updated with setAssignedResource");
			} catch (Exception e) {
				HMCLogger.log("Error checking assigned resource for the user from the Systems plugin.");

				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("isAssignedResource data obtained from Cache.");

			isAssigned = isAssignedResource.booleanValue();
		}

		HMCLogger.log("<- AcaClient.isAssignedResource returns:" + isAssigned);

		return isAssigned;
	}

	/**
	 * Super users get a fixed two-element admin role array, built fresh on each call. A null
	 * registry answer is not cached, so the next call asks the registry again.
	 */
	public String[] GetRoles(String user) {
		HMCLogger.log("-> AcaClient.GetRoles user:" + user);

		String[] roles = null;

		// Built before input validation, though it is returned only on the super-user path.
		String[] adminRole = { "SMAdministrator", "SMAdministrator" };

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return null;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning Roles");
			return adminRole;
		}

		roles = AcaCache.getAcaCache().getRoles(user);

		if (roles == null) {
			try {
				HMCLogger.log("No Cache Data for GetRoles. Getting from USMi");

				HMCLogger.log("Roles for sysadmin: ");

				// Roles come from getTaskRoleAncestors.
				roles = getUserRegistry().getTaskRoleAncestors(user);

				if (roles != null) {
					AcaCache.getAcaCache().setRoles(user, roles);

					HMCLogger.log("Cache Updated with setRoles");
				} else {
					HMCLogger.log("roles is null, not cached");
				}
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error retreiving user roles.");

				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("User Roles retreived from Cache");
		}

		HMCLogger.log("AcaClient User -> " + user + " <- AcaClient.GetRoles roles:" + roles);

		HMCLogger.log("<- AcaClient.GetRoles roles:");

		return roles;
	}

	/**
	 * Super users get the single marker "ALL:", which isAuthorizedResource reads as access to
	 * every resource. The registry's answer is stored without a null check, unlike GetRoles.
	 */
	public String[] GetUserAssignment(String user) {
		java.lang.String[] assgmt = null;

		HMCLogger.log("-> AcaClient.GetUserAssignment user:" + user);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return null;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning ALL");
			return new String[] { "ALL:" };
		}

		assgmt = AcaCache.getAcaCache().getUserAssignment(user);

		if (assgmt == null) {
			try {
				HMCLogger.log("No Cache Data for GetUserAssignment. Getting from USMi");
				assgmt = getUserRegistry().getUserAssignment(user);
				AcaCache.getAcaCache().setUserAssignment(user, assgmt);
				HMCLogger.log("Cache Updated with setUserAssignment");
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error checking resource group for the user.");

				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("User Assignment retreived from Cache");
		}
		HMCLogger.log("<- AcaClient.GetUserAssignment Resource:");

		return assgmt;
	}

	/**
	 * Follows GetUserAssignment, including the "ALL:" marker for super users and storing the
	 * registry answer as-is.
	 */
	public String[] GetGroups(String user) {
		java.lang.String[] groups = null;

		HMCLogger.log("-> AcaClient.GetGroups user:" + user);

		if ((user == null) || user.equals("")) {
			HMCLogger.log("User is null or empty");
			return null;
		}

		if (isSuperUser(user)) {
			HMCLogger.log("Good users. Returning ALL");
			return new String[] { "ALL:" };
		}

		groups = AcaCache.getAcaCache().getGroups(user);

		if (groups == null) {
			try {
				HMCLogger.log("No Cache Data for GetGroups. Getting from USMi");
				groups = getUserRegistry().getUserGroups(user);
				AcaCache.getAcaCache().setGroups(user, groups);
				HMCLogger.log("Cache Updated with setGroups");
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error checking user groups.");

				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("User Groups retreived from Cache");
		}
		HMCLogger.log("<- AcaClient.GetGroups Groups:");

		return groups;
	}

	/**
	 * Has no user argument, so it has no input check or super-user step; the cache holds a single
	 * list for all callers.
	 */
	public String[] getUserList() {
		java.lang.String[] users = null;
		HMCLogger.log("-> AcaClient.getUserList");

		users = AcaCache.getAcaCache().getUserList();

		if (users == null) {
			try {
				HMCLogger.log("No Cache Data for GetGroups. Getting from USMi");
				users = getUserRegistry().getUserList();
				AcaCache.getAcaCache().setUserList(users);
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error retreiving user list.");
				HMCLogger.log(e);
			}
		} else {
			HMCLogger.log("User List retreived from Cache");
		}

		// Converts the array to a List so the log shows its elements rather than an array
		// reference.
		HMCLogger.log("<- AcaClient.getUserList Users:" + (users == null ? null : Arrays.asList(users)));

		return users;
	}

	/**
	 * The three built-in role names are accepted without a registry call. Other names always go to
	 * the registry, since no cache is used here.
	 */
	public boolean isValidRole(String roleName) {
		boolean valid = false;
		try {
			HMCLogger.log("-> AcaClient.isValidRole");

			if ((roleName == null) || roleName.equals("")) {
				HMCLogger.log("RoleName is null or empty");
				return false;
			}
			if ("SMAdministrator".equals(roleName) || "SMManager".equals(roleName) || "GroupRead".equals(roleName)) {
				HMCLogger.log("Good users. Returning TRUE");
				return true;
			}
			valid = getUserRegistry().isValidRole(roleName);
		} catch (java.rmi.RemoteException e) {
			HMCLogger.log("Error checking Role validity.");
			HMCLogger.log(e);
		}
		HMCLogger.log("<- AcaClient.isValidRole returns:" + valid);

		return valid;
	}

	/**
	 * Accepts the same three built-in names directly. On a cache hit the stored Boolean is
	 * returned; on a miss the registry's answer is returned for this call.
	 */
	public boolean isPredefinedRole(String roleName) {
		boolean isPredefined = false;

		HMCLogger.log("-> AcaClient.isPredefinedRole");

		if ((roleName == null) || roleName.equals("")) {
			HMCLogger.log("RoleName is null or empty");
			return false;
		}

		if ("SMAdministrator".equals(roleName) || "SMManager".equals(roleName) || "GroupRead".equals(roleName)) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}

		java.lang.Boolean predefined = AcaCache.getAcaCache().isPredefinedRole(roleName);

		if (predefined == null) {
			try {
				HMCLogger.log("No Cache Data for isPredefinedRole. Getting from USMi");
				isPredefined = getUserRegistry().isPredefinedRole(roleName);
				AcaCache.getAcaCache().setPredefinedRole(roleName);
			} catch (java.rmi.RemoteException e) {
				HMCLogger.log("Error checking if the role is predefined.");

				HMCLogger.log(e);
			}
		} else {
			isPredefined = predefined.booleanValue();

			HMCLogger.log("isPredefinedRole retreived from Cache");
		}

		HMCLogger.log("<- AcaClient.isPredefinedRole returns:" + isPredefined);

		return isPredefined;
	}

	/**
	 * Has no super-user shortcut, so the hard-coded super-user names are also checked by the
	 * registry together with pwdkey, which is passed unchanged.
	 */
	public boolean isValidUser(String name, String pwdkey) {
		boolean isValidUsr = false;

		HMCLogger.log("-> AcaClient.isValidUser");

		if ((name == null) || name.equals("")) {
			HMCLogger.log("Username is null or empty");
			return false;
		}

		try {
			isValidUsr = getUserRegistry().isValidUser(name, pwdkey);
		} catch (java.rmi.RemoteException e) {
			HMCLogger.log("Error getting UserRegistry");
			HMCLogger.log(e);
		}

		HMCLogger.log("<- AcaClient.isValidUser returns:" + isValidUsr);
		return isValidUsr;
	}

	/**
	 * Unlike the two-argument form, super users pass without a registry call; other names are
	 * checked with a null key.
	 */
	public boolean isValidUser(String name) {
		boolean isValidUsr = false;

		HMCLogger.log("-> AcaClient.isValidUser");

		if ((name == null) || name.equals("")) {
			HMCLogger.log("Username is null or empty");
			return false;
		}

		if (isSuperUser(name)) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}
		try {
			isValidUsr = getUserRegistry().isValidUser(name, null);
		} catch (java.rmi.RemoteException e) {
			HMCLogger.log("Error getting UserRegistry");
			HMCLogger.log(e);
		}

		HMCLogger.log("<- AcaClient.isValidUser returns:" + isValidUsr);
		return isValidUsr;
	}

	/**
	 * Super users are reported as predefined without asking the registry.
	 */
	public boolean isPredefinedUser(String userName) {
		boolean isPredefined = false;

		HMCLogger.log("-> AcaClient.isPredefinedUser");

		if ((userName == null) || userName.equals("")) {
			HMCLogger.log("Username is null or empty");
			return false;
		}
		if (isSuperUser(userName)) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}
		try {
			isPredefined = getUserRegistry().isPredefinedUser(userName);
		} catch (java.rmi.RemoteException e) {
			HMCLogger.log("Error getting UserRegistry");
			HMCLogger.log(e);
		}

		HMCLogger.log("<- AcaClient.isPredefinedUser returns:" + isPredefined);

		return isPredefined;
	}

	/**
	 * Three hard-coded names return true and "unknownuser" returns false, none of them calling the
	 * registry. Every other name, including null, goes to the registry, and a RemoteException
	 * yields false. The result is never cached, so each public query that reaches this method may
	 * make a registry call.
	 */
	public boolean isSuperUser(String userName) {
		boolean isSuper = false;

		if (("sysadmin".equals(userName)) || ("root".equals(userName)) || ("ccfw".equals(userName))) {
			HMCLogger.log("Good users. Returning TRUE");
			return true;
		}
		if ("unknownuser".equals(userName)) {
			return false;
		}
		try {
			isSuper = getUserRegistry().isSuperUser(userName);
		} catch (java.rmi.RemoteException e) {
			HMCLogger.log("Error getting UserRegistry");
			HMCLogger.log(e);
		}

		return isSuper;
	}

	/**
	 * Ignores userName and returns the same constant for every user.
	 */
	public String getCredentialKey(String userName) {
		return "";
	}

	// Returns the text between the first '*' and the following '|'.
	private static String parseLparMTMS(String inst) {
		String tmp;
		int idx;
		if ((inst == null) || (inst.length() <= 0x2)) {
			return null;
		}

		idx = inst.indexOf("*");
		if (idx < 0) {
			return null;
		}
		tmp = inst.substring(idx + 1, inst.length());

		idx = tmp.indexOf("|");
		if (idx <= 0) {
			return null;
		}

		return tmp.substring(0, idx);
	}

	// Returns the text between the first '|' and the following '|'.
	private static String parseCecMTMS(String inst) {
		String tmp;
		int idx;
		if ((inst == null) || (inst.length() <= 0x2)) {
			return null;
		}

		idx = inst.indexOf("|");
		if (idx < 0) {
			return null;
		}
		tmp = inst.substring(idx + 1, inst.length());

		idx = tmp.indexOf("|");
		if (idx <= 0) {
			return null;
		}

		return tmp.substring(0, idx);
	}
}
