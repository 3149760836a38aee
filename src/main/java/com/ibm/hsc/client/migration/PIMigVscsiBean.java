package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import java.util.Vector;

public class PIMigVscsiBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "DestSvrAdapterId", "DestVioParNames", "DestViosFCPortName", "SelDestViosParName",
        "SelDestViosParUsrDefName", "SrcClientAdapterId", "SrcViosParName"
    };

    public PIMigVscsiBean()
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

    public void setDestSvrAdapterId(String value, int index)
    {
        set("DestSvrAdapterId", value, index);
    }

    public void setDestViosFCPortName(String value, int index)
    {
        set("DestViosFCPortName", value, index);
    }

    public void setSelDestViosParName(String value, int index)
    {
        set("SelDestViosParName", value, index);
    }

    public void setSelDestViosParUsrDefName(String value, int index)
    {
        set("SelDestViosParUsrDefName", value, index);
    }

    public void setSrcVscsiInfo(String clientAdapterId, String srcViosParName, Vector destVioParNames, int index)
    {
        set("SrcClientAdapterId", clientAdapterId, index);
        set("SrcViosParName", srcViosParName, index);
        set("DestVioParNames", destVioParNames, index);
    }

    protected PIMigVscsiBean(String[] keys)
    {
        super(keys);
    }

}
