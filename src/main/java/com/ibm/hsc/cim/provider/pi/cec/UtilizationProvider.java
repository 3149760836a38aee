package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIUtilEventDataBean;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.client.UtilizationDataReader;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.utilization.UtilizationDataLogger;
import com.ibm.hsc.rep.RException;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The console's utilization data collection (the utilization adapter methods of the console
 * client, IdpUtilization): the sample rate of each managed system (UtilizationDataLogger) and
 * its recorded events (UtilizationDataReader). A system is named by its type-model*serial or
 * its user-defined name, all systems by "~NULL+^VALUE~"; an unknown one gives 0228.
 */
public class UtilizationProvider {

	private static final String ALL_SYSTEMS = "~NULL+^VALUE~";

	/** In: the sample rate in seconds (0 stops the sampling), the system. */
	public UnsignedInt8 UtilizationChange(Vector inParams) throws PIHscServerException {
		int seconds = ((Number) inParams.elementAt(0)).intValue();
		Vector systems = systems((String) inParams.elementAt(1));
		for (int i = 0; i < systems.size(); i++) {
			HMCLogger.log("UtilizationProvider: " + systems.get(i) + " sampled every " + seconds + " seconds");
			UtilizationDataLogger.setFrequency((String) systems.get(i), seconds);
		}
		return new UnsignedInt8((short) 0);
	}

	/** In: the collection frequency in seconds (0 stops it). Every managed system's data is sampled at that frequency from now on. */
	public UnsignedInt8 CollectUtilData(Vector inParams) throws PIHscServerException {
		return UtilizationChange(new Vector(java.util.Arrays.asList(inParams.elementAt(0), ALL_SYSTEMS)));
	}

	/**
	 * In: the system. Its utilization settings: its type-model*serial and its sample rate in seconds
	 * (0 where its data is not sampled); of all systems, one record a system.
	 */
	public UtilizationConfigBean UtilizationQueryConfig(Vector inParams) throws PIHscServerException {
		String name = (String) inParams.elementAt(0);
		Vector systems = systems(name);
		UtilizationConfigBean bean = new UtilizationConfigBean();
		for (int i = 0; i < systems.size(); i++) {
			UtilizationDataLogger logger = UtilizationDataLogger.getInstance((String) systems.get(i));
			Integer rate = Integer.valueOf(logger == null ? 0 : logger.getFrequency());
			if (ALL_SYSTEMS.equals(name)) {
				bean.setProperty("SystemName", systems.get(i), i);
				bean.setProperty("SampleRate", rate, i);
			} else {
				bean.setProperty("SystemName", systems.get(i));
				bean.setProperty("SampleRate", rate);
			}
		}
		return bean;
	}

	/** In: the system, whose sampling stops and whose data goes. */
	public UnsignedInt8 UtilizationRemove(Vector inParams) throws PIHscServerException {
		Vector systems = systems((String) inParams.elementAt(0));
		for (int i = 0; i < systems.size(); i++) {
			UtilizationDataLogger.remove((String) systems.get(i));
			UtilizationDataReader.purge((String) systems.get(i));
		}
		return new UnsignedInt8((short) 0);
	}

	/** In: the system whose recorded events go. */
	public UnsignedInt8 UtilizationPurge(Vector inParams) throws PIHscServerException {
		Vector systems = systems((String) inParams.elementAt(0));
		for (int i = 0; i < systems.size(); i++) {
			UtilizationDataReader.purge((String) systems.get(i));
		}
		return new UnsignedInt8((short) 0);
	}

	/**
	 * In: the event type, the console's new and old time. The event is recorded for every system
	 * whose data is sampled.
	 */
	public UnsignedInt8 UtilizationHmcEvent(Vector inParams) throws PIHscServerException {
		Vector systems = systems(ALL_SYSTEMS);
		for (int i = 0; i < systems.size(); i++) {
			if (UtilizationDataLogger.getInstance((String) systems.get(i)) != null) {
				PIUtilEventDataBean event = new PIUtilEventDataBean();
				event.setProperty("ResourceType", "sys");
				event.setProperty("EventType", inParams.elementAt(0));
				event.setProperty("NewHmcTime", inParams.elementAt(1));
				event.setProperty("OldHmcTime", inParams.elementAt(2));
				UtilizationDataReader.addEvent((String) systems.get(i), event, Calendar.getInstance());
			}
		}
		return new UnsignedInt8((short) 0);
	}

	// what the console reads of the collection
	/** In: the system. Whether events of it are recorded. */
	public Boolean UtilizationDataExists(Vector inParams) throws PIHscServerException {
		String mtms = (String) systems((String) inParams.elementAt(0)).get(0);
		return Boolean.valueOf(!new UtilizationDataReader().getUtilizationDataBean(mtms, null, null, null, null, null, null, null,
			null, null, null, true).isEmpty());
	}

	/**
	 * In: the system, the resource type, an event type, whether of partitions, their ids and names,
	 * the pools' ids and names, the report type, the time span, the most events. The recorded events
	 * of the system (UtilizationDataReader), oldest first.
	 */
	public Vector UtilizationRead(Vector inParams) throws PIHscServerException {
		String mtms = (String) systems((String) inParams.elementAt(0)).get(0);
		Integer event = (Integer) inParams.elementAt(2);
		return new UtilizationDataReader().getUtilizationDataBean(mtms, (String) inParams.elementAt(1),
			event == null ? null : new Integer[] { event }, ints(inParams.elementAt(4)), strings(inParams.elementAt(5)),
			ints(inParams.elementAt(6)), strings(inParams.elementAt(7)), (Integer) inParams.elementAt(8),
			(Calendar) inParams.elementAt(9), (Calendar) inParams.elementAt(10), (Integer) inParams.elementAt(11), false);
	}

	/** An int array that reaches the helper as a Vector. */
	private static int[] ints(Object value) {
		if (!(value instanceof Vector)) {
			return (int[]) value;
		}
		int[] result = new int[((Vector) value).size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Number) ((Vector) value).get(i)).intValue();
		}
		return result;
	}

	private static String[] strings(Object value) {
		return (value instanceof Vector) ? (String[]) ((Vector) value).toArray(new String[0]) : (String[]) value;
	}

	/** The type-model*serial of the named system, or of every system. */
	static Vector systems(String name) throws PIHscServerException {
		Vector systems = new Vector();
		for (Enumeration e = OmCecMgr.getCecMgrHash().elements(); e.hasMoreElements();) {
			OmCecMgr cecMgr = (OmCecMgr) e.nextElement();
			try {
				if (name == null || ALL_SYSTEMS.equals(name) || name.equals(cecMgr.getCecName())
					|| name.equals(cecMgr.getObject().getProperty("UserDefinedName"))) {
					systems.add(cecMgr.getCecName());
				}
			} catch (RException re) {
				throw new PIHscServerException("0228", new String[] { name }, re);
			}
		}
		if (systems.isEmpty() && !ALL_SYSTEMS.equals(name)) {
			throw new PIHscServerException("0228", new String[] { name }, null);
		}
		return systems;
	}
}
