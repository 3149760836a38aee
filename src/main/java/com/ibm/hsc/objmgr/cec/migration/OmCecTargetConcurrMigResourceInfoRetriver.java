/*
 * Reports how many concurrent active migrations a locally managed CEC can accept and how many are
 * already running, packaged in a PIMigPropBean. The CEC manager is looked up once by name at
 * construction and queried again on each call.
 */
package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCecHvCapabilityValues;
import com.ibm.hsc.fsp.cmdhelpers.FspPhypMigCapabilities;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;

public class OmCecTargetConcurrMigResourceInfoRetriver implements OmCecTargetConcurrMigResourceInfoRetriverInt
{
	private String mCecName = null;
	private OmCecMgr mCecMgr = null;
		
	protected OmCecTargetConcurrMigResourceInfoRetriver(String cecName) throws RException
	{
		mCecName = cecName;
		// Any RException from the lookup propagates out of the constructor.
		mCecMgr = OmCecMgr.getCecMgrByCecName(mCecName);
	}
	
	public PIMigPropBean getTargetCecResourceInfo() throws PIHscServerException, RException
	{	
		HMCLogger.log("getTargetCecResourceInfo() ->");
		int mspMaxLimit = mCecMgr.getMspsActiveMaxMigLimit();
		int activeMigLimt, activeMigInProg;
		
		// Two capability sources are used. Without hibernation support, the hypervisor migration
		// capabilities give the limit and the current count. With it, the limit is the maximum
		// number of hibernations supported, and the in-progress count adds active migrations to
		// hibernations, so 3 migrations plus 1 hibernation gives 4.
		if ( mCecMgr.isHibernationCodeSupported() == false ) {        	
        	FspPhypMigCapabilities phypMigCaps = mCecMgr.getCmdHelper().getPhypMigCapabilities();
			activeMigLimt = phypMigCaps.getSupportedActMigs().intValue();
			activeMigInProg = phypMigCaps.getCurrentActMigs().intValue();
        } else {
        	FspCecHvCapabilityValues phypCecCapValues = mCecMgr.getHypervisorCapabilityValues();
        	activeMigLimt = phypCecCapValues.getMaxNoOfHibernationsSupported().intValue();
        	activeMigInProg = phypCecCapValues.getCurNumOfActMigs().intValue() + phypCecCapValues.getCurNumOfHibnations().intValue();
        }
		
		HMCLogger.log("getTargetCecResourceInfo() <> mspMaxLimit = " + mspMaxLimit + ", activeMigLimt = " + activeMigLimt + ", activeMigInProg = " + activeMigInProg);
		PIMigPropBean retBean = new PIMigPropBean();
		retBean.setSrcLmbSize(mCecMgr.getLMBSize());
		// The destination property carries this CEC's own name as its manager reports it.
		retBean.setProperty("MIG_PROP_DEST_CEC_MTMS", mCecMgr.getCecName());
		retBean.setPhypMaxConcurMigLimitDest(activeMigLimt);
		retBean.setConcurrMigInProgDest(activeMigInProg);
		// The same MSP active limit fills both the static and the dynamic destination limits.
		retBean.setMspMaxConcurMigLimitStaticDest(mspMaxLimit);
		retBean.setMspMaxConcurMigLimitDynamicDest(mspMaxLimit);
		
		HMCLogger.log("getTargetCecResourceInfo() <-");
		return retBean;
	}
	
	private int getPhypActiveConcurMigLimit(OmCecMgr cecMgr) throws PIHscServerException
	{
		int retValue = 0;
		if ( cecMgr.isHibernationCodeSupported() == false ) {        	
        	FspPhypMigCapabilities phypMigCaps = cecMgr.getCmdHelper().getPhypMigCapabilities();
			retValue = phypMigCaps.getSupportedActMigs().intValue();    		
        } else {
        	FspCecHvCapabilityValues phypCecCapValues = cecMgr.getHypervisorCapabilityValues();
        	retValue = phypCecCapValues.getMaxNoOfHibernationsSupported().intValue();
        }
		HMCLogger.log("getPhypActiveConcurMigLimit() <- retValue = " + retValue);
		return retValue;
	}
}
