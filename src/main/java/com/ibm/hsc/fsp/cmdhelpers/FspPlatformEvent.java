package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspPlatformEvent
{
	private final static String GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS = "GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS";

	private final static String LOG_ENTRY_ID = "LOG_ENTRY_ID";
	private final static String PLID = "PLID";
	private final static String EVT_LOG_ID_LIST = "EVT_LOG_ID_LIST";
	private final static String ENTRY_COUNT = "ENTRY_COUNT";

	/**
	 * constructor
	 */
	FspPlatformEvent()
	{

	}

	/**
	 * Same query with a null location code.
	 */
	PlatformEventLogBean getListOfPlatformEventsLogEventsCmd(FSPCmdMgr cmdMgr,
			UnsignedInt8 listGenerationType, UnsignedInt16 listContentsFlags,
			UnsignedInt32 startingLogEntryID,
			UnsignedInt32 maxNumberOfEventEntries) throws PIHscServerException,
			PIHscCmdMgrException
	{
		return getListOfPlatformEventsLogEventsCmd(cmdMgr, listGenerationType, listContentsFlags,
				startingLogEntryID, maxNumberOfEventEntries, null);
	}

	PlatformEventLogBean getListOfPlatformEventsLogEventsCmd(FSPCmdMgr cmdMgr,
			UnsignedInt8 listGenerationType, UnsignedInt16 listContentsFlags,
			UnsignedInt32 startingLogEntryID,
			UnsignedInt32 maxNumberOfEventEntries, String locCode)
			throws PIHscServerException, PIHscCmdMgrException
	{
		PlatformEventLogBean events = new PlatformEventLogBean();

		// The reserved byte is always zero and is sent as the second parameter.
		UnsignedInt8 reservedByte = new UnsignedInt8((short) 0);

		// Any failure, including a command exception, a missing key or a bad cast, is caught here,
		// logged and passed on to the caller.
		try
		{
			// Parameter order: generation type, reserved byte, content flags, starting entry ID,
			// maximum entries.
			Hashtable response = cmdMgr.doFSPCommand(GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS,
					new String[] { listGenerationType.toString(), reservedByte.toString(),
							listContentsFlags.toString(), startingLogEntryID.toString(),
							maxNumberOfEventEntries.toString() }, locCode);

			HMCLogger.log(GET_LIST_OFPLATFORM_EVENTS_LOG_EVENTS + " --> response = " + response);

			Object[] eventList = (Object[]) response.get(EVT_LOG_ID_LIST);
			// The loop runs on ENTRY_COUNT, not on the list length. A count larger than the list
			// throws, and the catch below logs the failure and passes it on.
			int count = ((UnsignedInt16) response.get(ENTRY_COUNT)).intValue();

			for (int i = 0; i < count; i++)
			{
				Hashtable eventHash = (Hashtable) eventList[i];
				events.addEvent((UnsignedInt32) eventHash.get(LOG_ENTRY_ID),
						(UnsignedInt32) eventHash.get(PLID));
			}

		} catch (Throwable t)
		{
			t.printStackTrace();
			HMCLogger.log("Caught an exception - " + t);
			throw t;

		}
		// Never null; an empty bean means no events.
		return events;
	}
}
