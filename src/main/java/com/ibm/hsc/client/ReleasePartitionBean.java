package com.ibm.hsc.client;

public class ReleasePartitionBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LparIDs", "LparNames", "Memory"};

    public ReleasePartitionBean()
    {
        super(KEYS);
    }

}
