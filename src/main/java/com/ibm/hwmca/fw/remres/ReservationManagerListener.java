package com.ibm.hwmca.fw.remres;

/**
 * Told by the ReservationManager when a reservation of this console was obtained, forced away
 * from its holder, or released.
 */
public interface ReservationManagerListener
{
    void obtained(ReservationManagerEvent event);

    void forced(ReservationManagerEvent event);

    void released(ReservationManagerEvent event);
}
