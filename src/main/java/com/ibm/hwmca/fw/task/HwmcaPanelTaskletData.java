package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.Task;

import java.io.Serializable;
import java.util.Map;

/**
 * What the launcher tasklet hands the panel tasklet of a task: the Task object, its target
 * objects by their ids, and itself.
 */
public class HwmcaPanelTaskletData implements Serializable
{
	static final long serialVersionUID = -2738452093541003312L;

	private final Task task;
	private final Map objects;
	private final transient LauncherTasklet launcherTasklet;

	public HwmcaPanelTaskletData(Task task, Map objects, LauncherTasklet launcherTasklet)
	{
		this.task = task;
		this.objects = objects;
		this.launcherTasklet = launcherTasklet;
	}

	public Task getTask()
	{
		return task;
	}

	/** The target objects (HwmcaObject) by their object ids. */
	public Map getObjects()
	{
		return objects;
	}

	public LauncherTasklet getLauncherTasklet()
	{
		return launcherTasklet;
	}
}
