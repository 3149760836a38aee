/*
 * Base for rules that can also relate two bean names before matching a candidate.
 */
package com.ibm.dpsm.api.runtime.rules;

public abstract class KeyMatchingRule extends Rule{
	
	String name;
	public KeyMatchingRule(String name){
		super(name);
		this.name = name;
	}
	public abstract Object check (String anotherName);
	public abstract Object check (String anotherName, String one, String two);

}
