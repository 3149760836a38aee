package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class id references a Java class. Its components are specified as follows:
 * <ul>
 * <li>The packageName is the Java package name.</li>
 * <li>The className is the Java class name without the package name.</li>
 * </ul>
 */
public class ClassId implements Serializable, Persistable, Comparable
{
  /**
   * The persistent data for the class id.
   * <p>
   * This class is a simple string representation of the complete contents of
   * the classId.
   * </p>
   */
  static class Persistent implements PersistentData
  {
    /**
     * The string representation of the classId.
     */
    String persistentForm;

    /**
     * Changing this value stops previously serialized Persistent instances from deserializing.
     */
    private static final long serialVersionUID = -2086897937836473201L;
  }

  /**
   * The Java package name.
   */
  private String packageName;

  /**
   * The Java class name.
   */
  private String className;

  /**
   * The cached string form of the class id.
   */
  private String string;

  /**
   * The ClassId to Class map.
   */
  private static HashMap classMap;

  /**
   * The ClassId to Class map monitor.
   */
  private static Object classMapMonitor = new Object();

  /**
   * The trace flag T mask.
   */
  private static final String TRACE_MASKT = "XFRMCIDT";

  /**
   * The trace flag F mask.
   */
  private static final String TRACE_MASKF = "XFRMCIDF";

  /**
   * The trace flag D mask.
   */
  private static final String TRACE_MASKD = "XFRMCIDD";

  /**
   * Debug flag.
   */
  private static final boolean DEBUG = false;

  /**
   * Constructs a new ClassId instance with no data.
   */
  public ClassId()
  {
    setPackageName(null);
    setClassName(null);
    string = null;
  }

  /**
   * Constructs a new ClassId instance.
   * <p>
   * A trailing '.' in the package name is removed.
   * </p>
   *
   * @param packageName The Java package name to associate with the
   *                    ClassId instance.
   * @param className   The Java class name to associate with the
   *                    ClassId instance.
   */
  public ClassId(String packageName, String className)
  {
    // packageName must not be null. Only one trailing dot is removed: "a.b." becomes "a.b", but
    // "a.b.." becomes "a.b.".
    if (packageName.endsWith("."))
    {
      setPackageName(
          packageName.substring(0, packageName.length() - 1));
    }
    else
    {
      setPackageName(packageName);
    }
    setClassName(className);
    // Clearing the cached full name makes getFullClassName build it from the new names.
    string = null;
  }

  /**
   * Constructs a ClassId instance for the given object.
   * <p>
   * Create a ClassID from the class of an object.
   * </p>
   *
   * @param object The object to create a ClassId for
   */
  public ClassId(Object object)
  {
    this (object.getClass());
  }

  /**
   * Constructs a ClassId instance from a given class.
   * <p>
   * This method allows the ClassId to be created from a class, regardless of
   * if it has been instantiated or not.
   * </p>
   *
   * @param objectClass The Java Class that contains the class meta-data needed
   *        to create the ClassId.
   */
  public ClassId(Class objectClass)
  {
    String packageName;
    String className;
    // The package name is read first so its length can be cut off the fully qualified name below.
    packageName = objectClass.getPackage() == null ? null : objectClass.getPackage().getName();
    className = objectClass.getName();
    if (packageName != null)
    {
      // For com.ibm.Foo, the package is "com.ibm" (length 7) and substring(8) leaves "Foo". A
      // nested class keeps its "$" form, such as "A$B".
      if (packageName.length() != 0)
      {
        className = className.substring(packageName.length() + 1);
      }
    }
    setPackageName(packageName);
    setClassName(className);
    string = null;
  }

  /**
   * Constructs a ClassId instance from a given class ID.
   * <p>
   * This method allows the ClassId to be created from a string representation
   * of a class ID.  This is used for persistent data.
   * </p>
   *
   * @param id The string of the form packageName.className.
   * @throws IllegalArgumentException If the id contains no package name.
   */
  public ClassId(String id)
  {
    string = null;

    // separatorIx is the index just after the last dot, so 0 means there is no dot. For
    // "com.ibm.Foo" it is 8, giving package "com.ibm" and class "Foo".
    int separatorIx = id.lastIndexOf('.') + 1;

    if ( separatorIx == 0)
    {
      throw new IllegalArgumentException("Cannot find the package name in class id \"" + id + "\"");
    }
    // A leading dot (".Foo") yields an empty package name, and a trailing dot ("a.b.") yields an
    // empty class name. Neither case is rejected.
    String packageName = id.substring(0, separatorIx - 1);
    String className = id.substring(separatorIx);
    setPackageName(packageName);
    setClassName(className);
  }

  /**
   * Constructs a ClassId instance from the given persistent data.
   *
   * @param data The persistentData that corresponds to the ClassId <p>
   *             The persistentData is cast to a Persistent and
   *             then the persistentForm is passed to the string
   *             constructor.
   *
   */
  public ClassId(PersistentData data)
  {
    // data must be a ClassId.Persistent, or a ClassCastException is thrown. Its form is the string
    // written by getPersistentData.
    this(((Persistent)data).persistentForm);
  }

  /**
   * Returns the package name for this ClassId instance.
   * <p>
   * The package name identifies the Java package name associated with this
   * class id.  Use getFullClassName to construct a class id value that can
   * be used to load the Java class.
   * </p>
   *
   * @return The Java package name for this ClassId instance.
   */
  public String getPackageName()
  {
    return packageName;
  }

  /**
   * Sets the package name for this ClassId instance.
   *
   * @param packageName The Java package name for this instance.
   */
  protected void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  /**
   * Returns the class name for this ClassId instance without the package name.
   * <p>
   * The class name identifies the Java class name associated with the class id.
   * </p>
   *
   * @return The class name for this ClassId instance.
   */
  public String getClassName()
  {
    return className;
  }

  /**
   * Sets the className for this instance.
   * <p>
   * The className is set to the given String.  If the given String contains
   * the package name of the Java class it will not be stripped out.  Use
   * getFullClassName() to access the entire class name string with package
   * included.  Alternatively, use getClassName() to access the Java class
   * name.
   * </p>
   *
   * @param className the class name to associate with this ClassId instance.
   */
  protected void setClassName(String className)
  {
    this.className = className;
  }

  /**
   * Returns the full class name for this ClassId instance with the package
   * name.
   * <p>
   * The full class name identifies the Java class with its associated package
   * name.
   * </p>
   * <p>
   * This can be directly passed to the forName method of the Class class in
   * order to create a reference to the same Java class as the contents of
   * this ClassId instance.
   * </p>
   *
   * @return The full class name for this ClassId instance.
   */
  public String getFullClassName()
  {
    // The full name is built once and cached. Only the constructors reset the cache to null; the
    // setters do not.
    if (string == null)
    {
      StringBuffer buff = new StringBuffer();
      String packageName = getPackageName();
      String className = getClassName();
      // A null package name adds no dot. If both names are null, the result is empty.
      if (packageName != null)
      {
        // An empty package name still adds the dot, giving ".Foo". The String constructor parses
        // this back to package "" and class "Foo".
        buff.append(packageName).append(".");
      }
      if (className != null)
      {
        buff.append(className);
      }
      string = buff.toString();
    }
    return string;
  }

  /**
   * Returns true if this ClassId instance represents a subclass of the given
   * base class.
   *
   * @param baseClass A base class.
   * @return True if this classId represents a subclass of the baseClass.
   *         False if this classId is not a subclass of the base class, or if
   *         the class represented by this classId cannot be located.
   * @throws IllegalStateException If called in a client context.
   */
  public boolean isInstanceOf(Class baseClass) throws IllegalStateException
  {
    // This throws only when the location is client and not unified. A unified location is allowed
    // even if it also reports client.
    if (!CommonSystem.getCommonSystem().isLocationUnified()
        && CommonSystem.getCommonSystem().isLocationClient())
    {
      throw new IllegalStateException(
          "isInstanceOf(Class) cannot be called in a client context.");
    }

    boolean result = false;
    try
    {
      // Class.forName loads and initializes the class, so its static initializers run here.
      Class myClass = Class.forName(getFullClassName());
      result = baseClass.isAssignableFrom(myClass);
    } catch (ClassNotFoundException exc) {
      // A class that cannot be found is traced and reported as false, not thrown.
      Trace.trace(TRACE_MASKF, exc); }
    return result;
  }

  /**
   * Returns true if this ClassId instance represents a subclass of the given
   * base class.
   *
   * @param baseClassName The class name for the base class.
   * @return True if this class id represents a subclass of the baseClass.
   *         False if this class id is not a subclass of the baseClass or if
   *         the class names cannot be found via the Class.forName() method.
   */
  public boolean isInstanceOf(String baseClassName) throws HException
  {
    boolean result = false;
    try
    {
      // Any exception, including a missing base class, leaves the result false. HException is
      // never thrown by this body.
      Class baseClass = Class.forName(baseClassName);
      Class myClass = Class.forName(getFullClassName());
      result = baseClass.isAssignableFrom(myClass);
    }
    catch (Exception e)
    {
      // Any failure means the class id is not an instance of the base class.
    }
    return result;
  }

  /**
   * Returns a PersistentData instance that represents this ClassId
   * instance.
   * <p>
   * The PersistentData is a string that contains all of the necessary
   * information to create a new ClassId instance that is equal to the one
   * that generated the persistentData.
   * </p>
   *
   * @return The the persistent data that corresponds to this
   *         <code>Persistable</code>.
   */
  public PersistentData getPersistentData()
  {
    Persistent result = new Persistent();
    // The persistent form is the dotted full name. A ClassId with a null package name has no dot,
    // so the String constructor rejects its form with IllegalArgumentException.
    result.persistentForm = toString();
    return result;
  }

  /**
   * Indicates whether or not the persistent data of this object requires
   * an upgrade.
   * <p>Since this class id's persistent data is unstructured,
   * <code>isUpgradeData</code> always returns <code>false</code>.
   *
   */
  public boolean isUpgradeData()
  {
    return false;
  }

  /**
   * Returns the string form of this ClassId instance.
   * <p>
   * The string form of the ClassId has the following format:
   * packageName.className
   * </p>
   *
   * @return The string form of this ClassId instance.
   */
  public String toString()
  {
    return getFullClassName();
  }

  /**
   * Compares this ClassId to another object.
   * <p>
   * This object must be a ClassId for a comparison between two equivalent
   * ClassIds to succeed.
   * </p>
   *
   * @param object The object to compare against.
   * @return True if that object is a ClassId with exactly the same data as
   *         this ClassId.  False otherwise.
   */
  public boolean equals(Object object)
  {
    boolean result = false;
    if (object instanceof ClassId)
    {
      // Each name is compared null-safely, and two null names count as equal.
      result = (getPackageName() == null && ((ClassId)object)
          .getPackageName() == null) || (getPackageName() != null &&
           getPackageName().equals(((ClassId)object).getPackageName()));
      result &= (getClassName() == null && ((ClassId)object)
          .getClassName() == null) || (getClassName() != null && getClassName()
          .equals(((ClassId)object).getClassName()));
    }

    return result;
  }

  /**
   * Creates a hash code for this ClassId instance.
   *
   * @return The hash code for this ClassId instance.
   */
  public int hashCode()
  {
    int result = 0;
    if (getPackageName() != null)
    {
      // The hash is the sum of the two name hashes, so ClassIds that are equal always hash alike.
      result += getPackageName().hashCode();
    }
    if (getClassName() != null)
    {
      result += getClassName().hashCode();
    }
    return result;
  }

  /**
   * Compares this object with the specified object for order.
   *
   * @param object The object to compare against this ClassId instance.
   * @return A negative integer, a zero or a positive integer as the string form
   *         of this object is less than, equal to or greater than that of the
   *         given ClassId.
   */
  public int compareTo(Object object)
  {
    // Comparison uses the full dotted string. A non-ClassId argument causes a ClassCastException.
    return toString().compareTo(((ClassId)object).toString());
  }

  /**
   * Changing this value stops previously serialized ClassId instances from deserializing.
   */
  private static final long serialVersionUID = 8123320947911337152L;
}
