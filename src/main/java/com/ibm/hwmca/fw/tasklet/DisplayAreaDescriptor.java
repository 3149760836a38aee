package com.ibm.hwmca.fw.tasklet;

import java.io.Serializable;

/**
 * A display area of a panel: where (the mount point, an element of the panel shown) a panel
 * goes. A null mount point is the whole display area of the task.
 */
public class DisplayAreaDescriptor implements Serializable
{
	static final long serialVersionUID = 7530862232140164913L;

	private String mountPoint;

	public DisplayAreaDescriptor(String mountPoint)
	{
		this.mountPoint = mountPoint;
	}

	public void setMountPoint(String mountPoint)
	{
		this.mountPoint = mountPoint;
	}
}
