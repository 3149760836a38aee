package com.ibm.hsc.client;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIVirtualSCSIDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "ConfigurationState", "DeviceAttributes", "Required", "ServerPartitionID", "ServerPartitionName",
        "ServerSlotNumber", "SlotNumber"
    };

    public PIVirtualSCSIDataBean()
    {
        super(KEYS);
    }

    /** One bean per PropertyBean, keyed by its slot number. */
    public static HashMap buildSCSIDataBeans(PropertyBean[] propBeans)
    {
        HashMap beans = new HashMap();
        for (int i = 0; propBeans != null && i < propBeans.length; i++)
        {
            PIVirtualSCSIDataBean bean = new PIVirtualSCSIDataBean();
            bean.copyFrom(propBeans[i]);
            beans.put(bean.getSlotNumber(), bean);
        }
        return beans;
    }

    public UnsignedInt8 getConfigurationState()
    {
        return (UnsignedInt8) get("ConfigurationState");
    }

    public static String[] getDefaultKeys()
    {
        return KEYS;
    }

    public UnsignedInt8 getDeviceAttributes()
    {
        return (UnsignedInt8) get("DeviceAttributes");
    }

    public UnsignedInt8 getRequired()
    {
        return (UnsignedInt8) get("Required");
    }

    public UnsignedInt16 getServerPartitionID()
    {
        return (UnsignedInt16) get("ServerPartitionID");
    }

    public String getServerPartitionName()
    {
        return (String) get("ServerPartitionName");
    }

    public UnsignedInt16 getServerSlotNumber()
    {
        return (UnsignedInt16) get("ServerSlotNumber");
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

    public static int setKeyMask(String[] value)
    {
        return keyMask(value, KEYS);
    }

}
