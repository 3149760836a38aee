/*
 * Holds a requested processor compatibility mode for one partition and compares it with the mode
 * read from the partition when the object is built. It writes the mode through the system's
 * command helper. Callers must call validateChanges before commitChanges. Validation checks the
 * mode against the system only when it differs from the current one, and commit sends nothing when
 * it does not.
 */
package com.ibm.hsc.objmgr.lpar.procs;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIResourcesAllocationUtils2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * <p>
 * Update Processor compatibility mode of an LPAR.
 */

public class OmLparProcCompatibilityModifier implements IOmLparResourceModifier {

	//References   
	private OmLparMgr lparMgr = null;
	private OmCecMgr cecMgr = null;

	//Proc characteristics  
	private UnsignedInt8 pendMode = null;
	/**
	 * currMode stays null when the property read fails. A null pendMode means no change was
	 * requested, which leaves commitMode null and hasModeChanges false.
	 */
	private UnsignedInt8 currMode = null;
	private UnsignedInt8 commitMode = null;

	//State
	private boolean hasModeChanges = false;
	private boolean isValidated = false;

	public OmLparProcCompatibilityModifier(OmLparMgr omLparMgr, UnsignedInt8 compatibilityMode) {
		lparMgr = omLparMgr;
		cecMgr = lparMgr.getCecMgr();
		pendMode = compatibilityMode;
		initValues();
	}

	/**
	 * Set the initial values of modified and current proc compatibility mode.
	 */
	private void initValues() {
		try {
			// A failed read is printed and swallowed, so currMode stays null and any supplied mode
			// then counts as a change.
			currMode = (UnsignedInt8) lparMgr.getProperty(R50Partition.Index_ProcCompatMode);
		} catch (RException rexp) {
			rexp.printStackTrace();
		}
		if (pendMode != null) {
			commitMode = pendMode;
			if (currMode != null) {
				// Example: pending 3 with current 3 gives no change; pending 3 with current 2
				// gives a change.
				hasModeChanges = (pendMode.intValue() != currMode.intValue());
			} else {
				hasModeChanges = true;
			}
		}
	}

	/**
	 * Execute FSP commands to commit the changes to compatibility mode.
	 * @see com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier#commitChanges()
	 */
	@Override
	public void commitChanges() throws PIHscServerException {
		log("->commitChanges():: hasModeChanges=" + hasModeChanges);
		log(this);
		if (!isValidated) {
			throw new IllegalStateException(this.getClass().getName() + " :: Pending compatibility mode changes have not been validated.");
		}
		if (hasModeChanges) {
			// When isAMESupported is true, the V2 command also takes the partition's current
			// Index_CurAMEFactor value. A failed read becomes error 2523 and no command is sent.
			if (cecMgr.isAMESupported()) {
				UnsignedInt16 currentAME = null;
				try {
					currentAME = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurAMEFactor);
				} catch (RException rexp) {
					rexp.printStackTrace();
					throw new PIHscServerException("2523", null, rexp);
				}
				// The one-byte mode is widened to 64 bits, and both trailing arguments take the
				// default compatibility mode constant.
				cecMgr.getCmdHelper().setParCompatibilityModes_V2(
					lparMgr.getLparIndexUint16(),
					currentAME,
					FspLparCompatibilityModes.uint8ToUint64(commitMode),
					PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64,
					PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64);
			} else {
				cecMgr.getCmdHelper().setParCompatibilityModes(
					lparMgr.getLparIndexUint16(),
					FspLparCompatibilityModes.uint8ToUint64(commitMode),
					PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64,
					PIResourcesAllocationUtils2.DEFAULT_COMPAT_MODE_UINT64);
			}
		}
		log("<-commitChanges()::");
	}

	private void validateSystemSetting() throws PIHscServerException {
		// Rejects with 05A1 when the system reports the requested mode as unsupported.
		if (!cecMgr.isProcCompatabilityModeSupported(commitMode))
			{
			throw new PIHscServerException("05A1");
		}
	}

	/**
	* @see com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier#validateChanges()
	*/
	@Override
	public void validateChanges() throws PIHscServerException {
		log("->validateChanges()::");
		// An unchanged mode skips the system check but still marks the modifier validated, so a
		// later commit runs and sends nothing.
		if (hasModeChanges) {
			validateSystemSetting();
		}
		isValidated = true;
		log("<-validateChanges()::");
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("OmLparProcCompatiblityModifier contents::");
		buffer.append("\ncommitMode=" + commitMode);
		buffer.append("\npendMode=" + pendMode);
		buffer.append("\ncurrMode=" + currMode);
		return buffer.toString();
	}
	protected void log(Object o) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getClass().getName() + ":: ");
		buffer.append(o.toString());
		HMCLogger.log(buffer.toString());
	}
}
