package com.ibm.hsc.client;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIVirtualEthernetDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "AdapterType", "AdditionalVids", "Ieee", "LparName", "Pvid", "Required", "SlotNumber", "Trunk",
        "TrunkPriority", "VSwitchId", "VSwitchName"
    };

    public PIVirtualEthernetDataBean()
    {
        super(KEYS);
    }

    /** One bean per PropertyBean, keyed by its slot number. */
    public static HashMap buildEthernetBeans(PropertyBean[] propBeans)
    {
        HashMap beans = new HashMap();
        for (int i = 0; propBeans != null && i < propBeans.length; i++)
        {
            PIVirtualEthernetDataBean bean = new PIVirtualEthernetDataBean();
            bean.copyFrom(propBeans[i]);
            beans.put(bean.getSlotNumber(), bean);
        }
        return beans;
    }

    /** The beans of each switch (a Vector) by its name (VSwitchName). */
    public static HashMap buildVSwitchEthernetBeans(PropertyBean[] propBeans)
    {
        HashMap beans = new HashMap();
        for (int i = 0; propBeans != null && i < propBeans.length; i++)
        {
            PIVirtualEthernetDataBean bean = new PIVirtualEthernetDataBean();
            bean.copyFrom(propBeans[i]);
            Vector onSwitch = (Vector) beans.get(bean.get("VSwitchName"));
            if (onSwitch == null)
            {
                beans.put(bean.get("VSwitchName"), onSwitch = new Vector());
            }
            onSwitch.add(bean);
        }
        return beans;
    }

    public UnsignedInt8 getAdapterType()
    {
        return (UnsignedInt8) get("AdapterType");
    }

    public UnsignedInt16[] getAdditionalVids()
    {
        return (UnsignedInt16[]) get("AdditionalVids");
    }

    public UnsignedInt8 getIeee()
    {
        return (UnsignedInt8) get("Ieee");
    }

    public String getLparName()
    {
        return (String) get("LparName");
    }

    public UnsignedInt16 getPvid()
    {
        return (UnsignedInt16) get("Pvid");
    }

    public UnsignedInt8 getRequired()
    {
        return (UnsignedInt8) get("Required");
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

    public UnsignedInt8 getTrunk()
    {
        return (UnsignedInt8) get("Trunk");
    }

    public UnsignedInt8 getTrunkPriority()
    {
        return (UnsignedInt8) get("TrunkPriority");
    }

    public String getVSwitchName()
    {
        return (String) get("VSwitchName");
    }

    public void setVSwitchId(UnsignedInt8 value)
    {
        set("VSwitchId", value);
    }

}
