package com.ibm.hsc.common.util;

import com.ibm.websm.etc.EExec;
import com.ibm.websm.etc.EExecResult;

import java.io.Serializable;

/**
 * A stateless container for Authenticated User Information
 */

public class ClientInfo
		implements Serializable
{
	private static final String LOGIN_MOM_ISSUE_COMMAND = "/opt/hsc/bin/LoginMOMIssue";

	private static final String LOGIN_MOM_RETRIEVE_COMMAND = "/opt/hsc/bin/LoginMOMRetrieve";

	private static final String TRACE_MASKT = "JCLINFOT";
	private static final String TRACE_MASKF = "JCLINFOF";
	private static final String TRACE_MASKD = "JCLINFOD";

	private String userId;
	private String ticket;

	private ClientInfo(String userId, String ticket)
	{
		this.userId = userId;
		this.ticket = ticket;
	}

	public static void main(String[] args)
	{
	}

	/**
	 * Get the Id for the associated user.
	 *
	 * @return the String userId
	 */
	public String getUserId()
	{
		return userId;
	}

	/**
	 * Get the Ticket for this user. Will be null if the MOM process cannot be
	 * contacted
	 *
	 * @return the ticket for this user
	 */
	public String getUserTicket()
	{
		return ticket;
	}

	/**
	 * Create a new ClientInfo object. The MomProcess will be contacted and a
	 * ticket will be retrieved for the given user.
	 *
	 * @param username the authenticated user name
	 * @return the ClientInfo for this user, or null if no ticket was issued.
	 */
	public static ClientInfo createClientInfo(String username)
	{
		ClientInfo result = null;
		String userName = null;
		String ticket = null;

		if (1 <= Trace.LEVEL)
			Trace.trace(TRACE_MASKT, "-> createClientInfo()");

		userName = username;
		
		if (userName != null)
		{
			ticket = issueTicket(userName);
			if (ticket != null)
				result = new ClientInfo(userName, ticket);
		}

		if (1 <= Trace.LEVEL)
			Trace.trace(TRACE_MASKT, "<- createClientInfo() returning " + result);

		return result;
	}

	/**
	 * Issue a new Ticket for the currently logged-in user
	 *
	 * @return the retrieved ticket, which may be null
	 */
	public static String issueTicket()
	{
		return issueTicket(null);
	}

	/**
	 * Issue a new Ticket for the given user
	 *
	 * @return the retrieved ticket may be null
	 */
	public static String issueTicket(String userName)
	{
		String result = null;
		EExecResult execResult = null;
		String command;

		if (userName == null)
		{
			command = LOGIN_MOM_ISSUE_COMMAND;
		}
		else
		{
			command = LOGIN_MOM_ISSUE_COMMAND + " " + userName;
		}
		if (2 <= Trace.LEVEL)
			Trace.trace(TRACE_MASKF, "Issuing command : " + command);

		try
		{

			execResult = new EExec(command).exec(30000);
			if (2 <= Trace.LEVEL)
				Trace.trace(TRACE_MASKF, "Command completed with an exit status of "
						+ execResult.rc);
			if (execResult.rc == 0)
			{
				result = execResult.getStdout().trim();
			}

		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static String retrieveTicket(String userName)
	{
		String result = null;
		EExecResult execResult = null;
		try
		{
			execResult = new EExec(LOGIN_MOM_RETRIEVE_COMMAND + " " + userName)
					.exec(30000);
			if (execResult.rc == 0)
			{
				result = execResult.getStdout().trim();
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

}
