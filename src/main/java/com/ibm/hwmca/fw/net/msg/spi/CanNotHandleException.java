package com.ibm.hwmca.fw.net.msg.spi;

/**
 * A message service cannot reach the kind of target it was given.
 */
public class CanNotHandleException extends Exception
{
	public CanNotHandleException()
	{
		super("The message service cannot handle the target");
	}
}
