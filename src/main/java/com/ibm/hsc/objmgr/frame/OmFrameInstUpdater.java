/*
 * Refreshes individual properties of a frame's repository object from commands issued through the
 * frame manager's command helper, each method returning whether setProperty reported a change.
 * update chains the frame type, frame number, optional BPC state and user-defined name refreshes,
 * with a separate path while the frame state is 253. updateFrameState also keeps the command
 * manager's frame-number-change-pending flag in step with state 0x10. updateBpcCapabilities
 * derives the system family and other frame flags from the BPC capability bytes before storing
 * them.
 */
package com.ibm.hsc.objmgr.frame;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.BpaFrameInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Frame;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class OmFrameInstUpdater {

    private OmFrameMgr mFrameMgr = null;

    OmFrameInstUpdater(OmFrameMgr frameMgr) {
        mFrameMgr = frameMgr;
    }

    /**
     * caller selects whether the BPC state is also queried here; OmFrameUpdater passes false
     * because it refreshes the state itself first. Each step runs even after an earlier one
     * reports a change.
     */
    boolean update(BpaFrameInfo frameInfo, boolean caller) throws PIHscServerException,RException {
        boolean result = false;
        // 253: frame state incomplete
        if (((UnsignedInt8) mFrameMgr.getObject().getProperty(R50Frame.Index_State)).intValue() == 253) {
            // A result of 1 ends the update at once with true, skipping every property refresh
            // below; any other value calls bpcIsReady and the refresh continues.
            int foo = mFrameMgr.updateInterfaceCapability();
            if (foo == 1) {
                return true;
            } else {
                mFrameMgr.bpcIsReady();
            }
        }
        if (updateFrameInfo(frameInfo)) {
            result = true;
        }
        if (updateFrameNum()) {
            result = true;
        }
        if (caller) {
            if (updateFrameState(null)) {
                result = true;
            }
        }
        if (updateUserDefName()) {
            result = true;
        }
        return result;
    }

    boolean updateFrameInfo(BpaFrameInfo frameInfo) throws RException {
        return mFrameMgr.getObject().setProperty(R50Frame.Index_FrameType,
            frameInfo.getFrameType());
    }

    boolean updateFrameNum() throws PIHscServerException,RException {
        UnsignedInt16 fno = new UnsignedInt16(0);
        // Any failure of the query is printed and swallowed, so the stored frame number becomes 0
        // in that case.
        try {
            fno = mFrameMgr.getCmdHelper().getFrameNumber();
        }
        catch(Throwable t) {
            t.printStackTrace();
        }
        return mFrameMgr.getObject().setProperty(R50Frame.Index_FrameNumber, fno);
    }

    boolean updateFrameState(UnsignedInt8 newState)
    	throws PIHscServerException,RException {
        // A null argument means the current BPC state is queried; a given state is stored as
        // passed.
        if (newState == null) {
            newState = mFrameMgr.getCmdHelper().getBpcState();
        }
        // The pending flag is set or cleared before the state is written, so the command manager
        // is updated even if the property write then throws.
        if (newState.intValue() == 0x10) {
            mFrameMgr.getCmdMgr().setFrameNumChangePendingState();
        } else {
            mFrameMgr.getCmdMgr().unsetFrameNumChangePendingState();
        }
        return mFrameMgr.getObject().setProperty(R50Frame.Index_State, newState);
    }

    boolean updateUserDefName() throws PIHscServerException,RException {
        String userDefName = mFrameMgr.getCmdHelper().getCecName();
        return mFrameMgr.getObject().setProperty(R50Frame.Index_UserDefinedName,
            userDefName);
    }

    boolean updateBpcCapabilities() throws PIHscServerException,RException {
        boolean result = false;
        SysCapabilities caps = mFrameMgr.getFspCapabilities(true, null);
        HMCLogger.log("TRACE: got sysCapabilities");
        // A null capability object returns false without issuing the BPC capability command.
        if (caps == null) {
            HMCLogger.log("TRACE: sysCapabilities is null, not issuing getBpcCapabilities cmd");
            return result;
        }
        boolean supported = caps.isBPCCapabilitySupported();
        if (supported){
            HMCLogger.log("TRACE: BPCCapability command is supported, issuing GET_BPC_CAPABILITIES");
            FspCmdHelper cmdHelper = mFrameMgr.getCmdHelper();
            UnsignedInt8[] caps2 = cmdHelper.getBpcCapabilities(OmConsoleMgr.getConsoleMgr().HmcCaps);
            if(caps2 == null) {
                HMCLogger.log("BPCCapabilities is null, returning false");
                return result;
            } else {
                HMCLogger.log("TRACE: printing bpcCapabilities array");
                for(int i=0; i<caps2.length; i++)
                    HMCLogger.log("bpcCapabilities[" + i + "] = " + caps2[i]);

                // Bit 0x80 of the first byte separates family 0 from the others, and bit 0x20 then
                // picks 2 over 1; for example 0xA0 gives 2, 0x80 gives 1, and 0x20 alone gives 0.
                if((0x80 & caps2[0].intValue()) == 0x80){
                    if((0x20 & caps2[0].intValue()) == 0x20){
                        mFrameMgr.setSystemFamily(2);
                    }
                    else{
                        mFrameMgr.setSystemFamily(1);

                    }
                 }
                 else{
                    mFrameMgr.setSystemFamily(0);
                }
                // The Eclipz and secondary-microcode flags are only set true here, never cleared;
                // the array needs at least two entries for the second-byte check.
                if((0x80 & caps2[0].intValue()) == 0x80)
                {
                    HMCLogger.log("TRACE - its an Eclipz Frame");

                    mFrameMgr.setEclipzFrame(true);
                }
                if((0x40 & caps2[1].intValue()) == 0x40){
                    HMCLogger.log("TRACE - secondary Microcode is supported");
                    mFrameMgr.setSecondaryMicrocodeSupported(true);
                }

                // The family and flags above are already set on the manager even when this returns
                // false for a null object.
                RObject rObj = mFrameMgr.getObject();
                if(rObj == null) {
                    HMCLogger.log("TRACE: rObj is null");
                    HMCLogger.log("TRACE: not calling setProperty, returning false");
                    return result;
                } else {
                    HMCLogger.log("TRACE: rObj is not null, about to call setProperty");
                    result = mFrameMgr.getObject().setProperty(R50Frame.Index_BpcCapability, caps2);
                    HMCLogger.log("TRACE: rval of setProperty = " + result);
                }
            }
                return result;
        } else {
            HMCLogger.log("TRACE: BPCCapability command is not supported");
            return result;
        }
    }
}
