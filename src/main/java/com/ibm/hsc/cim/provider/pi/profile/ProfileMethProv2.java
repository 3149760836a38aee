package com.ibm.hsc.cim.provider.pi.profile;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class provides an implementation of the following methods.
 * Copy Profile
 * Get Profiles
 */
public class ProfileMethProv2 extends PIHscMProviderBase2 {
    /**
     * Prefix for trace messages.
     */
    private static final String CLASS_NAME = "ProfileMethProf";
    
    /**
     * CopyProfile method.
     * @param rid RObjectId.
     * @param cecMgr context object (CEC/LPAR manager).
     * @param inParams IN parameters
     * @param outParams OUT parameters.
     * @return status of this call.  
     * @exception PIHscServerException
     * @exception RException
     * @exception CIMException
     */
    public UnsignedInt8 CopyProfile
        (RClientObjectId rid,  
         OmCecMgr cecMgr, 
         Vector inParams, Vector outParams)
        throws PIHscServerException, RException, CIMException
    {
           trace("CopyProfile: ->");
           
           String sourceProfile, newProfile;

           // Parameters arrive already unwrapped as plain objects, in the same order as
           // ProfileMethProv: source name first, new name second.
           sourceProfile = (String) inParams.elementAt(0);
           newProfile = (String) inParams.elementAt(1);
           
           // The partition is selected by the client object id the caller passed.
           OmLparMgr lparMgr = cecMgr.getLparMgr(rid);           
           // Exceptions from the copy propagate, so a good response means the copy returned
           // normally.
           lparMgr.copyProfile(sourceProfile, newProfile);

           trace("CopyProfile: <-");
    
           return goodResponse();
    }


    /**
     * GetProfileRObjects method.
     * @param rid RObjectId.
     * @param cecMgr context object (CEC/LPAR manager).
     * @param inParams IN parameters
     * @param outParams OUT parameters.
     * @return status of this call.  
     * @exception PIHscServerException
     * @exception RException
     * @exception CIMException
     */
    public UnsignedInt8 GetProfileRObjects
        (RClientObjectId rid, 
         OmCecMgr cecMgr, 
         Vector inParams, Vector outParams)
        throws PIHscServerException, RException, CIMException
    {
        Vector profileList = null;
           // Element 0 must be a Vector of profile names; any other type throws
           // ClassCastException.
           profileList = (Vector) inParams.get(0);      

           OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
           
           LinkedList profObjs = new LinkedList();
           lparMgr.getProfiles(profileList, profObjs);         
           
           // Create the output parameter.
           Vector vOut = new Vector();
           // Profiles are serialized to strings, as in ProfileMethProv.
           for (Iterator i = profObjs.iterator(); i.hasNext();) {
               RObject rObj = (RObject) i.next();
               String buf = rObj.serialize();
               vOut.add(buf);
           }

           // The result is returned as a Hashtable appended to outParams and keyed by
           // "ProfRObjects", instead of as a CIMProperty. vOut is never null, so the put cannot
           // reject it.
           Hashtable outHash = new Hashtable();
           outHash.put("ProfRObjects", vOut);
           outParams.add(outHash);
    
           return goodResponse();
    }
    
    /**
     * Writes a trace message to the HMC log.
     * @param str Message to be logged.
     */
    private void trace(String str)
    {
        // No separator is added, so "CopyProfile: ->" is logged as "ProfileMethProfCopyProfile:
        // ->".
        HMCLogger.log(CLASS_NAME + str);
    }
}
