package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIProcessorPoolDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"PoolPowerSaverMode"};

    public PIProcessorPoolDataBean()
    {
        super(KEYS);
    }

    public String getPoolPowerSaverMode()
    {
        return (String) get("PoolPowerSaverMode");
    }

    public void setPoolPowerSaverMode(String value)
    {
        set("PoolPowerSaverMode", value);
    }

}
