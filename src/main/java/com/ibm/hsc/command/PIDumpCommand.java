/*
 * Implements a router-invoked command that requests a dump of a chosen type from a managed system
 * or a frame and prints the returned text. callCommandFromRouter builds an instance around the
 * supplied clients and parses the arguments against the four accepted flags. mapParameters then
 * copies them into fields that checkParameters, performCommand and doGetDump read in that order.
 * performCommand validates the flags, checks the user's permission and the system's connection
 * state, and only then lets doGetDump write output. Failures raised as exceptions are turned by
 * callCommandFromRouter into a printed message and a return code of 1.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @brief <b>Description:</b>
 * This is the implementation for the getDump command. 
 * This command retrieves a dump of a given type from the selected managed system or frame. 
 *
 */
public class PIDumpCommand extends CommandImpl
{
    /**
     * Trace mask passed to logInfo for the entry and exit tracing in the static methods.
     */
    protected static final String TRACE_MASKT = "GETDUMPT";
    protected static final String TRACE_MASKF = "GETDUMPF";
    protected static final String TRACE_MASKD = "GETDUMPD";
    /**
     * When true, client exceptions also print their stack trace to System.out; other exceptions
     * print theirs regardless.
     */
    protected static final boolean SHOW_STACK_TRACE = false;

    private static final int NUM_VALID_PARMS = 4;
    private String m_managedSystem;
    private String m_frame;
    private String m_side;
    private String m_dumpType;
    /**
     * Keys are the flags handed to parseParameters as the accepted set; the values are left null.
     */
    private HashMap m_validParms = new HashMap(9, (float)0.5);
    
    /**
     * Accepted -t values besides "resource", which is compared as a literal.
     */
    private static final String TYPE_SYSTEM            = "sys";
    private static final String TYPE_FSP               = "sp";
    private static final String TYPE_SMA               = "sma";
    private static final String TYPE_POWER_SUBSYSTEM   = "pss";
 
    /**
     * Which of these two clients is non-null decides, in createSysClient, whether the dump targets
     * a managed system or a frame.
     */
    private PIHSCCECClient m_CECClient = null;   
    private PIHSCFrameClient m_FrameClient = null;

    private PrintStream m_out;
    /**
     * When true, one marker char is printed before the first output, and the flag is then cleared
     * so the marker appears only once.
     */
    private boolean m_writeStatus;
    private String m_commandName = null;
    private HashMap m_inputParameters;


    /**
     * Only the router entry creates instances; it stores the clients and output settings and
     * registers the four accepted flags -m, -t, -e and -s.
     */
    private PIDumpCommand(PIHSCFrameClient theFrameClient, PIHSCCECClient theCECClient, PrintStream out, boolean status)
    {
        m_CECClient = theCECClient;
        m_FrameClient = theFrameClient;
        m_out = out;                 
        m_writeStatus = status;

        m_validParms.put("-m", null);
        m_validParms.put("-t", null);
        m_validParms.put("-e", null);
        m_validParms.put("-s", null);
    }
    
    
    /**
     * Asks the factory for a system client keyed by the -m name when a CEC client was supplied,
     * otherwise by the -e name when a frame client was supplied, so the CEC client wins if both
     * are set. A null result with no CEC client raises message 8002, and one with a CEC client but
     * no frame client raises 8001. With both clients present it returns null, and doGetDump then
     * prints an empty line.
     */
    private PIHSCSysClient createSysClient() throws PIHscClientException {
        String theHostName = "";
        PIHSCClientObjectFactory factory = null;
        PIHSCSysClient sysClient = null;
        
        factory  = PIHSCClientObjectFactory.getInstance();
        
        // client type 0 is a managed system, 1 is a frame
        if(m_CECClient != null){
            sysClient = factory.createSysClient(m_managedSystem, false, 0);            
        }else if(m_FrameClient != null){
            sysClient = factory.createSysClient(m_frame, false, 1);
        }
        
        if(null == sysClient)
        {
            if(m_CECClient == null) // null CECClient means that no CEC was specified
            {
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8002", null, null); 
            }
            else if(m_FrameClient == null) // null FrameClient means that no frame was specified
            {
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8001", null, null); 
            }
            return null;
        }
        return sysClient;
    }
    
    /**
     * Maps the -s letter to the side name passed to getDump. For a frame, a gives SIDE_A and b
     * gives SIDE_B; for a managed system, s gives SECONDARY; anything else stays PRIMARY. For
     * example, -e F1 -s B is lowercased to b and sent as SIDE_B.
     */
    private void doGetDump() throws PIHscClientException
    {
        String retString = "";
                        
        String side = "PRIMARY";
        PIHSCSysClient sysClient = createSysClient();
            
        if (sysClient != null)
        {
            if(( m_frame != null ) && "a".equals(m_side))
                side = "SIDE_A";               
            else if(( m_frame != null ) && "b".equals(m_side))
                side = "SIDE_B";
            else if(( m_managedSystem != null ) && "s".equals(m_side))
                side = "SECONDARY";
                
            retString = sysClient.getDump(m_dumpType,side);
        }
            
        if(m_writeStatus)
        {
            // Marker char 0 precedes the dump text; clearing the flag keeps it from being written
            // again.
            m_out.print((char)0);
            m_writeStatus = false;
        }
        m_out.println(retString);
    }
        
    // Retrieve a dump 
    private void performCommand() throws PIHscClientException
    {
            
        // Validation runs before the permission check, so malformed arguments are reported even to
        // users who lack permission.
        checkParameters();
        
        boolean accessPermission;
        // -----------------------------------------------------------------------------------------//
        // check user's authority
        accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
        if(!accessPermission){
            // user's privilege is not sufficient to run getdump command 
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        // For a developer generated CEC state error, it is necessary to check the CEC state before
        // writing any data to the output stream
        if (m_CECClient != null)
        {
            // The state check is skipped when -m is absent or blank, as for frame dumps.
            if(m_managedSystem != null && m_managedSystem.trim().length() > 0){
                PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[] { "state" });
                int cecState = cecBean.getCecState().intValue();                
                // A system that is not connected, or that needs authorization, is rejected with
                // message 0237, which carries the state text.
                if (!CecState.isConnected(cecState) || CecState.isAuthorizationRequired(cecState))
                {
                    String[] msgArgs = new String[] { cecBean.getCECStateString() };
                    throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "0237", msgArgs, null);
                }
            }
        }
        
        doGetDump();
    }
    
    
    /**
     * Runs three checks in order, each throwing on its first failure: required flags, flag
     * combinations, then the side allowed for a managed-system dump. It also defaults the side to
     * p for a managed system given without -s, which doGetDump treats as PRIMARY.
     */
    private void checkParameters() throws PIHscClientException
    {
        String argsString = "";
        
        // Check required parameters
        
        // -t
        if(m_dumpType != null){
            if(!(
                    TYPE_SYSTEM.equals(m_dumpType) || 
                    TYPE_FSP.equals(m_dumpType)    || 
                    TYPE_SMA.equals(m_dumpType)    || 
                    TYPE_POWER_SUBSYSTEM.equals(m_dumpType)     ||
                    "resource".equals(m_dumpType)
               ))
            {
                argsString += ", " + "-t";
            }
        }
        else
        {
            argsString += ", " + "-t";
        }
        
        // -s
        if(m_frame != null){
            if(m_side != null){
                if(!"a".equals(m_side) && !"b".equals(m_side)){
                    argsString += ", " + "-s";
                }
            }else{
                argsString += ", " + "-s";
            }       
        }
        
        if(argsString.length() > 0)
        {
            // Each missing flag is appended with a leading comma, so the first comma is stripped.
            // For example, no -t plus a frame without -s builds ", -t, -s" and reports "-t, -s".
            if(argsString.startsWith(", "))               
                argsString = argsString.substring(2, argsString.length());
            String[] msgArgs = new String[] { argsString };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
        }
        
        
        // Check the parameters making sure that they are a valid combination
        if(m_frame != null){
            // argsString is empty here, because any earlier entry already threw. Frame dumps
            // accept only pss, and pss is refused with -m, so the message names the flag that does
            // not fit the type.
            if(!TYPE_POWER_SUBSYSTEM.equals(m_dumpType))
                argsString = "-e";
        }
        if(m_managedSystem != null){
            if("pss".equals(m_dumpType)){
                argsString = "-m";
            }
        }       

        if(argsString.length() > 0)
        {
            String[] msgArgs = new String[] { argsString };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_COMBINATION", msgArgs, null);
        }
        
        
        // the side is only checked when a managed system is specified
        if (m_managedSystem != null)
        {
            //if the side is not secified default to primary
            if (m_side == null)
                m_side = "p";
            else
            {
                // sys and resource dumps allow only the primary side, sp dumps primary or secondary
                if ((TYPE_SYSTEM.equals(m_dumpType) && (!"p".equals(m_side))) || 
                     ((TYPE_FSP.equals(m_dumpType))   && ((!"p".equals(m_side))) && (!"s".equals(m_side)) ) ||
                    ("resource".equals(m_dumpType) && (!"p".equals(m_side))) )
                {
                      // -s is not needed for SMI or PS dumps
                      String[] msgArgs = new String[] { "-s" };
                      // A side that does not suit the type is reported through the
                      // required-parameters message, naming -s.
                      throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            }
        }

        
        
    }
    
    
    // Map the arguments to variables.  That way we have good names when checking them
    private void mapParameters(HashMap commandParameters)
    {  
        // remember the parameters
        m_inputParameters = commandParameters; 
        
        m_managedSystem = (String)commandParameters.get("-m");
        m_dumpType      = (String)commandParameters.get("-t");
        m_frame         = (String)commandParameters.get("-e");
        m_side          = (String)commandParameters.get("-s");
        // Lowercasing lets A, B, S or P match the lowercase comparisons in checkParameters and
        // doGetDump.
        if(m_side != null)
           m_side          = m_side.toLowerCase();
    }
        
        
    // Display how to invoke the command
    public static void printHelp(PrintStream out, boolean status)
    {
        final String methodName = "printHelp";
        logInfo(TRACE_MASKT, null, methodName, 
            "-> out = " + out + 
            ", status = " + status);
        // Writes the same char 0 marker a successful dump writes, ahead of the help text.
        if(status == true)
        {
            out.print((char)0);
            status = false;
        }
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "GETDUMP_HELP"));        
        logInfo(TRACE_MASKT, null, methodName, "<-");
    }
    
    
    // Handles the router callback from the command router.
    public static int callCommandFromRouter(PIHSCFrameClient frameClient, PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status)
    {
        final String methodName = "callCommandFromRouter";
        final int argc = getArgCount(theArgs);
        logInfo(TRACE_MASKT, null, methodName, 
            "-> frameClient = " + frameClient + 
            ", cecClient = " + theClient + 
            ", argc = " + argc + 
            ", out = " + out + 
            ", status = " + status);
        // Returns 0 on success and 1 when either catch below runs.
        int rc = 0;
        List parmList;
        HashMap parms;
        
        parmList = new ArrayList(theArgs.length);
       
        PIDumpCommand theDump = new PIDumpCommand(frameClient, theClient, out, status);
        // theArgs[0] is the command name used in the permission check, and only the later entries
        // are parsed as flags. theArgs must hold at least one element, since this index is read
        // outside the try.
        theDump.m_commandName = theArgs[0];
              
        try
        {         
            for (int i = 1; i < theArgs.length; i++)
            {
                parmList.add(theArgs[i]); 
            }
        
            parms = PIHMCCommandUtils.parseParameters(parmList, theDump.m_validParms);      
            theDump.mapParameters(parms);
            theDump.performCommand();
        } catch (PIHscClientException exception )
        {
            // On failure char 1 is written in place of char 0, driven by the status argument
            // rather than the instance's flag.
            if(status == true)
            {
                out.print((char)1);
                status = false;
            }
            // some exception occurred during processing
            if (SHOW_STACK_TRACE)
                exception.printStackTrace(System.out);
            // Messages for 8000 and 350B are printed as they are; any other client exception falls
            // back to the generic 8016 text when its own message is null or empty.
            if("8000".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            
            // aca user permission insufficient
            else if("350B".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            
            else{
                String msg = exception.getMessage();
                if( (msg == null) || (msg.length() == 0)){
                    msg = HSCResourceBundleUtil.getMessage(
                            "HSCExceptionBundle", "8016");
                }            
                out.println(msg);
            }
            
            rc = 1;
        } 
        catch (Exception e)
        {
            if(status == true)
            {
                out.print((char)1);
                status = false;
            }
            // Unexpected exceptions always print their stack trace, then print only the generic
            // 8016 message.
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage(
                    "HSCExceptionBundle", "8016");
            out.println(msg);           
            rc = 1;
        }
        logInfo(TRACE_MASKT, null, methodName, "<- (rc=" + rc + ")");
        return rc;
    }
}
