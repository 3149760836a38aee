package com.ibm.psw.wcl.core;

import java.io.Serializable;

/**
 * An action the user may choose: its value, its text, whether it is shown and enabled, and who
 * performs it.
 */
public class CommandInfo implements Serializable
{
    private final String value;
    private final String displayText;
    private final ICommandListener commandListener;
    private boolean visible = true;
    private boolean enabled = true;

    public CommandInfo(String value, String displayText, ICommandListener commandListener)
    {
        this.value = value;
        this.displayText = displayText;
        this.commandListener = commandListener;
    }

    public String getValue()
    {
        return value;
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public ICommandListener getCommandListener()
    {
        return commandListener;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
