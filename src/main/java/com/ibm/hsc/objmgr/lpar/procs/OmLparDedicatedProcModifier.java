package com.ibm.hsc.objmgr.lpar.procs;

import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * <p>
 * Update ded processor characteristics on an LPAR with dedicated proc(s).
 * Provide updated proc characteristics (Min, max, proc count)
 * and/or update the proc type and sharing mode.
 */

public class OmLparDedicatedProcModifier implements IOmLparResourceModifier {

	//References
	private final OmLparMgr lparMgr;
	private final OmCecMgr cecMgr;
	private final PendingProcessorInfo procInfo;

	//State
	private boolean hasModeChanges = false;
	private boolean hasProcChanges = false;
	private boolean isValidated = false;
	private boolean isSharedToDedicated = false;

	// Pending Characteristics
	private UnsignedInt8 pendType = null;
	private UnsignedInt8 pendDonor = null;
	private UnsignedInt8 pendSharing = null;
	private UnsignedInt16 pendProcs = null;
	private UnsignedInt16 pendMin = null;
	private UnsignedInt16 pendMax = null;

	// Current Characteristics
	private UnsignedInt8 currType = null;
	private UnsignedInt8 currDonor = null;
	private UnsignedInt8 currSharing = null;
	private UnsignedInt16 currProcs = null;
	private UnsignedInt16 currMin = null;
	private UnsignedInt16 currMax = null;

	// Commit Characteristics
	private UnsignedInt8 commitProcType = null;
	private UnsignedInt8 commitDonor = null;
	private UnsignedInt8 commitSharing = null;
	private UnsignedInt16 commitProcs = null;
	private UnsignedInt16 commitMin = null;
	private UnsignedInt16 commitMax = null;

	/**
	 * The constructor reads the current and pending values at once, so the commit values are fixed
	 * here. validateChanges must succeed before commitChanges will run.
	 */
	public OmLparDedicatedProcModifier(
			OmLparMgr omLparMgr,
			PendingProcessorInfo pendingProcInfo)
	{
		log("->OmLparDecicatedProcModifier()");
		lparMgr = omLparMgr;
		cecMgr = lparMgr.getCecMgr();
		procInfo = pendingProcInfo;
		initValues();
	}

	private void initValues() {
		log("->initValues::" + procInfo);
		try {
			//Current
			currType = lparMgr.getProcType();
			currDonor = (UnsignedInt8) lparMgr.getProperty(R50Partition.Index_CurDonorMode);
			currSharing = (UnsignedInt8) lparMgr.getProperty(R50Partition.Index_CurSharingMode);
			currProcs = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurAllocProcs);
			currMin = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurMinProcs);
			currMax = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurMaxProcs);
			//Current defaults
			currType = (currType != null) ? currType : new UnsignedInt8((short) 0xFF);
			currDonor = (currDonor != null) ? currDonor : new UnsignedInt8((short) 0x00);
			currSharing = (currSharing != null) ? currSharing : new UnsignedInt8((short) 0x01);
		} catch (RException e) {
			throw new IllegalStateException("OmLparDedicatedProcModifier: Unable to read current processor properties.", e);
		}

		//Pending
		if (procInfo != null) {
			pendType = procInfo.getPendProcessorType();
			pendDonor = procInfo.getPendDonorMode();
			pendSharing = procInfo.getPendSharingMode();
			pendProcs = procInfo.getPendProcessors();
			pendMin = procInfo.getPendMinProcessors();
			pendMax = procInfo.getPendMaxProcessors();
		}

		//Commit:  Use pending (if specified) or else current values
		commitProcs = (pendProcs != null) ? pendProcs : currProcs;
		commitMin = (pendMin != null) ? pendMin : currMin;
		commitMax = (pendMax != null) ? pendMax : currMax;
		commitProcType = (pendType != null) ? pendType : currType;
		commitDonor = (pendDonor != null) ? pendDonor : currDonor;
		commitSharing = (pendSharing != null) ? pendSharing : currSharing;

		// Both flags depend only on which pending values were supplied and on the current type.
		// Nothing recomputes them later.
		setHasProcChanges();
		setHasModeChanges();
		log("<-initValues::");
	}

	/**
	 * @see com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier#commitChanges()
	 */
	@Override
	public void commitChanges() throws PIHscServerException {
		log("commitChanges()->::hasModeChanges=" + hasModeChanges + "  hasProcChanges=" + hasProcChanges + " isSharedToDedicated=" + isSharedToDedicated);
		// Blocks the commit until validateChanges has finished without throwing.
		if (!isValidated) {
			throw new IllegalStateException("OmLparDedicatedProcessorModifier: Pending changes have not been validated.");
		}
		// Set Mode first. 
		if (hasModeChanges) {
			// If current mode is shared, clear the pending shared
			// proc settings. If no proc changes, no need but ok.
			if (LparProc.isProcModeShared(currType.intValue())) {
				// When leaving shared mode, every shared-processor pending field for this LPAR is
				// written as zero before the new mode is set.
				UnsignedInt16 zeroUint16 = new UnsignedInt16(0);
				UnsignedInt8 zeroUint8 = new UnsignedInt8((short) 0);
				UnsignedInt32 zeroUint32 = new UnsignedInt32(0l);
				cecMgr.getCmdHelper().setLparPendingSharedProcessors(
					lparMgr.getLparIndexUInt16(),
					zeroUint8,
					zeroUint16,
					zeroUint16,
					zeroUint16,
					zeroUint32,
					zeroUint32,
					zeroUint32,
					zeroUint8);
			}
			// Donor mode is sent only when the CEC supports shared dedicated procs. The
			// three-argument form leaves commitDonor out.
			if (cecMgr.isLPARSharedDedicatedProcSupported()) {
				cecMgr.getCmdHelper().setLparPendingProcessoringMode(lparMgr.getLparIndexUInt16(), commitProcType, commitSharing, commitDonor);
			} else {
				cecMgr.getCmdHelper().setLparPendingProcessoringMode(lparMgr.getLparIndexUint16(), commitProcType, commitSharing);
			}
		}
		// A shared-to-dedicated switch writes min, procs and max even when no count was supplied,
		// using the current values for any that are missing.
		if (hasProcChanges || isSharedToDedicated) {
			if (cecMgr.isLPARSharedDedicatedProcSupported()) {
				cecMgr.getCmdHelper().setLparPendingSharedDedicatedProcessors(
					lparMgr.getLparIndexUint16(),
					commitMin,
					commitProcs,
					commitMax);
			} else {
				cecMgr.getCmdHelper().setLparPendingDedicatedProcessors(
					lparMgr.getLparIndexUint16(),
					commitMin,
					commitProcs,
					commitMax);
			}
		}
		log("<-commitChanges()::");
	}

	/**
	* @see com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier#validateChanges()
	*/
	@Override
	public void validateChanges() throws PIHscServerException {
		log("validateChagnes->::");
		log(this);
		// Rejects the change when the resulting type (pending, else current) is not dedicated. If
		// both pendType and currType are null, this check passes.
		if (((pendType != null) && !LparProc.isProcModeDedicated(pendType.intValue()))
			|| ((pendType == null) && (currType != null) && !LparProc.isProcModeDedicated(currType.intValue())))
			{
			//NPE protection: don't call intValue of null object
			throw new IllegalStateException("OmLparDedicatedProcessorModifier: Attempting to modify dedicatd processor resources.");
		}
		validateProcModeChanges();
		validateProcAssignments();
		// Set only after both checks pass. A throw leaves the commit blocked.
		isValidated = true;
		log("<-validateChanges::");
	}

	/**
	  * Validate processor assignments:
	  * Check if changes to min, max or proc assignment
	  * If true then check individual lpar and system wide proc defaults
	  */
	private void validateProcAssignments() throws PIHscServerException {
		// Skipped when no count was supplied and the LPAR is already dedicated.
		if (hasProcChanges || isSharedToDedicated) {
			validateLparProcSettings();
			validateSystemProcLimits();
		}
	}

	/** 
	 * Check min, assigned and max procs
	 * Make sure total is between min and max proc settings
	 * Also make sure that if min is 0, assigned and max are 0 too
	 */
	private void validateLparProcSettings() throws PIHscServerException {
		// commitProcs, commitMin and commitMax must be non-null here.
		int procs = commitProcs.intValue();
		int minProcs = commitMin.intValue();
		int maxProcs = commitMax.intValue();
		// If < min or > maxProcs
		if (!((minProcs <= procs) && (procs <= maxProcs))) {
			throw new PIHscServerException("2982");
		}
		// If min = 0 then procs and max must be 0
		if ((minProcs == 0) && !((procs == 0) && (maxProcs == 0))) {
			throw new PIHscServerException("2985");
		}
		//Partition type specific limit defined by HMC
		 validatePartitionTypeLimits();
	}

	/** 
	 * Validate system defaults and limits
	 * <li> Proc input should not exceed the system wide configurable proc limit
	 * <li> Max input should not be greater than the total capacity 
	 * <li> If LPAR has an increase in current procs then the 
	 * <li> diff between input and current should not be greater than available
	 * <li> Otherwise, if LPAR is shared to dedicated, the proc input
	 * <li> should not be greater than available
	 */
	private void validateSystemProcLimits() throws PIHscServerException {
		UnsignedInt32 availableProcs = cecMgr.getAvailableProcUnits();
		UnsignedInt32 configurableProcs = cecMgr.getConfigurableProcUnits();
		UnsignedInt32 systemCapacity = cecMgr.getProcUnitCapacity();

		int procs = commitProcs.intValue();
		int maxProcs = commitMax.intValue();
		int curProcs = currProcs.intValue();

		// Check for system wide proc limits

		// Requested procs must not exceed configurable limit
		if (procs > configurableProcs.intValue() / 100) {
			throw new PIHscServerException("1450");
		}
		// Max procs must not exceed capacity
		if (maxProcs > systemCapacity.intValue() / 100) {
			throw new PIHscServerException("1456");
		}

		// Only the increase is checked against available units. For example, going from 2 to 5
		// procs needs 3, so at least 300 available units.
		if (procs > curProcs) {
			// Check there are sufficient dedicated procs for the diff
			int diff = procs - curProcs;
			if (diff > (availableProcs.intValue() / 100)) {
				throw new PIHscServerException("1450");
			}
		} else if (isSharedToDedicated) {
			// Check there are sufficient dedicated procs for the requested count
			if (procs > (availableProcs.intValue() / 100)) {
				throw new PIHscServerException("1450");
			}
		}
	}

	/**
	 * Check the proc limits based on the OS type of the
	 * partition and allowed limits for that type.
	 * @throws PIHscServerException If the values aren't allowed
	 */
	private void validatePartitionTypeLimits() throws PIHscServerException {
		// The limit starts at 0. If the lookup throws NullPointerException it stays 0, so any
		// commitProcs above 0 fails with A4D6.
		int definitionState = 0x00;
		int lparProcLimit = 0x00;
		try {
			definitionState = lparMgr.getOsType();
			lparProcLimit = cecMgr.getDedLparProcLimitForOsType(definitionState).intValue();
		} catch (RException e) {
			// A failed OS type lookup becomes a server exception that keeps the cause.
			throw new PIHscServerException("2523", e);
		} catch (NullPointerException npe) {
			//Workaround: log and continue
			HMCLogger.log("WorkAround!! Eating NPE for MAX PROC PER LPAR Check: OmLparDedicatedProcessorModifier:");
			HMCLogger.log(npe);
		}

		if (commitProcs.intValue() > lparProcLimit) {
			throw new PIHscServerException("A4D6");
		}
	}
	/**
	 * Check to see if the modifications to the proc resource on an lpar has proc changes.
	 */
	private void setHasProcChanges() {
		// Any supplied count marks a change, even when it equals the current value.
		if ((pendProcs != null) || (pendMin != null) || (pendMax != null)) {
			hasProcChanges = true;
		}
	}

	/**
	 * Validate the value set for the procesor mode changes.
	 */
	private void validateProcModeChanges() throws PIHscServerException {
		if (hasModeChanges) {
			validateDonorMode();
			validateSharingMode();
		}
	}

	private void validateSharingMode() throws PIHscServerException {
		// Only 0 and 1 are accepted. A null value becomes 0, and that 0 is what commitChanges
		// sends.
		if (commitSharing != null) {
			int commitSharingInt = commitSharing.intValue();
			if ((commitSharingInt != 1) && (commitSharingInt != 0)) {
				throw new IllegalArgumentException("OmLparDedicatedProcessorModifier: " + commitSharingInt + " is not a valid sharing mode.");
			}
		} else {
			commitSharing = new UnsignedInt8((short) 0);
		}
	}

	private void validateDonorMode() throws PIHscServerException {
		if (commitDonor != null) {
			// A supplied donor mode needs shared dedicated support (the current one is kept). This
			// check runs before the range check.
			if (pendDonor != null && !cecMgr.isLPARSharedDedicatedProcSupported()) {
				throw new PIHscServerException("02AF");
			}
			int commitDonorInt = commitDonor.intValue();
			if ((commitDonorInt != 0) && (commitDonorInt != 1)) {
				throw new IllegalArgumentException("OmLparDedicatedProcessorModifier: " + commitDonorInt + " is not a valid donor mode.");
			}
		} else {
			// A null donor becomes 0 and is sent as 0 on commit.
			commitDonor = new UnsignedInt8((short) 0);
		}
	}

	/**
	 * Check changes to the proc mode 
	 * Check for any proc mode changes or current being shared
	 */
	private void setHasModeChanges() {
		if ((pendType != null) || (pendDonor != null) || (pendSharing != null)) {
			hasModeChanges = true;
		}
		// isSharedToDedicated depends only on the current type. validateChanges separately
		// requires the resulting type to be dedicated.
		if (LparProc.isProcModeShared(currType.intValue())) {
			isSharedToDedicated = true;
		}
	}

	/**
	 * o must be non-null, since its toString is called.
	 */
	protected void log(Object o) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getClass().getName() + ":: ");
		buffer.append(o.toString());
		HMCLogger.log(buffer.toString());
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("OmLparDedicatedProcModifier contents:");

		buffer.append("\ncommitProcs=" + commitProcs);
		buffer.append("\ncommitMin=" + commitMin);
		buffer.append("\ncommitMax=" + commitMax);
		buffer.append("\ncommitProcType=" + commitProcType);
		buffer.append("\ncommitSharing=" + commitSharing);
		buffer.append("\ncommitDonor=" + commitDonor);

		buffer.append("\npendProcs=" + pendProcs);
		buffer.append("\npendMin=" + pendMin);
		buffer.append("\npendMax=" + pendMax);
		buffer.append("\npendType=" + pendType);
		buffer.append("\npendSharing=" + pendSharing);
		buffer.append("\npendDonor=" + pendDonor);

		buffer.append("\ncurrProcs=" + currProcs);
		buffer.append("\ncurrMin=" + currMin);
		buffer.append("\ncurrMax=" + currMax);
		buffer.append("\ncurrType=" + currType);
		buffer.append("\ncurrSharing=" + currSharing);
		buffer.append("\ncurrDonor=" + currDonor);
		return buffer.toString();
	}
}
