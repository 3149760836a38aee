package com.ibm.hmc.propertybean.sys;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.ArrayList;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Platform event log entries read from a managed system: for each, its entry id and the event.
 */
public class PlatformEventLogBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	private final ArrayList<UnsignedInt32> entryLogIds = new ArrayList<UnsignedInt32>();

	private final ArrayList<Object> events = new ArrayList<Object>();

	public PlatformEventLogBean()
	{
		super(null);
	}

	public void addEvent(UnsignedInt32 entryLogId, Object event)
	{
		entryLogIds.add(entryLogId);
		events.add(event);
	}

	public int getEventSize()
	{
		return events.size();
	}

	public UnsignedInt32 getEntryLogId(int i)
	{
		return entryLogIds.get(i);
	}

	public Object getEvent(int i)
	{
		return events.get(i);
	}
}
