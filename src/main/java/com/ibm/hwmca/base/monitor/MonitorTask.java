/*
 * Evaluates one monitor group each time its timer fires, walking the group's monitors in order.
 * For each monitor it skips the work when every marked action already succeeded in this pass or
 * every action type has reached its maximum successes, then creates a fresh token shared by that
 * monitor's conditions and actions. Conditions and actions are instantiated by reflection from
 * configured class names, and actions run only when all conditions are true. Success counts live
 * in the MonitorMgr and are shared by all its tasks, while the list of performed marks lasts for a
 * single run() call.
 */
package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.base.monitor.config.MonitorActionConfig;
import com.ibm.hwmca.base.monitor.config.MonitorActionTypeConfig;
import com.ibm.hwmca.base.monitor.config.MonitorConditionConfig;
import com.ibm.hwmca.base.monitor.config.MonitorConfig;
import com.ibm.hwmca.base.monitor.config.MonitorGroupConfig;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;

/**
 * A Java TimerTask object representing a monitor group. The run() method is
 * called by the timer MonitorMgr schedules it on.
 */
public class MonitorTask extends TimerTask implements Runnable, MonitorConstants
{
	private static final String TRACE_MASKD = "XMONMNTD";
	private static final String TRACE_MASKF = "XMONMNTF";
	private static final String TRACE_MASKT = "XMONMNTT";
    /**
     * Caps how many unexpected throwables one task instance writes to the framework log; later
     * ones are only traced.
     */
    private static final int MAX_UNEXPECTED_ERRORS_TO_LOG = 5;
    
    //MonitorGroupConfig object, from the configuration, associated with this task.
    private MonitorGroupConfig monitorGroup = null;
    //Action type configurations from configuration file.
    private HashMap actionTypes = null;
    //MonitorMgr object that has information about all the tasks.
    private MonitorMgr monitorMgr = null;
    //How many unexpected errors we have logged to the error log.
    private int unexpectedErrors = 0;
    
    /**
     * Constructor.
     * @param monitorGroup MonitorGroupConfig object, from the configuration, associated with
     * this task.
     * @param actionTypes action type configurations from configuration file.
     * @param monitorMgr MonitorMgr object that has information about all the tasks.
     */
    MonitorTask(MonitorGroupConfig monitorGroup, HashMap actionTypes, MonitorMgr monitorMgr)
	{
        super();
        MonitorActionTypeConfig actionType = null;
        
        // Both configuration arguments are required; monitorMgr is not checked here, although the
        // success counting later calls it.
        if (monitorGroup==null)
        {
            throw new IllegalArgumentException();
        }
        if (actionTypes==null)
        {
            throw new IllegalArgumentException();
        }
        this.monitorGroup = monitorGroup;
        this.actionTypes = actionTypes;
        this.monitorMgr = monitorMgr;
        unexpectedErrors = 0;
        Trace.trace(TRACE_MASKT, "<->MonitorTask(" + monitorGroup + ", " + actionTypes + ", " + monitorMgr + ")");
	}
    
	/**
	 * Main method for this class, makes the class runnable.
	 * @param args not used
	 */
	public static void main(String[] args)
	{
	}
	
    /* (non-Javadoc)
     * @see java.util.TimerTask#run()
     */
    public void run()
    {
        ArrayList monitors = null;
        MonitorConfig monitor = null;
        ArrayList conditions = null;
        ArrayList actions = null;
        ObjectWrapper token = null;
        ArrayList actionsPerformed = null;
        
        Trace.trace(TRACE_MASKT, "-> run()");
        try
        {
            monitors = monitorGroup.getMonitors();
            
            //ArrayList of String objects each representing a mark that says that an action, with that mark
            //as an attribute, has already been run for this particular iteration of this class. 
            actionsPerformed = new ArrayList();
            
            for (Iterator i=monitors.iterator();i.hasNext();)
            {
                monitor = (MonitorConfig)i.next();
                conditions = monitor.getConditions();
                actions = monitor.getActions();
                                
                // allActionsPerformedAlready counts unmarked actions as performed, so a monitor
                // whose actions carry no marks, or that has no actions, is skipped;
                // maxSuccessesAlreadyForAllActions skips it once every action type reached its
                // limit.
                if (!allActionsPerformedAlready(actions, actionsPerformed) &&
                    !maxSuccessesAlreadyForAllActions(actions, actionsPerformed))
                {
                    // A new token per monitor means the conditions and actions of this monitor see
                    // one shared object, and the next monitor starts with a new one.
                    token = new ObjectWrapper();
                
                    if (isConditionsTrue(conditions, token))
                    {
                        runActions(actions, token, actionsPerformed);
                    }
                }
            }
        }
        catch (Throwable t)
        {
            Trace.trace(TRACE_MASKF, "Unexpected throwable caught while running monitor group : " + t);
            Trace.trace(TRACE_MASKF, t);
            // Only the first five unexpected throwables of this task are logged, with code 3; the
            // counter is never reset, so later ones go only to the trace.
            if (unexpectedErrors < MAX_UNEXPECTED_ERRORS_TO_LOG)
            {
                (new FrameworkLog(LOG_INFO, (short) 3, t)).log();
                unexpectedErrors += 1;
            }
        }
        Trace.trace(TRACE_MASKT, "<- run(...)");
    }
    
    /*
     * Run all the condition checks and return whether they are all true. Return false if there are no
     * conditions.
     */
    private static boolean isConditionsTrue(ArrayList conditions, ObjectWrapper token)
    {    
        MonitorConditionConfig condition = null;
        boolean result = true;
        boolean atLeastOneConditionRun = false;

        Trace.trace(TRACE_MASKT, "-> isConditionsTrue(" + conditions + ", " + token + ")");
        // Conditions are checked in list order and the loop stops at the first false one, so later
        // conditions are never instantiated. An empty list leaves atLeastOneConditionRun false and
        // the result false, e.g. a monitor with no conditions never runs its actions.
        for (Iterator i=conditions.iterator();i.hasNext();)
        {
            condition = (MonitorConditionConfig)i.next();
            if (!isConditionTrue(condition, token))
            {
                result = false;
                break;
            }
            atLeastOneConditionRun = true;
        }
        if (!atLeastOneConditionRun)
        {
            result = false;
        }
        Trace.trace(TRACE_MASKT, "-> isConditionsTrue(...) returning " + result);
        return result;
    }
    
    /*
     * Check if the represented by condition is true or not return whether it is true
     * or not.
     */
    private static boolean isConditionTrue(MonitorConditionConfig condition, ObjectWrapper token)
    {
        MonitorCondition monitorCondition = null;
        boolean result = false;
        Class conditionClass = null;
        Constructor conditionConstructor = null;
        Throwable throwable = null;
        
        try
        {
            // getConstructor(null) looks up the public no-argument constructor, so a condition
            // class without one ends in NoSuchMethodException; a new instance is created on every
            // check.
            conditionClass = Class.forName(condition.getClassName());
            conditionConstructor = conditionClass.getConstructor(null);
            monitorCondition = (MonitorCondition)conditionConstructor.newInstance(null);
        }    
        catch (ClassNotFoundException cnfe)
        {
            throwable = cnfe;
        }
        catch (NoSuchMethodException nsme)
        {
            throwable = nsme;
        }
        catch (IllegalAccessException iae)
        {
            throwable = iae;
        }
        catch (InstantiationException ie)
        {
            throwable = ie;
        }
        catch (InvocationTargetException ite)
        {
            // When the condition's constructor itself threw, that cause is logged instead of the
            // reflective wrapper.
            if (ite.getCause()!=null)
            {
                throwable = ite.getCause();
            }
            else
            {
                throwable = ite;
            }
        }
        if (throwable==null)
        {
            if (monitorCondition!=null)
            {
                try
                {
                    // init, checkCondition and terminate run in that order on the same instance;
                    // an HException from init leaves result false and is traced rather than
                    // logged.
                    monitorCondition.init(condition.getArg());
                    result = monitorCondition.checkCondition(token).isTrue();
                    //Will not be called in case of a throwable.
                    monitorCondition.terminate();    
                }
                catch (HException he)
                {
                    Trace.trace(TRACE_MASKF, "Unexpected exception caught while initializing a condition : " + he);
                    Trace.trace(TRACE_MASKF, he);
                }    
            }
        }
        else
        {
            (new FrameworkLog(LOG_INFO, (short) 1, throwable)).log();
        }
        
        return result;
    }
    
    /*
     * Run all actions configured for this monitor, skipping action types that already reached
     * their maximum number of successes.
     */    
    private boolean runActions(ArrayList actions, ObjectWrapper token, ArrayList actionsPerformed)
    {
        MonitorActionConfig action = null;
        boolean result = true;
        int successesSoFar = 0;
        
        for (Iterator i=actions.iterator();i.hasNext();)
        {
            action = (MonitorActionConfig)i.next();
            
            // The count is read here and incremented later in two separate synchronized calls on
            // the MonitorMgr. Example: with maxSuccesses 3, a count of 3 skips the action, while 2
            // lets it run and a success raises the count to 3.
            successesSoFar = monitorMgr.getSuccessesSoFar(action.getConfigType().getName());
            if (successesSoFar >= action.getConfigType().getMaxSuccesses())
            {
                continue;
            }
            
            if (runAction(action, token, actionsPerformed))
            {
              monitorMgr.incSuccessesSoFar(action.getConfigType().getName());  
            }
            else
            {
                // The first failing action stops the rest of this monitor's actions; actions
                // skipped for reaching their maximum do not count as failures.
                result = false;                
                break;    
            }
        }
        return result;
    }

    /*
     * Run the action.
     */    
    private boolean runAction(MonitorActionConfig action, ObjectWrapper token, ArrayList actionsPerformed)
    {
        MonitorAction monitorAction = null;
        boolean result = false;
        Class actionClass = null;
        Constructor actionConstructor = null;
        MonitorActionTypeConfig actionType = null;
        Throwable throwable = null;
        
        // The action type is looked up by name in the parsed configuration; an unknown name makes
        // this method return false, which runActions treats as a failed action.
        actionType = (MonitorActionTypeConfig)actionTypes.get(action.getConfigType().getName());
        if (actionType!=null)
        {    
            try
            {
                // Each run creates a new action instance through its public no-argument
                // constructor; reflection failures are logged with code 2 instead of being thrown.
                actionClass = Class.forName(actionType.getClassName());
                actionConstructor = actionClass.getConstructor(null);
                monitorAction = (MonitorAction)actionConstructor.newInstance(null);
            }    
            catch (ClassNotFoundException cnfe)
            {
                throwable = cnfe;
            }
            catch (NoSuchMethodException nsme)
            {
                throwable = nsme;
            }
            catch (IllegalAccessException iae)
            {
                throwable = iae;
            }
            catch (InstantiationException ie)
            {
                throwable = ie;
            }
            catch (InvocationTargetException ite)
            {
                if (ite.getCause()!=null)
                {
                    throwable = ite.getCause();
                }
                else
                {
                    throwable = ite;
                }
            }
            if (throwable==null)
            {
                if (monitorAction!=null)
                {
                    try
                    {
                        monitorAction.init(action.getArg());
                        result = monitorAction.runAction(token).isSuccessful();
                        if (result)
                        {
                            // Only a successful action with a non-empty mark records that mark,
                            // letting allActionsPerformedAlready skip later monitors in this pass
                            // whose marked actions are all covered.
                            if ((action.getMark()!=null) && (action.getMark().length()>0))
                            {
                                actionsPerformed.add(action.getMark());
                            }                                    
                        }
                        //Will not be called in case of a throwable.
                        monitorAction.terminate();    
                    }
                    catch (HException he)
                    {
                        Trace.trace(TRACE_MASKF, "Unexpected exception caught while initializing an action : " + he);
                        Trace.trace(TRACE_MASKF, he);
                    }    
                }
            }
            else
            {
                (new FrameworkLog(LOG_INFO, (short) 2, throwable)).log();
            }            
        }
        return result;
    }

    /*
     * Checks the configuredActions for marks and for all the marks, whether they are contained in actionsPerformed.
     * Then returns if all actions are successfully performed. Actions without a mark count as performed.
     */
    private static boolean allActionsPerformedAlready(ArrayList configuredActions, ArrayList actionsPerformed)
    {
        MonitorActionConfig configuredAction = null;
        String markOfActionPerformed = null;
        boolean result = false;
        boolean matched = false;

        Trace.trace(TRACE_MASKT, "-> allActionsPerformedAlready(" + configuredActions + ", " + actionsPerformed + ")");
        if (configuredActions==null)
        {
            throw new IllegalArgumentException();
        }
        // Starts true so an empty action list counts as all performed. Example: marks A and B with
        // a performed list of [A] give false, while [A, B] gives true.
        result = true;
        for (Iterator i=configuredActions.iterator();i.hasNext();)
        {
            configuredAction = (MonitorActionConfig)i.next();
            if (configuredAction.getMark()!=null)
            {
                matched = false;
                for (Iterator i2=actionsPerformed.iterator();i2.hasNext();)
                {
                    markOfActionPerformed = (String)i2.next();
                    if (configuredAction.getMark().equals(markOfActionPerformed))
                    {
                        matched = true;
                        break;
                    }
                }
            }
            else
            {
                matched = true;
            }            
            if (!matched)
            {
                result = false;
                break;
            }
        }  
        Trace.trace(TRACE_MASKT, "<- allActionsPerformedAlready(...) returning " + result);
        return result;
    }

    /*
     * Checks to see if every configuredAction has already been run as many times as its maximum.
     */
    private boolean maxSuccessesAlreadyForAllActions(ArrayList configuredActions, ArrayList actionsPerformed)
    {
        MonitorActionConfig configuredAction = null;
        boolean result = false;        
        int successesSoFar = 0;

        Trace.trace(TRACE_MASKT, "-> maxSuccessesAlready(" + configuredActions + ", " + actionsPerformed + ")");
        if (configuredActions==null)
        {
            throw new IllegalArgumentException();
        }
        // Starts true so an empty list counts as exhausted; the first action type still below its
        // maximum makes the result false. Names missing from the MonitorMgr map read as 0
        // successes.
        result = true;
        for (Iterator i=configuredActions.iterator();i.hasNext();)
        {
            configuredAction = (MonitorActionConfig)i.next();

            successesSoFar = monitorMgr.getSuccessesSoFar(configuredAction.getConfigType().getName());
            if (successesSoFar < configuredAction.getConfigType().getMaxSuccesses())
            {
                result = false;
                break;
            }
        }
        Trace.trace(TRACE_MASKT, "<- maxSuccessesAlready(...) returning " + result);
        return result;
    }
}
