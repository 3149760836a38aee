package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PCIEDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"Link", "LinkId"};

    public PCIEDataBean()
    {
        super(KEYS);
    }

    public PCIEDataBean(Hashtable link)
    {
        this();
        set("Link", link);
    }

    public Object getLinkId()
    {
        return get("LinkId");
    }

}
