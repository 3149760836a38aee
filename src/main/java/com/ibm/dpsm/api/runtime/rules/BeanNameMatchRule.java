package com.ibm.dpsm.api.runtime.rules;

import com.ibm.dpsm.api.runtime.impl.ConverterDriver;

/**
 * name holds one bean class name, and check compares it with another.
 */
public class BeanNameMatchRule extends Rule
{
	
	public BeanNameMatchRule(String name){
		super(name);
	}
	
	public Object check(String anotherName){	
		String mapValue = null;
		// if this combination has already been rulled to return success at some point before
		// do not validate and return the same result
		if ((mapValue = (String)ConverterDriver.getClassMapping().get (name)) != null){
			if (mapValue.equals (anotherName)){
				return mapValue;
			}
		}
		
		String beanOne = name;
		String beanTwo = anotherName;
		// Drops a leading PI, e.g. PILparVlanStatisticsDataBean becomes
		// LparVlanStatisticsDataBean, before key formatting.
		if (beanOne.startsWith("PI") ) beanOne = beanOne.substring(2);
		if (beanTwo.startsWith("PI")) beanTwo = beanTwo.substring(2);
		beanOne = ConverterDriver.convertMixedCaseToKeyFormat(beanOne);
		beanTwo = ConverterDriver.convertMixedCaseToKeyFormat(beanTwo);
		if (beanTwo != null && beanOne != null){
			if (beanTwo.equals(beanOne)) return beanTwo;
			else{
				AnyTokenOfNameMatchRule rule = new AnyTokenOfNameMatchRule("xyz",beanOne);
				Object ruleResult = rule.check (beanTwo);
				// Stores the successful pair so later checks hit the lookup at the top.
				if (ruleResult != null){
					// put the names in map for lookup across the board.
					ConverterDriver.getClassMapping().put (name, anotherName);
				}
				return rule.check(beanTwo);
			}
		}
		return null;
	}
	
}
