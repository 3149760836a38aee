package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class PIFoDHistLogEntryDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public PIFoDHistLogEntryDataBean()
    {
        super(KEYS);
    }

}
