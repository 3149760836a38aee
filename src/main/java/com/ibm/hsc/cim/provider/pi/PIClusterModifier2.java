package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The workload management groups (clusters) of the partitions for the ...2 providers, by
 * repository object id; as PIClusterModifier, a partition is in no group.
 */
public class PIClusterModifier2
{
	/** @return the partition's group id and its group state, {NO_CLUSTER, -1} when in none */
	public static int[] getLparClusterInfo(RClientObjectId lparRid)
	{
		return PIClusterModifier.getLparClusterInfo(null, null);
	}

	public static boolean isUserDefinedCluster(int clusterId)
	{
		return PIClusterModifier.isUserDefinedCluster(clusterId);
	}

	public static boolean inSameCluster(int clusterId, int filterForClusterId)
	{
		return PIClusterModifier.inSameCluster(clusterId, filterForClusterId);
	}

	/**
	 * Checks the workload policy of an operation on the partition.
	 *
	 * @return {0, ...} where the partition's group allows it; a partition in no group allows all
	 */
	public static int[] checkWlmPolicy(int operation, RClientObjectId lparRid, Object value, int amount)
	{
		int[] wlmInfo = getLparClusterInfo(lparRid);
		return new int[] { isUserDefinedCluster(wlmInfo[0]) ? 1 : 0, wlmInfo[0] };
	}

	/** Moves the partition to group clusterId, or out of its group where clusterId is null. */
	public static void changeCluster(RClientObjectId lparRid, UnsignedInt16 clusterId, OmCecMgr cecMgr, String namespace)
	{
		changeCluster(lparRid, clusterId, cecMgr, namespace, 1);
	}

	public static void changeCluster(RClientObjectId lparRid, UnsignedInt16 clusterId, OmCecMgr cecMgr, String namespace,
		int commitOption)
	{
		// a partition is in no group, and no group can be joined
	}
}
