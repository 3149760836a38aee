package com.ibm.hwmca.fw.managed;

/**
 * This interface is implemented by managed objects that provide a target id.
 */
public interface TargetableObject {
	/**
	 * Gets the target id of this object.
	 * 
	 * @return targetId
	 */
	public String getTargetId();
}
