package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Task;
import com.ibm.hwmca.fw.tasklet.PanelTasklet;
import com.ibm.hwmca.fw.tasklet.PanelTaskletRequest;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The initiating tasklet of a LauncherTask: for the running task whose id comes as TASK_ID, it
 * makes the task's targets busy and redirects to the task's panel tasklet (the first tasklet of
 * its Task object) with the Task, the target objects and itself (HwmcaPanelTaskletData).
 */
public class LauncherTasklet extends PanelTasklet
{
	private static final String TRACE_MASKT = "XFRMLTLT";

	private static final String TEXT_BUNDLE_NAME = "com/ibm/hwmca/fw/res/common";

	/** The name of the task that made each target busy. */
	private static final Map busyBy = new HashMap();

	private Long taskData = null;

	public void init() throws TaskletException
	{
	}

	/** The id of the running task this tasklet launched for. */
	public Object getTaskData()
	{
		return taskData;
	}

	public void service(PanelTaskletRequest request, PanelTaskletResponse response) throws TaskletException
	{
		if (!request.isInitialRequest()) {
			response.terminate();
			return;
		}
		taskData = (Long) request.getData("TASK_ID");
		PresentationTask pt = (taskData == null) ? null : TaskLauncher.getActiveTask(taskData.longValue());
		if (pt == null) throw new TaskletException("No running task " + taskData);
		ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
		Task task = (Task) mom.get(pt.getParms().getTaskId());
		if (task == null) throw new TaskletException("No task object " + pt.getParms().getTaskId());
		Map objects = new HashMap();
		ObjectId[] ids = pt.getParms().getTargetIds();
		for (int i = 0; ids != null && i < ids.length; i++) {
			HwmcaObject target = mom.get(ids[i]);
			objects.put(ids[i], target);
			if (target instanceof ManagedObject) {
				((ManagedObject) target).setBusy(true);
				synchronized (busyBy) {
					busyBy.put(ids[i], task.getName());
				}
			}
		}
		List tasklets = task.getAssociatedTasklets();
		Trace.trace(TRACE_MASKT, "launching " + tasklets + " for task " + taskData);
		response.redirect((String) tasklets.get(0), new HwmcaPanelTaskletData(task, objects, this));
	}

	/** The task is done with a target: it is no longer busy. */
	public void unbusyTarget(ObjectId target)
	{
		synchronized (busyBy) {
			busyBy.remove(target);
		}
		HwmcaObject object = ManagedObjectManager.getManagedObjectManager().get(target);
		if (object instanceof ManagedObject) ((ManagedObject) object).setBusy(false);
	}

	/** The text telling which task keeps an object busy, or null where it is not busy. */
	public String getDetailsBusyText(ManagedObject mo, Locale locale)
	{
		if (!mo.isBusy()) return null;
		String taskName;
		synchronized (busyBy) {
			taskName = (String) busyBy.get(mo.getObjectId());
		}
		return new LocalizableText(TEXT_BUNDLE_NAME, "busystatus.text", new Object[] { String.valueOf(taskName) }).toString(locale);
	}

	public void logException(Throwable throwable)
	{
		Trace.trace(TRACE_MASKT, throwable);
	}
}
