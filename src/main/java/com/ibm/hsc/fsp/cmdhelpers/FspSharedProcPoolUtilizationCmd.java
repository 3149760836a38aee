/*
 * Runs one query with no arguments through the command manager and packs the named fields of its
 * reply into a single FspSharedProcPoolUtilization value. The method is package-private, so only
 * classes in this package can issue the query.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspSharedProcPoolUtilization;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspSharedProcPoolUtilizationCmd 
{

	/**
	 * Command name handed to doPhypCommand; the reply comes back as a Hashtable keyed by the names
	 * below.
	 */
	private static final String GET_SHARED_PROCESSOR_POOL_UTILIZATION = "GET_SHARED_PROCESSOR_POOL_UTILIZATION";
	
	/**
	 * Reply keys for the processor counts (read as 32-bit) and their utilization figures (read as
	 * 16-bit), matching the casts in the method.
	 */
	private static final String BASE_PROCS 							= "BASE_PROCS";
	private static final String METERED_PROCS 						= "METERED_PROCS";
	private static final String BASE_PROCS_UTILIZATION 				= "BASE_PROCS_UTILIZATION";
	private static final String METERED_PROCS_UTILIZATION 			= "METERED_PROCS_UTILIZATION";
	
	/**
	 * Reply keys for the sample rate and for a timestamp split into year, month, day, hour, minute
	 * and seconds.
	 */
	private static final String SAMPLE_RATE 						= "SAMPLE_RATE";
	private static final String YEAR 								= "YEAR";
	private static final String MONTH 								= "MONTH";
	private static final String DAY 								= "DAY";
	private static final String HOUR 								= "HOUR";
	private static final String MINUTE 								= "MINUTE";
	private static final String SECONDS 							= "SECONDS";

	/**
	 * Uses the cmdMgr to get the shared processor pool utilization
	 * 
	 * @param cmdMgr
	 * @return the shared processor pool utilization
	 * @throws PIHscCmdMgrException
	 */
	FspSharedProcPoolUtilization getSharedProcPoolUtilizationCmd( FSPCmdMgr cmdMgr )
	throws
	PIHscCmdMgrException
	{
		// The null argument array sends the command with no input values.
		Hashtable response = cmdMgr.doPhypCommand(
				GET_SHARED_PROCESSOR_POOL_UTILIZATION, null );
		
		// A key missing from the reply makes Hashtable.get return null, which casts without error
		// and reaches the constructor as null; a value of another type throws ClassCastException
		// here.
		FspSharedProcPoolUtilization sharedProcPoolUtilization = new FspSharedProcPoolUtilization( 
				(UnsignedInt32) response.get( BASE_PROCS ), 
				(UnsignedInt32) response.get( METERED_PROCS ), 
				(UnsignedInt16) response.get( BASE_PROCS_UTILIZATION ), 
				(UnsignedInt16) response.get( METERED_PROCS_UTILIZATION ), 
				(UnsignedInt16) response.get( SAMPLE_RATE ), 
				(UnsignedInt16) response.get( YEAR ), 
				(UnsignedInt8) response.get( MONTH ), 
				(UnsignedInt8) response.get( DAY ), 
				(UnsignedInt8) response.get( HOUR ), 
				(UnsignedInt8) response.get( MINUTE ), 
				(UnsignedInt8) response.get( SECONDS ) );
		
		return( sharedProcPoolUtilization );
	}
	
}
