package com.ibm.hwmca.fw.servlet.connect;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.msgpanel.CommonMsgApp;
import com.ibm.hwmca.fw.servlet.pmod.ModelEnabledBean;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmListModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTreeModel;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.MessageText;
import com.ibm.hwmca.fw.util.MsgType;
import com.ibm.hwmca.fw.util.Trace;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This task offers the current user the list of his disconnected sessions.
 * The user's choice is passed on by redirecting to "/connect" with the query
 * parameter session=&lt;id&gt; to reconnect to a session, session=new to start a
 * brand new session, or session=cancel to cancel.  The "extraQueryParms" task
 * argument, if given, is appended to the redirect URL.
 * 
 */
public class ConnectTask extends PresentationTask 
implements PmDataBean, ModelActionListener, ModelEnabledBean {
    private static final String TRACE_MASKT = "XUCNTSKT";

    private static final String RESOURCE_BUNDLE = "com.ibm.hwmca.fw.servlet.connect.res.connect";

    //~ Instance variables -----------------------------------------------------

    String userName;
    Locale clientLocale;

    SessionsModel sessionsModel;
    PanelModel offerPanelModel;
    
    private boolean taskCompleted;

    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a new ConnectTask object.
     *
     * @param parms parameters established by the  PresentationTaskParms
     */
    public ConnectTask(PresentationTaskParms parms)
    {
	super(parms);
    }

    //~ Methods ----------------------------------------------------------------

    protected Object runTask()
    throws Exception
    {
	PanelModelTaskPortal portal = getPanelModelTaskPortal();
	portal.setRefreshEnabled(false);

	// Run embedded unless the caller passed a value other than "true".
	String embedded = (String) getParms().getData("embedded");
	// The task runs embedded when the parameter is absent or equals "true" in any case. Any other
	// value leaves the portal's own setting.
	if (embedded==null || embedded.equalsIgnoreCase("true")) portal.setEmbedded(true);

	HMCSession hmcSession = getHMCSession();
	userName = hmcSession.getUserContext().getUserName();
	clientLocale = hmcSession.getUserContext().getLocale();

	Collection<HMCSession> sessions = HMCSession.getDisconnectedSessions(userName);
	Trace.trace(TRACE_MASKT, "Running ConnectTask for user \""+userName+"\", offering "+sessions.size()+" disconnected sessions.");
	// With no disconnected sessions, the task ends without rendering a panel or setting a redirect
	// URL.
	if (sessions.isEmpty()) {
	    Trace.trace(TRACE_MASKT, "ConnectTask ending.  No disconnected sessions available.");
	    return null;
	}
	
	// Blocks until a user action completes the task through setCompletionInfo.
	offerSessionList(sessions);
	return null;
    }

    /**
     * Offer a list of disconnected sessions to the current user.
     */
    protected void offerSessionList(Collection<HMCSession> sessions)
    {
	// This must come after clientLocale is set in runTask, because the SessionsModel constructor
	// reads it for its bundle and date format.
	sessionsModel = new SessionsModel(sessions);
	offerPanelModel = new PanelModel("com.ibm.hwmca.fw.servlet.connect.res.sessionList", RESOURCE_BUNDLE, this, getHMCSession().getUserContext().getLocales());
	offerPanelModel.addModelActionListener(this);
	offerPanelModel.render();

	// The panel is rendered first; this thread then waits while panel actions arrive through
	// actionPerformed.
	waitForTaskToFinish();
    }

    /**
     * Wait for the user to indicate his decision regarding the session offer.
     */
    private synchronized void waitForTaskToFinish()
    {
	Trace.trace(TRACE_MASKT, "ConnectTask waiting for user to select a response.");
	// The loop re-checks the flag after each wakeup. Interrupts are swallowed, so only
	// setCompletionInfo ends the wait.
	while (!taskCompleted) {
	    try {
		wait();
	    } catch (InterruptedException interruptException) {
	    }
	}
    }

    /**
     * Builds the redirect. For example, parms "session=new" and extraQueryParms "a=b" give
     * <context>/connect?session=new&a=b. Empty parms give <context>/connect?a=b, or just
     * <context>/connect when there are no extra parms.
     */
    protected void setCompletionInfo(String parms)
    {
	boolean startedQueryParms = false;
	StringBuilder redirectURLBuf = new StringBuilder(50);
	redirectURLBuf.append(ServletRuntime.getRuntime().getHMCContextPath());
	redirectURLBuf.append("/connect");
	if (parms.length() > 0) {
	    redirectURLBuf.append('?');
	    redirectURLBuf.append(parms);
	    startedQueryParms = true;
	}

	String extraQueryParms = (String) getParms().getData("extraQueryParms");
	if (extraQueryParms != null) {
	    // '&' is used only when parms already opened the query string.
	    redirectURLBuf.append(startedQueryParms ? '&' : '?');
	    redirectURLBuf.append(extraQueryParms);
	}

	String redirectURL = redirectURLBuf.toString();
	Trace.trace(TRACE_MASKT, "Setting redirect URL to: "+redirectURL);
	getPanelModelTaskPortal().setRedirectURL(redirectURL);
	// The panel is disposed before the waiting thread is woken.
	offerPanelModel.dispose();
	// Uses the same monitor as waitForTaskToFinish, so the flag change and notify cannot fall
	// between its check and wait().
	synchronized (this) {
	    taskCompleted = true;
	    notify();
	}
    }

    protected HMCSession getSelectedSession()
    {
	HMCSession hmcSession = sessionsModel.getSelectedSession();
	try {
	    // No row is selected: show a warning and return null so the caller does nothing.
	    if (hmcSession==null) {
		LocalizableText[] buttons = {CommonMsgApp.OK_BUTTON};
		LocalizableText title = new LocalizableText(RESOURCE_BUNDLE, "mustChooseRowTitle");
		MessageText message = new MessageText(RESOURCE_BUNDLE, "mustChooseRowMessage");
		CommonMsgApp.showMessageBox(null, title, message, MsgType.WARNING_MESSAGE, buttons);
		return null;
	    } else if (!hmcSession.isDisconnected()) {
		LocalizableText[] buttons = {CommonMsgApp.OK_BUTTON};
		LocalizableText title = new LocalizableText(RESOURCE_BUNDLE, "isConnectedTitle");
		MessageText message = new MessageText(RESOURCE_BUNDLE, "isConnectedMessage");
		CommonMsgApp.showMessageBox(null, title, message, MsgType.WARNING_MESSAGE, buttons);
		sessionsModel.deleteSelectedSession();
		if (sessionsModel.getRowCount()==0) setCompletionInfo("");
		return null;
	    }
	} catch (HException exc) {
	    Trace.trace(TRACE_MASKT, "Ignoring exception rendering \"must choose row\" message.");
	    Trace.trace(TRACE_MASKT, exc);
	    return null;
	}
	return hmcSession;
    }

    protected void processReconnect()
    {
	// The panel is committed first so the row chosen on it reaches sessionsModel before the
	// selection is read.
	offerPanelModel.commitPanelChanges();
	HMCSession hmcSession = getSelectedSession();
	if (hmcSession==null) return;
	setCompletionInfo("session="+hmcSession.getSessionId());
    }

    protected void processNewSession()
    {
	setCompletionInfo("session=new");
    }

    protected void processDelete()
    {
	offerPanelModel.commitPanelChanges();
	HMCSession hmcSession = getSelectedSession();
	if (hmcSession==null) return;
	Trace.trace(TRACE_MASKT, "Deleting HMC Session \""+hmcSession.getSessionId()+'"');
	// The session is destroyed before its row is removed. Emptying the list completes the task
	// with no session parameter.
	hmcSession.destroy();
	sessionsModel.deleteSelectedSession();
	if (sessionsModel.getRowCount()==0) setCompletionInfo("");
    }

    protected void processCancel()
    {
	Trace.trace(TRACE_MASKT, "Canceling session choosing and HMC connection");
	setCompletionInfo("session=cancel");
    }

    public void logException(Throwable ex)
    {
    }

    protected void forceTermination(String reason)
    {
	// A forced termination is handled like a user cancel, which also releases the waiting thread.
	setCompletionInfo("session=cancel");
    }

    // ========== interface ModelActionListener

    public void actionPerformed(ModelActionEvent event)
    {
	String command = event.getActionCommand();
	// Unrecognized commands are ignored and the task keeps waiting.
	if (command.equals("reconnect")) {
	    processReconnect();
	} else if (command.equals("newsession")) {
	    processNewSession();
	} else if (command.equals("delete")) {
	    processDelete();
	} else if (command.equals("cancel")) {
	    processCancel();
	}
    }

    // ========== interface PmDataBean

    /**
     * Return the name of the user for whom the HMC Session list is being presented.
     *
     * @return String representing the user name.
     */
    public String getUserName()
    {
	return userName;
    }

    /**
     * Return the list model of the specified name so that it can be used in a view
     *
     * @param name String name of the list model within this bean.
     *
     * @return always null; this bean has no list models.
     */
    public PmListModel getListModel(String name){ return null; }

    /**
     * Return the table model of the specified name so that it can be used in a view
     *
     * @param name String name of the table model within this bean.
     *
     * @return the sessions table model for "sessions", otherwise null.
     */
    public PmTableModel getTableModel(String name)
    {
	// "sessions" is the only table name this bean serves.
	if (name.equals("sessions"))
	    return sessionsModel;
	else
	    return null;
    }

    /**
     * Return the tree model of the specified name so that it can be used in a view
     *
     * @param name String name of the tree model within this bean.
     *
     * @return always null; this bean has no tree models.
     */
    public PmTreeModel getTreeModel(String name){ return null; }


    private class SessionsModel implements PmTableModel {
	List<HMCSession> disconnectedSessions;
	int selectedRowIndex;
	
	String idHeader;
	String disconnectTimeHeader;
	String creationTimeHeader;
	String runningTaskHeader;
	
	DateFormat dateformatter;

	SessionsModel(Collection<HMCSession> sessions)
	{
	    disconnectedSessions = new ArrayList<HMCSession>(sessions);
	    // Most recently disconnected sessions first.
	    Collections.sort(disconnectedSessions, new Comparator<HMCSession>() { public int compare(HMCSession s1, HMCSession s2){ return -s1.getDisconnectionTime().compareTo(s2.getDisconnectionTime()); } } );

	    ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, clientLocale);
	    idHeader = bundle.getString("idHeader");
	    disconnectTimeHeader = bundle.getString("disconnectTimeHeader");
	    creationTimeHeader = bundle.getString("creationTimeHeader");
	    runningTaskHeader = bundle.getString("runningTaskHeader");

	    dateformatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, clientLocale);
	    // Times are shown in the user's time zone, not the server's.
	    dateformatter.setTimeZone(getHMCSession().getUserContext().getTimeZone());

	    // Row 0, the most recently disconnected session, starts out selected.
	    selectedRowIndex = 0;
	}
	
	public HMCSession getSelectedSession()
	{
	    // -1 means no row is selected.
	    if (selectedRowIndex==-1) return null;
	    return disconnectedSessions.get(selectedRowIndex);
	}
	
	public void deleteSelectedSession()
	{
	    if (selectedRowIndex==-1) return;
	    disconnectedSessions.remove(selectedRowIndex);
	    // Rows after the removed one shift down by one index. The selection is cleared, so the
	    // user must pick again.
	    selectedRowIndex = -1;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex){ return false; }
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){ throw new UnsupportedOperationException(); }

	public int getRowCount(){ return disconnectedSessions.size(); }
	public int getColumnCount(){ return 4; }
	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
	    case 0:
		return idHeader;
	    case 1:
		return disconnectTimeHeader;
	    case 2:
		return creationTimeHeader;
	    case 3:
		return runningTaskHeader;
	    default:
		return null;
	    }
	}
	public Class getColumnClass(int columnIndex) {
	    // The running-task column is an Integer count; every other column is a formatted String.
	    if (columnIndex==3) return Integer.class;
	    return String.class;
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
	    HMCSession session = disconnectedSessions.get(rowIndex);
	    switch (columnIndex) {
	    case 0:
		return session.getDisplayableSessionId();
	    case 1:
		return dateformatter.format(session.getDisconnectionTime());
	    case 2:
		return dateformatter.format(session.getCreationTime());
	    case 3:
		return Integer.valueOf(session.getRunningTasks().size());
	    default:
		return null;
	    }
	}

	public void setSelected(int selected[]) {
	    // Only the first selected index is kept; an empty array clears the selection.
	    if (selected.length==0) selectedRowIndex = -1;
	    else selectedRowIndex = selected[0];
	}
	
	public int[] getSelected() {
	    // An empty array, not null, reports that nothing is selected.
	    if (selectedRowIndex == -1) return new int[0];
	    return new int[] { selectedRowIndex };
	}
    }
}
