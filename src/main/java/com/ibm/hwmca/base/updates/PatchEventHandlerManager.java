package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton that passes each PatchEvent to every registered PatchEventHandler, in registration
 * order.
 */
public final class PatchEventHandlerManager
{
  private static final String TRACE_MASKT = "XMCLPEMT";
  private static final String TRACE_MASKF = "XMCLPEMF";
  private static final String TRACE_MASKD = "XMCLPEMD";
  private static final String TRACE_CLASS = "PatchEventHandlerManager";
  private static final String TRACE_IN = "-> ";
  private static final String TRACE_OUT = "<- ";
  private static final String TRACE_INOUT = "<> ";
  private static final String TRACE_OTHER = "   ";

  private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 2, "MclPatEvtMgr");

  private static PatchEventHandlerManager thePatchEventHandlerManager = null;

  /**
   * Class-level synchronization makes the create-once check atomic, so all callers share one
   * handler list.
   */
  public static synchronized PatchEventHandlerManager getPatchEventHandlerManager()
  {
    String TRACE_METHOD = ".getPatchEventHandlerManager()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    // If this is the first use of our singleton class,
    // then get our Singleton instance variable
    if (null == thePatchEventHandlerManager)
    {
      thePatchEventHandlerManager = new PatchEventHandlerManager();
    }

    // Trace return (exit)
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  
    // Return our thePatchEventHandlerManager
    return(thePatchEventHandlerManager);
  }
   
  private PatchEventHandlerManager() 
  {   
    String TRACE_METHOD = ".ctor()";
   
    Trace.trace(TRACE_MASKT, TRACE_INOUT + TRACE_CLASS + TRACE_METHOD);
  }
   
  private ArrayList listeners = new ArrayList();
  private Object listenersLock = new Object();

  public void addListener(PatchEventHandler listener)
  {
    String TRACE_METHOD = ".addListener()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    synchronized(listenersLock)
      {
        // A handler that is already registered (by equals) is only traced, not added again, so it
        // gets each event once.
        if(!listeners.contains(listener))
          listeners.add(listener);
        else
          // Trace which listener is already registered
          Trace.trace(TRACE_MASKF, TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - listener [" + listener + "] was already registered");
      }

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }
  public void removeListener(PatchEventHandler listener)
  {
    String TRACE_METHOD = ".removeListener()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    synchronized(listenersLock)
      {
        // remove returns false when the handler was absent; that case is only traced.
        if(!listeners.remove(listener))
          // Trace which listener was not registered
          Trace.trace(TRACE_MASKF, TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - listener [" + listener + "] was not registered");
      }

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }

  private void fireEvent(PatchEvent event)
  {
    String TRACE_METHOD = ".fireEvent()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    ArrayList clone = null;
     
    //copy list in case listeners are added or deleted while
    //processing listeners
    synchronized(listenersLock)
      {
        // Handlers run on this copy outside the lock, so one may register or unregister handlers
        // during dispatch. The change applies from the next event.
        clone = (ArrayList) listeners.clone();
      }
      
    Iterator iterator = clone.iterator();
    PatchEventHandler l = null;
          
    while(iterator.hasNext())
      //for each PatchEventHandler, call the
      //appropriate listener interface
      {
        l = (PatchEventHandler) iterator.next();

        // Trace the PatchEvent listener
        Trace.trace(TRACE_MASKF, TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - PatchEvent listener is " + l);

        // Runs on the caller's thread. A handler that throws ends dispatch, and the handlers after
        // it do not see this event.
        l.handlePatchEvent(event);

      }

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }

  public void firePatchEvent(PatchEvent event)
  {
    String TRACE_METHOD = ".firePatchEvent()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    fireEvent(event);

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }
}
