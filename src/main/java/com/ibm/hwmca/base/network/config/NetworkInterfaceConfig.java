package com.ibm.hwmca.base.network.config;

import java.io.Serializable;

/**
 * The configured settings of one network interface of the console: its id (the interface name,
 * such as eth0) and whether the user sees it.
 */
public class NetworkInterfaceConfig implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String interfaceID;
  private final boolean visible;

  public NetworkInterfaceConfig(String interfaceID, boolean visible) {
    this.interfaceID = interfaceID;
    this.visible = visible;
  }

  public String getInterfaceID() {
    return interfaceID;
  }

  public boolean isVisible() {
    return visible;
  }
}
