/*
 * Holds the fields common to every SR-IOV logical port, either decoded from a response table keyed
 * by the constants below or set one by one through setters. The table constructor reads the VF
 * type, DRC index, DRC name, location code, owning partition and both the current and pending lock
 * owners, logging each. A subclass calls it first and then reads its own type-specific keys from
 * the same table.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class for single root IO virtualization logical port.
 */
public class FspSRIOVLogicalPort
{

    /**
     * Key names under which the response table holds each value.
     */
    public static final String DRC_INDEX                ="DRC_INDEX";
    public static final String OWNING_LPAR_ID           ="OWNING_LPAR_ID";
    public static final String CUR_LOCK_OWNER_CLS       ="CUR_LOCK_OWNER_CLS";
    public static final String CUR_LOCK_OWNER_ID        ="CUR_LOCK_OWNER_ID";
    public static final String PEND_LOCK_OWNER_CLS      ="PEND_LOCK_OWNER_CLS";
    public static final String PEND_LOCK_OWNER_ID       ="PEND_LOCK_OWNER_ID";
    public static final String LEN_OF_LOC_CODE          ="LEN_OF_LOC_CODE";
    public static final String LOC_CODE                 ="LOC_CODE";
    public static final String LEN_OF_DRC_NAME          ="LEN_OF_DRC_NAME";
    public static final String DRC_NAME                 ="DRC_NAME";
    public static final String VF_TYPE                  ="VF_TYPE";

    /**
     * Byte codes 1 to 3 for NIC, FC and FCoE logical ports; the constructor stores vfType as read
     * and does not compare it with these.
     */
    public static final byte NIC_LOGICAL_PORT           =1;
    public static final byte FC_LOGICAL_PORT            =2;
    public static final byte FCOE_LOGICAL_PORT          =3;



    /**
     * Package-private, so classes in this package, such as the FCoE subclass in its toString, read
     * them directly; all are null until assigned.
     */
    UnsignedInt32 DRCIndex;
    UnsignedInt16 owningLparID;
    UnsignedInt8  currentLockOwnerCLS;
    UnsignedInt16 currentLockOwnerID;
    UnsignedInt8  pendingLockOwnerCLS;
    UnsignedInt16 pendingLockOwnerID;
    String locationCode;
    String DRCName;
    UnsignedInt8  vfType;

    /**
     * Leaves every field null; the FCoE subclass's no-argument constructor calls it implicitly,
     * and callers fill values through setters.
     */
    public FspSRIOVLogicalPort()
    {
    }

    public FspSRIOVLogicalPort(Hashtable response) {
        // Values logged through toString must be present, since a missing key leaves the field
        // null and the log call throws NullPointerException; the DRC name and location code are
        // only concatenated, so they may be absent and log as null.
        vfType = (UnsignedInt8)response.get(VF_TYPE);
        HMCLogger.log("VF type:" + vfType.toString());
        // VF DRC index
        DRCIndex = (UnsignedInt32)response.get(DRC_INDEX);
        HMCLogger.log("VF Drc Index:" + DRCIndex.toString());
        DRCName =(String)response.get(DRC_NAME);
        HMCLogger.log("DRC name:" + DRCName);
        locationCode =(String)response.get(LOC_CODE);
        HMCLogger.log("Location code:" + locationCode);
        //Owning lPAR ID
        owningLparID=(UnsignedInt16)response.get(OWNING_LPAR_ID);
        HMCLogger.log("Owner lpar ID:" + owningLparID.toString());
        // current owner class
        currentLockOwnerCLS=(UnsignedInt8)response.get(CUR_LOCK_OWNER_CLS);
        HMCLogger.log("cur lock owner class:" + currentLockOwnerCLS.toString());
        // current lock owner ID
        currentLockOwnerID=(UnsignedInt16)response.get(CUR_LOCK_OWNER_ID);
        HMCLogger.log("cur lock owner id:" + currentLockOwnerID.toString());
        //Pending owner class
        pendingLockOwnerCLS=(UnsignedInt8)response.get(PEND_LOCK_OWNER_CLS);
        HMCLogger.log("pending lock owner class:" + pendingLockOwnerCLS.toString());
        // Pending owner ID
        pendingLockOwnerID=(UnsignedInt16)response.get(PEND_LOCK_OWNER_ID);
        HMCLogger.log("pending lock owner id:" + pendingLockOwnerID.toString());
    }

    /**
     * These accessors store and return references exactly as given, with no validation.
     */
    public UnsignedInt32 getDRCIndex()
    {
        return DRCIndex;
    }

    public void setDRCIndex(UnsignedInt32 index)
    {
        DRCIndex = index;
    }

    public UnsignedInt16 getOwningLparID()
    {
        return owningLparID;
    }

    public void setOwningLparID(UnsignedInt16 id)
    {
        owningLparID=id;
    }

    public UnsignedInt8 getCurrentLockOwnerCLS()
    {
        return currentLockOwnerCLS;
    }

    public void setCurrentLockOwnerCLS(UnsignedInt8 cLS)
    {
        currentLockOwnerCLS = cLS;
    }

    public UnsignedInt16 getCurrentLockOwnerID()
    {
        return currentLockOwnerID;
    }

    public void setCurrentLockOwnerID(UnsignedInt16 id)
    {
        currentLockOwnerID=id;
    }

    public UnsignedInt8 getPendingLockOwnerCLS()
    {
        return pendingLockOwnerCLS;
    }

    public void setPendingLockOwnerCLS(UnsignedInt8 cLS)
    {
        pendingLockOwnerCLS=cLS;
    }

    public UnsignedInt16 getPendingLockOwnerID()
    {
        return pendingLockOwnerID;
    }

    public void setPendingLockOwnerID(UnsignedInt16 id)
    {
        pendingLockOwnerID=id;
    }

    public String getLocationCode()
    {
        return locationCode;
    }

    public void setLocationCode(String code)
    {
        locationCode = code;
    }

    public String getDRCName()
    {
        return DRCName;
    }

    public void setDRCName(String name)
    {
        DRCName = name;
    }

    public UnsignedInt8 getVfType()
    {
        return vfType;
    }

    public void setVfType(UnsignedInt8 in)
    {
        vfType = in;
    }

}
