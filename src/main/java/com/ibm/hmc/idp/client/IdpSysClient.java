package com.ibm.hmc.idp.client;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.cv.mom.CvFrame;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvProvidedObject;
import com.ibm.hmc.idp.common.IdpDumps;
import com.ibm.hmc.idp.common.IdpPassword;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;
import java.util.Hashtable;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * Client of the service processor side of a managed system or frame. Its operations are those of
 * the common task classes (IdpDumps, IdpPassword, IdpStatus ...); the others go to the adapter
 * method of the same name through the method router.
 */
public class IdpSysClient extends IdpClient implements PIHSCSysClient {

	private IdpSysClient(CvProvidedObject momObject) {
		super(momObject, null);
	}

	public static IdpSysClient getInstance(PIHSCCECClient sysClient) throws PIHscClientException {
		return getInstance(sysClient.getObjectId());
	}

	public static IdpSysClient getInstance(PIHSCFrameClient sysClient) throws PIHscClientException {
		return getInstance(sysClient.getObjectId());
	}

	/**
	 * systemType 0 names a managed system, 1 a frame (as discovery numbers them).
	 */
	public static IdpSysClient getInstance(String systemName, boolean isFullyQualifiedName, int systemType)
			throws PIHscClientException {
		HmcClient sys = (systemType == 1) ? (HmcClient) IdpFrameClient.getInstance(systemName, isFullyQualifiedName)
				: (HmcClient) IdpCecClient.getInstance(systemName, isFullyQualifiedName);
		return getInstance(sys.getObjectId());
	}

	/**
	 * 1 for a frame, 0 for a managed system (as discovery numbers them).
	 */
	public int getSysType() {
		return (m_momObject instanceof CvFrame) ? 1 : 0;
	}

	/**
	 * The capabilities the service processor reports, from the adapter; null when it fails.
	 */
	public SysCapabilities getCapabilities() {
		try {
			return (SysCapabilities) callAdapter("getCapabilities", new Object[] {});
		} catch (PIHscClientException ex) {
			ex.printStackTrace(System.out);
		}
		return null;
	}

	private static IdpSysClient getInstance(ObjectId momId) throws PIHscClientException {
		CvProvidedObject sys = (CvProvidedObject) CvManagedObjectManager.getManagedObjectManager().get(momId);
		if (null == sys) {
			throw new PIHscClientException("8002", "HSCExceptionBundle", "8002");
		}
		return new IdpSysClient(sys);
	}

	public Hashtable setPassword(short passwordToUpdate, String currentPassword, String newPassword) throws PIHscClientException {
		return new IdpPassword(this) {}.setPassword(passwordToUpdate, currentPassword, newPassword);
	}

	public java.util.Hashtable platformPassword(java.lang.String password) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpPassword(this) {}.platformPassword(password);
	}

	public java.lang.String getDump(java.lang.String dumpType, java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).getDump(dumpType, side);
	}

	public java.lang.String getDump(java.lang.String dumpType, java.lang.String side, java.lang.String fileId, java.lang.String subId) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).getDump(dumpType, side, fileId, subId);
	}

	public java.lang.String[] queryDump(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).queryDump(side);
	}

	public java.util.ArrayList queryDumpNew(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).queryDumpNew(side);
	}

	public void initializeDump(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpDumps(this).initiateDump(side);
	}

	public void initiateResourceDump(String resourceKey) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpDumps(this).initiateResourceDump(resourceKey);
	}

	public void initializeSPDump(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpDumps(this).initiateServiceProcessorDump(side);
	}

	public void initiateNodeControllerDump(java.lang.String nodeControllerLocCode) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpDumps(this).initiateNodeControllerDump(nodeControllerLocCode);
	}

	/** A frame's state allows its operations; a managed system's is that of the frame that holds it (false in none). */
	public boolean getFrameState() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		if (getSysType() == 0) {
			java.util.Vector frames = IdpCecClient.getInstance(getObjectId()).getFrames();
			return !frames.isEmpty() && getInstance(((IdpClient) frames.get(0)).getObjectId()).getFrameState();
		}
		return ((Boolean) callAdapter("getFrameState", new Object[] {})).booleanValue();
	}

	public java.lang.String[] getDumpParameters() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).getDumpParameters();
	}

	public java.util.ArrayList queryNodeControllerDump() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).queryNodeControllerDump();
	}

	public void setDumpParameters(org.snia.wbem.cim.UnsignedInt8 dumpCollectionPolicy, org.snia.wbem.cim.UnsignedInt8 dumpHardwareContentPolicy, org.snia.wbem.cim.UnsignedInt8 dumpHypContentPolicy) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpDumps(this).setDumpParameters(dumpCollectionPolicy, dumpHardwareContentPolicy, dumpHypContentPolicy);
	}

	public java.util.Hashtable getDumpInfo(java.lang.String type) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).getDumpInfo(type);
	}

	public java.util.ArrayList queryDumpOwnership(java.lang.String dumpType, java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).queryDumpOwnership(dumpType, side);
	}

	public String[] queryPendingDumpOwnership() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return new IdpDumps(this).queryPendingDumpOwnership();
	}

	public void codeUpdateComplete(java.lang.String fspTarget, short completionUpdateStatus) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("codeUpdateComplete", new Object[] {"fspTarget", fspTarget, "completionUpdateStatus", new UnsignedInt8(completionUpdateStatus)});
	}

	public void commitCodeUpdate(java.lang.String fspTarget, short commitAction) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("commitCodeUpdate", new Object[] {"fspTarget", fspTarget, "commitAction", new UnsignedInt8(commitAction)});
	}

	public void setCodeUpdateOwner(java.lang.String fspTarget, short owner) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("setCodeUpdateOwner", new Object[] {"fspTarget", fspTarget, "owner", new UnsignedInt8(owner)});
	}

	public java.util.Vector getCodeUpdateStatus(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		// the provider's outputs in its order: owner, status, the most recent console, current LID and its bytes
		java.util.Hashtable out = callAdapterForOutputs("getCodeUpdateStatus", new Object[] {"fspTarget", fspTarget});
		java.util.Vector status = new java.util.Vector();
		for (String key : new String[] {"CodeUpdateOwner", "CodeUpdateStatus", "MostRecentHMCName", "CurrentLidNumber", "CurrentLidBytesTransferred"}) {
			status.add(out.get(key));
		}
		return status;
	}

	public void startCodeUpdate(java.lang.String fspTarget, short codeSide, int firmComp, short codeUpdateType) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("startCodeUpdate", new Object[] {"fspTarget", fspTarget, "codeSide", new UnsignedInt8(codeSide), "firmComp", new UnsignedInt16(firmComp), "codeUpdateType", new UnsignedInt8(codeUpdateType)});
	}

	public void beginCodeUpdateProcess(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("beginCodeUpdateProcess", new Object[] {"fspTarget", fspTarget});
	}

	public void endCodeUpdateProcess(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("endCodeUpdateProcess", new Object[] {"fspTarget", fspTarget});
	}

	public void deleteLID(java.lang.String fspTarget, java.util.Vector lidNumber) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("deleteLID", new Object[] {"fspTarget", fspTarget, "lidNumber", lidNumber});
	}

	public void readLID(java.lang.String fspTarget, java.util.Vector lidNumber, java.util.Vector fileName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("readLID", new Object[] {"fspTarget", fspTarget, "lidNumber", lidNumber, "fileName", fileName});
	}

	public void readLIDPartial(java.lang.String fspTarget, java.util.Vector lidNumber, java.util.Vector fileName, java.util.Vector lidOffset, java.util.Vector lengthToRead) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("readLIDPartial", new Object[] {"fspTarget", fspTarget, "lidNumber", lidNumber, "fileName", fileName, "lidOffset", lidOffset, "lengthToRead", lengthToRead});
	}

	public void writeLID(java.lang.String fspTarget, java.util.Vector lidNumber, java.util.Vector fileName, short codeUpdateType) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("writeLID", new Object[] {"fspTarget", fspTarget, "lidNumber", lidNumber, "fileName", fileName, "codeUpdateType", new UnsignedInt8(codeUpdateType)});
	}

	public void writePartialLID(java.lang.String fspTarget, java.util.Vector updateSide, java.util.Vector lidNumber, java.util.Vector lidOffset, java.util.Vector fileName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("writePartialLID", new Object[] {"fspTarget", fspTarget, "updateSide", updateSide, "lidNumber", lidNumber, "lidOffset", lidOffset, "fileName", fileName});
	}

	public void readSpecialLID(java.lang.String fspTarget, java.util.Vector specialLID, java.util.Vector codeSide, java.util.Vector fileName, java.util.Vector lidOffset, java.util.Vector lengthToRead) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("readSpecialLID", new Object[] {"fspTarget", fspTarget, "specialLID", specialLID, "codeSide", codeSide, "fileName", fileName, "lidOffset", lidOffset, "lengthToRead", lengthToRead});
	}

	public void refreshPLCKTimer(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("refreshPLCKTimer", new Object[] {"fspTarget", fspTarget});
	}

	public java.lang.String queryMinimumMifLevel(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return (java.lang.String) callAdapter("queryMinimumMifLevel", new Object[] {"fspTarget", fspTarget});
	}

	public UnsignedInt8 queryConcurrentCoreInitHealth(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return (UnsignedInt8) callAdapter("queryConcurrentCoreInitHealth", new Object[] {"fspTarget", fspTarget});
	}

	public void rebootServiceProcessor(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		callAdapter("rebootServiceProcessor", new Object[] {"fspTarget", fspTarget});
	}

	public boolean sysFamilyComp(int compFamily, int compOp) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return ((Boolean) callAdapter("sysFamilyComp", new Object[] {"compFamily", compFamily, "compOp", compOp})).booleanValue();
	}

	public int sysFamilyCompNoException(int compFamily, int compOp) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return ((Number) callAdapter("sysFamilyCompNoException", new Object[] {"compFamily", compFamily, "compOp", compOp})).intValue();
	}

	public boolean isSquadransSys() throws com.ibm.hsc.common.exceptions.PIHscClientException {
		return ((Boolean) callAdapter("isSquadransSys", new Object[] {})).booleanValue();
	}

	public void replaceSysIP(java.lang.String oldIpAddress, java.lang.String newIpAddress) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		new IdpPassword(this) {}.replaceSysIP(oldIpAddress, newIpAddress);
	}
}
