package com.ibm.hwmca.fw.servlet.pmod.task;

/**
 * The task of a panel ended while something waited on the panel.
 */
public class TaskEndedException extends Exception
{
	static final long serialVersionUID = 2140683003290361855L;

	public TaskEndedException(String text)
	{
		super(text);
	}
}
