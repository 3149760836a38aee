package com.ibm.hmc.idp.sysprof;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpSysProfClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Operations on one system profile. The profile is identified by the client's user-defined name or
 * object ID.
 */
public class IdpSystemProfile {
    
    private IdpSysProfClient m_client;
    
    /**
     * Holds the InfoMsg from the last activateSysProf or validateSysProf call. It is null until
     * one of them has completed.
     */
    private String m_infoMsg;
    
    /**
     * Replaced on every call with the router just obtained, so it always refers to the most recent
     * lookup.
     */
    private CvMethodRouter2 cv;
    
    public IdpSystemProfile(IdpSysProfClient client) {
        m_client = client;
    }
	/**
	 * Calls the gateway on the parent object to activate this system profile.
	 * @param stopOnError - stop the activation on the first error
	 * @param validateProfile - validate the system profile before activation
	 * @return true if no error was reported
	 */
    public boolean activateSysProf(boolean stopOnError, boolean validateProfile) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		inArgs.put("SystemProfileName", m_client.getUserDefinedName());
		inArgs.put("StopOnError", Boolean.valueOf(stopOnError));
		inArgs.put("ValidateSysProfile", Boolean.valueOf(validateProfile));
        cv = CvMethodRouter2.getMethodRouter();
		// Activation goes to the parent object's ID, not this profile's. The profile is named only
		// by the "SystemProfileName" argument.
		cv.callAdapterMethod(m_client.getParentObject().getObjectId(), "ActivateSystemProfile", inArgs, outArgs);
		// Unboxing throws NullPointerException if the adapter omits "IsError". In that case
		// m_infoMsg keeps the previous message, because it is only assigned afterwards.
		boolean isError = ((Boolean)outArgs.get("IsError")).booleanValue();
        String infoMsg = (String)outArgs.get("InfoMsg");
        m_infoMsg = infoMsg;
        return !isError;
	}
	
	/**
	 * Will call the gateway to change the system profile.
	 * @param sysProfBean - profile data bean for new system profile
	 */
	public void changeSysProf(PISysProfDataBean sysProfBean) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		inArgs.put("PISYSProfDataBean", sysProfBean);
		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "UpdateSystemProfile", inArgs, outArgs);
	}

	/**
	 * Will call the gateway to delete a system profile.
	 */
	public void deleteSysProf() throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "DeleteSysProfile", inArgs, outArgs);
	}

	/**
	 * Returns the information message from the last validation or activation.
	 * @return validation message
	 */
	public String getValidationMsg() {
        return m_infoMsg;
	}

    /**
     * When setKeyMask yields 0, the bean is built locally from the cached RClientObject with no
     * gateway call. Otherwise only the masked fields are fetched.
     */
    public PISysProfDataBean getSysProfDataBean(String[] keys) throws PIHscClientException {
		int mask = PISysProfDataBean.setKeyMask(keys);
		PISysProfDataBean bean = null;
        RClientObject rco = m_client.getRClientObject();
		if (0 == mask) {
            bean = new PISysProfDataBean(rco);
		} else {
			HashMap inArgs = new HashMap();
			HashMap outArgs = new HashMap();
            String sysProfName = m_client.getUserDefinedName();
			// The int mask is wrapped for the gateway, e.g. a mask of 5 is sent as
			// UnsignedInt32(5).
			inArgs.put("mask", new UnsignedInt32(mask));
            inArgs.put("SysProfName", sysProfName);
            cv = CvMethodRouter2.getMethodRouter();
            cv.callAdapterMethod(m_client.getObjectId(), "GetSystemProfileDataBean", inArgs, outArgs);
            bean = (PISysProfDataBean)outArgs.get("sysProfBean");
        }
		return bean;
	}

    public boolean validateSysProf() throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
        cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "ValidateSysProfile", inArgs, outArgs);
        // Like activation, this fails with NullPointerException if "IsError" is absent. That
        // happens before logging, so nothing is logged in that case.
        boolean isError = ((Boolean)outArgs.get("IsError")).booleanValue();
        String infoMsg = (String)outArgs.get("InfoMsg");
        // Logged after the call. inArgs is always empty for this operation.
        HMCLogger.log("validateSysProf() inParms: " + inArgs);
        HMCLogger.log("validateSysProf() outParms: " + outArgs);
        HMCLogger.log("validateSysProf() message returned: " + infoMsg);
        m_infoMsg = infoMsg;
        return !isError;
    }
}
