package com.ibm.hsc.client;

public class PIFoDHistLogEntryDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under (IdpFodActions.getFoDHistoryLog sets them). */
    public static final String[] KEYS = { "time_stamp", "entry", "time_stamp_year", "time_stamp_month", "time_stamp_day",
        "time_stamp_hour", "time_stamp_minute", "time_stamp_second", "log_wrap_val" };

    public PIFoDHistLogEntryDataBean()
    {
        super(KEYS);
    }

    /** time_stamp is the entry's time from its parts, MM/DD/YYYY hh:mm:ss. */
    public Object getProperty(String key)
    {
        if (!"time_stamp".equals(key) || super.getProperty("time_stamp_year") == null)
        {
            return super.getProperty(key);
        }
        return String.format("%02d/%02d/%04d %02d:%02d:%02d", num("time_stamp_month"), num("time_stamp_day"),
            num("time_stamp_year"), num("time_stamp_hour"), num("time_stamp_minute"), num("time_stamp_second"));
    }
}
