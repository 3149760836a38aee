/*
 * Checks whether the current user may use the support pages, as a tasklet. init stores the list of
 * object ids from the client, and the first (initial) service call checks them, writes "title" and
 * "authorized" into the response, then terminates. Any later request only terminates. Access is
 * granted when the managed object manager returns an object for at least one id.
 */
package com.ibm.hwmca.fw.servlet.support;

import com.ibm.hwmca.fw.managed.HMC;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.tasklet.Tasklet;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tasklet for checking the user authorization of the current user.
 * 
 */
public class SupportAuthTasklet extends Tasklet
{
	private static final String TRACE_MASKT = "XFRMSSVT";
	private static final String TRACE_MASKF = "XFRMSSVF";
	private static final String TRACE_MASKD = "XFRMSSVD";
	
	/**
	 * Set only by init and read by service; if init never ran it stays null, and isAuthorized then
	 * returns false.
	 */
	private List taskIds = null;
		
	public SupportAuthTasklet() 
	{
		Trace.trace(TRACE_MASKT, "<> SuportAuthTasklet.ctor()");
	}
		
	/* 
	 * @see com.ibm.hwmca.fw.tasklet.Tasklet#init(java.lang.Object)
	 */
	@Override
	public void init(Object initData) throws TaskletException 
	{
		// The cast expects a List whose elements are ObjectId; any other type fails here or later
		// with ClassCastException.
		this.taskIds = (List)initData;
	}
	
	/* 
	 * @see com.ibm.hwmca.fw.tasklet.Tasklet#service(com.ibm.hwmca.fw.tasklet.TaskletRequest, com.ibm.hwmca.fw.tasklet.TaskletResponse)
	 */
     public void service(TaskletRequest request, TaskletResponse response)
       throws TaskletException 
     {
     Trace.trace(TRACE_MASKT, "-> SupportAuthTasklet.service()");
     if (request.isInitialRequest())
       {
       // The returned map is not needed here because the data is already set on the response.
       makeChecks(taskIds, response);
       response.terminate();
       }
     else
       {
       response.terminate();
       }
     Trace.trace(TRACE_MASKT, "<- SupportAuthTasklet.service()");
     }
	
	/* 
	 * @see com.ibm.hwmca.fw.tasklet.Tasklet#logException(java.lang.Throwable)
	 */
	@Override
	public void logException(Throwable throwable) 
	{
		Trace.trace(TRACE_MASKT, "-> SupportAuthTasklet.logException()");
		Trace.trace(TRACE_MASKF, throwable);
		Trace.trace(TRACE_MASKT, "<- SupportAuthTasklet.logException()");
	}
	
	/**
	 * Without a response it builds a HashMap so callers still get both keys. If the title lookup
	 * throws after the check passed, authorized stays true and the title stays empty.
	 */
	private static Map makeChecks(List taskIds, TaskletResponse response)
	{
		Trace.trace(TRACE_MASKT, "-> SupportAuthTasklet.makeChecks");
		Map dataMap = null;
		boolean auth = false;
		String title = "";		
		try 
		{
			auth = isAuthorized(taskIds);
			title = HMC.getHMC().getUIInfo().getTitle();			
		}
		catch (Exception e) 
		{
			Trace.trace(TRACE_MASKF, "exception occurred - using defaults for title and authorization");
			Trace.trace(TRACE_MASKF, e);	// oh well, something went amuck
		}
		if (response != null)
		{
			response.setData("title", title);
			// The boolean is autoboxed to Boolean, which is the type the servlet's caller casts
			// the "authorized" value to.
			response.setData("authorized", auth);
			dataMap = response.getDataMap();
		}
		else
		{
			dataMap = new HashMap();
			dataMap.put("title", title);
			dataMap.put("authorized", auth);
		}
		Trace.trace(TRACE_MASKT, "<- SupportAuthTasklet.makeChecks");
		return dataMap;
	}
	
	public static boolean isAuthorized(List taskIds)
	{
		Trace.trace(TRACE_MASKT, "-> SupportAuthTasklet.isAuthorized");
		HwmcaObject obj = null;
		ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
		if (taskIds != null)
		{
		  Iterator i = taskIds.iterator();
		  // Stops at the first id that resolves: with ids [a, b] where a resolves, b is never
		  // looked up.
		  while (i.hasNext() && obj == null)
		    {
		    ObjectId id = (ObjectId)i.next();
		    Trace.trace(TRACE_MASKF, "checking auth id="+id);
		    obj = mom.get(id);
		    }
		}
		boolean auth = obj != null;
		Trace.trace(TRACE_MASKT, "<- SupportAuthTasklet.isAuthorized("+auth+")");
		return auth;
	}

       }
