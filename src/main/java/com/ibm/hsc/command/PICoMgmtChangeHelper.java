/*
 * Holds the parsed chcomgmt options and carries out the change. mapParameters copies -m, -f and -w
 * into fields. performCommand then runs checkParameters, the permission check against the command
 * name and raw options, and the client call that sets the incompatibility warning. checkParameters
 * checks that -f and -w are present, converts -f to an ExtendedFunction constant, and converts -w
 * to an UnsignedInt8 of 0 or 1. mapParameters must run before performCommand, because every check
 * reads the fields that mapping sets. Each validation failure throws a PIHscClientException with
 * ID "8000" that names the offending option.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactoryInterface;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ExtendedFunction;

import java.io.PrintStream;
import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Change the incompatibility warning setting of an extended function
 * 
 * Syntax is : chcomgmt [-m cec] -f function -w warning
 * 		 	   chcomgmt -?
 * 
 */

public class PICoMgmtChangeHelper extends CommandImpl
{
	
	private String m_managedSystem;
	private String m_function;
	private ExtendedFunction ef;
	private String m_warning;
	private UnsignedInt8 warningVal;

	/**
	 * Static and shared by all instances, and setS_validParms replaces it for every later command
	 * of this class in the process.
	 */
	private static HashMap<String,Object> s_validParms = new HashMap<String,Object>();
	
	private PIHSCCECClient m_CECClient = null;
    private String m_commandName = null;
    /**
     * Kept as the raw map so the permission check receives exactly the options the user gave.
     */
    private HashMap<String,String> m_inputParameters;
    private PrintStream m_outStream;
    private boolean m_writeStatus;
    
	private static PIHSCClientObjectFactory 		s_factory = null;
	private PIHSCClientObjectFactoryInterface		s_factory_interface = null;
	
	// Create valid parms.
	static 
	{
		s_validParms.put("-m", null);
		s_validParms.put("-f", null);
		s_validParms.put("-w", null);
    	s_factory = PIHSCClientObjectFactory.getInstance();
	};
    
	public PIHSCCECClient getM_CECClient() 
	{
		return m_CECClient;
	}

	public void setM_CECClient(PIHSCCECClient client)
	{
		this.m_CECClient = client;
	}
    

	public PrintStream getM_outStream() {
		return m_outStream;
	}

	public void setM_outStream(PrintStream m_out) {
		this.m_outStream = m_out;
	}
	public boolean isM_writeStatus() {
		return m_writeStatus;
	}

	public void setM_writeStatus(boolean status) {
		this.m_writeStatus = status;
	}
	
	public HashMap<String, Object> getS_validParms() {
		return s_validParms;
	}

	public String getM_commandName() {
		return m_commandName;
	}

	public void setM_commandName(String name) {
		this.m_commandName = name;
	}
	
	public void setS_validParms(HashMap<String, Object> parms) {
		s_validParms = parms;
	}

	public String getM_function() {
		return m_function;
	}

	public void setM_function(String function) {
		this.m_function = function;
	}
    /**
     * @return the ef
     */
    public ExtendedFunction getExtendedFunction()
    {
        return ef;
    }

    /**
     * @param ef the ef to set
     */
    public void setExtendedFunction( ExtendedFunction ef )
    {
        this.ef = ef;
    }

	public String getM_managedSystem() {
		return m_managedSystem;
	}

	public void setM_managedSystem(String system) {
		this.m_managedSystem = system;
	}

	public String getM_warning() {
		return m_warning;
	}

	public void setM_warning(String m_warning) {
		this.m_warning = m_warning;
	}

	public UnsignedInt8 getWarningVal() {
		return warningVal;
	}

	public void setWarningVal(UnsignedInt8 warningVal) {
		this.warningVal = warningVal;
	}

	/*
	 * Set the incompatibility warning for the extended function
	 * 
	 */
	void doExtendedCapabilitiesChange() 
    	throws PIHscClientException
    {
        HMCLogger.log( "doExtendedCapabilitiesChange <--" );

        // Relies on checkParameters having stored ef and warningVal, and does no checks of its
        // own.
        m_CECClient.setIncompWarnForEF(getExtendedFunction(), getWarningVal());

        HMCLogger.log( "doExtendedCapabilitiesChange -->" );
    }

	
	/**
	 *  validateFunction
	 *  Go through the ENUM list looking for a match for the specified function
	 * @param function
	 * @return ef
	 * @throws PIHscClientException
	 */
	protected ExtendedFunction validateFunction(String function) throws PIHscClientException
	{
		HMCLogger.log( "validateFunction <--, function=(" + function + ")" );
		ExtendedFunction ef = null;
		
		try 
		{
			// The input is upper-cased before lookup, so lowercase input matches an upper-case
			// constant name. When nothing matches, valueOf throws IllegalArgumentException, which
			// is reported as "8000" against -f. A null function never reaches here, because
			// checkParameters rejects it first.
			ef = ExtendedFunction.valueOf( ExtendedFunction.class, function.toUpperCase() );
		} 
		catch (IllegalArgumentException e)
		{
        	String[] msgArgs = { "-f" };
            throw new PIHscClientException("8000",    
            	    "PIHscCmdLineBundle","REQUIRED_PARMS_ERROR",msgArgs,null);
		}
		HMCLogger.log( "validateFunction -->" );
		return ef;
	}

	protected UnsignedInt8 validateWarning(String warning) throws PIHscClientException
	{
		UnsignedInt8 retval = null;
		HMCLogger.log( "validateWarning <--, warning=" + warning );

		try
		{
			// A NumberFormatException from this constructor is reported as "8000" against -w;
			// numbers that parse but are out of range are handled by the check below.
			retval = new UnsignedInt8(warning);
		}
		catch (NumberFormatException e)
		{
	    	String[] msgArgs = { "-w" };
	        throw new PIHscClientException("8000",
	        	    "PIHscCmdLineBundle","REQUIRED_PARMS_ERROR",msgArgs,null);
		}
		// the following message is used to
		// help flag the specific parm that was a 
		// problem {0}.
		if ((null == retval) || ((retval.intValue() < 0) || (retval.intValue() > 1)) )
		{
			String[] msgArgs =  { warning }; 
			msgArgs = new String[] { "-w" };
			throw new PIHscClientException("8000",
            	    "PIHscCmdLineBundle","REQUIRED_PARMS_ERROR",msgArgs,null);
		}
		
		HMCLogger.log( "validateEFIncompWarnMsg -->, retval=" + retval.intValue() );
		return retval;
	}
	
	public void performCommand()
	throws PIHscClientException
	{
		// Validation runs before permission, so malformed input is reported as "8000" even for a
		// user who lacks permission.
		checkParameters();
		// The check gets the current user, the subsystem, the command name taken from theArgs[0]
		// and the raw option map; a false result throws "350B" before anything is changed.
		boolean accessPermission = ciCheckPermit( 
									getCurrentUser(), 
									WUISUBSYS, 
									m_commandName, 
									m_inputParameters);
        if (!accessPermission)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
        
        doExtendedCapabilitiesChange();
        // The zero marker is written only after the client call returns; if the call throws, the
        // router writes the failure marker instead.
        if (m_writeStatus)
        {
            m_outStream.print((char) 0);
        }
	}
	
	void checkParameters()
    	throws PIHscClientException
    {
		String argsString = "";
    	// Missing options are gathered before throwing so that one message names them all. With
    	// neither option given, argsString grows to ", -f, -w", and removing the leading ", "
    	// leaves "-f, -w".
    	if (m_function == null || m_function.length() == 0)
    	{
    		argsString+= ", -f";
    	}
    	if (m_warning == null || m_warning.length() == 0)
    	{
    		argsString+=", -w";
    	}
		if (argsString.length() > 0)
		{
			if (argsString.startsWith(", "))
			{
				argsString = argsString.substring(2, argsString.length());
			}
			String[] msgArgs = { argsString };
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
		}

		// Conversion happens only once both options are present, and each result is stored for
		// doExtendedCapabilitiesChange.
		ExtendedFunction ef = validateFunction( m_function );
		setExtendedFunction( ef );		

		UnsignedInt8 warning = validateWarning( m_warning );
		setWarningVal( warning );		
		return;
    }
	
	/**
	 * Maps the parsed command line parameters onto the fields
	 * 
	 * @param commandParameters
	 * @throws PIHscClientException
	 */
	public void mapParameters(HashMap<String,String> commandParameters)
    	throws PIHscClientException
	{
		// An absent option maps to null, which checkParameters treats the same as an empty value.
		m_inputParameters = commandParameters;
		m_managedSystem = commandParameters.get("-m");		
		m_function = commandParameters.get("-f");	
		m_warning = commandParameters.get("-w");
		
		
		return;
	}
}
