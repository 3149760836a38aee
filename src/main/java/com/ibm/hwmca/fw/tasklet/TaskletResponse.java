/*
 * Carries the outcome a tasklet produces for one request: one ResponseData chosen by noAction,
 * error, terminate or redirect, plus an optional context map, the tasklet number and a redirected
 * flag. Every outcome method funnels into setResponseData, which stores the first value and throws
 * IllegalStateException on any later one, so a response records a single outcome. The quiet flag,
 * held in the superclass, suppresses the tracing these methods would otherwise do. The debug
 * methods write this class's fields before delegating to the superclass.
 */
package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.tasklet.impl.RawResponse;
import com.ibm.hwmca.fw.tasklet.impl.XFrameUtils;
import com.ibm.hwmca.fw.tasklet.impl.response.ErrorResponseData;
import com.ibm.hwmca.fw.tasklet.impl.response.NoActionResponseData;
import com.ibm.hwmca.fw.tasklet.impl.response.RedirectResponseData;
import com.ibm.hwmca.fw.tasklet.impl.response.ResponseData;
import com.ibm.hwmca.fw.tasklet.impl.response.TerminateResponseData;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Map;

/** 
 * Tasklet Response that contains context needed by the Tasklet Manager to process this response.
 * Any data to be returned from the Tasklet should be added to the ResponseData.
 *
 */
public class TaskletResponse extends RawResponse
{    /** 
    * Serialization version ID.
    */
    static final long serialVersionUID = -9022778676135113168L;
	private static final String TRACE_MASKT    = "XTSKOTQT";
	private static final String TRACE_MASKF    = "XTSKOTQF";
	private static final String TRACE_MASKD    = "XTSKOTQD";

	/**
	 * Changed only through setWasRedirected; nothing in this class sets it on its own.
	 */
	private boolean wasRedirected                  = false;

	/**
	 * Null until the first outcome is recorded; isResponseSet tests exactly this.
	 */
	protected ResponseData responseData            = null;
	
	/**
	 * Created lazily by getContext, so isContextSet can tell whether anyone asked for the map.
	 */
	private Object context = null;
	private int taskletId = 0;

	public TaskletResponse(boolean quiet)
	{
		// Set before anything else so that the constructor's own trace honours it.
		this.quiet = quiet;
		if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] <init>");
		}
	}

	/**
	 * Create a TaskletResponse.
	 */
	public TaskletResponse() {
		this(false);
	}

	public final boolean isResponseSet()
	{
		return (responseData != null);
	}
	
	final public int getTaskletId()
	{
		return this.taskletId;
	}
	
	final public void setTaskletId(int taskletId)
	{
		this.taskletId = taskletId;
	}
	
	final public ResponseData getResponseData()
	{
		return responseData;
	}
	
	final public void noAction()
	{
		if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] noAction()");
		}
		setResponseData(new NoActionResponseData());
	}

	final public void error(LocalizableText errorMsg, String errorDetails)
	{
		// Error outcomes are recorded without tracing, even when quiet is false.
		setResponseData(new ErrorResponseData(errorMsg, errorDetails));
	}

	final public void error(LocalizableText errorMsg, String errorDetails, Throwable cause)
	{
		setResponseData(new ErrorResponseData(errorMsg, errorDetails, cause));
	}

	final public void terminate()
	{
		// Plain terminate passes methodReturn false to TerminateResponseData.
		terminate(false);
	}
	
	final public void terminate(boolean methodReturn)
	{
		if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] terminate()");
		}
		setResponseData(new TerminateResponseData(methodReturn));
	}

	final public void redirect(String redirectTarget)
	{
		if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] redirect("+redirectTarget+")");
		}
		// The shorter redirect overloads fill missing arguments with null and
		// delayInitiatorDestroy with false, so redirect("x") ends as redirect("x", null, null,
		// null, false); each overload traces before delegating, so one call can leave several
		// trace lines.
		redirect(redirectTarget, null, null, null);
	}
	
	final public void redirect(String redirectTarget, Object redirectData)
	{
		if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] redirect("+redirectTarget+","+redirectData+")");
		}
		redirect(redirectTarget, redirectData, null, null);
	}
	
	final public void redirect (String redirectTarget, Object redirectData, Object redirectTaskletInitData, Map redirectInitRequestData)
	{
	    if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] redirect("+redirectTarget+","+redirectData+","+redirectTaskletInitData+","+redirectInitRequestData+")");
		}
		redirect(redirectTarget, redirectData, redirectTaskletInitData, redirectInitRequestData, false);
	}
	
	/**
	 * Unlike the other outcome methods this one is not final, and every redirect overload reaches
	 * it, so a subclass override changes all redirects.
	 */
	public void redirect(String redirectTarget, Object redirectData, Object redirectTaskletInitData, Map redirectInitRequestData, boolean delayInitiatorDestroy)
	{
	    if (!quiet) {
			Trace.trace(TRACE_MASKF, "[TaskletResponse] redirect("+redirectTarget+","+redirectData+","+redirectTaskletInitData+","+redirectInitRequestData+")");
		}
		setResponseData(new RedirectResponseData(redirectTarget, redirectData, redirectTaskletInitData, redirectInitRequestData, delayInitiatorDestroy));
	}

	final public Map getContext()
	{
		if (context == null)
		{
			context = new HashMap();
		}
		return (Map) context;
	}
	
	final public boolean isContextSet()
	{
		return (context != null);
	}
	
	final public void setWasRedirected(boolean value)
	{
		wasRedirected = value;
	}
	
	final public boolean wasRedirected()
	{
		return wasRedirected;
	}

	/**
	 * The first call wins. After noAction(), a later terminate() throws IllegalStateException and
	 * the stored NoActionResponseData stays, with the stack trace traced first unless quiet.
	 * Passing null leaves the response unset, so a later call still succeeds.
	 */
	public void setResponseData(ResponseData responseData)
	{
		if (this.responseData == null) {
			this.responseData = responseData;
		} else {
			IllegalStateException ise = new IllegalStateException("TaskletResponse state already set");
			if (!quiet) {
				Trace.trace(TRACE_MASKF, "[TaskletResponse] state already set, traceback follows: \n"+
					XFrameUtils.getStackTrace(ise));
			}
			throw ise;
		}		
	}

	/**
	 * Return String representation of this TaskletResponse for debugging.
	 * @return String representation of this TaskletResponse for debugging.
	 */
	public String toString()
	{
		return "TaskletResponse[ResponseData="+responseData+"]";
	}

	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.tasklet.xport.ConversationComponent#captureDebugInformation(java.lang.StringBuffer)
	 */
	public void captureDebugInformation(StringBuffer sb)
	{
		sb.append("\tresponseData = ").append(responseData).append("\n");
		sb.append("\twasRedirected = ").append(wasRedirected).append("\n");
		sb.append("\ttaskletId = ").append(taskletId).append("\n");
		// This class's fields are appended first, then the superclass adds its own.
		super.captureDebugInformation(sb);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hwmca.fw.tasklet.xport.ConversationComponent#debugToTrace()
	 */
	public void debugToTrace()
	{
		Trace.trace("XTSK---F", "\tresponseData = "+responseData);
		Trace.trace("XTSK---F", "\twasRedirected = "+wasRedirected);
		Trace.trace("XTSK---F", "\ttaskletId = "+taskletId);
		super.debugToTrace();
	}

}
