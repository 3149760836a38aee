package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.base.monitor.config.MonitorActionTypeConfig;
import com.ibm.hwmca.base.monitor.config.MonitorConfigParser;
import com.ibm.hwmca.base.monitor.config.MonitorGroupConfig;
import com.ibm.hwmca.base.monitor.config.MonitorsConfig;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

/**
 * Main class of HMC Monitor process. This class schedules a task for each monitor group and does
 * bookkeeping involved with counting the number of times each action type has been successfully
 * run in order to know when to stop running an action type.
 */
public class MonitorMgr implements Runnable, MonitorConstants
{
	private static final String TRACE_MASKD = "XMONMGRD";
	private static final String TRACE_MASKF = "XMONMGRF";
	private static final String TRACE_MASKT = "XMONMGRT";
    private static final int MAX_UNEXPECTED_ERRORS_TO_LOG = 5;
    
    //How many unexpected errors we have logged to the error log.
    private int unexpectedErrors = 0;
    /**
     * A hash map of action type names for the key and the number of successful
     * times the action type has been run for the value.
     */    
    private HashMap actionTypeSuccesses = null;
    //File name to parse XML configuration file from.
    private String xMLFileName = null;

    /**
     * Constructor for internal use
     * @param xMLFileName the file name of the configuration file
     * @throws IllegalArgumentException if the xMLFileName is null or of zero length
     */
	MonitorMgr(String xMLFileName) throws IllegalArgumentException
	{
        // Null and empty names are rejected here, so run() always has a non-empty file name to
        // parse.
        if ((xMLFileName==null) || (xMLFileName.length()==0))
        {
            throw new IllegalArgumentException();
        }
        this.xMLFileName = xMLFileName;
        Trace.trace(TRACE_MASKT, "<->MonitorMgr(" + xMLFileName + ")");
	}

	/**
	 * Main method of this class, for use when running this class in a separate process.
	 * @param args should contain only one element which should be the file name of the configuration file
	 */
	public static void main(String[] args)
	{
        MonitorMgr mgr = null;
        StringBuffer argsLine = null;        
        
        try
        {
            //Create a string containing the entire command line argument list. 
            argsLine = new StringBuffer();            
            // Each argument is prefixed with a space, so args {"a.xml"} is traced as " a.xml".
            for (int i=0;i<args.length;i++)
            {
                argsLine.append(' ');
                argsLine.append(args[i]);
            }            
            Trace.trace(TRACE_MASKT, "main() called with the following parameters :" + argsLine.toString());
                        
            // Any argument count other than exactly one exits with status -1 before a manager is
            // created.
            if (args.length!=1)
            {
                System.exit(-1);
            }
            mgr = new MonitorMgr(args[0]);
            (new Thread(mgr, "CCFW Manager Monitor")).start();
            // The timer is created as a daemon, and run() returns once tasks are scheduled. This
            // loop keeps the process alive, and interrupts are ignored so the sleep simply
            // restarts.
            while (true)
            {
                try
                {
                    //Sleep for as long as the JVM can tolerate.
                    Thread.sleep(Long.MAX_VALUE);
                }
                catch (InterruptedException ie)
                {
                }    
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
        MonitorsConfig config = null;
        ArrayList monitorGroups = null;
        MonitorGroupConfig monitorGroup = null;
        long everyXMinutes = 0;
        MonitorTask task = null;
        //Java Timer to have MonitorTasks put on it after the interval for
        //the monitor group represented therein.
        Timer hMCTimer = null;
        
        Trace.trace(TRACE_MASKT, "-> run()");
        try
        {
            config = new MonitorConfigParser(xMLFileName).parseXML();
            
            // The map is built under the same lock used by getSuccessesSoFar and
            // incSuccessesSoFar. Tasks are only scheduled after this block, so they always see a
            // filled map.
            synchronized(this)
            {
                //Initialize the map of action types to successes.
                actionTypeSuccesses = new HashMap();
                for (Iterator i=config.getActionTypes().values().iterator();i.hasNext();)
                {
                    // Every configured action type starts at zero. Names not added here are never
                    // added later, because incSuccessesSoFar ignores them.
                    actionTypeSuccesses.put(((MonitorActionTypeConfig)i.next()).getName(), new Integer(0));
                }
            }
                    
            //Schedule each monitor task to run after the interval of its monitor group.
            monitorGroups = config.getMonitorGroups();            
            // With no monitor groups no timer is created and run() just returns.
            if ((monitorGroups!=null) && (monitorGroups.size()>0))
            {
                hMCTimer = new Timer("MonitorMgr Timer", true);
                for (Iterator i=monitorGroups.iterator();i.hasNext();)
                {
                    monitorGroup = (MonitorGroupConfig)i.next();
                    everyXMinutes = monitorGroup.getEveryXMinutes();
                    task = new MonitorTask(monitorGroup, config.getActionTypes(), this);
                    // Each task is scheduled once, with no repeat period. The delay converts
                    // minutes to milliseconds: 5 minutes gives 5 * 60 * 1000 = 300000 ms.
                    hMCTimer.schedule(task, everyXMinutes * 60l * 1000l);
                }
            }
        }
        catch (Throwable t)
        {
            Trace.trace(TRACE_MASKF, "Unexpected throwable caught while running monitor manager : " + t);
            Trace.trace(TRACE_MASKF, t);
            // Every throwable is traced, but only the first MAX_UNEXPECTED_ERRORS_TO_LOG reach the
            // framework log.
            if (unexpectedErrors < MAX_UNEXPECTED_ERRORS_TO_LOG)
            {
                (new FrameworkLog(LOG_INFO, (short) 3, t)).log();
                unexpectedErrors += 1;
            }
        }
        Trace.trace(TRACE_MASKT, "<- start()");
	}

    /**
     * Returns number of times action type has run successfully. Thread safe method
     * for retrieving a count from actionTypeSuccesses hash map. Used by MonitorTask objects.
     * @param actionTypeName name of action type.
     */    
    synchronized int getSuccessesSoFar(String actionTypeName)
	{
        Integer successes = null;
        int result = 0;
        
        successes = (Integer)actionTypeSuccesses.get(actionTypeName);
        // An unknown action type name yields 0 rather than an error.
        if (successes!=null)
        {
            result = successes.intValue();
        }
        return result;
	}
    
    /**
     * Increments number of times action type has run successfully. Thread safe method
     * for incrementing a count from actionTypeSuccesses hash map. Used by MonitorTask objects.
     * @param actionTypeName name of action type.
     */
    synchronized void incSuccessesSoFar(String actionTypeName)
	{
        Integer successes = null;
        
        successes = (Integer)actionTypeSuccesses.get(actionTypeName);
        // Unknown names are ignored, so their count stays at 0.
        if (successes!=null)
        {
            actionTypeSuccesses.put(actionTypeName, new Integer(successes.intValue() + 1));
        }
	}
}
