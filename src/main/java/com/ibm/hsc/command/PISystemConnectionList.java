package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConnectionClient;
import com.ibm.hsc.cecdiscover.server.HSCDiscoverFileHandler;
import com.ibm.hsc.client.PIConnectionDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * PISystemConnectionList - Command Impl for list managed systems
 *
 */
public class PISystemConnectionList extends CommandImpl
{
    private String m_resourceType;
    private String m_format;
    private boolean m_header;
    private PIHSCConnectionClient m_connectionClient = null;
    /**
     * This is the default delimiter. It is replaced when -F yields its own delimiter.
     */
    private String m_delimiter = ",";
    
    private String m_commandName = null;
    private HashMap m_inputParameters;

    // These fields may be written to output stream
    private PrintStream m_out;
    private boolean m_writeStatus;

    private static final String KEY_IP_ADDRESS = "ipaddr";
    private static final String KEY_HOSTNAME = "hostname";
    private static PIHSCClientObjectFactory s_factory = null;
    /**
     * These are the only options accepted by parseParameters for this command.
     */
    private static HashMap s_validParms = new HashMap();

    static
    {
        s_validParms.put( "-r", null);
        s_validParms.put( "-F", null);
        s_validParms.put( "--header", null);

        s_factory = PIHSCClientObjectFactory.getInstance();
    }

    /**
     * Creates an instance of this Command class.
     *
     *
     * @param out
     * @param status
     */
    private PISystemConnectionList( PrintStream out, boolean status )
    {
        m_out = out;
        m_writeStatus = status;
    }
    /**
     * Keys available for the nondiscover listing.
     */
    private static final String[] s_nonDiscoverKeys = {KEY_IP_ADDRESS, KEY_HOSTNAME};

    /**
     * Lists the nondiscover parsed information.
     */
    private void doNondiscoverList() throws PIHscClientException
    {
        String[] actualKeys;
        if (m_format != null && m_format.length() > 0)
        {
            // Determine if delimiter and keys are valid
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, s_nonDiscoverKeys, s_nonDiscoverKeys.length);
            // An empty delimiter from getFormatDelimiter falls back to a comma.
            if (m_delimiter.length() == 0)
            {
                m_delimiter = ",";
            }
            actualKeys = PICmdOutputUtils.checkKeys(s_nonDiscoverKeys, m_format, m_delimiter);
        }
        else if( m_format != null )
        {
            // Show all
            actualKeys = s_nonDiscoverKeys;
        }
        else
        {
            // Just return IP
            actualKeys = new String[] { KEY_IP_ADDRESS};
        }

        HSCDiscoverFileHandler discoverHandler = new HSCDiscoverFileHandler();
        Vector theDBVector = discoverHandler.getNonDiscoverList(actualKeys);
        // The last argument is true only when -F was left out.
        PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector.elements(), actualKeys, m_delimiter, m_header, ( m_format == null? true : false ));
    }

    private void doConnectionObjList() throws PIHscClientException
    {
        String[] actualKeys;
        if (m_format != null && m_format.length() > 0)
        {
            // Determine if delimiter and keys are valid
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, PIConnectionDataBean.getCLIKeys(), PIConnectionDataBean.getCLIKeys().length);
            if (m_delimiter.length() == 0)
            {
                m_delimiter = ",";
            }
            // Unlike the nondiscover listing, both a missing -F and an empty -F fall through to
            // all CLI keys.
            actualKeys = PICmdOutputUtils.checkKeys( PIConnectionDataBean.getCLIKeys(), m_format, m_delimiter);
        }
        else
        {
            // Just return all keys
            actualKeys = PIConnectionDataBean.getCLIKeys();
        }
        Vector theDBVector = m_connectionClient.getConnectionDataBeans( actualKeys);
        PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector.elements(), actualKeys, m_delimiter, m_header, (m_format == null? true : false) );
    }

    /**
     * Checks the parameters, and then call the doNondiscoverList or doConnectionObjList commands.
     */
    private void performCommand() throws PIHscClientException
    {

         boolean accessPermission = ciCheckPermit(getCurrentUser(), 
                    CommandImpl.WUISUBSYS, m_commandName, m_inputParameters);    
         if(!accessPermission)
         {             
            throw new PIHscClientException("350B", "AcaMessages", "350B");
         }            
        checkParameters();
        // checkParameters has already limited -r to "all" or "nondiscover", so the else branch
        // means "all".
        if( "nondiscover".equals( m_resourceType) )
        {
            doNondiscoverList();
        }
        else
        {
            // Display the attributes of the registered connection objects
            m_connectionClient = s_factory.createConnectionClient();
            doConnectionObjList();
        }
    }

    /**
     * Validates the -r parm and that --header is only given with -F.
     * @throws PIHscClientException
     */
    private void checkParameters() throws PIHscClientException
    {
        String argsString = "";
        
        // -r is required and must be exactly "all" or "nondiscover".
        if( m_resourceType == null || !("all".equals(m_resourceType) || "nondiscover".equals(m_resourceType)) )
        {
            argsString += ", -r";
        }
  
        
        if( argsString.length() > 0 )
        {
            if( argsString.startsWith( ", ") )
            {
                // Strip the leading separator, so for example ", -r" becomes "-r" in the message.
                argsString = argsString.substring(2,argsString.length());
            }
            String[] msgArgs = { argsString };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null );
        }
        
        // Verify -header is given with -F
        if( m_header )
        {
            // --header is rejected without -F. An empty -F value still counts as given.
            if( m_format == null )
            {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM", null, null);
            }
        }
    }
    
    /**
     * Maps the command parameters to be used internally.
     *
     * @param commandParameters
     */
    private void mapParameters( HashMap commandParameters )
    {
        
        // Place the hash map into m_inputParameters , this will used for rbac
        // permission check before executing the command
        m_inputParameters = commandParameters;
        
        m_resourceType  = (String)commandParameters.get( "-r" );
        m_format = (String)commandParameters.get( "-F" );
        String header = (String)commandParameters.get( "--header" );
        // --header is a flag: only its presence counts, not its value.
        m_header = ( header != null);
        
    }


    /**
     * Prints the help statement for HMC
     *
     * @param out
     * @param status
     */
    public static void printHelp(PrintStream out, boolean status)
    {
        if (status)
        {
            out.print('\0');
        }
        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                                                     "LSSYSCONN_HELP") );
    }

    /**
     * callCommandFromRouter runs from the client side of the server. This methods parms needs to match the signature of the main methods for a client
     * commands, which is String[].
     *
     * @param theArgs
     * @param out
     * @param status
     * @return int
     */
    public static int callCommandFromRouter( String[] theArgs, PrintStream out, boolean status )
    {
        getArgCount( theArgs );

        int rc = 0;

        List parmList = new ArrayList( theArgs.length );

        // create an instance of this command.
        PISystemConnectionList theConnLister = new PISystemConnectionList( out, status );
        
        // Store the command name that will be used while checking rbac permission
        theConnLister.m_commandName = theArgs[0];
        
        try
        {
            // Collect the arguments after the command name.
            for (int i=1; i< theArgs.length; i++)
            {
                parmList.add( theArgs[i] );
            }
            // Map the command parameters.
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
            theConnLister.mapParameters( parms );
            theConnLister.performCommand();

        }
        catch( PIHscClientException exception )
        {
            if( status )
            {
                out.print('\1');
                // Clearing the local flag keeps the failure marker to one byte.
                status = false;
            }
            exception.printStackTrace(System.out);
            // 8000 and 350B messages are printed as they are. Other errors fall back to the
            // generic 8016 message when their text is empty.
            if ("8000".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            else if("350B".equals(exception.getHscExId()))
            {   
               out.println(exception.getMessage());               
            }
            else
            {
                String msg = exception.getMessage();
                if (msg == null || msg.length() == 0)
                {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                                                           "8016");
                }
                out.println(msg);
            }
            rc = 1;
        }
        catch( RuntimeException e )
        {
            if( status )
            {
                out.print('\1');
                status = false;
            }
            e.printStackTrace(System.out);
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle","8016");
            out.println(msg);
            rc = 1;
        }

        return rc;
    }
}
