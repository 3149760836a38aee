package com.ibm.hsc.snmp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCQueueEventHandler;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Reads the SNMP configuration file and, if there is anything to do, opens a subscription of IBMHSC_ComputerSystem.
 * If AgentStatus is 1 then -
 * 		stops rc.snmpd and reads the prev enabled CECs; once such a CEC turns on, the SNMP service is started for it.
 * CECs listed in the configuration file that are not among the enabled CECs only get their vlanStatThreads
 * started ( other threads like cpu, memory, etc for these cecs are not started).
 * The subscription is dropped once all these CECs have been handled.
 */
public class CheckAndStartSNMPAgent extends HSCQueueEventHandler {
	private String mUserName = null;
	private String mPassword = null;
	private final static String CIM_ACCESS_ID = "root"; 
	private boolean mClosed = false;
	public static CheckAndStartSNMPAgent agent = null;
	Vector prevEnabledCECs = new Vector();
	Vector onlyVlanStatVec = new Vector();
	Properties props = new Properties();
	HSCSubscriptionMgr sm = null;
	/** The SNMP configuration file (system property hsc.snmp.conf). */
	public static final String SNMP_CONF_FILE = System.getProperty("hsc.snmp.conf", "/opt/hsc/data/snmpConf.conf");
	
	/** Run from the start file: the check starts once the console manager (and its indication server) is ready. */
	public static class Init implements Runnable {
		public void run() {
			OmConsoleMgr.getConsoleMgr().waitConsoleMgrReady();
			getInstance();
		}
	}

	public static CheckAndStartSNMPAgent getInstance() {
		if (agent == null) {	
			String password = AcaUtils.getPwdkeyByName(CIM_ACCESS_ID);
			HMCLogger.log("creating VSwitchVethEventHandler user = " + CIM_ACCESS_ID);
			agent = new CheckAndStartSNMPAgent(new HSCCltEventQueue(null), CIM_ACCESS_ID, password);
		}
		return (agent);
	}

	private CheckAndStartSNMPAgent(HSCCltEventQueue eq, String userName, String password) {
		super(eq);
		mUserName = userName;
		mPassword = password;
		this.start();
	}

	public void run() {
		System.out.println("SNMP entering run method of CheckAndStartSNMPAgent");
		// checkAndStartAgent returns 1 only when the configuration file gave work to do. Otherwise
		// run ends here without subscribing, and eventOccured never receives events.
		int waitForConn = checkAndStartAgent();
		long DEFAULT_WAIT_TIME = 3000;
		if (waitForConn == 1) {		//open subscription for only CEC
			try {
				sm = HSCSubscriptionMgrFactory
						.createSubscriptionMgr("localhost",
								"root/ibmhscS1_0", -1, true, -1, null,
								null);
				sm.subscribe(4, "IBMHSC_ComputerSystem", mUserName,
						mPassword, mQueue); 
				HMCLogger.log("SNMP In CheckAndStartSNMPAgent IBMHSC_ComputerSystem");
				
				// Blocks while the queue is handled, with each IBMHSC_ComputerSystem event passed
				// to eventOccured.
				super.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}			
		}
		System.out.println("<---Existing run method of CheckAndStartSNMPAgent");
	}

	public void eventOccured(HSCEvent evt) {
		
		int evtType = evt.getEventType();
		HMCLogger.log("SNMP CheckAndStartSNMPAgent:eventOccured Event occurred type " + evt + evt.getObjectType() + "evtType = " + evtType);

		evt.getObjectType();
		RClientObject oldRObj = (RClientObject)evt.getOldRObject();
		RClientObject newRObj = (RClientObject)evt.getNewRObject();
		OmConsoleMgr omConsoleMgr = OmConsoleMgr.getConsoleMgr();
		UnsignedInt8 stateOld = null;
		// Only events of type 4 that carry a new object are processed. This is the same type
		// subscribed in run.
		if (evtType == 4 && newRObj != null) {
			if(oldRObj != null) {
				stateOld = (UnsignedInt8)oldRObj.getProperty("State");
			}
			String sysName = (String)newRObj.getProperty("Name");
			HMCLogger.log("SNMP CheckAndStartSNMPAgent sysName = " + sysName);
			//start the SNMP service for a previously enabled CEC once it turns on
			if (prevEnabledCECs.size() > 0) {
				if(prevEnabledCECs.contains(sysName)) {
					UnsignedInt8 state = (UnsignedInt8)newRObj.getProperty("State");
					// The service starts only when State moves from something other than 1 to 1.
					// An update that keeps State at 1 does nothing.
					if((stateOld == null || stateOld.shortValue() != 1) &&	
							state.shortValue() == 1) {
						try {
							omConsoleMgr.startSNMPService(sysName);
						} catch (Exception e) {
							HMCLogger.log("Caught Exception in OmConsoleMgr - startSNMPService msg " + e);							
						}
							// The CEC is dropped even if startSNMPService threw, so it is not
							// tried again on a later event.
							prevEnabledCECs.remove(sysName);	//apply a stored non-default polling frequency for this cec
							String str = props.getProperty(sysName);
							HMCLogger.log(" CheckAndStart str " + str);
							if(str != null) {							
								int pollFreq = Integer.parseInt(str);
								// 60 is left alone. Any other stored frequency is applied only if
								// a vlan thread already exists for this CEC.
								if(pollFreq != 60) {
									VlanTrafficStatisticsThread vlanThread = VlanTrafficStatisticsThread.getInstance(sysName);
									if(vlanThread != null) {
										vlanThread.setPollingFrequency(pollFreq);
									}									
								}
							}						
					}					
				}
			}
			
			if (onlyVlanStatVec.size() > 0) {
				if(onlyVlanStatVec.contains(sysName)) {
					VlanTrafficStatisticsThread vlanthread = VlanTrafficStatisticsThread.getInstance(sysName);
					// The CEC leaves onlyVlanStatVec only after its thread is created here. A CEC
					// that already has a thread stays in the list.
					if (vlanthread == null) {
						vlanthread = VlanTrafficStatisticsThread.createInstance(sysName);
						vlanthread.startThread();
						String freqStr = props.getProperty(sysName);
						int pollFreq = Integer.parseInt(freqStr);
						vlanthread.setPollingFrequency(pollFreq);
						// Only the vlan statistics thread runs for this CEC, not the agent.
						vlanthread.setAgentRunning(false);
						onlyVlanStatVec.remove(sysName);
					}
				}
			}
		}

		// This check runs after every event, whatever its type. Once both lists are empty, the
		// subscription is dropped.
		if(prevEnabledCECs.size() == 0 && onlyVlanStatVec.size() == 0) {
			try {			
				sm.unsubscribe(4, "IBMHSC_ComputerSystem", mQueue, mUserName, mPassword);
				HMCLogger.log("SNMP CheckAndStartSNMPAgent unsubscribed the IBMHSC_ComputerSystem ");
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
	
	/**
	 * signals the thread that it is time to close
	 */
	public void close() {
		mClosed = true;
	}
	
	/**
	 * Returns 1 when AgentStatus is 1 or the file names any CEC outside EnabledCECs. Returns 0
	 * when the file is missing, unreadable or fails to load. Every key other than AgentStatus and
	 * EnabledCECs is taken as a CEC name, and its value as that CEC's polling frequency.
	 */
	public int checkAndStartAgent() {
		String cmd =  "rc.snmpd" ;
		String op =  "stop";		
		int ret = 0;
		HMCLogger.log("SNMP Entering checkAndStartAgent");
		File confFile = new File(SNMP_CONF_FILE);
		int status = 0;
		if(confFile.exists() && confFile.canRead()) {
			try {
				
				FileInputStream confIn = new FileInputStream(SNMP_CONF_FILE);
				try {
					props.load(confIn);
				} finally {
					confIn.close();
				}
				
				String propStr = props.getProperty("AgentStatus");
				if(propStr != null) {
					status = Integer.parseInt(propStr);
				}
				HMCLogger.log("SNMP in checkAndStartAgent status " + status);
				if(status == 1) {
					ret = 1;
					CommandResult execResult = null;
					try {						
						// The agent is stopped here. eventOccured later calls startSNMPService for
						// each enabled CEC as it reaches State 1.
						execResult = Command.execAsRoot( new String[]{ cmd, op} );
						execResult = Command.execAsRoot( new String[]{ cmd, op} );
					} catch (Exception e) {
						e.printStackTrace();
						HMCLogger.log("SNMP in checkAndStartAgent Caught Exception in runCmd");
					}
					
					String propStr1 = props.getProperty("EnabledCECs");
					
					if(propStr1 != null) {
						HMCLogger.log("SNMP propStr1 " + propStr1);
						// Example: "cecA, cecB" yields the entries cecA and cecB after trimming.
						StringTokenizer tokenizer = new StringTokenizer(propStr1, ","); //split using , delimiter
						while (tokenizer.hasMoreTokens()) {
							String cec = tokenizer.nextToken();
							cec = cec.trim();
							prevEnabledCECs.add(cec);
						}
						HMCLogger.log("SNMP prevEnabledCECs = " + prevEnabledCECs);
					}
					
				}
				boolean startOnlyVlanThread = false;
				Enumeration enumeration = props.propertyNames();
				while(enumeration.hasMoreElements()){
					String str = (String) enumeration.nextElement();
					str = str.trim();	
					System.out.println("Marlo str = " + str);
					// prevEnabledCECs is already filled at this point, so only CECs outside
					// EnabledCECs are added.
					if(!str.equals("AgentStatus") && !str.equals("EnabledCECs")) {
					 
						if(prevEnabledCECs != null) {
							if(!prevEnabledCECs.contains(str) ) {
								HMCLogger.log("SNMP start only vlanthread for cec " + str);
								//need to start only vlan stats thread so add it to onlyVlanStatVec vector
								onlyVlanStatVec.add(str);
								startOnlyVlanThread = true;
								ret = 1;
							} 
						} else {
							HMCLogger.log("SNMP start only vlanthread for cec " + str);
							onlyVlanStatVec.add(str);
							startOnlyVlanThread = true;
							ret = 1;
						} 
					}					 
				}
			}
			catch (IOException ie) {
				
			}
		}
		HMCLogger.log("SNMP return from checkAndStartAgent properties " + props);
		return ret;
	}	
}
