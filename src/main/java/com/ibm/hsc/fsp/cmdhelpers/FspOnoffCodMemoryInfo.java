/*
 * Holds one snapshot of on/off COD memory counters and builds it from the FSP command manager's
 * reply. Each query method sends its command via doFSPCommand, casts the reply entries by key, and
 * hands them to one of two constructors. The original query supplies 16-bit day counts, which are
 * widened to UnsignedInt32, while the V2 query supplies 32-bit values, so both paths store the
 * same field types. The query methods return a new instance and neither read nor change the
 * receiver, so the getters and toString reflect only what a constructor set.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * An instance built by the no-argument constructor keeps every field null, since no setters exist.
 * It can still call the query methods, which do not use its fields.
 */
public class FspOnoffCodMemoryInfo 
{
	/**
	 * Fields hold the boxed values as received, with null kept as null. Only the two day counts
	 * are rebuilt, and only by the widening constructor.
	 */
	private UnsignedInt32 mOnoffCurrMemInUse = null;
	private UnsignedInt32 mOnoffUnlicensedMemAvail = null;
	private UnsignedInt32 mAmtUnreturnedOnoffMemInUse = null;
	private UnsignedInt32 mOnoffEnabledMemDaysLeft = null;
	private UnsignedInt32 mOnoffActivatedMemDaysLeft = null;
	private UnsignedInt8 mOnoffMemHoursLeft = null;
	private UnsignedInt8 mOnoffMemState = null;
	private UnsignedInt16 mOnoffMemoryUnit = null;
	
	/** command */
	private static final String GET_ONOFF_COD_MEMORY_INFO = "GET_ONOFF_COD_MEMORY_INFO";

	/** command */
	private static final String GET_ONOFF_COD_MEMORY_INFO_V2 = "GET_ONOFF_COD_MEMORY_INFO_V2";

	/**
	 * The field definitions for return values from commands
	 * GET_ONOFF_COD_MEMORY_INFO and GET_ONOFF_COD_MEMORY_INFO_V2.
	 */
	private static final String CURR_ONOFF_MEM_IN_USE = "CURR_ONOFF_MEM_IN_USE";
	private static final String UNLICENSED_ONOFF_MEM_CURR_AVAIL = "UNLICENSED_ONOFF_MEM_CURR_AVAIL";
	private static final String AMT_UNRETURNED_ONOFF_MEM_INUSE = "AMT_UNRETURNED_ONOFF_MEM_INUSE";
	private static final String ENABLED_ONOFF_MEMUNITDAYS_LEFT = "ENABLED_ONOFF_MEMUNITDAYS_LEFT";
	private static final String ACTIVATED_ONOFF_MEMUNITDAYS_LEFT = "ACTIVATED_ONOFF_MEMUNITDAYS_LEFT";
	private static final String ONOFF_MEMUNITDAY_HOURS_LEFT = "ONOFF_MEMUNITDAY_HOURS_LEFT";
	private static final String ONOFF_MEM_STATE = "ONOFF_MEM_STATE";
	private static final String ONOFF_MEMUNIT = "ONOFF_MEMUNIT";
		
	/**
	 * Constructor
	 */
	public FspOnoffCodMemoryInfo()
	{
	}
	
	/**
	 * Constructor taking 16-bit day counts, which are widened to 32 bits.
	 */
	public FspOnoffCodMemoryInfo( UnsignedInt32 sCurrOnoffMemInUse, 
			  					  UnsignedInt32 sOnoffUnlicensedMemAvail,
			  					  UnsignedInt32 sAmtUnreturnedOnoffMemInUse,
			  					  UnsignedInt16 sOnoffEnabledMemDaysLeft,
			  					  UnsignedInt16 sOnoffActivatedMemDaysLeft,
			  					  UnsignedInt8  sOnoffMemHoursLeft,
			  					  UnsignedInt8  sOnoffMemState,
			  					  UnsignedInt16 sOnoffMemoryUnit ) 
	{
		mOnoffCurrMemInUse = sCurrOnoffMemInUse; 
		mOnoffUnlicensedMemAvail = sOnoffUnlicensedMemAvail;
		mAmtUnreturnedOnoffMemInUse = sAmtUnreturnedOnoffMemInUse;
		// Widening keeps the value: an UnsignedInt16 of 365 becomes an UnsignedInt32 of 365, and
		// the 16-bit maximum of 65535 fits easily. longValue() needs a non-null argument, so on
		// this path both day-count entries must be present, while the other parameters may be
		// null.
		mOnoffEnabledMemDaysLeft = new UnsignedInt32(sOnoffEnabledMemDaysLeft.longValue());
		mOnoffActivatedMemDaysLeft = new UnsignedInt32(sOnoffActivatedMemDaysLeft.longValue());
		mOnoffMemHoursLeft = sOnoffMemHoursLeft;
		mOnoffMemState = sOnoffMemState;
		mOnoffMemoryUnit = sOnoffMemoryUnit;
	}
	
	/**
	 * Constructor taking 32-bit day counts.
	 */
	public FspOnoffCodMemoryInfo( UnsignedInt32 sCurrOnoffMemInUse, 
			  					  UnsignedInt32 sOnoffUnlicensedMemAvail,
			  					  UnsignedInt32 sAmtUnreturnedOnoffMemInUse,
			  					  UnsignedInt32 sOnoffEnabledMemDaysLeft,
			  					  UnsignedInt32 sOnoffActivatedMemDaysLeft,
			  					  UnsignedInt8  sOnoffMemHoursLeft,
			  					  UnsignedInt8  sOnoffMemState,
			  					  UnsignedInt16 sOnoffMemoryUnit ) 
	{
		// Stores every argument as given, nulls included; the day counts already arrive as
		// UnsignedInt32 and need no conversion.
		mOnoffCurrMemInUse = sCurrOnoffMemInUse; 
		mOnoffUnlicensedMemAvail = sOnoffUnlicensedMemAvail;
		mAmtUnreturnedOnoffMemInUse = sAmtUnreturnedOnoffMemInUse;
		mOnoffEnabledMemDaysLeft = sOnoffEnabledMemDaysLeft;
		mOnoffActivatedMemDaysLeft = sOnoffActivatedMemDaysLeft;
		mOnoffMemHoursLeft = sOnoffMemHoursLeft;
		mOnoffMemState = sOnoffMemState;
		mOnoffMemoryUnit = sOnoffMemoryUnit;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Each label is always printed, and a value is appended only when its field is non-null,
		// so a missing value shows as an empty entry rather than the text null. The hours field
		// prints under the label onoffMemDayHoursLeft.
		String onoffCurrMemInUseStr = "onoffCurrMemInUse=";
		String onoffUnlicensedMemAvailStr = "onoffUnlicensedMemAvail=";
		String amtUnreturnedOnoffMemInUseStr = "amtUnreturnedOnoffMemInUse=";
		String onoffEnabledMemDaysLeftStr = "onoffEnabledMemDaysLeft=";
		String onoffActivatedMemDaysLeftStr = "onoffActivatedMemDaysLeft=";
		String onoffMemHoursLeftStr = "onoffMemDayHoursLeft=";
		String onoffMemStateStr = "onoffMemState=";
		String onoffMemoryUnitStr = "onoffMemoryUnit=";

		if (mOnoffCurrMemInUse  != null) 
		{
			onoffCurrMemInUseStr += mOnoffCurrMemInUse.toString();
		}
		if (mOnoffUnlicensedMemAvail  != null) 
		{
			onoffUnlicensedMemAvailStr  += mOnoffUnlicensedMemAvail.toString();
		}
		if (mAmtUnreturnedOnoffMemInUse  != null) 
		{
			amtUnreturnedOnoffMemInUseStr += mAmtUnreturnedOnoffMemInUse.toString();
		}
		if (mOnoffEnabledMemDaysLeft  != null) 
		{
			onoffEnabledMemDaysLeftStr  += mOnoffEnabledMemDaysLeft.toString();
		}
		if (mOnoffActivatedMemDaysLeft  != null) 
		{
			onoffActivatedMemDaysLeftStr  += mOnoffActivatedMemDaysLeft.toString();
		}
		if (mOnoffMemHoursLeft  != null) 
		{
			onoffMemHoursLeftStr  += mOnoffMemHoursLeft.toString();
		}
		if (mOnoffMemState  != null) 
		{
			onoffMemStateStr  += mOnoffMemState.toString();
		}
		if (mOnoffMemoryUnit  != null) 
		{
			onoffMemoryUnitStr  += mOnoffMemoryUnit.toString();
		}
		
        // Example: with only mOnoffCurrMemInUse set to 4, the result starts onoffCurrMemInUse=4;
        // onoffUnlicensedMemAvail= and continues with empty values, each pair separated by a
        // semicolon and a space.
        return onoffCurrMemInUseStr
				+ "; " + onoffUnlicensedMemAvailStr
				+ "; " + amtUnreturnedOnoffMemInUseStr
				+ "; " + onoffEnabledMemDaysLeftStr
				+ "; " + onoffActivatedMemDaysLeftStr
				+ "; " + onoffMemHoursLeftStr
				+ "; " + onoffMemStateStr
				+ "; " + onoffMemoryUnitStr;
	}

	/**
	 * Perform the On/Off Memory COD Information query.
	 * 
	 * @return FspOnoffCodMemoryInfo the On/Off Memory COD Info
	 * 
	 * @throws PIHscCmdMgrException if the command fails
	 */

	FspOnoffCodMemoryInfo getOnoffCodMemoryInfoCmd( FSPCmdMgr cmdMgr ) throws PIHscCmdMgrException 
	{
		// Unlike the processor and billing helpers, this query goes through doFSPCommand, which
		// takes only the command name.
		Hashtable results = cmdMgr.doFSPCommand( GET_ONOFF_COD_MEMORY_INFO );
		// Casting the two day-count entries to UnsignedInt16 selects the widening constructor at
		// compile time. If the reply holds another type, the cast throws ClassCastException, and a
		// missing day-count entry fails inside that constructor.
		FspOnoffCodMemoryInfo onoffCodMemoryInfo = new FspOnoffCodMemoryInfo(
			(UnsignedInt32)results.get( CURR_ONOFF_MEM_IN_USE ),
			(UnsignedInt32)results.get( UNLICENSED_ONOFF_MEM_CURR_AVAIL ),
			(UnsignedInt32)results.get( AMT_UNRETURNED_ONOFF_MEM_INUSE ),
			(UnsignedInt16)results.get( ENABLED_ONOFF_MEMUNITDAYS_LEFT ),
			(UnsignedInt16)results.get( ACTIVATED_ONOFF_MEMUNITDAYS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_MEMUNITDAY_HOURS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_MEM_STATE ),
			(UnsignedInt16)results.get( ONOFF_MEMUNIT ));

		return onoffCodMemoryInfo;
	}

	/**
	 * Perform the On/Off Memory COD Information query (version 2, 32-bit day counts).
	 * 
	 * @return FspOnoffCodMemoryInfo the On/Off Memory COD Info
	 * 
	 * @throws PIHscCmdMgrException if the command fails
	 */

	FspOnoffCodMemoryInfo getOnoffCodMemoryInfoV2Cmd( FSPCmdMgr cmdMgr ) throws PIHscCmdMgrException 
	{
		Hashtable results = cmdMgr.doFSPCommand( GET_ONOFF_COD_MEMORY_INFO_V2 );
		
		// Version 2 casts the day counts to UnsignedInt32, which selects the constructor that
		// stores them unchanged. Absent entries therefore become null fields instead of raising an
		// exception.
		FspOnoffCodMemoryInfo onoffCodMemoryInfo = new FspOnoffCodMemoryInfo(
			(UnsignedInt32)results.get( CURR_ONOFF_MEM_IN_USE ),
			(UnsignedInt32)results.get( UNLICENSED_ONOFF_MEM_CURR_AVAIL ),
			(UnsignedInt32)results.get( AMT_UNRETURNED_ONOFF_MEM_INUSE ),
			(UnsignedInt32)results.get( ENABLED_ONOFF_MEMUNITDAYS_LEFT ),
			(UnsignedInt32)results.get( ACTIVATED_ONOFF_MEMUNITDAYS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_MEMUNITDAY_HOURS_LEFT ),
			(UnsignedInt8)results.get( ONOFF_MEM_STATE ),
			(UnsignedInt16)results.get( ONOFF_MEMUNIT ));

		return onoffCodMemoryInfo;
	}

	/**
	 * Getters return the stored objects themselves. Any of them may be null when the reply lacked
	 * the key or the no-argument constructor was used.
	 */
	public UnsignedInt32 getOnoffCurrMemInUse() 
	{
		return mOnoffCurrMemInUse;
	}

	public UnsignedInt32 getOnoffUnlicensedMemAvail() 
	{
		return mOnoffUnlicensedMemAvail;
	}

	public UnsignedInt32 getAmtUnreturnedOnoffMemInUse() 
	{
		return mAmtUnreturnedOnoffMemInUse;
	}

	/**
	 * Both day-count getters return UnsignedInt32 whichever query built the object, so callers
	 * need not know the command version.
	 */
	public UnsignedInt32 getOnoffEnabledMemDaysLeft() 
	{
		return mOnoffEnabledMemDaysLeft;
	}

	public UnsignedInt32 getOnoffActivatedMemDaysLeft() 
	{
		return mOnoffActivatedMemDaysLeft;
	}

	public UnsignedInt8 getOnoffMemHoursLeft() 
	{
		return mOnoffMemHoursLeft;
	}

	public UnsignedInt8 getOnoffMemState() 
	{
		return mOnoffMemState;
	}

	public UnsignedInt16 getOnoffMemoryUnit() 
	{
		return mOnoffMemoryUnit;
	}	
}
