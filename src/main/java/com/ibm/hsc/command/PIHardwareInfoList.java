package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.client.PICecEnvInfoDataBean;
import com.ibm.hsc.client.PIEnvInfoDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Lists environmental data for one resource type given with -r: "frame" for the frame, "sys" for
 * each system. The rows come from the frame client. Returns through callCommandFromRouter with 0
 * on success and 1 on any failure.
 */
public class PIHardwareInfoList extends CommandImpl {

	protected static final String TRACE_MASKT = "LSHWINFT";
	protected static final String TRACE_MASKF = "LSHWINFF";
	protected static final String TRACE_MASKD = "LSHWINFD";
	protected static final boolean SHOW_STACK_TRACE = false;

	private static final int NUM_VALID_PARMS = 4;

	private String m_frame;
	private String m_resourceType;
	private String m_format;
	private boolean m_header;
	private String m_side;

	/**
	 * Only the keys are used, as the set of options the parser accepts; every value stays null. A
	 * capacity of 9 rounds up to 16 buckets, and a load factor of 0.5 gives a threshold of 8, so
	 * the five options fit without a resize.
	 */
	private HashMap m_validParms = new HashMap(9, 0.5F);

	private PIHSCFrameClient m_FrameClient = null;

	/**
	 * Stays a comma unless -F is given and its format yields a delimiter.
	 */
	private String m_delimiter = ",";
	private PrintStream m_outStream;
	private boolean m_writeStatus;
	private String m_commandName = null;
	private HashMap m_inputParameters;

	/**
	 * Constructor
	 */
	private PIHardwareInfoList(PIHSCFrameClient theFrameClient, PrintStream out, boolean writeStatus) {
		super();
		m_FrameClient = theFrameClient;
		m_outStream = out;
		m_writeStatus = writeStatus;

		// Set the valid command line parameters
		m_validParms.put("-e", null);
		m_validParms.put("-r", null);
		m_validParms.put("-s", null);
		m_validParms.put("-F", null);
		m_validParms.put("--header", null);
	}

	/**
	 * Expects checkParameters to have run first. That guarantees the resource type is "frame" or
	 * "sys" and that m_side is SIDE_A or SIDE_B. Any other resource type would print nothing.
	 */
	private void doFrameList() throws PIHscClientException {

		String[] actualKeys;
		String[] validKeys = null;

		// If querying info for the frame resource
		if ("frame".equals(m_resourceType)) {

			// Possible keys the HMC knows of for frame data
			validKeys = new String[] { "input_voltage_phases_a_b",
					"input_voltage_phases_b_c",
					"input_voltage_phases_c_a",
					"input_current_phase_a", "input_current_phase_b",
					"input_current_phase_c" };

			if ((m_format != null) && (m_format.length() > 0)) {
				m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
				// If no delimiter found, default to comma
				if (m_delimiter.length() == 0) {
					m_delimiter = ",";
				}
				// Output is limited to the keys named in the -F format, taken from the valid keys
				// above.
				actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
			} else {
				// Without -F, or with an empty -F value, every valid key is printed in the order
				// declared above.
				actualKeys = validKeys;
			}

			Vector theDBVector = new Vector();
			// With no frame client the vector stays empty, and printResults is called with no
			// rows.
			if (null != m_FrameClient) {
				PIEnvInfoDataBean theDB = m_FrameClient.getEnvironmentalInfo(m_side);
				theDBVector.addElement(theDB);
			}

			// The last argument is true only when -F was omitted altogether. An empty -F value
			// makes it false, even though all keys are printed.
			PICmdOutputUtils.printResults(m_outStream, m_writeStatus, theDBVector.elements(), actualKeys, m_delimiter,
					m_header, m_format == null);
			// Cleared once printResults has been given the flag, so any later use of this object
			// does not pass the status flag again.
			m_writeStatus = false;
		}
		// Else if querying info for the system resource
		else if ("sys".equals(m_resourceType)) {

			// Possible keys the HMC knows of for system data
			validKeys = new String[] { "cage_num", "type_model_serial_num",
					"loc_code", "temperature" };

			if ((m_format != null) && (m_format.length() > 0)) {
				m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
				// If no delimiter found, default to comma
				if (m_delimiter.length() == 0) {
					m_delimiter = ",";
				}
				actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
			} else {
				actualKeys = validKeys;
			}

			Vector theDBVector = new Vector();
			if (null != m_FrameClient) {
				// Each returned bean becomes one output row. A null array fails at theDB.length
				// and reaches the generic-error branch of the caller.
				PICecEnvInfoDataBean[] theDB = m_FrameClient.getCecEnvironmentalInfo();
				for (int i = 0; i < theDB.length; i++) {
					// Add each data bean object to the Vector
					theDBVector.addElement(theDB[i]);
				}
			}
			PICmdOutputUtils.printResults(m_outStream, m_writeStatus, theDBVector.elements(), actualKeys, m_delimiter,
					m_header, m_format == null);
			m_writeStatus = false;
		}
	}

	/**
	 * Validation must come before the permission check and the listing, because it also normalises
	 * m_side. A denied permission is reported as exception 350B.
	 */
	private void performCommand() throws PIHscClientException {

		// Check the input parameters for errors
		checkParameters();

		// The check uses the command name from theArgs[0] and the raw parameter map saved by
		// mapParameters.
		boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS, m_commandName,
				m_inputParameters);

		if (!accessPermission) {

			throw new PIHscClientException("350B", "AcaMessages", "350B");
		}
		doFrameList();
	}

	/**
	 * Rules: -r must be "frame" or "sys". --header needs -F. -s is allowed only with "frame", and
	 * only as "a" or "b". A missing -s means side A.
	 */
	private void checkParameters() throws PIHscClientException {

		// The -r option should always exist and it can be for 'frame' or 'sys'
		if ((m_resourceType == null) || // The -r option is missing
				(!"frame".equals(m_resourceType) && // not for 'frame'
						!"sys".equals(m_resourceType))) // or 'sys'
		{
			String[] msgArgs = { "-r" };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"REQUIRED_PARMS_ERROR", msgArgs, null);
		}

		// The --header option is valid only with the -F option
		else if (m_header && // the --header option exists
				(m_format == null)) // and the -F option omitted
		{
			throw new PIHscClientException("8000", "PIHscCmdLineBundle",
					"INVALID_HEADER_PARM", null, null);
		}

		// The -s option is valid only when requesting 'frame' data
		if (m_side != null) {
			// The -r resource type is not for 'frame'
			if (!"frame".equals(m_resourceType)) {
				String msgArgs[] = { "-s", m_resourceType };
				throw new PIHscClientException("8000", "PIHscCmdLineBundle",
						"INVALID_PARM_FOR_RESOURCE", msgArgs, null);
			}

			// Make sure the -s option value is 'a' or 'b'
			if ("a".equals(m_side))
			{
				// Overwrites the raw value. A second call would therefore reject "SIDE_A" as an
				// invalid value.
				m_side = "SIDE_A";
			}
			else if ("b".equals(m_side))
			{
				m_side = "SIDE_B";
			}
			else
			{
				String[] msgArgs = { "-s" };
				throw new PIHscClientException("8000", "PIHscCmdLineBundle",
						"INVALID_PARM_VALUE", msgArgs, null);
			}
		}
		// The -s option is omitted so default to side a
		else
		{
			m_side = "SIDE_A";
		}
	}

	/**
	 * Utility method to map the input parameters with fields that the class
	 * understands
	 */
	private void mapParameters(HashMap commandParameters) {

		// Kept whole for the permission check in performCommand.
		m_inputParameters = commandParameters;
		// Get the frame ID or serial number
		m_frame = (String) commandParameters.get("-e");
		// Get the resource type (e.g. 'sys')
		m_resourceType = (String) commandParameters.get("-r");
		// Get the side type (e.g. 'a')
		m_side = (String) commandParameters.get("-s");
		// The output format type
		m_format = (String) commandParameters.get("-F");
		// Get the header value
		String header = (String) commandParameters.get("--header");
		// Only a non-null value counts as the option being present.
		m_header = header != null;
	}

	public static void printHelp(PrintStream out, boolean status) {

		String methodName = "printHelp";
		logInfo(TRACE_MASKT, null, methodName, "-> out = " + out + ", status = " + status);
		if (status) {
			// When status is requested, a leading 0 char marks success ahead of the help text.
			out.print((char) 0);
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "LSHWINFO_HELP"));
		logInfo(TRACE_MASKT, null, methodName, "<-");
		return;
	}

	/**
	 * theArgs must hold at least the command name. Index 0 is read outside the try, so an empty
	 * array is not turned into rc 1.
	 */
	public static int callCommandFromRouter(PIHSCFrameClient frameClient, String[] theArgs, PrintStream out,
			boolean writeStatus) {

		String methodName = "callCommandFromRouter";
		// Used only for the trace line.
		int argc = getArgCount(theArgs);

		logInfo(TRACE_MASKT, null, methodName,
				"-> frameClient = " + frameClient + ", argc = " + argc + ", out = " + out + ", status = " + writeStatus);

		int rc = 0;

		List parmList = new ArrayList(theArgs.length);

		// Create an object of this class
		PIHardwareInfoList theSystemList = new PIHardwareInfoList(frameClient, out, writeStatus);

		theSystemList.m_commandName = theArgs[0];

		try {

			// Index 0 is the command name, so parsing starts at 1.
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}

			// Parse the incoming arguments list and get the parameters in
			// key/value
			// pairs (HashMap)
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theSystemList.m_validParms);

			// Map the parameters to the Class variables
			theSystemList.mapParameters(parms);

			// Perform the requested commands
			theSystemList.performCommand();
		} catch (PIHscClientException exception) {
			// A leading 1 char marks failure. It is written only when the caller asked for status
			// output.
			if (writeStatus) {
				writeStatus = false;
				out.print((char) 1);
			}
			// The stack trace goes to System.out, not to the command output stream.
			exception.printStackTrace(System.out);
			// Parameter (8000) and permission (350B) errors carry their own message. Other errors
			// fall back to message 8016 when their message is null or empty.
			if ("8000".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else if ("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else {
				String msg = exception.getMessage();
				if ((msg == null) || (msg.length() == 0)) {
					msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
				}
				out.println(msg);
			}
			rc = 1;
		} // end catch()

		catch (Exception e) {
			// Any other exception, including runtime ones, gets the generic 8016 message.
			if (writeStatus) {
				writeStatus = false;
				out.print((char) 1);
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
			out.println(msg);
			rc = 1;
		} // end catch()

		logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
		return rc;
	}
}
