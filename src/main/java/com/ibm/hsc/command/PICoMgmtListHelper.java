/*
 * Holds the parsed lscomgmt options and produces the listing. mapParameters copies -m, -t, -F and
 * whether --header is present into fields. performCommand validates them, runs the permission
 * check, then lists either extended functions ("local") or console data ("all"). Both listing
 * methods follow one pattern: take the default keys from a new data bean, narrow them by the -F
 * format when one is given, fetch beans from the client and pass them to
 * PICmdOutputUtils.printResults. m_delimiter is per-instance state that a -F format overwrites.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactoryInterface;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIEFConsoleDataBean;
import com.ibm.hsc.client.PIExtendedFunctionDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * List extended function information
 * 
 * Syntax is : lscomgmt [-m cec] [-t local][all] -F [delimited_format] [--header]
 * 		 	   lscomgmt -?
 * 
 */

public class PICoMgmtListHelper extends CommandImpl
{
	
	private String m_type;
	private String m_managedSystem;
	private String m_format;
	private boolean m_header;
	/**
	 * Static and shared by all helpers; setS_validParms replaces it for every later command of
	 * this class.
	 */
	private static HashMap<String,Object> s_validParms = new HashMap<String,Object>();
	
	private PIHSCCECClient m_CECClient = null;
	/**
	 * Stays a comma unless a -F format yields another delimiter; the router creates a new helper
	 * for each call, so the value does not carry over between calls.
	 */
	private String m_delimiter = ",";					// assume CSV
    private String m_commandName = null;
    private HashMap<String,String> m_inputParameters;
    private PrintStream m_outStream;
    private boolean m_writeStatus;
    
	private static PIHSCClientObjectFactory 		s_factory = null;
	private PIHSCClientObjectFactoryInterface		s_factory_interface = null;
	
	// Create valid parms.
	static 
	{
		s_validParms.put("-m", null);
		s_validParms.put("-t", null);
		s_validParms.put("-F", null);
		s_validParms.put("--header", null);
		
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
	
	public String getM_commandName() {
		return m_commandName;
	}

	public void setM_commandName(String name) {
		this.m_commandName = name;
	}
	
	public HashMap<String, Object> getS_validParms() {
		return s_validParms;
	}

	public void setS_validParms(HashMap<String, Object> parms) {
		s_validParms = parms;
	}


	public String getM_type() {
		return m_type;
	}

	public void setM_type(String type) {
		this.m_type = type;
	}

	public String getM_managedSystem() {
		return m_managedSystem;
	}

	public void setM_managedSystem(String system) {
		this.m_managedSystem = system;
	}

	public boolean isM_header() {
		return m_header;
	}

	public void setM_header(boolean m_header) {
		this.m_header = m_header;
	}

	public String getM_format() {
		return m_format;
	}

	public void setM_format(String m_format) {
		this.m_format = m_format;
	}
	
	/*
	 * List the extended functions
	 * 
	 */
	void doExtendedFunctionsList() 
    	throws PIHscClientException
    {
        HMCLogger.log( "doExtendedFunctionsList <--" );
        
        // get valid keys
        String[] validKeys = null;
        PIExtendedFunctionDataBean bean = new PIExtendedFunctionDataBean();
        validKeys = bean.getDefaultKeys();

        // check keys
        String[] actualKeys;
        
		// An empty -F string counts as no format, so all default keys are used.
		if (m_format != null && m_format.length() > 0) 
		{
			// When getFormatDelimiter returns an empty string, a comma is used instead, so
			// checkKeys always receives a non-empty delimiter.
			m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
			
			// if no delimiter was found, then use ","
			if (m_delimiter.length() == 0)
			{
				m_delimiter = ",";
			}
			// actualKeys are the keys named in the format, checked against the bean's default
			// keys.
			actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter );
		}
		else
		{
			// Use default keys if no -F
		    actualKeys = validKeys; 			    
		}
        

		
			
		ArrayList<PIExtendedFunctionDataBean> beanList = null;
       
        beanList = (ArrayList) m_CECClient.getExtendedFunctions();
		
        // The last argument is true only when -F was absent. m_header can be true here only when
        // -F is present, as checkParameters ensures.
        PICmdOutputUtils.printResults(m_outStream, m_writeStatus, beanList, actualKeys, m_delimiter, m_header, m_format==null );
        
        HMCLogger.log( "doExtendedFunctionsList -->" );
    }
	
    /*
     * List the extended function data of the consoles
     */
	
	private void doEFConsoleDataList()
	throws PIHscClientException
	{
		HMCLogger.log( "doEFConsoleDataList <--" );
		
		// get valid keys
		
        String[] validKeys = null;
        PIEFConsoleDataBean bean = new PIEFConsoleDataBean();
        // Console data beans supply their own default keys, so -F names are checked against this
        // set rather than the extended function keys.
        validKeys = bean.getDefaultKeys();

        // check keys
        String[] actualKeys;
        
		if (m_format != null && m_format.length() > 0) 
		{
			m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
			
			// if no delimiter was found, then use ","
			if (m_delimiter.length() == 0)
			{
				m_delimiter = ",";
			}
			actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter );
		}
		else
		{
			// Use default keys if no -F
		    actualKeys = validKeys;
		}
		
				
		ArrayList<PIEFConsoleDataBean> beanList = null;
		
		beanList = (ArrayList) m_CECClient.getEFConsolesData();
		
		PICmdOutputUtils.printResults(m_outStream, m_writeStatus, beanList, actualKeys, m_delimiter, m_header, m_format==null );
		
		HMCLogger.log( "doEFConsoleDataList -->" );	
	}

	
	public void performCommand()
	throws PIHscClientException
	{
		// An invalid -t or a --header without -F is reported before permission is tested.
		checkParameters();
		boolean accessPermission = ciCheckPermit( 
									getCurrentUser(), 
									WUISUBSYS, 
									m_commandName, 
									m_inputParameters);
        if (!accessPermission)
        {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
        
        // checkParameters has already limited m_type to "local" or "all", so the else branch runs
        // only for "all".
        if ("local".equals(m_type))
        {
        	doExtendedFunctionsList();
        }
        else
        {
        	// list the EF Console data
        	doEFConsoleDataList();
        }
	}
	
	void checkParameters()
    	throws PIHscClientException
    {
    	// -t is required, and only the exact lowercase values "local" and "all" pass; "LOCAL" or a
    	// missing -t throws "8000" naming -t.
    	if (m_type == null || (!("local".equals(m_type) || "all".equals(m_type))))
    	{
    		String[] msgArgs = { "-t" };
            throw new PIHscClientException("8000",	
            	    "PIHscCmdLineBundle","REQUIRED_PARMS_ERROR",msgArgs,null);
    	}
        // --header requires -F
        if (m_header && m_format == null)
        {
            throw new PIHscClientException("8000",   // invalid or missing parms
                   "PIHscCmdLineBundle","INVALID_HEADER_PARM",null,null);
        }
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
		m_inputParameters = commandParameters;
		m_managedSystem = commandParameters.get("-m");		
		m_type = commandParameters.get("-t");		
		m_format = commandParameters.get("-F");
		String header = commandParameters.get("--header");

		// m_header is true exactly when the parsed map holds a non-null value for --header.
		m_header = (header != null); 

		return;
	}
}
