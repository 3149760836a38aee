/*
 * Mutable holder for one network interface's configuration. The twelve-argument constructor fills
 * the interface number, config type, default flag, the address values held as 32-bit unsigned
 * numbers, and the host and domain names. Every other field (link status, stack flags, DHCP and
 * autoconfiguration policies, address records and string-form gateway, broadcast and DNS entries)
 * is filled by its own setter and stays null until set. Stateless and stateful IPv6 addresses
 * build up in two lists that are read back by index and size, while every other field keeps only
 * its last value. No value is checked, and each getter returns the stored reference.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Used to hold network configuration info.
 */
public class FspNetworkConfigInfo {

	private UnsignedInt8 mInterfaceNum = null;
	private UnsignedInt8 mIpCfgType = null;
	private UnsignedInt8 mDefIpFlag = null;
	/**
	 * These numeric address values are separate from the string fields mBroadcastAddress,
	 * mGatewayAddress and the DNS strings below; setting one form never updates the other.
	 */
	private UnsignedInt32 mIpAddr = null;
	private UnsignedInt32 mSubnetMask = null;
	private UnsignedInt32 mGateway = null;
	private UnsignedInt32 mBroadcastAddr = null;
	private UnsignedInt32 mPriNameServer = null;
	private UnsignedInt32 mSecNameServer = null;
	private UnsignedInt32 mTertiaryNameServer = null;
	private String mHostName = null;
	private String mDomainName = null;
	private UnsignedInt8 mNetworkInterfaceLinkStatus = null;
	private UnsignedInt8 mSupportedNetworkStacks = null;
	private UnsignedInt8 mEnabledNetworkStacks = null;
	private UnsignedInt8 mIPv4DHCPPolicy = null;
	private UnsignedInt8 mIPv4AddressDafaultConfigFlag = null;
	private ExtendedIPaddressInfo mIPv4Address = null;
	private String mBroadcastAddress = null;
	private String mGatewayAddress = null;
	private UnsignedInt8 mStatelessAutoconfigPolicy = null;
	private UnsignedInt8 mIPv6DHCPPolicy = null;
	private ExtendedIPaddressInfo mStatelessLinkLocalIPv6Addr = null;
	private ExtendedIPaddressInfo mStatefulDynamicIPv6Addr = null;
	/**
	 * Both lists start empty and are never reassigned, so their size getters return 0 before any
	 * add and never throw on a fresh object.
	 */
	private Vector mStatelessIPv6Address = new Vector();
	private Vector mStatefulIPV6Address = new Vector();
	private String mPrimaryDNSServer = null;
	private String mSecondaryDNSServer = null;
	private String mTertiaryDNSServer = null;

	/**
	 * Leaves every scalar field null, for callers that fill the object through setters.
	 */
	public FspNetworkConfigInfo() {
	}

	/**
	 * Sets only the first twelve fields; the remaining fields stay null and both IPv6 lists stay
	 * empty.
	 */
	public FspNetworkConfigInfo(UnsignedInt8 intfNum, UnsignedInt8 ipCfgType,
			UnsignedInt8 defIpFlag, UnsignedInt32 ipAddr,
			UnsignedInt32 subnetMask, UnsignedInt32 gateway,
			UnsignedInt32 broadcastAddr, UnsignedInt32 priNameServer,
			UnsignedInt32 secNameServer, UnsignedInt32 terNameServer,
			String hostName, String domainName) {
		mInterfaceNum = intfNum;
		mIpCfgType = ipCfgType;
		mDefIpFlag = defIpFlag;
		mIpAddr = ipAddr;
		mSubnetMask = subnetMask;
		mGateway = gateway;
		mBroadcastAddr = broadcastAddr;
		mPriNameServer = priNameServer;
		mSecNameServer = secNameServer;
		mTertiaryNameServer = terNameServer;
		mHostName = hostName;
		mDomainName = domainName;
	}

	/**
	 * Sets the interface number to retrieve the network configuration for.
	 */
	public void setInterfaceNumber(UnsignedInt8 num) {
		// Only stores the number, and no other field changes.
		mInterfaceNum = num;
	}

	/*
	 * retrieve network configuration information
	 */
	public UnsignedInt8 getInterfaceNumber() {
		return mInterfaceNum;
	}

	public UnsignedInt8 getIpConfigType() {
		return mIpCfgType;
	}

	public UnsignedInt8 getDefaultIpFlag() {
		return mDefIpFlag;
	}

	public UnsignedInt32 getIpAddress() {
		return mIpAddr;
	}

	public UnsignedInt32 getSubnetMask() {
		return mSubnetMask;
	}

	public UnsignedInt32 getGateway() {
		return mGateway;
	}

	public UnsignedInt32 getBroadcastAddress() {
		return mBroadcastAddr;
	}

	public UnsignedInt32 getPrimaryNameServer() {
		return mPriNameServer;
	}

	public UnsignedInt32 getSecondaryNameServer() {
		return mSecNameServer;
	}

	public UnsignedInt32 getTertiaryNameServer() {
		return mTertiaryNameServer;
	}

	public void setHostName(String name) {
		mHostName = name;
	}

	public String getHostName() {
		return (mHostName);
	}

	public void setDomainName(String name) {
		mDomainName = name;

	}

	public String getDomainName() {
		return (mDomainName);
	}

	public void setNetworkInterfaceLinkStatus(UnsignedInt8 data) {
		mNetworkInterfaceLinkStatus = data;
	}

	public UnsignedInt8 getNetworkInterfaceLinkStatus() {
		return (mNetworkInterfaceLinkStatus);
	}

	public void setSupportedNetworkStacks(UnsignedInt8 data) {
		mSupportedNetworkStacks = data;

	}

	public UnsignedInt8 getSupportedNetworkStacks() {
		return (mSupportedNetworkStacks);
	}

	public void setEnabledNetworkStacks(UnsignedInt8 data) {
		mEnabledNetworkStacks = data;

	}

	public UnsignedInt8 getEnabledNetworkStacks() {
		return (mEnabledNetworkStacks);
	}

	public void setIPv4DHCPPolicy(UnsignedInt8 data) {
		mIPv4DHCPPolicy = data;
	}

	public UnsignedInt8 getIPv4DHCPPolicy() {
		return (mIPv4DHCPPolicy);
	}

	public void setIPv4AddressDafaultConfigFlag(UnsignedInt8 data) {
		mIPv4AddressDafaultConfigFlag = data;

	}

	public UnsignedInt8 getIPv4AddressDafaultConfigFlag() {
		return mIPv4AddressDafaultConfigFlag;
	}

	public void setIPv4Address(ExtendedIPaddressInfo info) {
		mIPv4Address = info;
	}

	public ExtendedIPaddressInfo getIPv4Address() {
		return (mIPv4Address);
	}

	/**
	 * Stored apart from mBroadcastAddr, so getBroadcastAddress and getBroadcastAddressInfo can
	 * return unrelated values.
	 */
	public void setBroadcastAddressInfo(String info) {
		mBroadcastAddress = info;
	}

	public String getBroadcastAddressInfo() {
		return mBroadcastAddress;
	}

	/**
	 * Stored apart from mGateway, which getGateway returns.
	 */
	public void setGatewayAddress(String data) {
		mGatewayAddress = data;
	}

	public String getGatewayAddress() {
		return mGatewayAddress;
	}

	public void setStatelessAutoconfigPolicy(UnsignedInt8 data) {
		mStatelessAutoconfigPolicy = data;

	}

	public UnsignedInt8 getStatelessAutoconfigPolicy() {
		return mStatelessAutoconfigPolicy;
	}

	public void setIPv6DHCPPolicy(UnsignedInt8 data) {
		mIPv6DHCPPolicy = data;

	}

	public UnsignedInt8 getIPv6DHCPPolicy() {
		return mIPv6DHCPPolicy;
	}

	public void setStatelessLinkLocalIPv6Addr(ExtendedIPaddressInfo info) {
		mStatelessLinkLocalIPv6Addr = info;

	}

	public ExtendedIPaddressInfo getStatelessLinkLocalIPv6Addr() {
		return mStatelessLinkLocalIPv6Addr;
	}

	public void setStatefulDynamicIPv6Addr(ExtendedIPaddressInfo info) {
		mStatefulDynamicIPv6Addr = info;
	}

	public ExtendedIPaddressInfo getStatefulDynamicIPv6Addr() {
		return mStatefulDynamicIPv6Addr;
	}

	/**
	 * Appends rather than replaces, so each call adds one entry; duplicates and null are kept, and
	 * call order becomes index order.
	 */
	public void setStatelessIPv6Address(ExtendedIPaddressInfo info) {
		mStatelessIPv6Address.add(info);
	}

	/**
	 * The index must be from 0 to getStatelessIPv6AddressSize() - 1, or Vector.get throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ExtendedIPaddressInfo getStatelessIPv6Address(int i) {
		return (ExtendedIPaddressInfo) mStatelessIPv6Address.get(i);
	}

	public int getStatelessIPv6AddressSize() {
		return mStatelessIPv6Address.size();
	}

	/**
	 * Appends like the stateless list does, so repeated calls grow the list.
	 */
	public void setStatefulIPV6Address(ExtendedIPaddressInfo info) {
		mStatefulIPV6Address.add(info);

	}

	/**
	 * The valid range is from 0 to getStatefulIPV6AddressSize() - 1, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ExtendedIPaddressInfo getStatefulIPV6Address(int i) {
		return (ExtendedIPaddressInfo) mStatefulIPV6Address.get(i);
	}

	public int getStatefulIPV6AddressSize() {
		return mStatefulIPV6Address.size();
	}

	/**
	 * The DNS strings are independent of the numeric name servers set by the constructor.
	 */
	public void setPrimaryDNSServer(String data) {
		mPrimaryDNSServer = data;
	}

	public String getPrimaryDNSServer() {
		return mPrimaryDNSServer;
	}

	public void setSecondaryDNSServer(String data) {
		mSecondaryDNSServer = data;
	}

	public String getSecondaryDNSServer() {
		return mSecondaryDNSServer;
	}

	public void setTertiaryDNSServer(String data) {
		mTertiaryDNSServer = data;
	}

	public String getTertiaryDNSServer() {
		return mTertiaryDNSServer;
	}

}
