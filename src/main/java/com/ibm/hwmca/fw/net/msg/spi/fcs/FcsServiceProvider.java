package com.ibm.hwmca.fw.net.msg.spi.fcs;

import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.FcsException;
import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.FcsServiceId;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.net.msg.MessageLayer;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.net.msg.impl.BackLevelProtocolException;
import com.ibm.hwmca.fw.net.msg.impl.Connection;
import com.ibm.hwmca.fw.net.msg.impl.MessageConstants;
import com.ibm.hwmca.fw.net.msg.impl.MessageLogger;
import com.ibm.hwmca.fw.net.msg.impl.MessageReader;
import com.ibm.hwmca.fw.net.msg.impl.MessageWriter;
import com.ibm.hwmca.fw.net.msg.spi.CanNotHandleException;
import com.ibm.hwmca.fw.net.msg.spi.MessageService;
import com.ibm.hwmca.fw.util.HMCTimer;
import com.ibm.hwmca.fw.util.HMCTimerTask;
import com.ibm.hwmca.fw.util.TimerTaskControl;
import com.ibm.hwmca.fw.util.TimerTaskExecutionControl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.Socket;

/**
 * This class implements a message sender datagram service that is configured
 * to use FCS.  The service must be registered
 * with the ConversationFactory before it can be used to establish 
 * peer-to-peer datagram conversations.
 */
public class FcsServiceProvider
	implements MessageService,MessageConstants
{
	private final static String TRACE_MASKF = "XMSGSFSF";

	/**
	 * The name of the service
	 */
	public static final String MESSAGE_SERVICE_NAME = "FcsMessageDatagramService";
	/**
	 * The version of the FCS service that this implements
	 */
	public static final int MESSAGE_SERVICE_VERSION = 1;

	/* the FCS service used for connections */
	private static final FcsServiceId SERVICE_ID =
		new FcsServiceId(FcsServiceProvider.MESSAGE_SERVICE_NAME, 
						 FcsServiceProvider.MESSAGE_SERVICE_VERSION);

	private int relativeTransportCost;
	private String technologyType;

	/* our message logger */
	static MessageLogger logger = MessageLogger.getMessageLogger();

	/**
	 * Returns the local machine id.
	 *
	 * @return a MessageTarget describing this peer.
	 */
	public MessageTarget getLocalMessageTarget()
	{
		return FcsServer.getFcsServer().getLocalMachineId();
	}

	
	/**
	 * Returns a string describing the type of technology that this message
	 * service uses. 
	 *
	 * @return the technology type as a descriptive string, cannot be null.
	 */
	public String getTechnologyType()
	{
		return technologyType;
	}
	
	
	/**
	 * Sets the technology type for this tranport.  Constraints are the same
	 * as for getTechnologyType().
	 *
	 * @param type the type to set it too
	 */
	public void setTechnologyType(String type)
	{
		this.technologyType = type;
	}
	

	/**
	 * Returns a numeric weight describing how costly it is
	 * to use this transport to reach a remote target.
	 *
	 * @return the transport cost
	 */
	public int getRelativeTransportCost()
	{
		return relativeTransportCost;
	}

	
	/**
	 * Sets the relative tranport cost between this target tand the local
	 * MessageTarget.  Constraints are the same as getRelativeTransportCost().
	 *
	 * @param weight the weight to use (see getRelativeTransportCost)
	 */
	public void setRelativeTransportCost(int weight)
	{
		this.relativeTransportCost = weight;
	}

	
	/**
	 * Connects to the specified remote MessageTarget using the attributes of
	 * the specified LocalMessageTarget.
	 *
	 * @param target The remote MessageTarget to connect to
	 * @param receiverClass The className that will be used on the remote MessageTarget
	 * @exception IOException will be thrown if the MessageService was able to process the
	 * remote MessageTarget, but was unable to make the connection successfully.
	 * @exception CanNotHandleException should be thrown if the MessageService does not know
	 * how to process the MessageTarget class that was specified.
	 * @return the connection which provides communication between peers.
	 */
	public Connection connect(MessageTarget target,String receiverClass)
			throws IOException,CanNotHandleException
	{
		if(!(target instanceof MachineId)) { 
			throw new CanNotHandleException();
		}
		try {
			MachineId fcsTgt = (MachineId)target;
			return new FCSConnectionImpl(this,target,FcsConnection.connect(fcsTgt,SERVICE_ID),receiverClass);
		} catch(FcsException ee) {
			IOException ie = new IOException(
				"An FcsException has occured during the connect attempt.  machineId=" + target);
			ie.initCause(ee);
			throw ie;
		}
	}

	
	public String toString()
	{
		return "FcsServiceProvider";
	}
	
	class FCSConnectionImpl implements Connection
	{
		private MessageTarget messageTarget;
		private MessageWriter writer;
		private MessageReader reader;
		private Socket sock;
		private InetAddress peerAddress;
		private Object lock = new Object();

		/*
		 * Creates a new instance and performs the initial handshake.
		 */
		FCSConnectionImpl(MessageService service, MessageTarget messageTarget, FcsConnection fcsConnection, String className) throws IOException, CanNotHandleException
		{
			logger.debugTrace(TRACE_MASKF, "FCSConnectionImpl <ctor>");

			this.messageTarget = messageTarget;
			// from here on, use the socket just like we do internode comm. in other conversations

			sock = fcsConnection.getSocket();
			peerAddress = sock.getInetAddress();

			int response;
			try {
			// socket timeout of 5 minutes while the streams are set up
			sock.setSoTimeout(300000);
			
			final ObjectOutputStream out = 
				new ObjectOutputStream(new BufferedOutputStream(sock.getOutputStream()));
			out.flush();
			final ObjectInputStream in = 
				new ObjectInputStream(new BufferedInputStream(sock.getInputStream()))
				{
					// only byte arrays are exchanged as objects on this connection
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
					{
						if (!byte[].class.getName().equals(desc.getName()))
						{
							throw new InvalidClassException(desc.getName(), "unexpected class in message stream");
						}
						return super.resolveClass(desc);
					}

					protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
					{
						throw new InvalidClassException("unexpected proxy class in message stream");
					}
				};

			// reset socket timeout
			sock.setSoTimeout(0);

			logger.debugTrace(TRACE_MASKF, "creating writer");

			writer = new MessageWriter()
			{
				public void write(String value) throws IOException
				{
					logger.debugTrace(TRACE_MASKF, "write('" + value + "')");
					out.writeUTF(value);
				}

				public void flush() throws IOException
				{
					logger.debugTrace(TRACE_MASKF, "flush()");
					out.flush();
					out.reset();
				}

				public void write(byte[] b) throws IOException
				{
					logger.debugTrace(TRACE_MASKF, "write(byte[])");
					out.writeObject(b);
				}

				public void write(int data) throws IOException
				{
					logger.debugTrace(TRACE_MASKF, "write(" + data + ")");
					out.writeInt(data);
				}
			};

			logger.debugTrace(TRACE_MASKF, "creating reader");

			reader = new MessageReader()
			{
				// closes the socket when a timed read runs too long
				HMCTimerTask timeoutTask = new HMCTimerTask()
				{
					public void run(TimerTaskExecutionControl timerTaskExecutionControl, Object runParms)
					{
						try {
							logger.debugTrace(TRACE_MASKF, "FcsServiceProvider read times out");
							sock.close();
						} catch (Exception ee) {
						   // swallow it
						}
						
					}
				};

				public String readString() throws IOException
				{
					return in.readUTF();
				}

				public int readInt() throws IOException
				{
					return in.readInt();
				}

				public byte[] readBytes() throws IOException
				{
					try {
						return (byte[])in.readObject();
					} catch(ClassNotFoundException ee) {
						// oh oh
						throw new RuntimeException("ClassNotFoundException, something's very wrong.", ee);
					}
				}

				public String readString(long timeout) throws IOException
				{
					if (timeout > 157680000000L) {
						return readString(); // timeout == no timeout
					}
					TimerTaskControl task = HMCTimer.getHMCTimer().schedule(timeoutTask, timeout);
					try {
						return readString();
					} finally {
						try {
							task.cancel();
						} catch (Exception e) {
						 // swallow it
						}
						
					}
				}

				public int readInt(long timeout) throws IOException
				{
					if (timeout > 157680000000L) {
						return readInt(); // timeout == no timeout
					}
					TimerTaskControl task = HMCTimer.getHMCTimer().schedule(timeoutTask, timeout);
					try {
						return readInt();
					} finally {
						try {
							task.cancel();
						} catch (Exception e) {
						 // swallow it
						}
					}
				}

				public byte[] readBytes(long timeout) throws IOException
				{
					if (timeout > 157680000000L) {
						return readBytes(); // timeout == no timeout
					}
					TimerTaskControl task = HMCTimer.getHMCTimer().schedule(timeoutTask, timeout);
					try {
						return readBytes();
					} finally {
						try {
							task.cancel();
						} catch (Exception e) {
						 // swallow it
						}
					}
				}
			};

			logger.debugTrace(TRACE_MASKF, "Writing initial handshake protocol");
			//initial protocol, version 1, className
			writer.write(1); //protocol version 1
			writer.write(className); //className of peer to talk too
			writer.flush();

			logger.debugTrace(TRACE_MASKF, "Awaiting response");
			response = reader.readInt(30000L); //wait up to 30 seconds, the socket is closed if it times out
			} catch (IOException e) {
				terminate();
				throw e;
			}
			if (response != 0)
			{
				logger.trace(TRACE_MASKF, "!Success from initial handshake protocol, rc=" + MessageLayer.constantToViewableString(response));

				try
				{
					if (response == 2 ||
						response == 4 ||
						response == 5)
					{
						throw new BackLevelProtocolException(service);
					}
					else
					{
						throw new CanNotHandleException();
					}
				} finally {
					terminate();
				}
			}
			else
			{
				logger.debugTrace(TRACE_MASKF, "Success");
			}
		}

		/*
		 * @see com.ibm.hwmca.fw.net.msg.impl.Connection#getRelativeTransportCost()
		 */
		public int getRelativeTransportCost()
		{
			return relativeTransportCost;
		}

		/*
		 * @see com.ibm.hwmca.fw.net.msg.impl.Connection#getInetAddress()
		 */
		public InetAddress getInetAddress()
		{
			return peerAddress;
		}

		/*
		 * @see com.ibm.hwmca.fw.net.msg.impl.Connection#getReader()
		 */
		public MessageReader getReader()
		{
			return reader;
		}

		/*
		 * @see com.ibm.hwmca.fw.net.msg.impl.Connection#getWriter()
		 */
		public MessageWriter getWriter()
		{
			return writer;
		}

		/*
		 * @see com.ibm.hwmca.fw.net.msg.impl.Connection#terminate()
		 */
		public void terminate()
		{
			logger.debugTrace(TRACE_MASKF, "terminate()");

			synchronized(lock) {
				if (sock != null)
				{
					try
					{
						sock.close();
					}
					catch (Exception e)
					{
						//we tried
					}
					finally
					{
						sock = null;
						reader = null;
						writer = null;
					}
				}
			}

		}

		/*
		 * @see com.ibm.hwmca.fw.net.msg.impl.Connection#isTerminated()
		 */
		public boolean isTerminated()
		{
			return sock == null;
		}

		/*
		 * @see Object#toString()
		 */
		public String toString()
		{
			return (messageTarget == null) ? "FcsServiceProvider" : messageTarget.getDebugName();
		}
		
		public String getTechnologyType()
		{
			return "FCS";
		}
	}
}
