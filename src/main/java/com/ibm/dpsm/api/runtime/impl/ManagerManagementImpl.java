/*
 * Reports this management console's identity and state, and passes control requests on to the
 * console client. The identity values (unique ID, version, PSM version and type) come from running
 * the lsconfig or lshmc program and scanning its output for a line prefix. Each found value is
 * kept in a static field, so later calls return it without running the program again. A lookup
 * that finds nothing leaves the field null, so the next call runs the program again. Surveillance,
 * cluster mode, capabilities, VPD and rebuild calls go through the IdpConsoleClient singleton, and
 * its failures are logged and rethrown as SystemException.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ClusterMode;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.ManagerCommandResult;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.RepositoryRebuildState;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.ManagerCapability;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.RemoteException;

/**
 * Callers reach the shared instance through getInstance; the cached identity strings are static,
 * so they are shared by every instance anyway.
 */
public class ManagerManagementImpl implements ManagerManagement {
	/**
	 * The singleton object
	 */
	private static ManagerManagementImpl singleton = null;
	/**
	 * Each of these caches stays null until its scan finds a matching line; from then on the
	 * getter returns it at once.
	 */
	private static String UVMID = null;
	private static String version = null;
	private static String psmversion = null;
	private static String type = null;
	/**
	 * Get the only instance of this class
	 * @return the only instance of this class
	 */
	public static synchronized ManagerManagementImpl getInstance() {
		// The method is synchronized, so two threads calling it at the same moment cannot each
		// create an instance.
		if (singleton == null) {
			singleton = new ManagerManagementImpl();
		}

		return singleton;
	}
	/**
	 * A PIHscClientException is rethrown with its localized message and message id kept; any other
	 * exception is wrapped with its plain message.
	 */
	public void disableSurveillance() throws RemoteException,
			InvalidParameterException, SystemException {
		
		HMCLogger.log("--> ManagerManagementImpl.disableSurveillance()");
        try
        {	
        	IdpConsoleClient c_client = IdpConsoleClient.getInstance();
        	c_client.disableSurveillance();
        }
        catch(PIHscClientException ex)
        {
        	HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(),ex.getMsgId(), ex);
        }
        catch(Exception e)
        {
        	HMCLogger.log(e);
            throw new SystemException(e.getMessage(),e);
        }
        HMCLogger.log("<-- ManagerManagementImpl.disableSurveillance()");		
	}
	/** The console's configuration program; hsc.lsconfig names another. */
	private static final String LSCONFIG = System.getProperty("hsc.lsconfig", "/opt/ibm/director/vmi/bin/lsconfig");

	/**
	 * Runs lsconfig -m and returns only the first line it prints, or null if it prints nothing or
	 * cannot be started; unlike getManagerUniqueID, the result is not cached.
	 */
	public String getUVMID() throws RemoteException {
		// Runtime.exec(String) splits the command on whitespace, so a path set through
		// hsc.lsconfig cannot contain spaces.
		String cmd = LSCONFIG + " -m";
		String line = null;
		Process p = null;
		BufferedReader br = null;
			try {
				p = Runtime.getRuntime().exec(cmd);
				br = new BufferedReader(new InputStreamReader(p.getInputStream()));
				line = br.readLine();				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if( br != null ) {
					try{	br.close();}catch(Exception e2){}
				}
				if( p != null ) {
					// Destroying the process in finally means nothing after the first output line
					// is waited for.
					p.destroy();
				}
			}		
			return line;
	}
	public String getManagerUniqueID() throws RemoteException {
		// The cache check comes first, so lsconfig -v runs only until one scan finds a *UVMID
		// line.
		if( UVMID != null ) {
			return UVMID;	
		}	
		HMCLogger.log("<-- ManagerManagementImpl.getManagerUniqueID()");
		
		BufferedReader br = null;
		try
		{
			String cmd = LSCONFIG + " -v";

			Process p = Runtime.getRuntime().exec(cmd);
			br = new BufferedReader(
						         	new InputStreamReader(p.getInputStream()));

			String line = br.readLine();
			// Every output line is checked, so if several lines start with *UVMID the last one
			// wins; for example "*UVMID  X1" gives substring(6) = "  X1", trimmed to "X1".
			while( line != null )
			{
				if( line.startsWith("*UVMID") == true )
				{
					UVMID = line.substring(6).trim();						
				}
				
				line = br.readLine();
			}
		} 
		catch (Exception e)
		{
			HMCLogger.log(e);
		}
		finally
		{	
			if( br != null )
			{
				try{	br.close();}catch(Exception e2){}
			}
		}		
		HMCLogger.log("<-- ManagerManagementImpl.getManagerUniqueID()");	
		// This is null if the command failed or printed no *UVMID line; because null is not
		// cached, the next call tries again.
		return UVMID;		
	}
	public String getManagerVersion() throws RemoteException {
		if(version!=null){
			return version;
		}
		
		HMCLogger.log("<-- ManagerManagementImpl.getManagerVersion()");
		BufferedReader br = null;
		try
		{
			String cmd = LSCONFIG + " -v";

			Process p = Runtime.getRuntime().exec(cmd);
			br = new BufferedReader(
						         	new InputStreamReader(p.getInputStream()));

			String line = br.readLine();
			while( line != null )
			{
				// Like the unique ID scan, but it takes the text after the three-character *RM
				// prefix and keeps the last match.
				if( line.startsWith("*RM") == true )
				{
					version = line.substring(3).trim();						
				}
				
				line = br.readLine();
			}
		} 
		catch (Exception e)
		{
			HMCLogger.log(e);
		}
		finally
		{	
			if( br != null )
			{
				try{	br.close();}catch(Exception e2){}
			}
		}		
		HMCLogger.log("<-- ManagerManagementImpl.getManagerVersion()");	
		return version;			
	}

	public String getManagerPSMVersion() throws RemoteException {
		if(psmversion!=null){
			return psmversion;
		}
		HMCLogger.log("<-- ManagerManagementImpl.getManagerPSMVersion()");
		BufferedReader br = null;
		try
		{
			// Reads lshmc -V; the hsc.lshmc system property can name a different program.
			String cmd = System.getProperty("hsc.lshmc", "/opt/hsc/bin/lshmc") + " -V";

			Process p = Runtime.getRuntime().exec(cmd);
			br = new BufferedReader(
						         	new InputStreamReader(p.getInputStream()));
			String line = br.readLine();
			int k;
			String verNum = "";
			// The version is built from two lines, and their order matters: a " Version:" line
			// must come before the " Release:" line. For example " Version: 7" sets verNum to "7",
			// then " Release: 3" gives "7" + "." + substring(10), which is "7.3". If the Release
			// line comes first, the result starts with "." because verNum is still empty.
			while( line != null ) {
				if( line.indexOf(" Version:") >= 0 ) {
					k = line.indexOf(" Version:");
					verNum = line.substring(k+9).trim();
				}
				// " Release:" must start the line with its space, while " Version:" may appear
				// anywhere in its line.
				if( line.startsWith(" Release:") == true ) {
					psmversion = verNum+"."+line.substring(10).trim();						
				}
				
				line = br.readLine();
			}
		} catch (Exception e) {
			HMCLogger.log(e);
		} finally {		
			if( br != null ) {
				try{	br.close();}catch(Exception e2){}
			}
		}
		HMCLogger.log("<-- ManagerManagementImpl.getManagerPSMVersion()");	
		return psmversion;			
	}
	
	public String getManagerType() throws RemoteException {
		if( type != null ) {
			return type;
		}		
		HMCLogger.log("<-- ManagerManagementImpl.getManagerType()");
		BufferedReader br = null;
		try
		{
			String cmd = LSCONFIG + " -v";

			Process p = Runtime.getRuntime().exec(cmd);
			br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = br.readLine();
			while( line != null ) {
				// Takes the text after the three-character *DS prefix; the last matching line
				// wins.
				if( line.startsWith("*DS") == true ) {
					type = line.substring(3).trim();						
				}				
				line = br.readLine();
			}
		} catch (Exception e) {
			HMCLogger.log(e);
		} finally {		
			if( br != null ) {
				try{	br.close();}catch(Exception e2){}
			}
		}		
		HMCLogger.log("<-- ManagerManagementImpl.getManagerType()");	
		return type;			
	}
	/**
	 * Translates the client's numeric HMC mode into a ClusterMode.
	 */
	public ClusterMode getClusterMode() throws RemoteException,
			InvalidParameterException, SystemException {
		
		HMCLogger.log("--> ManagerManagementImpl.getClusterMode()");
		ClusterMode mode = null;
        long result =0;
		
        try
        {	IdpConsoleClient c_client = IdpConsoleClient.getInstance();
        	result = c_client.getHmcMode();
        }
        catch(PIHscClientException ex)
        {
        	HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(),ex.getMsgId(), ex);
        }
        catch(Exception e)
        {
        	HMCLogger.log(e);
            throw new SystemException(e.getMessage(),e);
        }
	
            
		// A mode of 0 maps to CLUSTERED and 1 to STANDALONE; any other value leaves mode null, and
		// null is returned without an error.
		if(result == 0)
		{	// in cluster mode	
			mode = ClusterMode.CLUSTERED;
		}
		else if(result == 1)
		{// in standalone mode			
			mode = ClusterMode.STANDALONE;
		}
			
        HMCLogger.log("<-- ManagerManagementImpl.getClusterMode()" + mode);
        return mode;
        
		
	}
	/**
	 * Returns a set with two entries, BSR and LPAR migration support, each filled from the console
	 * client's answer.
	 */
	public PropertySet<ManagerCapability> getManagerCapabilities()throws RemoteException, InvalidParameterException, SystemException
	{
		System.out.println("--> ManagerManagementImpl.getManagerCapabilities()");
		PropertySet<ManagerCapability>  retVal = new PropertySet<ManagerCapability>();
		
        try
        {	IdpConsoleClient c_client = IdpConsoleClient.getInstance();
        	retVal.add(ManagerCapability.BSR_SUPPORTED,c_client.supportBsr());
        	retVal.add(ManagerCapability.LPAR_MIGRATION_SUPPORTED,c_client.supportLparMigration());
        }
        catch(PIHscClientException ex)
        {
        	HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(),ex.getMsgId(), ex);
        }
        catch(Exception e)
        {
        	HMCLogger.log(e);
            throw new SystemException(e.getMessage(),e);
        }
		
		System.out.println("<-- ManagerManagementImpl.getManagerCapabilities()");
		return retVal;
		
	}
	/**
	 * Returns null for every call, so callers must handle a missing rebuild state.
	 */
	public RepositoryRebuildState getRebuildState() throws RemoteException, InvalidParameterException, SystemException
	{
		return null;
		
	}
	/**
	 * Returns whatever VPD string the console client gives, with the same exception mapping as the
	 * other client calls.
	 */
	public String getVpd() throws RemoteException, InvalidParameterException, SystemException 
	{
		HMCLogger.log("--> ManagerManagementImpl.getVpd()");
		String retval = null;
        try
        {	
        	IdpConsoleClient c_client = IdpConsoleClient.getInstance();
        	retval = c_client.getVpd();
        }
        catch(PIHscClientException ex)
        {
        	HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(),ex.getMsgId(), ex);
        }
        catch(Exception e)
        {
        	HMCLogger.log(e);
            throw new SystemException(e.getMessage(),e);
        }
        HMCLogger.log("<-- ManagerManagementImpl.getVpd()");		
        
		return retval;
	}
	
	public void rebuildConsole() throws RemoteException, InvalidParameterException, SystemException
	{
		HMCLogger.log("--> ManagerManagementImpl.rebuildConsole()");		
        try
        {	
        	IdpConsoleClient c_client = IdpConsoleClient.getInstance();
        	c_client.rebuildConsole();
        }
        catch(PIHscClientException ex)
        {
        	HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(),ex.getMsgId(), ex);
        }
        catch(Exception e)
        {
        	HMCLogger.log(e);
            throw new SystemException(e.getMessage(),e);
        }
        HMCLogger.log("<-- ManagerManagementImpl.rebuildConsole()");		
        
		
	}
	/**
	 * Runs the caller's command through Command.exec with the given timeout and copies the exit
	 * value, stdout and stderr into a ManagerCommandResult, together with flags saying whether
	 * each one is valid or complete.
	 */
	public ManagerCommandResult executeCommand(String command, long timeout)
	throws RemoteException, InvalidParameterException, SystemException {
		HMCLogger.log("--> ManagerManagementImpl.executeCommand()");		
		CommandResult result = null;
		ManagerCommandResult mgrResult = null;
		try
		{
			result = Command.exec(command, timeout);
		}
		catch(CommandException   ce)
		{
			HMCLogger.log(ce);
			throw new SystemException(ce.getMessage(),ce);
		}
		// If Command.exec returns null, the method returns null rather than an empty result.
		if(result!=null)
		{ 		
			mgrResult = new ManagerCommandResult(result.getExitValue(),
    				result.isExitValueValid(),
    				result.getStdOut(),
    				result.isStdOutComplete(),
    				result.getStdErr(),
    				result.isStdErrComplete());
		}
		HMCLogger.log("--> ManagerManagementImpl.executeCommand()");		
		return mgrResult;
	}
	
	
}
