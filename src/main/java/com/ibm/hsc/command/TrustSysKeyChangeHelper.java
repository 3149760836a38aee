/*
 * Carries out a command that changes or restores the trusted system key on a managed system.
 * mapParameters copies the parsed options into fields, and performCommand then runs
 * checkParameters, the user permission check and the running-state check before
 * doTrustSysKeyChange. That method builds a fresh data bean from the options and key files and
 * writes it through the CEC client. Key files are read by a root-run helper, and the first line of
 * its output is Base64-decoded into byte values. The client, output stream, status flag and
 * command name come in through setters, and mapParameters must run before performCommand because
 * every check reads the fields it fills.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactoryInterface;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.Base64;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class TrustSysKeyChangeHelper extends CommandImpl {
	private String m_managedSystem;

	private String m_operationType;

	private boolean m_forceOption;

	private String m_newKeyFile;

	private String m_oldKeyFile;

	/**
	 * Shared by all instances and lists the options the parser accepts; setS_validParms replaces
	 * it for every instance at once.
	 */
	private static HashMap<String, Object> s_validParms = new HashMap<String, Object>();

	private String m_filterTypes = null;

	private String m_filterRedundant = null;

	// Other
	private PIHSCCECClient m_CECClient = null;

	private MemPoolClient m_memPoolClient = null;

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
	TrustSysKeyChangeHelper() {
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
		s_validParms.put("-o", null);
		s_validParms.put("--force", null);
		s_validParms.put("--newkey", null);
		s_validParms.put("--oldkey", null);
	}

	// --------------------------------------------------------------------------
	// The factory used to create clients.
	// --------------------------------------------------------------------------
	private static PIHSCClientObjectFactory s_factory = null;
	
	private PIHSCClientObjectFactoryInterface s_factory_interface=null;

	static {
		s_factory = PIHSCClientObjectFactory.getInstance();
	}

	void doTrustSysKeyChange() throws PIHscClientException {

		// Only the values set on this new bean are sent; cecBean below is read only for the
		// checks.
		PICECDataBean theDB = new PICECDataBean();
		PICECDataBean cecBean = m_CECClient
				.getCECDataBean(new String[] {
						"hyp_capabilities",
						"hyp_lpconfig_capabilities",
						"key_status"});
		
		// A null bean skips the capability check, and the key status is then treated as 0.
		if (cecBean != null && !cecBean.isVTPMCapable()) {
				throw new PIHscClientException("8000", "PIHscCmdLineBundle",
						"VTPM_CAPABILITY_NOT_SUPPORTED", null, null);			
		}
		
		// Mode code sent: restore gives 2, change with --force gives 1, change without it gives 0;
		// for example "-o change --force" sends 1.
		if (m_operationType.equals("restore")) {
			theDB.setVTPMTrustSysKeyChange(new UnsignedInt16(2));
		} else if (m_operationType.equals("change")) {
			if (m_forceOption) {
				theDB.setVTPMTrustSysKeyChange(new UnsignedInt16(1));
			} else {
				theDB.setVTPMTrustSysKeyChange(new UnsignedInt16(0));
			}
		}

		// checkParameters admits only these two operations, so after it this block always runs and
		// the new key is always read.
		if (m_operationType.equals("restore")
				|| m_operationType.equals("change")) {
			theDB.setVTPMTrustSysKeyChangeFlags(new UnsignedInt16(0));
			theDB.setVTPMTrustSysNewKey(getKeyFileContents(m_newKeyFile));

			UnsignedInt16 tsKeyStatus = (cecBean != null) ? cecBean
					.getVTPMTrustSysKeyStatus() : null;
			
			// A missing status stays 0, which is not 3, so --oldkey is then refused.
			int tskstatusInt = 0;
			if (tsKeyStatus != null) {
				tskstatusInt = tsKeyStatus.intValue();
			}

			// An old key is accepted only when the system reports key status exactly 3; otherwise
			// the error names --oldkey and user_key.
			if (m_oldKeyFile != null && m_oldKeyFile.length() > 0) {
				if (tskstatusInt != 3) {
					String[] msgArgs = null;
					msgArgs = new String[] { "--oldkey", "user_key" };
					throw new PIHscClientException("8000",
							"PIHscCmdLineBundle",
							"TRUSTED_SYSTEM_KEY_STATUS_PARAM_ONLY_NEEDED",
							msgArgs, null);
				}
				theDB.setVTPMTrustSysOldKey(getKeyFileContents(m_oldKeyFile));
			} 			

		}

		m_CECClient.setCECDataBean(theDB);
	}
	
	/**
	 * Rejects a missing path or a directory, reads the file through ipsecUtils run as root,
	 * decodes the first output line from Base64 and returns one UnsignedInt8 per decoded byte.
	 */
	private Vector<UnsignedInt8> getKeyFileContents(String keyFile)
			throws PIHscClientException
	{
		Vector<UnsignedInt8> contents = new Vector<UnsignedInt8>();

		String line = "";
		// decoded key bytes read from the file
		byte[] byteLine = new byte[] {};

		CommandResult readResult = null;

		StringTokenizer tokens = null;

		File fname = new File(keyFile);
		if (fname.exists() == false) {
			// If file does not exist throw PIHscClientException
			String msgsubs[] = { keyFile };
			throw new PIHscClientException("8016", "PIHscCmdLineBundle",
					"FILE_NOT_EXIST", msgsubs, null);
		}

		// If File specified is a directory throw PIHscClientException
		if (fname.isDirectory() == true) {
			String msgsubs[] = { keyFile };
			throw new PIHscClientException("8016", "PIHscCmdLineBundle",
					"FILE_NOT_SPECIFIED", msgsubs, null);
		}
		
		try {
			HMCLogger.log("TrustSysKeyChangeHelper reading file "+keyFile);
			
			readResult = Command.execAsRoot(new String[] { "ipsecUtils",
					"readBinaryFile", keyFile });
		} catch (CommandException ce) {

			String msgsubs[] = { keyFile };
			// A failure to run the helper is reported as an I/O error on the file, not as a
			// missing file.
			throw new PIHscClientException("8016", "PIHscCmdLineBundle",
					"IO_EXCEPTION", msgsubs, null);
		}
		
		if(readResult != null)
		{
			HMCLogger.log("TrustSysKeyChangeHelper readResult.getExitValue() "+readResult.getExitValue());
			HMCLogger.log("TrustSysKeyChangeHelper readResult.getStdErr() "+readResult.getStdErr());

		}

		// A null result or a non-zero exit is reported as FILE_NOT_FOUND, even though the file was
		// found to exist above.
		if (readResult != null && readResult.getExitValue() == 0) {
			tokens = new StringTokenizer(readResult.getStdOut(), "\n");
			// Only the first newline-separated line is decoded and any later lines are ignored;
			// trim also drops a trailing carriage return.
			if (null != tokens && tokens.hasMoreTokens()) 			{

				line = tokens.nextToken();
				line = line.trim();
				
				try {
					byte[] db = line.getBytes("US-ASCII");
					byteLine = Base64.decode(db);

				} catch (UnsupportedEncodingException ex) {
					HMCLogger.log("TrustSysKeyChangeHelper decoding US-ASCII");
					
					String msgsubs[] = { keyFile };
					throw new PIHscClientException("8016",
							"PIHscCmdLineBundle", "IO_EXCEPTION", msgsubs, null);
				}

			}
			
		
			StringBuilder values = new StringBuilder();
			for( byte bt : byteLine )
			{
				values.append(bt+",");
			}
		
			for(int x = 0;x< byteLine.length ; x++)		
				contents.add(new UnsignedInt8((short) byteLine[x]));
			
			HMCLogger.log("TrustSysKeyChangeHelper contents size="+contents.size());
			// An empty output or an empty decode ends here, so an empty vector is never returned.
			if (contents.size() == 0)
			{
				String msgsubs[] = { keyFile };
				throw new PIHscClientException("8016",
						"PIHscCmdLineBundle", "IO_EXCEPTION", msgsubs, null);
				
			}
			
		} // end if readResult.getExitValue == 0
		else
		{
			if(readResult != null)
			{
				HMCLogger.log("TrustSysKeyChangeHelper readResult.getStdErr=["+readResult.getStdErr()+"]");
			}
			String msgsubs[] = { keyFile };
			throw new PIHscClientException("8016", "PIHscCmdLineBundle",
					"FILE_NOT_FOUND", msgsubs, null);
		}

		return contents;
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
		// Permission is checked against the original parsed map saved by mapParameters.
		if (!accessPermission) {
			throw new PIHscClientException("350B", "AcaMessages", "350B");
		}

		// Redundant read of CEC
		PICECDataBean cecBean = m_CECClient
				.getCECDataBean(new String[] { "state" });

		// Get CECState from db and check if it is at proper state
		int cecState = (cecBean.getCecState().intValue());
		// The system must be running; any other state stops the command before any key data is
		// read.
		if (!CecState.isRunning(cecState)) {
			throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
					"0238");
		}
		doTrustSysKeyChange();
	}

	/**
	 * Check the required parameters
	 * 
	 * @throws PIHscClientException
	 */
	public void checkParameters() throws PIHscClientException {
		String[] msgArgs = null;
		String argsString = new String("");
		
		// Collects every missing required option into one message. Items after the first carry a
		// leading ", ", which is stripped below when -m is present; for example, missing -o and
		// --newkey gives ", -o, --newkey", reported as "-o, --newkey".
		if (m_managedSystem == null || m_managedSystem.length() == 0) {
			argsString += "-m";
		}
		
		if (m_operationType == null 
				|| !("restore".equals(m_operationType) || "change"
				.equals(m_operationType))) {
			argsString += ", -o";
		}
		
		if (m_newKeyFile == null || m_newKeyFile.length() == 0) {
			argsString += ", --newkey";
		}
		
		if (argsString.length() > 0) {
			if (argsString.startsWith(", "))
				argsString = argsString.substring(2, argsString.length());
			msgArgs = new String[] { argsString };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"REQUIRED_PARMS_ERROR", msgArgs, null);
		}
		
		// argsString is always empty here, since any missing option threw above; it is filled only
		// for restore combined with --oldkey.
		if ("restore".equals(m_operationType)&& m_oldKeyFile != null) {
			argsString = "[restore | --oldkey]";
		}
		
		if (argsString.length() > 0) {			
			msgArgs = new String[] { argsString };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
		}
		
		// --force is allowed only with the change operation.
		if (m_forceOption && !"change".equals(m_operationType)) { 
			msgArgs = new String[] { "--force", "change" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"INVALID_PARM_ONLY_ALLOWED", msgArgs, null);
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

		// Map -o parameter
		m_operationType = (String) commandParameters.get("-o");
		
		// Map --force parameter
		String forceOption = (String) commandParameters
				.get("--force");
		// The flag is set by the presence of --force, whatever value it carries.
		m_forceOption = (forceOption != null) ? true : false;
		
		// Map --newkey parameter
		m_newKeyFile = (String) commandParameters.get("--newkey");
		
		// Map --oldkey parameter
		m_oldKeyFile = (String) commandParameters.get("--oldkey");
		
	}
}
