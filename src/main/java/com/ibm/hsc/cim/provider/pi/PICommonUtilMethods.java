package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * This class provides some common routines to be used in Partition Inventory classes
 */
public class PICommonUtilMethods
{
    /**
     * This method extract and returns lpar name from the input lparInst
     *
     * @param lparInst LPAR CIMInstance
     * @return lparname string
     */
    static public String getLPARNameFromInstance (CIMInstance lparInst)
    {
        // The value is cast straight to String, so a value of any other type throws
        // ClassCastException instead of returning null.
        return (String) (lparInst.getProperty("Name").getValue().getValue());
    }

    /**
     * This method extract and returns lpar id from the input lparInst
     *
     * @param lparInst LPAR CIMInstance
     * @return lparid, or -1 if the name is missing or in an incorrect format
     */
    static public int getLPARIDFromInstance (CIMInstance lparInst)
    {
        String lparName = (String) (lparInst.getProperty("Name").getValue().getValue());
        // -1 is returned both for a null name and for one that cannot be parsed, so callers cannot
        // tell the two apart.
        int lparID = -1;

        if (null == lparName)
        {
            HMCLogger.log ("MKS:getLPARIDFromInstance: lpar name is NULL");
        }
        else
        {
            try
            {
                // The ID is the decimal text before the first '*'; "12*lp1" gives 12. With no '*',
                // indexOf gives -1 and substring throws; "*x" leaves an empty string and
                // NumberFormatException. Either way the result stays -1.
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
     * This method returns the CIMInstance for the managed system with the given name.
     *
     * @param cimHandle CIMOM client handle
     * @param lparPath LPAR instance object path
     * @param name Managed System name
     * @return CIMInstance for the managed system, or null if it is not found
     */
    static public CIMInstance getTheInstanceFromName(ProviderCIMOMHandle cimHandle,
                                                CIMObjectPath lparPath,
                                                String name ) throws CIMException
    {
        // The managed system path is built from the name alone in a fixed namespace; lparPath
        // plays no part in the lookup.
        CIMObjectPath cecPath = PIResourcesAllocationUtils.constructCecPath (name, "root/ibmhscS1_0");

        return (getTheInstance (cimHandle, cecPath));
    }

    /**
     * This method extract and returns the CIMInstance for the given object path
     *
     * @param cimHandle CIMOM client Handle
     * @param op instance object path
     * @return cimInstance for given objectPath, or null if it is not found
     */
    static public CIMInstance getTheInstance(ProviderCIMOMHandle cimHandle, CIMObjectPath op) throws CIMException
    {
        CIMInstance     lparInst = null;

        // A lookup failure is logged and rethrown unchanged; only a null result from the wrapper
        // becomes a null return.
        try
        {
            lparInst = CimomWrapper.getInstance(cimHandle, op, cimHandle.getClass(op, false), false);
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

    public static int getModeFromInstance(CIMInstance inst)
    {
        // Assumes the Mode property holds an UnsignedInt8; any other type throws
        // ClassCastException.
        return ((UnsignedInt8) (inst.getProperty("Mode").getValue().getValue())).intValue();
    }

    /**
     * method to check if the Managed System is in LPAR Mode and is running.
     *
     * @param cimHandle CIMOM client Handle
     * @param op LPAR instance object path
     * @param cecName Managed System name
     * @return true if succesful else false is returned
     */
    public static boolean checkModeAndState(ProviderCIMOMHandle cimHandle,
                                            CIMObjectPath op,
                                            String cecName) throws CIMException
    {
        // A CIMException from the lookup reaches the caller; only a missing instance yields false.
        CIMInstance cecInst = getTheInstanceFromName(cimHandle, op, cecName);

        if(cecInst == null)
        {
            HMCLogger.log ("MKS:invokeMethodImpl: ERROR Cec Instance is null");
            return false;
        }

        //check the CEC mode to see if we have LPAR mode or not
        int mode = getModeFromInstance(cecInst);
        
        // Modes 1 and 3 are rejected as not LPAR mode; every other value goes on to the
        // running-state check.
        if((1 != mode) &&
           (3 != mode)) 
        {
            //we are in LPAR mode
            int cecState = ((UnsignedInt8)(cecInst.getProperty("State").getValue().getValue())).intValue();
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
     * @param namespace Namespace of the slot object path
     * @return True if the slot is PHB.
     * @throws RException
     * @throws CIMException
     */
    public static boolean isPHBSlot(CIMInstance slotInst, String namespace) throws RException, CIMException {

        if(null == slotInst) {
            return false;
        }

        UnsignedInt8 miscFlags =null;
        RObject slotObj =null;
        CIMObjectPath slotPath=null;
        try {
            // The path is rebuilt from the slot's class name and key values in the given
            // namespace, so the repository object is found by key.
            slotPath = new CIMObjectPath(slotInst.getClassName(),namespace);
            slotPath.setKeys(slotInst.getKeyValuePairs());
            slotObj = RCimUtils.getInstance().getRObjectId(slotPath).getObject();

            miscFlags = (UnsignedInt8) slotObj.getProperty("MiscellaneousFlags");
        } catch (RException rex) {
            // Both exception types are printed, logged and rethrown as they are, so the caller
            // sees the original failure.
            rex.printStackTrace();
            HSCLogUtils.clientLog(rex, HSCLogUtils._CECResourceClassLogInfo);
            throw rex;
        } catch (CIMException cimex) {
            cimex.printStackTrace();
            HSCLogUtils.clientLog(cimex, HSCLogUtils._CECResourceClassLogInfo);
            throw cimex;
        }
        // Only bit 128 marks a PHB slot, and null flags give false. Flags 0x81 give true and 0x7F
        // give false. The mask still isolates bit 7 when byteValue() is negative.
        if (miscFlags != null && ((miscFlags.byteValue() & 128) == 128 )) {
            return true;
        }
        return false;

    }

}
