package com.ibm.hwmca.fw.servlet.pmod.task;

import com.ibm.hwmca.fw.license.ViewLicensesTask;
import com.ibm.hwmca.fw.servlet.connect.ConnectServlet;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The portal of the browser's tasks (/panel?task=&lt;id&gt;): shows the current panel of a task of
 * the caller's HMC session as HTML, and takes the panel's values and its action. A panel's
 * definition, the resource bundle of the panel's name where there is one, names what it shows:
 * "title", the bean's properties "fields" (shown) and "inputs" (entered), the properties of their
 * elements that "show.&lt;name&gt;" names (else all of them), the table models
 * "tables" (a row is chosen), the "actions" (labelled by "action.&lt;command&gt;"), and "frame",
 * the property that holds the page the panel frames. A bean's "buttons" give a button each,
 * whose index is its action.
 */
public class PanelServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	private static final String TRACE_MASKT = "XPMODPST";

	/** How long an action is waited for before the browser is answered, in milliseconds. */
	private static final long ACTION_WAIT = 10000;

	/**
	 * The portal of the request's task in the caller's HMC session, or null; while the licence
	 * task of the session's logon is open, null for any other task.
	 */
	private static PanelModelTaskPortal portal(HttpServletRequest request)
	{
		HttpSession http = request.getSession(false);
		HMCSession session = (http == null) ? null : HMCSession.getHMCSession(http, false);
		String task = request.getParameter("task");
		PanelModelTaskPortal portal = (session == null || task == null) ? null : session.getTask(task);
		return (portal != null && ConnectServlet.licensesOpen(session) && !(portal.getPresentationTask() instanceof ViewLicensesTask))
			? null : portal;
	}

	/** Where the browser goes when the task shows no panel: its redirection, else the connection. */
	private static String elsewhere(PanelModelTaskPortal portal)
	{
		String url = (portal == null) ? null : portal.getRedirectURL();
		return (url != null) ? url : ServletRuntime.getRuntime().getHMCContextPath() + "/connect";
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		ServletRuntime.getRuntime().attachUserContextToServletThread(request);
		PanelModelTaskPortal portal = portal(request);
		PanelModel panel = (portal == null) ? null : portal.getCurrentPanelModel();
		if (panel == null) {
			response.sendRedirect(elsewhere(portal));
			return;
		}
		panel.getImplAccess().serializationStarted();
		response.setHeader("Cache-Control", "no-cache");
		response.setContentType("text/html; charset=UTF-8");
		response.getWriter().print(render(panel, portal.getTaskId(), request.getLocale()));
	}

	/**
	 * The panel's values and action: the action runs on a thread of its own, so that the panels it
	 * shows (a message box) are answered by later requests; the browser goes on to the task's panel
	 * once the action is done or the panel changed.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		ServletRuntime.getRuntime().attachUserContextToServletThread(request);
		final PanelModelTaskPortal portal = portal(request);
		final PanelModel panel = (portal == null) ? null : portal.getCurrentPanelModel();
		final String action = request.getParameter("action");
		if (panel == null || action == null) {
			response.sendRedirect(elsewhere(portal));
			return;
		}
		final Map values = new HashMap();
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (name.endsWith(".selected")) {
				PmTableModel table = panel.getTableModel(name.substring(0, name.length() - 9));
				if (table != null) table.setSelected(new int[] { Integer.parseInt(request.getParameter(name)) });
			} else if (!name.equals("task") && !name.equals("action")) {
				values.put(name, request.getParameter(name));
			}
		}
		Trace.trace(TRACE_MASKT, "task " + portal.getTaskId() + " action " + action + " on " + panel.getPanelName());
		Thread worker = new Thread(() -> {
			portal.getHMCSession().getUserContext().attachToThread(true);
			panel.performAction(null, action, values);
		}, "Action_" + portal.getTaskId());
		worker.start();
		long end = System.currentTimeMillis() + ACTION_WAIT;
		// until the action is done and the task shows its next panel or ended, or the panel changed
		while (!portal.isTerminated() && System.currentTimeMillis() < end
			&& (portal.getCurrentPanelModel() == null || (worker.isAlive() && portal.getCurrentPanelModel() == panel))) {
			try {
				worker.join(20);
			} catch (InterruptedException e) {
			}
		}
		response.sendRedirect(portal.isTerminated() ? elsewhere(portal)
			: ServletRuntime.getRuntime().getHMCContextPath() + "/panel?task=" + portal.getTaskId());
	}

	/** The panel as an HTML page whose form posts its values and action. */
	static String render(PanelModel panel, String taskId, Locale locale)
	{
		ResourceBundle definition;
		try {
			definition = ResourceBundle.getBundle(panel.getPanelName(), locale);
		} catch (MissingResourceException e) {
			definition = null;
		}
		String title = (panel.getTitle() != null) ? panel.getTitle() : text(definition, "title", panel.getPanelName());
		StringBuilder html = new StringBuilder("<html><head><title>").append(escape(title)).append("</title></head><body><h1>")
			.append(escape(title)).append("</h1><form method=\"post\" action=\"").append(ServletRuntime.getRuntime().getHMCContextPath())
			.append("/panel?task=").append(escape(taskId)).append("\">\n");
		for (String field : words(definition, "fields")) {
			html.append("<p>").append(escape(text(definition, "label." + field, field))).append(": ")
				.append(format(panel.getValue(field), locale, words(definition, "show." + field))).append("</p>\n");
		}
		for (String input : words(definition, "inputs")) {
			boolean secret = input.toLowerCase().contains("password");
			Object value = secret ? null : panel.getValue(input);
			html.append("<p><label>").append(escape(text(definition, "label." + input, input))).append(" <input type=\"")
				.append(secret ? "password" : "text").append("\" name=\"").append(escape(input)).append("\" value=\"")
				.append(value == null ? "" : escape(String.valueOf(value))).append("\"></label></p>\n");
		}
		String frame = text(definition, "frame", null);
		if (frame != null) {
			html.append("<iframe src=\"").append(escape(panel.getValue(frame) + "?taskId=" + taskId)).append("\"></iframe>\n");
		}
		for (String name : words(definition, "tables")) {
			PmTableModel table = panel.getTableModel(name);
			if (table == null) continue;
			html.append("<table border=\"1\" id=\"").append(escape(name)).append("\"><tr><th></th>");
			for (int c = 0; c < table.getColumnCount(); c++) html.append("<th>").append(escape(table.getColumnName(c))).append("</th>");
			html.append("</tr>\n");
			int[] selected = table.getSelected();
			for (int r = 0; r < table.getRowCount(); r++) {
				boolean on = false;
				for (int s = 0; selected != null && s < selected.length; s++) on |= selected[s] == r;
				html.append("<tr><td><input type=\"radio\" name=\"").append(escape(name)).append(".selected\" value=\"").append(r)
					.append(on ? "\" checked>" : "\">").append("</td>");
				for (int c = 0; c < table.getColumnCount(); c++) html.append("<td>").append(format(table.getValueAt(r, c), locale, words(definition, "show." + name))).append("</td>");
				html.append("</tr>\n");
			}
			html.append("</table>\n");
		}
		Object buttons = panel.getValue("buttons");
		if (buttons instanceof Object[]) {
			Object[] b = (Object[]) buttons;
			for (int i = 0; i < b.length; i++) button(html, String.valueOf(i), text(b[i], locale));
		}
		for (String action : words(definition, "actions")) button(html, action, text(definition, "action." + action, action));
		return html.append("</form></body></html>\n").toString();
	}

	private static void button(StringBuilder html, String action, String label)
	{
		html.append("<button type=\"submit\" name=\"action\" value=\"").append(escape(action)).append("\">")
			.append(escape(label)).append("</button>\n");
	}

	private static String text(ResourceBundle definition, String key, String otherwise)
	{
		return (definition != null && definition.containsKey(key)) ? definition.getString(key) : otherwise;
	}

	private static List<String> words(ResourceBundle definition, String key)
	{
		String value = text(definition, key, "").trim();
		return value.isEmpty() ? Arrays.asList(new String[0]) : Arrays.asList(value.split("\\s+"));
	}

	private static String text(Object value, Locale locale)
	{
		return (value instanceof LocalizableText) ? ((LocalizableText) value).toString(locale) : String.valueOf(value);
	}

	/**
	 * A value as HTML: a list of its elements for an array or collection; an element that is no
	 * plain value shows the properties named (a text of several lines as such), else all of them.
	 */
	private static String format(Object value, Locale locale, List<String> shown)
	{
		if (value == null) return "";
		if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
		if (value instanceof Collection) {
			StringBuilder list = new StringBuilder("<ul>");
			for (Object element : (Collection) value) list.append("<li>").append(format(element, locale, shown)).append("</li>");
			return list.append("</ul>").toString();
		}
		Class c = value.getClass();
		if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof LocalizableText
			|| c.getName().startsWith("java.")) {
			return escape(text(value, locale));
		}
		StringBuilder properties = new StringBuilder();
		for (String name : shown) {
			try {
				String text = text(c.getMethod("get" + name).invoke(value), locale);
				properties.append(text.indexOf('\n') < 0 ? "<p>" + escape(text) + "</p>" : "<pre>" + escape(text) + "</pre>");
			} catch (Exception e) {
				Trace.trace(TRACE_MASKT, e);
			}
		}
		if (!shown.isEmpty()) return properties.toString();
		for (Method m : c.getMethods()) {
			String n = m.getName();
			if (m.getParameterTypes().length > 0 || m.getDeclaringClass() == Object.class || Modifier.isStatic(m.getModifiers())
				|| !(n.startsWith("get") || n.startsWith("is"))) continue;
			try {
				properties.append(properties.length() == 0 ? "" : ", ").append(escape(n.substring(n.startsWith("is") ? 2 : 3)))
					.append(": ").append(escape(text(m.invoke(value), locale)));
			} catch (Exception e) {
				Trace.trace(TRACE_MASKT, e);
			}
		}
		return properties.toString();
	}

	static String escape(String text)
	{
		return (text == null) ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
