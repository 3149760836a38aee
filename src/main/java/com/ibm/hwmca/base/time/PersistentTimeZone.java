package com.ibm.hwmca.base.time;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistenceReadException;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;

/**
 * Persists the console time zone and the NTP settings. Access to the single
 * instance is guarded by a static lock; updates are synchronized on the instance.
 */
public class PersistentTimeZone
{
	private static final String TRACE_MASKT = "XTODPTZT";
	private static final String TRACE_MASKF = "XTODPTZF";
	private static final String TRACE_MASKD = "XTODPTZD";

	/**
	 * The key is the class name plus "Data", giving
	 * "com.ibm.hwmca.base.time.PersistentTimeZoneData". Moving or renaming the class changes the
	 * key, and earlier stored data is no longer found.
	 */
	private static final String PERSIST_KEY = PersistentTimeZone.class.getName() + "Data";

	private static PersistentTimeZone instance = null;

	private PersistentTimeZoneData data = null;

	private static final int VERSION_ONE = 1;

	private static final int CURRENT_VERSION = VERSION_ONE;

	/**
	 * timeZone holds this text until something is set, so callers compare against it to tell that
	 * no zone was stored.
	 */
	public static final String PERSISTED_DATA_NOT_FOUND = "TimeZone was not persisted.";

	private static Object persistentTimeZoneLock = new Object();


	/**
 	* Contains the persisted data.
  	*/

	private static class PersistentTimeZoneData implements Persistable, PersistentData
	{
		private static final long serialVersionUID = 1L;

		public PersistentTimeZoneData()
		{
			Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.PersistentTimeZoneData()");
		}


		/**
		* constructor
		* 
		* @param data, the PersistentTimeZoneData
		*/

		public PersistentTimeZoneData(PersistentData data)
		{
			// Shares the lists with the source instead of copying them. A source of another type
			// throws ClassCastException.
			Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.PersistentTimeZoneData(" + data + ")");

			PersistentTimeZoneData newData = (PersistentTimeZoneData)data;

			timeZone = newData.timeZone;

			ntpPersisted = newData.ntpPersisted;
			ntpClientEnabled = newData.ntpClientEnabled;
			ntpServerEnabled = newData.ntpServerEnabled;
			ntpServers = newData.ntpServers;
			ntpVersions = newData.ntpVersions;
		}


		/**
		* Gets the persitentData.
  			*/

		public PersistentData getPersistentData()
		{
			return this;
		}


		/**
		* @return true
		*/

		public boolean isUpgradeData()
		{
			return true;
		}

		/**
		 * New objects take CURRENT_VERSION. A read object keeps the version it was written with.
		 */
		public int version = CURRENT_VERSION;

		public String timeZone = PERSISTED_DATA_NOT_FOUND;

		// NTP data
		public boolean ntpPersisted = false;
		public boolean ntpClientEnabled = false;
		public boolean ntpServerEnabled = false;
		/**
		 * The raw lists are only replaced together, through setNtpServers.
		 */
		public ArrayList ntpServers = new ArrayList();
		public ArrayList ntpVersions = new ArrayList();
	}


	private PersistentTimeZone()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.PersistentTimeZone()");

		// time zone data defaults

		data = new PersistentTimeZoneData();

		data.timeZone = PERSISTED_DATA_NOT_FOUND;

		// NTP data defaults
		data.ntpPersisted = false;
		data.ntpClientEnabled = false;
		data.ntpServerEnabled = false;
		data.ntpServers = new ArrayList();
		data.ntpVersions = new ArrayList();

	}


	/**
	* Gets the PersitentTimeZone instance
  	*/

	public static PersistentTimeZone getPersistentTimeZone()
	{
		// The static lock ensures one instance is kept and the store is read until a read succeeds.
		synchronized (persistentTimeZoneLock)
		{
			if (instance == null)
			{
				// The instance is assigned before the read, so the defaults stay in place if the
				// read fails. A failed read drops the instance so the next call reads again. Every
				// exception is only traced, and the caller always gets an instance.
				instance = new PersistentTimeZone();

				try
				{
					PersistenceManager pm = PersistenceManager.getPersistenceManager();

					if (pm.contains(PERSIST_KEY))
					{
						Trace.trace(TRACE_MASKT, "   Data available at " + PERSIST_KEY);

						// A stored object of another type throws ClassCastException. The generic
						// catch below handles it, and the defaults are kept.
						instance.data = (PersistentTimeZoneData)pm.read(PERSIST_KEY);
					}
					else
					{
						Trace.trace(TRACE_MASKT, "   Data is not available at " + PERSIST_KEY);
					}
				}
				catch (PersistenceReadException pre)
				{
					Trace.trace(TRACE_MASKT, "   PersistenceReadException caught: " + pre);
					PersistentTimeZone unread = instance;
					instance = null;
					return unread;
				}
				catch (Exception e)
				{
					Trace.trace(TRACE_MASKT, "   Exception caught: " + e);
				}
			}
		}

		return instance;
	}


	/**
	* Saves the timeZone & NTP information.
  	*/

	public void persistData()
	{
		Trace.trace(TRACE_MASKT, "-> PersistentTimeZone.persistData()");

		try
		{
			Trace.trace(TRACE_MASKT, "   Writing persistentData to " + PERSIST_KEY);

			PersistenceManager pm = PersistenceManager.getPersistenceManager();
			// Write failures are only traced. The in-memory value stays changed even when it was
			// not stored.
			pm.write(PERSIST_KEY, (Persistable) data);
		}
		catch (PersistenceException pe)
		{
			Trace.trace(TRACE_MASKT, "   PersistenceException caught: " + pe);
		}

		Trace.trace(TRACE_MASKT, "<- PersistentTimeZone.persistData()");
	}


	/**
	* Gets the timeZone information
  	*/

	public String getTimeZone()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.getTimeZone()  Returning " + data.timeZone);

		return data.timeZone;
	}


	/**
	* Sets the timeZone information
	* 
	* @param tz
  	*/

	public void setTimeZone(String tz)
	{
		Trace.trace(TRACE_MASKT, "-> PersistentTimeZone.setTimeZone(" + tz + ")");

		// Each setter changes the field and writes it under the instance lock. The getters read
		// without this lock.
		synchronized (this)
		{
			data.timeZone = tz;
			persistData();
		}

		Trace.trace(TRACE_MASKT, "<- PersistentTimeZone.setTimeZone(" + tz + ")");
	}


	/**
	* Gets the ntpPersisted
  	*/

	public boolean isNtpPersisted()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.isNtpPersisted()  Returning " + data.ntpPersisted);

		return data.ntpPersisted;
	}


	/**
	* Sets the ntpPersisted flag
	* 
	* @param b
  	*/

	public void setNtpPersisted(boolean b)
	{
		Trace.trace(TRACE_MASKT, "-> PersistentTimeZone.setNtpPersisted(" + b + ")");

		synchronized (this)
		{
			data.ntpPersisted = b;
			persistData();
		}

		Trace.trace(TRACE_MASKT, "<- PersistentTimeZone.setNtpPersisted(" + b + ")");
	}


	/**
	* Gets the ntpClientEnabled flag
  	*/

	public boolean isNtpClientEnabled()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.isNtpClientEnabled()  Returning " + data.ntpClientEnabled);

		return data.ntpClientEnabled;
	}


	/**
	* Sets the ntpClientEnabled flag
	* 
	* @param b
  	*/

	public void setNtpClientEnabled(boolean b)
	{
		Trace.trace(TRACE_MASKT, "-> PersistentTimeZone.setNtpClientEnabled(" + b + ")");

		synchronized (this)
		{
			data.ntpClientEnabled = b;
			persistData();
		}

		Trace.trace(TRACE_MASKT, "<- PersistentTimeZone.setNtpClientEnabled(" + b + ")");
	}


	/**
	* Gets the ntpServerEnabled flag
  	*/

	public boolean isNtpServerEnabled()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.isNtpServerEnabled()  Returning " + data.ntpServerEnabled);

		return data.ntpServerEnabled;
	}


	/**
	* Sets the ntpServerEnabled flag
	* 
	* @param b
  	*/

	public void setNtpServerEnabled(boolean b)
	{
		Trace.trace(TRACE_MASKT, "-> PersistentTimeZone.setNtpServerEnabled(" + b + ")");

		synchronized (this)
		{
			data.ntpServerEnabled = b;
			persistData();
		}

		Trace.trace(TRACE_MASKT, "<- PersistentTimeZone.setNtpServerEnabled(" + b + ")");
	}


	/**
	* Gets the ntpServers
  	*/

	public ArrayList getNtpServers()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.getNtpServers()  Returning " + data.ntpServers);

		// Returns the stored list itself. Changes made by the caller alter the in-memory data but
		// are written only on the next persistData.
		return data.ntpServers;
	}


	/**
	* Gets the ntpVersions
  	*/

	public ArrayList getNtpVersions()
	{
		Trace.trace(TRACE_MASKT, "<> PersistentTimeZone.getNtpVersions()  Returning " + data.ntpVersions);

		return data.ntpVersions;
	}


	/**
	* Sets the ntpServers and ntpVersions lists
	* 
	* @param s, the server list
	* @param v, the versions list
  	*/

	public void setNtpServers(ArrayList s, ArrayList v)
	{
		Trace.trace(TRACE_MASKT, "-> PersistentTimeZone.setNtpServers(" + s + ", " + v + ")");

		synchronized (this)
		{
			// Stores the given lists, not copies, so later changes by the caller show up here.
			data.ntpServers = s;
			data.ntpVersions = v;

			persistData();
		}

		Trace.trace(TRACE_MASKT, "<- PersistentTimeZone.setNtpServers(" + s + ", " + v + ")");
	}

}
