package com.ibm.hwmca.fw.servlet.activity;

import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of the reauthentications of the HMC sessions: the one running in a session.
 */
public class ActivityManager
{
    private static final String TRACE_MASKT = "XTIFACMT";

    private static final ActivityManager activityManager = new ActivityManager();

    private final Map<HMCSession, ReauthenticationTask> running = new HashMap<HMCSession, ReauthenticationTask>();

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
    }
}
