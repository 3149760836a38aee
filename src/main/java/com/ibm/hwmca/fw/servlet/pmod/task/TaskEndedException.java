package com.ibm.hwmca.fw.servlet.pmod.task;

import com.ibm.hwmca.fw.HException;

/**
 * The task of a panel ended while something waited on the panel.
 */
public class TaskEndedException extends HException
{
	static final long serialVersionUID = 2140683003290361855L;

	public TaskEndedException(String text)
	{
		super(text);
	}
}
