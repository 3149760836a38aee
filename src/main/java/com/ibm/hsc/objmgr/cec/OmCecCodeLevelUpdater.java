/*
 * Reads marker LIDs from a managed system's service processor to derive its activated level,
 * deferred level, EC number and, when supported, its platform IPL level. update() reads the
 * primary IPL parameters to learn which side is running, then reads the T-side and P-side markers.
 * It also reads the P1 memory marker when the system supports it and is in one of two states. The
 * results go into fields that the getters return. Every marker is fetched into the same per-system
 * file and parsed right away, so reads must run one at a time.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hsc.cim.provider.pi.FlashUtils;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCecPlatformIplParms;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.lid.CommonMarkerLID;
import com.ibm.hwmca.fw.HException;

import java.io.File;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class OmCecCodeLevelUpdater
{

    private OmCecMgr mCecMgr;

    /**
     * Results of the last update. update does not reset them at its start, so a failed or partial
     * run leaves earlier values in place.
     */
    private UnsignedInt16 mPlatformIPLLevel;
    private UnsignedInt16 mActivatedLevel;
    private UnsignedInt16 mDeferredLevel;
    private String mEcNumber;

    private File mMarkerLidFile;

    private static final UnsignedInt16 MARKER_LID_NUM = new UnsignedInt16(1);

    /**
     * Takes the serial from the text after the first '*' in the system name, so 'abc*1234' gives
     * '1234'. It creates a directory for that serial and a marker file path in it, removing any
     * file left there.
     */
    public OmCecCodeLevelUpdater (OmCecMgr cm)
    {
        mCecMgr = cm;

        String dirName = "";
        String serialNum = cm.getCecName();
        System.out.println("serialNum index = " + serialNum.indexOf('*'));
        serialNum = serialNum.substring(serialNum.indexOf('*')+1);
        System.out.println("serialNum = " + serialNum);
        dirName = "/opt/hsc/data/codelevel/" + serialNum;
        File dir = new File(dirName);
        dir.mkdirs();
        mMarkerLidFile = new File(dirName, "markerlid");
        if (mMarkerLidFile.exists()) mMarkerLidFile.delete();
    }

    /**
     * Refreshes the level fields from the service processor. A null IPL parameter block or a
     * missing IPL side returns before any field changes. Any exception is printed, and fields set
     * before the failing step keep their new values.
     */
    public boolean update()
    {
        boolean modified = false;
        CommonMarkerLID markerLid = null;
        boolean isTsideActive = false;
        boolean isTsideNext = false;
        int curLevel = -1;
        int nextLevel = -1;
        int curDeferredLevel = -1;
        int prevDeferredLevel = -1;
        CommonMarkerLID tMarkerLid = null;
        boolean p1MarkerLidCapable;
        CommonMarkerLID p1MemMarkerLID = null;

        try
        {
            FspCmdHelper cmdHelper = mCecMgr.getCmdHelper();
            FspCecPlatformIplParms iplParam = cmdHelper.getPlatformIplParameters("PRIMARY");

            if (iplParam == null)
            {
                return modified;
            }

            UnsignedInt8 curIplSide = iplParam.getCurrIplSide();
            UnsignedInt8 nextIplSide = iplParam.getNextIplSide();
            if (curIplSide == null || nextIplSide == null) return modified;

            // Side value 1 means the T side; any other value is treated as the P side.
            if (curIplSide.intValue() == 1)
            {
                isTsideActive = true;
            }

            if (nextIplSide.intValue() == 1)
            {
                isTsideNext = true;
            }

            tMarkerLid = getMarkerLID(CommonMarkerLID.SIDE_T);

            // The EC number is '01' followed by the marker's platform id and service pack id, so
            // parts 'X' and 'Y' give '01XY'.
            String tEcNumber = "01" + tMarkerLid.getPlatformID() + tMarkerLid.getServicePackID();
            int tLevel = tMarkerLid.getLevel();
            System.out.println("tLevel = " + tLevel);
            int tDeferredLevel = tMarkerLid.getLastDeferredActivation();
            System.out.println("tDeferredLevel = " + tDeferredLevel);

            CommonMarkerLID pMarkerLid = getMarkerLID(CommonMarkerLID.SIDE_P);

            String pEcNumber = "01" + pMarkerLid.getPlatformID() + pMarkerLid.getServicePackID();
            int pLevel = pMarkerLid.getLevel();
            System.out.println("pLevel = " + pLevel);
            int pDeferredLevel = pMarkerLid.getLastDeferredActivation();
            System.out.println("pDeferredLevel = " + pDeferredLevel);

            // The activated level, current deferred level and EC number all come from the marker
            // of the side running now.
            if (isTsideActive)
            {
                curLevel = tLevel;
                nextLevel = pLevel;
                curDeferredLevel = tDeferredLevel;
                mEcNumber = tEcNumber;
            }
            else
            {
                curLevel = pLevel;
                nextLevel = tLevel;
                curDeferredLevel = pDeferredLevel;
                mEcNumber = pEcNumber;
            }

            // Defaults to the current deferred level, so without the P1 read below the two values
            // are equal and no deferred level is reported.
            prevDeferredLevel = curDeferredLevel;
            p1MarkerLidCapable = mCecMgr.isP1MarkerSupported();
            // The P1 memory marker is read only when the system supports it and the system state
            // is 0x0011 or 0x0001. This read is also the only place the platform IPL level is set.
            if (p1MarkerLidCapable && (mCecMgr.getCecState() == 0x0011 ||
                                       mCecMgr.getCecState() == 0x0001))
            {
                p1MemMarkerLID = getMarkerLID(CommonMarkerLID.P1_MEMORY);
                prevDeferredLevel = p1MemMarkerLID.getLastDeferredActivation();
                System.out.println("prevDeferredLevel = " + prevDeferredLevel);
                this.mPlatformIPLLevel = new UnsignedInt16(p1MemMarkerLID.getLevel());
            }

            // A deferred level is reported only when the running side's value is strictly greater
            // than the P1 value. For example, current 7 and P1 5 give 7, while 5 and 5 give null.
            if (curDeferredLevel > prevDeferredLevel)
            {
                this.mDeferredLevel = new UnsignedInt16(curDeferredLevel);
            }
            else
            {
                mDeferredLevel = null;
            }

            if (isTsideActive == isTsideNext)
            {
                mActivatedLevel = new UnsignedInt16 (curLevel);
            }
            else
            {
                mActivatedLevel = new UnsignedInt16 (curLevel);
            }


        }
        catch (Throwable t)
        {
             t.printStackTrace();
        }


        System.out.println("mEcNumber = " + mEcNumber + " mPlatformIPLLevel = " + mPlatformIPLLevel +
                           " mDeferredLevel = " + mDeferredLevel);

        return modified;
    }

    /**
     * Fetches one marker LID for the given side and parses it into a CommonMarkerLID. It deletes
     * the old file and builds single-element argument vectors for marker LID number 1, the side,
     * the absolute file path, offset 0 and length 0. FlashUtils.readSpecialLID then writes the LID
     * into that file. Errors from the read propagate to update().
     */
    protected CommonMarkerLID getMarkerLID (UnsignedInt8 side)
    throws PIHscServerException, HException
    {
        Vector inParams = new Vector();
        Vector specialLID = new Vector();
        Vector codeSide = new Vector();
        Vector fileName = new Vector();
        Vector lidOffset = new Vector();
        Vector lengthToRead = new Vector();


        // Deleting first keeps the parse below from picking up data from an earlier read.
        if (mMarkerLidFile.exists())
        {
            mMarkerLidFile.delete();
        }

        specialLID.addElement(MARKER_LID_NUM);
        codeSide.addElement(side);
        fileName.addElement(mMarkerLidFile.getAbsolutePath());
        lidOffset.addElement(new UnsignedInt32(0));
        lengthToRead.addElement(new UnsignedInt32(0));

        if (GlobalConfig.callMethodsWithValues)
        {
            inParams.addElement(new CIMProperty("FSPTarget", new CIMValue("Master")));
            inParams.addElement(new CIMProperty("SpecialId", new CIMValue(specialLID, new CIMDataType(23))));
            inParams.addElement(new CIMProperty("UpdateSide", new CIMValue(codeSide, new CIMDataType(21))));
            inParams.addElement(new CIMProperty("LIDFileName", new CIMValue(fileName, new CIMDataType(29))));
            inParams.addElement(new CIMProperty("LIDOffset", new CIMValue(lidOffset, new CIMDataType(25))));
            inParams.addElement(new CIMProperty("LengthToRead", new CIMValue(lengthToRead, new CIMDataType(25))));
        }
        else
        {
            inParams.addElement(new CIMProperty("FSPTarget", new CIMValue("Master")));
            inParams.addElement(new CIMProperty("SpecialId", new CIMValue(specialLID, new CIMDataType(23))));
            inParams.addElement(new CIMProperty("UpdateSide", new CIMValue(codeSide, new CIMDataType(21))));
            inParams.addElement(new CIMProperty("LIDFileName", new CIMValue(fileName, new CIMDataType(29))));
            inParams.addElement(new CIMProperty("LIDOffset", new CIMValue(lidOffset, new CIMDataType(25))));
            inParams.addElement(new CIMProperty("LengthToRead", new CIMValue(lengthToRead, new CIMDataType(25))));
        }

        FlashUtils.readSpecialLID(inParams, mCecMgr);
        CommonMarkerLID markerLid = new CommonMarkerLID(mMarkerLidFile);

        System.out.println("getMarkerLid = " + markerLid);

        return markerLid;
    }

    /**
     * Set only by an update that read the P1 memory marker; null until such an update runs.
     */
    public UnsignedInt16 getPlatformIPLLevel()
    {
        return mPlatformIPLLevel;
    }

    public UnsignedInt16 getActivatedLevel()
    {
        return mActivatedLevel;
    }

    public UnsignedInt16 getDeferredLevel()
    {
        return mDeferredLevel;
    }

    public String getECNumber()
    {
        return mEcNumber;
    }
}
