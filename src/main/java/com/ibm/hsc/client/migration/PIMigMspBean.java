package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigMspBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ConcurrMigInProgress", "CurrConcurrMigSupported", "LparMspInPhyp", "LparMspInRmc"};

    public PIMigMspBean()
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

    public boolean isLparMspInPhyp(int index)
    {
        return flag("LparMspInPhyp", index);
    }

    public boolean isLparMspInRmc(int index)
    {
        return flag("LparMspInRmc", index);
    }

}
