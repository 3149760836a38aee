package com.ibm.hwmca.fw.servlet.activity;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.msgpanel.CommonMsgApp;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.MessageText;
import com.ibm.hwmca.fw.util.MsgType;
import com.ibm.hwmca.fw.util.Trace;

/**
 *  The ReauthenticationTask class prompts the user to re-enter his password. 
 *
 */
public class ReauthenticationTask extends PresentationTask implements PmDataBean, ModelActionListener {
    // Trace masks
    private static final String TRACE_MASKT = "XTIFREAT";

    private static final String TRACE_MASKF = "XTIFREAF";
    
    // Values for the authentication result
    public static final int AUTHENTICATION_NO_RESULT = 0;
    public static final int AUTHENTICATION_SUCCESSFUL = 1;
    public static final int AUTHENTICATION_FAILED = 2;
    
    // Resource Bundle for translated text
    private static final String RESOURCE_BUNDLE =
            "com.ibm.hwmca.fw.servlet.activity.res.reauthentication";
    
    // Constant to represent Error Codes
    public static final short RUN_ERROR = 2356;

    /**
     * Holds one of the AUTHENTICATION_* values and is zero, meaning no result, until
     * setCompletionInfo runs.
     */
    private int result;
    /**
     * Counts wrong passwords for this task only. The third one ends the task as failed.
     */
    private int incorrectPasswords;
    private boolean taskCompleted;
    protected PanelModel mainPanelModel;
    protected String password = "";
    
    public ReauthenticationTask(PresentationTaskParms taskParms) {
        super(taskParms);
    }

    /**
     *  Start the task.
     */
    protected Object runTask() throws Exception {
        // The activity manager hears of the start before the panel is shown.
        try {
            //-- Tell activity manager that this task was started
            ActivityManager.getActivityManager().reauthenticationStarted(getHMCSession(), this);

            // Show main panel and wait for task to be completed

            showMainPanel();
            return null;

        } finally {
            //-- Tell activity manager that this task is now finished
            Trace.trace(TRACE_MASKT,"Reauthentication yielded "+getReauthResult());
            // Runs even if showing the panel throws, so every start gets a matching finish. If
            // nothing set a result, AUTHENTICATION_NO_RESULT (0) is reported.
            ActivityManager.getActivityManager().reauthenticationFinished(getHMCSession(), result);
        }
    }

    protected void showMainPanel() {
        mainPanelModel = new PanelModel(
            "com.ibm.hwmca.fw.servlet.activity.res.reauthmain",
            "com.ibm.hwmca.fw.servlet.activity.res.reauthentication",this, 
            getHMCSession().getUserContext().getLocales());
        mainPanelModel.addModelActionListener(this);
        mainPanelModel.render();

        // Returns only after setCompletionInfo has marked the task complete.
        waitForTaskToFinish();
    }

    public void logException(Throwable e) {
        FrameworkClassLogInfo loggingInfo =
            new FrameworkClassLogInfo((byte) 85,
                                      "ReAuthTask");

        // Logged under RUN_ERROR with the exception attached.
        new FrameworkLog(loggingInfo, RUN_ERROR, e).log();
    }

    /**
     *  Force this task to terminate early.
     *
     * @param   taskFinishedText   Text with explanation as to why the
     * task is being killed early
     */
    protected void forceTermination(String taskFinishedText) {
        // Ends the wait with no result and disposes the panel.
        setCompletionInfo(AUTHENTICATION_NO_RESULT);
    }

    protected void processReauthButton() {
    	//-------------------------------------------------------------------
    	// Copy changes made to the panel to the data bean.
    	//-------------------------------------------------------------------
        mainPanelModel.commitPanelChanges();

        //---------------------------------------------------------------------
    	// Modify and error check the fields the user entered
        //---------------------------------------------------------------------
    	if (password == null || password.length() == 0) {
    		showErrorMessage("incorrectInputTitle", "mustEnterPW");
    		return;
    	}
    	
        //---------------------------------------------------------------------
    	// Check password given by the user 
        //---------------------------------------------------------------------
    	User u = User.getUser(getHMCSession().getUserContext().getUserName());
    	if (!u.isPasswordValid(password)) {
            // Every wrong password shows this message, including the one that ends the task.
            showErrorMessage("incorrectInputTitle", "pwIsWrong");
            incorrectPasswords++;
            // Attempts 1 and 2 leave the panel open for a retry. Attempt 3 shows a second message
            // and ends the task as failed.
            if (incorrectPasswords >= 3) {
            	showErrorMessage("incorrectInputTitle", "tooManyAttempts");
                setCompletionInfo(AUTHENTICATION_FAILED);
            }
            return;
    	}
    	        
		//-------------------------------------------------------------------
		// Password is correct -- finish the task
		//-------------------------------------------------------------------
        setCompletionInfo(AUTHENTICATION_SUCCESSFUL);
    }

    /**
     * Process the user input from the main panel.
     *
     * @param   pmevent PM event
     */
    public void actionPerformed(ModelActionEvent pmevent) {
        String actionCommand = pmevent.getActionCommand();
        Trace.trace(TRACE_MASKT,"Processing ReauthenticateTask action command \"" + actionCommand +
            "\".");

        // Other commands are ignored. The task ends only through setCompletionInfo.
        if (actionCommand.equals("authenticate")) {
        	processReauthButton();
        }
    }

    /**
     * Just wait for user to close task
     */
    private synchronized void waitForTaskToFinish() {
        Trace.trace(TRACE_MASKT,"ReauthenticateTask waiting for user to close the task.");
        while (!taskCompleted) {
            try {
                wait();
            } catch (InterruptedException e) {
                //no action needed
            }
        }
    }

    protected void setCompletionInfo(int result) {
        // Stored before the waiting thread is released, so runTask's finally block reports this
        // value.
        this.result = result;
        mainPanelModel.dispose();
        
        synchronized(this) {
            taskCompleted=true;
            notify();
        }
    }
    
    /**
     *  Show the specified error message to the user.
     *
     * @param   titleKey    Resource bundle key for title of error message
     * @param   messageKey  Resource bundle key of error message
     */
    protected void showErrorMessage(String titleKey, String messageKey) {
    	showErrorMessage(titleKey, messageKey, null);
    }


    /**
     *  Show the specified error message to the user.
     *
     * @param   titleKey    Resource bundle key for title of error message
     * @param   messageKey  Resource bundle key of error message
     * @param   substitutionData    For messageKey
     */
    protected void showErrorMessage(String titleKey,
                                    String messageKey,
            					    Object [] substitutionData) {
        // A failure while showing the message is traced and dropped, so input handling continues.
        try {
            LocalizableText[] buttons = {
                CommonMsgApp.OK_BUTTON
            };
            LocalizableText title = new LocalizableText(RESOURCE_BUNDLE,titleKey);

            MessageText message = new MessageText(RESOURCE_BUNDLE,messageKey,substitutionData);
            CommonMsgApp.showMessageBox(null, title, message, MsgType.ERROR_MESSAGE, buttons);
        }
        catch (HException he) {
        	Trace.trace(TRACE_MASKT,"Ignoring exception rendering error message with key=="+messageKey);
        	Trace.trace(TRACE_MASKT,he);
        }
    }    

	/**
	 * Return a printable string for the authentication result.
	 */
	private String getReauthResult() {
        switch (result) {
        case AUTHENTICATION_SUCCESSFUL:
        	return "success";
        case AUTHENTICATION_FAILED:
        	return "failure";
        case AUTHENTICATION_NO_RESULT:
        	return "no result";
        }
        // Reached for any value other than the three AUTHENTICATION_* constants.
        return "(unknown)";
	}

	public String getUserid() {
		return getHMCSession().getUserContext().getUserName();
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}
}
