/*
 * Event object holding only its source, passed to timeChangeCanceledOnConsole listeners.
 */
package com.ibm.hwmca.base.time.event;

import java.util.EventObject;

public class TimeChangeCanceledOnConsoleEvent extends EventObject
{
   static final long serialVersionUID = 10L;
   public TimeChangeCanceledOnConsoleEvent(Object source)
   {
      super(source);
   }
}
