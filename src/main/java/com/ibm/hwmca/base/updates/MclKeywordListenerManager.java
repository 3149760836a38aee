/*
 * A single shared relay for keyword notifications: it is itself an MclKeywordListener, so a call
 * to keywordDiscovered or keywordEvent on it is passed on to every registered listener. Callers
 * get the instance from getMclKeywordListenerManager, since the constructor is private. Listeners
 * live in a list guarded by listenersLock. Both notification methods route through sendEvent,
 * which copies the list under the lock and then calls each listener outside it.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;

public final class MclKeywordListenerManager
  implements MclKeywordListener, UpdatesErrorIds
{
  private static final String TRACE_MASKT = "XMCLKLMT";
  private static final String TRACE_MASKF = "XMCLKLMF";
  private static final String TRACE_MASKD = "XMCLKLMD";
  private static final String TRACE_CLASS = "MclKeywordListenerManager";
  private static final String TRACE_IN = "-> ";
  private static final String TRACE_OUT = "<- ";
  private static final String TRACE_INOUT = "<> ";
  private static final String TRACE_OTHER = "   ";

  /**
   * Internal codes that tell sendEvent which listener method to call; any other value makes
   * sendEvent skip every listener.
   */
  private static final int DISCOVERY                 = 1;
  private static final int EVENT                     = 2;

  private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 2, "MclKeyLstMgr");

  private static MclKeywordListenerManager theMclKeywordListenerManager = null;

  /**
   * Static synchronized, so the null check and the creation run under the class lock, and
   * concurrent first calls all receive the same instance.
   */
  public static synchronized MclKeywordListenerManager getMclKeywordListenerManager()
  {
    String TRACE_METHOD = ".getMclKeywordListenerManager()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    // If this is the first use of our singleton class,
    // then get our Singleton instance variable
    if (null == theMclKeywordListenerManager)
    {
      theMclKeywordListenerManager = new MclKeywordListenerManager();
    }

    // Trace return (exit)
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  
    // Return our theMclKeywordListenerManager
    return(theMclKeywordListenerManager);
  }
   
  private MclKeywordListenerManager() 
  {   
    String TRACE_METHOD = ".ctor()";
   
    Trace.trace(TRACE_MASKT, TRACE_INOUT + TRACE_CLASS + TRACE_METHOD);
  }
   
  /**
   * Registered listeners in registration order, which is the order sendEvent notifies them; every
   * read or change happens while holding listenersLock.
   */
  private ArrayList listeners = new ArrayList();
  private Object listenersLock = new Object();

  public void addListener(MclKeywordListener listener)
  {
    String TRACE_METHOD = ".addListener()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    synchronized(listenersLock)
      {
        // contains uses equals, so a listener added twice is stored once and is notified only once
        // per event.
        if(!listeners.contains(listener))
          listeners.add(listener);
      }

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }
  public void removeListener(MclKeywordListener listener)
  {
    String TRACE_METHOD = ".removeListener()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    synchronized(listenersLock)
      {
        // Removes the first equal element; removing a listener that was never added leaves the
        // list unchanged.
        listeners.remove(listener);
      }

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }

  /**
   * Only the arguments for the chosen callback matter: k and surveyingMCL for DISCOVERY, event for
   * EVENT; the callers pass null for the rest.
   */
  private void sendEvent(int type,
                         McfKeyword k,
                         MCL surveyingMCL,
                         McfKeywordEvent event)
  {
    String TRACE_METHOD = ".sendEvent()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    ArrayList clone = null;
     
    //copy list in case listeners are added or deleted while
    //processing listeners
    synchronized(listenersLock)
      {
        // The lock is held only for this shallow copy, so callbacks run without it. A listener
        // added during a pass first hears the next event, and one removed during a pass still
        // receives the current one.
        clone = (ArrayList) listeners.clone();
      }
      
    Iterator iterator = clone.iterator();
    MclKeywordListener l = null;
          
    while(iterator.hasNext())
      //for each MclKeywordListener, call the
      //appropriate listener interface
      {
        l = (MclKeywordListener) iterator.next();

        // Trace the keyword listener
        Trace.trace(TRACE_MASKF, TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - keyword listener is " + l);

        // No exception is caught here, so a listener that throws stops the pass, and the listeners
        // after it in the copy are not called.
        switch (type)
        {
          case DISCOVERY:
          {
            l.keywordDiscovered(k, surveyingMCL);
            continue;
          }
          case EVENT:
          {
            l.keywordEvent(event);
            continue;
          }
          default:
          {
            continue; 
          }
        }
      }

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }

  //MclKeywordListener methods
  public void keywordDiscovered(McfKeyword k,
                                MCL surveyingMCL)
  {
    String TRACE_METHOD = ".keywordDiscovered()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    sendEvent(DISCOVERY, k, surveyingMCL, null);

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }
  public void keywordEvent(McfKeywordEvent event)
  {
    String TRACE_METHOD = ".keywordEvent()";

    // Trace entry
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    sendEvent(EVENT, null, null, event);

    // Trace exit
    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
  }
}
