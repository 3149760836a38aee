package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.NullContextException;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds every managed object of the console, by ObjectId. Objects are either added to the
 * inventory directly, or supplied by a provider registered for their class, which the manager
 * asks for them on demand. Listeners of the manager hear of every property change of every
 * object, and of inventory changes as the property "Inventory" of the manager itself: the
 * event's source is the manager's ObjectId, its new value the ObjectIds added and its old value
 * the ObjectIds removed.
 */
public class ManagedObjectManager
{
  private static final String TRACE_MASKT = "XFRMMOMT";
  private static final String TRACE_MASKF = "XFRMMOMF";

  /** The name of the manager's property whose changes report inventory changes. */
  public static final String INVENTORY_PROPERTY = "Inventory";

  private static final ManagedObjectManager manager = new ManagedObjectManager();

  private static Object authHandler = null;

  /** Objects added to the manager, by ObjectId. */
  protected final Map inventory = new LinkedHashMap();

  /** Objects got from providers, by ObjectId. */
  private final Map referenced = new HashMap();

  /** Providers by the ClassId they supply. */
  private final Map providers = new LinkedHashMap();

  /** Listeners of the manager, with the classes they listen to (null: all). */
  private final List listeners = new ArrayList();

  /** Listeners of one property of one object. */
  private final List objectListeners = new ArrayList();

  private final List treeListeners = new ArrayList();

  private final Set fullAccessMethods = new HashSet();
  private final Set skipPermissions = new HashSet();

  private final ObjectId objectId = new ObjectId(this);

  private static class Listener
  {
    PropertyChangeListener listener;
    ClassId[] classIds;
    ObjectId objectId;
    String propertyName;
  }

  protected ManagedObjectManager()
  {
  }

  public static ManagedObjectManager getManagedObjectManager()
  {
    return manager;
  }

  /**
   * Sets the handler that checks a user's access to managed objects.
   */
  public static void setAuthHandler(Object handler)
  {
    authHandler = handler;
  }

  /**
   * @return the id of the manager, the source of its inventory events
   */
  public ObjectId getObjectId()
  {
    return objectId;
  }

  // ------------------------------------------------------------------ inventory

  public void add(HwmcaObject object)
  {
    Trace.trace(TRACE_MASKT, "<> add(" + object.getObjectId() + ")");
    synchronized (inventory)
    {
      inventory.put(object.getObjectId(), object);
    }
    object.autoPersist();
    fireInventoryAdd(object.getObjectId());
  }

  public void add(Collection objects)
  {
    List ids = new ArrayList();
    synchronized (inventory)
    {
      for (Iterator it = objects.iterator(); it.hasNext();)
      {
        HwmcaObject object = (HwmcaObject) it.next();
        inventory.put(object.getObjectId(), object);
        ids.add(object.getObjectId());
      }
    }
    for (Iterator it = objects.iterator(); it.hasNext();)
      ((HwmcaObject) it.next()).autoPersist();
    fireInventoryAdd(ids);
  }

  /**
   * Removes the object from the inventory, and from persistence if it is persistent. Its
   * parents hear of it through the inventory event.
   */
  public void remove(ObjectId id)
  {
    remove(java.util.Collections.singletonList(id));
  }

  public void remove(Collection ids)
  {
    Trace.trace(TRACE_MASKT, "<> remove(" + ids + ")");
    List removed = new ArrayList();
    List objects = new ArrayList();
    synchronized (inventory)
    {
      for (Iterator it = ids.iterator(); it.hasNext();)
      {
        Object id = it.next();
        Object object = inventory.remove(id);
        if (object != null)
        {
          removed.add(id);
          objects.add(object);
        }
        referenced.remove(id);
      }
    }
    for (Iterator it = objects.iterator(); it.hasNext();)
    {
      HwmcaObject object = (HwmcaObject) it.next();
      if (object.isPersistent())
      {
        object.unpersist();
      }
    }
    if (!removed.isEmpty())
      fireInventoryRemove(removed);
  }

  /**
   * @return the object with the id: from the inventory, else from the provider of its class;
   *         null if there is none
   */
  public HwmcaObject get(ObjectId objectId)
  {
    synchronized (inventory)
    {
      HwmcaObject result = (HwmcaObject) inventory.get(objectId);
      if (result == null)
        result = (HwmcaObject) referenced.get(objectId);
      if (result instanceof Task && !isTaskPermitted(objectId))
        return null;
      if (result != null || objectId == null)
        return result;
    }
    HwmcaObjectProvider provider = getProvider(objectId.getClassId());
    if (provider == null)
      return null;
    HwmcaObject result = provider.get(objectId);
    if (result != null)
    {
      synchronized (inventory)
      {
        referenced.put(objectId, result);
      }
    }
    if (result instanceof Task && !isTaskPermitted(objectId))
      return null;
    return result;
  }

  public HwmcaObject getReferencedObject(ObjectId id)
  {
    synchronized (inventory)
    {
      return (HwmcaObject) referenced.get(id);
    }
  }

  public void removeReferencedObject(ObjectId id)
  {
    synchronized (inventory)
    {
      referenced.remove(id);
    }
  }

  public void removeReferencedObject(Collection ids)
  {
    synchronized (inventory)
    {
      referenced.keySet().removeAll(ids);
    }
  }

  public Set getInventory()
  {
    return getInventory((ClassId[]) null);
  }

  public Set getInventory(ClassId classId)
  {
    return getInventory(new ClassId[] { classId });
  }

  /**
   * @return the objects of the classes (or of their subclasses), those added and those of the
   *         providers; all objects when classIds is null
   */
  public Set getInventory(ClassId[] classIds)
  {
    Set result = new HashSet();
    synchronized (inventory)
    {
      for (Iterator it = inventory.values().iterator(); it.hasNext();)
      {
        HwmcaObject next = (HwmcaObject) it.next();
        if (matches(next.getObjectId(), classIds))
          result.add(next);
      }
    }
    for (Iterator it = providersFor(classIds).entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      result.addAll(((HwmcaObjectProvider) entry.getKey()).getInventory((ClassId[]) entry.getValue()));
    }
    return result;
  }

  public Set getInventoryObjects()
  {
    return getInventory();
  }

  public Set getInventoryObjects(ClassId[] classIds)
  {
    return getInventory(classIds);
  }

  public Set getInventoryObjectIds()
  {
    return getInventoryObjectIds((ClassId[]) null);
  }

  public Set getInventoryObjectIds(ClassId classId)
  {
    return getInventoryObjectIds(new ClassId[] { classId });
  }

  public Set getInventoryObjectIds(ClassId[] classIds)
  {
    Set result = new HashSet();
    synchronized (inventory)
    {
      for (Iterator it = inventory.keySet().iterator(); it.hasNext();)
      {
        ObjectId next = (ObjectId) it.next();
        if (matches(next, classIds))
          result.add(next);
      }
    }
    for (Iterator it = providersFor(classIds).entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      result.addAll(((HwmcaObjectProvider) entry.getKey()).getInventoryObjectIds((ClassId[]) entry.getValue()));
    }
    return result;
  }

  private static boolean matches(ObjectId id, ClassId[] classIds)
  {
    if (classIds == null)
      return true;
    for (int ix = 0; ix < classIds.length; ix++)
    {
      if (id.isInstanceOf(classIds[ix]))
        return true;
    }
    return false;
  }

  /**
   * @return each provider that supplies some of the classes, with the ClassIds it supplies
   */
  private Map providersFor(ClassId[] classIds)
  {
    Map result = new LinkedHashMap();
    synchronized (providers)
    {
      for (Iterator it = providers.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry) it.next();
        ClassId supplied = (ClassId) entry.getKey();
        if (classIds == null || matches(new ObjectId(supplied), classIds))
        {
          List list = (List) result.get(entry.getValue());
          if (list == null)
            result.put(entry.getValue(), list = new ArrayList());
          list.add(supplied);
        }
      }
    }
    for (Iterator it = result.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      List list = (List) entry.getValue();
      entry.setValue(list.toArray(new ClassId[list.size()]));
    }
    return result;
  }

  /**
   * Traces every object of the inventory with its class.
   */
  public void dumpInventory()
  {
    Set all = getInventory();
    Trace.trace(TRACE_MASKF, "Inventory of " + all.size() + " managed objects:");
    for (Iterator it = all.iterator(); it.hasNext();)
    {
      HwmcaObject next = (HwmcaObject) it.next();
      Trace.trace(TRACE_MASKF, "  " + next.getObjectId() + " (" + next.getClass().getName() + ")");
    }
  }

  // ------------------------------------------------------------------ providers

  public void addProvider(HwmcaObjectProvider provider, ClassId classId)
  {
    Trace.trace(TRACE_MASKT, "<> addProvider(" + classId + ")");
    synchronized (providers)
    {
      providers.put(classId, provider);
    }
  }

  public void addProvider(HwmcaObjectProvider provider, Collection classIds)
  {
    for (Iterator it = classIds.iterator(); it.hasNext();)
      addProvider(provider, (ClassId) it.next());
  }

  public void removeProvider(HwmcaObjectProvider provider)
  {
    synchronized (providers)
    {
      providers.values().removeAll(java.util.Collections.singleton(provider));
    }
  }

  public HwmcaObjectProvider getProvider(ClassId classId)
  {
    synchronized (providers)
    {
      return (HwmcaObjectProvider) providers.get(classId);
    }
  }

  // ------------------------------------------------------------------ properties

  public Object getProperty(ObjectId id, String property)
  {
    return getProperties(id, new String[] { property }, new Object[1])[0];
  }

  public Map getProperties(ObjectId id, String[] propertyNames)
  {
    Object[] values = getProperties(id, propertyNames, new Object[propertyNames.length]);
    Map result = new HashMap();
    for (int ix = 0; ix < propertyNames.length; ix++)
      result.put(propertyNames[ix], values[ix]);
    return result;
  }

  /**
   * Fills values with the values of the properties.
   * 
   * @return values
   */
  public Object[] getProperties(ObjectId id, String[] properties, Object[] values)
  {
    HwmcaObject object = object(id);
    try
    {
      for (int ix = 0; ix < properties.length; ix++)
        values[ix] = object.getProperty(properties[ix]);
    }
    catch (ReflectiveOperationException exc)
    {
      throw propertyFailure(id, exc);
    }
    return values;
  }

  /**
   * @return for each id that has an object, the map of its property values
   */
  public Map getProperties(List ids, String[] propertyNames)
  {
    Map result = new HashMap();
    for (Iterator it = ids.iterator(); it.hasNext();)
    {
      ObjectId id = (ObjectId) it.next();
      HwmcaObject object = get(id);
      if (object != null)
        result.put(id, getProperties(id, propertyNames));
    }
    return result;
  }

  public void setProperty(ObjectId id, String propertyName, Object newValue)
  {
    try
    {
      object(id).setProperty(propertyName, newValue);
    }
    catch (ReflectiveOperationException exc)
    {
      throw propertyFailure(id, exc);
    }
  }

  public void setProperties(ObjectId id, Map properties)
  {
    try
    {
      object(id).setProperties(properties);
    }
    catch (ReflectiveOperationException exc)
    {
      throw propertyFailure(id, exc);
    }
  }

  /**
   * @return the unchecked form of a failure to read or write a property: the get or set
   *         method's own runtime exception, else an IllegalArgumentException
   */
  static RuntimeException propertyFailure(ObjectId id, ReflectiveOperationException exc)
  {
    if (exc instanceof java.lang.reflect.InvocationTargetException && exc.getCause() instanceof RuntimeException)
      return (RuntimeException) exc.getCause();
    return new IllegalArgumentException("Property of " + id + ": " + exc.getMessage(), exc);
  }

  private HwmcaObject object(ObjectId id)
  {
    HwmcaObject result = get(id);
    if (result == null)
      throw new NoSuchObjectIdException(id);
    return result;
  }

  // ------------------------------------------------------------------ listeners

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    addPropertyChangeListener(listener, false, (ClassId[]) null);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener, boolean initialEvent)
  {
    addPropertyChangeListener(listener, initialEvent, (ClassId[]) null);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener, boolean initialEvent, ClassId classId)
  {
    addPropertyChangeListener(listener, initialEvent, new ClassId[] { classId });
  }

  /**
   * Registers a listener for the property changes of the objects of the classes (all objects
   * when classIds is null) and for inventory changes among them.
   * 
   * @param initialEvent true to send the listener at once an inventory event that adds every
   *          object it listens to
   */
  public void addPropertyChangeListener(PropertyChangeListener listener, boolean initialEvent, ClassId[] classIds)
  {
    Listener entry = new Listener();
    entry.listener = listener;
    entry.classIds = classIds;
    synchronized (listeners)
    {
      listeners.add(entry);
    }
    if (initialEvent)
    {
      Set ids = getInventoryObjectIds(classIds);
      listener.propertyChange(new PropertyChangeEvent(objectId, INVENTORY_PROPERTY, null,
          ids.toArray(new ObjectId[ids.size()])));
    }
  }

  /**
   * Registers a listener for one property of one object (all its properties when propertyName
   * is null).
   */
  public void addPropertyChangeListener(ObjectId objectId, String propertyName, PropertyChangeListener listener,
      boolean registerObjects)
  {
    Listener entry = new Listener();
    entry.listener = listener;
    entry.objectId = objectId;
    entry.propertyName = propertyName;
    synchronized (listeners)
    {
      objectListeners.add(entry);
    }
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    synchronized (listeners)
    {
      for (Iterator it = listeners.iterator(); it.hasNext();)
      {
        if (((Listener) it.next()).listener == listener)
          it.remove();
      }
    }
  }

  public void removePropertyChangeListener(ObjectId objectId, String propertyName, PropertyChangeListener listener)
  {
    synchronized (listeners)
    {
      for (Iterator it = objectListeners.iterator(); it.hasNext();)
      {
        Listener next = (Listener) it.next();
        if (next.listener == listener && next.objectId.equals(objectId)
            && (propertyName == null ? next.propertyName == null : propertyName.equals(next.propertyName)))
          it.remove();
      }
    }
  }

  /**
   * Hands a property change of an object to the listeners of the manager.
   */
  void objectPropertyChanged(ObjectId id, PropertyChangeEvent event)
  {
    if (id == null)
      return;
    List targets = new ArrayList();
    synchronized (listeners)
    {
      for (Iterator it = listeners.iterator(); it.hasNext();)
      {
        Listener next = (Listener) it.next();
        if (matches(id, next.classIds))
          targets.add(next.listener);
      }
      for (Iterator it = objectListeners.iterator(); it.hasNext();)
      {
        Listener next = (Listener) it.next();
        if (next.objectId.equals(id)
            && (next.propertyName == null || next.propertyName.equals(event.getPropertyName())))
          targets.add(next.listener);
      }
    }
    for (Iterator it = targets.iterator(); it.hasNext();)
      ((PropertyChangeListener) it.next()).propertyChange(event);
  }

  public void fireInventoryAdd(ObjectId id)
  {
    fireInventoryChange(new ObjectId[] { id }, true);
  }

  public void fireInventoryAdd(Collection ids)
  {
    if (ids != null && !ids.isEmpty())
      fireInventoryChange((ObjectId[]) ids.toArray(new ObjectId[ids.size()]), true);
  }

  public void fireInventoryRemove(ObjectId id)
  {
    fireInventoryChange(new ObjectId[] { id }, false);
  }

  public void fireInventoryRemove(Collection ids)
  {
    if (ids != null && !ids.isEmpty())
      fireInventoryChange((ObjectId[]) ids.toArray(new ObjectId[ids.size()]), false);
  }

  /**
   * Sends each listener an inventory event holding the ids of the classes it listens to.
   */
  private void fireInventoryChange(ObjectId[] ids, boolean added)
  {
    Trace.trace(TRACE_MASKT, "<> fireInventory" + (added ? "Add" : "Remove") + "(" + ids.length + " ids)");
    List targets;
    List trees;
    synchronized (listeners)
    {
      targets = new ArrayList(listeners);
      trees = new ArrayList(treeListeners);
    }
    for (Iterator it = targets.iterator(); it.hasNext();)
    {
      Listener next = (Listener) it.next();
      List mine = new ArrayList();
      for (int ix = 0; ix < ids.length; ix++)
      {
        if (matches(ids[ix], next.classIds))
          mine.add(ids[ix]);
      }
      if (mine.isEmpty())
        continue;
      ObjectId[] value = (ObjectId[]) mine.toArray(new ObjectId[mine.size()]);
      next.listener.propertyChange(new PropertyChangeEvent(objectId, INVENTORY_PROPERTY, added ? null : value,
          added ? value : null));
    }
    for (Iterator it = trees.iterator(); it.hasNext();)
    {
      Object[] next = (Object[]) it.next();
      ManagedObjectTree tree = (ManagedObjectTree) next[1];
      for (int ix = 0; ix < ids.length; ix++)
      {
        if (matches(ids[ix], tree.getClassIds()))
        {
          ((ManagedObjectTreeListener) next[0]).treeChanged(tree);
          break;
        }
      }
    }
  }

  // ------------------------------------------------------------------ trees

  public ManagedObjectTree getManagedObjectTree(ClassId[] classIds)
  {
    return new ManagedObjectTree(this, classIds);
  }

  /**
   * Registers a listener told when objects of the classes enter or leave the inventory.
   * 
   * @param initialEvent true to tell the listener at once
   */
  public void addManagedObjectTreeListener(ClassId[] classIds, ManagedObjectTreeListener listener,
      boolean initialEvent)
  {
    ManagedObjectTree tree = getManagedObjectTree(classIds);
    synchronized (listeners)
    {
      treeListeners.add(new Object[] { listener, tree });
    }
    if (initialEvent)
      listener.treeChanged(tree);
  }

  /**
   * Removes a listener that addManagedObjectTreeListener registered, for all its classes.
   */
  public void removeManagedObjectTreeListener(ManagedObjectTreeListener listener)
  {
    synchronized (listeners)
    {
      for (Iterator it = treeListeners.iterator(); it.hasNext();)
      {
        if (((Object[]) it.next())[0] == listener)
          it.remove();
      }
    }
  }

  // ------------------------------------------------------------------ access

  /**
   * A task is seen by the console itself (a thread of a system, console or API context) and by
   * the user of the thread's context where the user's roles permit it; a thread of no user sees
   * none.
   */
  private boolean isTaskPermitted(ObjectId id)
  {
    UserContext context = UserContext.getCurrentUserContext();
    boolean skip;
    synchronized (skipPermissions)
    {
      skip = skipPermissions.contains(id) || skipPermissions.contains(id.getClassId());
    }
    if ((context != null && !context.isAuthenticated()) || skip)
      return true;
    String name = (context != null) ? context.getUserid() : null;
    try
    {
      if (name == null)
        name = ClientUserContext.getUserContext().getUserName();
    }
    catch (NullContextException e)
    {
      return false;
    }
    User user = User.getUser(name);
    return user != null && user.isObjectPermitted(id);
  }

  /**
   * Lets every user call the method of the class, whatever the user's roles.
   */
  public void addFullAccessMethod(String className, String methodName)
  {
    synchronized (fullAccessMethods)
    {
      fullAccessMethods.add(className + '#' + methodName);
    }
  }

  public void removeFullAccessMethod(String className, String methodName)
  {
    synchronized (fullAccessMethods)
    {
      fullAccessMethods.remove(className + '#' + methodName);
    }
  }

  /**
   * Lets every user see the objects of the class without a permission check.
   */
  public void addSkipPermission(ClassId id)
  {
    synchronized (skipPermissions)
    {
      skipPermissions.add(id);
    }
  }

  /**
   * Lets every user see the object without a permission check.
   */
  public void addSkipPermission(ObjectId id)
  {
    synchronized (skipPermissions)
    {
      skipPermissions.add(id);
    }
  }

  public void removeSkipPermission(ClassId id)
  {
    synchronized (skipPermissions)
    {
      skipPermissions.remove(id);
    }
  }
}
