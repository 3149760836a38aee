package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConnectionClient;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cecdiscover.server.HSCCECDiscoveryMgr;
import com.ibm.hsc.client.PIConnectionDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PISystemConnectionCreate - Command Impl for adding a managed system connection
 *
 */

public class PISystemConnectionCreate extends InteractiveCmdImpl
{
    /**
     * Nothing in the code shown reads this count; the option table itself is s_validParms.
     */
    private static final int NUM_VALID_PARMS = 5;
    
    private String _ipAddress;
    private String _passwd;
    private String _ignorePasswd;
    private String _autoDiscovery;
    private String m_resourceType;
    
    private PrintStream _out;
    private boolean _writeStatus;
    
    /**
     * The keys are the only options handed to parseParameters. Each value is null because none of
     * these options is declared with arguments.
     */
    private static HashMap s_validParms = new HashMap(11,0.5f);
    
    //Stores the command name 
    private String m_commandName = null;
    //Stores the mapped input parameters
    private HashMap m_inputParameters; 
    private static final String HMC_PROPS_FILE = System.getProperty("hsc.hmc.properties", "/opt/hsc/data/hmc.properties");
    private static final String BYPASS_DIR_DISCOVERY = "BypassDirDiscovery";
    private static boolean s_bypassDirDiscovery = false;
    
    /**
     * This block assigns s_clientFactory even though the field is declared at the bottom of the
     * class. That only works because the declaration has no initializer.
     */
    static
    {
        // Each entry has parameter id and the parameter arguments (null since no arguments).
        s_validParms.put( "--ip", null );           
        s_validParms.put( "--passwd", null );
        s_validParms.put("--ignorepasswd", null);
        
        
        s_validParms.put("-r", null);
        s_validParms.put("-o", null);
        s_clientFactory = PIHSCClientObjectFactory.getInstance();
        
        // Read the directory discovery bypass flag from the HMC properties.
        String val = PIHMCCommandUtils.getPropertyValue(HMC_PROPS_FILE,
                                                        BYPASS_DIR_DISCOVERY);
        // Only the exact word "true" turns on the bypass; surrounding spaces are allowed. A
        // missing property or any other value leaves it false. The file is read once, when the
        // class loads.
        if ((val != null) && (val.trim().equals("true")) ) {
            s_bypassDirDiscovery = true;
        }
        HMCLogger.log("PISystemConnectionCreate:: Exiting static block after setting the "
                    + "BypassDirDiscovery value.>>"+s_bypassDirDiscovery);

    }
    
    /**
     * The constructor just sets the output stream and status values.
     * Note that if parameters are wrong, this constructor can still be called just fine.
     *
     * @param out
     * @param status
     */
    private PISystemConnectionCreate(PrintStream out, boolean status)
    {
        _out = out;
        _writeStatus = status;
    }
    
    
    private void doConnectionCreate(PIHSCConsoleClient console) throws PIHscClientException
    {
        // Map the resource type to the system type: 0 for sys, 1 for frame.
        int systemType = -1;
        if( "sys".equals(m_resourceType) )
        {
            systemType =  0;
        }
        else if( "frame".equals(m_resourceType) )
        {
            systemType = 1;
        }
        // checkParameters has already defaulted m_resourceType to "sys" or rejected anything other
        // than "sys" or "frame". So systemType is 0 or 1 here, never -1.
        console.addManagedSystem(_ipAddress, (short)systemType, _passwd);
    }


    /**
     * A SecurityException from the delete becomes an 8000 FILE_NOT_DELETABLE client error, which
     * the router reports as a failure.
     */
    private void purgeRemoveFile() throws PIHscClientException
    {
        try
        {
            HSCCECDiscoveryMgr discMgr = HSCCECDiscoveryMgr.getInstance();
            discMgr.deleteRemovedFile();
        }
        catch (SecurityException exception)
        {
            System.out.println("Security exception deleteing .removed file ");
            exception.printStackTrace(System.out);
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "FILE_NOT_DELETABLE", null, null);
        }
    }        
    /**
     * Verifies parameters, gets password, and calls the doConnectionCreate method.
     */
    private void performCommand() throws PIHscClientException
    {
        // Check that the current user may run this command.
        boolean accessPermission = ciCheckPermit(getCurrentUser(), 
                CommandImpl.WUISUBSYS, m_commandName, m_inputParameters);    
        // This check reads m_inputParameters, so mapParameters must run before performCommand.
        if(!accessPermission)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
        
        // If auto discovery then purge the removed file and return
        if (_autoDiscovery != null)
        {
            //remove the 'removed' file
            purgeRemoveFile();

            //signal success 
            if( _writeStatus )
            {
                // Clear the flag before writing the '\0' success marker. The router's error
                // handler only writes '\1' while the flag is still set, so at most one status byte
                // is ever written.
                _writeStatus = false;
                _out.print('\0');
            }
            // In auto mode the cluster check, parameter checks and duplicate check are all
            // skipped; the only work is purging the removed file.
            return;
        }

        PIHSCConsoleClient console = s_clientFactory.createConsoleClient();
        
        // The cluster check comes before checkParameters. A clustered HMC therefore fails with
        // 8017 even when the parameters are bad, and no password prompt is shown.
        if (console.isHmcInCluster())
        {
            throw new PIHscClientException("8000", "HSCExceptionBundle", "8017", null, null);
        }
        // This may prompt for a password, so it runs only after the permission and cluster checks
        // have passed.
        checkParameters();
        
        /*
         * If a connection to this system exists then mksysconn should fail.
         */
        checkSystemAlreadyManaged();

        // Add the managed system.
        doConnectionCreate(console);

        //signal success 
        if( _writeStatus )
        {
            _writeStatus = false;
            _out.print('\0');
        }
    }

    /**
     * Method checkSystemAlreadyManaged
     *
     * check to see if this system is already managed
     *
     * @throws PIHscClientException
     *
     */
    void checkSystemAlreadyManaged() throws PIHscClientException
    {

        // If reading the connections fails, this list stays empty and the duplicate check lets the
        // create go ahead.
        List<String> managedSystems = new ArrayList<String>();

        // Collect the IP addresses of the existing connections.
        PIHSCConnectionClient connectionClient;
        try
        {
            connectionClient = s_clientFactory.createConnectionClient();
            String[] keys =
                    {"ipaddr"};
            List<PIConnectionDataBean> theDBs =
                    connectionClient.getConnectionDataBeans(keys);

            for (PIConnectionDataBean bean : theDBs)
            {
                managedSystems.add(bean.getIPAddress());
            }
        }
        catch (PIHscClientException e)
        {
            // any error at this point is ignored in case there is a problem
            // retrieving the information.
        }


        try
        {
            // Resolve to the numeric address before comparing.
            InetAddress ia = InetAddress.getByName(_ipAddress);
            String addr = ia.getHostAddress();

            if (managedSystems.contains(addr))
            {
                // This exception is not an UnknownHostException, so it is not caught below and
                // goes to the caller.
                throw new PIHscClientException("8000", "HSCExceptionBundle", "8026",
                    new String[] {_ipAddress}, null);
            }
        }
        catch (UnknownHostException e)
        {
            // don't do anyting here
            // in this case, the ip isnt in dns
            // so we will let connection create
            // try/fail.
        }
    }

    private void checkParameters() throws PIHscClientException
    {
        // Without the directory discovery bypass, mapParameters has already rejected --ip. In that
        // case _ipAddress is null here, and this error is always raised.
        if( _ipAddress == null || _ipAddress.length() < 1 )
        {
            String[] msgArgs = { "--ip" };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null );
        }
        // Leaving out --passwd is allowed, since it leads to a prompt or to --ignorepasswd. Giving
        // it with an empty value is rejected.
        if( _passwd != null && _passwd.length() < 1 )
        {
            String[] msgArgs = { "--passwd" };
        	throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null );
        }
        
        if( m_resourceType == null )
        {
            // If -r is left out, the resource type defaults to a system rather than a frame.
            m_resourceType = "sys";
        }
        else if( !"sys".equals(m_resourceType) && !"frame".equals(m_resourceType) )
        {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new String[]{"-r"}, null );
        }

        // Prompt for password.
        if ((_passwd == null) && (_ignorePasswd == null) )
        {
            // mapParameters already rejects --passwd together with --ignorepasswd, so at most one
            // of them is set here.
            promptForPasswd();
        }
    }
    
    /**
     * Returns the _writeStatus
     * 
     * @return boolean.
     */
    private boolean getWriteStatus()
    {
        return _writeStatus;
    }
    
    /**
     * Maps parameters to instance variables. Does simple validation, such as making sure mutually exclusive
     * parameters don't exist together.
     *
     * @param commandParameters
     */
    private void mapParameters( HashMap commandParameters ) throws PIHscClientException
    {
                /* Place the hash map into m_inputParameters , this will used for rbac
                   permission check before executing the command*/
            m_inputParameters = commandParameters;
        
        // m_inputParameters is kept whole for the permission check in performCommand.
        m_resourceType = (String)commandParameters.get("-r");
        _ipAddress = (String)commandParameters.get( "--ip" );
        _passwd = (String)commandParameters.get( "--passwd" );
        _ignorePasswd = (String)commandParameters.get("--ignorepasswd");
        _autoDiscovery = (String)commandParameters.get( "-o" );

        if( _autoDiscovery != null )
        {
            if( _autoDiscovery.equals("auto") )
            {
                // With -o auto, the --ip and password checks below are skipped.
                return;
            }

            // If not "auto" then this is incorrect
            String[] msgArgs = {"-o "+_autoDiscovery};
            throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null );
        }

        // The --ip argument is rejected unless directory discovery is bypassed.
        if( s_bypassDirDiscovery == false ) {
            if (_ipAddress != null)
            {
                String[] msgArgs = {_ipAddress};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "DEPRECATED_MKSYSCONN_IP_PARM", msgArgs, null );
            }
        }

        //  --passwd and --ignorepasswd are mutually exclusive
        if ((_passwd != null) && (_ignorePasswd != null) )
        {
            String[] msgArgs = {"--passwd, --ignorepasswd"};
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", msgArgs, null);
        }
    }

    /**
     * Prompts for the password; this is used when the user gave neither --passwd nor --ignorepasswd on the command line.
     *
     */
    private void promptForPasswd()
    {
        try
        {
            String ttyName = System.getProperty( "HMCtty.name" );
            String sttyId = getSttyId();
            // If sttyId was passed in, use that since it is the currentToken.
            if( sttyId != null )
            {
                ttyName = sttyId;
            }
        
            BufferedReader in = null;
            PrintStream out = null;
            InputStream inStream = getInputStream();
            // If running inside cli server.
            if( sttyId != null )
            {
                in = new BufferedReader(new InputStreamReader( inStream ));
                // Inside the CLI server, the prompt goes to this command's output stream instead
                // of the console.
                out = _out;
            }
            else
            {
                in = new BufferedReader(new InputStreamReader( System.in ));
                out = System.out;
            }

            // Show the password prompt and read the answer.
            String msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle","ENTER_HMC_ACCESS_PASSWORD");
            writeMessage( 6, out, msg );
            _passwd = readInput(inStream);
        }
        catch( Exception e )
        {
            // Any failure here is printed and passed on, so the create does not go ahead
            // without a password.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Prints the help statement.
     *
     * @param out
     * @param status
     */
    public static void printHelp( PrintStream out, boolean status )
    {
        if( status )
        {
            // When status bytes are in use, '\0' marks success before the help text.
            out.print('\0');
        }
        out.println( HSCResourceBundleUtil.getMessage( "PIHscCmdLineBundle", "MKSYSCONN_HELP") );
    }
    
    /**
     * callCommandFromRouter runs from the client side of the server. This methods parms needs to match the signature of the main methods for a client
     * commands, which is String[].
     *
     * @param ignore
     * @param theArgs
     * @param in
     * @param out
     * @param status
     * @param sttyId
     * @return int
     */
    public static int callCommandFromRouter(Object ignore, String[] theArgs, InputStream in, PrintStream out, 
                    boolean status, String sttyId )
    {
        getArgCount( theArgs );
        
        int rc = 0;
        
        List parmList = new ArrayList(theArgs.length);
        
        // create an instance of this command.
        PISystemConnectionCreate theSystemCreate = new PISystemConnectionCreate( out, status );
        // The stty id and input stream must be set before performCommand, because promptForPasswd
        // reads both.
        theSystemCreate.setSttyId( sttyId );
        theSystemCreate.setInputStream( in );
        
        /*Store the command name,it will used while checking access */
        theSystemCreate.m_commandName = theArgs[0];
          
        try
        {
            // Collect the arguments after the command name.
            for (int i=1; i< theArgs.length; i++)
            {
                parmList.add( theArgs[i] );
            }
            // Map the command parameters.
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, s_validParms);
            theSystemCreate.mapParameters( parms );
            theSystemCreate.performCommand();
            
        }
        catch( PIHscClientException exception )
        {
            // The success path clears this flag, so '\1' is written only if no status byte has
            // been written yet.
            if( theSystemCreate.getWriteStatus() )
            {
                out.print('\1');
            }
            exception.printStackTrace();
            out.println( exception.getMessage() );
            rc = 1;
        }
        catch( RuntimeException e )
        {
            if( theSystemCreate.getWriteStatus() )
            {
                out.print('\1');
            }
            e.printStackTrace();
            // Runtime failures show the generic 8016 message rather than the exception text.
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle","8016");
            out.println(msg);
            rc = 1;
        }

        return rc;
    }
    /**
     * Leave this without an initializer. An "= null" here would run after the static block above
     * and wipe out the factory.
     */
    private static PIHSCClientObjectFactory s_clientFactory;


}
