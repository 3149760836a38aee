package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.lock.Lockable;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;

/**
 * The base of the ...2 providers, which the method router reaches with the client object id of
 * the object: keeps the namespace of the current request and takes the lock that a subclass
 * names for a task.
 */
public abstract class PIHscProviderBase2
{
	/** The namespace of the current request. */
	protected String m_Namespace;

	protected void setNameSpace(RClientObjectId rid) throws CIMException
	{
		m_Namespace = rid.getNameSpace();
	}

	protected abstract boolean hasPermission();

	protected abstract Lockable getLockable(String taskname, RClientObjectId rid, Vector objs)
		throws PIHscServerException, CIMException;

	/** Takes the write lock that getLockable names for the task (none where it names none). */
	protected Lockable obtainLock(String taskname, RClientObjectId rid, Vector objs)
		throws PIHscServerException, CIMException
	{
		Lockable theLock = getLockable(taskname, rid, objs);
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

	/** The value of the Name key of the object id. */
	protected String _getObjectName(RClientObjectId rid)
	{
		Object name = rid.getKey("Name");
		return (name == null) ? null : name.toString();
	}
}
