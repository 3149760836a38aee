/*
 * Brings the CIM view of one system profile in line with that profile's record in the CEC's NVRAM
 * save area. The constructor takes the CIMOM handle and the profile's object path and instance,
 * and reads the CEC name and profile ID from the instance. update() then looks the profile up in
 * the save area by that ID. If it is missing, the profile is deleted from the CIMOM. Otherwise its
 * UserDefinedName is refreshed and updateInSysProfiles reconciles the IBMHSC_InSysProfile
 * associations to LPAR profiles, deleting stale ones, updating activation order and creating
 * missing ones, with changes to the profile itself announced through the CEC's indication manager.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.CIMOMHandle;

public class PISystemProfUpdater
{
	
	/**
	 * CIMOM connection used for every read, write, create and delete done by this updater.
	 */
	private CIMOMHandle       cimHandle       =   null;
	/**
	 * Path of the system profile: the target of the update and the GroupComponent of every
	 * association handled.
	 */
	private CIMObjectPath     sysProfObjPath;
	/**
	 * Instance as given to the constructor; it is passed to the deletion and sent with the
	 * deletion indication.
	 */
	private CIMInstance       sysProfInst;
    /**
     * Stays null, like sysProfId, if the constructor cannot read SystemName or Name; update() then
     * fails when Integer.parseInt is given the null sysProfId.
     */
    private String            cecName         =   null;
    private String            sysProfId       =   null;
    
	public PISystemProfUpdater(CIMOMHandle handle, CIMObjectPath op, CIMInstance ci) {
		
		cimHandle       = handle;
		sysProfObjPath  = op;
		sysProfInst     = ci;
		
		try {
	        // getProperty(...).getValue().getValue() unwraps the property to its CIMValue and then
	        // to the raw object; any failure, including a missing property, is logged and
	        // swallowed, so construction never throws.
	        cecName    = (String)ci.getProperty("SystemName").getValue().getValue();
            sysProfId  = (String)ci.getProperty("Name").getValue().getValue();
            if (3 <= Trace.LEVEL) {
                Trace.trace("apsphscD", "PISystemProfUpdater constructor - cecName = "+cecName+", sysProfId = " + sysProfId);
            }
		} catch (Throwable e) { 
			e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._SysProfileClassLogInfo);
		}
		
	}
	
	public void update() throws PIHscServerException, CIMException {
		
		if (1 <= Trace.LEVEL) Trace.trace( "apsphscT","PISystemProfUpdater: update ->");
		
		HMCLogger.log("In sysProfile update!!");
		
		if (2 <= Trace.LEVEL) {	
			Trace.trace("apsphscF", "cecName: " + cecName);
			Trace.trace("apsphscF", "sysProfId: " + sysProfId);
		}
		
		OmCecMgr      cecMgr;
		
		cecMgr = OmCecMgr.getCecMgr(cecName);
		PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);
		// The save area is keyed by the numeric profile ID, so sysProfId must parse as an int; a
		// null result is treated as the profile having been removed from the save area.
		Hashtable     sysProfProperties = saveArea.getSysProfile(Integer.parseInt(sysProfId));
		
		if ( sysProfProperties == null ) {
			
			// Path of the owning CEC, which deleteSystemProfile needs along with the profile's own
			// path and instance.
			CIMObjectPath cecObjPath = new CIMObjectPath("IBMHSC_ComputerSystem", "root/ibmhscS1_0");
			cecObjPath.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
			cecObjPath.addKey("Name", new CIMValue(cecName));
			PIHscCimObjUtils.deleteSystemProfile(cimHandle, sysProfInst, sysProfObjPath, cecObjPath);
			
			if ( 2 <= Trace.LEVEL) Trace.trace("apsphscF", "++++++++ sys profile ID " + sysProfId + " has been deleted!");
			HMCLogger.log("++++++++ sys profile ID " + sysProfId + " deleted!");
			
			try {
				// Indication failures are only logged, so the deletion stands and update() still
				// returns normally.
				cecMgr.getIndMgr().sendIndication(2, sysProfInst, null);
		    } catch ( Throwable e ) {
		    	e.printStackTrace();
		        HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
		    }
		    
			return;	
			
		}
		
		CIMInstance   newSysProfInst;
		boolean       modified = false;
		String        newUserDefName;
		       
		// UserDefinedName is the only property compared against the save area here; the profile's
		// other properties are not refreshed.
		newUserDefName = (String) sysProfProperties.get("UserDefinedName");
		// The stored instance is read again from the CIMOM rather than reusing sysProfInst, so the
		// comparison and the old-value indication reflect what the CIMOM holds now.
		CIMInstance oldSysProfInst = CimomWrapper.getInstance(
            cimHandle,
            sysProfObjPath,
            cimHandle.getClass(sysProfObjPath, false),
            false
		);
		
		
		newSysProfInst = oldSysProfInst.filterProperties(null, true, true);
		
		// A true result from setProperty is taken as a change; only then is the instance written
		// back and indication code 4 sent with the new and old instances.
		if ( CimomWrapper.setProperty(newSysProfInst, "UserDefinedName", newUserDefName)) {
			if (2 <= Trace.LEVEL) {
			    Trace.trace( "apsphscF","+++++++++ UserDefinedName has been changed!");
			}
			HMCLogger.log("+++++++++ UserDefinedName has been changed!");		
			modified = true;
		}
	
		if ( modified ) {
			
			CimomWrapper.setInstance(cimHandle, sysProfObjPath, newSysProfInst);
	
			try {
		    	cecMgr.getIndMgr().sendIndication(4, newSysProfInst, oldSysProfInst);
		    } catch ( Throwable e ) {
		    	e.printStackTrace();
		        HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
		    }
					
		}

		// Associations are reconciled on every update that finds the profile, whether or not the
		// name changed.
		updateInSysProfiles(sysProfProperties, sysProfObjPath);
		
		if (1 <= Trace.LEVEL) Trace.trace( "apsphscT","<- PISystemProfUpdater: update");
		
	}
	
	/**
	 * Returns true when any association was deleted, rewritten or created, and always true when
	 * the save area lists no LPAR profiles.
	 */
	public boolean updateInSysProfiles(Hashtable sysProfProperties, CIMObjectPath sysProfObjPath) 
			throws PIHscServerException, CIMException {
		
		HMCLogger.log("+++++++++ updateInSysProfiles");
		if (1 <= Trace.LEVEL) Trace.trace( "apsphscT","PISystemProfUpdater: updateInSysProfiles ->");
		
		boolean inSysModified = false;
		
		// ProfileList holds Integer LPAR profile IDs, and PartitionList holds the matching
		// UnsignedInt16 partition IDs at the same index; when ProfileList is absent, every
		// existing association is deleted.
		Vector lparProfileVec = (Vector)sysProfProperties.get("ProfileList");
		CIMObjectPath inSysProfPath = new CIMObjectPath("IBMHSC_InSysProfile", "root/ibmhscS1_0");
		Enumeration inSysProfEnum = null;
		
		if ( lparProfileVec == null ) {
			if (2 <= Trace.LEVEL) Trace.trace( "apsphscF", "No LPAR profiles for sys profile in NVRAM - deleting associations!");
			// Each referencing IBMHSC_InSysProfile path is read and then deleted, and a failure in
			// either call propagates; true is returned even if there was nothing to delete.
			inSysProfEnum = CimomWrapper.referenceNames(
		            cimHandle,
                    inSysProfPath,
                    sysProfObjPath,
                    null
			).elements();
			while ( inSysProfEnum.hasMoreElements() ) {
				CIMObjectPath tmpInSysProfOp = (CIMObjectPath)inSysProfEnum.nextElement();
				CimomWrapper.getInstance(
                    cimHandle,
                    tmpInSysProfOp,
                    new CIMClass("IBMHSC_InSysProfile"),
                    false
		        );
				CimomWrapper.deleteInstance(
                    cimHandle,
                    tmpInSysProfOp
		       );
			}
			inSysModified = true;
			return inSysModified;
		}
		
		Hashtable lparIdHash = new Hashtable();
		Hashtable orderHash = new Hashtable();
		Vector partitionIDs = (Vector)sysProfProperties.get("PartitionList");
		
		// Maps profile ID to partition ID and profile ID to list position. For ProfileList [7, 3]
		// and PartitionList [2, 5] this gives {7=2, 3=5} and {7=0, 3=1}. PartitionList must be at
		// least as long as ProfileList, and a repeated profile ID keeps its last position.
		for (int profCtr=0; profCtr < lparProfileVec.size(); profCtr++) {
			Integer profileID   = (Integer) lparProfileVec.elementAt(profCtr);
			int partID          = ((UnsignedInt16)partitionIDs.elementAt(profCtr)).intValue();
			Integer partitionID = new Integer(partID);
			lparIdHash.put(profileID, partitionID);
			orderHash.put(profileID, new Integer(profCtr));			
		}
		
		// Fetches the LPAR profile instances already linked to this system profile, with the
		// system profile in the GroupComponent role and the LPAR profiles returned from
		// PartComponent.
		Vector profInsts = CimomWrapper.associators(
                cimHandle,
                inSysProfPath, 
                sysProfObjPath,
                "IBMHSC_LparProfile",
                "GroupComponent", 
                "PartComponent", 
                true,                  
                true,                  
                null                  
		);
		
		
		CIMInstance prof = null;
		CIMObjectPath inSysProfOp = null;
		CIMInstance   inSysProfInst = null;
		Integer       order = null;
		
		if ( profInsts != null ) {
            if (!profInsts.isEmpty()) {
                // Iterate through profiles
                Enumeration profEnum = profInsts.elements();
                while (profEnum.hasMoreElements()) {
                    prof = (CIMInstance) profEnum.nextElement();
                    CIMObjectPath profObjPath = 
                    	new CIMObjectPath(prof.getClassName(), prof.getKeyValuePairs());
                    profObjPath.setNameSpace("root/ibmhscS1_0");
                    // Existing profiles are matched to save-area entries only by SettingID parsed
                    // as an integer; the partition is not compared.
                    Integer profId = Integer.valueOf((String)prof.getProperty("SettingID").getValue().getValue());
                    Integer partitionIdInt =  (Integer)lparIdHash.get(profId);                    
                    // Rebuilds the association path from its two endpoint paths, so the
                    // association can be read, changed or deleted directly.
                    inSysProfOp = new CIMObjectPath("IBMHSC_InSysProfile");
                    inSysProfOp.addKey("GroupComponent", new CIMValue(sysProfObjPath));
                    inSysProfOp.addKey("PartComponent", new CIMValue(profObjPath));
                    inSysProfOp.setNameSpace("root/ibmhscS1_0");
                    
                    // With no save-area entry, the association is removed if it can still be read;
                    // a failed read is treated as already gone and only logged as a stack trace.
                    if (partitionIdInt == null) {
                    	
                    	try {
                    		inSysProfInst = CimomWrapper.getInstance(
                                cimHandle,
                                inSysProfOp,
                                new CIMClass("IBMHSC_InSysProfile"),
                                false
                    		);
                    	} catch (Throwable t) {
                    		t.printStackTrace();
                    		inSysProfInst = null;
                    	}
                    	
                        if ( inSysProfInst != null ) {
                            if (2 <= Trace.LEVEL) {
                                Trace.trace("apsphscF", "Not in save area - deleting association: " + inSysProfOp);
                            }
                            HMCLogger.log("+++++++++ deleting association: " + inSysProfOp);
                            CimomWrapper.deleteInstance(
                                cimHandle,
                                inSysProfOp
                            );
                            inSysModified = true;
                        }  
                        
                    } else { // Profile still exists in system profile
                    	
                    	if (2 <= Trace.LEVEL) {
                    		Trace.trace("apsphscF", "++++++++ lpar profile is in system profile: " + profId);
                    	}
                    	HMCLogger.log("++++++++ lpar profile is in system profile: " + profId);
                    	
                    	try {
                    		inSysProfInst = CimomWrapper.getInstance(
                                cimHandle,
                                inSysProfOp,
                                new CIMClass("IBMHSC_InSysProfile"),
                                false
                    		);
                    	} catch (Throwable t) {
                    		inSysProfInst = null;
                    	}
                        
                        // existing OK...modify
                        if ( inSysProfInst != null ) {
                            // The position in ProfileList becomes ActivateOrder, e.g. profile 3 at
                            // index 1 gets ActivateOrder 1; the instance is written back only when
                            // setProperty reports a change.
                            order = (Integer) orderHash.get(profId);
                            boolean modified = false;
                            if ( CimomWrapper.setProperty(inSysProfInst, 
                            		   "ActivateOrder", new UnsignedInt16(order.shortValue())) ) {
                                if (2 <= Trace.LEVEL) {
                                    Trace.trace("apsphscF", "ActivateOrder was changed to: " + order);  
                                }
                                HMCLogger.log("ActivateOrder was changed to: " + order);
                                modified = true;
                            }
                            if ( modified ) {
                                CimomWrapper.setInstance(cimHandle, inSysProfOp, inSysProfInst);
                                inSysModified = true;        
                            }                           
                        }
            
                        // The entry is removed even when the association could not be read, so
                        // such a profile is not recreated in the loop below.
                        lparIdHash.remove(profId); // get rid of this one since it was in the save area            
                    }
                    
                } // end profiles loop
            }
		}
		
		// Entries still in lparIdHash are profiles listed in the save area with no existing
		// association, and each one gets a new association.
		Enumeration       lparProfEnum = lparIdHash.keys();
		Integer           lparProfID;
		Integer           lparPartID;
		       
		while ( lparProfEnum.hasMoreElements() ) { 
		    // iterate through the remaining hashtable and create profiles that did not exist

			lparProfID  = (Integer) lparProfEnum.nextElement();
			lparPartID = (Integer) lparIdHash.get(lparProfID); // get the partition id
				
			if (2 <= Trace.LEVEL) {
                Trace.trace( "apsphscF", "++++++++ creating new InSysProfile instance for new profile: "+lparProfID);				
			}

			HMCLogger.log("++++++++ creating new InSysProfile instance for new profile: "+lparProfID);
			
            // The LPAR profile path is built from keys rather than looked up; for partition ID 5
            // and CEC name X, the PartitionName key is 5*X.
            String partitionName = lparPartID + "*" + cecName;
            CIMObjectPath     lparProfileObjPath  = new CIMObjectPath("IBMHSC_LparProfile", 
                                                                     "root/ibmhscS1_0");
            lparProfileObjPath.addKey("PartitionCreationClassName", new CIMValue("IBMHSC_Partition"));
            lparProfileObjPath.addKey("PartitionName",              new CIMValue(partitionName));
            lparProfileObjPath.addKey("SettingID",               new CIMValue(lparProfID.toString()));
            lparProfileObjPath.setNameSpace("root/ibmhscS1_0");

            CIMObjectPath tmpObjPath = new CIMObjectPath("IBMHSC_InSysProfile", "root/ibmhscS1_0");
            // A blank instance from the IBMHSC_InSysProfile class definition, filled with both
            // endpoints and ActivateOrder before its path is derived.
            inSysProfInst = cimHandle.getClass(tmpObjPath, false).newInstance();
            
			inSysProfInst.setProperty("GroupComponent", new CIMValue(sysProfObjPath));
			inSysProfInst.setProperty("PartComponent", new CIMValue(lparProfileObjPath));	
				
			order = (Integer) orderHash.get(lparProfID);

			if (2 <= Trace.LEVEL) Trace.trace( "apsphscF","activate order: "+order);
			
			HMCLogger.log("order: "+order);
			
            inSysProfInst.setProperty(
            		"ActivateOrder", 
            		new CIMValue(new UnsignedInt16(order.intValue())));
			  
			// The creation path comes from the instance's own key properties, which are the two
			// endpoint references set above.
			inSysProfOp = new CIMObjectPath(inSysProfInst.getClassName(), inSysProfInst.getKeyValuePairs());
			inSysProfOp.setNameSpace("root/ibmhscS1_0");
			
			CIMObjectPath newInSysProfOp = null;

			newInSysProfOp = CimomWrapper.createInstance(cimHandle, inSysProfOp, inSysProfInst);
			
			inSysModified = true;

			if (1 <= Trace.LEVEL) {
                Trace.trace( "apsphscT", "new inSysProfile association created: " + newInSysProfOp);
			}
	
		} // end loop through remaining entries in lparIdHash

		if (1 <= Trace.LEVEL) Trace.trace( "apsphscT","<- PISystemProfUpdater: updateInSysProfiles");
				
		return inSysModified;
		
	}
	

	
}
