package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.base.managed.BaseTaskKeys;
import com.ibm.hwmca.base.util.BaseTextBundle;
import com.ibm.hwmca.fw.system.Manager;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** This class extends the Runnable interface so
 *  it may be run in a thread in the background. The
 *  primary function of this class is to load the HMC
 *  object after the towers have started.
 */
public class StartHMC implements Runnable {
	
	private static final String CLASS_NAME = "[StartHMC] ";
	
    //String object containing the class name used in tracing
    private static final String TRACE_MASKT = "XHMCRUNT";

    //String object containing the class name used in tracing
    private static final String TRACE_MASKF = "XHMCRUNF";

    //String object containing the class name used in tracing
    private static final String TRACE_MASKD = "XHMCRUND";

    private static final String FILTER_CLASS = "com.ibm.hwmca.z.attn.np.ManagedObjectFilter";
    private static final String FILTER_METHOD = "getManagedObject";
    private static final String ATTN_CLASS = "com.ibm.hwmca.fw.attn.Attention";
    private static final String ATTN_GET_METHOD = "getAttention";
    private static final String ATTN_DEL_METHOD = "deleteAttention";
    
    /**
     * Each entry is "class:method". run splits it on the colon and registers the method with the
     * manager as allowed to request all objects.
     */
    private static final List FULL_ACCESS = new ArrayList();
    
    static {
    	FULL_ACCESS.add(
    			// Classes that will be requesting all objects (e.g., filtering)
    			FILTER_CLASS + ":" + FILTER_METHOD );
    	FULL_ACCESS.add(
    			// Classes that will be requesting all objects (e.g., filtering)
    		    ATTN_CLASS + ":" + ATTN_DEL_METHOD );
        FULL_ACCESS.add(
    		    ATTN_CLASS + ":" + ATTN_GET_METHOD );
    }

	public void run() {
		
		Trace.trace( TRACE_MASKT, CLASS_NAME + ">> run()" );
		
		try {
			
			Trace.trace(TRACE_MASKF, CLASS_NAME + "   Wait for towers to start ..." );
			// Blocks until every tower has started. Registration and HMC creation wait for that.
			Manager.getManager().waitForTowers();
			Trace.trace(TRACE_MASKF, CLASS_NAME + "   Towers have all started, continue ... " );
			
			ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
			
			for ( Iterator iterator = FULL_ACCESS.iterator(); iterator.hasNext(); ) {
				String[] data = ( (String) iterator.next() ).split(":");
				Trace.trace(TRACE_MASKF, CLASS_NAME + "-- Registering " + data[0] + ":" + data[1] );
				mom.addFullAccessMethod( data[0], data[1] );
			}
			
			// Skipped if waiting or registration throws. Failures are traced, not rethrown, so the
			// thread simply ends.
			initialize();
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, e );
		}
		
		Trace.trace( TRACE_MASKT, CLASS_NAME + "<< run()" );
	}
	
	/**
	 * Adds the console's tasks to the inventory, once: the support task and the user profiles
	 * task, which users are given through their roles.
	 */
	public static synchronized void addTasks() {
		ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
		String[][] tasks = { { BaseTaskKeys.SUPPORT, "com.ibm.hwmca.fw.servlet.support.SupportTask" },
				{ BaseTaskKeys.USER_PROFILES, null } };
		for (int i = 0; i < tasks.length; i++) {
			if (mom.getInventoryObjectIds().contains(BaseTaskKeys.getObjectIdFromKey(tasks[i][0]))) continue;
			LocalizableText name = new LocalizableText(BaseTextBundle.getBundleName(), tasks[i][0] + ".name");
			mom.add(new Task(tasks[i][0], new UIInfo(name, name), tasks[i][1]));
		}
	}

	private void initialize() {		
		try {
			
			Trace.trace(TRACE_MASKF, CLASS_NAME + "   Initialize HMC ..." );
			// Return values are ignored; the calls are made to create the objects, HMC before the
			// optical network.
			HMC.getHMC();
			
			Trace.trace(TRACE_MASKF, CLASS_NAME + "   Initialize HMC Optical Network ..." );
			HMCOpticalNetwork.getHMCOpticalNetwork();

			addTasks();
			
		} catch (Exception exception) {
			Trace.trace(TRACE_MASKF, CLASS_NAME + "Exception caught ... logging ..." );
			Trace.trace(TRACE_MASKF, exception);
		}
	}
}
