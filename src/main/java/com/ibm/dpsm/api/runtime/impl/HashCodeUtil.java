package com.ibm.dpsm.api.runtime.impl;

/**
 * Builds hash codes from fields: hash(seed, field) folds the field's hash code into the seed.
 */
public final class HashCodeUtil {

	private static final int ODD_PRIME_NUMBER = 37;

	public static int hash(int seed, Object field) {
		return ODD_PRIME_NUMBER * seed + (field == null ? 0 : field.hashCode());
	}
}
