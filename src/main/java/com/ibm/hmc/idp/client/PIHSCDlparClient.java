package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The PIHSCDlparClient contract, as its implementations (IdpRemoteDlparClientImpl, IdpDlparClient) implement it.
 */
public interface PIHSCDlparClient extends HmcClient {

    public UnsignedInt16[] getOptimalInteractiveRange(UnsignedInt32 procUnits) throws PIHscClientException;
    public ReleasePartitionBean addEntMem(UnsignedInt32 addMem, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException;
    public void removeEntMem(UnsignedInt32 removeMem, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException;
    public void setVarMemCapWeight(UnsignedInt8 weight,int timeOut, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public void resetHighWaterMarkEntMem(int timeOut, short restoreDefault) throws PIHscClientException;
    public ReleasePartitionBean setEntitledUsageToAuto(int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public int moveMem(int nTotal, String destLpar, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException;
    public int addMem(int nTotal, int nPendPam, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public int addReservedMem(int reserved_huge_page, int nPendPam, int nPendReserved, short resMemType, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public int removeMem(int removeMem, int nPendPam, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public int removeReservedMem(int numberOfMemory, int nPendPam, int nPendReserved, short resMemType, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public int moveMem(int source_nTotalMem, int source_newCurrMem, int dest_newCurrMem, String dest, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException;
    public Hashtable getMemoryData() throws PIHscClientException;
    public Hashtable getResMemoryData() throws PIHscClientException;
    public Hashtable getProcessorData() throws PIHscClientException;
    public int addCpu(int numCpu2add, long addCapacity, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException;
    public int removeCpu(int numCpu2Remove, long addOrRemoveCapacity, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException;
    public int moveCpu(int sourceNewCurrCpu, long moveCapacity, String destLpar, boolean destISIntNum, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException;
    public int setCpu(short sharingMode, int uncappedWeight, int interactive, int restoreDefaultTimeout, boolean noRMCConnection) throws PIHscClientException;
    public int addIo(String[] slotNumberToAdd, Integer[] numFreePartitionIO, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException;
    public int removeIo(String[] slotNumberPosToRemove, Integer[] numFreePartitionIO,int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException;
    public int moveIo(String[] slotNumberToMove, Integer[] numFreePartitionIO, String destLpar, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException;
    public ReleasePartitionBean createVirtualAdapter(Vector numberOfVirtualAdapters, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection, String profile) throws PIHscClientException;
    public int removeVirtualSlots(Vector vslots, int timeOut, short defVal, boolean noRMCConnection) throws PIHscClientException;
    public boolean dlparEnabled(String rpaEnabled) throws PIHscClientException;
    public boolean isRMCConnectionExist() throws PIHscClientException;
    public String getPartitionType();
    public void setAMEFactor(UnsignedInt16 AMEFactor, int timeOut, short defaultVal, boolean noRMCConnection) throws PIHscClientException;
    public void setVirtualEthernetAdapter(PIVirtualEthernetDataBean attrsBean) throws PIHscClientException;
    public void setVirtualEthernetAdapterVlans(PIVirtualEthernetDataBean[] VirtEthAdapBean, int timeout, short defaultVal, boolean rmcConnCheck) throws PIHscClientException;
    public void addLogicalPorts(PIHEALogPortBean[] beans, PILHEABean[] applyBeans, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException;
    public void removeLogicalPorts(PIHEALogPortBean[] removeBeans, boolean noRMCConnection, int timeOut, short restoreDefaultTimeout) throws PIHscClientException;
    public void moveLogicalPorts(PIHEALogPortBean[] removeBeans, PILHEABean applyBean, boolean noRMCConnection, int timeOut, short restoreDefaultTimeout) throws PIHscClientException;
    public ReleasePartitionBean addSRIOVEthernetLogicalPort(List<SRIOVEthernetLogicalPort> logPorts, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException;
    public void removeSRIOVEthernetLogicalPort(UnsignedInt16[] slotNum, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException;
    public void setSRIOVEthernetLogicalPort(List<SRIOVEthernetLogicalPort> logPorts, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException;
    public ReleasePartitionBean addSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException;
    public void setSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException;
}
