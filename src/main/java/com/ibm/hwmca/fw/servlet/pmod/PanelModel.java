package com.ibm.hwmca.fw.servlet.pmod;

import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmListModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmTableColumn;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.impl.nodes.Node;
import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclEventProxyManager;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.pmod.task.TaskEndedException;
import com.ibm.hwmca.fw.servlet.pmod.util.WizardStateMachine;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The model of one panel of a task: the panel definition it shows, the bean whose properties its
 * elements show and change, and the listeners of the actions the user takes on it. render() shows
 * the panel in the portal of the task running on this thread; the browser reads it from there,
 * posts its values and actions, and the task commits the values into its bean.
 */
public class PanelModel
{
	private static final String TRACE_MASKT = "XPMODPMT";

	private static final ThreadLocal portalOfThread = new InheritableThreadLocal();

	private final String panelName;
	private final String resourceName;
	private final PmDataBean bean;
	private final Locale[] locales;
	private final PanelModelTaskPortal portal;
	private final List listeners = new ArrayList();
	private final Map postedValues = new HashMap();
	private final ImplAccess implAccess;
	private boolean disposed = false;
	private WizardStateMachine wizardStateMachine = null;
	private final Map tableColumns = new HashMap();
	private final Map managedModels = new HashMap();
	private String title = null;

	public PanelModel()
	{
		this(null, null, null, null);
	}

	public PanelModel(String panelName, PmDataBean bean, Locale[] locales)
	{
		this(panelName, null, bean, locales);
	}

	/**
	 * @param panelName    the panel definition
	 * @param resourceName the bundle of the panel's texts; null where the definition names it
	 * @param bean         the bean of the panel's values
	 * @param locales      the user's locales, most preferred first
	 */
	public PanelModel(String panelName, String resourceName, PmDataBean bean, Locale[] locales)
	{
		this.panelName = panelName;
		this.implAccess = new ImplAccess();
		this.resourceName = resourceName;
		this.bean = bean;
		this.locales = locales;
		this.portal = getThreadLocalPanelModelTaskPortal();
	}

	/** The portal of the task running on this thread, or null. */
	public static PanelModelTaskPortal getThreadLocalPanelModelTaskPortal()
	{
		return (PanelModelTaskPortal) portalOfThread.get();
	}

	public static void setThreadLocalPanelModelTaskPortal(PanelModelTaskPortal portal)
	{
		portalOfThread.set(portal);
	}

	public String getPanelName()
	{
		return panelName;
	}

	public String getResourceName()
	{
		return resourceName;
	}

	public Locale[] getLocales()
	{
		return locales;
	}

	/** The model of a list of the panel, from a bean that gives its models; else null. */
	public PmListModel getListModel(String id)
	{
		return (bean instanceof ModelEnabledBean) ? ((ModelEnabledBean) bean).getListModel(id) : null;
	}

	/** The model of a table of the panel, from a bean that gives its models; else null. */
	public PmTableModel getTableModel(String id)
	{
		return (bean instanceof ModelEnabledBean) ? ((ModelEnabledBean) bean).getTableModel(id) : null;
	}

	/** A column of a table of the panel, or null where the table has no such column. */
	public PmTableColumn getTableColumn(String id, int index)
	{
		synchronized (tableColumns) {
			String key = id + "#" + index;
			PmTableColumn column = (PmTableColumn) tableColumns.get(key);
			PmTableModel table = getTableModel(id);
			if (column == null && table != null && index < table.getColumnCount()) {
				column = new PmTableColumn(table.getColumnName(index), null);
				tableColumns.put(key, column);
			}
			return column;
		}
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Puts the panel of another model (a tab, for instance) at an address of this panel.
	 * @param name        the name of the managed panel
	 * @param constraints how the panel is placed; null for the address's own
	 */
	public void addManagedModel(PanelModel model, String address, String name, Object constraints)
	{
		synchronized (managedModels) {
			managedModels.put(address, model);
		}
	}

	/** The task that leads the steps of a wizard panel. */
	public void setWizardStateMachine(WizardStateMachine wizardStateMachine)
	{
		this.wizardStateMachine = wizardStateMachine;
	}

	public void addModelActionListener(ModelActionListener listener)
	{
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * Shows the panel in the task's portal.
	 */
	public void render()
	{
		Trace.trace(TRACE_MASKT, "render " + panelName);
		if (portal == null) throw new IllegalStateException("No task portal on this thread for panel " + panelName);
		portal.showPanel(this);
	}

	/**
	 * Takes the panel down.
	 */
	public void dispose()
	{
		Trace.trace(TRACE_MASKT, "dispose " + panelName);
		synchronized (implAccess) {
			disposed = true;
			implAccess.notifyAll();
		}
		if (portal != null) portal.panelDisposed(this);
	}

	/**
	 * Commits the values the browser posted into the bean, through its setters.
	 */
	public void commitPanelChanges()
	{
		Map values;
		synchronized (postedValues) {
			values = new HashMap(postedValues);
			postedValues.clear();
		}
		for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			String name = (String) e.getKey();
			Method setter = findMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), 1);
			if (setter == null) {
				Trace.trace(TRACE_MASKT, "no property " + name + " in " + bean);
				continue;
			}
			try {
				setter.invoke(bean, new Object[] { e.getValue() });
			} catch (Exception ex) {
				Trace.trace(TRACE_MASKT, "cannot set " + name);
				Trace.trace(TRACE_MASKT, ex);
			}
		}
	}

	/**
	 * The value of a bean property that a panel element shows.
	 */
	public Object getValue(String name)
	{
		String n = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		Method getter = findMethod("get" + n, 0);
		if (getter == null) getter = findMethod("is" + n, 0);
		try {
			return (getter == null) ? null : getter.invoke(bean, new Object[0]);
		} catch (Exception ex) {
			Trace.trace(TRACE_MASKT, ex);
			return null;
		}
	}

	private Method findMethod(String name, int parameters)
	{
		Method[] methods = bean.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == parameters) {
				return methods[i];
			}
		}
		return null;
	}

	/**
	 * What the browser sends: the panel's values, then the action the user took on it.
	 * @param elementName   the element that carries the action; may be null
	 * @param actionCommand the action
	 * @param values        the values of the panel's elements by name; may be null
	 */
	public void performAction(String elementName, String actionCommand, Map values)
	{
		if (values != null) {
			synchronized (postedValues) {
				postedValues.putAll(values);
			}
		}
		// the task's messages (CommonMsgApp) show in its portal, whatever thread brings the action
		PanelModelTaskPortal previous = getThreadLocalPanelModelTaskPortal();
		setThreadLocalPanelModelTaskPortal(portal);
		try {
			fireModelActionEvent(new ModelActionEvent(this, elementName, actionCommand));
		} finally {
			setThreadLocalPanelModelTaskPortal(previous);
		}
	}

	/** Tells the action listeners of the panel of an action. */
	public void fireModelActionEvent(ModelActionEvent event)
	{
		List l;
		synchronized (listeners) {
			l = new ArrayList(listeners);
		}
		for (Iterator i = l.iterator(); i.hasNext();) {
			((ModelActionListener) i.next()).actionPerformed(event);
		}
	}

	public ImplAccess getImplAccess()
	{
		return implAccess;
	}

	/**
	 * What the framework, not the task, uses of a panel model.
	 */
	public class ImplAccess
	{
		private String closeCommand = null;
		private boolean serializationStarted = false;
		private final Map scope = new HashMap();
		private final Node documentRoot = new Node(panelName);
		private final WclEventProxyManager wclEventProxyManager = new WclEventProxyManager();

		/** The work of the panel's components that waits until the browser's whole request is in. */
		public WclEventProxyManager getWclEventProxyManager()
		{
			return wclEventProxyManager;
		}

		/** The root element of the panel's definition. */
		public Node getDocumentRoot() throws PanelModelException
		{
			return documentRoot;
		}

		/** The named objects of the panel (its menu models, for instance). */
		public Scope getScope()
		{
			return new Scope(scope);
		}

		/** The action that closing the panel's window sends. */
		public void setCloseCommand(String closeCommand)
		{
			this.closeCommand = closeCommand;
		}

		/** Told when the browser starts to read the panel. */
		public synchronized void serializationStarted()
		{
			serializationStarted = true;
			notifyAll();
		}

		/**
		 * Waits until the browser starts to read the panel.
		 * @throws TaskEndedException where the panel is disposed first
		 */
		public synchronized void waitForSerializationStart() throws TaskEndedException
		{
			while (!serializationStarted) {
				if (disposed) throw new TaskEndedException("Panel " + panelName + " disposed before it was shown");
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new TaskEndedException("Panel " + panelName + " interrupted before it was shown");
				}
			}
		}
	}

	/**
	 * Named objects of a panel.
	 */
	public static class Scope
	{
		private final Map attributes;

		Scope(Map attributes)
		{
			this.attributes = attributes;
		}

		public Object getAttribute(String name)
		{
			synchronized (attributes) {
				return attributes.get(name);
			}
		}

		public void setAttribute(String name, Object value)
		{
			synchronized (attributes) {
				attributes.put(name, value);
			}
		}
	}
}
