package com.ibm.ui.framework;

import java.util.EventListener;

/**
 * Stand-in for the outside UI framework's listener of panel actions.
 */
public interface TaskActionListener extends EventListener
{
    public void actionPerformed(TaskActionEvent event);
}
