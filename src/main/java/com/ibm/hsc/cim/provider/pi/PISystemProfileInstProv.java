/*
 * Serves system profiles of a managed system (cec) as CIM instances. Reads, enumerations and
 * queries go straight to CimomWrapper through the handle m_CimomHandle, while create, modify and
 * association calls throw error 2520. The static saveSystemProfile first checks the name against
 * the NVRAM save area and reserves an NVRAM id. It then creates the CIM instance, named by that
 * id, and its IBMHSC_CompSysProfile link to the computer system. If any CIM step fails, the NVRAM
 * entry is removed again. deleteInstanceImpl looks up the owning system, holds an NVRAM lock on it
 * while deleting, and releases the lock in a finally block.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;

/**
 * Instance provider for the class IBMHSC_SystemProfile.
 */
public class PISystemProfileInstProv extends PIHscIProviderBase implements InstanceProvider {

	public PISystemProfileInstProv() {
		super();
	}

	/**
	 * Sets m_CimomHandle directly; the read methods, deleteInstanceImpl and getLockingID all pass
	 * this handle on.
	 */
	protected PISystemProfileInstProv(ProviderCIMOMHandle cimHandle) {
		m_CimomHandle = cimHandle;
	}
	
	/**
	 * Returns null for the eight read and association operation names, so those calls get no
	 * locking ID. Any other name, such as a delete, gets the system name taken from the profile's
	 * object path. functionName must not be null, because equals is called on it. objectList is
	 * not consulted.
	 */
	protected String getLockingID(CIMObjectPath cop, String functionName, Vector objectList)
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

		// Because the managed system name is the ID, changes to profiles of the same system share
		// one locking ID.
		lockingID = PIHscProviderUtils.getCecNameFromSysProfileObjPath(cop, m_CimomHandle );
		
		return lockingID;
	}

	/**
	 * Creation through this provider is not supported.
	 */
	@Override
	public CIMObjectPath createInstanceImpl(CIMObjectPath op, CIMInstance inst)
		 throws PIHscServerException {
		HMCLogger.log("In CreateInstanceImpl!");
		// Throws every time, with no substitution arguments. Of the code shown, saveSystemProfile
		// is the route that creates profile instances.
		throw new PIHscServerException("2520", null);
	}

	/**
	 * Static, so the CIMOM handle comes in as ch instead of m_CimomHandle. The order matters:
	 * duplicate check, NVRAM allocation, profile instance, association, indication. saveOp and
	 * sysProfInst are the caller's op and inst objects, so the Name property, keys and namespace
	 * set below change them too.
	 */
	public static CIMObjectPath saveSystemProfile(CIMOMHandle ch, CIMObjectPath op, CIMInstance inst, String cecName, boolean isImportExport)
	 throws PIHscServerException, CIMException {
		
		CIMObjectPath saveOp = op;
		CIMObjectPath instOP = null;
		CIMInstance sysProfInst = inst;
		Hashtable parsedata = null;
		Hashtable properties=null;
		
		int id = -1;
		
		HMCLogger.log("object path: " + saveOp);
		
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "PISystemProfileInstProv.saveSystemProfile ->");
			
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "CIMInstance = " + sysProfInst
			                        + ", " + "CECName = " + cecName);

		
		// The name read here is the one checked for duplicates and stored in NVRAM; its value is
		// cast to String.
		String systemProfile = (String) sysProfInst.getProperty("UserDefinedName").getValue().getValue();
		
        PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);
	
		// Runs before anything is written, so a duplicate name leaves NVRAM and the CIM store
		// untouched. Error 09C7 carries the name as its only substitution argument.
		if (saveArea.isDuplicatedAtPartition(0, systemProfile)) {
			
		        if( 2 <= Trace.LEVEL )
			        Trace.trace("apsphscF", "Duplicate system profile name!");
			        
			throw new PIHscServerException("09C7", new String[] {
					systemProfile }, null);
		}
		
		// The only entry NVRAM receives with the new profile is the user-defined name.
		properties= new Hashtable();
        properties.put("UserDefinedName", systemProfile);	
        // A PIHscServerException from NVRAM is logged and rethrown unchanged. Any other failure is
        // wrapped as 0016. Once this call returns, the entry exists in NVRAM; a failure in the
        // CIM steps below removes it again.
        try {
        	id = saveArea.createSysProfile(systemProfile, properties);
			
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
			
			
			// The NVRAM id becomes the key Name; id 3, for example, gives Name "3". It is set
			// before the keys are read at the next step, so the object path includes it.
			sysProfInst.setProperty("Name", new CIMValue(sysProfName));
			
			
			// The namespace is fixed, whatever namespace op arrived with.
			saveOp.setKeys(sysProfInst.getKeyValuePairs());
			saveOp.setNameSpace("root/ibmhscS1_0");
			// The returned path instOP is the one later used as the association's Dependent and
			// returned to the caller.
			instOP = CimomWrapper.createInstance(ch, saveOp, sysProfInst);
			
		
			if( 2 <= Trace.LEVEL ) 
			    Trace.trace("aplphscF", "new sys profile object path = " + instOP);
	
			//Create system profile association to Cec.
			CIMObjectPath cecOp = new CIMObjectPath(
			"IBMHSC_ComputerSystem", "root/ibmhscS1_0");
			// Together these two keys identify the computer system that owns the profile; the
			// system name is the one the profile was saved under.
			cecOp.addKey("Name", new CIMValue(cecName));
			cecOp.addKey("CreationClassName", new CIMValue(
					"IBMHSC_ComputerSystem"));

			
	
			CIMObjectPath assocOP = 
				new CIMObjectPath( "IBMHSC_CompSysProfile",
			                       "root/ibmhscS1_0");
			
			
			// The association class is fetched from the CIMOM so that newInstance yields an
			// instance shaped by its definition.
			CIMClass sysProfCimClass = ch.getClass(assocOP, false);
		
			CIMInstance sysProfInstance = sysProfCimClass.newInstance();
	
	
			sysProfInstance.setProperty("Antecedent", new CIMValue(cecOp));
			sysProfInstance.setProperty("Dependent", new CIMValue(instOP));
		
			// The keys are read only after both references are set, so the association path
			// carries the system and profile paths.
			assocOP.setKeys(sysProfInstance.getKeyValuePairs());

            CimomWrapper.createInstance(ch, assocOP, sysProfInstance);
            
            OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);

	        // Send a creation indication; failures here are only logged.
	        try {
	        	cecMgr.getIndMgr().sendIndication(1, sysProfInst, null);
	        } catch ( Throwable t ) {
	        	HSCLogUtils.serverLog( t, HSCLogUtils._SysProfileClassLogInfo );
	        	t.printStackTrace();
	        }
	        
	        
		} catch (Throwable t) {
			// Any failure from naming the instance through creating the association ends here. The
			// NVRAM entry is removed, a failure of that removal is only logged, and the caller
			// gets 09D5 wrapping the original failure.
			t.printStackTrace();
			
			HSCLogUtils.serverLog( t, HSCLogUtils._SysProfileClassLogInfo );
			
	        if( 2 <= Trace.LEVEL )
		        Trace.trace("aplphscF", 
		 		    "Creation failed for creation of CIM objects" + instOP);
		    		    
			// roll back: the system profile is deleted from NVRAM again
			try {
				saveArea.removeSysProfile(id);
			} catch (Throwable rt) {
				HSCLogUtils.serverLog( rt, HSCLogUtils._SysProfileClassLogInfo );
			}
			throw new PIHscServerException("09D5", t);

		} finally {
			 // Runs on success and on failure; instOP is still null if creation failed before the
			 // profile instance existed.
			 if( 1 <= Trace.LEVEL ) {
			 	 Trace.trace("apsphscT", "returning CIMObjectPath = " + instOP);
			     Trace.trace("apsphscT", "<- saveSystemProfile");
			}
		} 
		return instOP;
	}	
	
	/**
	 * Calls the four-argument CimomWrapper.enumInstances, with no localOnly flag, and returns its
	 * vector unchanged.
	 */
	@Override
	public Vector enumInstancesPathImpl(CIMObjectPath op, boolean deep,
		CIMClass cc)
	 throws PIHscServerException, CIMException {
		Vector vectorOfCIMOPs = null;
		
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "-> enumInstances");

        if( 1 <= Trace.LEVEL )
            Trace.trace("apsphscF", "CIMObjectPath = " + op + 
                                     ", boolean = " + deep + 
                                     ", CimClass: " + cc);
            
		vectorOfCIMOPs = CimomWrapper.enumInstances(m_CimomHandle, op, deep, cc);	 	 		
		
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "vector of instances = " + vectorOfCIMOPs);
	
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "<- enumInstances");
		return vectorOfCIMOPs;
	}

	/**
	 * Same as the path variant but uses the overload that also takes localOnly; the result is
	 * returned as received.
	 */
	@Override
	public Vector enumInstancesImpl(CIMObjectPath op, boolean deep,
			CIMClass cc, boolean localOnly)
		throws PIHscServerException, CIMException {
		Vector ret = null;
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "-> enumInstances");

		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "CIMObjectPath = " + op + 
		                                ", boolean = " + deep + 
		                                ", CIMClass = " + cc + 
		                                ", localOnly = " + localOnly);
   
		ret = CimomWrapper.enumInstances(m_CimomHandle, op, deep, cc, localOnly);
		
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "return Vector = " + ret);
			
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "<- enumInstances");
		
		return ret;
	}

	/**
	 * A plain pass-through to CimomWrapper.getInstance with the caller's class and localOnly flag.
	 */
	@Override
	public CIMInstance getInstanceImpl(CIMObjectPath op, CIMClass cc
			, boolean localOnly) throws PIHscServerException, CIMException{
		CIMInstance ci = null;
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "-> getInstance");
		    
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "CIMObjectPath = " + op + 
		                                   ", boolean = " + localOnly + 
		                                   ", CIMClass = " + cc);

    	ci = CimomWrapper.getInstance(m_CimomHandle, op, cc, localOnly);
		
		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "return CIMInstance = " + ci);
			
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "<- getInstance");
			return ci;
	}

	/**
	 * First reads the profile instance to find the system it belongs to. It then locks that
	 * system's NVRAM and deletes the profile together with its associations.
	 */
	@Override
	public void deleteInstanceImpl(CIMObjectPath op) throws 
							PIHscServerException, CIMException {

		Hashtable parsedata = null;
		String nameSpace = "root/ibmhscS1_0";
		
		if( 1 <= Trace.LEVEL )
			Trace.trace("apsphscT", "PISystemProfileInstProv.deleteInstance ->");

		if( 2 <= Trace.LEVEL )
			Trace.trace("apsphscF", "CIMObjectPath = " + op);		
		
		/*
		 * Get the relevant information.
		 */
		
		CIMInstance sysProfInst = CimomWrapper.getInstance(m_CimomHandle, op, new CIMClass("IBMHSC_SystemProfile"), false);
		
		
		
		// SystemName decides both which system's manager and lock are used and the key of the lock
		// path.
		String cecName = (String) sysProfInst.getProperty("SystemName").getValue().getValue();
		
		CIMObjectPath cecOp = new CIMObjectPath("IBMHSC_ComputerSystem", "root/ibmhscS1_0");
		cecOp.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
		cecOp.addKey("Name", new CIMValue(cecName));
		
		
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
		int lockType = 64;

		// Built outside the try, so a failure in getCecMgr or in this constructor propagates
		// unwrapped and reaches no unlock.
		FspLockHelper fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);			

		try {
			
			// The NVRAM lock on the system path is registered before lock() is called; deletion
			// starts only once lock() returns.
			fspLockHelper.addNvramLock( cecOp ); 
			
			fspLockHelper.lock();

			PISysProfileUtils.deleteSysProfAndAssocs(op, cecName, m_CimomHandle );				
			
		} catch (Throwable t) {
			
			HSCLogUtils.serverLog( t, HSCLogUtils._SysProfileClassLogInfo );
			
	        if( 2 <= Trace.LEVEL )
		        Trace.trace("apsphscF", "System profile deletion failed.");
			
			t.printStackTrace();

			// Failures that are not PIHscServerException are wrapped as 09D6; PIHscServerException
			// passes through unchanged.
			if (!(t instanceof PIHscServerException))
			{
			    throw new PIHscServerException("09D6", t);
			}
			throw (PIHscServerException)t;
		} finally{
		    // Releases the lock whether deletion succeeded or failed; the exit trace here runs at
		    // any trace level.
		    fspLockHelper.unlock();
		    Trace.trace("apsphscT", "<- PISystemProfileInstProv.deleteInstance");
		}		
	}

	@Override
	public void setInstanceImpl(CIMObjectPath op, CIMInstance ci) throws
							PIHscServerException {
		HMCLogger.log("In SetInstanceImpl");
		// Modification is refused in every case with 2520.
		throw new PIHscServerException("2520", null);
	}

	@Override
	public Vector execQueryImpl(CIMObjectPath op, String query, int ql, CIMClass cc) 
		throws PIHscServerException, CIMException {
			Vector ret = null;
			
			if( 1 <= Trace.LEVEL ) 
				Trace.trace("apsphscT", "-> execQuery");

            if( 1 <= Trace.LEVEL ) 
                Trace.trace("apsphscF", "op = " + op + 
                                        ", query = " + query + 
                                        ", ql = " + ql + 
                                        ", cc = " + cc);
			
			// The query text, language value and class are forwarded unchanged; the result vector
			// is not traced.
			ret = CimomWrapper.execQuery(m_CimomHandle, op, query, ql, cc);
			if( 1 <= Trace.LEVEL ) 
				Trace.trace("aplphscT", "<- execQuery");
			return ret;
	}
	

	@Override
	public Vector referencesImpl(CIMObjectPath assocName,
		CIMObjectPath pathName, String role, boolean includeQualifiers,
		boolean includeClassOrigin, String[] propertyList)
		throws PIHscServerException {
			// All four association operations throw 2520, even though getLockingID lists them as
			// read operations.
			throw new PIHscServerException("2520",null);	
	}

	@Override
	public Vector referenceNamesImpl(CIMObjectPath assocName,
		CIMObjectPath pathName, String role) 
		throws PIHscServerException {
			throw new PIHscServerException("2520",null);	
	}

	@Override
	public Vector associatorsImpl(CIMObjectPath assocName,
		CIMObjectPath pathName, String resultClass, String role,
		String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
		String[] propertyList) 
		throws PIHscServerException {
			throw new PIHscServerException("2520",null);	
	}

	@Override
	public Vector associatorNamesImpl(CIMObjectPath assocName,
		CIMObjectPath pathName, String resultClass, String role,
		String resultRole) 
		throws PIHscServerException {
			throw new PIHscServerException("2520",null);	
	}
}
