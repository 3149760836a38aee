package com.ibm.hwmca.fw.remres;

import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.net.chatlet.ChatletClientManager;
import com.ibm.hwmca.fw.net.chatlet.ChatletClientManagerFactory;
import com.ibm.hwmca.fw.net.chatlet.ChatletException;

/** A class representing a reservation of one name on a remote HMC/SE.<P>
 * 
 * When you obtain a reservation, you get a single interface to a semaphore
 * on a remote CPC with that name.  The reservation class can be unreserved
 * because it is held by someone else or it can be forced out of your
 * hands by someone on the remote CPC.  If anything like that happens all
 * you get is a ReservationListener.  Everything else throws exceptions.
 * <P>
 * CAUTION: You must hold onto the Reservation object for as long as you need
 * the reservation.  If the Reservation class is garbage collected you lose
 * the reservation.
 */
public class Reservation {

    private static final String TRACE_MASK = "XRREECCF";

    /**
     * Set to true only after the remote side grants the name.
     */
    private boolean reserved;

    /**
     * Once false, nothing here sets it back to true. A non-viable Reservation has to be replaced
     * by a new one.
     */
    private boolean viable;

    private ReserveChatletClient client;

    private ChatletClientManager chatletClientManager;

    /** Constructor which initializes the reservation object.
     * 
     * @param		machineId MachineId of candidate remote HMC/SE
     * @param		reservationName name to reserve
     * @param		holderName name of holder if reservation is successful
     * @param		listener object to handle reservation events  
     */
    public Reservation(MachineId machineId, String reservationName, 
                       String holderName, ReservationListener listener) 
	throws ReservationException
    {
	reserved = false;
	viable = true;
	// If getChatletClientManager fails, the manager is still null. nonViable catches the resulting
	// exception from deregistering and clears the client.
	try {
	    client = new ReserveChatletClient(this, listener, reservationName,
									 holderName);
	    chatletClientManager = ChatletClientManagerFactory.getChatletClientManager(machineId);
	    chatletClientManager.registerChatlet(client);
	} catch (ChatletException e) {
	    nonViable();
	    throw new ReservationException(e);
	}
    }

 
    /** Close an old, unused Reservation. */
    public void finalize() {
        // Garbage collection releases the remote reservation, which is why the caller must keep a
        // reference. Release errors are ignored before deregistering.
        try {
	    release();
        } catch (Exception e) { /* just clean up */ }
	nonViable();
    }


    /** Obtain the reservation. 
     * If someone else currently holds the reservation, a
     * ReservationNotAvailableException naming the current holder is thrown.
     *
     * @throws		com.ibm.hwmca.fw.remres.ReservationException thrown when chatlet request to reserve encountered a problem
     */
    public synchronized void reserve() throws ReservationException {


	String currentHolderName;

	if (!viable) {
	    // this is a non-viable circumstance
	    throw new ReservationException("Object is non viable, not communicating");
	}

	// Repeated calls while held send nothing to the remote side.
	if (reserved) { // already reserved,
	    return;
	} 
	try {
	    // Null means granted; otherwise this is the current holder's name.
	    currentHolderName = client.reserve();
	    if (currentHolderName != null) {
            /* someone else has the reservation */
            reserved = false;
            // This exception is a ReservationException, but the object stays viable so reserve can
            // be retried.
            throw new ReservationNotAvailableException(currentHolderName);
	    } else {
	        reserved = true;
	    }
	} catch (ChatletException e) {
	    // Any communication failure makes this object permanently non-viable.
	    nonViable();
	    throw new ReservationException(e);
	}
    }

    /** Release the reservation.
     */
    public synchronized void release() throws ReservationException {

	if (!viable) {
	    throw new ReservationException("Object is non viable, not communicating");
	}

	if (!reserved) {
	    return;
	}
	try {
	    client.release();
	    // Cleared only after the remote side acknowledges. A protocol RuntimeException leaves
	    // reserved set.
	    reserved = false;
	} catch (ChatletException e) {
	    nonViable();
	    throw new ReservationException(e);
	}
    }

    /** Verify if the reservation is held.
     * This is only really useful if you are building thread pools or doing
     * other things to monitor the state of the reservation.  If you are
     * already expecting the value then you already know and if you are not
     * expecting the value, you are surely in trouble.
     *
    * @return      <code>true</code> if the reservation is held
     */
    public boolean isReserved() throws ReservationException {

	if (!viable) {
	    throw new ReservationException("Object is non viable, not communicating");
	}
      return reserved;
    }

    /** Verify if the reservation is valid
     * Returns <code>true</code> if the reservation is in good standing.
     * Failures to communicate the reservation can make it non viable.
     *
     * @return      <code>true</code> if the reservation is valid.
     */

    public boolean isViable() {
      return viable;
    }

    /**
     * Also called from the client's destroy. After this, reserve and release throw before touching
     * the nulled client.
     */
    void nonViable() {
	viable = false;
	try {
	    chatletClientManager.deregisterChatlet(client);
	} catch (Exception e) {}
	client = null;
	/* prevent use of client again */
    }
}
