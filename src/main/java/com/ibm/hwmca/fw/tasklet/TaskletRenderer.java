package com.ibm.hwmca.fw.tasklet;

import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

/**
 * What shows the panels of a tasklet on the client: the elements of the panel, its texts, its
 * busy cursor and the listeners of its actions.
 */
public interface TaskletRenderer
{
	public UserTaskManager getUserTaskManager();

	public void setMouseCursorDefault() throws TaskletException;

	public void setMouseCursorBusy() throws TaskletException;

	public void dispose();

	public void addTaskActionListener(TaskActionListener taskActionListener);

	/** Puts the element source_id of another renderer into dest_id, before or after an element. */
	public void addElement(TaskletRenderer r, String source_id, String dest_id, String before_id, String after_id)
		throws TaskletException;

	public String[] getChildElementNames(String parent_id);

	public void setElementText(String element_id, String text) throws TaskletException;

	public String getElementText(String element_id) throws TaskletException;

	public int getElementStyle(String element_id) throws TaskletException;

	public void removeElement(String group_id);

	public void show() throws TaskletException;
}
