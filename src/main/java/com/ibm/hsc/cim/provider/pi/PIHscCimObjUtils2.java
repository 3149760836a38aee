/*
 * Static helpers that delete and create CIM objects through CimomWrapper2 and answer
 * partition-slot and partition-name questions. The I/O cleanup runs top-down: deleteDrawer calls
 * deleteBus and deleteIOPGroup, and both of those call deleteSlot. Each step removes an object's
 * associations before the object itself. The partition helpers read the CEC's NumLPARSlots and
 * find which IDs from 1 to N are taken, parsing each partition ID from the text before the first
 * '*' in its Name. The VLAN helpers keep a VLAN only while a virtual Ethernet still refers to it,
 * and the profile helpers remove system profiles together with their associations.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * Only static methods; the private constructor stops instances from being made.
 */
public class PIHscCimObjUtils2 {
    /**
     * Namespace for most object paths built here; the VLAN, virtual Ethernet and name-check
     * methods take the namespace from the path passed to them instead.
     */
    public static final String R51_NAMESPACE = "root/ibmhscS1_0";

    private PIHscCimObjUtils2() {
    }

    /**
     * Deletes every bus linked to the drawer through IBMHSC_IODrawerPCIBus, then every IOP group
     * linked through IBMHSC_IODrawerIOPGroup. Bus deletion removes the slots found on each bus.
     * IOP groups are then deleted with slotsAlreadyDeleted set to true, so their slot members are
     * not looked up again.
     */
    public static void deleteDrawer(RClientObjectId drawerRid, RClientObjectId cecRid) throws CIMException {
        Vector drawerBusAssocVec = CimomWrapper2.references(drawerRid, new RClientObjectId(R51_NAMESPACE,
                "IBMHSC_IODrawerPCIBus"));
        // A null or empty result means the drawer has no buses, and the loop is skipped.
        if ((drawerBusAssocVec != null) && (!drawerBusAssocVec.isEmpty())) {
            for (int i = 0; i < drawerBusAssocVec.size(); i++) {
                RClientObject drawerBusAssocInst = (RClientObject) drawerBusAssocVec.elementAt(i);
                // PartComponent is the bus end of the drawer–bus association; the drawer is
                // GroupComponent.
                RClientObjectId busPath = (RClientObjectId) drawerBusAssocInst.getProperty("PartComponent");
                deleteBus(busPath, drawerRid);
            }
        }

        Vector drawerIopGroupVec = CimomWrapper2.references(drawerRid, new RClientObjectId(R51_NAMESPACE,
                "IBMHSC_IODrawerIOPGroup"));
        if ((drawerIopGroupVec != null) && (!drawerIopGroupVec.isEmpty())) {
            for (int i = 0; i < drawerIopGroupVec.size(); i++) {
                RClientObject drawerIopGroupInst = (RClientObject) drawerIopGroupVec.elementAt(i);
                // Dependent is the IOP group end of the association; the drawer is Antecedent, as
                // the key set in deleteIOPGroup shows.
                RClientObjectId iopGroupPath = (RClientObjectId) drawerIopGroupInst.getProperty("Dependent");
                deleteIOPGroup(iopGroupPath, drawerRid, true);
            }
        }

    }


    /**
     * Removes every slot on the bus, then the drawer–bus association, then the bus itself, so that
     * no association is left pointing at a deleted bus.
     */
    public static void deleteBus(RClientObjectId busRid, RClientObjectId drawerRid) throws CIMException {

        Vector slotInBusVec = CimomWrapper2.references(busRid, new RClientObjectId(R51_NAMESPACE,
                "IBMHSC_SlotInBus"));
        if ((slotInBusVec != null) && (!slotInBusVec.isEmpty())) {
            for (int i = 0; i < slotInBusVec.size(); i++) {
                RClientObject slotInBusInst = (RClientObject) slotInBusVec.elementAt(i);
                RClientObjectId slotPath = (RClientObjectId) slotInBusInst.getProperty("Dependent");
                // Bus and drawer are both known here, so deleteSlot builds those two association
                // paths from keys. The IOP group is passed as null, so its membership is looked up
                // by reference.
                deleteSlot(slotPath, busRid, drawerRid, (RClientObjectId) null);
            }
        }
        // The association path is built from its two key references instead of being fetched. The
        // key names must match the class's GroupComponent/PartComponent roles.
        RClientObjectId drawerBusPath = new RClientObjectId(R51_NAMESPACE, "IBMHSC_IODrawerPCIBus");
        drawerBusPath.setKey("GroupComponent", drawerRid);
        drawerBusPath.setKey("PartComponent", busRid);
        CimomWrapper2.deleteInstance(drawerBusPath);
        CimomWrapper2.deleteInstance(busRid);
    }

    /**
     * When slotsAlreadyDeleted is false, each slot that is a member of the group is fully deleted
     * first. Either way, the drawer–group association and then the group are deleted.
     */
    public static void deleteIOPGroup(RClientObjectId iopGroupRid, RClientObjectId drawerRid,
            boolean slotsAlreadyDeleted) throws CIMException {

        if (!slotsAlreadyDeleted) {
            Vector slotInIOPGroupVec = CimomWrapper2.references(iopGroupRid, new RClientObjectId(
                    R51_NAMESPACE, "IBMHSC_SlotInIOPGroup"));
            if ((slotInIOPGroupVec != null) && (!slotInIOPGroupVec.isEmpty())) {
                for (int i = 0; i < slotInIOPGroupVec.size(); i++) {
                    RClientObject slotInIOPGroupInst = (RClientObject) slotInIOPGroupVec.elementAt(i);
                    // Member is the slot end of IBMHSC_SlotInIOPGroup; Collection is the group
                    // end.
                    RClientObjectId slotPath = (RClientObjectId) slotInIOPGroupInst.getProperty("Member");
                    // Only the group is known, so deleteSlot finds the slot's bus and drawer
                    // associations by reference.
                    deleteSlot(slotPath, (RClientObjectId) null, (RClientObjectId) null, iopGroupRid);
                }
            }
        }
        RClientObjectId drawerIOPPath = new RClientObjectId(R51_NAMESPACE, "IBMHSC_IODrawerIOPGroup");
        drawerIOPPath.setKey("Antecedent", drawerRid);
        drawerIOPPath.setKey("Dependent", iopGroupRid);
        CimomWrapper2.deleteInstance(drawerIOPPath);
        CimomWrapper2.deleteInstance(iopGroupRid);
    }

    /**
     * Each of busRid, drawerRid and iopGroupRid may be null. A non-null one lets the matching
     * association path be built directly from keys; a null one makes the method enumerate the
     * slot's references of that class and delete each one. Fail-over pool and allocation
     * associations are looked up on every call. The slot is deleted only after all of these.
     */
    public static void deleteSlot(RClientObjectId slotRid, RClientObjectId busRid, RClientObjectId drawerRid,
            RClientObjectId iopGroupRid) throws CIMException {

        // delete SlotInIOFailOverPool
        Vector slotInIOFailOverPoolVec = CimomWrapper2.references(slotRid, new RClientObjectId(
                R51_NAMESPACE, "IBMHSC_SlotInIOFailOverPool"));
        if ((slotInIOFailOverPoolVec != null) && (!slotInIOFailOverPoolVec.isEmpty())) {
            for (int i = 0; i < slotInIOFailOverPoolVec.size(); i++) {
                RClientObject slotInIOFailOverPoolInst = (RClientObject) slotInIOFailOverPoolVec.elementAt(i);

                // The path is rebuilt from the slot and the found instance's Collection key rather
                // than taken from the returned instance.
                RClientObjectId slotInIOFailOverPoolPath = new RClientObjectId(R51_NAMESPACE,
                        "IBMHSC_SlotInIOFailOverPool");
                slotInIOFailOverPoolPath.setKey("Member", slotRid);
                slotInIOFailOverPoolPath.setKey("Collection", slotInIOFailOverPoolInst.getProperty("Collection"));
                CimomWrapper2.deleteInstance(slotInIOFailOverPoolPath);
            }
        }

        // delete AllocatedSlot
        Vector allocatedSlotVec = CimomWrapper2.references(slotRid, new RClientObjectId(R51_NAMESPACE,
                "IBMHSC_AllocatedSlot"));
        if ((allocatedSlotVec != null) && (!allocatedSlotVec.isEmpty())) {
            for (int i = 0; i < allocatedSlotVec.size(); i++) {
                // Each allocation association is deleted by a path keyed on this slot and the
                // GroupComponent read from the found instance.
                RClientObject allocatedSlotInst = (RClientObject) allocatedSlotVec.elementAt(i);
                RClientObjectId allocatedSlotPath = new RClientObjectId(R51_NAMESPACE,
                        "IBMHSC_AllocatedSlot");
                allocatedSlotPath.setKey("PartComponent", slotRid);
                allocatedSlotPath.setKey("GroupComponent", allocatedSlotInst.getProperty("GroupComponent"));
                CimomWrapper2.deleteInstance(allocatedSlotPath);
            }
        }


        // delete SlotInBusPath or SlotInBus
        if (busRid != null) {
            // With a known bus, the association path is built from the bus and slot keys with no
            // lookup.
            RClientObjectId slotInBusPath = new RClientObjectId(R51_NAMESPACE, "IBMHSC_SlotInBusPath");
            slotInBusPath.setKey("Antecedent", busRid);
            slotInBusPath.setKey("Dependent", slotRid);
            CimomWrapper2.deleteInstance(slotInBusPath);
        }
        else {

            // With no bus given, every bus association that references the slot is found and
            // deleted one by one.
            Vector slotInBusVec = CimomWrapper2.references(slotRid, new RClientObjectId(R51_NAMESPACE,
                    "IBMHSC_SlotInBus"));

            if ((slotInBusVec != null) && (!slotInBusVec.isEmpty())) {
                for (int i = 0; i < slotInBusVec.size(); i++) {
                    RClientObject slotInBusInst = (RClientObject) slotInBusVec.elementAt(i);
                    RClientObjectId slotInBusPath = new RClientObjectId(R51_NAMESPACE, "IBMHSC_SlotInBus");
                    slotInBusPath.setKey("Dependent", slotRid);
                    slotInBusPath.setKey("Antecedent", slotInBusInst.getProperty("Antecedent"));
                    CimomWrapper2.deleteInstance(slotInBusPath);
                }
            }
        }

        // delete IODrawerSlot
        if (drawerRid != null) {
            // With a known drawer, the drawer–slot association is keyed directly on both ends.
            RClientObjectId drawerSlotPath = new RClientObjectId(R51_NAMESPACE, "IBMHSC_IODrawerSlot");
            drawerSlotPath.setKey("GroupComponent", drawerRid);
            drawerSlotPath.setKey("PartComponent", slotRid);
            CimomWrapper2.deleteInstance(drawerSlotPath);
        }
        else {
            // With no drawer given, each drawer–slot association that references the slot is found
            // and deleted.
            Vector drawerSlotVec = CimomWrapper2.references(slotRid, new RClientObjectId(R51_NAMESPACE,
                    "IBMHSC_IODrawerSlot"));
            if ((drawerSlotVec != null) && (!drawerSlotVec.isEmpty())) {
                for (int i = 0; i < drawerSlotVec.size(); i++) {
                    RClientObject drawerSlotInst = (RClientObject) drawerSlotVec.elementAt(i);
                    RClientObjectId drawerSlotPath = new RClientObjectId(R51_NAMESPACE,
                            "IBMHSC_IODrawerSlot");
                    drawerSlotPath.setKey("PartComponent", slotRid);
                    drawerSlotPath.setKey("GroupComponent", drawerSlotInst.getProperty("GroupComponent"));
                    CimomWrapper2.deleteInstance(drawerSlotPath);
                }
            }
        }

        // delete SlotInIOPGroup
        if (iopGroupRid != null) {
            // With a known group, the membership association is keyed on Collection (group) and
            // Member (slot).
            RClientObjectId slotInIOPGroupObjPath = new RClientObjectId(R51_NAMESPACE, "IBMHSC_SlotInIOPGroup");
            slotInIOPGroupObjPath.setKey("Collection", iopGroupRid);
            slotInIOPGroupObjPath.setKey("Member", slotRid);
            CimomWrapper2.deleteInstance(slotInIOPGroupObjPath);
        }
        else {
            Vector slotInIOPGroupVec = CimomWrapper2.references(slotRid, new RClientObjectId(
                    R51_NAMESPACE, "IBMHSC_SlotInIOPGroup"));
            if ((slotInIOPGroupVec != null) && (!slotInIOPGroupVec.isEmpty())) {
                for (int i = 0; i < slotInIOPGroupVec.size(); i++) {
                    RClientObject slotInIOPGroupInst = (RClientObject) slotInIOPGroupVec.elementAt(i);
                    RClientObjectId slotInIOPGroupPath = new RClientObjectId(R51_NAMESPACE,
                            "IBMHSC_SlotInIOPGroup");
                    slotInIOPGroupPath.setKey("Member", slotRid);
                    slotInIOPGroupPath.setKey("Collection", slotInIOPGroupInst.getProperty("Collection"));
                    CimomWrapper2.deleteInstance(slotInIOPGroupPath);
                }
            }
        }
        // Deleted last, after its associations have been removed.
        CimomWrapper2.deleteInstance(slotRid);

    }

    /**
     * Returns the partition IDs from 1 to NumLPARSlots that no existing partition uses, as
     * UnsignedInt16 values in ascending order, or null when NumLPARSlots is 0 or less. Example:
     * with N = 4 and partitions named "1*…" and "3*…", the result is [2, 4].
     */
    public static Vector getUndefinedPartitionSlots(RClientObjectId cecPath) throws CIMException {
        UnsignedInt16 partID;
        RClientObject cecInst = CimomWrapper2.getInstance(cecPath);
        int numLparSupported = ((UnsignedInt16) cecInst.getProperty("NumLPARSlots")).intValue();
        if (numLparSupported <= 0)
            return null;
        // Returns the IBMHSC_Partition instances linked to the CEC through
        // IBMHSC_CompSysPartition, with the CEC as GroupComponent.
        Vector partInsts = CimomWrapper2.associators(new RClientObjectId(R51_NAMESPACE,
                "IBMHSC_CompSysPartition"), cecPath, "IBMHSC_Partition", "GroupComponent", "PartComponent", false, false, null);
        if ((partInsts) == null || (partInsts.isEmpty())) {
            Vector freeSlots = new Vector();
            // setSize(N) fills the vector with N nulls, and the loop then puts ID k at index k-1,
            // giving 1..N in order.
            freeSlots.setSize(numLparSupported);
            for (int i = 1; i <= numLparSupported; i++)
                freeSlots.setElementAt(new UnsignedInt16(i), i - 1);
            return freeSlots;
        }
        Vector freeSlots = new Vector();
        freeSlots.setSize(numLparSupported);
        for (int i = 1; i <= numLparSupported; i++)
            freeSlots.setElementAt(new UnsignedInt16(i), i - 1);
        for (int i = 0; i < partInsts.size(); i++) {
            RClientObject partInst = (RClientObject) partInsts.elementAt(i);
            String name = (String) partInst.getProperty("Name");
            int index = name.indexOf('*');
            // The partition ID is the integer before the first '*' in Name, e.g. "12*…" gives 12.
            partID = new UnsignedInt16(Integer.parseInt(name.substring(0, index)));
            // removeElement drops only the first element equal to partID. An ID outside 1..N
            // leaves the vector unchanged.
            freeSlots.removeElement(partID);
        }
        return freeSlots;
    }

    /**
     * Works like getUndefinedPartitionSlots but also validates lparName and rejects it if any
     * partition already has it as UserDefinedName. Errors are thrown as PIHscServerException
     * codes: "0228" when the CEC or its partitions can't be read, "058C" for a null or blank name,
     * "059F" for more than 47 bytes, "05DE" for a duplicate, and "2523" when Name can't be read.
     */
    public static Vector getUndefinedPartitionSlotsAndCheckName(RClientObjectId cecPath, String lparName)
            throws PIHscServerException, UnsupportedEncodingException {
        RClientObject cecInst = null;
        // Any failure is swallowed here, and the null check below turns it into error "0228".
        try {
            cecInst = CimomWrapper2.getInstance(cecPath);
        } catch (Throwable t) {
        }

        if (cecInst == null) {
            PIHscServerException psex = new PIHscServerException("0228", null);
            throw psex;
        }
        int numLparSupported = 0;
        try {
            // If the property can't be read, numLparSupported stays 0 and the method returns null
            // after the name checks.
            numLparSupported = ((UnsignedInt16) cecInst.getProperty("NumLPARSlots")).intValue();
        } catch (Throwable t) {
        }

        if (lparName != null && lparName.trim().length() > 0) {
            // Encoding to US-ASCII gives one byte per character of the trimmed name, so its length
            // counts characters; a 48-character name gives 48 and is rejected.
            byte[] usAsciiName = lparName.trim().getBytes("US-ASCII");
            int userNameLen = usAsciiName.length;

            // limit to 47 characters
            if (userNameLen > 47) {
                PIHscServerException psex = new PIHscServerException("059F", new String[] { lparName, Integer.toString(47) }, null);
                throw psex;
            }
        }
        else {
            PIHscServerException psex = new PIHscServerException("058C", null);
            throw psex;
        }

        // Name validation comes first, so a bad name still throws when the CEC reports no
        // partition slots.
        if (numLparSupported <= 0)
            return null;
        Vector partInsts = null;
        try {
            // Uses the CEC path's own namespace, unlike getUndefinedPartitionSlots, which uses
            // R51_NAMESPACE.
            partInsts = CimomWrapper2.associators(new RClientObjectId(cecPath.getNameSpace(),
                    "IBMHSC_CompSysPartition"), cecPath, "IBMHSC_Partition", "GroupComponent", "PartComponent", false,
                    false, null);
        } catch (Throwable t) {
            throw new PIHscServerException("0228", null);
        }

        // If no partitions exist, every slot from 1 to N is reported free.
        if ((partInsts) == null || (partInsts.isEmpty())) {
            Vector freeSlots = new Vector();
            freeSlots.setSize(numLparSupported);
            for (int i = 1; i <= numLparSupported; i++)
                freeSlots.setElementAt(new UnsignedInt16(i), i - 1);
            return freeSlots;
        }
        Vector freeSlots = new Vector();
        freeSlots.setSize(numLparSupported);
        for (int i = 1; i <= numLparSupported; i++)
            freeSlots.setElementAt(new UnsignedInt16(i), i - 1);
        for (int i = 0; i < partInsts.size(); i++) {
            RClientObject partInst = (RClientObject) partInsts.elementAt(i);
            String defName = "";
            try {
                defName = (String) partInst.getProperty("UserDefinedName");
            } catch (Throwable t) {
            }

            // A missing UserDefinedName becomes "", which can never equal lparName, since blank
            // names were already rejected.
            if (defName == null) {
                defName = "";
            }
            // The comparison uses lparName as passed, untrimmed and case-sensitive, so " web" and
            // "web" are treated as different names.
            if (defName.equals(lparName)) {
                PIHscServerException psex = new PIHscServerException("05DE", new String[] { lparName }, null);
                throw psex;
            }

            String name = "";
            try {
                name = (String) partInst.getProperty("Name");
            } catch (NullPointerException nullEx) {
                // Only a NullPointerException from reading Name is turned into error "2523"; other
                // exceptions pass through.
                PIHscServerException cimiex = new PIHscServerException("2523", new String[] { "R50Partition.Name" }, nullEx);
                throw cimiex;
            }
            int index = name.indexOf('*');
            UnsignedInt16 partID = new UnsignedInt16(Integer.parseInt(name.substring(0, index)));
            freeSlots.removeElement(partID);
        }
        return freeSlots;
    }

    /**
     * Returns true when some partition other than the one numbered lparID has a UserDefinedName
     * equal to lparName. A partition matching its own name doesn't count. Example: renaming
     * partition 3 to "web" returns true if partition 5 is already named "web", and false if only
     * partition 3 is.
     */
    public static boolean checkDupLparName(RClientObjectId cecPath, String lparName, int lparID) throws PIHscServerException,
            UnsupportedEncodingException {

        Vector partInsts = null;
        try {
            // The partition query runs before the name checks, so a query failure raises "0228"
            // even for an invalid name.
            partInsts = CimomWrapper2.associators(new RClientObjectId(cecPath.getNameSpace(),
                    "IBMHSC_CompSysPartition"), cecPath, "IBMHSC_Partition", "GroupComponent", "PartComponent", false,
                    false, null);
        } catch (Throwable t) {
            throw new PIHscServerException("0228", null);
        }

        if (lparName != null && lparName.trim().length() > 0) {
            byte[] usAsciiName = lparName.trim().getBytes("US-ASCII");
            int userNameLen = usAsciiName.length;

            // limit to 47 characters
            if (userNameLen > 47) {
                PIHscServerException psex = new PIHscServerException("059F", new String[] { lparName, Integer.toString(47) }, null);
                throw psex;
            }
        }
        else {
            PIHscServerException psex = new PIHscServerException("058C", null);
            throw psex;
        }
        // The name is validated before the results are used, so a bad name throws even when there
        // are no partitions. No partitions means no duplicate.
        if ((partInsts) == null || (partInsts.isEmpty())) {
            return false;
        }
        for (int i = 0; i < partInsts.size(); i++) {
            RClientObject partInst = (RClientObject) partInsts.elementAt(i);
            String defName = "";
            try {
                defName = (String) partInst.getProperty("UserDefinedName");
            } catch (Throwable t) {
            }
            String partitionName = "";
            try {
                partitionName = (String) partInst.getProperty("Name");
            } catch (NullPointerException nullEx) {
                PIHscServerException cimiex = new PIHscServerException("2523", new String[] { "R50Partition.Name" }, nullEx);
                throw cimiex;
            }
            // The ID is parsed from the text before the first '*' in Name and then compared with
            // lparID.
            int partID = Integer.parseInt(partitionName.substring(0, partitionName.indexOf('*')));

            if (defName == null) {
                defName = "";
            }
            // Both conditions must hold: the name matches and the ID differs.
            if (defName.equals(lparName) && partID != lparID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delete a single Virtual Ethernet adapter. This method will also delete the VLANs
     * associated to the adapter if it's the last Virtual Ethernet to use them.
     * 
     * @param vethRid the resource ID for Virtual Ethernet
     * @throws CIMException
     */
    public static void deleteVirtualEthernetAdapter(RClientObjectId vethRid) throws CIMException {
        // All association and class paths below are built in the adapter's own namespace.
        String namespace = vethRid.getNameSpace();

        // remove all VLANs from the Virtual Ethernet.
        RClientObjectId classRid = new RClientObjectId(namespace, "IBMHSC_VLANFor");
        // With the adapter in the Dependent role and Antecedent as the result role, this returns
        // the paths of the VLANs attached to the adapter.
        Vector vlanObjPathVec = CimomWrapper2.associatorNames(classRid, vethRid, null, "Dependent",
                "Antecedent");
        if (vlanObjPathVec != null) {
            Iterator itr = vlanObjPathVec.iterator();
            while (itr.hasNext()) {
                RClientObjectId vlanRid = (RClientObjectId) itr.next();
                // This can also delete the VLAN itself, if this adapter was the last one using it.
                removeVLANFromVeth(vethRid, vlanRid);
            }
        }

        // remove all associations between the Virtual Ethernet and its partition.
        classRid = new RClientObjectId(namespace, "IBMHSC_LparVirtualEthernet");
        // Every partition association that references the adapter is deleted before the adapter,
        // so none is left pointing at it.
        Vector assocObjPathVec = CimomWrapper2.referenceNames(classRid, vethRid);
        if (assocObjPathVec != null) {
            Iterator itr = assocObjPathVec.iterator();
            while (itr.hasNext()) {
                RClientObjectId assocRid = (RClientObjectId) itr.next();
                CimomWrapper2.deleteInstance(assocRid);
            }
        }

        // remove the Virtual Ethernet
        CimomWrapper2.deleteInstance(vethRid);
    }

    /**
     * This method will delete the specified VLAN from the specified Virtual Ethernet. <br>
     * Delete the association between this VLAN and the Virtual Ethernet. <br>
     * If it is the last association, then the VLAN is deleted.
     * 
     * @param vethRid the resource ID for Virtual Ethernet
     * @param vlanRid the resource ID for VLAN
     * @return true if the VLAN was deleted
     * @throws CIMException
     */
    public static boolean removeVLANFromVeth(RClientObjectId vethRid, RClientObjectId vlanRid) throws CIMException {
        // Builds the association path by setting both endpoint properties and marking them as
        // keys, then taking its object id. This avoids querying for the association instance.
        String namespace = vethRid.getNameSpace();

        // delete the association between vlan and vethernet
        RClientObject assocInst = new RClientObject(namespace, "IBMHSC_VLANFor");
        assocInst.setProperty("Antecedent", vlanRid);
        assocInst.setProperty("Dependent", vethRid);
        assocInst.addKeyName("Antecedent");
        assocInst.addKeyName("Dependent");
        RClientObjectId assocRid = assocInst.getObjectId();
        CimomWrapper2.deleteInstance(assocRid);

        // if no veth is using this vlan any more, delete the vlan too.
        RClientObjectId vlanForRid = new RClientObjectId(namespace, "IBMHSC_VLANFor");
        // Checks for any adapter still attached to the VLAN, with the VLAN in the Antecedent role
        // and adapters as Dependent. Because the association was deleted just above, this adapter
        // is not counted.
        Vector vethVlanObjPathVec = CimomWrapper2.associatorNames(vlanForRid, vlanRid, null, "Antecedent",
                "Dependent");
        // A null or empty result means no adapter uses the VLAN any more, so the VLAN and its CEC
        // associations are deleted.
        if ((vethVlanObjPathVec == null) || (vethVlanObjPathVec.size() == 0)) {
            deleteVLAN(vlanRid);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * This method will create a new VLAN with the specified VLAN ID.
     * 
     * @param vlanNumber vlan ID
     * @param cecRid resource ID for a Computer System
     * @param cecName Computer System name
     * @return New VLAN's resource ID
     * @throws CIMException
     */
    public static RClientObjectId createVLAN(UnsignedInt16 vlanNumber, RClientObjectId cecRid, String cecName) throws CIMException {
        // Creates an IBMHSC_VLAN named with the decimal text of vlanNumber, e.g. 5 gives "5", in
        // the CEC's namespace, then links it to the CEC through IBMHSC_CompSysVLAN. Returns the
        // path from createInstance, or null if the class's keys can't be read, in which case
        // nothing is created.
        String namespace = cecRid.getNameSpace();
        RClientObjectId vlanRid = null;
        RClientObjectId assocRid = null;
        RClientObject assocInst = null;
        RClientObject vlanInst = null;

        // create vlan
        vlanInst = new RClientObject(namespace, "IBMHSC_VLAN");
        CimomWrapper2.setPropertyString(vlanInst, "Name", vlanNumber.toString());
        CimomWrapper2.setPropertyString(vlanInst, "CreationClassName", "IBMHSC_VLAN");
        CimomWrapper2.setPropertyString(vlanInst, "SystemCreationClassName", "IBMHSC_ComputerSystem");
        CimomWrapper2.setPropertyString(vlanInst, "SystemName", cecName);

        // Set keys for the R51 object.
        RNameSpace rns = RNameSpace.getInstance(R51_NAMESPACE);
        RClass rcls = null;
        try {
            rcls = rns.getRClass("IBMHSC_VLAN");
            // Each key position is turned into its property name and marked as a key on the new
            // instance, so getObjectId builds a path with all the class keys.
            for (int i = 0; i < rcls.getNumOfKeys(); i++) {
                String keyName = rcls.getPropName(rcls.getKeyPos(i));
                vlanInst.addKeyName(keyName);
            }
        } catch (RException re) {
            re.printStackTrace();
            return null;
        }
        RClientObjectId vlanClassRid = vlanInst.getObjectId();
        // The returned path, not the locally built one, is used as the Dependent of the CEC
        // association.
        vlanRid = CimomWrapper2.createInstance(vlanClassRid, vlanInst);

        // associate cec to vlan
        assocInst = new RClientObject(namespace, "IBMHSC_CompSysVLAN");
        assocInst.setProperty("Antecedent", cecRid);
        assocInst.setProperty("Dependent", vlanRid);
        assocInst.addKeyName("Antecedent");
        assocInst.addKeyName("Dependent");
        assocRid = assocInst.getObjectId();
        // The association is created after the VLAN exists, because it needs the VLAN's path as a
        // key.
        CimomWrapper2.createInstance(assocRid, assocInst);

        return vlanRid;
    }

    /**
     * This method will delete a VLAN.
     * 
     * @param vlanRid the resource ID for VLAN
     * @throws CIMException
     */
    public static void deleteVLAN(RClientObjectId vlanRid) throws CIMException {
        // Deletes every IBMHSC_CompSysVLAN association that references the VLAN, then the VLAN. A
        // null reference list skips straight to deleting the VLAN.
        String namespace = vlanRid.getNameSpace();
        RClientObjectId classRid = new RClientObjectId(namespace, "IBMHSC_CompSysVLAN");
        Vector assocObjPathVec = CimomWrapper2.referenceNames(classRid, vlanRid);
        if (assocObjPathVec != null) {
            Iterator itr = assocObjPathVec.iterator();
            while (itr.hasNext()) {
                RClientObjectId assocRid = (RClientObjectId) itr.next();
                CimomWrapper2.deleteInstance(assocRid);
            }
        }
        CimomWrapper2.deleteInstance(vlanRid);
    }

    /**
     * Deletes the CEC's link to sysProfRid, then every IBMHSC_InSysProfile association of the
     * profile, then the profile. Only the two paths are used; the sysProfInst argument isn't read.
     */
    public static void deleteSystemProfile(RClientObject sysProfInst, RClientObjectId sysProfRid, RClientObjectId cecRid)
            throws PIHscServerException, CIMException {
        // delete association (IBMHSC_CompSysProfile) to the cec

        RClientObjectId tmpRid = new RClientObjectId(R51_NAMESPACE, "IBMHSC_CompSysProfile");
        Enumeration sysProfEnum = CimomWrapper2.referenceNames(tmpRid, cecRid).elements();
        while (sysProfEnum.hasMoreElements()) {
            RClientObjectId tmpSysProfRid = (RClientObjectId) sysProfEnum.nextElement();
            // Each CEC–profile association is fetched in full to read its Dependent, which is the
            // profile end.
            RClientObject objInst = CimomWrapper2.getInstance(tmpSysProfRid);
            tmpRid = (RClientObjectId) objInst.getProperty("Dependent");
            if (tmpRid.equals(sysProfRid)) {
                HMCLogger.log("+++++++++ delete association: " + tmpSysProfRid);
                CimomWrapper2.deleteInstance(tmpSysProfRid);
                // Stops at the first match, so at most one CEC association is removed for this
                // profile.
                break;
            }
        }
        // delete resource associations (IBMHSC_InSysProfile)
        tmpRid = new RClientObjectId(R51_NAMESPACE, "IBMHSC_InSysProfile");
        // Removes every resource association that references the profile before the profile itself
        // is deleted.
        sysProfEnum = CimomWrapper2.referenceNames(tmpRid, sysProfRid).elements();
        while (sysProfEnum.hasMoreElements()) {
            RClientObjectId tmpInSysProfRid = (RClientObjectId) sysProfEnum.nextElement();
            CimomWrapper2.getInstance(tmpInSysProfRid);

            HMCLogger.log("+++++++++ delete association: " + tmpInSysProfRid);
            CimomWrapper2.deleteInstance(tmpInSysProfRid);
        }
        // delete system profile itself
        HMCLogger.log("+++++++++ delete system profile: " + sysProfRid);
        CimomWrapper2.deleteInstance(sysProfRid);
    }

    /**
     * Finds the profiles linked to the CEC through IBMHSC_CompSysProfile in any role and deletes
     * each one. It then deletes the remaining CompSysProfile associations that reference the CEC.
     * Unlike deleteSystemProfile, the profiles are removed before their associations here.
     */
    public static void deleteCecSystemProfiles(RClientObjectId cecRid) throws PIHscServerException, CIMException {
        Vector profileVector = CimomWrapper2.associatorNames(new RClientObjectId(R51_NAMESPACE, "IBMHSC_CompSysProfile"),
                cecRid, null, null, null);
        // delete the profiles associated with the cec
        if ((profileVector != null) && (!profileVector.isEmpty())) {
            for (Enumeration profileVecEnum = profileVector.elements(); profileVecEnum.hasMoreElements();) {
                RClientObjectId profilePath = (RClientObjectId) profileVecEnum.nextElement();
                CimomWrapper2.deleteInstance(profilePath);
                HMCLogger.log("++++++++delete profile: " + profilePath);
                CimomWrapper2.getInstance(profilePath);
            }
        }

        // delete association (IBMHSC_CompSysProfile) to the cec
        RClientObjectId tmpRid = new RClientObjectId(R51_NAMESPACE, "IBMHSC_CompSysProfile");
        // Every association of this class that references the CEC is deleted here, whichever
        // profile it points to.
        Enumeration compSysProfEnum = CimomWrapper2.referenceNames(tmpRid, cecRid).elements();
        while (compSysProfEnum.hasMoreElements()) {
            RClientObjectId tmpCompSysProfRid = (RClientObjectId) compSysProfEnum.nextElement();
            CimomWrapper2.getInstance(tmpCompSysProfRid);
            HMCLogger.log("+++++++++ delete association: " + tmpCompSysProfRid);
            CimomWrapper2.deleteInstance(tmpCompSysProfRid);
        }
    }
}
