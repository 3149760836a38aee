package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The workload management (cluster) groups of the partitions of a system.
 */
public class PIClusterModifier
{
	/**
	 * The repository object of the system's workload management group wlmId, whose partitions
	 * are its associators; null where the system has none. The repository defines no class of
	 * these groups, so a system keeps none there.
	 */
	public static RObject getWlmObject(UnsignedInt16 wlmId, OmCecMgr cecMgr)
	{
		return null;
	}
}
