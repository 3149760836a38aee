package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerContainer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Monitor all migration data
 * migrations that are started from this HSC instance are dropped in to a hash
 * timer is started that periodically checks the operation is still valid
 * This will detect when a remote connection is lost
 *
 */
public class OmConsoleMigMornitor extends Thread
{
	/**
	 * Maps the stream id to its migration container.
	 */
	private Hashtable mConsoleMigrationData = new Hashtable();
	/**
	 * Maps the LPAR internal name to a stream id; several names may point to one stream id. Both
	 * tables are guarded by this object's monitor.
	 */
	private Hashtable mConsoleMigrationStreamIds = new Hashtable();
	
	private OmConsoleMigOrchestrator mOrchestrator = null;
	
	/**
	 * True while no migrations are held; run then blocks in wait instead of polling.
	 */
	private boolean mNeedWait = true;
	/**
	 * True only while run is inside wait, so addMigration notifies only a monitor that is actually
	 * waiting.
	 */
	private boolean mInWaiting = false;
	/**
	 * Constructor
	 *
	 */
	public OmConsoleMigMornitor(OmConsoleMigOrchestrator orchestrator)
	{
	    mOrchestrator  = orchestrator;
		
		start();
	}
	
	/**
	 * add migration data to mornitor
	 * 
	 * @param container
	 * @param streamId
	 */
	public synchronized void addMigration(OmLparMigControllerContainer container,
			String streamId)
	{
		Object obj = mConsoleMigrationData.get(streamId);
		if (obj !=  null)
			HMCLogger.log("stream id already exist, replace the container");
		
		HMCLogger.log("add mig for streamid " + streamId);
		mConsoleMigrationData.put(streamId, container);
		
		// Clearing mNeedWait sends the monitor into its 30-second check cycle, also when it is
		// sleeping or has not yet reached its wait; a waiting monitor is woken.
		mNeedWait = false;
		if (mInWaiting)
		{
			this.notify();
		}else 
			HMCLogger.log("mornitor is not in waiting");
	}
	
	public synchronized void updateInternalName(String lparIntName, String streamId)
	{
		Object obj = mConsoleMigrationStreamIds.get(lparIntName);
		if (obj != null)
			HMCLogger.log("shell par internal name, replace the streamId");
		HMCLogger.log("update int name " + lparIntName + "  for streamid" + streamId);

		mConsoleMigrationStreamIds.put(lparIntName, streamId);
		
	}
	
	/**
	 * remove the data and stop the connection
	 * 
	 * @param lparIntName
	 */
	public void removeByLparIntName(String lparIntName)
	{
	    OmLparMigControllerContainer container = null;
	    String streamId = null;
	    
		HMCLogger.log("remove mig container by lpar name: " + lparIntName);
		synchronized (this)
		{
		    // The name mapping is removed even when no container is left for its stream id.
		    streamId = (String)
            mConsoleMigrationStreamIds.remove(lparIntName);
		
		    if (streamId == null)
		    {
		    	HMCLogger.log("cannot find  lpar int name " + lparIntName + ". nothing to remove");
			    return;
		    }
		    
			HMCLogger.log("remove mig container for streamid: " + streamId);
			container = (OmLparMigControllerContainer)
			    mConsoleMigrationData.remove(streamId);

			if (mConsoleMigrationData.size() == 0)
			{
				HMCLogger.log("set need wait to be true in removeByLparIntName");
				// With no migrations left, the monitor goes back to waiting after its current
				// pass.
				mNeedWait = true;
			}
		}
		if (container == null)
			return;
		// stop runs outside the lock, so add, remove and lookup calls are not held up by it.
		container.stop(true);
	}

	/** remove data by stream id
	 * 
	 * @param streamId
	 */
	public void removeByStreamId(String streamId)
	{
		OmLparMigControllerContainer container = null;
	    synchronized (this)
	    {
	    	HMCLogger.log("remove mig for streamid: " + streamId);
	    	
	    	container = (OmLparMigControllerContainer)
	    	    mConsoleMigrationData.remove(streamId);
	    	
	    	if (container == null)
	    	{
	    	    HMCLogger.log("container is null. nothing to remove");
	    	    return;
	    	}
	    	
	    	// Every LPAR name that points to this stream id is dropped with the container.
	    	Enumeration enumKeys = mConsoleMigrationStreamIds.keys();
	    	while (enumKeys.hasMoreElements())
	    	{
	    		String lparIntName = (String)enumKeys.nextElement();
	    		Object obj = mConsoleMigrationStreamIds.get(lparIntName);
	    		if (obj == null)
	    			continue;
	    		
	    		if (streamId.equals((String)obj))
	    		{
	    			mConsoleMigrationStreamIds.remove(lparIntName);
	    			continue;
	    		}
	    	}
	        if (mConsoleMigrationData.size() == 0)
	        {
	            HMCLogger.log("set need wait to be true");
	            mNeedWait = true;
	        }

	    }
	    
	// The container is stopped after the lock is released, as in removeByStreamId.
	container.stop(true);
	
	}

	/**
	 * clear all migration data and open migration
	 * This happens when the connection is reset
	 * with the hardware server
	 */
	public void clearAll()
	{
		HMCLogger.log("clear the container mornitor");
		Hashtable tempData = null;
	    synchronized (this)
	    {
	    	// The tables are swapped under the lock, so new migrations can be added while the old
	    	// containers are stopped outside it.
	    	tempData = mConsoleMigrationData;

	    	mConsoleMigrationData = new Hashtable();
	    	mConsoleMigrationStreamIds = new Hashtable();
	        mNeedWait = true;
	    }

	    Enumeration enumElems = tempData.elements();
	    while (enumElems.hasMoreElements())
	    {
	    	OmLparMigControllerContainer container =
	    		(OmLparMigControllerContainer)enumElems.nextElement();
	    	// Each stop is caught on its own, so one failure does not keep the remaining
	    	// containers running.
	    	try {
				container.stop(true);
	    	}
	    	catch (Throwable t)
	    	{
	    		t.printStackTrace();
	    	}
	    }
	    
	}
	
	/**
	 * return the container associated with the 
	 * stream id.
	 * 
	 * @param streamId
	 * @return OmLparMigControllerContainer
	 */
	public synchronized OmLparMigControllerContainer getContinerByStreamId(
			String streamId)
	{
		// Hashtable.get throws NullPointerException on a null key. This guard also covers an LPAR
		// name with no stream id.
		if (streamId == null)
			return null;
		
		HMCLogger.log("finding container by stream id: " + streamId);
		OmLparMigControllerContainer container =
			(OmLparMigControllerContainer)
			mConsoleMigrationData.get(streamId);

		return container;
	}
	
	public synchronized OmLparMigControllerContainer getContainerByLparIntName(
			String lparIntName)
	{
		String streamId = (String)
			mConsoleMigrationStreamIds.get(lparIntName);
		return getContinerByStreamId(streamId);
	}
	
	/**
	 * This public run is the main loop of the 
	 *   migration mornitor.  It checks to make sure
	 *   a connection is still being used.  If a connection
	 *   is not in use, the migration is closed and data
	 *   is dropped.
	 *
	 */
	public void run()
	{
		while (true)
		{			
			synchronized (this)
			{
				// The thread waits only when there is nothing to check; wait releases the monitor
				// while blocked.
				if (mNeedWait)
				{
				    HMCLogger.log("before waiting");
				    mInWaiting = true;
					try {
						this.wait();
					}catch (Throwable t) {
						t.printStackTrace();
					}
				    mInWaiting = false;

					HMCLogger.log("out of waiting");
				}
			}
			try {
				// Checks are 30 seconds apart. The sleep is outside the synchronized block, so
				// callers are not locked out during it.
				Thread.currentThread().sleep(30000);
				HMCLogger.log("checking all mig threads");
				checkAll();
			}catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}
	
	/**
	 * loop through the data, check each migration
	 * and remove the failed ones from the data collection.
	 *
	 */
	private void checkAll()
	{
		// The thread iterates without the lock, and each failed check takes it through
		// removeByStreamId.
		Enumeration enumElems = mConsoleMigrationData.keys();
		while (enumElems.hasMoreElements())
		{
			String streamId = (String)enumElems.nextElement();
			HMCLogger.log("checking for streamId: " + streamId);
			OmLparMigControllerContainer container =
				(OmLparMigControllerContainer)
				mConsoleMigrationData.get(streamId);

			if (container == null)
				continue;
			
			try
			{
				// Only remote-destination migrations are checked. A failed check removes and stops
				// the container; an exception only skips that entry.
				if (container.isRemoteDest())
				{
					HMCLogger.log("found remote mig");
					if (container.check() == false)
					{
						HMCLogger.log("checking failed");
						removeByStreamId(streamId);
					}else  
					{
						HMCLogger.log("checking success");
					}
				}
			}catch (Throwable t)
			{
				t.printStackTrace();
			}
			
		}
	}
}
