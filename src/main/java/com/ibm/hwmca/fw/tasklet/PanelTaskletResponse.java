package com.ibm.hwmca.fw.tasklet;

import java.util.Properties;

/**
 * The response of a panel tasklet: besides the outcomes of every tasklet response it can ask the
 * panel task to show a panel (replace), to change the data of the panel shown (update) or to take
 * it down (dispose). The task shows the panel and sends the user's action back as a request.
 */
public class PanelTaskletResponse extends TaskletResponse
{
	static final long serialVersionUID = 2563381021405287514L;

	/** Keys of the panel request in the response data. */
	public static final String PANEL_OPERATION = "panel.operation";
	public static final String PANEL_RESOURCE = "panel.resource";
	public static final String PANEL_DATA_GROUP = "panel.dataGroup";
	public static final String PANEL_PROPERTIES = "panel.properties";
	public static final String PANEL_BEAN = "panel.bean";
	public static final String PANEL_BEAN_NAME = "panel.beanName";
	public static final String PANEL_UPDATE_DATA = "panel.updateData";

	public static final String OPERATION_REPLACE = "replace";
	public static final String OPERATION_UPDATE = "update";
	public static final String OPERATION_DISPOSE = "dispose";

	public static final String PANEL_DESCRIPTORS = "panel.descriptors";

	public PanelTaskletResponse()
	{
	}

	public PanelTaskletResponse(boolean quiet)
	{
		super(quiet);
	}

	/**
	 * Hands display areas of the panel shown to the subtasklets their descriptors name.
	 */
	public void addPanelDescriptor(DisplayAreaDescriptor[] descriptors)
	{
		setData(PANEL_DESCRIPTORS, descriptors);
		noAction();
	}

	/**
	 * Shows the panel of a resource with the values of a bean in place of the panel shown.
	 */
	public void replace(String resourceName, String dataGroup, Object bean)
	{
		replace(resourceName, dataGroup, null, bean);
	}

	public void replace(String resourceName, String dataGroup, Properties properties, Object bean)
	{
		setData(PANEL_OPERATION, OPERATION_REPLACE);
		setData(PANEL_RESOURCE, resourceName);
		setData(PANEL_DATA_GROUP, dataGroup);
		setData(PANEL_PROPERTIES, properties);
		setData(PANEL_BEAN, bean);
		noAction();
	}

	/**
	 * Changes the data of the bean of the panel shown.
	 * @param updateData a Map of the bean's properties by name to their new values
	 */
	public void update(String beanName, Object updateData)
	{
		setData(PANEL_OPERATION, OPERATION_UPDATE);
		setData(PANEL_BEAN_NAME, beanName);
		setData(PANEL_UPDATE_DATA, updateData);
		noAction();
	}

	/**
	 * Takes the panel shown down.
	 */
	public void dispose()
	{
		setData(PANEL_OPERATION, OPERATION_DISPOSE);
		noAction();
	}
}
