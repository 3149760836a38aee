package com.ibm.hwmca.fw.bridge;

/**
 * A native function called through a {@link NativeBridge} failed: an error code of the bridge
 * and, where the native side gave them, its system and component return codes.
 */
public class NativeBridgeException extends Exception
{
	private final int errorCode;
	private final boolean returnCodesSet;
	private final int systemReturnCode;
	private final int componentReturnCode;

	public NativeBridgeException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
		this.returnCodesSet = false;
		this.systemReturnCode = 0;
		this.componentReturnCode = 0;
	}

	public NativeBridgeException(int errorCode, int systemReturnCode, int componentReturnCode)
	{
		super("Native function failed: rc " + systemReturnCode + "/" + componentReturnCode);
		this.errorCode = errorCode;
		this.returnCodesSet = true;
		this.systemReturnCode = systemReturnCode;
		this.componentReturnCode = componentReturnCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public boolean areReturnCodesSet()
	{
		return returnCodesSet;
	}

	public int getSystemReturnCode()
	{
		return systemReturnCode;
	}

	public int getComponentReturnCode()
	{
		return componentReturnCode;
	}
}
