package com.ibm.hsc.client;

public class PILparVlanStatisticsDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = { "name", "type_model_serial_num", "vlan_sample_rate", "lpar_name", "lpar_id", "time",
        "slot_num", "vlan_id", "frames_received", "frames_transmitted", "frames_discarded", "status", "sys_names" };

    public PILparVlanStatisticsDataBean()
    {
        super(KEYS);
    }

}
