package com.ibm.hwmca.fw.remres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.system.Manager;

import org.junit.Test;

/**
 * Two holders take, are refused and free a reservation of a console (this one, reached through
 * its HMC connection server as a partner console would) through ReserveChatlet.
 */
public class ReservationTest {

    private static final ReservationListener LISTENER = new ReservationListener() {
        public void forced(ReservationEvent event) { }
        public void canceled(ReservationEvent event) { }
    };

    @Test(timeout = 30000)
    public void reservationIsTakenRefusedAndFreed() throws Exception {
        Manager.setDomainName("hmcdomain");
        Manager.setDomainPassword("domainsecret".getBytes());
        if (ConnectionManager.getManager() == null) {
            new ConnectionManager.Init().run();
        }
        MachineId console = new MachineId("localhost", "127.0.0.1", ConnectionManager.HMC_PORT);

        Reservation alice = new Reservation(console, "cec-1", "alice", LISTENER);
        Reservation bob = new Reservation(console, "cec-1", "bob", LISTENER);
        alice.reserve();
        assertTrue(alice.isReserved());
        try {
            bob.reserve();
            fail("the reservation is held by alice");
        } catch (ReservationNotAvailableException e) {
            assertEquals("alice", e.getCurrentHolder());
        }
        assertFalse(bob.isReserved());

        alice.release();
        bob.reserve();
        assertTrue(bob.isReserved());
        bob.release();
    }
}
