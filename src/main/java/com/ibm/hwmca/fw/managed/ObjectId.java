package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistentData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Identifies a managed object: the id of its class and its key properties (name and value),
 * such as the name of a partition. Two ObjectIds are equal when their classes and key
 * properties are equal.
 * <p>
 * The string form is <code>package.Class[key=value,key=value]</code>; {@link #ObjectId(String)}
 * reads it back, with the values as strings.
 * </p>
 */
public class ObjectId implements Serializable, Persistable, Comparable
{
  static class Persistent implements PersistentData
  {
    String persistentForm;
    private static final long serialVersionUID = 6160153562303402853L;
  }

  private static final long serialVersionUID = -5004620117001584460L;

  private ClassId classId;
  private TreeMap keys = new TreeMap();

  /**
   * The id of the given object, by its class; key properties are set afterwards.
   */
  public ObjectId(Object object)
  {
    this(new ClassId(object));
  }

  public ObjectId(ClassId classId)
  {
    this.classId = classId;
  }

  public ObjectId(String packageName, String className)
  {
    this(new ClassId(packageName, className));
  }

  /**
   * Reads the string form written by {@link #toString()}.
   */
  public ObjectId(String id)
  {
    int open = id.indexOf('[');
    if (open < 0)
    {
      classId = new ClassId(id);
      return;
    }
    classId = new ClassId(id.substring(0, open));
    String list = id.substring(open + 1, id.lastIndexOf(']'));
    if (list.length() > 0)
    {
      String[] pairs = list.split(",");
      for (int ix = 0; ix < pairs.length; ix++)
      {
        int eq = pairs[ix].indexOf('=');
        keys.put(pairs[ix].substring(0, eq), pairs[ix].substring(eq + 1));
      }
    }
  }

  public ObjectId(PersistentData data)
  {
    this(((Persistent) data).persistentForm);
  }

  public ClassId getClassId()
  {
    return classId;
  }

  public void setKeyProperty(String name, Object value)
  {
    if (value == null)
      keys.remove(name);
    else
      keys.put(name, value);
  }

  public Object getKeyProperty(String name)
  {
    return keys.get(name);
  }

  /**
   * Same as {@link #getKeyProperty(String)}.
   */
  public Object getKey(String name)
  {
    return getKeyProperty(name);
  }

  /**
   * @return the key properties, by name
   */
  public Map getKeys()
  {
    return new TreeMap(keys);
  }

  public PersistentData getPersistentData()
  {
    Persistent result = new Persistent();
    result.persistentForm = toString();
    return result;
  }

  public boolean isUpgradeData()
  {
    return false;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer(classId.toString());
    if (!keys.isEmpty())
    {
      sb.append('[');
      for (Iterator it = keys.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry) it.next();
        sb.append(entry.getKey()).append('=').append(entry.getValue());
        if (it.hasNext())
          sb.append(',');
      }
      sb.append(']');
    }
    return sb.toString();
  }

  public boolean equals(Object object)
  {
    if (!(object instanceof ObjectId))
      return false;
    ObjectId other = (ObjectId) object;
    return classId.equals(other.classId) && keys.equals(other.keys);
  }

  public int hashCode()
  {
    return classId.hashCode() ^ keys.hashCode();
  }

  public int compareTo(Object object)
  {
    return toString().compareTo(object.toString());
  }
}
