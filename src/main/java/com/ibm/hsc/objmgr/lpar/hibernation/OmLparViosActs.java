package com.ibm.hsc.objmgr.lpar.hibernation;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerBase;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigViosActs;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Builds on the migration VIOS checks for hibernation, reporting problems into the controller's
 * property bean.
 */
public class OmLparViosActs extends OmLparMigViosActs {
    private PIMigPropBean mHibPropBean;

    /**
     * Returns null for a partition that is not a VIOS, so callers must handle null.
     */
    public static OmLparViosActs createViosActObj( OmLparMgr lparMgr,
            OmLparMigControllerBase controller)
            throws RException {

        if (lparMgr.isVios())
            return new OmLparViosActs(lparMgr, controller);

        return null;
    }

    public OmLparViosActs(OmLparMgr lparMgr, OmLparMigControllerBase controller) 
            throws RException {
        super(lparMgr, controller);
        // The bean is fetched once here, and opCheck and hasRmcConnForOperation add their messages
        // to this same instance.
        mHibPropBean=controller.getMigPropBean();
    }

    /**
     * Returns true if the state of the VIOS partition is 2(Running) and the
     * RMC check passes. If not, returns false.
     * 
     * @param reportErr 0 to add the error to the property bean, 1 to cache only
     *                  the first error, any other value to add it as a detail error
     * @param forceCheck If true, do the check again.
     * @return true if the VIOS partition is running, false if not.
     * @exception RException If an error occurs in the object manager
     */
    public boolean opCheck(int reportErr, boolean forceCheck)throws RException, PIHscServerException {
        String completeLparName= mLparMgr.getUserDefinedName()+
        " (Partition ID: "+mLparMgr.getLparIndex()+
        ")";
        String lparUserDefName=mLparMgr.getUserDefinedName();
        
        // Once an error has been added to the bean, later calls return false without querying
        // again, so the same error is not added twice.
        if( mErrStatus == ERR_REPORTED ) {
            return false;
        } 

        HMCLogger.log("checking vios: "+ completeLparName + " mViosState: "+mViosState ) ;
        // -1 means the state has not been fetched yet; after that it is reused unless forceCheck
        // is set.
        if( mViosState == -1 || forceCheck) {
           // get the server to update the state
           mViosState = getLparState();
           HMCLogger.log("lparState: " + mViosState) ;
        } 

        if( mViosState != 2)          // Not running, set error status
        {
        	// Mode 0 names the partition by user-defined name only, while the other modes add the
        	// partition ID.
        	if (reportErr == 0)
            {
                String[] args = {lparUserDefName};
                String msg =HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A928",
                        null, args);
                HMCLogger.log("VIOS partition "+completeLparName+
                                   " is not in running state");
                mHibPropBean.addError(msg);
                mErrStatus = ERR_REPORTED;
            } else   if( reportErr == 1 ) {
                // Mode 1 keeps only the first message in mErrMsg and never adds it to the bean;
                // later failures leave it unchanged.
                if( mErrStatus == ERR_NEVER_SET ) {
                    String[] args= {completeLparName};
                    String msg=HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A928",
                            null, args);
                    HMCLogger.log("VIOS partition "+completeLparName+
                                       " is not in running state");
                    mErrMsg = msg;
                    mErrStatus = ERR_CACHED;
                }
            } else {
                // A29B takes the name and the numeric state, so a state of 3 is reported as "3".
                String[] args= {    completeLparName,Integer.toString(mViosState)};
                String msg=HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A29B",
                        null, args);
                HMCLogger.log("VIOS partition "+completeLparName+
                                   " state is "+mViosState+
                                   ".  This indicates that the partition is not running.");
                mHibPropBean.addDetailError(msg);
            }
        }
        // Tested again because every reporting branch above falls through to here.
        if( mViosState != 2)          // Not running, so no need for further checking
        {
        	return false;        
        }

        
        // RMC is checked only for a running partition.
        if( ! rmcCheck( reportErr, forceCheck) ) {
        	HMCLogger.log("rmc check failed");
            return false;
        } 
        
        return true;
    }

    /**
     * Returns true if the VIOS and the HMC has proper RMC connection.
     * The result is cached and reused unless forceCheck is set.
     *         
     * @param needErrMsg 0 to add an error, 1 to add a warning, any other value to add nothing
     * @param forceCheck If true, do the check again.
     * @return true if the RMC connection supports the operation, false if not.
     * @exception RException If an error occurs in the object manager.
     */
    @Override
    public boolean rmcCheck(int needErrMsg, boolean forceCheck) throws RException, PIHscServerException  {         
         
         // mRmcMigStatus is -1 before the first check, 0 with no RMC connection, 1 when usable and
         // 2 when capabilities were not exchanged; only 1 counts as success.
         if( mRmcMigStatus != -1 && ! forceCheck ) {
            return mRmcMigStatus == 1;
         }

         String completeLparName= mLparMgr.getUserDefinedName()+
         " (Partition ID: "+mLparMgr.getLparIndex()+
         ")";
         String lparUserDefName=mLparMgr.getUserDefinedName();
         String[] args= {lparUserDefName};
         

         if( ! hasRmcConnForOperation() ) {
        	String msg=HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A363",
                        null, args);
      			 
 			if( needErrMsg == 0)
 			{     
 				mController.getMigPropBean().addError(msg);
 			}
 			else if( needErrMsg == 1 ) {  
 				mController.getMigPropBean().addWarning(msg);
 			}
            // Caching 0 means a repeat call without forceCheck returns false without adding the
            // message again.
            mRmcMigStatus = 0;
            return false;
         }

         if( ! exchangeRmcOpCapabilities() ) {
        	String msg=HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A247",
    		     null, args);
    		 if (needErrMsg==0)
    		 	mController.getMigPropBean().addError(msg);
    		 else
    		 	if (needErrMsg==1)
    		 		mController.getMigPropBean().addWarning(msg);
            // 2 keeps a failed capability exchange apart from a missing connection, though both
            // return false.
            mRmcMigStatus = 2;
         } else {
             mRmcMigStatus = 1;
         }

         return mRmcMigStatus == 1;
    }
    /**
     * Determine if the RMC connection exchanged the necessary VIOS
     * partition mobility capabilities.
     * 
     * @return true if the capabilities were successfuly exchanged.
     * @exception PIHscServerException If fetching the VIOS capabilities fails.
     */
    public boolean exchangeRmcOpCapabilities() throws PIHscServerException {
        int cap = 
            this.getRmcCmdHelper().getExchangeViosCapability(mLparMgr, this.getHmcRmcCapability());
        // Only bit 0x08 of the exchanged value is tested: 0x0C passes, 0x04 fails.
        return ((cap & 0x08) != 0);
    
    }
    /**
     * Check if the VIOS can be checked for Hibernation
     * That is,the VIOS supports RMC operation capabilities.
     * 
     * @return true if the VIOS supports RMC operation
     * 
     * @exception RException If an error occurs in the object manager.
     * 
     */
    
    public boolean hasRmcConnForOperation() throws RException {                 
         // A null property adds detail error A931 and returns false.
         UnsignedInt32 cap = ( UnsignedInt32 ) mLparMgr.getProperty("DLPARCapabilities");
                 
         if( cap == null )              // cannot do operations
         { 
             String completeLparName= mLparMgr.getUserDefinedName()+
             " (Partition ID: "+mLparMgr.getLparIndex()+
             ")";
             String lparUserDefName=mLparMgr.getUserDefinedName();
             String[] args= {lparUserDefName};
        	 String msg=HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A931",
                         null, args);
             System.out.println("For partition "+completeLparName+
                                 ", the DLPARCap is null." );
             mHibPropBean.addDetailError(msg);
             return false;
         }

         // Only bit 0x80 is required: 0x81 passes, 0x7F fails.
         if( (cap.intValue() & 0x00000080) != 0 ) {
             return true;        // has mobility commands
         }

         // The capability is shown in hex with lowercase digits, e.g. 0x7f, followed by the
         // partition name and the user-defined name in parentheses.
         String[] args2= { "0x"+Long.toHexString(cap.longValue()),mLparMgr.getLparName().concat("( "+mLparMgr.getUserDefinedName()+ " )")};
         String msg=HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "A938",
                 null, args2);
         System.out.println("For VIOS partition "+mLparMgr.getLparName()+
                 "("+mLparMgr.getUserDefinedName()+"), the DLPARCap 0x"+
                         Long.toHexString(cap.longValue())+" is not valid.");
         mHibPropBean.addDetailError(msg);
         return false;             // missing necessary capabilities to do hibernation operations
    }
}
