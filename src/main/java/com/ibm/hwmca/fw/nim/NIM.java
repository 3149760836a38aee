/*
 * Holds the single Node Inventory Manager, created eagerly when the class loads. Its only state is
 * the Registry, which FacilityId and NodeId reach through the package-private getRegistry().
 * init() runs the start-up sequence to completion at most once. In order, it sets up the local
 * node id, starts the statistics collector, registers the NIM's own facility and starts the sync
 * manager.
 */
package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.nim.misc.NimStatCollector;
import com.ibm.hwmca.fw.nim.registry.Registry;
import com.ibm.hwmca.fw.nim.sync.NimSyncManager;
import com.ibm.hwmca.fw.util.Trace;

public class NIM {
  ////////////////////////////////////////////////////////////////////////////
  //// Trace stuff
  ////////////////////////////////////////////////////////////////////////////
  private static final String TRACE_T = "XNIMSVCT";
  private static final String TRACE_F = "XNIMSVCF";
  private static void trace(String fmt, Object... args) {
    String m = String.format(fmt, args);
    Trace.trace(TRACE_T, m);
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Facility stuff
  ////////////////////////////////////////////////////////////////////////////
  private static final String v1Id =
      "com.ibm.hwmca.fw.nim.NIM-V1";
  /**
   * The NIM's own facility, named by v1Id at level 1 with no info, registered during init().
   */
  final static FacilityId
  	registrationId = new FacilityId(v1Id, 0x01, null);
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Runnable that initializes the NIM.
  ////////////////////////////////////////////////////////////////////////////
  public static class Init
  	implements Runnable {
	
	  public void run() {
			NIM.init();
	  }
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Singleton access.
  ////////////////////////////////////////////////////////////////////////////
  private static NIM nim = new NIM();
  /**
   * Set only after every start-up step has returned, so if one throws, the next init() call
   * repeats the whole sequence from the start.
   */
  private static boolean nimInitialized = false;
  
  /**
   * Synchronized on the class, so concurrent callers wait and then find the flag already set.
   */
  public static synchronized void init() {
	  if (!nimInitialized) {
		  trace("Starting initialization of the Node Inventory Manager");
		  getNIM();
		  NodeId.getLocalNodeId();
		  NimStatCollector.getInstance().init();
		  registrationId.register();
		  NimSyncManager.getInstance().init();
		  trace("Node Inventory Manager now initialized");
		  nimInitialized = true;
	  }
  }
  
  public static NIM getNIM() {
    // Returns the instance whether or not init() has run.
    return nim;
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Instance data
  ////////////////////////////////////////////////////////////////////////////
  private Registry registry;
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Constructor
  ////////////////////////////////////////////////////////////////////////////
  private NIM() {
    trace("Singleton NIM instance created for this system");
    // The registry is fetched once and kept for the life of the singleton.
    registry = Registry.getInstance();
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Package access to critical data
  ////////////////////////////////////////////////////////////////////////////
  Registry getRegistry() {
    return registry;
  }
}
