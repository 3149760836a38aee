package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.CIMOMHandle;

/**
 * Static helpers that create or delete IBMHSC CIM objects together with their association
 * instances. Deletes remove the associations that reference an object before the object itself,
 * and containers are deleted after their contents.
 */
public class PIHscCimObjUtils
{
    //namespace value
    public static final String R51_NAMESPACE = "root/ibmhscS1_0";

    /**
     * Only static members, so no instances are made.
     */
    private PIHscCimObjUtils(){ }


    /**
     * Delete an IO drawer. If any buses or IOP Groups in the IO drawer, these objects
     * will be deleted too.
     *
     * @param cimHandle Handle to the CIM Server to process the request.
     * @param drawerObjPath Object path of the IO drawer being deleted.
     * @param cecObjPath Object path of the computer system hosting the IO drawer.
     */
    public static void deleteDrawer(CIMOMHandle cimHandle, CIMObjectPath drawerObjPath,
                                    CIMObjectPath cecObjPath) throws CIMException
    {
        // First, delete IOBuses
        Vector drawerBusAssocVec = CimomWrapper.references(cimHandle, drawerObjPath, new CIMObjectPath("IBMHSC_IODrawerPCIBus"), "GroupComponent", false ,false, null);
        // A null and an empty result both mean the drawer has no buses. Each bus is deleted with
        // its slots before any IOP group is touched.
        if(drawerBusAssocVec != null && !drawerBusAssocVec.isEmpty())
        {
            for(int i = 0; i < drawerBusAssocVec.size(); i++)
            {
                CIMInstance drawerBusAssocInst = (CIMInstance)drawerBusAssocVec.elementAt(i);
                CIMObjectPath busPath = (CIMObjectPath)drawerBusAssocInst.getProperty("PartComponent").getValue().getValue();
                PIHscCimObjUtils.deleteBus(cimHandle, busPath, drawerObjPath);
            }
        }

        // Second, delete IOPGroup
        Vector drawerIopGroupVec = CimomWrapper.references(cimHandle, drawerObjPath, new CIMObjectPath("IBMHSC_IODrawerIOPGroup"), "Antecedent", false ,false, null);
        if(drawerIopGroupVec != null && !drawerIopGroupVec.isEmpty())
        {
            for(int i = 0; i < drawerIopGroupVec.size(); i++)
            {
                CIMInstance drawerIopGroupInst = (CIMInstance)drawerIopGroupVec.elementAt(i);
                CIMObjectPath iopGroupPath = (CIMObjectPath)drawerIopGroupInst.getProperty("Dependent").getValue().getValue();
                // This passes true because the bus pass above already ran deleteSlot on the bus
                // slots with no group given. That path looks up and removes each slot's
                // SlotInIOPGroup links. It holds only for slots reached through this drawer's
                // buses.
                PIHscCimObjUtils.deleteIOPGroup(cimHandle, iopGroupPath, drawerObjPath, true);
            }
        }
    }

    /**
     * Delete an IO bus. If any slots in the IO bus, these slots will be deleted too.
     *
     * @param cimHandle Handle to the CIM Server to process the request.
     * @param busObjPath Object path of the IO bus being deleted.
     * @param drawerObjPath Object path of the drawer contains the IO bus.
     */
    public static void deleteBus(CIMOMHandle cimHandle, CIMObjectPath busObjPath, CIMObjectPath drawerObjPath) throws CIMException
    {
        // First, delete all the slots.
        Vector slotInBusVec = CimomWrapper.references(cimHandle, busObjPath, new CIMObjectPath("IBMHSC_SlotInBus"), "Antecedent", false ,false, null);
        // Slots go first so no SlotInBus association is left pointing at a deleted bus.
        if(slotInBusVec != null && !slotInBusVec.isEmpty())
        {
            for(int i = 0; i < slotInBusVec.size(); i++)
            {
                CIMInstance slotInBusInst = (CIMInstance)slotInBusVec.elementAt(i);
                CIMObjectPath slotPath = (CIMObjectPath)slotInBusInst.getProperty("Dependent").getValue().getValue();
                // Bus and drawer are known here, so deleteSlot deletes those two associations by
                // exact key. The group is unknown, so it falls back to a lookup for
                // SlotInIOPGroup.
                PIHscCimObjUtils.deleteSlot(cimHandle, slotPath, busObjPath, drawerObjPath, null);
            }
        }

        // The association path is built from both key references and needs no query. It must be
        // deleted before the bus it names.
        CIMObjectPath drawerBusPath = new CIMObjectPath("IBMHSC_IODrawerPCIBus");
        drawerBusPath.setNameSpace(R51_NAMESPACE);
        drawerBusPath.addKey("GroupComponent",   new CIMValue(drawerObjPath));
        drawerBusPath.addKey("PartComponent", new CIMValue(busObjPath));
        CimomWrapper.deleteInstance(cimHandle, drawerBusPath);
        CimomWrapper.deleteInstance(cimHandle,busObjPath);
    }

    /**
     * Delete an IOP group. If any slots in the IOP group, these
     * slots will be deleted too.
     *
     * @param cimHandle Handle to the CIM Server to process the request.
     * @param iopGroupObjPath Object path of the IOP group being deleted.
     * @param drawerObjPath Object path of the drawer contains the IOP group.
     * @param slotsAlreadyDeleted Flag denotes if the slots associated with this
     * group have already been deleted.
     */
    public static void deleteIOPGroup(CIMOMHandle cimHandle, CIMObjectPath iopGroupObjPath,
                                      CIMObjectPath drawerObjPath, boolean slotsAlreadyDeleted) throws CIMException
    {
        // First, delete the allocated slots, if not deleted already
        if (!slotsAlreadyDeleted)
        {
            Vector slotInIOPGroupVec = CimomWrapper.references(cimHandle, iopGroupObjPath, new CIMObjectPath("IBMHSC_SlotInIOPGroup"), "Collection", false ,false, null);
            // This runs only when the caller has not already removed the slots. Bus and drawer are
            // passed as null, so deleteSlot finds those associations by query.
            if(slotInIOPGroupVec != null && !slotInIOPGroupVec.isEmpty())
            {
                for(int i = 0; i < slotInIOPGroupVec.size(); i++)
                {
                    CIMInstance slotInIOPGroupInst = (CIMInstance)slotInIOPGroupVec.elementAt(i);
                    CIMObjectPath slotPath = (CIMObjectPath)slotInIOPGroupInst.getProperty("Member").getValue().getValue();
                    PIHscCimObjUtils.deleteSlot(cimHandle, slotPath, null, null, iopGroupObjPath);

                }
            }
        }

        // The drawer-to-group association is built from keys and removed before the group it
        // references.
        CIMObjectPath drawerIOPPath = new CIMObjectPath("IBMHSC_IODrawerIOPGroup");
        drawerIOPPath.setNameSpace(R51_NAMESPACE);
        drawerIOPPath.addKey("Antecedent", new CIMValue(drawerObjPath));
        drawerIOPPath.addKey("Dependent", new CIMValue(iopGroupObjPath));
        CimomWrapper.deleteInstance(cimHandle, drawerIOPPath);

        CimomWrapper.deleteInstance(cimHandle,iopGroupObjPath);
    }

    /**
     * Delete a PCI slot.
     *
     * @param cimHandle Handle to the CIM Server to process the request.
     * @param slotObjPath Object path of the PCI slot being deleted.
     * @param busObjPath Object path of the bus containing the PCI slot.
     * @param drawerObjPath Object path of the drawer containing the PCI slot.
     * @param iopGroupObjPath Object path of the IOP group containing the PCI slot.
     */
    public static void deleteSlot(CIMOMHandle cimHandle, CIMObjectPath slotObjPath,
                                  CIMObjectPath busObjPath, CIMObjectPath drawerObjPath,
                                  CIMObjectPath iopGroupObjPath) throws CIMException
    {

        // First, delete the slot references
        Vector slotInIOFailOverPoolVec = CimomWrapper.references(cimHandle, slotObjPath, new CIMObjectPath("IBMHSC_SlotInIOFailOverPool"), "Member", false ,false, null);
        // Each failover pool association is rebuilt from its two keys. Member is this slot and
        // Collection is copied from the returned instance, so every pool the slot belongs to is
        // released.
        if(slotInIOFailOverPoolVec != null && !slotInIOFailOverPoolVec.isEmpty()) {
            for(int i = 0; i < slotInIOFailOverPoolVec.size(); i++) {
                CIMInstance slotInIOFailOverPoolInst = (CIMInstance)slotInIOFailOverPoolVec.elementAt(i);
                CIMObjectPath slotInIOFailOverPoolPath = new CIMObjectPath("IBMHSC_SlotInIOFailOverPool");
                slotInIOFailOverPoolPath.setNameSpace(R51_NAMESPACE);
                slotInIOFailOverPoolPath.addKey("Member", new CIMValue(slotObjPath));
                slotInIOFailOverPoolPath.addKey("Collection", slotInIOFailOverPoolInst.getProperty("Collection").getValue());
                CimomWrapper.deleteInstance(cimHandle, slotInIOFailOverPoolPath);
            }
        }

        Vector allocatedSlotVec= CimomWrapper.references(cimHandle, slotObjPath, new CIMObjectPath("IBMHSC_AllocatedSlot"), "PartComponent", false ,false, null);
        if(allocatedSlotVec != null && !allocatedSlotVec.isEmpty()) {
            for(int i = 0; i < allocatedSlotVec.size(); i++) {
                CIMInstance allocatedSlotInst = (CIMInstance)allocatedSlotVec.elementAt(i);
                CIMObjectPath allocatedSlotPath = new CIMObjectPath("IBMHSC_AllocatedSlot");
                allocatedSlotPath.setNameSpace(R51_NAMESPACE);
                allocatedSlotPath.addKey("PartComponent", new CIMValue(slotObjPath));
                allocatedSlotPath.addKey("GroupComponent", allocatedSlotInst.getProperty("GroupComponent").getValue());
                CimomWrapper.deleteInstance(cimHandle, allocatedSlotPath);
            }
        }

        // A known bus allows one keyed delete. Otherwise every SlotInBus naming this slot as
        // Dependent is found and removed. This lets callers pass null when the owner is unknown.
        if(busObjPath != null) {
            // Remove the reference to the owning bus.
            CIMObjectPath slotInBusPath = new CIMObjectPath("IBMHSC_SlotInBus");
            slotInBusPath.setNameSpace(R51_NAMESPACE);
            slotInBusPath.addKey("Antecedent", new CIMValue(busObjPath));
            slotInBusPath.addKey("Dependent", new CIMValue(slotObjPath));
            CimomWrapper.deleteInstance(cimHandle, slotInBusPath);
        }

        else {
            // Remove the reference to the owning bus, bus maybe uknown.
            Vector slotInBusVec = CimomWrapper.references(cimHandle, slotObjPath, new CIMObjectPath("IBMHSC_SlotInBus"), "Dependent", false ,false, null);
            if(slotInBusVec != null && ! slotInBusVec.isEmpty()) {
                for(int i = 0; i < slotInBusVec.size(); i++)
                {
                    CIMInstance slotInBusInst = (CIMInstance)slotInBusVec.elementAt(i);
                    CIMObjectPath slotInBusPath = new CIMObjectPath("IBMHSC_SlotInBus");
                    slotInBusPath.setNameSpace(R51_NAMESPACE);
                    slotInBusPath.addKey("Dependent", new CIMValue(slotObjPath));
                    slotInBusPath.addKey("Antecedent", slotInBusInst.getProperty("Antecedent").getValue());
                    CimomWrapper.deleteInstance(cimHandle, slotInBusPath);
                }
            }
        }

        // This follows the same rule as the bus: a keyed delete when the drawer is given, and a
        // lookup of every IODrawerSlot naming this slot when it is not.
        if(drawerObjPath != null) {
            // Remove the reference to the owning drawer.
            CIMObjectPath drawerSlotPath = new CIMObjectPath("IBMHSC_IODrawerSlot");
            drawerSlotPath.setNameSpace(R51_NAMESPACE);
            drawerSlotPath.addKey("GroupComponent", new CIMValue(drawerObjPath));
            drawerSlotPath.addKey("PartComponent", new CIMValue(slotObjPath));
            CimomWrapper.deleteInstance(cimHandle, drawerSlotPath);
        }
        else {
            // Remove the reference to the owning drawer, drawer maybe uknown.
            Vector drawerSlotVec = CimomWrapper.references(cimHandle, slotObjPath, new CIMObjectPath("IBMHSC_IODrawerSlot"), "PartComponent", false ,false, null);
            if(drawerSlotVec != null && !drawerSlotVec.isEmpty()) {
                for(int i = 0; i < drawerSlotVec.size(); i++) {
                    CIMInstance drawerSlotInst = (CIMInstance)drawerSlotVec.elementAt(i);
                    CIMObjectPath drawerSlotPath = new CIMObjectPath("IBMHSC_IODrawerSlot");
                    drawerSlotPath.setNameSpace(R51_NAMESPACE);
                    drawerSlotPath.addKey("PartComponent", new CIMValue(slotObjPath));
                    drawerSlotPath.addKey("GroupComponent", drawerSlotInst.getProperty("GroupComponent").getValue());
                    CimomWrapper.deleteInstance(cimHandle, drawerSlotPath);
                }
            }
        }

        // This follows the same rule for the IOP group: one keyed delete, or a lookup by the
        // Member role when the group is null.
        if(iopGroupObjPath != null) {
            // Remove the reference to the owning group.
            CIMObjectPath slotInIOPGroupObjPath = new CIMObjectPath("IBMHSC_SlotInIOPGroup");
            slotInIOPGroupObjPath.setNameSpace(R51_NAMESPACE);
            slotInIOPGroupObjPath.addKey("Collection", new CIMValue(iopGroupObjPath));
            slotInIOPGroupObjPath.addKey("Member", new CIMValue(slotObjPath));
            CimomWrapper.deleteInstance(cimHandle, slotInIOPGroupObjPath);
        }
        else {
            // Remove the reference to the owning group, group maybe unknown.
            Vector slotInIOPGroupVec = CimomWrapper.references(cimHandle, slotObjPath, new CIMObjectPath("IBMHSC_SlotInIOPGroup"), "Member", false ,false, null);
            if(slotInIOPGroupVec != null && !slotInIOPGroupVec.isEmpty()) {
                for(int i = 0; i < slotInIOPGroupVec.size(); i++) {
                    CIMInstance slotInIOPGroupInst = (CIMInstance)slotInIOPGroupVec.elementAt(i);
                    CIMObjectPath slotInIOPGroupPath = new CIMObjectPath("IBMHSC_SlotInIOPGroup");
                    slotInIOPGroupPath.setNameSpace(R51_NAMESPACE);
                    slotInIOPGroupPath.addKey("Member", new CIMValue(slotObjPath));
                    slotInIOPGroupPath.addKey("Collection", slotInIOPGroupInst.getProperty("Collection").getValue());
                    CimomWrapper.deleteInstance(cimHandle, slotInIOPGroupPath);
                }
            }
        }

        // The slot itself goes last, after every association that names it.
        CimomWrapper.deleteInstance(cimHandle,slotObjPath);
    }

    /*
    ** This static method gets the undefined partition ID slots.
    **
    ** @param      CIMOMHandle cimHandle - CIM Server Handle
    ** @param      CIMObjectPath - CEC path
    ** @return     Vector - a non-empty vector containing all the undefined partition ID slots.
    **             null          - if there is no valid LPAR slots.
    **             empty Vector  - if there is no undefined LPAR slots(that is all the LPAR slots speficied in CEC have been used by partitions).
    ** @exception  CIMException
    */
    public static Vector getUndefinedPartitionSlots(CIMOMHandle cimHandle, CIMObjectPath cecPath) throws CIMException {
        // First, get the number of LPAR slots this system supports.
        CIMInstance cecInst;
        // The class definition is fetched from the server and passed along with the path to read
        // the instance.
        cecInst = CimomWrapper.getInstance(cimHandle, cecPath, cimHandle.getClass(cecPath, false), false);
        // NumLPARSlots is an unsigned 16-bit value, so the count is 0..65535. Zero or less returns
        // null, which callers must tell apart from an empty vector (all IDs in use).
        int numLparSupported = ((UnsignedInt16)cecInst.getProperty("NumLPARSlots").getValue().getValue()).intValue();
        if(numLparSupported <= 0) {
            return null;
        }

        // Second, get all the associate partitions of this CEC.
        CIMObjectPath assocObjPath = new CIMObjectPath("IBMHSC_CompSysPartition", R51_NAMESPACE);
        // The association path uses the fixed R51 namespace here, while the name-checking variant
        // takes it from cecPath.
        Vector partInsts = CimomWrapper.associators(cimHandle, assocObjPath, cecPath, "IBMHSC_Partition", "GroupComponent", "PartComponent", false, false, null);

        if(partInsts == null || partInsts.isEmpty())
        {
            // All the slots is free
            Vector freeSlots = new Vector();
            // setSize pads with nulls so setElementAt can fill by index. IDs are 1-based, so index
            // 0 holds ID 1. For example, 4 slots gives [1, 2, 3, 4].
            freeSlots.setSize(numLparSupported);
            for(int i = 1; i<=numLparSupported; i++) {
                freeSlots.setElementAt(new UnsignedInt16(i), i-1);
            }
            return freeSlots;
        }



        // Get all the free slots;
        Vector freeSlots = new Vector();
        freeSlots.setSize(numLparSupported);
        for(int i = 1; i<=numLparSupported; i++) {
            freeSlots.setElementAt(new UnsignedInt16(i), i-1);
        }

        // Get the free partition id slots
        String name;
        UnsignedInt16 partID;
        CIMInstance partInst;
        for(int i = 0; i<partInsts.size();i++) {
            partInst = (CIMInstance)partInsts.elementAt(i);
            name = (String)partInst.getProperty("Name").getValue().getValue();
            // Name must start with "<id>*". The digits before '*' are the partition ID. For
            // example, "2*12345" gives 2. A Name without '*' or with a non-numeric prefix throws
            // an unchecked exception.
            int index = name.indexOf('*');
            partID = new UnsignedInt16(Integer.parseInt(name.substring(0, index)));
            // removeElement drops the first entry equal to partID. For example, with 4 slots and
            // partitions "1*..." and "3*...", the result is [2, 4]. An ID above NumLPARSlots
            // matches nothing and leaves the vector unchanged.
            freeSlots.removeElement(partID);
        }

        return freeSlots;
    }

    /*
    ** This static method gets the undefined partition ID slots and checks against
    ** the duplicated partition name.
    **
    **
    ** @param      CIMOMHandle cimHandle - CIM Server Handle
    ** @param      CIMObjectPath - CEC Path
    ** @param      String               - the specified LPAR name
    ** @return     Vector - a non-empty vector containing all the undefined partition ID slots.
    **             null          - if there is no valid LPAR slots.
    **             empty Vector  - if there is no undefined LPAR slots(that is all the LPAR slots speficied in cec have been used by partitions).
    ** @exceptions PIHscServerException, UnsupportedEncodingException
    */
    public static Vector getUndefinedPartitionSlotsAndCheckName(CIMOMHandle cimHandle, CIMObjectPath cecPath, String lparName) throws PIHscServerException, UnsupportedEncodingException {
        CIMInstance            cecInst = null;

        try {
            // Any failure reading the CEC leaves cecInst null and is reported as 0228.
            cecInst = CimomWrapper.getInstance(cimHandle, cecPath, cimHandle.getClass(cecPath, false), false);
        }catch (Throwable t) {
        }

        if (cecInst == null) {
            throw new PIHscServerException("0228", null);
        }

        // First, get the number of LPAR slots this system supports.
        int numLparSupported = 0;
        try {
            // If the property cannot be read, the count stays 0. A valid name then returns null
            // below.
            numLparSupported = ((UnsignedInt16)cecInst.getProperty("NumLPARSlots").getValue().getValue()).intValue();
        }catch (Throwable t) {
        }

        // The name is validated before the slot count is looked at. A null or blank name always
        // throws 058C, and an over-long one throws 059F, even when the CEC has no slots.
        if (lparName != null && lparName.trim().length() > 0) {
            //Check the length in bytes of the name. R50 limits this to 47 bytes, not characters.
            byte[] usAsciiName = lparName.trim().getBytes("US-ASCII");
            int usNameLen = usAsciiName.length;
            if(usNameLen> 47){
                throw new PIHscServerException("059F", new String[] {lparName,  Integer.toString(47)}, null);
            }

            // Reached only with a valid name. Null means the CEC reports no LPAR slots.
            if(numLparSupported <= 0) {
                return null;
            }

            // Second, get all the associate partitions of this CEC.
            Vector partInsts = null;
            try {
                // The namespace comes from cecPath, not R51_NAMESPACE.
                CIMObjectPath assocObjPath = new CIMObjectPath("IBMHSC_CompSysPartition", cecPath.getNameSpace());
                partInsts = CimomWrapper.associators(cimHandle, assocObjPath, cecPath, "IBMHSC_Partition", "GroupComponent", "PartComponent", false, false, null);
            }catch (Throwable t) {
                throw new PIHscServerException("0228", null);
            }

            // Having no partitions means every ID from 1 to numLparSupported is returned.
            if(partInsts == null || partInsts.isEmpty())
            {
                // All the slots is free
                Vector freeSlots = new Vector();
                freeSlots.setSize(numLparSupported);
                for(int i = 1; i<=numLparSupported; i++) {
                    freeSlots.setElementAt(new UnsignedInt16(i), i-1);
                }
                return freeSlots;
            }

            // Third, get all the free slots;
            Vector freeSlots = new Vector();
            freeSlots.setSize(numLparSupported);
            for(int i = 1; i<=numLparSupported; i++) {
                freeSlots.setElementAt(new UnsignedInt16(i), i-1);
            }

            // Get the free partition id slots
            String defName;
            String name;
            UnsignedInt16 partID;
            CIMInstance partInst;
            for(int i = 0; i<partInsts.size();i++) {
                partInst = (CIMInstance)partInsts.elementAt(i);

                // This is to check if we encounter the duplicate name
                defName = "";
                try {
                    defName    = (String) partInst.getProperty("UserDefinedName").getValue().getValue();
                }catch (Throwable t) {
                }

                if (defName == null) {
                    defName = "";
                }
                // The first partition whose UserDefinedName equals lparName aborts with 05DE,
                // before the remaining IDs are removed. The comparison uses lparName untrimmed,
                // while the length check used the trimmed form. A missing name becomes "", which
                // never matches because lparName is not blank here.
                if (defName.equals(lparName)) {
                    throw new PIHscServerException("05DE", new String[] {lparName}, null);
                }

                //this is to get the free LPAR id
                name = "";
                try {
                    // Only a NullPointerException maps to 2523. A Name without '*' still fails in
                    // parsing below.
                    name = (String)partInst.getProperty("Name").getValue().getValue(); //Name is of the form:"2*12345"
                }catch (NullPointerException nullEx) {
                    throw new PIHscServerException("2523", new String[]{"R50Partition.Name"}, nullEx);
                }

                int index = name.indexOf('*');
                partID = new UnsignedInt16(Integer.parseInt(name.substring(0, index)));
                freeSlots.removeElement(partID);
            }
            return freeSlots;
        }else {
            throw new PIHscServerException("058C", null);
        }
    }

    /*
     ** This static method checks if there is a partition defined with the same name to the
     ** partition which id is lparID.
     **
     ** @param      CIMOMHandle cimHandle - CIM Server Handle
     ** @param      CIMObjectPath - CEC Path
     ** @param      String               - the specified LPAR name
     ** @param      int                  - the id of the partition being checked
     ** @return     boolean - true if a partition with an id other than lparID has the same name.
     */
    public static boolean checkDupLparName(CIMOMHandle cimHandle, CIMObjectPath cecPath, String lparName, int lparID) throws PIHscServerException, UnsupportedEncodingException {
        // Get all the associate partitions of this CEC.
        Vector partInsts = null;
        try {
        CIMObjectPath assocObjPath = new CIMObjectPath("IBMHSC_CompSysPartition", cecPath.getNameSpace());
        // The partitions are fetched before the name is validated. Any failure is reported
        // as 0228.
        partInsts = CimomWrapper.associators(cimHandle, assocObjPath, cecPath, "IBMHSC_Partition", "GroupComponent", "PartComponent", false, false, null);
        }catch (Throwable t) {
            throw new PIHscServerException("0228", null);
        }

        // A null or blank name throws 058C. A name over 47 bytes after trimming throws 059F.
        if (lparName != null && lparName.trim().length() > 0) {
            //Check the length in bytes of the name. R50 limits this to 47 bytes, not characters.
            byte[] usAsciiName = lparName.trim().getBytes("US-ASCII");
            int usNameLen = usAsciiName.length;
            if(usNameLen> 47){
                throw new PIHscServerException("059F", new String[] {lparName,  Integer.toString(47)}, null);
            }
        }else {
            throw new PIHscServerException("058C", null);
        }

        if(partInsts != null && !partInsts.isEmpty())
        {
            CIMInstance partInst;
            for (int i = 0; i < partInsts.size(); i++) {
                partInst = (CIMInstance) partInsts.elementAt(i);

                // This is to check if we encounter the duplicate name
                String defName = "";
                try {
                    defName = (String) partInst.getProperty("UserDefinedName").
                            getValue().getValue();
                } catch (Throwable t) {
                }

                //this is to get the LPAR id
                String partitionName = "";
                try {
                    partitionName = (String) partInst.getProperty("Name").getValue().
                            getValue(); //Name is of the form:"2*12345"
                } catch (NullPointerException nullEx) {
                    throw new PIHscServerException("2523",
                            new String[] {
                            "R50Partition.Name"}, nullEx);
                }
                // The ID is the digits before '*'. For example, "5*12345" gives 5. A Name lacking
                // '*' throws an unchecked exception.
                int ownedLparId = Integer.parseInt(partitionName.substring(0,
                        partitionName.indexOf('*')));

                if (defName == null) {
                    defName = "";
                }
                // A matching name on the partition with ID lparID itself is not a duplicate. For
                // example, renaming partition 5 to its current name returns false, while the same
                // name on partition 3 returns true.
                if (defName.equals(lparName) && ownedLparId != lparID) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     ** Static method for dealing cleanly with the deletion of a virtual ethernet adapter.
     ** Deleting a virtual ethernet adapter requires 3 delete operations:
     **     1. remove (any) IBMHSC_VLANFor associations of the IBMHSC_VirtualEthernet
     **     2. delete (any) IBMHSC_LparVirtualEthernet association objects to the IBMHSC_VirtualEthernet
     **     3. delete the IBMHSC_VirtualEthernet
     **
     ** @param cimomhandle - CIMOMHandle to the CIM Object Manager that controls the IBMHSC_VirtualEthernet being deleted.
     ** @param vethObjPath - ObjectPath of the virtual ethernet being deleted.
     */
    public static void deleteVirtualEthernetAdapter(CIMOMHandle cimomhandle, CIMObjectPath vethObjPath) throws CIMException
    {
        // All paths use the adapter's own namespace rather than R51_NAMESPACE.
        String                namespace         = vethObjPath.getNameSpace();
        CIMObjectPath         classObjPath      = new CIMObjectPath("IBMHSC_VLANFor", namespace);
        Vector                vlanObjPathVec    = CimomWrapper.associatorNames(cimomhandle, classObjPath, vethObjPath, null, "Dependent", "Antecedent");
        if (vlanObjPathVec != null) {
            CIMObjectPath     vlanObjPath;
            Iterator          itr               = vlanObjPathVec.iterator();

            while (itr.hasNext()) {
                vlanObjPath   = (CIMObjectPath)(itr.next());
                // removeVLANFromVeth may also delete the VLAN itself, so this must run while the
                // adapter still exists.
                removeVLANFromVeth(cimomhandle, vethObjPath, vlanObjPath);
            }
        }

        classObjPath      = new CIMObjectPath ("IBMHSC_LparVirtualEthernet", namespace);
        Vector                assocObjPathVec   = CimomWrapper.referenceNames(cimomhandle, classObjPath, vethObjPath, "Dependent");
        if (assocObjPathVec != null) {
            CIMObjectPath     assocObjPath;
            Iterator          itr               = assocObjPathVec.iterator();

            while (itr.hasNext()) {
                assocObjPath = (CIMObjectPath)(itr.next());
                // Each LparVirtualEthernet association is deleted by the path the server returned.
                // The adapter is removed only after all its associations are gone.
                CimomWrapper.deleteInstance(cimomhandle, assocObjPath);
            }
        }
        CimomWrapper.deleteInstance(cimomhandle, vethObjPath);
    }

    /*
     ** Remove a VLAN from a virtual ethernet adapter. The VLAN is deleted as well when no
     ** adapter still has a VLANFor association naming it as antecedent.
     **
     ** @param cimomhandle - CIMOMHandle to the CIM Object Manager that controls the IBMHSC_VirtualEthernet.
     ** @param vethObjPath - ObjectPath of the virtual ethernet adapter.
     ** @param vlanObjPath - ObjectPath of the VLAN being removed.
     **
     ** @return boolean indicating whether the VLAN was deleted.
     */
    public static boolean removeVLANFromVeth(CIMOMHandle cimomhandle, CIMObjectPath vethObjPath, CIMObjectPath vlanObjPath) throws CIMException
    {
        String                namespace         = vethObjPath.getNameSpace();

        CIMObjectPath         assocObjPath      = new CIMObjectPath("IBMHSC_VLANFor", namespace);
        CIMClass              cimClass          = cimomhandle.getClass(assocObjPath, false);
        // The association path is derived from a class instance holding both references, so the
        // keys follow the class definition.
        CIMInstance           assocInst         = cimClass.newInstance();
        assocInst.setProperty("Antecedent", new CIMValue(vlanObjPath));
        assocInst.setProperty("Dependent",  new CIMValue(vethObjPath));
        assocObjPath = new CIMObjectPath (assocInst.getClassName(), assocInst.getKeyValuePairs());
        assocObjPath.setNameSpace(namespace);
        CimomWrapper.deleteInstance(cimomhandle,assocObjPath);

        CIMObjectPath         vlanForObjPath    = new CIMObjectPath("IBMHSC_VLANFor", namespace);
        Vector                vethVlanObjPathVec    = CimomWrapper.associatorNames(cimomhandle, vlanForObjPath, vlanObjPath, null, "Antecedent", "Dependent");
        // A null and an empty result are treated alike. In that case the VLAN is deleted and true
        // is returned; otherwise the VLAN is kept and false is returned.
        if ((vethVlanObjPathVec == null) || (vethVlanObjPathVec.size() == 0)) {
            deleteVLAN(cimomhandle, vlanObjPath);
            return true;
        }
        return false;
    }

    /*
     ** Create a VLAN and associate it with the computer system.
     **
     ** @param cimomhandle - CIMOMHandle to the CIM Object Manager that controls the IBMHSC_VLAN being created.
     ** @param vlanNumber - number of the VLAN being created.
     ** @param cecObjPath - ObjectPath of the computer system owning the VLAN.
     ** @param cecName - name of the computer system owning the VLAN.
     ** @return ObjectPath of the created VLAN.
     */
    public static CIMObjectPath createVLAN(CIMOMHandle cimomhandle, UnsignedInt16 vlanNumber, CIMObjectPath cecObjPath, String cecName) throws CIMException
    {
        String                namespace         = cecObjPath.getNameSpace();

        CIMObjectPath         vlanObjPath       = null;
        CIMObjectPath         assocObjPath      = null;
        CIMClass              cimClass          = null;

        CIMInstance           assocInst         = null;
        CIMInstance           vlanInst          = null;

        vlanObjPath = new CIMObjectPath("IBMHSC_VLAN",namespace);
        cimClass    = cimomhandle.getClass(vlanObjPath, false);
        vlanInst    = cimClass.newInstance();
        // The VLAN Name is the decimal text of vlanNumber. For example, VLAN 10 gets Name "10".
        CimomWrapper.setPropertyString(vlanInst,"Name",vlanNumber.toString());
        CimomWrapper.setPropertyString(vlanInst,"CreationClassName", "IBMHSC_VLAN");
        CimomWrapper.setPropertyString(vlanInst,"SystemCreationClassName","IBMHSC_ComputerSystem");
        CimomWrapper.setPropertyString(vlanInst,"SystemName", cecName);
        CIMObjectPath vlanClassObjPath = new CIMObjectPath (vlanInst.getClassName(), vlanInst.getKeyValuePairs());
        vlanClassObjPath.setNameSpace(namespace);
        // The path returned by the server, not the locally built one, is used for the association
        // and as the return value.
        vlanObjPath = CimomWrapper.createInstance(cimomhandle,vlanClassObjPath,vlanInst);

        assocObjPath = new CIMObjectPath("IBMHSC_CompSysVLAN",namespace);
        cimClass     = cimomhandle.getClass(assocObjPath, false);
        assocInst = cimClass.newInstance();
        assocInst.setProperty("Antecedent", new CIMValue(cecObjPath));
        assocInst.setProperty("Dependent",  new CIMValue(vlanObjPath));
        assocObjPath = new CIMObjectPath (assocInst.getClassName(), assocInst.getKeyValuePairs());
        assocObjPath.setNameSpace(namespace);
        // The CompSysVLAN association is created only after the VLAN exists, since it references
        // the VLAN path.
        CimomWrapper.createInstance(cimomhandle,assocObjPath,assocInst);

        return(vlanObjPath);
    }

    /*
     ** Delete a VLAN and its associations to the computer system.
     **
     ** @param cimomhandle - CIMOMHandle to the CIM Object Manager that controls the IBMHSC_VLAN being deleted.
     ** @param vlanObjPath - ObjectPath of the VLAN being deleted.
     */
    public static void deleteVLAN(CIMOMHandle cimomhandle, CIMObjectPath vlanObjPath) throws CIMException
    {
        String                namespace         = vlanObjPath.getNameSpace();

        CIMObjectPath         classObjPath      = new CIMObjectPath("IBMHSC_CompSysVLAN", namespace);
        // Every CompSysVLAN reference to the VLAN is removed before the VLAN itself.
        Vector                assocObjPathVec   = CimomWrapper.referenceNames(cimomhandle, classObjPath, vlanObjPath, null);
        if (assocObjPathVec != null) {
            CIMObjectPath     assocObjPath;
            Iterator          itr               = assocObjPathVec.iterator();

            while (itr.hasNext()) {
                assocObjPath = (CIMObjectPath)(itr.next());
                CimomWrapper.deleteInstance(cimomhandle, assocObjPath);
            }
        }

        com.ibm.hsc.cim.provider.rs6k.CimomWrapper.deleteInstance(cimomhandle, vlanObjPath);
    }


    public static void deleteSystemProfile(CIMOMHandle cimHandle, CIMInstance sysProfInst, CIMObjectPath sysProfObjPath, CIMObjectPath cecObjPath)
            throws PIHscServerException, CIMException
    {
        // delete the instances for system profile

        //-------- delete the association between cec and system profile --------
        CIMObjectPath tmpObjPath = new CIMObjectPath
                ("IBMHSC_CompSysProfile", R51_NAMESPACE);
        // Only the first CEC-to-profile association whose Dependent equals sysProfObjPath is
        // deleted; the loop stops there.
        Enumeration sysProfEnum = CimomWrapper.referenceNames(cimHandle, tmpObjPath, cecObjPath, null).elements();
        while (sysProfEnum.hasMoreElements())
        {
            CIMObjectPath tmpSysProfObjPath = (CIMObjectPath) sysProfEnum.nextElement();
            CIMInstance cimInst = CimomWrapper.getInstance(cimHandle, tmpSysProfObjPath, new CIMClass
                    ("IBMHSC_CompSysProfile"), false);
            tmpObjPath = (CIMObjectPath) cimInst.getProperty("Dependent").getValue().getValue();
            if (tmpObjPath.equals(sysProfObjPath))
            {
                HMCLogger.log("+++++++++ delete association: " + tmpSysProfObjPath);
                CimomWrapper.deleteInstance(cimHandle, tmpSysProfObjPath);
                break;
            }
        }

        //----- delete the IBMHSC_InSysProfile associations of the system profile ----
        tmpObjPath = new CIMObjectPath
                ("IBMHSC_InSysProfile", R51_NAMESPACE);
        // All InSysProfile associations referencing the profile are removed before the profile
        // itself is deleted.
        sysProfEnum = CimomWrapper.referenceNames(cimHandle,tmpObjPath, sysProfObjPath, null).elements();

        while (sysProfEnum.hasMoreElements())
        {
            CIMObjectPath tmpInSysProfObjPath = (CIMObjectPath) sysProfEnum.nextElement();
            CimomWrapper.getInstance(cimHandle, tmpInSysProfObjPath, new CIMClass
                    ("IBMHSC_InSysProfile"), false);
            HMCLogger.log("+++++++++ delete association: " +tmpInSysProfObjPath);
            CimomWrapper.deleteInstance(cimHandle, tmpInSysProfObjPath);
        }

        // delete the system profile

        HMCLogger.log("+++++++++ delete system profile: " +sysProfObjPath);
        CimomWrapper.deleteInstance(cimHandle, sysProfObjPath);
    }


    public static void deleteCecSystemProfiles(CIMOMHandle cimHandle, CIMObjectPath cecObjPath) throws
            PIHscServerException, CIMException
    {
        // get all the system profiles associated with cec and delete them
        Vector profileVector = CimomWrapper.associatorNames(cimHandle, new CIMObjectPath(
                "IBMHSC_CompSysProfile",
                R51_NAMESPACE),
                cecObjPath, null, null, null);
        // Profiles associated with the CEC are deleted first. Afterwards, every remaining
        // CompSysProfile association on the CEC is removed below.
        if (profileVector != null && !profileVector.isEmpty())
        {
            Enumeration profileVecEnum = profileVector.elements();
            while (profileVecEnum.hasMoreElements())
            {
                CIMObjectPath profilePath = (CIMObjectPath) profileVecEnum.nextElement();
                CimomWrapper.deleteInstance(cimHandle, profilePath);
                HMCLogger.log("++++++++delete profile: " + profilePath);
                CimomWrapper.getInstance(cimHandle, profilePath, cimHandle.getClass(profilePath, false), false);
            }
        }
        // get all the association
        CIMObjectPath tmpObjPath = new CIMObjectPath
                ("IBMHSC_CompSysProfile", R51_NAMESPACE);
        Enumeration compSysProfEnum = CimomWrapper.referenceNames(cimHandle, tmpObjPath, cecObjPath, null).elements();
        while (compSysProfEnum.hasMoreElements())
        {
            CIMObjectPath tmpCompSysProfObjPath = (CIMObjectPath) compSysProfEnum.nextElement();
            CimomWrapper.getInstance(cimHandle, tmpCompSysProfObjPath, new CIMClass
                    ("IBMHSC_CompSysProfile"), false);
            HMCLogger.log("+++++++++ delete association: " +tmpCompSysProfObjPath);
            CimomWrapper.deleteInstance(cimHandle, tmpCompSysProfObjPath);
        }
    }
}
