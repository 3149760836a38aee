/*
 * Powers off logical partitions and pushes virtual panel functions through the CEC manager's
 * command helper. The object-id entry point finds the partition name, then either takes only an
 * LPAR lock and pushes the emergency power-off function, or takes LPAR and migration locks and
 * delegates to the name-based powerOffPartition. That method picks a plain power-off or the
 * hibernated shutdown path from the partition state. Every lock helper created is released in a
 * finally block. The panel-function helpers parse the partition id from the name and, in
 * pushVirtualPanelFunc, check the function against the supported-function bitmap first.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.PIHscUtil;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds only static members, so callers use it without an instance.
 */
public class PIVirtualPanelFunctions2 {

	/**
	 * Virtual panel function IDs.
	 */
	public static final String ID_IMME_RE_IPL = "3";
	/**
	 * Each ID is a decimal string because pushVirtualPanelFunc trims it and parses it with
	 * Integer.valueOf before looking it up among the supported functions.
	 */
	public static final String ID_EMER_POWER_OFF = "8";
	public static final String ID_FORCE_DST_TO_CONSOLE = "21";
	public static final String ID_FORCE_DUMP_LOAD_SRC = "22";
	public static final String ID_RETRY_MSD_IPL = "34";
	public static final String ID_DEACTIVATE_DST = "65";
	public static final String ID_ACTIVATE_DST = "66";
	public static final String ID_IOP_RESET_RELOAD = "67";
	public static final String ID_IOP_POWER_OFF = "68";
	public static final String ID_IOP_POWER_ON = "69";
	public static final String ID_MFIOP_DUMP = "70";

	private static String realUser = System.getProperty("HMCRealUser.name");

	/**
	 * A single key list that builds the placeholder PropertyBean returned to the client when a
	 * power-off path has no richer result.
	 */
	private static String[] DUMMY_KEYS = { "empty" };

	/**
	 * Element 0 of inParams must be a Boolean force flag; any other type there fails at the cast
	 * before any lock is taken.
	 */
	public static void powerOffPartition(RClientObjectId lparRid, OmCecMgr cecMgr, String namespace, Vector inParams,
			Vector outParams) throws PIHscServerException, RException {
		// The keys are scanned for Name case-insensitively. The labeled break leaves lparName null
		// when there are no keys or no Name key.
		Enumeration keys = lparRid.getKeys();
		String lparName = null;
		find_lpar_name: {
			if (keys != null) {
				String propName;
				while (true) {
					if (!keys.hasMoreElements())
						break find_lpar_name;
					propName = (String) keys.nextElement();
					if (propName.equalsIgnoreCase("Name"))
						break;
				}
				lparName = (String) lparRid.getKey(propName);
			}
		}

		boolean force = ((Boolean) inParams.elementAt(0)).booleanValue();
		if (force) {
			OmLparMgr lparMgr = cecMgr.getLparMgr(lparName);

			if (lparMgr == null) {
				throw new PIHscServerException("2916", null);
			}
			// A forced request skips the migration lock only when the migration state is known and
			// is not 9. A null state or a state of 9 falls through to the fully locked path below.
			UnsignedInt8 lparMigState = (UnsignedInt8) lparMgr.getProperty(R50Partition.Index_MigrationState);
			if (lparMigState != null && lparMigState.intValue() != 9) {
				powerOffPartitionWithoutMigLock(lparMgr, cecMgr, inParams, outParams);
				return;
			}
		}

		powerOffPartitionWithLock(lparName, cecMgr, inParams, outParams);
	}

	/**
	 * Takes only an LPAR lock and pushes the emergency power-off by partition index, bypassing the
	 * supported-function check and system-event logging that pushVirtualPanelFunc performs.
	 */
	private static void powerOffPartitionWithoutMigLock(OmLparMgr lparMgr, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException, RException {
		HMCLogger.log("powerOffPartitionWithoutMigLock() ->");
		FspLockHelper fspLockHelper = null;
		try {
			try {
				fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
				fspLockHelper.addLparLock(lparMgr.getObjectId(), 0, false);
				fspLockHelper.lock(0, 1);
			} catch (PIHscServerException exp) {
				exp.printStackTrace();
				// A lock failure reaches the caller as A203, and the finally block below still
				// appends the placeholder result.
				throw new PIHscServerException("A203", null);
			}

			HMCLogger.log("powerOffPartitionWithoutMigLock() <> calling emergency lpar power off.");

			cecMgr.getCmdHelper().pushVirtualPanelFunc(lparMgr.getLparIndexUInt16(),
					PIVirtualPanelFunctions2.ID_EMER_POWER_OFF);
		} finally {
			// Unlock failures are only printed, so they cannot replace the outcome of the push.
			// The placeholder result is appended to outParams even when locking or the push threw.
			if (fspLockHelper != null) {
				try {
					fspLockHelper.unlock();
				} catch (PIHscServerException exp) {
					exp.printStackTrace();
				}
			}

			PropertyBean returnObj = new PropertyBean(DUMMY_KEYS);

			Hashtable outHash = new Hashtable();
			outHash.put("propBeanStringToClient", returnObj);
			outParams.addElement(outHash);
		}
		HMCLogger.log("powerOffPartitionWithoutMigLock() <-");
	}

	/**
	 * Uses two separate helpers, one holding the LPAR lock and one holding the migration lock, so
	 * each can be released on its own in the finally block.
	 */
	private static void powerOffPartitionWithLock(String lparName, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		FspLockHelper fspLockHelper = null;
		FspLockHelper m_fspLockHelper = null;
		OmLparMgr lparMgr = cecMgr.getLparMgr(lparName);

		if (lparMgr == null) {
			throw new PIHscServerException("2916", null);
		}

		boolean force = ((Boolean) inParams.elementAt(0)).booleanValue();
		try {
			// Locking is skipped only for an unforced request on a partition in state 9. For
			// example, state 3 unforced locks, state 9 unforced goes straight to powerOffPartition
			// unlocked, and any forced request locks.
			if (lparMgr.getLparState().shortValue() != 9 || force) {
				try {
					fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
					m_fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
					m_fspLockHelper.addLparLock(lparMgr.getObject().getObjectId());
					// The returned lock value is only logged; nothing below depends on it.
					UnsignedInt32 rtn = m_fspLockHelper.lock();
					HMCLogger.log("powerOffPartitionWithLock:the lock we get in acquireLparLock is " + rtn);

					// The migration lock is taken only after the LPAR lock succeeds. A failure
					// here still leaves m_fspLockHelper set, so the finally block releases the
					// LPAR lock.
					fspLockHelper.addMigrationLock(lparMgr.getObject().getObjectId());
					fspLockHelper.lock(0, 1);
				} catch (PIHscServerException exp) {
					exp.printStackTrace();
					throw new PIHscServerException("A203", null);
				} catch (RException rexp) {
					rexp.printStackTrace();
					throw new PIHscServerException("2521", null, null);
				}
			}

			// The delegate appends the result hashtable to outParams. If locking failed, it is
			// never reached and nothing is appended.
			powerOffPartition(lparName, cecMgr, inParams, outParams);
		} finally {
			// Release runs in reverse order of acquisition: the migration lock first, then the
			// LPAR lock.
			if (fspLockHelper != null) {
				try {
					fspLockHelper.unlock();
				} catch (PIHscServerException exp) {
					exp.printStackTrace();
				}
			}
			if (m_fspLockHelper != null) {
				try {
					m_fspLockHelper.unlock();
				} catch (PIHscServerException exp) {
					exp.printStackTrace();
				}
			}
		}
	}

	/**
	 * Takes only the migration lock and goes through pushVirtualPanelFunc. lparName must therefore
	 * be in the <lparId>*<cecName> form, and the emergency power-off must be reported as
	 * supported, or 059D is thrown.
	 */
	private static void emergencyPowerOffPartitionWithLock(String lparName, OmCecMgr cecMgr)
			throws PIHscServerException, RException {
		FspLockHelper fspLockHelper = null;
		OmLparMgr lparMgr = cecMgr.getLparMgr(lparName);

		if (lparMgr == null) {
			throw new PIHscServerException("2916", null);
		}

		try {
			try {
				fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 0);
				fspLockHelper.addMigrationLock(lparMgr.getObject().getObjectId());
				fspLockHelper.lock(0, 1);
			} catch (PIHscServerException exp) {
				exp.printStackTrace();
				throw new PIHscServerException("A203", null);
			} catch (RException rexp) {
				rexp.printStackTrace();
				throw new PIHscServerException("2521", null, null);
			}

			pushVirtualPanelFunc(cecMgr, lparName, ID_EMER_POWER_OFF);
		} finally {
			if (fspLockHelper != null) {
				try {
					fspLockHelper.unlock();
				} catch (PIHscServerException exp) {
					exp.printStackTrace();
				}
			}
		}
	}

	/**
	 * A partition already powered off raises 05DF. State 9 uses the hibernated shutdown, whose
	 * bean becomes the result. Any other state issues a command-helper power-off.
	 */
	protected static void powerOffPartition(String lparName, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		PropertyBean returnObj = new PropertyBean(DUMMY_KEYS);

		try {
			OmLparMgr lparMgr = cecMgr.getLparMgr(lparName);
			if (lparMgr.isThisLparPoweredOff())
				throw new PIHscServerException("05DF", null);

			int lparId = lparMgr.getLparIndex();

			if (lparMgr.getLparState().shortValue() == 9) {
				returnObj = powerOffHibernatedPartition(cecMgr, inParams, lparMgr, lparId);
			} else {
				cecMgr.getCmdHelper().powerOffPartition(new UnsignedInt16(lparId));
			}
		} catch (RException re) {
			HMCLogger
					.log(" lpar manager not found: " + lparName + " repository exception: " + re.getMessage());
			re.printStackTrace();
			throw new PIHscServerException("2916");
		} finally {
			Hashtable outHash = new Hashtable();
			outHash.put("propBeanStringToClient", returnObj);
			outParams.addElement(outHash);
		}

	}

	private static PropertyBean powerOffHibernatedPartition(OmCecMgr cecMgr, Vector inParams, OmLparMgr lparMgr,
			int lparId) throws RException, PIHscServerException, PIHscCmdMgrException {
		PropertyBean returnObj = new PropertyBean(DUMMY_KEYS);
		boolean force = false;
		// Element 0 may hold the marker string instead of a Boolean, in which case force stays
		// false.
		if (!"~NULL+^VALUE~".equals(inParams.elementAt(0)))
			force = ((Boolean) inParams.elementAt(0)).booleanValue();

		PIMigPropBean returnBean = new PIMigPropBean();
		PIMigPropBean hibrPropBean = new PIMigPropBean();
		hibrPropBean.setSrcCecMtms(
				(String) cecMgr.getProperty(R50ComputerSystem.Index_UserDefinedName));
		hibrPropBean.setHibernatingLparName(lparMgr.getUserDefinedName());
		hibrPropBean.setHibernationType(21);
		UnsignedInt16 mpio = null;
		UnsignedInt16 vlanbridge = null;
		// These defaults apply to a forced shutdown and to any override left as the marker string.
		int debugLevel = 1;
		int waitVal = 3;
		// Elements 1 to 4 are read only for an unforced shutdown, so a forced call needs just
		// element 0. Each element keeps its default (null, null, 1, 3) when it holds the marker
		// string.
		if (!force) {

			HMCLogger.log("In POWEROFF FROM HIBERNATED STATE " + hibrPropBean);

			if (!"~NULL+^VALUE~".equals(inParams.elementAt(1)))
				mpio = (UnsignedInt16) inParams.elementAt(1);
			if (!"~NULL+^VALUE~".equals(inParams.elementAt(2)))
				vlanbridge = (UnsignedInt16) inParams.elementAt(2);
			if (!"~NULL+^VALUE~".equals(inParams.elementAt(3)))
				debugLevel = ((UnsignedInt16) inParams.elementAt(3)).intValue();
			if (!"~NULL+^VALUE~".equals(inParams.elementAt(4)))
				waitVal = ((UnsignedInt16) inParams.elementAt(4)).intValue();

		}
		returnBean = lparMgr.shutdownHibernatedPartition(hibrPropBean, mpio, vlanbridge, waitVal,
				debugLevel, force);
		returnObj = returnBean;
		// isErrorMsg is false for a null bean and is otherwise true only when the bean lists at
		// least one error.
		boolean isErrorMsg = returnObj instanceof PIMigPropBean
				? ((PIMigPropBean) returnObj).getErrorListSize() > 0 : false;

		// Paging cleanup runs only when the partition is neither a VRM nor a remote-restart
		// partition and the shutdown reported no errors.
		if (!lparMgr.isVrmPartition() && !lparMgr.isRemoteRestartPartition() && !isErrorMsg) {

			HMCLogger.log("powerOffHibernatedPartition : Calling deactivePagingDevices");
			lparMgr.deactivePagingDevices();
			HMCLogger.log("powerOffHibernatedPartition : Called deactivePagingDevices");
			HMCLogger.log("powerOffHibernatedPartition : Calling setLparPagingSpaceInfo");
			// after Paging space device deactivation call FSP "Set Paging Space
			// Information" (to make FSP values to null)
			cecMgr.getCmdHelper().setLparPagingSpaceInfo(new UnsignedInt16(lparId),
					new UnsignedInt16(65535), new UnsignedInt16(65535),
					new UnsignedInt64("0"), new UnsignedInt64("0"));
			HMCLogger.log("powerOffHibernatedPartition : Called setLparPagingSpaceInfo");
		}
		return returnObj;
	}

	/**
	 * The id is the text before the first '*'; for "5*cecA" it is 5. A name without '*' makes
	 * substring throw. The bitmap goes back hex-encoded under functionBits, and a null reply adds
	 * nothing to outParams.
	 */
	protected static void getSupportedVirtualPanelFunc(String lparName, OmCecMgr cecMgr, Vector outParams)
			throws PIHscServerException {

		// lparName format: <lparId>*<cecName>
		int lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf("*")));

		byte[] functions = null;
		functions = cecMgr.getCmdHelper().getSupportedVirtualPanelFunc(new UnsignedInt16(lparID));

		if (functions != null) {
			String hexString = ByteUtilities.toHexString(functions);

			Hashtable outHash = new Hashtable();
			outHash.put("functionBits", hexString);
			outParams.add(outHash);
		} else {
			HMCLogger.log("PIVirtualPanelFunctions->getSupportedVirtualPanelFunc(): "
					+ "getting null from response hashtable");
		}
	}

	/**
	 * Pushes the function with no supported-function check and no system event, unlike
	 * pushVirtualPanelFunc.
	 */
	protected static void pushVirtualPanelFuncNoCheck(OmCecMgr cecMgr, String lparName, String functionID)
			throws PIHscServerException {

		// lparName format: <lparId>*<cecName>
		int lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf("*")));

		cecMgr.getCmdHelper().pushVirtualPanelFunc(new UnsignedInt16(lparID), functionID);
	}

	/**
	 * Reads the partition's supported-function bitmap and pushes functionID only if it is listed.
	 * Either outcome is recorded as a system event with the partition name and system name.
	 */
	protected static void pushVirtualPanelFunc(OmCecMgr cecMgr, String lparName, String functionID)
			throws PIHscServerException {
		boolean isSupported = false;

		// lparName format: <lparId>*<cecName>
		int lparID = Integer.parseInt(lparName.substring(0, lparName.indexOf("*")));

		byte[] functions = null;
		Vector suppVec = null;
		String defaultStr = "";
		String[] sysEventParams = new String[2];
		sysEventParams[0] = lparName;
		sysEventParams[1] = cecMgr.getSysName();
		try {
			functions = cecMgr.getCmdHelper().getSupportedVirtualPanelFunc(new UnsignedInt16(lparID));
			if (functions != null) {
				// The reply bytes become a BitSet, which PIHscUtil turns into the vector of
				// supported functions. The trimmed functionID is looked up as an Integer, so " 22
				// " matches 22.
				BitSet bSet = ByteUtilities.byteArrayToBitSet(functions);
				suppVec = PIHscUtil.returnSuppVirPanelFuncsVec(bSet);
				try {
					if (suppVec.contains(Integer.valueOf(functionID.trim())))
						isSupported = true;
				} catch (NumberFormatException nfe) {
					HMCLogger.log(nfe.getMessage() + ": functionID: " + functionID);
					nfe.printStackTrace();
				}
			}
		} catch (PIHscServerException pihse_gsvpf) {
			HMCLogger.log(
					"PIViirtualPanelFunctions: failed to get supported panel functions.");
			pihse_gsvpf.printStackTrace();
			throw new PIHscServerException("059E", pihse_gsvpf);
		}

		// Success logs event 2254 after the push. Failure logs event 2255 and then throws 059D
		// without pushing.
		if (isSupported) {
			cecMgr.getCmdHelper().pushVirtualPanelFunc(new UnsignedInt16(lparID), functionID);
			defaultStr = "Logical Partition " + sysEventParams[0] + " of CEC " + sysEventParams[1]
					+ " has been set to dump to load source";
			HSCLogUtils.logSystemEventExtractUserName((short) 2254, defaultStr,
					sysEventParams);
		} else {
			defaultStr = "Logical Partition " + sysEventParams[0] + " of CEC " + sysEventParams[1]
					+ " is failed to set to dump to load source";
			HSCLogUtils.logSystemEventExtractUserName((short) 2255, defaultStr,
					sysEventParams);
			throw new PIHscServerException("059D");
		}
	}
}
