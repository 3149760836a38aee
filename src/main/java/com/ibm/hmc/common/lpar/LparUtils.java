package com.ibm.hmc.common.lpar;

/**
 * Helpers for the names of partitions ("<id>*<type-model>*<serial>").
 */
public class LparUtils
{
	/** @return the partition id of a partition's Name, the part before the first "*" */
	public static String getPartitionId(String lparName)
	{
		int star = lparName.indexOf('*');
		return (star < 0) ? lparName : lparName.substring(0, star);
	}
}
