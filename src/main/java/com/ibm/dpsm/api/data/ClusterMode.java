package com.ibm.dpsm.api.data;

/**
 * Represents the cluster mode of a Central Electronics Complex.
 */
public enum ClusterMode
{
	/** The Central Electronics Complex is clustered. */
	CLUSTERED,

	/** The Central Electronics Complex is not clustered. */
	STANDALONE,
}
