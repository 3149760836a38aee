/*
 * Answers two release-level questions about a managed object, each method tracing its entry and
 * then its exit with the returned value under the same mask; no state is kept between calls.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.util.Trace;

/**
 *  This class's methods (isSystemFamilyPreEclipz & isSystemFamilyPreDanu) always
 *  return false, whatever the target.
 *  
 */
public class ReleaseLevelChecker {

	private static final String TRACE_MASKT	   			= "XMCLRLCT";
	private static final String TRACE_MASKF		     	= "XMCLRLCF";
	private static final String TRACE_MASKD	        	= "XMCLRLCD";

	
	public boolean isSystemFamilyPreEclipz(ManagedObject target) {
		
		final String classAndMethod = "ReleaseLevelChecker.isSystemFamilyPreEclipz()";
		Trace.trace(TRACE_MASKT, "-> " + classAndMethod);

		// The target argument is never read, so a null target is accepted and gives the same
		// result.
		final boolean isLevelPriorToEclipz = false; 
		Trace.trace(TRACE_MASKT, "<- " + classAndMethod + "; returning: " + isLevelPriorToEclipz);
		return isLevelPriorToEclipz;	
	}

	public boolean isSystemFamilyPreDanu(ManagedObject target) {
		
		final String classAndMethod = "ReleaseLevelChecker.isSystemFamilyPreDanu()";
		Trace.trace(TRACE_MASKT, "-> " + classAndMethod);

		// Same fixed answer as the earlier check, and recorded the same way in the exit trace.
		final boolean isLevelPriorToDanu = false; 
		Trace.trace(TRACE_MASKT, "<- " + classAndMethod + "; returning: " + isLevelPriorToDanu);
		return isLevelPriorToDanu;	
	}	
	
}
