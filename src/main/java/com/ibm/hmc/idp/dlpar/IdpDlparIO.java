package com.ibm.hmc.idp.dlpar;

import com.ibm.hmc.idp.client.IdpDlparClient;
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
 * The I/O and virtual adapter operations of one partition: each goes to the adapter method of its name, its
 * arguments named as the client names them, timeout and detail level as unsigned 16-bit values
 * (as IdpDlparHea sends them).
 */
public class IdpDlparIO extends IdpDlparCommon {

	public IdpDlparIO(IdpDlparClient dlparClient) {
		super(dlparClient);
	}

	public int addIo(String[] slotNumberToAdd, Integer[] numFreePartitionIO, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
		return ((Number) m_client.callAdapter("addIo", new Object[] {"slotNumberToAdd", slotNumberToAdd, "numFreePartitionIO", numFreePartitionIO, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection})).intValue();
	}

	public int removeIo(String[] slotNumberPosToRemove, Integer[] numFreePartitionIO, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
		return ((Number) m_client.callAdapter("removeIo", new Object[] {"slotNumberPosToRemove", slotNumberPosToRemove, "numFreePartitionIO", numFreePartitionIO, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection})).intValue();
	}

	public int moveIo(String[] slotNumberToMove, Integer[] numFreePartitionIO, String destLpar, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
		return ((Number) m_client.callAdapter("moveIo", new Object[] {"slotNumberToMove", slotNumberToMove, "numFreePartitionIO", numFreePartitionIO, "destLpar", destLpar, "destISIntNum", destISIntNum, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection})).intValue();
	}

	public ReleasePartitionBean createVirtualAdapter(Vector numberOfVirtualAdapters, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection, String profile) throws PIHscClientException {
		return (ReleasePartitionBean) m_client.callAdapter("createVirtualAdapter", new Object[] {"numberOfVirtualAdapters", numberOfVirtualAdapters, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection, "profile", profile});
	}

	public int removeVirtualSlots(Vector vslots, int timeOut, short defVal, boolean noRMCConnection) throws PIHscClientException {
		return ((Number) m_client.callAdapter("removeVirtualSlots", new Object[] {"vslots", vslots, "timeOut", timeOut, "defVal", defVal, "noRMCConnection", noRMCConnection})).intValue();
	}

	public void setVirtualEthernetAdapter(PIVirtualEthernetDataBean attrsBean) throws PIHscClientException {
		m_client.callAdapter("setVirtualEthernetAdapter", new Object[] {"attrsBean", attrsBean});
	}

	public void setVirtualEthernetAdapterVlans(PIVirtualEthernetDataBean[] VirtEthAdapBean, int timeout, short defaultVal, boolean rmcConnCheck) throws PIHscClientException {
		m_client.callAdapter("setVirtualEthernetAdapterVlans", new Object[] {"VirtEthAdapBean", VirtEthAdapBean, "timeout", new UnsignedInt16(timeout), "defaultVal", defaultVal, "rmcConnCheck", rmcConnCheck});
	}
}
