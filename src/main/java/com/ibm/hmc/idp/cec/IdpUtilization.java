package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.UtilizationInterface;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Utilization requests go to the console client's object id, not to a CEC, so a CEC is named by
 * argument where needed.
 */
public class IdpUtilization implements UtilizationInterface
{
	/**
	 * a reference to the console client object
	 */
	private IdpConsoleClient m_client;
	
	/**
	 * is passed in the console client.
	 * 
	 * @param client is the console client object
	 */
	public IdpUtilization(IdpConsoleClient client)
	{
		super();
		m_client = client; 
	}

	/**
	 * Used to notify the adapter that utilization data should be collected.
	 * 
	 * @param oslevel the collection frequency
	 */
	public void collectUtilData(short oslevel)
		throws PIHscClientException
	{
		HashMap inArgs = new HashMap();

		// The value is sent under the key "frequency" as an unsigned 8-bit value. No output map is
		// passed.
		inArgs.put("frequency",new UnsignedInt8(oslevel));

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// there is no need to check the return code if you depend on exceptions
		cv.callAdapterMethod(this.m_client.getObjectId(), "CollectUtilData", inArgs, null);
	}

	/**
	 * Sends an HMC time event, with the new and the old HMC time, to the adapter.
	 * 
	 * @param eventType the type of the time event
	 * @param newTime this is the new time
	 * @param oldTime this is the old time
	 * 
	 * @throws PIHscClientException
	 */
	public void hmcUtilizationEvent(short eventType, long newTime, long oldTime)
		throws PIHscClientException
	{
		HashMap inArgs = new HashMap();

		inArgs.put("eventType", new UnsignedInt8(eventType));
		// Times go through decimal strings, e.g. 1700 becomes "1700", so the full long is carried.
		// Being unsigned, they must be non-negative.
		inArgs.put("newHmcTime", new UnsignedInt64(String.valueOf(newTime)));
		inArgs.put("oldHmcTime", new UnsignedInt64(String.valueOf(oldTime)));

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// there is no need to check the return code if you depend on exceptions
		cv.callAdapterMethod(this.m_client.getObjectId(), "UtilizationHmcEvent", inArgs, null);
	}

	/**
	 * this requests that the stated interval be changed for data collection 
	 * interval. The CEC info is also sent in the same call.
	 * 
	 * @param seconds is the number of seconds for full sample period
	 * @param cec is the system name of the CEC
	 * @throws PIHscClientException
	 */
	public void changeUtilization(int seconds, String cec)
		throws PIHscClientException
	{
		// a null or blank CEC name is sent as the special value ~NULL+^VALUE~
		String cecName = "~NULL+^VALUE~";

		// Whitespace-only names count as blank. Other names are trimmed before sending, e.g. "
		// sys1 " is sent as "sys1".
		if (cec == null)
		{
			cecName = "~NULL+^VALUE~";
		} else
			if (cec.trim().equals(""))
			{
				cecName = "~NULL+^VALUE~";
			} else
			{
				cecName = cec.trim();
			}

		HashMap inArgs = new HashMap();

		// seconds goes as a decimal string into an unsigned 32-bit value, so it must be
		// non-negative.
		inArgs.put("seconds", new UnsignedInt32(String.valueOf(seconds)));
		inArgs.put("cecName", cecName);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// there is no need to check the return code if you depend on exceptions
		cv.callAdapterMethod(this.m_client.getObjectId(), "UtilizationChange", inArgs, null);
	}

	/**
	 * This removes the utilization data collection for the given CEC.
	 * 
	 * @param cec tells what CEC to remove
	 * @throws PIHscClientException
	 */
	public void removeUtilization(String cec)
		throws PIHscClientException
	{
		// a null or blank CEC name is sent as the special value ~NULL+^VALUE~
		String cecName = "~NULL+^VALUE~";

		// Same null, blank and trim rule as changeUtilization.
		if (cec == null)
		{
			cecName = "~NULL+^VALUE~";
		} else
			if (cec.trim().equals(""))
			{
				cecName = "~NULL+^VALUE~";
			} else
			{
				cecName = cec.trim();
			}

		HashMap args = new HashMap();

		args.put("cecName", cecName);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// there is no need to check the return code if you depend on exceptions
		cv.callAdapterMethod(this.m_client.getObjectId(), "UtilizationRemove", args, null);
	}

	/**
	 * 
	 * @param cec tells what CEC to purge the utilization information for
	 * @throws PIHscClientException
	 */
	public void purgeUtilization(String cec)
		throws PIHscClientException
	{
		// a null or blank CEC name is sent as the special value ~NULL+^VALUE~
		String cecName = "~NULL+^VALUE~";

		// Same null, blank and trim rule as changeUtilization.
		if (cec == null)
		{
			cecName = "~NULL+^VALUE~";
		} else
			if (cec.trim().equals(""))
			{
				cecName = "~NULL+^VALUE~";
			} else
			{
				cecName = cec.trim();
			}

		HashMap args = new HashMap();

		args.put("cecName", cecName);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// there is no need to check the return code if you depend on exceptions
		cv.callAdapterMethod(this.m_client.getObjectId(), "UtilizationPurge", args, null);
	}

	/**
	 * Queries the utilization configuration info.
	 * 
	 * @param cec tells what CEC to obtain info from
	 * @return the UtilizationConfigBean returned by the adapter
	 * @throws PIHscClientException
	 */
	public UtilizationConfigBean queryConfigUtilization(String cec)
		throws PIHscClientException
	{
		// a null or blank CEC name is sent as the special value ~NULL+^VALUE~
		String cecName = "~NULL+^VALUE~";

		// Same null, blank and trim rule as changeUtilization.
		if (cec == null)
		{
			cecName = "~NULL+^VALUE~";
		} else
			if (cec.trim().equals(""))
			{
				cecName = "~NULL+^VALUE~";
			} else
			{
				cecName = cec.trim();
			}

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		inArgs.put("cecName", cecName);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// there is no need to check the return code if you depend on exceptions
		cv.callAdapterMethod(this.m_client.getObjectId(), "UtilizationQueryConfig", inArgs, outArgs);

		// Null if the adapter set no "configBeanString". Any other type there throws
		// ClassCastException.
		return (UtilizationConfigBean) outArgs.get("configBeanString");
	}

}
