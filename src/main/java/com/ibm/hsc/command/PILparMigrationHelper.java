package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Validate, migrate, stop or recover the migration of a partition to another managed system.
 *
 * Syntax is : migrlpar -o v|m -m cec -t target_cec -p lpar | --id lpar_id [-n profile]
 *                      [--ip remote_console [-u user]] [-i "dest_lpar_id=n,..."] [-d level] [-w wait] [-v]
 *             migrlpar -o s|r -m cec -p lpar | --id lpar_id [--force]
 */
public class PILparMigrationHelper extends CommandImpl
{
	/** System property that turns the --vsi override option on (the default) or off. */
	public static final String VSI_OVERRIDE_PROPERTY = "hsc.migration.vsiOverride";

	private static final int DEFAULT_DETAIL_LEVEL = 1;
	private static final int DEFAULT_WAIT_VALUE = 3;

	private static HashMap<String,Object> s_validParms = new HashMap<String,Object>();

	private PIHSCCECClient m_CECClient = null;
	private String m_commandName = null;
	private HashMap<String,String> m_inputParameters;
	private PrintStream m_outStream;
	private boolean m_writeStatus;

	private String m_operation;
	private String m_managedSystem;
	private String m_targetSystem;
	private String m_partitionName;
	private String m_partitionId;
	private String m_profileName;
	private String m_remoteHmc;
	private String m_remoteUser;
	private HashMap m_attributes = new HashMap();
	private UnsignedInt16 m_detailLevel;
	private UnsignedInt16 m_waitValue;
	private boolean m_verbose;
	private boolean m_force;
	private UnsignedInt16 m_vsiOverride;

	static
	{
		String[] parms = { "-o", "-m", "-t", "-p", "--id", "-n", "--ip", "-u", "-i", "-d", "-w", "-v", "--force" };
		for (int i = 0; i < parms.length; i++)
		{
			s_validParms.put(parms[i], null);
		}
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

	/**
	 * --vsi (keep the virtual station interface profiles of the partition's virtual Ethernet
	 * adapters even where the destination cannot) is a valid parameter only while the setting
	 * VSI_OVERRIDE_PROPERTY is not false.
	 */
	public void checkVSIOverrideChickenSwitch()
	{
		if ("false".equalsIgnoreCase(System.getProperty(VSI_OVERRIDE_PROPERTY)))
		{
			s_validParms.remove("--vsi");
		}
		else
		{
			s_validParms.put("--vsi", null);
		}
	}

	public void mapParameters(HashMap<String,String> commandParameters) throws PIHscClientException
	{
		m_inputParameters = commandParameters;
		m_operation = commandParameters.get("-o");
		m_managedSystem = commandParameters.get("-m");
		m_targetSystem = commandParameters.get("-t");
		m_partitionName = commandParameters.get("-p");
		m_partitionId = commandParameters.get("--id");
		m_profileName = commandParameters.get("-n");
		m_remoteHmc = commandParameters.get("--ip");
		m_remoteUser = commandParameters.get("-u");
		m_verbose = commandParameters.get("-v") != null;
		m_force = commandParameters.get("--force") != null;
		m_vsiOverride = commandParameters.get("--vsi") == null ? null : new UnsignedInt16(1);
		m_detailLevel = number("-d", new UnsignedInt16(DEFAULT_DETAIL_LEVEL));
		m_waitValue = number("-w", new UnsignedInt16(DEFAULT_WAIT_VALUE));
		if (commandParameters.get("-i") != null)
		{
			m_attributes = PIHMCCommandUtils.checkAttributes(commandParameters.get("-i"), ",");
		}
	}

	private UnsignedInt16 number(String parm, UnsignedInt16 dflt) throws PIHscClientException
	{
		String value = m_inputParameters.get(parm);
		if (value == null)
		{
			return dflt;
		}
		try
		{
			return new UnsignedInt16(value);
		}
		catch (RuntimeException e)
		{
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new String[] { parm }, e);
		}
	}

	/**
	 * Runs the operation on the partition's client. A validation or migration prints the errors
	 * (status 1) or the warnings (status 0) that the migration's checks found.
	 */
	public int performCommand() throws PIHscClientException
	{
		checkParameters();
		if (!ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters))
		{
			throw new PIHscClientException("350B", "AcaMessages", "350B");
		}
		PIHSCLPARClient lparClient = (m_partitionName != null)
				? PIHSCClientObjectFactory.getInstance().createLPARClient(m_CECClient, m_partitionName, false)
				: PIHSCClientObjectFactory.getInstance().createLPARClient(m_CECClient, m_partitionId + "*" + m_CECClient.getIntName(), true);
		if ("s".equals(m_operation))
		{
			lparClient.abort(m_remoteHmc, m_remoteUser);
			return printStatus(0);
		}
		if ("r".equals(m_operation))
		{
			lparClient.recover(m_force, m_remoteHmc, m_remoteUser);
			return printStatus(0);
		}
		UnsignedInt16 destLparId = attributeNumber("dest_lpar_id");
		String sppId = (String) m_attributes.get("shared_proc_pool_id");
		String sppName = (String) m_attributes.get("shared_proc_pool_name");
		String srcMsp = (String) m_attributes.get("source_msp_name");
		String destMsp = (String) m_attributes.get("dest_msp_name");
		PIMigPropBean bean;
		if ("v".equals(m_operation))
		{
			bean = lparClient.validateOnly(m_targetSystem, m_profileName, null, null, null, null, srcMsp, null, null, destMsp,
					null, sppId, sppName, m_remoteHmc, m_remoteUser, m_detailLevel, m_waitValue, null, null, null, null, null,
					m_vsiOverride, destLparId, null);
		}
		else
		{
			bean = lparClient.validateAndMigrate(m_targetSystem, m_profileName, null, null, null, null, srcMsp, null, null,
					destMsp, null, sppId, sppName, m_remoteHmc, m_remoteUser, m_detailLevel, m_waitValue, null, null, null, null,
					null, null, m_vsiOverride, destLparId, null);
		}
		int rc = bean.getErrorListSize() > 0 ? 1 : 0;
		printStatus(rc);
		for (int i = 0; i < bean.getErrorListSize(); i++)
		{
			m_outStream.println(bean.getErrorString(i));
		}
		for (int i = 0; i < bean.getWarningListSize(); i++)
		{
			m_outStream.println(bean.getWarningString(i));
		}
		for (int i = 0; m_verbose && i < bean.getDetailErrorListSize(); i++)
		{
			m_outStream.println(bean.getDetailErrorString(i));
		}
		return rc;
	}

	private int printStatus(int rc)
	{
		if (m_writeStatus)
		{
			m_outStream.print((char) rc);
		}
		return rc;
	}

	private UnsignedInt16 attributeNumber(String name) throws PIHscClientException
	{
		String value = (String) m_attributes.get(name);
		try
		{
			return (value == null) ? null : new UnsignedInt16(value);
		}
		catch (RuntimeException e)
		{
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", new String[] { name }, e);
		}
	}

	private void checkParameters() throws PIHscClientException
	{
		String missing = "";
		if (m_operation == null)
		{
			missing += ", -o";
		}
		if (m_managedSystem == null)
		{
			missing += ", -m";
		}
		if (m_partitionName == null && m_partitionId == null)
		{
			missing += ", -p";
		}
		if (("v".equals(m_operation) || "m".equals(m_operation)) && m_targetSystem == null)
		{
			missing += ", -t";
		}
		if (missing.length() > 0)
		{
			String[] msgArgs = { missing.substring(2) };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
		}
		if (!"v".equals(m_operation) && !"m".equals(m_operation) && !"s".equals(m_operation) && !"r".equals(m_operation))
		{
			String[] msgArgs = { "-o" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null);
		}
		if (m_partitionName != null && m_partitionId != null)
		{
			String[] msgArgs = { "-p, --id" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
		}
		String[] known = { "dest_lpar_id", "shared_proc_pool_id", "shared_proc_pool_name", "source_msp_name", "dest_msp_name" };
		for (Object name : m_attributes.keySet())
		{
			if (!java.util.Arrays.asList(known).contains(name))
			{
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new Object[] { name }, null);
			}
		}
	}
}
