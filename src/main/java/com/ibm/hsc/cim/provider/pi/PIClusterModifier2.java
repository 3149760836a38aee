package com.ibm.hsc.cim.provider.pi;

/**
 * The workload management (cluster) groups of partitions, for the providers that take plain values.
 */
public class PIClusterModifier2
{
	/** The cluster group id of a partition in no group. */
	public static final int NO_CLUSTER = 0xFFFF;

	/** @return true for a group that the user made, false for a partition in none */
	public static boolean isUserDefinedCluster(int clusterId)
	{
		return clusterId != NO_CLUSTER;
	}
}
