package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PICecEnvInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"GetCageMtms", "GetCageName", "GetLocCode", "Temp"};

    public PICecEnvInfoDataBean()
    {
        super(KEYS);
    }

    public PICecEnvInfoDataBean(Object getCageName, Object getCageMtms, Object getLocCode, String temp)
    {
        this();
        set("GetCageName", getCageName);
        set("GetCageMtms", getCageMtms);
        set("GetLocCode", getLocCode);
        set("Temp", temp);
    }

}
