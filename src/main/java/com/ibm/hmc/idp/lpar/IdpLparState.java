/*
 * Drives partition power state through adapter calls: forced and normal power off, operating
 * system shutdown, power on with or without a profile, and immediate re-IPL. Each public method
 * fills an input HashMap and sends it under a named adapter method, using the client object id
 * cached at construction. Any result is read back from the output map. Optional inputs the caller
 * does not supply are mostly sent as a fixed marker string instead of null. powerOn with neither
 * profile name nor id checks the parent's manufacturing default configuration and then delegates
 * to powerOnWithoutProfileId.
 */
package com.ibm.hmc.idp.lpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
* Methods to support the HSC CIM Interface for LPAR State
*
*/

public class IdpLparState {
	
	// The reference to the IdpLparClient for performing the actual operations
	protected IdpLparClient m_idpClient;
	
	// Attributes that are cached from the client
   	private ObjectId clientId;
   	/**
   	 * Fetched once here and shared by every adapter call this object makes.
   	 */
   	private CvMethodRouter2 cv;
	private String myClassName;
	
	//Trace related
	private static boolean debug= true;
	  
	public IdpLparState( IdpLparClient idpClient) {
	    m_idpClient = idpClient;
	    // The object id is captured once at construction and reused for every call below.
	    clientId = idpClient.getObjectId();
	    cv= CvMethodRouter2.getMethodRouter();
	    myClassName = this.getClass().getName();
	}
    
    /**
     * Forced power off of the partition.
     * [adapter layer method]
     * @return the property bean returned by the adapter, may be null
     */
    
    public PropertyBean emergencyPowerOff() throws PIHscClientException{
		    
		    HashMap inArgs = new HashMap();
	    	HashMap outArgs = new HashMap();
	    	// A forceFlag of true is what separates this from the no-argument powerOff; the four
	    	// optional settings are sent as the marker string.
	    	inArgs.put("forceFlag", true);
	    			
	    	inArgs.put("mpio","~NULL+^VALUE~");
	    	inArgs.put("vlanbridge","~NULL+^VALUE~");
	    	inArgs.put("debugLevel","~NULL+^VALUE~");
	    	inArgs.put("waitVal","~NULL+^VALUE~");
		
	    	debug("IdpLparState:emergencyPowerOff -> created the hashmaps for in and out args" + inArgs +outArgs);
		    cv.callAdapterMethod(clientId, "EmergencyPowerOff", inArgs, outArgs);
	    
	    	// Both branches return the same object; the instanceof check only adds a log line when
	    	// the bean is a migration bean.
	    	PropertyBean bean =(PropertyBean)outArgs.get("propBeanStringToClient");
	    	
	    	if ((null != bean) && (bean instanceof PIMigPropBean)){
	    		PIMigPropBean migPropBean = (PIMigPropBean)bean;
	    		debug("IdpLparState:emergencyPowerOff with param-> got back the Bean"+ bean.toString());
	    		return migPropBean;
	    	 }
	    	 return bean;
    }
    // Shuts down the operating system and throws if the shutdown reported an error
    public int osShutdown(Boolean forceOpt, Boolean rebootOpt) throws PIHscClientException {
    	HashMap inArgs = new HashMap();
    	HashMap outArgs = new HashMap();
			int returnCode = 0;
			// finishMsg starts as the localized OK text and switches to Error when either code is
			// nonzero; it is only logged, never returned.
			String finishMsg = HSCResourceBundleUtil.getMessage("PIHSCCommonBundle", "OK", "Ok", null);
	        String excpMsg = "";
	        
	        inArgs.put("forceOption", forceOpt);
	        inArgs.put("rebootOption", rebootOpt);
	      	cv.callAdapterMethod(clientId, "OSShutdown", inArgs, outArgs);
	        // Rc, CmdRc and CmdRetMsg must all be in the output; a missing one throws a
	        // NullPointerException here or at the equals check below.
	        int rc = ((UnsignedInt32)outArgs.get("Rc")).intValue();
	        int cmdRc = ((UnsignedInt32)outArgs.get("CmdRc")).intValue();
	        String cmdRetMsg = (String)outArgs.get("CmdRetMsg");
	        
	        if(rc != 0){
	        	returnCode += rc;
	            finishMsg = HSCResourceBundleUtil.getMessage("PIHSCCommonBundle", "ERROR", "Error", null);
	        	// Return code 1045 gets its own message, 296C, with no argument; any other nonzero
	        	// rc is reported through 2946 with the number.
	        	if (rc == 1045) { 
	        		excpMsg += HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "296C", "", new String[]{""});
	        	}else {
	        		excpMsg += HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "2946",
	        				"", new String[]{Integer.toString(rc)});
	        	}	
	        } 
	        // Both checks can fire, so excpMsg may hold two messages joined together, e.g. rc 5
	        // and cmdRc 7 give the 2946 text followed by the 2945 text.
	        if(cmdRc != 0){
	        	returnCode += rc;
	        	finishMsg = HSCResourceBundleUtil.getMessage("PIHSCCommonBundle", "ERROR", "Error", null);
	        	excpMsg += HSCResourceBundleUtil.getMessage("HSCExceptionBundle", "2945",
	        			"", new String[]{Integer.toString(cmdRc)});
	        }
	        
	        info(finishMsg);
	        //if we get a CmdRetMsg then let's display that as well
	        if (!(cmdRetMsg.equals("")))  {
	        	info("\t" + cmdRetMsg);
	        }
	        //if we got an error of some sort, then throw the exception 
	        if (excpMsg != null && !(excpMsg.equals("")))  {
	            // All collected messages go into one 0DB7 exception, so the caller sees a single
	            // failure covering both codes.
	            throw new PIHscClientException("0DB7", "HSCExceptionBundle",
	                    "0DB7", new String[]{ excpMsg }, null);
	        }
	        return returnCode;
		 }
 
    /***
     * Normal power off of the partition.
     * [adapter layer method]
     * @throws PIHscClientException
     * @return the property bean returned by the adapter, may be null
     */
    
    public PropertyBean powerOff() throws PIHscClientException{
    	HashMap inArgs = new HashMap();
    	HashMap outArgs = new HashMap();
	    	
	    // Same request as emergencyPowerOff except that forceFlag is false.
	    inArgs.put("forceFlag", false);
	    	
	    inArgs.put("mpio","~NULL+^VALUE~");
	    inArgs.put("vlanbridge","~NULL+^VALUE~");
	    inArgs.put("debugLevel","~NULL+^VALUE~");
	    inArgs.put("waitVal","~NULL+^VALUE~");
	    
	    debug("IdpLparState:powerOff -> created the hashmaps for in and out args" + inArgs +outArgs);
	    cv.callAdapterMethod(clientId, "PowerOff", inArgs, outArgs);
	    PropertyBean bean =(PropertyBean)outArgs.get("propBeanStringToClient");
    	
    	if ((null != bean) && (bean instanceof PIMigPropBean)){
    		PIMigPropBean migPropBean = (PIMigPropBean)bean;
    		debug("IdpLparState:powerOff with param-> got back the Bean"+ bean.toString());
    	    		return migPropBean;
    	}
    	return bean;
    
    }
    /**
     * Power off with the given options.
     * [adapter layer method]
     * @throws PIHscClientException
     */
    
    public PropertyBean powerOff(UnsignedInt16 mpio, UnsignedInt16 vlanbridge, boolean force, UnsignedInt16 detail, UnsignedInt16 waitVal) throws PIHscClientException{
				   
    	debug("powerOff with param-> force value is"+ force);
    	debug("powerOff with param-> mpio value is"+ mpio);
    	debug("powerOff with param-> vlanbridge value is"+ vlanbridge);
    	debug("powerOff with param-> debug value is"+ detail);
    	debug("powerOff with param-> wait value is"+ waitVal);
    	    	
    	HashMap inArgs = new HashMap();
	    HashMap outArgs = new HashMap();
	    // Unlike the no-argument overloads, the caller's values are passed as given, including
	    // nulls, instead of the marker string.
	    inArgs.put("forceFlag", force);
	    	
	    inArgs.put("mpio",mpio);
	    inArgs.put("vlanbridge", vlanbridge);
	    inArgs.put("debugLevel", detail);
	    inArgs.put("waitVal", waitVal);
	    
	    debug("IdpLparState:powerOff with param-> created and filled the hashmaps for in args" + inArgs);
	    cv.callAdapterMethod(clientId, "PowerOff", inArgs, outArgs);
	    PropertyBean bean =(PropertyBean)outArgs.get("propBeanStringToClient");
	   	
	   	if ((null != bean) && (bean instanceof PIMigPropBean)){
	   		PIMigPropBean migPropBean = (PIMigPropBean)bean;
	   		debug("IdpLparState:powerOff with param-> got back the Bean"+ bean.toString());
	   	    		return migPropBean;
	   	}
	return bean;
}
    
    /**
     * PowerOn method
     * [adapter layer method]
     * @throws PIHscClientException
     */
    public ReleasePartitionBean powerOn(String profileName, String profileID, UnsignedInt8 bootMode, UnsignedInt8 iplSrc, UnsignedInt8 keylock,
    UnsignedInt8 hpt, UnsignedInt8 options,
    String ipAddress, String serverIpAddress, String serverDir, 
    String speed, String duplex, String mtu, String netmask, String gateway) 
    		throws PIHscClientException{
    	
		  System.out.println("IDLPST: powerOn: prof name: [" + profileName + "] prof id: [" + profileID + "] boot mode: [" + bootMode + "] ipl src: [" + iplSrc + "] key lock: [" + keylock + "] hpt: [" + hpt + "]" + "options: [" + options + "]"+ "] ipAddress: [" + ipAddress + "]"+ "] serverIpAddress: [" + serverIpAddress + "]"+ "] serverDir: [" + serverDir +"]"+ "] speed: [" + speed + "]"+ "] duplex: [" + duplex + "]" + "] mtu: [" + mtu + "]"+ "] netmask: [" + netmask + "]"+ "] gateway: [" + gateway + "]"); 
	
	// With neither a profile name nor an id, the parent's manufacturing default configuration flag
	// decides the outcome: true powers on without a profile and returns null, false throws 251D.
	if(profileID == null && null == profileName) {
				System.out.println("powerOn: profile ID is null");
				/*
				 * Without a profile, power on is only allowed on a manufacturing default configuration
				 */
				PIHSCCECClient cecClient = (PIHSCCECClient)(m_idpClient.getParentObject());
				
				// getParentObject must return a PIHSCCECClient or the cast above throws; only
				// these four properties are requested for the bean.
				String []keysWeNeed =  {"name", "type_model", "serial_num", "mfg_default_config"};
	
				PICECDataBean cecBean = cecClient.getCECDataBean(keysWeNeed);
				boolean isMDC = cecBean.isMfgDefaultConfig();
				System.out.println("SOS-DEBUG :: LPAR_POWER_ON : isMDC = " + isMDC);
			    if(isMDC) {
			    	powerOnWithoutProfileId(bootMode, iplSrc, keylock);
			    	return null;
			    } else {
			    	throw new PIHscClientException("251D", "HSCCIMExceptionBundle", "251D");
				}
	}
	    HashMap inArgs = new HashMap(15);
	    HashMap outArgs = new HashMap(1);
	    
            // When all five options are null, the network values are ignored and ActivatePartition
            // runs with the profile given.
            if(bootMode == null && iplSrc == null && keylock == null && hpt == null && options == null) {
                // One of name or id may be null here, since only both being null was rejected
                // above; HashMap stores the null as is.
                inArgs.put("ProfileName", profileName);
                inArgs.put("ProfileId", profileID);
                cv.callAdapterMethod(clientId, "ActivatePartition", inArgs, outArgs);
            }
	    else {	    
    		// In the options path, a missing name or id is sent as the marker string rather than
    		// null.
    		if(null != profileName) {
            	inArgs.put("ProfileName", profileName);
            } else {
				inArgs.put("ProfileName", "~NULL+^VALUE~");
			}
			if(null != profileID) {
				inArgs.put("ProfileId", profileID);
			} else {
				inArgs.put("ProfileId", "~NULL+^VALUE~");
			}
                // BootMode, IPLSrc, Keylock and the address, netmask and gateway fields are put
                // even when null; only Flags, Speed, Duplex and Mtu are given defaults.
                inArgs.put("BootMode", bootMode);
                inArgs.put("IPLSrc", iplSrc);
                inArgs.put("Keylock", keylock);
                // Flags must not be passed as null
                if(null == options){
                	options = new UnsignedInt8((short)0);
                }
                inArgs.put("Flags",options);
                inArgs.put("IpAddr",ipAddress);
                inArgs.put("ServeripAddr", serverIpAddress);
                inArgs.put("ServerDir", serverDir);
                // Null values are replaced by the null marker
                if(null == speed){
                	inArgs.put("Speed", "~NULL+^VALUE~");
                }
                else{
                	inArgs.put("Speed", speed);
                }
                if(null == duplex){
                	inArgs.put("Duplex", "~NULL+^VALUE~");
                }
                else{
                	inArgs.put("Duplex", duplex);
                }
                if(null == mtu){
                	inArgs.put("Mtu", "~NULL+^VALUE~");
                }
                else{
                	 inArgs.put("Mtu", mtu);
                }
                inArgs.put("NetMask", netmask);
                inArgs.put("Gateway", gateway);
                // hpt selects the adapter method: without it, ActivateLparProfileWithOptions; with
                // it, the WithHpt variant carrying HptRatio.
                if (null == hpt) {				
                    cv.callAdapterMethod(clientId, "ActivateLparProfileWithOptions", inArgs, outArgs);
				} else {
					inArgs.put("HptRatio", hpt);
					cv.callAdapterMethod(clientId, "ActivateLparProfileWithOptionsWithHpt", inArgs, outArgs);
				}
        }	
	    	// Returns null when the adapter leaves no ReleasePartitionBean in the output, and
	    	// always returns null on the profile-less path above.
	    	return (ReleasePartitionBean)outArgs.get("ReleasePartitionBean");
    }

    /**
     * Immediate re-IPL of the partition
     * [adapter layer method]
     * @throws PIHscClientException
     */
    public void reIpl() throws PIHscClientException {
	      // The router is handed null for both argument maps, so it receives no input and no
	      // output map.
	      cv.callAdapterMethod(clientId, "ImmediateReIPL", (HashMap) null, (HashMap) null);
    }
    
    /** 
     * debug using HMCLogger
     * @param s
     */
    private void debug(Object s){
		// debug is a static flag initialised to true and shared by all instances, so every
		// instance logs unless it is changed.
		if(debug){
			HMCLogger.log(myClassName + ": " + s);
		}
    }
    private void info(Object s)
    {
    	// Gated by the same flag as debug, so info gives no separate log level.
    	if(debug){
    		HMCLogger.log(myClassName + ": " + s);
		}
    }  
    // Power on without a profile, used on a manufacturing default configuration
	private void powerOnWithoutProfileId(UnsignedInt8 bootMode, UnsignedInt8 iplSrc, 
	        UnsignedInt8 keylock)
	        throws PIHscClientException {
		System.out.println("SOS-DEBUG :: LPAR_POWER_ON : powerOnWithoutProfileId() ->");
		  HashMap inArgs = new HashMap(6);
		  HashMap outArgs = new HashMap(1);
		  // With no boot settings the partition is activated with an empty argument map. Otherwise
		  // every profile and network field is the marker string and Flags is 0, matching what
		  // powerOn sends for absent values.
		  if(bootMode == null && iplSrc == null && keylock == null) 
		  {
			  cv.callAdapterMethod(clientId, "ActivatePartition", inArgs, outArgs);
		  } else {
		      inArgs.put("ProfileName","~NULL+^VALUE~");
		      inArgs.put("ProfileId","~NULL+^VALUE~");
	            inArgs.put("BootMode", bootMode);
	            inArgs.put("IPLSrc", iplSrc);
	            inArgs.put("Keylock", keylock);
	            inArgs.put("Flags",new UnsignedInt8((short)0));
	            inArgs.put("IpAddr","~NULL+^VALUE~");
	            inArgs.put("ServeripAddr", "~NULL+^VALUE~");
	            inArgs.put("ServerDir", "~NULL+^VALUE~");
	            inArgs.put("Speed", "~NULL+^VALUE~");
	            inArgs.put("Duplex", "~NULL+^VALUE~");
	            inArgs.put("Mtu", "~NULL+^VALUE~");
	            inArgs.put("NetMask", "~NULL+^VALUE~");
	            inArgs.put("Gateway", "~NULL+^VALUE~");
			  cv.callAdapterMethod(clientId, "ActivateLparProfileWithOptions", inArgs, outArgs);
		}
		  System.out.println("SOS-DEBUG :: LPAR_POWER_ON : powerOnWithoutProfileId() <-");
	}
}
