/*
 * Serves the CIM computer-system (CEC) class. Reads and enumeration are answered from the CIMOM
 * repository through CimomWrapper, a delete goes to OmCecMgr, and writes go to the CEC's
 * FspCmdHelper. setInstanceImpl compares each writable property of the incoming instance with the
 * stored copy and sends only the changed ones to the hardware. Only after every hardware step
 * succeeds does it store the instance in the CIMOM, refresh the cached capability array and send
 * an indication. Create and all association calls are refused, and the static helpers resolve the
 * CEC name from the path keys, test a partition's power state and validate user-defined names.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.exceptions.HSCCIMException;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.PIHscLockUtils;
import com.ibm.hsc.common.util.PIHscUtil;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.lock.Lockable;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIComputerSystemInstProv extends PIHscIProviderBase {
    
    private static final String CLASS_NAME = "PIComputerSystemInstProv.";

    /**
     * Returns a lock on the parent system (CEC).
     */
    protected Lockable getLockable(String taskname, CIMObjectPath cop, Vector objs) throws PIHscServerException, CIMException
    {
   		// getInstance and setInstance, matched case-insensitively, take a sub-lock of the CEC
   		// built with the argument 5. Every other task name locks the whole CEC.
   		Lock theLock = null; 
    	if (taskname.equalsIgnoreCase("getInstance") || (taskname.equalsIgnoreCase("setInstance"))) {
        	theLock = PIHscLockUtils.getCecSubLockInstance(cop, 5);
        } else { 
            theLock = PIHscLockUtils.getCecLockInstance(cop);
        }              	
		
        return theLock;
    }

    public CIMObjectPath createInstanceImpl(CIMObjectPath cop, CIMInstance ci) throws PIHscServerException, CIMException
    { 
		// Creation isn't offered for this class, so every call fails with CIM_ERR_NOT_SUPPORTED.
		throw new HSCCIMException("CIM_ERR_NOT_SUPPORTED");
    }

	/**
	 * Every Throwable from the delete is printed and passed on, so the caller sees the failure.
	 */
	public void deleteInstanceImpl (CIMObjectPath cop) throws PIHscServerException, CIMException {
		
	    Trace.trace("apcshscT", "-> PIComputerSystemInstProv..deleteInstance");
	    // If the path has no "Name" key, cecName is null and is passed to getCecMgr as it is.
	    String cecName = getCecNameFromKeys(cop);
	    
	    try {
	        OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
	        cecMgr.deleteCecAll();
	        HMCLogger.log("CEC: " + cecName + " deleted");
	    } catch (Throwable t){
	        t.printStackTrace();
	        // Exceptions of the declared types, runtime exceptions and errors are rethrown
	        // unchanged. Any other checked Throwable becomes CIM_ERR_FAILED.
	        if (t instanceof PIHscServerException) throw (PIHscServerException) t;
	        if (t instanceof CIMException) throw (CIMException) t;
	        if (t instanceof RuntimeException) throw (RuntimeException) t;
	        if (t instanceof Error) throw (Error) t;
	        throw new HSCCIMException("CIM_ERR_FAILED");
	    }
	    
		Trace.trace("apcshscT", "<- PIComputerSystemInstProv..deleteInstance");
		return;
	}

	public Vector enumInstancesPathImpl(CIMObjectPath cop, boolean deep, CIMClass cc) throws PIHscServerException, CIMException {
		Vector results;
		

		Trace.trace("apcshscT", "-> PIComputerSystemInstProv..enumInstancesPath");
		try {
			// The result comes from the repository, not from the hardware. The catch only
			// rethrows, while the finally writes the exit trace on both the normal and the failing
			// path.
			results = CimomWrapper.enumInstances(m_CimomHandle, cop, deep, cc);
		} catch (CIMException ce) {
			throw ce;
		} finally {			
			Trace.trace("apcshscT", "<- PIComputerSystemInstProv..enumInstancesPath");
		}
		return results;
	}

	public Vector enumInstancesImpl(CIMObjectPath cop, boolean deep, CIMClass cc, boolean localOnly) throws PIHscServerException, CIMException {
		Vector results;

		Trace.trace("apcshscT", "-> PIComputerSystemInstProv..enumInstances");
		try {	
			results = CimomWrapper.enumInstances(m_CimomHandle, cop, deep, cc, localOnly);
		} catch (CIMException ce) {
			throw ce;
		} finally {
			Trace.trace("apcshscT", "<- PIComputerSystemInstProv..enumInstances");

		}			
		return results;
	}

	public Vector execQueryImpl(CIMObjectPath cop, String queryStatement, int ql, CIMClass cc) throws PIHscServerException, CIMException {
		Vector results;

		Trace.trace("apcshscT", "-> PIComputerSystemInstProv..execQuery");

		// With no try/finally here, an exception from execQuery leaves the exit trace unwritten.
		results = CimomWrapper.execQuery(m_CimomHandle, cop, queryStatement, ql, cc);
		
		Trace.trace("apcshscT", "<- PIComputerSystemInstProv..execQuery");
		return results;
	}

	public CIMInstance getInstanceImpl(CIMObjectPath cop, CIMClass cc, boolean localOnly) throws PIHscServerException, CIMException {
		Trace.trace("apcshscT", "-> PIComputerSystemInstProv..getInstance");
		try {
			return CimomWrapper.getInstance(m_CimomHandle, cop, cc, localOnly);
		} catch (CIMException ce) {
			throw ce;
		} finally {
			Trace.trace("apcshscT", "<- PIComputerSystemInstProv..getInstance");					
		}			
	} 

    public void setInstanceImpl (CIMObjectPath cop, CIMInstance ci) throws PIHscServerException, CIMException {
		Trace.trace("apcshscT", "-> PIComputerSystemInstProv..setInstance");
		Hashtable response = null;
	    
		CIMInstance origCi = null;
		// The stored instance is the baseline. For each property, the incoming value and the
		// stored one are compared, and only a difference leads to a hardware call.
		origCi = CimomWrapper.getInstance(m_CimomHandle, cop, new CIMClass("IBMHSC_ComputerSystem"), false ); 
		CIMValue newName = ci.getProperty("UserDefinedName").getValue();
		HMCLogger.log("new cecName :" + newName);
		CIMValue cecNameVal = origCi.getProperty("UserDefinedName").getValue();
		HMCLogger.log("User Defined Name is :" + cecNameVal);
		CIMValue newPolicy = ci.getProperty("PowerOffPolicy").getValue();
		HMCLogger.log("ci Policy is :" + newPolicy);
		CIMValue cecPolicy = origCi.getProperty("PowerOffPolicy").getValue();
		HMCLogger.log("Policy is :" + cecPolicy);
       
		CIMValue newMode =  ci.getProperty("Mode").getValue();
		HMCLogger.log("The Mode :" + newMode);
		CIMValue hvMode = origCi.getProperty("Mode").getValue();
		HMCLogger.log("The Mode in Cimom :" + hvMode);
		
		CIMValue newLidUpdate =  ci.getProperty("PartCodeLidUpdateSupported").getValue();
		HMCLogger.log("The PartCodeLidUpdateSupported :" + newLidUpdate);
		CIMValue curLidUpdate = origCi.getProperty("PartCodeLidUpdateSupported").getValue();
		HMCLogger.log("The PartCodeLidUpdateSupported in Cimom :" + curLidUpdate);
		
		CIMValue newServiceLp =  ci.getProperty("ServPartID").getValue();
		HMCLogger.log("The ServPartID :" + newServiceLp);
		CIMValue curServiceLp = origCi.getProperty("ServPartID").getValue();
		HMCLogger.log("The ServPartID in Cimom :" + curServiceLp);
	
		// The hardware name comes from the stored "Name" property, trimmed, and locates the
		// OmCecMgr whose command helper does the writes.
		String cecName = (String)origCi.getProperty("Name").getValue().getValue();
		cecName = cecName.trim();
	
		if (Trace.LEVEL >= 3) Trace.trace("apcshscT", "Cec Name is ....", cecName);
	
		// A rename is needed when the stored value or its string is null, or when the strings
		// differ. For example, stored "sysA" and new "sysA" give no call, and "sysB" gives
		// setCecName. The comparison uses the untrimmed new name, so " sysA" still counts as a
		// change and "sysA" is sent again.
		boolean needNewName = false;
		if (cecNameVal == null) {
		    needNewName = true;
		}
		else {
		    String cecNameStr = (String)cecNameVal.getValue();
		    String newNameStr = (String)newName.getValue();
		    if ((cecNameStr == null) || (!newNameStr.equals(cecNameStr))) {
		        needNewName = true;
		    }
		}
		
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
	    
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();

		// A PIHscServerException from any step ends the method. Changes already sent to the
		// hardware stay applied, and the CIMOM copy is not updated.
		try{
		    if (needNewName) {
		        String newCecName = (String)newName.getValue();
		        newCecName = newCecName.trim();
		        validateCecUserDefName(newCecName);
		        cmdHelper.setCecName(newCecName);
		        if (Trace.LEVEL >= 3) Trace.trace("apcshscD", "The Cec Name set successfully ..", newCecName);
		    }  
		    
		     // The policy is sent only when the new value is present and differs from the stored
		     // one. Its text "true", in any case, maps to 1, and anything else maps to 0.
		     if (newPolicy != null) {
		         if ((cecPolicy == null) || (!newPolicy.equals(cecPolicy))) { 
			            String policy = newPolicy.toString();
			            UnsignedInt8 policyValue = null;
			            if (policy.equalsIgnoreCase("true")) {
			                policyValue = new UnsignedInt8((short)1);
			            } else {
			                policyValue = new UnsignedInt8((short)0);
			            }
		                cmdHelper.setHypervisorPowerPolicy(policyValue);
		                if (Trace.LEVEL >= 3) Trace.trace("apcshscD", "The new Policy settings is ..", policy);
		         }
		        
		    }	 
      
		    // The same rule as the policy applies: the value is sent only if it is present and
		    // changed, with "true" becoming 1 and anything else 0, through
		    // setHypervisorGlobalAttributes.
		    if (newLidUpdate != null) {
		         if ((curLidUpdate == null) || (!newLidUpdate.equals(curLidUpdate))) { 
			            String lidUpdate = newLidUpdate.toString();
			            UnsignedInt8 lidUpdateValue = null;
			            if (lidUpdate.equalsIgnoreCase("true")) {
			            	lidUpdateValue = new UnsignedInt8((short)1);
			            } else {
			            	lidUpdateValue = new UnsignedInt8((short)0);
			            }
		                cmdHelper.setHypervisorGlobalAttributes(lidUpdateValue);
		                if (Trace.LEVEL >= 3) Trace.trace("apcshscD", "The new Policy settings is ..", lidUpdate);
		         }
		        
		    }	
		    
		    
		    // The value 0xffff skips the brand check here. In isLparInNoPower it also counts as
		    // powered off.
		    if (newServiceLp != null) {
		        if ((curServiceLp == null) || (!newServiceLp.equals(curServiceLp))) { 

		            UnsignedInt16 lp = (UnsignedInt16)newServiceLp.getValue();
		            
		                if (!lp.equals(new UnsignedInt16(0xffff))) {
		                    
		                    UnsignedInt16 brand = null;
		                    // Any failure reading Brand is dropped, so brand stays null and is
		                    // passed to isPSeriesBrand as null.
		                    try {
		                        CIMValue brandVal = origCi.getProperty("Brand").getValue();
		                        if (brandVal != null) {
		                            brand = (UnsignedInt16)brandVal.getValue();
		                        }
		                    } catch (Throwable t1) {
		                        // ignore
		                    }
		                    if (PIHscUtil.isPSeriesBrand(brand)) {
		                        // A non-null name from OS400Lpar means the partition's
		                        // DefinitionState is 129 or 130. The change is then refused with
		                        // error 0242, naming that partition.
		                        String os400LparName = OS400Lpar(cecMgr, lp);
		                        
		                        if (os400LparName != null) {
		                            HMCLogger.log("Cannot set OS/400 lpar as service lpar on pSeries!");
		                            throw new PIHscServerException("0242", new String[]{os400LparName}, null);
		                        }
		                    }
		                }
		            
		            // only allow this if current and new service lpars are off
		            UnsignedInt16 curLp = (curServiceLp == null) ? null : (UnsignedInt16) curServiceLp.getValue();
		            // A null current ID counts as powered off, so the first assignment of a
		            // service partition only checks the new one.
		            if (!(isLparInNoPower(cecMgr, curLp)) || !(isLparInNoPower(cecMgr, lp))) {
		                throw new PIHscServerException("0235", null);
		            }
		            cmdHelper.setServiceLparId(lp);
		                
		            if (Trace.LEVEL >= 3) Trace.trace("apcshscD", "The new Mode setting is ..", lp);
		         }
		        
		    }	 

		    // the trusted system key of the virtual TPMs (chtrustsyskey): 0 change, 1 change by force, 2 restore
		    CIMValue keyChange = ci.getProperty("VTPMTrustSysKeyChange").getValue();
		    // The key operation runs only when the change value is present. Missing flags default
		    // to 0, and a missing key is passed as null by keyBytes.
		    if (keyChange != null && keyChange.getValue() != null) {
		        CIMValue flags = ci.getProperty("VTPMTrustSysKeyChangeFlags").getValue();
		        cmdHelper.setHypervisorVirtualTPMKey((UnsignedInt16) keyChange.getValue(),
		                (flags == null) ? new UnsignedInt16(0) : (UnsignedInt16) flags.getValue(),
		                keyBytes(ci, "VTPMTrustSysNewKey"), keyBytes(ci, "VTPMTrustSysOldKey"));
		    }
         
		} catch (PIHscServerException e) {
		    Trace.trace("apcshscT", "Exception setting CEC Name or policy or surveillance policy\n<- PIComputerSystemInstProv..setInstance");
		    if (!e.alreadyLogged()) {
		        HSCLogUtils.serverLog(e,HSCLogUtils._CECClassLogInfo);
		    }
		    throw e; 
		}  
		

		// Failures after this point are printed and swallowed, so once the CIMOM holds the new
		// instance the call returns normally.
		// the keys and the change are sent, not kept
		for (String key : new String[] { "VTPMTrustSysKeyChange", "VTPMTrustSysKeyChangeFlags", "VTPMTrustSysNewKey", "VTPMTrustSysOldKey" }) {
		    // This clearing must come after the hardware call above, which reads these properties
		    // from the same instance.
		    ci.setProperty(key, null);
		}
		// This store runs only after every hardware step succeeded, and a failure here propagates
		// to the caller.
		CimomWrapper.setInstance(m_CimomHandle, cop, ci);		
		
		try{
			// The capability array is re-read from the FSP and written into the CEC object. A true
			// result from setProperty is only logged.
			SysCapabilities fspCaps = cecMgr.getFspCapabilities(false, null);
            UnsignedInt8[] capArray = fspCaps.getUnsignedInt8Array();
            if(capArray != null){
                if(cecMgr.setProperty(R50ComputerSystem.Index_Capability, capArray)){
                    HMCLogger.log("update Capability to an array");
                }
            }
		} catch (Throwable t){
		    t.printStackTrace();
		}
        try {
        	// The indication carries both the new and the previous instance, with type code 4.
        	cecMgr.getIndMgr().sendIndication(4, ci, origCi);
        } catch (Throwable t){
            t.printStackTrace();
        }	
	    
		Trace.trace("apcshscT", "<- PIComputerSystemInstProv..setInstance");
		return; 
    }

	/** The bytes of a key property (its UnsignedInt8 values), or null where it has none. */
	private static byte[] keyBytes(CIMInstance ci, String name) {
	    // A missing value or a null vector gives null. An empty vector gives a zero-length array.
	    CIMValue value = ci.getProperty(name).getValue();
	    Vector key = (value == null) ? null : (Vector) value.getValue();
	    if (key == null) {
	        return null;
	    }
	    byte[] bytes = new byte[key.size()];
	    for (int i = 0; i < bytes.length; i++) {
	        // Each UnsignedInt8 is narrowed to a signed byte, so 255 becomes -1 with the same bit
	        // pattern 0xFF.
	        bytes[i] = (byte) ((UnsignedInt8) key.get(i)).intValue();
	    }
	    return bytes;
	}

	public Vector associatorsImpl(CIMObjectPath assocName, CIMObjectPath pathName, String resultClass, String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin, 
                                     String[] propertyList) throws PIHscServerException, CIMException {
		// All four association operations fail the same way, with error 2520.
		throw new PIHscServerException("2520", null);
	}

	public Vector associatorNamesImpl(CIMObjectPath assocName, CIMObjectPath pathName, String resultClass, String role, String resultRole) throws PIHscServerException, CIMException {
		throw new PIHscServerException("2520", null);
	}

	public Vector referenceNamesImpl(CIMObjectPath assocName, CIMObjectPath pathName, String role) throws PIHscServerException, CIMException {
		throw new PIHscServerException("2520", null);
    } 
	
	public Vector referencesImpl(CIMObjectPath assocName, CIMObjectPath pathName, String role, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws PIHscServerException, CIMException {
		throw new PIHscServerException("2520", null);
	} 

	public static String getCecNameFromKeys(CIMObjectPath cecCop) throws CIMException {
	    CIMProperty cp = null;
	    String cecName = null;
	    Vector keys = cecCop.getKeys();
	    // The keys are scanned in order, and the first one named exactly "Name" (case-sensitive)
	    // wins. Without such a key, the result is null.
	    for (int i = 0, j = keys.size(); i < j; i++) {
	        cp = (CIMProperty) keys.elementAt(i);
	        if (cp.getName().equals("Name")) {
	            cecName = (String)cp.getValue().getValue();
	            break;
	        }
	    }
	    return cecName;
	}
	
	public static boolean isLparInNoPower(OmCecMgr cecMgr, UnsignedInt16 lparID) {
	    // isLparInNoPower is biased toward "off": a null ID or 0xffff counts as no power, and so
	    // do the cases below.
	    if (lparID == null || lparID.equals(new UnsignedInt16(0xffff))) {
	        return true;
	    }

	    OmLparMgr lparMgr = null;
	    try {
            // The partition is looked up as "<id>*<cecName>", so ID 3 on CEC "sysA" gives
            // "3*sysA". A lookup failure is printed and leaves lparMgr null, which counts as no
            // power.
            lparMgr = cecMgr.getLparMgr(lparID.toString() + "*" + cecMgr.getCecName());
        } catch (RException e) {
            e.printStackTrace();
        }
	    if (lparMgr == null) {
	        return true;
	    }
	    RObject lparObj = lparMgr.getObject();
	    // The default of 0 means a failed state read is treated as no power. Only a non-null state
	    // other than 0 returns false.
	    UnsignedInt8 lparState = new UnsignedInt8((short)0);
	    try {
            lparState = (UnsignedInt8)lparObj.getProperty(R50Partition.Index_PartitionState);
        } catch (RException e) {
            e.printStackTrace();
        }
	    if (lparState == null || lparState.intValue() == 0) {
	        return true;
	    }
	    return false;
	    
	}
	
	public static void validateCecUserDefName(String userDefName) throws PIHscServerException {
	    
	    // Both checks use the trimmed length. A 31-character name passes, a 32-character one fails
	    // with 059F and the limit 31, and an empty or all-blank name fails with 05A0. The generic
	    // checks run only after these two pass.
	    if (userDefName.trim().length() > 31) {
	        throw new PIHscServerException("059F", new String[]{ userDefName, Integer.toString(31) }, null);
	    }
	    if (userDefName.trim().length() <= 0) {
	        throw new PIHscServerException("05A0", null);
	    }	    
	    PIHscProviderUtils.validateUserDefName(userDefName);
	}
    
    private static String OS400Lpar(OmCecMgr cecMgr, UnsignedInt16 lparID) {
        OmLparMgr lparMgr = null;
        String lparName = null;
        try {
            // OS400Lpar returns null when the partition can't be found or its DefinitionState is
            // missing or other than 129 or 130. When the state matches but the name read fails, it
            // returns an empty string, which still counts as a match for the caller.
            lparMgr = cecMgr.getLparMgr(lparID.toString() + "*" + cecMgr.getCecName());
        } catch (RException e) {
            e.printStackTrace();
        }
        if (lparMgr != null) {
            RObject lparObj = lparMgr.getObject();
            UnsignedInt8 defState = null;
            try {
                defState = (UnsignedInt8)lparObj.getProperty("DefinitionState");
            } catch (RException e) {
                e.printStackTrace();
            }
            if (defState != null) {
                if (defState.intValue() == 130 || 
                    defState.intValue() == 129) {
                    lparName = "";
                    try {
                        lparName = (String)lparObj.getProperty("UserDefinedName");
                    } catch (RException e) {
                        e.printStackTrace();
                    }
                }
            }
         }
         return lparName;
    }
}
