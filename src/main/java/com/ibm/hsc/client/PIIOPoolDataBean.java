package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIIOPoolDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"LparIDs", "LparNames", "PoolId", "SlotIDs"};

    public PIIOPoolDataBean()
    {
        super(KEYS);
    }

    public PIIOPoolDataBean(String poolId)
    {
        this();
        set("PoolId", poolId);
    }

    public void setLparIDs(String[] value)
    {
        set("LparIDs", value);
    }

    public void setLparNames(String[] value)
    {
        set("LparNames", value);
    }

    public void setSlotIDs(String[] value)
    {
        set("SlotIDs", value);
    }

}
