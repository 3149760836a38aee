package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PISysConnStatusBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"ErrReason", "IpAddr", "LocCode", "Property"};

    public PISysConnStatusBean()
    {
        super(KEYS);
    }

    public Object getErrReason(int index)
    {
        return get("ErrReason", index);
    }

    public Object getIpAddr(int index)
    {
        return get("IpAddr", index);
    }

    public Object getLocCode(int index)
    {
        return get("LocCode", index);
    }

}
