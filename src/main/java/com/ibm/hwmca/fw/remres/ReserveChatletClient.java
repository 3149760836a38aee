/*
 * Carries one Reservation's requests to the remote ReserveChatlet and maps the replies back:
 * reserve returns null on GRANTED or the holder name on REJECTED, and release accepts only
 * GRANTED. Unsolicited FORCED messages for this name are passed to the listener. destroy reports a
 * cancel if the reservation was held, then marks the Reservation non-viable. The portal must be
 * set through setChatletClientPortal before reserve or release, or they fail with a
 * NullPointerException.
 */
package com.ibm.hwmca.fw.remres;

import com.ibm.hwmca.fw.net.chatlet.ChatletClient;
import com.ibm.hwmca.fw.net.chatlet.ChatletClientPortal;
import com.ibm.hwmca.fw.net.chatlet.ChatletException;
import com.ibm.hwmca.fw.net.chatlet.ChatletMessage;
import com.ibm.hwmca.fw.net.chatlet.ChatletRequest;
import com.ibm.hwmca.fw.net.chatlet.ChatletResponse;
import com.ibm.hwmca.fw.util.Trace;

/** The client side of the reservation chatlet protocol */

class ReserveChatletClient implements ChatletClient, ReserveChatletProtocol {

    private static final String TRACE_MASK = "XRREECCF";

    private ChatletClientPortal portal;

    private String reservationName;

    private String holderName;

    private Reservation reservation;

    private ReservationListener listener;

	ReserveChatletClient(Reservation reservation, ReservationListener listener, String reservationName, String holderName) {
		this.reservation = reservation;
		this.reservationName = reservationName;
		this.holderName = holderName;
		// Rejected here because asynchronousMessage calls the listener without a null check.
		if (listener == null) {
			throw new IllegalArgumentException("Listener must not be null");
		}
		this.listener = listener;

		Trace.trace(TRACE_MASK, "tbd");

	}	

	String reserve() throws ChatletException {
		ChatletRequest request = new ChatletRequest();
		request.setProperty(REQUEST_TYPE, OBTAIN);
		request.setProperty(RESERVATION_NAME, reservationName);
		request.setProperty(NEWHOLDER_NAME, holderName);
		ChatletResponse response;
		// Any reply other than GRANTED or REJECTED raises a RuntimeException, not a
		// ChatletException, so Reservation.reserve does not mark itself non-viable for it.
		response = portal.sendRequest(request);
		if (GRANTED.equals(response.getProperty(RESPONSE_TYPE))) {
			return null;
		} else if (REJECTED.equals(response.getProperty(RESPONSE_TYPE))) {
			return (String) response.getProperty(RESERVATION_NAME);
		} else {
			// protocol failure!
			throw new RuntimeException("protocol failure in reserve chatlet");
		}
	}

	void release() throws ChatletException {
		ChatletRequest request = new ChatletRequest();
		request.setProperty(REQUEST_TYPE, RELEASE);
		request.setProperty(RESERVATION_NAME, reservationName);
		ChatletResponse response;

		response = portal.sendRequest(request);
		if (!GRANTED.equals(response.getProperty(RESPONSE_TYPE))) {
			// protocol failure!
			throw new RuntimeException("protocol failure in reserve chatlet");
		}
	}

	public String getRemoteChatletClass() {
		// Names the server-side chatlet class that answers these requests.
		return ("com.ibm.hwmca.fw.remres.ReserveChatlet");
	}

	public void setChatletClientPortal(ChatletClientPortal portal) {
		this.portal = portal;
	}

	public void asynchronousMessage(ChatletMessage chatletMessage) {
		// the server sends the forced notice under the request type key
		if (FORCED.equals(chatletMessage.getProperty(REQUEST_TYPE))) {
			// A FORCED notice for any other name is a protocol error.
			if (reservationName != null && reservationName.equals(chatletMessage.getProperty(RESERVATION_NAME))) {
				listener.forced(new ReservationEvent(reservation));
			} else {
				// basically we have a protocol failure
				throw new RuntimeException("protocol failure in reserve chatlet, not our reservation");
			}
		} else {
			// basically we have a protocol failure
			throw new RuntimeException("protocol failure in reserve chatlet, unknown async action");
		}
	}


	public void destroy() {
		try {
			// isReserved throws when the Reservation is already non-viable; the catch then skips
			// both the cancel notice and the nonViable call.
			if (reservation.isReserved()) {
				if (listener != null) {
					listener.canceled(new ReservationEvent(reservation));
				}
			}
			reservation.nonViable();
		} catch (ReservationException e) {
		}
	}
}
