package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class SRCEntry extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"I", "I2", "LparId", "LparName", "OptionalData", "SRCInfo", "Value2"};

    public SRCEntry()
    {
        super(KEYS);
    }

    public SRCEntry(String sRCInfo, String optionalData, int value2, String lparId, String lparName)
    {
        this();
        set("SRCInfo", sRCInfo);
        set("OptionalData", optionalData);
        set("Value2", Integer.valueOf(value2));
        set("LparId", lparId);
        set("LparName", lparName);
    }

    public SRCEntry(String i, String i2, String lparId, String lparName)
    {
        this();
        set("I", i);
        set("I2", i2);
        set("LparId", lparId);
        set("LparName", lparName);
    }

}
