package com.ibm.hsc.command;

import com.ibm.hsc.client.ChLsPsmClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.AccUtils;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Command that checks -o s with an -a attribute string and passes the RMC communication interface
 * value to ChLsPsmClient. Fields hold per-call state, while the valid parameter map is static and
 * shared by all instances.
 */
public class CHPsmHelper extends CommandImpl {
    /** The set of parmeters supported by the command. */
    private static HashMap<String, String> s_validParms = new HashMap<String, String>();
    /** The flag indicating whether an operation was requested. */
    private boolean operation = false;
    /** ChLsPsmClient instance. */
    private ChLsPsmClient chpsmClient = null;
    /** Input parameters */
    private HashMap<String, String> m_inputParameters;
    /** Name of invoked command */
    private String m_commandName = null;
    /** output stream to write command output. */
    private PrintStream m_out;
    /**
     * flag indicating if command should write command status
     */
    private boolean m_writeStatus;
    /**
     * m_operation - Identifies the desired operation
     * (value is 's').
     */
    private String m_operation;
    
    /**
     * m_changeAttr - The attribute string given with -a for the change operation.
     */
    private String m_changeAttr;
    
    /**
     * m_attrs - The attribute string to parse for change operations.
     */
    private String m_attrs;
    
    /**
     * Static valid parameters and initialization block.
     */
    static {         
        // Valid parameters
        s_validParms.put("-o", null);
        s_validParms.put("-a", null);      
    }
    
    /**
     * Reads m_commandName and m_inputParameters, so the command name and mapParameters must be set
     * before performCommand calls this. A denied check throws 350B before any parameter is
     * examined.
     */
    public void checkAccess() throws PIHscClientException {
        boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS, m_commandName, m_inputParameters);
        if (!accessPermission) {
            // Call the base class method to determine whether the WUI user or CLI user has access to run the command
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }        
    }

    /**
     * check that command parameters are valid
     * 
     * @throws PIHscClientException
     */
    public void checkParameters() throws PIHscClientException {
        DBG("checkParameters -->");
        
        // Throws REQUIRED_PARMS_ERROR when -o is absent, so once this returns the operation flag
        // is set.
        setMainOperationsFlags();
        
        if (isOperation()) {
            // Operation mode
            String[] reqParmsM = new String[] {"-o", "-a"};
            
            // Operation - if not set to s, invalid
            if (getM_operation().length() < 1 || !getM_operation().toString().equals("s")) {
                // Only the exact value s is accepted. An empty value or any other value, including
                // an upper-case S, is rejected as -o.
                ChLsPsmClient.throwInvalidParam("-o");
            }
            // Runs before the -a length check below, which dereferences the -a value.
            HMCCommandUtils.checkRequiredParms(getM_inputParameters(),reqParmsM);
           
            // Attribute String must have a length > 0
            
            if  (getM_changeAttr().length() < 1) 
                ChLsPsmClient.throwInvalidParam("-a");
            // updateRMCInfo parses m_attrs, not m_changeAttr, so this copy must happen before it
            // runs.
            setM_attrs(getM_changeAttr());            
        }
       
        DBG("<-- checkParameters");
    }
    
    /**
     * Determine which beginning flags are set and set internal operation flag
     * 
     * @throws PIHscClientException
     */
    private void setMainOperationsFlags()throws PIHscClientException {
        DBG("setMainOperationsFlags -->");
        boolean error = false;
        String msg = null;
        // Collects the names of missing flags for the REQUIRED_PARMS_ERROR message.
        StringBuffer parms = new StringBuffer();
        
        // Operations
        if      (getM_operation() != null)   setOperation(true);
        else {
            parms.append("-o");
            error = true;
        }
        
        
        // Any errors in flag settings or missing from operation or view
        if (error) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new String[]{parms.toString()} , null);                
        }
        DBG("<-- setMainOperationsFlags");
    }
 
    /**
     * @see com.ibm.hsc.command.CommandImpl#getM_commandName()
     */
    public String getM_commandName() {
        return m_commandName;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#getM_inputParameters()
     */
    public HashMap<String, String> getM_inputParameters() {
        return m_inputParameters;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#getM_out()
     */
    public PrintStream getM_out()
    {
        return m_out;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#getS_validParms()
     */
    public HashMap<String, String> getS_validParms()
    {
        return s_validParms;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#isM_writeStatus()
     */
    public boolean isM_writeStatus()
    {
        return m_writeStatus;
    }
    
    /**
     * Map given parameters names and values to internal variables
     * 
     * @param commandParameters - parameter list
     */
    public void mapParameters(HashMap<String, String> commandParameters)  {
        DBG("mapParameters -->");
        DBG("<-> mapParameters cmdParams= " + commandParameters);

        // A flag missing from commandParameters leaves its field null, and checkParameters reports
        // it.
        setM_inputParameters(commandParameters);
        
        setM_operation(commandParameters.get("-o")); 
        setM_changeAttr(commandParameters.get("-a"));
        
        DBG("<-- mapParameters");
    }
    
    /**
     * perform the command denoted by class name and given parameters list
     * 
     * @throws PIHscClientException
     */
    public void performCommand() throws PIHscClientException {
        DBG("performCommand -->");
        // now check access
        checkAccess();

        //Get ChLsPsmClient object
        getChpsmClient() ;

        // Access is checked and the client fetched before parameters are validated, so a user
        // without permission gets 350B even when the parameters are bad.
        checkParameters();      

        if (isOperation()) {            
            // checkParameters throws for a missing -o, so this branch runs whenever performCommand
            // gets this far.
            updateRMCInfo();
        } 


        DBG("<-- performCommand");
    }
    
    /**
     *  Update the RMC communication interfaces of the LPAR
     * 
     * @throws PIHscClientException
     */
    public  void updateRMCInfo() throws PIHscClientException {
    	 // Validate attributes, throws PIHscClientException if it finds issue with attributes
        String attrs = getM_attrs();        
        // Splits the -a string on commas into name/value pairs. The RMC value is then read under
        // LPAR_RMC_COMM_IFS_ATTR.
        HashMap<String,String> attributes = PIHMCCommandUtils.checkAttributes(attrs, ",");
        final String rmcAttr = HMCCommandUtils.LPAR_RMC_COMM_IFS_ATTR;
        List<String> validRmcVals = Arrays.asList(ChLsPsmClient.getRmcValidValues());        
        
        // Check that attribute key is a valid one
        if(!attributes.containsKey(rmcAttr)) {
            // Reports the text before the first =, so foo=bar is reported as foo.
            ChLsPsmClient.throwInvalidAttr(attrs.substring(0, attrs.indexOf("=")));                    
        }
        // Check that attribute value is a valid one, if not, it must be a list of valid comma separated rmc adapters
        if(!validRmcVals.contains(attributes.get(rmcAttr))  && 
                !ChLsPsmClient.areValidAdapters(attributes.get(rmcAttr))) {
            // A value passes if it is one of getRmcValidValues or, failing that, is accepted by
            // areValidAdapters as a comma-separated adapter list.
            ChLsPsmClient.throwInvalidAttrValue(attrs);                
        } else {   
            // chpsmClient comes from getChpsmClient in performCommand. Calling this method
            // directly requires setChpsmClient first.
            chpsmClient.updateLparCommInfo(attributes.get(rmcAttr));                
        }
                  
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#setM_commandName()
     */
    public void setM_commandName(String name)
    {
        m_commandName = name;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#setM_inputParameters()
     */
    public void setM_inputParameters(HashMap<String, String> parameters)
    {
        m_inputParameters = parameters;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#setM_out()
     */
    public void setM_out(PrintStream m_out)
    {
        this.m_out = m_out;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#setM_writeStatus()
     */
    public void setM_writeStatus(boolean status)
    {
        m_writeStatus = status;
    }
    
    /**
     * @see com.ibm.hsc.command.CommandImpl#setS_validParms()
     */
    public void setS_validParms(HashMap<String, String> parms)
    {
        // Replaces the static map, so the change applies to every instance of this class.
        s_validParms = parms;
    }

    /**
     * print statement to stdout if tracing is turned on
     * 
     * @param message statement to print
     */
    private static void DBG(String message) {
        AccUtils.DBG("CHPsmHelper: " + message);
    }
    
    /**
     * @param m_changeAttr the m_changeAttr to set
     */
    public void setM_changeAttr(String m_changeAttr) {
        this.m_changeAttr = m_changeAttr;
    }

    /**
     * @return the m_changeAttr
     */
    public String getM_changeAttr() {
        return m_changeAttr;
    }    
    /**
     * @param chpsmClient the chpsmClient to set
     */
    public void setChpsmClient(ChLsPsmClient chpsmClient) {
        this.chpsmClient = chpsmClient;
    }
    
    /**
     * Get an instance of the ChLsPsmClient class
     */
    private void getChpsmClient() {
        // performCommand always calls this, so it replaces any client given to setChpsmClient.
        chpsmClient = ChLsPsmClient.getChLsPsmClient();        
    } 
    /**
     * @param m_operation the m_operation to set
     */
    private void setM_operation(String m_operation) {
        this.m_operation = m_operation;
    }
    /**
     * @return String containing the m_operation
     */
    private String getM_operation() {
        return m_operation;
    }
    /**
     * @param operation the operation to set
     */
    private void setOperation(boolean operation) {
        this.operation = operation;
    }
    /**
     * @return true if an operation was requested
     */
    private boolean isOperation() {
        return operation;
    }
    
    /**
     * @param m_attrs the m_attrs to set
     */
    private void setM_attrs(String m_attrs) {
        this.m_attrs = m_attrs;
    }    
   
    /**
     * @return the m_attrs strings 
     */
    private String getM_attrs() {
        return m_attrs;
    }   
}
