package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class FspCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"DeconfiguredProcs", "PermLicensedProcs", "TotInstalledProcs"};

    public FspCodProcessorInfo()
    {
        super(KEYS);
    }

    public FspCodProcessorInfo(UnsignedInt32 totInstalledProcs, UnsignedInt32 permLicensedProcs, UnsignedInt32 deconfiguredProcs)
    {
        this();
        set("TotInstalledProcs", totInstalledProcs);
        set("PermLicensedProcs", permLicensedProcs);
        set("DeconfiguredProcs", deconfiguredProcs);
    }

}
