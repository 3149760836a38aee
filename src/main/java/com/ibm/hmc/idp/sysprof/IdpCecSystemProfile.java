/*
 * Sends system-profile requests through the method router, addressed by the client's object id.
 * Creation packs the profile bean's name and member lists into named input arguments, and listing
 * reads the profile names back from the output map.
 */
package com.ibm.hmc.idp.sysprof;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PISysProfDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

public class IdpCecSystemProfile {
    
    private IdpCecClient m_client;
    
    public IdpCecSystemProfile(IdpCecClient client) {
        m_client = client;
    }
    
    public void createSystemProfile(PISysProfDataBean sysProfBean) throws PIHscClientException {
        String[] EMPTY_STRING = new String[0];
        HashMap inArgs = new HashMap();
        String sysProfileName = sysProfBean.getName();
        String[] lparNames = sysProfBean.getPartNames();
        // Null partition name or id arrays become empty arrays, so the router always receives an
        // array for them. The profile names below are passed unchanged, even when null.
        if (null == lparNames) {
            lparNames = EMPTY_STRING;
        }
        String[] lparIDs = sysProfBean.getPartIDs();
        if (null == lparIDs) {
            lparIDs = EMPTY_STRING;
        }
        String[] profileNames = sysProfBean.getProfNames();
        inArgs.put("SysProfileName", sysProfileName);
        inArgs.put("LparNames", lparNames);
        inArgs.put("LparIDs", lparIDs);
        inArgs.put("ProfileNames", profileNames);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "CreateSysProfile", inArgs, null);
    }
    
    public Vector getSysProfNames() throws PIHscClientException {
        HashMap outArgs = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "GetSystemProfileNames", null, outArgs);
        // The result is null if the adapter put nothing under this key, and a value that is not a
        // Vector raises ClassCastException.
        return (Vector) outArgs.get("sysProfNames");
    }
}
