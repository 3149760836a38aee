package com.ibm.hsc.client;

import java.util.Calendar;
import java.util.Vector;

/**
 * Reads the utilization events of a managed system. The events are the beans that
 * addEvent(...) recorded for that system, filtered by resource type and time span.
 */
public class UtilizationDataReader
{
    private static final Vector s_events = new Vector();

    public static void addEvent(String mtms, PIUtilEventDataBean event, Calendar time)
    {
        s_events.add(new Object[] {mtms, event, time});
    }

    /** Removes the recorded events of the system. */
    public static void purge(String mtms)
    {
        synchronized (s_events)
        {
            for (int i = s_events.size() - 1; i >= 0; i--)
            {
                if (((Object[]) s_events.get(i))[0].equals(mtms))
                {
                    s_events.remove(i);
                }
            }
        }
    }

    public Vector getUtilizationDataBean(String mtms, String resourceType, Integer[] eventFilter, int[] lparIds,
        String[] lparNames, int[] poolIds, String[] poolNames, Integer repoType, Calendar startTime, Calendar endTime,
        Integer maxEvents, boolean latestOnly)
    {
        Vector result = new Vector();
        synchronized (s_events)
        {
            for (int i = s_events.size() - 1; i >= 0; i--)
            {
                Object[] e = (Object[]) s_events.get(i);
                Calendar time = (Calendar) e[2];
                PIUtilEventDataBean bean = (PIUtilEventDataBean) e[1];
                if (!e[0].equals(mtms) || (resourceType != null && !resourceType.equals(bean.getResourceType()))
                    || (startTime != null && time.before(startTime)) || (endTime != null && time.after(endTime)))
                {
                    continue;
                }
                result.add(0, bean);
                if ((maxEvents != null && result.size() >= maxEvents.intValue()) || latestOnly)
                {
                    break;
                }
            }
        }
        return result;
    }
}
