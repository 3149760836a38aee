package com.ibm.hwmca.base.network;

import com.ibm.hwmca.base.network.config.NetworkInterfaceConfig;
import com.ibm.hwmca.fw.util.Trace;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The settings of one network interface of the console, as the network script writes them in a
 * properties file: IFNAME, MAC_ADDR, IP_ADDR, DHCP_CLIENT, IPV6_AUTOCONFIG, and the numbered
 * IPV6_ADDR_n and IPV6_AUTOCONF_ADDR_n (from 0 up to the first missing one).
 */
public class NetworkInterfaceInformation implements Serializable {

  private static final long serialVersionUID = 1L;
  private static final String TRACE_MASKF = "XSETNIFF";

  private String ifname = "";
  private String macAddress;
  private String ipAddr = "0.0.0.0";
  private boolean dhcpClient;
  private boolean ipv6AutoconfigEnabled;
  private ArrayList ipv6Addresses = new ArrayList();
  private ArrayList autoconfIPv6Addresses = new ArrayList();
  private boolean visible = true;

  public NetworkInterfaceInformation() {
  }

  public NetworkInterfaceInformation(NetworkInterfaceInformation other) {
    ifname = other.ifname;
    macAddress = other.macAddress;
    ipAddr = other.ipAddr;
    dhcpClient = other.dhcpClient;
    ipv6AutoconfigEnabled = other.ipv6AutoconfigEnabled;
    ipv6Addresses = new ArrayList(other.ipv6Addresses);
    autoconfIPv6Addresses = new ArrayList(other.autoconfIPv6Addresses);
    visible = other.visible;
  }

  public void loadFromPropertiesFile(String filename) {
    Properties props = new Properties();
    try (FileInputStream in = new FileInputStream(filename)) {
      props.load(in);
    } catch (IOException exc) {
      Trace.trace(TRACE_MASKF, "Cannot read " + filename + ": " + exc);
      return;
    }
    ifname = props.getProperty("IFNAME", "");
    macAddress = props.getProperty("MAC_ADDR");
    ipAddr = props.getProperty("IP_ADDR", "0.0.0.0");
    dhcpClient = "true".equalsIgnoreCase(props.getProperty("DHCP_CLIENT"));
    ipv6AutoconfigEnabled = "true".equalsIgnoreCase(props.getProperty("IPV6_AUTOCONFIG"));
    ipv6Addresses = numbered(props, "IPV6_ADDR_");
    autoconfIPv6Addresses = numbered(props, "IPV6_AUTOCONF_ADDR_");
  }

  private static ArrayList numbered(Properties props, String prefix) {
    ArrayList values = new ArrayList();
    for (int ix = 0; props.getProperty(prefix + ix) != null; ix++) {
      values.add(props.getProperty(prefix + ix));
    }
    return values;
  }

  /**
   * Takes over the configured settings of the interface; does nothing for null.
   */
  public void applyInterfaceConfigSettings(NetworkInterfaceConfig config) {
    if (config != null) {
      visible = config.isVisible();
    }
  }

  public String getIfname() {
    return ifname;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public String getIpAddr() {
    return ipAddr;
  }

  /** The IPv4 address, as getIpAddr. */
  public String getIpAddress() {
    return ipAddr;
  }

  public boolean isDhcpClient() {
    return dhcpClient;
  }

  public boolean isIPv6AutoconfigEnabled() {
    return ipv6AutoconfigEnabled;
  }

  public List getIPv6Addresses() {
    return ipv6Addresses;
  }

  public ArrayList getAutoconfIPv6Addresses() {
    return autoconfIPv6Addresses;
  }

  public boolean isVisible() {
    return visible;
  }

  public String toString() {
    return "NetworkInterfaceInformation(" + ifname + ", " + ipAddr + ", " + macAddress + ")";
  }
}
