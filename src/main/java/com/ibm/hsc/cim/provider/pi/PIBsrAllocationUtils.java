/*
 * Works out whether a partition on a CEC can be given a requested number of BSR arrays. When the
 * partition's own arrays plus the CEC's free pool fall short, it also works out which other
 * inactive partitions must have their arrays lowered or cleared to cover the gap. checkBsrForAlloc
 * reads the CEC and partition CIM instances. If the free pool is enough for an inactive partition,
 * it writes the assignment through the CEC command helper and updates the object-manager
 * repository. Otherwise getLparBsrInfo lists candidate partitions with their current amounts, and
 * checkBsrForSteal picks donors from them, first over the whole CEC and then within the
 * partition's cluster, with the results merged in an AllocBsrAndLparInfo. freeBsrs and
 * setLparBsrAssignment write assignments straight to the CEC.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.cim.provider.util.Access;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecInstUpdater;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparActResourceUpdater;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

public class PIBsrAllocationUtils {
	/**
	 * Every message gets the same prefix so BSR decisions can be picked out of the HMC log;
	 * checkBsrForAlloc and checkBsrForSteal log their inputs and results through it.
	 */
	public static void debug(String s) {
		HMCLogger.log("| BSR." + s);
	}

	/**
	 * Result of a steal or allocation: allocatedBsr is the number of arrays gathered, and lparIDs
	 * and lparBsr are parallel arrays where lparBsr[i] is the amount partition lparIDs[i] is to be
	 * set to, not the amount taken from it. toString relies on lparBsr being at least as long as
	 * lparIDs.
	 */
	public static class AllocBsrAndLparInfo {
		UnsignedInt32 allocatedBsr;

		UnsignedInt16[] lparIDs;

		UnsignedInt32[] lparBsr;

		@Override
		public String toString() {
			String showAllocBsr = "allocatedBsr = ";
			String showLparBsrPairs = "lparIDs = ";
			if (null != allocatedBsr) {
				showAllocBsr += allocatedBsr;
			}
			if (null != lparIDs) {

				for (int i = 0; i < lparIDs.length; i++) {
					showLparBsrPairs += lparIDs[i] + ", " + lparBsr[i] + "; ";
				}

			}
			return showAllocBsr + "; " + showLparBsrPairs + "\n";
		}

		/**
		 * Folds another result into this one: totals are added and both arrays are concatenated
		 * with this object's entries first, so index pairing holds while each side's two arrays
		 * have equal length. Where a field here is null, the other object's reference is taken
		 * over rather than copied; a null field on the other side leaves this one unchanged. For
		 * example totals 3 and 2 with IDs [4] and [7,9] give 5 and [4,7,9]. Always returns 0.
		 */
		int mergeLparBsrInfo(AllocBsrAndLparInfo mlInfo) {
			if (allocatedBsr != null) {
				if (mlInfo.allocatedBsr != null) {
					int v0 = allocatedBsr.intValue();
					int v1 = mlInfo.allocatedBsr.intValue();
					int v = v0 + v1;
					allocatedBsr = new UnsignedInt32(v);
				}
			} else {
				allocatedBsr = mlInfo.allocatedBsr;
			}
			if (lparIDs != null) {
				if (mlInfo.lparIDs != null) {
					int xLen = lparIDs.length;
					int yLen = mlInfo.lparIDs.length;
					UnsignedInt16[] zLparIDs = new UnsignedInt16[xLen + yLen];
					System.arraycopy(lparIDs, 0, zLparIDs, 0, xLen);
					System.arraycopy(mlInfo.lparIDs, 0, zLparIDs, xLen, yLen);
					lparIDs = zLparIDs;
				}
			} else {
				lparIDs = mlInfo.lparIDs;
			}
			if (lparBsr != null) {
				if (mlInfo.lparBsr != null) {
					int xLen = lparBsr.length;
					int yLen = mlInfo.lparBsr.length;
					UnsignedInt32[] zLparBsr = new UnsignedInt32[xLen + yLen];
					System.arraycopy(lparBsr, 0, zLparBsr, 0, xLen);
					System.arraycopy(mlInfo.lparBsr, 0, zLparBsr, xLen, yLen);
					lparBsr = zLparBsr;
				}
			} else {
				lparBsr = mlInfo.lparBsr;
			}
			return 0;
		}
	} // AllocBsrAndLparInfo

	/**
	 * One candidate donor: its ID, the arrays it holds now and the floor to which the first phase
	 * of checkBsrForSteal lowers it. getLparBsrInfo fills only lparID and bsrAmount, leaving
	 * minBsrAmount at 0.
	 */
	public static class LparBsrValuePair {
		int lparID;

		int bsrAmount;

		int minBsrAmount;

		public LparBsrValuePair() {
			lparID = 0;
			bsrAmount = 0;
			minBsrAmount = 0;
		}

		@Override
		public String toString() {
			String showLparID = "lparID = ";
			String showBsrAmount = "bsrAmount = ";
			String showMinBsrAmount = "minBsrAmount = ";
			return showLparID + lparID + "; " + showBsrAmount + bsrAmount
					+ showMinBsrAmount + minBsrAmount + "\n";

		}
	}

	/**
	 * Candidate list built by getLparBsrInfo, which always sets bsrForNotBootableLpar to 0 and
	 * notBootableLpars to an empty array; lparBsrValPairs holds one entry per inactive partition
	 * that passed its filters, possibly none.
	 */
	public static class BsrTable {

		public UnsignedInt32 bsrForNotBootableLpar;

		public UnsignedInt16[] notBootableLpars;

		public LparBsrValuePair[] lparBsrValPairs;

		public BsrTable() {
			bsrForNotBootableLpar = null;
			notBootableLpars = null;
			lparBsrValPairs = null;
		}

		@Override
		public String toString() {
			String showBsrForNotBootableLpar = "bsrForNotBootableLpar = ";
			String showNotBootableLpars = "notBootableLpars = ";
			String showValPairs = "lparBsrValPairs = ";

			if (null != bsrForNotBootableLpar) {
				showBsrForNotBootableLpar += bsrForNotBootableLpar;
			}

			if (null != notBootableLpars) {

				for (int i = 0; i < notBootableLpars.length; i++) {
					showNotBootableLpars += notBootableLpars[i] + ", ";
				}

			}

			if (null != lparBsrValPairs) {
				for (int i = 0; i < lparBsrValPairs.length; i++) {
					showValPairs += lparBsrValPairs[i] + ", ";
				}
			}

			return showBsrForNotBootableLpar + "; " + showNotBootableLpars + "; " + showValPairs + "\n";
		}
	}

	public static final int RPA_LPAR_BIT = 1;

	public static final int RPA_MEGAMOUTH_LPAR_BIT = 2;

	public static final int OS400_LPAR_BIT = 4;

	public static final int RPA_IOSERVER_LPAR_BIT = 8;

	/**
	 * ALL_LPAR_TYPES is what checkBsrForAlloc passes to getLparBsrInfo as the cluster filter for
	 * its search over the whole CEC.
	 */
	public static final int ALL_LPAR_TYPES = 0xFFFF;

	/**
	 * Collects the inactive partitions of the CEC that may give up BSR arrays to partition
	 * actLparID. Partitions are fetched with the caller's authority for ActivateLparProfile; if
	 * that lookup throws, the result is an empty table rather than an error. A partition is kept
	 * only if it has cluster info, the filter is not a user-defined cluster, it is in the same
	 * cluster as filterForClusterId, it is not actLparID, it is not in lparsActivated and its
	 * PartitionState is 0.
	 */
	public static BsrTable getLparBsrInfo(int actLparID, String cecName,
			ProviderCIMOMHandle cimHandle, String namespace,
			int filterForClusterId, Vector lparsActivated)
			throws PIHscServerException {

		Trace.trace("appahscT", "-> PIResourcesAllocationUtils.getLparBsrInfo");
		Trace.trace("appahscF", "actLparID = " + actLparID);
		Trace.trace("appahscF", "cecName = " + cecName);
		Trace.trace("appahscF", "cimHandle = " + cimHandle);
		Trace.trace("appahscF", "namespace = " + namespace);

		BsrTable retVal = new BsrTable();

		int bsrForNotBootableLpars = 0;

		Vector notBootableLpars = new Vector();

		Vector lparBsrValPairs = new Vector();

		UnsignedInt8[] defStates = null;

		CIMObjectPath cecPath = constructCecPath(cecName, namespace);

		Vector lpars = null;
		try {
			lpars = Access.getLparObjWithAuthFromCec(cecPath,
					"ActivateLparProfile", cimHandle, false);
		} catch (Throwable e) {
			lpars = null;
		}

		if (null != lpars && lpars.size() > 0) {
			if (3 <= Trace.LEVEL) {
				Trace.trace("appahscD", "lpars =" + lpars);
			}

			for (Enumeration lparEnum = lpars.elements(); lparEnum
					.hasMoreElements();) {
				CIMInstance lparInst = (CIMInstance) lparEnum.nextElement();

				String lparName = "";
				{
					// A missing Name, DefinitionState or PartitionState value aborts the whole
					// scan with error 2523 naming the property, after writing it to the server
					// log.
					CIMValue instVal = lparInst.getProperty("Name").getValue();
					if (null == instVal) {
						PIHscServerException se = new PIHscServerException(
								"2523", new String[] { "R50Partition.Name" },
								null);
						HSCLogUtils
								.serverLog(se, HSCLogUtils._LPARClassLogInfo);
						throw se;
					}
					lparName = (String) instVal.getValue();
				}

				int[] wlmInfo = null;
				try {
					// Cluster info is looked up through an IBMHSC_Partition path carrying this
					// instance's keys; any failure is only printed, leaving wlmInfo null so the
					// partition is skipped by the next check.
					CIMObjectPath lparPath = new CIMObjectPath(
							"IBMHSC_Partition", namespace);
					if (lparPath != null) {
						lparPath.setKeys(lparInst.getKeyValuePairs());
						wlmInfo = PIClusterModifier.getLparClusterInfo(
								cimHandle, lparPath);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (wlmInfo == null) {
					// lpar not manage by wlm, go to next lpar
					continue;
				}

				// This test depends only on the filter, so when it holds every partition is
				// skipped and the table comes back empty.
				if (PIClusterModifier.isUserDefinedCluster(filterForClusterId)) {
					// user defined clusters are not searched here
					continue;
				}

				if (!PIClusterModifier.inSameCluster(wlmInfo[0],
						filterForClusterId)) {
					// different cluster
					continue;
				}

				// The partition ID is the text before the first '*' in Name, so "5*cecName" gives
				// 5, matching the names freeBsrs builds. A Name without '*' makes indexOf return
				// -1 and substring throw, and that exception escapes this method.
				int lparID = Integer.parseInt(lparName.substring(0, lparName
						.indexOf('*')));

				if (lparID == actLparID) {
					// it's this partition!
					continue;
				}

				// consider only inactive partitions
				{
					int lparDef = 0;
					CIMValue instVal = lparInst.getProperty(
							"DefinitionState").getValue();
					if (null == instVal) {
						PIHscServerException se = new PIHscServerException(
								"2523",
								new String[] { "R50Partition.DefinitionState" },
								null);
						HSCLogUtils
								.serverLog(se, HSCLogUtils._LPARClassLogInfo);
						throw se;

					}
					lparDef = ((UnsignedInt8) instVal.getValue())
							.intValue();

					// Partitions the caller passed in lparsActivated are left out of the candidate
					// list.
					if (lparsActivated != null
							&& lparsActivated.size() > 0) {
						if (lparsActivated.contains(new UnsignedInt16(
								lparID))) {
							continue;
						}
					}

					int lparState = 0;
					instVal = lparInst.getProperty(
							"PartitionState").getValue();
					if (null == instVal) {
						PIHscServerException se = new PIHscServerException(
								"2523",
								new String[] { "R50Partition.PartitionState" },
								null);
						HSCLogUtils
								.serverLog(se, HSCLogUtils._LPARClassLogInfo);
						throw se;
					}
					lparState = ((UnsignedInt8) instVal.getValue())
							.intValue();
					if (0 != lparState) {
						// worry about the inactive ones!
						continue;
					}

					// PR is inactive
					{
						// remember that
						LparBsrValuePair valPair = new LparBsrValuePair();
						valPair.lparID = lparID;
						// A partition with no CurAllocBSRArrays value is still listed, with
						// bsrAmount 0.
						CIMValue allocBsrVal = lparInst.getProperty(
								"CurAllocBSRArrays").getValue();
						if (allocBsrVal != null) {
							int allocBsr = 0;
							allocBsr = ((UnsignedInt32) allocBsrVal
									.getValue()).intValue();
							valPair.bsrAmount = allocBsr;
						}

						if (3 <= Trace.LEVEL) {
							Trace.trace("appahscD", "valPair ="
									+ valPair);
						}

						lparBsrValPairs.add(valPair);
					}
				}

			} // for lpars

		} // if lpars !=null

		// bsrForNotBootableLpars is never changed above, so this is always 0.
		retVal.bsrForNotBootableLpar = new UnsignedInt32(
				bsrForNotBootableLpars);

		// Both vectors are created at the start and never null, so both arrays are always set, and
		// they are empty when nothing matched.
		if (null != notBootableLpars) {
			if (3 <= Trace.LEVEL) {
				Trace.trace("appahscD", "notBootableLpars =" + notBootableLpars);
			}

			retVal.notBootableLpars = (UnsignedInt16[]) notBootableLpars
					.toArray(new UnsignedInt16[0]);
		}

		if (null != lparBsrValPairs) {
			retVal.lparBsrValPairs = (LparBsrValuePair[]) lparBsrValPairs
					.toArray(new LparBsrValuePair[0]);
		}

		Trace.trace("appahscT", "PIResourcesAllocationUtils.getBsrInfo <-");

		debug("BsrTable=" + retVal);

		return retVal;
	}

	/**
	 * Tries to give the partition at lparPath requiredAmount BSR arrays, with null counting as 0.
	 * If the partition is inactive and its own arrays plus the CEC's free arrays cover the need,
	 * the assignment is written to the CEC and the repository, and allocatedBsr is the required
	 * amount with no partition lists. Otherwise arrays are gathered from other inactive
	 * partitions, and the result lists those partitions with their new amounts; nothing is written
	 * on that path. Any Throwable that is not a PIHscServerException becomes error 07CA.
	 */
	public static AllocBsrAndLparInfo checkBsrForAlloc(
			UnsignedInt32 requiredAmount, CIMObjectPath lparPath,
			String cecName, ProviderCIMOMHandle cimHandle, Vector lparsActivated)
			throws PIHscServerException {

		debug("entering checkBsrMemForAlloc()");

		CIMObjectPath cecPath = null;
		CIMInstance cecInstance = null;
		CIMInstance lparInstance = null;
		int lparID = -1;

		int totalNumberBsr = 0;
		int availableBsr = 0;
		int requiredBsr = 0;
		int accumBsr = 0;
		int ownBsr = 0;
		int needBsr = 0;

		if (requiredAmount != null) {
			requiredBsr = requiredAmount.intValue();
		}

		debug("requiredBsr=" + requiredBsr);

		FspCmdHelper cmdHelper = null;
		String namespace = lparPath.getNameSpace();

		String lparIDString = null;

		AllocBsrAndLparInfo retVal = new AllocBsrAndLparInfo();
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);

		try {
			{
				cecPath = constructCecPath(cecName, namespace);

				try {
					// A CIMException is logged and treated as no instance, so a missing CEC ends
					// in error 0228 and a missing partition in 2916.
					cecInstance = CimomWrapper.getInstance(cimHandle, cecPath,
							cimHandle.getClass(cecPath, false), false);
				} catch (CIMException e) {
					try {
						HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable t) {
						// ignore serverLog errors
					}
					cecInstance = null;
				}

				if (cecInstance == null) {
					throw new PIHscServerException("0228", null);
				}
				if (3 <= Trace.LEVEL) {
					Trace.trace("appahscD", "cecInstance =" + cecInstance);
				}
			}

			OmLparMgr lparMgr = null;
			{
				try {
					lparInstance = CimomWrapper.getInstance(cimHandle,
							lparPath, cimHandle.getClass(lparPath, false),
							false);
				} catch (CIMException e) {
					try {
						HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable t) {
						// ignore serverLog errors
					}
					lparInstance = null;
				}

				if (lparInstance == null) {
					throw new PIHscServerException("2916", null);
				}
				if (3 <= Trace.LEVEL) {
					Trace.trace("appahscD", "lparInstance =" + lparInstance);
				}

				try {
					lparIDString = (String) lparInstance.getProperty("Name")
							.getValue().getValue();
				} catch (Throwable t) {
					throw new PIHscServerException("2523",
							new String[] { "R50Partition.Name" }, t);
				}

				// The ID is the text before '*' in Name, parsed as in getLparBsrInfo.
				lparID = Integer.parseInt(lparIDString.substring(0,
						lparIDString.indexOf('*')));

				// lparMgr stays null if this lookup fails; it is used only in the repository
				// update further down, whose errors are caught and printed.
				try {
					lparMgr = cecMgr.getLparMgr(lparIDString);
				}
				catch (Throwable t) {
					t.printStackTrace();
				}

				// The partition instance is fetched again and replaces the first copy; the state
				// and BSR properties below are read from this second copy.
				try {
					lparInstance = CimomWrapper.getInstance(cimHandle,
							lparPath, cimHandle.getClass(lparPath, false),
							false);
				} catch (CIMException e) {
					try {
						HSCLogUtils.serverLog(e, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable t) {
						// ignore serverLog errors
					}
					lparInstance = null;
				}

				if (lparInstance == null) {
					throw new PIHscServerException("2916", null);
				}
				if (3 <= Trace.LEVEL) {
					Trace.trace("appahscD", "lparInstance =" + lparInstance);
				}

			}

			// Get the total number of BSRs from cec, error if less than which is
			// being sought
			{
				try {
					totalNumberBsr = ((UnsignedInt32) cecInstance.getProperty(
							"BSRArrayNum").getValue().getValue()).intValue();
					debug("totalNumberBsr=" + totalNumberBsr);
				} catch (Throwable t) {
					try {
						HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable tt) {
						// ignore serverLog errors
					}

					throw new PIHscServerException("2523",
							new String[] { "R50ComputerSystem.BSRArrayNum" }, t);
				}

				// Asking for more than the CEC has in total fails at once with 0408, before any
				// stealing is tried.
				if (totalNumberBsr < requiredBsr) {
					debug("ERROR: BSR Array want is greater than total number of BSR available, totalNumberBsr="
							+ totalNumberBsr + ",requiredBsr=" + requiredBsr);
					throw new PIHscServerException("0408", null);
				}
			}

			// Get currently available BSRs
			{
				try {
					availableBsr = ((UnsignedInt32) cecInstance.getProperty(
							"CurrAvailBSRArrays").getValue().getValue())
							.intValue();
					debug("availableBsr=" + availableBsr);
				} catch (Throwable t) {
					try {
						HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable tt) {
						// ignore serverLog errors
					}

					throw new PIHscServerException("2523",
							new String[] { "R50ComputerSystem.CurrAvailBSRArrays" },
							t);
				}
			}

			// Read the partition's definition and activation state
			int defState = 0;
			int lparState = 0;
			{
				try {
					defState = ((UnsignedInt8) lparInstance.getProperty(
							"DefinitionState").getValue().getValue())
							.intValue();
				} catch (Throwable t) {
					try {
						HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable tt) {
						// ignore serverLog errors
					}

					throw new PIHscServerException("2523",
							new String[] { "R50Partition.DefinitionState" }, t);
				}

				try {
					lparState = ((UnsignedInt8) lparInstance.getProperty(
							"PartitionState").getValue().getValue()).intValue();
				} catch (Throwable t) {
					try {
						HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
					} catch (Throwable tt) {
						// ignore serverLog errors
					}

					throw new PIHscServerException("2523",
							new String[] { "R50Partition.PartitionState" }, t);
				}

				// if (not active) ...
				if (lparState == 0) {
					{
						// ownBsr is counted only for an inactive partition; for an active one it
						// stays 0 and cmdHelper stays null.
						CIMValue ownBsrVal = lparInstance.getProperty(
								"CurAllocBSRArrays").getValue();
						if (ownBsrVal != null) {
							ownBsr = ((UnsignedInt32) ownBsrVal.getValue())
									.intValue();
						}
					}

					cmdHelper = cecMgr.getCmdHelper();

					UnsignedInt8 parType = null;
					if ((defState == 0x2) || (defState == 0x01)
							|| (defState == 0x4) || (defState == 0x3)) {
						parType = new UnsignedInt8((short) 1);
					} else if ((defState == 0x42) || (defState == 0x41)) {
						parType = new UnsignedInt8((short) 2);
					} else if ((defState == 0x82) || (defState == 0x81)) {
						parType = new UnsignedInt8((short) 3);
					}

				} // lparState == 0x00
			}

			// lessAmount is not changed after this, so it is 0 in the test and subtraction below.
			int lessAmount = 0;

			// if enough currently available for all cases
			if ((ownBsr + availableBsr >= requiredBsr) && (lparState == 0)) {
				try {
					debug("set bsr assignment on lparID=" + lparID + " with requiredBsr " + requiredBsr);
					cmdHelper.setLparBsrAssignment(new UnsignedInt16(lparID),
							new UnsignedInt32(requiredBsr));
					// Repository updates come after the CEC write, and their failures are only
					// printed, so the CEC can hold the new value even when the repository does
					// not.
					try {
						UnsignedInt32 curBsr =
							 (UnsignedInt32) lparMgr.getObject().getProperty("CurAllocBSRArrays");
						debug("updating BSR in repository");
						OmLparActResourceUpdater resUpdater =
                		new OmLparActResourceUpdater(lparMgr);						
                		resUpdater.updateLparBsr(new UnsignedInt32(requiredBsr));							
						debug("updating cec BSR property in repository");
                		OmCecInstUpdater cecUpdater =
                		new OmCecInstUpdater(cecMgr);
                		cecUpdater.updateBsrData();
					}
					catch (Throwable t) {
						t.printStackTrace();
					}
				}
				catch (PIHscCmdMgrException e) {
					throw e;
				}
			}

			// This test does not look at lparState, so an active partition with enough free arrays
			// also returns here, with allocatedBsr equal to the required amount and nothing
			// written.
			if (lessAmount <= 0 && ownBsr + availableBsr >= requiredBsr) {
				accumBsr = ownBsr + availableBsr;
				retVal.allocatedBsr = new UnsignedInt32(requiredBsr);
				return retVal;
			} else {

				// Example: own 2, free 3 and required 8 leave accumBsr at 5 and a shortfall of 3
				// for the first steal pass over all candidate partitions on the CEC.
				accumBsr = ownBsr + availableBsr - lessAmount;

				BsrTable bsrTable = getLparBsrInfo(lparID, cecName, cimHandle,
						namespace, PIBsrAllocationUtils.ALL_LPAR_TYPES,
						lparsActivated);

				if (3 <= Trace.LEVEL) {
					Trace.trace("appahscD", "bsrTable =" + bsrTable);
				}

				AllocBsrAndLparInfo invalidateLparBsr = null;

				if (bsrTable != null) {

					long bsrForNotBootableLpars = 0;
					{

						if (bsrTable.lparBsrValPairs != null) {
							// With keepMinimum false, checkBsrForSteal may fall back to clearing
							// partitions completely when surplus above their minimums is not
							// enough.
							invalidateLparBsr = checkBsrForSteal(lparID,
									requiredBsr - accumBsr,
									bsrTable.lparBsrValPairs, false);
							if (3 <= Trace.LEVEL) {
								Trace.trace("appahscD", "invalidateLparBsr ="
										+ invalidateLparBsr);
							}

							if (invalidateLparBsr != null
									&& invalidateLparBsr.allocatedBsr != null) {
								// On a full steal the total equals the shortfall, which brings
								// accumBsr up to requiredBsr.
								accumBsr += invalidateLparBsr.allocatedBsr
										.longValue();
							}

						}
					}
				}

				debug("accumBsr=" + accumBsr);

				// get the total BSR from wlm cluster
				int lackedBsr = requiredBsr - accumBsr;
				// lackedBsr is 0 when the first pass covered everything, and the cluster pass
				// below still runs in that case because the test is >= 0.
				debug("lackedBsr = " + lackedBsr);

				AllocBsrAndLparInfo inWlmLparBsr = null;
				int bsrGotInWlmLpars = 0;

				int[] wlmData = PIClusterModifier.getLparClusterInfo(cimHandle,
						lparPath);
				if (lackedBsr >= 0) {

					// The cluster pass runs only when the partition's first cluster value is at
					// most 32767. It passes that value as the filter and keepMinimum true, so only
					// surplus above minimums is taken and a partial amount is accepted.
					if (wlmData[0] <= 32767) {
						debug("wlmData[0] = " + wlmData[0]);
						BsrTable inWlmTable = getLparBsrInfo(lparID, cecName,
								cimHandle, namespace, wlmData[0], lparsActivated);
						debug("inWlmTable = " + inWlmTable);
						if (3 <= Trace.LEVEL) {
							Trace
									.trace("appahscD", "inWlmTable ="
											+ inWlmTable);
						}
						if (inWlmTable != null
								&& inWlmTable.lparBsrValPairs != null) {
							inWlmLparBsr = checkBsrForSteal(lparID, lackedBsr,
									inWlmTable.lparBsrValPairs, true);
							if (3 <= Trace.LEVEL) {
								Trace.trace("appahscD", "inWlmLparBsr ="
										+ inWlmLparBsr);
							}

							if (inWlmLparBsr != null
									&& inWlmLparBsr.allocatedBsr != null) {
								accumBsr += inWlmLparBsr.allocatedBsr
										.intValue();

								// Cluster-pass partitions are appended after the first pass's
								// partitions in invalidateLparBsr, whose arrays become the
								// result's lists.
								invalidateLparBsr
										.mergeLparBsrInfo(inWlmLparBsr);
							}
						} // if (inWlmTable != null)
					}
				} // if (lackedBsr >=0)

				// fail if there's not enough BSR
				debug("accumBsr=" + accumBsr + ",requiredBsr=" + requiredBsr);
				if (accumBsr < requiredBsr) {
					debug("ERROR: not enough BSR Arrays to satisfy minimum configuration");
					// The error carries the gathered and required amounts, for example 6 of 8.
					throw new PIHscServerException("07C9", new String[] {
							Long.toString(accumBsr),
							Long.toString(requiredBsr) }, null);
				}

				// allocatedBsr here counts everything gathered, including the partition's own and
				// free arrays, not just the arrays taken from other partitions.
				retVal.allocatedBsr = new UnsignedInt32(accumBsr);
				int invalidLparsLen = 0;
				int stolenLparsLen = 0;

				retVal.lparIDs = invalidateLparBsr.lparIDs;
				retVal.lparBsr = invalidateLparBsr.lparBsr;

			}

			debug("accumBsr > requiredBsr, values are=" + retVal);
			return retVal;
		} catch (Throwable t) {
			// Anything thrown above is printed and logged before being rethrown, including
			// PIHscServerException raised on purpose; other types are replaced by a
			// PIHscServerException with code 07CA.
			t.printStackTrace();
			try {
				HSCLogUtils.serverLog(t, HSCLogUtils._LPARClassLogInfo);
			} catch (Throwable ignore) {
				// just trying to get it out
			}
			if (!(t instanceof PIHscServerException)) {
				throw new PIHscServerException("07CA", null);
			} else {
				throw (PIHscServerException) t;
			}
		} finally {
			if (1 <= Trace.LEVEL) {
				Trace.trace("appahscT", "<- checkBsrForAlloc");
			}
		}

	}

	/**
	 * Picks partitions from lparBsrPairList to free amountNeeded BSR arrays and returns them with
	 * the amount each should be set to. The list is sorted in place with PIBsrComparator, so the
	 * caller's array order changes. A null list gives null; an empty list gives a result with
	 * allocatedBsr 0 and empty lists.
	 */
	public static AllocBsrAndLparInfo checkBsrForSteal(int lparID,
			int amountNeeded, LparBsrValuePair[] lparBsrPairList,
			boolean keepMinimum) throws CIMException {

		debug("entering checkBsrForSteal()");

		Trace.trace("appahscT", "->PIResourcesAllocationUtils.checkBsrForSteal");
		Trace.trace("appahscF", "lparID = " + String.valueOf(lparID));
		Trace.trace("appahscF", "amountNeeded = "
				+ String.valueOf(amountNeeded));
		Trace.trace("appahscF", "lparBsrPairList = " + lparBsrPairList);

		if (lparBsrPairList == null) {
			return null;
		}

		Vector bsrToSetTo = new Vector();

		// Holds each partition's minimum and is filled during the first round only. The second
		// phase is reached only after a first round that scanned every entry, so every slot is
		// filled by then.
		LparBsrValuePair[] lparMinBsrPairList = new LparBsrValuePair[lparBsrPairList.length];

		try {
			Arrays.sort(lparBsrPairList, new PIBsrComparator());

			int i = 0;
			int numOfBsrEntries = lparBsrPairList.length;
			int lparSlotIndex = 0;
			int lparBsrIndex = 1;
			int accumulatedBsr = 0;
			long lostBsrCtr = 0;
			Vector invalidLpars = new Vector();
			AllocBsrAndLparInfo retVal = new AllocBsrAndLparInfo();

			boolean doneSteal = false;
			boolean firstRound = true;
			// Each round scans the first numOfBsrEntries entries for one whose surplus above its
			// minimum, added to what is already gathered, covers the need; that partition is set
			// to its minimum plus the excess. If none does, the last entry in the window gives up
			// its whole surplus, is set to its minimum, and the window shrinks by one.
			while ((0 != numOfBsrEntries) && (!doneSteal)) {
				int tmpBsrAdder = 0;
				for (i = 0; i < numOfBsrEntries; i++) {
					if (firstRound) {
						lparMinBsrPairList[i] = new LparBsrValuePair();
						lparMinBsrPairList[i].bsrAmount = lparBsrPairList[i].minBsrAmount;
						lparMinBsrPairList[i].lparID = lparBsrPairList[i].lparID;
					}

					// Example with needed 5, minimums 0 and surpluses [1,4,3]: in round one no
					// entry reaches 5, so the last gives 3 and is set to 0. In round two 3+4=7, so
					// that partition is set to 0+7-5=2, and the result lists both partitions with
					// values [0,2] and a total of 5.
					tmpBsrAdder = accumulatedBsr
							+ (lparBsrPairList[i].bsrAmount - lparBsrPairList[i].minBsrAmount);
					Trace.trace("appahscF", "tmpBsrAdder = "
							+ String.valueOf(tmpBsrAdder));

					// With amountNeeded 0 the first entry already qualifies and is listed at its
					// current amount.
					if (tmpBsrAdder < amountNeeded) {
						continue;
					} else {
						invalidLpars.add(new UnsignedInt16(
								lparBsrPairList[i].lparID));
						bsrToSetTo
								.add(new UnsignedInt32(
										lparBsrPairList[i].minBsrAmount
												+ tmpBsrAdder - amountNeeded));
						// accumulatedBsr is capped at amountNeeded, so the excess stays with the
						// chosen partition.
						accumulatedBsr = amountNeeded;
						doneSteal = true;
						break; // stop the for loop
					}
				}
				firstRound = false;
				if (!doneSteal) {
					accumulatedBsr = tmpBsrAdder;
					if (2 <= Trace.LEVEL) {
						Trace.trace("appahscF", "accumulatedBsr = "
								+ String.valueOf(accumulatedBsr));
					}
					// After a full scan, i equals numOfBsrEntries, so i - 1 is the last entry
					// still in the window.
					invalidLpars.add(new UnsignedInt16(
							lparBsrPairList[i - 1].lparID));
					bsrToSetTo.add(new UnsignedInt32(
							lparBsrPairList[i - 1].minBsrAmount));
					numOfBsrEntries--;
				}
			} // while

			if ((3 <= Trace.LEVEL)) {
				Trace.trace("appahscD", "accumulatedBsr =" + accumulatedBsr);
			}

			// With keepMinimum, the first phase's total is returned even if it falls short, and
			// the caller compares it against its own requirement.
			if (doneSteal || keepMinimum) {
				retVal.allocatedBsr = new UnsignedInt32(accumulatedBsr);
				retVal.lparIDs = new UnsignedInt16[invalidLpars.size()];
				retVal.lparIDs = (UnsignedInt16[]) invalidLpars
						.toArray(new UnsignedInt16[0]);
				retVal.lparBsr = new UnsignedInt32[invalidLpars.size()];
				retVal.lparBsr = (UnsignedInt32[]) bsrToSetTo
						.toArray(new UnsignedInt32[0]);

				debug("retVal=" + retVal);
				return retVal;
			}

			// in case we still didn't get enough bsr
			Arrays.sort(lparMinBsrPairList, new PIBsrComparator());

			i = 0;
			numOfBsrEntries = lparMinBsrPairList.length;
			lparSlotIndex = 0;
			lparBsrIndex = 1;
			lostBsrCtr = 0;

			while ((0 != numOfBsrEntries) && (!doneSteal)) {
				int tmpBsrAdder = 0;
				for (i = 0; i < numOfBsrEntries; i++) {
					tmpBsrAdder = accumulatedBsr + lparMinBsrPairList[i].bsrAmount;
					Trace.trace("appahscF", "tmpBsrAdder = "
							+ String.valueOf(tmpBsrAdder));
					if (tmpBsrAdder < amountNeeded) {
						continue;
					} else {
						// take away all BSR arrays of this lpar
						int index = invalidLpars
								.indexOf(new UnsignedInt16(
										lparMinBsrPairList[i].lparID));
						if (index != -1) {
							bsrToSetTo.setElementAt(new UnsignedInt32(0), index);
						} else {
							invalidLpars.add(new UnsignedInt16(
									lparMinBsrPairList[i].lparID));
							bsrToSetTo.add(new UnsignedInt32(0));
						}
						accumulatedBsr = amountNeeded;
						doneSteal = true;
						break; // stop the for loop
					}
				}
				if (!doneSteal) {
					accumulatedBsr = tmpBsrAdder;
					if (2 <= Trace.LEVEL) {
						Trace.trace("appahscF", "accumulatedBsr = "
								+ String.valueOf(accumulatedBsr));
					}
					int index = invalidLpars
							.indexOf(new UnsignedInt16(
									lparMinBsrPairList[i - 1].lparID));
					if (index != -1) {
						bsrToSetTo.setElementAt(new UnsignedInt32(0), index);
					} else {
						invalidLpars.add(new UnsignedInt16(
								lparMinBsrPairList[i - 1].lparID));
						bsrToSetTo.add(new UnsignedInt32(0));
					}
					numOfBsrEntries--;
				}
			} // while

			// If this phase also runs out, the total returned is below amountNeeded and every
			// entry has been listed with 0.
			retVal.allocatedBsr = new UnsignedInt32(accumulatedBsr);
			retVal.lparIDs = new UnsignedInt16[invalidLpars.size()];
			retVal.lparIDs = (UnsignedInt16[]) invalidLpars
					.toArray(new UnsignedInt16[0]);
			retVal.lparBsr = new UnsignedInt32[invalidLpars.size()];
			retVal.lparBsr = (UnsignedInt32[]) bsrToSetTo
					.toArray(new UnsignedInt32[0]);

			debug("retVal=" + retVal);

			return retVal;

		} finally {
			Trace.trace("appahscT",
					"PIResourcesAllocationUtils.checkBsrForSteal <-");
		}
	} // checkBsrForSteal

	/**
	 * Sets the partition's BSR assignment on the CEC to 0, then clears it in the repository under
	 * the name "id*cecName". A failure of the CEC write propagates and skips the repository step;
	 * a repository failure is only logged and printed.
	 */
	public static void freeBsrs(UnsignedInt16 lparID, OmCecMgr cecMgr)
			throws PIHscServerException {

		setLparBsrAssignment(lparID, new UnsignedInt32(0), cecMgr);
		String cecName = cecMgr.getCecName();
		String lparName = String.valueOf(lparID) + "*" + cecName;
		HMCLogger.log("freeBsr: lparName=" + lparName);
		try {
			OmLparMgr lparMgr = cecMgr.getLparMgr(lparName);
        	OmLparActResourceUpdater resUpdater =
        		new OmLparActResourceUpdater(lparMgr);						
			resUpdater.freeBsrs();
		}
		catch (Throwable t) {
			HMCLogger.log("Error in freeBsrs");
			t.printStackTrace();
		}
	}

	public static void setLparBsrAssignment(UnsignedInt16 lparID, UnsignedInt32 bsr,
			OmCecMgr cecMgr) throws PIHscServerException {
		// Writes the assignment through the CEC's command helper; checkBsrForAlloc calls the
		// helper directly rather than through this method.
		cecMgr.getCmdHelper().setLparBsrAssignment(lparID, bsr);
	} // setLparBsrAssignment

	/**
	 * Builds the IBMHSC_ComputerSystem object path keyed by CreationClassName and the CEC name;
	 * getLparBsrInfo and checkBsrForAlloc both use it to find the CEC.
	 */
	public static CIMObjectPath constructCecPath(String cecName,
			String nameSpace) {
		CIMObjectPath ret = new CIMObjectPath("IBMHSC_ComputerSystem",
				nameSpace);

		ret.addKey("CreationClassName", new CIMValue(
				"IBMHSC_ComputerSystem"));
		ret.addKey("Name", new CIMValue(cecName));

		return ret;
	}

}
