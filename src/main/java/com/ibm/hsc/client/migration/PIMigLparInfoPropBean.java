package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PILparMigrLparDataBean;

/** A partition as lslparmigr -r lpar lists it, with the kind of migration it would go through (MigrationType). */
public class PIMigLparInfoPropBean extends PILparMigrLparDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = { "Name", "LparId", "MigrationState", "MigrationType" };

    public PIMigLparInfoPropBean()
    {
        super(KEYS);
    }

}
