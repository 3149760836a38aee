package com.ibm.dpsm.idp.client;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * 
 *         This class implements the PIHSCSysClient interface methods in
 *         com.ibm.hmc.idp.client package. Each call is delegated to a
 *         PIHSCSysClient created by PIHSCClientObjectFactory from the name,
 *         internal flag and type of the current client state.
 * 
 */

public class IdpRemoteSysClientImpl extends IdpRemoteClient implements
		PIHSCSysClient {

	/**
	 * Returns the user-defined name of the managed system, or null when no system client can be
	 * created or the client reports a PIHscClientException. Only that exception is caught, so
	 * unchecked exceptions from getState, the factory or the client reach the caller.
	 */
	public String getUserDefinedName() {
		try {
			// The state is read once per call, so name, internal flag and type all come from the
			// same state object. A client is requested from the factory on every call and this
			// class keeps none, so a change to that state takes effect on the next call.
			IdpRemoteClientState state = getState();
			PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
					.createSysClient(state.getName(), state.getInternal(),
							state.getType());
			// A null from the factory becomes the same "198A" exception in every method of this
			// class, so callers see one error for a missing client whichever method they used.
			if (client == null) {
				throw new PIHscClientException("198A", "CECBundle", "198A",
						null, null);
			}
			return client.getUserDefinedName();
		} catch (PIHscClientException e) {
			// The failure is only printed to standard output. The caller can tell it apart from
			// success only by the null result.
			e.printStackTrace(System.out);
		}
		return null;
	}

	/**
	 * returns the internal name of the system
	 * 
	 * @return internal name, or null on failure
	 */
	public java.lang.String getIntName() {
		try {
			IdpRemoteClientState state = getState();
			PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
					.createSysClient(state.getName(), state.getInternal(),
							state.getType());
			// Unlike the other methods, a null client here gets one more factory call with the
			// same three values before the "198A" exception is raised. There is no delay or state
			// refresh between the two attempts.
			if (client == null) {
				// retry the client creation once before giving up
				client = PIHSCClientObjectFactory.getInstance()
						.createSysClient(state.getName(), state.getInternal(),
								state.getType());
				if (client == null) {
					throw new PIHscClientException("198A", "CECBundle",
							"198A", null, null);
				}
			}
			return client.getIntName();
		} catch (Exception e) {
			// This catch covers every Exception, including runtime ones from getState, the factory
			// or the client. So getIntName does not pass on any Exception, and every such failure
			// ends in a null result.
			e.printStackTrace(System.out);
		}
		return null;
	}

	/**
	 * Returns the capabilities this managed system supports
	 * 
	 * @return sysCapability - object that wraps all system capabilities
	 */
	public SysCapabilities getCapabilities() {
		try {
			IdpRemoteClientState state = getState();
			PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
					.createSysClient(state.getName(), state.getInternal(),
							state.getType());
			if (client == null) {
				throw new PIHscClientException("198A", "CECBundle", "198A",
						null, null);
			}
			return client.getCapabilities();
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return null;

	}

	/**
	 * Updates a password of the managed system
	 * 
	 * @param passwordToUpdate
	 *            which password to update
	 * @param currentPassword
	 *            the current password
	 * @param newPassword
	 *            new password to be set
	 * @return Hashtable returned by the system client
	 */
	public Hashtable setPassword(short passwordToUpdate,
			String currentPassword, String newPassword)
			throws PIHscClientException {
		// From here on the methods catch nothing. The "198A" exception for a missing client and
		// every exception from the system client go straight to the caller, so a failed password
		// update is never reported as a normal return.
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// Both password strings and the selector are passed unchanged to the system client. This
		// class neither checks nor stores them.
		return client.setPassword(passwordToUpdate, currentPassword,
				newPassword);

	}

	/**
	 * This method sets the password for the managed system platform.
	 * 
	 * @param password
	 *            password to be set
	 * @return Hashtable returned by the system client
	 * 
	 */
	public java.util.Hashtable platformPassword(java.lang.String password)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// The password is forwarded as given, with no check for null or empty input in this class.
		return client.platformPassword(password);

	}

	/**
	 * Collect the specified dump
	 * 
	 * @param dumpType
	 *            type of dump
	 * @param side
	 *            side to collect the dump from
	 * @return the dump as returned by the system client
	 * 
	 */
	public java.lang.String getDump(java.lang.String dumpType,
			java.lang.String side)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// Each dump method builds its own client, so two dump calls in a row may use different
		// client objects if the state changes between them.
		return client.getDump(dumpType, side);

	}

	/**
	 * Collect the specified dump identified by file id and sub id
	 * 
	 * @param dumpType
	 *            type of dump
	 * @param side
	 *            side to collect the dump from
	 * @param fileId
	 *            file identifier
	 * @param subId
	 *            sub identifier
	 * @return the dump as returned by the system client
	 */
	public java.lang.String getDump(java.lang.String dumpType,
			java.lang.String side, java.lang.String fileId,
			java.lang.String subId)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.getDump(dumpType, side, fileId, subId);
	}

	/**
	 * query dump, ie. gets collected or not
	 * 
	 * @param side
	 *            side to query
	 * @return dump status as returned by the system client
	 */
	public java.lang.String[] queryDump(java.lang.String side)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.queryDump(side);
	}

	/**
	 * query dump, ie. gets collected or not, new version
	 * 
	 * @param side
	 *            side to query
	 * @return ArrayList
	 */
	public java.util.ArrayList queryDumpNew(java.lang.String side)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {

		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.queryDumpNew(side);
	}

	/**
	 * Initialize dump
	 * 
	 * @param side
	 *            side to dump
	 */
	public void initializeDump(java.lang.String side)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.initializeDump(side);
	}

	/**
	 * Initiate resource dump
	 * 
	 * @param resourceKey
	 *            the resource to dump
	 */
	public void initiateResourceDump(String resourceKey)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.initiateResourceDump(resourceKey);
	}

	/**
	 * Initialize SP Dump
	 * 
	 * @param side
	 *            side to dump
	 * 
	 */
	public void initializeSPDump(java.lang.String side)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.initializeSPDump(side);
	}

	/**
	 * Initiate Node Controller Dump
	 */
	public void initiateNodeControllerDump(java.lang.String nodeControllerLocCode)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.initiateNodeControllerDump(nodeControllerLocCode);
	}

	/**
	 * Returns the system type
	 * 
	 * 
	 * @return Returns the system type, or 0 on failure.
	 */
	public int getSysType() {
		// Only PIHscClientException is caught here, and other exceptions propagate, matching
		// getUserDefinedName rather than getIntName.
		try {
			IdpRemoteClientState state = getState();
			PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
					.createSysClient(state.getName(), state.getInternal(),
							state.getType());
			if (client == null) {
				throw new PIHscClientException("198A", "CECBundle", "198A",
						null, null);
			}
			return client.getSysType();
		} catch (PIHscClientException e) {
			e.printStackTrace(System.out);
		}
		// A system whose type really is 0 cannot be told apart from this failure value by the
		// caller.
		return 0;

	}

	/**
	 * Returns the state of the frame.
	 * 
	 * @return Returns the state of the frame.
	 */
	public boolean getFrameState()
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.getFrameState();
	}

	/**
	 * Get Dump Collection Policy, Hd content policy and Hypervisor content
	 * policy
	 * 
	 * @return the dump parameters
	 */
	public java.lang.String[] getDumpParameters()
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.getDumpParameters();
	}

	/**
	 * Query dump on the Node Controller
	 * 
	 * @return dump status as returned by the system client
	 */
	public java.util.ArrayList queryNodeControllerDump()
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.queryNodeControllerDump();
	}

	/**
	 * Set Dump Collection Policy, Hd content policy and Hypervisor content
	 * policy
	 * 
	 * @param dumpCollectionPolicy
	 *            dump collection policy
	 * @param dumpHardwareContentPolicy
	 *            hardware content policy
	 * @param dumpHypContentPolicy
	 *            hypervisor content policy
	 */
	public void setDumpParameters(org.snia.wbem.cim.UnsignedInt8 dumpCollectionPolicy, org.snia.wbem.cim.UnsignedInt8 dumpHardwareContentPolicy, org.snia.wbem.cim.UnsignedInt8 dumpHypContentPolicy)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// The three UnsignedInt8 values are handed over as given, and no range or null check is
		// done here.
		client.setDumpParameters(dumpCollectionPolicy, dumpHardwareContentPolicy, dumpHypContentPolicy);
	}

	/**
	 * Get Dump information
	 * 
	 * @param type
	 *            dump type
	 * @return Hashtable with the dump information
	 */
	public java.util.Hashtable getDumpInfo(java.lang.String type)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// The Hashtable comes back as the system client returned it, and this class neither copies
		// nor inspects it.
		return client.getDumpInfo(type);
	}

	/**
	 * Query dump ownership
	 * 
	 * @param dumpType
	 *            Type of dump
	 * @param side
	 *            side to query
	 * @return ArrayList object with the dump ownership info
	 */
	public java.util.ArrayList queryDumpOwnership(java.lang.String dumpType,
			java.lang.String side)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.queryDumpOwnership(dumpType, side);
	}

	/**
	 * Query Pending dump ownership
	 * 
	 * @return pending dump ownership info
	 */
	public String[] queryPendingDumpOwnership()
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.queryPendingDumpOwnership();
	}

	/**
	 * Reports completion of a code update
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param completionUpdateStatus
	 *            completion status of the update
	 */
	public void codeUpdateComplete(java.lang.String fspTarget, short completionUpdateStatus)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// The code-update methods each create a separate client, so this class does not enforce
		// any order between begin, start, complete, commit and end. Any required sequence is up to
		// the caller and the system client.
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.codeUpdateComplete(fspTarget, completionUpdateStatus);
	}

	/**
	 * Commit code update
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param commitAction
	 *            the commit action
	 */
	public void commitCodeUpdate(java.lang.String fspTarget,
			short commitAction)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.commitCodeUpdate(fspTarget, commitAction);
	}

	/**
	 * Set or Release code update owner
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param owner
	 *            the code update owner
	 */
	public void setCodeUpdateOwner(
			java.lang.String fspTarget, short owner)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.setCodeUpdateOwner(fspTarget, owner);
	}

	/**
	 * Returns Code Update Owner and Status
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @return Vector with the code update status
	 */
	public java.util.Vector getCodeUpdateStatus(
			java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.getCodeUpdateStatus(fspTarget);
	}

	/**
	 * Start Code Update
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param codeSide
	 *            code side
	 * @param firmComp
	 *            firmware component
	 * @param codeUpdateType
	 *            type of code update
	 */
	public void startCodeUpdate(java.lang.String fspTarget,
			short codeSide, int firmComp, short codeUpdateType)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.startCodeUpdate(fspTarget, codeSide,
				firmComp, codeUpdateType);
	}

	/**
	 * Begin code update process
	 * 
	 * @param fspTarget
	 *            the target service processor
	 */
	public void beginCodeUpdateProcess(java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.beginCodeUpdateProcess(fspTarget);
	}

	/**
	 * End Code update process
	 * 
	 * @param fspTarget
	 *            the target service processor
	 */
	public void endCodeUpdateProcess(java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.endCodeUpdateProcess(fspTarget);
	}

	/**
	 * Delete LID
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param lidNumber
	 *            LIDs to be deleted
	 */
	public void deleteLID(java.lang.String fspTarget,
			java.util.Vector lidNumber)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// The Vector of LIDs is forwarded as is, so an empty or null Vector reaches the system
		// client unchanged.
		client.deleteLID(fspTarget, lidNumber);
	}

	/**
	 * Read Data from LID
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param lidNumber
	 *            The LIDs to be read
	 * @param fileName
	 *            files to read into
	 */
	public void readLID(java.lang.String fspTarget,
			java.util.Vector lidNumber, java.util.Vector fileName)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.readLID(fspTarget, lidNumber, fileName);
	}

	/**
	 * Read Partial LID data
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param lidNumber
	 *            the LIDs to be read
	 * @param fileName
	 *            files to read into
	 * @param lidOffset
	 *            where to start reading
	 * @param lengthToRead
	 *            how much data to read from lid
	 */
	public void readLIDPartial(java.lang.String fspTarget,
			java.util.Vector lidNumber, java.util.Vector fileName,
			java.util.Vector lidOffset, java.util.Vector lengthToRead)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// The four Vectors are forwarded without checking that their sizes match. Pairing entries
		// by position, if any, happens in the system client.
		client.readLIDPartial(fspTarget, lidNumber,
				fileName, lidOffset, lengthToRead);
	}

	/**
	 * Write LID
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param lidNumber
	 *            the LIDs to be written to
	 * @param fileName
	 *            files holding the data to write
	 * @param codeUpdateType
	 *            type of code update
	 */
	public void writeLID(java.lang.String fspTarget,
			java.util.Vector lidNumber, java.util.Vector fileName,
			short codeUpdateType)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.writeLID(fspTarget, lidNumber,
				fileName, codeUpdateType);
	}

	/**
	 * Write Partial LID data
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param updateSide
	 *            update side
	 * @param lidNumber
	 *            the LIDs to be written
	 * @param lidOffset
	 *            where to start writing to
	 * @param fileName
	 *            files holding the data to write
	 */
	public void writePartialLID(java.lang.String fspTarget,
			java.util.Vector updateSide, java.util.Vector lidNumber,
			java.util.Vector lidOffset, java.util.Vector fileName)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// As in readLIDPartial, the Vectors go to the system client unchanged and unchecked.
		client.writePartialLID(fspTarget, updateSide, lidNumber, lidOffset,
				fileName);
	}

	/**
	 * Read Data from Special LID
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @param specialLID
	 *            the special LIDs to be read
	 * @param codeSide
	 *            code side
	 * @param fileName
	 *            files to read into
	 * @param lidOffset
	 *            where to start reading
	 * @param lengthToRead
	 *            how much data to read
	 */
	public void readSpecialLID(java.lang.String fspTarget,
			java.util.Vector specialLID,
			java.util.Vector codeSide, java.util.Vector fileName,
			java.util.Vector lidOffset,
			java.util.Vector lengthToRead)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// No check on the Vectors is made here either. Size and content rules belong to the system
		// client.
		client.readSpecialLID(fspTarget, specialLID,
				codeSide, fileName, lidOffset,
				lengthToRead);
	}

	/**
	 * Reset the PLC Key Timeout
	 * 
	 * @param fspTarget
	 *            the target service processor
	 */
	public void refreshPLCKTimer(java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.refreshPLCKTimer(fspTarget);
	}

	/**
	 * Query Minimum MIF level
	 * 
	 * @param fspTarget
	 *            the target service processor
	 * @return Minimum MIF level (as a String)
	 */
	public java.lang.String queryMinimumMifLevel(java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.queryMinimumMifLevel(fspTarget);
	}

	/*
	 * * Query Concurrent Core Initialization health
	 * 
	 * @param fspTarget the target service processor
	 * 
	 * @return Concurrent Core Init health
	 */
	public UnsignedInt8 queryConcurrentCoreInitHealth(
			java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// The UnsignedInt8 result is returned as the system client gives it, and a null result is
		// not turned into an error here.
		return client.queryConcurrentCoreInitHealth(fspTarget);
	}

	/**
	 * Reboot Service Processor
	 * 
	 * @param fspTarget
	 *            the target service processor
	 */
	public void rebootServiceProcessor(java.lang.String fspTarget)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// A reboot request fails early with "198A" when no client can be created, so nothing is
		// sent to the service processor in that case.
		client.rebootServiceProcessor(fspTarget);
	}

	/*
	 * Compares the system family with the supplied compFamily
	 * 
	 * @param compFamily family of machines
	 * 
	 * @param compOp comparison operand
	 * 
	 * @return true if the machine matches and false otherwise
	 */
	public boolean sysFamilyComp(int compFamily, int compOp)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		// Both ints are passed through without validation. How compOp is applied to compFamily is
		// decided only by the system client.
		return client.sysFamilyComp(compFamily, compOp);
	}

	/*
	 * Compares the system family with the supplied compFamily
	 * 
	 * @param compFamily - family of machines
	 * 
	 * @param compOp - comparison operand
	 * 
	 * @return comparison result as returned by the system client
	 */
	public int sysFamilyCompNoException(int compFamily, int compOp)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// A missing client still raises the "198A" exception here, exactly as in sysFamilyComp.
		// Any difference between the two methods lies only in the system client's own
		// implementation.
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.sysFamilyCompNoException(compFamily, compOp);
	}

	/*
	 * 
	 * returns whether the system is a squadrans system or not
	 * 
	 * @return true if the system is a squadrans system otherwise false
	 */
	public boolean isSquadransSys()
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		return client.isSquadransSys();
	}

	/*
	 * 
	 * Updates the system with the new IP.
	 * 
	 * @param oldIpAddress current IP Address of the system
	 * 
	 * @param newIpAddress new IP Address of the system
	 */
	public void replaceSysIP(java.lang.String oldIpAddress, java.lang.String newIpAddress)
			throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// This method does not update the state used to build clients, so later calls still use
		// the same name, internal flag and type after the IP address is replaced.
		IdpRemoteClientState state = getState();
		PIHSCSysClient client = PIHSCClientObjectFactory.getInstance()
				.createSysClient(state.getName(), state.getInternal(),
						state.getType());
		if (client == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null,
					null);
		}
		client.replaceSysIP(oldIpAddress, newIpAddress);
	}

}
