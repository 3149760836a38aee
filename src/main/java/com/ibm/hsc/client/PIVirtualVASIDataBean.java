package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIVirtualVASIDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"LparId", "LparUserName", "Robj", "SlotNumber"};

    public PIVirtualVASIDataBean()
    {
        super(KEYS);
    }

    public PIVirtualVASIDataBean(String lparUserName, int lparId, Object robj)
    {
        this();
        set("LparUserName", lparUserName);
        set("LparId", Integer.valueOf(lparId));
        set("Robj", robj);
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

}
