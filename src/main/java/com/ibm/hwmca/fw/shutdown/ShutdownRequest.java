package com.ibm.hwmca.fw.shutdown;

import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Date;

/**
 * Represents a request to shutdown an HWM-managed object (application, remote console).
 * Request types include Restart application, Restart console, Shutdown console and Poweroff console.
 * Also includes name of application, timestamp for request.
 */
public class ShutdownRequest {
    /** restart the application */
    public static final int TYPE_RESTART_APPLICATION = 1;
    /** reboot the console */
    public static final int TYPE_RESTART_CONSOLE     = 2;
    /** halt the console */
    public static final int TYPE_SHUTDOWN_CONSOLE    = 3;
    /** poweroff the console */
    public static final int TYPE_POWEROFF_CONSOLE    = 4;

    /** Localized application name */
    private LocalizableText applicationName = null;

    /** Localized message string to provide to the authorized local console user */
    private LocalizableText applicationMessage = null;

    /** Shutdown request type */
    private int requestType = 0;

    /** Shutdown request date */
    private Date requestDate = null;

    /** Indicate whether or not this request should be treated as a cancelable request */
    private boolean cancelable = true;

    /** Indicate whether or not the request for shutdown should be deferred */
    private boolean deferred = false;

    /**
     * Indicate whether or not this request should be treated as a request for shutdown that might be blocked
     * if an (immediate) recovery action is in progress.
     * This defaults to true.
     */
    private boolean blockable = true;

    private static final String TRACE_MASKT = "XSHTMGRT";
    private static final String TRACE_MASKF = "XSHTMGRF";
    private static final String TRACE_MASKD = "XSHTMGRD";

    /**
     * Records whether the service implementation supports the Application restart capability.
     */
    private static boolean appRestartSupported = false;

    /**
     * Method used to record the capabilities of the service implementation.
     *
     * @param restartable - specifies whether this service is restartable
     */
    public static void setAppRestartSupported(boolean restartable)
    {
        // This flag is static and is read only inside the constructor. Changing it affects
        // requests built afterwards; requests that already exist keep the type they were given.
        appRestartSupported = restartable;
    }

    /**
     * Full constructor for shutdown requests.
     * Note that the request type can be dynamically changed in that the request to restart the
     * local application will be redirected into a request to restart the console if application
     * restart is not supported.
     *
     * @param applName  LocalizableText representing application name or GUI window name.
     * @param reqType   ShutdownRequest object request type
     * @param applMsg   LocalizableText representing explanation for message to be issued
     * @param reqDate   Date of the request; the current time is used if null
     * @exception IllegalArgumentException  An invalid request type or application name was provided
     */
    public ShutdownRequest(LocalizableText applName, int reqType, LocalizableText applMsg, Date reqDate)
        throws IllegalArgumentException
    {
        Trace.trace(TRACE_MASKF,"-> ShutdownRequest");

        // A null name is rejected before anything else is checked. Because of this,
        // applicationName is never null on a constructed request, which toString relies on.
        if (applName != null) {
            applicationName = applName;
            // The stored type can differ from reqType. A TYPE_RESTART_APPLICATION request is kept
            // as 1 only when appRestartSupported is true; otherwise it is stored as
            // TYPE_RESTART_CONSOLE (2), and both getExitStatus and getFallbackCommand follow the
            // stored value.
            switch (reqType) {
                case TYPE_RESTART_APPLICATION :
                    Trace.trace(TRACE_MASKF,"appRestartSupported="+appRestartSupported);
                    if (appRestartSupported) {
                        requestType = reqType;
                    }
                    else {
                        // if restart application support is not configured then treat this as a restart console request
                        Trace.trace(TRACE_MASKF,"changing app restart request into restart console request");
                        requestType = TYPE_RESTART_CONSOLE;
                    }
                    break;
                case TYPE_RESTART_CONSOLE :
                case TYPE_SHUTDOWN_CONSOLE :
                case TYPE_POWEROFF_CONSOLE :
                    requestType = reqType;
                    break;
                default:
                    // Only values 1 to 4 are accepted, so a constructed request never keeps the
                    // initial type of 0. For example, 0 or 5 throws here.
                    throw new IllegalArgumentException("Invalid request type specified.");
            }
            // The message may be null; toString prints "null" for it.
            applicationMessage = applMsg;
            if (reqDate != null) {
                requestDate = reqDate;
            }
            else {
                // A null date means the time of construction, so requestDate is never null
                // afterwards.
                requestDate = new Date();
            }
        }
        else {
            throw new IllegalArgumentException("Invalid application name specified.");
        }
        Trace.trace(TRACE_MASKF,"<- ShutdownRequest");
    }

    /**
     * Secondary constructor for shutdown requests.  The date of the request is set to the current time.
     *
     * @param applName  LocalizableText representing application name, or GUI window name.
     * @param reqType   ShutdownRequest object request type
     * @param applMsg   LocalizableText representing explanation for message to be issued
     * @exception IllegalArgumentException  An invalid request type or application name was provided
     */
    public ShutdownRequest(LocalizableText applName, int reqType, LocalizableText applMsg)
        throws IllegalArgumentException
    {
        this(applName, reqType, applMsg, null);
        // This trace runs only after the full constructor has validated the arguments without
        // throwing.
        Trace.trace(TRACE_MASKF,"<> ShutdownRequest(Ltext, reqtype, Ltext");
    }

    /**
     * This method allows access to the LocalizableText string describing the application.
     *
     * @return LocalizableText object
     */
    public LocalizableText getApplicationName()
    {
        return applicationName;
    }

    /**
     * This method allows access to the LocalizableText string describing a shutdown situation.
     *
     * @return LocalizableText object
     */
    public LocalizableText getApplicationMessage()
    {
        return applicationMessage;
    }

    /**
     * This method allows access to the request type
     *
     * @return request type (TYPE_RESTART_APPLICATION, TYPE_RESTART_CONSOLE, TYPE_SHUTDOWN_CONSOLE and TYPE_POWEROFF_CONSOLE)
     */
    public int getRequestType()
    {
        return requestType;
    }

    /**
     * This method allows access to the time of the requested shutdown.
     *
     * @return Date of request
     */
    public Date getRequestDate()
    {
        return requestDate;
    }

    /**
     * This method allows the request to be marked cancelable or not when it is submitted for processing.
     *
     * @param cancelState true if this request is cancelable, otherwise referred to as immediate
     */
    public void setCancelable(boolean cancelState)
    {
        cancelable = cancelState;
    }

    /**
     * This method allows the request to determine whether it is cancelable.
     *
     * @return true if this request is cancelable, otherwise it is to be treated as immediate
     */
    public boolean isCancelable()
    {
        return cancelable;
    }

    /**
     * This method allows this shutdown request to be marked as deferrable.
     *
     * @param deferState true if this request can be deferred if necessary, otherwise referred to as non-deferrable
     */
    public void setDeferred(boolean deferState)
    {
        deferred = deferState;
    }

    /**
     * This method allows the request to determine whether it can be deferred.
     *
     * @return true if this request can be deferred if necessary, otherwise it is to be treated as non-deferrable
     */
    public boolean isDeferred()
    {
        return deferred;
    }

    /**
     * This method allows this request to be marked as blockable, i.e. whether it should be blocked
     * while an (immediate) recovery action is in progress.  This blockable attribute defaults to true.
     *
     * @param blockableFlag true if this request is blockable
     */
    public void setBlockable(boolean blockableFlag)
    {
        blockable = blockableFlag;
    }

    /**
     * This method allows the request to determine whether it is blockable.
     *
     * @return true if this request is blockable
     */
    public boolean isBlockable()
    {
        return blockable;
    }

    /**
     * This method is used to obtain the appropriate "exit code" to be used by a local client when beginning shutdown
     * processing for this shutdown request.
     *
     * @return int    Exit code for shutting down a local client
     */
    public int getExitStatus()
    {
        Trace.trace(TRACE_MASKF,"-> getExitStatus");
        int rc;
        switch (getRequestType()) {
            case TYPE_RESTART_APPLICATION :
                // Exit codes follow type order: type 1 gives 100, 2 gives 101, 3 gives 102 and 4
                // gives 103. The local client receives this value, so the numbers must stay in
                // step with whatever reads them.
                rc = 100; // RESTART_APPLICATION
                break;
            case TYPE_SHUTDOWN_CONSOLE :
                rc = 102;  // SHUTDOWN
                break;
            case TYPE_POWEROFF_CONSOLE :
                rc = 103;  // POWEROFF
                break;
            // The default shares the restart console code (101), so any type not listed above is
            // treated as a console restart.
            default:
            case TYPE_RESTART_CONSOLE :
                rc = 101;  // RESTART_CONSOLE
                break;
        }
        Trace.trace(TRACE_MASKF,"<- getExitStatus");
        return rc;
    }

    /**
     * This method is used to obtain the appropriate fallback command to use to shut down the console.
     *
     * @return String   Command to be used to shutdown the console
     */
    public String getFallbackCommand()
    {
        String cmd;
        switch (getRequestType()) {
            // Application restart has no command of its own and maps to the same "reboot" as a
            // console restart.
            case TYPE_RESTART_APPLICATION :
                cmd = "reboot";
                break;
            case TYPE_POWEROFF_CONSOLE :
                cmd = "poweroff";
                break;
            case TYPE_SHUTDOWN_CONSOLE :
                cmd = "halt";
                break;
            // As in getExitStatus, an unlisted type falls back to "reboot".
            default:
            case TYPE_RESTART_CONSOLE :
                cmd = "reboot";
                break;
        }
        return cmd;
    }

    /**
     * Override Object.toString() for convenience in writing shutdown request to trace.
     *
     * @return String
     */
    @Override
    public String toString()
    {
        // The name and date are dereferenced without a null check because the constructor
        // guarantees both are set; only the message is checked.
        StringBuffer result = new StringBuffer(getClass().getName())
        .append("@").append(hashCode())
        .append("[Type=").append(requestType)
        .append(", Application name=").append(applicationName.toString())
        .append(", Application message=").append((applicationMessage == null) ? "null" : applicationMessage.toString())
        .append(", date=").append(requestDate.toString())
        .append(", cancelable=").append(isCancelable() ? "true" : "false")
        .append(", deferred=").append(isDeferred() ? "true]" : "false]");
        return result.toString();
    }
}
