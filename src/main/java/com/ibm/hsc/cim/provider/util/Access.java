/*
 * Collects the logical partitions of one managed system that the current user's assigned resources
 * grant, and returns them as CIM object paths or as full CIM instances. getLparObjWithAuthFromCec
 * maps a task name to an action name and hands off to getAssignedLparObjOfCec. That method reads
 * the assigned resource list once and takes one of three paths. If the first entry is "ALL:", it
 * returns every partition associated with the system, with no access check. If the system path has
 * no keys, it scans every lpar entry; otherwise it scans only the entries that contain its Name
 * key value. Entries tagged ALL_PARTITIONS* expand to all partitions of their parent system, and
 * every other entry must pass a per-entry permission check.
 */
package com.ibm.hsc.cim.provider.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.security.PIAccessImpl;

import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class Access {


  /**
* This is the "ALL_PARTITIONS*" tag which is used to indicate all the
* Logical Partitions of a managed system for the resource task
* authorization data
*/
  private static final String All_Lpar_Tag = "ALL_PARTITIONS*";


  /**
   * Gives the same result as getAssignedLparObjOfCec, but the caller passes a task name, which
   * PIAccessImpl.getActionName maps to the action name the permission checks compare against.
   */
  public static java.util.Vector getLparObjWithAuthFromCec(
      CIMObjectPath cecPath,
      String taskName,
      ProviderCIMOMHandle ch,
      boolean isObjectPath)
  {
      String actionName = PIAccessImpl.getActionName(taskName);
      return getAssignedLparObjOfCec(cecPath, actionName, ch, isObjectPath);
  }

  /**
   * This returns a list of assigned lpars of a ComputSystem. The permission
   * Utility (PIHmcAccessUtils.checkPermission) is used.
   *
   * @param cecPath the CIMObjectPath of a ComputerSystem
   * @param actionName the action to perform
   * @param ch the CIM handle
   * @param isObjectPath indicates if ObjectPaths or CIMInstance's
   * ObjectPath.
   *
   * @return A list of CIM objects or object paths depending on isObjectPath
   *
   * @see com.ibm.hsc.common.util.PIHmcAccessUtils.checkPermission
   */
  public static java.util.Vector getAssignedLparObjOfCec(CIMObjectPath cecPath,
                                                          String actionName,
                                                          ProviderCIMOMHandle ch,
                                                          boolean isObjectPath)
  {

      // Return value
      java.util.Vector rv = new java.util.Vector();

      // Return immediately
      if(cecPath == null) return rv;

      // Setup the association path
      CIMObjectPath assoc =
          new CIMObjectPath("IBMHSC_CompSysPartition", cecPath.getNameSpace());

      // Get the assigned resource list
      String[] res =
          PIHmcAccessUtils.getAssignedResourceList(11);

      HMCLogger.log("res = " + res);

      if (res!=null)
          HMCLogger.log("res.length = " + res.length);

      boolean hasAllResAcc = false;

      // A null or empty resource list falls to the final else and returns null, unlike a null
      // cecPath, which returns an empty vector, so callers must handle both.
      if (res != null && res.length > 0) {
          // Only the first entry is tested for the ALL: marker, ignoring case. On a match, later
          // entries are ignored and no per-partition permission check is made.
          if(res[0].equalsIgnoreCase("ALL:")) {

              HMCLogger.log("ALL RESOURCES");

              if (isObjectPath) {
                  try {
                      // Lists the IBMHSC_Partition objects reached from cecPath, in the
                      // GroupComponent role, through IBMHSC_CompSysPartition, without access
                      // filtering.
                      java.util.Vector tmp =
                          CimomWrapper.associatorsWithoutAccessChk(
                              ch,                               // CIMOMHandle
                              assoc,                            // CIMObjectPath
                              cecPath,                          // Reference
                              "IBMHSC_Partition",               // Output Class
                              "GroupComponent",                 // Role
                              "PartComponent",                  // Result Role
                              true,                             // IncludeQual
                              true,                             // IncludeClass
                              null);                            // Class array

                      // A null result from the wrapper is passed straight back as null.
                      if(null == tmp) return tmp;

                      java.util.Vector copVec = new java.util.Vector(tmp.size());
                      for(int n = 0; n < tmp.size(); n++) {

                          Object obj = tmp.get(n);

                          CIMObjectPath cop = null;

                          // An element that is neither a path nor an instance leaves cop null, and
                          // that null is still added, so copVec keeps the same size and order as
                          // tmp.
                          if(obj instanceof CIMObjectPath)
                              cop = (CIMObjectPath)obj;
                          else if(obj instanceof CIMInstance) {
                              CIMInstance inst = (CIMInstance)obj;

                              java.util.Vector keyPair = inst.getKeyValuePairs();

                              String className = inst.getClassName();
                              // Built from only the class name and the key values; no namespace is
                              // passed here.
                              cop = new CIMObjectPath(className, keyPair);
                          }

                          copVec.add(cop);
                      }

                      return copVec;
                  } catch(Throwable t) {
                      t.printStackTrace();
                      return null;
                  }
              }

              // Instance mode returns the wrapper's vector as it is, using the same association,
              // roles and result class as the object-path branch.
              try {
                  java.util.Vector tmp =
                      CimomWrapper.associatorsWithoutAccessChk(
                          ch,                               // CIMOMHandle
                          assoc,                            // CIMObjectPath
                          cecPath,                          // Reference
                          "IBMHSC_Partition",               // Output Class
                          "GroupComponent",                 // Role
                          "PartComponent",                  // Result Role
                          true,                             // IncludeQual
                          true,                             // IncludeClass
                          null);                            // Class array

                  HMCLogger.log("tmp = " + tmp);

                  return tmp;
              } catch (Throwable t) {
                  t.printStackTrace();
                  return null;
              }
          }
          else {

          // See if we have the MTMS value
          java.util.Vector vv;
          // A system path without keys gives no Name value to filter on, so every lpar entry in
          // the list is considered; vv is then reused as scratch space for associator names.
          if((vv = cecPath.getKeys()) == null) {
              for (int i = 0; i < res.length; i++) {
                  vv = null;
                  HMCLogger.log(" res[" + i + "] = " + res[i]);

                  try {
                      // Entries that do not start with lpar are skipped. An exception while
                      // handling one entry is printed, and the loop moves on to the next entry.
                      if (res[i].startsWith("lpar")) {
                          CIMObjectPath op =
                              PIHmcAccessUtils.getCOPFromInternalResInstId(res[i]);

                          HMCLogger.log("op = " + op);

                          // if it has ALL_PARTITIONS*
                          if(res[i].indexOf(All_Lpar_Tag) > 0) {
                              // The expansion uses the system that owns the entry's partition, not
                              // cecPath. In this keyless branch it can therefore add partitions of
                              // any system named in the list, and no permission check is made on
                              // them.
                              CIMObjectPath cecop =
                                  PIHmcAccessUtils.getParentCIMObjectPath(op,
                                      "IBMHSC_ComputerSystem");

                              vv = RCimUtils.getInstance().associatorNames(
                              ch,                           // CIMOMHandle
                              assoc,                        // CIMObjectPath
                              cecop);

                              if(vv != null && vv.size() > 0) {
                                  // Iterate through the object list
                                  for(int k = 0; k < vv.size(); k++) {
                                     CIMObjectPath lop = (CIMObjectPath)vv.get(k);

                                      // In instance mode each partition is fetched one at a time,
                                      // and whatever getInstance returns is added.
                                      if(isObjectPath) rv.add(lop);
                                      else
                                      rv.add(RCimUtils.getInstance().getInstance(ch, lop));

                                  }
                              }

                          } else {

                          // Check for permission
                          if(PIHmcAccessUtils.checkPermission(res[i], actionName)) {
                              // An entry is added only when it passes the permission check for
                              // actionName and its instance can be fetched; a null op or a missing
                              // instance adds nothing. The fetch also runs in object-path mode, so
                              // a path is returned only for a partition that exists.
                              try {
                                  CIMInstance ci;
                                  if(op != null && (ci =
                                      RCimUtils.getInstance().getInstance(ch, op)) != null) {

                                      if(isObjectPath) rv.add(op);
                                      else
                                          rv.add(ci);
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
              String mtms = PIHmcAccessUtils.getPropValueFromKeys(vv, "Name");

              // A keyed system path with no Name value returns an empty list, not null.
              if(mtms == null) return rv;

              // Enumerate through the resources
              for(int i = 0; i < res.length; i++) {
                  try {
                      // Keeps only the lpar entries that contain the system's Name value after
                      // their first character. For example, if res has three lpar entries and only
                      // two contain the Name value, only those two are processed.
                      if(res[i].startsWith("lpar") && res[i].indexOf(mtms) > 0) {
                          HMCLogger.log("B res[" + i + "] = " + res[i]);
                          CIMObjectPath op =
                              PIHmcAccessUtils.getCOPFromInternalResInstId(res[i]);
                          HMCLogger.log("B op = " + op);

                          // if it has ALL_PARTITIONS*
                          if(res[i].indexOf(All_Lpar_Tag) > 0) {
                              CIMObjectPath cecop =
                                  PIHmcAccessUtils.getParentCIMObjectPath(op,
                                      "IBMHSC_ComputerSystem");

                              vv = RCimUtils.getInstance().associatorNames(
                              ch,                           // CIMOMHandle
                              assoc,                        // CIMObjectPath
                              cecop);

                              if(vv != null && vv.size() > 0) {
                                  // Iterate through the object list
                                  for(int k = 0; k < vv.size(); k++) {
                                     CIMObjectPath lop = (CIMObjectPath)vv.get(k);

                                      if(isObjectPath) rv.add(lop);
                                      else
                                      rv.add(RCimUtils.getInstance().getInstance(ch, lop));

                                  }
                              }

                          } else {
                              // Check for permission before adding to the list
                              if(PIHmcAccessUtils.checkPermission(res[i], actionName)){

                              // Same rule as in the keyless branch: the entry must pass the
                              // permission check and its instance must be fetched before op or its
                              // instance is added.
                              try {
                                  CIMInstance ci;
                                  if(op != null && (ci =
                                      RCimUtils.getInstance().getInstance(ch, op)) != null) {
                                      if (isObjectPath)
                                          rv.add(op);
                                      else
                                          rv.add(ci);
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

          // Reached after either scan. rv can hold duplicates when an ALL_PARTITIONS* entry and a
          // single lpar entry name the same partition, since nothing removes them.
          HMCLogger.log("RETURNED RV= " + rv);
          return rv;

      }
      else
          return null;

  }



}
