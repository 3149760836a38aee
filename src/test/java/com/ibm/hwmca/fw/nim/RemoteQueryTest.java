package com.ibm.hwmca.fw.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.net.msg.PeerNotFoundException;
import com.ibm.hwmca.fw.net.msg.spi.fcs.FcsServiceRegistration;
import com.ibm.hwmca.fw.net.msg.util.StdConversation;
import com.ibm.hwmca.fw.nim.registry.Registry;
import com.ibm.hwmca.fw.nim.registry.RoutingEntry;
import com.ibm.hwmca.fw.nim.sync.TestShim;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.Manager;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * NIM syncs with a console (this one, reached through its HMC connection server as a partner
 * would be), then RemoteQuery asks that node for its sessions over a conversation of the message
 * layer (FCS message service, MessageDestinationImpl2, RemoteQueryServer).
 */
public class RemoteQueryTest {

    @Test(timeout = 60000)
    public void syncedNodeAnswersWithItsSessions() throws Exception {
        Manager.setDomainName("hmcdomain");
        Manager.setDomainPassword("domainsecret".getBytes());
        if (ConnectionManager.getManager() == null) {
            new ConnectionManager.Init().run();
        }
        new FcsServiceRegistration().run();
        NIM.init();
        MachineId console = new MachineId("localhost", "127.0.0.1", ConnectionManager.HMC_PORT);
        TestShim.syncWithTarget(console);
        assertTrue(Registry.getInstance().getAllRoutes().stream().anyMatch(r -> r.destination().equals(NodeId.getLocalNodeId())));

        com.ibm.hwmca.fw.nim.TestShim.addSession(com.ibm.hwmca.fw.nim.TestShim.newSessionInfo(
                "17", "17", new Date(), false, "hscroot", "<Local>"));
        try {
            List<SessionInfo> sessions = new RemoteQuery(NodeId.getLocalNodeId()).getAllSessions();
            assertEquals(1, sessions.size());
            assertEquals("hscroot", sessions.get(0).userName());
            assertTrue(sessions.get(0).isLocationLocal());
        } finally {
            com.ibm.hwmca.fw.nim.TestShim.clearSessions();
        }

        try {
            new StdConversation(console, "com.ibm.hwmca.fw.nim.NoSuchReceiver").connect();
            fail("the partner has no such receiver");
        } catch (PeerNotFoundException expected) {
        }
    }

    @Test
    public void theInfoOfALiveSessionKeepsItsCreationTime() {
        HttpSession http = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, m, args) -> null);
        HMCSession session = HMCSession.getHMCSession(http, true);
        session.setUserContext(new ClientUserContext("hscroot", session.getSessionId()));
        assertEquals(session.getCreationTime(), new SessionInfo(session).creationTime());
    }

    @Test
    public void aNodeThePartnerNoLongerReachesIsForgotten() {
        NodeId partner = new NodeId("partner-" + System.nanoTime(), "partner"), far = new NodeId("far-" + System.nanoTime(), "far");
        MachineId hop = new MachineId("partner", "localhost", 1);
        Registry.getInstance().nodeSynced(partner, hop, null, false, null, List.of(new RoutingEntry(far, 1)));
        assertSame(hop, Registry.getInstance().routeToNextHop(far));
        Registry.getInstance().nodeSynced(partner, hop, null, false, null, List.of());
        assertNull(Registry.getInstance().routeToNextHop(far));
    }
}
