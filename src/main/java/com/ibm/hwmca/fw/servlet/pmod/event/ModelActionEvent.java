package com.ibm.hwmca.fw.servlet.pmod.event;

import java.util.EventObject;

/**
 * An action the user took on a panel: its command and the panel element that carries it.
 */
public class ModelActionEvent extends EventObject
{
	static final long serialVersionUID = -3309561623001237421L;

	private final String actionCommand;
	private final String elementName;

	public ModelActionEvent(Object source, String elementName, String actionCommand)
	{
		super(source);
		this.actionCommand = actionCommand;
		this.elementName = elementName;
	}

	public String getActionCommand()
	{
		return actionCommand;
	}

	public String getElementName()
	{
		return elementName;
	}
}
