package com.ibm.ui.framework;

import java.util.EventObject;

/**
 * Stand-in for the outside UI framework's event of an action the user took on a panel element.
 */
public class TaskActionEvent extends EventObject
{
    private final String elementName;
    private final String actionCommand;

    public TaskActionEvent(Object source, String elementName, String actionCommand)
    {
        super(source);
        this.elementName = elementName;
        this.actionCommand = actionCommand;
    }

    public String getElementName()
    {
        return elementName;
    }

    public String getActionCommand()
    {
        return actionCommand;
    }
}
