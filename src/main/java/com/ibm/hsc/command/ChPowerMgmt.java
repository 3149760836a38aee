package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecModes;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.idp.client.PhysicalProcPool;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CSVRecord;
import com.ibm.hsc.common.util.PowerSaverUtils;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The ChPowerMgmt class changes power management settings for a CEC, LPAR, or
 * shared processor pool.
 * 
 */
public class ChPowerMgmt extends CommandImpl {


    /**
     * The managed sources string is a unique link ID that IDP uses to
     * differentiate between CECs
     */
    private String m_managedSystem;


    /**
     * The mode string indicates the operation: enable, disable or set.
     */
    private String m_mode = null;

    /**
     * Type indicates the type of resource
     * The value is sys, lpar, or pool.
     */
    private String m_type = null;

    /*ChPowerMgmt Service specific parameters*/

    /**
     * The parameter "-p" specifies the partition name.
     * The partition name is the name of the logical partition
     * whose power management mode is changed.
     * The parameter is required if "--id" is not specified.
     */
    private String m_sourcePartitionName;

    /**
     * The parameter "--id" specifies the partition ID.
     * The partition ID is the numerical partition ID of the logical partition
     * whose power management mode is changed.
     * The parameter is required if "-p" is not specified.
     */
    private String m_sourcePartitionID;
    
    /**
     * A comma separated attribute string.
     */
    private String m_attributes;

    /**
     * The default delimiter for attribute strings.
     */
    private String m_delimiter  = ",";
   
    /**
     * The factory that creates the IDP clients.
     */
    private static PIHSCClientObjectFactory s_factory = null;

    /**
    * The client that issues IDP commands.
    * This client represents the console, and eventually this object should be
    * shifted toward being the factory.
    */
    private PIHSCConsoleClient m_consoleClient = null;
   
    /**
     * The IDP client that perform CEC commands.
     */
    private PIHSCCECClient m_cecClient = null;
   
    /**
     * The IDP client that perform LPAR commands.
     */
    private PIHSCLPARClient m_lparClient = null;
   
    /**
     * The hsc client that fetches CEC Data.
     */
    private PICECDataBean m_cecBean = null;
  
    /**
     * The IDP client that performs pool commands.
     */
    private PhysicalProcPool m_poolClient;
   
    /**
     * The flag indicating the power mode of the CEC/machine.
     */
    private UnsignedInt8 m_powerSavingMode = null;

    /**
     * Input paramters.
     */
    private HashMap<String, String> m_inputParameters;

    /**
     * Name of invoked command.
     */
    private String m_commandName = null;

    /**
     * The set of parameters supported by the command.
     */
    private static HashMap<String, String> s_validParms = new HashMap<String, String>();

    /**
     * output stream to use to write command output.
     */
    private PrintStream m_out;

    /**
     * flag indicating if command should write command status.
     */
    private boolean m_writeStatus;

    /**
     * Public operation string for enable.
     */
    public static final String ENABLE_OPERATION = "enable";
   
    /**
     * Pubic operation string for disable.
     */
    public static final String DISABLE_OPERATION = "disable";
  
    // static initializer
    static {
        // Initialize all the ChPwrMgmt Valid Parameters
        s_factory = PIHSCClientObjectFactory.getInstance();           
        s_validParms.put("-m", null); // Mandatory
        s_validParms.put("-o", null); // Mandatory
        s_validParms.put("-r", null); // Mandatory
       
        // LPAR Parameters
        s_validParms.put("-p", null);  
        s_validParms.put("--id", null);
        s_validParms.put("-a", null); // Mandatory        
    }

    /**
     * Create a new ChpwrMgmt object
     * 
     * @param theCECClient This command is invoked on a CEC.
     * @param out stream for command output
     * @param status flag to indicate whether command should write command status
     * @throws PIHscClientException
     */
    private ChPowerMgmt(PIHSCCECClient theCECClient, PrintStream out, boolean status) throws PIHscClientException
    {
        // Init IDP CECClient
        m_cecClient = theCECClient;
        // Init CEC MC Schema Client
        m_consoleClient = PIHSCClientObjectFactory.getInstance().createConsoleClient();
        // Init stream to write cmd output
        m_out = out;
        // Init flag inidcating whether to write cmd status numeral
        m_writeStatus = status;
    }

    /**
     * Applies the mode chosen from -o in checkParameters to this CEC only, passing a one-element
     * list of its internal name to the console client. Status byte 0 is written only after that
     * call returns, so on failure the router writes byte 1 instead.
     */
    private void doChangeSys() throws PIHscClientException {
        // Call the real Power Management change
        ArrayList<String> cecList = new ArrayList<String>();  
        cecList.add(m_cecClient.getIntName());
        m_consoleClient.setCecPowerSavingMode(cecList, m_powerSavingMode);
        
        if (m_writeStatus) {
            // Clearing the flag keeps this instance from writing the success byte more than once.
            m_writeStatus = false;
            // This will be the CEC call so it should return for the HMC
            m_out.print((char)0);
         }
    }

    /**
     * m_lparClient was created in checkParameters from -p or --id. This method runs only after
     * that check has passed for type lpar.
     */
    private void doChangeLpar() throws PIHscClientException {
        UnsignedInt8 powerMgmtMode = getNewLparPowerMgmtMode();        
        m_lparClient.setLparPowerMgmtMode(powerMgmtMode);

        if (m_writeStatus) {
            m_writeStatus = false;
            m_out.print((char)0);
         }
    }
    
    /**
     * Returns the new LparPower Mgmt Mode after modifying the value in the existing attributes
     * 
     * @throws PIHscClientException
     */
     private UnsignedInt8 getNewLparPowerMgmtMode() throws PIHscClientException {      
         // Every pair in -a must be power_saver_mode with a value that PowerSaverUtils accepts,
         // and any other pair throws. When the name repeats, the last value wins:
         // power_saver_mode=a,power_saver_mode=b yields the mode for b. Null is returned only if
         // the record yields no pairs.
         UnsignedInt8 retUint8 = null;
         
         CSVRecord record = new CSVRecord(m_attributes, true, m_delimiter);
         Iterator itr = record.iterator();
         while (itr.hasNext()) {
             String attributePair = (String)itr.next();
             // For power_saver_mode=x the = is at index 16, which gives the name power_saver_mode
             // and the value x. A pair without =, or with nothing on either side of it, is
             // INVALID_CFG_DATA.
             int index = attributePair.indexOf("=");
             if (index == -1) {
                 throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_CFG_DATA", null, null);
             }
             String attributeName = attributePair.substring(0, index);
             String attributeValue = attributePair.substring(index + 1);
             if (attributeName.length() == 0 || attributeValue.length() == 0) {
                 throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_CFG_DATA", null, null);
             }                
             if (!"power_saver_mode".equals(attributeName)) {
                 // throw an invalid ATTR_POWER_SAVER_MODE exception.
                 String[] msgArgs = {attributeName};
                 throw new PIHscClientException(
                         "8000",
                         "PIHscCmdLineBundle", "INVALID_ATTRIBUTE",
                         msgArgs, null);
             } else if ("power_saver_mode".equals(attributeName)) {
                 if (PowerSaverUtils.validatePowerSaverMode(attributeValue)) {
                     retUint8 = PowerSaverUtils.getPowerSaverMode(attributeValue);
                 } else {
                     // invalid value need an exception
                     String[] msgArgs = {attributeName + "=" + attributeValue};                        
                     throw new PIHscClientException(
                       "8000",
                       "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", 
                       msgArgs, null);
                 }
             }
          }
         return retUint8;
         
     }

    private void doChangePool() throws PIHscClientException 
    {
        // m_cecBean is loaded in performCommand before dispatch. The pool used is the one stored
        // under key 0.
        PIProcessorPoolDataBean poolBean = (PIProcessorPoolDataBean)m_cecBean.getProcessorPools().get(new Integer(0));

        // Set the pool attribute
        // Process the attribute
        // <attribute1>=<value1>,<attribute2>=<value2>,...,<attributeN>=<valueN>
        if (poolBeanAttributesChanged(poolBean)) {
            m_poolClient = m_cecClient.getPhysicalProcPool();       
            m_poolClient.setPhysicalProcPoolAttributes(poolBean);
        }
        
        if (m_writeStatus) {
            m_writeStatus = false;
            // This will be the CEC call so it should return for the HMC
            m_out.print((char)0);
         }
    }
    
    /**
     * Writes each valid power_saver_mode value into poolBean and returns true once any value is
     * set. The bean is changed in place, so pairs processed before an invalid one are already set
     * when it throws, but nothing has been sent yet.
     */
    private boolean poolBeanAttributesChanged(PIProcessorPoolDataBean poolBean)
        throws PIHscClientException 
    {
        boolean retValue = false;
        
        CSVRecord record = new CSVRecord(m_attributes, true, m_delimiter);
        Iterator itr = record.iterator();
        while (itr.hasNext()) {
            String attributePair = (String)itr.next();
            int index = attributePair.indexOf("=");
            if (index == -1) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_CFG_DATA", null, null);
            }
            String attributeName = attributePair.substring(0, index);
            String attributeValue = attributePair.substring(index + 1);
            if (attributeName.length() == 0 || attributeValue.length() == 0) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_CFG_DATA", null, null);
            }                
            if (!"power_saver_mode".equals(attributeName)) {
                // throw an invalid ATTR_POWER_SAVER_MODE exception.
                String[] msgArgs = {attributeName};
                throw new PIHscClientException(
                        "8000",
                        "PIHscCmdLineBundle", "INVALID_ATTRIBUTE",
                        msgArgs, null);
            } else if ("power_saver_mode".equals(attributeName)) {
                if (PowerSaverUtils.validatePowerSaverMode(attributeValue)) {
                    poolBean.setPoolPowerSaverMode(attributeValue);                  
                    retValue = true;
                } else {
                    // invalid value need an exception
                    String[] msgArgs = {attributeName + "=" + attributeValue};                        
                    throw new PIHscClientException(
                      "8000",
                      "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", 
                      msgArgs, null);
                }
            }
         }
        
        return retValue;
    }

    private void performCommand() throws PIHscClientException
    {
        // Permission is checked before any CEC data is fetched or changed.
        boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS, m_commandName, m_inputParameters);
        if (!accessPermission) {
            // Call the base class method to determine whether the WUI user or CLI user has access to run the command
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }      
        
        // Get the CEC facts (LPAR_POWER_MGMT_CAPABLE)
        m_cecBean = m_cecClient.getCECDataBean(new String[]{"lpar_power_mgmt_capable"});
 
        // If resource "sys"
        if ("sys".equals(m_type)) {
            // Only one branch runs. checkParameters has already rejected every other -r value, so
            // no request ends here without an action.
            doChangeSys();
        } else if ("lpar".equals(m_type)) {
            doChangeLpar();
        } else if ("pool".equals(m_type)) {
            doChangePool();
        }
    }
    
    /**
     * Ensure that the link ID metaphor of a CEC exists, the type of resource
     * is specified and that resource specified exists.
     * 
     * @param argc number of arguments from CLI
     * 
     * @throws PIHscClientException
     */
    private void checkParameters(int argc) throws PIHscClientException {     
        // Verify that the right set of required parameters are specified in
        // the correct combination 
        String argsString = "";

        // Missing flags are gathered with a leading separator: missing -m and -r gives ", -m, -r",
        // which is trimmed below to "-m, -r".
        if (m_managedSystem == null || m_managedSystem.length() == 0) 
            argsString = argsString + ", -m";
        if (m_mode == null) 
            argsString = argsString + ", -o";
        if (m_type == null)
            argsString = argsString + ", -r";

        if (argsString.length() > 0) {
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());                     
            }
            
            String[] msgArgs = {argsString};
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);            
        }

        // An unknown -r value is reported as REQUIRED_PARMS_ERROR for -r. Past this check m_type
        // and m_mode are non-null, so the equals calls below cannot throw.
        if ((!"sys".equals(m_type)) &&
            (!"lpar".equals(m_type)) &&
            (!"pool".equals(m_type))) {
            String[] msgArgs = {"-r"};
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",  "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        // If the type of resource is sys, we need to verify that the parms in
        // the proper combination
        if (m_type.equals("sys")) {
            // Only enable and disable are valid for sys. The matching CecModes value is stored for
            // doChangeSys.
            if (m_mode.equals(ENABLE_OPERATION)) {
                m_powerSavingMode = CecModes.UINT8_POWER_SAVING_MODE_ENABLED;
            } else if (m_mode.equals(DISABLE_OPERATION)) {
                m_powerSavingMode = CecModes.UINT8_POWER_SAVING_MODE_DISABLED;
            } else {
                String[] msgArgs = {"-o"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",  "INVALID_PARM_VALUE", msgArgs, null);
            }

            argsString = "";

            // For sys, -a, -p and --id are rejected and reported together with the resource name.
            if (m_attributes != null)
                argsString = argsString + ", -a";
            if (m_sourcePartitionName != null)
                argsString = argsString + ", -p";
            if (m_sourcePartitionID != null)
                argsString = argsString + ", --id";
            
            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString = argsString.substring(2, argsString.length());
                }
                String[] msgArgs = {argsString, "sys"};
                throw new PIHscClientException("8000","PIHscCmdLineBundle", "INVALID_PARM_FOR_RESOURCE", msgArgs, null);
            }
        }

        // If the type of the resource is lpar or pool, we need to verify
        // that operation is set
        if (m_type.equals("lpar") || m_type.equals("pool")) {
            // Only set is valid for lpar and pool, and the comparison is case-sensitive.
            if (!m_mode.equals("set")) {
                String[] msgArgs = {"-o"};
                throw new PIHscClientException("8000","PIHscCmdLineBundle",  "INVALID_PARM_VALUE", msgArgs, null);
            }

            // If no attributes are specified, we need to error
            if (m_attributes == null || m_attributes.length() == 0) {
                String[] msgArgs = {"-a"}; 
              
                msgArgs = new String[] {"-a"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }
        }
      
        // If the type of the resource is lpar, we need to verify
        // that -p or --id is set
        if (m_type.equals("lpar")) {
            // An empty -p or --id counts as absent here, but the mutual exclusion check below
            // tests only for null.
            if ((m_sourcePartitionName == null || m_sourcePartitionName.length() == 0) &&
                (m_sourcePartitionID == null || m_sourcePartitionID.length() == 0)) {
                String[] msgArgs = {"-p | --id"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            // Check if both -p and --id are sent
            if (null != m_sourcePartitionName && null != m_sourcePartitionID) {
                String[] msgArgs ={"-p,--id"};
                throw new PIHscClientException("8000","PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
            }
          
            // Now validate if the lpar exists on the hmc with the given LPAR
            // above
            String lparIdentifier = null;
            // -p is checked first. The last argument to createLPARClient is false for a name and
            // true for an ID.
            if (m_sourcePartitionName != null) {
                lparIdentifier = m_sourcePartitionName;
                // Init the LPAR client with source LPAR name
                m_lparClient = s_factory.createLPARClient(
                          m_managedSystem, m_sourcePartitionName, false);
            } else if (m_sourcePartitionID != null) {
                lparIdentifier = m_sourcePartitionID;
                // Init the LPAR client with source LPAR ID
                m_lparClient = s_factory.createLPARClient(
                          m_managedSystem, m_sourcePartitionID, true);
            }
          
            // A null client is reported as error 8012, and the message names the given -p or --id
            // value.
            if (m_lparClient == null) {
                String[] msgArgs = {lparIdentifier};
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8012", msgArgs, null);
            }
        }
    }

    /**
     * Map given parameters names and values to internal variables
     * 
     * @param commandParameters - parameter list
     * 
     * @throws PIHscClientException
     */
    private void mapParameters(HashMap<String, String> commandParameters) throws PIHscClientException {
        // Absent flags are left null, and checkParameters turns them into errors.
        m_inputParameters =  commandParameters;
        m_managedSystem = commandParameters.get("-m");
        m_mode = commandParameters.get("-o");
        m_type = commandParameters.get("-r");
        m_sourcePartitionName = commandParameters.get("-p");
        m_sourcePartitionID = commandParameters.get("--id");
        m_attributes = commandParameters.get("-a");        
    }

    /**
     * print command help/usage
     * 
     * @param out stream to write command usage
     */
    public static void printHelp(PrintStream out, boolean writeStatus) 
    {        
        // With writeStatus set, status byte 0 comes before the help text. This is the same success
        // marker that the change methods write.
        if (writeStatus) {
            out.print((char)0);
        }
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                "CHPWRMGMT_HELP"));
    }

    /**
     * This function acts as a bridge between commands from console.cgi or
     * competing router implementations.
     * 
     * @param theClient representation of entity on which to perform the command
     * @param theArgs strings passed as command args
     * @param out stream to write command output
     * @param status flag to indicate whether command should write command status
     */
    public static int  callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status)
    {    
        // Returns 0 on success and 1 on any failure. In status mode, byte 0 or 1 comes before the
        // output.
        int rc = 0;
        int argc = getArgCount(theArgs);
        List<String> parmList = new ArrayList<String>(theArgs.length);
        try {
            ChPowerMgmt chpowermgmt = new ChPowerMgmt(theClient,out,status);
            // theArgs[0] is the command name and is kept for the permission check. The remaining
            // arguments are parsed against s_validParms.
            chpowermgmt.m_commandName = theArgs[0];
            // skip command name
            for (int i = 1; i < theArgs.length; ++i) {
                parmList.add(theArgs[i]);
            }
            HashMap parms =  PIHMCCommandUtils.parseParameters(parmList, s_validParms);
            chpowermgmt.mapParameters(parms);
            // Parameters are mapped before validation, and validation creates m_lparClient and
            // sets m_powerSavingMode for performCommand.
            chpowermgmt.checkParameters(argc);
            chpowermgmt.performCommand(); 
        } catch (PIHscClientException exception) {
            // Byte 1 marks failure and is written before the message. status is a local copy, so
            // clearing it has no effect outside this call.
            if (status) {
                out.print((char)1);
                status = false;
            }  
            exception.printStackTrace(System.out);
            // Messages for 8000 and 350B are printed as they are. Other exceptions fall back to
            // message 8016 when they carry no text.
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else if ("350B".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else {
                String msg = exception.getMessage();
                if (msg == null || msg.length() == 0) {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                }
                out.println(msg);
            }
            rc = 1;
        }  catch (Exception e){
            if (status) {
                out.print((char)1);
                status = false;
            } 
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);
            rc = 1;
        }
        return rc;
    }  
}
