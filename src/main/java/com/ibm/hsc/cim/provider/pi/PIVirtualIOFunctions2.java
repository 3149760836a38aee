package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;

/**
 * The virtual I/O commands of a managed system's partitions (virtual I/O servers and their
 * clients), run through the system's RMC client.
 */
public class PIVirtualIOFunctions2 implements PIVirtualIOFunctions2Intf {

	protected OmCecMgr m_cecMgr;
	protected RClientObjectId m_rid;
	protected String m_cecName;
	/** the class of the objects the caller reads the results into */
	protected String m_retClass;

	protected PIVirtualIOFunctions2(OmCecMgr cecMgr, RClientObjectId rid, String retClass) {
		m_cecMgr = cecMgr;
		m_rid = rid;
		m_cecName = cecMgr.getCecName();
		m_retClass = retClass;
	}

	public static PIVirtualIOFunctions2 createInstance(OmCecMgr cecMgr, RClientObjectId rid, String retClass) {
		return new PIVirtualIOFunctions2(cecMgr, rid, retClass);
	}

	public Hashtable sendVIOCommand(String lparId, String cmd) throws PIHscServerException {
		String lparName = lparId + "*" + m_cecName;
		Hashtable rHash = null;
		try {
			rHash = PIHSCRMCClientFactory.getInstance(m_cecName).createViosClient().rmcIOServerCmd(lparName, cmd);
		} catch (HSCException e) {
			HMCLogger.log("sendVIOCommand " + lparName + ": " + e);
			PIIOServer.throwServerException(PIIOServer.S_IOCMD_FAILURE, "", e.getMessage(), lparName);
		}
		Integer rc = (Integer) rHash.get("Rc");
		Integer cmdRc = (Integer) rHash.get("CmdRc");
		if (rc.intValue() != 0)
			PIIOServer.throwServerException(rc.intValue(), (String) rHash.get("Stdout"), (String) rHash.get("Stderr"), lparName);
		else if (cmdRc.intValue() != 0)
			PIIOServer.throwServerException(cmdRc.intValue(), (String) rHash.get("Stdout"), (String) rHash.get("Stderr"), lparName);
		return rHash;
	}
}
