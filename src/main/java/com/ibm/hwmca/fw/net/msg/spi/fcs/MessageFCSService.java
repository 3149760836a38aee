/*
 * Serves one incoming FCS socket for the message layer. It wraps the socket in object streams,
 * exposes them as a MessageReader and a MessageWriter, and runs a short handshake with the peer.
 * The peer sends a protocol level int and then a class name. The service answers with one int
 * status and, on status 0, hands a Connection built on those streams to a MessageDestination
 * created from that class name. Any other status ends in terminate(), which closes the socket once
 * under lock and nulls the shared sock field that the Connection's isTerminated() checks.
 */
package com.ibm.hwmca.fw.net.msg.spi.fcs;

import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.FcsService;
import com.ibm.hwmca.fw.net.msg.ConversationFactory;
import com.ibm.hwmca.fw.net.msg.impl.Connection;
import com.ibm.hwmca.fw.net.msg.impl.MessageConstants;
import com.ibm.hwmca.fw.net.msg.impl.MessageLogger;
import com.ibm.hwmca.fw.net.msg.impl.MessageReader;
import com.ibm.hwmca.fw.net.msg.impl.MessageWriter;
import com.ibm.hwmca.fw.net.msg.spi.MessageDestination;
import com.ibm.hwmca.fw.net.msg.spi.MessageService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.Socket;

public class MessageFCSService implements FcsService, MessageConstants {
	private static final String TRACE_MASKF = "XMSGPFSF";
	
	/**
	 * Kept so the Connection's toString() can read the machine id's debug name.
	 */
	private FcsConnection connection;
	/**
	 * Monitor guarding the close-and-clear of sock in terminate().
	 */
	private Object lock;
	/**
	 * Set when processing starts and set to null by terminate(); a null value is what marks the
	 * connection as terminated.
	 */
	private Socket sock;
	
	static MessageLogger logger;
	
	public MessageFCSService() {
		lock = new Object();
	}
	
	/**
	 * Runs the server side of the handshake on the calling thread. It returns once the
	 * destination's connect() returns or the request has been refused. An IOException during setup
	 * or handshake closes the socket and is rethrown unchecked.
	 */
	public void processConnection(FcsConnection connection) {
		logger.debugTrace(TRACE_MASKF, "-> MessageFCSService.processConnection()");
		this.connection = connection;
		try {
			sock = connection.getSocket();
			// The output header is flushed before the input stream is built because the
			// ObjectInputStream constructor blocks until it reads the peer's header; if both sides
			// built their input stream first, both would wait forever.
			final ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(sock.getOutputStream()));
			out.flush();
			final ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(sock.getInputStream())) {
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Only byte[] is resolved; any other class descriptor, and any proxy class,
					// fails with InvalidClassException, so readObject can only produce byte
					// arrays.
					if (!byte[].class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "unexpected class in message stream");
					}
					return super.resolveClass(desc);
				}
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("proxy", "unexpected class in message stream");
				}
			};
			
			logger.debugTrace(TRACE_MASKF, "creating reader");
			// Strings travel through readUTF/writeUTF as modified UTF-8, ints as four raw bytes,
			// and byte arrays as serialized objects; the writer below uses the same formats.
			final MessageReader reader = new MessageReader() {
				public String readString() throws IOException {
					return in.readUTF();
				}
				public int readInt() throws IOException {
					return in.readInt();
				}
				public byte [] readBytes() throws IOException {
					try {
						return (byte[])in.readObject();
					} catch (ClassNotFoundException e) {
						throw new RuntimeException("ClassNotFoundException, somethings very wrong.", e);
					}
				}
				// The timeout variants ignore the timeout and block exactly like the untimed
				// reads.
				public String readString(long timeout) throws IOException {
					return readString();
				}
				public int readInt(long timeout) throws IOException {
					return readInt();
				}
				public byte[] readBytes(long timeout) throws IOException {
					return readBytes();
				}
			};
			logger.debugTrace(TRACE_MASKF, "creating writer");
			final MessageWriter writer = new MessageWriter() {
				public void write(String value) throws IOException {
					logger.debugTrace(TRACE_MASKF, "write(" + value + ")");
					out.writeUTF(value);
				}
				public void flush() throws IOException {
					logger.debugTrace(TRACE_MASKF, "flush()");
					out.flush();
					// reset() after each flush clears the stream's table of already written
					// objects. An array written again later is then sent in full rather than as a
					// back reference, and the table does not grow for the life of the connection.
					out.reset();
				}
				public void write(byte[] value) throws IOException {
					logger.debugTrace(TRACE_MASKF, "write(byte[])");
					out.writeObject(value);
				}
				public void write(int value) throws IOException {
					logger.debugTrace(TRACE_MASKF, "write(" + value + ")");
					out.writeInt(value);
				}
			};
			
			// The peer must first send protocol level 1; any other value is answered with status 8
			// and the socket is closed.
			if (reader.readInt() == 1) {
				logger.debugTrace(TRACE_MASKF, "protocol level is ok, continuing");
				try {
					final String className = reader.readString();
					logger.debugTrace(TRACE_MASKF, "creating message destination: '" + className + "'");			
					// Loading with initialize=false means a class that is not a MessageDestination
					// is never statically initialized or instantiated. Only an assignable class
					// gets newInstance(), which needs an accessible no-argument constructor.
					final Class<?> cls = Class.forName(className, false, MessageFCSService.class.getClassLoader());
					final Object obj = MessageDestination.class.isAssignableFrom(cls) ? cls.newInstance() : null;
					if (obj instanceof MessageDestination) {
						logger.debugTrace(TRACE_MASKF, "completing protocol and connecting");
						// Status 0 is written and flushed before connect() so the peer sees the
						// handshake succeed before the destination starts using the streams.
						writer.write(0);
						writer.flush();
						((MessageDestination)obj).connect(new Connection() {
							public int getRelativeTransportCost() {
								// Returns the cost reported by the first registered message
								// service whose technology type is FCS, and 0 when none is found.
								for (MessageService svc : ConversationFactory.getMessageServices()) {
									if ("FCS".equals(svc.getTechnologyType())) {
										return svc.getRelativeTransportCost();
									}
								}
								
								logger.trace(TRACE_MASKF, "unable to determine transport cost!?!?!?");
								return 0;
							}
							
							public String getTechnologyType() {
								return "FCS";
							}

							// Captured when this Connection is created, while sock is still set,
							// so the peer address remains available after terminate() clears sock.
							private final InetAddress peerAddress = sock.getInetAddress();

							public InetAddress getInetAddress() {
								return peerAddress;
							}

							public MessageReader getReader() {
								return reader;
							}

							public MessageWriter getWriter() {
								return writer;
							}

							public void terminate() {		
								logger.debugTrace(TRACE_MASKF, "(inner connection) terminate()");
								MessageFCSService.this.terminate();
							}
							
							public boolean isTerminated() {
								return null == sock;
							}
							
							public String toString() {
								return MessageFCSService.this.connection.getMachineId().getDebugName();
							}
						});
						// Returns without terminating; from here the socket stays open for the
						// destination, which closes it through this Connection's terminate().
						return;
					} else {
						logger.trace(TRACE_MASKF, "Target was not MessageDestination instance");
						// Each refusal writes its own status (7 not a destination, 4 illegal
						// access, 5 instantiation failed, 2 class not found); the shared flush and
						// terminate() after the if/else send it and close the socket.
						writer.write(7);
					}
				} catch (IllegalAccessException illAcc) {
					logger.trace(TRACE_MASKF, "IllegalAccessException creating MessageDestination.");
					logger.trace(TRACE_MASKF, illAcc);
					writer.write(4);
				} catch (InstantiationException instanE) {
					logger.trace(TRACE_MASKF, "InstantiationException creating MessageDestination.");
					logger.trace(TRACE_MASKF, instanE);
					writer.write(5);
				} catch (ClassNotFoundException classNFE) {
					logger.trace(TRACE_MASKF, "ClassNotFoundException creating MessageDestination.");
					logger.trace(TRACE_MASKF, classNFE);
					writer.write(2);
				}
			} else {
				writer.write(8);
			}

			writer.flush();
			logger.trace(TRACE_MASKF, "response was not SUCCESS, terminating.");		
			terminate();
		} catch (IOException ioe) {
			logger.trace(TRACE_MASKF, "Caught IOExcption, cleaning up.");
			terminate();
			// The IOException is kept as the cause of the unchecked exception.
			throw new RuntimeException("IOException setting up out/in data streams in MessageFCSService", ioe);
		}
		// Reached only after a refused handshake, because the success path returned earlier.
		logger.debugTrace(TRACE_MASKF, "<- MessageFCSService.processConnection()");
	}
	
	/**
	 * The null check under lock means only the first call closes the socket. The finally clears
	 * sock even when close() throws, so later calls do nothing and isTerminated() reports true.
	 */
	void terminate() {
		logger.debugTrace(TRACE_MASKF, "-> terminate()");
		synchronized (lock) {
			if (sock != null) {
				try {
					sock.close();
				} catch (Exception e) {
					logger.trace(TRACE_MASKF, e);
				} finally {
					sock = null;
				}
			}
		}
		logger.debugTrace(TRACE_MASKF, "<- terminate()");
	}

	static {
		// Assigned when the class initializes, before any instance can call processConnection().
		logger = MessageLogger.getMessageLogger();
	}
}
