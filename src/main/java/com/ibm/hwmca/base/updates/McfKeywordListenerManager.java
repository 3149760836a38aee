/*
 * Fans keyword notifications out to every registered McfKeywordListener through one shared
 * instance that callers obtain from the static getter. Listeners register and unregister under a
 * private lock, and keywordDiscovered and keywordEvent both route through sendEvent with a type
 * code that picks the callback. Dispatch walks a copy of the list taken under the lock, so
 * callbacks run without holding it and may add or remove listeners without disturbing the loop.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;

final public class McfKeywordListenerManager
  implements UpdatesErrorIds {

  private static final String TRACE_MASKT = "XMCFKLMT";
  private static final String TRACE_MASKF = "XMCFKLMF";
  private static final String TRACE_MASKD = "XMCFKLMD";
  private static final String TRACE_CLASS = "McfKeywordListenerManager";
  private static final String TRACE_IN = "-> ";
  private static final String TRACE_OUT = "<- ";
  private static final String TRACE_INOUT = "<> ";
  private static final String TRACE_OTHER = "   ";

  /**
   * Type codes for sendEvent: DISCOVERY calls keywordDiscovered, EVENT calls keywordEvent, and any
   * other value would notify no callback.
   */
  private static final int DISCOVERY = 1;
  private static final int EVENT = 2;

  private static final FrameworkClassLogInfo classLogInfo =
    new FrameworkClassLogInfo((byte) 2,
                              "McfKeyLstMgr");

  /**
   * Created lazily by the getter; because the getter is static synchronized, concurrent first
   * calls cannot build two instances.
   */
  private static McfKeywordListenerManager theMcfKeywordListenerManager = null;

  private ArrayList listeners = new ArrayList();

  /**
   * Guards every read and write of listeners; the static getter locks the class instead, so the
   * two never contend.
   */
  private Object listenersLock = new Object();

  public synchronized static McfKeywordListenerManager getMcfKeywordListenerManager() {

    final String TRACE_METHOD = ".getMcfKeywordListenerManager()";
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    if (theMcfKeywordListenerManager == null) {
      theMcfKeywordListenerManager = new McfKeywordListenerManager();
    }

    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);

    return theMcfKeywordListenerManager;

  }

  private McfKeywordListenerManager() {
    
    final String TRACE_METHOD = ".ctor()";

    Trace.trace(TRACE_MASKT, TRACE_INOUT + TRACE_CLASS + TRACE_METHOD);

  }

  public void addListener(final McfKeywordListener listener) {

    final String TRACE_METHOD = ".addListener()";
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    synchronized (listenersLock) {
      // A listener already present by equals is not added again, so it is notified once per event
      // however often it registers.
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
    }

    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);

  }

  public void removeListener(final McfKeywordListener listener) {

    final String TRACE_METHOD = ".removeListener()";
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    synchronized (listenersLock) {
      // Removes the first entry equal to the argument; an unregistered listener leaves the list
      // unchanged.
      listeners.remove(listener);
    }

    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);

  }

  private void sendEvent(final int type,
                         final McfKeyword keyword,
                         final MCF mcf,
                         final McfKeywordEvent event) {

    final String TRACE_METHOD = ".sendEvent()";
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    ArrayList listeners = null;

    // Notify a snapshot so listeners may be added or removed during dispatch
    synchronized (listenersLock) {
      // ArrayList.clone is shallow, so listener objects are shared but the list is not; one added
      // during dispatch is first notified on the next event, and one removed mid-dispatch still
      // receives this one.
      listeners = (ArrayList)(this.listeners).clone();
    }

    // An exception thrown by a listener propagates out of this loop, so the listeners after it in
    // the copy are not notified for that event.
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      McfKeywordListener l = (McfKeywordListener)i.next();
      Trace.trace(TRACE_MASKF, TRACE_OTHER + TRACE_CLASS + TRACE_METHOD +
                  " - keyword listener is " + l);

      if (type == DISCOVERY) {
        l.keywordDiscovered(keyword, mcf);
      } else if (type == EVENT) {
        l.keywordEvent (event);
      }
    }

    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);

  }

  public void keywordDiscovered(final McfKeyword keyword,
                                final MCF mcf) {

    final String TRACE_METHOD = ".keywordDiscovered()";
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    // The event argument is unused for discovery, so null is passed.
    sendEvent(DISCOVERY, keyword, mcf, null);

    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);

  }

  public void keywordEvent(final McfKeywordEvent event) {

    final String TRACE_METHOD = ".keywordEvent()";
    Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

    // Keyword and MCF are unused for this type, so both are null.
    sendEvent(EVENT, null, null, event);

    Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);

  }

}
