/*
 * Single-method contract that takes a value and a Runnable.
 */
package com.ibm.dpsm.api.runtime.rules;

public interface RuleCheck
{
	public void check(Object before, Runnable after);
}
