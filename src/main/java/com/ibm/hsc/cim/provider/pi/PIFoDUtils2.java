package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspFoDHistoryLog;
import com.ibm.hsc.fsp.cmdhelpers.FspFoDInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspFoDOrderInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The Feature on Demand methods of PIFoDMethProv2: the input values in the router's order, one
 * Hashtable of named outputs added to outParams (the names IdpFodActions reads).
 */
public abstract class PIFoDUtils2 {

	private static final UnsignedInt8 SUCCESS = new UnsignedInt8((short)0);

	/** inParams: FoDType (UnsignedInt32). Out: Format, FoDOrderInfoList (the nine order form fields). */
	public static UnsignedInt8 getFoDOrderInfo(OmCecMgr cecMgr, Vector inParams, Vector outParams)
	throws PIHscServerException {
		UnsignedInt32 fodType = (UnsignedInt32)inParams.elementAt(0);
		FspFoDOrderInfo info = cecMgr.getCmdHelper().getFoDOrderInfo(fodType);
		Hashtable outHash = new Hashtable();
		outHash.put("Format", info.getFormat());
		outHash.put("FoDOrderInfoList", new Vector(Arrays.asList(info.getOrderInfoList())));
		outParams.add(outHash);
		return SUCCESS;
	}

	/**
	 * inParams: ConfirmationParam (UnsignedInt8), ConfirmationID (UnsignedInt16), FoDKey (String).
	 * Out: FoDType, ConfirmationNeeded, ConfirmationMsgID and KeyIDMessage, the key's type and
	 * additional capabilities as text.
	 */
	public static UnsignedInt8 setFoDKey(OmCecMgr cecMgr, Vector inParams, Vector outParams)
	throws PIHscServerException {
		UnsignedInt8 confirmationParm = (UnsignedInt8)inParams.elementAt(0);
		UnsignedInt16 confirmationId = (UnsignedInt16)inParams.elementAt(1);
		String fodKey = (String)inParams.elementAt(2);
		if (fodKey == null || fodKey.trim().length() == 0) {
			throw new PIHscServerException("A002", null);
		}
		HMCLogger.log("PIFoDUtils2.setFoDKey on " + cecMgr.getCecName());
		FspFoDInfo info = cecMgr.getCmdHelper().setFoDKey(confirmationParm, confirmationId, fodKey.trim());
		Hashtable outHash = new Hashtable();
		outHash.put("FoDType", info.getFoDType());
		outHash.put("ConfirmationNeeded", info.getConfirmationNeededVal());
		outHash.put("ConfirmationMsgID", info.getConfirmationId());
		outHash.put("KeyIDMessage", "FoD type " + info.getFoDType() + ", additional capabilities " + info.getAdditionalCaps());
		outParams.add(outHash);
		return SUCCESS;
	}

	/**
	 * Out: LogWrapValue, EntryCount, HistLogEntries (each entry's message id and parameters as
	 * text) and the Timestamp…List vectors of the entries' times.
	 */
	public static UnsignedInt8 getFoDHistoryLog(FspCmdHelper cmdHelper, Vector outParams)
	throws PIHscServerException {
		FspFoDHistoryLog log = cmdHelper.getFoDHistoryLog();
		int count = log.getEntryCount().intValue();
		Vector entries = new Vector();
		for (int i = 0; i < count; i++) {
			entries.add((log.getFoDMsgIds()[i] + " " + text(log.getMsgParm1s()[i]) + " "
				+ text(log.getMsgParm2s()[i]) + " " + text(log.getMsgParm3s()[i])).trim());
		}
		Hashtable outHash = new Hashtable();
		outHash.put("LogWrapValue", log.getLogWrappedVal() == null ? new UnsignedInt8((short)0) : log.getLogWrappedVal());
		outHash.put("EntryCount", log.getEntryCount());
		outHash.put("HistLogEntries", entries);
		outHash.put("TimestampYearList", new Vector(Arrays.asList(log.getTimestampYears())));
		outHash.put("TimestampMonthList", new Vector(Arrays.asList(log.getTimestampMonths())));
		outHash.put("TimestampDayList", new Vector(Arrays.asList(log.getTimestampDays())));
		outHash.put("TimestampHourList", new Vector(Arrays.asList(log.getTimestampHours())));
		outHash.put("TimestampMinuteList", new Vector(Arrays.asList(log.getTimestampMinutes())));
		outHash.put("TimestampSecondList", new Vector(Arrays.asList(log.getTimestampSeconds())));
		outParams.add(outHash);
		return SUCCESS;
	}

	private static String text(String parm) {
		return parm == null ? "" : parm.trim();
	}
}
