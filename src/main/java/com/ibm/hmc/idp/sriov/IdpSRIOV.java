package com.ibm.hmc.idp.sriov;

import com.ibm.hmc.idp.client.IdpDlparClient;
import com.ibm.hmc.idp.dlpar.IdpDlparCommon;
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
 * The SR-IOV logical port operations of one partition: each goes to the adapter method of its
 * name, its arguments named as the client names them, timeout and detail level as unsigned 16-bit
 * values (as IdpDlparHea sends them).
 */
public class IdpSRIOV extends IdpDlparCommon {

	public IdpSRIOV(IdpDlparClient dlparClient) {
		super(dlparClient);
	}

	public ReleasePartitionBean addSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException {
		return (ReleasePartitionBean) m_client.callAdapter("addSRIOVLogicalPort", new Object[] {"logPorts", logPorts, "noRMCConnection", noRMCConnection, "timeOut", timeOut, "defaultVal", defaultVal});
	}

	public void setSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection, int timeOut, short defaultVal) throws PIHscClientException {
		m_client.callAdapter("setSRIOVLogicalPort", new Object[] {"logPorts", logPorts, "noRMCConnection", noRMCConnection, "timeOut", timeOut, "defaultVal", defaultVal});
	}
}
