package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.OS400Capabilities;
import com.ibm.hsc.fsp.cmdhelpers.OS400Response;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.util.HashSet;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * Static helpers that validate and run migration of an IBM i partition. Validation failures go
 * into the controller's property bean as messages, while migrate reports failure by throwing.
 */
public final class OmOS400Migration {

	//	 Migration controller, provides the prop. bean
	protected static OmLparMigControllerBase mController = null;
		
	/**
	* Default Constructor
	*/
	private OmOS400Migration()   {
		// This class should never be instantiated, throw assertion error when called.
		throw new AssertionError("This class cannot be instantiated or extended.");
	}

	/**
	 * 
	 * Description:I5/OS is not at level to support Mobility, will add a error to proper bean.
	 * 
	 * @param lparManager     The object that represents the LPAR.
	 * @param controller      The controller that is being used.
	 * @throws                PIHscServerException 
	 */
	public static void validate(OmLparMgr lparManager, OmLparMigControllerBase controller)
	throws PIHscServerException {

		// Kept in a static field so checkCapabilities and checkState can reach the bean. It holds
		// the controller from the most recent validate call, and migrate uses that same controller
		// when it reports a missing capability.
		mController = controller;
		// A partition whose OS type is not 129 stops here with an unchecked
		// IllegalArgumentException, before any command is sent.
		verifyLPARType(lparManager);
		
		// if the validation failed, it will log it in the propBean, so we don't need to catch exception.
		boolean isMigCmdSupported = checkCapabilities(lparManager);
		// The suspend check runs only when the mobility capability is present. Otherwise the
		// capability error already in the bean is the only one reported.
		if (isMigCmdSupported) {
			checkState(lparManager);
			HMCLogger.log("OmOS400Migration.validate(" + lparManager.getUserDefinedName() + ") was perform successfully.");
		} 

	}

	/**
	 * Migrate an OS/400 partition.  The caller of this method should catch any PIHscServerException, or sub class thereof.
	 * @param lparManager  The LPAR manager for the corresponding partition.
	 * @param streamID     The stream ID to use on migration.
	 * @throws             PIHscServerException 
	 */
	public static void migrate(OmLparMgr lparManager, UnsignedInt64 streamID ) throws PIHscServerException {
		
		HMCLogger.log( "OmOS400Migration:migrate(" + lparManager.getUserDefinedName() + ", " + streamID.intValue() + ")" );
		OmCecMgr cecMgr = lparManager.getCecMgr();
		FspCmdHelper mCmdHelper = cecMgr.getCmdHelper();

		// The type check is repeated because migrate does not depend on validate having run.
		verifyLPARType(lparManager);
		// step 1. make sure the MIG() command is supported by the IBM i LPAR
		Boolean migSupportedByLpar = checkCapabilities(lparManager);
		// When the capability is missing, checkCapabilities has already added AA20 to the bean,
		// and this method then also throws AA20.
		if (migSupportedByLpar) {
			// migrate and check response
			OS400Response returnReponse =
					mCmdHelper.os400MigrateCommand(lparManager.getLparIndexUint16(), streamID);
			// Any return code other than SUCCESS is treated as failure. The full response is
			// logged, but the caller sees only A22E.
			if (!OS400Response.ReturnCode.SUCCESS.equals(returnReponse.getResponse())) {
				HMCLogger.log( "OmOS400Migration.migrate()) -> Error: LPAR ID:" +
                        lparManager.getLparIndex() + ", Lpar Name: " +
                        lparManager.getUserDefinedName() + "Stream ID: " +
                        streamID.intValue() +
						" Failed with Return Code of " +  returnReponse);
				throw new PIHscServerException("A22E");
			} else {
				HMCLogger.log("OmOS400Migration.migrate(LPAR:" + lparManager.getUserDefinedName() + ",StreamID: " + streamID.longValue() + ") was perform successfully.");
			}
		}
		else throw new PIHscServerException("AA20");
	}

    /**
     * Description:Check if Mobility commands are supported by the OS/400, will add a error to proper bean.
     * 
     * @param lparManager     The object that represents the LPAR.
     * @return                Return true if I5/OS is at level to support Mobility, otherwise, return false.
     * @throws                PIHscServerException 
     */
    private static boolean checkCapabilities(OmLparMgr lparManager) throws PIHscServerException {
		
		verifyLPARType(lparManager);
        OmCecMgr cecMgr = lparManager.getCecMgr();
        FspCmdHelper mCmdHelper = lparManager.getCecMgr().getCmdHelper();
        Set<OS400Capabilities.Capabilities> responseSet = new HashSet<OS400Capabilities.Capabilities>();
        // default to not mig supported
        boolean isOS400MigCapable = false;
        responseSet =
                mCmdHelper.os400CapabilitiesCommand(cecMgr, lparManager.getLparIndexUint16());

		// Passes only if the returned set contains MOBILITY_COMMANDS, so an empty set fails.
		if (!responseSet.contains(OS400Capabilities.Capabilities.MOBILITY_COMMANDS)) {
			HMCLogger.log("OmOS400Migration.checkCapabilities() -> Error: LPAR ID:" +
                    lparManager.getLparIndex() + ", Lpar Name:" +
					lparManager.getUserDefinedName() + ", Returned Capabilities:" +
                    responseSet.toString() +
                    " Does not support the Mobility commands.");
			String [] arguments    = { lparManager.getUserDefinedName() };			
			String msg = HSCResourceBundleUtil.encodeNLSMsg(
					"HSCCIMExceptionBundle",
					"AA20",
					null,
					arguments);			
			// Writes through the static controller, so that controller must have been set before
			// this point.
			mController.getMigPropBean().addError(msg); 
			return isOS400MigCapable;
		}
		else {
			isOS400MigCapable = true;
			HMCLogger.log("OmOS400Migration.checkCapabilities(" + lparManager.getUserDefinedName() + ") was perform successfully.");
			return isOS400MigCapable; 
		}
    }

    /**
     * Description: Run the IBM i migration check command, will add a error to a proper bean
     *              if the check does not succeed.
     * 
     * @param lparManager     The object that represents the LPAR.
     * @throws                PIHscServerException 
     */
	private static void checkState(OmLparMgr lparManager) throws PIHscServerException {

		verifyLPARType(lparManager);
		OmCecMgr cecMgr = lparManager.getCecMgr();
		FspCmdHelper mCmdHelper = new FspCmdHelper(cecMgr.getCmdMgr());

		OS400Response migrateCheck =
                mCmdHelper.os400MigrationCheckCommand(lparManager.getLparIndexUint16());
		// A failed check records AA08 with the name and response text but does not throw. Callers
		// must read the bean to learn the outcome.
		if(!OS400Response.ReturnCode.SUCCESS.equals(migrateCheck.getResponse())) {
			String [] arguments    = { lparManager.getUserDefinedName(), migrateCheck.toString() };
			String msg = HSCResourceBundleUtil.encodeNLSMsg(
				"HSCCIMExceptionBundle",
				"AA08",
				null,
				arguments);			
		    HMCLogger.log("OmOS400Migration.checkState() -> IBM i LPAR failed suspend check with return code of : " + migrateCheck.toString());
			mController.getMigPropBean().addError(msg);
		}
		HMCLogger.log("OmOS400Migration.checkState (" + lparManager.getUserDefinedName() + ") was perform successfully.");
	}

	/**
	 * This is a utility method that is used to verify that the LPAR manager object is in fact an LPAR of type OS/400.
	 * @param lparManager		The manager for the partition.
	 * @throws PIHscServerException If the resource does not have an ResourceType of 129, then IllegalArgumentException
	 * is thrown.
	 */
	private static void verifyLPARType(OmLparMgr lparManager) throws PIHscServerException {
		// Only OS type 129 is accepted. The exception thrown is the unchecked
		// IllegalArgumentException, not the declared PIHscServerException.
		if(129 != lparManager.getOsType()) {
			HMCLogger.log("OmOS400Migration.verifyLparType(" + lparManager.getUserDefinedName() + ") is not of type IBM i ");
			throw new IllegalArgumentException("The only valid partition type for this method is OS400.");
		}
	}
}
