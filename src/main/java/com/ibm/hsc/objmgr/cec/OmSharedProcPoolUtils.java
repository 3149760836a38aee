package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hmc.common.lpar.LparUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIClusterModifier;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Partition;
import com.ibm.hsc.rep.v50.R50SharedProcPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
* This class contains methods, which are useful for Shared Processor Pool Support.
*
*/
public class OmSharedProcPoolUtils {
	// CEC Manager Object
	private OmCecMgr mCecMgr = null;
	// Default Pool names as of now.
    private static final String DEFAULT_POOL_NAME = "DefaultPool";
    private static final String SINGLE_DIGIT_POOL_NAME_PREFIX = "SharedPool0";
    private static final String DOUBLE_DIGIT_POOL_NAME_PREFIX = "SharedPool";

    /**
    * Constructor
    *
    * @param  cecMgr Cec manager object
    */
	public OmSharedProcPoolUtils(OmCecMgr cecMgr){
		mCecMgr = cecMgr;
	}

	/**
	 * This method gets the Default Pool name for a given Pool ID
	 *
	 * @param poolId The Pool Id
	 * @return The default pool name
	 */
	public String getDefaultPoolName(int poolId){
		String name = null;
		if( poolId == 0 ){
			name = DEFAULT_POOL_NAME;
		}
		else if( poolId < 10 ){
			// For example, id 3 gives "SharedPool03", id 12 gives "SharedPool12" and id 0 gives
			// "DefaultPool".
			name = SINGLE_DIGIT_POOL_NAME_PREFIX + poolId;
		}
		else{
			name = DOUBLE_DIGIT_POOL_NAME_PREFIX + poolId;
		}
		return(name);
	}

	/**
	 * This method returns the R50SharedProcPool object for
	 * the given pool ID.
	 *
	 * @param poolId Pool id of the object to be fetched
	 * @return RObject R50SharedProcPool object
	 */
	public RObject getPoolObject(UnsignedInt8 poolId) throws RException {
		RObject pool = null;
		int poolIdInt = poolId.intValue();

		/* Debug */
		HMCLogger.log("OmSharedProcPoolUtils::getPoolObject - request for pool id " + poolIdInt);

		// Null is returned when the CEC has no pools or none carries this id.
		Vector pools = mCecMgr.getObject().associators(114);
		if( pools != null && !pools.isEmpty() ){
			for(int i = 0; i < pools.size(); i++){
				RObject pool1 = (RObject)pools.elementAt(i);
				UnsignedInt8 id = (UnsignedInt8)pool1.getProperty(R50SharedProcPool.Index_SharedProcPoolId);
				if( id.intValue() == poolIdInt ){
					pool = pool1;
					break;
				}
			}
		}
		return (pool);
	}

	/**
	 * The function gets the max capacity of a pool.
	*/
	public UnsignedInt32 getPoolMaxCapacity(UnsignedInt8 poolId) throws RException {
		UnsignedInt32 poolCapacity = new UnsignedInt32(0);
		// The pool must exist: an unknown id makes getPoolObject return null, and this
		// dereferences it.
		RObject poolObj = getPoolObject(poolId);
		poolCapacity = (UnsignedInt32)poolObj.getProperty(R50SharedProcPool.Index_MaxPoolCapacity);
		return (poolCapacity);
	}

	/**
	 * This method returns the ProcUnit entitlement for a given SharedPoolId
	 * This is basically the pending reserved pool capacity + total of pending ProcUnit
	 * allocated to individual partitions in the pool.
	 *
	 * @param poolId Pool id.
	 * @return UnsignedInt32 Entitlement of the pool
	 */
	public UnsignedInt32 getSharedProcPoolEntitlement(UnsignedInt8 poolId) throws RException {

		int entitlement = 0;
		RObject pool = getPoolObject(poolId);
		// An unknown pool has entitlement 0.
		if (null == pool) {
			return(new UnsignedInt32(entitlement));
		}

		UnsignedInt32 resProcUnits = (UnsignedInt32) pool.getProperty(R50SharedProcPool.Index_PendReservedPoolCapacity);
		if (null != resProcUnits){
			entitlement += resProcUnits.intValue();
		}

		// Entitlement is the pending reserved capacity plus each member LPAR's pending units. For
		// example, a reserve of 50 with LPARs of 100 and 150 gives 300.
		Vector lpars = pool.associators(138);
		if( lpars != null && !lpars.isEmpty() ){
			for(int i = 0; i < lpars.size(); i++){
				RObject lpar = (RObject)lpars.elementAt(i);
				UnsignedInt32 pendAllocProcUnits = (UnsignedInt32) lpar.getProperty(R50Partition.Index_PendAllocProcUnits);
				if(null != pendAllocProcUnits){
					entitlement += pendAllocProcUnits.intValue();
				}
			}
		}

		HMCLogger.log("Entitlement of pool with ID " + poolId.intValue() + "=" + entitlement);
		return (new UnsignedInt32(entitlement));
	}

	/**
	 * This method returns the Pool Id for a given SharedPoolName
	 */
	public UnsignedInt8 getSharedProcPoolId(String sharedProcPoolName) throws RException {
		UnsignedInt8 sharedProcPoolId = null;
		if (null == sharedProcPoolName){
			throw new RException("R_ERR_INVALID_PARAMETER");
		}

		Vector pools = mCecMgr.getObject().associators(114);
		for (int i = 0; i < pools.size(); i++){
			RObject pool = (RObject)pools.elementAt(i);
			String name = (String)pool.getProperty(R50SharedProcPool.Index_SharedProcPoolName);
			if (name.equals(sharedProcPoolName)){
				// The id returned is the pool's SharedProcPoolId property. Null is returned
				// when no pool has this name.
				sharedProcPoolId = (UnsignedInt8)pool.getProperty(R50SharedProcPool.Index_SharedProcPoolId);
				break;
			}
		}
		return (sharedProcPoolId);
	}

	/**
	 * This method returns the SharedPoolName for given a Pool Id
	 *
	 * @param poolId SharedPool Id
	 * @return SharedPool Name
	 */
	public String getSharedProcPoolName(UnsignedInt8 poolId) throws RException {
		String sharedProcPoolName = null;
		if (null == poolId){
			throw new RException("R_ERR_INVALID_PARAMETER");
		}

		RObject pool = getPoolObject(poolId);
		if(pool != null){
			sharedProcPoolName = (String)pool.getProperty(R50SharedProcPool.Index_SharedProcPoolName);
		}
		return (sharedProcPoolName);
	}

	/**
	 * This method returns sum of reserved pool capacity
	 * of SPP/N.
	 * @return int sum sum of reserve SPP capacity
	 * @throw RException
	 */
	public int getSumOfSppResProcCapacity() throws RException {

		int sum = 0;
		HMCLogger.log("Inside the getAllSPPReservePoolCapacity()");

		Vector pools = mCecMgr.getObject().associators(114);
		if( null != pools && !pools.isEmpty() ){
			for(int i = 0; i < pools.size(); i++){
				RObject pool = (RObject)pools.elementAt(i);
				// This has no null check, so every pool must carry this property.
				UnsignedInt32 pendResProcUnits = (UnsignedInt32) pool.getProperty("PendReservedPoolCapacity");
				sum += pendResProcUnits.intValue();
			}

			HMCLogger.log("sumOfReserveSPPCap : " + sum + " Proc Units");
		}
		return(sum);
	}

	/**
	 * This method returns the sum of What-If partitions that use the named pool.
	 * This involves iterating through the partitions that normally
	 * use this pool and adding up their pending allocation values.
	 *
	 * @param poolId ID of the SPP
	 * @return int Pending Lpar sum
	 */
	public int getSumPendLparOfSharedProcPool(UnsignedInt8 poolId) throws RException, PIHscServerException, PIHscCmdMgrException {

		int sum = 0;
		if(null == poolId){
			throw new RException("R_ERR_INVALID_PARAMETER");
		}

		// This is the entitlement sum without the reserved capacity. The pool must exist.
		RObject pool = getPoolObject(poolId);
		Vector lpars = pool.associators(138);
		if( null != lpars && !lpars.isEmpty() ){
			for(int i = 0; i < lpars.size(); i++){
				RObject lpar = (RObject)lpars.elementAt(i);
				UnsignedInt32 pendAllocProcUnits = (UnsignedInt32) lpar.getProperty(R50Partition.Index_PendAllocProcUnits);
				if(null != pendAllocProcUnits){
					sum += pendAllocProcUnits.intValue();
				}
			}
		}
		return (sum);
	}

	/**
	 * This method returns true if the given pool is configured.
	 *
	 * @param poolId Pool Id
	 * @return boolean true if the given pool is configured (false otherwise)
	 */
	public boolean isSharedProcPoolConfigured(UnsignedInt8 poolId) throws RException, PIHscServerException, PIHscCmdMgrException {
		boolean configured = false;
		if(null == poolId){
			throw new RException("R_ERR_INVALID_PARAMETER");
		}

		RObject pool = getPoolObject(poolId);
		if(pool != null){
			UnsignedInt32 maxProcUnits = (UnsignedInt32) pool.getProperty(R50SharedProcPool.Index_MaxPoolCapacity);
			// A pool counts as configured only with a non-null, non-zero maximum capacity.
			if (null != maxProcUnits && 0 != maxProcUnits.intValue()){
				configured = true;
			}
		}
		return (configured);
	}

	/**
	 * This method sets the names of all shared proc pools, taking saved names
	 * from the save area unless a fresh rebuild is requested, and default names otherwise.
	 *
	 * @param freshRebuild true to ignore the names in the save area
	 * @return true if any pool name changed
	 * @throws RException
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	public boolean setSharedProcPoolNames(boolean freshRebuild) throws RException, PIHscServerException, PIHscCmdMgrException {

		boolean infochanged = false;
		Vector pools = mCecMgr.getObject().associators(114);

		// Without pools nothing is renamed and false is returned.
		if( pools == null || pools.size() == 0 ) {
			HMCLogger.log("CEC doesn't support proc pool, return false");
			return false;
		}else{

			HashMap allPoolNames = new HashMap();
			// With a fresh rebuild the map stays empty, so every pool gets its default name.
			if( freshRebuild == false ){
				PIHMCSaveArea saveArea = mCecMgr.getSaveArea();
				allPoolNames = saveArea.getAllSharedProcPoolNames();
			}

			for( short i = 0; i < pools.size(); i++ ){
				String name = null;
				RObject pool = (RObject)pools.elementAt(i);
				UnsignedInt8 poolId = (UnsignedInt8)pool.getProperty(R50SharedProcPool.Index_SharedProcPoolId);
				// Names are found only when the save-area keys are UnsignedInt8 values equal to
				// the pool id. Otherwise the default name is used.
				Object savedName = allPoolNames.get(poolId);
				if( savedName != null ){
					name = savedName.toString();
				}
				if(null == name ){
					name = getDefaultPoolName(poolId.intValue() );
				}

				// One pool reporting true marks the whole call as changed, but every pool is still
				// visited.
				if( pool.setProperty(R50SharedProcPool.Index_SharedProcPoolName, name) == true ){
					infochanged = true;
				}
			}
		}
		return(infochanged);
	}

	/**
	 * This method checks if the lparId is within a pool
	 *
	 * @param poolId SharedPool Id
	 * @param lparId LPAR Id
	 * @return If the lparId is within the pool
	 */
	public boolean isLparInThePool(UnsignedInt8 poolId, int lparId) throws RException, PIHscServerException {

		RObject pool = getPoolObject(poolId);
		Vector lpars = pool.associators( 138 );
		if( null != lpars && !lpars.isEmpty() ){
			for(int i = 0; i < lpars.size(); i++){
				RObject lparInst = (RObject)lpars.elementAt(i);
				String lparName = "";

				try {
					lparName = (String) lparInst.getProperty("Name");
				} catch(RException e){
					// A failure to read the name is rethrown as a server exception.
					throw new PIHscServerException("2523", new String[] {"R50Partition.Name"}, e);
				}

				// The partition id is parsed from the Name property. A non-numeric id throws
				// NumberFormatException.
				int inPoolLparID = Integer.parseInt(LparUtils.getPartitionId(lparName));
				if (inPoolLparID == lparId){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method updates the association between the LPAR and the Shared Proc Pool based on the pending proc mode
	 * of LPAR.
	 */
	public boolean updateAssociation(RObject lparObject) throws RException{
		RObject poolObject;
		String lparName = null;
		boolean changed = false;

		if(lparObject != null) {
			UnsignedInt8 poolId = (UnsignedInt8)lparObject.getProperty(R50Partition.Index_PendProcMode);
			if(poolId != null) {
				lparName = (String)lparObject.getProperty(R50Partition.Index_UserDefinedName);
				// A non-dedicated PendProcMode value is used directly as the pool id.
				if( LparProc.isProcModeDedicated(poolId.intValue()) ){
					if(lparObject.hasAssociation(138)){
						// Removal here sets changed, so the method returns true when a
						// dedicated LPAR loses its pool association.
						lparObject.deleteAssociations(138);
						changed = true;
	                    HMCLogger.log("Deleting association between Ded lpar " + lparName + " and pool with ID" + poolId.toString());
					}
				}
				else {
					poolObject = getPoolObject(poolId);
					/*
					 * Add the association between LPAR and SharedProcPool
					 */
					if(poolObject != null) {
						// The result is true unless the LPAR is already associated with this pool.
						// Any association to another pool is removed first, so the LPAR ends with
						// exactly one association.
						changed = true;
						if(lparObject.hasAssociation(138, poolObject.getObjectId())){
		                    HMCLogger.log("There is a existing association between pool with ID " + poolId.toString() + " and lpar " + lparName);
		                    changed = false;
						} else if(lparObject.hasAssociation(138)){
							lparObject.deleteAssociations(138);
		                    HMCLogger.log("Deleting association between Shared lpar " + lparName + " and pool");
							changed = true;
						}
						if(changed){
		                    HMCLogger.log("Adding association between pool with ID " + poolId.toString() + " and lpar " + lparName);
							lparObject.addAssociation(138, poolObject.getObjectId());
						}
					}
				}
			}
		}
		return changed;
	}

	/**
	 * This method gets the Pool Ids of all the configured Shared Processor Pools
	 *
	 * @return ArrayList list of Pool Ids
	 */
	public ArrayList getConfiguredSharedProcPoolIds() throws RException {
		// Initial capacity of 10 pools
		ArrayList poolIds = new ArrayList(10);


		Vector pools = mCecMgr.getObject().associators( 114 );
		if (null == pools) {
			throw new RException("R_ERR_REFERENCED_OBJECT_NOT_FOUND");
		}
		int poolCount = pools.size();


		for( int i = 0; i < poolCount; i++ ){
			RObject poolObj = (RObject)pools.elementAt(i);

			// Get the max capacity
			UnsignedInt32 maxProcUnits = (UnsignedInt32) poolObj.getProperty(R50SharedProcPool.Index_MaxPoolCapacity);
			// One pool missing its capacity aborts the whole listing.
			if (null == maxProcUnits){
				throw new RException("R_ERR_NOT_FOUND");
			}

			// If the pool capacity is valid, then  get the pool id
			if (0 != maxProcUnits.intValue()){
				UnsignedInt8 poolId = (UnsignedInt8) poolObj.getProperty(R50SharedProcPool.Index_SharedProcPoolId);
				if (null == poolId){
					throw new RException("R_ERR_NOT_FOUND");
				}
				poolIds.add(poolId);
			}
		}

		return (poolIds);
	}

	/**
	 * This method updates the poolId of an patition/lpar if needed.
	 *
	 * @param bean THe Data Bean object
	 */
	public void changePoolAssociation(PILPARDataBean bean)   throws RException, PIHscServerException {

		HMCLogger.log("In function changePoolAssociation ");
		UnsignedInt8 newPoolId = bean.getPendProcType();
		String newPoolName = bean.getPendSharedPoolName();
		// A pending pool name takes precedence over the pending proc type.
		if(newPoolName != null){
			newPoolId = getSharedProcPoolId(newPoolName);
		}
		// This is null when the name matched no pool.
		if(newPoolId == null){
			throw new PIHscServerException("362A", new String[] { }, null);
		}
		if( !isSharedProcPoolConfigured(newPoolId)){
			throw new PIHscServerException("3601", new String[] { newPoolId.toString() }, null);
		}
		RObject lparObject = mCecMgr.getLparObject(bean.getLparID().intValue());
		UnsignedInt8 oldPoolId = (UnsignedInt8) lparObject.getProperty("PendProcMode");
		// Nothing is changed when the LPAR has no pending mode or is already on the target pool.
		if(oldPoolId != null && oldPoolId.intValue() != newPoolId.intValue())
		{
			RObject poolObj = getPoolObject(newPoolId);
			if (null == poolObj){
				throw new RException("R_ERR_REFERENCED_OBJECT_NOT_FOUND");
			}
			HMCLogger.log("Got the pool Object");
			// Get the entitlement of the new pool
			UnsignedInt32 entitlement = getSharedProcPoolEntitlement(newPoolId);
			UnsignedInt32 lparProcUnits = bean.getPendAllocProcUnits();
			// get the max Capacity of the pool
			UnsignedInt32 maxProcUnits = (UnsignedInt32)poolObj.getProperty(R50SharedProcPool.Index_MaxPoolCapacity);
			if(lparProcUnits == null || poolObj == null || entitlement == null || maxProcUnits == null){
				throw new PIHscServerException("3616", new String[] {}, null);
			}
			// The LPAR's pending units plus the new pool's current pending entitlement must fit
			// the pool maximum. For example, with a maximum of 400, an entitlement of 300 and an
			// LPAR of 150, the total is 450 and the move is rejected.
			if((lparProcUnits.intValue()+ entitlement.intValue()) > maxProcUnits.intValue()){
				throw new PIHscServerException("362B", new String[] {}, null);
			}
			if(!wlmValidity(bean))
			{
				throw new PIHscServerException("362C", new String[] {  }, null);
			}
			// If everything is fine
			HMCLogger.log("Update the poolID of the partition in changePoolAssociation ");
			// The uncapped weight defaults to 0 when the LPAR has none set.
			UnsignedInt8 uncapWt = new UnsignedInt8((short) 0);
			if (lparObject.getProperty("PendUncappedWeight") !=null) {
				uncapWt = (UnsignedInt8) lparObject.getProperty("PendUncappedWeight");
			}
			mCecMgr.getCmdHelper().setLparPendingSharedProcessors(
					bean.getLparID(),
					newPoolId,
					new UnsignedInt16(0xFFFF),
					new UnsignedInt16(0xFFFF),
					new UnsignedInt16(0xFFFF),
					new UnsignedInt32(-1L),
					new UnsignedInt32(-1L),
					new UnsignedInt32(-1L),
					uncapWt
			);
		}
	}

	/**
	 * This method checks the WLM data for processor usage
	 * @param wlmID This the ID of the WLM group to check
	 * @param sppId This the ID of the proposed shared processor pool
	 *
	 * @return UnsignedInt8 This is the shared processor pool most limited for processor
	 * 			usage.  If this pool is defferent from poolID then and error message should appear
	 *
	 */
	public UnsignedInt8 checkWlmDataforSPP(UnsignedInt16 wlmID, UnsignedInt8 sppId) throws RException, PIHscServerException{
		Vector lparsInWlm;
		RObject wlmLpar = null;
		// Get the wlm object
		RObject wlmObject = PIClusterModifier.getWlmObject(wlmID,mCecMgr);
		// For all the lpars associated with the WLM ensure that if in dedicated there is no problems
		if (wlmObject != null){
			lparsInWlm = wlmObject.associators( 140 );
			if(lparsInWlm != null){
				for( int i = 0;i < lparsInWlm.size(); i++){
					wlmLpar = (RObject)lparsInWlm.elementAt(i);
					UnsignedInt8 procMode = (UnsignedInt8)wlmLpar.getProperty("CurProcMode");
					if(procMode != null){
						// The first shared-mode member on a different pool is returned. Dedicated
						// members and members already on sppId are skipped.
						if(!LparProc.isProcModeDedicated(procMode.intValue()) && !procMode.equals(sppId)){ // if procmode is not dedicated
							return procMode;	// return the most limited procmode group
						}
					}
				}
			}
		}
		// Returned when the group is not found or no member conflicts, so callers detect a
		// conflict by comparing against sppId.
		return sppId;
	}

	/**
	 * This method checks the validity of the clustergroup, if it is valid for a partition
	 * that move to a shared processor pool.
	 */
	public boolean wlmValidity(PILPARDataBean bean) throws RException, PIHscServerException{
		HMCLogger.log("in wlmValidity()");
		boolean wlmValid = true;
	    Vector lpars = mCecMgr.getObject().associators( 109 );

		int lparClustergroup = mCecMgr.getLparMgr(bean.getLparID().intValue()).getClusterGroup().intValue();

	    for(int i = 0; i<lpars.size(); i++){

	        // Get the object
	        RObject lparObj = (RObject)lpars.elementAt(i);

	        String lparName = (String)lparObj.getProperty(R50Partition.Index_Name);
	        int lparId = Integer.parseInt(LparUtils.getPartitionId(lparName));
	        // The LPAR being moved is excluded by id, so it never conflicts with itself.
	        if(lparId != bean.getLparID().intValue()){

		        // Get the proc mode
		        UnsignedInt8 procMode = (UnsignedInt8)lparObj.getProperty(R50Partition.Index_CurProcMode);
		        if(!LparProc.isProcModeDedicated(procMode.intValue())){	// If Proc mode is shared
					// Get the Cluster/WLM Group
			        int clusterGroup = mCecMgr.getLparMgr(lparId).getClusterGroup().intValue();
			        HMCLogger.log("ClusterGroup of lpar with id "+lparId+" is "+clusterGroup);
			        // Other LPARs in group 0xFFFF are never compared. An LPAR whose own group is
			        // 0xFFFF therefore always passes.
			        if(clusterGroup != 0xFFFF)
			        {
				        if(clusterGroup == lparClustergroup) {
				        	return false;
				        }
			        }
		        }
	        }
	    }
		return wlmValid;
	}

	/**
	 * This method returns the Processor Id of the Shared Processor Pool of the lpar
	 * @param lparId ID of the LPAR
	 *
	 * @return UnsignedInt8 returns the pool ID of the lpar
	 * 			returns null if the pool cannot be determined
	 */
	public UnsignedInt8 getPoolIdFromLparId(UnsignedInt16 lparId){
		Vector lpars;
		try {
			lpars = mCecMgr.getLparMgr(lparId.intValue()).getObject().associators(138);
			// Only the first pool association is read. Any failure, including no association
			// (firstElement throws), yields null.
			RObject o = (RObject)lpars.firstElement();
			return (UnsignedInt8)o.getProperty("SharedProcPoolId");
		} catch (Exception e) {
			return null;
		}


	}

	/**
	 * This method checks if a shared proc pool filter is valid for an LPAR
	 * @param procPoolFilter list of shared proc pool filters
	 * @param isPoolID boolean representing whether this is in poolID format or pool name format
	 * @param bean LparDATA bean
	 * @return true if the LPAR should be returned with the given filter
	 */
	public boolean checkPoolFilterForLpar(Vector procPoolFilter, boolean isPoolID, PILPARDataBean bean) throws RException, PIHscServerException {

	 if(isPoolID){ //This is a pool ID filter if true
		 String[] poolIDStr = (String[]) procPoolFilter.toArray(new String[procPoolFilter.size()]);
		 int[] poolIDs = new int[poolIDStr.length];
		 // Every id is checked for configuration before any match is tried. One unconfigured id
		 // fails the call even if another id would match.
		 for(int i = 0; i<poolIDStr.length;i++){
			 poolIDs[i] = Integer.parseInt(poolIDStr[i]);
			 boolean configured = isSharedProcPoolConfigured(new UnsignedInt8(poolIDStr[i]));
			 if(configured == false){
				 throw new PIHscServerException("3607", new String[] {poolIDStr[i]}, null);
			 }
		 }
		 for(int i = 0;i<poolIDs.length; i++){
			 // Either the current or the pending proc type may match.
			 if(bean.getCurProcType().intValue() == poolIDs[i] || bean.getPendProcType().intValue()== poolIDs[i]) {
				 return true;
			 }
		 }


	 }else{
		 // Here validation and matching alternate, so names after the first match are never
		 // validated. An empty filter returns false.
		 for(int i = 0; i<procPoolFilter.size(); i++){
			 UnsignedInt8 poolID = getSharedProcPoolId(procPoolFilter.get(i).toString());
			 boolean configured = false;
			 if(poolID != null){
				 configured = isSharedProcPoolConfigured(poolID);
			 }
			 if(poolID == null || configured == false){
				 throw new PIHscServerException("3607", new String[] {procPoolFilter.get(i).toString()}, null);
			 }
			 if((procPoolFilter.get(i).equals(bean.getProperty("curr_shared_proc_pool_name")))
					 || (procPoolFilter.get(i).equals(bean.getProperty("pend_shared_proc_pool_name")))){
				 return true;
			 }
		 }
	 }

	 return false;
	}

	/**
	 *
	 * This method checks whether the processor pool is valid for a CPU group
	 *
	 * @param clusterId int representation of clusterID
	 * @param procPool int representation of processor pool ID
	 *
	 * @return true if valid pool
	 * @throws PIHscServerException
	 */

	public boolean validProcPoolForCluster(int clusterId, int procPool) throws PIHscServerException{

		UnsignedInt8 returnedPoolId = new UnsignedInt8((short)0);
		try {
			returnedPoolId = checkWlmDataforSPP(new UnsignedInt16(clusterId), new UnsignedInt8((short)procPool));
		} catch (RException e) {
			// Repository errors are rethrown as server exceptions.
			throw new PIHscServerException("7004", null, e);
		}
		// True only when no shared-mode LPAR in the group uses another pool.
		if(returnedPoolId.intValue() == procPool){
			return true;
		}else{
			return false;
		}
	}
}
