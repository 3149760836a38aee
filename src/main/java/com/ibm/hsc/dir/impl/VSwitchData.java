package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.dir.fe.DirectoryObjectAbsract;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The virtual switches of a CEC (object "ms.cec.vio.vnet.VSwitch"): switch id to name, one class a
 * version of its bytes.
 */
public abstract class VSwitchData extends DirectoryObjectAbsract {

	/** Tells the CEC the switches of the map. */
	public abstract void setVSwitchData(OmCecMgr cecMgr, HashMap<UnsignedInt8, String> vSwitchMap)
			throws PIHscCmdMgrException;

	public abstract VSwitchData initialize(OmCecMgr cecMgr) throws DirectoryException;
}
