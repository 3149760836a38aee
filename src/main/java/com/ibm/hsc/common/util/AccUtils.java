/*
 * Static helpers for access-control command-line handling. They print debug output only when a
 * marker file exists, render stack traces, check option keys against an allowed list and pull a
 * tagged value out of a comma-separated string. The rest build and throw the exception for each
 * kind of command-line error, and each of those methods ends in a throw statement.
 */
package com.ibm.hsc.common.util;

import com.ibm.hsc.command.HMCCommandUtils;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.RequiredParameterException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class AccUtils
{
	
	/**
	 * Status codes following the usual convention of zero for success and one for failure.
	 */
	public static int FAILURE=1;
	public static int SUCCESS=0;
	
	/**
	 * Prefixes that mark values in option strings; parseStrData is given one of these as its tag.
	 */
	public static String    RESOURCE_TAG="resources=";
	public static String    RESOURCE_ADD_TAG="resources+=";
	public static String    RESOURCE_REM_TAG="resources-=";
	public static String    NAME_TAG="name=";
	public static String    PARENT_TAG="parent=";
	
	static public void printStackTrace(Throwable ex)
	{
		try {
			// Prints only when the debug marker file exists, and any failure while checking is
			// swallowed so tracing cannot interrupt the caller.
			File debugFile = new File("/var/hsc/log/.DEBUG_ACM");
			if (debugFile.exists()) ex.printStackTrace();
		} catch (Throwable th) {
		}
	}
	
	static public String getStackTrace(Throwable ex)
	{
		String retStr = "";
		
		try {
			retStr += ex.toString() + "\n";
			StackTraceElement[] trcElmts = ex.getStackTrace();
			// Appends one frame per line. After appending frame index 10 it adds an ellipsis and
			// stops, so at most eleven frames appear; for example, a 30-frame trace shows frames 0
			// to 10 and then '...'.
			for (int i=0;i<trcElmts.length;++i) {
				retStr += trcElmts[i].toString() + "\n";
				if (i >= 10)
				{
				    retStr += "...\n";
				    break;
				}
			}
		} catch (Throwable th) {
		}
		
		return retStr;
	}
	
	static public void debugStackTrace()
	{
		// A new Throwable captures the current call stack, so the output shows how execution
		// reached this point.
		String trace = getStackTrace(new Throwable());
		System.out.println("DEBUG Trace" + trace);
	}
	// ------------------------------------------------------------------------------
	public static void DBG(String msg)
	{
		try
		{
			// The file is tested on every call, so creating or deleting it turns debug output on
			// or off while the program runs.
			File debugFile = new File("/var/hsc/log/.DEBUG_ACM");
			if (debugFile.exists()) System.out.println(msg);
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * Unlike DBG, this always prints.
	 */
	public static void SHOW(String msg)
	{
		System.out.println(msg);
	}

	// -------------------------------------------------------
	public static String validateCmdOptions(String[] validOpts, HashMap inpTable)
	{
	// Null or empty input returns null, the same result as when every key is allowed.
	if(inpTable == null || inpTable.isEmpty() ) 
	{
	 return null;
	}

	Vector valids=new Vector();
	for (int i=0; i<validOpts.length; i++) valids.add(validOpts[i]);

	DBG("valids="+valids);

	Iterator it=inpTable.keySet().iterator();
	String opt=null;
	while(it.hasNext() )
	{
	 // Keys must be Strings. Returns the first key not in the allowed list; HashMap iteration
	 // order is unspecified, so when several keys are bad, which one is reported can vary.
	 opt=(String)it.next();

	 if(valids.contains(opt) ) continue;
	 else return opt;
	}
	return null;
	}

	// -------------------------------------------------------
	public static String parseStrData(String tag, String data)
	{
	DBG("data="+data);
	String value="";
	// Uses the first occurrence of tag and returns the text after it up to the next comma,
	// trimmed; for example, tag name= on 'name=abc ,parent=x' gives 'abc'. If the tag is absent
	// the result is empty, and data must not be null.
	int idx=data.indexOf(tag);
	if(idx >= 0)
	{
	String tmp=data.substring(idx+tag.length());
	StringTokenizer stken=new StringTokenizer(tmp, ",");
	if(stken.hasMoreTokens()) value=stken.nextToken();
	value=value.trim();
	}
	return value;
	}

	// -------------------------------------------------------
	private static Vector getTaskVector(String one_rsrc)
	{
	DBG("In getTaskVector "+ one_rsrc);
	Vector vt = new Vector();
	if(one_rsrc.indexOf(":")<0)
	return null;

	// Splits the text after the first colon on plus signs, so 'res:t1+t2' gives [t1, t2]; with no
	// colon the method returns null rather than an empty Vector.
	String task_list = one_rsrc.substring(one_rsrc.indexOf(":")+1);
	StringTokenizer tken = new StringTokenizer(task_list,"+");
	vt = new Vector();

	while(tken.hasMoreTokens())
	{
	vt.add(tken.nextToken());
	}
	DBG("Task list ="+vt.toString());
	return vt;
	}

	// -------------------------------------------------------
	public static String s_invData="";
	public static String getInvalidData()
	{
	 return s_invData;
	}

	/** -----------------------------------------------------------
	 * Throws exception. Used for Required params. The msg Id for these
	 * messages has a parameter in it.
	 */
	public static void throwRequiredParam(String[] param)
	throws RequiredParameterException
	{
	    // If null then its USER_NAME_PARAMS
		String[] parameters;
		// A null array falls back to the single user-name parameter, so the message still gets one
		// substitution argument.
		if(param == null)
		{
			parameters= new String[1];
			parameters[0] = HMCCommandUtils.USER_NAME_PARAM;
		}
		else
		parameters = param;

		String errMsg = null, errStr="REQUIRED_PARMS_ERROR";
		// Resolves the message text here, so the thrown RequiredParameterException carries
		// finished text rather than a bundle key.
		errMsg=HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",errStr,null,
		                                     parameters);
		throw new RequiredParameterException(errMsg);
	}

	/** -----------------------------------------------------------
	 * Throws exception. Used for invalid command errors
	 */
	public static void throwCommandError(String param)
	throws PIHscClientException
	{
		String[] msgArgs= new String[1];
		msgArgs[0] = param;
		
		// The text is printed before the exception is thrown, because the exception carries only
		// the generic COMMAND_LINE_ERROR key and none of this text.
		if(param !=null && param.length() > 0)
		{
			SHOW(param);
		}
		
		throw new PIHscClientException("8000", "PIHscCmdLineBundle", "COMMAND_LINE_ERROR");
	}

	/** -----------------------------------------------------------
	 * Throws exception. Used for invalid command line syntax errors
	 */
	public static void throwCmdLineSyntaxError(String param, String type)
	throws PIHscClientException
	{
		DBG("throwCmdLineSyntaxError param="+param + " type="+type);
		
		String[] msgArgs= new String[1];
		msgArgs[0] = param;
		
		// With no type, the exception has a null message key and no arguments.
		if(type == null)
		{
			throw new PIHscClientException("8000", "PIHscCmdLineBundle", (String) null);
		}
		
		throw new PIHscClientException("8000", "PIHscCmdLineBundle", type, msgArgs, new Throwable());
	}

	/**  -----------------------------------------------------------
	 * Throws exception. Used for incompatible parm/resource combinations.
	 */
	public static void throwInvalidParmResource(String parm, String resource)
	throws PIHscClientException
	{
		String[] msgArgs= new String[2];
		msgArgs[0] = parm;
		msgArgs[1] = resource;
		
		// The parameter and the resource fill the first and second substitution arguments of
		// INVALID_PARM_FOR_RESOURCE.
		throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_FOR_RESOURCE", msgArgs, new Throwable());
	}
	
	
	/**  -----------------------------------------------------------
	 * Throws exception. Used for missing required parameters.
	 */
	public static void throwRequiredParamError(String param)
	throws PIHscClientException
	{
		String[] msgArgs= {param};
		
		// Unlike throwRequiredParam, this throws a PIHscClientException that carries the bundle
		// key and arguments instead of resolved text.
		throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
	}
	
	
	/**  -----------------------------------------------------------
	 * Throws exception. Used for invalid parameters.
	 */
	public static void throwInvalidParm(String parm)
	throws PIHscClientException
	{
		String[] msgArgs= new String[2];
		msgArgs[0] = parm;
		
		throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null);
	}
	
	
	/**  -----------------------------------------------------------
	 * Throws exception. Used for Invalid value for parameter
	 */
	public static void throwInvalidParmValue(String value)
	throws PIHscClientException
	{
		String[] msgArgs= new String[2];
		msgArgs[0] = value;
		
		throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", msgArgs, null);
	}
}
