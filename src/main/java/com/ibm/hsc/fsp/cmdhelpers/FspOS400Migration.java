/*
 * Sends IBM i migration, capability-exchange and hibernation requests to a partition as
 * asynchronous hypervisor commands through FspCmdHelper. Each public method creates a helper and
 * takes a fresh request id from it. It then builds a list of decimal strings that starts with the
 * partition's pipe target id and passes the list to doAsyncPhypCommand with the system name and
 * partition id. For migration and capabilities the list also carries cargo size, class, code,
 * flags, request id and data length, followed by any request data. The reply's RETURN_CODE becomes
 * an OS400Response, or its CAPABILITIES field becomes a capability set. Instances keep no state,
 * and getInstance lazily creates one shared instance under the class lock.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PhypPipeUtils2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;

public class FspOS400Migration {
	/**
	 * Written only in getInstance; synchronization there stops concurrent first calls from
	 * creating two instances.
	 */
	private static FspOS400Migration mInst = null;

	static synchronized FspOS400Migration getInstance() {
		if (mInst == null) {
			mInst = new FspOS400Migration();
		}
		return mInst;
	}

	public OS400Response os400MigrationCheckCommand(FSPCmdMgr fspCmdMgr,
			UnsignedInt16 lparID) throws PIHscCmdMgrException {

		FspCmdHelper fspCmdHelper = new FspCmdHelper(fspCmdMgr);
		HMCLogger.log(" 7FB Inside os400MigrationCheckCommand lparID: " + lparID);
		// Build Asynchronous Command
		String commandName = "READY_TO_MIGRATEE_OS400";
		String asyncCommandName = "READY_TO_MIGRATE_OS400_ASYNC";
		String returnCodeKey = "RETURN_CODE";

		int lpar = lparID.intValue();
		String cecName = fspCmdMgr.getSysName();

		// The packet entries are positional, so the order below (target, cargo size, class, code,
		// flags, request id, data length) must be kept.
		int sourceTargetID = PhypPipeUtils2.buildTargetID(lpar);
		HMCLogger.log("Source_ID -> " + sourceTargetID);
		// Nineteen is the size with no request data, matching requestDataLength 0; the other
		// commands add their data length to it.
		int cargoSize = 19;
		int commandClass = 3;
		int commandCode = 4;
		int flags = 128;
		int requestID = fspCmdHelper.generateCommandId();
		int requestDataLength = 0;
		// Only this command passes a timeout; the other methods use the doAsyncPhypCommand
		// overload without one.
		int timeOut = 960;

		List<String> packet = new ArrayList<String>();
		packet.add(Integer.toString(sourceTargetID));
		packet.add(Integer.toString(cargoSize));
		packet.add(Integer.toString(commandClass));
		packet.add(Integer.toString(commandCode));
		packet.add(Integer.toString(flags));
		packet.add(Integer.toString(requestID));
		packet.add(Integer.toString(requestDataLength));

		Hashtable<String, Object> returnData = fspCmdHelper
				.doAsyncPhypCommand(commandName, asyncCommandName, packet,
						cecName, lparID.intValue(), 1042, requestID, timeOut);

		// A reply without RETURN_CODE gives null here, and intValue then throws
		// NullPointerException.
		OS400Response returnResponse = new OS400Response(
				((UnsignedInt16) returnData.get(returnCodeKey)).intValue());

		HMCLogger.log("os400MigrationCheckCommand(LPAR ID: " + lpar
				+ ",CEC Name: " + cecName + ") returned: "
				+ returnResponse.toString());

		return returnResponse;
	}

	public OS400Response os400MigrateCommand(FSPCmdMgr fspCmdMgr,
			UnsignedInt16 lparID, UnsignedInt64 streamID)
			throws PIHscCmdMgrException {

		HMCLogger.log(" 7FB Inside os400MigrateCommand lparID: " + lparID);
		// Build asynchronous Command
		String commandName = "BEGIN_MIGRATION_OS400";
		String asyncCommandName = "BEGIN_MIGRATION_OS400_ASYNC";
		String returnCodeKey = "RETURN_CODE";
		String cecName = fspCmdMgr.getSysName();

		FspCmdHelper fspCmdHelper = new FspCmdHelper(fspCmdMgr);

		List<String> packet = new ArrayList<String>();

		int lpar = lparID.intValue();
		// Builds the target LPAR id from the LPAR id
		int targetLPAR = PhypPipeUtils2.buildTargetID(lpar);
		// 27 = 19 + 8, the eight bytes of requestDataLength that carry the suspend token appended
		// last.
		int cargoSize = 27;
		int commandClass = 3;
		int commandCode = 2;
		int responseRequired = 128;
		int requestID = fspCmdHelper.generateCommandId();
		int requestDataLength = 8;
		long suspendToken = streamID.longValue();

		packet.add(Integer.toString(targetLPAR));
		packet.add(Integer.toString(cargoSize));
		packet.add(Integer.toString(commandClass));
		packet.add(Integer.toString(commandCode));
		packet.add(Integer.toString(responseRequired));
		packet.add(Integer.toString(requestID));
		packet.add(Integer.toString(requestDataLength));
		packet.add(Long.toString(suspendToken));

		Hashtable<String, Object> returnData = fspCmdHelper
				.doAsyncPhypCommand(commandName, asyncCommandName, packet,
						cecName, lparID.intValue(), 1042, requestID);

		OS400Response returnResponse = new OS400Response(
				((UnsignedInt16) returnData.get(returnCodeKey)).intValue());
		HMCLogger.log("os400MigrateCommand(LPAR ID: " + lpar + ",CEC Name: "
				+ cecName + " Stream ID: " + (streamID.toString()) + ") returned: "
				+ returnResponse.toString());
		return returnResponse;
	}

	/**
	 * Exchanges the capabilities of the console and the IBM i partition through the partition's
	 * hypervisor pipe (session management, exchange capability): the console offers every
	 * capability it knows, the reply's CAPABILITIES field holds the partition's, in its top bits.
	 */
	public Set<OS400Capabilities.Capabilities> os400CapabilitiesCommand(FSPCmdMgr fspCmdMgr,
			UnsignedInt16 lparID) throws PIHscCmdMgrException {

		FspCmdHelper fspCmdHelper = new FspCmdHelper(fspCmdMgr);
		String commandName = "EXCHANGE_CAPABILITIES_OS400";
		String asyncCommandName = "EXCHANGE_CAPABILITIES_OS400_ASYNC";
		int lpar = lparID.intValue();
		int commandClass = 0;
		int commandCode = 1;
		int flags = 128;
		int requestID = fspCmdHelper.generateCommandId();
		// The 2 bytes of request data are the console's capability mask: 19 + 2 = 21.
		int cargoSize = 21;
		int requestDataLength = 2;
		// Offers every constant of OS400Capabilities.Capabilities, so adding a constant changes
		// the mask that is sent.
		short hmcCaps = OS400Capabilities.buildBitMask(EnumSet.allOf(OS400Capabilities.Capabilities.class));

		List<String> packet = new ArrayList<String>();
		packet.add(Integer.toString(PhypPipeUtils2.buildTargetID(lpar)));
		packet.add(Integer.toString(cargoSize));
		packet.add(Integer.toString(commandClass));
		packet.add(Integer.toString(commandCode));
		packet.add(Integer.toString(flags));
		packet.add(Integer.toString(requestID));
		packet.add(Integer.toString(requestDataLength));
		packet.add(Short.toString(hmcCaps));

		Hashtable<String, Object> returnData = fspCmdHelper.doAsyncPhypCommand(commandName,
				asyncCommandName, packet, fspCmdMgr.getSysName(), lpar, 1042, requestID);
		UnsignedInt64 caps = (UnsignedInt64) returnData.get("CAPABILITIES");
		// A reply without CAPABILITIES yields an empty set instead of an exception.
		Set<OS400Capabilities.Capabilities> result = (caps == null)
				? EnumSet.noneOf(OS400Capabilities.Capabilities.class) : OS400Capabilities.parseBitMask(caps);
		HMCLogger.log("os400CapabilitiesCommand(LPAR ID: " + lpar + ") returned: " + result);
		return result;
	}

	/**
	 * The IBM i hibernation check: travels as a named hardware command with
	 * the partition's pipe target and the request id; the agent's class and code of the request
	 * are not sent. The reply's RETURN_CODE is the agent's.
	 */
	public OS400Response os400HibernationCheckCommand(FSPCmdMgr fspCmdMgr, UnsignedInt16 lparID)
			throws PIHscCmdMgrException {
		return os400HibernationRequest(fspCmdMgr, "READY_TO_HIBERNATE_OS400", lparID, null);
	}

	/** Hibernates the IBM i partition: as the check, with the stream id (the suspend token). */
	public OS400Response os400HibernateCommand(FSPCmdMgr fspCmdMgr, UnsignedInt16 lparID, UnsignedInt64 streamID)
			throws PIHscCmdMgrException {
		return os400HibernationRequest(fspCmdMgr, "BEGIN_HIBERNATION_OS400", lparID, streamID);
	}

	/**
	 * Sends a shorter packet with no header fields. The check passes a null stream id and sends
	 * two entries, while hibernate sends three. The async name is the command name plus "_ASYNC",
	 * for example BEGIN_HIBERNATION_OS400_ASYNC.
	 */
	private OS400Response os400HibernationRequest(FSPCmdMgr fspCmdMgr, String commandName, UnsignedInt16 lparID,
			UnsignedInt64 streamID) throws PIHscCmdMgrException {
		FspCmdHelper fspCmdHelper = new FspCmdHelper(fspCmdMgr);
		int lpar = lparID.intValue();
		int requestID = fspCmdHelper.generateCommandId();
		List<String> packet = new ArrayList<String>();
		packet.add(Integer.toString(PhypPipeUtils2.buildTargetID(lpar)));
		packet.add(Integer.toString(requestID));
		if (streamID != null)
			packet.add(Long.toString(streamID.longValue()));
		Hashtable<String, Object> returnData = fspCmdHelper.doAsyncPhypCommand(commandName, commandName + "_ASYNC",
				packet, fspCmdMgr.getSysName(), lpar, 1042, requestID);
		// Passes the UnsignedInt16 itself, not its intValue as the migration methods do.
		OS400Response returnResponse = new OS400Response((UnsignedInt16) returnData.get("RETURN_CODE"));
		HMCLogger.log(commandName + "(LPAR ID: " + lpar + ") returned: " + returnResponse);
		return returnResponse;
	}
}
