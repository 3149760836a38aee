package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIFruCodeBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"ActualCodeLevel", "ActualCodeLevel1", "ExpectedCodeLevel", "ExpectedCodeLevel1", "FruStatus", "LocCode"};

    public PIFruCodeBean()
    {
        super(KEYS);
    }

    public Object getActualCodeLevel(int index)
    {
        return get("ActualCodeLevel", index);
    }

    public Object getActualCodeLevel1(int index)
    {
        return get("ActualCodeLevel1", index);
    }

    public Object getExpectedCodeLevel(int index)
    {
        return get("ExpectedCodeLevel", index);
    }

    public Object getExpectedCodeLevel1(int index)
    {
        return get("ExpectedCodeLevel1", index);
    }

    public Object getFruStatus(int index)
    {
        return get("FruStatus", index);
    }

    public Object getLocCode(int index)
    {
        return get("LocCode", index);
    }

}
