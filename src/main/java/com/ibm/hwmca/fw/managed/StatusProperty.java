package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedList;

/**
 * Implementation of the StatusAcceptable property.
 */
public class StatusProperty implements PropertyChangeListener
{
   // Tracing constants
   private static final String TRACE_MASKT = "XSTATPRT";
   private static final String TRACE_MASKF = "XSTATPRF";
   private static final String TRACE_MASKD = "XSTATPRD";

   // instance of the status property
   private static StatusProperty statusProperty;
   
   // property change support
   private PropertyChangeSupport propertyChangeSupport;
   
   // linked list of objects with unacceptable status
   private LinkedList unacceptableStatusList = new LinkedList();
   
   // indicators of the old and new status result
   private boolean oldStatusResult = true;
   /**
    * With no objects recorded as unacceptable, the aggregate result starts as acceptable.
    */
   private boolean newStatusResult = true;
   
   // reference to the ManagedObjectManager
   private static ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
   
   /**
    * Static initialization of this StatusProperty class.
    */
   static
   {
      // The mom field is declared above this block, so it is already set when the block runs. If
      // the field is moved below the block, mom is null here.
      if (statusProperty == null)
      {
         statusProperty = new StatusProperty();
         // Listeners receive the singleton as the event source.
         statusProperty.propertyChangeSupport = new PropertyChangeSupport(statusProperty);
         // Registers for events on ManagedObject instances. The handling in propertyChange depends
         // on these events.
         mom.addPropertyChangeListener(statusProperty, true, new ClassId(ManagedObject.class));
      }
   }
   
   private StatusProperty()
   {
      Trace.trace(TRACE_MASKT, "<> StatusProperty.StatusProperty()");
   }
   
   public static StatusProperty getStatusProperty()
   {
      Trace.trace(TRACE_MASKT, "<> StatusProperty.getStatusProperty()");
      return statusProperty;
   }
   
   /**
    * add a property change listener
    *
    * @param listener the listener to add
    */
   public void addStatusPropertyListener(PropertyChangeListener listener)
   {
      Trace.trace(TRACE_MASKT, "-> StatusProperty.addStatusPropertyListener(listener = " + listener + ")");
      addStatusPropertyListener(listener, false);
      Trace.trace(TRACE_MASKT, "<- StatusProperty.addStatusPropertyListener()");
   }

   /**
    * add a property change listener
    *
    * @param listener the listener to add
    * @param initialEvent whether to fire an event with the current status right away.
    */
   public void addStatusPropertyListener(PropertyChangeListener listener, boolean initialEvent)
   {
      Trace.trace(TRACE_MASKT, "-> StatusProperty.addStatusPropertyListener(listener = " + listener
            + ", "
            + "initialEvent = "
            + initialEvent + ")");
      this.propertyChangeSupport.addPropertyChangeListener(listener);
      if (initialEvent)
      {
         // This fires to every registered listener, not only to the new one.
         fireStatusEvent();
      }
      Trace.trace(TRACE_MASKT, "<- StatusProperty.addStatusPropertyListener()");
   }
   
   /**
    * remove a property change listener
    *
    * @param listener the listener to remove
    */
   public void removeStatusPropertyListener(PropertyChangeListener listener)
   {
      Trace.trace(TRACE_MASKT, "-> StatusProperty.removeStatusPropertyListener(listener = " + listener + ")");
      this.propertyChangeSupport.removePropertyChangeListener(listener);
      Trace.trace(TRACE_MASKT, "<- StatusProperty.removeStatusPropertyListener()");
   }

   public void fireStatusEvent()
   {
      Trace.trace(TRACE_MASKT, "-> StatusProperty.fireStatusEvent()");
      
      // Old and new values are always opposite booleans. Because of this, PropertyChangeSupport
      // never drops the event as unchanged.
      if (this.newStatusResult)
      {
         Trace.trace(TRACE_MASKF, "StatusProperty.fireStatusEvent(): Firing Status acceptable event.");
         PropertyChangeEvent event = new PropertyChangeEvent(this, 
                 "StatusAcceptable", 
                 Boolean.FALSE, 
                 Boolean.TRUE);
         this.propertyChangeSupport.firePropertyChange(event);
      }
      else
      {
         Trace.trace(TRACE_MASKF, "StatusProperty.fireStatusEvent(): Firing Status unacceptable event.");
         PropertyChangeEvent event = new PropertyChangeEvent(this, 
                 "StatusAcceptable", 
                 Boolean.TRUE, 
                 Boolean.FALSE);
         this.propertyChangeSupport.firePropertyChange(event);
      }
      
      Trace.trace(TRACE_MASKT, "<- StatusProperty.fireStatusEvent()");
   }
   
   public synchronized void propertyChange(PropertyChangeEvent event)
   {
      Trace.trace(TRACE_MASKT, "-> StatusProperty.propertyChange(" + event + ")");
      
      // Every event delivered here must have an ObjectId as its source, otherwise the cast throws.
      ObjectId objectId = (ObjectId)event.getSource();
      
      // if this is from the mom
      if (objectId.equals(mom.getObjectId()))
      {
         ObjectId[] newValue = null;
         ObjectId[] oldValue = null;
         
         newValue = (ObjectId[])event.getNewValue();
         oldValue = (ObjectId[])event.getOldValue();

         // Subscribes to each added object's StatusAcceptable changes before its value is read,
         // so no change is missed. Later changes arrive in the else branch below.
         if (newValue != null)
         {
            for (int i=0; i<newValue.length; i++)
            {
               mom.addPropertyChangeListener(
                   newValue[i], 
                   "StatusAcceptable", 
                   this, false);
            }
         }

         // add/remove the source of the property change
         //   from the appropriate list
         synchronized (this)
         {
            
            if (newValue != null)
            {
               for (int i=0; i<newValue.length; i++)
               {
                  // Reads each added object's current StatusAcceptable value. That value must be a
                  // non-null Boolean.
                  boolean acceptableStatus = ((Boolean)mom.getProperty(
                		  newValue[i], 
                          "StatusAcceptable")).booleanValue();
                  // The contains check keeps each id in the list at most once.
                  if (!acceptableStatus && !unacceptableStatusList.contains(newValue[i]))
                  {
                     unacceptableStatusList.add(newValue[i]);
                  }
               }
            }
            else
            {
               for (int i=0; i<oldValue.length; i++)
               {   
                  if (unacceptableStatusList.contains(oldValue[i]))
                  {   
                     unacceptableStatusList.remove(oldValue[i]);
                  }
               }
            }
            
            // The previous result is saved under the same lock as the list update, so the pair
            // stays consistent.
            this.oldStatusResult = this.newStatusResult;
            if (unacceptableStatusList.isEmpty())
            {
               this.newStatusResult = true;
            }
            else
            {
               this.newStatusResult = false;
            }
         }

      }
      // otherwise, a single object's StatusAcceptable value changed;
      //   update the list of objects with unacceptable status.
      else
      {   
         synchronized (this)
         {
            boolean acceptableStatus = ((Boolean)event.getNewValue()).booleanValue();
            if (acceptableStatus && unacceptableStatusList.contains(objectId))
            {
               unacceptableStatusList.remove(objectId);
            }
            else if (!acceptableStatus && !unacceptableStatusList.contains(objectId))
            {
               unacceptableStatusList.add(objectId);
            }
            
            this.oldStatusResult = this.newStatusResult;
            if (unacceptableStatusList.isEmpty())
            {
               this.newStatusResult = true;
            }
            else
            {
               this.newStatusResult = false;
            }
         }
      }
      
      // Fires only when the aggregate value flips, for example when the first unacceptable object
      // is added or the last one is removed.
      if (this.oldStatusResult != this.newStatusResult)
      {
         fireStatusEvent();
      }
   
      Trace.trace(TRACE_MASKT, "<- StatusProperty.propertyChange()");
   }
}
