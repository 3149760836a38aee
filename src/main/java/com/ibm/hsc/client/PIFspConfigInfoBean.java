package com.ibm.hsc.client;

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

    /** Adds the network settings of one FSP interface, as a PIFspNetworkCfgBean at index. */
    public void addNetWorkData(int iface, int type, int state, long ip, long mask, long gateway, long broadcast,
        long dns1, long dns2, long flags, String hostName, String domainName, int index)
    {
        PIFspNetworkCfgBean cfg = new PIFspNetworkCfgBean();
        String[] names = {"Interface", "Type", "State", "IPAddress", "SubnetMask", "GatewayAddress", "BroadcastAddress", "Dns1", "Dns2", "Flags"};
        long[] values = {iface, type, state, ip, mask, gateway, broadcast, dns1, dns2, flags};
        for (int i = 0; i < names.length; i++)
        {
            cfg.setProperty(names[i], Long.valueOf(values[i]));
        }
        cfg.setProperty("HostName", hostName);
        cfg.setProperty("DomainName", domainName);
        set("NetworkData", cfg, index);
    }

    public PIFspNetworkCfgBean getNetworkData(int index)
    {
        return (PIFspNetworkCfgBean) get("NetworkData", index);
    }

}
