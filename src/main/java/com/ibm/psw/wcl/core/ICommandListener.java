package com.ibm.psw.wcl.core;

import java.util.EventListener;

/**
 * Hears the commands of a component (a button pressed, a menu item chosen).
 */
public interface ICommandListener extends EventListener
{
    public void commandPerformed(CommandEvent event);
}
