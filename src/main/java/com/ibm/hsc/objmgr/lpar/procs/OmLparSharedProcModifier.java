package com.ibm.hsc.objmgr.lpar.procs;

import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIClusterModifier2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmSharedProcPoolUtils;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * OmLparSharedProcessorModifier is a helper class for OmLparMgr which is used to track pending orchestrated changes to partition shared
 * processor resources. It allows for validate and commit of pending changes to shared processor allocations and mode changes.
 * <br>
 * The intended use of the class is as follows: <br>
 * {@link #validateChanges()}, {@link #commitChanges()}
 */
public class OmLparSharedProcModifier implements IOmLparResourceModifier
{
  protected final OmLparMgr             lparMgr;
  protected final OmCecMgr              cecMgr;
  protected final OmSharedProcPoolUtils poolUtils;
  protected final PendingProcessorInfo  procInfo;

  protected boolean                     hasModeChanges = false;   // pending changes to shared processor mode
  protected boolean                     hasProcChanges = false;   // pending changes to processor allocations
  protected boolean                     isValidated    = false;   // set once validateChanges() succeeds

  private UnsignedInt8                  pendType       = null;    // pendType = procInfo.getPendProcessorType()
  private UnsignedInt8                  pendSharing    = null;    // sharing mode
  private UnsignedInt16                 pendProcs      = null;    // virtual processors
  private UnsignedInt16                 pendMin        = null;
  private UnsignedInt16                 pendMax        = null;
  private UnsignedInt32                 pendProcUnits  = null;    // in .01 units
  private UnsignedInt32                 pendMinUnits   = null;    // in .01 units
  private UnsignedInt32                 pendMaxUnits   = null;    // in .01 units
  private UnsignedInt8                  pendWeight     = null;    // uncapped weight

  private UnsignedInt8                  currType       = null;    // currType = lparMgr.getProcType()
  private UnsignedInt8                  currSharing    = null;    // currSharing = lparMgr.getProperty(R50Partition.Index_CurSharingMode)
  private UnsignedInt16                 currProcs      = null;    // CurProcs
  private UnsignedInt16                 currMin        = null;
  private UnsignedInt16                 currMax        = null;
  private UnsignedInt32                 currProcUnits  = null;
  private UnsignedInt32                 currMinUnits   = null;
  private UnsignedInt32                 currMaxUnits   = null;
  private UnsignedInt8                  currWeight     = null;

  private UnsignedInt8                  commitProcType = null;   // This is the type after pending values are resolved
  private UnsignedInt8                  commitSharing  = null;
  private UnsignedInt16                 commitProcs    = null;
  private UnsignedInt16                 commitMin      = null;
  private UnsignedInt16                 commitMax      = null;

  private UnsignedInt32                 commitProcUnits = null;
  private UnsignedInt32                 commitMinUnits  = null;
  private UnsignedInt32                 commitMaxUnits  = null;

  private UnsignedInt8                  commitWeight   = null;

  /**
   * Constructor.
   *
   * @param omLparMgr the partition to be modified
   * @param procInfo - the pending processor settings for this partition.
   */
  public OmLparSharedProcModifier(OmLparMgr omLparMgr, PendingProcessorInfo procInfo) {
    lparMgr = omLparMgr;
    cecMgr = lparMgr.getCecMgr();
    this.procInfo = procInfo;
    this.poolUtils = cecMgr.getSharedProcPoolUtils();
    initValues();
  }

  /**
   * Initialize all current, pending and commit values for the partition
   */
  private void initValues() {
    log("initValues()->:: " + procInfo);

    // Get the "curr*" values for this partition
    try {
      /* initialize current values */
      currType = lparMgr.getProcType();
      // Only sharing, units and weight get defaults below. currType, currProcs, currMin and
      // currMax stay null when absent, so their commit values are null unless a pending value is
      // given.
      currSharing = (UnsignedInt8) lparMgr.getProperty(R50Partition.Index_CurSharingMode);
      currProcs = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurAllocProcs);
      currMin = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurMinProcs);
      currMax = (UnsignedInt16) lparMgr.getProperty(R50Partition.Index_CurMaxProcs);
      currProcUnits = (UnsignedInt32) lparMgr.getProperty(R50Partition.Index_CurAllocProcUnits);
      currMinUnits = (UnsignedInt32) lparMgr.getProperty(R50Partition.Index_CurMinProcUnits);
      currMaxUnits = (UnsignedInt32) lparMgr.getProperty(R50Partition.Index_CurMaxProcUnits);
      currWeight = (UnsignedInt8) lparMgr.getProperty(R50Partition.Index_CurUncappedWeight);

      /* If null, initialize to reasonable defaults */
      currSharing = currSharing != null ? currSharing : new UnsignedInt8((short) 0);
      currProcUnits = currProcUnits != null ? currProcUnits : new UnsignedInt32(0L);
      currMinUnits = currMinUnits != null ? currMinUnits : new UnsignedInt32(0L);
      currMaxUnits = currMaxUnits != null ? currMaxUnits : new UnsignedInt32(0L);
      currWeight = currWeight != null ? currWeight : new UnsignedInt8((short) 0);
    } catch (RException e) {
      throw new IllegalStateException("OmLparSharedProcModifier: Unable to read current processor properties.", e);
    }

    // Get the "pend*" values from the info being passed in
    if (procInfo != null) {
      pendType = procInfo.getPendProcessorType();
      pendSharing = procInfo.getPendSharingMode();
      pendProcs = procInfo.getPendProcessors();
      pendMin = procInfo.getPendMinProcessors();
      pendMax = procInfo.getPendMaxProcessors();
      pendProcUnits = procInfo.getPendProcUnits();
      pendMinUnits = procInfo.getPendMinProcUnits();
      pendMaxUnits = procInfo.getPendMaxProcUnits();
      pendWeight = procInfo.getPendWeight();
    }

    // These values are what will be committed to move the partition from the current to the pending state
    commitProcType = pendType != null ? pendType : currType;
    commitSharing = pendSharing != null ? pendSharing : currSharing;
    commitWeight = pendWeight != null ? pendWeight : currWeight;
    commitProcs = pendProcs != null ? pendProcs : currProcs;
    commitMin = pendMin != null ? pendMin : currMin;
    commitMax = pendMax != null ? pendMax : currMax;
    commitProcUnits = pendProcUnits != null ? pendProcUnits : currProcUnits;
    commitMinUnits = pendMinUnits != null ? pendMinUnits : currMinUnits;
    commitMaxUnits = pendMaxUnits != null ? pendMaxUnits : currMaxUnits;

    setHasModeChanges();
    setHasProcChanges();

    log("<-initValues()::");
    return;
  }

  /**
   * Commit all processor type/mode and virtual processor/processor unit target values through the CEC command helper as pending
   * partition settings.
   *
   * @throws PIHscServerException when communication with the hub to update the changes fails.
   */
  @Override
  public void commitChanges() throws PIHscServerException {
    log("commitChanges()->::" + "  hasModeChanges=" + hasModeChanges + "  hasProcChanges=" + hasProcChanges);

    // A successful validateChanges must come first. isValidated is only set there and is never
    // reset.
    if (!isValidated) {
      throw new IllegalStateException("OmLparResourceModifier: Pending changes have not been validated.");
    }

    // The mode is sent before the allocations. The form with the extra 255 argument is used only
    // when the CEC reports shared/dedicated support.
    if (hasModeChanges) {
      if (cecMgr.isLPARSharedDedicatedProcSupported()){
        cecMgr.getCmdHelper().setLparPendingProcessoringMode(lparMgr.getLparIndexUInt16(), commitProcType,
            commitSharing, new UnsignedInt8((short)255));
      }
      else{
        cecMgr.getCmdHelper().setLparPendingProcessoringMode(lparMgr.getLparIndexUint16(), commitProcType,
            commitSharing);
      }
    }

    if (hasProcChanges) {
      cecMgr.getCmdHelper().setLparPendingSharedProcessors(lparMgr.getLparIndexUint16(), commitProcType, commitMin, commitProcs,
          commitMax, commitMinUnits, commitProcUnits, commitMaxUnits, commitWeight);
    }

    log("<-commitChanges()::");
    return;
  }

  /**
   * Perform all data validation. Review pending processor type and mode settings, simulate assignment of pending processor units and
   * virtual processors.
   *
   * @throws PIHscServerException when the target resources cannot be validated.
   * @throws IllegalStateException when the caller attempts to perform dedicated resource modification.
   */
  @Override
  public void validateChanges() throws PIHscServerException  {
    log("validateChanges()->::");
    log(this);

    /* Argument validation */
    if (!cecMgr.isSharedProcSupported())
      throw new PIHscServerException("0281");

    // Make sure this partition is defined as shared.
    if ((pendType != null && !LparProc.isProcModeShared(pendType.intValue()))
        || (pendType == null && currType != null && !LparProc.isProcModeShared(currType.intValue())))
      throw new IllegalStateException("OmLparSharedProcessorModifier: Attempting to modify shared processor resources.");

    // On PowerVM Express systems only partition ids up to getMaxSharedProcPoolLparId() may use
    // shared processors. The token gives that limit.
    if (cecMgr.isPowerVMExpressCapable()) {
      int maxLparId = cecMgr.getMaxSharedProcPoolLparId();
      if (lparMgr.getLparIndex() > maxLparId) {
        String[] tokens3 = new String[1];
        tokens3[0] = Integer.toString(maxLparId);
        throw new PIHscServerException("A701", tokens3, null);
      }
    }

    // Mode validation must run first. validateSharingMode resets commitWeight to 0 for capped
    // sharing, and commitChanges later sends commitWeight with the allocation.
    validateProcModeChanges();
    validateProcAssignments();

    isValidated = true;

    log("<-validateChanges()::");
  }

  // Helpers

  /**
   * Detect changes to the processor mode and sharing settings.
   */
  private void setHasModeChanges() {
    // A pending weight counts as both a mode change and an allocation change. Sharing validation
    // may reset it, and the allocation command carries it.
    if (pendType != null || pendSharing != null
        /* mode requires sharing state */
        || pendWeight != null) {
      hasModeChanges = true;
    }

    return;
  }

  /**
   * Detect pending changes to the processor allocations.
   */
  private void setHasProcChanges() {
    if (pendProcs != null || pendMin != null || pendMax != null || pendProcUnits != null
        || pendMinUnits != null || pendMaxUnits != null
        || pendWeight != null) {
      hasProcChanges = true;
    }

    return;
  }

  /**
   * Validate any pending changes in processor type and mode.
   *
   * @throws PIHscServerException when the validation fails
   */
  private void validateProcModeChanges() throws PIHscServerException {
    if (hasModeChanges) {
      validateSharingMode();
      validateProcessorPool();
    }

    return;
  }

 /**
  * Validate the sharing mode settings
  * 
  * @throws PIHscServerException when the uncapped weight is above the maximum.
  */
  private void validateSharingMode() throws PIHscServerException {
    String[] tokens2;
    
    /* Other sharing mode validation when switching to shared should go here */
    if (commitSharing.intValue() == 1) {
      int weight = commitWeight.intValue();
      
      /* weight above max values is invalid */
      if (weight > 255) {
        tokens2 = new String[1];
        tokens2[0] = Integer.toString(255);
        throw new PIHscServerException("296E", tokens2, null);
      }
    }
    else if (commitSharing.intValue() == 0) {
      /* force a default 0 weight when switching to capped sharing */
      commitWeight = new UnsignedInt8((short) 0);
    }
    else {
      throw new IllegalArgumentException("OmLparSharedProcModifier:: The sharing mode value " + commitSharing + " is not valid.");
    }

    return;
  }

  /**
   * @throws PIHscServerException when one of the attempted changes violates the system processor allocation restrictions.
   */
  private void validateProcAssignments() throws PIHscServerException {
    if (hasProcChanges) {
      validateLparProcSettings();
      validateSystemProcLimits();
    }
    return;
  }

  /**
   * Validate the processor/processor unit allocation against a limit imposed by the resource container.
   *
   * @throws PIHscServerException when the resource is exhausted.
   */
  private void validateSystemProcLimits() throws PIHscServerException {

    validatePartitionTypeLimits();

    UnsignedInt32 availableProcUnits;
    UnsignedInt32 systemCapacity;
    UnsignedInt32 configurableProcUnits;
    int maxVProcsPerPartition;
    int procUnits, maxProcUnits, maxVProcs;
    int curProcUnits;

    String[] tokens2 = new String[1];

    availableProcUnits = cecMgr.getAvailableProcUnits();
    systemCapacity = cecMgr.getProcUnitCapacity();
    configurableProcUnits = cecMgr.getConfigurableProcUnits();
    maxVProcsPerPartition = cecMgr.getMaxVirtualProcPerPartition();
    procUnits = commitProcUnits.intValue();
    maxProcUnits = commitMaxUnits.intValue();
    curProcUnits = currProcUnits.intValue();
    maxVProcs = commitMax.intValue();

    /* Validate the target is less than the system limit */
    if (procUnits > configurableProcUnits.intValue()) {
      throw (new PIHscServerException("1450"));
    }

    /* Validate the target max is less than the system capacity */
    if (maxProcUnits > systemCapacity.intValue()) {
      throw (new PIHscServerException("1456"));
    }

    /* Validate that the target max virtual is less than the partition limit */
    if (maxVProcs > maxVProcsPerPartition) {
      tokens2[0] = Integer.toString(maxVProcsPerPartition);
      throw (new PIHscServerException("2988", tokens2, null));
    }

    /*
     * For partitions with a shared processor pool, the processing unit change combined with entitlement would have to be < max
     * pool capacity
     */
    if (commitProcType.intValue() > 0) {
      validateProcessorPool();
    }
    // Not using a shared pool
    else {
      /*
       * If it is a simple processor addition, the added processor units must be available in the system.
       */
      if (procUnits > curProcUnits) {
        int addedProcUnits = procUnits - curProcUnits;

        /* Validate the additional change is available in the system */
        if (addedProcUnits > availableProcUnits.intValue()) {
          throw new PIHscServerException("1450");
        }
      }
    }

    return;
  }

  /**
   * Validate relational processor and min/max attribute values for a shared processor partition
   *
   * @throws PIHscServerException when the validation fails
   */
  private void validateLparProcSettings() throws PIHscServerException {
    int procUnits = commitProcUnits.intValue();
    int procMinUnits = commitMinUnits.intValue();
    int procMaxUnits = commitMaxUnits.intValue();
    int vprocs       = commitProcs.intValue();
    int vprocsMin    = commitMin.intValue();
    int vprocsMax    = commitMax.intValue();

    /* Check relationship between min, max and target processor unit values */
    if (procMinUnits > procUnits || procUnits > procMaxUnits) {
      throw new PIHscServerException("2983");
    }

    /* Check relationship between min, max. units must all be 0 if min units are */
    if ((procMinUnits == 0) && (procUnits != 0 || procMaxUnits != 0)) {
      throw new PIHscServerException("2986");
    }

    /* Check relationship between min, max and target processor amounts */
    if (vprocsMin > vprocs || vprocs > vprocsMax) {
      throw new PIHscServerException("2982");
    }

    /* virtuals must all be 0 if min virtuals are 0 */
    if ((vprocsMin == 0) && (vprocs != 0 || vprocsMax != 0)) {
      throw new PIHscServerException("2985");
    }

    /* make sure procUnits and vprocs are both zero or neither is zero */
    if ((vprocs == 0 && procUnits != 0) || (procUnits == 0 && vprocs != 0)) {
      throw new PIHscServerException("2998");
    }

    // With no virtual processors every value is 0 and there is no ratio to check
    if (vprocs == 0) {
      return;
    }

    int vprocRatio = cecMgr.getProcUnitVProcRatio().intValue();

    // Verify ratio upper bound
    if (procUnits / vprocs > 100 || procMinUnits / vprocsMin > 100 || procMaxUnits / vprocsMax > 100) {
      throw new PIHscServerException("2987");
    }

    // Verify ratio lower bound
    if (procUnits / vprocs < vprocRatio || procMinUnits / vprocsMin < vprocRatio || procMaxUnits / vprocsMax < vprocRatio) {
      String[] tokens = new String[1];
      tokens[0] = Integer.toString(vprocRatio);
      throw new PIHscServerException("0645", tokens, null);
    }

    return;
  }

  /**
   * Validate the partition type maximum processor limits imposed by the resource container.
   *
   * @throws PIHscServerException when the commit virtual processor target is above the maximum
   */
  private void validatePartitionTypeLimits() throws PIHscServerException {
    String[] tokens;
    int definitionState = 0;
    int lparProcLimit = 0;

    try {
      // The OS type selects the shared partition processor limit. A failure to read either value
      // is reported as 2523.
      definitionState = lparMgr.getOsType();
      lparProcLimit = cecMgr.getSharedPartitionProcLimit(definitionState).intValue();
    } catch (RException e) {
      throw new PIHscServerException("2523", e);
    }

    /* make sure virtuals are less the max for this partition type */
    if (commitProcs.intValue() > lparProcLimit) {
      throw new PIHscServerException("A4D6");
    }

    /* Make sure procUnits are less the max for this iSeries */
    try {
      // The IBM i unit limit applies only to IBM i partitions on systems that report one. The
      // token is that limit.
      if (lparMgr.isThisOs400Lpar() && cecMgr.hasIBMiProcUnitLimit()) {
        int iBMimaxProcUnits = cecMgr.getMaxIBMiProcUnits();

        if (iBMimaxProcUnits < commitProcUnits.intValue()) {
          tokens = new String[1];
          tokens[0] = Integer.toString(iBMimaxProcUnits);
          throw new PIHscServerException("0652", tokens, null);
        }
      }
    } catch (RException re) {
      throw new PIHscServerException("7004", null, re);
    }

    return;
  }

  /**
   * Validate that the partition may be used with the defined/configured processor pool. Make sure the pending allocation is
   * available/permitted when the processor pool is changed. When the processor pool is unchanged, just verify the allocation.
   *
   * @throws PIHscServerException when the allocation does not fit the processor pool.
   */
  private void validateProcessorPool() throws PIHscServerException {
    int maxPoolId, clusterId;
    String[] tokens;

    /*
     * Check for the case where this system supports multiple processor pools, (an SPP), is the partition's processor type valid?
     */
    if (commitProcType.intValue() > 0 && cecMgr.isSharedProcPoolSupported() == false) {
      throw new PIHscServerException("3621");
    }

    /* Check that the assigned processor pool id is less than the system configuration. */
    maxPoolId = cecMgr.getMaxProcPools();
    if (commitProcType.intValue() > maxPoolId) {
      throw new PIHscServerException("0646");
    }

    /* Check whether there is a shared processor pool configured for the pool Id */
    try {
      if (poolUtils.isSharedProcPoolConfigured(commitProcType) == false) {
        tokens = new String[1];
        tokens[0] = commitProcType.toString();
        throw new PIHscServerException("3601", tokens, null);
      }
    } catch (RException re) {
      throw new PIHscServerException("7004", null, re);
    }

    int addedProcUnits = 0;
    int commitProcUnits = this.commitProcUnits.intValue();
    int currProcUnits = this.currProcUnits.intValue();
    int poolCapacity = 0;
    int poolEntitlement = 0;

    /* Get the pool capacity and the pool's current entitlement */
    try {
      poolCapacity = poolUtils.getPoolMaxCapacity(commitProcType).intValue();
      poolEntitlement = poolUtils.getSharedProcPoolEntitlement(commitProcType).intValue();
    } catch (RException e) {
      throw new PIHscServerException("7004", null, e);
    }

    /*
     * If we are changing higher in the existing pool, then make sure the new additions are < max pool capacity
     */
    if (currType != null && commitProcType.intValue() == currType.intValue()) {
      if (commitProcUnits > currProcUnits) {
        addedProcUnits = commitProcUnits - currProcUnits;
        if ((addedProcUnits + poolEntitlement) > poolCapacity) {
          tokens = new String[1];
          tokens[0] = Double.toString((poolCapacity - poolEntitlement) / 100.0);
          throw new PIHscServerException("2989", tokens, null);
        }
      }
    }
    /*
     * For each new processor pool, the total of the pool's entitlement plus the new partition's entitlement must be < the pool
     * capacity
     */
    else {
      /*
       * Now we check that this cluster has permission to use this processor pool.
       */
      clusterId = 0;

      try {
        clusterId = lparMgr.getClusterGroup().intValue();
      } catch (RException e) {
        throw new PIHscServerException("7004", null, e);
      }

      // Pool permission is checked only for user-defined clusters. Other cluster ids skip this
      // check.
      if (PIClusterModifier2.isUserDefinedCluster(clusterId)) {
        if (poolUtils.validProcPoolForCluster(clusterId, commitProcType.intValue()) == false) {
          throw new PIHscServerException("362C"); // Cluster does not have permission to use this Processor Pool
        }
      }
      // Moving to another pool counts the whole commit units against that pool. The token is the
      // remaining pool room in whole processors.
      if ((commitProcUnits + poolEntitlement) > poolCapacity) {
        tokens = new String[1];
        tokens[0] = Double.toString((poolCapacity - poolEntitlement) / 100.0);
        throw new PIHscServerException("2989", tokens, null);
      }
    }
    
    return;
  }

  // Misc

  /**
   * Print a trace record to the default HMC log file.
   *
   * @param ob Trace record text.
   */
  protected void log(Object ob) {
    // ob must be non-null, since toString() is called on it.
    StringBuffer buf = new StringBuffer();
    buf.append(getClass().getName() + ":: ");
    buf.append(ob.toString());
    HMCLogger.log(buf.toString());
  }

  /**
   * Describes the commit, pending and current values for the log.
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("OmLparSharedProcModifier contents:");
    buf.append("\ncommitProcs=" + commitProcs + " commitProcUnits=" + commitProcUnits);
    buf.append("\ncommitMin=" + commitMin + " commitMinUnits=" + commitMinUnits);
    buf.append("\ncommitMax=" + commitMax + " commitMaxUnits=" + commitMaxUnits);
    buf.append("\ncommitProcType=" + commitProcType);
    buf.append("\ncommitSharing=" + commitSharing);
    buf.append("\ncommitWeight=" + commitWeight);
    buf.append("\npendProcs=" + pendProcs + " pendProcUnits=" + pendProcUnits);
    buf.append("\npendMin=" + pendMin + " pendMinUnits=" + pendMinUnits);
    buf.append("\npendMax=" + pendMax + " penMaxUnits=" + pendMaxUnits);
    buf.append("\npendType=" + pendType);
    buf.append("\npendSharing=" + pendSharing);
    buf.append("\npendWeight=" + pendWeight);
    buf.append("\ncurrProcs=" + currProcs + " currProcUnits=" + currProcUnits);
    buf.append("\ncurrMin=" + currMin + " currMinUnits=" + currMinUnits);
    buf.append("\ncurrMax=" + currMax + " currMaxUnits=" + currMaxUnits);
    buf.append("\ncurrType=" + currType);
    buf.append("\ncurrSharing=" + currSharing);
    buf.append("\ncurrWeight=" + currWeight);

    return buf.toString();
  }
}
