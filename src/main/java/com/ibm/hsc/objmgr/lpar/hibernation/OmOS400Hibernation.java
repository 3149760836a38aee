/*
 * Runs pre-hibernation checks on one partition and sends the hibernate command, all through the
 * FSP command helper of the partition's managed system. validate runs the OS type check, the
 * capability query and the hibernation-readiness query in that order, and stops at the first one
 * that throws. hibernate repeats the type and capability checks but not the readiness query. It
 * then sends the hibernate command with the caller's stream ID and turns any non-SUCCESS return
 * into PIHscServerException A943. Every method is static and nothing is kept between calls.
 */
package com.ibm.hsc.objmgr.lpar.hibernation;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.OS400Capabilities;
import com.ibm.hsc.fsp.cmdhelpers.OS400Response;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.util.HashSet;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt64;

public final class OmOS400Hibernation {
    /* To prevent instantiation */
    private OmOS400Hibernation(){
        // Throwing here makes even a reflective constructor call fail, so the class is reached
        // only through its static methods.
        throw new AssertionError("This class cannot be instantiated or extended.");
    }

    public static void validate(OmLparMgr lparManager) throws PIHscServerException {
        // The type is checked before any command is sent, and the readiness query runs only after
        // mobility support is confirmed.
        verifyLPARType(lparManager);
        checkCapabilities(lparManager);
        checkState(lparManager);
        HMCLogger.log("OmOS400Hibernation.validate("+lparManager.getUserDefinedName()+") was perform successfully.");
    }

    public static void hibernate(OmLparMgr lparManager, UnsignedInt64 streamID) throws PIHscServerException {
        HMCLogger.log("OmOS400Hibernation.hibernate("+lparManager.getUserDefinedName()+", "+streamID.intValue()+")");
        FspCmdHelper mCmdHelper = lparManager.getCecMgr().getCmdHelper();
        OS400Response returnReponse;
        
        verifyLPARType(lparManager);
        checkCapabilities(lparManager);

        // The partition is addressed by its 16-bit index, and the stream ID is passed through
        // unchanged.
        returnReponse = mCmdHelper.os400HibernateCommand(lparManager.getLparIndexUint16(), streamID);

        // Calling equals on the SUCCESS constant means a null return code counts as a failure
        // instead of throwing NullPointerException.
        if (!OS400Response.ReturnCode.SUCCESS.equals(returnReponse.getResponse())) {
            HMCLogger.log("OmOS400Hibernation.hibernate() -> Error: LPAR ID:" + lparManager.getLparIndex()
                    + ", Lpar Name: " + lparManager.getUserDefinedName()+
            		"Stream ID: "+streamID.intValue()+" Failed with Return Code of " + returnReponse );
            throw new PIHscServerException("A943");
        }
        HMCLogger.log("OmOS400Hibernation.hibernate(LPAR:"+lparManager.getUserDefinedName()+",StreamID: "+streamID.longValue()+") was perform successfully.");
    }

    private static void checkCapabilities(OmLparMgr lparManager) throws PIHscServerException {
        verifyLPARType(lparManager);
        OmCecMgr cecMgr = lparManager.getCecMgr();
        FspCmdHelper mCmdHelper = lparManager.getCecMgr().getCmdHelper();
        Set<OS400Capabilities.Capabilities> responseSet = new HashSet<OS400Capabilities.Capabilities>();

        // The empty HashSet created above is discarded; the set returned by the capabilities
        // command is the one that gets tested.
        responseSet = 
            mCmdHelper.os400CapabilitiesCommand(cecMgr, lparManager.getLparIndexUint16());

        if (!responseSet.contains(OS400Capabilities.Capabilities.MOBILITY_COMMANDS)) {
            HMCLogger.log("OmOS400Hibernation.checkCapabilities() -> Error: LPAR ID:"
                    + lparManager.getLparIndex() + ", Lpar Name:" + lparManager.getUserDefinedName()
                    + ", Returned Capabilities:" + responseSet.toString() + " Does not support the Mobility/Hibernation commands." );
            String[] arguments = {lparManager.getUserDefinedName(), lparManager.getUserDefinedName()};
            // Message A362 receives the user-defined name in both of its argument slots.
            throw new PIHscServerException("A362", arguments, null); 
        }
    }

    private static void checkState(OmLparMgr lparManager) throws PIHscServerException {
        OS400Response hibernateCheck;
        verifyLPARType(lparManager);

        OmCecMgr cecMgr = lparManager.getCecMgr();
        // This check builds its own helper from the managed system's command manager instead of
        // reusing getCmdHelper().
        FspCmdHelper mCmdHelper = new FspCmdHelper(cecMgr.getCmdMgr());

        hibernateCheck = mCmdHelper.os400HibernationCheckCommand(lparManager.getLparIndexUint16());

        if (!OS400Response.ReturnCode.SUCCESS.equals(hibernateCheck.getResponse())) {
            HMCLogger.log("OmOS400Hibernation.checkState() -> IBM i LPAR failed" +
            		" suspend check with return code of : "
                    + hibernateCheck.toString());
            String[] arguments = {lparManager.getUserDefinedName(), hibernateCheck.toString()};
            // A92F carries the partition name and the text of the failing response.
            throw new PIHscServerException("A92F", arguments, null);
        }
    }

    private static void verifyLPARType(OmLparMgr lparManager) throws PIHscServerException {
        // Any OS type other than 129 is rejected with IllegalArgumentException, which is
        // unchecked, so callers that catch only PIHscServerException will not catch it.
        if (129 != lparManager.getOsType()) {
            HMCLogger.log("OmOS400Hibernation.verifyLparType("+lparManager.getUserDefinedName()+") is not of type IBM i ");
            throw new IllegalArgumentException("The only valid partition type for this method is OS400.");
        }
    }

}
