package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIFSPControllerInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"FspPrimary", "PriFSPLocCode", "Value2"};

    public PIFSPControllerInfoBean()
    {
        super(KEYS);
    }

    public PIFSPControllerInfoBean(String priFSPLocCode, String fspPrimary, short value2)
    {
        this();
        set("PriFSPLocCode", priFSPLocCode);
        set("FspPrimary", fspPrimary);
        set("Value2", Short.valueOf(value2));
    }

    public static String[] getValidKeys()
    {
        return KEYS;
    }

}
