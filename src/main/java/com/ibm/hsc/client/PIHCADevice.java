package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIHCADevice extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"DeviceString", "Type"};

    public PIHCADevice()
    {
        super(KEYS);
    }

    public PIHCADevice(String type, String devStr)
    {
        this();
        set("Type", type);
        set("DeviceString", devStr);
    }

}
