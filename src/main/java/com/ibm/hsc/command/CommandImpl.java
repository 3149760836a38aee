package com.ibm.hsc.command;

import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.common.util.UserInfo;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Base of the command-line commands: the user the command runs for, its access check, the
 * parameters it was given, the input stream and terminal id of an interactive session, and the
 * trace of the commands.
 */
@SuppressWarnings({"rawtypes"})
public abstract class CommandImpl {

    /** The access subsystem of the command-line tasks. */
    public static final String WUISUBSYS = "WUI";

    /** The parsed parameters of the command (option -> value), as the access check sees them. */
    protected HashMap m_inputParameters = null;

    private InputStream m_inputStream = null;
    private String m_sttyId = null;

    /** Returns the number of arguments (the command name included). */
    public static int getArgCount(String[] theArgs) {
        return theArgs == null ? 0 : theArgs.length;
    }

    /** Returns the user the command runs for: the user of the request, else the program's user. */
    public static String getCurrentUser() {
        UserInfo user = UserInfo.getUser();
        if (user != null) {
            return user.getUserName();
        }
        return AcaUtils.getUsername();
    }

    /**
     * Whether the user may run the command (the task is the command's name) on the managed system
     * the parameters name with -m, through the console's access control.
     */
    public boolean ciCheckPermit(String user, String subSys, String commandName, HashMap parameters) {
        String resource = null;
        if (parameters != null && parameters.get("-m") instanceof String) {
            resource = (String) parameters.get("-m");
        }
        boolean permitted = AcaUtils.checkAccess(user, subSys, resource, commandName);
        logInfo("CCTCLITF", null, "ciCheckPermit", "user=" + user + " command=" + commandName + " permitted=" + permitted);
        return permitted;
    }

    public InputStream getInputStream() {
        return m_inputStream;
    }

    public void setInputStream(InputStream in) {
        m_inputStream = in;
    }

    /** The terminal id of the command-line session, or null when the command runs in this process. */
    public String getSttyId() {
        return m_sttyId;
    }

    public void setSttyId(String sttyId) {
        m_sttyId = sttyId;
    }

    public static void logInfo(String traceMask, Object obj, String methodName, String message) {
        Trace.trace(traceMask, (obj == null ? "" : obj.getClass().getName() + ".") + methodName + ": " + message);
    }

    public static void logException(String traceMask, Object obj, String methodName, String message, Throwable e) {
        Trace.trace(traceMask, (obj == null ? "" : obj.getClass().getName() + ".") + methodName + ": " + message, e);
    }
}
