package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.MemPoolClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CSVRecord;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * Helper class for memory device list command.
 */
public class MemoryDeviceListHelper extends CommandImpl {

	private String m_resourceType;
	private String m_managedSystem;
	private String m_pspNames;
	private String m_pspIds;
	private String m_minSize;
	private String m_maxSize;
	private UnsignedInt32 m_minSizeInt;
	private UnsignedInt32 m_maxSizeInt;
	private String m_format;
	private boolean m_header;
	private String m_filter;

	/**
	 * The map is static, so setS_validParms replaces the valid options for every instance.
	 */
	private static HashMap s_validParms = new HashMap();
	static {
		s_validParms.put("-m", null);
		s_validParms.put("-r", null);
		s_validParms.put("-p", null);
		s_validParms.put("--id", null);
		s_validParms.put("--min", null);
		s_validParms.put("--max", null);
		s_validParms.put("-F", null);
		s_validParms.put("--header", null);
		s_validParms.put("--filter", null);
	}

	private String m_filterTypes = null;
	private String m_filterRedundant = null;

	private PIHSCCECClient m_CECClient = null;
	private MemPoolClient m_memPoolClient = null;
	private String m_delimiter = ",";
	private String m_commandName = null;

	// input values used when checking permission and writing the results
	private HashMap m_inputParameters;
	private PrintStream m_outStream;
	private boolean m_writeStatus;

	// Package visible getters/setters
	PIHSCCECClient getM_CECClient() {
		return m_CECClient;
	}
	void setM_CECClient(PIHSCCECClient mclient) {
		m_CECClient = mclient;
	}
	PrintStream getM_outStream() {
		return m_outStream;
	}
	void setM_outStream(PrintStream outStream) {
		m_outStream = outStream;
	}
	boolean isM_writeStatus() {
		return m_writeStatus;
	}
	void setM_writeStatus(boolean writeStatus) {
		m_writeStatus = writeStatus;
	}
	HashMap getS_validParms() {
		return s_validParms;
	}
	void setS_validParms(HashMap validParms) {
		s_validParms = validParms;
	}

	// default constructor
	MemoryDeviceListHelper() { }

	/**
	 * @return String
	 */
	String getM_commandName() {
		return m_commandName;
	}
	
	/**
	 * @param string
	 */
	void setM_commandName(String string) {
		m_commandName = string;
	}


	/**
	 * Gets block device data for a single pool, or the common block devices of two pools
	 * when redundant devices are not excluded, and prints the results.
	 *
	 * @throws PIHscClientException
	 */
	void doMemDeviceList() throws PIHscClientException {
		MemDeviceDataBean theDB = null;
		Vector theDBVector = new Vector();

		// get the display/searchable properties
		String[] validKeys = MemDeviceDataBean.getDisplayedBlockDeviceKeys();

		m_memPoolClient = m_CECClient.getMemPoolClient();

		// parse and validate the -F option
		String[] actualKeys = validKeys;	// needed for formatting
		if (m_format != null && m_format .length() >0)
		{
			m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
			// An empty delimiter from -F falls back to a comma before the keys are checked against
			// it.
			if ( m_delimiter.length() == 0 ) { m_delimiter = ","; }
			actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
		}

		// filters
		String[] filters = new String[4];
		filters[0] = m_minSize;
		filters[1] = m_maxSize;
		filters[2] = m_filterRedundant;
		filters[3] = m_filterTypes;

		// With two pools and a redundant filter of "0", neither query runs, theDB stays null, and
		// printResults gets an empty vector.
		if (m_pspIds != null && m_pspIds.length() > 0) {

			String[] pspIds = PIHMCCommandUtils.parseList(m_pspIds, ",");

			// If only one, different method
			if (pspIds.length == 1)
				theDB = m_memPoolClient.getBlockDeviceInfo (pspIds, true, actualKeys, filters);
			else if (m_filterRedundant == null || m_filterRedundant.equals("1"))
				theDB = m_memPoolClient.getCommonBlockDeviceInfo (pspIds, true, actualKeys, filters);
   		} else if (m_pspNames != null && m_pspNames.length() > 0) {
   			// Same dispatch as for --id, with false in place of true: one name uses
   			// getBlockDeviceInfo, and two names use getCommonBlockDeviceInfo unless redundant is
   			// "0".
   			String[] pspNames = PIHMCCommandUtils.parseList(m_pspNames, ",");

   			// If only one, different method
   			if (pspNames.length == 1)
   				theDB = m_memPoolClient.getBlockDeviceInfo (pspNames, false, actualKeys, filters);
   			else if (m_filterRedundant == null || m_filterRedundant.equals("1"))
   				theDB = m_memPoolClient.getCommonBlockDeviceInfo (pspNames, false, actualKeys, filters);
       	}

		// A null or empty bean is left out, so an empty vector still reaches printResults.
		if (theDB != null && theDB.size() != 0)
        {
			theDBVector.addElement(theDB);
        }

		// The last argument tells printResults whether -F was absent.
		PICmdOutputUtils.printResults(m_outStream, m_writeStatus, theDBVector, actualKeys, m_delimiter, m_header, m_format==null);
	}

	/**
	 * @throws PIHscClientException
	 */
	void performCommand() throws PIHscClientException {

		// Arguments are validated before the permission check and the CEC query. Both of those
		// need mapParameters and setM_CECClient to have run first.
		checkParameters();

		// check for proper authority
	  	boolean accessPermission = ciCheckPermit(getCurrentUser(),
	  								                         CommandImpl.WUISUBSYS,
	  								                         m_commandName,
	  								                         m_inputParameters);
	  	if (!accessPermission)
	    {
	    	throw (new PIHscClientException("350B", "AcaMessages", "350B"));
	    }

		// get the CEC 'state' attr, to make sure it is a state we will accept
		PICECDataBean  cecBean = m_CECClient.getCECDataBean(new String[] {"state"});
		// Only the "state" attribute is requested. Any state that CecState.isRunning rejects stops
		// the command before pool data is read.
		int cecState = cecBean.getCecState().intValue();
	    if (!(CecState.isRunning(cecState))) {
	      throw new PIHscClientException( "8000", "HSCCIMExceptionBundle", "0238");
	    }

		doMemDeviceList();
	}

	/**
	 * Parses the --filter argument and set filter variables
	 * 
	 * @param filter --filter argument
	 * @throws PIHscClientException
	 */
	void parseFilter(String filter) throws PIHscClientException {
		// Each entry must be name=value and is split at the first '=', so "redundant=1" gives name
		// "redundant" and value "1". A repeated name overwrites the earlier value.
		CSVRecord record = new CSVRecord(filter, true, ",");
		Iterator itr = record.iterator();
		while (itr.hasNext()) {
			String filterPair = (String) itr.next();
			int index = filterPair.indexOf("=");
			if (index == -1)
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER", null, null);
			String filterName = filterPair.substring(0, index);
			String filterValue = filterPair.substring(index+1);
			if (filterName.length() == 0 || filterValue.length() == 0)
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER", null, null);
			if ("types".equals(filterName)) {
				String[] filterTypes = PIHMCCommandUtils.parseList(filterValue, ",");
				for (int i=0; i < filterTypes.length; i++) {
					if (!MemDeviceDataBean.isValidStorage(filterTypes[i]))
						throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER_VALUE", new String[] {filterPair}, null);
				}
				// The raw types string is kept for the server, but only after every listed type
				// has passed isValidStorage.
				m_filterTypes = filterValue;
			} else if ("redundant".equals(filterName)) {
				// Surrounding spaces are ignored, and the trimmed "0" or "1" is what is stored.
				if (!filterValue.trim().equals("0") && !filterValue.trim().equals("1")) {
					throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER_VALUE", new String[] {filterPair}, null);
				}
				m_filterRedundant = filterValue.trim();
			} else {
				String[] msgArgs = new String[] {filterName};
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_FILTER_NAME", msgArgs, null);
			}
		}
	}

	/**
	 * @throws PIHscClientException
	 */
	void checkParameters() throws PIHscClientException {

		String[] msgArgs = null;
		String argsString = "";

		// -r is accepted only when it is exactly "avail". Any other value is reported as missing.
		if ( m_resourceType == null || !"avail".equals(m_resourceType) ) { argsString = "-r"; }
		if (m_managedSystem == null || m_managedSystem.length() == 0) { argsString += ", -m"; }
		if ( (m_pspNames == null || m_pspNames.length() == 0) && (m_pspIds == null || m_pspIds.length() == 0) ) { argsString += ", -p | --id"; }

		if (argsString.length() > 0) {
			// Every entry after -r starts with ", ". If -r was fine, the leading separator is
			// dropped, so ", -m" becomes "-m".
			if (argsString.startsWith(", ")) { argsString = argsString.substring(2, argsString.length()); }
			msgArgs = new String[] {argsString};
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null); // REQUIRED_PARMS_ERROR
		}

		// Either -p or --id allowed but not both
		if (m_pspNames != null && m_pspIds != null) {
			// This uses null checks, not length checks, so an empty -p given with a non-empty --id
			// is still rejected here.
			argsString = "[-p | --id]";
		}

		// argsString can only be non-empty here if it was set just above, because a non-empty
		// value earlier has already thrown.
		if (argsString.length() > 0) {
            msgArgs = new String[] {argsString};
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null); // MUTUALLY_EXCLUSIVE_PARMS
        }

		// Check the argument for -p
		if (m_pspNames != null) {

			// should be 1 or 2 comma separated values
			String[] parsedPspNames = PIHMCCommandUtils.parseList(m_pspNames, ",");

			// Must be 1 or two
			boolean invalidArg = false;
			// Exactly one or two pool names are allowed. Each must be non-blank after trimming.
			if (parsedPspNames.length != 1 && parsedPspNames.length != 2)
				invalidArg = true;
			// Each must be non-blank
			else {
				// first value a must
				if (parsedPspNames[0] == null || parsedPspNames[0].trim().length() == 0)
					invalidArg = true;
				// second value a must for two
				if (!invalidArg && parsedPspNames.length == 2) {
					if (parsedPspNames[1] == null || parsedPspNames[1].trim().length() == 0)
						invalidArg = true;
				}
			}

			// throw error if it was invalid
			if (invalidArg) {
				msgArgs = new String[] {"-p"};
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null); // INVALID_PARM_VALUE
            }
		}

		// Check the argument for --id
		if (m_pspIds != null) {

			// should be 1 or 2 comma separated values
			String[] parsedPspIds = PIHMCCommandUtils.parseList(m_pspIds, ",");

			// Must be 1 or two
			boolean invalidArg = false;
			if (parsedPspIds.length != 1 && parsedPspIds.length != 2)
				invalidArg = true;
			// Each must be valid
			else {
				// must be non-blank and convert to UnsignedInt16
				if (parsedPspIds[0] == null || parsedPspIds[0].trim().length() == 0)
					invalidArg = true;
				else {
					// The value is converted only to test it. A NumberFormatException marks the id
					// invalid, and the result is discarded.
					try {
						// Create a UnsignedInt16 to validate the values
						new UnsignedInt16(parsedPspIds[0]);
					} catch (NumberFormatException nfe) {
						invalidArg = true;
					}
				}

				// second value a must for two
				if (!invalidArg && parsedPspIds.length == 2) {
					// must be non-blank and convert to UnsignedInt16
					if (parsedPspIds[1] == null || parsedPspIds[1].trim().length() == 0)
						invalidArg = true;
					else {
						try {
							// Create a UnsignedInt16 to validate the values
							new UnsignedInt16(parsedPspIds[1]);
						} catch (NumberFormatException nfe) {
							invalidArg = true;
						}
					}
				}
			}

			// throw error if it was invalid
			if (invalidArg) {
				msgArgs = new String[] {"--id"};
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null); // INVALID_PARM_VALUE
            }
		}

		// check min
		if (m_minSize != null) { // no minimum if missing
			try {
				m_minSizeInt = new UnsignedInt32(m_minSize);
			} catch (NumberFormatException ne) {
				msgArgs = new String[] {"--min"};
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null); // INVALID_PARM_VALUE
            }
		}

		// check max, must be non-zero
		if (m_maxSize != null) {
			try {
				m_maxSizeInt = new UnsignedInt32(m_maxSize);
				// This exception is not a NumberFormatException, so the catch below does not
				// swallow it. A zero --max is rejected, while a zero --min is allowed.
				if (m_maxSizeInt.intValue() == 0) {
					msgArgs = new String[] {"--max"};
					throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null); // INVALID_PARM_VALUE
				}
			} catch (NumberFormatException ne) {
				msgArgs = new String[] {"--max"};
				throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null); // INVALID_PARM_VALUE
            }
		}

		// if both --min and --max provided then make sure --min <= --max
		if ( m_minSizeInt != null && m_maxSizeInt != null &&
			 m_minSizeInt.intValue() > m_maxSizeInt.intValue() ) {
			msgArgs = new String[] {"--min", "--max"};
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_MIN_MAX_VALUES", msgArgs, null); // INVALID_MIN_MAX_VALUES
        }

		// Filters are parsed last, so m_filterTypes and m_filterRedundant are set before
		// doMemDeviceList reads them.
		if (m_filter != null)
			parseFilter(m_filter);

		// header required format
		if (m_header && m_format == null)
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null); // INVALID_HEADER_PARM
	}

	/**
	 * Reads user inputs.
	 *
	 * @param commandParameters
	 * @throws PIHscClientException
	 */
	void mapParameters(HashMap commandParameters) throws PIHscClientException {

		// The whole map is kept because the permission check in performCommand receives it.
		m_inputParameters = commandParameters;
		m_managedSystem = (String)commandParameters.get("-m");

		m_resourceType = (String)commandParameters.get("-r");
		m_pspNames = (String)commandParameters.get("-p");
		m_pspIds = (String)commandParameters.get("--id");
		m_minSize = (String)commandParameters.get("--min");
		m_maxSize = (String)commandParameters.get("--max");
		m_format = (String)commandParameters.get("-F");
		String header = (String)commandParameters.get("--header");
		// Only the presence of --header matters, not its value. checkParameters rejects it when -F
		// is missing.
		m_header = header != null;
		m_filter = (String)commandParameters.get("--filter");
	}
}
