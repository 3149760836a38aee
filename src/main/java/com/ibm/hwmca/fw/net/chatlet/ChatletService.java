package com.ibm.hwmca.fw.net.chatlet;

import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.FcsService;
import com.ibm.hwmca.fw.fcs.FcsServiceId;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The FCS service that hosts the chatlets of another console's ChatletClientManager. Both sides
 * send frames (Object[] {operation, chatlet number, payload}): OPEN (the chatlet class),
 * REQUEST (a ChatletRequest) and CLOSE from the client; RESPONSE (a ChatletResponse), ERROR (a
 * text) and MESSAGE (a ChatletMessage) from here.
 */
public class ChatletService implements FcsService
{
    private static final String TRACE_MASKF = "XCHTSVCF";

    public static final FcsServiceId SERVICE_ID = new FcsServiceId("ChatletService", 1);

    static final int OPEN = 1;
    static final int REQUEST = 2;
    static final int CLOSE = 3;
    static final int RESPONSE = 4;
    static final int ERROR = 5;
    static final int MESSAGE = 6;

    // what the frames carry: the frame, its operation and chatlet number, a chatlet class name or
    // error text, and the chatlet messages with their properties (a HashMap, which checks an
    // array of its entries)
    static final ObjectInputFilter FRAME_FILTER = ObjectInputFilter.Config.createFilter(
        "java.lang.Object;java.lang.Integer;java.lang.Number;java.lang.String;java.util.HashMap;java.util.Map$Entry;"
        + "com.ibm.hwmca.fw.net.chatlet.ChatletMessage;com.ibm.hwmca.fw.net.chatlet.ChatletRequest;"
        + "com.ibm.hwmca.fw.net.chatlet.ChatletResponse;!*");

    private final Map<Integer, Chatlet> chatlets = new HashMap<Integer, Chatlet>();
    private ObjectOutputStream out;

    public void processConnection(FcsConnection connection)
    {
        try
        {
            out = new ObjectOutputStream(connection.getSocket().getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(connection.getSocket().getInputStream());
            in.setObjectInputFilter(FRAME_FILTER);
            while (true)
            {
                Object[] frame = (Object[]) in.readObject();
                serve(((Integer) frame[0]).intValue(), (Integer) frame[1], frame[2]);
            }
        }
        catch (Exception e)
        {
            Trace.trace(TRACE_MASKF, "chatlet connection from " + connection.getMachineId() + " ended: " + e);
        }
        finally
        {
            for (Iterator<Chatlet> it = chatlets.values().iterator(); it.hasNext();)
            {
                it.next().destroy();
            }
            chatlets.clear();
            try
            {
                connection.getSocket().close();
            }
            catch (IOException e)
            {
            }
        }
    }

    private void serve(int operation, final Integer id, Object payload) throws IOException
    {
        Chatlet chatlet = chatlets.get(id);
        try
        {
            switch (operation)
            {
            case OPEN:
                Class<?> cls = Class.forName((String) payload, false, ChatletService.class.getClassLoader());
                if (!Chatlet.class.isAssignableFrom(cls))
                {
                    throw new ChatletException(payload + " is no chatlet");
                }
                Constructor<?> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                chatlet = (Chatlet) constructor.newInstance();
                chatlet.setChatletServerPortal(new ChatletServerPortal()
                {
                    public void sendMessage(ChatletMessage message) throws ChatletException
                    {
                        try
                        {
                            send(MESSAGE, id, message);
                        }
                        catch (IOException e)
                        {
                            throw new ChatletException("Cannot send to the chatlet client", e);
                        }
                    }
                });
                chatlets.put(id, chatlet);
                send(RESPONSE, id, null);
                break;
            case REQUEST:
                send(RESPONSE, id, chatlet.request((ChatletRequest) payload));
                break;
            case CLOSE:
                chatlets.remove(id);
                chatlet.destroy();
                break;
            default:
                throw new ChatletException("Unknown chatlet operation " + operation);
            }
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            Trace.trace(TRACE_MASKF, "chatlet " + id + " failed", e);
            send(ERROR, id, e.toString());
        }
    }

    private void send(int operation, Integer id, Object payload) throws IOException
    {
        synchronized (out)
        {
            out.writeObject(new Object[] { Integer.valueOf(operation), id, payload });
            out.flush();
            out.reset();
        }
    }
}
