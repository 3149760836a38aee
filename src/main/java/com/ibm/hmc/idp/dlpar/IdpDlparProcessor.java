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
 * The processor operations of one partition: each goes to the adapter method of its name, its
 * arguments named as the client names them, timeout and detail level as unsigned 16-bit values
 * (as IdpDlparHea sends them).
 */
public class IdpDlparProcessor extends IdpDlparCommon {

	public IdpDlparProcessor(IdpDlparClient dlparClient) {
		super(dlparClient);
	}

	public UnsignedInt16[] getOptimalInteractiveRange(UnsignedInt32 procUnits) throws PIHscClientException {
		return (UnsignedInt16[]) m_client.callAdapter("getOptimalInteractiveRange", new Object[] {"procUnits", procUnits});
	}

	public Hashtable getProcessorData() throws PIHscClientException {
		return (Hashtable) m_client.callAdapter("getProcessorData", new Object[] {});
	}

	public int addCpu(int numCpu2add, long addCapacity, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException {
		return ((Number) m_client.callAdapter("addCpu", new Object[] {"numCpu2add", numCpu2add, "addCapacity", addCapacity, "interactive", interactive, "uncappedWeight", uncappedWeight, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection, "sharingMode", sharingMode})).intValue();
	}

	public int removeCpu(int numCpu2Remove, long addOrRemoveCapacity, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException {
		return ((Number) m_client.callAdapter("removeCpu", new Object[] {"numCpu2Remove", numCpu2Remove, "addOrRemoveCapacity", addOrRemoveCapacity, "interactive", interactive, "uncappedWeight", uncappedWeight, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection, "sharingMode", sharingMode})).intValue();
	}

	public int moveCpu(int sourceNewCurrCpu, long moveCapacity, String destLpar, boolean destISIntNum, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException {
		return ((Number) m_client.callAdapter("moveCpu", new Object[] {"sourceNewCurrCpu", sourceNewCurrCpu, "moveCapacity", moveCapacity, "destLpar", destLpar, "destISIntNum", destISIntNum, "interactive", interactive, "uncappedWeight", uncappedWeight, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection, "sharingMode", sharingMode})).intValue();
	}

	public int setCpu(short sharingMode, int uncappedWeight, int interactive, int restoreDefaultTimeout, boolean noRMCConnection) throws PIHscClientException {
		return ((Number) m_client.callAdapter("setCpu", new Object[] {"sharingMode", sharingMode, "uncappedWeight", uncappedWeight, "interactive", interactive, "restoreDefaultTimeout", restoreDefaultTimeout, "noRMCConnection", noRMCConnection})).intValue();
	}
}
