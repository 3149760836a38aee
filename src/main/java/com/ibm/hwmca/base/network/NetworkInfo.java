/*
 * Holds one machine's network settings (host and domain names, a route table kept as parallel
 * lists, DNS servers and domain suffixes) and moves them to and from a text file of KEY="value"
 * lines. A new object starts from defaults that depend on the operating system.
 * loadFromPropertiesFile overwrites fields from a file, and writePropertiesFile saves the current
 * fields in the same key layout, so the names, gateway, DNS and route keys it writes can be loaded
 * again. Getters and setters hand over the stored Vector and array objects themselves, and both
 * the copy constructor and clone share those objects with the source.
 */
package com.ibm.hwmca.base.network;

import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Properties;
import java.util.Vector;

/**
 * Serializable with a fixed serialVersionUID, and Cloneable so that clone can use Object.clone for
 * a field-by-field copy.
 */
public class NetworkInfo implements Serializable, Cloneable {

	static final long serialVersionUID = -1838158951972842604L;

	private String _platform = "";

	

	private String _computerName = "";

	private String _domainName = "";

	private String _computerDescription = "";

	private Vector _hostsAddresses = new Vector();

	private Vector _hostsNames = new Vector();

	/**
	 * Route table: entry i of the type, destination, gateway, subnet mask and interface lists
	 * together make one route, so the five lists must stay the same length; writePropertiesFile
	 * walks them by the destination list's size.
	 */
	private Vector _typeVector = new Vector();

	private Vector _destinationVector = new Vector();

	private Vector _gatewayVector = new Vector();

	private Vector _subnetMaskVector = new Vector();

	private Vector _interfaceVector = new Vector();

	private String _defaultGateway = "";

	private String _gatewayDev = "";

	private boolean _routedEnabled = false;
	/**
	 * A missing USE_DHCP_DNS_SETTINGS key loads as true, matching this default, but a missing
	 * DNS_ENABLED key loads as false although the field starts as true.
	 */
	private boolean _useDhcpDnsSettings = true;
	private boolean _DNSEnabled = true;
	/**
	 * Both arrays start empty; loading leaves them unchanged when the file has no DNS_SERVER_n
	 * keys or an empty DOMAIN_SUFFIXES value.
	 */
	private String[] _DNSServers = new String[] {};
	private String[] _DomainSuffixes = new String[] {};

	// Trace masks
	private static final String TRACE_MASKT = "XSETNETT", TRACE_MASKF = "XSETNETF", TRACE_MASKD = "XSETNETD";

	/**
	 * Platform type name constant: hmc
	 */
	public static final String ZHMC = "ZHMC";

	/**
	 * Platform type name constant: SE
	 */
	public static final String SE = "SE";
	/**
	 * Platform type name constant: alternate SE
	 */
	public static final String ALTSE = "ALTSE";

	/**
	 * Platform type name constant: managed PHMC
	 */
	public static final String PHMC = "PHMC";

	/**
	 * Platform type name constant: TKE
	 */
	public static final String TKE = "TKE";

	/**
	 * default constructor.
	 */
	public NetworkInfo() {
		Trace.trace(TRACE_MASKT, "-> NetworkInfo constructor");
		// Any os.name not starting with "Linux" gets a fixed three-route table (one Net, one Host
		// and one Default entry), names and DNS values; on Linux every field keeps its empty
		// default.
		String opsys = System.getProperty("os.name");
		Trace.trace(TRACE_MASKT, "opsys = " + opsys);
		if (opsys.startsWith("Linux") == false) {
			_typeVector.add("Net");
			_typeVector.add("Host");
			_typeVector.add("Default");

			_destinationVector.add("203.0.113.90");
			_destinationVector.add("203.0.113.1");
			_destinationVector.add("");

			_gatewayVector.add("203.0.113.253");
			_gatewayVector.add("203.0.113.252");
			_gatewayVector.add("203.0.113.254");

			_subnetMaskVector.add("255.255.255.0");
			_subnetMaskVector.add("255.255.0.0");
			_subnetMaskVector.add("");

			_interfaceVector.add("eth0");
			_interfaceVector.add("tr0");
			_interfaceVector.add("any");

			_defaultGateway = "203.0.113.253";
			_computerName = "myhmc";
			_domainName = "site-a.example";
			_computerDescription = "A description of my HMC";
			_DNSEnabled = true;
			_DNSServers = new String[2];
			_DNSServers[0] = "203.0.113.31";
			_DNSServers[1] = "203.0.113.211";
			_DomainSuffixes = new String[3];
			_DomainSuffixes[0] = "site-a.example";
			_DomainSuffixes[1] = "site-b.example";
			_DomainSuffixes[2] = "site-c.example";
		}

		// The platform is PHMC after construction on every operating system.
		setPlatform(PHMC);

		Trace.trace(TRACE_MASKT, "<- NetworkInfo constructor");
	}

	/**
	 * copy constructor.
	 */
	public NetworkInfo(NetworkInfo aNetworkInfo) {
		// this() first applies the OS-dependent defaults, then every field is overwritten from the
		// source. The Vector and array fields are assigned by reference, so later changes to those
		// lists show in both objects.
		this();
		setPlatform(aNetworkInfo.getPlatform());
		setComputerName(aNetworkInfo.getComputerName());
		setDomainName(aNetworkInfo.getDomainName());
		setComputerDescription(aNetworkInfo.getComputerDescription());
		setGatewayDev(aNetworkInfo.getGatewayDev());
		setHostsAddresses(aNetworkInfo.getHostsAddresses());
		setHostsNames(aNetworkInfo.getHostsNames());
		setTypeVector(aNetworkInfo.getTypeVector());
		setDestinationVector(aNetworkInfo.getDestinationVector());
		setGatewayVector(aNetworkInfo.getGatewayVector());
		setSubnetMaskVector(aNetworkInfo.getSubnetMaskVector());
		setInterfaceVector(aNetworkInfo.getInterfaceVector());
		setDefaultGateway(aNetworkInfo.getDefaultGateway());
		setRoutedEnabled(aNetworkInfo.isRoutedEnabled());
		setDNSEnabled(aNetworkInfo.isDNSEnabled());
		setDNSServers(aNetworkInfo.getDNSServers());
		setDomainSuffixes(aNetworkInfo.getDomainSuffixes());
		setUseDhcpDnsSettings(aNetworkInfo.useDhcpDnsSettings());
	}

	public String getPlatform() {
		return _platform;

	}

	public void setPlatform(String platform) {
		_platform = platform;

	}

	public static boolean isValidIPAddr(String s) {
		// Null, empty or blank input counts as valid. Otherwise InetAddress.getByName decides, so
		// a resolvable host name also passes and may cost a name-service lookup; any exception it
		// throws gives false.
		boolean result = true;
		if (null != s) {
			s = s.trim();
			if (s.length() > 0) {
				try {
					InetAddress.getByName(s);
				} catch (Exception exc) {
					result = false;
				}
			}
		}
		return result;
	}

	private static String unquote(String s) {
		// Strips one pair of enclosing double quotes, so "eth0" with its quotes becomes eth0. The
		// length check leaves a lone quote character unchanged, and null passes through.
		if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
			return s.substring(1, s.length() - 1);
		}
		return s;
	}

	public String getComputerName() {
		return _computerName;
	}

	public void setComputerName(String computerName) {
		_computerName = computerName;
	}

	public String getDomainName() {
		return _domainName;
	}

	public void setDomainName(String domainName) {
		_domainName = domainName;
	}

	public String getComputerDescription() {
		return _computerDescription;
	}

	public void setComputerDescription(String computerDescription) {
		_computerDescription = computerDescription;
	}

	public String getGatewayDev() {
		return _gatewayDev;
	}

	public void setGatewayDev(String gatewayDev) {
		_gatewayDev = gatewayDev;
	}

	public Vector getHostsAddresses() {
		return _hostsAddresses;
	}

	public void setHostsAddresses(Vector hostsAddresses) {
		_hostsAddresses = hostsAddresses;
	}

	public Vector getHostsNames() {
		return _hostsNames;
	}

	public void setHostsNames(Vector hostsNames) {
		_hostsNames = hostsNames;
	}

	public Vector getTypeVector() {
		return _typeVector;
	}

	public void setTypeVector(Vector typeVector) {
		_typeVector = typeVector;
	}

	public Vector getDestinationVector() {
		return _destinationVector;
	}

	public void setDestinationVector(Vector destinationVector) {
		_destinationVector = destinationVector;
	}

	public Vector getGatewayVector() {
		return _gatewayVector;
	}

	public void setGatewayVector(Vector gatewayVector) {
		_gatewayVector = gatewayVector;
	}

	public Vector getSubnetMaskVector() {
		return _subnetMaskVector;
	}

	public void setSubnetMaskVector(Vector subnetMaskVector) {
		_subnetMaskVector = subnetMaskVector;
	}

	public Vector getInterfaceVector() {
		return _interfaceVector;
	}

	public void setInterfaceVector(Vector interfaceVector) {
		_interfaceVector = interfaceVector;
	}

	public String getDefaultGateway() {
		return _defaultGateway;
	}

	public void setDefaultGateway(String defaultGateway) {
		_defaultGateway = defaultGateway;
	}

	public boolean isRoutedEnabled() {
		return _routedEnabled;

	}

	public void setRoutedEnabled(boolean routedEnabled) {
		_routedEnabled = routedEnabled;
	}

	public boolean useDhcpDnsSettings() {
		return _useDhcpDnsSettings;
	}

	public void setUseDhcpDnsSettings(boolean b) {
		_useDhcpDnsSettings = b;
	}

	public boolean isDNSEnabled() {
		return _DNSEnabled;
	}

	public void setDNSEnabled(boolean DNSEnabled) {
		_DNSEnabled = DNSEnabled;
	}

	public String[] getDNSServers() {
		return _DNSServers;
	}

	public void setDNSServers(String[] DNSServers) {
		_DNSServers = DNSServers;
	}

	public String[] getDomainSuffixes() {
		return _DomainSuffixes;
	}

	public void setDomainSuffixes(String[] DomainSuffixes) {
		_DomainSuffixes = DomainSuffixes;
	}

	/**
	 * Read the properties file and load the values of its properties.
	 * 
	 * @param filename
	 */
	public void loadFromPropertiesFile(String filename) {
		Trace.trace(TRACE_MASKF, "-> NetworkInfo.loadFromPropertiesFile("
				+ filename + ")");
		String hostname, domain, gateway, gatewayDev;
		String dnsEnabled;
		String useDhcpDns;
		String routeDest;
		String routeMask;
		String routeGateway;
		String routeDev;
		String dnsServer;
		String domainSuffixes;
		Properties props;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filename);
			props = new Properties();
			props.load(fis);
			// Values are written as KEY="value"; drop the surrounding quotes.
			Vector keys = new Vector(props.keySet());
			// Keys are copied to a Vector first so that setProperty rewrites each value while
			// looping over a separate list rather than over the Properties' own key set.
			for (int k = 0; k < keys.size(); k++) {
				String key = (String) keys.get(k);
				props.setProperty(key, unquote(props.getProperty(key)));
			}

			// Missing keys give empty strings, and each boolean is true only for the text true in
			// any case. These fields are set before the lists, so an exception later in parsing
			// leaves them already changed.
			hostname = props.getProperty("HOSTNAME", "");
			domain = props.getProperty("DOMAIN", "");
			gateway = props.getProperty("DEFAULT_GATEWAY", "");
			gatewayDev = props.getProperty("DEFAULT_GATEWAY_DEV", "");
			dnsEnabled = props.getProperty("DNS_ENABLED", "false");
			useDhcpDns = props.getProperty("USE_DHCP_DNS_SETTINGS", "true");
			setComputerName(hostname);
			setDomainName(domain);
			setDefaultGateway(gateway);
			setGatewayDev(gatewayDev);
			setDNSEnabled(dnsEnabled.equalsIgnoreCase("true"));
			setUseDhcpDnsSettings(useDhcpDns.equalsIgnoreCase("true"));

			// TODO: parse hosts file? [what is the actual format]

			Vector hostsNames = new Vector();
			// Both hosts lists are replaced with empty lists on every load, so HOSTS_ENTRY_n lines
			// written by writePropertiesFile are dropped when read back.
			Vector hostsAddresses = new Vector();
			int idx = 0;

			/*
			 * We don't support making hosts file entries. Don't load them if
			 * they are there.
			 */
			setHostsNames(hostsNames);
			setHostsAddresses(hostsAddresses);

			// parse routing data
			Vector typeVector = new Vector();
			Vector destVector = new Vector();
			Vector maskVector = new Vector();
			Vector gatewayVector = new Vector();
			Vector intfVector = new Vector();
			idx = 0;
			// Reads ROUTE_ENTRY_0_, ROUTE_ENTRY_1_ and so on until the first index with no
			// _GATEWAY key, so a gap in the numbering ends the table there. DEST, MASK and DEV of
			// an entry may be missing and are then stored as null.
			do {
				routeGateway = props.getProperty("ROUTE_ENTRY_" + idx
						+ "_GATEWAY");
				if (routeGateway == null)
					break;
				routeDest = props.getProperty("ROUTE_ENTRY_" + idx + "_DEST");
				routeMask = props.getProperty("ROUTE_ENTRY_" + idx + "_MASK");
				routeDev = props.getProperty("ROUTE_ENTRY_" + idx + "_DEV");
				String type;
				if ("255.255.255.255".equals(routeMask)) {
					type = "Host";
				} else if ("0.0.0.0".equals(routeMask)) {
					type = "Default";
				} else {
					type = "Net";
				}
				Trace.trace(TRACE_MASKF, "Adding route entry: " + type + " "
						+ routeDest + "/" + routeMask + " gw=" + routeGateway
						+ " " + routeDev);
				typeVector.add(type);
				destVector.add(routeDest);
				maskVector.add(routeMask);
				gatewayVector.add(routeGateway);
				intfVector.add(routeDev);
				idx++;
			} while (true);

			// All five route lists are replaced together and have equal length, even when the file
			// has no routes and they are empty.
			setTypeVector(typeVector);
			setDestinationVector(destVector);
			setSubnetMaskVector(maskVector);
			setGatewayVector(gatewayVector);
			setInterfaceVector(intfVector);

			// parse DNS config
			Vector dnsServers = new Vector();
			idx = 0;
			// DNS_SERVER_0, DNS_SERVER_1 and so on are read up to the first missing index; the
			// servers replace the current array only when at least one is found.
			do {
				dnsServer = props.getProperty("DNS_SERVER_" + idx);
				if (dnsServer == null)
					break;
				Trace.trace(TRACE_MASKF, "adding dns server: " + dnsServer);
				dnsServers.add(dnsServer);
				idx++;
			} while (true);
			if (!dnsServers.isEmpty()) {
				String array[] = new String[dnsServers.size()];
				setDNSServers((String[]) dnsServers.toArray(array));
			}
			domainSuffixes = props.getProperty("DOMAIN_SUFFIXES", "");
			Trace.trace(TRACE_MASKF, "domain suffixesStr=" + domainSuffixes);
			if (domainSuffixes.length() > 0) {
				// Splits on runs of whitespace, matching the space-joined form that
				// writePropertiesFile produces; for example two names separated by spaces give a
				// two-element array.
				String array[] = domainSuffixes.split("\\s+");
				setDomainSuffixes(array);
			}
		} catch (Exception exc) {
			// Any failure, including a missing file, is only traced; the method returns normally
			// and fields already set stay changed.
			Trace.trace(TRACE_MASKF, "Exception parsing properties file:");
			Trace.trace(TRACE_MASKF, exc);
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (IOException ioexc) {
				Trace.trace(TRACE_MASKF, "Exception closing FileInputStream:");
				Trace.trace(TRACE_MASKF, ioexc);
			}
		}
		Trace.trace(TRACE_MASKF, "<- NetworkInfo.loadFromPropertiesFile");

	}

	/**
	 * Write the current properties to the properties file.
	 * 
	 * @param filename
	 * @throws IOException if the file cannot be written
	 */
	public void writePropertiesFile(String filename) throws IOException {
		Trace.trace(TRACE_MASKT, "-> NetworkInfo.writePropertiesFile("
				+ filename + ")");
		BufferedWriter out = null;
		try {
			File file = new File(filename);

			// remove any existing file before writing the new one
			if (file.exists()) {
				Trace.trace(TRACE_MASKF, "deleting properties file: "
						+ filename);
				// A failed delete is only traced; FileWriter then truncates the existing file
				// anyway.
				if (!file.delete()) {
					Trace.trace(TRACE_MASKF,
							"Failed to delete properties file: " + filename);
				}
			}

			out = new BufferedWriter(new FileWriter(file));

			// TODO: Does this need to be different for the platforms?
			out.write("HOSTNAME=\"" + _computerName + '"');
			out.newLine();
			out.write("DOMAIN=\"" + _domainName + '"');
			out.newLine();
			out.write("DEFAULT_GATEWAY=\"" + _defaultGateway + '"');
			out.newLine();
			out.write("DEFAULT_GATEWAY_DEV=\"" + _gatewayDev + '"');
			out.newLine();
			out.write("DNS_ENABLED=\"" + _DNSEnabled + "\"");
			out.newLine();
			out.write("USE_DHCP_DNS_SETTINGS=\""
					+ String.valueOf(_useDhcpDnsSettings) + '"');
			out.newLine();
			StringBuffer sb = new StringBuffer();
			// Suffixes are joined with single spaces and the trailing space is trimmed, so an
			// empty array writes DOMAIN_SUFFIXES="" which loads back as no change.
			for (int i = 0; i < _DomainSuffixes.length; i++) {
				sb.append(_DomainSuffixes[i]);
				sb.append(" ");
			}
			out.write("DOMAIN_SUFFIXES=\"" + sb.toString().trim() + '"');
			out.newLine();
			for (int i = 0; i < _DNSServers.length; i++) {
				out.write("DNS_SERVER_" + i + "=\"" + _DNSServers[i] + '"');
				out.newLine();
			}

			// write route entries
			for (int i = 0; i < _destinationVector.size(); i++) {
				String val;
				// The loop bound is the destination list's size, so the mask, gateway and
				// interface lists must hold at least that many entries or get throws and the write
				// fails. The type list is not written; loading recomputes it from the mask.
				val = (String) _destinationVector.get(i);
				out.write("ROUTE_ENTRY_" + i + "_DEST=\"" + val + '"');
				out.newLine();
				val = (String) _subnetMaskVector.get(i);
				out.write("ROUTE_ENTRY_" + i + "_MASK=\"" + val + '"');
				out.newLine();
				val = (String) _gatewayVector.get(i);
				out.write("ROUTE_ENTRY_" + i + "_GATEWAY=\"" + val + '"');
				out.newLine();
				val = (String) _interfaceVector.get(i);
				out.write("ROUTE_ENTRY_" + i + "_DEV=\"" + val + '"');
				out.newLine();
			}

			// write hosts entries
			for (int i = 0; i < _hostsAddresses.size(); i++) {
				// Each hosts line joins address and name with one space; the names list must be at
				// least as long as the addresses list.
				String val = ((String) _hostsAddresses.get(i)) + " "
						+ ((String) _hostsNames.get(i));
				out.write("HOSTS_ENTRY_" + i + "=\"" + val + '"');
				out.newLine();
			}

			Trace.trace(TRACE_MASKF, "Wrote properties file.. closing");
			out.close();
		} catch (Exception exc) {
			// The exception is traced and rethrown so callers see the failure. The finally block
			// still closes the writer, and closing it again after the normal close has no effect.
			Trace.trace(TRACE_MASKF, "Exception writing properties file:");
			Trace.trace(TRACE_MASKF, exc);
			throw exc;
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException ioexc) {
				Trace.trace(TRACE_MASKF,
						"Exception closing FileOutputStream:");
				Trace.trace(TRACE_MASKF, ioexc);
			}
		}
	}

	/**
	 * Returns a shallow copy of this object made by {@link #clone()}.
	 *
	 * @return     a clone of this instance.
	 * @exception  CloneNotSupportedException  if the copy cannot be made.
	 */
	public Object deepCopy() throws CloneNotSupportedException {
		// The copy comes from clone, a field-by-field copy, so Vectors and arrays stay shared. Any
		// failure becomes a plain CloneNotSupportedException without its cause.
		try {
			return this.clone();
		} catch (Throwable e) {
			Object[] subs = new Object[] { this.getClass().getName() };
			throw new CloneNotSupportedException();
		}
	}

	/**
	 * super.clone copies each field, so the returned object shares the same Vector and array
	 * instances with this one.
	 */
	public Object clone() throws CloneNotSupportedException {
		return (NetworkInfo) super.clone();
	}
}
