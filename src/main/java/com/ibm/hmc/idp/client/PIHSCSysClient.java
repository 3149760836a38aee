package com.ibm.hmc.idp.client;

import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Hashtable;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The PIHSCSysClient contract, as its implementations (IdpRemoteSysClientImpl) implement it.
 */
public interface PIHSCSysClient extends HmcClient {

    public SysCapabilities getCapabilities();
    public Hashtable setPassword(short passwordToUpdate, String currentPassword, String newPassword) throws PIHscClientException;
    public java.util.Hashtable platformPassword(java.lang.String password) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.lang.String getDump(java.lang.String dumpType, java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.lang.String getDump(java.lang.String dumpType, java.lang.String side, java.lang.String fileId, java.lang.String subId) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.lang.String[] queryDump(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.util.ArrayList queryDumpNew(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void initializeDump(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void initiateResourceDump(String resourceKey) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void initializeSPDump(java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void initiateNodeControllerDump(java.lang.String nodeControllerLocCode) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public int getSysType();
    public boolean getFrameState() throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.lang.String[] getDumpParameters() throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.util.ArrayList queryNodeControllerDump() throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void setDumpParameters(org.snia.wbem.cim.UnsignedInt8 dumpCollectionPolicy, org.snia.wbem.cim.UnsignedInt8 dumpHardwareContentPolicy, org.snia.wbem.cim.UnsignedInt8 dumpHypContentPolicy) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.util.Hashtable getDumpInfo(java.lang.String type) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.util.ArrayList queryDumpOwnership(java.lang.String dumpType, java.lang.String side) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public String[] queryPendingDumpOwnership() throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void codeUpdateComplete(java.lang.String fspTarget, short completionUpdateStatus) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void commitCodeUpdate(java.lang.String fspTarget, short commitAction) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void setCodeUpdateOwner(java.lang.String fspTarget, short owner) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.util.Vector getCodeUpdateStatus(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void startCodeUpdate(java.lang.String fspTarget, short codeSide, int firmComp, short codeUpdateType) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void beginCodeUpdateProcess(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void endCodeUpdateProcess(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void deleteLID(java.lang.String fspTarget, java.util.Vector lidNumber) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void readLID(java.lang.String fspTarget, java.util.Vector lidNumber, java.util.Vector fileName) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void readLIDPartial(java.lang.String fspTarget, java.util.Vector lidNumber, java.util.Vector fileName, java.util.Vector lidOffset, java.util.Vector lengthToRead) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void writeLID(java.lang.String fspTarget, java.util.Vector lidNumber, java.util.Vector fileName, short codeUpdateType) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void writePartialLID(java.lang.String fspTarget, java.util.Vector updateSide, java.util.Vector lidNumber, java.util.Vector lidOffset, java.util.Vector fileName) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void readSpecialLID(java.lang.String fspTarget, java.util.Vector specialLID, java.util.Vector codeSide, java.util.Vector fileName, java.util.Vector lidOffset, java.util.Vector lengthToRead) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void refreshPLCKTimer(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public java.lang.String queryMinimumMifLevel(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public UnsignedInt8 queryConcurrentCoreInitHealth(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void rebootServiceProcessor(java.lang.String fspTarget) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public boolean sysFamilyComp(int compFamily, int compOp) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public int sysFamilyCompNoException(int compFamily, int compOp) throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public boolean isSquadransSys() throws com.ibm.hsc.common.exceptions.PIHscClientException;
    public void replaceSysIP(java.lang.String oldIpAddress, java.lang.String newIpAddress) throws com.ibm.hsc.common.exceptions.PIHscClientException;
}
