/*
 * Changes a partition's time reference attribute. The first overload pulls the new value out of
 * the method's input parameters and hands it to the second. The second overload reads the
 * partition's CIM instance and returns early when the stored TimeRefAttribute already equals the
 * new value. Otherwise it sets the value on the fsp through the CEC's command helper. It then
 * records the value in the save area, updates the repository object and sends an indication that
 * carries both the changed object and a copy taken before the change.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class PITimeReferenceModifier
{
    /**
     * Key under which the value is kept in the save area's partition profile hashtable.
     */
    private static final String TIME_SYNC = "TimeSyncAttribute";

    public static void changeTimeReferenceAttribute(CIMOMHandle cimOMHandle,
                                                    CIMObjectPath lparObjPath,
                                                    Vector inParams,
                                                    OmCecMgr cecMgr,
                                                    String nameSpace)
        throws PIHscServerException
    {
        int     inParamsSize    = 0;
        UnsignedInt8 timeRef = null;

        if (inParams != null)
            inParamsSize = inParams.size();

        // A null or empty vector gives error 1580 with the size found and "1+" expected; only the
        // first element is read, and any extra elements are ignored.
        if (inParamsSize < 1)
            throw new PIHscServerException("1580", new String[] { String.valueOf(inParamsSize), "1+" }, null);

        try
        {
            // The first element is a bare CIMValue when methods are called with values, otherwise
            // a CIMProperty whose value must be unwrapped once more.
            if (GlobalConfig.callMethodsWithValues)
                timeRef = (UnsignedInt8)((CIMValue)inParams.firstElement()).getValue();
            else
                timeRef = (UnsignedInt8)((CIMProperty)inParams.firstElement()).getValue().getValue();

            HMCLogger.log("PITimeReferenceModifier.timeRef = " + timeRef);
        }
        catch (Throwable t)
        {
            HSCLogUtils.serverLog(t, HSCLogUtils._PartActClassLogInfo);
            // Any cast or null failure above ends here; the cause is logged but not chained to the
            // new exception.
            throw new PIHscServerException("01FC", null);
        }

        changeTimeReferenceAttribute(cimOMHandle, lparObjPath, timeRef, cecMgr, nameSpace);
    }

    public static void changeTimeReferenceAttribute(CIMOMHandle cimomHandle,
                                                    CIMObjectPath lparObjPath,
                                                    UnsignedInt8 timeRef,
                                                    OmCecMgr cecMgr,
                                                    String nameSpace)
        throws PIHscServerException
    {
        CIMInstance lparInst = null;
        String cecName = "";
        UnsignedInt16 lparID = null;
        boolean timeChange = true;
        // Starts at 0, so when the instance has no TimeRefAttribute value the new value is
        // compared against 0.
        UnsignedInt8 timeOld =  new UnsignedInt8((short) 0);
        RObject lparObj = null;
        RObject oldObj = null;
        OmLparMgr lparMgr = null;


            try
            {
                lparInst = CimomWrapper.getInstance(cimomHandle, lparObjPath, cimomHandle.getClass(lparObjPath, false), false);
            }
            catch (CIMException e)
            {
                // A lookup failure is treated the same as a missing instance and gives error 2916.
                lparInst = null;
            }

            if (lparInst == null)
            {
                throw new PIHscServerException("2916", null);
            }

            // Read before the change check because it names the partition in the 07CD error below.
            String userDefinedName = (String)lparInst.getProperty("UserDefinedName").getValue().getValue();

            // if there is a TimeRefAttribute value, then get it.
            CIMValue cv =  lparInst.getProperty("TimeRefAttribute").getValue();
            if(cv != null) timeOld = (UnsignedInt8)cv.getValue();

            // only do something if new value is different than old value
            if((timeOld != null) && (timeOld.equals(timeRef)))
               timeChange = false;

            HMCLogger.log("TIME_REFERENCE: timeRefOld="+timeOld+",timeRefNew="+timeRef);

            // if we are going to mess with anything, then we need to update at
            // least the fsp and possibly the save area. Otherwise we can just
            // return because nothings changed.
            if(timeChange)
            {

                String lparName = (String)lparInst.getProperty("Name").getValue().getValue();

                // Name has the form "<id>*<cec>": for example, "3*SYS1" gives lparID 3 and cecName
                // "SYS1". A name without '*' makes substring throw.
                lparID = new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
                cecName = lparName.substring(lparName.indexOf('*') + 1);

                HMCLogger.log("lparInst = " + lparInst);

                try
                {
                    // Looks up the manager by the parsed id joined with the CEC manager's own
                    // name, not with the parsed cecName.
                    lparMgr = cecMgr.getLparMgr(lparID + "*" + cecMgr.getCecName());
                }
                catch (RException e)
                {
                    throw new PIHscServerException("2916", null);
                }

                lparObj = lparMgr.getObject();
                // The copy is taken before setProperty so that the indication can report the state
                // before the change.
                oldObj = (RObject)lparObj.clone();

                /* Set Lpar TimeSync value on fsp */
                
                if(timeChange)
                    cecMgr.getCmdHelper().setTimeReferenceAttribute(lparID, timeRef);

                try
                {

                        PIHMCSaveArea saveArea = cecMgr.getSaveArea();
                        Hashtable lparProps = new Hashtable();
                        lparProps.put(TIME_SYNC, timeRef);


                        // Dont really care if there are no old properties (Lpar new or was deleted
                        // or if this is the first time with this support)
                        Hashtable oldLparProps = null;
                        try {
                            // A read failure is only logged and leaves oldLparProps null. In that
                            // case the fsp keeps the new value, but the save area, the object and
                            // the indication are all skipped.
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
                            // Writes only when no value is stored or the stored value differs:
                            // stored 1 with new 2 writes, while stored 2 with new 2 skips the
                            // write.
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
                            // Sent whenever a profile exists, even when the write was skipped
                            // above.
                            HSCEventIndicationMgr.getInstance().sendIndication(4, lparObj, oldObj);

                        } // end if db props exist

                }
                catch (Throwable setLparInfoFailed)
                {
                    
                    // Any failure in the save area or the object update is reported with the
                    // partition's user-defined name, with the cause chained.
                    throw new PIHscServerException("07CD",
                                                   new String[] { userDefinedName }, setLparInfoFailed);
                }

        } // End change values block

    }
}
