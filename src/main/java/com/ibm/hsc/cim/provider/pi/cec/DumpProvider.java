package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hwmca.fw.task.UserContext;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The dumps that startdump takes beside those of PIDumpMethProv: a resource dump of the system
 * (InitializeResourceDump, the named command INITIALIZE_RESOURCE_DUMP with the resource key and
 * the user, on the primary service processor, which checks the key) and a partition's fire hose
 * dump (InitFireHoseDump, INITIATE_FIRE_HOSE_DUMP with the partition's id, by the hypervisor).
 */
public class DumpProvider {

	private OmSysMgr sysMgr;

	public DumpProvider(OmSysMgr sysMgr) {
		this.sysMgr = sysMgr;
	}

	/** In: the resource key. */
	public UnsignedInt8 InitializeResourceDump(Vector inParams) throws PIHscServerException {
		UserContext user = UserContext.getCurrentUserContext();
		HMCLogger.log("DumpProvider.InitializeResourceDump " + inParams + " on " + sysMgr.getSysName());
		sysMgr.getCmdHelper().initializeResourceDump((String) inParams.elementAt(0), user == null ? "" : user.getUserid());
		return new UnsignedInt8((short) 0);
	}

	/** In: the partition's id. */
	public UnsignedInt8 InitFireHoseDump(Vector inParams) throws PIHscServerException {
		HMCLogger.log("DumpProvider.InitFireHoseDump " + inParams + " on " + sysMgr.getSysName());
		sysMgr.getCmdHelper().initFireHoseDump((UnsignedInt16) inParams.elementAt(0));
		return new UnsignedInt8((short) 0);
	}
}
