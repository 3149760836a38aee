package com.ibm.hwmca.fw.servlet.pmod.event;

import java.util.EventListener;

/**
 * Hears the actions (buttons, links) the user takes on a panel.
 */
public interface ModelActionListener extends EventListener
{
	public void actionPerformed(ModelActionEvent event);
}
