package com.ibm.hwmca.fw.task;

/**
 * The data of the task instance a tasklet thread works for (set by the panel tasklets the
 * launcher tasklet starts), kept per thread.
 */
public class TaskInstance
{
	private static final TaskInstance taskInstance = new TaskInstance();

	private final InheritableThreadLocal data = new InheritableThreadLocal();

	private TaskInstance()
	{
	}

	public static TaskInstance getTaskInstance()
	{
		return taskInstance;
	}

	public Object get()
	{
		return data.get();
	}

	public void set(Object value)
	{
		data.set(value);
	}
}
