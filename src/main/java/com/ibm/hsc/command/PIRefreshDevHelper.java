package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;

public class PIRefreshDevHelper extends CommandImpl {

    /**
     * Command parameters
     */
    private String                     m_managedSystem;
    private String                     m_partitionName;
    private String                     m_partitionID;
    private UnsignedInt16              m_detailLevel;
    private UnsignedInt16              m_timeout;
    private String					   m_verbose;
 
    private PIHSCCECClient             m_CECClient   = null;           
    private String                     m_commandName = null; 
    private HashMap<String, String>    m_inputParameters;
    
    private PrintStream                m_outStream;
    private boolean                    m_writeStatus;
    private static final int           DEFAULT_DETAIL_LEVEL        = 1;
    private static final int           DEFAULT_WAIT_VALUE          = 3; 
    
    private static PIHSCClientObjectFactory   s_factory = null;   
    private static HashMap<String, String>   s_validParms = new HashMap<String, String>();
    
    static {
        s_validParms.put("-m", null);
        s_validParms.put("-p", null);
        s_validParms.put("--id", null);
        s_validParms.put("-d", null);
        s_validParms.put("-w", null);
        s_validParms.put("-v", null);
        s_validParms.put("--help", null);
        s_factory = PIHSCClientObjectFactory.getInstance();
    }

    public PIHSCCECClient getM_CECClient() {
        return m_CECClient;
    }


    public void setM_CECClient(PIHSCCECClient client) {
        m_CECClient = client;
    }


    public void setM_writeStatus(boolean status) {
        m_writeStatus = status;
    }
    
    public boolean isM_writeStatus() {
        return m_writeStatus;
    }
    
    public PrintStream getM_outStream() {
        return m_outStream;
    }

    public void setM_outStream(PrintStream m_out) {
        m_outStream = m_out;
    }
    
    public String getM_commandName() {
        return m_commandName;
    }

    public void setM_commandName(String name) {
        m_commandName = name;
    }
    

    public HashMap<String, String> getS_validParms() {
        return s_validParms;
    }


    public void setS_validParms(HashMap<String, String> parms) {
        s_validParms = parms;
    }
    

    public String getM_managedSystem() {
        return m_managedSystem;
    }
    
    public void setM_managedSystem(String system) {
        m_managedSystem = system;
    }

    public String getM_partitionName() {
        return m_partitionName;
    }

    public void setM_partitionName(String name) {
        m_partitionName = name;
    }

    public String getM_partitionID() {
        return m_partitionID;
    }

    public void setM_partitionID(String m_partitionid) {
        m_partitionID = m_partitionid;
    }


    public UnsignedInt16 getM_detailLevel() {
        return m_detailLevel;
    }

    public void setM_detailLevel(UnsignedInt16 level) {
        m_detailLevel = level;
    }

    public UnsignedInt16 getM_timeout() {
        return m_timeout;
    }

    
    public void setM_timeout(UnsignedInt16 m_timeout) {
        this.m_timeout = m_timeout;
    }


    public String getM_verbose() {
        return m_verbose;
    }


    public void setM_verbose(String m_verbose) {
        this.m_verbose = m_verbose;
    }

 
    /**
     * This method initiates the command flow
     * @return int - the return code for the operation
     */
    private int doRefreshDev() throws PIHscClientException {
        HMCLogger.log("PIRefreshDevHelper: calling doRefreshDev");
        PIMigPropBean migPropBean = new PIMigPropBean();
        // Set the input parms
        migPropBean.setDetailLevel(m_detailLevel.intValue());
        migPropBean.setWaitTime(m_timeout.intValue());
        IdpCecClient  icc = (IdpCecClient) m_CECClient;
        migPropBean = icc.refreshPagingDeviceInfo(m_managedSystem, m_partitionName, migPropBean);

        // evaluate the results and get the return code.
        return checkResults(migPropBean);


    }


    /**
     * This method performs the operation indicated by the validated input
     * parms and writes the results to the output stream
     * @return int - the return code for the operation
     * @exception PIHscClientException
     */
    public int performCommand() throws PIHscClientException {
        int rc = 0;
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
        if (!accessPermission) {
            throw new PIHscClientException("350B",
                    "AcaMessages",
                    "350B");
        }
        
        // Validate required parms
        checkParameters();

        if (m_partitionName == null) {
            String internalName = m_partitionID + "*" + m_CECClient.getIntName();
            PIHSCLPARClient m_lparClient =
                s_factory.createLPARClient(m_managedSystem,
                            internalName,
                            true);
            m_partitionName = m_lparClient.getUserDefinedName();
        }
        if (m_detailLevel == null) {
            m_detailLevel = new UnsignedInt16(DEFAULT_DETAIL_LEVEL);
        }
        if (m_timeout == null) {
            m_timeout = new UnsignedInt16(DEFAULT_WAIT_VALUE);
        }
        
       
        rc = doRefreshDev();
        return rc;
    }


    private int checkResults(PIMigPropBean migPropBean) {
        int rc;
        rc = 1;
        if (migPropBean == null) {
            HMCLogger.log("PIRefreshDevHelper.checkResults: null returned! No details of failure available");
            if(m_writeStatus) 
            {       
                m_outStream.print('\u0001');
                m_writeStatus = false;
            }
            m_outStream.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", 
                                                                 "REMOTE_RESTART_REFRESH_FAILED"));
        } else {
            // evaluate the return code and output return code
            int rrrc =  migPropBean.getRRReturnCode();
            HMCLogger.log("PIRefreshDevHelper.checkResults: rc = " + rrrc);
            
            if (migPropBean.getErrorListSize() == 0) {
                // CEC client returned success or partial success
                if (rrrc == 0 || rrrc == -1) {
                    rc = 0;
                    if (m_writeStatus) { 
                        m_outStream.print('\0');
                        m_writeStatus = false;
                    }
                } else { // other codes are passed back as the return code
                    rc = rrrc;
                    if (m_writeStatus) { 
                        m_outStream.write(rc);
                        m_writeStatus = false;
                    }
                }
            } else {
                // Errors from the remote command/RR
                if (rrrc == -1) {
                    rc = 1;
                } else {
                    rc = rrrc;
                }
                if (m_writeStatus) { 
                    m_outStream.write(rc);
                    m_writeStatus = false;
                }
                m_outStream.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                                                                     "REMOTE_RESTART_REFRESH_FAILED"));
                for (int i = 0; i < migPropBean.getErrorListSize(); i++) {
                    m_outStream.println(migPropBean.getErrorString(i));
                }
            }
            // Maintain display of details and warnings
            if (migPropBean.getErrorListSize() > 0 || m_verbose != null) {
                if(migPropBean.getDetailErrorListSize() > 0){
                    m_outStream.println();
                    m_outStream.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                                                                         "DETAILS"));
                    for (int i = 0; i < migPropBean.getDetailErrorListSize(); i++) {                            
                        m_outStream.println(migPropBean.getDetailErrorString(i));
                    }
                }
            }
            if (migPropBean.getErrorListSize() > 0 || m_verbose != null) {
                if (migPropBean.getWarningListSize() > 0) {
                    m_outStream.println();
                    m_outStream.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                                                                         "WARNINGS"));
                    for (int i = 0; i < migPropBean.getWarningListSize(); i++) {
                        m_outStream.println(migPropBean.getWarningString(i));
                    }
                }
            }
        }

        
        
        return rc;
    }


    /**
     * This method validates the -m, -p and --id values
     *
     */
    void checkParameters() throws PIHscClientException {

        String argsString = new String();

        // validate/check "-m" parameter
        if ((m_managedSystem == null) || (m_managedSystem.length() == 0)) {
            String[] msgArgs =
            { "-m" };
            throw new PIHscClientException("8000",
                                           "PIHscCmdLineBundle",
                                           "REQUIRED_PARMS_ERROR",
                                           msgArgs, null);
        }

        // validate/check "-p | --id" parameter
        if (((m_partitionName == null) || (m_partitionName.length() == 0)) &&
            ((m_partitionID == null  )  || (m_partitionID.length() == 0))) {
            String[] msgArgs =
            { "-p | --id" };
            throw new PIHscClientException("8000",
                                           "PIHscCmdLineBundle",
                                           "REQUIRED_PARMS_ERROR",
                                           msgArgs, null);
        }

        
        if (argsString.length() > 0) {
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }
            String[] msgArgs =
            { argsString };
            throw new PIHscClientException("8000",
                                           "PIHscCmdLineBundle",
                                           "INVALID_PARM_COMBINATION",
                                           msgArgs, null);
        }

        // must only specify one of -p or --id
        if ((m_partitionName != null) && (m_partitionID != null)) {
            argsString = "[-p | --id]";
            String[] msgArgs =
            { argsString };
            throw new PIHscClientException("8000",
                                           "PIHscCmdLineBundle",
                                           "MUTUALLY_EXCLUSIVE_PARMS",
                                           msgArgs, null);
        }
    }

    /**
     * This method maps the map parm:value pairs to class variables (and
     * does a little additional validation)
     * commandParameters - the list (map) with the parm:value pairs
     */
    public void mapParameters(HashMap<String, String> commandParameters)
                              throws PIHscClientException {
        String[] msgArgs = null;
        // save incoming parmeters for permission check later in performCommand()
        m_inputParameters = commandParameters;
        // get "-m", "-p", and "--id" values
        m_managedSystem = commandParameters.get("-m");
        m_partitionName = commandParameters.get("-p");
        m_partitionID = commandParameters.get("--id");
        m_verbose = commandParameters.containsKey("-v") ? "-v" : null;

        // check "-d" value
        String detailLevelString = commandParameters.get("-d");
        String timeoutString = commandParameters.get("-w");
        if (detailLevelString != null) {
            try {
                m_detailLevel = new UnsignedInt16(detailLevelString);
                if (m_detailLevel.intValue() > 5) {
                    msgArgs = new String[]
                    { "-d" };
                }
            } catch (NumberFormatException e) {
                msgArgs = new String[]
                { "-d" };
            }
            if (msgArgs != null) {
                throw new PIHscClientException("8000",
                                               "PIHscCmdLineBundle",
                                               "INVALID_PARM_VALUE",
                                               msgArgs, null);
            }
        }
        // check "-w" value
        if (timeoutString != null) {
            try {
                m_timeout = new UnsignedInt16(timeoutString);
            } catch (NumberFormatException e) {
                msgArgs = new String[]
                { "-w" };
                throw new PIHscClientException("8000",
                                               "PIHscCmdLineBundle",
                                               "INVALID_PARM_VALUE",
                                               msgArgs, null);
            }
        }
    }



}
