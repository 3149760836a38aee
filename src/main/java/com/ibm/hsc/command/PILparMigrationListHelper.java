package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * List the partition migration data of a managed system and its partitions.
 *
 * Syntax is : lslparmigr -r sys|lpar -m cec [--filter "lpar_names=a,b" | "lpar_ids=1,2"]
 *                        [-F [attributes]] [--header]
 */
public class PILparMigrationListHelper extends CommandImpl
{
	private static HashMap<String,Object> s_validParms = new HashMap<String,Object>();

	/** The attributes of -r sys and -r lpar, matching the keys of their data beans. */
	private static final String[] SYS_ATTRS = { "inactive_lpar_mobility_capable", "num_inactive_migrations_supported",
		"num_inactive_migrations_in_progress", "active_lpar_mobility_capable", "num_active_migrations_supported",
		"num_active_migrations_in_progress" };
	private static final String[] LPAR_ATTRS = { "name", "lpar_id", "migration_state" };

	private PIHSCCECClient m_CECClient = null;
	private String m_commandName = null;
	private HashMap<String,String> m_inputParameters;
	private PrintStream m_outStream;
	private boolean m_writeStatus;

	private String m_resourceType;
	private String m_managedSystem;
	private String m_filter;
	private String m_format;
	private boolean m_header;
	private String m_delimiter = ",";

	static
	{
		s_validParms.put("-r", null);
		s_validParms.put("-m", null);
		s_validParms.put("--filter", null);
		s_validParms.put("-F", null);
		s_validParms.put("--header", null);
	}

	public void setM_CECClient(PIHSCCECClient client)
	{
		m_CECClient = client;
	}

	public void setM_outStream(PrintStream out)
	{
		m_outStream = out;
	}

	public void setM_writeStatus(boolean status)
	{
		m_writeStatus = status;
	}

	public void setM_commandName(String name)
	{
		m_commandName = name;
	}

	public HashMap<String, Object> getS_validParms()
	{
		return s_validParms;
	}

	public void mapParameters(HashMap<String,String> commandParameters)
	{
		m_inputParameters = commandParameters;
		m_resourceType = commandParameters.get("-r");
		m_managedSystem = commandParameters.get("-m");
		m_filter = commandParameters.get("--filter");
		m_format = commandParameters.get("-F");
		m_header = commandParameters.get("--header") != null;
	}

	/**
	 * Lists the system's migration capabilities (-r sys) or its partitions' migration states
	 * (-r lpar).
	 */
	public int performCommand() throws PIHscClientException
	{
		checkParameters();
		if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters))
		{
			throw new PIHscClientException("350B", "AcaMessages", "350B");
		}
		Collection beans = new Vector();
		String[] validKeys;
		if ("sys".equals(m_resourceType))
		{
			beans.add(m_CECClient.getSysMigrDataBean());
			validKeys = SYS_ATTRS;
		}
		else
		{
			String[] names = null;
			boolean isId = false;
			if (m_filter != null)
			{
				HashMap filters = PIHMCCommandUtils.checkAttributes(m_filter, ",");
				isId = filters.containsKey("lpar_ids");
				String list = (String) filters.get(isId ? "lpar_ids" : "lpar_names");
				if (list == null || filters.size() != 1)
				{
					throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER", null, null);
				}
				names = PIHMCCommandUtils.parseList(list, ",");
			}
			beans = m_CECClient.getMigrLparDataBeans(names, isId);
			validKeys = LPAR_ATTRS;
		}
		String[] keys = validKeys;
		if (m_format != null && m_format.length() > 0)
		{
			m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
			if (m_delimiter.length() == 0)
			{
				m_delimiter = ",";
			}
			keys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
		}
		PICmdOutputUtils.printResults(m_outStream, m_writeStatus, beans, keys, m_delimiter, m_header, m_format == null);
		return 0;
	}

	private void checkParameters() throws PIHscClientException
	{
		if (m_resourceType == null || m_managedSystem == null)
		{
			String[] msgArgs = { m_resourceType == null ? "-r" : "-m" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
		}
		if (!"sys".equals(m_resourceType) && !"lpar".equals(m_resourceType))
		{
			String[] msgArgs = { "-r" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null);
		}
		if (m_filter != null && "sys".equals(m_resourceType))
		{
			String[] msgArgs = { "--filter" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_FOR_RESOURCE", msgArgs, null);
		}
		if (m_header && m_format == null)
		{
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null);
		}
	}
}
