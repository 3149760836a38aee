package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.command.PISystemPlanInfo;
import com.ibm.hsc.command.PISystemPlanList;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.HwmcaObjectProviderImpl;
import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ManagedObjectProperties;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Supplies CvSystemPlan managed objects, one per plan reported by lssysplan. Plan details are
 * cached per provider instance and keyed by an ObjectId that carries only the "Name" key property.
 */
public class CvSystemPlanProvider extends HwmcaObjectProviderImpl implements CvCommonInterface, ManagedObjectProperties {

  private static ClassId           sSystemPlanClassId  = new ClassId(CvSystemPlan.class);
  private static String            sSystemPlanProvider = "CvSystemPlanProvider";
  private static ClassId[]         sSupportedClasses   = { sSystemPlanClassId };
  private static CvSystemPlanProvider sProvider;
  private ClassId[]                supportedClasses;

  /*
   * A cache to avoid repeated lssysplan calls during inventory requests and getProperties(). It maps the ObjectId of each
   * system plan to its PISystemPlanInfo object.
   */
  private HashMap                  cachedSysPlans      = null;
  
  /** Creates the provider for the given supported classes. */
  protected CvSystemPlanProvider(ClassId[] supportedClasses) {
    super();
    this.supportedClasses = supportedClasses;
    Trace.trace("CVMOMROT", "<> CvSystemPlanProvider.CvSystemPlanProvider() " + sSupportedClasses);
  }

  /**
   * Synchronized, so concurrent first calls create only one provider. The class id is rebuilt if
   * it was cleared, so the provider never starts with a null supported class.
   */
  public static synchronized CvSystemPlanProvider getCvSystemPlanProvider() {
    if (null == sSystemPlanClassId) {
      sSystemPlanClassId = new ClassId(CvSystemPlan.class);
      sSupportedClasses = new ClassId[] { sSystemPlanClassId };
    } 
    if (null == sProvider) {
      sProvider = new CvSystemPlanProvider(sSupportedClasses);
    } 
    Trace.trace("CVMOMROT", "<> CvSystemPlanProvider.getCvSystemPlanProvider()");
    return sProvider;
  } 

  /**
   * Get the requested properties of a system plan.
   * 
   * Description, Version, LastModifiedDate, and Source come from the cached lssysplan output. The rest of the
   * properties are inherent to the CV infrastructure.
   */
  public Map getProperties(ObjectId id, String[] properties) {
    Trace.trace("CVMOMROT", "-> CvSystemPlanProvider.getProperties(id=" + id + "properties=" + properties + ")");
    // The map always gets one entry per requested name. Unrecognized names map to null, as shown
    // below.
    Map result = new HashMap(properties.length);
    PISystemPlanInfo sysPlanInfo = null;
    // Plans are matched by the id's "Name" key property, and the first match wins. With no match,
    // Description, Version, LastModifiedDate and Source come back as blank strings.
    Set sysPlans = getAllSysPlans();
    if (sysPlans != null && sysPlans.size() > 0) {
      Iterator it = sysPlans.iterator();
      while (it.hasNext()) {
        PISystemPlanInfo data = (PISystemPlanInfo)it.next();
        if (!data.getName().equals(id.getKeyProperty("Name"))) {
          continue;
        }
        sysPlanInfo = data;
        break;
      }
    }
    if (sysPlanInfo != null) {
      Trace.trace("CVMOMROT", "-> CvSystemPlanProvider.getProperties sysPlanInfo= " + sysPlanInfo + " Name = " + sysPlanInfo.getName());
    }
    
    for (int i = 0; i < properties.length; i++) {
      String property = properties[i];
      Object value = null;
      Trace.trace("CVMOMROT", "CvSystemPlanProvider.getProperties(): Handling property = " + property);

      if (property.equals("ObjectId")) {
          value = id;
      } 
      else if (property.equals("Persistent")
          || property.equals("AutoPersist")
          || property.equals("UpgradeData")) {
          value = Boolean.FALSE;
      }
      else if (property.equals("Root")) {
          value = Boolean.FALSE;  // all system plan objects are children of SystemPlansGroup
      }
      else if (property.equals("Locked")) {
          value = Boolean.FALSE;
      }
      else if (property.equals("Children")) {
          value = new ArrayList();
      }
      else if (property.equals("TargetId")) {
          value = id.getFullClassName();
      }
      else if (property.equals("Busy")
          || property.equals("AttentionsExist")) {
          value = Boolean.FALSE;
      }
      else if(property.equals("Groupable")) {
          value = Boolean.TRUE;
      }
      else if (property.equals("StatusAcceptable")) {
          value = Boolean.TRUE;
      }
      else if (property.equals("Attentions")) {
          value = new ArrayList();
      }
      else if (property.equals("OpenTaskObjectId")) {
          // Taken from a freshly built CvSystemPlan on every request.
          value = (new CvSystemPlan().getOpenTaskObjectId());
      }
      else if ("UIProperties".equals(property)) {
          value = getUIProperties(id);
      } 
      else if (property.equals("Description")) {
          value = ""; // blank when the plan is not found
          if (sysPlanInfo != null)
              value = sysPlanInfo.getDescription();
      }
      else if (property.equals("Version")) {
          value = ""; // blank when the plan is not found
          if (sysPlanInfo != null)
              value = sysPlanInfo.getVersion();
      } 
      else if (property.equals("LastModifiedDate")) {
          value = ""; // blank when the plan is not found
          if (sysPlanInfo != null) {
              String time = sysPlanInfo.getDate();
              // The stored text is read as milliseconds since the epoch; for example, "1000"
              // becomes one second past 1970-01-01 UTC. Non-numeric text leaves the blank string.
              // The untrimmed text is parsed, so digits with surrounding spaces also stay blank.
              if ((time != null) && (time.trim().length() > 0))
                  try {
                      long date = new Long(time).longValue();
                      value = new Date(date);
                  } catch (NumberFormatException ignore) {
                     // do nothing and return blank string
                  }
          }
      } 
      else if (property.equals("Source")) {
          value = ""; // blank when the plan is not found
          if (sysPlanInfo != null)
              value = sysPlanInfo.getSource();
      } 
      else if (property.equals("Name")) {
          value = (String)id.getKeyProperty("Name");
      } 
      else if(property.equals("UserDefinedName")) {
          // User Defined Name is the same as Name
          value = (String)id.getKeyProperty("Name");
      } 
      else if (property.equals("UIInfo")) {
          String userDefName = (String)id.getKeyProperty("Name");
          LocalizableText caption = new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvSystemPlan.caption");
          value = new UIInfo(new LocalizableText(userDefName), caption);
      } 
      else {
          // The name is still put into the result below, with a null value.
          Trace.trace("CVMOMROF", "CvSystemPlanProvider.getProperties(): Property "
                  + property + " does not exist in object " + id);
      } 

      result.put(property, value);
    } 
    Trace.trace("CVMOMROT", "<- CvSystemPlanProvider.getProperties() result = " + result);
    return result;
  } 

  /**
   * Gets a single property by way of getProperties.
   */
  @Override
  public Object getProperty(ObjectId id, String property) {
    Trace.trace("CVMOMROT", "-> CvSystemPlanProvider.getProperty(id=" + id + ",property=" + property + ")");
    Object result = getProperties(id, new String[] { property });

    if (result != null) {
      result = (((Map) result).get(property));
    } 

    Trace.trace("CVMOMROT", "<- CvSystemPlanProvider.getProperty()");
    return result;
  } 

  /**
   * Sets the properties on the system plan object returned by get().
   */
  public void setProperties(ObjectId id, Map propertyValues) {
    Trace.trace("CVMOMROT", "-> CvSystemPlanProvider.setProperties(ObjectId=" + id + "propertyValues=" + propertyValues + ")");
    // get() always builds a new CvSystemPlan from the id, so the values land on that new object.
    // Any failure is only traced and never reaches the caller.
    ManagedObject object = (ManagedObject) get(id);
    try {
      object.setProperties(propertyValues);
    }
    catch (Exception exc) {
      Trace.trace("CVMOMROF", "CvSystemPlanProvider.setProperties(): A property could not be set in object " + id);
      Trace.trace("CVMOMROF", exc);
    }
    Trace.trace("CVMOMROT", "<- CvSystemPlanProvider.setProperties()");
  }

  /**
   * Sets a single property by way of setProperties.
   */
  public void setProperty(ObjectId id, String property, Object value) {
    Trace.trace("CVMOMROT", "-> CvSystemPlanProvider.setProperty(id=" + id + ",property=" + property + ",value=" + value + ")");

    // We just call setProperties
    HashMap propertyMap = new HashMap(1);
    propertyMap.put(property, value);
    setProperties(id, propertyMap);
    Trace.trace("CVMOMROT", "<- CvSystemPlanProvider.setProperty()");
  }

  /**
   * This method is responsible for getting the ObjectIds for all instances of the specified class.
   */
  public Set getInventoryObjectIds(ClassId classId) {
    Trace.trace("CVMOMROT", "<> CvSystemPlanProvider.getInventoryObjectIds(" + classId + ")");

    ClassId[] classIds = new ClassId[] { classId };
    return (getInventoryObjectIds(classIds));
  }

  /**
   * Gets the CvSystemPlan objects for the specified class.
   */
  public Set getInventory(ClassId classId) {
    Trace.trace("CVMOMROT", "<> CvSystemPlanProvider.getInventory(" + classId + ")");

    ClassId[] classIds = new ClassId[] { classId };
    return (getInventory(classIds));
  }

  /**
   * Gets the caption of this provider.
   * 
   * @return LocalizableText
   */
  protected LocalizableText getCaption() {
      return new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvSystemPlan.caption");
  }

  // ////////////////////////////////////////////////////
  // ////////////////////////////////////////////////////
  //               PROTECTED METHODS
  protected ClassId getMyClassId() {
      return sSystemPlanClassId;
  }

  protected String getMyClassName() {
      return sSystemPlanProvider;
  }

  /**
   * Get's the UI properties object for use with the MOM.
   * 
   * @see com.ibm.hwmca.fw.managed.ManagedObjectProperties#getUIProperties(com.ibm.hwmca.fw.managed.ObjectId)
   */
  protected UIProperties getUIProperties(ObjectId objectId) {
    return (new CvSystemPlanUIProperties());
  }

  // ////////////////////////////////////////////////////
  // ////////////////////////////////////////////////////
  //               PUBLIC METHODS

  /**
   * Returns a new CvSystemPlan object created from the given id.
   */
  public HwmcaObject get(ObjectId id) {
    String methodName = "get";
    System.out.println("MOM-TEST CvObjectProvider.get() -> id = " + id);
    CvSystemPlan result = new CvSystemPlan(id);
    Trace.trace("CVMOMROT", "<> CvObjectProvider.get(returns " + result + ")");
    return result;
  }

  /**
   * This method is responsible for getting the ObjectIds for all instances this provider supports.
   */
  public Set getInventoryObjectIds() {
    Trace.trace("CVMOMROT", "<> " + getMyClassName() + ".getInventoryObjectIds()");
    return getInventoryObjectIds(sSupportedClasses);
  }

  /**
   * This method is responsible for getting the ObjectIds for all instances of the specified classes.
   */
  public Set getInventoryObjectIds(ClassId[] classIds) {
    HashSet result = new HashSet();

    for (int i = 0; i < classIds.length; i++) {
        // Any one matching class id yields the full set of plan ids. With no match, an empty set
        // is returned.
        if (classIds[i].equals(sSystemPlanClassId)) {
            return getAllSysPlanObjIds();
        } 
    } 
    return (result);
  }

  /**
   * Gets the CvSystemPlan objects for the specified classes.
   */
  public Set getInventory(ClassId[] classIds) {
    return getInventoryObjects(classIds);
  }

  /**
   * This method is responsible for getting the CvSystemPlan objects for the ClassIds.
   */
  public Set getInventoryObjects(ClassId[] classIds) {
    Trace.trace("CVMOMROT", "CvSystemPlanProvider.getInventoryObjects ");
    HashSet sysPlans = new HashSet();

    for (int i = 0; i < classIds.length; i++) {
        Trace.trace("CVMOMROT", "CvSystemPlanProvider.getInventoryObjects classId" + classIds[i]);

      if (classIds[i].equals(sSystemPlanClassId)) {
          Set sysPlanInfos = getAllSysPlans();
          if (sysPlanInfos != null && sysPlanInfos.size() > 0) {
              Iterator it = sysPlanInfos.iterator();
              while (it.hasNext()) {
                  PISystemPlanInfo info = (PISystemPlanInfo)it.next();
                  // Must match the key built in getAllSysPlans() so the objects line up with
                  // cached ids.
                  ObjectId id = new ObjectId("com.ibm.hmc.cv.mom", "CvSystemPlan");
                  id.setKeyProperty("Name", info.getName());
                  CvSystemPlan plan = new CvSystemPlan(id);
                  sysPlans.add(plan);
              }
          }
      } 
    }
    return sysPlans;
  }

  /**
   * Get the ObjectIds of all cached system plans, filling the cache first if needed.
   * 
   * @return
   */
  private Set getAllSysPlanObjIds() {
      HashSet sysPlanIds = new HashSet();
    // getAllSysPlans() leaves cachedSysPlans null when lssysplan fails, and then no ids are added. The keys
    // are copied into a new set so callers such as the group can remove from it freely.
    if (cachedSysPlans == null)
        getAllSysPlans();
    if (cachedSysPlans != null)
        sysPlanIds.addAll(cachedSysPlans.keySet());
    return sysPlanIds;
  } 


  /**
   * Removes a system plan from the cache and fires an inventory remove event for it.
   * 
   * @param id
   */
  public void removeSysPlanFromCach(ObjectId id) {
      HMCLogger.log("removeSysPlanFromCach() -> id = " + id);
      if (id == null)
          return;
      if (cachedSysPlans != null) {
          // The lookup only succeeds for an ObjectId equal to one built in getAllSysPlans(), with
          // the same package, class and Name. The remove event fires only when a plan was actually
          // cached.
          Object removedObj = cachedSysPlans.remove(id);
          // Fire inventory remove event
          if (removedObj != null) {
              HMCLogger.log("removeSysPlanFromCach() <> old sys plan removed successfully.");
              try {
                  ManagedObjectManager.getManagedObjectManager().fireInventoryRemove(id);
                  // Blocks the calling thread for 2000 ms after the event is fired.
                  Thread.currentThread().sleep(2000);
              } catch (InterruptedException t) {
                  t.printStackTrace();
              }
          }
          else {
              HMCLogger.log("removeSysPlanFromCach() <> failed to remove old sys plan.");
          }
      }
      HMCLogger.log("removeSysPlanFromCach() <-");
  }

  /**
   * Get a list of all sys plans, using the cache when it exists.
   * 
   * @return
   */
  private Set getAllSysPlans() {
      return (getAllSysPlans(false)); // by default, check the cache first
  } 

  /**
   * Get a list of all sys plans. Unless forceUpdate is set, the cached list is returned when it exists; otherwise
   * lssysplan is called and the cache is refilled.
   * 
   * @param forceUpdate
   * @return
   */
  private Set getAllSysPlans(boolean forceUpdate) {
    HMCLogger.info("GUI_SERVER", "CVMOMROT", "getAllSysPlans ->");
    HashSet sysPlans = new HashSet();
    Vector sysPlanList = new Vector();

    // If cache already exists, return the content of the cache
    if (cachedSysPlans != null && !forceUpdate) {
        // Returns a new set holding the cached values, so callers cannot change the cache through
        // it.
        sysPlans.addAll(cachedSysPlans.values());
        HMCLogger.info("GUI_SERVER", "CVMOMROT", "<- getAllSysPlans");
        return sysPlans;
    }

    // The cache is emptied before lssysplan runs. If the command fails, the cache is reset to
    // null so that the next call retries lssysplan, and this call returns no plans.
    if (cachedSysPlans == null)
        cachedSysPlans = new HashMap();
    else
        cachedSysPlans.clear();

    // Create lssysplan command using the HSC common package(s)
    String[] args = new String[1];
    args[0] = "lssysplan";
    try {
      // Command failures are traced and reset the cache, and this call returns no plans. A
      // null result is treated as zero rows below.
      sysPlanList = PISystemPlanList.callCommandFromGUI(args);
    } catch (PIHscClientException exception) {
      Trace.trace("CVMOMROF", exception);
      cachedSysPlans = null;
      return sysPlans;
    } catch (HSCException hscException) {
      Trace.trace("CVMOMROF", hscException);
      cachedSysPlans = null;
      return sysPlans;
    }

    int tableSize = (sysPlanList == null) ? 0 : sysPlanList.size();
    ObjectId id = null;

    for (int k = 0; k < tableSize; k++) {
        // construct obj ids
        PISystemPlanInfo sysPlanInfo = (PISystemPlanInfo)sysPlanList.get(k);
        sysPlans.add(sysPlanInfo);
        // Built the same way as the ids in getInventoryObjects(), so both produce equal keys. Two
        // plans with the same name share one cache key, and the later one wins.
        id = new ObjectId("com.ibm.hmc.cv.mom", "CvSystemPlan");
        id.setKeyProperty("Name", sysPlanInfo.getName());
        cachedSysPlans.put(id, sysPlanInfo);
    }

    HMCLogger.info("GUI_SERVER", "CVMOMROF", cachedSysPlans);
    HMCLogger.info("GUI_SERVER", "CVMOMROT", "<- getAllSysPlans");
    return sysPlans;
  } 

  /**
   * Reruns lssysplan unconditionally and replaces the cache contents, including after an earlier
   * failed call.
   */
  public void updateSysPlanCache() {
    HMCLogger.info("GUI_SERVER", "CVMOMROT", "updateSysPlanCache ->");
    getAllSysPlans(true);
    HMCLogger.info("GUI_SERVER", "CVMOMROT", "<- updateSysPlanCache");
  }
}
