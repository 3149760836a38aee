package com.ibm.hwmca.fw.servlet.connect;

import com.ibm.hwmca.fw.logon.LogonValidation;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.tasklet.Tasklet;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.ui.UIStyle;
import com.ibm.hwmca.fw.util.Trace;

/**
 * This tasklet answers the password expiration and UI style
 * queries sent by ConnectClient.
 * 
 */
public class ConnectServer extends Tasklet {
    //~ Static fields/initializers ---------------------------------------------

    private static final String TRACE_MASKT = "XUCNUIST";

    /**
     * Request and response keys and operation names shared with ConnectClient. Both sides must use
     * these exact strings.
     */
    static final String SERVICE_OPERATION = "operation";
    static final String OPERATION_IS_PASSWORD_EXPIRED = "isPasswordExpired";
    static final String REQUEST_USERID_KEY = "userid";
    static final String RESPONSE_PASSWORD_EXPIRED = "pwexpired";
    static final String OPERATION_GET_USERS_UI = "getUsersUI";
    static final String RESPONSE_UISTYLE_KEY = "uistyle";

    public ConnectServer()
    {
	super();
    }

    //~ Methods ----------------------------------------------------------------

    public void init( Object initData )
	throws TaskletException
    {
	// there's nothing to initialize
    }

    /**
     * This is the core of what a tasklet does.  A TaskletRequest is passed to
     * this method, and the TaskletResponse is set in this method.
     */
    public void service( TaskletRequest taskletRequest, TaskletResponse taskletResponse )
	throws TaskletException
    {
	// Marked before any other step, so it holds for the initial request and for every operation
	// handled below.
	taskletResponse.noAction();
	// The initial request is answered without reading an operation.
	if (taskletRequest.isInitialRequest()) return;

	String operation = (String) taskletRequest.getData(SERVICE_OPERATION);
	// A missing or unknown operation throws; ConnectClient catches TaskletException and uses its
	// fallback value.
	if (operation == null)
	    throw new TaskletException("Missing operation");
	if (operation.equals(OPERATION_IS_PASSWORD_EXPIRED)) {
	    isPasswordExpired(taskletRequest, taskletResponse);
	} else if (operation.equals(OPERATION_GET_USERS_UI)) {
	    getUsersUIStyle(taskletRequest, taskletResponse);
	} else {
	    throw new TaskletException("Unknown operation \""+operation+'"');
	}
    }

    private void isPasswordExpired(TaskletRequest taskletRequest, TaskletResponse taskletResponse)
	throws TaskletException
    {
	String userid = (String) taskletRequest.getData(REQUEST_USERID_KEY);
	if (userid == null)
	    throw new TaskletException("Missing userid");
	User user = User.getUser(userid);
	// An unknown userid throws rather than answering, which the client reads as "not expired".
	if (user == null)
	    throw new TaskletException("Unknown user \""+userid+'"');
	boolean result = LogonValidation.GATE_KEEPER.isPasswordExpired(user);
	// The boolean is autoboxed; ConnectClient casts the value back to Boolean.
	taskletResponse.setData(RESPONSE_PASSWORD_EXPIRED, result);
    }

    private void getUsersUIStyle(TaskletRequest taskletRequest, TaskletResponse taskletResponse)
	throws TaskletException
    {
	String userid = (String) taskletRequest.getData(REQUEST_USERID_KEY);
	if (userid == null)
	    throw new TaskletException("Missing userid");
	User user = User.getUser(userid);
	if (user == null)
	    throw new TaskletException("Unknown user \""+userid+'"');
	UIStyle uiStyle = user.getUIStyle();
	Trace.trace(TRACE_MASKT, "User \""+userid+"\" prefers UI \"" +uiStyle.getIdentifier() +'"');
	taskletResponse.setData(RESPONSE_UISTYLE_KEY, uiStyle);
    }

    /**
     * Exceptions are not logged by this tasklet.
     *
     * @param ex - the exception thrown by this tasklet
     */
    public void logException( Throwable ex )
    {
	// no special logic here
    }

}
