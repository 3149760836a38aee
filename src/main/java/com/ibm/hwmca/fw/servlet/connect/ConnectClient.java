package com.ibm.hwmca.fw.servlet.connect;

import com.ibm.hwmca.fw.tasklet.Client;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.ui.UIStyle;
import com.ibm.hwmca.fw.ui.UIStyleManager;
import com.ibm.hwmca.fw.util.Trace;

/**
 * This class acts as an interface to the ConnectServer Tasklet; it
 * packages up the tasklet interaction necessary to 
 * carry out some connect-related tasks.
 */
class ConnectClient {
    private static final String   TRACE_MASKT = "XUCNUICT";
    //~ Instance variables -----------------------------------------------------

    /**
     * This is the tasklet client used to send requests to the
     * ConnectServer tasklet.
     */
    Client client = null;

    /**
     * This boolean tracks whether we have tried to initialize 
     * the client previously and determined that the tasklet server
     * is unavailable. Once we have determined that the server is not 
     * available, there is no point in trying again.
     */
    private boolean  failedToInitialize;

    //~ Methods ----------------------------------------------------------------

    /**
     * Initialize the tasklet client.
     *
     * @return true if the client is unavailable and no request can be sent
     * through this connect client.
     */
    private boolean initialize()
    {
	// The failure flag is checked before the client because client is already assigned when init()
	// throws. Testing client first would hand out a client that never finished initializing. Once
	// set, the flag is never cleared, so no later call retries.
	if (failedToInitialize) return true;
	// A non-null client here means an earlier init() completed, so it is reused.
	if (client != null) return false;

	try {
	    client = new Client("com.ibm.hwmca.fw.servlet.connect.ConnectServer", null);
	    client.init();
	} catch (TaskletException exc) {
	    Trace.trace(TRACE_MASKT, "Received TaskletException initializing ConnectClient");
	    Trace.trace(TRACE_MASKT, exc);
	    failedToInitialize = true;
	    return true;
	}

	return false;
    }

    /**
     * Determine if the given user ID's password is expired
     *
     * @return boolean-true if the user's password is expired.
     */
    public boolean isPasswordExpired(String user)
    {
	// When the ConnectServer tasklet is unavailable, the password is reported as not expired.
	if (initialize()) return false;

	try {
	    TaskletRequest request = new TaskletRequest();
	    request.setData(ConnectServer.SERVICE_OPERATION, ConnectServer.OPERATION_IS_PASSWORD_EXPIRED);
	    request.setData(ConnectServer.REQUEST_USERID_KEY, user);

	    TaskletResponse response = client.request(request);
	    // ConnectServer sets this Boolean whenever it answers without throwing.
	    boolean result = ((Boolean) response.getData(ConnectServer.RESPONSE_PASSWORD_EXPIRED)).booleanValue();
	    Trace.trace(TRACE_MASKT, "Password for user \"" + user + "\" has " + (result ? "" : "not ") + "expired.");
	    return result;

	} catch (TaskletException exc) {
	    Trace.trace(TRACE_MASKT, "Received TaskletException interrogating password expiration for user \"" + user + '"');
	    Trace.trace(TRACE_MASKT, exc);
	}
	// Reached only after a TaskletException, so a failed query also reads as "not expired".
	return false;
    }

    /**
     * Return the user's UI style preference.
     *
     * @return UIStyle.
     */
    public UIStyle getUIStyleForUser(String user)
    {
	if (initialize()) {
	    // Not much point in trying again, ConnectServer is unavailable.
	    // Just return the default UIStyle.
	    return getDefaultUIStyle();
	}

	try {
	    TaskletRequest request = new TaskletRequest();
	    request.setData(ConnectServer.SERVICE_OPERATION, ConnectServer.OPERATION_GET_USERS_UI);
	    request.setData(ConnectServer.REQUEST_USERID_KEY, user);

	    TaskletResponse response = client.request(request);
	    UIStyle uiStyle = (UIStyle) response.getData(ConnectServer.RESPONSE_UISTYLE_KEY);
	    // A missing style in the response falls back to the default, as do an unavailable server
	    // and a failed request.
	    if (uiStyle != null) return uiStyle;

	    // uiStyle was null, return the default.
	    return getDefaultUIStyle();
	} catch (TaskletException exc) {
	    Trace.trace(TRACE_MASKT, "Received TaskletException interrogating UI style for user \"" + user + '"');
	    Trace.trace(TRACE_MASKT, exc);
	    return getDefaultUIStyle();
	}
    }

    private static UIStyle getDefaultUIStyle()
    {
	UIStyleManager uiManager = UIStyleManager.getUIStyleManager();
	return uiManager.getDefaultUIStyle();
    }

    public void dispose()
    {
	// Does nothing if initialize() never created a client.
	if (client != null)
	    client.terminate();
    }

    /**
     * Terminates the tasklet client at collection time if dispose() was not already called.
     */
    protected void finalize() throws Throwable
    {
	dispose();
	super.finalize();
    }
}
