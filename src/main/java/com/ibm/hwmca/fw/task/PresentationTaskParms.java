package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.ui.UIInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a presentation task is started with: the Task object it runs for, its targets, its name,
 * named data (for instance from the URL that started it) and the user interface technology it renders in.
 */
public class PresentationTaskParms implements IPresentationTaskParms, Serializable
{
	static final long serialVersionUID = 6370718216543052734L;

	private ObjectId taskId = null;
	private ObjectId[] targetIds = null;
	private final Map data;
	private String technologyType = null;
	private UIInfo uiInfo = null;

	public PresentationTaskParms()
	{
		this(null);
	}

	/**
	 * @param data named data of the task; null for none
	 */
	public PresentationTaskParms(Map data)
	{
		this.data = (data == null) ? new HashMap() : data;
	}

	/** The id of the Task object this task runs for, or null. */
	public ObjectId getTaskId()
	{
		return taskId;
	}

	public void setTaskId(ObjectId taskId)
	{
		this.taskId = taskId;
	}

	public ObjectId[] getTargetIds()
	{
		return targetIds;
	}

	public void setTargetIds(ObjectId[] targets)
	{
		this.targetIds = targets;
	}

	/** The name and caption the task shows; null where the task names itself. */
	public UIInfo getUIInfo()
	{
		return uiInfo;
	}

	public void setUIInfo(UIInfo uiInfo)
	{
		this.uiInfo = uiInfo;
	}

	public Object getData(String name)
	{
		return data.get(name);
	}

	public String getTechnologyType()
	{
		return technologyType;
	}

	public void setTechnologyType(String technologyType)
	{
		this.technologyType = technologyType;
	}
}
