package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The workload management groups (clusters) of the partitions, as the resource allocation reads
 * them: the group a partition is in, whether a group is user defined, and whether a partition is
 * in the group that a search filters for. The repository keeps no workload group objects (its
 * classes define none), so a partition is in no group: {NO_CLUSTER, -1}.
 */
public class PIClusterModifier
{
	/** The group id of a partition in no group; as a search filter, every partition. */
	public static final int NO_CLUSTER = 65535;

	/** Group ids up to this one are user defined. */
	public static final int MAX_USER_DEFINED_CLUSTER = 32767;

	/** @return the partition's group id and its group state, {NO_CLUSTER, -1} when in none */
	public static int[] getLparClusterInfo(ProviderCIMOMHandle cimHandle, CIMObjectPath lparPath)
	{
		return new int[] { NO_CLUSTER, -1 };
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
