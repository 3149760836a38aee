package com.ibm.hwmca.fw.remres;

import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reservations of this console: each name is held by at most one holder at a time. Other
 * consoles take and free them through ReserveChatlet.
 */
public class ReservationManager
{
    private static final String TRACE_MASK = "XRREECCF";

    private static final ReservationManager MANAGER = new ReservationManager();

    /** reservation name to holder name */
    private final Map<String, String> holders = new HashMap<String, String>();
    private final List<ReservationManagerListener> listeners = new ArrayList<ReservationManagerListener>();

    private ReservationManager()
    {
    }

    public static ReservationManager getReservationManager()
    {
        return MANAGER;
    }

    public void addListener(ReservationManagerListener listener)
    {
        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    public void removeListener(ReservationManagerListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    private List<ReservationManagerListener> listeners()
    {
        synchronized (listeners)
        {
            return new ArrayList<ReservationManagerListener>(listeners);
        }
    }

    /**
     * Takes the reservation for the holder.
     *
     * @return null if the holder now holds it, else the name of its current holder
     */
    public String reserve(String reservationName, String holderName)
    {
        synchronized (holders)
        {
            String holder = holders.get(reservationName);
            if (holder != null)
            {
                Trace.trace(TRACE_MASK, "reservation " + reservationName + " refused to " + holderName + ", held by " + holder);
                return holder;
            }
            holders.put(reservationName, holderName);
        }
        for (ReservationManagerListener listener : listeners())
        {
            listener.obtained(new ReservationManagerEvent(this, reservationName));
        }
        return null;
    }

    /**
     * Frees the reservation.
     */
    public void release(String reservationName)
    {
        synchronized (holders)
        {
            if (holders.remove(reservationName) == null)
            {
                return;
            }
        }
        for (ReservationManagerListener listener : listeners())
        {
            listener.released(new ReservationManagerEvent(this, reservationName));
        }
    }
}
