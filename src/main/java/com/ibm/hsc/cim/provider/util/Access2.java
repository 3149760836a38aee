/*
 * Returns the logical partitions of one managed system that the user's assigned resources permit,
 * working with repository client object ids and objects instead of CIM paths and instances. The
 * RObjectId entry point converts its argument to an RClientObjectId, and the task-name entry point
 * maps the task to an action name; both end in getAssignedLparObjOfCec. That method reads the
 * assigned resource list once and returns every associated partition unchecked when the first
 * entry is "ALL:". Otherwise it scans lpar entries: all of them when the system id has no keys, or
 * only those containing its Name key value.
 */
package com.ibm.hsc.cim.provider.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.common.util.PIHmcAccessUtils2;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.security.PIAccessImpl;

/**
 * Static helpers only; no state is kept between calls.
 */
public class Access2 {


  /**
* This is the "ALL_PARTITIONS*" tag which is used to indicate all the
* Logical Partitions of a managed system for the resource task
* authorization data
*/
  private static final String All_Lpar_Tag = "ALL_PARTITIONS*";


  /**
   * Converts the id first. If the conversion throws, the trace is printed and null is returned
   * before any resources are read.
   */
  public static java.util.Vector getLparObjWithAuthFromCec(
      RObjectId cecRid,
      String taskName,
      boolean isObjectPath)
  {
      RClientObjectId cecRCid = null;
      try {
          cecRCid = cecRid.toRClientObjectId();
      } catch(Throwable t) {
          t.printStackTrace();
          return null;
      }

      return getLparObjWithAuthFromCec(cecRCid, taskName, isObjectPath);
  }

  /**
   * Maps taskName through PIAccessImpl.getActionName, so the later permission checks compare
   * against an action name.
   */
  public static java.util.Vector getLparObjWithAuthFromCec(
      RClientObjectId cecRid,
      String taskName,
      boolean isObjectPath)
  {
      String actionName = PIAccessImpl.getActionName(taskName);
      return getAssignedLparObjOfCec(cecRid, actionName, isObjectPath);
  }

  /**
   * This returns a list of assigned lpars of a ComputSystem. The permission
   * Utility (PIHmcAccessUtils.checkPermission) is used.
   *
   * @param cecRid the RClientObjectId of a ComputerSystem
   * @param actionName the action to perform
   * @param isObjectPath indicates if ObjectPaths or CIMInstance's
   * ObjectPath.
   *
   * @return A list of CIM objects or object paths depending on isObjectPath
   *
   * @see com.ibm.hsc.common.util.PIHmcAccessUtils.checkPermission
   */
  public static java.util.Vector getAssignedLparObjOfCec(RClientObjectId cecRid,
                                                          String actionName,
                                                          boolean isObjectPath)
  {

      // Return value
      java.util.Vector rv = new java.util.Vector();

      // Return immediately
      if(cecRid == null) return rv;

      // Setup the association path
      RClientObjectId assocRid =
          new RClientObjectId(cecRid.getNameSpace(), "IBMHSC_CompSysPartition");

      // Get the assigned resource list
      String[] res =
          PIHmcAccessUtils.getAssignedResourceList(11);

      if (res!=null)
          HMCLogger.log("res.length = " + res.length);

      boolean hasAllResAcc = false;

      // A null or empty resource list returns null, whereas a null cecRid returns an empty vector.
      if (res != null && res.length > 0) {
          // Only the first entry is checked for ALL:, ignoring case, and a match skips every
          // per-entry permission check.
          if(res[0].equalsIgnoreCase("ALL:")) {

              HMCLogger.log("ALL RESOURCES");

              // Object-id mode maps each result to an RClientObjectId. Ids are kept as they are,
              // objects give their getObjectId, and anything else adds a null so that positions
              // still match tmp.
              if (isObjectPath) {
                  try {
                      // Lists the partitions associated with cecRid through
                      // IBMHSC_CompSysPartition, without access filtering.
                      java.util.Vector tmp =
                          CimomWrapper2.associatorsWithoutAccessChk(
                              assocRid,                         // Association
                              cecRid);                                              // Reference

                      // A null from the wrapper is returned as null.
                      if(null == tmp) return tmp;

                      java.util.Vector ridVec = new java.util.Vector(tmp.size());
                      for(int n = 0; n < tmp.size(); n++) {

                          Object obj = tmp.get(n);

                          RClientObjectId rid = null;

                          if(obj instanceof RClientObjectId)
                              rid = (RClientObjectId)obj;
                          else if(obj instanceof RClientObject) {
                              RClientObject inst = (RClientObject)obj;
                              rid = inst.getObjectId();
                          }

                          ridVec.add(rid);
                      }

                      return ridVec;
                  } catch(Throwable t) {
                      // Any failure returns null, not a partial list.
                      t.printStackTrace();
                      return null;
                  }
              }

              // Instance mode returns the wrapper's vector unchanged.
              try {
                  return
                      CimomWrapper2.associatorsWithoutAccessChk(
                          assocRid,                             // Association
                          cecRid);                              // Reference
              } catch (Throwable t) {
                  t.printStackTrace();
                  return null;
              }
          }
          else {

          // See if we have the MTMS value
          java.util.Enumeration e;
          // A key-less system id gives no Name value, so every lpar entry is examined.
          if((e = cecRid.getKeys()) == null) {
              for (int i = 0; i < res.length; i++) {
                  java.util.Vector vv = null;

                  try {
                      // Entries that do not start with lpar are skipped. A throw while handling
                      // one entry is printed, and the loop continues.
                      if (res[i].startsWith("lpar")) {
                          RClientObjectId opRid =
                              PIHmcAccessUtils2.getRIDFromInternalResInstId(res[i]);
                          HMCLogger.log("opRid = " + opRid);

                          // if it has ALL_PARTITIONS*
                          if(res[i].indexOf(All_Lpar_Tag) > 0) {
                              // The tag counts only after the first character (indexOf > 0). Such
                              // an entry expands to all partitions of its own parent system, which
                              // here is not compared with cecRid, and no permission check is made.
                              RClientObjectId cecopRid =
                                  PIHmcAccessUtils2.getParentRID(opRid,
                                      "IBMHSC_ComputerSystem");

                              vv = RCimUtils2.getInstance().associatorNames(
                              assocRid,                     // Association
                              cecopRid);

                              if(vv != null && vv.size() > 0) {
                                  // Iterate through the object list
                                  for(int k = 0; k < vv.size(); k++) {
                                     RClientObjectId lopRid = (RClientObjectId)vv.get(k);

                                      // In object mode the ids are added; otherwise each one is
                                      // fetched with getInstance and the result is added as
                                      // returned.
                                      if(isObjectPath) rv.add(lopRid);
                                      else
                                      rv.add(RCimUtils2.getInstance().getInstance(lopRid));

                                  }
                              }

                          } else {

                          // Check for permission
                          if(PIHmcAccessUtils.checkPermission(res[i], actionName)) {
                              // This branch checks with PIHmcAccessUtils, while the keyed branch
                              // uses PIHmcAccessUtils2. An entry is added only when the check
                              // passes and its object can be fetched.
                              try {
                                  RClientObject ro;
                                  if(opRid != null && (ro =
                                      RCimUtils2.getInstance().getInstance(opRid)) != null) {

                                      if(isObjectPath) rv.add(opRid);
                                      else
                                          rv.add(ro);
                                  }
                              } catch(Throwable t) {
                                  t.printStackTrace();
                              }
                          } // Access Allowed
                        }
                      }
                  } catch (Throwable t) {
                      t.printStackTrace();
                  }
              }
          } else {

              // Get the MTMS from the Name key
              String mtms = PIHmcAccessUtils2.getPropValueFromKeys("Name", cecRid);

              // A missing Name value yields an empty list.
              if(mtms == null) return rv;

              // Enumerate through the resources
              for(int i = 0; i < res.length; i++) {
                  try {
                      // Keeps the lpar entries that contain the Name value after their first
                      // character. For example, of four lpar entries where only one contains the
                      // Name value, only that one is processed.
                      if(res[i].startsWith("lpar") && res[i].indexOf(mtms) > 0) {
                          RClientObjectId opRid =
                              PIHmcAccessUtils2.getRIDFromInternalResInstId(res[i]);
                          HMCLogger.log("B opRid = " + opRid);

                          // if it has ALL_PARTITIONS*
                          if(res[i].indexOf(All_Lpar_Tag) > 0) {
                              // Same expansion as in the keyless branch, without a permission
                              // check.
                              RClientObjectId cecopRid =
                                  PIHmcAccessUtils2.getParentRID(opRid,
                                      "IBMHSC_ComputerSystem");

                              java.util.Vector vv =
                                  RCimUtils2.getInstance().associatorNames(
                                      assocRid,                     // Association
                                      cecopRid);

                              if(vv != null && vv.size() > 0) {
                                  // Iterate through the object list
                                  for(int k = 0; k < vv.size(); k++) {
                                     RClientObjectId lopRid = (RClientObjectId)vv.get(k);

                                      if(isObjectPath) rv.add(lopRid);
                                      else
                                      rv.add(RCimUtils2.getInstance().getInstance(lopRid));

                                  }
                              }

                          } else {
                              // Check for permission before adding to the list
                              if(PIHmcAccessUtils2.checkPermission(res[i], actionName)){

                              // Fetching the object confirms it exists before either the id or the
                              // object is added; a null id or a missing object adds nothing.
                              try {
                                  RClientObject ro;
                                  if(opRid != null && (ro =
                                      RCimUtils2.getInstance().getInstance(opRid)) != null) {
                                      if (isObjectPath)
                                          rv.add(opRid);
                                      else
                                          rv.add(ro);
                                  }
                              } catch(Throwable t) {
                                  t.printStackTrace();
                              }
                          } // hasPermission
                            } // allPartition
                      } // if lpar and mtms is part of the res
                  } catch(Throwable t) {
                      t.printStackTrace();
                  } // catch
              } // for
          } // else
      }

          // Duplicates are not removed, so a partition reached both through an ALL_PARTITIONS*
          // entry and through its own entry appears twice.
          return rv;

      }
      else
          return null;

  }



}
