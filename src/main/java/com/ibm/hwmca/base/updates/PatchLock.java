package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;

import java.util.Hashtable;

/**
 * Non-blocking locks tagged with an owner: one default lock plus any number of named locks, each
 * independent of the others. A caller gets a token object, or null when the lock is held, and must
 * pass that same token back to release it.
 */
public final class PatchLock
  implements UpdatesErrorIds
{
  private static final String CLASS_VERSION = "L3289-2007.10.22.1";
  private static final String TRACE_MASKT = "XMCPLCKT";
  private static final String TRACE_MASKF = "XMCPLCKF";
  private static final String TRACE_MASKD = "XMCPLCKD";
  private static final String TRACE_CLASS = "PatchLock";
  private static final String TRACE_IN = "-> PatchLock";
  private static final String TRACE_OUT = "<- PatchLock";
  private static final String TRACE_INOUT = "<> PatchLock";
  private static final String TRACE_OTHER = "   PatchLock";

  // For our classLogInfo for API messages
  private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 2, "PatchLock");

  // The only instance of the PatchLock class
  private static PatchLock thePatchLock = null;

  // Our lock that if "NULL" is available - if a Object
  // then it is not available
  private Object myLock = null;
  private static final String ONWER_NOT_ASSIGNED = "<undisclosed-owner>";
  /**
   * Starts as the marker and becomes null after a release. getLockOwner() reports both cases as
   * ONWER_NOT_ASSIGNED.
   */
  private String owningProcess = ONWER_NOT_ASSIGNED;

  // We need a lock object for out internal control lock
  // that is used to manage the myLock object
  private Object localLock = new Object();

  // A Hashtable to hold named locks
  private Hashtable<String, LockObject> theLocks = new Hashtable<String, LockObject>();

  // We define this constant for a named lock that returns the
  // default (instance) lock for reboot initiated updates.
  public static final String NAMED_REBOOT = "REBOOT";

  // Since this class is a singleton, the constructor should
  // be private
  private PatchLock()
  {
    String TRACE_METHOD = "(<static>)";

    // We trace the version here because there are APIs with
    // methods in this class that do not set up an output panel,
    // and they might be loading an older version of the class.
    PatchTrace.trace(TRACE_MASKT, TRACE_INOUT + TRACE_METHOD +
                     " - version " + CLASS_VERSION);
  }

  // We implement a singleton to make getting an instance easier
  // for ourselves, but this lock must be singled out
  private static synchronized PatchLock getPatchLock()
  {
    String TRACE_METHOD = ".getPatchLock()";

    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD);

    // If the PatchLock has not been created yet, then
    // create it now
    if (null == thePatchLock)
    {
      // Creation runs under the class monitor, so every caller shares one instance and therefore
      // one set of locks.
      thePatchLock = new PatchLock();
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD);

    // Return our singleton
    return(thePatchLock);
  }

  /**
   * Returns the default lock token recorded to owner, or null at once if it is held; this never
   * waits. A null or empty owner throws IllegalArgumentException.
   */
  public static Object getLock(String owner)
    throws IllegalArgumentException
  {
    String TRACE_METHOD = ".getLock(String)";

    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD +
                     " - version " + CLASS_VERSION);

    // We get around using null and "" for the owner by using
    // the owner argument for the first "public" call that uses it
    if (owner == null || owner.equals(""))
    {
      // Return an IllegalArgumentException since the owner is not
      // valid
      throw(new IllegalArgumentException("owner is [" + owner + "]"));
    }

    // Get our singleton
    PatchLock pl = getPatchLock();

    Object returnedObject = null;

    // We need to synchronize on our local lock while we get the lock
    synchronized (pl.localLock)
    {
      // If there is no lock object then return a new one
      if (null == pl.myLock)
      {
        // The null check and the grant both happen under localLock, so of two concurrent callers
        // only one gets the token.
        pl.myLock = new Object();
        // The owner is kept only for getLockOwner(); releaseLock checks the token, not the owner.
        pl.owningProcess = owner;
        returnedObject = pl.myLock;

        // Trace that we asigned the lock
        PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - the default lock was obtained");
      }
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD);

    // Return our Object "lock"
    // It is "null" if not available,
    // an Object is it is available,
    return(returnedObject);
  }

  /**
   * Named form of getLock with the same rules, keyed by name. Each name is locked on its own, and
   * no name touches the default lock.
   */
  public static Object getLock(String name, String owner)
    throws IllegalArgumentException
  {
    String TRACE_METHOD = ".getLock(String, String)";

    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD +
                     " - version " + CLASS_VERSION);

    // We get around using null and "" for the owner by using
    // the owner argument for the first "public" call that uses it
    if (name == null || name.equals("") ||
        owner == null || owner.equals(""))
    {
      // Return an IllegalArgumentException since either the
      // name or the owner are not valid
      throw(new IllegalArgumentException("name is [" + name + "], owner is [" + owner + "]"));
    }

    // Get our singleton
    PatchLock pl = getPatchLock();

    Object returnedObject = null;

    // We need to synchronize on our local lock while we get the lock
    synchronized (pl.localLock)
    {
      // Try to get a lock object by name
      LockObject theLock = pl.theLocks.get(name);

      // If there is no lock object then return a new one
      if (null == theLock)
      {
        // Storing the entry marks the name as taken until releaseLock(Object, String) removes it.
        LockObject newLock = new LockObject(owner);
        pl.theLocks.put(name, newLock);
        returnedObject = newLock.getLock();

        // Trace that we asigned the lock
        PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - the [" + name + "] lock was obtained");
      }
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD);

    // Return our Object "lock"
    // It is "null" if not available,
    // an Object is it is available,
    return(returnedObject);
  }

  /**
   * Reports who holds the default lock, or ONWER_NOT_ASSIGNED when no owner is recorded. The
   * answer can change as soon as the lock is released.
   */
  public static String getLockOwner()
  {
    String TRACE_METHOD = ".getLockOwner()";

    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD);

    // Get our singleton
    PatchLock pl = getPatchLock();

    String returnedOwner = ONWER_NOT_ASSIGNED;

    // We need to synchronize on our local lock while we get check for a lock
    synchronized (pl.localLock)
    {
      // owningProcess is null after a release.
      if (null != pl.owningProcess)
      {
        returnedOwner = pl.owningProcess;
      }
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD + " - owner is [" + returnedOwner + "]");

    // Return the owner
    return(returnedOwner);
  }

  public static String getLockOwner(String name)
  {
    String TRACE_METHOD = ".getLockOwner(String)";

    // Make name display as "<null>" if it is not a String
    if (null == name)
    {
      // Hashtable rejects null keys. The placeholder lets the lookup run, and it finds nothing
      // unless a lock was taken under that same name.
      name = "<null>";
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD + " - name is [" + name + "]");

    // Get our singleton
    PatchLock pl = getPatchLock();

    String returnedOwner = ONWER_NOT_ASSIGNED;

    // We need to synchronize on our local lock while we get check
    // for a lock
    synchronized (pl.localLock)
    {
      // Try to get a lock object by name
      LockObject theLock = pl.theLocks.get(name);

      // If there is a lock object then return its owner
      if (null != theLock)
      {
        returnedOwner = theLock.getOwner();
      }
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD + " - owner is [" + returnedOwner + "]");

    // Return the owner
    return(returnedOwner);
  }

  /**
   * Releases the default lock only if lock is the exact token getLock(String) returned; identity
   * is compared, not equals. A null, stale or named-lock token returns false and changes nothing.
   */
  public static boolean releaseLock(Object lock)
  {
    String TRACE_METHOD = ".releaseLock(Object)";

    // We trace the version here because there are APIs with
    // methods in this class that do not set up an output panel,
    // and they might be loading an older version of the class.
    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD +
                     " - version " + CLASS_VERSION);

    // Get our singleton
    PatchLock pl = getPatchLock();

    boolean result = false;

    // We need to synchronize on our local lock while we potentially
    // release the lock
    synchronized (pl.localLock)
    {
      // If the caller has the lock object then clear it
      if (null != lock && pl.myLock == lock)
      {
        // Set our lock to "null"
        pl.myLock = null;
        pl.owningProcess = null;
        result = true;
      }
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD + " - result is " + result);

    // Return a boolean that tells if we cleared the lock
    return(result);
  }

  public static boolean releaseLock(Object lock, String name)
  {
    String TRACE_METHOD = ".releaseLock(Object, String)";

    // Make name display as "<null>" if it is not a String
    if (null == name)
    {
      // The placeholder keeps the Hashtable lookup from throwing on a null name.
      name = "<null>";
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD + " - name is [" + name + "]");

    // Get our singleton
    PatchLock pl = getPatchLock();

    boolean result = false;

    // We need to synchronize on our local lock while we potentially
    // release the lock
    synchronized (pl.localLock)
    {
      // Try to get a lock object by name
      LockObject theLock = pl.theLocks.get(name);

      // If there is a lock object then see if it is the passed lock
      if (null != theLock)
      {
        // Get the stored lock object
        Object theLockObject = theLock.getLock();

        // If the caller has the lock object then clear it
        if (null != lock && theLockObject == lock)
        {
          // Remove the named lock
          pl.theLocks.remove(name);
          // Only the matching token removes the entry; a wrong token leaves the name locked.
          result = true;
        }
      }
    }

    PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD + " - result is " + result);

    // Return a boolean that tells if we cleared the lock
    return(result);
  }

  // We use these to hold the locks, the same lock, and the owner
  // together
  private static class LockObject
  {
    /**
     * Each entry gets a new Object, so tokens from different names or grants are never identical.
     */
    private Object theLock  = new Object();
    private String theOwner = ONWER_NOT_ASSIGNED ;

    private LockObject()
    {
    }

    public LockObject(String owner)
    {
      theOwner = owner;
    }

    public String getOwner()
    {
      return(theOwner);
    }

    public Object getLock()
    {
      return(theLock);
    }
  }
}
