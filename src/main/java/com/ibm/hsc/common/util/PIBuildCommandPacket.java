package com.ibm.hsc.common.util;

import java.nio.charset.StandardCharsets;

/**
 * The packet of a named hypervisor pipe request. A named command travels to the hardware server as
 * one message of its name and arguments (HardwareServerMessage), so the packet holds the command's
 * name and its fields, in the order the caller gives them, each ended by a NUL.
 */
public class PIBuildCommandPacket
{
	private static final char END = '\0';

	/** @return the packet of command cmdName with these fields */
	public static byte[] buildCommand(String cmdName, String[] fields)
	{
		StringBuffer packet = new StringBuffer(cmdName).append(END);
		for (int i = 0; i < fields.length; i++)
		{
			packet.append(fields[i]).append(END);
		}
		return packet.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** @return the command's name, then its fields, of a packet of buildCommand */
	public static String[] parseCommand(byte[] packet)
	{
		String text = new String(packet, StandardCharsets.UTF_8);
		return text.substring(0, text.length() - 1).split(String.valueOf(END), -1);
	}
}
