package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.pmod.task.TaskEndedException;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.task.TaskErrorIds;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.UUIDFactory;

import java.net.InetAddress;
import java.util.Locale;

/*
 * This class represents the StartupApp task, which shows the pre-logon page.
 */
public class StartupApp extends PresentationTask implements TaskErrorIds {

    private static final String TRACE_MASKT = "XFRMLCTT";
    private static final String TRACE_MASKF = "XFRMLCTF";
    private static final String TRACE_MASKD = "XFRMLCTD";

    private static final FrameworkClassLogInfo classLogInfo =
        new FrameworkClassLogInfo((byte) 85, "StartupApp");

    private static final String STARTUP_TASKLET = "com.ibm.hwmca.fw.system.StartupTasklet";
    /* userid for autologon */
    private static String autoLogonUserid = null;
    /* password for autologon, kept as an array of bytes */
    private static byte[] autoLogonPassword = null;

    /**
     * static method for the tasklet to pass it back userid/password
     */
    static void setAutoLogonData(String userid, byte[] password)
    {
        Trace.trace(TRACE_MASKF, "<> StartupApp.setAutoLogonData()");
        // Stores the caller's array itself, not a copy; the same array is handed out later by
        // getAutoLogonData.
        autoLogonUserid = userid;
        autoLogonPassword = password;
    }

    /**
     * static method for the application to get the userid/password
     */
    public static  Object[] getAutoLogonData()
    {
        // The data can be fetched only once: both fields are cleared after reading, so a second
        // call returns two nulls until setAutoLogonData is called again.
        Object[] temp = new Object[2];

        temp[0] = autoLogonUserid;
        temp[1] = autoLogonPassword;

        // clear out the variables that held this data
        autoLogonUserid = null;
        autoLogonPassword = null;
        return temp;
    }

    /**
     * Constructor for the StartupApp.
     *
     * @exception TaskletException if an error occurs in setting up the work
     */
    public StartupApp() throws TaskletException {
        // Parms built from null carry no data, so the "redirectURL" lookup in runTask finds
        // nothing for a task created this way.
        super(new PresentationTaskParms(null), STARTUP_TASKLET);
    }

    /**
     * Constructor for the StartupApp.
     *
     * @param parms PresentationTaskParms to use in the app
     * @exception TaskletException if an error occurs in setting up the work
     */
    public StartupApp(PresentationTaskParms parms) throws TaskletException {
        super(parms, STARTUP_TASKLET);
    }

    /**
     * Method called to run the task. A system user context is attached to the thread and,
     * in HTML mode, the pre-logon page is set up and this call waits until the panel
     * starts being rendered.
     *
     * @return Object
     * @exception Exception is thrown if any problems occur.
     */
    @Override
    public Object runTask() throws Exception {
        /*
         * create a usercontext representing Startup 
         */
        try {
            /* 
             * Default: use local host as ip address for these operations.
             */
            UserContext ucx = new UserContext("ccfw",
                                              InetAddress.getByName("127.0.0.1"),
                                              3,
                                              UUIDFactory.generate(4),
                                              Locale.getDefault());
            // If building or attaching the system context fails, the error is only traced and the
            // task continues without that context.
            ucx.attachToThread();
        } catch (Exception e) {
            Trace.trace(TRACE_MASKF, "Exception occurred creating System UserContext for StartupApp");
            Trace.trace(TRACE_MASKF, e);
        }

        // if in HTML mode, make sure that the panel model identifies the preLogonPage
        // to be rendered if a full render is required.
        PanelModelTaskPortal portal = getPanelModelTaskPortal();
        // The portal is null outside HTML mode, in which case all of the pre-logon panel setup is
        // skipped.
        if (portal != null) {
            Trace.trace(TRACE_MASKD, "StartupApp: running in html mode.. setting needed parameters");
            portal.setWindowName("hmcPreLogonPage");
            portal.setWindowOpen(true);
            portal.setRefreshEnabled(false);
            portal.setEmbedded(true);
            // let's be sure that we redirect correctly
            String redirectURL = (String)getParms().getData("redirectURL");
            // The redirect is set only when the parms provide "redirectURL"; otherwise the portal
            // keeps its existing redirect.
            if (redirectURL != null) {
                portal.setRedirectURL(redirectURL);
            }
        }

        /** make sure the window gets displayed before we continue **/
        if (portal != null) {
            try {
                PanelModel pmod = portal.getCurrentPanelModel();
                if (pmod != null) {
                    Trace.trace(TRACE_MASKD, "StartupApp: waiting for panel to be rendered");
                    // Blocks until serialization of the panel starts, so runTask does not return
                    // before the pre-logon page begins rendering. If the task ends first,
                    // TaskEndedException ends the wait and is only traced.
                    pmod.getImplAccess().waitForSerializationStart();
                    Trace.trace(TRACE_MASKD, "StartupApp: panel has been rendered");
                } else {
                    Trace.trace(TRACE_MASKF, "StartupApp: PanelModel was null");
                }
            } catch (TaskEndedException ex) {
                Trace.trace(TRACE_MASKF, ex);
            }
        }

        Trace.trace(TRACE_MASKT, "<- StartupApp.runTask()");
        return null;
    }

    /**
     * Method to log an exception
     *
     * @param exc Exception or Throwable to be logged
     */
    @Override
    public void logException(Throwable exc) {
        Trace.trace(TRACE_MASKT, "-> StartupApp.logException()");
        Trace.trace(TRACE_MASKT, "processing exception: " + exc);
        new FrameworkLog(classLogInfo, (short) 63, exc).log();
        Trace.trace(TRACE_MASKT, "<- StartupApp.logException()");
    }

	/**
	 * Forced termination takes no action here; runTask ends by itself.
	 */
	@Override
	public void forceTermination(String resumeStatus)
	{
	}
}
