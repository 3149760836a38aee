package com.ibm.hsc.client;

public class SRCEntry extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LparId", "LparName", "OptionalData", "SRCInfo", "SequenceNumber"};

    public SRCEntry()
    {
        super(KEYS);
    }

    public SRCEntry(String srcInfo, String optionalData, int sequenceNumber, String lparId, String lparName)
    {
        this(srcInfo, optionalData, lparId, lparName);
        set("SequenceNumber", Integer.valueOf(sequenceNumber));
    }

    public SRCEntry(String srcInfo, String optionalData, String lparId, String lparName)
    {
        this();
        set("SRCInfo", srcInfo);
        set("OptionalData", optionalData);
        set("LparId", lparId);
        set("LparName", lparName);
    }

}
