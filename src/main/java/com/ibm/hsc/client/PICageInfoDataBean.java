package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PICageInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"CageMtms", "CageName", "CageType", "CageTypeString", "GetProperty", "GetProperty2", "GetProperty22", "GetProperty222", "GetProperty2222", "LocCode"};

    public PICageInfoDataBean()
    {
        super(KEYS);
    }

    public PICageInfoDataBean(String cageName, int cageType, int getProperty, String cageMtms, String getProperty2, String getProperty22, String getProperty222, String getProperty2222)
    {
        this();
        set("CageName", cageName);
        set("CageType", Integer.valueOf(cageType));
        set("GetProperty", Integer.valueOf(getProperty));
        set("CageMtms", cageMtms);
        set("GetProperty2", getProperty2);
        set("GetProperty22", getProperty22);
        set("GetProperty222", getProperty222);
        set("GetProperty2222", getProperty2222);
    }

    public Object getCageMtms()
    {
        return get("CageMtms");
    }

    public Object getCageName()
    {
        return get("CageName");
    }

    public String getCageTypeString()
    {
        return (String) get("CageTypeString");
    }

    public Object getLocCode()
    {
        return get("LocCode");
    }

}
