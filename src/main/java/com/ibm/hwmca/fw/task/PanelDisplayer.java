package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.pmod.task.TaskEndedException;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.HMCSessionListener;
import com.ibm.hwmca.fw.servlet.util.TaskWindowPositionManager;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Task that generates a panel given a PanelInvoker object, and displays the
 * generated panel.  It also waits for an action to complete the entire
 * life cycle of the panel.
 * If this code is called from a PresentationTask and the we are running in
 * HTML mode, then the related PanelProxy is displayed.
 *
 */
public class PanelDisplayer extends PresentationTask
    implements TaskErrorIds
{
    private static final String  TRACE_MASKT = "XFRMPDRT";
    private static final String  TRACE_MASKF = "XFRMPDRF";
    private static final String  TRACE_MASKD = "XFRMPDRD";


    /**
     * Constructor.
     */
    public PanelDisplayer(PanelDisplayerParms parms) throws IllegalArgumentException {
	super(parms);
	Trace.trace(TRACE_MASKT, "<> PanelDisplayer.ctor()");
    }

    
    /**
     * Starts a PanelDisplayer task to display the specified PanelInvoker
     * @param pi a PanelInvoke, must not be null
     * @exception com.ibm.hwmca.fw.HException
     */
    public static void display(PanelInvoker pi) throws HException 
    {
	Trace.trace(TRACE_MASKT, "-> PanelDisplayer.display()");

	// pi must not be null; it is dereferenced before any other work.
	String caller = pi.getCallerId();

        // Proxy support is currently disabled.
        boolean skipfornow = false;
        
	// Launch the generated panel if we're in HTML mode.
	// If the display is panel stack reversal, refresh etc, we don't
	//   want to go through the HTML proxy
	if (CommonSystem.getCommonSystem().isUsingHTML() && skipfornow) 
        {
	    // This branch runs only when HTML mode is on and skipfornow is true. Otherwise pi.invoke()
	    // runs directly on the calling thread.
	    Trace.trace(TRACE_MASKF, caller + " running in HTML mode");

	    PanelModelTaskPortal pmtp = PanelModel.getThreadLocalPanelModelTaskPortal();
	    HMCSession hmcsession = pmtp.getHMCSession();

	    try 
            {	    
		boolean refresh = pmtp.isRefreshEnabled();
		boolean stack = pmtp.isPanelStackEmpty();
		
		Trace.trace(TRACE_MASKF, caller + " isPanelStackEmpty = " + stack +	" , isRefreshEnabled = " + refresh);

		// An empty panel stack or disabled refresh invokes the panel in place. Otherwise a
		// separate PanelDisplayer task is started without waiting for it.
		if(stack || !refresh) 
                {
		    pi.invoke();
                } else 
                {  
		    PanelDisplayerParms pdparms = new PanelDisplayerParms(pi, pmtp);

                    PanelDisplayer pd = null;
		    try {
			pd = (PanelDisplayer) TaskLauncher.startTask(pdparms, "com.ibm.hwmca.fw.task.PanelDisplayer", hmcsession, false);
		    } catch (Exception e) 
                    {
			Trace.trace(TRACE_MASKF, "Caught exception from TaskLauncher.startTask: " + e);
			// Launch failures reach the caller wrapped in HException.
			throw new HException(e);
		    }
                }
	    
            } catch(TaskEndedException teex) 
            {
                // too late to do anything anyway
            }
        } else {
	    pi.invoke();
        }
    
	Trace.trace(TRACE_MASKT, "<- PanelDisplayer.display()");

	return;
    }


    /**
     * Runs on the launcher thread. It invokes the panel and blocks until the invoker reports
     * completion.
     */
    protected Object runTask() throws Exception 
    {
	Trace.trace(TRACE_MASKT, "-> PanelDisplayer.runTask()");

	PanelModelTaskPortal pmtp = getPanelModelTaskPortal();
	HMCSession hmcsession = pmtp.getHMCSession();
	PanelDisplayerParms dParms = (PanelDisplayerParms) parms;
	PanelInvoker pi = dParms.getPanelInvoker();

	// Center the generated's panel within the requesting panel.
	TaskWindowPositionManager.getTaskWindowPositionManager(hmcsession)
	    .getCenteredWindowPosition(pmtp, dParms.getParentTask());
    

	// Invoke the panel, and wait for completion
	try {
	    // registerAsHMCSessionListener() must return the same value here and in the finally block,
	    // or the listener is added without being removed, or removed without being added.
	    if (pi.registerAsHMCSessionListener())
		hmcsession.addHMCSessionListener((HMCSessionListener) pi);
	    pi.invoke();
	    pi.waitForComplete();
	} catch(HException hexc) {
	    Trace.trace(TRACE_MASKF, "PanelDisplayer.runTask() Rethrowing exception " + hexc);
	    throw hexc;
	} finally {	
	    // The listener is removed even when invoke or waitForComplete throws, so the session keeps
	    // no reference to a finished invoker.
	    if (pi.registerAsHMCSessionListener())
		hmcsession.removeHMCSessionListener((HMCSessionListener) pi);
	}
    
	Trace.trace(TRACE_MASKT, "<- PanelDisplayer.runTask()");

	return null;
    }
    protected void forceTermination(String cause) {}
    /**
     * Writes the throwable to the framework log under this class's 'U' log info.
     */
    public void logException(Throwable throwable) {
        FrameworkClassLogInfo info = new FrameworkClassLogInfo((byte)'U',"logException");
        FrameworkLog log = new FrameworkLog(info,(short)49,throwable);
        log.log();
    }

}
