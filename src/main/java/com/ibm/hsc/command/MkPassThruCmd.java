package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Handles a pass-through IPMI command request. The command arguments are parsed and validated, the IPMI command is
 * passed through to the managed system and the response is written as a hex string to the supplied output stream.
 * Errors are written to the same stream.
 */

public class MkPassThruCmd extends CommandImpl {
    // constants
    private static final String TRACE_MASKD = "JCLSLICD";
    private static final String TRACE_MASKF = "JCLSLICF";
    private static final String TRACE_MASKT = "JCLSLICT";

    // instance variables 

    private String m_managedSystem;
    private String m_input;

    private boolean m_header = false;
    private String m_format = null;

    private PIHSCCECClient m_CECClient = null;
    private String m_delimiter = ",";
    private String m_passThruCmd = null;
    private String m_userId = null;

    private HashMap m_inputParameters;

    private static final int NUM_VALID_PARMS = 2;
    private static HashMap s_validParms = new HashMap( 7, 0.50f );

    private PrintStream m_out;
    private boolean m_writeStatus;
    
    private String m_commandName = null;
    static private PIHSCClientObjectFactory s_factory = null;
    
    static {
    	// Create the HashMap of valid command parameters
        s_validParms.put( "-m", null );
        s_validParms.put( "-i", null );
        s_validParms.put( "-u", null );
        s_factory = PIHSCClientObjectFactory.getInstance();
    }
    
    /**
     * Private constructor; instances are created by callCommandFromRouter(...).
     */

    private MkPassThruCmd( PIHSCCECClient theCECClient, PrintStream out, boolean status ) {
    	m_CECClient = theCECClient;
        
        m_out = out;
        m_writeStatus = status;
    }

    /**
     * Passes the IPMI command through and prints the response.
     * 
     * @return the return code of the pass-through call, 1 if it is unavailable
     */
    private int doCommand() {
    	HashMap ret  = m_CECClient.passThruIPMICmd( m_passThruCmd );
    	int 		rc = 1;
    	
    	if( null != ret){
    		try{
    			rc = ((UnsignedInt8)ret.get("rc")).intValue();
    		}catch(Throwable t){
    			
    		}
    	}
    	
    	if( rc == 0 ){
    		Vector out  =  (Vector) ret.get("response");
    		UnsignedInt8[] resp = (UnsignedInt8[])out.toArray( new UnsignedInt8[out.size()] );
    		String hexStr = ByteUtilities.toHexString( resp );
    		printResults( hexStr );
    	} else {
    		// the failure status and the pass-through's return code
    		if (m_writeStatus) m_out.print('\1');
    		m_out.println(HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "2522", "",
    				new String[] { "PASSTHRU_IPMI", String.valueOf(rc) }));
    	}
    	return rc;
    }

    /**
     * Validates the parameters and the caller's permission, then runs the command.
     * 
     * @return the command's return code
     * @throws PIHscClientException
     */
    private int performCommand() throws PIHscClientException {
    	
    	
  	    checkParameters();
  	    
  	    UserContext  userContext = UserContext.getCurrentUserContext();
  	    String       userId      = userContext.getUserid();
  	    
  	    if( ! userId.equals(m_userId)){
  	    	throw new PIHscClientException("350B","AcaMessages","350B" );
  	    }
  	    
  	    boolean accessPermission = ciCheckPermit(m_userId, CommandImpl.WUISUBSYS, m_commandName,m_inputParameters);
  	    
            if (!accessPermission) {
  		    // Authorization check failed 
			throw new PIHscClientException("350B","AcaMessages","350B");
  	   	}
  	    
  	    return doCommand();   	    
    }

    /**
     * This method performs validity checking of the parameters supplied by the user.
     * 
     * @throws PIHscClientException
     */
    private void checkParameters() throws PIHscClientException {
        String argsString = "";
        
    	// Verify that all the required parameters have been provided.
      
        if ( null == m_managedSystem || m_managedSystem.length() == 0) {
            argsString += ", -m";
        }

        if (null == m_passThruCmd) {
            argsString += ", -i";
        }

        if (argsString.length() > 0) {

            // One or more required parameters has not been specified.
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }

            String[] msgArgs = {argsString};
            PIHscClientException ce;

            ce = new PIHscClientException("8000", "PIHscCmdLineBundle",
                "REQUIRED_PARMS_ERROR", msgArgs, null);
            throw ce;
        }

        return;
    }

    /**
     * This method loads the parameters and sets appropriate instance variable values.
     */
    private void mapParameters( HashMap commandParameters) {
        m_inputParameters = commandParameters;

        m_managedSystem = (String) commandParameters.get("-m");
        m_passThruCmd = (String) commandParameters.get("-i");
        m_userId = (String) commandParameters.get("-u");
        
        return;
    }
    
    /**
     * This method writes the response data to the output stream.
     * @param output - hex string containing the response data.
     */
    private void printResults(String output) {
            if (m_writeStatus) m_out.print('\0');
            m_out.print(output);
    }

    public static void printHelp(PrintStream out, boolean writeStatus) {


        if ( writeStatus ) out.print( '\0' );

        out.println();
        return;
    }

    public static int callCommandFromRouter(
            PIHSCCECClient theClient,String[] theArgs, PrintStream out,
            boolean status) {

        getArgCount(theArgs);

        int rc = 0;

        List parmList = new ArrayList(theArgs.length);

        MkPassThruCmd passThruCmd = new MkPassThruCmd(theClient, out, status);
        passThruCmd.m_commandName = theArgs[0];

        try
        {
        	for (int i = 1; i < theArgs.length; i++) {
        		parmList.add(theArgs[i]);
        	}
        	HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
        	
                passThruCmd.mapParameters( parms);
        	
    	        rc = passThruCmd.performCommand();
            }

        catch (PIHscClientException exception) {
           // Invalid parameters or a failed step have caused an exception to be thrown.
            if (status) {
                out.print('\1');
                status = false;
            }
            exception.printStackTrace(System.out);
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            }
            else if ("350B".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            }
            else {
                String msg = exception.getMessage();
                if (msg == null || msg.length() == 0) {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                }
                out.println(msg);
            }
            rc = 1;
        }
        catch(Exception e)
        {
            // Unexpected failure of some kind

        	if (status) { out.print('\1'); status = false;}
            e.printStackTrace(System.out);
        	String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
        	out.println(msg);
           rc = 1;
        }

        return rc;
    }
}
