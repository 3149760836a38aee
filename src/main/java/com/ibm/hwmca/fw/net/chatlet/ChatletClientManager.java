package com.ibm.hwmca.fw.net.chatlet;

import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.FcsException;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chatlet clients of this console that talk to the chatlets of one other console, over one
 * connection to its ChatletService.
 */
public class ChatletClientManager
{
    private static final String TRACE_MASKF = "XCHTCMGF";

    private final MachineId machineId;
    private final Socket socket;
    private final ObjectOutputStream out;
    private final Map<Integer, ChatletClient> clients = new HashMap<Integer, ChatletClient>();
    private final Map<Integer, Object[]> answers = new HashMap<Integer, Object[]>();
    private int nextId = 1;
    private boolean closed = false;

    ChatletClientManager(MachineId machineId) throws ChatletException
    {
        this.machineId = machineId;
        Socket connected = null;
        try
        {
            connected = FcsConnection.connect(machineId, ChatletService.SERVICE_ID).getSocket();
            socket = connected;
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            final ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            in.setObjectInputFilter(ChatletService.FRAME_FILTER);
            Thread reader = new Thread("Chatlets of " + machineId.getDebugName())
            {
                public void run()
                {
                    read(in);
                }
            };
            reader.setDaemon(true);
            reader.start();
        }
        catch (FcsException | IOException e)
        {
            if (connected != null)
            {
                try
                {
                    connected.close();
                }
                catch (IOException ignored)
                {
                }
            }
            throw new ChatletException("Cannot reach the chatlets of " + machineId.getDebugName(), e);
        }
    }

    synchronized boolean isClosed()
    {
        return closed;
    }

    /**
     * Creates the client's chatlet on the other console and gives the client its portal.
     */
    public void registerChatlet(ChatletClient client) throws ChatletException
    {
        final Integer id;
        synchronized (this)
        {
            id = Integer.valueOf(nextId++);
            clients.put(id, client);
        }
        try
        {
            call(ChatletService.OPEN, id, client.getRemoteChatletClass(), new Object());
        }
        catch (ChatletException e)
        {
            synchronized (this)
            {
                clients.remove(id);
            }
            throw e;
        }
        final Object calls = new Object();
        client.setChatletClientPortal(new ChatletClientPortal()
        {
            public ChatletResponse sendRequest(ChatletRequest request) throws ChatletException
            {
                return (ChatletResponse) call(ChatletService.REQUEST, id, request, calls);
            }
        });
    }

    /**
     * Ends the client's chatlet on the other console.
     */
    public void deregisterChatlet(ChatletClient client) throws ChatletException
    {
        Integer id = null;
        synchronized (this)
        {
            for (Map.Entry<Integer, ChatletClient> entry : clients.entrySet())
            {
                if (entry.getValue() == client)
                {
                    id = entry.getKey();
                }
            }
            if (id == null)
            {
                return;
            }
            clients.remove(id);
        }
        send(ChatletService.CLOSE, id, null);
    }

    private void send(int operation, Integer id, Object payload) throws ChatletException
    {
        try
        {
            synchronized (out)
            {
                out.writeObject(new Object[] { Integer.valueOf(operation), id, payload });
                out.flush();
                out.reset();
            }
        }
        catch (IOException e)
        {
            throw new ChatletException("Cannot send to the chatlets of " + machineId.getDebugName(), e);
        }
    }

    /** Sends a frame and waits for its answer (one call of a chatlet at a time). */
    private Object call(int operation, Integer id, Object payload, Object calls) throws ChatletException
    {
        Object[] answer;
        synchronized (calls)
        {
            send(operation, id, payload);
            synchronized (this)
            {
                while (!closed && !answers.containsKey(id))
                {
                    try
                    {
                        wait();
                    }
                    catch (InterruptedException e)
                    {
                        throw new ChatletException("Interrupted while waiting for the chatlet", e);
                    }
                }
                answer = answers.remove(id);
            }
        }
        if (answer == null)
        {
            throw new ChatletException("The connection to " + machineId.getDebugName() + " ended");
        }
        if (((Integer) answer[0]).intValue() == ChatletService.ERROR)
        {
            throw new ChatletException("The chatlet failed: " + answer[2]);
        }
        return answer[2];
    }

    private void read(ObjectInputStream in)
    {
        try
        {
            while (true)
            {
                final Object[] frame = (Object[]) in.readObject();
                if (((Integer) frame[0]).intValue() == ChatletService.MESSAGE)
                {
                    final ChatletClient client;
                    synchronized (this)
                    {
                        client = clients.get(frame[1]);
                    }
                    if (client != null)
                    {
                        new Thread("Chatlet message")
                        {
                            public void run()
                            {
                                client.asynchronousMessage((ChatletMessage) frame[2]);
                            }
                        }.start();
                    }
                }
                else
                {
                    synchronized (this)
                    {
                        answers.put((Integer) frame[1], frame);
                        notifyAll();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Trace.trace(TRACE_MASKF, "chatlet connection to " + machineId.getDebugName() + " ended: " + e);
        }
        List<ChatletClient> ended;
        synchronized (this)
        {
            closed = true;
            notifyAll();
            ended = new ArrayList<ChatletClient>(clients.values());
            clients.clear();
        }
        for (ChatletClient client : ended)
        {
            client.destroy();
        }
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
        }
    }
}
