package com.ibm.hmc.idp.dlpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpDlparClient;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The memory operations of one partition: each goes to the adapter method of its name, its
 * arguments named as the client names them, timeout and detail level as unsigned 16-bit values
 * (as IdpDlparHea sends them).
 */
public class IdpDlparMemory extends IdpDlparCommon {

	public IdpDlparMemory(IdpDlparClient dlparClient) {
		super(dlparClient);
	}

	public ReleasePartitionBean addEntMem(UnsignedInt32 addMem, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
		return (ReleasePartitionBean) m_client.callAdapter("addEntMem", new Object[] {"addMem", addMem, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection});
	}

	public void removeEntMem(UnsignedInt32 removeMem, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
		m_client.callAdapter("removeEntMem", new Object[] {"removeMem", removeMem, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection});
	}

	public void setVarMemCapWeight(UnsignedInt8 weight, int timeOut, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		m_client.callAdapter("setVarMemCapWeight", new Object[] {"weight", weight, "timeOut", timeOut, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public void resetHighWaterMarkEntMem(int timeOut, short restoreDefault) throws PIHscClientException {
		m_client.callAdapter("resetHighWaterMarkEntMem", new Object[] {"timeOut", timeOut, "restoreDefault", restoreDefault});
	}

	public ReleasePartitionBean setEntitledUsageToAuto(int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		return (ReleasePartitionBean) m_client.callAdapter("setEntitledUsageToAuto", new Object[] {"restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public int moveMem(int nTotal, String destLpar, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
		return callForResult("moveMem", new Object[] {"nTotal", nTotal, "destLpar", destLpar, "destISIntNum", destISIntNum, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault_value", restoreDefault_value, "noRMCConnection", noRMCConnection});
	}

	public int addMem(int nTotal, int nPendPam, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		return callForResult("addMem", new Object[] {"nTotal", nTotal, "nPendPam", nPendPam, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public int addReservedMem(int reserved_huge_page, int nPendPam, int nPendReserved, short resMemType, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		return callForResult("addReservedMem", new Object[] {"reserved_huge_page", reserved_huge_page, "nPendPam", nPendPam, "nPendReserved", nPendReserved, "resMemType", resMemType, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public int removeMem(int removeMem, int nPendPam, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		return callForResult("removeMem", new Object[] {"removeMem", removeMem, "nPendPam", nPendPam, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public int removeReservedMem(int numberOfMemory, int nPendPam, int nPendReserved, short resMemType, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		return callForResult("removeReservedMem", new Object[] {"numberOfMemory", numberOfMemory, "nPendPam", nPendPam, "nPendReserved", nPendReserved, "resMemType", resMemType, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public int moveMem(int source_nTotalMem, int source_newCurrMem, int dest_newCurrMem, String dest, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
		return callForResult("moveMem", new Object[] {"source_nTotalMem", source_nTotalMem, "source_newCurrMem", source_newCurrMem, "dest_newCurrMem", dest_newCurrMem, "dest", dest, "destISIntNum", destISIntNum, "restoreDefaultTimeout", restoreDefaultTimeout, "restoreDefault", restoreDefault, "noRMCConnection", noRMCConnection});
	}

	public Hashtable getMemoryData() throws PIHscClientException {
		return (Hashtable) m_client.callAdapter("getMemoryData", new Object[] {});
	}

	public Hashtable getResMemoryData() throws PIHscClientException {
		return (Hashtable) m_client.callAdapter("getResMemoryData", new Object[] {});
	}

	public void setAMEFactor(UnsignedInt16 AMEFactor, int timeOut, short defaultVal, boolean noRMCConnection) throws PIHscClientException {
		m_client.callAdapter("setAMEFactor", new Object[] {"AMEFactor", AMEFactor, "timeOut", timeOut, "defaultVal", defaultVal, "noRMCConnection", noRMCConnection});
	}

	/**
	 * The adapter method's return value, as for any partition; an RPA partition's provider gives
	 * its RMC error as an output too, which the client's one-output rule would return instead.
	 */
	private int callForResult(String methodName, Object[] namesAndValues) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			inArgs.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return ((Number) CvMethodRouter2.getMethodRouter().callAdapterMethod(m_client.getObjectId(), methodName, inArgs, new HashMap())).intValue();
	}
}
