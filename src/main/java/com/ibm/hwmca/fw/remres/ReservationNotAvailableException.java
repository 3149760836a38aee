package com.ibm.hwmca.fw.remres;

public class ReservationNotAvailableException extends ReservationException {

    private static final String TRACE_MASK = "XRREECCF";

    private String currentHolder;

	public ReservationNotAvailableException(String holderName) {
		super("Remote reservation is already held");
		// This is the string the server returned in a rejected obtain, sent under
		// RESERVATION_NAME.
		currentHolder = holderName;
	}

	/**
	 * Return the holder name of the current reservation.
	 * @return name of holder.
	 */
	public String getCurrentHolder() {
		return currentHolder;
	}
}
