/*
 * Holds only its source and no times, unlike TimeChangedOnConsoleEvent; delivered via
 * timeChangeScheduledOnConsole.
 */
package com.ibm.hwmca.base.time.event;

import java.util.EventObject;

public class TimeChangeScheduledOnConsoleEvent extends EventObject
{
   static final long serialVersionUID = 10L;
   public TimeChangeScheduledOnConsoleEvent(Object source)
   {
      super(source);
   }
}
