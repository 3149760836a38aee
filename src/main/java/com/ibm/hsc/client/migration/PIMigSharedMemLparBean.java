package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigSharedMemLparBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"SelPriPspId", "SelPriPspUsrDefName", "UseRedundantPsp"};

    public PIMigSharedMemLparBean()
    {
        super(KEYS);
    }

    public void setSelPriPspId(int value)
    {
        set("SelPriPspId", value);
    }

    public void setSelPriPspUsrDefName(String value)
    {
        set("SelPriPspUsrDefName", value);
    }

    public void setUseRedundantPsp(int value)
    {
        set("UseRedundantPsp", value);
    }

}
