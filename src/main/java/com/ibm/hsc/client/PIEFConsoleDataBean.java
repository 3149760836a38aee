package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIEFConsoleDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"ConsoleId", "DefaultKeys", "ExtendedFunctionsStr", "Value1", "X"};

    public PIEFConsoleDataBean()
    {
        super(KEYS);
    }

    public PIEFConsoleDataBean(String x, String[] value1)
    {
        this();
        set("X", x);
        set("Value1", value1);
    }

    public Object getConsoleId()
    {
        return get("ConsoleId");
    }

    public String[] getDefaultKeys()
    {
        return (String[]) get("DefaultKeys");
    }

    public Object getExtendedFunctionsStr()
    {
        return get("ExtendedFunctionsStr");
    }

}
