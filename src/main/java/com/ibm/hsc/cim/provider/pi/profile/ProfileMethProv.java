package com.ibm.hsc.cim.provider.pi.profile;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbemcfg.GlobalConfig;

/**
 * This class provides an implementation of the following methods: CopyProfile
 * GetProfileRObjects
 */
public class ProfileMethProv extends PIHscMProviderBase {
    /**
     * Prefix for trace messages.
     */
    private static final String CLASS_NAME = "ProfileMethProf";

    /**
     * CopyProfile method.
     * 
     * @param cop
     *            CIM object path.
     * @param cecMgr
     *            context object (CEC/LPAR manager).
     * @param inParams
     *            IN parameters
     * @param outParams
     *            OUT parameters.
     * @return status of this call.
     * @exception PIHscServerException
     * @exception RException
     * @exception CIMException
     */
    public CIMValue CopyProfile(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException, CIMException {
        trace("CopyProfile: ->");

        String sourceProfile, newProfile;
        // GlobalConfig.callMethodsWithValues decides how IN parameters arrive. They come either as
        // bare CIMValues or as CIMProperties wrapping one. Casting to the other form throws
        // ClassCastException.
        if (GlobalConfig.callMethodsWithValues) {
            // Order is fixed: element 0 is the source profile and element 1 is the new name. Fewer
            // than two elements throws ArrayIndexOutOfBoundsException.
            sourceProfile = (String) ((CIMValue) inParams.elementAt(0)).getValue();
            newProfile = (String) ((CIMValue) inParams.elementAt(1)).getValue();
        } else {
            sourceProfile = (String) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
            newProfile = (String) ((CIMProperty) inParams.elementAt(1)).getValue().getValue();
        }

        // The partition is taken from the object path the method was invoked on, not from the IN
        // parameters.
        RObjectId rid = RCimUtils.getInstance().getRObjectId(cop);
        OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
        // A failure here propagates as an exception, so goodResponse is reached only after a
        // normal return.
        lparMgr.copyProfile(sourceProfile, newProfile);

        trace("CopyProfile: <-");

        return goodResponse();
    }

    /**
     * GetProfileRObjects method.
     * 
     * @param cop
     *            CIM object path.
     * @param cecMgr
     *            context object (CEC/LPAR manager).
     * @param inParams
     *            IN parameters
     * @param outParams
     *            OUT parameters.
     * @return status of this call.
     * @exception PIHscServerException
     * @exception RException
     * @exception CIMException
     */
    public CIMValue GetProfileRObjects(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException, CIMException {
        Vector profileList = null;
        if (GlobalConfig.callMethodsWithValues) {
            // Element 0 must hold a Vector of profile names, in either wrapping.
            profileList = (Vector) ((CIMValue) inParams.get(0)).getValue();
        } else {
            profileList = (Vector) ((CIMProperty) inParams.get(0)).getValue().getValue();
        }

        RObjectId rid = RCimUtils.getInstance().getRObjectId(cop);
        OmLparMgr lparMgr = cecMgr.getLparMgr(rid);

        LinkedList profObjs = new LinkedList();
        // getProfiles fills profObjs in place.
        lparMgr.getProfiles(profileList, profObjs);

        // Create the output parameter.
        Vector vOut = new Vector();
        // Each RObject goes out as its serialized string, in the order profObjs holds them. No
        // profiles gives an empty vector, not a missing parameter.
        for (Iterator i = profObjs.iterator(); i.hasNext();) {
            RObject rObj = (RObject) i.next();
            String buf = rObj.serialize();
            vOut.add(buf);
        }

        // Create the value...
        outParams.add(new CIMProperty("ProfRObjects", new CIMValue(vOut, new CIMDataType(29))));

        return goodResponse();
    }

    /**
     * Writes a trace message to the HMC log.
     * 
     * @param str
     *            Message to be logged.
     */
    private void trace(String str) {
        // No separator is added, so "CopyProfile: ->" is logged as "ProfileMethProfCopyProfile:
        // ->".
        HMCLogger.log(CLASS_NAME + str);
    }
}
