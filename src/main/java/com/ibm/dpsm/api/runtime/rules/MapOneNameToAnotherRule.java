package com.ibm.dpsm.api.runtime.rules;

/**
 * Matches on equality, or on equality once a leading KEY_ or a trailing _KEY is dropped.
 */
public class MapOneNameToAnotherRule extends KeyMatchingRule
{
	String oneName;
	public MapOneNameToAnotherRule(String name,String oneName){
		super(name);
		this.oneName = oneName;
	}
	
	public Object check(String anotherName){
		if (oneName.equals(anotherName)){
			System.out.println ("MapOneNameToAnother:Matched="+oneName+" equals "+anotherName);
			return anotherName;
		}
		// if one of them is longer with KEY in it compare only the
		// non-KEY parts of the name.
		String subString = oneName;
		String anotherSubString = anotherName;
		// e.g. KEY_POOL_SIZE and POOL_SIZE both compare as POOL_SIZE.
		if (oneName.startsWith("KEY_")) subString = oneName.substring(oneName.indexOf("KEY_")+4);
		if (anotherName.startsWith("KEY_")) anotherSubString = anotherName.substring(anotherName.indexOf("KEY_")+4);
		if (oneName.endsWith("_KEY")) subString = oneName.substring(0, oneName.length()-4);
		if (anotherName.endsWith("_KEY")) anotherSubString = anotherName.substring(0, anotherName.length()-4);
		if (subString.equals(anotherSubString)){
			System.out.println ("MapOneNameToAnother:Matched="+oneName+" equals "+anotherName);
			return anotherName;
		}
		return null;
	}
	
	public Object check(String anotherName, String beanOne, String beanTwo) {
		// try and see if beanOne maps to beanTwo somehow
		BeanNameMatchRule rule = new BeanNameMatchRule(beanOne);
		// The name check runs only when the two bean class names map to each other.
		if (rule.check(beanTwo) != null){
			// try further processing
			return this.check(anotherName);
		}
		return null;
	}
}
