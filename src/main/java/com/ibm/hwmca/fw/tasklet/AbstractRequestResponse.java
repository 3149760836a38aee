package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.tasklet.xport.ConversationComponent;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Hashtable;
import java.util.Map;

/**
 * 
 * Abstract superclass for Request and Response
 *
 */
public class AbstractRequestResponse extends ConversationComponent {

	/**
	 * Hashtable rejects null keys and values. For this reason setData removes the entry instead of
	 * storing null, and a null name throws NullPointerException.
	 */
	Hashtable hash = new Hashtable();
	
	public AbstractRequestResponse()
	{
		
	}

	/**
	 * This method sets the data into the data hashtable; a null value removes the entry.
	 * @param name 
	 * @param value 
	 */
	public void setData(String name, Object value)
	{
		if(value != null)
		{
			hash.put(name, value);
		}
		else
		{
			hash.remove(name);
		}
	}

	/**
	 * @param name 
	 * @return Object
	 */
	public Object getData(String name)
	{
		return hash.get(name);
	}

	/**
	 * @return the named data, as a map
	 */
	public Map getDataMap()
	{
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hwmca.fw.tasklet.xport.ConversationComponent#debugToTrace()
	 */
	protected void debugToTrace()
	{
		//do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hwmca.fw.tasklet.xport.ConversationComponent#captureDebugInformation(java.lang.StringBuffer)
	 */
	protected void captureDebugInformation(StringBuffer sb)
	{
		// Traces the buffer as given and appends nothing of its own.
		Trace.trace("XTSK---F", "\tinfo = " + sb);
	}
	
}
