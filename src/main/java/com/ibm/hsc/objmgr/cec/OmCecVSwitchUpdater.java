package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.impl.VNetworkFacade;
import com.ibm.hsc.fsp.cmdhelpers.FspVSwitchCmds;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50VSwitch;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Update vSwitch-related Managed Objects for a Managed system (cec).
 *
 */
public class OmCecVSwitchUpdater {
	private OmCecMgr mCecMgr;
	private static final String VSWITCH_ID = "VSWITCH_ID";
	private static final String VSWITCH_NAME = "VSWITCH_NAME";
	private static final String CURR = "CURR";
	private static final String DES = "DES";
	
	private String systemName = null;
	
	/**
	 * Create a vSwitch updater for a Managed System
	 * @param cecMgr
	 */
	public OmCecVSwitchUpdater(OmCecMgr cecMgr) {
		mCecMgr = cecMgr;
		systemName = mCecMgr.getCecName();
	}
	

	
	/**
	 * Retrieve vSwitch-related information from the phyp and create, update or delete
	 * the vSwitch objects of the managed system accordingly.
	 * @return
	 * @throws PIHscCmdMgrException 
	 * @throws RException 
	 */
	public boolean update() throws PIHscCmdMgrException, RException {
		// Reports true when any switch in the phyp response was created or updated, or when any
		// repository switch was deleted.
		boolean changed = false;
		
		HMCLogger.log(this.getClass().getName() + ".update() : Enter");

		// Get the virtual ethernet network resource info
		Hashtable phypResponse = null;
		try{
			phypResponse = mCecMgr.getVSwitchInfo();
		}
		catch(PIHscServerException piHscSrvrExcp){
			piHscSrvrExcp.printStackTrace();
			HMCLogger.log(this.getClass().getName() + ".update() : Leave, no vSwitch info");
			return changed;
		}
		Object[] data = (Object[]) phypResponse.get("VIRTUAL_ETHERNET_SWITCH_LIST");

		// This assert is checked only when assertions are enabled. If it is off, an empty switch
		// list reaches the next two steps, and deleteVSwitchObjects then removes every vSwitch of
		// this system.
		assert(null != data && 1 <= data.length);
		
		// Set vSwitschObjects for entirely new switches	
		changed = setVSwitchObjects(data) ? true : changed;

		// Delete vSwitschObjects that no longer are
		changed = deleteVSwitchObjects(data) ? true : changed;

		// Creation runs before deletion, and each step reads the repository map again. The
		// deletion step therefore sees the newly created switches and keeps them, because their
		// IDs are in the same data.
		HMCLogger.log(this.getClass().getName() + ".update() : Leave");

		return changed;
	}
	
	/**
	 * Create or update a vSwitch object for each switch in the phyp response.
	 * @param phypData
	 * @return
	 */
	private boolean setVSwitchObjects(Object[] phypData) throws RException
	{
		boolean changed = false;
		
		// The map is read once, before the loop. A new ID that appears twice in phypData therefore
		// leads to createNewVSwitch being called twice.
		HashMap vSwitchMap = getRepositoryVSwitchMap();
		RObject object;
		
		for (int i = 0; i < phypData.length; i++)
		{
			Hashtable switchHash = (Hashtable) phypData[i];
			
			UnsignedInt8 vSwitchId = (UnsignedInt8) switchHash.get(VSWITCH_ID);
			
			object = (RObject)vSwitchMap.get(vSwitchId);
			String vSwitchName = (String) switchHash.get(VSWITCH_NAME);
			UnsignedInt8 currSwitchMode = (UnsignedInt8) switchHash.get(CURR);
			UnsignedInt8 desSwitchMode = (UnsignedInt8) switchHash.get(DES);
			if (vSwitchMap.containsKey(vSwitchId))
			{
				HMCLogger.log("ASYNC: VSwitch " + vSwitchName + " exists; update it with " + vSwitchName);
				// Only the phase 2 path stores the desired switch mode. The current mode is read
				// but never stored by either path.
				if (mCecMgr.isVSNPhase2Supported()){
					updateVSwitch(object, systemName, vSwitchName, currSwitchMode, desSwitchMode);
				}
				else{
					updateVSwitch(object, systemName, vSwitchName);
				}
			}
			else
			{
				HMCLogger.log("ASYNC: VSwitch " + vSwitchName + " doesn't exist; creating it with ID " + vSwitchId);
				if (mCecMgr.isVSNPhase2Supported()){
					createNewVSwitch(systemName, vSwitchId, vSwitchName, currSwitchMode, desSwitchMode);
				}
				else{
					createNewVSwitch(systemName, vSwitchId, vSwitchName);
				}
			}
			
			// This is set for every entry, so any non-empty response counts as a change even when
			// nothing differs from the repository.
			changed = true;
		} 
		
		return changed;
	}
	
	/**
	 * Set a vSwitch ID and name.	
	 * @param vSwitchID
	 * @param vSwitchName
	 * @throws PIHscCmdMgrException 
	 */
	public void setVSwitchInfo(UnsignedInt8 vSwitchID, String vSwitchName) throws PIHscCmdMgrException {
		// The switch mode defaults to 0.
		setVSwitchInfo(vSwitchID, vSwitchName, new UnsignedInt8((short)0));
	}
	
	/**
	 * Set a vSwitch ID, name and switch mode.	
	 * @param vSwitchID
	 * @param vSwitchName
	 * @param switchMode
	 * @throws PIHscCmdMgrException 
	 */
	public void setVSwitchInfo(UnsignedInt8 vSwitchID, String vSwitchName, UnsignedInt8 switchMode) throws PIHscCmdMgrException {
	
		// The mode is sent only when VSI IDs on veth devices are supported. A null mode is sent as
		// 0, and otherwise the mode is dropped.
		if (mCecMgr.isVSIIDOnVethDevicesSupported()){
			if(switchMode != null){
				FspVSwitchCmds.setVSwitchInfo(mCecMgr.getCmdMgr(), vSwitchID, vSwitchName, switchMode);
			}
			else{
				FspVSwitchCmds.setVSwitchInfo(mCecMgr.getCmdMgr(), vSwitchID, vSwitchName, new UnsignedInt8((short)0));
			}
		}
		else{
			FspVSwitchCmds.setVSwitchInfo(mCecMgr.getCmdMgr(), vSwitchID, vSwitchName);
		}
	}

	/**
	 * Delete vSwitch objects for switches that were previously there, but aren't any longer.
	 * @param phypData
	 * @return boolean changed
	 * @throws RException 
	 */
	private boolean deleteVSwitchObjects(Object[] phypData) throws RException {
		boolean changed = false;
		
		HashMap vSwitchMap = getRepositoryVSwitchMap();
		
		// Only the keys of this map are used. Its values are all null.
		HashMap phypVSwitchMap = getPHypVSwitchMap(phypData);
		
		// Loop through the repository vSwitch Map and delete any vSwitch which wasn't found in the
		// map that was built from the phypData.
		Iterator i = vSwitchMap.keySet().iterator();
		// vSwitchMap is a local map, so deleting repository instances inside the loop does not
		// disturb this iterator.
		while (i.hasNext()) 
		{
			UnsignedInt8 repVSwitchId = (UnsignedInt8)i.next();
			if (!phypVSwitchMap.containsKey(repVSwitchId))
			{
				RObject object = (RObject)vSwitchMap.get(repVSwitchId);
				// Send this indication before deleting the instance
				HMCLogger.log("Dana Deleting Vswitch in Rep");
				HSCEventIndicationMgr.getInstance().sendIndication(2, object, null);
				object.deleteInstance();

				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Build a map keyed by the vSwitch IDs found in the phyp response.
	 * @param phypData
	 */
	private HashMap getPHypVSwitchMap(Object[] phypData) {
		HashMap map = new HashMap();
		
		// A null or empty response yields an empty map, so every repository switch counts as gone.
		if (null == phypData || 0 == phypData.length)
		{
			return map;
		}
		
		for (int i = 0; i < phypData.length; i++)
		{
			Hashtable switchHash = (Hashtable) phypData[i];
			
			UnsignedInt8 vSwitchId = (UnsignedInt8) switchHash.get(VSWITCH_ID);
			// Duplicate IDs collapse into one key.
			map.put(vSwitchId, null);		
		} 
		
		return map;
	}

	/**
	 * Creates a vSwitch instance with the given data.
	 * @param systemName
	 * @param vSwitchId
	 * @param vSwitchName
	 * @throws RException
	 */
	private void createNewVSwitch(String systemName, UnsignedInt8 vSwitchId, String vSwitchName) throws RException {
		
		// Switches are found again only through association 101 (see getRepositoryVSwitchMap). A
		// switch added without that association would be created again on the next update.
		RObject object = new RObject("root/ibmhscS1_0", 65);
		
		object.setProperty(R50VSwitch.Index_SystemName, systemName);
		object.setProperty(R50VSwitch.Index_vSwitchID, vSwitchId);
		object.setProperty(R50VSwitch.Index_vSwitchName, vSwitchName);
		// An empty list is stored so that updateVLans and removeVLan find a Vector to change.
		// updateVLans clears it without a null check.
		object.setProperty(R50VSwitch.Index_vLanIDs, new Vector());
		object.addInstance();
					
		object.addAssociation(101, mCecMgr.getObjectId());
	}

	/**
	 * Creates a vSwitch instance with the given data.
	 * @param systemName
	 * @param vSwitchId
	 * @param vSwitchName
	 * @throws RException
	 */
	private void createNewVSwitch(String systemName, UnsignedInt8 vSwitchId, String vSwitchName, UnsignedInt8 currSwitchMode, UnsignedInt8 desSwitchMode) throws RException {
		
		RObject object = new RObject("root/ibmhscS1_0", 65);
		
		object.setProperty(R50VSwitch.Index_SystemName, systemName);
		object.setProperty(R50VSwitch.Index_vSwitchID, vSwitchId);
		object.setProperty(R50VSwitch.Index_vSwitchName, vSwitchName);
		object.setProperty(R50VSwitch.Index_vLanIDs, new Vector());
		object.setProperty(R50VSwitch.Index_desSwitchMode, desSwitchMode);
		object.addInstance();
					
		object.addAssociation(101, mCecMgr.getObjectId());
	}
	
	/**
	 * Clear the vSwitch info for a non-zero vSwitch ID.	 
	 * @param vSwitchId
	 * @throws PIHscCmdMgrException 
	 */
	public void clearVSwitchInfo(UnsignedInt8 vSwitchId) throws PIHscCmdMgrException {
	
		// A null ID or ID 0 never reaches the FSP command.
		if (vSwitchId != null && vSwitchId.longValue() != 0)
		{
			FspVSwitchCmds.clearVSwitchInfo(mCecMgr.getCmdMgr(), vSwitchId);
		}
	}

	/**
	 * Update the system name and vSwitch name of an existing vSwitch.
	 * @param vSwitchObject
	 * @param systemName
	 * @param vSwitchName
	 * @throws RException 
	 */
	private void updateVSwitch(RObject vSwitchObject, String systemName, String vSwitchName) throws RException {
		assert (null != vSwitchObject);
		assert (null != systemName);
		assert (null != vSwitchName);
		
		vSwitchObject.setProperty(R50VSwitch.Index_SystemName, systemName);
		vSwitchObject.setProperty(R50VSwitch.Index_vSwitchName, vSwitchName);		
	}

	/**
	 * Update the system name, vSwitch name and desired switch mode of an existing vSwitch.
	 * @param vSwitchObject
	 * @param systemName
	 * @param vSwitchName
	 * @throws RException 
	 */
	private void updateVSwitch(RObject vSwitchObject, String systemName, String vSwitchName,UnsignedInt8 currSwitchMode,UnsignedInt8 desSwitchMode) throws RException {
		assert (null != vSwitchObject);
		assert (null != systemName);
		assert (null != vSwitchName);
		assert (null != currSwitchMode);
		assert (null != desSwitchMode);
		
		vSwitchObject.setProperty(R50VSwitch.Index_SystemName, systemName);
		vSwitchObject.setProperty(R50VSwitch.Index_vSwitchName, vSwitchName);
		vSwitchObject.setProperty(R50VSwitch.Index_desSwitchMode, desSwitchMode);
	}
	
	/**
	 * Build a map of the repository vSwitch objects keyed by vSwitch ID.
	 * @return
	 * @throws RException 
	 */
	private HashMap getRepositoryVSwitchMap() throws RException {
		HashMap map = new HashMap();
		
		// If two associated objects share a vSwitch ID, the later one overwrites the earlier in
		// the map.
		Vector vSwitchObjects = mCecMgr.getObject().associators(101);
		
		if (null == vSwitchObjects)
		{
			return map;
		}
		Iterator i = vSwitchObjects.iterator();
		while (i.hasNext())
		{
			RObject object = (RObject)i.next();
			assert(null != object);
			
			UnsignedInt8 vSwitchId = (UnsignedInt8) object.getProperty(R50VSwitch.Index_vSwitchID);
			assert (null != vSwitchId);
			
			map.put(vSwitchId, object);
		}
		return map;
	}

	/**
	 * Set the composite list of vLans attached to a vswitch.  Empty list vLan list implies that all should be removed.
	 * @param vSwitchId
	 * @param vLanHash
	 * @throws RException 
	 */
	public void updateVLans(UnsignedInt8 vSwitchId, HashSet vLanHash) throws RException {
		assert (null != vSwitchId);
		assert(null != vLanHash);
		
		HashMap map = getRepositoryVSwitchMap();
		
		RObject object = (RObject)map.get(vSwitchId);
		
		if (null == object)
		{
			return;
		}
		
		Vector vlans = (Vector) object.getProperty(R50VSwitch.Index_vLanIDs);
		// An empty set clears all VLANs. A non-empty set only adds, so the result is the union.
		// For example, stored {10,20} with set {20,30} gives {10,20,30}.
		if (0 == vLanHash.size())
		{
			vlans.clear();	
		}
		else
		{
			Iterator i = vLanHash.iterator();
			while(i.hasNext())
			{
				UnsignedInt16 vlanId = (UnsignedInt16)i.next();
				if (!vlans.contains(vlanId))
				{
					vlans.addElement(vlanId);
				}
			}
		}
		
		// The stored Vector is changed in place and then set back on the object.
		object.setProperty(R50VSwitch.Index_vLanIDs, vlans);
	}

	/**
	 * Removes a vLan from the vLan list of a vSwitch & delivers an update indication
	 * carrying the removed vLan.
	 * @param vSwitchId
	 * @param vLanId
	 * @throws RException 
	 */
	public void removeVLan(UnsignedInt8 vSwitchId, UnsignedInt16 vLanId) throws RException {
		assert(null != vSwitchId);
		assert(null != vLanId);
		
		HashMap map = getRepositoryVSwitchMap();
		
		RObject object = (RObject)map.get(vSwitchId);
		
		if (null == object)
		{
			return;
		}
		
		Vector vlans = (Vector) object.getProperty(R50VSwitch.Index_vLanIDs);
		
		// No-op if vLan isn't in array
		if ((null == vlans || !vlans.contains(vLanId)))
		{
			return;
		}
		
		// This is Vector.remove(Object), so the first equal element is removed, not an element at
		// an index.
		vlans.remove(vLanId);
		
		// Change the used vlans list before sending an indication.
		object.setProperty(R50VSwitch.Index_vLanIDs, vlans);
		
		// Queue up the indication.
		Vector deletedVLAN = new Vector();
		deletedVLAN.addElement(vLanId);
	
		// The clone carries only the removed VLAN, while the object carries the rest. Removing 20
		// from {10,20} gives object {10} and clone {20}, and indication 4 receives both.
		RObject cloneObj = (RObject)object.clone();
		cloneObj.setProperty(R50VSwitch.Index_vLanIDs, deletedVLAN);
		HSCEventIndicationMgr.getInstance().sendIndication(4, cloneObj, object);
	}
	
	/**
	 * Updates the vswitch information to the directory.
	 */
	private void updateDirectory() {
		// Perform a directory update for the updated information	
		try{
			DirectoryManager.getInstance(mCecMgr);
			VNetworkFacade vNetworkFacade = new VNetworkFacade(mCecMgr);
			HashMap map = getRepositoryVSwitchMap();
			for (int i = 0; i < 16; i++)
			{
				if (map.containsKey(i))
				{
					RObject object = (RObject)map.get(i);
					UnsignedInt8 vSwitchId = (UnsignedInt8) object.getProperty(R50VSwitch.Index_vSwitchID);
					String vSwitchName = (String) object.getProperty(R50VSwitch.Index_vSwitchName);
					vNetworkFacade.setVSwitch(vSwitchId, vSwitchName);
				}
			}
		}catch (DirectoryException e) {
			e.printStackTrace();
		} catch (RException e) {
			e.printStackTrace();
		} 
	}

}
