package com.ibm.hwmca.xfw.updates;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the updateable components of the console (its tower): those that were registered.
 */
public class UpdateManager
{
  private static UpdateManager instance;

  private final List components = new ArrayList();

  public static synchronized UpdateManager getUpdateManager()
  {
    if (instance == null)
    {
      instance = new UpdateManager();
    }
    return instance;
  }

  /**
   * @return the updateable components of the console
   */
  public synchronized List getTowerUpdateableComponents()
  {
    return new ArrayList(components);
  }
}
