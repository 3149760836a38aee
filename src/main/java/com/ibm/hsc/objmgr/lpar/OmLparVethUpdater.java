/*
 * Keeps one partition's stored virtual Ethernet adapter instances in step with a slot-state
 * snapshot, and keeps the managed system's shared VLAN objects, VLAN associations and virtual
 * switch VLAN lists consistent with it. update walks the adapter instances the partition already
 * has and deletes those missing from the snapshot. It refreshes the rest through
 * updateVethInstance and updateVethVlans, then creates instances for the slots still left in the
 * snapshot. VLAN objects are shared by all adapters of the system: createVlan makes one on first
 * use, and one is deleted once no adapter remains associated with it. The partition object, its id
 * and the system manager are read once in the constructor and reused by every method.
 */
package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.impl.VSIProfileDataFacade;
import com.ibm.hsc.fsp.cmdhelpers.FspVioEtherConfig;
import com.ibm.hsc.fsp.cmdhelpers.VioSlotState;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmCecVSwitchUpdater;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50VLAN;
import com.ibm.hsc.rep.v50.R50VSwitch;
import com.ibm.hsc.rep.v50.R50VirtualEthernet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class OmLparVethUpdater {

    /**
     * Owning partition manager, used for the partition name, index and per-slot configuration
     * queries.
     */
    private OmLparMgr mLparMgr;
    /**
     * Manager of the system that holds the partition; it supplies the feature checks, the system
     * object and the switch updaters.
     */
    private OmCecMgr mCecMgr;
    private RObject mLparObj;
    private RObjectId mLparOid;

    /**
     * All four fields are set only here and never refreshed, so an updater built before the
     * manager's object is replaced keeps working on the older object.
     */
    public OmLparVethUpdater(OmLparMgr lparMgr) {
        mLparMgr = lparMgr;
        mLparObj = mLparMgr.getObject();
        mLparOid = mLparMgr.getObjectId();
        mCecMgr = mLparMgr.getCecMgr();
    }

    /**
     * update Virtual Ethernet slots
     * 
     * @param  vethHash slot state (or slot state and configuration list) keyed by slot number
     */
    public void update(Hashtable vethHash) throws RException,PIHscServerException, PIHscCmdMgrException
    {
        // Entries of vethHash matched to an existing instance are removed during the first loop,
        // so the caller's table is changed and, after the call, holds only the slots that were
        // newly created or skipped.
        HMCLogger.log(getClass().getName() + ".update ");
        TRC("vethHash=" + vethHash);

        // enumerate over veth instances, update lock and configuration, deleting veth 
        // instances that are not in the vethHash
        Vector vethObjVec = mLparObj.associators(144);
        // Existing adapters are the objects reached through association 144, the same association
        // each newly created instance is linked to the partition by; a null result skips straight
        // to the creation loop.
        if (vethObjVec != null) {
            Enumeration vethEnum = vethObjVec.elements();
            while (vethEnum.hasMoreElements()) {
                
                RObject vethObj = (RObject)vethEnum.nextElement();
                
                // delete veth instance if it is not in VioSlotState hash
                String slotName = (String) vethObj.getProperty("Name");
                // Name holds the slot number as text, written by the creation loop as
                // slotNumber.toString(), so parsing it back gives the key form the lookup needs;
                // the lookup only matches if vethHash is keyed by UnsignedInt16 values equal to
                // this number.
                UnsignedInt16 slotNumber = new UnsignedInt16(slotName );

                Object val = vethHash.get(slotNumber);
                // either the slot state alone, or a list of the slot state and the slot configuration
                VioSlotState slotState = null; 
                ArrayList slotInfo = null;
                // A value is either a VioSlotState alone or an ArrayList whose index 0 is the
                // VioSlotState and index 1 the FspVioEtherConfig; any other type fails the cast.
                if(val != null) {
                    if(val instanceof VioSlotState){
                        slotState = (VioSlotState)val;
                    } else {
                        slotInfo = (ArrayList)val;
                        slotState = (VioSlotState)slotInfo.get(0);
                    }
                }
                // An instance whose slot is missing from the snapshot is deleted together with its
                // now unused VLANs, and the VLAN and switch updates below are skipped for it.
                if (slotState == null) {
                    
                    HMCLogger.log("Tamsin Sent deleteVeth indication");
                    deleteVeth(vethObj);
                    continue;
                }
                
                FspVioEtherConfig vethConfig = null;
                boolean isVSNSupported = mCecMgr.isVirtualServerNetworkSupported();
                boolean isVSN2Supported = mCecMgr.isVSIIDOnVethDevicesSupported();
                // A supplied configuration is used only when neither network feature is supported;
                // otherwise, or when no configuration was supplied, the slot is queried again by
                // partition index and slot number.
                if (slotInfo != null && (!isVSNSupported) && (!isVSN2Supported))   // if there is a configuration
                    vethConfig = (FspVioEtherConfig)slotInfo.get(1); //2nd entry is the slot configuration
                else
                    // query the slot configuration for the extra virtual server network attributes
                    vethConfig = mLparMgr.getVirtualEthernetSlotConfiguration(new UnsignedInt16(mLparMgr.getLparIndex()), slotNumber);
                
                // Old switch and port VLAN are read before updateVethInstance overwrites them,
                // since switchChange compares the stored values with the new configuration.
                boolean switchChange = false;
                UnsignedInt8 oldSwitch = (UnsignedInt8)vethObj.getProperty(R50VirtualEthernet.Index_vSwitchID);
                UnsignedInt16 oldPVID = (UnsignedInt16) vethObj.getProperty(R50VirtualEthernet.Index_PVlanID);
                vethObj.associators(167); 
                UnsignedInt8 vSwitchId = vethConfig.getVSwitch();
                // A missing switch id is treated as switch 0, the same default updateVethInstance
                // and the creation loop use, so the stored and compared values agree.
                if(vSwitchId == null) vSwitchId = new UnsignedInt8((short) 0);
                UnsignedInt8 isIEEE = vethConfig.getIsIEEE();
                UnsignedInt16 portVid = vethConfig.getPortVid();
                UnsignedInt16 addlVids[] = vethConfig.getAdditionalVids();
                HMCLogger.log(" old Switch "+oldSwitch+ " old PVID "+oldPVID);
                // switchChange is set only when the switch moves and the port VLAN stays; for
                // example old switch 0 with PVID 5 going to switch 1 with PVID 5 sets it, while a
                // move to switch 1 with PVID 6 does not.
                if (oldSwitch != null && !oldSwitch.equals(vSwitchId) &&
                        (oldPVID != null && oldPVID.equals(portVid))){
                        switchChange = true;
                    } 
                
                // The return value only drives a log line; the modification indication itself is
                // sent inside updateVethInstance.
                if(updateVethInstance(vethObj, vethConfig, slotState)){
                    HMCLogger.log("virtual ethernet adapter modification indication ");
                }
                // update the vlan associations
                HashSet vlans = new HashSet();
                // The port VLAN is always in the set, and the additional VLANs only when IsIEEE is
                // 1; for example port 10 with additional 20 and 30 gives {10, 20, 30} for an IEEE
                // adapter and {10} otherwise, and repeats collapse in the set.
                vlans.add(portVid);
                if(isIEEE.intValue() == 1) {
                    for(int i=0;i<addlVids.length;i++){
                        vlans.add(addlVids[i]);
                    }
                }
                // insert Vlan Objects (if not already present)
                UnsignedInt8 isTrunk = vethConfig.getIsTrunk();
                // Any non-zero trunk flag makes the adapter a trunk; a null flag counts as not a
                // trunk.
                boolean trunk = false;
                if (isTrunk != null)
                    trunk = isTrunk.shortValue()==0?false:true;
                updateVethVlans(vSwitchId, vlans, vethObj,trunk);
                
                // if the switch has changed, remove the old pvid from the old switch when no other adapter uses it
                if(switchChange){ 
                    // Runs after updateVethInstance has stored the new switch on this adapter, so
                    // this adapter no longer counts as a user of the old switch and PVID.
                    HMCLogger.log(" calling UpdateSwitchVLANs");
                    updateVSwitchVLanAssociations(oldSwitch,oldPVID );
                 }
                // remove object from hash
               
                vethHash.remove(slotNumber);
            }   
        }

        // Create any new Virtual Ethernet slots that we might have missed.
        Enumeration enumeration = vethHash.elements();
        // After the first loop removed each matched slot, only slots with no stored instance
        // remain here.
        while( enumeration.hasMoreElements() ){

            Object val = enumeration.nextElement();
            VioSlotState slotState = null; 
            ArrayList slotInfo = null;
            // Hashtable holds no null values, so val is always set here, unlike in the first loop.
            if(val instanceof VioSlotState){
                slotState = (VioSlotState)val;
            } else {
                slotInfo = (ArrayList)val;
                slotState = (VioSlotState)slotInfo.get(0);
            }
            
         // delete any slot info with the same slotnum but different object type
            UnsignedInt16 slotNum = slotState.slotNumber;
            // If another virtual slot object with this slot number exists, deleteVslotWithDiffType
            // is called on it and no adapter instance is created for this slot in this call.
            RObject vslotWithSameSlotNum = OmLparVscsiUpdater.getSameSlotNum(slotNum,mLparMgr.getLparName());
            if (vslotWithSameSlotNum != null){
                OmLparVscsiUpdater.deleteVslotWithDiffType(vslotWithSameSlotNum,mLparMgr); 
                continue;
            }

            // The key uses the slot number text as Name, which the first loop of a later update
            // parses back to match this instance with its slot.
            RObjectId vethOid = new RObjectId("root/ibmhscS1_0", 66);

            vethOid.setKeyValue(R50VirtualEthernet.Key_CreationClassName, "IBMHSC_VirtualEthernet");
            vethOid.setKeyValue(R50VirtualEthernet.Key_Name, slotState.slotNumber.toString() );

            vethOid.setKeyValue(R50VirtualEthernet.Key_SystemCreationClassName, "IBMHSC_Partition");
            vethOid.setKeyValue(R50VirtualEthernet.Key_SystemName, mLparMgr.getLparName());

            RObject vethObj = new RObject(vethOid);
            // The instance is added before the partition association, and association 144 is what
            // makes the first loop find it on the next update.
            vethObj.addInstance();

            vethObj.addAssociation(144, mLparOid);


            // retrieve config
            FspVioEtherConfig vethConfig = null;
            // Unlike the first loop, a supplied configuration is used here regardless of network
            // feature support; only a missing one causes a query.
            if(slotInfo == null)
                vethConfig = mLparMgr.getVirtualEthernetSlotConfiguration(new UnsignedInt16(mLparMgr.getLparIndex()), slotState.slotNumber);
            else
                vethConfig = (FspVioEtherConfig)slotInfo.get(1); //2nd entry is the slot configuration

            // update instance
            updateVethInstance(vethObj,vethConfig,slotState);

            //Send an event indication
            HSCEventIndicationMgr.getInstance().sendIndication(1, vethObj, null);

            //Update the Vlan object
            // insert Vlan Objects (if not already present)
            UnsignedInt8 vSwitchId = vethConfig.getVSwitch();
            // Same switch 0 default as in updateVethInstance, so the VLANs go to the switch stored
            // on the instance.
            if(vSwitchId == null) vSwitchId = new UnsignedInt8((short) 0);
            HMCLogger.log("vSwitchId "+vSwitchId);
            UnsignedInt8 isIEEE = vethConfig.getIsIEEE();
            UnsignedInt16 portVid = vethConfig.getPortVid();
            UnsignedInt16 addlVids[] = vethConfig.getAdditionalVids();
            HashSet vlans = new HashSet();
            vlans.add(portVid);
            // The VLAN set is built the same way as in the first loop: the port VLAN, plus the
            // additional VLANs for an IEEE adapter.
            if(isIEEE.intValue() == 1) {
                for(int i=0;i<addlVids.length;i++){
                    vlans.add(addlVids[i]);
                }
            }
            UnsignedInt8 isTrunk = vethConfig.getIsTrunk();
            boolean trunk = false;
            if (isTrunk != null)
                trunk = isTrunk.shortValue()==0?false:true;
            updateVethVlans(vSwitchId, vlans, vethObj, trunk);

        } // end while - finished enumerating over the vethHash. 
        
        TRC("<<- OmLparVethUpdater.update()");
    }
   
    /**
     * Copies the configuration and lock state onto the instance; a true result from any
     * setProperty marks it modified, and that flag is returned. A modification indication is sent
     * only when something changed and at least one network feature is supported.
     */
    boolean updateVethInstance(RObject vethObj, FspVioEtherConfig vethConfig, VioSlotState slotState) throws RException {
        HMCLogger.log("->> updateVethInstance vethConfig=" + vethConfig);
        boolean modified = false;
        // Copy taken before any property is set, so the indication carries the previous values as
        // the old object.
        RObject oldObj = (RObject)vethObj.clone();
        UnsignedInt8 vSwitchId = vethConfig.getVSwitch();
        if(vSwitchId == null) vSwitchId = new UnsignedInt8((short) 0);
        HMCLogger.log(getClass().getName() + ".updateVethInstance: vSwitchId "+vSwitchId);
        UnsignedInt8 isIEEE = vethConfig.getIsIEEE();
        UnsignedInt16 portVid = vethConfig.getPortVid();
        String macAddress = vethConfig.getMACAddress();
        UnsignedInt16 addlVids[] = vethConfig.getAdditionalVids();
        
        if (vethObj.setProperty(R50VirtualEthernet.Index_PVlanID, portVid ))
            modified = true;
        if (vethObj.setProperty(R50VirtualEthernet.Index_IsIEEE, isIEEE ))
            modified = true;
        if (vethObj.setProperty(R50VirtualEthernet.Index_vSwitchID, vSwitchId ))
        {
            HMCLogger.log("vSwitchId - "+ vSwitchId);
            modified = true;
        }
        if (vethObj.setProperty(R50VirtualEthernet.Index_Required, Boolean.valueOf(vethConfig.isRequired())))
            modified = true;
        if (vethObj.setProperty(R50VirtualEthernet.Index_MACAddress, macAddress))
            modified = true;
        // These four properties are written only when the virtual server network feature is
        // supported; otherwise their stored values are left as they are.
        if (mCecMgr.isVirtualServerNetworkSupported()){
            if (vethObj.setProperty(R50VirtualEthernet.Index_MacAddressFlags, vethConfig.getMacAddrFlags()))
                modified = true;
            if (vethObj.setProperty(R50VirtualEthernet.Index_FilterMacAddress, vethConfig.getFilterMacAddrs()))
                modified = true;
            if (vethObj.setProperty(R50VirtualEthernet.Index_QoSPriorityControl,vethConfig.getQoSControl()))
                modified = true;
            if (vethObj.setProperty(R50VirtualEthernet.Index_QoSPriority,vethConfig.getQoSPriority()))
                modified = true;
        }
        if (vethObj.setProperty(R50VirtualEthernet.Index_DrcIndex,vethConfig.getDrcIndex()))
            modified = true;
        if (vethObj.setProperty(R50VirtualEthernet.Index_DrcName,vethConfig.getDrcName()))
            modified = true;
        
        
        // update locks
        if (vethObj.setProperty("CurLockOwnerClass",slotState.curLockOwnerClass))
            modified = true;
        if (vethObj.setProperty("CurLockOwnerId",slotState.currentSlotLockOwner))
            modified = true;
        if (vethObj.setProperty("PendLockOwnerClass",slotState.pendLockOwnerClass))
            modified = true;
        if (vethObj.setProperty("PendLockOwnerId",slotState.pendingSlotLockOwner))
            modified = true; 
        // Trunk Priority update
        if(vethObj.setProperty("TrunkPriority", vethConfig.getTrunkPriority()))
            modified = true;
        
        if(mCecMgr.isVSIIDOnVethDevicesSupported()) {
            //Add VSI index to veth devices
            UnsignedInt16 vsiID = vethConfig.getVSIID();
            
            // A VSI id of 0 clears the four VSI properties and stores 0 as the index. A non-zero
            // id is looked up, and a null or empty result leaves every VSI property unchanged.
            if (vsiID.shortValue() == 0){
                if (vethObj.setProperty("VSIMgrId", null))
                    modified = true;  
                if (vethObj.setProperty("VSITypeId", null))
                    modified = true;  
                if (vethObj.setProperty("VSITypeVersion", null))
                    modified = true; 
                if (vethObj.setProperty("VSIInstanceId", null))
                    modified = true;  
                if (vethObj.setProperty("VSIIndex", vsiID))
                    modified = true;
            } else {
                try {
                    VSIProfileDataFacade vpdObject = new  VSIProfileDataFacade(mCecMgr);
                    HashMap<String,Object> vsiInfo = vpdObject.getVSIProfData(vsiID);
                    
                    if( (vsiInfo != null) && (vsiInfo.isEmpty() == false) ) {
                        if (vethObj.setProperty("VSIMgrId", vsiInfo.get("VSIMgrId")))
                            modified = true;
                        if (vethObj.setProperty("VSITypeId", vsiInfo.get("VSITypeId")))
                            modified = true;
                        if (vethObj.setProperty("VSITypeVersion", vsiInfo.get("VSITypeVersion")))
                            modified = true;
                        String vsiInstanceId = (String)vsiInfo.get("VSIInstanceId");
                        if (vethObj.setProperty("VSIInstanceId", vsiInstanceId.toString() ))
                            modified = true;
                        if (vethObj.setProperty("VSIIndex", vsiID))
                            modified = true;
                    }
                } catch(DirectoryException ex) {
                    // Directory and server errors in the profile lookup are printed and swallowed,
                    // so the remaining properties and the indication are still handled.
                    ex.printStackTrace();
                } catch (PIHscServerException e) {
                    e.printStackTrace();
                }
            }
        } //if(mCecMgr.isVSIIDOnVethDevicesSupported())

        // RuntimeState follows the current lock owner class: 0 gives 0, any other value gives 1,
        // and a null class leaves RuntimeState as it was.
        UnsignedInt8 state = null;
        if(slotState.curLockOwnerClass != null){
            if(slotState.curLockOwnerClass.intValue() == 0) 
                state = new UnsignedInt8("0");
            else
                state = new UnsignedInt8("1");
            if (vethObj.setProperty("RuntimeState", state))
                modified = true;
        }
        
        if(modified && (mCecMgr.isVirtualServerNetworkSupported() || mCecMgr.isVSIIDOnVethDevicesSupported())) {
            // for IEEE adapters the indication carries the additional vlans in DrcName of a copy
            if (isIEEE.intValue() == 1) {
                // For IEEE adapters a copy carries the additional VLANs in DrcName, so the stored
                // instance keeps its real DrcName. For example, additional VLANs 20 and 30 build "
                // -20-30", trimmed to "-20-30", and an empty array gives "".
                RObject cloneObj = (RObject)vethObj.clone();
                String addVlan = new String(" ");
                
                for (int i = 0; i < addlVids.length; i++) {
                    addVlan = addVlan.concat("-");
                    addVlan = addVlan.concat(addlVids[i].toString());
                }
                HMCLogger.log("Tamsin addVlan "+addVlan);
                cloneObj.setProperty("DrcName",addVlan.trim());
                
                HSCEventIndicationMgr.getInstance().sendIndication(4, cloneObj, oldObj);
                HMCLogger.log("Tamsin Sent VETH Modify indication");
            } else {
                HSCEventIndicationMgr.getInstance().sendIndication(4, vethObj, oldObj);
                HMCLogger.log("Tamsin Sent VETH Modify indication");
            }
            
        }
        HMCLogger.log("<<- updateVethInstance? " + modified);
        return modified;
    }
    
    /**
     * Update a veth's association to vlans 
     * @param vSwitchId
     * @param vethVlans a set of vlan ids
     * @param vethObj
     * @param trunk
     * @throws RException
     */
    private void updateVethVlans(UnsignedInt8 vSwitchId, HashSet vethVlans, RObject vethObj, boolean trunk)
        throws RException
    {       
        // Brings the adapter's VLAN associations to exactly vethVlans and mutates that set:
        // numbers already associated are removed, so afterwards it holds only the VLANs newly
        // added.
        OmCecVSwitchUpdater vSwitchUpdater = new OmCecVSwitchUpdater(mCecMgr);
        
            RObject cecObj = mCecMgr.getObject();

            /*
             * Get the existing vlan objects and store them
             * in a hash table keyed by the vlan number.
             */
            Vector vlanObjVec = cecObj.associators(115);
            // Maps VLAN number to the system's existing VLAN object through association 115, the
            // one createVlan adds, so an existing VLAN is reused instead of created again.
            Hashtable cecVlans = new Hashtable();
            if (vlanObjVec != null) {
                Enumeration vlanEnum = vlanObjVec.elements();
                while (vlanEnum.hasMoreElements()) {
                    RObject vlanObj = (RObject)vlanEnum.nextElement();
                    String vlanName = (String) vlanObj.getProperty("Name");
                    UnsignedInt16 vlanNumber = new UnsignedInt16(vlanName );
                    cecVlans.put(vlanNumber, vlanObj);
                }
            }

            // The switch receives the full VLAN set before any stale association is pruned, and
            // only when the system supports virtual Ethernet switches.
            if (vSwitchId != null && mCecMgr.isVirtualEthernetSwitchSupported()) {
                vSwitchUpdater.updateVLans(vSwitchId, vethVlans);
            }

            // If veth is not a trunk, deleteAssociations of trunk adapters - 
            // no more trunks
            if ( !trunk ) {
                // A non-trunk adapter loses all of its 168 associations at once; a trunk adapter
                // gets them per VLAN below.
                vethObj.deleteAssociations(168);
            }

            /*
             * Remove any existing vlan associations that shouldn't be there.
             * Vlans that are already associated are removed from vethVlans so
             * the ones really needing to be added are left in that set.
             */
            Vector myVlanObjVec = vethObj.associators(167);
            if (myVlanObjVec != null) {
                Enumeration myVlanEnum = myVlanObjVec.elements();
                while (myVlanEnum.hasMoreElements()) {
                    RObject myVlanObj = (RObject)myVlanEnum.nextElement();
                    RObjectId myVlanOid = myVlanObj.getObjectId();
                    String myVlanName = (String)myVlanObj.getProperty("Name");
                    UnsignedInt16 myVlanNumber = new UnsignedInt16(myVlanName);
                    // A VLAN no longer in the set is removed from the switch, and both of its
                    // associations are dropped; errors on the 168 removal are ignored, since a
                    // non-trunk adapter already lost those above.
                    if(!vethVlans.contains(myVlanNumber)){
                        if (vSwitchId != null && mCecMgr.isVirtualEthernetSwitchSupported()) {
                            vSwitchUpdater.removeVLan(vSwitchId, myVlanNumber);
                        } 
                        vethObj.deleteAssociation(167, myVlanOid );
                        // remove association with trunk adapter if it exists
                        
                        try {
                            vethObj.deleteAssociation(168, myVlanOid);
                        } catch (RException e) {
                          // Ignore all exceptions.
                        }
                        // if there aren't any more associations left, remove Vlan object 
                        Vector vethVec = myVlanObj.associators(167);
                        // The VLAN object is deleted only when no adapter is associated with it
                        // any more; it is then also dropped from cecVlans and from every switch
                        // that still lists it.
                        if( vethVec == null || vethVec.size() == 0 ) {
                            myVlanObj.deleteInstance();
                            myVlanObj.setProperty("VLANNumber", vSwitchId );
                            HMCLogger.log("27L deleting VLAN"+myVlanObj);
                            HSCEventIndicationMgr.getInstance().sendIndication(2, myVlanObj, null);
                            HSCEventIndicationMgr.getInstance().sendIndication(4, vethObj, null);
                            // remove from list of existing Vlans
                            cecVlans.remove(myVlanNumber);
                            deleteVlanfrmOtherSwitches(myVlanNumber, vSwitchUpdater);
                        }
                        // Skips the removal from vethVlans below, because this number was never in
                        // the set.
                        continue;
                        
                    }
                    
                    // association exists
                    if(trunk) {
                        // A kept VLAN on a trunk adapter gets the 168 association only if it is
                        // absent, which avoids adding it twice.
                        if(!vethObj.hasAssociation(168, myVlanOid))
                            vethObj.addAssociation(168, myVlanOid);
                    }
                    // Removing the number leaves in vethVlans only the VLANs the loop below must
                    // add.
                    vethVlans.remove(myVlanNumber);
                    
                } 
            }

            // Add any new Vlans and associate them with the veth.
            Iterator it = vethVlans.iterator();
            while (it.hasNext()) {
                UnsignedInt16 vlanNumber = (UnsignedInt16) it.next();
                //if Vlan exist in cec use it, otherwise create Vlan
                RObject vlanObj =  (RObject) cecVlans.get(vlanNumber);
                
                // A VLAN not yet on the system is created. A creation indication for the VLAN and
                // a change indication for the adapter are sent whether the VLAN was reused or
                // created.
                if(vlanObj ==null) {
                    vlanObj = createVlan(vlanNumber);
                }
                RObjectId vlanOid = vlanObj.getObjectId( );
                vethObj.addAssociation(167, vlanOid);
                HSCEventIndicationMgr.getInstance().sendIndication(1, vlanObj, null);
                HSCEventIndicationMgr.getInstance().sendIndication(4, vethObj,null);
                if(trunk)
                    vethObj.addAssociation(168,vlanOid);         
            }

        }
    
    /**
     * deleteVeth Object.
     * 
     * @param vethObj 
     */
    public void deleteVeth(RObject vethObj) throws RException {

        // The switch id and VLAN list are read before the instance is deleted, and the deletion
        // indication is sent first. Then each VLAN left with no adapter is removed from the
        // switch, when switches are supported, and deleted.
        OmCecVSwitchUpdater vSwitchUpdater = new OmCecVSwitchUpdater(mCecMgr);
        //Vlans no longer used by any veth are deleted along with the veth
        UnsignedInt8 SwitchId = (UnsignedInt8)vethObj.getProperty(R50VirtualEthernet.Index_vSwitchID);
        Vector vlanVec = vethObj.associators(167);
        HSCEventIndicationMgr.getInstance().sendIndication(2, vethObj, null);
        vethObj.deleteInstance();
        if (vlanVec != null && vlanVec.size() > 0) {
            Enumeration vlanEnum = vlanVec.elements();
            while(vlanEnum.hasMoreElements()){
                RObject vlanObj = (RObject)vlanEnum.nextElement();
                // delete the vlan if no other veth is assoc to it
                Vector vethVec = vlanObj.associators(167);
                if( vethVec == null || vethVec.size() == 0 ) {
                    String myVlanName = (String)vlanObj.getProperty("Name");
                    UnsignedInt16 myVlanNumber = new UnsignedInt16(myVlanName) ;
                    if(myVlanNumber != null){
                        if (mCecMgr.isVirtualEthernetSwitchSupported()) {
                            vSwitchUpdater.removeVLan(SwitchId, myVlanNumber);
                        } 
                      vlanObj.deleteInstance();
                      vlanObj.setProperty(R50VLAN.Index_VLANNumber, SwitchId );
                      HSCEventIndicationMgr.getInstance().sendIndication(2, vlanObj, null);
                    }
                    
                }
            }
        }
    }
    
    
    private RObject createVlan(UnsignedInt16 vlanNumber) throws RException
    {
        // Name is the VLAN number as text, which updateVethVlans parses back. Association 115 on
        // the system object lets later calls find this VLAN in cecVlans.
        RObjectId vlanOid = new RObjectId("root/ibmhscS1_0", 63);

        vlanOid.setKeyValue(R50VLAN.Key_CreationClassName, "IBMHSC_VLAN");
        vlanOid.setKeyValue(R50VLAN.Key_Name, vlanNumber.toString() );
        vlanOid.setKeyValue(R50VLAN.Key_SystemCreationClassName, "IBMHSC_ComputerSystem");
        vlanOid.setKeyValue(R50VLAN.Key_SystemName, mCecMgr.getCecName());
        RObject vlanObj = new RObject(vlanOid);
        vlanObj.addInstance();
        
        RObject cecObj = mCecMgr.getObject();
        cecObj.addAssociation(115, vlanOid);
        
        return vlanObj;
    }
    
    // Remove the VLAN from any other Switch that still lists it
    private void deleteVlanfrmOtherSwitches(UnsignedInt16 vlanNumber,
            OmCecVSwitchUpdater vSwitchUpdater) throws RException {
        
        // Reads every switch linked to the system through association 101 and removes the VLAN
        // number from each switch whose VLAN id list contains it.
        Vector VSwitchObjs = mCecMgr.getObject().associators(101);
        if(null != VSwitchObjs){
            HMCLogger.log("VSwitch objects are not null: "+VSwitchObjs.size());
            for(int i=0 ; i<VSwitchObjs.size() ; i++){
                
                RObject vSwitch = (RObject)VSwitchObjs.elementAt(i);
                UnsignedInt8 vSwitchId = (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID);
                HMCLogger.log("VSwitch id is: "+vSwitchId.intValue());
                Vector vLanIDs = (Vector) vSwitch.getProperty(R50VSwitch.Index_vLanIDs);
                HMCLogger.log("Vlans with this Switch are: "+vLanIDs.toString());
                if(vLanIDs.contains(vlanNumber)){
                    vSwitchUpdater.removeVLan(vSwitchId, vlanNumber);
                }
            }
        }
    }
    
    /**
     * Removes oldPVID from oldSwitch only if no adapter of any partition of the system still has
     * that switch and port VLAN; finding one match is enough to keep it. If the system has no
     * partitions, nothing is removed. Callers reach this only with switchChange set, which already
     * requires oldSwitch and oldPVID to be non-null.
     */
    private void updateVSwitchVLanAssociations(UnsignedInt8 oldSwitch, UnsignedInt16 oldPVID) throws RException{
        boolean deleteAsscn = true;
        OmCecVSwitchUpdater vSwitchUpdater = new OmCecVSwitchUpdater(mCecMgr);
        
        // Remove the VLAN from the old switch only if it is not used by other adapters
        Vector lpars = mCecMgr.getObject().associators(109);
        if(lpars != null && lpars.size()>0){
            //Go through the current veth objects and find if they use the old switch and VLAN
            for (Iterator lparItr = lpars.iterator(); lparItr.hasNext();) {
                RObject lparObj = (RObject)lparItr.next();
                Vector lparEthAdapter = lparObj.associators(144);
                if(lparEthAdapter != null && lparEthAdapter.size()>0){
                    for (Iterator ethAdapterItr = lparEthAdapter.iterator(); ethAdapterItr.hasNext();) {
                        RObject ethAdapterObj = (RObject)ethAdapterItr.next();
                        
                        UnsignedInt16 currVLandId = (UnsignedInt16) ethAdapterObj.getProperty(R50VirtualEthernet.Index_PVlanID);
                        UnsignedInt8 currSwitchId = (UnsignedInt8) ethAdapterObj.getProperty(R50VirtualEthernet.Index_vSwitchID);
                        if(currVLandId != null && currSwitchId != null){
                            if(oldSwitch.equals(currSwitchId) && oldPVID.equals(currVLandId)){
                                deleteAsscn=false;
                            }
                        }
                    }
                }
            }
            if(deleteAsscn){
                vSwitchUpdater.removeVLan(oldSwitch, oldPVID);
            }
           
        }
    }
    /**
     * Logs trace messages through HMCLogger with a fixed prefix.
     */
    private void TRC(String message){
        HMCLogger.log("QOS_: "+message);
    }
}
