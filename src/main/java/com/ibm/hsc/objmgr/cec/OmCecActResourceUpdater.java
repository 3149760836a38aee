/*
 * Keeps the repository associations of a PCI slot in step with partition changes on one managed
 * system. Each public entry point first finds the slot by its index under the system's drawers,
 * then fixes the slot's owner association (100) and its failover pool association (163). Every
 * error is caught and logged, so callers get no failure signal. Adding an owner removes any other
 * owner from the same system. A pool id of null or 65535 clears the slot's pool membership instead
 * of setting one, pools are created when first joined, and a pool is deleted once it has neither
 * association 136 nor 163.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50IOFailOverPool;
import com.ibm.hsc.rep.v50.R50PCISlot;

import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class OmCecActResourceUpdater
{

    /**
     * Manager of the managed system. Every method here uses its repository object, its name and
     * its partition managers.
     */
    private OmCecMgr mCecMgr;

    public OmCecActResourceUpdater (OmCecMgr cm)
    {
        mCecMgr = cm;
    }

    /**
     * Makes the named partition the slot's owner, then either joins the slot to pool poolId or
     * removes it from its pool. Nothing past the lookup happens when no slot matches slotIndex.
     */
    public void updateAddIoSlotOwnerAndPoolId(String lparName, UnsignedInt32 slotIndex, UnsignedInt16 poolId)
    {
        try
        {
            RObject ioObj = addAllocatedSlotAssociation(lparName, slotIndex);
            if (ioObj != null)
            {
                // a pool id of 65535 means the slot is in no failover pool
                if (poolId != null && !poolId.equals(new UnsignedInt16(65535)))
                {
                    addIoSlotInFailOverAssoc(ioObj, poolId);
                }
                else
                {
                    removeIoSlotInFailOverAssoc(ioObj);
                }
            }
        }
        catch(Throwable t)
        {
            // A missing partition manager, a slot without an index property or a repository error
            // all end here. Associations changed before the throw are not undone.
            HMCLogger.log("Error in updateAddIoSlotOwnerAndPoolId...");
            t.printStackTrace();
        }

    }

    /**
     * Drops every owner of the slot, then its pool membership on this system. Used when the slot
     * is freed from its partition.
     */
    public void updateRemoveIoSlotOwnerAndPoolId(UnsignedInt32 slotIndex)
    {
        try
        {
            RObject ioObj = removeAllocatedSlotAssociations(slotIndex);
            if (ioObj != null)
            {
                removeIoSlotInFailOverAssoc(ioObj);
            }
        }
        catch(Throwable t)
        {
            HMCLogger.log("Error in updateRemoveIoSlotOwnerAndPoolId...");
            t.printStackTrace();
        }

    }

    /**
     * Finds the slot whose DeviceID property equals the string form of slot, then makes the
     * partition its owner on this system. Returns the slot, or null when the system has no drawers
     * or no slot matched.
     */
    private RObject addAllocatedSlotAssociation(String lparName, UnsignedInt32 slot)
    throws RException
    {
        OmLparMgr lparMgr = mCecMgr.getLparMgr(lparName);
        RObject cecObj = mCecMgr.getObject();
        RObject lparObj = lparMgr.getObject();
        RObject oldLparObj = (RObject)lparObj.clone();
        RObject ioObj = null;
        RObject drawerObj = null;
        Enumeration ioList = null;
        RObject tmpIO = null;
        String slotIndex = null;

        // Drawers come from association 166 of the system object, and each drawer's slots from
        // association 127. A null list means there are none.
        Vector drawers = cecObj.associators(166);

        if(drawers == null)
        {
            return null;
        }
        /*
         * Loop thru all the drawers
         */
        for (Enumeration cecDrawers = drawers.elements(); cecDrawers.hasMoreElements();)
        {
            drawerObj = (RObject)cecDrawers.nextElement();
            Vector slots = drawerObj.associators(127);
            if(slots == null)
            {
                continue;
            }else
            {
                ioList = slots.elements();
            }
            /*
             * Loop through all the slots
             */
            while(ioList.hasMoreElements())
            {
                tmpIO = (RObject)ioList.nextElement(); //tmpIO is the slot object
                slotIndex = (String)tmpIO.getProperty(R50PCISlot.Index_DeviceID);
                // The scan does not stop at a match, so if two slots report the same index, the
                // last one visited is used.
                if(slotIndex.equals(slot.toString()))
                {
                    ioObj = tmpIO;
                    HMCLogger.log("Found slot: "+ioObj);
                }
            }
        }

        if(ioObj != null)
        {
            HMCLogger.log("****Adding allocated slot association!");
            boolean assocAlreadyExist = false;
            /**
             * First get the existing associations and check whether lpar is already allocated for the slot
             */
            Vector assoc = ioObj.associators(100);

            String cecName;
            String partName;
            if(assoc != null && assoc.size()>0) {
                for(int i=0;i<assoc.size();i++) {
                    RObject lparAssigned = (RObject)assoc.elementAt(i);
                    //if there is an existing assocition with a partition that partition will be deleted

                    partName = (String) lparAssigned.getProperty("Name");
                    // Partition names carry the system name after the first '*', so 'p1*sysA'
                    // gives 'sysA'. With no '*', indexOf returns -1 and the whole name is
                    // compared.
                    cecName = partName.substring( partName.indexOf('*')+1 );
                    // Owners on other systems are left alone. On this system every owner except
                    // the target partition is removed, so the target ends as this system's only
                    // owner of the slot.
                    if(cecName.equals(mCecMgr.getCecName())) {
                        if(partName.equals(lparMgr.getLparName())) {
                            assocAlreadyExist = true;
                        } else {
                            ioObj.deleteAssociation(100, lparAssigned.getObjectId());
                        }
                    }
                }
            }
            // Adding only when the association is missing keeps repeated calls from duplicating
            // it.
            if(!assocAlreadyExist) {
                ioObj.addAssociation(100, lparObj.getObjectId());
            }
        }
        return ioObj;
    }

    /**
     * Uses the same slot lookup as addAllocatedSlotAssociation, then removes every owner
     * association the slot has, whatever system the owner belongs to. Returns the slot, or null
     * when no slot matched.
     */
    private RObject removeAllocatedSlotAssociations(UnsignedInt32 slot)
    throws RException
    {
        RObject cecObj = mCecMgr.getObject();
        RObject ioObj = null;
        RObject drawerObj = null;
        Enumeration ioList = null;
        RObject tmpIO = null;
        String slotIndex = null;

        Vector drawers = cecObj.associators(166);

        if(drawers == null)
        {
            return null;
        }
        /*
         * Loop thru all the drawers
         */
        for (Enumeration cecDrawers = drawers.elements(); cecDrawers.hasMoreElements();)
        {
            drawerObj = (RObject)cecDrawers.nextElement();
            Vector slots = drawerObj.associators(127);
            if(slots == null)
            {
                continue;
            }else
            {
                ioList = slots.elements();
            }
            /*
             * Loop through all the slots
             */
            while(ioList.hasMoreElements())
            {
                tmpIO = (RObject)ioList.nextElement(); //tmpIO is the slot object
                slotIndex = (String)tmpIO.getProperty(R50PCISlot.Index_DeviceID);
                if(slotIndex.equals(slot.toString()))
                {
                    ioObj = tmpIO;
                    HMCLogger.log("Found slot: "+ioObj);
                }
            }
        }
        if(ioObj != null)
        {
            /*
             * Get the list of all lpars associated with this slot
             */
            Vector lpars = ioObj.associators(100);
            if(lpars != null)
            {
                Enumeration lparObjs = lpars.elements();
                /*
                 * Loop through all the lpars and deleted the association
                 */
                while(lparObjs.hasMoreElements())
                {
                    RObject lparObj = (RObject)lparObjs.nextElement();
                    ioObj.deleteAssociation(100, lparObj.getObjectId());
                    HMCLogger.log("****Deleted allocated slot association!");
                }
            }
        }
        return ioObj;
    }

    /**
     * Builds the pool's key from this system's name, the fixed creation class name and
     * assocPoolId. If no pool has that key, it creates one and links it to the system by
     * association 107. The slot is then detached from its pools on this system and linked to this
     * one.
     */
    private void addIoSlotInFailOverAssoc(RObject ioObj, UnsignedInt16 assocPoolId)
    throws RException
    {
        RObject poolObj;
        RObject cecObj = mCecMgr.getObject();
        RObjectId poolObjID = new RObjectId(cecObj.getNameSpaceId(), 38);
        poolObjID.setKeyValue(R50IOFailOverPool.Key_ComputerSystemName,mCecMgr.getCecName());
        poolObjID.setKeyValue(R50IOFailOverPool.Key_ComputerSystemCreationClassName,"IBMHSC_ComputerSystem");
        poolObjID.setKeyValue(R50IOFailOverPool.Key_CollectionID, assocPoolId.toString());
        poolObj = poolObjID.getObject();

        if(poolObj == null)
        {
            poolObj = new RObject(poolObjID); //here poolObj is a slot pool
            poolObj.addInstance();
            poolObj.addAssociation(107, mCecMgr.getObjectId());
        }
        // Clearing first keeps the slot from staying in an old pool of this system while it joins
        // the new one.
        removeIoSlotInFailOverAssoc(ioObj);
        HMCLogger.log("****Adding slotInIOFailOver association!");
        ioObj.addAssociation(163,poolObjID);

    }

    /**
     * Removes the slot from each listed pool whose system name matches this system. Any listed
     * pool left with neither association 136 nor 163 is then deleted, including pools of other
     * systems, which otherwise keep the slot.
     */
    private void removeIoSlotInFailOverAssoc(RObject ioObj)
    throws RException
    {
        /*
         * Find the failOverPool associated with this IOSlot's slot Object
         */
        Vector failOverPoolAssocsVec = ioObj.associators(163);
        RObject failOverPool = null;
        Enumeration failOverPoolAssocs;
        String cecName;

        if(failOverPoolAssocsVec != null && failOverPoolAssocsVec.size() > 0)
        {
            failOverPoolAssocs = failOverPoolAssocsVec.elements();
            while(failOverPoolAssocs.hasMoreElements())
            {
                failOverPool = (RObject) failOverPoolAssocs.nextElement(); //here failOverPool is a slot pool
                cecName =(String)failOverPool.getProperty(R50IOFailOverPool.Index_ComputerSystemName);
                if(cecName.equals(mCecMgr.getCecName()))
                {
                    ioObj.deleteAssociation(163, failOverPool.getObjectId());
                }
                // delete the pool once nothing is associated with it any more
                if(!failOverPool.hasAssociation(136) &&
                        !failOverPool.hasAssociation(163))
                {
                    failOverPool.deleteInstance();
                }
            }
        }
    }
}
