/*
 * Runs the same system-profile lifecycle as the CIMOM-handle provider, but on repository client
 * objects (RClientObject, RClientObjectId). The CimomWrapper2 calls take only ids and objects,
 * with no handle. saveSystemProfile checks the name and reserves an NVRAM id, then creates the
 * profile instance and its IBMHSC_CompSysProfile link, removing the NVRAM entry if either CIM step
 * fails. deleteInstanceImpl converts the system id to an RObjectId for the NVRAM lock and deletes
 * while holding it. Property values are read and set as plain objects rather than CIMValue
 * wrappers.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;

public class PISystemProfileInstProv2 extends PIHscIProviderBase2 {

	/**
	 * Uses the same read-operation list as the handle-based provider. For other operations the
	 * system name comes from the profile rid, without any CIMOM handle.
	 */
	protected String getLockingID(RClientObjectId rid, String functionName, Vector objectList)
    throws PIHscServerException, CIMException {

		String lockingID = null;
		
		//First, differentiate info operation and non-info operation
		if( functionName.equals("enumInstancePaths") ||
		    functionName.equals("enumInstances")     ||
		    functionName.equals("getInstance")       ||
		    functionName.equals("execQuery")         ||
		    functionName.equals("associators")       ||
		    functionName.equals("associatorNames")   ||
		    functionName.equals("references")        ||
            functionName.equals("referenceNames")) return lockingID;  
		
		lockingID = PIHscProviderUtils2.getCecNameFromSysProfileRid(rid);
		
		return lockingID;
	}

	/**
	 * The incoming rid appears only in the log line. It is replaced by the instance's own object
	 * id once Name is set, and the id returned by createInstance is what the method returns.
	 */
	public static RClientObjectId saveSystemProfile(RClientObjectId rid, RClientObject inst, String cecName, boolean isImportExport)
	 throws PIHscServerException, CIMException {
		
		String userDefinedName;
		RClientObjectId newSysProfRid = null;
		RClientObject sysProfInst = inst;
		Hashtable parsedata = null;
		Hashtable properties=null;
		int id = -1;
		
		HMCLogger.log("rid: " + rid);
		
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "PISystemProfileInstProv.saveSystemProfile ->");
			
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "CIMInstance = " + sysProfInst
			                        + ", " + "CECName = " + cecName);

		
		// getProperty returns the raw value here, so no CIMValue unwrapping is needed before the
		// cast to String.
		userDefinedName = (String) sysProfInst.getProperty("UserDefinedName");
		
        PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);
	
		// Checked before NVRAM is touched; a duplicate throws 09C7 with the name as its argument.
		if (saveArea.isDuplicatedAtPartition(0, userDefinedName)) {
			
		        if( 2 <= Trace.LEVEL )
			        Trace.trace("apsphscF", "Duplicate system profile name!");
			        
			throw new PIHscServerException("09C7", new String[] {
					userDefinedName }, null);
		}
		
		properties= new Hashtable();
        properties.put("UserDefinedName", userDefinedName);	
        try {
        	// After this call succeeds, the profile entry exists in NVRAM; a failure in the steps
        	// below removes it again.
        	id = saveArea.createSysProfile(userDefinedName, properties);
			
		} catch (PIHscServerException pEx) {
			HSCLogUtils.serverLog(pEx, HSCLogUtils._SysProfileClassLogInfo);
			throw pEx;
		} catch (Throwable t) {
			t.printStackTrace();
			
			if( 2 <= Trace.LEVEL )
				Trace.trace("apsphscF", "Problem occurred in NVRAM!");
				
			HSCLogUtils.serverLog(t, HSCLogUtils._SysProfileClassLogInfo);
			throw new PIHscServerException("0016", t );			
		}
		
		try { 
		
		    /* set the Name property of the  sysProfInst to the id allocated by NVRAM */
			String sysProfName = String.valueOf(id);
			
			
			// The NVRAM id as text, for example "5" for id 5, is set before getObjectId is read so
			// that the object id carries the new Name.
			sysProfInst.setProperty("Name", sysProfName);
			
			
			rid = sysProfInst.getObjectId();
			// newSysProfRid is used as the association's Dependent and is also the return value.
			newSysProfRid = CimomWrapper2.createInstance(rid, sysProfInst);
			
		
			if( 2 <= Trace.LEVEL ) 
			    Trace.trace("aplphscF", "new sys profile rid = " + newSysProfRid);
	
			//Create system profile association to Cec.
		    RClientObjectId cecRid = new RClientObjectId("root/ibmhscS1_0", 
		    		"IBMHSC_ComputerSystem");
			// The two keys identify the owning computer system; they are set on a fresh id, not
			// read from the CIMOM.
			cecRid.setKey("Name",cecName);
			cecRid.setKey("CreationClassName", "IBMHSC_ComputerSystem");
			
		    // Built directly, without fetching the class definition. That is why the key names are
		    // declared explicitly below before the object id is taken.
		    RClientObject compSysProfileInst = new RClientObject("root/ibmhscS1_0", "IBMHSC_CompSysProfile");
	
			compSysProfileInst.setProperty("Antecedent", cecRid); 
			compSysProfileInst.setProperty("Dependent", newSysProfRid);
			// Both references are marked as keys, so the association id built at the next step is
			// formed from the system and profile ids.
			compSysProfileInst.addKeyName("Antecedent");
			compSysProfileInst.addKeyName("Dependent");
		
		    RClientObjectId cecAssociationPath =compSysProfileInst.getObjectId();

            CimomWrapper2.createInstance(cecAssociationPath, compSysProfileInst);
            OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);

	        // Send a creation indication; failures here are only logged.
	        try {
	        	cecMgr.getIndMgr().sendIndication(1, sysProfInst, null);
	        } catch ( Throwable t ) {
	        	HSCLogUtils.serverLog( t, HSCLogUtils._SysProfileClassLogInfo );
	        	t.printStackTrace();
	        }
	        
	        
		} catch (Throwable t) {
			// A failure in either create call, or in getting the system manager, lands here. The
			// NVRAM entry is removed, a removal failure is only logged, and 09D5 wraps the
			// original failure.
			t.printStackTrace();
			
			HSCLogUtils.serverLog( t, HSCLogUtils._SysProfileClassLogInfo );
			
	        if( 2 <= Trace.LEVEL )
		        Trace.trace("aplphscF", 
		 		    "Creation failed for creation of rid" + newSysProfRid);
		    		    
			// roll back: the system profile is deleted from NVRAM again
			try {
				saveArea.removeSysProfile(id);
			} catch (Throwable rt) {
				HSCLogUtils.serverLog( rt, HSCLogUtils._SysProfileClassLogInfo );
			}
			throw new PIHscServerException("09D5", t);

		} finally {
			 // Runs on both paths; newSysProfRid is null if the profile instance was never
			 // created.
			 if( 1 <= Trace.LEVEL ) {
			 	 Trace.trace("apsphscT", "returning rid = " + newSysProfRid);
			     Trace.trace("apsphscT", "<- saveSystemProfile");
			}
		} 
		return newSysProfRid;
	}	
	
	/**
	 * Calls the two-argument CimomWrapper2.enumInstances and returns its vector unchanged.
	 */
	public Vector enumInstancesPathImpl(RClientObjectId client_rid, boolean deep)
	 throws PIHscServerException, CIMException {
		Vector vectorOfRClientOPs = null;
		
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "-> enumInstances");

        if( 1 <= Trace.LEVEL )
            Trace.trace("apsphscF", "rid = " + client_rid + 
                                     ", boolean = " + deep);
            
		vectorOfRClientOPs = CimomWrapper2.enumInstances(client_rid, deep);	 	 		
		
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "vector of instances = " + vectorOfRClientOPs);
	
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "<- enumInstances");
		return vectorOfRClientOPs;
	}

	/**
	 * Same as the path variant with localOnly added; the result is returned as received.
	 */
	public Vector enumInstancesImpl(RClientObjectId client_rid, boolean deep, boolean localOnly)
		throws PIHscServerException, CIMException {
		Vector ret = null;
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "-> enumInstances");

		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "RClientObjectId = " + client_rid + 
		                                ", localOnly = " + localOnly);
   
		ret = CimomWrapper2.enumInstances(client_rid, deep, localOnly);
		
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "return Vector = " + ret);
			
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "<- enumInstances");
		
		return ret;
	}

	/**
	 * Passes the rid straight to CimomWrapper2.getInstance.
	 */
	public RClientObject getInstanceImpl(RClientObjectId client_rid)throws PIHscServerException,
			CIMException {
		RClientObject ri = null;
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "-> getInstance");
		    
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "rid = " + client_rid);

    	ri = CimomWrapper2.getInstance(client_rid);
		
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "return RClientObject  = " + ri);
			
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "<- getInstance");
			return ri;
	}


	/**
	 * Reads the profile first to learn its SystemName, then deletes under that system's NVRAM
	 * lock, as the handle-based provider does.
	 */
	public void deleteInstanceImpl(RClientObjectId rid) throws 
							PIHscServerException, CIMException {

		Hashtable parsedata = null;
		String nameSpace = "root/ibmhscS1_0";
		
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "PISystemProfileInstProv.deleteInstance ->");

		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "RClientObjectId = " + rid);		
		
		/*
		 * Get the relevant information.
		 */
		
		RClientObject sysProfInst = CimomWrapper2.getInstance(rid);
		
		
		
		String cecName = (String) sysProfInst.getProperty("SystemName");
		
		RClientObjectId cecRid = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_ComputerSystem");
		cecRid.setKey("CreationClassName", "IBMHSC_ComputerSystem");
		cecRid.setKey("Name", cecName);
		
		
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
		int lockType = 64;

		FspLockHelper fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);			

		try {
			// The lock needs an RObjectId, so the client id is converted inside the try. A
			// conversion failure is therefore logged, wrapped as 09D6, and still reaches unlock.
			RObjectId rId = RCimUtils2.getInstance().getRObjectId(cecRid);
			fspLockHelper.addNvramLock( rId ); 
			
			fspLockHelper.lock();

			// Runs only after lock() returns, so the deletion happens while the NVRAM lock is
			// held.
			PISysProfileUtils2.deleteSysProfAndAssocs(rid, cecName);				
			
		} catch (Throwable t) {
			
			HSCLogUtils.serverLog( t, HSCLogUtils._SysProfileClassLogInfo );
			
	        if( 2 <= Trace.LEVEL )
		        Trace.trace("apsphscF", "System profile deletion failed.");
			
			t.printStackTrace();

			// A PIHscServerException is rethrown as is; anything else becomes 09D6 with the cause
			// attached.
			if (!(t instanceof PIHscServerException))
			{
			    throw new PIHscServerException("09D6", t);
			}
			throw (PIHscServerException)t;
		} finally{
		    // The lock is released on success and on failure, and the exit trace is written at any
		    // trace level.
		    fspLockHelper.unlock();
		    Trace.trace("apsphscT", "<- PISystemProfileInstProv.deleteInstance");
		}		
	}

	public Vector execQueryImpl(RClientObjectId client_rid, String query, int ql, CIMClass cc) 
		throws PIHscServerException, CIMException {
			Vector ret = null;
			
			if( 1 <= Trace.LEVEL ) 
				Trace.trace("apsphscT", "-> execQuery");

            if( 1 <= Trace.LEVEL ) 
                Trace.trace("apsphscF", "rid = " + client_rid + 
                                        ", query = " + query + 
                                        ", ql = " + ql + 
                                        ", cc = " + cc);
			
			// Results come from the rid alone; query, ql and cc reach only the trace output above.
			ret = CimomWrapper2.execQuery(client_rid);
			if( 1 <= Trace.LEVEL ) 
				Trace.trace("aplphscT", "<- execQuery");
			return ret;
	}
	
}
