package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Identifies a managed object: the ClassId of its class and its key properties (for example
 * Name=...). The string form is <code>package.Class[key=value,key=value]</code>, a value's commas
 * and percent signs written as %2C and %25, and an ObjectId can be built again from it.
 */
public class ObjectId extends ClassId
{
  /**
   * The saved form of an ObjectId: its string form.
   */
  static class Persistent implements PersistentData
  {
    String persistentForm;
    private static final long serialVersionUID = 6160153562303402853L;
  }

  private static final long serialVersionUID = -5004620117001584460L;

  private static final Pattern ESCAPED = Pattern.compile("%2C|%25");

  private TreeMap keys = new TreeMap();

  public ObjectId(Object object)
  {
    super(object);
  }

  public ObjectId(ClassId classId)
  {
    super(classId.getPackageName(), classId.getClassName());
  }

  public ObjectId(String packageName, String className)
  {
    super(packageName, className);
  }

  public ObjectId(String id)
  {
    super(id.indexOf('[') < 0 ? id : id.substring(0, id.indexOf('[')));
    int open = id.indexOf('[');
    if (open < 0)
      return;
    String list = id.substring(open + 1, id.lastIndexOf(']'));
    if (list.length() > 0)
    {
      String[] pairs = list.split(",");
      for (int ix = 0; ix < pairs.length; ix++)
      {
        // the first equals sign ends the key, so a value keeps its own
        int eq = pairs[ix].indexOf('=');
        keys.put(pairs[ix].substring(0, eq), unescape(pairs[ix].substring(eq + 1)));
      }
    }
  }

  public ObjectId(PersistentData data)
  {
    this(((Persistent) data).persistentForm);
  }

  /**
   * @return the ClassId of the object's class
   */
  public ClassId getClassId()
  {
    return new ClassId(getPackageName(), getClassName());
  }

  /**
   * @return true if the object with this id is of the class of the ClassId or of a subclass;
   *         where a class cannot be loaded, only an equal ClassId matches
   */
  public boolean isInstanceOf(ClassId baseClassId)
  {
    if (getClassId().equals(baseClassId))
      return true;
    try
    {
      return Class.forName(baseClassId.getFullClassName()).isAssignableFrom(Class.forName(getFullClassName()));
    }
    catch (ClassNotFoundException | LinkageError exc)
    {
      return false;
    }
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

  public Object getKey(String name)
  {
    return getKeyProperty(name);
  }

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

  public String toString()
  {
    StringBuffer sb = new StringBuffer(getFullClassName());
    if (!keys.isEmpty())
    {
      sb.append('[');
      for (Iterator it = keys.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry) it.next();
        sb.append(entry.getKey()).append('=').append(escape(entry.getValue()));
        if (it.hasNext())
          sb.append(',');
      }
      sb.append(']');
    }
    return sb.toString();
  }

  /** @return the value's text with its percent signs and commas written as %25 and %2C */
  private static String escape(Object value)
  {
    return String.valueOf(value).replace("%", "%25").replace(",", "%2C");
  }

  /** @return the text with each %2C and %25 read back as a comma and a percent sign */
  private static String unescape(String text)
  {
    return ESCAPED.matcher(text).replaceAll(escape -> escape.group().equals("%2C") ? "," : "%");
  }

  public boolean equals(Object object)
  {
    if (!(object instanceof ObjectId))
      return false;
    return super.equals(object) && keys.equals(((ObjectId) object).keys);
  }

  public int hashCode()
  {
    return super.hashCode() ^ keys.hashCode();
  }
}
