package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
* Implements the lsstat command, which lists SNMP VLAN traffic statistics
* and VLAN statistics sampling rates.
*/

public class PIListSNMPStatistics extends CommandImpl {

    // Trace variables
    // turn on tracing LSLPUTLT turn off tracing LSLPUTLF turn on extended
    // tracing LSLPUTLD
    protected static final String TRACE_MASKT = "LSLPUTLT";
    protected static final String TRACE_MASKF = "LSLPUTLF";
    protected static final String TRACE_MASKD = "LSLPUTLD";

    protected static final boolean SHOW_STACK_TRACE = false;

    private static final int NUM_VALID_PARMS = 4; // Number of valid parms

    private String m_resourceType;
    private String m_managedSystem;
    private HashMap m_inputParameters;
    private static HashMap c_validParms = new HashMap(9, (float) 0.5);
    private static final String m_commandName = "lsstat";
    private static PIHSCClientObjectFactory s_factory = null;
	private static String s_hostName = null;
    private PrintStream m_outStream;
    private boolean _writeStatus;

    private PIHSCCECClient m_CECClient = null;
    static final String[] s_defaultKeys = new String[] { "name", "type_model_serial_num",
            "vlan_sample_rate" };
    static final String[] s_statKeys = new String[] { "lpar_name",
			"lpar_id", "time",
			"slot_num", "vlan_id",
			"frames_received", "frames_transmitted",
			"frames_discarded" };
    private String m_delimiter = ",";
    private String m_format;
    private boolean m_header;

    static {
		c_validParms.put("-m", null);
		c_validParms.put("-r", null);
		c_validParms.put("-F", null);
		c_validParms.put("--header", null);
		try {
			s_hostName = InetAddress.getLocalHost().getHostName();
			// get a hsc client factory instance
			s_factory = PIHSCClientObjectFactory.getInstance(s_hostName, null);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
    }

    private static synchronized PIHSCClientObjectFactory getFactory() {
        if (s_factory == null) {
            try {
                s_hostName = InetAddress.getLocalHost().getHostName();
                s_factory = PIHSCClientObjectFactory.getInstance(s_hostName, null);
            } catch (Exception e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return s_factory;
    }

    private PIListSNMPStatistics(PrintStream out, boolean status) {
        m_outStream = out;
        _writeStatus = status;
    }

    /*---------------------------------------------------------------------------
     *  Print the help information for this command
     */
    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            out.print('\0');
        }
        HMCLogger.log("PIListSNMPStatistics - printHelp");
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "LSSTAT_HELP"));
    }

    /*---------------------------------------------------------------------------
     * Map the incoming parameters to internal data
     */
    private void mapParameters(HashMap commandParameters) {
        HMCLogger.log("Inside mapParameters");
        m_inputParameters = commandParameters;
        m_resourceType = (String) commandParameters.get("-r");
        m_format = (String) commandParameters.get("-F");
        m_managedSystem = (String) commandParameters.get("-m");
        String header = (String) commandParameters.get("--header");
        m_header = (header != null);
    }

    /*---------------------------------------------------------------------------
     * Execute the command
     */
    private void performCommand() throws PIHscClientException {
        boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS,
                PIListSNMPStatistics.m_commandName, m_inputParameters);
        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
        checkParameters();
        if (m_resourceType.equals("vlan")) {
            listSNMPStatistics();
        } else if (m_resourceType.equals("samplerate")) {
            listSNMPSamplingRate();
        }
        if (_writeStatus)
            m_outStream.print('\0');
    }

    /*---------------------------------------------------------------------------
     * Check the user parameters
     */
    private void checkParameters() throws PIHscClientException {
        if (m_resourceType == null || m_resourceType.length() < 1
                || !(m_resourceType.equals(("samplerate")) || m_resourceType.equals("vlan"))) {
            String[] msgArgs = { "-r" };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        } else {
            if (m_resourceType.equals("vlan")) {
                if (m_managedSystem == null || m_managedSystem.length() == 0) {
                    String[] msgArgs = { "-m" };
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                            "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            } else if (m_resourceType.equals("samplerate")) {
                if (m_managedSystem != null && m_managedSystem.length() == 0) {
                    String[] msgArgs = { "-m" };
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                            "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            }
            if (m_header && m_format == null) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "INVALID_HEADER_PARM", null, null);
            }
        }
    }

    /*---------------------------------------------------------------------------
     *  List the VLAN traffic statistics
     */
    void listSNMPStatistics() throws PIHscClientException {
        HMCLogger.log("SNMP inside listSNMPStatistics");
        if (m_managedSystem != null) {
            PIHSCClientObjectFactory cecClientFactory = PIHSCClientObjectFactory.getInstance();
            // create a default CEC client instance
            m_CECClient = cecClientFactory.createCECClient(m_managedSystem, false);
            if (null == m_CECClient) {
                String[] msgArgs = { m_managedSystem };
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8018",
                        msgArgs, null);
            }
            PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[] {
                    "custom_mac_addr_capable", "state" });
            int cecState = cecBean.getCecState().intValue();
            if (!CecState.isConnected(cecState)
                    || CecState.isAuthorizationRequired(cecState)) {
                String[] msgArgs = { cecBean.getCECStateString() };
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        "0237", msgArgs, null);
            }
            if (CecState.isRecovery(cecState) || CecState.isIncomplete(cecState)) {
                String[] msgArgs = { cecBean.getCECStateString() };
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        "0239", msgArgs, null);
            }
            if (!cecBean.isVirtualServerNetworkCapable()) {
                String[] msgArgs = { m_managedSystem };
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        "A370", msgArgs, null);
            }
        }
        String[] actualKeys = null;
        if (m_format != null && m_format.length() > 0) {
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, s_statKeys,
                    s_statKeys.length);
            if (m_delimiter.length() == 0) {
                m_delimiter = ","; // no delimiter found so assume a comma
            }

            actualKeys = PICmdOutputUtils.checkKeys(s_statKeys, m_format, m_delimiter);
        } else {
            actualKeys = s_statKeys;
        }
        PIHSCConsoleClient consoleClient = getFactory().createConsoleClient();
        Vector theDBVector;
        try {
            theDBVector = consoleClient.GetVlanTrafficStatisticsBeans(m_managedSystem);
        } catch (PIHscClientException ex) {
            if (ex.getMsgId().equals("A370")) {
                String[] msgArgs = { m_managedSystem };
                throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
                        "A370", msgArgs, null);
            } else {
                throw ex;
            }
        }
        PICmdOutputUtils.printResults(m_outStream, _writeStatus, theDBVector.elements(), actualKeys,
                m_delimiter, m_header, m_format == null);
        _writeStatus = false; // printResults wrote the status
    }

    /*---------------------------------------------------------------------------
     *  List the VLAN statistics sampling rate
     */
    void listSNMPSamplingRate() throws PIHscClientException {
        if(m_managedSystem != null)
        {
                PIHSCClientObjectFactory cecClientFactory = PIHSCClientObjectFactory.getInstance();

	        PIHSCFrameClient frameClient = null;
                // create a default CEC client instance
                m_CECClient = cecClientFactory.createCECClient(m_managedSystem, false);
                if (null == m_CECClient)
                {
                        String[] msgArgs =
                        {
                                m_managedSystem
                        };
                        throw new PIHscClientException(
                                "8000",
                                "HSCExceptionBundle",
                                "8018",
                                msgArgs,
                                null
                        );
                }

                PICECDataBean cecBean = m_CECClient.getCECDataBean(
                        new String[]
                        {
                                "custom_mac_addr_capable"
                        }
                );

                if (!cecBean.isVirtualServerNetworkCapable())
                {
                        String[] msgArgs =
                        {
                                m_managedSystem
                        };
                        throw new PIHscClientException(
                                "8000",
                                "HSCCIMExceptionBundle",
                                "A370",
                                msgArgs,
                                null
                        );
                }
        }

        HMCLogger.log("SNMP Inside listSNMPSamplingRate");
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

		PIHSCConsoleClient consoleClient = getFactory().createConsoleClient();
		Vector theDBVector;
		try {
			theDBVector = consoleClient.GetVlanStatPollingFrequency(m_managedSystem);		
		} catch (PIHscClientException ex) {
			if (ex.getMsgId().equals("A370")) {
				String[] msgArgs = { m_managedSystem };
				throw new PIHscClientException("8000", "HSCCIMExceptionBundle",
						"A370", msgArgs, null);
			} else {
				throw ex;
			}
		}
		PICmdOutputUtils.printResults(m_outStream, _writeStatus, theDBVector.elements(),
				actualKeys, m_delimiter, m_header, m_format == null);
		_writeStatus = false; // printResults wrote the status
    }

    /*---------------------------------------------------------------------------
     * Parse the incoming parameters and Process the HSC command "lsstat"
     */

    public static int callCommandFromRouter(String theArgs[], PrintStream out, boolean writeStatus) {
        getArgCount(theArgs);
        int rc = 0;
        List parmList = new ArrayList(theArgs.length);
        PIListSNMPStatistics theServiceconfig = new PIListSNMPStatistics(out, writeStatus);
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
