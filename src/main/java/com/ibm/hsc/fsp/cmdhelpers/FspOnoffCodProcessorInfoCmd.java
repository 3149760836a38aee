/*
 * Issues the original or version 2 on/off COD processor query through doPhypCommand and maps the
 * reply entries onto a new FspOnoffCodProcessorInfo. Both methods read the same seven keys. They
 * differ only in the command name and in casting the two day counts to UnsignedInt16 or
 * UnsignedInt32. The helper keeps no state, so calls may come in any order.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspOnoffCodProcessorInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Has no fields beyond constants, and each call builds a fresh result object.
 */
public class FspOnoffCodProcessorInfoCmd 
{
	/** command */
	private static final String GET_ONOFF_COD_PROCESSOR_INFO = "GET_ONOFF_COD_PROCESSOR_INFO";

	/** command */
	private static final String GET_ONOFF_COD_PROCESSOR_INFO_V2 = "GET_ONOFF_COD_PROCESSOR_INFO_V2";
	
	/**
	 * The field definitions for return values from commands
	 * GET_ONOFF_COD_PROCESSOR_INFO and GET_ONOFF_COD_PROCESSOR_INFO_V2.
	 */
	private static final String CURR_ONOFF_PROCS_IN_USE = "CURR_ONOFF_PROCS_IN_USE";
	private static final String UNLICENSED_ONOFF_PROCS_CURR_AVAIL = "UNLICENSED_ONOFF_PROCS_CURR_AVAIL";
	private static final String NUM_UNRETURNED_ONOFF_PROCS_INUSE = "NUM_UNRETURNED_ONOFF_PROCS_INUSE";
	private static final String ENABLED_ONOFF_PROCDAYS_LEFT = "ENABLED_ONOFF_PROCDAYS_LEFT";
	private static final String ACTIVATED_ONOFF_PROCDAYS_LEFT = "ACTIVATED_ONOFF_PROCDAYS_LEFT";
	private static final String ONOFF_PROCDAY_HOURS_LEFT = "ONOFF_PROCDAY_HOURS_LEFT";
	private static final String ONOFF_PROC_STATE = "ONOFF_PROC_STATE";

	/**
	 * Constructor
	 */
	public FspOnoffCodProcessorInfoCmd() 
	{
	}

	/**
	 * Perform the On/Off Processor COD Information query.
	 * 
	 * @return FspOnoffCodProcessorInfo the On/Off Processor COD Info
	 * 
	 * @throws PIHscCmdMgrException if the command fails
	 */

	FspOnoffCodProcessorInfo  getOnoffCodProcessorInfoCmd( FSPCmdMgr cmdMgr ) throws PIHscCmdMgrException 
	{
		// Null is passed as the second doPhypCommand argument, as in the billing helper, and the
		// returned table is used without a null check.
		Hashtable results = cmdMgr.doPhypCommand( GET_ONOFF_COD_PROCESSOR_INFO, null );
		// Entries are read by key and cast, so a value of the wrong type raises
		// ClassCastException. The argument order must match the FspOnoffCodProcessorInfo
		// constructor's parameters.
		FspOnoffCodProcessorInfo onoffCodProcessorInfo = new FspOnoffCodProcessorInfo(
			(UnsignedInt32)results.get( CURR_ONOFF_PROCS_IN_USE ),
			(UnsignedInt32)results.get( UNLICENSED_ONOFF_PROCS_CURR_AVAIL ),
			(UnsignedInt32)results.get( NUM_UNRETURNED_ONOFF_PROCS_INUSE ),
			(UnsignedInt16)results.get( ENABLED_ONOFF_PROCDAYS_LEFT ),
			(UnsignedInt16)results.get( ACTIVATED_ONOFF_PROCDAYS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_PROCDAY_HOURS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_PROC_STATE ));

		return onoffCodProcessorInfo;
	}

	/**
	 * Perform the On/Off Processor COD Information query (version 2, 32-bit day counts).
	 * 
	 * @return FspOnoffCodProcessorInfo the On/Off Processor COD Info
	 * 
	 * @throws PIHscCmdMgrException if the command fails
	 */

	FspOnoffCodProcessorInfo  getOnoffCodProcessorInfoV2Cmd( FSPCmdMgr cmdMgr ) throws PIHscCmdMgrException 
	{
		Hashtable results = cmdMgr.doPhypCommand( GET_ONOFF_COD_PROCESSOR_INFO_V2, null );
		
		// Uses the same keys as the original query, but casts the two day counts to UnsignedInt32,
		// so the reply must carry them at that width.
		FspOnoffCodProcessorInfo onoffCodProcessorInfo = new FspOnoffCodProcessorInfo(
			(UnsignedInt32)results.get( CURR_ONOFF_PROCS_IN_USE ),
			(UnsignedInt32)results.get( UNLICENSED_ONOFF_PROCS_CURR_AVAIL ),
			(UnsignedInt32)results.get( NUM_UNRETURNED_ONOFF_PROCS_INUSE ),
			(UnsignedInt32)results.get( ENABLED_ONOFF_PROCDAYS_LEFT ),
			(UnsignedInt32)results.get( ACTIVATED_ONOFF_PROCDAYS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_PROCDAY_HOURS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_PROC_STATE ));

		return onoffCodProcessorInfo;
	}
}
