package com.ibm.hwmca.fw.task;

/**
 * The data a Task object's start hook leaves for its stop hook, kept per thread: the hooks of a
 * task run on the thread of the task.
 */
public class HookInstance
{
	private static final HookInstance hookInstance = new HookInstance();

	private final ThreadLocal data = new ThreadLocal();

	private HookInstance()
	{
	}

	public static HookInstance getHookInstance()
	{
		return hookInstance;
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
