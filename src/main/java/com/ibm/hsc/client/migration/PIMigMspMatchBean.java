package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigMspMatchBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ConcurrMigInProgress", "CurrConcurrMigSupported"};

    public PIMigMspMatchBean()
    {
        super(KEYS);
    }

    public int getConcurrMigInProgress(int index)
    {
        return (int) num("ConcurrMigInProgress", index);
    }

    public int getCurrConcurrMigSupported(int index)
    {
        return (int) num("CurrConcurrMigSupported", index);
    }

}
