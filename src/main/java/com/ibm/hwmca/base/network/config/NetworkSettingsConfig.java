package com.ibm.hwmca.base.network.config;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The configured network interfaces of the console, kept by the persistence manager; none
 * where nothing was configured (then all interfaces the network script finds are used).
 */
public class NetworkSettingsConfig implements Persistable, PersistentData {

  private static final long serialVersionUID = 1L;
  private static final String TRACE_MASKF = "XSETNCFF";
  private static final String PERSIST_KEY = NetworkSettingsConfig.class.getName();

  private static NetworkSettingsConfig instance;

  private List interfaces = new ArrayList();

  public static synchronized NetworkSettingsConfig getNetworkSettingsConfig() {
    if (instance == null) {
      instance = new NetworkSettingsConfig();
      try {
        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        if (pm.contains(PERSIST_KEY)) {
          instance = (NetworkSettingsConfig) pm.read(PERSIST_KEY);
        }
      } catch (Exception exc) {
        Trace.trace(TRACE_MASKF, "Network interface configuration not read: " + exc);
      }
    }
    return instance;
  }

  public synchronized NetworkInterfaceConfig[] getNetworkInterfacesArray() {
    return (NetworkInterfaceConfig[]) interfaces.toArray(new NetworkInterfaceConfig[interfaces.size()]);
  }

  /**
   * @return the configuration of the interface; null where it has none
   */
  public synchronized NetworkInterfaceConfig getNetworkInterface(String interfaceID) {
    for (Iterator it = interfaces.iterator(); it.hasNext();) {
      NetworkInterfaceConfig config = (NetworkInterfaceConfig) it.next();
      if (config.getInterfaceID().equals(interfaceID)) {
        return config;
      }
    }
    return null;
  }

  public PersistentData getPersistentData() {
    return this;
  }

  public boolean isUpgradeData() {
    return true;
  }
}
