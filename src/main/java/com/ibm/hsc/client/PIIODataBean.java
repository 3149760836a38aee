package com.ibm.hsc.client;

/**
 * The I/O resource data (IOR) of a partition or system: its slots with their devices
 * (PIIORSlotBean, one record a slot) under SlotBean.
 */
public class PIIODataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"SlotBean"};

    public PIIODataBean()
    {
        super(KEYS);
    }

    public PIIODataBean(PIIORSlotBean slotBean)
    {
        this();
        set("SlotBean", slotBean);
    }

    public PIIORSlotBean getSlotBean()
    {
        return (PIIORSlotBean) get("SlotBean");
    }

}
