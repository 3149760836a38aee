/*
 * Runs one of two billing-information queries through the command manager and turns the returned
 * key/value table into a PIOnoffCodBillingInfoDataBean. The two entry methods differ only in the
 * command name they pass to the shared private helper. The helper issues the command, checks the
 * FORMAT entry, and copies the other entries, each cast to String, into the bean in a fixed
 * positional order. The class keeps no instance state, so either query may be called in any order.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.PIOnoffCodBillingInfoDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Stateless helper: every field is a static constant, so a result depends only on the command
 * manager passed in.
 */
public class FspOnoffCodBillingInfo 
{
	/**
	 * Command names handed to doPhypCommand; the entry method called decides which one is sent.
	 */
	private static final String GET_ONOFF_COD_PROC_BILLING_INFO = "GET_ONOFF_COD_PROC_BILLING_INFO";
	private static final String GET_ONOFF_COD_MEM_BILLING_INFO = "GET_ONOFF_COD_MEM_BILLING_INFO";

	/**
	 * The field definitions for return values from commands
	 * GET_ONOFF_COD_PROC_BILLING_INFO and GET_ONOFF_COD_MEM_BILLING_INFO.
	 */
	private static final String FORMAT = "FORMAT";
	/**
	 * Keys looked up in the reply table. Each value is cast to String, so an entry of another type
	 * raises ClassCastException, and an absent key passes null to the bean.
	 */
	private static final String SYS_TYPE = "SYS_TYPE";
	private static final String SYS_SERIAL = "SYS_SERIAL";
	private static final String CAP_CARD_CCIN = "CAP_CARD_CCIN";
	private static final String CAP_CARD_SERIAL = "CAP_CARD_SERIAL";
	private static final String CAP_CARD_ID = "CAP_CARD_ID";
	private static final String ENABLED = "ENABLED";
	private static final String ACTIVE = "ACTIVE";
	private static final String FEATURE_CODE = "FEATURE_CODE";
	private static final String HIST_ENABLED_UNITS = "HIST_ENABLED_UNITS";
	private static final String SEQUENCE_NUM = "SEQUENCE_NUM";
	private static final String ENTRY_CHECKSUM = "ENTRY_CHECKSUM";
	private static final String REQUESTED_UNITS = "REQUESTED_UNITS";
	private static final String REQUESTED_DAYS = "REQUESTED_DAYS";
	private static final String UNIT_DAYS_EXPIRED = "UNIT_DAYS_EXPIRED";
	private static final String UNIT_DAYS_LEFT = "UNIT_DAYS_LEFT";
	private static final String UNIT_DAYS_COUNTER = "UNIT_DAYS_COUNTER";
	private static final String STANDBY_UNITS_AVAIL = "STANDBY_UNITS_AVAIL";
	private static final String RESERVED1 = "RESERVED1";
	private static final String HIST_REQUESTED_UNIT_DAYS = "HIST_REQUESTED_UNIT_DAYS";
	private static final String RESERVED2 = "RESERVED2";
	private static final String HIST_UNRETURNED_UNIT_DAYS = "HIST_UNRETURNED_UNIT_DAYS";
	private static final String CURR_DATE_TIME = "CURR_DATE_TIME";
	private static final String RUNTIME_COUNTER = "RUNTIME_COUNTER";
	private static final String SIGNATURE = "SIGNATURE";
	private static final String SIGNATURE_CHECKSUM = "SIGNATURE_CHECKSUM";
	private static final String STATUS = "STATUS";
	private static final String RESERVED3 = "RESERVED3";

	/**
	 * Read after RESERVED3 and passed as the bean's last three constructor arguments.
	 */
	private static final String GRANULARITY = "GRANULARITY";
	private static final String CURR_DATE = "CURR_DATE";
	private static final String CURR_TIME = "CURR_TIME";

	/**
	 * Perform the On/Off Proc COD Billing Information query.
	 * 
	 * @return PIOnoffCodBillingInfoDataBean the On/Off Proc COD Billing Info
	 * 
	 * @throws PIHscCmdMgrException if the command fails
	 */

	PIOnoffCodBillingInfoDataBean getOnoffCodProcBillingInfoCmd( FSPCmdMgr cmdMgr ) throws PIHscCmdMgrException
	{
		// Same path as the memory billing query with only the command name changed; a null result
		// means the reply's FORMAT was not 1.
		return getOnoffBillingInfo( cmdMgr, GET_ONOFF_COD_PROC_BILLING_INFO );
	}

	/**
	 * Perform the On/Off Memory COD Billing Information query.
	 * 
	 * @return PIOnoffCodBillingInfoDataBean the On/Off Memory COD Billing Info
	 * 
	 * @throws PIHscCmdMgrException if the command fails
	 */

	PIOnoffCodBillingInfoDataBean getOnoffCodMemoryBillingInfoCmd( FSPCmdMgr cmdMgr ) throws PIHscCmdMgrException
	{
		return getOnoffBillingInfo( cmdMgr, GET_ONOFF_COD_MEM_BILLING_INFO );
	}

	private PIOnoffCodBillingInfoDataBean getOnoffBillingInfo( FSPCmdMgr cmdMgr, String cmd ) throws PIHscCmdMgrException 
	{
		// The reply table is read without a null check, so doPhypCommand must return a table or
		// throw.
		Hashtable results = cmdMgr.doPhypCommand( cmd, null );
		
		// FORMAT must be present as an UnsignedInt8; a missing entry makes intValue() throw
		// NullPointerException.
		int format = ((UnsignedInt8)results.get( FORMAT )).intValue();
		
		PIOnoffCodBillingInfoDataBean onoffBillingInfo = null;
		// Only format 1 is decoded. Any other value, e.g. 2, skips the block and the method
		// returns null, so callers must handle a null bean.
		if (format == 0x01) 
		{			
			// Arguments are positional, and the thirty values follow the key constants'
			// declaration order. Adding or reordering a field means changing this list and the
			// bean constructor together.
			onoffBillingInfo = new PIOnoffCodBillingInfoDataBean(
					(String)results.get( SYS_TYPE ),
					(String)results.get( SYS_SERIAL ),
					(String)results.get( CAP_CARD_CCIN ),
					(String)results.get( CAP_CARD_SERIAL ),
					(String)results.get( CAP_CARD_ID ),
					(String)results.get( ENABLED ),
					(String)results.get( ACTIVE ),
					(String)results.get( FEATURE_CODE ),
					(String)results.get( HIST_ENABLED_UNITS ),
					(String)results.get( SEQUENCE_NUM ),
					(String)results.get( ENTRY_CHECKSUM ),
					(String)results.get( REQUESTED_UNITS ),
					(String)results.get( REQUESTED_DAYS ),
					(String)results.get( UNIT_DAYS_EXPIRED ),
					(String)results.get( UNIT_DAYS_LEFT ),
					(String)results.get( UNIT_DAYS_COUNTER ),
					(String)results.get( STANDBY_UNITS_AVAIL ),
					(String)results.get( RESERVED1 ),
					(String)results.get( HIST_REQUESTED_UNIT_DAYS ),
					(String)results.get( RESERVED2 ),
					(String)results.get( HIST_UNRETURNED_UNIT_DAYS ),
					(String)results.get( CURR_DATE_TIME ),
					(String)results.get( RUNTIME_COUNTER ),
					(String)results.get( SIGNATURE ),
					(String)results.get( SIGNATURE_CHECKSUM ),
					(String)results.get( STATUS ),
					(String)results.get( RESERVED3 ),
					(String)results.get( GRANULARITY ),
					(String)results.get( CURR_DATE ),
					(String)results.get( CURR_TIME )
				);
		}
		return onoffBillingInfo;
	}
}
