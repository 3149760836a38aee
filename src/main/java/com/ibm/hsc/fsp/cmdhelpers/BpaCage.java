/*
 * Wraps one cage entry of a frame-info response. The constructor copies six values out of a keyed
 * table. The getters hand them back, turning empty location codes into null and deriving a
 * machine-type, model and serial string from a location code when the cage type allows it.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class BpaCage
{
    private UnsignedInt8  mCageType;
    private UnsignedInt16 mCageStatus;
    private UnsignedInt8  mCageId;
    private String        mTargetLocCode;
    private String        mCageLocCode;
    private String        mOwnerLocCode;

    private static final String CAGE_TYPE         = "CAGE_TYPE";
    private static final String CAGE_STATUS       = "CAGE_STATUS";
    private static final String CAGE_ID           = "CAGE_ID";
    private static final String TAR_LOC_CODE      = "TAR_LOC_CODE";
    private static final String CAGE_LOC_CODE     = "CAGE_LOC_CODE";
    private static final String OWN_LOC_CODE      = "OWN_LOC_CODE";

    /**
     * A key absent from the table leaves the matching field null, and a value of another type than
     * the cast expects throws ClassCastException here.
     */
    BpaCage(Hashtable cageData)
    {
        super();

        // load data from hashtable
        mCageType = (UnsignedInt8)cageData.get(CAGE_TYPE);
        mCageStatus = (UnsignedInt16)cageData.get(CAGE_STATUS);
        mCageId = (UnsignedInt8)cageData.get(CAGE_ID);
        mTargetLocCode = (String)cageData.get(TAR_LOC_CODE);
        mCageLocCode = (String)cageData.get(CAGE_LOC_CODE);
        mOwnerLocCode = (String)cageData.get(OWN_LOC_CODE);
    }

    public UnsignedInt8 getCageType()
    {
        return mCageType;
    }

    public UnsignedInt16 getCageStatus()
    {
        return mCageStatus;
    }

    public UnsignedInt8 getCageId()
    {
        return mCageId;
    }

    public String getCageMtms()
    {
        int cageType = mCageType.intValue();

        // Type 0xFF gets no MTMS. Any other type needs a cage location code of at least 17
        // characters, the same minimum the helper checks.
        if((cageType != 0xFF) && (mCageLocCode != null) && (mCageLocCode.length()>16))
        {
            return getMtmsFromLocCode(mCageLocCode);
        }
        else
        {
            return null;
        }
    }

    public String getCageLocationCode()
    {
        // Empty and null codes both come back as null, so callers need test only for null.
        if((mCageLocCode != null) && (mCageLocCode.length() >= 1) )
        {
            return mCageLocCode;
        }
        else
        {
            return null;
        }
    }

    public String getFrameTargetLocationCode()
    {
        if((mTargetLocCode != null) && (mTargetLocCode.length() >= 1) )
        {
            return mTargetLocCode;
        }
        else
        {
            return null;
        }
    }

    public String getOwnerMtms()
    {
        int cageType = mCageType.intValue();

        // Only cage types 0x20 through 0x2F report an owner MTMS; for those the owner location
        // code is parsed, which still gives null if it is shorter than 17 characters.
        if( (cageType >= 0x20) && (cageType <= 0x2F))
        {
            return getMtmsFromLocCode(mOwnerLocCode);
        }
        else
        {
            return null;
        }
    }

    public String getOwnerLocationCode()
    {
        if((mOwnerLocCode != null) && (mOwnerLocCode.length() >= 1) )
        {
            return mOwnerLocCode;
        }
        else
        {
            return null;
        }
    }

    private String getMtmsFromLocCode(String locCode)
    {
         if( ((locCode != null) && (locCode.length()>=17) ))
            {
                // Drops the first character and the separators at indexes 5 and 9: for
                // "U1234.567.ABCDEFG" the parts are "1234", "567" and "ABCDEFG", giving
                // "1234-567*ABCDEFG"; characters past index 16 are ignored.
                return locCode.substring(1, 5)+"-"+locCode.substring(6, 9)+"*"+locCode.substring(10, 17);
            }

         return null;
    }
}
