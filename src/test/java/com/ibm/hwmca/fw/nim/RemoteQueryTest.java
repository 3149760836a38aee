package com.ibm.hwmca.fw.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.net.msg.ConversationFactory;
import com.ibm.hwmca.fw.net.msg.Message;
import com.ibm.hwmca.fw.net.msg.MessageReceiver;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.net.msg.PeerNotFoundException;
import com.ibm.hwmca.fw.net.msg.TimeoutException;
import com.ibm.hwmca.fw.net.msg.impl.Connection;
import com.ibm.hwmca.fw.net.msg.impl.MessageReader;
import com.ibm.hwmca.fw.net.msg.impl.MessageWriter;
import com.ibm.hwmca.fw.net.msg.spi.CanNotHandleException;
import com.ibm.hwmca.fw.net.msg.spi.MessageService;
import com.ibm.hwmca.fw.net.msg.spi.fcs.FcsServiceRegistration;
import com.ibm.hwmca.fw.net.msg.util.Encoder;
import com.ibm.hwmca.fw.net.msg.util.StdConversation;
import com.ibm.hwmca.fw.nim.registry.Registry;
import com.ibm.hwmca.fw.nim.registry.RoutingEntry;
import com.ibm.hwmca.fw.nim.sync.TestShim;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.Manager;

import java.io.IOException;
import java.io.InvalidClassException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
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

    /** A partner's message is read only of the classes that the messages carry: one that holds a date is refused. */
    @Test
    public void aMessageHoldingAClassNoMessageCarriesIsNotRead() throws Exception {
        RQMsg request = new RQMsg().newGetAllSessionsMsg();
        request.setProperty("rq.since", new Date());
        try {
            Encoder.fromXmitForm(Encoder.toXmitForm(request));
            fail("a message holding a date was read");
        } catch (InvalidClassException expected) {
        }
    }

    /** A message service whose partner takes each connection and never answers its set-up. */
    public static class SilentPartnerService implements MessageService {
        static final MessageTarget PARTNER = () -> "silent partner";
        static final List<boolean[]> TERMINATED = new ArrayList<>();

        public Connection connect(MessageTarget target, String receiverClass) throws CanNotHandleException {
            if (target != PARTNER) {
                throw new CanNotHandleException();
            }
            boolean[] terminated = new boolean[1];
            TERMINATED.add(terminated);
            Object writer = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MessageWriter.class }, (p, m, a) -> null);
            Object reader = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MessageReader.class }, (p, m, a) -> {
                throw new TimeoutException("no answer");
            });
            return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getWriter": return writer;
                    case "getReader": return reader;
                    case "terminate": terminated[0] = true; return null;
                    case "isTerminated": return terminated[0];
                    default: return null;
                }
            });
        }

        public MessageTarget getLocalMessageTarget() { return null; }
        public int getRelativeTransportCost() { return 0; }
        public void setRelativeTransportCost(int weight) { }
        public String getTechnologyType() { return "silent"; }
        public void setTechnologyType(String type) { }
    }

    /** A partner that does not answer the set-up in time: each connection tried (protocol two, then one) is closed again. */
    @Test
    public void aPartnerThatDoesNotAnswerKeepsNoConnectionOpen() throws Exception {
        ConversationFactory.registerMessageService(SilentPartnerService.class.getName());
        MessageReceiver receiver = new MessageReceiver() {
            public void receiveMessage(Message message) { }
            public Message receiveRequest(Message request) { return null; }
            public void disconnected(boolean error) { }
        };
        try {
            ConversationFactory.getConversationFactory().connect(SilentPartnerService.PARTNER, receiver, "com.ibm.hwmca.fw.nim.RemoteQueryServer");
            fail("the partner never answered");
        } catch (IOException expected) {
        }
        assertEquals(2, SilentPartnerService.TERMINATED.size());
        assertTrue("protocol two's connection is closed", SilentPartnerService.TERMINATED.get(0)[0]);
        assertTrue("protocol one's connection is closed", SilentPartnerService.TERMINATED.get(1)[0]);
    }

    @Test
    public void theInfoOfALiveSessionKeepsItsCreationTimeAndFindsItsSession() {
        HttpSession http = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, m, args) -> null);
        HMCSession session = HMCSession.getHMCSession(http, true);
        session.setUserContext(new ClientUserContext("hscroot", session.getSessionId()));
        assertEquals(session.getCreationTime(), new SessionInfo(session).creationTime());
        assertSame(session, new SessionInfo(session).getHMCSession());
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
