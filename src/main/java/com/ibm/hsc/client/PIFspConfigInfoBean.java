package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt8;

public class PIFspConfigInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DevFirmwareLevel", "FromOriginalCmdFlag", "FspRole", "FspSide", "IpCapability", "LocationCode",
        "NetworkData", "OfficialFirmwareLevel"};

    public PIFspConfigInfoBean()
    {
        super(KEYS);
    }

    /** Adds one service processor's configuration as GET_REDUNDANT_FSP_INFO gives it. */
    public void addFspConfig(int fromOriginalCmdFlag, int fspSide, int fspRole, int ipCapability, String locCode,
        String devFirmwareLevel, String officialFirmwareLevel)
    {
        int i = size();
        set("FromOriginalCmdFlag", Integer.valueOf(fromOriginalCmdFlag), i);
        set("FspSide", Integer.valueOf(fspSide), i);
        set("FspRole", Integer.valueOf(fspRole), i);
        set("IpCapability", Integer.valueOf(ipCapability), i);
        set("LocationCode", locCode, i);
        set("DevFirmwareLevel", devFirmwareLevel, i);
        set("OfficialFirmwareLevel", officialFirmwareLevel, i);
    }

    /** Adds the network settings of one FSP interface (a version-3 record) to the PIFspNetworkCfgBean at index. */
    public void addNetWorkData(int iface, int type, int defaultIpFlag, long ip, long mask, long gateway, long broadcast,
        long dns1, long dns2, long dns3, String hostName, String domainName, int index)
    {
        PIFspNetworkCfgBean cfg = getNetworkData(index) != null ? getNetworkData(index) : new PIFspNetworkCfgBean();
        int n = cfg.size();
        ExtendedIPaddressBean address = new ExtendedIPaddressBean();
        address.setExtendedIPaddressInfo(new UnsignedInt8((short) type), String.valueOf(Long.bitCount(mask)), dotted(ip));
        cfg.setFspInterfaceNumber(new UnsignedInt8((short) iface), n);
        cfg.setIPv4AddressDftConfigFlag(new UnsignedInt8((short) defaultIpFlag), n);
        cfg.setIPv4Address(address, n);
        cfg.setGatewayAddress(dotted(gateway), n);
        cfg.setBroadcastAddress(dotted(broadcast), n);
        cfg.setPrimaryDNSServer(dotted(dns1), n);
        cfg.setSecondaryDNSServer(dotted(dns2), n);
        cfg.setTertiaryDNSServer(dotted(dns3), n);
        cfg.setHostName(hostName, n);
        cfg.setDomainName(domainName, n);
        set("NetworkData", cfg, index);
    }

    /** The IPv4 address of a 32-bit value in dotted form. */
    private static String dotted(long address)
    {
        return (address >> 24 & 255) + "." + (address >> 16 & 255) + "." + (address >> 8 & 255) + "." + (address & 255);
    }

    public PIFspNetworkCfgBean getNetworkData(int index)
    {
        return (PIFspNetworkCfgBean) get("NetworkData", index);
    }

}
