package com.ibm.hwmca.fw.remres;

import java.util.EventObject;

/**
 * ReservationEvent is the Event that occurs when something
 * happens to remote reservation.
 */

public class ReservationEvent extends EventObject {

    /**
     * A fixed version keeps serialized events readable while the fields stay unchanged.
     */
    static final long serialVersionUID = 1L;

    /**
     * Instantiate a <code>ReservationEvent</code>.
     * @param source	The <code>Reservation</code> object that sent this event.
     */
	public ReservationEvent(Object source) {
		super(source);
	}
}
