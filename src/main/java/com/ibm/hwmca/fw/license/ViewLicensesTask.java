package com.ibm.hwmca.fw.license;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.msgpanel.CommonMsgApp;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.MessageText;
import com.ibm.hwmca.fw.util.MsgType;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Task class that allows the end user to view (and click past)
 * all defined licenses. In "forced" mode the user is redirected
 * to the connect URL once the panel is done.
 */
public class ViewLicensesTask extends PresentationTask
        implements PmDataBean, ModelActionListener
{
    private static final String TRACE_MASKT = "XLCSTSKT", TRACE_MASKF = "XLCSTSKF";

    // The resource bundle for the message text
    private static final String RESOURCE_BUNDLE = "com.ibm.hwmca.fw.license.res.license";

    private boolean forced;
    /**
     * Read and written only while holding this task's monitor. waitForTaskToFinish loops on it and
     * setCompletionInfo sets it.
     */
    private boolean taskCompleted;

    protected PanelModel mainPanelModel;
    protected LicenseManager.LicenseDefinition[] licenses;

    private LicenseManager licenseManager;

    private static final short TASK_RUN_ERROR = 4145;

    /**
     * Constructor to be used for running a real task.
     * 
     * @param parms Parms containing the "mode" parm equal to
     * "forced" if the task is run in forced mode.
     */
    public ViewLicensesTask(PresentationTaskParms parms)
    {
        super(parms);
        licenseManager = LicenseManager.getLicenseManager();
        
        String mode = (String) getParms().getData("mode");
        // A missing mode or any other value runs unforced. The comparison ignores case, so
        // "FORCED" also counts.
        forced = mode != null && mode.equalsIgnoreCase("forced");
    }

    @Override
    protected Object runTask() throws Exception
    {

        PanelModelTaskPortal portal = getPanelModelTaskPortal();
        if (forced)
        {
            // In forced mode, don't allow refreshing of this page.
            portal.setRefreshEnabled(false);
            
            String embedded = (String) getParms().getData("embedded");
            // Only applies in forced mode. An absent embedded parm counts as true, and only a
            // value other than "true" (ignoring case) leaves the portal unembedded.
            if (embedded == null || embedded.equalsIgnoreCase("true"))
            {
                portal.setEmbedded(true);
            }
        }

        // The portal settings above are applied first, so the error message below already has
        // refresh disabled in forced mode.
        if (!CommonSystem.getCommonSystem().isLocationUnified())
        {
            showErrorMessage("genericError", "locationMustBeUnified");
            return null;
        }

        licenses = licenseManager.getLicenses();
        
        // getLicenses() must return an array, not null. An empty array shows a message and ends
        // the task without waiting for the user.
        if (licenses.length == 0) {
            // No licenses have been defined, so there is nothing to show.
            showErrorMessage("noLicensesTitle", "noLicensesMessage");
            return null;
        }

        // Show the panel.
        showMainPanel();
        
        // Nothing to return since it is just showing a page
        return null;
    }

    /**
     * Method to show the main task panel, which allows the user to
     * view all defined licenses.
     * 
     * This method waits for the task to complete, to keep the task
     * going until the user is done with the panel.
     */
    protected void showMainPanel()
    {
        // Show the main license panel
        mainPanelModel =
            new PanelModel("com.ibm.hwmca.fw.license.res.main",
                RESOURCE_BUNDLE,
                this,
                getHMCSession().getUserContext().getLocales());
        // The listener is registered before render, so an "ok" action from the rendered panel
        // reaches actionPerformed.
        mainPanelModel.addModelActionListener(this);

        // Render and return the panel
        mainPanelModel.render();
        
        // Wait until the task is completely complete
        //   and then let the task end normally by returning null.
        waitForTaskToFinish();
    }

    /**
     * Blocks the current thread until the task has been completed.
     */
    private synchronized void waitForTaskToFinish()
    {
        Trace.trace(TRACE_MASKT,
            "ViewLicensesTask waiting for user to interact with the panel.");
        // The loop also absorbs spurious wakeups. Only setCompletionInfo() sets taskCompleted; it
        // is reached through processOK() on "ok" or through forceTermination().
        while (!this.taskCompleted) {
            try {
                this.wait();
            }
            catch (InterruptedException ie) {
                // ignore and loop in case of spurious wakeup
            }
        }
    }
    
    /**
     * Marks the task as completed. In forced mode, the given
     * parameters are appended as a query string to the connect URL
     * the user is redirected to.
     * 
     * @param parms Query string parameters for the redirect URL
     */
    protected void setCompletionInfo(String parms)
    {
        if (forced)
        {
            // For example, context path "/hmc" and parms "proceed=yes" give
            // "/hmc/connect?proceed=yes". When extraQueryParms is set, '&' and that value are
            // appended.
            String redirectURL = ServletRuntime.getRuntime().getHMCContextPath() +
                "/connect?" + parms;
            String extraQueryParms = (String)getParms().getData("extraQueryParms");
            if (extraQueryParms != null) redirectURL += '&' + extraQueryParms;
            Trace.trace(TRACE_MASKT, "Setting redirect URL to: " + redirectURL);
            getPanelModelTaskPortal().setRedirectURL(redirectURL);
        }

        // Get rid of the main panel model
        mainPanelModel.dispose();

        // Mark that the task has completed.
        synchronized (this)
        {
            // Set and notified under the monitor only after dispose, so the waiting thread resumes
            // once the redirect is set and the panel is gone.
            this.taskCompleted = true;
            notifyAll();
        }
    }

    private void processOK()
    {
        // The view is recorded before completion, so it has been stored by the time the thread
        // waiting in runViewTaskIfNeeded resumes.
        licenseManager.licenseShownToUser(getHMCSession().getUserContext().getUserName());
        setCompletionInfo("proceed=yes");
    }

    // Process "ok" button on main panel 
    public void actionPerformed(ModelActionEvent event)
    {
        String command = event.getActionCommand();
        Trace.trace(TRACE_MASKT, "Processing ViewLicensesTask action command \"" + command + "\".");
        // Any other command is only traced and the panel stays open.
        if (command.equals("ok"))
        {
            processOK();
        }
    }

    public void logException(Throwable throwable)
    {
        FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 85, "ViewLicenses");
        new FrameworkLog(classLogInfo, TASK_RUN_ERROR, throwable).log();
    }

    /**
     * Called when the task is forced to end. Completes the task
     * with "proceed=no".
     */
    protected void forceTermination(String reason)
    {
        // licenseShownToUser is not called on this path. In forced mode the user is redirected to
        // connect with proceed=no.
        setCompletionInfo("proceed=no");
    }

    /**
     * Show a one-button "OK" message with the indicated title and
     * message keys. The resource bundle of the current task will
     * be used for both the title and message keys.
     *  
     * @param titleKey Resource key for the dialog box title
     * @param messageKey Resource key for the dialog box message
     */
    protected void showErrorMessage(String titleKey, String messageKey)
    {
        showErrorMessage(titleKey, messageKey, null);
    }

    /**
     * Show a one-button "OK" message with the indicated title and
     * message keys. The resource bundle of the current task will
     * be used for both the title and message keys.
     *  
     * @param titleKey Resource key for the dialog box title
     * @param messageKey Resource key for the dialog box message
     * @param substitutionData Substitution data for the message
     * (optional)
     */
    protected void showErrorMessage(String titleKey, String messageKey,
            Object[] substitutionData)
    {
        try {
            LocalizableText[] buttons = { CommonMsgApp.OK_BUTTON };
            LocalizableText title = new LocalizableText(RESOURCE_BUNDLE, titleKey);
            MessageText message = new MessageText(RESOURCE_BUNDLE, messageKey,
                    substitutionData);
            CommonMsgApp.showMessageBox(null, title, message, MsgType.ERROR_MESSAGE,
                                        buttons);
        } catch (HException e) {
            // Nothing else to do here, so just trace and return.
            Trace.trace(TRACE_MASKT, "Ignoring exception rendering error message with key==" + messageKey);
            Trace.trace(TRACE_MASKT, e);
        }
    }

    /**
     * Returns true if the ViewLicensesTask is running in "forced"
     * mode.
     * 
     * @return true iff running in forced mode
     */
    public boolean isForced()
    {
        return forced;
    }
    
    /**
     * Returns data for each license that applies to the current user.
     * 
     * @return Array of LicenseDefinition objects.
     */
    public LicenseManager.LicenseDefinition[] getLicenses()
    {
        // Null until runTask has fetched the licenses, and it stays null if the location check
        // fails.
        return licenses;
    }
}
