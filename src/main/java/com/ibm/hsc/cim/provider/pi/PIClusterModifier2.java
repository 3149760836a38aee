package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.rep.client.RClientObjectId;

/**
 * The workload management groups (clusters) of the partitions for the ...2 providers, by
 * repository object id, as PIClusterModifier reads them.
 */
public class PIClusterModifier2
{
	/** @return the partition's group id and -1, {NO_CLUSTER, -1} when it is in none */
	public static int[] getLparClusterInfo(RClientObjectId lparRid)
	{
		return PIClusterModifier.getLparClusterInfo(null, lparRid.getCIMObjectPath());
	}

	public static boolean isUserDefinedCluster(int clusterId)
	{
		return PIClusterModifier.isUserDefinedCluster(clusterId);
	}

	public static boolean inSameCluster(int clusterId, int filterForClusterId)
	{
		return PIClusterModifier.inSameCluster(clusterId, filterForClusterId);
	}
}
