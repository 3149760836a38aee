package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.perf.Performance;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHscLockPolicy;
import com.ibm.hsc.common.util.PIHscLockUtils2;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.lock.Lockable;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The base of the ...2 method providers, which the method router calls with the client object id
 * of the object. Look at the class <code>PIHscLockPolicy</code> for the lock levels used here.
 */
public abstract class PIHscMProviderBase2 extends PIHscProviderBase2
{
	private static final UnsignedInt8 s_goodResponse = new UnsignedInt8((short) 0);
	private static final UnsignedInt8 s_badResponse = new UnsignedInt8((short) 1);

	/**
	 * Calls the subclass method of the name with (rid, the system's OmCecMgr, inParams,
	 * outParams); the system is the Name key of a system, the SystemName key, else the system part
	 * of a partition's Name.
	 */
	public Object invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		String cecName = "IBMHSC_ComputerSystem".equalsIgnoreCase(rid.getClassName())
				|| rid.getKey("SystemName") == null ? _getObjectName(rid) : rid.getKey("SystemName").toString();
		// a partition is named <partition id>*<system>
		if ("IBMHSC_Partition".equalsIgnoreCase(rid.getClassName()) && cecName != null)
			cecName = cecName.substring(cecName.indexOf('*') + 1);
		try
		{
			Class[] argTypes = { RClientObjectId.class, OmCecMgr.class, Vector.class, Vector.class };
			Method m = this.getClass().getMethod(methodName, argTypes);
			return m.invoke(this, new Object[] { rid, OmCecMgr.getCecMgr(cecName), inParams, outParams });
		}
		catch (NoSuchMethodException nsmEx)
		{
			HMCLogger.log("There is no such method : " + methodName + " Details : " + nsmEx.toString());
			throw new PIHscServerException("1581", new String[] { methodName }, nsmEx);
		}
		catch (IllegalAccessException iaEx)
		{
			throw new PIHscServerException("1587", new String[] { methodName }, iaEx);
		}
		catch (InvocationTargetException invokeEx)
		{
			Throwable cause = invokeEx.getCause();
			if (cause instanceof PIHscServerException)
			{
				throw (PIHscServerException) cause;
			}
			else if (cause instanceof CIMException)
			{
				throw (CIMException) cause;
			}
			throw new PIHscServerException("1588", new String[] { methodName }, cause);
		}
	}

	public Object invokeMethod(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
		throws PIHscServerException, CIMException
	{
		setNameSpace(rid);
		if (!hasPermission())
		{
			HMCLogger.log("Insufficient Access rights to access method " + methodName);
			throw new CIMException("CIM_ERR_ACCESS_DENIED", methodName);
		}
		int perfId = Performance.startTransaction(methodName, 3);
		boolean transSuccess = false;
		Lockable theLock = null;
		try
		{
			theLock = obtainLock(methodName, rid, inParams);
			Object response = invokeMethodImpl(rid, methodName, inParams, outParams);
			transSuccess = true;
			return response;
		}
		catch (RuntimeException t)
		{
			HMCLogger.log("Runtime error on invoking method : " + methodName + " Details : " + t);
			throw new PIHscServerException("1585", t);
		}
		finally
		{
			releaseLock(theLock);
			if (transSuccess)
				Performance.endTransaction(perfId);
			else
				Performance.failedTransaction(perfId);
		}
	}

	protected boolean hasPermission()
	{
		return true;
	}

	protected Lockable getLockable(String taskname, RClientObjectId rid, Vector objs)
		throws PIHscServerException, CIMException
	{
		int lockLevel = PIHscLockPolicy.getPIHscLockPolicy(rid.getClassName()).getLockLevel(taskname);
		if (lockLevel == PIHscLockPolicy.LOCK_LEVEL_NOT_DEFINED)
		{
			return null;
		}
		if (lockLevel == PIHscLockPolicy.LOCK_LEVEL_PARTITION)
		{
			return PIHscLockUtils2.getPartitionLockInstance(rid);
		}
		if (lockLevel == PIHscLockPolicy.LOCK_LEVEL_FRAME)
		{
			return PIHscLockUtils2.getFrameLockInstance(rid);
		}
		return PIHscLockUtils2.getCecLockInstance(rid);
	}

	public void trace(String mask, String output)
	{
		Trace.trace(mask, output);
	}

	public boolean tracing(int level)
	{
		return level <= Trace.LEVEL;
	}

	public void checkParameterSize(int required, Vector params) throws PIHscServerException
	{
		int paramsSize = (params == null) ? 0 : params.size();
		if (paramsSize < required)
		{
			throw new PIHscServerException("1580", new String[] { String.valueOf(paramsSize), required + "+" }, null);
		}
	}

	protected UnsignedInt8 badResponse()
	{
		return s_badResponse;
	}

	protected UnsignedInt8 goodResponse()
	{
		return s_goodResponse;
	}
}
