package com.ibm.hsc.client.migration;

import java.util.Vector;

public class PIMigVfcBean extends PIMigVscsiBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DestVioParNames", "SrcClientAdapterId", "SrcViosParName", "Wwpns"};

    public static final String MIG_VFC_WWPNS_NO_VALUE = "none";
    public PIMigVfcBean()
    {
        super(KEYS);
    }

    public Vector getDestVioParNames(int index)
    {
        return (Vector) get("DestVioParNames", index);
    }

    public String getSrcClientAdapterId(int index)
    {
        return (String) get("SrcClientAdapterId", index);
    }

    public String getSrcViosParName(int index)
    {
        return (String) get("SrcViosParName", index);
    }

    public void setSrcVfcInfo(String clientAdapterId, String srcViosParName, Vector destVioParNames, String wwpns, int index)
    {
        setSrcVscsiInfo(clientAdapterId, srcViosParName, destVioParNames, index);
        set("Wwpns", wwpns, index);
    }

}
