package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.collector.OmLparDataCollector;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * PI command that changes the time reference attribute of a partition.
 */
public class PITimeReferenceModifier2
{
    private static final String TIME_SYNC = "TimeSyncAttribute";
    /**
     * PI command for changeTimeReferenceAttribute 
     * @param lparObjPath 
     * @param inParams
     * @param cecMgr
     * @param nameSpace
     * @throws PIHscServerException
     */
    public static void changeTimeReferenceAttribute(RClientObjectId lparObjPath,
                                                    Vector inParams,
                                                    OmCecMgr cecMgr,
                                                    String nameSpace)
        throws PIHscServerException
    {
        int     inParamsSize    = 0;
        UnsignedInt8 timeRef = null;

        if (inParams != null)
            inParamsSize = inParams.size();

        // A null or empty list is rejected, with the count seen and "1+" as message inserts.
        if (inParamsSize < 1)
            throw new PIHscServerException("1580", new String[] { String.valueOf(inParamsSize), "1+" }, null);

        try
        {
            // With call-by-values the first element is a bare CIMValue, otherwise a CIMProperty
            // wrapping one. The payload must be an UnsignedInt8, and any cast or null failure
            // becomes "01FC".
            if (GlobalConfig.callMethodsWithValues)
                timeRef = (UnsignedInt8)((CIMValue)inParams.firstElement()).getValue();
            else
                timeRef = (UnsignedInt8)((CIMProperty)inParams.firstElement()).getValue().getValue();

            HMCLogger.log("PITimeReferenceModifier.timeRef = " + timeRef);
        }
        catch (Throwable t)
        {
            HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
            throw new PIHscServerException("01FC", null);
        }

        changeTimeReferenceAttribute(lparObjPath, timeRef, cecMgr, nameSpace);
    }

    /**
     * Changes the time reference attribute of the partition on the fsp
     * and in the save area.
     * @param lparObjPath
     * @param timeRef
     * @param cecMgr
     * @param nameSpace
     * @throws PIHscServerException
     */
    public static void changeTimeReferenceAttribute(RClientObjectId lparObjPath,
                                                    UnsignedInt8 timeRef,
                                                    OmCecMgr cecMgr,
                                                    String nameSpace)
        throws PIHscServerException
    {
        RClientObject lparInst = null;
        String cecName = "";
        UnsignedInt16 lparID = null;
        boolean timeChange = true;
        // Stays zero when the object has no TimeRefAttribute, so a request for zero compares equal
        // and nothing is changed.
        UnsignedInt8 timeOld =  new UnsignedInt8((short) 0);
        RObject lparObj = null;
        RObject oldObj = null;
        OmLparMgr lparMgr = null;


            try
            {
                // A CIMException is reported the same way as a missing object, as "2916".
                lparInst = CimomWrapper2.getInstance(lparObjPath);
            }
            catch (CIMException e)
            {
                lparInst = null;
            }

            if (lparInst == null)
            {
                throw new PIHscServerException("2916", null);
            }

            // Properties come back as raw values here, not CIMValue wrappers, so each is cast
            // directly.
            String userDefinedName = (String)lparInst.getProperty("UserDefinedName");

            // if there is a TimeRefAttribute value, then get it.
            UnsignedInt8 cv =  (UnsignedInt8)lparInst.getProperty("TimeRefAttribute");
            if(cv != null) timeOld = cv;
            
            // only do something if new value is different than old value
            if((timeOld != null) && (timeOld.equals(timeRef)))
               timeChange = false;

            HMCLogger.log("TIME_REFERENCE: timeRefOld="+timeOld+",timeRefNew="+timeRef);

            // if we are going to mess with anything, then we need to update at
            // least the fsp and possibly the save area. Otherwise we can just
            // return because nothings changed.
            if(timeChange)
            {

                String lparName = (String)lparInst.getProperty("Name");

                // Name must look like "<lparID>*<cecName>", e.g. "3*cecA" gives lpar ID 3. Without
                // a '*', the substring exception escapes this method uncaught.
                lparID = new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
                cecName = lparName.substring(lparName.indexOf('*') + 1);

                HMCLogger.log("lparInst = " + lparInst);

                try
                {
                    // The manager key uses the parsed lpar ID with cecMgr's own CEC name.
                    lparMgr = cecMgr.getLparMgr(lparID + "*" + cecMgr.getCecName());
                }
                catch (RException e)
                {
                    throw new PIHscServerException("2916", null);
                }

                lparObj = lparMgr.getObject();
                // Snapshot taken before any property change, so the indication carries both the
                // before and after states.
                oldObj = (RObject)lparObj.clone();

                /* Set Lpar TimeSync value on fsp */
                
                if(timeChange)
                    cecMgr.getCmdHelper().setTimeReferenceAttribute(lparID, timeRef);

                // The fsp is already updated, so a failure here leaves it changed. Such a failure
                // is reported as "07CD" with the user-defined name.
                try
                {

                        PIHMCSaveArea saveArea = cecMgr.getSaveArea();
                        Hashtable lparProps = new Hashtable();
                        lparProps.put(TIME_SYNC, timeRef);


                        // Dont really care if there are no old properties (Lpar new or was deleted
                        // or if this is the first time with this support)
                        Hashtable oldLparProps = null;
                        try {
                            // A failed read is only logged and then handled as if no record were
                            // stored.
                            oldLparProps = saveArea.getPartitionInfoProfile(lparID.intValue());
                        }
                        catch (Throwable getLparPropsErr)
                        {
                            HSCLogUtils.serverLog(getLparPropsErr, HSCLogUtils._LPARClassLogInfo);
                        }

                        // if there are some previous properties
                        // see what is in the old time field
                        // don't want to write to disk, if value has not changed
                        // Otherwise write to the disk and update the object
                        //
                        if (oldLparProps != null) {
                            // The save area and the repository object are written together, only
                            // when the stored value is missing or differs.
                            UnsignedInt8 oldTime =  (UnsignedInt8)oldLparProps.get(TIME_SYNC);
                            if(oldTime != null) {
                                if (!oldTime.equals(timeRef)) {
                                    saveArea.setPartitionInfoProfile(lparID.intValue(), lparProps);
                                    lparObj.setProperty("TimeRefAttribute", timeRef);
                                }
                            } else {  // no time entry was in the old db
                                // store the new value
                                saveArea.setPartitionInfoProfile(lparID.intValue(), lparProps);
                                lparObj.setProperty("TimeRefAttribute", timeRef);
                            }
                            // Sent whenever a record exists, even when nothing was written.
                            HSCEventIndicationMgr.getInstance().sendIndication(4, lparObj, oldObj);

                        } // end if db props exist

                }
                catch (Throwable setLparInfoFailed)
                {

                    throw new PIHscServerException("07CD",
                                                   new String[] { userDefinedName }, setLparInfoFailed);
                }
                // Runs only after the fsp and save area are updated. A resync failure does not
                // undo those changes.
                try {
                    // Conditions are evaluated left to right, and any RException they throw is
                    // reported as "2916".
                    if (cecMgr.isRemoteRestartSupported()
                            && lparMgr.isRemoteRestartPartition()
                            && lparMgr.isLparRunning()) {
                        try {
                            HMCLogger.log("changeTimeReferenceAttribute(RClientObjectId, UnsignedInt8, OmCecMgr, String) -> Remote restart Lpar. Initiate Data resync");

                            OmLparDataCollector lparDataCollector = new OmLparDataCollector(
                                    lparMgr);
                            lparDataCollector.collectLparData(
                                    -1,
                                    1,
                                    true,
                                    false);
                        } catch (Throwable t) {
                            HMCLogger.log("changeTimeReferenceAttribute(RClientObjectId, UnsignedInt8, OmCecMgr, String) -> Remote restart Lpar. Data resync failed");
                            t.printStackTrace();
                            // A PIHscServerException keeps its message inside "A9D6"; any other
                            // failure becomes "A9D7". Neither is an RException, so both pass
                            // through the outer catch.
                            if (t instanceof PIHscServerException) {
                                throw new PIHscServerException("A9D6",
                                        new String[] { ((PIHscServerException) t)
                                                .getErrorMsg() }, t);
                            }
                            throw new PIHscServerException("A9D7", t);
                        }
                    }
                } catch (RException e) {// HSC unexpected error
                    HMCLogger.log("changeTimeReferenceAttribute(RClientObjectId, UnsignedInt8, OmCecMgr, String) -> Remote restart Lpar. Data resync failed");
                    e.printStackTrace();
                    throw new PIHscServerException("2916", null);
                }
        } // End change values block

    }
}
