/*
 * Writes three HCA bandwidth values, high, medium and low, into the registry object named
 * ms.registry of a directory obtained from DirectoryManager, either for a given CEC or the test
 * directory. The write opens the directory file, syncs, fetches the registry or creates one, sets
 * the three keys, stores the registry back with setObject, syncs again and closes with commit
 * value 1. On any failure the close in finally uses 255 instead, and the directory's write queue
 * is cleared on every path.
 */
package com.ibm.hsc.dir.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

public class HcaCapabilityFacade
{
    public static final byte CEC_PRIORITY = 1;
    public static final byte FILE_PRIORITY = 2;
    
    public static final String KEY_HIGH = "ms.cec.io.hca.bandwidth.high";
    public static final String KEY_MEDIUM = "ms.cec.io.hca.bandwidth.medium";
    public static final String KEY_LOW = "ms.cec.io.hca.bandwidth.low";
	
	Directory directory = null;
	
	/**
	 * A lookup failure is logged and propagated to the caller.
	 */
	public HcaCapabilityFacade( OmCecMgr cecMgr )
	throws DirectoryException
	{
		log("HcaCapabilityFacade constructor");
		try
		{
			DirectoryManager dirMgr = DirectoryManager.getInstance( cecMgr );
	        directory = dirMgr.getDirectory();
		}
		catch (Throwable t)
		{
			log("Exception in HcaCapabilityFacade constructor");
			t.printStackTrace();
			throw t;
		}
	}
	
	/**
	 * Uses the test directory; a failure here propagates to the caller.
	 */
	public HcaCapabilityFacade( )
	throws DirectoryException
	{
		directory = DirectoryManager.getTestDirectory(null);
	}

	public void setHcaCapabilitiesToNvram(short valueHigh, short valueMedium, short valueLow)
	throws DirectoryException
	{
		log( "setHcaCapabilitiesToNvram() <-- " );
		log( "setHcaCapabilitiesToNvram(): setting high:medium:low capabilities to NVRAM: " + valueHigh + ":" + valueMedium + ":" + valueLow );

		// Close gets 1 on success; the catch switches this to 255 before the finally block closes
		// a file that is still open.
		short commit = 1;
		boolean isOpen = false;
		
		try 
		{
			directory.getFile().open( (short) 2 );
			// Set only after open returns, so a failed open is never followed by a close.
			isOpen = true;
			directory.sync();
			
			Registry reg = (Registry)directory.getObject("ms.registry");
			
			if (null == reg)
			{
				HMCLogger.log("setHcaCapabilitiesToNvram(): creating new registry");
				reg = new Registry();
			}
			
			reg.put( KEY_HIGH, valueHigh); // store (persist) new data
			reg.put( KEY_MEDIUM, valueMedium); // store (persist) new data
			reg.put( KEY_LOW, valueLow); // store (persist) new data
			
			log("setHcaCapabilitiesToNvram(): Setting registry object to directory");
			directory.setObject( reg );
			directory.sync();
			directory.getFile().close( commit );
			// Cleared after a successful close so the finally block does not close the file a
			// second time.
			isOpen = false;
		} 
		catch( Throwable t )
		{
			log("setHcaCapabilitiesToNvram(): Error while writing to FSP file");
			commit = 255;
	
			throw new DirectoryException( "FSP_FILE_WRITE_EXCEPTION", null, t );
		}
		finally
		{
			try
			{
				if( isOpen && null != directory )
				{
					PersistentBuffer tempBuff = directory.getFile();
					if (null != tempBuff)
					{
						tempBuff.close( commit );
					}
				}
			}
			finally
			{
				// make sure we release any blocks
				if (null != directory)
				{
					// Because this sits in an inner finally, it runs even if the close above
					// throws.
					directory.clearWriteQueue();
				}
			}
		}		
		log( "setHcaCapabilitiesToNvram() --> " );
	}
	
	private static void log(String string)
	{
		DirectoryUtil.log("HcaCapabilityFacade." + string);
	}
}
