package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIIODrawerConfigIdDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"I", "I2", "I22", "I222", "I2222", "I22222", "I222222", "I2222222", "I22222222", "Version"};

    public PIIODrawerConfigIdDataBean()
    {
        super(KEYS);
    }

    public PIIODrawerConfigIdDataBean(UnsignedInt16 version, UnsignedInt16 i, UnsignedInt16 i2, UnsignedInt16 i22, String i222, String i2222, UnsignedInt8 i22222, String i222222, String i2222222, String i22222222)
    {
        this();
        set("Version", version);
        set("I", i);
        set("I2", i2);
        set("I22", i22);
        set("I222", i222);
        set("I2222", i2222);
        set("I22222", i22222);
        set("I222222", i222222);
        set("I2222222", i2222222);
        set("I22222222", i22222222);
    }

}
