package com.ibm.hsc.common.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time of the console's locale, as the command line shows them.
 */
public class DateFormatter
{
    private static final DateFormatter defaultInstance = new DateFormatter();

    public static DateFormatter getDefaultInstance()
    {
        return defaultInstance;
    }

    public String formatDateTime(Date date)
    {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(date);
    }

    public String formatDateTime(long millis)
    {
        return formatDateTime(new Date(millis));
    }

    /** @return the local time of the date (month 1 to 12) in milliseconds */
    public long getDateTimeInMillis(int year, int month, int day, int hour, int min, int sec)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, min, sec);
        return c.getTimeInMillis();
    }
}
