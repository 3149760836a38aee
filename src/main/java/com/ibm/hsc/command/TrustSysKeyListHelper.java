package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactoryInterface;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Vector;

public class TrustSysKeyListHelper extends CommandImpl {
	private String m_managedSystem;

	private String m_format;

	private boolean m_header;

	private static HashMap<String, Object> s_validParms = new HashMap<String, Object>();

	// Other
	private PIHSCCECClient m_CECClient = null;

	private String m_delimiter = ",";

	private String m_commandName = null;

	// For ci module, save original parms
	private HashMap m_inputParameters;

	// Output stream
	private PrintStream m_outStream;

	private boolean m_writeStatus;

	/**
	 * Default constructor
	 */
	TrustSysKeyListHelper() {
	}

	PIHSCCECClient getM_CECClient() {
		return m_CECClient;
	}

	void setM_CECClient(PIHSCCECClient client) {
		m_CECClient = client;
	}

	PrintStream getM_outStream() {
		return m_outStream;
	}

	void setM_outStream(PrintStream stream) {
		m_outStream = stream;
	}

	boolean isM_writeStatus() {
		return m_writeStatus;
	}

	void setM_writeStatus(boolean status) {
		m_writeStatus = status;
	}

	HashMap getS_validParms() {
		return s_validParms;
	}

	void setS_validParms(HashMap parms) {
		s_validParms = parms;
	}

	String getM_commandName() {
		return m_commandName;
	}

	void setM_commandName(String name) {
		m_commandName = name;
	}

	// Populate valid parameters.
	static {
		// Flags do not pick up required values and will be added when detected
		// (if present)
		s_validParms.put("-m", null);
		s_validParms.put("-F", null);
		s_validParms.put("--header", null);
		s_validParms.put("--filter", null);
	}

	// --------------------------------------------------------------------------
	// The factory used to create clients.
	// --------------------------------------------------------------------------
	private static PIHSCClientObjectFactory s_factory = null;
	
	private PIHSCClientObjectFactoryInterface s_factory_interface=null;

	static {
		s_factory = PIHSCClientObjectFactory.getInstance();
	}

	void doTrustSysKeyList() throws PIHscClientException {
		Vector theDBVector = new Vector();
		Vector cecList = new Vector();
		// The CEC to list
		cecList.add(m_CECClient);
		// Now Create ConsoleClient
		PIHSCConsoleClient conClient = null;


		if (s_factory_interface == null) {
			conClient = s_factory.createConsoleClient();
		} else {
			conClient = s_factory_interface.createConsoleClient();
		}
		String[] validKeys = PICECDataBean.getDisplayedTrustSysKeyKeys();

		String[] actualKeys;
		// There is a format, validate for the proper key
		if (m_format != null && m_format.length() > 0) {
			m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format,
					validKeys, validKeys.length);

			// If delimiter is invalid, use default comma
			if (m_delimiter.length() == 0) {
				m_delimiter = ",";
			}
			// Check that the requested keys are valid
			actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format,
					m_delimiter);
		}
		// No format, use all valid keys
		else {
			actualKeys = validKeys;
		}
		theDBVector = conClient.getCecDataBeans(cecList, actualKeys);
		// each system's values under the names the listing shows
		Vector shown = new Vector();
		for (int i = 0; i < theDBVector.size(); i++) {
			PIDataBean bean = new PIDataBean(validKeys);
			for (int k = 0; k < validKeys.length; k++) {
				bean.setProperty(validKeys[k], ((PICECDataBean) theDBVector.get(i)).getProperty(validKeys[k]));
			}
			shown.add(bean);
		}

		PICmdOutputUtils.printResults(m_outStream, m_writeStatus, shown,
				actualKeys, m_delimiter, m_header, m_format == null);

	}

	/*
	 * Method: performCommand checks the parameters and the user's access,
	 * then runs the command
	 */
	void performCommand() throws PIHscClientException {
		// Check the parameters for firm cross parameters rules.
		checkParameters();

		// Verify the user has access to this command
		boolean accessPermission = ciCheckPermit(getCurrentUser(),
				CommandImpl.WUISUBSYS, m_commandName, m_inputParameters);
		if (!accessPermission) {
			throw new PIHscClientException("350B", "AcaMessages", "350B");
		}

		// Redundant read of CEC
		PICECDataBean cecBean = m_CECClient
				.getCECDataBean(new String[] { "state" });

		// Get CECState from db and check if it is at proper state
		int cecState = (cecBean.getCecState().intValue());
		if (!CecState.isRunning(cecState)) {
			throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
					"0238");
		}
		doTrustSysKeyList();
	}

	/**
	 * Check the required parameters
	 * 
	 * @throws PIHscClientException
	 */
	public void checkParameters() throws PIHscClientException {
		String[] msgArgs = null;
		String argsString = new String("");

		if (m_managedSystem == null || m_managedSystem.length() == 0) {
			argsString += ", -m";
		}

		if (argsString.length() > 0) {
			if (argsString.startsWith(", "))
				argsString = argsString.substring(2, argsString.length());
			msgArgs = new String[] { argsString };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"REQUIRED_PARMS_ERROR", msgArgs, null);
		}

		if (m_header && m_format == null) {
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"INVALID_HEADER_PARM", null, null);
		}
	}

	/**
	 * Map the parsed parameters into fields
	 * 
	 * @param commandParameters
	 * @throws PIHscClientException
	 */
	void mapParameters(HashMap commandParameters) throws PIHscClientException {
		// Save the input parms for the ci module
		m_inputParameters = commandParameters;

		// Map -m parameter
		m_managedSystem = (String) commandParameters.get("-m");

	    String format = (String) commandParameters.get("-F");		
		m_format = format;

		// Map --header parameter
		String header = (String) commandParameters.get("--header");
		m_header = (header != null) ? true : false;

	}
}
