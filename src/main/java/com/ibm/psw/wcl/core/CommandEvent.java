package com.ibm.psw.wcl.core;

import java.util.EventObject;

/**
 * A command of a component, with the request that triggered it.
 */
public class CommandEvent extends EventObject
{
    private final TriggerContext triggerContext;
    private final String command;

    public CommandEvent(Object source, TriggerContext triggerContext, String command)
    {
        super(source);
        this.triggerContext = triggerContext;
        this.command = command;
    }

    public TriggerContext getTriggerContext()
    {
        return triggerContext;
    }

    public String getCommandName()
    {
        return command;
    }
}
