/*
 * Declares protected accessors for a raw key string and value string that mapping subclasses
 * store.
 */
package com.ibm.dpsm.api.runtime.impl;

public abstract class GenericMapping {
	protected abstract String getMyKey();

	protected abstract void setMyKey(String s);

	protected abstract String getMyValue();

	protected abstract void setMyValue(String s);
}
