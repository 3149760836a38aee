package com.ibm.hsc.command;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles a chomsec command request. The command arguments are parsed and
 * validated, then the object manager's socket mode is switched to SSL or
 * plain text through OMSecurityUtil. Results and errors are written to the
 * supplied output stream.
 */
public class OMSecurityChange extends CommandImpl {
    private static final String SEC_SSL = "ssl";
    private static final String SEC_PLAIN = "plain";
    private static final String SEC_PARAM = "-s";

    // constants
    protected static final String TRACE_MASKT = "CHOMSECT";
    protected static final String TRACE_MASKF = "CHOMSECF";
    protected static final String TRACE_MASKD = "CHOMSECD";

    private static final int NUM_VALID_PARMS = 1;

    // instance variables
    private String m_secMode = null;

    private HashMap m_validParms = new HashMap( 3, 0.50f ); 
    private PrintStream m_out;
    private boolean m_writeStatus;
    private String m_commandName = null;
    private HashMap m_inputParameters;

    /**
     * Private constructor; instances are created by callCommandFromRouter(...).
     * Registers the valid command parameters.
     */
    private OMSecurityChange(PrintStream out, boolean status) {
        m_out = out;
        m_writeStatus = status;
        
        m_validParms.put( SEC_PARAM, null );        
    }

    /**
     * Switches the socket mode: 0 is plain text, 1 is SSL, a next mode of 2
     * means no pending change.
     * 
     * @throws PIHscClientException
     * @throws IOException 
     */
    private void doSecChange(PrintStream out)
            throws PIHscClientException, IOException {
    	if( m_secMode.equals(SEC_PLAIN) ){
    		int secMode =  OMSecurityUtil.GetCimSocketMode();
    		int secNextMode =  OMSecurityUtil.GetNextCimSocketMode();
    		
    		if( secMode == 0 ){
    			
    			if( m_writeStatus ){ out.print('\0'); }
    			if( secNextMode == 2 ){
    				out.println("The object manager is already in plain mode.");
    			}else{
    				OMSecurityUtil.DeleteNextFile();
    			}	
    		}else{
        		if( secNextMode != 0 ){
        			OMSecurityUtil.SetCimSocketMode( 0 );
        		}	
    			if( m_writeStatus ){ out.print('\0'); }
    		}
    		
    		return;
    	}else if( m_secMode.equals(SEC_SSL) ){
    		int secMode =  OMSecurityUtil.GetCimSocketMode();
    		int secNextMode =  OMSecurityUtil.GetNextCimSocketMode();
 
    		if( secMode == 1 ){
    			if( m_writeStatus ){ out.print('\0'); }
    			
    			if( secNextMode == 2 ){
    				out.println("The object manager is already in SSL mode.");
    			}else{
    				OMSecurityUtil.DeleteNextFile();
    			}	
    		}else{
    			if( secNextMode != 1 ){
    				OMSecurityUtil.SetCimSocketMode( 1 );
    			}	
    			if( m_writeStatus ){ out.print('\0'); }
    		}
    		
    		return;
    	}
    }
    
    /**
     * @param commandParameters
     */
    private void mapParameters(HashMap commandParameters) {
        m_inputParameters = commandParameters;
        m_secMode = (String) commandParameters.get( SEC_PARAM );
    }
    
    /**
     * This method performs validity checking of the parameters supplied by the
     * user. The "-s" parameter is required and must be "ssl" or "plain".
     * 
     */
    private void checkParameters() throws PIHscClientException {

        String argsString = "";
        

        if( null == m_secMode || 
           (!m_secMode.equals(SEC_SSL ) && !m_secMode.equals(SEC_PLAIN) ) ){
  	    	 argsString += ", " + SEC_PARAM;
  	    }

        // Verify that all the required parameters have been specified.
        if (argsString.length() > 0) {
            // One or more required parameters has not been specified.
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }

            String[] msgArgs = { argsString };
            PIHscClientException ce;

            ce = new PIHscClientException( "8000", "PIHscCmdLineBundle",
                "REQUIRED_PARMS_ERROR", msgArgs, null );
            throw ce;
        }


    }

    /**
     * 
     * @throws PIHscClientException
     * @throws IOException 
     */
    private void performCommand(PrintStream out) throws PIHscClientException, IOException {

        checkParameters();
        
        boolean accessPermission = ciCheckPermit(CommandImpl.getCurrentUser(), CommandImpl.WUISUBSYS,m_commandName, m_inputParameters);

            if (!accessPermission) {
  		    // Authorization check failed 
			throw new PIHscClientException("350B","AcaMessages","350B");
  	   	}
            
        doSecChange(out);
        
        return;
    }

    public static void printHelp(PrintStream out, boolean status) {
        String methodName = "printHelp";

        logInfo(TRACE_MASKT, null, methodName, "-> " + "out = " + out
            + ", status = " + status);

        if (status) {
            out.print( '\0' );
        }

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "CHOMSEC_HELP"));

        logInfo(TRACE_MASKT, null, methodName, "<-");
        return;
    }

    public static int callCommandFromRouter(String[] theArgs, PrintStream out,
            boolean status) {
        String methodName = "callCommandFromRouter";

        int argc = getArgCount(theArgs);

        logInfo(TRACE_MASKT, null, methodName, "-> " + "argc = " + argc
            + ", out = " + out + ", status = " + status);

        int rc = 0;

        List parmList = new ArrayList(theArgs.length);

        OMSecurityChange secChangeCmd = new OMSecurityChange(out, status);
        secChangeCmd.m_commandName = theArgs[0];

        try {
            for (int i = 1; i < theArgs.length; i++)
            {
            	parmList.add(theArgs[i]);
            }
            
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList,secChangeCmd.m_validParms);
            secChangeCmd.mapParameters( parms);

            secChangeCmd.performCommand(out);
        } catch (PIHscClientException exception) {
            // Invalid parameters or a failed step have caused an exception
            // to be thrown.
        	
            if (status) {
                out.print('\1');
                status = false;
            }
            
            exception.printStackTrace(System.out);
            if("8000".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			}
			else if("350B".equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else {
				String msg = exception.getMessage();
				if (msg == null || msg.length() == 0) {
				    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
				}
				out.println(msg);
			}
            rc = 1;
        } catch (Exception e) {
            // Unexpected failure of some kind
            
            if (status) { out.print('\1'); status = false;}
            e.printStackTrace(System.out);
            String msg =  HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);
            rc = 1;
        }

        logInfo(TRACE_MASKT, null, methodName, "<- " + "(rc=" + rc + ")");

        return rc;
    }
}
