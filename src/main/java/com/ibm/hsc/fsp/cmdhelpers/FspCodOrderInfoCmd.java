/*
 * Requests capacity on demand order information for one COD type and resource type, and copies the
 * reply into a client FspCodOrderInfo. The reply's FORMAT byte selects the layout. Only format 1
 * is decoded, into the format byte plus nine text fields, and any other format makes the method
 * return null. The class keeps no state between calls.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspCodOrderInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

public class FspCodOrderInfoCmd {

	private static final String GET_COD_ORDER_INFO = "GET_COD_ORDER_INFO";
	private static final String FORMAT = "FORMAT";
	private static final String SYS_TYPE = "SYS_TYPE";
	private static final String SYS_SERIAL = "SYS_SERIAL";
	private static final String CAP_CARD_CCIN = "CAP_CARD_CCIN";
	private static final String CAP_CARD_SERIAL = "CAP_CARD_SERIAL";
	private static final String CAP_CARD_ID = "CAP_CARD_ID";
	private static final String RESOURCE_ID = "RESOURCE_ID";
	private static final String COD_RESOURCES_ACTIVATED = "COD_RESOURCES_ACTIVATED";
	private static final String COD_SEQUENCE_NUM = "COD_SEQUENCE_NUM";
	private static final String COD_CHECKSUM = "COD_CHECKSUM";

	/**
	 * Both arguments are sent as their toString text and must be non-null. FORMAT must be present
	 * in the reply, because intValue is called on it before any check.
	 */
	FspCodOrderInfo getCodOrderInfoCmd(FSPCmdMgr cmdMgr,
			UnsignedInt8 codType, UnsignedInt8 resourceType) throws PIHscCmdMgrException {

		FspCodOrderInfo codOrderInfo = null;
		Hashtable response = cmdMgr.doPhypCommand(
				FspCodOrderInfoCmd.GET_COD_ORDER_INFO,
				new String[] { codType.toString(), resourceType.toString() });

		int format = ((UnsignedInt8) response.get(FspCodOrderInfoCmd.FORMAT)).intValue();
		// Callers must handle null: a reply whose format is not 0x01 produces no object rather
		// than an exception.
		if (format == 0x01) {
			codOrderInfo = new FspCodOrderInfo(
					(UnsignedInt8) response.get(FspCodOrderInfoCmd.FORMAT),
					(String) response.get(FspCodOrderInfoCmd.SYS_TYPE),
					(String) response.get(FspCodOrderInfoCmd.SYS_SERIAL),
					(String) response.get(FspCodOrderInfoCmd.CAP_CARD_CCIN),
					(String) response.get(FspCodOrderInfoCmd.CAP_CARD_SERIAL),
					(String) response.get(FspCodOrderInfoCmd.CAP_CARD_ID),
					(String) response.get(FspCodOrderInfoCmd.RESOURCE_ID),
					(String) response.get(FspCodOrderInfoCmd.COD_RESOURCES_ACTIVATED),
					(String) response.get(FspCodOrderInfoCmd.COD_SEQUENCE_NUM),
					(String) response.get(FspCodOrderInfoCmd.COD_CHECKSUM));
		}

		return codOrderInfo;
	}
}
