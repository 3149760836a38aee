package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import java.util.Vector;

/** The migration of several partitions: the bean of each (MigPropBean) and all their errors and warnings. */
public class PIMigMultiplePropBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = { "Error", "MigPropBean", "Warning" };

    public PIMigMultiplePropBean()
    {
        super(KEYS);
    }

    /** Adds a partition's bean, its errors and its warnings. */
    public void addMigPropBean(PIMigPropBean bean)
    {
        add("MigPropBean", bean);
        for (int i = 0; i < bean.getErrorListSize(); i++)
        {
            add("Error", bean.getErrorString(i));
        }
        for (int i = 0; i < bean.getWarningListSize(); i++)
        {
            add("Warning", bean.getWarningString(i));
        }
    }

    public int getErrorListSize()
    {
        Vector list = (Vector) get("Error");
        return list == null ? 0 : list.size();
    }

}
