package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.tasklet.impl.BusyCursorInterface;
import com.ibm.hwmca.fw.tasklet.impl.BusyTimer;
import com.ibm.hwmca.fw.util.HMCUserTaskManager;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.util.Locale;
import java.util.Properties;

/**
 * Renders a display through an <code>HMCUserTaskManager</code>.
 * This display is not Swing-enabled: component and container lookups fail.
 */
public class TaskletUserTaskManager
implements TaskletRenderer {
	
	private static final String	TRACE_MASKT				= "XTSKCUTT";	//trace
	private static final String	TRACE_MASKF				= "XTSKCUTF";	//flow
	private static final String	TRACE_MASKD				= "XTSKCUTD";	//debug
	
	// Delay, in milliseconds, before the busy cursor is shown.
	private static final int	TILL_BUSY_DELAY			= 333;
	
	/**
	 * This class manages all busy cursor states for this tasklet's component hierarchy.
	 */
	class BusyTarget
	implements BusyCursorInterface {
		/**
		 * Cursor failures are ignored so that a BusyTimer callback never propagates an exception.
		 * In this class getComponent() always throws, so these calls always end in the ignored
		 * exception.
		 */
		@Override
		public void setMouseCursorDefault() {
			try {
				setMouseCursor(dataGroup, new Cursor(Cursor.DEFAULT_CURSOR));
			} catch (Exception e) { }
		}
		@Override
		public void setMouseCursorBusy() {
			try {
				setMouseCursor(dataGroup, new Cursor(Cursor.WAIT_CURSOR));
			} catch (Exception e) { }
		}
	}
	
	/** UserTaskManager used for the full implementation */
	private UserTaskManager utm;
	/** dataGroup name used by the TaskManager this is the name of the top component */
	private String dataGroup;
	/** Set and cancels of busy cursor setting happens through this */
	private BusyTimer busyTimer;
	
	/**
	 * Constructor
	 * @param resource String resource to use
	 * @param group String group
	 * @param beans DataBeans to pass into the Display Tasklet
	 * @param locale Locale to use
	 * @param root user task manager passed on to the created HMCUserTaskManager
	 * @throws TaskManagerException if errors occur
	 */
	public TaskletUserTaskManager(String resource, String group, DataBean []beans, Locale locale, UserTaskManager root)
	throws TaskManagerException {
		Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] <const>");
		// A LinkageError on the first construction is retried exactly once. A second LinkageError,
		// or any TaskManagerException, reaches the caller.
		try {
			utm = new HMCUserTaskManager(resource, group, (Object [])beans, locale, root);
		} catch (LinkageError le) {
			Trace.trace(TRACE_MASKF, "SPIKE, LinkageError, retrying to create the UTM");
			utm = new HMCUserTaskManager(resource, group, (Object [])beans, locale, root); 
		}
		// init() runs only after utm exists. The busy timer targets the data group, which is the
		// name of the top component.
		init(group);
	}
	
	/**
	 * Constructor
	 * @param resource String resource to use
	 * @param prop Properties to apply to the resource
	 * @param group String group
	 * @param beans DataBeans to pass into the Display Tasklet
	 * @param locale Locale to use
	 * @param root user task manager passed on to the created HMCUserTaskManager
	 * @throws TaskManagerException if errors occur
	 */
	public TaskletUserTaskManager(String resource, Properties prop, String group, DataBean [] beans, Locale locale, UserTaskManager root)
	throws TaskManagerException {
		Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] <const>");
		try {
			utm = new HMCUserTaskManager(resource, prop, group, (Object [])beans, locale, root);
		} catch (LinkageError le) {
			Trace.trace(TRACE_MASKF, "SPIKE, LinkageError, retrying to create the UTM");
			utm = new HMCUserTaskManager(resource, prop, group, (Object [])beans, locale, root);
		}
		init(group);
	}
	
	/**
	 * Returns internal userTaskManager
	 * @return UserTaskManager it
	 */
	@Override
	public UserTaskManager getUserTaskManager() {
		return utm;
	}	
	
	/**
	 * Common initialization method.
	 * @param group
	 */
	private void init(String group) {
		this.dataGroup = group;
		busyTimer = new BusyTimer(new BusyTarget());
	}
	
	/**
	 * Gets component identified by name
	 * @param name the name
	 * @return Component the widget
	 * @throws Exception if an error occurs
	 */
	public Component getComponent(String name) throws Exception {
		throw new Exception("The display is not Swing-enabled."); 
	}
	
	/**
	 * Gets the top-level container for the current display tree.  
	 * @return Container containing everything in the current display
	 * @throws Exception if an error occurs
	 */
	public Container getContainer() throws Exception {
		throw new Exception("This display is not Swing-enabled."); 
	}

	
	@Override
	public void setMouseCursorDefault()
	throws TaskletException {
		// Both cursor calls go through busyTimer. Returning to default cancels whatever
		// setMouseCursorBusy() scheduled.
		busyTimer.cancel();
	}	
	@Override
	public void setMouseCursorBusy()
	throws TaskletException {
		// The busy cursor is scheduled TILL_BUSY_DELAY (333 ms) ahead rather than set immediately.
		busyTimer.schedule(TILL_BUSY_DELAY);
	}	
	/**
	 * The original exception is replaced by one that names the component. Because getComponent()
	 * always throws here, this method always throws.
	 */
	public Cursor getMouseCursor(String name) throws Exception {
		Cursor cursor = null;
		try {
			cursor = getComponent(name).getCursor();
		} catch (Exception e) {
			throw new Exception("Error getting cursor for component: " + name);
		}
		return cursor;
	}
	public void setMouseCursor(String name, Cursor cursor) throws Exception {
		try {
			getComponent(name).setCursor(cursor);
		} catch (Exception e) {
			throw new Exception("Error setting cursor for component: " + name);
		}		
	}
	
	/**
	 * Disposes this display.
	 */
	@Override
	public synchronized void dispose() {
		// Synchronized, and utm is disposed at most once and then set to null. Every other method
		// dereferences utm without a check, so none of them may be called after dispose().
		Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] dispose(), forwarding to super.");
		if (utm != null)
			utm.dispose();
		utm = null;
	}
	
	@Override
	public void addTaskActionListener(TaskActionListener taskActionListener) {
		// One listener receives action, cancel and commit events.
		utm.addTaskActionListener(taskActionListener);
		utm.addCancelListener(taskActionListener);
		utm.addCommitListener(taskActionListener);
	}	
	@Override
	public void addElement(
		TaskletRenderer r
	, String source_id
	, String dest_id
	, String before_id
	, String after_id)
	throws TaskletException {
		try {
			// The other renderer's user task manager supplies the group being inserted; any
			// failure is wrapped in TaskletException.
			utm.addGroup(r.getUserTaskManager(), source_id, dest_id, before_id, after_id);
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] Exception during addGroup()\n", e);
			throw new TaskletException(e);
		}
	}
	
	
	@Override
	public String [] getChildElementNames(String parent_id) {
		return utm.getChildElementNames(parent_id);
	}
	@Override
	public void setElementText(String element_id, String text) 
	throws TaskletException {
		try {
			utm.setCaptionText(element_id, text);
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] Exception during setElementText()", e);
			throw new TaskletException(e);
		}
	}
	
	@Override
	public String getElementText(String element_id)
	throws TaskletException {
		try {
			return utm.getCaptionText(element_id);
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] Exception during getElementText()\n", e);
			throw new TaskletException(e);
		}
	}
	
	@Override
	public int getElementStyle(String element_id)
	throws TaskletException {
		try {
			return utm.getStyle(element_id);
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] Exception during getElementStyle()\n", e);
			throw new TaskletException(e);
		}
	}
	
	@Override
	public void removeElement(String group_id) {
		utm.removeGroup(group_id);
	}
	
	@Override
	public void show()
	throws TaskletException {
		try {
			// Failures from invoke() surface as TaskletException, with the original as its cause.
			utm.invoke();
		} catch (Exception e) {
			Trace.trace(TRACE_MASKF, "[TaskletUserTaskManager] Exception during invoke()\n", e);
			throw new TaskletException(e);
		}
	}
	
}
