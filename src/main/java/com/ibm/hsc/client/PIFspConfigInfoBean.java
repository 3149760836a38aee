package com.ibm.hsc.client;

public class PIFspConfigInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"IpAddress", "LocationCode", "Mtms", "NetworkData", "Position", "Role", "Side", "State"};

    public PIFspConfigInfoBean()
    {
        super(KEYS);
    }

    public void addFspConfig(int side, int role, int state, int position, String locationCode, String mtms, String ipAddress)
    {
        int i = size();
        set("Side", Integer.valueOf(side), i);
        set("Role", Integer.valueOf(role), i);
        set("State", Integer.valueOf(state), i);
        set("Position", Integer.valueOf(position), i);
        set("LocationCode", locationCode, i);
        set("Mtms", mtms, i);
        set("IpAddress", ipAddress, i);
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
