package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import org.snia.wbem.cim.UnsignedInt16;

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

	/**
	 * Checks the workload management policy of an operation on the partition: {0, its group}
	 * where the group allows it (the partition is in no user defined group), else {1, its group}.
	 */
	public static int[] checkWlmPolicy(int operation, RClientObjectId lparRid, Object value, int amount)
	{
		int[] wlmInfo = getLparClusterInfo(lparRid);
		return new int[] { isUserDefinedCluster(wlmInfo[0]) ? 1 : 0, wlmInfo[0] };
	}

	/** Moves the partition to the group clusterId, or out of its group where clusterId is null. */
	public static void changeCluster(RClientObjectId lparRid, UnsignedInt16 clusterId, OmCecMgr cecMgr, String namespace)
		throws PIHscCmdMgrException
	{
		changeCluster(lparRid, clusterId, cecMgr, namespace, 1);
	}

	public static void changeCluster(RClientObjectId lparRid, UnsignedInt16 clusterId, OmCecMgr cecMgr, String namespace,
		int commitOption) throws PIHscCmdMgrException
	{
		String name = (String) lparRid.getKey("Name");
		UnsignedInt16 lparId = new UnsignedInt16(Integer.parseInt(name.substring(0, name.indexOf('*'))));
		cecMgr.getCmdHelper().setLparClusterId(lparId,
			clusterId == null ? new UnsignedInt16(PIClusterModifier.NO_CLUSTER) : clusterId);
	}
}
