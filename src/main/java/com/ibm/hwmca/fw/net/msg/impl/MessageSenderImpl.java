package com.ibm.hwmca.fw.net.msg.impl;

import com.ibm.hwmca.fw.net.msg.Message;
import com.ibm.hwmca.fw.net.msg.MessageReceiver;
import com.ibm.hwmca.fw.net.msg.MessageSender;
import com.ibm.hwmca.fw.net.msg.TimeoutException;
import com.ibm.hwmca.fw.net.msg.util.Encoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a conversation over a set-up Connection: each frame is its kind, a sequence number and
 * the message in its transmit form (MessageConstants FRAME_*). Requests are answered on threads
 * of their own, so a receiver may itself send requests while it answers one.
 */
public class MessageSenderImpl implements MessageSender, MessageConstants
{
	private static final String TRACE_MASKF = "XMSGSNDF";
	private static final byte[] NONE = new byte[0];

	private static MessageLogger logger = MessageLogger.getMessageLogger();

	private final MessageReceiver receiver;
	private final Connection connection;
	private final int remoteCapabilities;
	private final Map<Integer, byte[]> answers = new HashMap<Integer, byte[]>();
	private int nextSeq = 1;
	private boolean terminated = false;

	public MessageSenderImpl(MessageReceiver receiver, Connection connection, int remoteCapabilities)
	{
		this.receiver = receiver;
		this.connection = connection;
		this.remoteCapabilities = remoteCapabilities;
	}

	/** Starts the thread that reads the partner's frames. */
	public void startReceiver()
	{
		Thread reader = new Thread("Message receiver for " + connection)
		{
			public void run()
			{
				receive();
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void send(int kind, int seq, byte[] payload) throws IOException
	{
		MessageWriter writer = connection.getWriter();
		if (writer == null)
		{
			throw new IOException("The conversation has ended");
		}
		synchronized (writer)
		{
			writer.write(kind);
			writer.write(seq);
			writer.write(payload);
			writer.flush();
		}
	}

	public void sendMessage(Message message) throws IOException
	{
		send(FRAME_MESSAGE, 0, Encoder.toXmitForm(message));
	}

	public Message sendRequest(Message message, long timeout) throws IOException
	{
		int seq;
		synchronized (answers)
		{
			seq = nextSeq++;
		}
		send(FRAME_REQUEST, seq, Encoder.toXmitForm(message));
		byte[] answer;
		synchronized (answers)
		{
			long end = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
			while (!terminated && !answers.containsKey(seq))
			{
				long left = end - System.currentTimeMillis();
				if (left <= 0)
				{
					throw new TimeoutException("No answer to the request within " + timeout + " ms");
				}
				try
				{
					answers.wait(Math.min(left, 60000L));
				}
				catch (InterruptedException e)
				{
					throw new IOException("Interrupted while waiting for the answer", e);
				}
			}
			answer = answers.remove(seq);
		}
		if (answer == null)
		{
			throw new IOException("The conversation ended before the answer came");
		}
		if (answer.length == 0)
		{
			throw new IOException("The partner gave no answer to the request");
		}
		return decode(answer);
	}

	public void startHeartbeat(final long interval)
	{
		Thread beat = new Thread("Message heartbeat for " + connection)
		{
			public void run()
			{
				while (!isTerminated())
				{
					try
					{
						Thread.sleep(interval);
						send(FRAME_HEARTBEAT, 0, NONE);
					}
					catch (Exception e)
					{
						connection.terminate();
						return;
					}
				}
			}
		};
		beat.setDaemon(true);
		beat.start();
	}

	public void terminate() throws IOException
	{
		synchronized (answers)
		{
			if (terminated)
			{
				return;
			}
			terminated = true;
			answers.notifyAll();
		}
		try
		{
			send(FRAME_CLOSE, 0, NONE);
		}
		catch (IOException e)
		{
			// the partner is gone already
		}
		connection.terminate();
	}

	public boolean isTerminated()
	{
		synchronized (answers)
		{
			return terminated;
		}
	}

	private static Message decode(byte[] payload) throws IOException
	{
		try
		{
			return (Message) Encoder.fromXmitForm(payload);
		}
		catch (ClassNotFoundException e)
		{
			throw new IOException("Unknown message class", e);
		}
	}

	private void receive()
	{
		boolean error = false;
		try
		{
			MessageReader reader = connection.getReader();
			while (true)
			{
				int kind = reader.readInt();
				final int seq = reader.readInt();
				byte[] payload = reader.readBytes();
				if (kind == FRAME_MESSAGE)
				{
					receiver.receiveMessage(decode(payload));
				}
				else if (kind == FRAME_REQUEST)
				{
					final Message request = decode(payload);
					new Thread("Message request " + seq)
					{
						public void run()
						{
							answer(seq, request);
						}
					}.start();
				}
				else if (kind == FRAME_RESPONSE)
				{
					synchronized (answers)
					{
						answers.put(seq, payload);
						answers.notifyAll();
					}
				}
				else if (kind == FRAME_CLOSE)
				{
					break;
				}
			}
		}
		catch (Exception e)
		{
			error = !isTerminated();
			logger.debugTrace(TRACE_MASKF, "conversation with " + connection + " ended: " + e);
		}
		synchronized (answers)
		{
			terminated = true;
			answers.notifyAll();
		}
		connection.terminate();
		receiver.disconnected(error);
	}

	private void answer(int seq, Message request)
	{
		byte[] payload = NONE;
		try
		{
			Message response = receiver.receiveRequest(request);
			if (response != null)
			{
				payload = Encoder.toXmitForm(response);
			}
		}
		catch (Exception e)
		{
			logger.trace(TRACE_MASKF, e);
		}
		try
		{
			send(FRAME_RESPONSE, seq, payload);
		}
		catch (IOException e)
		{
			logger.debugTrace(TRACE_MASKF, "cannot answer request " + seq + ": " + e);
		}
	}
}
