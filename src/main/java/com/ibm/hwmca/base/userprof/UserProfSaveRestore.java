/*
 * Saves and restores user-profile data as one customizable data unit. The data covers customized
 * roles, users, user-defined task groups, the password rules file, LDAP server definitions and
 * default user settings. getSaveableData builds a set of UserProfRestoreData items, tagged 0 for
 * roles and 1 for users, and uses reflection to append the extra data to the userSettings array of
 * one user. restoreData reverses this: it scans user items for that extra data and applies it,
 * then rebuilds the inventory through processRoles and processUsers. Both entry points wait for
 * persisted-object restore before they read or change the ManagedObjectManager held in mom.
 */
package com.ibm.hwmca.base.userprof;

import com.ibm.hwmca.base.saverest.CustomizableData;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.base.util.BaseTextBundle;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.CustomizedUserRole;
import com.ibm.hwmca.fw.managed.LdapServerData;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.managed.UserDefinedTaskGroup;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.settings.user.DefaultUserSettings;
import com.ibm.hwmca.fw.settings.user.UIStyleSettings;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.ManagePersistedObjects;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UserProfSaveRestore implements CustomizableData
{

  private static final String TRACE_MASKT = "USRSAVRT";
  private static final String TRACE_MASKF = "USRSAVRF";
  private static final String TRACE_MASKD = "USRSAVRD";

  private UIInfo uiinfo;
  /**
   * The fully qualified class name, returned by getCustomDataKey as the key for this data unit;
   * inside saveXMLData a parameter of the same name is a file path and hides this field.
   */
  private static String customDataKey = UserProfSaveRestore.class.getName();
  private static String DEFAULT_LDAP_PATH = "persist";

  /**
   * These class ids select the inventory that mom returns in getInventory and
   * getInventoryObjectIds, one for each managed type this class saves and rebuilds.
   */
  private ClassId customizedUserRoleClassId = new ClassId(CustomizedUserRole.class);
  private ClassId userClassId = new ClassId(User.class);
  private ClassId userDefinedTaskGroupClassId = new ClassId(UserDefinedTaskGroup.class);
  ManagedObjectManager mom;

  /**
   * Reassigned on every restoreData call; it is null when the plugin cannot be loaded, and then
   * both property-change events are skipped.
   */
  UserProfilesPlugin implClass;

      // the local class version of the FrameworkClassLogInfo
  private static final FrameworkClassLogInfo logInfo =
    new FrameworkClassLogInfo((byte) 85, "UsrProfSavRes");

  /**
   * Caches the manager singleton in mom, which every later inventory read, add and remove goes
   * through.
   */
  public UserProfSaveRestore()
  {
    Trace.trace(TRACE_MASKT,"<> UserProfSaveRestore constructor");
    mom = ManagedObjectManager.getManagedObjectManager();
    uiinfo = new UIInfo(new LocalizableText(BaseTextBundle.getBundleName(),"userprofdata.name"),
    new LocalizableText(BaseTextBundle.getBundleName(),"userprofdata.caption"));

  }

  public UIInfo getUIInfo() {
    return uiinfo;
  }

  /**
   * Returns a HashSet that holds one item per role and one per user. If reading the password rules
   * file or the LDAP data throws, the error is printed and that value stays null, so the save
   * still goes on.
   */
  public Serializable getSaveableData() {

    Trace.trace(TRACE_MASKT,"UserProfSaveRestore.getSaveableData() ");
    Set savedItems = new HashSet();
    Set userDefinedTaskGroupData = null;
    HashMap xmlObj = null;
    LdapServerData ldapServerData = null;
    TreeMap data = null;
    FrameworkLog log = null;
    int userRoleTotal = 0;
    int userTotal = 0;

    // Wait for restore to be completed before proceeding.
    ManagePersistedObjects.waitForRestore();

    log = new FrameworkLog(logInfo, (short) 2326);
    log.add("Inside UserProfSaveRestore.getSaveableData");
    log.log(MicrocodeLogAttributes.INFO_LOG);

    PersistentData objData = null;

    // Roles are tagged 0 so that restoreData can tell role items apart from user items.
    Set s = mom.getInventory(customizedUserRoleClassId);
    userRoleTotal = s.size();

    Trace.trace(TRACE_MASKT,"UserProfSaveRestore.getSaveableData() userRole size " + s.size());

    for (Iterator it = s.iterator(); it.hasNext();)
    {
      CustomizedUserRole obj = (CustomizedUserRole)it.next();
      objData = obj.getPersistentData();
      UserProfRestoreData item = new UserProfRestoreData(objData, 0);
      savedItems.add(item);
    }

    try
    {
      // The map key is this full path; restoreXMLData later compares it against the same computed
      // path before it writes anything.
      xmlObj = saveXMLData(BaseFileControl.getFilePath("password_rules.xml") + "password_rules.xml");
    }
    catch(Exception e)
    {
      System.err.println("Error: Caught exception: "+e);
      e.printStackTrace();
    }


    try
    {
      // If getLdapServerData throws, ldapServerData stays null and a null is appended below in its
      // place.
      ldapServerData = LdapServerData.getLdapServerData();
      Trace.trace(TRACE_MASKT,"UserProfSaveRestore.getSaveableData() ldapServerData size " + ldapServerData.getDefinedLdapServers().size());
    }
    catch(Exception e)
    {
      System.err.println("Error: Caught exception: "+e);
      e.printStackTrace();
    }

    Trace.trace(TRACE_MASKT,"getting UserDefinedTaskGroup data...");
    // The task-group set is created lazily, so it stays null when no task groups exist; that null
    // decides which layout is appended to the carrier user's settings.
    s = mom.getInventory(userDefinedTaskGroupClassId);
    for (Iterator it = s.iterator(); it.hasNext();)
    {
      UserDefinedTaskGroup tg = (UserDefinedTaskGroup)it.next();
      objData = tg.getPersistentData();
      if(userDefinedTaskGroupData == null)
      {
        userDefinedTaskGroupData = new HashSet();
      }
      userDefinedTaskGroupData.add(objData);
    }
    Trace.trace(TRACE_MASKT,"userDefinedTaskGroupData="+userDefinedTaskGroupData);

    s = mom.getInventory(userClassId);
    userTotal = s.size();

    Trace.trace(TRACE_MASKT,"UserProfSaveRestore.getSaveableData() users size " + s.size());
    // Limits the extra data to one user. It turns true only after a user's non-null userSettings
    // array has been extended, so a null array, or an exception thrown before that point, moves
    // the attempt to the next user.
    boolean handledUserDefinedTaskGroups = false;

    for (Iterator it = s.iterator(); it.hasNext();)
    {
      User userObj = (User)it.next();
      objData = userObj.getPersistentData();

      if(!handledUserDefinedTaskGroups)
      {
        //attempt to hide the UserDefinedTaskGroup data
        Trace.trace(TRACE_MASKF,"attempting to hide UserDefinedTaskGroup data");
        try
        {
          // getDeclaredFields sees only fields declared on the runtime class itself, so nothing is
          // appended if userSettings is inherited rather than declared there.
          Field[] fields = objData.getClass().getDeclaredFields();
          boolean found = false;

          for(int i=0; fields!=null && i<fields.length && !found; i++)
          {
            if("userSettings".equals(fields[i].getName()))
            {
              Trace.trace(TRACE_MASKF,"we found the userSettings field");
              found = true;
              // The previous accessibility flag is put back in the finally block, so the field is
              // left as it was found.
              boolean accessible = fields[i].isAccessible();
              try
              {
                fields[i].setAccessible(true);
                Object[] us = (Object[])fields[i].get(objData);

                if(us != null)
                {
                  // Worked layout for an array of 3 when task groups exist: 3 -> 4 (task-group
                  // set) -> 6 (LDAP data, default settings) -> 7 (password file map) -> 8 (LDAP
                  // data again). Without task groups: 3 -> 4 (password file map) -> 6 (LDAP data,
                  // default settings). restoreData finds each entry by its type, not by its
                  // position.
                  Object[] newus = new Object[us.length+1];
                  System.arraycopy(us, 0, newus, 0, us.length);
                  if(userDefinedTaskGroupData != null)
                  {
                    newus[us.length] = userDefinedTaskGroupData;
                  }
                  else
                  {
                    newus[us.length] = xmlObj;
                  }
                  fields[i].set(objData, newus);

                  handledUserDefinedTaskGroups = true;

                  us = (Object[])fields[i].get(objData);
                  // Re-reads the field so that the next copy starts from the array just stored.
                  newus = new Object[us.length+2];
                  System.arraycopy(us, 0, newus, 0, us.length);
                  newus[us.length] = ldapServerData;
                  // The current default user settings travel as persistent data; restoreData
                  // recognizes them by their class name.
                  PersistentData defaults = DefaultUserSettings.getDefaultUserSettings().getPersistentData();
                  newus[us.length+1] = defaults;
                  fields[i].set(objData, newus);
                }

                // Runs only when task groups exist, because in that case the first append carried
                // the task-group set instead of the password file map.
                if(userDefinedTaskGroupData != null)
                {
                  us = (Object[])fields[i].get(objData);

                  if(us != null)
                  {
                    Object[] newus = new Object[us.length+1];
                    System.arraycopy(us, 0, newus, 0, us.length);
                    newus[us.length] = xmlObj;
                    fields[i].set(objData, newus);
                  }

                  us = (Object[])fields[i].get(objData);
                  if(us != null)
                  {
                    Object[] newus = new Object[us.length+1];
                    System.arraycopy(us, 0, newus, 0, us.length);
                    newus[us.length] = ldapServerData;
                    fields[i].set(objData, newus);
                  }
                }

                Trace.trace(TRACE_MASKF,"userSettings has been updated if not null");
              }
              finally
              {
                fields[i].setAccessible(accessible);
              }
            }
          }
        }
        catch(Exception e)
        {
          Trace.trace(TRACE_MASKT,"exception caught attempting to hide UserDefinedTaskGroup data");
          Trace.trace(TRACE_MASKT,e);
        }
      }
      // Every user is added as a tag-1 item, whether or not its settings were extended.
      UserProfRestoreData item = new UserProfRestoreData(objData, 1);
      savedItems.add(item);
    }

    Trace.trace(TRACE_MASKT,"<- UserProfSaveRestore.getSaveableData()");
    log = new FrameworkLog(logInfo, (short) 2329);
    log.add("UserProfSaveRestore.getSaveableData userRole inventory size is " + userRoleTotal);
    log.add("UserProfSaveRestore.getSaveableData user inventory size is " + userTotal);
    log.add("UserProfSaveRestore.getSaveableData ending, savedItems size is " + savedItems.size());
    log.log(MicrocodeLogAttributes.INFO_LOG);
    return (Serializable) savedItems;

  }

  /**
   * Expects the Set of UserProfRestoreData items that getSaveableData produced; any other object
   * fails the cast. A first pass pulls out the extra data and applies it, and a second pass builds
   * the role and user maps.
   */
  public void restoreData(java.io.Serializable obj) 
  {

    Trace.trace(TRACE_MASKT,"-> UserProfSaveRestore.restoreData(obj)");
    Trace.trace(TRACE_MASKT,"Restoring the previously saved CustomizedUserRole and User objects");
    TreeMap newRoles = new TreeMap();
    TreeMap newUsers = new TreeMap();
    Set userDefinedTaskGroupData = null;
    HashMap xmlObj = null;
    LdapServerData ldapServerData = null;
    FrameworkLog log = null;
    Set s = (Set)obj;

    Trace.trace(TRACE_MASKF, "size of inventory is " + s.size());

    // Get the Object that has the plug-in to UserProfTasklet
    implClass = UserProfTasklet.loadPlugin();

    // A missing plugin is only logged; the restore continues and only the events are skipped.
    if (null == implClass)
    {
      log = new FrameworkLog(logInfo, (short) 2330);
      log.add("Inside UserProfSaveRestore.restoreData, UserProfTasklet plugin cannot be loaded ");
      log.log(MicrocodeLogAttributes.INFO_LOG);
    }



    // Wait for restore to be completed before proceeding.
    ManagePersistedObjects.waitForRestore();

    log = new FrameworkLog(logInfo, (short) 2330);
    log.add("Inside UserProfSaveRestore.restoreData");
    log.log(MicrocodeLogAttributes.INFO_LOG);

    for (Iterator it = s.iterator(); it.hasNext();)
    {
      UserProfRestoreData dataObj = (UserProfRestoreData)it.next();

      Trace.trace(TRACE_MASKF, "next ObjectType is " + dataObj.getObjectType());

      // The scan repeats for each user item until a task-group Set is found. If none was saved, it
      // runs on every user; the password map and LDAP loops stop after their first match, but
      // default settings are applied wherever they are found.
      if(dataObj.getObjectType() == 1 &&
          userDefinedTaskGroupData == null)
      {
        PersistentData objData = dataObj.getPersistentData();
        //attempt to find the UserDefinedTaskGroup data
        Trace.trace(TRACE_MASKT,"attempting to find UserDefinedTaskGroup data");
        try
        {
          Field[] fields = objData.getClass().getDeclaredFields();
          boolean found = false;
          for(int i=0; fields!=null && i<fields.length && !found; i++)
          {
            if("userSettings".equals(fields[i].getName()))
            {
              Trace.trace(TRACE_MASKT,"we found the userSettings field");
              found = true;
              boolean accessible = fields[i].isAccessible();
              try
              {
                fields[i].setAccessible(true);
                Object[] us = (Object[])fields[i].get(objData);

                if(us != null)
                {
                  // The first Set in the array is taken as task-group data and applied at once, so
                  // the task-group inventory is rebuilt before roles and users.
                  for(int j=0; j<us.length && userDefinedTaskGroupData==null; j++)
                  {
                    if(us[j] instanceof Set)
                    {
                      userDefinedTaskGroupData = (Set)us[j];
                      Trace.trace(TRACE_MASKT,"found the UserDefinedTaskGroup data");
                      processUserDefinedTaskGroups(userDefinedTaskGroupData);
                    }
                  }
                  // The first HashMap is treated as the saved password file map, and
                  // restoreXMLData writes it back to disk.
                  for(int k=0; k<us.length && xmlObj==null; k++)
                  {
                    if(us[k] instanceof HashMap)
                    {
                      xmlObj = (HashMap)us[k];
                      restoreXMLData(xmlObj);
                      Trace.trace(TRACE_MASKT,"found the password_rules.xml data");
                    }
                  }
                  for(int k=0; k<us.length && ldapServerData==null; k++)
                  {
                    if(us[k] instanceof LdapServerData)
                    {
                      ldapServerData = (LdapServerData)us[k];
                      // Only the list of defined servers is copied into the live LDAP singleton;
                      // the saved object itself is not installed.
                      LdapServerData ldapData = LdapServerData.getLdapServerData();
                      ldapData.setDefinedLdapServers(ldapServerData.getDefinedLdapServers());
                      Trace.trace(TRACE_MASKT,"found the ldapserver data");
                    }
                  }
                  // Default settings are matched by a class-name substring rather than instanceof.
                  // Each match is wrapped and merged into the live defaults, and a failure on one
                  // entry is traced without stopping the loop.
                  for(int mCnt = 0; mCnt < us.length; mCnt++)
                  {
                    try
                    {
                      if(us[mCnt] != null)
                      {
                        if((us[mCnt].getClass().getName().indexOf("DefaultUserSettings")) >= 0)
                        {
                          DefaultUserSettings defSettings = new DefaultUserSettings((PersistentData)(us[mCnt]));
                          DefaultUserSettings.getDefaultUserSettings().setFromPersistent(defSettings, true);
                        } // If it is a DefaultUserSettings obj
                      } // if collection's value is not null
                    } // end try
                    catch(Exception exc)
                    {
                      Trace.trace(TRACE_MASKF, "exception trying to update DefaultUserSettings");
                      Trace.trace(TRACE_MASKF, exc);
                    } // end catch
                  }
                }
              }
              finally
              {
                fields[i].setAccessible(accessible);
              }
            }
          }
        }
        catch(Exception e)
        {
          Trace.trace(TRACE_MASKT,"exception caught attempting to find UserDefinedTaskGroup data");
          Trace.trace(TRACE_MASKT,e);
        }
      }
    }



    // Builds each role or user only to read the object id it derives. The TreeMap needs mutually
    // comparable ObjectId keys, and when an id repeats, the last item's data wins.
    for (Iterator it = s.iterator(); it.hasNext();)
    {
      UserProfRestoreData dataObj = (UserProfRestoreData)it.next();
      if(dataObj.getObjectType() == 0)
      {
        CustomizedUserRole newRole = new CustomizedUserRole(dataObj.getPersistentData(), null);
        newRoles.put(newRole.getObjectId(), dataObj.getPersistentData());
      }
      else
      {
        User newUser = new User(dataObj.getPersistentData(), null);
        newUsers.put(newUser.getObjectId(), dataObj.getPersistentData());
      }
    }

    log = new FrameworkLog(logInfo, (short) 2331);
    log.add("Inside UserProfSaveRestore.restoreData role size to restore " + newRoles.size());
    log.add("Inside UserProfSaveRestore.restoreData user size to restore " + newUsers.size());
    log.log(MicrocodeLogAttributes.INFO_LOG);

    Trace.trace(TRACE_MASKT,"UserProfSaveRestore.restoreData roleSize " + newRoles.size());
    Trace.trace(TRACE_MASKT,"UserProfSaveRestore.restoreData userSize " + newUsers.size());

    // processRoles removes matched ids from newRoles, so the DataRepModified event below carries
    // only roles that were newly created from saved data.
    this.processRoles(newRoles);

    // Get the default value of a PropertyChangedCalls
    Boolean propertyChangeSupport = Boolean.FALSE;
    if (null != implClass)
    {
      // The plugin's default value decides whether events fire, and the cast requires that value
      // to be a Boolean.
      propertyChangeSupport = (Boolean)implClass.getDefaultValue(31);
      // If PropertyChanges to be supported and...

      if (propertyChangeSupport.booleanValue() == true)
      {
      // Inform the public user event manager that the user repository has been modified
        implClass.fireEvent(new PropertyChangeEvent(this, "DataRepModified", null, newRoles));
      }
    }
    // Likewise, after processUsers the map newUsers holds only users that were created, because
    // users updated in place are removed from it.
    this.processUsers(newUsers);

    // Get the default value of a PropertyChangedCalls
    if (null != implClass)
    {
      propertyChangeSupport = (Boolean)implClass.getDefaultValue(31);
      // If PropertyChanges to be supported and...

      if (propertyChangeSupport.booleanValue() == true)
      {
      // Inform the public user event manager that the users have been modified
        implClass.fireEvent(new PropertyChangeEvent(this, "UsersModified", null, newUsers));
      }
    }

    log = new FrameworkLog(logInfo, (short) 2333);
    log.add("Leaving UserProfSaveRestore.restoreData ");
    log.log(MicrocodeLogAttributes.INFO_LOG);

    Trace.trace(TRACE_MASKT,"<- UserProfSaveRestore.restoreData(obj)");
  }

  public String getCustomDataKey() {
    return customDataKey;
  }

  /**
   * Reconciles live users with saved data by object id. Live matches are updated in place and
   * persisted, saved users with no live match are created, and live users missing from the saved
   * data are logged off and removed, except the user running the restore. Example: live {A,B} and
   * saved {B,C} give B updated, C created and A removed.
   */
  public void processUsers(TreeMap newUsers)
  {


    String uiStyleKey = UIStyleSettings.class.getName();
    DefaultUserSettings defaults = DefaultUserSettings.getDefaultUserSettings();
    // The tree-style flag and the permission to change style are read once from the defaults and
    // applied to each newly created user below.
    boolean defaultUIStyleIsTree = defaults.hasUIStyleChangedToTree();
    UIStyleSettings defUIStyleSetting = (UIStyleSettings )defaults.getUserSettings(uiStyleKey);
    boolean isAllowedToChangeStyle = defUIStyleSetting.isAllowed();
    int x = 0;
    Map.Entry me = null;
    String key = null;
    PersistentData dataObj = null;
    ObjectId objectId;
    FrameworkLog log = null;
    UserContext userContext = null;
    String currentId = null;
    List objsToDel = new ArrayList();


    Trace.trace(TRACE_MASKT,"-> UserProfSaveRestore.processUsers(newUsers) size - "+newUsers.size());

    Set definedUsers = mom.getInventoryObjectIds(userClassId);

    Trace.trace(TRACE_MASKT,"definedUsers "+ definedUsers.size());

    // Trace-only pass; the reconciliation starts in the next loop.
    for (Iterator it = definedUsers.iterator(); it.hasNext();)
    {
      objectId = (ObjectId) it.next();
      User user = (User) mom.get(objectId);
      Trace.trace(TRACE_MASKT,"defineduser "+ user.getUIInfo().getName());
    }


    for (Iterator it = definedUsers.iterator(); it.hasNext ();)
    {
      objectId = (ObjectId) it.next();

      Trace.trace(TRACE_MASKT,"objectid looking for "+ objectId);

      if(newUsers.containsKey(objectId))
      {
        User user = (User) mom.get(objectId);

        Trace.trace(TRACE_MASKT,"id found in definedUsers "+user.getUIInfo().getName());

        dataObj = (PersistentData) newUsers.get(objectId);

        String keyLast = user.getUserName();
        // For these six user names, a key made of the class name plus the user name is passed to
        // updatePersistedUser. For every other user key stays null, and it is reset after each
        // call so it never carries over.
        if(keyLast.equals("ACSADMIN") || keyLast.equals("ADVANCED") ||keyLast.equals("OPERATOR") || keyLast.equals("PEDEBUG") ||keyLast.equals("SERVICE") || keyLast.equals("SYSPROG"))
        {
          key = user.getClass().getName() + "." + keyLast;
        }

        user.updatePersistedUser(dataObj, key, user);
        key = null;
        // PEMODE is updated in memory but is not persisted here.
        if(!user.getUserName().equals("PEMODE"))
        {
          try
          {
            user.persist();
          }
          catch(Exception exc)
          {
            Trace.trace(TRACE_MASKF,"Exception caught!"+ exc);
            Trace.trace(TRACE_MASKF,exc);
            log = new FrameworkLog(logInfo, (short) 2334);
            log.add("Exception in UserProfSaveRestore.processUsers "+ exc.getMessage());
            log.log(MicrocodeLogAttributes.INFO_LOG);
          }
        }
        // Removing the id from newUsers leaves only unmatched saved users for the creation loop.
        // The collected ids are removed from definedUsers after the loop, so the set being
        // iterated does not change under its iterator.
        newUsers.remove(objectId);
        objsToDel.add(objectId);
      }
    }
    for(int i = 0; i < objsToDel.size(); i++)
    {
      definedUsers.remove(objsToDel.get(i));
    }



    Trace.trace(TRACE_MASKT,"definedusers left "+ definedUsers.size());
    Trace.trace(TRACE_MASKT,"newusers left "+ newUsers.size());



    //create the new users
    for(Iterator it3 = newUsers.entrySet().iterator(); it3.hasNext() ;)
    {
      me = (Map.Entry)it3.next();
      objectId = (ObjectId)me.getKey();
      dataObj = (PersistentData) newUsers.get(objectId);
      User newUser = new User(dataObj, null);
      // Style is adjusted only when the default style has not been changed to tree; a user who may
      // not change style is set to the dnd identifier.
      if (defaultUIStyleIsTree == false)
      {
        UIStyleSettings uiStyle = (UIStyleSettings)newUser.getUserSettings(uiStyleKey);
        if (isAllowedToChangeStyle == false)
        {
          // User is not allowed to change the style so he must use the default
          uiStyle.setIdentifier("dnd");
          newUser.setUserSettings(uiStyle);
        }
        else
        {
          if (uiStyle.getIdentifier().equals("dnd"))
          {
            uiStyle.setIdentifier("dnd");
            newUser.setUserSettings(uiStyle);
          }
        }
      }
      // key is null here for every new user, because the update loop above resets it after each
      // use.
      mom.add(newUser);
      newUser.updatePersistedUser(dataObj, key, newUser);

      try
      {
        newUser.persist();
      }
      catch(Exception exc)
      {
        Trace.trace(TRACE_MASKF,"Exception caught!"+ exc);
        Trace.trace(TRACE_MASKF,exc);
        log = new FrameworkLog(logInfo, (short) 2334);
        log.add("Exception in UserProfSaveRestore.processUsers "+ exc.getMessage());
        log.log(MicrocodeLogAttributes.INFO_LOG);
      }
      Trace.trace(TRACE_MASKT,"user created is "+ newUser.getUIInfo().getName());
    }

    //remove any left
    userContext = UserContext.getCurrentUserContext();
    // With no current user context, currentId stays null and every displayable leftover user is
    // removed.
    if(userContext != null)
    {
      currentId = userContext.getUserid();
    }

    for (Iterator it4 = definedUsers.iterator(); it4.hasNext();)
    {
      objectId = (ObjectId)it4.next();
      User user = (User)mom.get(objectId);
      // A leftover id that resolves to no user, or to a user that is not displayable, is only
      // logged and stays in mom.
      if(user != null && user.isDisplayable())
      {
        // The user who started this task and is still logged on is not cleaned up here;
        // every other leftover user is logged off and removed.
        if( ( currentId==null )||( !( user.getUserName().equalsIgnoreCase( currentId ) ) ) )
        {
          Trace.trace(TRACE_MASKT,"removing user "+ user.getUIInfo().getName());
          // Active sessions are ended before the user is unpersisted and removed from mom.
          forceUserIfActive(user);
          user.unpersist();
          mom.remove(objectId);
        }
        else
        {
          log = new FrameworkLog( logInfo, (short) 2334 );
          log.add( "UserProfSaveRestore.processUsers user " + currentId );
          log.add( " initiated this task and is logged on.  Cannot clean this user up at this time. " );
          log.log( MicrocodeLogAttributes.INFO_LOG );
        }
      }
      else
      {
        log = new FrameworkLog(logInfo, (short) 2334);
        log.add("UserProfSaveRestore.processUsers user not found "+ objectId);
        log.log(MicrocodeLogAttributes.INFO_LOG);
      }
    }
    Trace.trace(TRACE_MASKT,"<- UserProfSaveRestore.processUsers(newUsers)");
  }



  /**
   * Reconciles live roles with saved data by object id. Unlike users, a matched role is replaced:
   * the old one is unpersisted and removed, and a new one built from the saved data is added and
   * persisted. Example: live {A,B} and saved {B,C} give B replaced, C created and A removed.
   */
  public void processRoles(TreeMap newRoles) {
    Map.Entry me = null;
    String key = null;
    PersistentData dataObj = null;
    ObjectId objectId;
    int x = 0;
    FrameworkLog log = null;
    List objsToDel = new ArrayList();

    Trace.trace(TRACE_MASKT,"-> UserProfSaveRestore.processRoles(newRoles) ");
    Trace.trace(TRACE_MASKT,"newRoles size is "+newRoles.size());

    Set definedRoles = mom.getInventoryObjectIds(customizedUserRoleClassId);

    Trace.trace(TRACE_MASKT,"definedRoles "+ definedRoles.size());

    for (Iterator it = definedRoles.iterator(); it.hasNext();)
    {
      objectId = (ObjectId) it.next();
      CustomizedUserRole role = (CustomizedUserRole) mom.get(objectId);
      Trace.trace(TRACE_MASKT,"definedrole "+ role.getUIInfo().getName());
    }


    for (Iterator it = definedRoles.iterator(); it.hasNext ();)
    {
      objectId = (ObjectId) it.next();


      Trace.trace(TRACE_MASKT,"objectid looking for "+ objectId);

      if(newRoles.containsKey(objectId))
      {
        CustomizedUserRole role = (CustomizedUserRole) mom.get(objectId);

        Trace.trace(TRACE_MASKT,"id found in definedRoles "+role.getUIInfo().getName());

        dataObj = (PersistentData) newRoles.get(objectId);

        role.unpersist();
        mom.remove(objectId);
        role.getName();
        key = null;

        CustomizedUserRole newRole = new CustomizedUserRole(dataObj, key);
        mom.add(newRole);

        try
        {
          newRole.persist();
        }
        catch(Exception exc)
        {
          Trace.trace(TRACE_MASKF,"Exception caught!"+ exc);
          Trace.trace(TRACE_MASKF,exc);
          log = new FrameworkLog(logInfo, (short) 2336);
          log.add("Exception in UserProfSaveRestore.processRoles "+ exc.getMessage());
          log.log(MicrocodeLogAttributes.INFO_LOG);
        }

        // Same deferred removal as in processUsers: matched ids leave newRoles at once but leave
        // definedRoles only after this loop.
        newRoles.remove(objectId);
        objsToDel.add(objectId);
      }
    }

    for(int i = 0; i < objsToDel.size(); i++)
    {
      definedRoles.remove(objsToDel.get(i));
    }

    Trace.trace(TRACE_MASKT,"definedroles left "+ definedRoles.size());
    Trace.trace(TRACE_MASKT,"newroles left "+ newRoles.size());

    //create the new roles
    for(Iterator it3 = newRoles.entrySet().iterator(); it3.hasNext() ;)
    {
      me = (Map.Entry)it3.next();
      objectId = (ObjectId)me.getKey();
      dataObj = (PersistentData) newRoles.get(objectId);
      CustomizedUserRole newRole = new CustomizedUserRole(dataObj, null);
      mom.add(newRole);

      try
      {
        newRole.persist();
      }
      catch(Exception exc)
      {
        Trace.trace(TRACE_MASKF,"Exception caught!" + exc);
        Trace.trace(TRACE_MASKF,exc);
        log = new FrameworkLog(logInfo, (short) 2336);
        log.add("Exception in UserProfSaveRestore.processRoles " + exc.getMessage());
        log.log(MicrocodeLogAttributes.INFO_LOG);
      }
      Trace.trace(TRACE_MASKT,"role created is "+ newRole.getUIInfo().getName());
    }

    //remove any left that should not be
    for (Iterator it4 = definedRoles.iterator(); it4.hasNext();)
    {
      objectId = (ObjectId)it4.next();
      CustomizedUserRole role = (CustomizedUserRole)mom.get(objectId);
      role.unpersist();
      mom.remove(objectId);

    }
  }

  /**
   * Reads the named file into a byte array and returns it in a map keyed by the given path. A
   * missing or empty file gives a length of 0, which raises an exception that is caught and
   * logged, so the map comes back empty rather than null.
   */
  public HashMap saveXMLData(String customDataKey)
  {
    HashMap fileMap = new HashMap();
    File f = new File(customDataKey);
    BufferedInputStream bis = null;

    Trace.trace(TRACE_MASKT, "--> UserProfSaveRestore.saveXMLData " + customDataKey);

    try
    {
      byte[] contents = new byte[(int)f.length()];
      if( (contents == null) || ( contents.length <= 0 ) )
      {
        // File doesn't exist or it's empty
        throw new Exception("Non-existant/Empty file: "+customDataKey);
      }
      Trace.trace(TRACE_MASKT,"contents is not null ");

      bis = new BufferedInputStream(new FileInputStream(f));

      int bytesRead = 0;

      // Read the entire file
      bytesRead = bis.read( contents, 0, contents.length);

      // Store that data as an object in the Map
      fileMap.put( customDataKey, contents );
      Trace.trace(TRACE_MASKT, "Stored file data for file: " + customDataKey);

    }
    catch(Exception e)
    {
      Trace.trace(TRACE_MASKT, "Exception reading file: " + customDataKey);
      // Logged under a separate class log info rather than this class's logInfo.
      new FrameworkLog( new FrameworkClassLogInfo( (byte) 37, "BaseSRImpl" ),
      (short) 6, e ).log( MicrocodeLogAttributes.INFO_LOG );
    }
    finally
    {
      if( bis != null )
      {
        try
        {
          // A close failure is only traced; by then the map already holds the data.
          bis.close();
        }
        catch( Exception e2 )
        {
          Trace.trace(TRACE_MASKT, "Caught expected exception closing inputstream: " + e2.getMessage());
        }
      }
    }

    Trace.trace(TRACE_MASKT, "<-- UserProfSaveRestore.saveXMLData " + customDataKey);
    return fileMap;
  }
  /**
   * Writes each entry whose key is a String and whose value is a byte array to the file named by
   * the key, but only when that file is the password rules file. Null keys, null values, other
   * types and write failures are traced, and the loop moves on to the next entry.
   */
  public void restoreXMLData(HashMap obj)
  {
    Trace.trace(TRACE_MASKT, "--> UserProfSaveRestore.restoreXMLData ");

    List successes = new ArrayList();

    Iterator iterator = obj.entrySet().iterator();
    while( iterator.hasNext() )
    {
      Map.Entry nextEntry = (Map.Entry)iterator.next();

      Object key = nextEntry.getKey();
      if( null != key )
      {
        Trace.trace(TRACE_MASKT, "key is "+key);

        Object value = obj.get(key);
        if( null != value )
        {
          if( ( key instanceof String ) && ( value instanceof byte[] ) )
          {
            String fileName = (String)key;
            Trace.trace(TRACE_MASKT, "filename restoring is "+fileName);
            BufferedOutputStream bos = null;

            try
            {
              File f = new File( fileName );
              File expected = new File( BaseFileControl.getFilePath("password_rules.xml") + "password_rules.xml" );

              // Comparing canonical files resolves relative parts and links, so a key spelled
              // differently but naming the same file is still written, and a key naming any other
              // location is skipped.
              if( !f.getCanonicalFile().equals( expected.getCanonicalFile() ) )
              {
                Trace.trace(TRACE_MASKT, "Skipping file outside of the password rules location: " + fileName);
              }
              else
              {
                bos = new BufferedOutputStream( new FileOutputStream( f ) );

                // Write the file
                bos.write( (byte[])value, 0, ((byte[])value).length );

                // Flushed here; the stream is closed in the finally block even when the write
                // throws.
                bos.flush();

                Trace.trace(TRACE_MASKT, "Success restoring file: " + fileName);
                successes.add(fileName);
              }
            }
            catch(Exception e2)
            {
              Trace.trace(TRACE_MASKT, "Exception writing file: " + fileName);
            }
            finally
            {
              if( bos != null )
              {
                try
                {
                  bos.close();
                }
                catch (Exception e3)
                {
                  Trace.trace(TRACE_MASKT, "Caught expected exception closing output stream: " + e3.getMessage());
                }
              }
            }
          }
          else
          {
            Trace.trace(TRACE_MASKT, "Object was not of the proper type: " + key.toString() + ", " + value.toString() );
          }
        }
        else
        {
          Trace.trace(TRACE_MASKT, "Value was null. " );
        }
      }
      else
      {
        Trace.trace(TRACE_MASKT, "Object key was null. " );
      }
    }

    Trace.trace(TRACE_MASKT, "<-- UserProfSaveRestore.restoreXMLData ");
  }
  /**
   * Rebuilds the task-group inventory from saved persistent data with the same replace, create and
   * remove pattern as processRoles. restoreData calls it during its first pass, before roles and
   * users are processed.
   */
  public void processUserDefinedTaskGroups(Set newUDTaskGroups)
  {
    PersistentData dataObj = null;
    TreeMap newTaskGroups = new TreeMap();
    int x = 0;
    FrameworkLog log = null;

    Trace.trace(TRACE_MASKT, "--> UserProfSaveRestore.processUserDefinedTaskGroups ");

    //turn set into map
    for (Iterator it = newUDTaskGroups.iterator(); it.hasNext();)
    {
      dataObj = (PersistentData)it.next();
      // Each group is built only to read its object id; when two entries share an id, the later
      // one wins.
      newTaskGroups.put( new UserDefinedTaskGroup(dataObj, null).getObjectId(), dataObj);
    }

    Map.Entry me = null;
    String key = null;
    ObjectId objectId;
    List objsToDel = new ArrayList();

    Trace.trace(TRACE_MASKT,"-> UserProfSaveRestore.processUserDefinedTaskGroups(newTaskGroups) ");
    Trace.trace(TRACE_MASKT,"newTaskGroups size is "+newTaskGroups.size());

    Set definedTaskGroups = mom.getInventoryObjectIds(userDefinedTaskGroupClassId);

    Trace.trace(TRACE_MASKF,"currently defined userDefinedTaskGroups "+ definedTaskGroups.size());

    for (Iterator it = definedTaskGroups.iterator(); it.hasNext();)
    {
      objectId = (ObjectId) it.next();
      UserDefinedTaskGroup role = (UserDefinedTaskGroup) mom.get(objectId);
      Trace.trace(TRACE_MASKT,"definedtaskgroup "+ role.getUIInfo().getName());
    }


    for (Iterator it = definedTaskGroups.iterator(); it.hasNext ();)
    {
      objectId = (ObjectId) it.next();


      Trace.trace(TRACE_MASKF,"objectid looking for "+ objectId);

      // A matched group is replaced: the old one is unpersisted and removed, and a new one built
      // from the saved data is added and persisted.
      if(newTaskGroups.containsKey(objectId))
      {
        UserDefinedTaskGroup role = (UserDefinedTaskGroup) mom.get(objectId);

        Trace.trace(TRACE_MASKF,"id found in definedTaskGroups "+role.getUIInfo().getName());

        dataObj = (PersistentData) newTaskGroups.get(objectId);

        role.unpersist();
        mom.remove(objectId);
        role.getName();
        key = null;

        UserDefinedTaskGroup newRole = new UserDefinedTaskGroup(dataObj, key);
        mom.add(newRole);

        try
        {
          newRole.persist();
        }
        catch(Exception exc)
        {
          Trace.trace(TRACE_MASKF,"Exception caught!"+ exc);
          Trace.trace(TRACE_MASKF,exc);
          log = new FrameworkLog(logInfo, (short) 2339);
          log.add("Exception in UserProfSaveRestore.processTaskGroups "+ exc.getMessage());
          log.log(MicrocodeLogAttributes.INFO_LOG);
        }

        // Matched ids leave newTaskGroups now but leave definedTaskGroups only after this loop, so
        // the set being iterated does not change under its iterator.
        newTaskGroups.remove(objectId);
        objsToDel.add(objectId);
      }
    }

    for(int i = 0; i < objsToDel.size(); i++)
    {
      definedTaskGroups.remove(objsToDel.get(i));
    }

    Trace.trace(TRACE_MASKF,"definedtaskgroups left "+ definedTaskGroups.size());
    Trace.trace(TRACE_MASKF,"newtaskgroups left "+newTaskGroups.size());

    //create the new task groups
    for(Iterator it3 = newTaskGroups.entrySet().iterator(); it3.hasNext() ;)
    {
      me = (Map.Entry)it3.next();
      objectId = (ObjectId)me.getKey();
      dataObj = (PersistentData) newTaskGroups.get(objectId);
      UserDefinedTaskGroup newRole = new UserDefinedTaskGroup(dataObj, null);
      mom.add(newRole);


      try
      {
        newRole.persist();
      }
      catch(Exception exc)
      {
        Trace.trace(TRACE_MASKF,"Exception caught!" + exc);
        Trace.trace(TRACE_MASKF,exc);
        log = new FrameworkLog(logInfo, (short) 2339);
        log.add("Exception in UserProfSaveRestore.processUserDefinedTaskGroups " + exc.getMessage());
        log.log(MicrocodeLogAttributes.INFO_LOG);
      }


      Trace.trace(TRACE_MASKF,"taskgroup created is "+ newRole.getUIInfo().getName());

    }

    //remove any left
    for (Iterator it4 = definedTaskGroups.iterator(); it4.hasNext();)
    {
      objectId = (ObjectId)it4.next();
      UserDefinedTaskGroup role = (UserDefinedTaskGroup)mom.get(objectId);
      role.unpersist();
      mom.remove(objectId);

    }

    Trace.trace(TRACE_MASKT, "<-- UserProfSaveRestore.processUserDefinedTaskGroups ");
  }

  /**
   * Scans every session, skips null ones, and destroys each session whose user name matches
   * ignoring case, logging each one. It does not stop at the first match, so a user with several
   * sessions loses all of them.
   */
  private void forceUserIfActive(User currentUser)
  {
    HMCSession hmcSession = null;
    FrameworkLog log = null;

    Iterator iterator = HMCSession.getAllSessions().iterator();
    while(iterator.hasNext())
    {
      hmcSession = (HMCSession)iterator.next();
      if(hmcSession != null)
      {
        com.ibm.hwmca.fw.system.ClientUserContext userContext = hmcSession.getUserContext();
        if(userContext.getUserName().equalsIgnoreCase(currentUser.getUserName()))
        {
          hmcSession.destroy(8, true);
          log = new FrameworkLog( logInfo, (short) 2334 );
          log.add( "UserProfSaveRestore.forceUserIfActive user " + currentUser.getUserName() );
          log.add( " was forced off the system due to the restore data process. " );
          log.log( MicrocodeLogAttributes.INFO_LOG );

        }
      }
    }
  }
}
