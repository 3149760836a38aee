package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspSharedProcPool;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.objmgr.vspp.OmVSPPInstUpdater;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50SharedProcPool;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * OmCecProcPoolUpdate updates shared processor pool instance 
 * objects
 */
public class OmCecProcPoolUpdater {

	private OmCecMgr mCecMgr;
	private FspCmdHelper mCmdHelper;
	private PIHMCSaveArea mSaveArea;

	public OmCecProcPoolUpdater(OmCecMgr cm) {
		mCecMgr = cm;
		mCmdHelper = mCecMgr.getCmdHelper();
	}

	OmCecProcPoolUpdater() {
	}

	/**
	 * @return true if any pool instance was created or changed
	 * @throws RException
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	boolean update() throws RException, PIHscServerException, PIHscCmdMgrException {

		boolean infoChanged = false;
		int i;
		HMCLogger.log("OmCecProcPoolUpdater.update()---<<<");

		// First get the Shared Proc Pool info from CMgr and store in a Hash Table
		ArrayList allProcPoolInfo = mCmdHelper.getSharedProcPoolInfo(null);
		Hashtable procPoolHash = new Hashtable();
		// With no pool info, the hash stays empty and every pool is built from zeroed info below.
		if  ((allProcPoolInfo != null) &&  (allProcPoolInfo.size() != 0)) {
			for (i = 0; i < allProcPoolInfo.size(); i++) {
				FspSharedProcPool pool = (FspSharedProcPool)allProcPoolInfo.get(i);
				UnsignedInt8 poolId = pool.getSharedProcPoolId();
				// A duplicate pool id keeps the last entry. The lookups below use freshly built
				// keys, so they match only if UnsignedInt8 compares by value.
				procPoolHash.put(poolId, pool);
			}
		}

		// Instances already stored in the CIMOM
		Vector oldSharedPoolInsts = mCecMgr.getObject().associators(114);

		// Next we have to check for changes, such as max proc pools change
		UnsignedInt8 maxProcPools = (UnsignedInt8) mCecMgr.getProperty(R50ComputerSystem.Index_MaxProcPools);

		mCecMgr.getSharedProcPoolUtils();

		// With no stored instances, one instance is created for each id from 0 to max-1, so the
		// result is true whenever max is above 0.
		if ((oldSharedPoolInsts == null || oldSharedPoolInsts.isEmpty()) ) {

			// create new instances
			int maxPools = maxProcPools.intValue();
			for (i = 0; i < maxPools; i++) {
				UnsignedInt8 poolId = new UnsignedInt8((short)i);
				if ((allProcPoolInfo != null) && procPoolHash.containsKey(poolId)) {
					FspSharedProcPool procPoolInfo = (FspSharedProcPool)procPoolHash.get(poolId);
					createNewSharedProcPool(procPoolInfo);
				} else {
					// A pool that the FSP data does not report is created from zeroed info.
					createNewSharedProcPool(new FspSharedProcPool().initZero(poolId));
				}
				infoChanged = true;
			}

		} else {
			
			OmVSPPInstUpdater instUpdater = new OmVSPPInstUpdater(mCecMgr);

			// create new instances if needed
			// tell instUpdater about processes that were deleted
			instUpdater.updateChanges(oldSharedPoolInsts, procPoolHash, maxProcPools);

			// update existing instances for modified information
			int maxCount = maxProcPools.intValue(); 
			// elementAt(i) requires at least maxCount instances after updateChanges, in pool id
			// order; fewer instances throw ArrayIndexOutOfBoundsException.
			for (i = 0; i < maxCount; i++) {
				UnsignedInt8 poolId = new UnsignedInt8((short)i);
				if (procPoolHash.containsKey(poolId)) {
					if (updateSharedProcPool((RObject)oldSharedPoolInsts.elementAt(i),
											 (FspSharedProcPool)procPoolHash.get(poolId))) {
						infoChanged = true;
					}
				} else {
					if (updateSharedProcPool((RObject)oldSharedPoolInsts.elementAt(i),
											 new FspSharedProcPool().initZero(poolId))) {
						infoChanged = true;
					}

				}
			}

		}

		return infoChanged;

	}

	/**
	 * update pool names
	 * @return true if any pool name changed
	 * @throws RException
	 * @throws PIHscServerException
	 */
	boolean updatePoolName() throws RException, PIHscServerException {

		HMCLogger.log("OmCecProcPoolUpdater::updatePoolName()");
		mSaveArea = mCecMgr.getSaveArea();
		OmSharedProcPoolUtils utils = mCecMgr.getSharedProcPoolUtils();
		
		boolean infoChanged = false;
		// A fresh rebuild is requested only when the save area holds no shared pools.
		boolean freshRebuild = (0 == mSaveArea.getSharedProcPoolCount());

		if (utils.setSharedProcPoolNames(freshRebuild)) {
			infoChanged = true;
		}
		
		return infoChanged;

	}

	/**
	 * @param procPoolInfo
	 * @throws RException
	 * @throws PIHscServerException
	 */
	private void createNewSharedProcPool(FspSharedProcPool procPoolInfo) 
												throws RException, PIHscServerException {

		HMCLogger.log("OmCecProcPoolUpdater.createNewSharedProcPool()----<<<");
		//create shared processor pool instance

		RObject procPoolInst = new RObject("root/ibmhscS1_0", 61);

		procPoolInst.setProperty("SharedProcPoolId",
								 procPoolInfo.getSharedProcPoolId());
		String systemName = mCecMgr.getCecName();
		procPoolInst.setProperty("SystemName", systemName);

		// special processing for cod pool
		if (procPoolInfo.getSharedProcPoolId().intValue() == 0) {	
			// Pool 0 takes its maximum from the system's processing unit capacity and has both
			// reserved capacities set to 0, whatever the FSP reports.
			procPoolInst.setProperty(R50SharedProcPool.Index_MaxPoolCapacity,
					mCecMgr.getProperty(R50ComputerSystem.Index_MaxSysProcUnitsCapacity));
			procPoolInst.setProperty(R50SharedProcPool.Index_CurrReservedPoolCapacity,
					new UnsignedInt32(0));
			procPoolInst.setProperty(R50SharedProcPool.Index_PendReservedPoolCapacity,
					new UnsignedInt32(0));
		} else {
			procPoolInst.setProperty(R50SharedProcPool.Index_MaxPoolCapacity,
					procPoolInfo.getMaxCapacity());
			procPoolInst.setProperty(R50SharedProcPool.Index_CurrReservedPoolCapacity,
					procPoolInfo.getCurrReservedCapacity());
			procPoolInst.setProperty(R50SharedProcPool.Index_PendReservedPoolCapacity,
					procPoolInfo.getPendReservedCapacity());				
		}				

		procPoolInst.addInstance();
		procPoolInst.addAssociation(114,
									mCecMgr.getObjectId());
		HMCLogger.log("OmCecProcPoolUpdater.createNewSharedProcPool()---->>>");

	} 

	/**
	 * @param poolInst
	 * @param procPoolInfo
	 * @return true if the instance changed; always true for the cod pool
	 * @throws RException
	 * @throws PIHscServerException
	 */
	boolean updateSharedProcPool(RObject poolInst,
									   FspSharedProcPool procPoolInfo)
										throws RException, PIHscServerException {
		
		boolean infochanged = false;
		HMCLogger.log("OmCecProcPoolUpdater.updateSharedProcPool()----<<<");

		// special processing for cod pool
		if (procPoolInfo.getSharedProcPoolId().intValue() == 0) {

			// set it to the computer system's max proc units capacity
			if (poolInst.setProperty(R50SharedProcPool.Index_MaxPoolCapacity,
									 mCecMgr.getProperty(R50ComputerSystem.Index_MaxSysProcUnitsCapacity))) {
			}
			// Pool 0 reports a change even when setProperty changed nothing, so update() returns
			// true on every run while pool 0 is present.
			return true;
		}
		
		// set max capacity
		if (poolInst.setProperty(R50SharedProcPool.Index_MaxPoolCapacity,
								 procPoolInfo.getMaxCapacity())) {
			// A true result from setProperty is counted as a changed value.
			infochanged = true;
		}

		// set curr reserved capacity
		if (poolInst.setProperty(R50SharedProcPool.Index_CurrReservedPoolCapacity,
								 procPoolInfo.getCurrReservedCapacity())) {
			infochanged = true;
		}
		
		// set pending reserved capacity
		if (poolInst.setProperty(R50SharedProcPool.Index_PendReservedPoolCapacity,
								 procPoolInfo.getPendReservedCapacity())) {
			infochanged = true;
		}

		HMCLogger.log("OmCecProcPoolUpdater.updateSharedProcPool()---->>>");
		return infochanged;
	}

}
