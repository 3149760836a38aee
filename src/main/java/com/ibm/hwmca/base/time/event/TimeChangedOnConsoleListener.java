/*
 * Receives console time events through three callbacks, one per event type; implementers must
 * provide all three.
 */
package com.ibm.hwmca.base.time.event;

import java.util.EventListener;

public interface TimeChangedOnConsoleListener extends EventListener
{
   public void timeChangeScheduledOnConsole(TimeChangeScheduledOnConsoleEvent e);
   public void timeChangedOnConsole(TimeChangedOnConsoleEvent e);
   public void timeChangeCanceledOnConsole(TimeChangeCanceledOnConsoleEvent e);
}
