package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RObject;

import java.util.Enumeration;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The workload management groups (clusters) of the partitions, as the resource allocation reads
 * them: the group a partition is in, whether a group is user defined, and whether a partition is
 * in the group that a search filters for. A partition's group is the cluster id the hypervisor
 * keeps in its attributes (OmLparMgr.getClusterGroup); the repository keeps no workload group
 * objects (its classes define none).
 */
public class PIClusterModifier
{
	/** The group id of a partition in no group; as a search filter, every partition. */
	public static final int NO_CLUSTER = 65535;

	/** Group ids up to this one are user defined. */
	public static final int MAX_USER_DEFINED_CLUSTER = 32767;

	/** @return the partition's group id and -1, {NO_CLUSTER, -1} when it is in none or its attributes are not read */
	public static int[] getLparClusterInfo(ProviderCIMOMHandle cimHandle, CIMObjectPath lparPath)
	{
		UnsignedInt16 group = null;
		try
		{
			String lparName = null;
			for (Enumeration e = lparPath.getKeys().elements(); e.hasMoreElements();)
			{
				CIMProperty key = (CIMProperty) e.nextElement();
				if (key.getName().equalsIgnoreCase("Name"))
				{
					lparName = (String) key.getValue().getValue();
				}
			}
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(lparName.substring(lparName.indexOf('*') + 1));
			OmLparMgr lparMgr = cecMgr.getLparMgr(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
			group = lparMgr.getClusterGroup();
		}
		catch (Throwable t)
		{
			HMCLogger.log("getLparClusterInfo " + lparPath + ": " + t);
		}
		return new int[] { group == null ? NO_CLUSTER : group.intValue(), -1 };
	}

	public static boolean isUserDefinedCluster(int clusterId)
	{
		return clusterId >= 0 && clusterId <= MAX_USER_DEFINED_CLUSTER;
	}

	/** @return whether a partition of group clusterId is found by a search for filterForClusterId */
	public static boolean inSameCluster(int clusterId, int filterForClusterId)
	{
		return filterForClusterId == NO_CLUSTER || clusterId == filterForClusterId;
	}

	/** @return the object of the CEC's workload group wlmID, null when there is none */
	public static RObject getWlmObject(UnsignedInt16 wlmID, OmCecMgr cecMgr)
	{
		return null;
	}
}
