package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIProfileIOSlotDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"DrcIndex", "IoPoolId", "IsRequired"};

    public PIProfileIOSlotDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt32 getDrcIndex()
    {
        return (UnsignedInt32) get("DrcIndex");
    }

    public UnsignedInt16 getIoPoolId()
    {
        return (UnsignedInt16) get("IoPoolId");
    }

    public UnsignedInt8 getIsRequired()
    {
        return (UnsignedInt8) get("IsRequired");
    }

}
