package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt8;

public class PIFspNetworkCfgBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "BroadcastAddress", "DomainName", "EnabledNetworkStacks", "FspInterfaceNumber", "GatewayAddress",
        "HostName", "IPv4Address", "IPv4AddressDftConfigFlag", "IPv4DHCPPolicy", "IPv6DHCPPolicy",
        "NetworkInterfaceLinkStatus", "PrimaryDNSServer", "SecondaryDNSServer",
        "StatefulDynamicIPv6Address", "StatefulIPv6Address", "StatelessAutoConfigPolicy",
        "StatelessIPv6Address", "StatelessLinkLocalIPv6Address", "SupportedNetworkStatus",
        "TertiaryDNSServer"
    };

    public PIFspNetworkCfgBean()
    {
        super(KEYS);
    }

    public void setBroadcastAddress(String value, int index)
    {
        set("BroadcastAddress", value, index);
    }

    public void setDomainName(String value, int index)
    {
        set("DomainName", value, index);
    }

    public void setEnabledNetworkStacks(UnsignedInt8 value, int index)
    {
        set("EnabledNetworkStacks", value, index);
    }

    public void setFspInterfaceNumber(UnsignedInt8 value, int index)
    {
        set("FspInterfaceNumber", value, index);
    }

    public void setGatewayAddress(String value, int index)
    {
        set("GatewayAddress", value, index);
    }

    public void setHostName(String value, int index)
    {
        set("HostName", value, index);
    }

    public void setIPv4Address(ExtendedIPaddressBean value, int index)
    {
        set("IPv4Address", value, index);
    }

    public void setIPv4AddressDftConfigFlag(UnsignedInt8 value, int index)
    {
        set("IPv4AddressDftConfigFlag", value, index);
    }

    public void setIPv4DHCPPolicy(UnsignedInt8 value, int index)
    {
        set("IPv4DHCPPolicy", value, index);
    }

    public void setIPv6DHCPPolicy(UnsignedInt8 value, int index)
    {
        set("IPv6DHCPPolicy", value, index);
    }

    public void setNetworkInterfaceLinkStatus(UnsignedInt8 value, int index)
    {
        set("NetworkInterfaceLinkStatus", value, index);
    }

    public void setPrimaryDNSServer(String value, int index)
    {
        set("PrimaryDNSServer", value, index);
    }

    public void setSecondaryDNSServer(String value, int index)
    {
        set("SecondaryDNSServer", value, index);
    }

    public void setStatefulDynamicIPv6Address(ExtendedIPaddressBean value, int index)
    {
        set("StatefulDynamicIPv6Address", value, index);
    }

    public void setStatefulIPv6Address(ExtendedIPaddressBean value, int index)
    {
        set("StatefulIPv6Address", value, index);
    }

    public void setStatelessAutoConfigPolicy(UnsignedInt8 value, int index)
    {
        set("StatelessAutoConfigPolicy", value, index);
    }

    public void setStatelessIPv6Address(ExtendedIPaddressBean value, int index)
    {
        set("StatelessIPv6Address", value, index);
    }

    public void setStatelessLinkLocalIPv6Address(ExtendedIPaddressBean value, int index)
    {
        set("StatelessLinkLocalIPv6Address", value, index);
    }

    public void setSupportedNetworkStatus(UnsignedInt8 value, int index)
    {
        set("SupportedNetworkStatus", value, index);
    }

    public void setTertiaryDNSServer(String value, int index)
    {
        set("TertiaryDNSServer", value, index);
    }

}
