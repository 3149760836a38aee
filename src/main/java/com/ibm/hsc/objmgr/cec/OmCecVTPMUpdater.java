package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.GetVirtualTPMStoreStatus;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Update Virtual TPM-related Managed Objects for a Managed system (cec).
 *
 */
public class OmCecVTPMUpdater {
	private OmCecMgr mCecMgr;
	private FspCmdHelper mCmdHelper;
	
	/**
	 * Create a virtual TPM updater for a Managed System
	 * @param cecMgr
	 */
	public OmCecVTPMUpdater(OmCecMgr cecMgr) {
		mCecMgr = cecMgr;
		// The command helper is read once, when the updater is created.
		mCmdHelper = mCecMgr.getCmdHelper();
	}
	
	/**
	 * Retrieve vTPM-related information from the phyp and set the appropriate vTPM-related 
	 * properties within the ComputerSystem.
	 * @return
	 * @throws PIHscCmdMgrException 
	 * @throws RException 
	 */
	public boolean update() throws PIHscCmdMgrException, RException {
		boolean changed = false;
		
		HMCLogger.log(this.getClass().getName() + ".update() : Enter");

		// Get the virtual TPM backing store info
		List<GetVirtualTPMStoreStatus> stores = null;
		try{
			// A server error here is printed and not rethrown.
			stores = mCmdHelper.getVirtualTPMStoreStatus();
		}
		catch(PIHscServerException piHscSrvrExcp){
			piHscSrvrExcp.printStackTrace();
		}
		
		// Update the vTPM store status in the repository
		if (stores != null) {
			changed = setVTPMStoreStatus(stores) ? true : changed;
		}

		HMCLogger.log(this.getClass().getName() + ".update() : Leave");

		return changed;
	}
	
	/**
	 * Set the updated store status into the ComputerSystem
	 * @param phypStores
	 * @return
	 * @throws RException
	 */
	private boolean setVTPMStoreStatus(List<GetVirtualTPMStoreStatus> phypStores) 
		throws RException 
	{
		// The repository is written only when something differs, and then all four store
		// properties are replaced from the phyp list.
		boolean changed = false;
		
		// Get the current info from the MO
		List<GetVirtualTPMStoreStatus> repStores =
			getRepositoryVTPMBackingStoreStatus(); 
		
		// Loop through the Items from the PHYP and see what has changed
		for (GetVirtualTPMStoreStatus pStore :  phypStores) {
			UnsignedInt16 phypStoreID = pStore.getId();
			UnsignedInt16 totalBlocks = pStore.getTotalStorageBlocks();
			UnsignedInt16 availableBlocks = pStore.getFreeStorageBlocks();
			UnsignedInt16 phypStoreFlags = pStore.getFlags();
			boolean exists = false;
			
			// Does this one exist in the repository?
			for (GetVirtualTPMStoreStatus rStore : repStores) {
				UnsignedInt16 repStoreID = rStore.getId();
				
				if (!repStoreID.equals(phypStoreID))
					continue;
				
				// If we got here then we found it.
				exists = true;
				
				// If the totalBlocks Value does not match something has changed. 
				if (!totalBlocks.equals(rStore.getTotalStorageBlocks())) {
					changed = true;
				}
				
				// If the availableBlocks Value does not match something has changed.
				if (!availableBlocks.equals(rStore.getFreeStorageBlocks())) {
					changed = true;
				}
				
				// If the Flags value does not match something has changed.
				if (!phypStoreFlags.equals(rStore.getFlags())) {
					changed = true;
				}

				// Don't need to look anymore, we found it!
				break;
			}
			
			// Does this Store not exist on the repository list?
			if (!exists) {
				// If we did not find it something has changed.
				changed = true;
			}
			
		}
		
		// Loop through the items in the repository and see if any do not exist
		// on the phyp.  That would be a changed item.
		if ( !changed ) {
			// This reverse check runs only when nothing has changed so far. It catches stores that
			// the phyp no longer reports, such as repository IDs {1,2} against phyp {1} with equal
			// values.
			for (GetVirtualTPMStoreStatus rStore :  repStores) {
				UnsignedInt16 repStoreID = rStore.getId();
				boolean exists = false;
				
				// Does this store exist on the phyp list?
				for (GetVirtualTPMStoreStatus pStore : phypStores) {
					if (repStoreID.equals(pStore.getId()))
						exists = true;
				}
				
				// Does this Store not exist on the phyp list?
				if (!exists) {
					// If we did not find it something has changed.
					changed = true;
				}
			}
		}
		
		
		//If Anything has changed update the original ComputerSystem Object.
		if (changed) {
			// These four vectors are parallel, so the same index describes one store in phyp
			// order.
			Vector<UnsignedInt16> phypStoreIDs = new Vector<UnsignedInt16>();
			Vector<UnsignedInt16> totalBlocks = new Vector<UnsignedInt16>();
			Vector<UnsignedInt16> availableBlocks = new Vector<UnsignedInt16>();
			Vector<UnsignedInt16> phypStoreFlags = new Vector<UnsignedInt16>();

			// Get the Current Object 
			RObject object = mCecMgr.getObject();
			
			// unpack the "set" from the list.
			for (GetVirtualTPMStoreStatus pStore :  phypStores) {
				phypStoreIDs.add(pStore.getId());
				totalBlocks.add(pStore.getTotalStorageBlocks());
				availableBlocks.add(pStore.getFreeStorageBlocks());
				phypStoreFlags.add(pStore.getFlags());
			}
			
			// Update the Computer system with the new data gathered from the 
			// phyp.
			object.setProperty(R50ComputerSystem.Index_VTPMPartitionStoreIDs, phypStoreIDs);
			// The max partition stores property holds total storage blocks, and the available
			// property holds free blocks.
			object.setProperty(R50ComputerSystem.Index_VTPMMaxPartitionStores, totalBlocks);
			object.setProperty(R50ComputerSystem.Index_VTPMAvailablePartitionStores, availableBlocks);
			object.setProperty(R50ComputerSystem.Index_VTPMStoreFlags, phypStoreFlags);
		}

		return changed;
	}

	/**
	 * Read the current vTPM store information and return it as a list of vTPM stores.
	 * @return
	 * @throws RException
	 */
	@SuppressWarnings("unchecked")
	private List<GetVirtualTPMStoreStatus> getRepositoryVTPMBackingStoreStatus() 
	throws RException {
		List<GetVirtualTPMStoreStatus> stores = new ArrayList<GetVirtualTPMStoreStatus>();
		
		// Get the List of vTPM stores
		Vector<UnsignedInt16> storeIDs = 
			(Vector<UnsignedInt16>) mCecMgr.getObject().getProperty(R50ComputerSystem.Index_VTPMPartitionStoreIDs);
		// If any of the four properties is missing, an empty list is returned. The next update
		// then sees every phyp store as new and reports a change.
		if (null == storeIDs) {
			return stores;
		}

		// Get the max partition list
		Vector<UnsignedInt16> storeMaxPartitions = 
			(Vector<UnsignedInt16>) mCecMgr.getObject().getProperty(R50ComputerSystem.Index_VTPMMaxPartitionStores);
		if (null == storeMaxPartitions) {
			return stores;
		}
		
		// Get the list of Available partitions
		Vector<UnsignedInt16> storeFreePartitions = 
			(Vector<UnsignedInt16>) mCecMgr.getObject().getProperty(R50ComputerSystem.Index_VTPMAvailablePartitionStores);
		if (null == storeFreePartitions) {
			return stores;
		}
		
		// Get the list of store flags
		Vector<UnsignedInt16> storeFlags = 
			(Vector<UnsignedInt16>) mCecMgr.getObject().getProperty(R50ComputerSystem.Index_VTPMStoreFlags);
		if (null == storeFlags) {
			return stores;
		}
		
		// Run through the list and store all the info back up in a list.
		for (int index = 0; index < storeIDs.size(); index++) {
			
			// Create the new store status item and insert the data
			GetVirtualTPMStoreStatus s = new GetVirtualTPMStoreStatus(storeIDs.get(index), storeFlags.get(index), storeMaxPartitions.get(index), storeFreePartitions.get(index));
			
			// Add it to the list
			stores.add(s);
		}
		
		return stores;
	}
}
