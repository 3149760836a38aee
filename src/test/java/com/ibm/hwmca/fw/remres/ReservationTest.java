package com.ibm.hwmca.fw.remres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.net.chatlet.ChatletService;
import com.ibm.hwmca.fw.system.Manager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private static MachineId console() {
        Manager.setDomainName("hmcdomain");
        Manager.setDomainPassword("domainsecret".getBytes());
        if (ConnectionManager.getManager() == null) {
            new ConnectionManager.Init().run();
        }
        return new MachineId("localhost", "127.0.0.1", ConnectionManager.HMC_PORT);
    }

    @Test(timeout = 30000)
    public void reservationIsTakenRefusedAndFreed() throws Exception {
        MachineId console = console();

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

    /** The chatlet service reads only the classes of its frames: a frame holding a list ends the connection unanswered. */
    @Test(timeout = 30000)
    public void aFrameOfAnotherClassIsNotRead() throws Exception {
        Socket socket = FcsConnection.connect(console(), ChatletService.SERVICE_ID).getSocket();
        ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        out.flush();
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
        out.writeObject(new Object[] { Integer.valueOf(2), Integer.valueOf(1), new ArrayList<String>() });
        out.flush();
        try {
            fail("the service answered " + Arrays.toString((Object[]) in.readObject()));
        } catch (IOException expected) {
        }
        socket.close();
    }

    /** A chatlet destroyed with its channel leaves no listener with the manager. */
    @Test
    public void aDestroyedChatletLeavesNoListener() throws Exception {
        Field field = ReservationManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(ReservationManager.getReservationManager());
        int before = listeners.size();
        new ReserveChatlet().destroy();
        assertEquals(before, listeners.size());
    }
}
