package com.ibm.hmc.propertybean.sys;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Platform event log entries read from a managed system.
 */
public class PlatformEventLogBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	/** log entry id of each event, in the order added */
	private Vector mEntryLogIds = new Vector();

	/** platform log id of each event */
	private Vector mEvents = new Vector();

	public PlatformEventLogBean()
	{
		super(null);
	}

	public void addEvent(UnsignedInt32 entryLogId, UnsignedInt32 platformLogId)
	{
		mEntryLogIds.addElement(entryLogId);
		mEvents.addElement(platformLogId);
	}

	public int getEventSize()
	{
		return mEntryLogIds.size();
	}

	public UnsignedInt32 getEntryLogId(int i)
	{
		return (UnsignedInt32) mEntryLogIds.elementAt(i);
	}

	public UnsignedInt32 getEvent(int i)
	{
		return (UnsignedInt32) mEvents.elementAt(i);
	}
}
