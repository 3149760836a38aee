package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class provides some common routines to be used in Partition Inventory classes
 */
public class PICommonUtilMethods2
{
    /**
     * This method extract and returns lpar name from the input lparInst
     *
     * @param lparInst LPAR RClientObject
     * @return lparname string
     */
	static public String getLPARNameFromInstance (RClientObject lparInst)
    {
        // getProperty yields the value itself here, cast straight to String; a value of another
        // type throws ClassCastException.
        return (String) (lparInst.getProperty("Name"));
    }

    /**
     * This method extract and returns lpar id from the input lparInst
     *
     * @param lparInst LPAR RClientObject
     * @return lparid, or -1 if the name is missing or in an incorrect format
     */
    static public int getLPARIDFromInstance(RClientObject lparInst)
    {
        // -1 stands for both a null name and an unparsable one.
        String lparName = (String) (lparInst.getProperty("Name"));
        int lparID = -1;

        if (null == lparName)
        {
            HMCLogger.log ("MKS:getLPARIDFromInstance: lpar name is NULL");
        }
        else
        {
            try
            {
                // The ID is the text before the first '*'; "7*lp2" gives 7. A name without '*', or
                // one starting with it, throws inside the try and leaves -1.
                lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf("*")));
            }
            catch (NumberFormatException | StringIndexOutOfBoundsException ne)
            {
                HMCLogger.log ("MKS:getLPARIDFromInstance: lpar name is in incorrect format");
            }
        }

        return lparID;
    }

    /**
     * This method returns the RClientObject for the managed system with the given name.
     *
     * @param lparRid LPAR instance object id
     * @param name Managed System name
     * @return RClientObject for the managed system, or null if it is not found
     */
    static public RClientObject getTheInstanceFromName(RClientObjectId lparRid,
                                                String name ) throws CIMException
    {
        // The managed system id is built from the name in a fixed namespace; lparRid is not used.
        RClientObjectId cecRid = PIResourcesAllocationUtils2.constructCecRid (name, "root/ibmhscS1_0");

        return (getTheInstance (cecRid));
    }

    /**
     * This method extract and returns the RClientObject for the given object id
     *
     * @param rid instance object id
     * @return RClientObject for given object id, or null if it is not found
     */
    static public RClientObject getTheInstance(RClientObjectId rid) throws CIMException
    {
        RClientObject lparInst = null;

        // Lookup failures are logged and rethrown; only a null result is turned into a null
        // return.
        try
        {
            lparInst = CimomWrapper2.getInstance(rid);
        }
        catch (CIMException e)
        {
            HMCLogger.log ("ERROR: cannot find partition isntance");
            throw e;
        }

        if (null == lparInst)
        {
            HMCLogger.log ("ERROR: cannot find partition isntance");

            return null;
        }

        return lparInst;
    }

    public static int getModeFromInstance(RClientObject inst)
    {
        // Assumes Mode holds an UnsignedInt8; any other type throws ClassCastException.
        return ((UnsignedInt8) (inst.getProperty("Mode"))).intValue();
    }

    /**
     * method to check if the Managed System is in LPAR Mode and is running.
     *
     * @param rid LPAR instance object id
     * @param cecName Managed System name
     * @return true if succesful else false is returned
     */
    public static boolean checkModeAndState(RClientObjectId rid,
                                            String cecName) throws CIMException
    {
        // A CIMException from the lookup propagates; a missing managed system gives false.
        RClientObject cecInst = getTheInstanceFromName(rid, cecName);

        if(cecInst == null)
        {
            HMCLogger.log ("MKS:invokeMethodImpl: ERROR Cec Instance is null");
            return false;
        }

        //check the CEC mode to see if we have LPAR mode or not
        int mode = getModeFromInstance(cecInst);
        
        // Modes 1 and 3 return false; any other mode also needs a running State, read as an
        // UnsignedInt8.
        if((1 != mode) &&
           (3 != mode)) 
        {
            //we are in LPAR mode
            int cecState = ((UnsignedInt8)(cecInst.getProperty("State"))).intValue();
            if(!CecState.isRunning(cecState))
            {
                HMCLogger.log ("ERROR: cannot get partition SRC when PHYP is not ready");
                return false;
            }
        }
        else
        {
            HMCLogger.log ("ERROR: cannot get partition SRC when the managed system is not in lpar mode");
            return false;
        }
        
     return true;
    }

    /* Return true if the PCI class code represents a storage device */
    static public boolean isStorageDevice(UnsignedInt16 pciClassCode)
    {
        return PIIOSlotDataBean.isStorageDevice(pciClassCode);
    }

    /* Return true if the IO device for the slot is a storage device and the slot
     * is under the Integrated Adapter (IOP).
     */
    static public boolean underIOPAndStorageDev(PIIOSlotDataBean slotBean)
    {
        return PIIOSlotDataBean.underIOPAndStorageDev(slotBean);
    }

    /**
     * Checks if a slot is a PHB slot.
     * @param slotInst The I/O slot instance seeking to identify it is PHB or not.
     * @param namespace Namespace of the slot
     * @return True if the slot is PHB.
     * @throws RException
     * @throws CIMException
     */
    public static boolean isPHBSlot(RClientObject slotInst, String namespace) throws RException, CIMException {

        if(null == slotInst) {
            return false;
        }

        UnsignedInt8 miscFlags =null;
        RObject slotObj =null;
        RClientObjectId slotRid=null;
        try {
            // The repository object is reached through the slot's own object id, so namespace
            // plays no part in this lookup.
            slotRid = slotInst.getObjectId();
            slotObj = RCimUtils2.getInstance().getRObjectId(slotRid).getObject();

            miscFlags = (UnsignedInt8) slotObj.getProperty("MiscellaneousFlags");
        } catch (RException rex) {
            // Each failure is printed, logged and rethrown unchanged.
            rex.printStackTrace();
            HSCLogUtils.clientLog(rex, HSCLogUtils._CECResourceClassLogInfo);
            throw rex;
        } catch (CIMException cimex) {
            cimex.printStackTrace();
            HSCLogUtils.clientLog(cimex, HSCLogUtils._CECResourceClassLogInfo);
            throw cimex;
        }
        // Bit 128 of the flags marks a PHB slot, and null flags give false. 0x80 gives true and
        // 0x7F gives false.
        if (miscFlags != null && ((miscFlags.byteValue() & 128) == 128 )) {
            return true;
        }
        return false;

    }

}
