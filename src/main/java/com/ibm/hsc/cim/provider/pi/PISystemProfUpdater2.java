package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;

/**
   PISystemProfUpdater updates the underlying CIMOM repository of a
   system profile instance.
   
*/
public class PISystemProfUpdater2 {

    private RClientObjectId sysProfRid;
    private RClientObject sysProfInst;
    private String cecName = null;
    private String sysProfId = null;
    /**
       constructor.

        @param  rid The RClientObjectId for the associated SystemProfile
        @param  ri  The RClientObject for the associated SystemProfile
    */
    public PISystemProfUpdater2(RClientObjectId rid, RClientObject ri) {
    	sysProfRid = rid;
    	sysProfInst = ri;
	// Failures here are only logged, so cecName or sysProfId may stay null and update will then
	// fail.
	try {
	     // Get CecName
             cecName = (String)ri.getProperty("SystemName");
	     sysProfId = (String)ri.getProperty("Name");

	if (3 <= Trace.LEVEL)
	Trace.trace("apsphscD", "PISystemProfUpdater constructor - cecName = " + cecName + ", sysProfId = " + sysProfId);
        } catch(Throwable t) {
	t.printStackTrace();
	HSCLogUtils.serverLog(t, HSCLogUtils._SysProfileClassLogInfo);
        }
     }

    /**
       update property values of the associated SystemProfile.
    */
    public void update() throws PIHscServerException, CIMException {

        if (1 <= Trace.LEVEL)
	Trace.trace("apsphscT", "PISystemProfUpdater: update ->");
	
	HMCLogger.log("In sysProfile update!!");

	if (2 <= Trace.LEVEL) {
	Trace.trace("apsphscF", "cecName: " + cecName);
	Trace.trace("apsphscF", "sysProfId: " + sysProfId);
	}
	OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);

        PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);
	// sysProfId must be a decimal string; a null or non-numeric value throws here and is not
	// caught.
	Hashtable sysProfProperties = saveArea.getSysProfile(Integer.parseInt(sysProfId));
	// A missing save-area entry means the system profile no longer exists, so its instance is
	// deleted and a type 2 indication is sent with no previous instance.
	if(sysProfProperties == null) {
           RClientObjectId cecRid = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_ComputerSystem");
	   cecRid.setKey("CreationClassName", "IBMHSC_ComputerSystem");
           cecRid.setKey("Name", cecName);
           PIHscCimObjUtils2.deleteSystemProfile(sysProfInst, sysProfRid, cecRid);
	   if (2 <= Trace.LEVEL)
	   Trace.trace("apsphscF", "++++++++ sys profile ID " + sysProfId + " has been deleted!");
	   HMCLogger.log("++++++++ sys profile ID " + sysProfId + " deleted!");
	   // A failed indication is only logged, so the deletion still stands.
	   try {
	   // Send an indication
           cecMgr.getIndMgr().sendIndication(2, sysProfInst, null);
	   } catch(Throwable t) {
	   t.printStackTrace();
	   HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
	   }
	   return;
	}
	boolean modified=false;
	String newUserDefName = (String) sysProfProperties.get("UserDefinedName");

	RClientObject oldSysProfInst = CimomWrapper2.getInstance(sysProfRid);
	// A clone is edited so the unchanged instance can be sent as the previous state in the type 4
	// indication.
	RClientObject newSysProfInst = (RClientObject) oldSysProfInst.clone();
	
	// A true result is treated as the value having changed.
	if(CimomWrapper2.setProperty(newSysProfInst, "UserDefinedName", newUserDefName))
	{
           if(2 <= Trace.LEVEL)
	   Trace.trace("apsphscF", "+++++++++ UserDefinedName has been changed!");
	   HMCLogger.log("+++++++++ UserDefinedName has been changed!");
	   modified=true;
	}
	
	if(modified)
        {
           // The repository is written only when a property actually changed.
           CimomWrapper2.setInstance(sysProfRid, newSysProfInst);
	   try {
	   // Send an indication
           cecMgr.getIndMgr().sendIndication(4, newSysProfInst, oldSysProfInst);
	   } catch(Throwable t) {
	   t.printStackTrace();
	   HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
	   }
     	 } 
	 // Associations are brought up to date even when the name did not change.
	 updateInSysProfiles(sysProfProperties, sysProfRid);

         if (1 <= Trace.LEVEL)
	 Trace.trace("apsphscT", "<- PISystemProfUpdater: update");   
    }


    /**
     * Brings the IBMHSC_InSysProfile associations in line with the save area. It deletes
     * associations whose profile is no longer listed, updates ActivateOrder on the rest, and
     * creates associations for newly listed profiles. Returns true if anything was changed.
     */
    public boolean updateInSysProfiles(Hashtable sysProfProperties, RClientObjectId sysProfRid)
                                                           throws PIHscServerException,
                                                                  CIMException {
    HMCLogger.log("+++++++++ updateInSysProfiles");
    if (1 <= Trace.LEVEL)
	   Trace.trace("apsphscT", "PISystemProfUpdater: updateInSysProfiles ->");
    
    boolean inSysModified=false;
    // get Vector of LPAR profile IDs within this system profile
    Vector lparProfileVec = (Vector) sysProfProperties.get("ProfileList");
    RClientObjectId inSysProfPath = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_InSysProfile");

    Enumeration inSysProfEnum=null;
    // With no ProfileList in the save area, every InSysProfile association referencing this system
    // profile is deleted.
    if (lparProfileVec == null) {
     if(2 <= Trace.LEVEL)   
     Trace.trace("apsphscF", "No LPAR profiles for sys profile in NVRAM - deleting associations!");
     inSysProfEnum = CimomWrapper2.referenceNames(inSysProfPath, sysProfRid).elements();
     while(inSysProfEnum.hasMoreElements())
     {
          RClientObjectId tmpInSysProfRid = (RClientObjectId)inSysProfEnum.nextElement();
          CimomWrapper2.getInstance(tmpInSysProfRid);
          CimomWrapper2.deleteInstance(tmpInSysProfRid);
     }  // end deleting all the InSysProfs for this sys prof
     inSysModified=true;
     return inSysModified;
    }
    
    // place LPAR profile IDs and partition ids within a hash
    Hashtable lparIdHash = new Hashtable();
    Hashtable orderHash = new Hashtable();
    Vector partitionIDs = (Vector) sysProfProperties.get("PartitionList");
    // ProfileList and PartitionList are parallel: entry i of PartitionList is the partition of
    // profile i, so PartitionList must be at least as long. The index becomes the activation
    // order. For example, ProfileList [7, 3] and PartitionList [1, 2] give lparIdHash {7→1, 3→2}
    // and orderHash {7→0, 3→1}. A repeated profile ID keeps its last partition and index.
    for (int profCtr=0; profCtr<lparProfileVec.size(); profCtr++) {
    Integer profileID = (Integer) lparProfileVec.elementAt(profCtr);
    int partID = ((UnsignedInt16) partitionIDs.elementAt(profCtr)).intValue();
    Integer partitionID = new Integer(partID);
    lparIdHash.put(profileID, partitionID);
    orderHash.put(profileID, new Integer(profCtr));
    }

    // Get the LPAR profile instances currently associated with this sys profile
    Vector profInsts = CimomWrapper2.associators(inSysProfPath, sysProfRid, 
         				"IBMHSC_LparProfile", "GroupComponent", "PartComponent", true, true, null);	
    
    RClientObject prof=null;
    RClientObjectId inSysProfRid = null;
    RClientObject inSysProfInst = null;
    Integer order = null;
    if ((profInsts != null) && !profInsts.isEmpty()) {
    // Update the InSysProfile association of each LPAR profile of this sys profile
    Enumeration profEnum = profInsts.elements();
    while(profEnum.hasMoreElements())
    {
      prof = (RClientObject)profEnum.nextElement();
      RClientObjectId profRid = prof.getObjectId();     
      // SettingID must hold a decimal profile ID, or valueOf throws.
      Integer profId = Integer.valueOf((String)prof.getProperty("SettingID"));
      // Find the LPAR partition id associated with this LPAR profile from the hash
      Integer partitionIdInt = (Integer) lparIdHash.get(profId);
      inSysProfRid = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_InSysProfile");
      inSysProfRid.setKey("GroupComponent", sysProfRid);
      inSysProfRid.setKey("PartComponent", profRid);
      // The profile is associated but not listed in the save area. A failed read counts as the
      // association being absent.
      if(partitionIdInt == null) { // profile ID not in save area .. delete the association
       try {
       inSysProfInst = CimomWrapper2.getInstance(inSysProfRid);
       }
       catch(Throwable t) {
       t.printStackTrace();
       inSysProfInst = null;
       }
       if(inSysProfInst != null) {
         if(2 <= Trace.LEVEL)
	 Trace.trace("apsphscF", "Not in save area - deleting association: " + inSysProfRid);
	 HMCLogger.log("+++++++++ deleting association: " + inSysProfRid);
         CimomWrapper2.deleteInstance(inSysProfRid);
	 inSysModified=true;
       }
       continue;
      }
      else {
       if(2 <= Trace.LEVEL)
       Trace.trace("apsphscF", "++++++++ lpar profile is in system profile: " + profId);
       HMCLogger.log("++++++++ lpar profile is in system profile: " + profId);
       
       try{
       inSysProfInst = CimomWrapper2.getInstance(inSysProfRid);
       }catch(Throwable t) {
        inSysProfInst = null;
       }
       if(inSysProfInst != null) {
          order = (Integer)orderHash.get(profId);
	  boolean modified=false;
          // Match for service processor profile ID - check for change in activation ordering
          if(CimomWrapper2.setProperty(inSysProfInst, "ActivateOrder", 
          		                     			  new UnsignedInt16(order.shortValue())))
          {
	    if(2 <= Trace.LEVEL)
            Trace.trace("apsphscF", "ActivateOrder was changed to: " + order);
            HMCLogger.log("ActivateOrder was changed to: " + order);
	    modified=true;
          }
                   
	  if(modified)
          {	
              CimomWrapper2.setInstance(inSysProfRid, inSysProfInst);
	      inSysModified=true;
          } 
       }
       // now need to remove this lparID from list of profile ids in the sysprofile
       lparIdHash.remove(profId);
      }
     } // end looping over all existing LPAR profiles for the system profile
     } // end profInsts are non-null
    
     // Now loop through any LPAR IDs that have not yet been processed 
     // - these are newly added LPARs
     Enumeration lparProfEnum = lparIdHash.keys();
     while(lparProfEnum.hasMoreElements()) {
       Integer lparProfID = (Integer)lparProfEnum.nextElement();
       Integer lparPartID = (Integer)lparIdHash.get(lparProfID);

       if(2 <= Trace.LEVEL)
       Trace.trace("apsphscF", "++++++++ creating new InSysProfile instance for new profile: " + lparProfID);
       HMCLogger.log("++++++++ creating new InSysProfile instance for new profile: " + lparProfID);
      // Create an object name for the LPAR profile
       String partitionName = lparPartID + "*" + cecName;
       RClientObjectId lparProfileRid = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_LparProfile");
       lparProfileRid.setKey("PartitionCreationClassName",
                                                      "IBMHSC_Partition");
       lparProfileRid.setKey("PartitionName", partitionName);
       lparProfileRid.setKey("SettingID", lparProfID.toString());
       // create the InSysProfile instance
       inSysProfInst = new RClientObject("root/ibmhscS1_0", "IBMHSC_InSysProfile"); 
       inSysProfInst.setProperty("GroupComponent", sysProfRid);
       inSysProfInst.setProperty("PartComponent", lparProfileRid);
       order = (Integer) orderHash.get(lparProfID);
       if(2 <= Trace.LEVEL)
       Trace.trace("apsphscF", "activate order: " + order);
       HMCLogger.log("order: " + order);
       inSysProfInst.setProperty("ActivateOrder", new UnsignedInt16(order.intValue()));
	
	// The key names are taken from the class definition so that getObjectId can build the key
	// path. On RException a CIMException is thrown, and associations changed or created earlier in
	// this call stay as they are.
	RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
	RClass rcls = null;
	try  {
	    rcls=rns.getRClass("IBMHSC_InSysProfile");
	    for(int i = 0; i < rcls.getNumOfKeys(); i++) {
	    String keyName = rcls.getPropName(rcls.getKeyPos(i));
	    inSysProfInst.addKeyName(keyName);
	    }
	} catch(RException re) {
	    re.printStackTrace();
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
        inSysProfRid = inSysProfInst.getObjectId();
        RClientObjectId newInSysProfRid = CimomWrapper2.createInstance(inSysProfRid, inSysProfInst);
	inSysModified=true;
        if(1 <= Trace.LEVEL)
        Trace.trace("apsphscT", "new inSysProfile association created: " + newInSysProfRid);
    }
    if(1 <= Trace.LEVEL)
    Trace.trace("apsphscT", "<- PISystemProfUpdater: updateInSysProfiles");
    
    return inSysModified;
  }
}
