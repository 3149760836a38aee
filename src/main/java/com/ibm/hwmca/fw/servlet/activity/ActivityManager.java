package com.ibm.hwmca.fw.servlet.activity;

import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of the reauthentications of the HMC sessions: the one running in a session, and
 * the result of the last one (a ReauthenticationTask AUTHENTICATION_* value).
 */
public class ActivityManager
{
    private static final String TRACE_MASKT = "XTIFACMT";

    private static final ActivityManager activityManager = new ActivityManager();

    private final Map<HMCSession, ReauthenticationTask> running = new HashMap<HMCSession, ReauthenticationTask>();
    private final Map<HMCSession, Integer> results = new HashMap<HMCSession, Integer>();

    private ActivityManager()
    {
    }

    public static ActivityManager getActivityManager()
    {
        return activityManager;
    }

    public synchronized void reauthenticationStarted(HMCSession session, ReauthenticationTask task)
    {
        Trace.trace(TRACE_MASKT, "reauthentication started in " + session);
        running.put(session, task);
    }

    public synchronized void reauthenticationFinished(HMCSession session, int result)
    {
        Trace.trace(TRACE_MASKT, "reauthentication finished in " + session + ": " + result);
        running.remove(session);
        results.put(session, Integer.valueOf(result));
    }

    /** The result of the last reauthentication of a session, or AUTHENTICATION_NO_RESULT. */
    public synchronized int getLastResult(HMCSession session)
    {
        Integer result = results.get(session);
        return (result == null) ? ReauthenticationTask.AUTHENTICATION_NO_RESULT : result.intValue();
    }
}
