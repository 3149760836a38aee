package com.ibm.hsc.client;

import com.ibm.hsc.fsp.cmdhelpers.FspMigState;

public class PILparMigrLparDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = { "Name", "LparId", "MigrationState" };

    public PILparMigrLparDataBean()
    {
        super(KEYS);
    }

    protected PILparMigrLparDataBean(String[] keys)
    {
        super(keys);
    }

    /**
     * A partition and its migration state: the hypervisor's (FspMigState.PhypMigrationState),
     * "Not Migrating" where it gives none, none of a migration (0) or the invalid one.
     */
    public void setLpar(String name, int lparId, int migState)
    {
        set("Name", name);
        set("LparId", lparId);
        set("MigrationState", (migState <= FspMigState.PhypMigrationState.MIGRATION_INVALD.value())
                ? "Not Migrating" : FspMigState.PhypMigrationState.parse(migState).name());
    }

}
