package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;

/**
 * An item of a context menu was chosen, at a point of the component.
 */
public class MenuCommandEvent extends CommandEvent
{
    private final int x;
    private final int y;

    public MenuCommandEvent(Object source, TriggerContext triggerContext, String command, int x, int y)
    {
        super(source, triggerContext, command);
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }
}
