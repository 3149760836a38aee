package com.ibm.hwmca.fw.tasklet;

/**
 * Handles the requests of a tasklet in its place while it is set on the tasklet.
 */
public interface TaskletProxy
{
	public void service(TaskletRequest request, TaskletResponse response) throws TaskletException;
}
