/*
 * Fixed pair of major and minor opcodes that ConsoleCmdMgr reads when it builds a hardware server
 * command.
 */
package com.ibm.hsc.fsp;

public class FSPCMCustomHWSMessage
{
	private int _majorOpcode;
	private int _minorOpcode;

	public FSPCMCustomHWSMessage(int newMajorOpcode, int newMinorOpcode)
	{
		_majorOpcode = newMajorOpcode;
		_minorOpcode = newMinorOpcode;
	}

	public int getMajorOpcode() { return _majorOpcode; }

	public int getMinorOpcode() { return _minorOpcode; }

}
