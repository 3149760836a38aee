package com.ibm.hsc.client;

import java.util.Arrays;

public class PILEDDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"CCINs", "Enclosures", "LEDStates", "LEDStatus", "LocationCodes", "LparId", "LparName",
        "State"};

    public static final String[] LPAR_KEYS = {"lpar_name", "lpar_id", "state"};
    public static final String[] SYS_KEYS = {"state"};
    /** System attention LED types by LED id (1 and 2, as chled sets them): the physical and the virtual system LED. */
    public static final String[] SA_TYPES = {"phys", "virtualsys"};

    public PILEDDataBean()
    {
        super(KEYS);
    }

    /** The LED id of a system attention LED name, 0 for an unknown name. */
    public static int getSALedValue(String saType)
    {
        return Arrays.asList(SA_TYPES).indexOf(saType) + 1;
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
        // the states as lsled shows them: off (0) or on
        String[] states = new String[value.length];
        for (int i = 0; i < value.length; i++)
        {
            states[i] = value[i] == null ? null : value[i].intValue() == 0 ? "off" : "on";
        }
        set("State", states.length == 1 ? (Object) states[0] : states);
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
