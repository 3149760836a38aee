package com.ibm.hsc.dir.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * This class acts a facade for the extended function data in the management suite
 * that provides an interface to the rest of the application.
 * The main functionality is providing set and get methods to write and retrieve hashmaps.
 */
public class ExtendedFunctionFacade
{
	/**
     * The enabled/disabled status for all extended functions.
     */
    public static final String FEATURES_ACTIVATED = "ms.cec.features.activated";
    /**
     * The display disabled functionality warning status for all extended functions.
     */
    public static final String DISABLED_WARNING = "ms.cec.features.disabledWarning";
    /**
     * Prefix for a registry key, which denotes that this is a MC string.
     */
    public static final String MC_SERIAL_PREFIX = "mc.hmc.serial.";
    
	/**
	 * Set by the constructor's lookup; a failed lookup makes the constructor throw.
	 */
	private Directory directory = null;
	private DirectoryManager dirMgr = null;
	
	public ExtendedFunctionFacade(OmCecMgr cecMgr)
	throws DirectoryException
	{
		// Any failure is logged and rethrown, so no facade is built without a usable directory.
		try {
			dirMgr = DirectoryManager.getInstance( cecMgr );
	        directory = dirMgr.getDirectory();
		} catch (Throwable t) {
			this.log("constructor", "Exception in ExtendedFunctionFacade constructor");
			t.printStackTrace();
			throw new DirectoryException( "Exception in ExtendedFunctionFacade constructor", null, t );
		}
	}
	
	/**
	 * Works against the test directory, which clear() resets to hold only a new, empty Registry.
	 */
	public ExtendedFunctionFacade() {
	    try {
		    clear();
		} catch (DirectoryException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Opening, setting, syncing and closing in this order is what leaves the empty registry in the
     * file before any test reads it.
     */
    void clear()
	throws DirectoryException
	{
	    directory  = DirectoryManager.getTestDirectory(null);
	    PersistentBuffer f  = directory.getFile();
	    f.open();

	    com.ibm.hsc.dir.impl.Registry registry = new com.ibm.hsc.dir.impl.Registry();

	    directory.setObject(registry);

	    directory.sync();
	    f.close();
	 }


    /**
     * Get the extended function related items in the registry
     * @return the extended function related items (<code>FEATURES_ACTIVATED</code>, <code>DISABLED_WARNING</code> and all <code>MC_SERIAL_PREFIX</code> keys)
     */
	public HashMap<String, Long>  getExtendedFunctionData()
	throws DirectoryException
	{
		// initialize
		HashMap<String, Long> extendedFunctionData = new HashMap<String, Long>();
		
		this.log("getExtendedFunctionData", "<--");

		boolean isOpen = false;

		Registry reg = null;

		try
		{
			// The read path opens with 1 and closes with 128. The writing methods open with 2 and
			// close with 1, or with 255 on failure.
			directory.getFile().open( (short) 1 );
			isOpen = true;
			directory.sync();

			// A directory without a registry yet (a new save area) has no extended function data.
			reg = (Registry)directory.getObject("ms.registry");
			if (reg == null) {
				reg = new Registry();
			}
			
			log("getExtendedFunctionData", reg.toXML("getExtendedFunctionData:regStart: ").toString());
			//get <code>FEATURES_ACTIVATED</code> and <code>DISABLED_WARNING</code> from the registry			
			extendedFunctionData = reg.getMatchingKeysLong(new String[] {FEATURES_ACTIVATED, DISABLED_WARNING});
            
			// get all the <code>MC_SERIAL_PREFIX</code> items from the registry
			HashMap<String, Long> mcFlags = reg.getAllMatchingKeys(new String[] {MC_SERIAL_PREFIX});
			// MC serial keys are added on top of the two feature keys; the prefixes differ, so
			// neither set overwrites the other.
			extendedFunctionData.putAll(mcFlags);
			
			log("getExtendedFunctionData", reg.toXML("getExtendedFunctionData:regEnd: ").toString());
			directory.getFile().close( (short) 128 );
			isOpen = false;
		}
		catch (Exception e)
		{
			this.log("getExtendedFunctionData", "caught exception, msg=" + e.getMessage());
			e.printStackTrace();
			if (e instanceof DirectoryException)
			{
				throw (DirectoryException) e;
			}
			throw new DirectoryException( "getExtendedFunctionData failed: " + e.getMessage(), null, e );
		}
		finally
		{
			// The close here only runs if the normal close above was not reached.
			// clearWriteQueue() runs even if that close throws.
			try
			{
				if (isOpen && directory != null)
				{
					PersistentBuffer tempBuff = directory.getFile();
					if (tempBuff != null)
					{
						tempBuff.close( (short) 128 );
					}
				}
			}
			finally
			{
				if (directory != null)
				{
					directory.clearWriteQueue();
				}
			}
			log("getExtendedFunctionData", "-->");
		}
		
		return extendedFunctionData;
	}
	
	private void log(String method, String message)
	{
		HMCLogger.log("ExtendedFunctionFacade." + method + ":" + message);
	}
	
    /**
     * Store extended function data in the registry
     * @param data - the extended function related items to store
     */
	public void setExtendedFunctionData(HashMap<String, Long> data)
	throws DirectoryException
	{
	    this.log("setExtendedFunctionData", "<--");
        
	    boolean isOpen = false;
	    // 1 on success. The catch sets 255 before rethrowing, so the finally block closes with 255
	    // after a failure.
	    short commit = 1;

	    try
        {
            directory.getFile().open( (short) 2 );
            isOpen = true;
            directory.sync();
            
            // The registry is made where the directory has none yet, as HcaCapabilityFacade does.
            Registry reg = (Registry) directory.getObject("ms.registry");
            if (reg == null) {
                reg = new Registry();
            }
            log("setExtendedFunctionData", reg.toXML("setExtendedFunctionData:regStart: ").toString());
            
            Set<String> keys = data.keySet();
            
            for (String key : keys) 
            {
            	// A null value aborts the whole update. Keys put before it in this loop, in
            	// HashMap order, stay only in the in-memory reg because setObject() is never
            	// reached.
            	Long value = data.get(key);
            	if (null != value)
            	{
            		this.log("setExtendedFunctionData", "adding key=" + key + " into Registry");
            		reg.put( key, value); // store (persist) new data
            	}
            	else
            	{
            		throw new DirectoryException("Value for key {" + key + "} is null.");
            	}
            }
            
            log("setExtendedFunctionData", reg.toXML("setExtendedFunctionData:regEnd: ").toString());
            
            directory.setObject( reg );
            directory.sync();
            directory.getFile().close( commit );
            isOpen = false;
        }
        catch( Throwable t )
        {
        	this.log("setExtendedFunctionData", "Operation Unsuccessful");
            commit = 255;
    
            // Every failure, including the null-value DirectoryException above, is rethrown
            // wrapped in a single FSP_FILE_WRITE_EXCEPTION.
            throw new DirectoryException( "FSP_FILE_WRITE_EXCEPTION", null, t );
        }
        finally
        {
            try
            {
                if (isOpen && directory != null)
                {
                	PersistentBuffer tempBuff = directory.getFile();
                	if (tempBuff != null)
                	{
                		tempBuff.close( commit );
                	}
                }
            }
            finally
            {
                // make sure we release any blocks
                if (directory != null)
                {
                	directory.clearWriteQueue();
                }
            }
            log("setExtendedFunctionData", "-->");
        }
	}
	
	/**
	 * Cleanup the extended function data removing old connected MC entries
	 * @param connectedManagementConsoles - the connected management consoles
	 */
	public void cleanupExtendedFunctionData(String[] connectedManagementConsoles)
	throws DirectoryException
	{
	    this.log("cleanupExtendedFunctionData", "<--");

	    boolean isOpen = false;
	    short commit = 1;

	    try
        {
            directory.getFile().open( (short) 2 );
            isOpen = true;
            directory.sync();
            
            Registry reg = (Registry) directory.getObject("ms.registry");
            if (reg == null) {
                reg = new Registry();
            }
            log("cleanupExtendedFunctionData", reg.toXML("cleanupExtendedFunctionData:regStart: ").toString());
            
            Set<String> keys = reg.keySet();
            
            this.log("cleanupExtendedFunctionData", "number of registry keys=" + keys.size());
            
            // create a HashMap for the connectedManagementConsoles array, adding the <code>MC_SERIAL_PREFIX</code> in front of all items in the array.
            HashMap<String, String> connectedMCs = new HashMap<String, String>();
            
            // A null array fails here. An empty array removes every MC serial key. For example,
            // {"A1"} keeps mc.hmc.serial.A1 and drops mc.hmc.serial.B2.
            for (String mc: connectedManagementConsoles)
            {
            	// Only presence in the map matters. A null element maps its key to null, so that
            	// key is still removed.
            	connectedMCs.put(MC_SERIAL_PREFIX + mc, mc);
            }
            
            // Keys are collected first and removed in a second pass, so reg is not changed while
            // its key set is being iterated.
            ArrayList<String> keys2remove = new ArrayList<String>();
            
            for (String key : keys) 
            {
            	if (key.startsWith(MC_SERIAL_PREFIX, 0))
            	{
            		// if there is no match in the connectedManagementConsoles then this must been one that is no longer connected. To be removed from reg.
            		if (null == connectedMCs.get(key))
            		{
            			this.log("cleanupExtendedFunctionData", "adding key=" + key + " to list of keys to remove" );
            			keys2remove.add(key);
            		}
            	}
            }
            
            for (String key: keys2remove)
            {
            	reg.remove(key);
            }
            
            log("cleanupExtendedFunctionData", reg.toXML("cleanupExtendedFunctionData:regEnd: ").toString());
            directory.setObject( reg );
            directory.sync();
            directory.getFile().close( commit );
            isOpen = false;
        }
        catch( Throwable t )
        {
        	this.log("cleanupExtendedFunctionData", "Operation Unsuccessful");
            commit = 255;
    
            throw new DirectoryException( "FSP_FILE_WRITE_EXCEPTION", null, t );
        }
        finally
        {
            try
            {
            	if (isOpen && directory != null)
                {
                	PersistentBuffer tempBuff = directory.getFile();
                	if (tempBuff != null)
                	{
                		tempBuff.close( commit );
                	}
                }
            }
            finally
            {
                // make sure we release any blocks
                if (directory != null)
                {
                	directory.clearWriteQueue();
                }
            }
            log("cleanupExtendedFunctionData", "-->");
        }
	}
}
