package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.lock.Lockable;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The base of the providers that the CIM server hosts: keeps the server's handle and the
 * namespace of the current request, and takes the lock that a subclass names for a task.
 */
public abstract class PIHscProviderBase
{
	/** The handle of the CIM server that hosts the provider. */
	protected ProviderCIMOMHandle m_CimomHandle;
	/** The namespace of the current request. */
	protected String m_Namespace;

	public void initialize(CIMOMHandle ch) throws CIMException
	{
		m_CimomHandle = (ProviderCIMOMHandle) ch;
	}

	public void cleanup() throws CIMException
	{
	}

	protected void setNameSpace(CIMObjectPath op) throws CIMException
	{
		m_Namespace = op.getNameSpace();
	}

	protected abstract boolean hasPermission();

	protected abstract Lockable getLockable(String taskname, CIMObjectPath cop, Vector objs)
		throws PIHscServerException, CIMException;

	/** Takes the write lock that getLockable names for the task (none where it names none). */
	protected Lockable obtainLock(String taskname, CIMObjectPath cop, Vector objs)
		throws PIHscServerException, CIMException
	{
		Lockable theLock = getLockable(taskname, cop, objs);
		if (theLock != null)
		{
			theLock.lock(Lock.LT_WRITE);
		}
		return theLock;
	}

	protected void releaseLock(Lockable theLock)
	{
		if (theLock != null)
		{
			try
			{
				theLock.unlock();
			}
			catch (PIHscServerException e)
			{
				HMCLogger.log("releaseLock: " + e);
			}
		}
	}

}
