package com.ibm.hwmca.fw.remres;

import java.util.EventObject;

/**
 * ReservationManagerEvent is the Event that occurs when something
 * happens to a reservation.
 */

public class ReservationManagerEvent extends EventObject {

    static final long serialVersionUID = 1L;

    private String reservationName;


    /**
     * Instantiate  a <code>ReservationManagerEvent</code>.
     * @param source	The <code>ReservationManager</code> object that sent this event.
     * @param reservationName	The name of the reservation concerned.
     */
	ReservationManagerEvent(Object source, String reservationName) {
		// Package-private, so only this package creates these events. ReserveChatlet matches
		// reservationName against the name it holds to pick out its own forced events.
		super(source);
		this.reservationName = reservationName;
	}

    /**
     * Get the name of the reservation that caused this event to be generated.
     */
     public String getReservationName() {
	 return reservationName;
     }

}
