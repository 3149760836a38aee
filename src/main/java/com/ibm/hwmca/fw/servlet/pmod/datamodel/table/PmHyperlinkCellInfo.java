package com.ibm.hwmca.fw.servlet.pmod.datamodel.table;

/**
 * The cells of a column are links that send the panel this command.
 */
public class PmHyperlinkCellInfo
{
	private final String commandName;

	public PmHyperlinkCellInfo(String commandName)
	{
		this.commandName = commandName;
	}

	public String getCommandName()
	{
		return commandName;
	}
}
