package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.PCIEDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PICECPCIeTopology extends CommandImpl {
	private String m_managedSystem;
    private PIHSCCECClient m_CECClient = null;
    private Vector m_input;
    private String m_commandName = null;
    private HashMap m_inputParameters;

    static PrintStream m_outStream;
    static boolean m_writeStatus;

    private static PIHSCClientObjectFactory s_factory = null;
    private static HashMap s_validParms;
    static {
        // valid parms with no data
        s_validParms = new HashMap();
        s_validParms.put("-m", null);
        s_factory = PIHSCClientObjectFactory.getInstance();
    }
   
    // constructor
    private PICECPCIeTopology(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus) {
    	m_CECClient = theCECClient;
    	m_outStream = out;
        m_writeStatus = writeStatus;
    }
    
    // This method gets the topology for the Managed system. 
    private int getPcieTopology()
    throws PIHscClientException{
    	try {
    		int cecState = m_CECClient.getCECDataBean().getCecState().intValue();
    		if (m_writeStatus) {
    			m_writeStatus = false;
    			m_outStream.print('\0');
    		}
    		m_outStream.println("=== CEC State : "+ cecState + " ===");
    		if(CecState.isOperating(cecState)) {
	    		boolean supported= m_CECClient.getCECDataBean().isPCIeSupported();
	    		if (supported) {
		    		Vector pcieBeans = m_CECClient.getPCIELinkTopology();
		        	if (pcieBeans != null && !pcieBeans.isEmpty()) {
		        		m_outStream.println("=== PCIE TOPOLOGY ON MANAGED SYSTEM "+m_managedSystem+" ===");
		        		for (int r=0; r<pcieBeans.size(); r++) {
		        			PCIEDataBean apdb = (PCIEDataBean) pcieBeans.get(r);
		        			m_outStream.println(apdb.toString());
		        	    }
		        	} else {
		        		m_outStream.println("=== NO TOPOLOGY DETECTED ON MANAGED SYSTEM "+m_managedSystem+" ===");
		        	}
	    		}else {
	    			m_outStream.println("=== PCIe TOPOLOGY CAPABILITY NOT SUPPORTED ON MANAGED SYSTEM "+m_managedSystem+" ===");
	    		}
    		} else {
    			m_outStream.println("=== MANAGED SYSTEM "+m_managedSystem+" NEEDS TO BE IN OPERATING OR STANDBY STATE TO WORK WITH PCIe TOPOLOGY. ===");
    		}
    	}
    	catch (Exception e) {
    		if (m_writeStatus) {
    			m_writeStatus = false;
    			m_outStream.print('\u0001');
    		}
    		m_outStream.println("Exception caught: "+e.toString());
    		e.printStackTrace();
    		return 1;
    	}
    	return 0;
    }
   
    // performCommand()
    private int performCommand()
    throws PIHscClientException {
        // check permission
        int rc = 0;

        // security check done on all calls
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
      
	    if (!accessPermission) {
	        // return ciexNotPemitted
	        throw new PIHscClientException("350B", "AcaMessages", "350B");
	    }

        checkParameters();
        m_CECClient = s_factory.createCECClient(m_managedSystem, false);
        if (m_CECClient == null) {
            String[] msgArgs = {m_managedSystem};
            throw new PIHscClientException("8000", "HSCExceptionBundle", "8018", msgArgs, null);
        }
        // print the topology
        rc = getPcieTopology();
        return rc;
    }

    /**
     * Checks that the -m parameter, if given, has a value.
     */
    private void checkParameters()
    throws PIHscClientException {
        String argsString = "";

        if (m_managedSystem != null) {
            if (m_managedSystem.length() == 0) {
                System.out.println(" If -m make sure it has a value.");
                String[] msgArgs = {"-m"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                        "REQUIRED_PARMS_ERROR", msgArgs, null);
            }
        }
    }

    /**
     * Maps the parsed command parameters to the fields.
     */
    private void mapParameters(HashMap commandParameters)
    throws PIHscClientException {
        this.m_inputParameters = commandParameters;
        m_managedSystem = (String) commandParameters.get("-m");
    }

    /**
     * printhelp() prints the usage message to the specified stream
     * 
     * @param out the output stream
     * @param status if true, print a NUL character as the first byte
     */
    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            // Console Help
            out.print('\0');
        }
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "PCIETOPOLOGY_HELP"));
    }

    /**
     * execute the PCIe topology command from CLI
     * @param theClient   input client object
     * @param theArgs   input parms to the commands
     * @param out    where we write the data to.
     * @param writeStatus return rc
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs
                                           ,PrintStream out,  boolean writeStatus){
        getArgCount(theArgs);
        int rc = 0;
        List parmList = new ArrayList(theArgs.length);

        // instantiate a class so we can get non-static
        PICECPCIeTopology theCommand =
            new PICECPCIeTopology(theClient,out, writeStatus);
        // call the execute method

        try {
            theCommand.m_commandName = theArgs[0];
            // parse parms to map
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
            theCommand.mapParameters(parms);
            rc = theCommand.performCommand();
        }
        catch (PIHscClientException exception) {
            if (writeStatus) {
                out.print('\u0001');
                writeStatus = false;
            }

            exception.printStackTrace(System.out);
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            }
            else if ("350B".equals(exception.getHscExId())) {
                out.println(exception.getMessage()); // request not permitted
            }
            else if (exception.getMessage() == null || exception.getMessage().length() == 0) {
                String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                        "8016");
                out.println(msg);
            }
            else {
                out.println(exception.getMessage());
            }
            rc = 1;
        }
        catch (Exception e) {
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
