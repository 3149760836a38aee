package com.ibm.hwmca.base.time.event;

import java.util.Date;
import java.util.EventObject;

/**
 * A class that represents a change to the time on the console.
 */
public class TimeChangedOnConsoleEvent extends EventObject
{
   static final long serialVersionUID = 8600712927370765351L;

   /**
    * Old time that we changed from.
    */
   private Date oldTime;

   /**
    * New time that we changed to.
    */
   private Date newTime;

   /**
    * Constructor.
    *
    * @param source  Object that changed the time (console or code).
    * @param oTime   Old time.
    * @param nTime   New time.
    */
   public TimeChangedOnConsoleEvent(Object source, Date oTime, Date nTime)
   {
      super(source);
      // Both dates must be non-null because clone() is called on them. They are copied so later
      // changes to the caller's Date objects cannot alter this event.
      oldTime = (Date)oTime.clone();
      newTime = (Date)nTime.clone();
   }

   /**
    * Return the old time as a date object.
    *
    * @return  The old time as a date object.
    */
   public Date getOldTime()
   {
      // Returns a copy so a listener that changes the result cannot alter what other listeners
      // see.
      return (Date)oldTime.clone();
   }

   /**
    * Return the new time as a date object.
    *
    * @return  The new time as a date object.
    */
   public Date getNewTime()
   {
      return (Date)newTime.clone();
   }

   /**
    * Return a String representation of the object.
    *
    * @return  A string representation of the object.
    */
   public String toString()
   {
      // Uses Date.toString, so both times print in the default time zone.
      return "oldTime=" + oldTime + "; newTime=" + newTime;
   }
}
