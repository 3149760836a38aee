package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIEntitledMemBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"DesEntMem", "HighWaterMark", "MinEntmem"};

    public PIEntitledMemBean()
    {
        super(KEYS);
    }

    public PIEntitledMemBean(UnsignedInt32 minEntmem, UnsignedInt32 desEntMem, UnsignedInt32 highWaterMark)
    {
        this();
        set("MinEntmem", minEntmem);
        set("DesEntMem", desEntMem);
        set("HighWaterMark", highWaterMark);
    }

}
