package com.ibm.hsc.indication.server;

import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hwmca.base.network.NetworkInfo;
import com.ibm.hwmca.base.network.NetworkInterfaceInformation;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEvent;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEventListener;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedManager;

import java.sql.Time;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Represent EVENT LISTENER for IP address change.
 * The last known IP addresses are kept in a Hashtable keyed by MAC address:
 * <MACAddress, IPAddress>. It is used to notify listeners about
 * IP Address change with old and new IP Address.
 * <ul>
 * <li>When a network settings change comes, the listener checks for each
 * interface if its IP address really changed.
 * <li>If IP really changed - the table is updated and
 * new event is fired.
 * </ul>
 */
public class NWChangeListener extends Thread
	implements NetworkSettingsChangedEventListener {

	static Hashtable s_oldIPs = new Hashtable();
	private static NWChangeListener mInstance = null;
	private static boolean mInitDone = false;
	public static final String  ComputerSystemName="ComputerSystemName";
	public static final String 	IPAddress="IPAddress";
	public static final String 	MACAddress="MACAddress";
	public static final String 	Hostname="Hostname";
	public static final String 	OldIPAddress="OldIPAddress";
	public static final String 	OldHostname="OldHostname";
	 
	public NWChangeListener() {
		NWChangeListener.IN("NWChangeListener");
	}
	
	public static boolean isInitDone() {
		return mInitDone;
	}
	
	public static synchronized NWChangeListener getInstance() {
		NWChangeListener.IN("NWChangeListener.getInstance " + mInstance);
		if (mInstance == null) {
			mInstance = new NWChangeListener();
			mInstance.init();
		}
		return mInstance;
	}
	
	 /**
	  * Sends an IP address change event for every interface whose IP address changed.
	  *
	  * @param nwev	[I] Network settings changed event
	  */
	public void 
	networkSettingsChanged(NetworkSettingsChangedEvent nwev) {
		IN("networkSettingsChanged =" + nwev);
		try {
			if (nwev == null) {
				WARN("Invalid NetworkSettingsChangedEvent nwev!");
				return;
			}

			OmConsoleMgr consMgr = OmConsoleMgr.getConsoleMgr();
			if (consMgr == null) {
				WARN("Can't get OmConsoleMgr!");
				return;
			}
			String consoleName = null;
			RObject conObj = consMgr.getObject();
			if (null != conObj) {
				consoleName = (String)conObj.getProperty("Name");				
			}
		
			NetworkInfo nwinfo = nwev.getNetworkInfo();				
			if (nwinfo == null) {
				WARN("Event NetworkInfo is empty!");			
				return;
			}
		
			TRC("ComputerDescription=" + nwinfo.getComputerDescription());
			TRC("ComputerName="	 + nwinfo.getComputerName());
			TRC("HostNames="	+ nwinfo.getHostsNames());
			TRC("HostAddresses="		+ nwinfo.getHostsAddresses());
			TRC("DomainName=" + nwinfo.getDomainName());	
			TRC("ConsoleName ="  + consoleName	);
		
			// Looks for IP modifications in the list of
			// NetworkInterfaceInformation entries
			String oldIp = "";
			String newIp = null;
			String MACaddr = null;
			List lnwif = nwev.getNetworkInterfaceInformation();
			if (lnwif == null || lnwif.size() == 0 )
				return;
		 
			for (Iterator iter = lnwif.iterator() ; iter.hasNext() ; ) {
				NetworkInterfaceInformation item = (NetworkInterfaceInformation)iter.next();
				if (item != null && item.getIpAddress() != null &&  
						isIPModified(item) ) {
					MACaddr = item.getMacAddress();
					newIp = item.getIpAddr();
					oldIp = (String)s_oldIPs.get(MACaddr == null ? "" : MACaddr); 
					if (oldIp == null ) 
						oldIp = "";
					// Make sure that all data elements are not null
					if (newIp == null)
						newIp = "";
					if (MACaddr == null)
						MACaddr = "";
					if (consoleName == null)
						consoleName = "";
					 
					Hashtable oldObj = new Hashtable(4); 
					oldObj.put(ComputerSystemName, consoleName);
					oldObj.put(OldIPAddress, oldIp);
					oldObj.put(IPAddress, newIp);
					oldObj.put(MACAddress, MACaddr);
					// Send event to listeners
					sendEvent(oldObj);
					// remember the new IP address
					s_oldIPs.put(MACaddr, newIp);
				 
				}
			}
		} catch (Throwable pe) {
			ERROR("networkSettingsChanged - Getting exception!");
			pe.printStackTrace();
		}
		OUT("networkSettingsChanged =" + nwev);
	}

	 public void generateTestIPChange(String newIp, String newHost) {
		 System.out.println("->> generateTestIPChange newIp=" + newIp );
			try {	 
				  Hashtable oldObj = new Hashtable(5);
					oldObj.put("ComputerSystemName", "ABC-123*456789");
					oldObj.put("OldIPAddress", "203.0.113.103");
					oldObj.put("MACAddress", "020000000001");
					oldObj.put("IPAddress", newIp);

					// Send event to listeners
					sendEvent(oldObj);
				 
			} catch (Throwable th) {
				ERROR("Get Exception!" );
				th.printStackTrace();
			}
	 }
	
	public void 
	run() {
		IN("NWChangeListener.run");
		Time tm = new Time( System.currentTimeMillis());
		System.out.println("Str time=" + tm.toString());
			// Registers the listener with NetworkSettingsChangedManager
			getInstance();
			tm = new Time( System.currentTimeMillis());
			OUT("NWChangeListener.run time=" + tm.toString());	
	}
	
	/**
	 * Registers the singleton with NetworkSettingsChangedManager.
	 * If registration fails, the singleton is reset and mInitDone is false.
	 */
	private void
	init() {
		try {
			mInitDone = true;
			IN("NWChangeListener.init(). Getting NetworkChangedManager" );
			NetworkSettingsChangedManager nwmgr = 
			NetworkSettingsChangedManager.getNetworkSettingsChangedManager();
			nwmgr.addNetworkSettingsChangedEventListener(mInstance);					 
			TRC("After getting NWSettingChangedManager nwmgr="+nwmgr.toString());
		} catch (Throwable th) {
			TRC("ERROR: Get Exception. No listeners registered");
			th.printStackTrace();
			mInitDone = false;
			mInstance = null;
		}
		OUT("NWChangeListener.init() mInitDone=" + mInitDone);
	}
	
	/**
	 * Returns false only if the stored IP address for the interface's MAC address
	 * equals its current IP address.
	 */
	private boolean isIPModified(NetworkInterfaceInformation  item) {
		IN("isIPModified item="+ item);
		String MACAddr = item.getMacAddress();
		if (MACAddr == null)
			MACAddr = "";
		String IpAddr = item.getIpAddr();
		String oldIp = (String)s_oldIPs.get(MACAddr); 
		if (oldIp != null && oldIp.equals(IpAddr)) {
			return false;
		}
		return true;
	}

	 
	/**
	 * Sends an IP address change event for the IBMHSC_Console object to HSCEventIndicationMgr.
	 * @param oldObj old IP, new IP and MAC address of changed interface
	 */
	private void
	sendEvent(Hashtable oldObj) {
		IN("sendEvent oldObj="+oldObj);
		try {
			HSCEventIndicationMgr enm = HSCEventIndicationMgr.getInstance();				
			OmConsoleMgr consoleMgr = OmConsoleMgr.getConsoleMgr();
			RObject consoleObj = consoleMgr.getObject();
			enm.handleEvent(
					661,
					"IBMHSC_Console", oldObj, consoleObj,
					System.currentTimeMillis());
								
		} catch (Throwable th) {
			ERROR("Get Exception!" );
			th.printStackTrace();
		}		 
	}
	 
	 //
	 // Trace utils
	 //
	 private static void TRC(String str) {System.out.println("NW_EVENT: " + str);}
	 private static void IN(String str) {System.out.println("NW_EVENT: ->> " + str);}
	 private static void OUT(String str) {System.out.println("NW_EVENT: <<- " + str);}
	 private static void ERROR(String str) {System.out.println("NW_EVENT ERROR: " + str);}
	 private static void WARN(String str) {System.out.println("NW_EVENT WARN: " + str);}
	 
}
