/*
 * Keeps a property name to compare with a bean accessor method name.
 */
package com.ibm.dpsm.api.runtime.rules;

public class MapBeanAccessorMethodRule extends Rule
{
	String propname=null;
	public MapBeanAccessorMethodRule(String name, String propName){
		super(name);
		this.propname = propName;
	}
	
	public Object check(String beanAccessorMethodName){
		if (beanAccessorMethodName.startsWith("get")){
		}
		// Input shorter than three characters raises StringIndexOutOfBoundsException.
		String actualPropName = beanAccessorMethodName.substring(3);
		if (actualPropName.equalsIgnoreCase(this.propname)){
		}
		return null;
	}
}
