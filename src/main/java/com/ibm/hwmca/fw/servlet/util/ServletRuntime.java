package com.ibm.hwmca.fw.servlet.util;

import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * What the servlets share: the context path of the HMC web application, its style sheet, and
 * the user context of the request a servlet thread serves.
 */
public class ServletRuntime
{
    private static final String TRACE_MASKT = "XUSRUNTT";

    /** Context path of the HMC web application. */
    private static final String HMC_CONTEXT_PATH = "/hmc";

    private static final ServletRuntime runtime = new ServletRuntime();

    private ServletRuntime()
    {
    }

    public static ServletRuntime getRuntime()
    {
        return runtime;
    }

    public String getHMCContextPath()
    {
        return HMC_CONTEXT_PATH;
    }

    /** URL of the style sheet of the HMC pages. */
    public String getHMCStyleSheet()
    {
        return HMC_CONTEXT_PATH + "/css/hmc.css";
    }

    /**
     * Attaches the user context of the request's HMC session to this thread, so the work done
     * for the request runs for that user; a request without one runs for no user.
     */
    public void attachUserContextToServletThread(HttpServletRequest request)
    {
        HttpSession session = request.getSession(false);
        HMCSession hmcSession = (session == null) ? null : HMCSession.getHMCSession(session, false);
        ClientUserContext context = (hmcSession == null) ? null : hmcSession.getUserContext();
        Trace.trace(TRACE_MASKT, "attachUserContextToServletThread: " + hmcSession + " " + context);
        // a pooled thread keeps no context of an earlier request: with none pushed, popping leaves none
        ClientUserContext.popContext();
        UserContext.popContext();
        if (context != null) {
            context.attachToThread(false);
        }
    }
}
