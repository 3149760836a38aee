package com.ibm.hsc.client;

import java.util.Arrays;

public class PILEDDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"CCINs", "Enclosures", "LEDStates", "LEDStatus", "LocationCodes"};

    public static final String[] LPAR_KEYS = {"lpar_name", "lpar_id", "state"};
    public static final String[] SYS_KEYS = {"state"};
    /** System attention LED types by LED id: the physical and the virtual system LED. */
    public static final String[] SA_TYPES = {"phys", "virtualsys"};

    public PILEDDataBean()
    {
        super(KEYS);
    }

    /** The LED id of a system attention LED name, -1 for an unknown name. */
    public static int getSALedValue(String saType)
    {
        return Arrays.asList(SA_TYPES).indexOf(saType);
    }

    public void setCCINs(String[] value)
    {
        set("CCINs", value);
    }

    public void setEnclosures(String[] value)
    {
        set("Enclosures", value);
    }

    public void setLEDStates(Integer[] value)
    {
        set("LEDStates", value);
    }

    public void setLEDStatus(Integer[] value)
    {
        set("LEDStatus", value);
    }

    public void setLocationCodes(String[] value)
    {
        set("LocationCodes", value);
    }

}
