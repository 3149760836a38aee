/*
 * Named rule whose check maps a candidate string to a result object.
 */
package com.ibm.dpsm.api.runtime.rules;

public abstract class Rule
{
	String name;

	public Rule(String name){
		this.name = name;
	}
	
	public abstract Object check(String anotherName);
}
