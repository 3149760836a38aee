/*
 * Serves the remote end of the reservation protocol: each OBTAIN or RELEASE request from a client
 * becomes a call on the ReservationManager. The one name this chatlet holds is kept in
 * reservationName. A listener registered on the manager watches for that name being forced away
 * and pushes a FORCED message back through the portal. destroy undoes both, removing the listener
 * and releasing any name still held.
 */
package com.ibm.hwmca.fw.remres;

import com.ibm.hwmca.fw.net.chatlet.Chatlet;
import com.ibm.hwmca.fw.net.chatlet.ChatletException;
import com.ibm.hwmca.fw.net.chatlet.ChatletMessage;
import com.ibm.hwmca.fw.net.chatlet.ChatletRequest;
import com.ibm.hwmca.fw.net.chatlet.ChatletResponse;
import com.ibm.hwmca.fw.net.chatlet.ChatletServerPortal;

/** The chatlet that remotely creates a reservation object */

class ReserveChatlet implements Chatlet, ReserveChatletProtocol {

    private static final String TRACE_MASK = "XRREECCF";

    /**
     * Name granted through this chatlet, or null when it holds none; OBTAIN, RELEASE, the forced
     * handler and destroy all read or reset it.
     */
    private String reservationName = null;

    private ReservationManager reservationManager = null;

    private ChatletServerPortal portal;

    private ReservationManagerListener listener;

	public ReserveChatlet() {
		reservationManager = ReservationManager.getReservationManager();
		reservationManager.addListener(listener = new ReservationManagerListener() {

			public void obtained(ReservationManagerEvent ev) {
			}

			public void forced(ReservationManagerEvent ev) {
				if (reservationName != null && reservationName.equals(ev.getReservationName())) {
					// this is the reservation thats been lost
					if (portal != null) {
						ChatletMessage cm = new ChatletMessage();
						cm.setProperty(REQUEST_TYPE, FORCED);
						cm.setProperty(RESERVATION_NAME, ev.getReservationName());
						try {
							portal.sendMessage(cm);
						} catch (ChatletException ce) {
							// just drop it
						}
						// Cleared only when a portal exists, so without one the name stays
						// recorded and destroy still releases it.
						reservationName = null;
					}
				}
			}

			public void released(ReservationManagerEvent ev) {
			}
		});
	}

    public ChatletResponse request(ChatletRequest chatletRequest) {
		String requestType;

		requestType = (String) chatletRequest.getProperty(REQUEST_TYPE);
		String chatletRequestName = (String) chatletRequest.getProperty(RESERVATION_NAME);
		if (OBTAIN.equals(requestType)) {
			String result = null;
			String recHolderName = null;

			recHolderName = (String) chatletRequest.getProperty(NEWHOLDER_NAME);

			// A null result means granted; otherwise the result is the current holder's name, sent
			// back to the client under the RESERVATION_NAME key.
			result = reservationManager.reserve(chatletRequestName, recHolderName);
			reservationName = (result == null) ? chatletRequestName : null;
			ChatletResponse chatletResponse = new ChatletResponse();

			if (result == null) {
				chatletResponse.setProperty(RESPONSE_TYPE, GRANTED);
			} else {
				chatletResponse.setProperty(RESPONSE_TYPE, REJECTED);
				chatletResponse.setProperty(RESERVATION_NAME, result);
			}
			return chatletResponse;
		} else if (RELEASE.equals(requestType)) {
			ChatletResponse chatletResponse = new ChatletResponse();
			// A release for a name this chatlet does not hold changes nothing but is still
			// answered GRANTED.
			if (reservationName != null && reservationName.equals(chatletRequestName)) {
				reservationManager.release(chatletRequestName);
				reservationName = null;
			}
			chatletResponse.setProperty(RESPONSE_TYPE, GRANTED);
			return chatletResponse;
		} else {
			// Any other request type is a protocol error.
			throw new RuntimeException("Protocol violation in ReserveChatlet");
		}
	}

	public void setChatletServerPortal(ChatletServerPortal cs) {
		this.portal = cs;
	}

	/**
	 * Releases the held name when the channel closes, so a vanished client does not keep the lock,
	 * and stops listening to the manager.
	 */
	public void destroy() {
		reservationManager.removeListener(listener);
		if (reservationName != null) {
			ReservationManager.getReservationManager().release(reservationName);
		}
	}
}
