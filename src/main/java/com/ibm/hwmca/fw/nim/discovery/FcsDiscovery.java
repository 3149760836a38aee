/*
 * Feeds the remote machines known to the FCS server into the sync manager as message targets. A
 * one-time initialize, reached through init or the Init runnable, caches the local machine id,
 * subscribes to FCS events and then adds each machine already registered. Later machine events
 * arrive in fcsStateChanged and become add, remove, restart or change calls on the inherited
 * adapter methods. Both paths lock the single instance, so event handling waits while the initial
 * scan runs, and the local machine is never made a target.
 */
package com.ibm.hwmca.fw.nim.discovery;

import com.ibm.hwmca.fw.fcs.FcsEvent;
import com.ibm.hwmca.fw.fcs.FcsEventListener;
import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.nim.ComponentPrivate;
import com.ibm.hwmca.fw.nim.misc.Config;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.Set;

@ComponentPrivate public class FcsDiscovery
extends DiscoveryAdapter
implements FcsEventListener 
{
	private static final String TRACE_T = "XNIMDAFT";
	private static final String TRACE_F = "XNIMDAFF";

	private static void trace(String fmt, Object...args)
	{
		String str = String.format(fmt, args);
		Trace.trace(TRACE_T, str);
	}
	
	private static void fdbg(String fmt, Object...args)
	{
		String str = String.format(fmt, args);
		
		Trace.trace(TRACE_F, str);
	}
	
	public static class Init implements Runnable
	{
		@Override public void run() {FcsDiscovery.init();}
	}
	
	private static FcsDiscovery adapter = new FcsDiscovery();
	/**
	 * Set only after initialize returns, under init's class lock, so repeated or concurrent init
	 * calls run initialize at most once; if initialize throws, it stays false and a later init
	 * tries again.
	 */
	private static boolean initialized = false;

	public static synchronized void init()
	{
		if (!initialized)
		{
			trace("Starting initialization of the FCS Discovery Adapter");
			
			FcsDiscovery.getInstance().initialize();
			
			trace("FCS Discovery Adapter now initialized");

			initialized = true;
		}
	}
	
	public static FcsDiscovery getInstance() {return adapter;}
	
	private FcsDiscovery() {}
	
	private MachineId localMachineId;
	/**
	 * Read once when the singleton is built. When true, each discovered machine is added with
	 * managerOK true; otherwise it gets the shorthand's false. Both cases use cost 100.
	 */
	private boolean makeAllManagers = Config.utAllFcsTargetsAreManagers();

	private void initialize()
	{
		synchronized(this)
		{
			if (makeAllManagers)
			{
				fdbg("** UT support enabled:  All targets will be made managers");
			}
			
			localMachineId = FcsServer.getFcsServer().getLocalMachineId();
			
			// The listener is registered before the machine list is fetched, and any event it
			// receives blocks on this lock until the scan below finishes.
			FcsServer.getFcsServer().addFcsEventListener(this);

			Set<MachineId> machines;

			fdbg("Retriving current machine list from FCS");

	        machines = FcsServer.getFcsServer().getMachineList();

	        if (machines.size() == 0)
	        {
	        	fdbg("FCS currently has no machines registered");
	        }
	        else
	        {
		        // The local machine is removed from the set so it is not added as its own target.
		        // A list holding only the local machine ends in the second empty branch.
		        machines.remove(localMachineId);
		        
		        if (machines.size() == 0)
		        {
		        	fdbg("FCS currently has no remote machines registered");
		        }
		        else
		        {
		        	fdbg("Processing %d remote machines registered in FCS",
		        		 machines.size());
		        	
		        	Iterator<MachineId> iter = machines.iterator();
		        	
		            while (iter.hasNext())
		            {
		    	    	 MachineId machine = iter.next();
		    	    	 
		    			 if (!makeAllManagers)
		    				addTarget(machine);
		    			 else
		    				addTarget(machine, true, 100);
		            }		        	
		        }
	        }
		}
	}

	@Override public void fcsStateChanged(FcsEvent event)
	{
		synchronized(this)
		{
			// event type 1: machine event
			if (event.getEventType() == FcsEvent.MACHINE_EVENT)
			{
				MachineId machine = event.getMachineId();
				
				switch (event.getEventDetails())
				{
				case FcsEvent.MACHINE_ADDED:	// machine added
					if (!machine.equals(localMachineId))
					{
						fdbg("FCS discovered machine: %s %s",
								machine.getDebugName(), machine.toString());
						
						if (!makeAllManagers)
							addTarget(machine);
						else
							addTarget(machine, true, 100);
					}
					
					break;
					
				case FcsEvent.MACHINE_DROPPED:	// machine dropped
					if (!machine.equals(localMachineId))
					{
						fdbg("FCS dropped machine: %s %s",
								machine.getDebugName(), machine.toString());
				
						removeTarget(machine);
					}
					
					break;

				case FcsEvent.MACHINE_RESTARTED:	// machine restarted
					if (!machine.equals(localMachineId))
					{
						fdbg("FCS detected restart of machine: %s %s",
								machine.getDebugName(), machine.toString());
				
						restartTarget(machine);
					}
					
					break;
					
				// If the old id is the local one, only the cache is updated, so later equality
				// checks match the new local id. For a remote machine, the target is moved from
				// the old id to the new one.
				case FcsEvent.MACHINE_ID_CHANGED:	// machine id changed
					MachineId oldId = event.getOldMachineId();
					
					if (oldId.equals(localMachineId))
					{
						fdbg("FCS changed local machine id, updating cached instance");
						localMachineId = machine;
					}
					else
					{
						fdbg("FCS changed machine id.  Old: %s %s",
								oldId.getDebugName(), oldId.toString());
						fdbg("FCS changed machine id.  New: %s %s",
								machine.getDebugName(), machine.toString());
						
						changeTarget(oldId, machine);
					}
					
					break;
					
				default:
					break;
				}
			}
			else if (event.getEventType() == FcsEvent.SERVER_EVENT)
			{
				// ignore server status messages
				fdbg("Ignoring FCS Server event %d", event.getEventDetails());
			}
		}
	}
}
