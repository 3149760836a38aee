package com.ibm.hsc.command;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
The class PISystemPlanCompare is the command object that
manages the unique command "compare -f" <file1> <file2>.
 */

public class PISystemPlanCompare extends CommandImpl
{

	public static final String CMD_LINE_BUNDLE = "PIHscCmdLineBundle";
	private static final int NUM_VALID_PARMS = 3;
	private String m_filenames;
	private String m_verbose;
	private String m_detail;
	private static PrintStream m_out;
	private boolean m_writeStatus;
	private HashMap m_validParms = new HashMap(7, (float) 0.5);
	private String[] filenames = null;
	private static boolean verbose = false;
	private static boolean detail = false;
	private String m_commandName = null;
	private HashMap m_inputParameters;

	private PISystemPlanCompare(PrintStream out, boolean status)
	{
		// defaults
		m_out = out;
		m_writeStatus = status;

		// add the valid parameters
		m_validParms.put("-f", null);
		m_validParms.put("-v", null);
		m_validParms.put("-d", null);
	}

	/**
	Validate the parameters.
	Perform the compare.
	*/
	private void performCommand() throws PIHscClientException, Exception
	{
		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliPushTrace("PISystemPlanCompare:performCommand");
		}
		int rc = 0;

		// validate the parameters
		checkParameters();

		// authorize the command
		boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);

		if (!accessPermission) {
			// access denied
			throw new PIHscClientException("350B", "AcaMessages", "350B");
		}
		
		boolean exists1 = new File(PISystemPlanUtils.SYSPLAN_DIR + "/" + filenames[0]).exists();
		boolean exists2 = new File(PISystemPlanUtils.SYSPLAN_DIR + "/" + filenames[1]).exists();
		if (!exists1 && !exists2) {
			String[] msgsubs = { filenames[0], filenames[1] };
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:performCommand: files not found.");
			}
			throw new PIHscClientException("8016"
					, CMD_LINE_BUNDLE
					, "COMMAND_LINE_ERROR_CSDML_FILES_NOT_FOUND"
					, msgsubs, null);
		}
		if (!exists2) {
			String[] msgsubs = { filenames[1] };
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:performCommand: file " + filenames[1] + " not found.");
			}
			throw new PIHscClientException("8016"
					, CMD_LINE_BUNDLE
					, "COMMAND_LINE_ERROR_CSDML_NOT_FOUND"
					, msgsubs, null);
		}
		if (!exists1 ) {
			String[] msgsubs = { filenames[0] };
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:performCommand: file " + filenames[0] + " not found.");
			}
			throw new PIHscClientException("8016"
					, CMD_LINE_BUNDLE
					, "COMMAND_LINE_ERROR_CSDML_NOT_FOUND"
					, msgsubs, null);
		}
		
		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliAddTrace("PISystemPlanCompare:performCommand: ompare system plan files /opt/hsc/data/sysplan/" 
	        		+ filenames[0]
	        		+ " and " + PISystemPlanUtils.SYSPLAN_DIR + "/"
	        		+ filenames[1] + "."
	        		);
		}

		PISystemPlanCompResult result = null;
		try {
			result = PISystemPlanComp.compare(PISystemPlanUtils.SYSPLAN_DIR + "/" + filenames[0],
				PISystemPlanUtils.SYSPLAN_DIR + "/" + filenames[1], detail );
		} catch (PIHscClientException e) {

			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliAddTrace("PISystemPlanDeploy:deploy: catching PIHscClientException from validation.");
			}

			if (result != null ) {
				Vector msgs = result.getCompareMessages();
				for ( int j=0 ; j<msgs.size() ; j++) {
					m_out.print("\n");
					m_out.print((String) msgs.get(j));
				}
			}
			m_out.print("\n");
			throw e;
		}
		
		if ( !result.isSame() ) {
			if ( verbose ) {
				Vector messages = result.getCompareMessages();
				for (int i = 0; i < messages.size(); i++) {
					m_out.print("\n" + messages.get(i));
				}
				m_out.print("\n");
			}
			String[] msgArgs = { filenames[0], filenames[1] };
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:performCommand: compare failed rc "
									  + rc
									  );
			}
			throw new PIHscClientException("8016", CMD_LINE_BUNDLE 
					, "CSDML_FILE_COMPARE_ERROR", msgArgs, null);
		}

		if (m_writeStatus) {
			m_writeStatus = false;	// avoid a newline and a second '\0'
			// return 'success to router'	
			m_out.print('\0');
		}
		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:performCommand");
		}
	}

	/**
	Parameter checks of 'compare -f' command.
	Compare, then, must have '-f' and two file names separated by a ',' delimiter.
	@throws PIHscClientException For compare errors
	*/
	private void checkParameters()
			throws PIHscClientException {
		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliPushTrace("PISystemPlanCompare:checkParameters");
		}

		// check for required compare parameter.
		if (m_filenames == null || m_filenames.length() == 0) {
			String[] msgArgs = { "-f" };
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkParameters: no -f parameter.");
			}
			throw new PIHscClientException("8000", CMD_LINE_BUNDLE
					 , "REQUIRED_PARMS_ERROR", msgArgs, null);
		} else {
			filenames = PIHMCCommandUtils.parseList(m_filenames, ",");
			// must have two files names
			if (filenames.length != 2) {
				String[] msgArgs = { "-f" };
				if (PISystemPlanUtils.isTracing()) {
					PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkParameters: need two file names and see "
										  + filenames.length
										   );
				}
				throw new PIHscClientException("8000", CMD_LINE_BUNDLE
						 , "WRONG_NUMBER_FILES", msgArgs, null);
			} else {
				// check that they end in .sysplan
				checkNameSuffix(filenames[0]);
				checkNameSuffix(filenames[1]);
				// check that they stay in the sysplan directory
				checkNameInBase(filenames[0]);
				checkNameInBase(filenames[1]);
			}
		}
		// check the verbose flag
		if (m_verbose != null) {
			verbose = true;
		} else {
			verbose = false;
		}
		// check the detail flag
		if (m_detail != null) {
			detail = true;
		} else {
			detail = false;
		}
		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkParameters");
		}
	}

	/**
	Check that the file name has a suffix as .sysplan
	@throws PIHscClientException For compare errors
	*/
	private void checkNameSuffix(String fName) throws PIHscClientException
	{
		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliPushTrace("PISystemPlanCompare:checkNameSuffix: file name: " + fName);
		}
		// message substitution in case needed
		String name = "";
		String[] msgs = { fName };
		String extension;

		// Get the file name: should end in .sysplan	
		name = fName.toUpperCase();
		int i = name.lastIndexOf(".");
		if (i < 0) {
			// no suffix.
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkNameSuffix: no suffix on file");
			}
			throw new PIHscClientException("8016"
					, CMD_LINE_BUNDLE
					, "COMMAND_LINE_ERROR_CSDML_BAD_LABEL"
					, msgs, null);
		}

		// have suffix on the file, but is not sysplan.
		extension = name.substring(i + 1);
		if (!extension.equals("SYSPLAN") ) {
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkNameSuffix: not sysplan file");
			}
			throw new PIHscClientException("8016"
					, CMD_LINE_BUNDLE
					, "COMMAND_LINE_ERROR_CSDML_BAD_LABEL"
					, msgs, null);
		}

		if (PISystemPlanUtils.isTracing()) {
			PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkNameSuffix");
		}
	}
	// checkNameSuffix()

	/**
	Check that the file name resolves to a file inside the sysplan directory
	@throws PIHscClientException For compare errors
	*/
	private void checkNameInBase(String fName) throws PIHscClientException
	{
		String[] msgs = { fName };
		boolean inside = false;
		try {
			File base = new File(PISystemPlanUtils.SYSPLAN_DIR).getCanonicalFile();
			File file = new File(base, fName).getCanonicalFile();
			inside = file.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			inside = false;
		}
		if (!inside) {
			if (PISystemPlanUtils.isTracing()) {
				PISystemPlanUtils.cliPopTrace("PISystemPlanCompare:checkNameInBase: file not in sysplan directory");
			}
			throw new PIHscClientException("8016"
					, CMD_LINE_BUNDLE
					, "COMMAND_LINE_ERROR_CSDML_BAD_LABEL"
					, msgs, null);
		}
	}
	// checkNameInBase()


	/**
	Assign the values from the Map to the internal member values.
	*/
	private void mapParameters(HashMap commandParameters) throws PIHscClientException
	{ 
		// save the map
		m_inputParameters = commandParameters;
		
		m_filenames = (String) commandParameters.get("-f");
		m_verbose = (String) commandParameters.get("-v");
		m_detail = (String) commandParameters.get("-d");
	}

	/**
	Print out the help for this command.
	*/
	public static void printHelp(PrintStream out, boolean status)
	{
		if (status) {
			out.print('\0');
		}

		// build message to the extent possible
		out.println(HSCResourceBundleUtil.getMessage(CMD_LINE_BUNDLE, "DIFFSYSPLAN_HELP"));
	}

	/**
	Called from CommandRouter to create a command and call 'performCommand()'
	@return int representing the 'success/error to router'.
	*/
	public static int callCommandFromRouter(String[] theArgs, PrintStream out, boolean status)  {
		int rc = 0;
		// collect the parameters
		List parmList = new ArrayList(theArgs.length);

		// Get an object for this core action and initialize input parms
		PISystemPlanCompare theSystemCompare = new PISystemPlanCompare(out, status);

		// process the command
		try {
			
			// get the command name 
			theSystemCompare.m_commandName = theArgs[0];

			// process any other arguments
			for (int i=1; i< theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}

			// put arguments into a HashMap
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theSystemCompare.m_validParms);

			// put parsed parameters into state for this object
			theSystemCompare.mapParameters(parms);

			// perform the command
			theSystemCompare.performCommand();
		} catch (PIHscClientException exception) {

			if (status) {
				// tell the client that there was an error
				out.print('\u0001');
			}

			exception.printStackTrace(System.out);

			if ("8000".equals(exception.getHscExId())) {
				// return a more simple usage statement
				// which will be processed by the client
				out.println(exception.getMessage());
			} else if ("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else {
				// send the exception message
				String msg = exception.getMessage();
				if ((msg == null) || (msg.length() == 0)) {
					msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
				}

				out.println(msg);
			}

			rc = 1;
		} catch (Exception e) {
			// return 'error to client' ...
			if (status) {
				// tell the client that there was an error
				out.print('\u0001');
			}

			e.printStackTrace(out);

			// send the exception message	
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);

			// ... and return error to router
			rc = 1;
		}

		return rc;
	}
	// callCommandFromRouter()
}
// end class PISystemPlanCompare
