package com.ibm.hwmca.fw.util;

import java.util.Map;

/**
 * Marks an implementing class to provide detailed tracing of it's internal state.  
 * 
 */
public interface TraceAware
{
	/**
	 * Returns a map of objects currently held by the implementing class.
	 * 
	 * @return a <code>Map</code> object key=Object name, value=Object value
	 * 
	 * 
	 */
	public Map traceObjectAttributes();
}
