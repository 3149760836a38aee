/*
 * Static helpers that store and read a user ID and password in the CEC's HMC save area while
 * holding an FSP lock that includes the CEC's NVRAM. The save method takes the two strings from
 * the first two inputs, and the get method writes them into the first two outputs. Both read and
 * write as CIMValues or CIMProperties according to GlobalConfig.callMethodsWithValues. Each method
 * maps any failure other than PIHscServerException to a PIHscServerException with its own code and
 * releases the lock in a finally block.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;

import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class SysCredentialInfo {

	public static void saveSysCredential(CIMObjectPath cecPath, 
										 OmCecMgr cecMgr, 
	                                     ProviderCIMOMHandle cimHandle, 
	                                     String namespace, 
	                                     Vector inParams, 
	                                     Vector outParams)
	                            		  throws PIHscServerException		     	                                           
	    {
			// When fewer than two inputs are given, these initial values are passed to the save
			// area unchanged.
			String userID = ""; 
			String passwd = "" ;
			if (Trace.LEVEL >= 1) {
				Trace.trace("apprhscT","-> saveSysCredential");
			}
			
			if (Trace.LEVEL >= 2) {
				Trace.trace("apprhscF","cecPath = " + cecPath);
				Trace.trace("apprhscF","cecMgr = " + cecMgr);
				Trace.trace("apprhscF","cimHandle = " + cimHandle);
				Trace.trace("apprhscF","namespace = " + namespace);
				// the input params carry the password, only their count is traced
				Trace.trace("apprhscF","inParams size = " + (inParams != null ? inParams.size() : 0));
				Trace.trace("apprhscF","outParams = " + outParams);
			}
		    CIMInstance cecInst = null;
		    FspLockHelper fspLockHelper = null;
		    
		    int lockType = 64;
		    try {

		    	// The NVRAM lock for this CEC is added before lock() is called, so the lock covers
		    	// it; because the helper is assigned first, finally still calls unlock even when
		    	// lock() throws.
		    	fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);
		    	fspLockHelper.addNvramLock(cecMgr.getObjectId());
		        fspLockHelper.lock();
			
				// At least two inputs are required; the user ID is read from position 0 and the
				// password from position 1.
				if (inParams != null && !inParams.isEmpty() && inParams.size() >=2){
					
					try {
					if (GlobalConfig.callMethodsWithValues) {
					    userID = (String) ((CIMValue) inParams.firstElement()).getValue();
					} else {
					    userID = (String) ((CIMProperty) inParams.firstElement()).getValue().getValue();
					}
				} catch (Throwable t) {
				    // Any failure reading the input, such as a wrong element type, becomes 01FC;
				    // the outer catch rethrows it unchanged because it is already a
				    // PIHscServerException.
				    throw new PIHscServerException("01FC", t);
				}
				

				try {
				    if (GlobalConfig.callMethodsWithValues) {
				    	passwd = (String) ((CIMValue) inParams.elementAt(1)).getValue();
				    } else {
				    	passwd = (String) ((CIMProperty) inParams.elementAt(1)).getValue().getValue();
				    }
				} catch (Throwable t) {
				    throw new PIHscServerException("01FC", t);
				}
				
			    }
				
				PIHMCSaveArea saveArea = cecMgr.getSaveArea();
			    if (Trace.LEVEL >= 3) Trace.trace("apprhscD", "saveArea = " + saveArea);
			    HMCLogger.log("#### setSystemCredentialInfo ####");
			    // Called with the lock still held; the lock is released only in finally.
			    saveArea.setSystemCredentialInfo(userID, passwd);
			    
			   
		    }catch (Throwable t) {
	
				// Any other failure, including one from the lock or the save area, is replaced by
				// code 0231.
				if (! (t instanceof PIHscServerException)) {
				    // The exception was not a PIHscServerException.  Replace it with a
				    // PIHscServerException and throw that.
				    throw new PIHscServerException("0231", null);
				} else {
				    // The exception was already a PIHscServerException.  Rethrow it.
				    throw ((PIHscServerException) t);
				}
			}  finally {
				// Wrapped so that a failure in unlock or in tracing is only printed and does not
				// replace the method's exception or its normal return.
				try {
			    // release fsp lock if it was gained
			    if (fspLockHelper != null) {
			    	HMCLogger.log("leaving saveSysCredential: Releasing the FSP LOCK");
			        fspLockHelper.unlock();
			    }

			    Trace.trace("aplphscT", "<- saveSysCredential");
				}catch (Throwable t) {
					t.printStackTrace();
				}
			}
	   
	}
	
	/**
	 * Reads a Vector from the save area under the lock, takes the user ID from element 0 and the
	 * password from element 1, and writes them to outputs 0 and 1.
	 */
	public static void getSysCredential(CIMObjectPath cecPath, 
										 OmCecMgr cecMgr, 
	                                     ProviderCIMOMHandle cimHandle, 
	                                     String namespace, 
	                                     Vector inParams, 
	                                     Vector outParams)
	                            		  throws PIHscServerException		     	                                           
	    {
			// These are overwritten from the save area before any output is written; if that read
			// fails, the method throws instead, so these values never reach the outputs.
			String userID = "guest"; // default value
			String passwd = "passw0rd" ; // default value
			if (Trace.LEVEL >= 1) {
				Trace.trace("apprhscT","-> getSysCredential");
			}
			
			if (Trace.LEVEL >= 2) {
				Trace.trace("apprhscF","cecPath = " + cecPath);
				Trace.trace("apprhscF","cecMgr = " + cecMgr);
				Trace.trace("apprhscF","cimHandle = " + cimHandle);
				Trace.trace("apprhscF","namespace = " + namespace);
				Trace.trace("apprhscF","inParams = " + inParams);
				Trace.trace("apprhscF","outParams = " + outParams);
			}
			
		    CIMInstance cecInst = null;
		    FspLockHelper fspLockHelper = null;
		    
		    int lockType = 0;
		    try {

		    	fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);
		    	fspLockHelper.addNvramLock(cecMgr.getObjectId());
		        fspLockHelper.lock();
				
				PIHMCSaveArea saveArea = cecMgr.getSaveArea();
			    if (Trace.LEVEL >= 3) Trace.trace("apprhscD", "saveArea = " + saveArea);
			    HMCLogger.log("##### calling getSystemCredentialInfo() #####");
			    // The response must hold at least two elements; a shorter one throws, and the
			    // catch turns that into code 0230.
			    Vector response = saveArea.getSystemCredentialInfo();
			    userID = (String)response.elementAt(0);
			    passwd = (String)response.elementAt(1) ;
			    
			    // setSize pads with nulls or truncates, so an empty vector grows to two slots and
			    // a vector of three shrinks to two before both positions are set.
			    if (outParams != null && outParams.size() != 2) {
			        outParams.setSize(2);
			    } 
			    
			    if (GlobalConfig.callMethodsWithValues) {
			    	outParams.setElementAt(new CIMValue(userID), 0);
			    } else {
			    	outParams.setElementAt(new CIMProperty("userID", new CIMValue(userID)), 0);
			    }
						
			    if (GlobalConfig.callMethodsWithValues) {
			    	outParams.setElementAt(new CIMValue(passwd), 1);
			    } else {
			    	outParams.setElementAt(new CIMProperty("password", new CIMValue(passwd)), 1);
			    }
		    }catch (Throwable t) {
	
				// Failures other than PIHscServerException become code 0230 here, while the save
				// method uses 0231.
				if (! (t instanceof PIHscServerException)) {
				    // The exception was not a PIHscServerException.  Replace it with a
				    // PIHscServerException and throw that.
				    throw new PIHscServerException("0230", null);
				} else {
				    // The exception was already a PIHscServerException.  Rethrow it.
				    throw ((PIHscServerException) t);
				}
			}  finally {
				// As in the save method, unlock errors are only printed so they cannot hide the
				// result.
				try {
			    // release fsp lock if it was gained
			    if (fspLockHelper != null) {
			    	HMCLogger.log("leaving getSysCredential: Releasing the FSP LOCK");
			        fspLockHelper.unlock();
			    }

			    Trace.trace("aplphscT", "<- getSysCredential");
				}catch (Throwable t) {
					t.printStackTrace();
					
				}
			}
	   
	}
	
}
