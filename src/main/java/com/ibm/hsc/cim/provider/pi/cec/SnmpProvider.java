package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PILparVlanStatisticsDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.snmp.CheckAndStartSNMPAgent;
import com.ibm.hsc.snmp.SNMPAgentThreadHandler;
import com.ibm.hsc.snmp.VlanTrafficStatisticsThread;
import com.ibm.hwmca.fw.util.cmd.Command;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The console's SNMP agent and the VLAN traffic statistics of the managed systems (the SNMP
 * adapter methods of the console client, IdpVlanStatistics): the agent runs for the systems it
 * was started for (OmConsoleMgr.startSNMPService; A371 where it runs already, A374 where it does
 * not run), each system's statistics are polled at its sample rate (VlanTrafficStatisticsThread),
 * and both are kept in the SNMP configuration file that CheckAndStartSNMPAgent reads at the
 * start (AgentStatus, EnabledCECs, a system's sample rate). The statistics are the hypervisor's
 * (GET_VLAN_TRAFFIC_STATISTICS, list VLAN_STAT_LIST: LPAR_ID, SLOT_NUM, VLAN_ID,
 * FRAMES_RECEIVED, FRAMES_TRANSMITTED, FRAMES_DISCARDED).
 */
public class SnmpProvider {

	/** In: the system (or all). */
	public UnsignedInt8 StartSNMPService(Vector inParams) throws PIHscServerException {
		Vector systems = UtilizationProvider.systems((String) inParams.elementAt(0));
		for (int i = 0; i < systems.size(); i++) {
			VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance((String) systems.get(i));
			if (poll != null && poll.isAgentRunning()) {
				throw new PIHscServerException("A371", new String[] { (String) systems.get(i) }, null);
			}
			try {
				OmConsoleMgr.getConsoleMgr().startSNMPService((String) systems.get(i));
			} catch (Exception e) {
				throw new PIHscServerException("A371", new String[] { (String) systems.get(i) }, e);
			}
		}
		save();
		return new UnsignedInt8((short) 0);
	}

	/** In: the system (or all); the agent stops once it runs for no system. */
	public UnsignedInt8 StopSNMPService(Vector inParams) throws PIHscServerException {
		Vector systems = UtilizationProvider.systems((String) inParams.elementAt(0));
		for (int i = 0; i < systems.size(); i++) {
			VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance((String) systems.get(i));
			if (poll == null || !poll.isAgentRunning()) {
				throw new PIHscServerException("A374", new String[] { (String) systems.get(i) }, null);
			}
		}
		for (int i = 0; i < systems.size(); i++) {
			VlanTrafficStatisticsThread.getInstance((String) systems.get(i)).setAgentRunning(false);
		}
		if (agentSystems().length() == 0) {
			SNMPAgentThreadHandler handler = SNMPAgentThreadHandler.getSNMPAgentHandler();
			handler.runCmd("stop");
			handler.stopService();
			try {
				Command.execAsRoot(new String[] { "rc.snmpd", "stop" });
			} catch (Exception e) {
				HMCLogger.log("SNMP rc.snmpd stop: " + e);
			}
		}
		save();
		return new UnsignedInt8((short) 0);
	}

	/** Out: one bean, status (started or stopped) and sys_names (the systems it runs for). */
	public Vector GetSNMPAgentStatusBeans(Vector inParams) throws PIHscServerException {
		PILparVlanStatisticsDataBean bean = new PILparVlanStatisticsDataBean();
		String names = agentSystems();
		bean.setProperty("status", names.length() > 0 ? "started" : "stopped");
		bean.setProperty("sys_names", names);
		Vector beans = new Vector();
		beans.add(bean);
		return beans;
	}

	/** In: the sample rate in seconds, the system (or all). */
	public UnsignedInt8 SetVlanStatPollingFrequency(Vector inParams) throws PIHscServerException {
		int seconds = ((Number) inParams.elementAt(0)).intValue();
		Vector systems = UtilizationProvider.systems((String) inParams.elementAt(1));
		for (int i = 0; i < systems.size(); i++) {
			VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance((String) systems.get(i));
			if (poll == null) {
				poll = VlanTrafficStatisticsThread.createInstance((String) systems.get(i));
				poll.setAgentRunning(false);
				poll.startThread();
			}
			poll.setPollingFrequency(seconds);
		}
		save();
		return new UnsignedInt8((short) 0);
	}

	/** Out: a bean a system: name, type_model_serial_num, vlan_sample_rate (0 where not polled). */
	public Vector GetVlanStatPollingFrequency(Vector inParams) throws PIHscServerException {
		Vector systems = UtilizationProvider.systems((String) inParams.elementAt(0));
		Vector beans = new Vector();
		for (int i = 0; i < systems.size(); i++) {
			String mtms = (String) systems.get(i);
			VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance(mtms);
			PILparVlanStatisticsDataBean bean = new PILparVlanStatisticsDataBean();
			bean.setProperty("name", userDefinedName(OmCecMgr.getCecMgr(mtms)));
			bean.setProperty("type_model_serial_num", mtms);
			bean.setProperty("vlan_sample_rate", Integer.valueOf(poll == null ? 0 : poll.getPollingFrequency()));
			beans.add(bean);
		}
		return beans;
	}

	/** Out: a Vector a system of the beans of its partitions' VLAN adapters: those of its last poll, else as the hypervisor counts them now. */
	public Vector GetVlanTrafficStatisticsBeans(Vector inParams) throws PIHscServerException {
		Vector systems = UtilizationProvider.systems((String) inParams.elementAt(0));
		Vector all = new Vector();
		for (int i = 0; i < systems.size(); i++) {
			VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance((String) systems.get(i));
			Vector polled = (poll == null || poll.getPollingFrequency() == 0) ? null : poll.getStatistics();
			all.add(polled != null ? polled : VlanTrafficStatisticsThread.readStatistics((String) systems.get(i)));
		}
		return all;
	}

	/** The systems the agent runs for, comma separated. */
	private static String agentSystems() throws PIHscServerException {
		Vector systems = UtilizationProvider.systems("~NULL+^VALUE~");
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < systems.size(); i++) {
			VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance((String) systems.get(i));
			if (poll != null && poll.isAgentRunning()) {
				names.append(names.length() > 0 ? "," : "").append(systems.get(i));
			}
		}
		return names.toString();
	}

	private static String userDefinedName(OmCecMgr cecMgr) {
		try {
			return (String) cecMgr.getObject().getProperty("UserDefinedName");
		} catch (Exception e) {
			return cecMgr.getCecName();
		}
	}

	/** Writes the agent's systems and the systems' sample rates to the SNMP configuration file. */
	private static void save() throws PIHscServerException {
		Properties conf = new Properties();
		try {
			try (InputStream in = new FileInputStream(CheckAndStartSNMPAgent.SNMP_CONF_FILE)) {
				conf.load(in);
			} catch (IOException e) {
				// no configuration yet
			}
			String names = agentSystems();
			conf.setProperty("AgentStatus", names.length() > 0 ? "1" : "0");
			conf.setProperty("EnabledCECs", names);
			Vector systems = UtilizationProvider.systems("~NULL+^VALUE~");
			for (int i = 0; i < systems.size(); i++) {
				VlanTrafficStatisticsThread poll = VlanTrafficStatisticsThread.getInstance((String) systems.get(i));
				if (poll != null) {
					conf.setProperty((String) systems.get(i), String.valueOf(poll.getPollingFrequency()));
				}
			}
			try (OutputStream out = new FileOutputStream(CheckAndStartSNMPAgent.SNMP_CONF_FILE)) {
				conf.store(out, "SNMP agent and VLAN statistics");
			}
		} catch (IOException e) {
			throw new PIHscServerException("A371", new String[] { CheckAndStartSNMPAgent.SNMP_CONF_FILE }, e);
		}
	}
}
