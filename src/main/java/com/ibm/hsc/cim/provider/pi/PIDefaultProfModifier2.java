/*
 * Sets a logical partition's default profile through repository client objects rather than a CIM
 * handle. The entry overload takes the profile ID as a plain String from the parameter vector and
 * passes it on. The worker reads the partition and profile by object id, stores the choice in the
 * managed system's save area, and swaps the IBMHSC_DefaultLparProfile association. Its indications
 * name repository objects resolved through RCimUtils2. Association failures that are tolerated set
 * a flag that later drives markCecIncomplete, and every error surfaces as a PIHscServerException
 * code.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;

public class PIDefaultProfModifier2 {
  public static void changeDefaultProf(RClientObjectId  lparRid,
                                       Vector  inParams,
                                       OmCecMgr  cecMgr,
                                       String  nameSpace) throws PIHscServerException  {    
    Trace.trace("apdphscT", "-> PIDefaultProfModifier.changeDefaultProf");
    Trace.trace("apdphscF", "lparRid = " + lparRid);
    Trace.trace("apdphscF", "inParams = " + inParams);
    Trace.trace("apdphscF", "cecMgr = " + cecMgr);
    Trace.trace("apdphscF", "nameSpace = " + nameSpace);
    
    HMCLogger.log("In changeDefaultProf");
    
    int inParamsSize = 0;
    String  defaultProfID = null;  
    if (inParams != null)  inParamsSize = inParams.size();
    // A null or empty vector yields "1580" with the actual size and "1+"; only the first element
    // is used.
    if (inParamsSize < 1)  throw new PIHscServerException("1580", new String[] {String.valueOf(inParamsSize), "1+"}, null);
    try  {
      // The element must already be a String; any other type throws ClassCastException here and is
      // reported as "01FC".
      defaultProfID  =  (String)inParams.firstElement();
      HMCLogger.log("Default profile ID = " + defaultProfID);
    }
    catch (Throwable  t)  {
      t.printStackTrace();
      HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
      throw new PIHscServerException("01FC", null);
    }
    
    changeDefaultProf(lparRid, defaultProfID, cecMgr, nameSpace);
    
    Trace.trace("apdphscT", "PIDefaultProfModifier.changeDefaultProf <- ");
  }
  
   /**
    * defaultProfID must parse as a decimal integer for the save area; null or non-numeric values
    * fail there as "001C" before any association changes.
    */
   public static void changeDefaultProf(RClientObjectId  lparRid,
                                        String  defaultProfID,
                                        OmCecMgr  cecMgr,
                                        String  nameSpace) throws PIHscServerException  {
    Trace.trace("apdphscT", "-> PIDefaultProfModifier.changeDefaultProf");
    Trace.trace("apdphscF", "lparRid = " + lparRid);
    Trace.trace("apdphscF", "defaultProfID = " + defaultProfID);
    Trace.trace("apdphscF", "cecMgr = " + cecMgr);
    Trace.trace("apdphscF", "nameSpace = " + nameSpace);

    boolean  markIncomplete = false;
    
    try  {
      RClientObject  lparInst = null;
      try {
        lparInst = CimomWrapper2.getInstance(lparRid);
      } catch(CIMException  ee) {
        ee.printStackTrace();
        // Not-found leaves lparInst null so the next check raises "2916"; other CIM errors become
        // "07E1".
        if  (!"CIM_ERR_NOT_FOUND".equals(ee.getID()))
          throw new PIHscServerException("07E1", null);
      }
      if  (lparInst == null)  throw new PIHscServerException("2916", null);
      if  (3 <= Trace.LEVEL)
        Trace.trace("apdphscD", "lparInst = " + lparInst);

      // partition name has the form "<lpar id>*<cec name>"
      String  lparName = (String)lparInst.getProperty("Name");
      HMCLogger.log("Partition Name = " + lparName);
      // "12*SYS" gives cecName "SYS" and lparID 12. A missing '*' or a non-numeric prefix throws
      // and ends as "07E1" via the outer catch.
      String  cecName = lparName.substring(lparName.indexOf('*') + 1);
      int  lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf('*')));
                      
      // Keyed by profile ID and partition name together, so the profile must belong to this
      // partition or "07E0" follows.
      RClientObjectId profRid = new RClientObjectId(nameSpace, "IBMHSC_LparProfile");
      profRid.setKey("SettingID", defaultProfID);
      profRid.setKey("PartitionName", lparName);
      profRid.setKey("PartitionCreationClassName", "IBMHSC_Partition");
      RClientObject  profInst = null;
      try {
        profInst = CimomWrapper2.getInstance(profRid);
      } catch(CIMException  ee) {
        ee.printStackTrace();
        if  (!"CIM_ERR_NOT_FOUND".equals(ee.getID()))
          throw new PIHscServerException("07E1", null);
      }
      if  (profInst == null)  throw new PIHscServerException("07E0", null);
      if  (3 <= Trace.LEVEL)
        Trace.trace("apdphscD", "profInst = " + profInst);
      
      // Written before the association swap, so later failures leave the save area already holding
      // the new default.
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
      
      // A failed lookup is reported as "07E1", so no second default association is created.
      Vector  currDefaultProfAssocVec = null;
      try {
        currDefaultProfAssocVec = 
            CimomWrapper2.references(new RClientObjectId(nameSpace, "IBMHSC_DefaultLparProfile"), lparRid);
      } catch(CIMException  ee) {
        ee.printStackTrace();
        throw new PIHscServerException("07E1", null);
      }
            
      HMCLogger.log("Current default profile association = " + currDefaultProfAssocVec);
      if  (3 <= Trace.LEVEL)
        Trace.trace("apdphscD", "currDefaultProfAssocVec = " + currDefaultProfAssocVec);
      // Only the first association found is considered.
      if ((currDefaultProfAssocVec != null) && (currDefaultProfAssocVec.size() > 0))  {
        RClientObject  currDefaultProfAssocInst = (RClientObject)currDefaultProfAssocVec.firstElement();
        RClientObjectId  currDefaultProfAssocPath = currDefaultProfAssocInst.getObjectId();
        RClientObjectId  currProfRid = (RClientObjectId)currDefaultProfAssocInst.getProperty("Setting");
        RClientObject  currProfInst = null;
        // When the current profile cannot be read, its association is deleted right away.
        // currProfInst stays null, which skips the comparison and the second delete.
        try {
          currProfInst = CimomWrapper2.getInstance(currProfRid);
        } catch(CIMException  ee) {
          ee.printStackTrace();
          try {
            CimomWrapper2.deleteInstance(currDefaultProfAssocPath);
          } catch(CIMException  e) {
            e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
            markIncomplete = true;
          }
        }
        if (currProfInst != null)  {
          String  currDefaultProfID = (String)currProfInst.getProperty("SettingID");
          // For the same profile it returns without touching the association; the finally trace
          // still runs.
          if (defaultProfID.equals(currDefaultProfID))  {
            HMCLogger.log("The new default profile is the same as the current one.");
            return;
          }
          
          try {
            CimomWrapper2.deleteInstance(currDefaultProfAssocPath);
          } catch(CIMException  e) {
            e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
            markIncomplete = true;
          }
          
          // The indication carries the repository object for the old profile plus a clone of the
          // client copy. Lookup or send failures are only logged.
          try  {
            RClientObjectId rcid = currProfInst.getObjectId();
            RObject rObj = RCimUtils2.getInstance().getRObjectId(rcid).getObject();
            cecMgr.getIndMgr().sendIndication(4, 
        										rObj, 
                                              (RClientObject)currProfInst.clone());
          } catch (Throwable  t)  {
            t.printStackTrace();
            HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
          }
        }
      }
      
      RClientObject  defaultProfAssocInst = new RClientObject(nameSpace, "IBMHSC_DefaultLparProfile");
      defaultProfAssocInst.setProperty("Element", lparRid);
      defaultProfAssocInst.setProperty("Setting", profRid);
      // Declaring both properties as keys makes getObjectId below build the association's path
      // from the partition and profile ids.
      defaultProfAssocInst.addKeyName("Element");
      defaultProfAssocInst.addKeyName("Setting");
      RClientObjectId  defaultProfAssocPath = defaultProfAssocInst.getObjectId();
      
      try {
        // Throwing here skips the markIncomplete block below, so the catch marks the CEC state
        // itself on this path.
        defaultProfAssocPath = CimomWrapper2.createInstance(defaultProfAssocPath,
                                                            defaultProfAssocInst);
      } catch(CIMException  e) {
        e.printStackTrace();
        markIncomplete = true;
        HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
        markCecIncomplete(cecMgr);
        throw new PIHscServerException("07E1", null);
      }

      try  {
          // The repository object is looked up from the instance's own id, not the id returned by
          // createInstance. Failures are logged and ignored.
          RClientObjectId rcid = defaultProfAssocInst.getObjectId();
          RObject rObj = RCimUtils2.getInstance().getRObjectId(rcid).getObject();
      	cecMgr.getIndMgr().sendIndication(1, rObj, null);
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
   * Clones the managed system object before setCecState, so the indication pairs the current and
   * prior copies. Every failure is logged and swallowed.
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
