package com.ibm.hwmca.fw.tasklet;

/**
 * A display area handed to a subtasklet: the tasklet named here fills it, with the given data,
 * and its parent is the tasklet that delegates.
 */
public class DisplayAreaDescriptorDelegate extends DisplayAreaDescriptor
{
	static final long serialVersionUID = -2956604146530452371L;

	private final String taskletClassName;
	private final Object initData;

	public DisplayAreaDescriptorDelegate(String mountPoint, String taskletClassName, Object initData)
	{
		super(mountPoint);
		this.taskletClassName = taskletClassName;
		this.initData = initData;
	}
}
