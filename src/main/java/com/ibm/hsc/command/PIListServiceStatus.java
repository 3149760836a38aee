package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIHMCStringDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Implements the lssvc command, which lists the SNMP service status,
* the SNMP trap names and the configured trap destinations.
*/

public class PIListServiceStatus extends CommandImpl {

    // Trace variables
    // turn on tracing LSLPUTLT turn off tracing LSLPUTLF turn on extended
    // tracing LSLPUTLD
    protected static final String TRACE_MASKT = "LSLPUTLT";
    protected static final String TRACE_MASKF = "LSLPUTLF";
    protected static final String TRACE_MASKD = "LSLPUTLD";

    protected static final boolean SHOW_STACK_TRACE = false;

    static final String SNMP_TRAPS_FILE = "snmpTraps.conf";

    static final String SNMP_TRAPS_FILE_PATH = "/opt/hsc/data/";

    private static final int NUM_VALID_PARMS = 1;

    private String m_serviceType;
    private String m_resourceType;
    private HashMap m_inputParameters;
    private static HashMap c_validParms = new HashMap(3, (float) 0.5);
    private static final String m_commandName = "lssvc";
    private static String s_hostName = null;
    private static PIHSCClientObjectFactory s_factory = null;

    private PrintStream m_outStream;
    private boolean _writeStatus;
    private static final String STATUS = "status";
    private static final String NAME = "name";
    private static final String DESCRIPTION = "description";
    private static final String ADDRESS = "address";
    private static final String TRAP_LIST = "traps";

    private static final String s_defaultKeys[] = { STATUS, "sys_names" };
    private static final String defaultKeys[] = { NAME, DESCRIPTION };
    static final String[] m_defaultKeys = new String[] { ADDRESS, TRAP_LIST };
    private String m_delimiter = ",";
    private String m_format;
    private boolean m_header;

    static {
		c_validParms.put("-s", null);
		c_validParms.put("-F", null);
		c_validParms.put("--header", null);
		c_validParms.put("-r", null);

		try {
			s_hostName = InetAddress.getLocalHost().getHostName();
			// get a hsc client factory instance
			s_factory = PIHSCClientObjectFactory.getInstance(s_hostName, null);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
    }

    private PIListServiceStatus(PrintStream out, boolean status) {
        m_outStream = out;
        _writeStatus = status;
    }

    /*---------------------------------------------------------------------------
     * Print the help information for this command
     */
    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            out.print('\0');
        }
        HMCLogger.log("PIListServiceStatus - printHelp");
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "LSSVC_HELP"));
    }

    /*---------------------------------------------------------------------------
     *  Map the incoming parameters to internal data
     */
    private void mapParameters(HashMap commandParameters) {
        HMCLogger.log("Inside mapParameters");
        m_inputParameters = commandParameters;
        m_serviceType = (String) commandParameters.get("-s");
        m_format = (String) commandParameters.get("-F");
        m_resourceType = (String) commandParameters.get("-r");
        String header = (String) commandParameters.get("--header");
        m_header = (header != null);
    }

    /*---------------------------------------------------------------------------
     *  Execute the command
     */
    private void performCommand() throws PIHscClientException {

        boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS,
                PIListServiceStatus.m_commandName, m_inputParameters);

        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        checkParameters();
        if (m_resourceType == null)
            listSNMPServiceStatus();
        else if (m_resourceType.equals("trapnames"))
            listSNMPTrapNames();
        else if (m_resourceType.equals("trapconfig"))
            listRegisteredClients();

        if (_writeStatus)
            m_outStream.print('\0');
    }

    /*---------------------------------------------------------------------------
     * 
     * Check the user parameters
     */
    private void checkParameters() throws PIHscClientException {
        if (m_serviceType == null || m_serviceType.length() < 1
                || !(m_serviceType.equals("snmp"))) {
            String[] msgArgs = { "-s" };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        } else {
            if (m_resourceType != null
                    && (!m_resourceType.equals("trapnames") && !m_resourceType
                            .equals("trapconfig"))) {
                String[] msgArgs = { "-r" };
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            }
            if (m_header && m_format == null) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "INVALID_HEADER_PARM", null, null);
            }
        }
    }

    /*---------------------------------------------------------------------------
     *  List the SNMP agent status
     */
    void listSNMPServiceStatus() throws PIHscClientException {
        HMCLogger.log("SNMP inside listSNMPServiceStatus");
		String[] actualKeys = null;
		if (m_format != null && m_format.length() > 0) {
			m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, s_defaultKeys,
					s_defaultKeys.length);
			if (m_delimiter.length() == 0) {
				m_delimiter = ","; // no delimiter found so assume a comma
			}

			actualKeys = PICmdOutputUtils.checkKeys(s_defaultKeys, m_format, m_delimiter);
		} else {
			actualKeys = s_defaultKeys;
		}

		PIHSCConsoleClient consoleClient = s_factory.createConsoleClient();
		Vector theDBVector;
		try {
			String m_managedSystem = new String("ABC");
			theDBVector = consoleClient.GetSNMPAgentStatusBeans(m_managedSystem);
		} catch (PIHscClientException exception) {
			throw exception;

		}
		PICmdOutputUtils.printResults(m_outStream, _writeStatus, theDBVector.elements(),
				actualKeys, m_delimiter, m_header, m_format == null);
		_writeStatus = false; // printResults wrote the status
    }

    /*---------------------------------------------------------------------------
     *  List the SNMP Trap names
     */

    void listSNMPTrapNames() throws PIHscClientException {

        HMCLogger.log("SNMP inside listSNMPTrapNames");

        String[] actualKeys = null;
        if (m_format != null && m_format.length() > 0) {
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, defaultKeys,
                    defaultKeys.length);
            if (m_delimiter.length() == 0) {
                m_delimiter = ","; // no delimiter found so assume a comma
            }

            actualKeys = PICmdOutputUtils.checkKeys(defaultKeys, m_format, m_delimiter);
        } else {
            actualKeys = defaultKeys;
        }

        // build the fixed list of supported traps
        Vector theDBVector = new Vector();

        PIHMCStringDataBean theDB = new PIHMCStringDataBean(defaultKeys);
        theDB.setKeyValue(NAME, "coldstart");
        theDB.setKeyValue(DESCRIPTION, HSCResourceBundleUtil.getMessage(
                "PIHscCmdLineBundle",
                "SNMP_TRAP_COLDSTART_DESCR"));
        theDBVector.addElement(theDB);

        PIHMCStringDataBean theDB1 = new PIHMCStringDataBean(defaultKeys);
        theDB1.setKeyValue(NAME, "linkup");
        theDB1.setKeyValue(DESCRIPTION, HSCResourceBundleUtil.getMessage(
                "PIHscCmdLineBundle",
                "SNMP_TRAP_LINKUP_DESCR"));
        theDBVector.addElement(theDB1);

        PIHMCStringDataBean theDB2 = new PIHMCStringDataBean(defaultKeys);
        theDB2.setKeyValue(NAME, "linkdown");
        theDB2.setKeyValue(DESCRIPTION, HSCResourceBundleUtil.getMessage(
                "PIHscCmdLineBundle",
                "SNMP_TRAP_LINKDOWN_DESCR"));
        theDBVector.addElement(theDB2);

        PICmdOutputUtils.printResults(m_outStream, _writeStatus, theDBVector.elements(),
                actualKeys, m_delimiter, m_header, m_format == null);
        _writeStatus = false; // printResults wrote the status

    }

    /*---------------------------------------------------------------------------
     * List the trap destinations configured in the SNMP traps file
     */
    void listRegisteredClients() throws PIHscClientException {
        HMCLogger.log("SNMP inside listRegisteredClients");

        String[] actualKeys = null;
        if (m_format != null && m_format.length() > 0) {
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, m_defaultKeys,
                    m_defaultKeys.length);
            if (m_delimiter.length() == 0) {
                m_delimiter = ","; // no delimiter found so assume a comma
            }

            actualKeys = PICmdOutputUtils.checkKeys(m_defaultKeys, m_format, m_delimiter);
        } else {
            actualKeys = m_defaultKeys;
        }

        File confFile = new File(SNMP_TRAPS_FILE_PATH + SNMP_TRAPS_FILE);
        Properties properties = new Properties();

        Vector theDBVector = new Vector();

        try {
            if (confFile.exists() && confFile.canRead()) {
                FileInputStream fileInputStream = new FileInputStream(confFile);
                try {
                    properties.load(fileInputStream);
                } finally {
                    fileInputStream.close();
                }
                String address;
                String value;
                Enumeration enumeration = properties.keys();
                while (enumeration.hasMoreElements()) {
                    address = (String) enumeration.nextElement();
                    value = (String) properties.get(address);
                    // To split the trap at "/"

                    List traps = new ArrayList();
                    StringTokenizer tokenizer = new StringTokenizer(value, "/");
                    ArrayList list = new ArrayList();
                    while (tokenizer.hasMoreTokens()) {
                        String config = tokenizer.nextToken();
                        list.add(config);
                    }

                    // populate the data in the proper data bean to display

                    PIHMCStringDataBean theDB = new PIHMCStringDataBean(m_defaultKeys);
                    theDB.setKeyValue(ADDRESS, address);
                    theDB.setKeyValue(TRAP_LIST, (String) list.get(1));
                    theDBVector.addElement(theDB);

                }
            }
        } catch (FileNotFoundException e) {

            HMCLogger.log("File : " + SNMP_TRAPS_FILE_PATH + SNMP_TRAPS_FILE + " not found ");
            e.printStackTrace();
        } catch (IOException e) {

            HMCLogger.log("IO Exception " + e.getMessage());
            e.printStackTrace();
            throw new PIHscClientException("8016", "HSCExceptionBundle", "8016");
        }

        PICmdOutputUtils.printResults(m_outStream, _writeStatus, theDBVector.elements(),
                actualKeys, m_delimiter, m_header, m_format == null);
        _writeStatus = false; // printResults wrote the status

    }

    /*---------------------------------------------------------------------------
     * Parse the incoming parameters and Process the HSC command "lssvc"
     */
    public static int callCommandFromRouter(String theArgs[], PrintStream out, boolean writeStatus) {
        getArgCount(theArgs);
        int rc = 0;
        List parmList = new ArrayList(theArgs.length);
        PIListServiceStatus theServiceconfig = new PIListServiceStatus(out, writeStatus);
        try {
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }

            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, c_validParms);
            theServiceconfig.mapParameters(parms);
            theServiceconfig.performCommand();
        } catch (PIHscClientException exception) {
            if (writeStatus) {
                out.print('\u0001');
                writeStatus = false;
            }
            exception.printStackTrace(System.out);
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else {
                if ("350B".equals(exception.getHscExId())) {
                    out.println(exception.getMessage());
                } else {
                    String msg = exception.getMessage();
                    if (msg == null || msg.length() == 0) {
                        msg = HSCResourceBundleUtil.getMessage(
                                "HSCExceptionBundle", "8016");
                    }
                    out.println(msg);
                }
            }
            rc = 1;
        } catch (Exception e) {

            if (writeStatus) {
                out.print('\u0001');
                writeStatus = false;
            }
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                    "8016");
            out.println(msg);
            rc = 1;
        }
        return rc;
    }
}
