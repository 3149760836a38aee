package com.ibm.hwmca.fw.license;

import com.ibm.hwmca.fw.deployment.Deployment;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.system.NullContextException;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.task.TaskLauncher;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.prefs.Preferences;

/**
 * Keeps track of licenses whose data must be shown to the user.
 * A custom implementation may be supplied.
 * The custom implementation class may be specified using the
 * Deployment facility's preferences mechanism. The implementation
 * class name is specified as the value of the "licenseManagerImpl"
 * preference, specified for the package com.ibm.hwmca.fw.license.
 * If no preference is specified, DefaultLicenseManager is used.
 */
public abstract class LicenseManager {
    private static final String TRACE_MASKT = "XLCSMGRT", TRACE_MASKF = "XLCSMGRF";

    private static final String VIEW_LICENSES_TASK_CLASS = "com.ibm.hwmca.fw.license.ViewLicensesTask";

    /**
     * Created once by getLicenseManager() and reused afterwards. It is only read or set inside
     * that synchronized method.
     */
    private static LicenseManager licenseManager;

    public static class LicenseDefinition
    {
        String url;
        LocalizableText description;
        String fallbackName;

        public LicenseDefinition(String url,
                LocalizableText description,
                String fallbackName) {
            this.url = url;
            this.description = description;
            this.fallbackName = fallbackName;
        }

        public String getURL()
        {
            return url;
        }

        /**
         * Returns fallbackName, which may itself be null, when there is no description or when the
         * text resolves to its own key. For example, an unresolved key "licA" yields fallbackName
         * instead of "licA".
         */
        public String getLocalizedDescription()
        {
            if (description == null) return fallbackName;
            String desc = description.toString();
            // text equal to its key means it could not be resolved
            if (desc.equals(description.getKey())) {
                desc = fallbackName;
            }
            return desc;
        }

        /**
         * Returns the text of the license, read from its URL.
         */
        public String getText() throws IOException
        {
            try (InputStream in = new URL(url).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    private static final short INSTANTIATION_ERROR = 4144;

    /**
     * Get an instance of the license manager appropriate for the
     * running system.
     * 
     * @return LicenseManager instance
     */
    public synchronized static LicenseManager getLicenseManager()
    {
        if (licenseManager == null)
        {
            // We need to instantiate one
            Preferences prefs = Deployment.getPreferencesForPackage(LicenseManager.class);
            String implClassName = prefs.get("licenseManagerImpl", null);
            if (implClassName != null)
            {
                Trace.trace(TRACE_MASKT, "Instantiating LicenseManager impl from class: " + implClassName);
                try
                {
                    // The class is loaded by name and must extend LicenseManager. A missing class,
                    // a missing no-argument constructor or a failed cast all land in the catch
                    // below.
                    licenseManager = (LicenseManager)Class.forName(implClassName).newInstance();
                }
                catch (Throwable e)
                {
                    // ThreadDeath is rethrown so the catch-all does not stop a dying thread from
                    // unwinding.
                    if (e instanceof ThreadDeath) throw (ThreadDeath)e;
                    Trace.trace(TRACE_MASKT, "Error instantiating LicenseManager impl from class: " + implClassName, e);
                    FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 85, "LicenseMgr");
                    new FrameworkLog(classLogInfo, INSTANTIATION_ERROR,
                            e).log();
                }
            }
            // Only an absent preference selects the default. If a named class fails to load,
            // licenseManager stays null and this call returns null. The next call tries the load
            // again and logs again.
            if (implClassName == null)
            {
                // No preference is specified, so we'll instantiate the default
                // implementation.
                Trace.trace(TRACE_MASKT, "Instantiating DefaultLicenseManager as LicenseManager");
                licenseManager = new DefaultLicenseManager();
            }
        }
        return licenseManager;
    }

    /**
     * Protected constructor, for use by subclasses only.
     */
    protected LicenseManager()
    {
    }

    /**
     * Determines whether license data should be shown to this user
     * when the user logs onto the Framework.
     * 
     * @param userid User ID of user logging in to Framework
     * @return true if license data should be displayed, or false if
     * it should not.
     */
    public abstract boolean shouldLicensesBeShownAtLogon(String userid);

    /**
     * Determines whether license data should be shown to this user.
     * 
     * @param userid User ID of user logging in to Framework
     * @return true if license data should be displayed, or false if
     * it should not. The default behavior, implemented in the base
     * class, is to return the same as shouldLicensesBeShownAtLogon().
     */
    public boolean shouldLicensesBeShown(String userid) {
        // The default implementation is to show license data any time
        // that it would have been shown at logon.
        return shouldLicensesBeShownAtLogon(userid);
    }

    /**
     * Tells the licensing system that a given user has viewed the
     * licenses.
     * 
     * @param userid User ID of user viewing the Framework
     */
    public abstract void licenseShownToUser(String userid);

    /**
     * Returns data for each license that applies to the current user.
     * 
     * @return Array of LicenseDefinition objects.
     */
    public abstract LicenseDefinition[] getLicenses();

    /**
     * Runs the ViewLicensesTask if the current user has not yet viewed all
     * defined licenses.
     */
    public void runViewTaskIfNeeded()
    {
        if (!CommonSystem.getCommonSystem().isLocationUnified())
        {
            // Not a unified (HMC) server, so don't bother to display the license
            // data.
            return;
        }
        
        // Get the user context of the current client.
        ClientUserContext userContext; 
        // Without a client user context there is no user to check or show licenses to, so the
        // method returns quietly.
        try
        {
            userContext = ClientUserContext.getUserContext(); 
        }
        catch (NullContextException e)
        {
            Trace.trace(TRACE_MASKT,
                "No client user context; not running ViewLicensesTask.");
            return;
        }
        if (!shouldLicensesBeShown(userContext.getUserName()))
        {
            // All licenses have been accepted; don't run the below.
            return;
        }
        Trace.trace(TRACE_MASKT,
            "Starting ViewLicensesTask to allow user to view licenses.");
        
        try
        {
            PresentationTaskParms parms = new PresentationTaskParms();
            PresentationTask task = TaskLauncher.startTask(parms, VIEW_LICENSES_TASK_CLASS,
                    (HMCSession)userContext.getHMCSession(), false);
            Trace.trace(TRACE_MASKT, "LicenseManager.runViewTaskIfNeeded() waiting for ViewLicensesTask to complete.");
            // The calling thread is held until the user finishes the task. Interrupts are ignored
            // and isTaskEnded() is rechecked, so only the end of the task releases it.
            while (!task.isTaskEnded())
            {
                try { task.waitForTaskToEnd(); } catch (InterruptedException e) {}
            }
            Trace.trace(TRACE_MASKT, "LicenseManager.runViewTaskIfNeeded() returning.");
        }
        catch (Throwable e)
        {
            // Any failure starting or waiting on the task is traced and swallowed, so the caller
            // never sees it. ThreadDeath is still rethrown.
            if (e instanceof ThreadDeath) throw (ThreadDeath)e;
            Trace.trace(TRACE_MASKT, "Exception running ViewLicensesTask.", e);
        }
    }
}
