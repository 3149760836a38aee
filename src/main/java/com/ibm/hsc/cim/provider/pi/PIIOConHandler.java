package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * Collects the asynchronous replies of a group of hypervisor pipe requests to partitions of a CEC
 * (one request id a partition), as FspCmdHelper.doGroupCommand hands them in.
 */
public class PIIOConHandler
{
	private Vector m_reqIDs;
	private Vector m_partIDs;
	private String m_cecName;
	private UnsignedInt16 m_eventID;
	private Hashtable m_replies = new Hashtable();

	public PIIOConHandler(Vector reqIDs, Vector partIDs, String cecName, UnsignedInt16 eventID, ProviderCIMOMHandle handle)
	{
		m_reqIDs = reqIDs;
		m_partIDs = partIDs;
		m_cecName = cecName;
		m_eventID = eventID;
	}

	/** Keeps the reply of request reqId. */
	public synchronized void setReply(int reqId, Hashtable reply)
	{
		m_replies.put(Integer.valueOf(reqId), reply);
	}

	/**
	 * @return the reply fields of the group's requests (of the first where they are several);
	 * fails (3415) where no request has answered
	 */
	public synchronized Hashtable processLparTable(int[] notProcessedIDs) throws PIHscServerException
	{
		for (int i = 0; notProcessedIDs != null && i < notProcessedIDs.length; i++)
		{
			int at = m_reqIDs.indexOf(Integer.valueOf(notProcessedIDs[i]));
			HMCLogger.log("CEC " + m_cecName + " event " + m_eventID + ": no reply of partition "
				+ ((at < 0) ? null : m_partIDs.elementAt(at)));
		}
		for (int i = 0; i < m_reqIDs.size(); i++)
		{
			Hashtable reply = (Hashtable) m_replies.get(m_reqIDs.elementAt(i));
			if (reply != null)
			{
				return reply;
			}
		}
		throw new PIHscServerException("3415", null);
	}
}
