package com.ibm.hsc.client;

public class PILparMigrSysDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "InactiveLparMobilityCapable", "NumInactiveMigrationsSupported", "NumInactiveMigrationsInProgress",
        "ActiveLparMobilityCapable", "NumActiveMigrationsSupported", "NumActiveMigrationsInProgress"
    };

    public PILparMigrSysDataBean()
    {
        super(KEYS);
    }

    /** The system's inactive and active migrations: supported (capable where any) and in progress. */
    public void setMigrationCounts(long inactSupported, long inactInProgress, long actSupported, long actInProgress)
    {
        set("InactiveLparMobilityCapable", inactSupported > 0 ? 1 : 0);
        set("NumInactiveMigrationsSupported", inactSupported);
        set("NumInactiveMigrationsInProgress", inactInProgress);
        set("ActiveLparMobilityCapable", actSupported > 0 ? 1 : 0);
        set("NumActiveMigrationsSupported", actSupported);
        set("NumActiveMigrationsInProgress", actInProgress);
    }

}
