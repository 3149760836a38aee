package com.ibm.hwmca.base.network;

import com.ibm.hwmca.base.network.config.NetworkInterfaceConfig;
import com.ibm.hwmca.base.network.config.NetworkSettingsConfig;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEvent;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedManager;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.RootProcess;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class NetworkSettings implements PersistentData, Persistable {
  private static final String IFRESET = "ifReset";
  private static final String STARTDHCPD = "startDHCPD";
  private static final String STARTROUTED = "startRouted";
  private static final File TEMP_DIR = new File("/tmp/");
  private static final String persistKey = NetworkSettings.class.getName();
  private static final long serialVersionUID = 1L;
  public static final short NETWORK_SETTINGS_CHANGED_LOG_ID = 0x960;
  public static final short NETWORK_SETTINGS_ACTION_HANDLER_ERROR = 0x958;

  private List networkIfs = new ArrayList();
  private List visibleIfs = new ArrayList();
  private int numLans = 0;
  private boolean[] dhcpClient = new boolean[0];
  private boolean networkHasStarted = false;
  private String[] devName = new String[0];
  private String[] ipAddr = new String[0];
  private NetworkInfo networkInfo = new NetworkInfo();

  private final HashMap migratedIfs = new HashMap();

  private String scriptResults = null;

  public static final int TYPE_UNKNOWN = 1;
  public static final int TYPE_TOKENRING = 1;
  public static final int TYPE_ETHERNET = 2;

  private static NetworkSettings networkSettings;

  private static final String TRACE_MASKT = "XSETNETT";
  private static final String TRACE_MASKF = "XSETNETF";
  private static final String TRACE_MASKD = "XSETNETD";

  /*************
   * _logInfo
   */
  private static FrameworkClassLogInfo _logInfo = new FrameworkClassLogInfo((byte) 85, "NetworkSettings");

  /***************************
   * private NetworkSettings
   * 
   * private constructor for the NetworkSettings class.
   */
  private NetworkSettings() {
    Trace.trace(TRACE_MASKT, "-> NetworkSettings constructor");
    determineNetworkSettings();
    Trace.trace(TRACE_MASKF, "NetworkSettings constructor(); visibleIfs.size = " + visibleIfs.size());

    // if there are no visible network interfaces, the network did not start
    if (visibleIfs.size() == 0) {
      Trace.trace(TRACE_MASKF, "No visible lans. Network is down. Skip merge and update of persistence.");
    }

    // The flag is set even when no interface is visible, and the address thread starts either way.
    networkHasStarted = true;

    Trace.trace(TRACE_MASKF, "Starting the thread responsible for learning DHCP and Autoconfigured addresses");
    new UpdateAddrThread().start();
    Trace.trace(TRACE_MASKT, "<- NetworkSettings constructor");
  } // end of NetworkSettings constructor

  public NetworkSettings(PersistentData data) {
    // The fields reference the same objects as data; nothing is copied here.
    NetworkSettings newData = (NetworkSettings) data;
    synchronized (this) {
      networkInfo = newData.networkInfo;
      networkIfs = newData.networkIfs;
      visibleIfs = newData.visibleIfs;
    }
  } // end of constructor

  /**
   * This method implemented for PersistentData interface
   * 
   * @return boolean, true if data was persisted at a previous version of
   *         firmware and needs to be migrated to current version.
   */
  public boolean isUpgradeData() {
    Trace.trace("XSETNETT", "<> NetworkSettings.isUpgradeData()");
    // Always reports the persisted data as needing migration.
    return true;
  }

  /**
   * getPersistentData - returns the object to persist
   * 
   * @return PersistentData object to persist
   */
  public PersistentData getPersistentData() {
    return this;
  }

  /**************************
   * getNetworkSettings
   * 
   * static and synchronized method getNetworkSettings. This method is called to
   * obtain the reference to the singleton NetworkSettings object.
   * 
   * @return The singleton NetworkSettings object.
   */
  static public synchronized NetworkSettings getNetworkSettings() {
    Trace.trace("XSETNETT", "<> NetworkSettings.getNetworkSettings()");

    // The instance is created lazily under the class lock. The first call runs the network script
    // and starts the address thread.
    if (networkSettings == null) {
      Trace.trace("XSETNETF", "Construct the one and only networkSettings object");
      networkSettings = new NetworkSettings();
    }

    return networkSettings;
  } // end of getNetworkSettings

  /*****************************
   * getNetworkInfo
   * 
   * synchronized method getNetworkInfo. As information about the network
   * settings are requested, this method will be called to obtain the proper
   * data.
   * 
   * @return The NetworkInfo object
   */
  public synchronized NetworkInfo getNetworkInfo() {
    Trace.trace("XSETNETT", "<> NetworkSettings getNetworkInfo()");
    try {
      // Callers get a clone, or null if cloning is refused.
      return (NetworkInfo) networkInfo.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  } // end of getNetworkInfo

  /*****************************
   * setNetworkInfo
   * 
   * synchronized method setNetworkInfo. This method will be called to set the
   * network information meaning it will be called if any of the global network
   * settings are to change.
   * 
   * @return void
   */
  public synchronized void setNetworkInfo(NetworkInfo networkInfo) {
    Trace.trace("XSETNETT", "-> NetworkSettings.setNetworkInfo()");
    // The object is stored as given, without a copy.
    this.networkInfo = networkInfo;
    Trace.trace("XSETNETT", "<- NetworkSettings.setNetworkInfo()");
  } // end of setNetworkInfo

  /***********************
   * getNetworkInterfaceInfo
   * 
   * synchronized method getNetworkInterfaceInfo. This method will be called to
   * obtain the network interface data.
   * 
   * @return The networkIfs object data
   */
  public synchronized List getNetworkInterfaceInfo() {
    Trace.trace("XSETNETT", "<> NetworkSettings getNetworkInterfaceInfo()");
    return cloneNetifList(networkIfs);
  } // end of getNetworkInterfaceInfo

  /***********************
   * setNetworkInterfaceInfo
   * 
   * synchronized method setNetworkInterfaceInfo. This method will be called to
   * set the network interface data. The client does not want to change just one
   * of the interfaces.. but rather, wants to specify how the whole array is
   * laid out.
   * 
   * @exception none
   * @return void
   */
  public synchronized void setNetworkInterfaceInfo(List networkIfs) {
    Trace.trace("XSETNETT", "-> NetworkSettings.setNetworkInterfaceInfo()");
    // The stored list is a copy, but visibleIfs is built from the caller's list, so its entries
    // are the caller's objects rather than the stored copies.
    this.networkIfs = cloneNetifList(networkIfs);
    visibleIfs = determineVisibleLans(networkIfs);
    Trace.trace("XSETNETT", "<- NetworkSettings.setNetworkInterfaceInfo()");
  } // end of setNetworkInterfaceInfo

  /**
   * Get list of interfaces whose 'visible' flag is set to true in the config
   * file.
   */
  public synchronized List getVisibleIfs() {
    Trace.trace("XSETNETT", "<> NetworkSettings getVisibleIfs(); size = " + visibleIfs.size());
    // Recomputing from networkIfs replaces any list set through setVisibleIfs; the trace above
    // shows the size from before this recompute.
    determineVisibleLans();
    return cloneNetifList(visibleIfs);
  } // end of getVisibleIfs

  public synchronized void setVisibleIfs(List visibleIfs) {
    Trace.trace("XSETNETT", "<> NetworkSettings setVisibleIfs(); size = " + visibleIfs.size());
    // The caller's list is stored as given. Every entry in networkIfs with the same ifname is
    // replaced by the new object, so both lists then share it. Names not already in networkIfs are
    // not added.
    this.visibleIfs = visibleIfs;

    // update the NIC objects in the mainList so they are consistent with
    // the ones in the visibleList.
    for (int i = 0; i < visibleIfs.size(); i++) {
      NetworkInterfaceInformation newIf = (NetworkInterfaceInformation) visibleIfs.get(i);
      for (int j = 0; j < networkIfs.size(); j++) {
        NetworkInterfaceInformation oldIf = (NetworkInterfaceInformation) networkIfs.get(j);
        if (newIf.getIfname().equals(oldIf.getIfname())) {
          Trace.trace(TRACE_MASKF, "Found updated netif object in mainList at index " + j);
          networkIfs.set(j, newIf);
        }
      }
    }
  } // end of setVisibleIfs

  public synchronized List cloneNetifList(List netifList) {
    // The list is new, and each entry goes through the NetworkInterfaceInformation copy
    // constructor. A null list throws.
    ArrayList newList = new ArrayList();
    Iterator it = netifList.iterator();
    while (it.hasNext()) {
      NetworkInterfaceInformation netif = (NetworkInterfaceInformation) it.next();
      newList.add(new NetworkInterfaceInformation(netif));
    }
    return newList;
  }

  private synchronized void determineNetworkSettings() {
    Trace.trace(TRACE_MASKT, "-> NetworkSettings.determineNetworkSettings()");

    if (networkIfs == null) {
      networkIfs = new ArrayList();
    } else {
      // The list is cleared in place, so a snapshot copied from it beforehand still holds the old
      // entries.
      networkIfs.clear();
    }

    NetworkSettingsConfig networkSettingsConfig = NetworkSettingsConfig.getNetworkSettingsConfig();

    NetworkInterfaceConfig[] allIfs = networkSettingsConfig.getNetworkInterfacesArray();

    // Three fixed arguments come first, then one interface ID per configured interface, then a
    // trailing empty string. With two configured interfaces the array has six entries: indices 3
    // and 4 hold the IDs and index 5 holds "". With none, the array has four entries and the last
    // is the pattern "eth*".
    String[] scriptParms = new String[allIfs.length + 4];
    scriptParms[0] = "getNetworkSettings";
    scriptParms[1] = TEMP_DIR.getPath() + '/';

    try {
      scriptParms[2] = BaseFileControl.getFilePath("networkconfig");
    } catch (HException exc) {
      Trace.trace(TRACE_MASKD, "Unable to locate network config dir: " + exc);
      scriptParms[2] = "/console/data/network/";
    }

    if (allIfs.length > 0) {
      for (int i = 0; i < allIfs.length; i++) {
        scriptParms[i + 3] = allIfs[i].getInterfaceID();
      }
      scriptParms[3 + allIfs.length] = "";
    } else {
      scriptParms[3] = "eth*";
    }

    File f = new File("/tmp/NetworkInfo.properties");

    long lastMod = 0;
    if (f.exists()) {
      if (scriptResults != null) {
        lastMod = f.lastModified();
      }
    }
    long now = System.currentTimeMillis();
    // The script runs again when the file is older than 55 seconds, or when lastMod stayed 0. That
    // happens on the first call, because scriptResults is still null. Example: a file written at
    // 100000 ms is reused until now passes 155000 ms, and until then the earlier scriptResults are
    // parsed again.
    if (lastMod + 55 * 1000 < now) {
      // file older than 55 seconds, refresh it by calling the script
      String results = executeScript(scriptParms, true);
      if (results != null) {
        scriptResults = results;
      } else if (scriptResults == null) {
        scriptResults = "";
      }
      Trace.trace(TRACE_MASKF, "scriptResults = [" + scriptResults + "]");
    }

    // importantly, all network information will be captured by the
    // first call to loadFromPropertiesFile
    networkInfo.loadFromPropertiesFile("/tmp/NetworkInfo.properties");

    // now load each of the interfaces
    if (scriptResults.length() > 0) {
      StringTokenizer st = new StringTokenizer(scriptResults, "\n");

      while (st.hasMoreTokens()) {
        String file = st.nextToken();
        Trace.trace(TRACE_MASKF, "file=" + file);

        NetworkInterfaceInformation netif = new NetworkInterfaceInformation();
        netif.loadFromPropertiesFile(file);

        // apply the persisted interface settings. if they do not
        // exist, this method will do nothing.
        netif.applyInterfaceConfigSettings(networkSettingsConfig.getNetworkInterface(netif.getIfname()));

        networkIfs.add(netif);
      }
    } else {
      Trace.trace(TRACE_MASKF,
          "script did not return any files.. we must not have any network adapters.. good luck communicating!");
    }

    determineVisibleLans();

    Trace.trace(TRACE_MASKT, "<- NetworkSettings.determineNetworkSettings()");
  } // end of determineNetworkSettings

  /**************************
   * executeScript
   * 
   * private method executeScript. This method executes an external command and
   * returns the results of running that command.
   * 
   * @param String
   *          script - the script to execute along with its arguments
   * @param boolean
   *          asRoot - specifies whether or not to execute the command as root
   * 
   * @return String cmdResults - the string result of the command execution
   */
  private String executeScript(String[] script, boolean asRoot) {
    Trace.trace(TRACE_MASKT, "executeScript->");
    String cmdResults = "";
    String errorResults = "";
    BufferedReader in = null;
    BufferedReader inError = null;

    try {
      Process pid;
      if (asRoot) {
        // run the command as root:
        pid = RootProcess.startProgram(script);
      } else {
        // This overwrites script[0] in the caller's array with the runAsRoot path prepended.
        script[0] = BaseFileControl.getFilePath("runAsRoot") + script[0];
        pid = Runtime.getRuntime().exec(script);
      }

      in = new BufferedReader(new InputStreamReader(pid.getInputStream()));

      String line;

      do {
        line = in.readLine();
        if (line != null) {
          Trace.trace(TRACE_MASKF, "Output: line = " + line);
          // Each line keeps a trailing newline, which determineNetworkSettings splits on. Standard
          // error is read only after standard output ends, and it goes only to trace.
          cmdResults += line + "\n";
        }
      } while (line != null);

      inError = new BufferedReader(new InputStreamReader(pid.getErrorStream()));

      String errorLine = null;

      do {
        errorLine = inError.readLine();
        if (errorLine != null) {
          Trace.trace(TRACE_MASKF, "\nERROR: line = " + errorLine);
          errorResults += " " + errorLine;
        }
      } while (errorLine != null);

    } catch (IOException e) {
      // On failure, null is returned so the caller keeps its previous results.
      cmdResults = null;
      System.out.println("caught IOException: " + e.getMessage());
      e.printStackTrace();
    } catch (Throwable t) {
      cmdResults = null;
      System.out.println("caught Exception: " + t.getMessage());
      t.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
      if (inError != null) {
        try {
          inError.close();
        } catch (IOException e) {
        }
      }
    }

    return cmdResults;
  }

  public boolean hasNetworkStarted() {
    return networkHasStarted;
  }

  /*************************
   * determineVisibleLans
   * 
   * public method determineVisibleLans. this method calls into the static
   * determineVisibleLans(List) to do the actual work. This method uses the
   * NetworkSettingsConfig class to determine whether or not an interface is
   * marked as visible, and then saves the visible list.
   * 
   * @param none
   * @return none
   */

  public synchronized void determineVisibleLans() {
    Trace.trace(TRACE_MASKT, "-> NetworkSettings.determineVisibleLans()");

    visibleIfs = determineVisibleLans(networkIfs);
    Trace.trace(TRACE_MASKT, "<- NetworkSettings.determineVisibleLans(): " + visibleIfs.size());
  }

  /**
   * Being static synchronized, this locks the class, not the instance. Interfaces with no config
   * entry count as visible.
   */
  public static synchronized List determineVisibleLans(List inputList) {
    Trace.trace(TRACE_MASKT, "-> NetworkSettings.determineVisibleLans(inputList)");
    NetworkSettingsConfig networkSettingsConfig = NetworkSettingsConfig.getNetworkSettingsConfig();
    ArrayList visibleList = new ArrayList();

    Iterator it = inputList.iterator();

    while (it.hasNext()) {
      NetworkInterfaceInformation netif = (NetworkInterfaceInformation) it.next();
      String ifname = netif.getIfname();
      NetworkInterfaceConfig config = networkSettingsConfig.getNetworkInterface(ifname);

      if (config != null) {
        if (config.isVisible()) {
          Trace.trace(TRACE_MASKF, "adding visible interface " + ifname);
          visibleList.add(netif);
        } else {
          Trace.trace(TRACE_MASKF, "interface " + ifname + " is not visible");
        }
      } else {
        Trace.trace(TRACE_MASKF, "didn't find a NetworkInterfaceConfig object for " + ifname);
        // add it to the visible list to be safe
        visibleList.add(netif);
      }
    }

    Trace.trace(TRACE_MASKT, "<- NetworkSettings.determineVisibleLans(inputList) size:" + visibleList.size());
    return visibleList;
  }

  // debug
  static void dumpIPv6Addresses(List netifs) {
    Iterator it = netifs.iterator();
    while (it.hasNext()) {
      NetworkInterfaceInformation netif = (NetworkInterfaceInformation) it.next();
      Trace.trace(TRACE_MASKF, "Dumping IPv6 addresses for " + netif.getIfname());
      Iterator subit = netif.getIPv6Addresses().iterator();
      while (subit.hasNext()) {
        Trace.trace(TRACE_MASKF, "IPv6 addr: " + subit.next());
      }
    }
  }

  private synchronized NetworkInterfaceInformation findMatching(NetworkInterfaceInformation netifOld) {
    // Returns the first interface whose name matches, or null when netifOld is null or no name
    // matches.
    ArrayList tmpList = new ArrayList(networkIfs);

    Iterator it = tmpList.iterator();
    while (it.hasNext()) {
      NetworkInterfaceInformation netif = (NetworkInterfaceInformation) it.next();
      if ((netif != null) && (netifOld != null) && (netifOld.getIfname().equals(netif.getIfname()))) {
        return netif;
      }
    }
    return null;
  }

  //
  // inner class to handle periodic attempts to update
  // DHCP addresses and IPv6 autoconfigured addresses.
  class UpdateAddrThread extends Thread {
    public UpdateAddrThread() {
      super("NetworkSettings.UpdateAddrThread");
    }

    public void run() {
      // define various variables outside of the loop
      NetworkInterfaceInformation netif = null;
      ArrayList autoconfAddrs = null;
      NetworkInterfaceInformation netifNew = null;
      NetworkSettingsChangedManager instance = null;
      NetworkSettingsChangedEvent event = null;

      // let the system settle before the first check
      try {
        // The first check waits four minutes, and later checks repeat every 60 seconds. One pass
        // can call determineNetworkSettings several times; within 55 seconds of the last script
        // run, the cached script output is reused.
        Thread.sleep(4 * 60 * 1000); // four minutes
      } catch (InterruptedException e) {
      }

      for (;;) {
        if (networkHasStarted) {
          try {
            Trace.trace(TRACE_MASKF, "UpdateAddrThread: checking all interfaces to see if any need updates");

            // remember if we found any addressed or not
            boolean newAddrsFound = false;
            // Iterate over a snapshot, because determineNetworkSettings, called inside this loop,
            // clears and refills networkIfs. netif therefore keeps pointing at the object from
            // before the refresh, so findMatching looks up its replacement by name.
            ArrayList tmpList = new ArrayList(networkIfs);

            // check all our network interfaces for updated values
            // (e.g. DHCP or autconfigured IPv6 addresses)
            Iterator it = tmpList.iterator();
            while (it.hasNext()) {
              netif = (NetworkInterfaceInformation) it.next();
              Trace.trace(TRACE_MASKF, "Checking interface " + netif.getIfname());

              autoconfAddrs = netif.getAutoconfIPv6Addresses();
              Trace.trace(TRACE_MASKF, "isIPv6AutoconfigEnabled: " + netif.isIPv6AutoconfigEnabled());
              Trace.trace(TRACE_MASKF, "autoconfAddrs.size(): " + autoconfAddrs.size());

              // if we didn't find IPv6 addresses during boot, they
              // might show up later.. so check now.
              if (autoconfAddrs.isEmpty()) {
                Trace.trace(TRACE_MASKF, "Haven't found any IPv6 addrs yet.. calling update for "
                    + netif.getIfname());

                // now get all the IP address settings.
                determineNetworkSettings();

                // now make sure that the same interface still exists..
                netifNew = findMatching(netif);

                // if we found a match, and it's autoconfig addrs are filled in, flag it
                if ((netifNew != null) && (!netifNew.getAutoconfIPv6Addresses().isEmpty())) {
                  Trace.trace(TRACE_MASKF, "Found some addresses during the update.");
                  newAddrsFound = true;
                }
              } // endif we don't have any autoconf IPv6 addresses
              else if (netif.isIPv6AutoconfigEnabled() && (autoconfAddrs.size() == 1)) {
                //this is to determine if other addresses have been added since we first gathered them
                Trace.trace(TRACE_MASKF, "Haven't found our autoconf IPv6 addresses yet.. calling update for "
                    + netif.getIfname());

                // now get all the IP address settings.
                determineNetworkSettings();

                // now make sure that the same interface still exists..
                netifNew = findMatching(netif);

                // if we found a match, and it's autoconfig addrs are filled in, flag it
                if ((netifNew != null) && (netifNew.getAutoconfIPv6Addresses().size() > 1)) {
                  Trace.trace(TRACE_MASKF, "Found some autoconf addresses during the update.");
                  newAddrsFound = true;
                }
              } // end else if adapter has autoconfig IPv6 enabled

              // check if this interface is set up to use DHCP
              if (netif.isDhcpClient()) {
                if ("0.0.0.0".equals(netif.getIpAddr())) {
                  Trace.trace(TRACE_MASKF, "Haven't found our DHCP address yet.. calling updateIPSettings for "
                      + netif.getIfname());

                  // now get all the IP address settings.
                  determineNetworkSettings();

                  // now make sure that the same interface still exists..
                  netifNew = findMatching(netif);

                  // if we found a match, and its DHCP address is filled in, flag it
                  if ((netifNew != null) && (!("0.0.0.0".equals(netifNew.getIpAddr())))) {
                    Trace.trace(TRACE_MASKF, "Found our DHCP address.");
                    newAddrsFound = true;
                  }
                }
              } // end if interface has DHCP enabled
            } // end of looping through all the network interfaces

            // if we found any addresses, send the NetworkSettingsChangedEvent
            if (newAddrsFound) {
              Trace.trace(TRACE_MASKF, "UpdateAddrThread: Addresses updated.. sending NetworkSettingsChangedEvent");

              instance = NetworkSettingsChangedManager.getNetworkSettingsChangedManager();
              // The interface lists are passed as copies, while networkInfo is passed as the live
              // object. getVisibleIfs also recomputes visibleIfs from networkIfs before copying.
              event = new NetworkSettingsChangedEvent(instance, networkInfo, getNetworkInterfaceInfo(),
                  getVisibleIfs());

              // send the event
              instance.notify(event);
            }
          } // try
          catch (Exception exc) {
            // Any exception ends only the current pass; the loop still sleeps and tries again.
            Trace.trace(TRACE_MASKF, "Exception caught in UpdateAddrThread.run()");
            Trace.trace(TRACE_MASKF, exc);
          }
        } // if the network has started

        Trace.trace(TRACE_MASKF, "UpdateAddrThread: Done checking interfaces.. sleeping");

        try {
          Thread.sleep(60000);
        } catch (InterruptedException e) {
        } // and check again in a minute
      } // end for
    } // end run
  } // end UpdateAddrThread
}
