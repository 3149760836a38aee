package com.ibm.hwmca.fw.servlet.support;

import com.ibm.hwmca.base.managed.BaseTaskKeys;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.servlet.ServletTask;
import com.ibm.hwmca.fw.servlet.connect.ConnectServlet;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.task.TaskLauncher;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The servlet of the support task (SupportTask.SERVLET_URL): without a task id it starts the
 * support task in the caller's HMC session and sends the browser to its panel; the panel frames
 * this servlet with its task's id, which shows the support pages (the baselines).
 */
public class SupportServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final String TRACE_MASKT = "XFRMSSVT";

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        HttpSession http = request.getSession(false);
        HMCSession session = (http == null) ? null : HMCSession.getHMCSession(http, false);
        String context = ServletRuntime.getRuntime().getHMCContextPath();
        if (session == null || session.getUserContext() == null || ConnectServlet.licensesOpen(session)) {
            response.sendRedirect(context + "/connect");
            return;
        }
        ServletRuntime.getRuntime().attachUserContextToServletThread(request);
        String taskId = request.getParameter("taskId");
        if (taskId == null) {
            // the inventory gives the Task object only to a user whose roles permit it
            if (ManagedObjectManager.getManagedObjectManager().get(BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.SUPPORT)) == null) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN, "The user's roles do not permit the support task");
                return;
            }
            try {
                PresentationTask task = TaskLauncher.startTask(new PresentationTaskParms(), SupportTask.class.getName(), session, true);
                response.sendRedirect(context + "/panel?task=" + task.getTaskId());
            } catch (Exception e) {
                Trace.trace(TRACE_MASKT, e);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The support task did not start");
            }
            return;
        }
        ServletTask task = ServletTask.getTask(taskId);
        if (!(task instanceof SupportTask) || task.getHMCSession() != session) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No support task " + taskId);
            return;
        }
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hwmca.fw.servlet.support.res.baseline", request.getLocale());
        StringBuilder page = new StringBuilder("<html><head><title>").append(task.getTitle()).append("</title></head><body><h1>")
            .append(task.getTitle()).append("</h1><ul>");
        String[][] links = { { "current", "current.title" }, { "start", "starting.title" }, { "report", "report.title" } };
        for (int i = 0; i < links.length; i++) {
            page.append("<li><a href=\"").append(context).append("/support/baseline/").append(links[i][0]).append("\">")
                .append(bundle.getString(links[i][1])).append("</a></li>");
        }
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().print(page.append("</ul></body></html>\n"));
    }
}
