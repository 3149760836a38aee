/*
 * Coordinates refreshes of a frame's repository object by combining OmFrameInstUpdater and
 * OmFrameCageUpdater. Each entry point clones the frame object before changing it and sends a
 * modified indication with that clone when a change is reported. On any Throwable it prints it and
 * sets the state to 253 through setToIncomplete. While the frame state is 16 the full refresh
 * skips frame information and cages, and updateFrameState runs the full refresh once the state
 * leaves 16.
 */
package com.ibm.hsc.objmgr.frame;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.cmdhelpers.BpaFrameInfo;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Frame;

import org.snia.wbem.cim.UnsignedInt8;

public class OmFrameUpdater {

    private OmFrameMgr mFrameMgr = null;
    private OmFrameInstUpdater mInstUpdater = null;
    private OmFrameCageUpdater mCageUpdater = null;

	OmFrameUpdater(OmFrameMgr frameMgr) {
		mFrameMgr = frameMgr;
		mInstUpdater = new OmFrameInstUpdater(frameMgr);
		mCageUpdater = new OmFrameCageUpdater(frameMgr);
	}

	/**
	 * Collects changes from all steps into one flag so a single modified indication covers the
	 * frame; the cage updater sends its own indications for cage instances.
	 */
	void update() {
		RObject origInst = null;
		boolean modified = false;
        try {
            origInst = (RObject)mFrameMgr.getObject().clone();
            if (mInstUpdater.updateBpcCapabilities()) {
                modified = true;
            }
        	if (mInstUpdater.updateFrameState(null)) {
                modified = true;
        	}
            UnsignedInt8 state = null;
            // A failure reading the state leaves it null, which is treated like any state other
            // than 16, so the refresh still runs.
            try {
                state = (UnsignedInt8)mFrameMgr.getObject().getProperty(
                    R50Frame.Index_State);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // skip frame and cage refresh while state is 16
            if ((state == null) ||
                (state.intValue() != 16)) {
                BpaFrameInfo frameInfo = mFrameMgr.getCmdHelper().getFrameInfo();
                HMCLogger.log("update frame inst");
                // caller is false because updateFrameState already queried the BPC state above.
                if (mInstUpdater.update(frameInfo, false)) {
                    modified = true;
                }
                HMCLogger.log("update cage info");
                mCageUpdater.update(frameInfo);
            }
    	} catch (Throwable t) {
    		t.printStackTrace();
            // A failure in any step, including the cage update, marks the frame incomplete; the
            // indication then carries the clone taken before the first step.
            if (setToIncomplete()) {
                modified = true;
            }
    	}
        if (modified) {
            HMCLogger.log("send modified indication");
    	   mFrameMgr.sendModifiedIndication(origInst);
        }
	}

	void updateFrameInfo(BpaFrameInfo frameInfo) {
	    RObject origInst = null;
	    try {
	    	origInst = (RObject)mFrameMgr.getObject().clone();
	    	// A null argument fetches fresh frame information from the command helper; the cage
	    	// update runs whether or not the frame type changed.
	    	if (frameInfo == null) {
	    	    frameInfo = mFrameMgr.getCmdHelper().getFrameInfo();
	    	}
    		if (mInstUpdater.updateFrameInfo(frameInfo)) {
    			mFrameMgr.sendModifiedIndication(origInst);
    		}
	        mCageUpdater.update(frameInfo);
	    } catch (Throwable t) {
	    	t.printStackTrace();
            if (setToIncomplete()) {
                mFrameMgr.sendModifiedIndication(origInst);
            }
	    }
	}

	void updateFrameState(UnsignedInt8 newState) {
		RObject origInst = (RObject)mFrameMgr.getObject().clone();
        UnsignedInt8 oldValue = null;
        try {
            oldValue = (UnsignedInt8)origInst.getProperty(R50Frame.Index_State);
        } catch (Throwable t) {
            t.printStackTrace();
        }
	    try {
	    	if (mInstUpdater.updateFrameState(newState)) {
	    		mFrameMgr.sendModifiedIndication(origInst);
                // Only a state change coming from 16 triggers update(), catching up the frame and
                // cage refresh skipped while in that state; update() sends its own indication
                // after this one.
                if (oldValue != null) {
                    if (oldValue.intValue() == 16) {
                        update();
                    }
                }
	    	}
	    } catch (Throwable t) {
	    	t.printStackTrace();
            if (setToIncomplete()) {
                mFrameMgr.sendModifiedIndication(origInst);
            }
	    }
	}

	void updateFrameNum() {
		RObject origInst = (RObject)mFrameMgr.getObject().clone();
	    try {
	    	if (mInstUpdater.updateFrameNum()) {
	    		mFrameMgr.sendModifiedIndication(origInst);
	    	}
	    } catch (Throwable t) {
	    	t.printStackTrace();
            if (setToIncomplete()) {
                mFrameMgr.sendModifiedIndication(origInst);
            }
	    }
	}

	void updateUserDefName() {
		RObject origInst = (RObject)mFrameMgr.getObject().clone();
	    try {
	    	if (mInstUpdater.updateUserDefName()) {
	    		mFrameMgr.sendModifiedIndication(origInst);
	    	}
	    } catch (Throwable t) {
	    	t.printStackTrace();
            if (setToIncomplete()) {
                mFrameMgr.sendModifiedIndication(origInst);
            }
	    }
	}

    /**
     * Returns whether the state actually changed to 253, and false if setting it fails, so callers
     * send an indication only on a real change.
     */
    boolean setToIncomplete() {
        try {
            return mFrameMgr.getObject().setProperty(R50Frame.Index_State,
                new UnsignedInt8((short) 253));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

}
