package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CSVRecord;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt8;

public class PISetDumpParametersCommand extends CommandImpl
{
    private String m_type;
    private String m_managedSystem;
    private String m_operation;
    private String m_attribute;

    private String collectionPolicy;
    private String hardwarePolicy;
    private String hypPolicy;

    private UnsignedInt8 dumpCollectionPolicy;
    private UnsignedInt8 dumpHardwareContentPolicy;
    private UnsignedInt8  dumpHypContentPolicy;

    // Customer input is delimited by ","
    private String m_delimiter = ",";

    private PIHSCCECClient m_CECClient = null;
    private PrintStream m_out;
    private boolean m_writeStatus;

    private String m_commandName = null;

    /**
     * Command Parameters which is passed to command so that later
     * it can parse command parameters.
     */
    private HashMap m_inputParameters;

    private static HashMap s_validParms = new HashMap();
    private static PIHSCClientObjectFactory s_factory = null;

    static
    {
        s_validParms.put("-m", null);
        s_validParms.put("-t", null);
        s_validParms.put("-o", null);
        s_validParms.put("-a", null);

        s_factory = PIHSCClientObjectFactory.getInstance();
    }

    private PISetDumpParametersCommand(PIHSCCECClient theCECClient, PrintStream out, boolean status)
    {
        m_CECClient = theCECClient;
        m_out = out;
        m_writeStatus = status;

        dumpCollectionPolicy = new UnsignedInt8((short)0);
        dumpHardwareContentPolicy = new UnsignedInt8((short)0);
        dumpHypContentPolicy = new UnsignedInt8((short)6);

        collectionPolicy = null;
        hardwarePolicy = null;
        hypPolicy = null;
    }

    private PIHSCSysClient createSysClient() throws PIHscClientException
    {
        PIHSCSysClient sysClient = s_factory.createSysClient(m_managedSystem, false, 0);

        if (null == sysClient)
        {
            throw new PIHscClientException("8000", "HSCExceptionBundle", "8002", null, null);
        }

        return sysClient;
    }

    //This method calls the application layer API to set the dump parameters for system dump. 
    private void doSetDumpParameters() throws PIHscClientException
    {
        PIHSCSysClient sysClient = createSysClient();
        sysClient.setDumpParameters(dumpCollectionPolicy, dumpHardwareContentPolicy, dumpHypContentPolicy);

        // signal success on the status stream
        if (m_writeStatus)
        {
            m_writeStatus = false;
            m_out.print('\0');
        }
    }

    // This method checks the access permission, validates the parameters,
    // verifies the managed system state and finally sets the dump parameters.

    private void performCommand() throws PIHscClientException
    {
        //access 
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);
        if (accessPermission == false)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        checkParameters();

        PICECDataBean cecBean = m_CECClient.getCECDataBean(new String[]
        {
            "state"
        });

        int cecState = cecBean.getCecState().intValue();

        if (!CecState.isConnected(cecState) || CecState.isAuthorizationRequired(cecState))
        {
            String[] msgArgs = new String[]
            {
                cecBean.getCECStateString()
            };
            throw new PIHscClientException("8000", 
                                           "HSCCIMExceptionBundle", 
                                           "0237", msgArgs, null);
        }

        if ("set".equals(m_operation))
        {
            doSetDumpParameters();
        } 
    }

    private void checkParameters() throws PIHscClientException
    {
        // Validate the command parameters

        String argsString = "";
        String invalidAttr = "";

        if (m_managedSystem == null)
            argsString += ", -m";

        if (m_type == null || !"sys".equals(m_type.toLowerCase()))
            argsString += ", -t";

        if (m_operation == null || !"set".equals(m_operation))
            argsString += ", -o";

        if (m_attribute == null)
            argsString += ", -a";

        if (argsString.length() > 0)
        {
            if (argsString.startsWith(", "))
                argsString = argsString.substring(2, argsString.length());

            String[] msgArgs = new String[]
            {
                argsString
            };
            throw new PIHscClientException("8000", "PIHscCmdLineBundle",
                    "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        // Configuration data values may be included in a quoted string separated by a comma - i.e. '-a as_needed=1,sys_hardware=auto,sys_firmware=auto'
        CSVRecord record = new CSVRecord( m_attribute, true, m_delimiter );
        for( Iterator itr = record.iterator(); itr.hasNext();)
        {
            // obtain the attribute key=value pair
            String attributePair = ( String ) itr.next();
            int index = attributePair.indexOf("=");
            if( index == -1 )
            {
                // invalid attribute value
                throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_CFG_DATA", null, null );
            }
            String attributeName = attributePair.substring( 0, index );
            String attributeValue = attributePair.substring( index + 1 );
            if( attributeName.length() == 0 || attributeValue.length() == 0 )
            {
                // invalid attribute name or value
                throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_CFG_DATA", null, null );
            }

	    if( "as_needed".equals( attributeName ) )
	    {
                // validate collection policy
                collectionPolicy = attributeValue;
                if( "1".equals( collectionPolicy ) )
                {
                    dumpCollectionPolicy = new UnsignedInt8( "2" );
                }
                else if( "0".equals( collectionPolicy ) )
                {
                    dumpCollectionPolicy = new UnsignedInt8( "1" );
                }
                else
                {
                    invalidAttr = attributePair;
                }
            }
            else if( "sys_hardware".equals( attributeName ) )
            {
                // validate hardware policy
                hardwarePolicy = attributeValue;
                if( "auto" .equals( hardwarePolicy ) )
                {
                    // set hardware to auto
                    dumpHardwareContentPolicy = new UnsignedInt8( "1" );
                }
                else if( "max" .equals( hardwarePolicy ) )
                {
                    // set hardware to max
                    dumpHardwareContentPolicy = new UnsignedInt8( "4" );
                }
                else
                {
                    invalidAttr = attributePair;
                }
            }
            else if( "sys_firmware".equals( attributeName ) )
            {
                // validate firmware policy
                hypPolicy = attributeValue;
                if( "auto".equals( hypPolicy ) )
                {
                    // set hypervisor to auto
                    dumpHypContentPolicy = new UnsignedInt8( "0" );
                }
                else if( "max".equals( hypPolicy ) )
                {
                    // set hypervisor to max
                    dumpHypContentPolicy = new UnsignedInt8( "1" );
                }
                else if( "io".equals( hypPolicy ) )
                {
                    // set hypervisor to io
                    dumpHypContentPolicy = new UnsignedInt8( "2" );
                }
                else if( "virtualio".equals( hypPolicy ) )
                {
                    // set hypervisor to virtualio
                    dumpHypContentPolicy = new UnsignedInt8( "3" );
                }
                else if( "hps".equals( hypPolicy ) )
                {
                    // set hypervisor to hps
                    dumpHypContentPolicy = new UnsignedInt8( "4" );
                }
                else if( "hcaio".equals( hypPolicy ) )
                {
                    // set hypervisor to hcaio
                    dumpHypContentPolicy = new UnsignedInt8( "5" );
                }
                else
                {
                    invalidAttr = attributePair;
                }
            }
            else
            {
                // invalid attribute name
                throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new String[]
                {
                    attributeName
                }, null );
            }
            if( invalidAttr.length() > 0 )
            {
                String[] invalidAttrArgs = new String[]
                {
                    invalidAttr
                };
                throw new PIHscClientException( "8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", invalidAttrArgs, null );
            }
        }
    }

    private void mapParameters(HashMap commandParameters)
    {
        m_inputParameters = commandParameters;

        m_managedSystem = (String)commandParameters.get("-m");
        m_type = (String)commandParameters.get("-t");
        m_operation = (String)commandParameters.get("-o");
        m_attribute = (String)commandParameters.get("-a");
    }

    public static void printHelp(PrintStream out, boolean status)
    {
        if (status)
           out.print('\0');

        out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "DUMP_HELP"));
    }

    // Returns 0 on success and 1 on failure
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, PrintStream out, boolean status)
    {
        // parse the args and feed the command object
        int rc = 0;

        List parmList = new ArrayList(theArgs.length);
        PISetDumpParametersCommand theCmd = new PISetDumpParametersCommand(theClient, out, status);

        theCmd.m_commandName = theArgs[0];
        try
        {
            for( int i = 1; i < theArgs.length; i++ )
            {
                // add to the list maintaining order
                parmList.add( theArgs[ i ] );
            }
            
            // Create map of command parameters to make processing 
            // the command easier
            HashMap parms = PIHMCCommandUtils.parseParameters( parmList, s_validParms );
            theCmd.mapParameters( parms );

            // Perform command processing
            theCmd.performCommand();
        }
        catch (PIHscClientException exception)
        {
            if (status)
                out.print('\u0001');

            exception.printStackTrace(System.out);

            if ("8000".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            else if ("350B".equals(exception.getHscExId()))
            {
                out.println(exception.getMessage());
            }
            else
            {
                String msg = exception.getMessage();

                if ((msg == null) || (msg.length() == 0))
                {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
                }

                out.println(msg);
            }

            rc = 1;
        }
        catch (RuntimeException e)
        {
            if (status)
                out.print('\u0001');

            e.printStackTrace(System.out);

            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "8016");
            out.println(msg);

            rc = 1;
        }

        return rc;
    }
}
