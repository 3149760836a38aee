package com.ibm.hwmca.fw.net.msg;

/**
 * Names of the codes that the message layer's set-up protocols answer with
 * (impl.MessageConstants).
 */
public final class MessageLayer
{
	private MessageLayer()
	{
	}

	public static String constantToViewableString(int constant)
	{
		switch (constant)
		{
		case 0: return "SUCCESS";
		case 2: return "CLASS_NOT_FOUND";
		case 4: return "ILLEGAL_ACCESS";
		case 5: return "INSTANTIATION_FAILED";
		case 7: return "NOT_A_RECEIVER";
		case 8: return "BAD_PROTOCOL_LEVEL";
		case 9: return "PROTOCOL_FAILURE";
		case 1000: return "HELLO";
		default: return "UNKNOWN(" + constant + ")";
		}
	}
}
