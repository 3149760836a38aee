package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the inventory of managed objects of the console, by their {@link ObjectId}.
 */
public class ManagedObjectManager
{
  private static final String TRACE_MASKF = "XFRMMOMF";

  private static final ManagedObjectManager manager = new ManagedObjectManager();

  /** The inventory: ObjectId to managed object, in the order the objects were added. */
  protected final Map inventory = new LinkedHashMap();

  protected ManagedObjectManager()
  {
  }

  public static ManagedObjectManager getManagedObjectManager()
  {
    return manager;
  }

  /**
   * @return the object with the given id; null where it is not in the inventory
   */
  public Object get(ObjectId objectId)
  {
    synchronized (inventory)
    {
      return inventory.get(objectId);
    }
  }

  public Set getInventoryObjectIds()
  {
    synchronized (inventory)
    {
      return new HashSet(inventory.keySet());
    }
  }

  public Set getInventoryObjectIds(ClassId classId)
  {
    return getInventoryObjectIds(new ClassId[] { classId });
  }

  /**
   * @return the ids of the objects in the inventory that are instances of any of the classes
   */
  public Set getInventoryObjectIds(ClassId[] classIds)
  {
    Set result = new HashSet();
    synchronized (inventory)
    {
      for (Iterator it = inventory.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry) it.next();
        for (int ix = 0; ix < classIds.length; ix++)
        {
          if (isInstance(entry.getValue(), classIds[ix]))
          {
            result.add(entry.getKey());
            break;
          }
        }
      }
    }
    return result;
  }

  private static boolean isInstance(Object object, ClassId classId)
  {
    try
    {
      return Class.forName(classId.getFullClassName()).isInstance(object);
    }
    catch (ClassNotFoundException exc)
    {
      return false;
    }
  }

  /**
   * Traces the ids of all objects in the inventory.
   */
  public void dumpInventory()
  {
    synchronized (inventory)
    {
      Trace.trace(TRACE_MASKF, "Inventory of " + inventory.size() + " managed objects:");
      for (Iterator it = inventory.keySet().iterator(); it.hasNext();)
      {
        Trace.trace(TRACE_MASKF, "  " + it.next());
      }
    }
  }
}
