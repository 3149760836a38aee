package com.ibm.hsc.access.api;

/**
 * Access checks of the server code through the console's AcaClient.
 */
public class AcaUtils
{
	private static AcaUtils sInstance = null;
	private static AcaClient sClient = null;

	public static synchronized AcaUtils getInstance()
	{
		if (sInstance == null)
			sInstance = new AcaUtils();
		return sInstance;
	}

	public static synchronized AcaClient getClient()
	{
		if (sClient == null)
			sClient = AcaClientImpl.initAcaClient();
		return sClient;
	}

	/** Whether the user may run the task on the resource of the subsystem. */
	public static boolean checkAccess(String user, String subSys, String rsrcInst, String task)
	{
		return getClient().CheckAccess(user, subSys, rsrcInst, task) == 0;
	}

	/** Returns 0 when the resource is assigned to the user, 1 otherwise. */
	public static int isAssignedResource(String user, String subSys, String rsrcInst)
	{
		return getClient().IsAssignedResource(user, subSys, rsrcInst) ? 0 : 1;
	}

	/** The user this program runs as. */
	public static String getUsername()
	{
		return System.getProperty("user.name");
	}

	/** The credential key of the user, to be passed where the user's password is asked. */
	public static String getPwdkeyByName(String userName)
	{
		return getClient().getCredentialKey(userName);
	}
}
