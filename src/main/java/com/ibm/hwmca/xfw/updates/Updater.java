package com.ibm.hwmca.xfw.updates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An operation on code updates (retrieving, installing) that tells its listeners how it goes.
 */
public class Updater
{
  private final List listeners = new ArrayList();

  public synchronized void addUpdaterListener(UpdaterListener listener)
  {
    listeners.add(listener);
  }

  public synchronized void removeUpdaterListener(UpdaterListener listener)
  {
    listeners.remove(listener);
  }

  protected void fireOperationProgressing(UpdaterEvent event)
  {
    for (Iterator it = copy().iterator(); it.hasNext();)
    {
      ((UpdaterListener) it.next()).operationProgressing(event);
    }
  }

  protected void fireOperationCompleted(UpdaterEvent event)
  {
    for (Iterator it = copy().iterator(); it.hasNext();)
    {
      ((UpdaterListener) it.next()).operationCompleted(event);
    }
  }

  private synchronized List copy()
  {
    return new ArrayList(listeners);
  }
}
