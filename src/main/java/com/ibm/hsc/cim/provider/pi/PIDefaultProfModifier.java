/*
 * Sets which profile is a logical partition's default. The entry overload pulls the profile ID out
 * of a CIM method parameter vector and passes it to the worker overload. The worker loads the
 * partition and target profile instances and records the choice in the managed system's save area.
 * It then replaces the IBMHSC_DefaultLparProfile association linking partition and profile, and
 * sends indications for what changed. Association failures that are not thrown set a local flag
 * that later drives markCecIncomplete, and every error leaves as a PIHscServerException with a
 * code string.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RObject;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class PIDefaultProfModifier {
  public static void changeDefaultProf(CIMOMHandle  cimomHandle,
                                       CIMObjectPath  lparObjPath,
                                       Vector  inParams,
                                       OmCecMgr  cecMgr,
                                       String  nameSpace) throws PIHscServerException  {    
    Trace.trace("apdphscT", "-> PIDefaultProfModifier.changeDefaultProf");
    Trace.trace("apdphscF", "cimomHandle = " + cimomHandle);
    Trace.trace("apdphscF", "lparObjPath = " + lparObjPath);
    Trace.trace("apdphscF", "inParams = " + inParams);
    Trace.trace("apdphscF", "cecMgr = " + cecMgr);
    Trace.trace("apdphscF", "nameSpace = " + nameSpace);
    
    HMCLogger.log("In changeDefaultProf");
    
    int inParamsSize = 0;
    String  defaultProfID = null;  
    if (inParams != null)  inParamsSize = inParams.size();
    // A null or empty vector raises "1580" carrying the actual count and "1+"; only the first
    // element is read and any further ones are ignored.
    if (inParamsSize < 1)  throw new PIHscServerException("1580", new String[] {String.valueOf(inParamsSize), "1+"}, null);
    try  {
      // GlobalConfig.callMethodsWithValues decides whether the parameter arrives as a bare
      // CIMValue or wrapped in a CIMProperty. A wrong type, a null value or a non-String payload
      // throws inside the try and becomes "01FC".
      if (GlobalConfig.callMethodsWithValues)
        defaultProfID  =  (String)((CIMValue)inParams.firstElement()).getValue();
      else  
        defaultProfID  =  (String)((CIMProperty)inParams.firstElement()).getValue().getValue();
      HMCLogger.log("Default profile ID = " + defaultProfID);
    }
    catch (Throwable  t)  {
      t.printStackTrace();
      HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
      throw new PIHscServerException("01FC", null);
    }
    
    changeDefaultProf(cimomHandle, lparObjPath, defaultProfID, cecMgr, nameSpace);
    
    Trace.trace("apdphscT", "PIDefaultProfModifier.changeDefaultProf <- ");
  }
  
   /**
    * Worker overload, also callable directly with the profile ID. defaultProfID must be a decimal
    * integer string because it is parsed for the save area; null or non-numeric input fails there
    * with "001C" before any association is touched.
    */
   public static void changeDefaultProf(CIMOMHandle  cimomHandle,
                                        CIMObjectPath  lparObjPath,
                                        String  defaultProfID,
                                        OmCecMgr  cecMgr,
                                        String  nameSpace) throws PIHscServerException  {
    Trace.trace("apdphscT", "-> PIDefaultProfModifier.changeDefaultProf");
    Trace.trace("apdphscF", "cimomHandle = " + cimomHandle);
    Trace.trace("apdphscF", "lparObjPath = " + lparObjPath);
    Trace.trace("apdphscF", "defaultProfID = " + defaultProfID);
    Trace.trace("apdphscF", "cecMgr = " + cecMgr);
    Trace.trace("apdphscF", "nameSpace = " + nameSpace);

    // Set when deleting the old association fails, and checked only after the new association is
    // created, so on the success path it decides whether the managed system state is changed.
    boolean  markIncomplete = false;
    
    try  {
      CIMInstance  lparInst = null;
      try {
        lparInst = CimomWrapper.getInstance(cimomHandle, lparObjPath, cimomHandle.getClass(lparObjPath, false), false);
      } catch(CIMException  ee) {
        ee.printStackTrace();
        // A not-found error is swallowed so lparInst stays null and the check below reports
        // "2916"; any other CIM error becomes "07E1".
        if  (!"CIM_ERR_NOT_FOUND".equals(ee.getID()))
          throw new PIHscServerException("07E1", null);
      }
      if  (lparInst == null)  throw new PIHscServerException("2916", null);
      if  (3 <= Trace.LEVEL)
        Trace.trace("apdphscD", "lparInst = " + lparInst);

      // partition name has the form "<lpar id>*<cec name>"
      String  lparName = (String)lparInst.getProperty("Name").getValue().getValue();
      HMCLogger.log("Partition Name = " + lparName);
      // For a name "3*CEC1" this gives cecName "CEC1" and lparID 3. A name without '*' makes
      // substring(0, -1) throw, and a non-numeric prefix makes parseInt throw; both reach the
      // outer catch and leave as "07E1".
      String  cecName = lparName.substring(lparName.indexOf('*') + 1);
      int  lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf('*')));
                      
      // The profile is addressed by its ID plus the owning partition's name, so an ID that exists
      // only under another partition is not found and raises "07E0".
      CIMObjectPath  profObjPath = new CIMObjectPath("IBMHSC_LparProfile", nameSpace);
      profObjPath.addKey("SettingID", new CIMValue(defaultProfID));
      profObjPath.addKey("PartitionName", new CIMValue(lparName));
      profObjPath.addKey("PartitionCreationClassName", new CIMValue("IBMHSC_Partition"));
      CIMInstance  profInst = null;
      try {
        profInst = CimomWrapper.getInstance(cimomHandle, profObjPath, cimomHandle.getClass(profObjPath, false), false);
      } catch(CIMException  ee) {
        ee.printStackTrace();
        if  (!"CIM_ERR_NOT_FOUND".equals(ee.getID()))
          throw new PIHscServerException("07E1", null);
      }
      if  (profInst == null)  throw new PIHscServerException("07E0", null);
      if  (3 <= Trace.LEVEL)
        Trace.trace("apdphscD", "profInst = " + profInst);
      
      // The save area is written before any association changes, so a failure further on leaves
      // the new default already stored there. PIHscServerExceptions from the save area pass
      // through unchanged; anything else becomes "001C".
      try  {
        PIHMCSaveArea  saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);
        saveArea.setDefaultLPARProfile(lparID, Integer.parseInt(defaultProfID));
      } catch (Throwable  t)  {
        t.printStackTrace();
        if  (!(t instanceof PIHscServerException))
          throw new PIHscServerException("001C", null);
        else
          throw (PIHscServerException)t;
      }
      
      // A failed reference lookup is reported as "07E1", so no second default association is
      // created.
      Vector  currDefaultProfAssocVec = null;
      try {
        currDefaultProfAssocVec = 
            CimomWrapper.references(cimomHandle,
                                              new CIMObjectPath("IBMHSC_DefaultLparProfile", nameSpace),
                                              lparObjPath, "Element", true, true, null);
      } catch(CIMException  ee) {
        ee.printStackTrace();
        throw new PIHscServerException("07E1", null);
      }
            
      HMCLogger.log("Current default profile association = " + currDefaultProfAssocVec);
      if  (3 <= Trace.LEVEL)
        Trace.trace("apdphscD", "currDefaultProfAssocVec = " + currDefaultProfAssocVec);
      // Only the first returned association is examined.
      if ((currDefaultProfAssocVec != null) && (currDefaultProfAssocVec.size() > 0))  {
        CIMInstance  currDefaultProfAssocInst = (CIMInstance)currDefaultProfAssocVec.firstElement();
        CIMObjectPath  currDefaultProfAssocPath = 
            new CIMObjectPath("IBMHSC_DefaultLparProfile", currDefaultProfAssocInst.getKeyValuePairs());
        currDefaultProfAssocPath.setNameSpace(nameSpace);
        CIMObjectPath  currProfObjPath = 
            (CIMObjectPath)currDefaultProfAssocInst.getProperty("Setting").getValue().getValue();
        CIMInstance  currProfInst = null;
        // If the current profile cannot be read, the association pointing at it is deleted.
        // currProfInst then stays null, so the same-profile check and the second delete are
        // skipped.
        try {
          currProfInst = CimomWrapper.getInstance(cimomHandle, currProfObjPath,
                                                                  cimomHandle.getClass(currProfObjPath, false), false);
        } catch(CIMException  ee) {
          ee.printStackTrace();
          try {
            CimomWrapper.deleteInstance(cimomHandle, currDefaultProfAssocPath);
          } catch(CIMException  e) {
            e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
            markIncomplete = true;
          }
        }
        if (currProfInst != null)  {
          String  currDefaultProfID = (String)currProfInst.getProperty("SettingID").getValue().getValue();
          // Reaching here means defaultProfID parsed as an integer, so it is non-null. Returning
          // early leaves the association in place, while the save area was still written with the
          // same value.
          if (defaultProfID.equals(currDefaultProfID))  {
            HMCLogger.log("The new default profile is the same as the current one.");
            return;
          }
          
          try {
            CimomWrapper.deleteInstance(cimomHandle, currDefaultProfAssocPath);
          } catch(CIMException  e) {
            e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
            markIncomplete = true;
          }
          
          // Indication failures are only logged and never abort the change.
          try  {
            cecMgr.getIndMgr().sendIndication(4, 
                                              currProfInst, 
                                              currProfInst.filterProperties(null, true, true));
          } catch (Throwable  t)  {
            t.printStackTrace();
            HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
          }
        }
      }
      
      // The new association links the partition path to the profile path built above. Its object
      // path comes from the instance's key value pairs.
      CIMClass  defaultProfAssocClass = new CIMClass("IBMHSC_DefaultLparProfile");
      CIMInstance  defaultProfAssocInst = defaultProfAssocClass.newInstance();
      defaultProfAssocInst.setProperty("Element", new CIMValue(lparObjPath));
      defaultProfAssocInst.setProperty("Setting", new CIMValue(profObjPath));
      CIMObjectPath  defaultProfAssocPath = 
          new CIMObjectPath("IBMHSC_DefaultLparProfile", defaultProfAssocInst.getKeyValuePairs());
      defaultProfAssocPath.setNameSpace(nameSpace);
      try {
        // Throwing here leaves before the markIncomplete block below, so the catch marks the CEC
        // state itself on this path.
        defaultProfAssocPath = CimomWrapper.createInstance(cimomHandle,
                                                                         defaultProfAssocPath,
                                                                         defaultProfAssocInst);
      } catch(CIMException  e) {
        e.printStackTrace();
        markIncomplete = true;
        HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
        markCecIncomplete(cecMgr);
        throw new PIHscServerException("07E1", null);
      }

      try  {
        cecMgr.getIndMgr().sendIndication(1, defaultProfAssocInst, null);
      } catch (Throwable  t)  {
        t.printStackTrace();
        HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
      }
      
      HMCLogger.log("New default profile association = " + defaultProfAssocPath);
      
      if (markIncomplete)  {
        // mark the managed system's HMC state as incomplete
        markCecIncomplete(cecMgr);
      }
    } catch (Throwable  tt)  {
      tt.printStackTrace();
      HSCLogUtils.serverLog(tt, HSCLogUtils._LPARClassLogInfo);
      if(!(tt instanceof PIHscServerException))
        throw new PIHscServerException("07E1", null);
      else
        throw (PIHscServerException)tt;
    } finally {
      Trace.trace("apdphscT", "PIDefaultProfModifier.changeDefaultProf <-");
    }
  }

  /**
   * The managed system object is cloned before setCecState, so the indication carries the prior
   * copy alongside the current object. All failures are logged and swallowed, so callers never see
   * an error from this method.
   */
  private static void markCecIncomplete(OmCecMgr  cecMgr) {
    try {
      RObject  cecRObj = cecMgr.getObject();
      RObject  oldCecRObj = (RObject)cecRObj.clone();
      cecMgr.getCecStateChangeAct().setCecState(-1, 253);
      cecMgr.getIndMgr().sendIndication(4, cecRObj, oldCecRObj);
    } catch  (Throwable  t)  {
      t.printStackTrace();
      HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
    }
  }
}
