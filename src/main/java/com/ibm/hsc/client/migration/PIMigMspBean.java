package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigMspBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ConcurrMigInProgress", "CurrConcurrMigSupported", "DestMspNames", "LparMspInPhyp", "LparMspInRmc",
        "MspId", "MspIpAddr", "MspName", "MspUsrDefName"};

    public PIMigMspBean()
    {
        super(KEYS);
    }

    /** Adds a mover service partition: its internal and user-defined name, id, address and counts. */
    public void addMsp(String name, String usrDefName, int id, String ipAddr, boolean inPhyp, boolean inRmc, int supported, int inProgress)
    {
        int i = size();
        set("MspName", name, i);
        set("MspUsrDefName", usrDefName, i);
        set("MspId", Integer.valueOf(id), i);
        set("MspIpAddr", ipAddr, i);
        set("LparMspInPhyp", Boolean.valueOf(inPhyp), i);
        set("LparMspInRmc", Boolean.valueOf(inRmc), i);
        set("CurrConcurrMigSupported", Integer.valueOf(supported), i);
        set("ConcurrMigInProgress", Integer.valueOf(inProgress), i);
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
