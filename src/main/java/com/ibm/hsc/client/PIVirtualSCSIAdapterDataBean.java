package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIVirtualSCSIAdapterDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"DeviceName", "DrcName", "LogUnitNum"};

    public PIVirtualSCSIAdapterDataBean()
    {
        super(KEYS);
    }

    public PIVirtualSCSIAdapterDataBean(String drcName, String deviceName, String logUnitNum)
    {
        this();
        set("DrcName", drcName);
        set("DeviceName", deviceName);
        set("LogUnitNum", logUnitNum);
    }

}
