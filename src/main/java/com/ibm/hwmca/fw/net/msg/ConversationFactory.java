package com.ibm.hwmca.fw.net.msg;

import com.ibm.hwmca.fw.net.msg.impl.BackLevelProtocolException;
import com.ibm.hwmca.fw.net.msg.impl.Connection;
import com.ibm.hwmca.fw.net.msg.impl.MessageConstants;
import com.ibm.hwmca.fw.net.msg.impl.MessageRouter;
import com.ibm.hwmca.fw.net.msg.impl.MessageSenderImpl;
import com.ibm.hwmca.fw.net.msg.spi.CanNotHandleException;
import com.ibm.hwmca.fw.net.msg.spi.MessageService;
import com.ibm.hwmca.fw.nim.NodeId;
import com.ibm.hwmca.fw.util.HexString;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.net.NoRouteToHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @beaninfo
 *  description: A factory to produce conversations for MessageSenders to connect.
 *            Once a MessageReceiver is registered with a MessageSender, all of the traffic
 *            between peers for that MessageSender is sent along the established connection.
 *            The conversation is assumed to terminate when the MessageSender is terminated.
 */
public final class ConversationFactory
	implements MessageConstants
{
	private final static String TRACE_MASKF = "XMSGSCFF";

	private static ConversationFactory factory = null;

	/**
	 * Returns an instance on the ConversationFactory.
	 *
	 * @return an instance of the ConversationFactory
	 */
	public static synchronized ConversationFactory getConversationFactory()
	{
		Trace.trace(TRACE_MASKF,"--> getConversationFactory()");

		if (factory == null)
		{
			Trace.trace(TRACE_MASKF,"Creating the conversation factory");

			factory = new ConversationFactory();

			Trace.trace(TRACE_MASKF,"complete");
		}

		Trace.trace(TRACE_MASKF,"<-- getConversationFactory()");

		return factory;
	}

	private static List<MessageService> services = new ArrayList<MessageService>();

	private ConversationFactory()
	{
		//prevent other objects from instantiating
	}

	/**
	 * Returns a list of MessageServices that are registered to provide conversations.
	 *
	 * @return a copy of the internal list of MessageServices, may be empty.
	 */
	static public synchronized List<MessageService> getMessageServices()
	{
		return (List<MessageService>)((ArrayList<MessageService>)services).clone();
	}

	/**
	 * Registers a service with the ConversationFactory so that it can be used
	 * when establishing a conversation.
	 *
	 * @param service The class name of the service to register.
	 * @exception IllegalAccessException if the classname cannot be accessed.
	 * @exception InstantiationException is a problem occurs creating the class or
	 * if the class is not an instanceof MessageService.
	 * @exception ClassNotFoundException If the class cannot be located
	 */
	static public synchronized void registerMessageService(String service)
		throws IllegalAccessException,InstantiationException,ClassNotFoundException
	{
		Trace.trace(TRACE_MASKF,"registerMessageService("+service+")");

		Object obj = Class.forName(service).newInstance();

		if (obj instanceof MessageService)
		{
			// Always put the new service at the end, after removing any
			// previously registered instance of the same class.

			Iterator it = services.iterator();

			while(it.hasNext())
			{
				Object svc = it.next();

				if (svc != null)
				{
					String svcClassName  = svc.getClass().getName();

					if (svcClassName.equals(service))
					{
						it.remove();
					}
				}
			}

			services.add((MessageService)obj);
		}
		else
		{
			Trace.trace(TRACE_MASKF,"classname registered as service that is not instanceof MessageService");
			throw new InstantiationException("classname registered as service that is not instanceof MessageService");
		}
	}

	/*
	 * Returns true if successful.  False is returned if the remote peer
	 * did not answer with success; the connection is closed in that case.
	 */
	private boolean flowProtocolOne(MessageTarget target,MessageService msgSer,String remoteReceiverToken,MessageReceiver localpeer)
		throws IOException,CanNotHandleException
	{
		Trace.trace(TRACE_MASKF,"attempting protocol 1 via service provider: " + msgSer);

		Connection ret;

		ret = msgSer.connect(target,"com.ibm.hwmca.fw.net.msg.impl.MessageDestinationImpl");

		Trace.trace(TRACE_MASKF,"connection established, flowing initial protocol");

		int response;
		try
		{
			//command
			ret.getWriter().write(1);
			//peer class
			ret.getWriter().write(remoteReceiverToken);
			//flush out the protocol
			ret.getWriter().flush();

			//wait 30 seconds for a confirmation
			response = ret.getReader().readInt(30000L);
		}
		catch(IOException ioe)
		{
			ret.terminate();

			throw ioe;
		}

		if (response != 0)
		{
			Trace.trace(TRACE_MASKF,"Response was NOT SUCCESS (it was: "+response+"), closing connection, trying next");

			if (response == 2)
			{
				Trace.trace(TRACE_MASKF,"Response indicates 'class not found', likely it's an older machine.");
			}

			ret.terminate();

			return false;
		}

		Trace.trace(TRACE_MASKF,"initial protocol complete, returning a new MessageSenderImpl");

		MessageSenderImpl msi = new MessageSenderImpl(localpeer,ret,0x0);

		//now have the local peer update its internet address propertly.
		localpeer.setInetAddress(ret.getInetAddress());

		localpeer.setMessageSender(msi);
		msi.startReceiver();

		return true;
	}

	/*
	 * Returns true if successful.  If the remote peer rejects the handshake,
	 * the connection is closed and an exception is thrown.
	 */
	private boolean flowProtocolTwo(MessageTarget target,MessageService msgSer,String remoteReceiverToken,MessageReceiver localpeer)
		throws IOException,BadPeerException,CanNotHandleException
	{
		Trace.trace(TRACE_MASKF,"attempting protocol 2 via service provider: " + msgSer);

		Connection ret;

		ret = msgSer.connect(target,"com.ibm.hwmca.fw.net.msg.impl.MessageDestinationImpl2");

		Trace.trace(TRACE_MASKF,"connection established, flowing initial protocol");

		int response;
		int remoteCapabilities;
		try
		{
			//command
			ret.getWriter().write(1000);

			ret.getWriter().flush();

			response = ret.getReader().readInt(30000L);

			if (response != 1000)
			{
				Trace.trace(TRACE_MASKF,"Response was NOT HELLO (it was: "+response+"), closing connection");

				try
				{
					ret.terminate();
				}
				catch(Exception e)
				{
				}

				throw new BadPeerException(9,"protocol failure");
			}

			ret.getWriter().write(1);

			Trace.trace(TRACE_MASKF,"Our capabilities are: 0x" + HexString.toHex(1,true));

			ret.getWriter().flush();

			remoteCapabilities = ret.getReader().readInt(30000L);

			Trace.trace(TRACE_MASKF,"Remote peer capabilities are: 0x" + HexString.toHex(remoteCapabilities,true));

			ret.getWriter().write(remoteReceiverToken);

			ret.getWriter().flush();

			//wait 30 seconds for a confirmation
			response = ret.getReader().readInt(30000L);
		}
		catch(IOException ioe)
		{
			//the peer did not answer in time or the connection failed: close it before the caller tries protocol one
			ret.terminate();

			throw ioe;
		}

		if (response != 0)
		{
			Trace.trace(TRACE_MASKF,"Response to 'create' was NOT SUCCESS (it was: "+response+"), closing connection");

			try
			{
				ret.terminate();
			}
			catch(Exception e)
			{
			}

			if (response == 2)
			{
				throw new PeerNotFoundException("Remote peer was not found");
			}
			else
			{
				throw new BadPeerException(response,"A failure occured creating the remote peer");
			}
		}

		Trace.trace(TRACE_MASKF,"initial protocol complete, returning a new MessageSenderImpl");

		MessageSenderImpl msi = new MessageSenderImpl(localpeer,ret,remoteCapabilities);

		//now have the local peer update its internet address propertly.
		localpeer.setInetAddress(ret.getInetAddress());

		localpeer.setMessageSender(msi);

		msi.startReceiver();

		return true;
	}

	/**
	 * Attempts to connect to the specified MessageTarget with the intent of communicating
	 * with the specified MessageReceiver implementation.
	 *
	 * @param target - the target to reach
	 * @param localpeer - the local peer of the remote target, messages received will be directed here
	 * @param remoteReceiverImpl - the name of the remote receiver implementation
	 * @throws IOException - if an error occurres while trying to communicate with the remote peer
	 * @throws BadPeerException if the peer refused the connection.
	 */
	public void connect(MessageTarget target,MessageReceiver localpeer,String remoteReceiverImpl)
		throws IOException,BadPeerException
	{
		Trace.trace(TRACE_MASKF,"connect("+target+","+localpeer+","+remoteReceiverImpl+")");

		Iterator it = null;

		try
		{
			//regardless, ask the message router to connect for us.  If that fails,
			//it will throw NoRouteToHostException, and the service providers that
			//we have may be used if they can handle it.
			Trace.trace(TRACE_MASKF,"Attempt the use of the routing framework for: " + target.getDebugName());

			MessageRouter.getRouter().connect(target,localpeer,remoteReceiverImpl);

			Trace.trace(TRACE_MASKF,"Successfull connect with routing framework to " +target.getDebugName());

			//scoot back from here, nothing else to do, the router did it all for us
			return;
		}
		catch(TimeoutException te)
		{
			Trace.trace(TRACE_MASKF,"No route via message router, timedout");

			localpeer.abandon();

			throw new IOException("Attempt to connect to peer timed out");
		}
		catch(NoRouteToHostException nrte)
		{
			Trace.trace(TRACE_MASKF,"No route via message router, attempting legacy path");
		}
		catch(BackLevelProtocolException bl)
		{
			Trace.trace(TRACE_MASKF,"protocol 3 not appropriate for remote machine");

			//only have 1 message service, the one we were called on
			Object obj = bl.getMessageService();

			if (obj != null)
			{
				List<MessageService> temp = new ArrayList<MessageService>();

				temp.add((MessageService)obj);

				it = temp.iterator();
			}
		}
		finally
		{
			if (it == null)
			{
				it = getMessageServices().iterator();
			}
		}

		//if we got here, we have not returned, and there's some mess-arounds
		//to do.  So, loop through and try the older message protocols.
		while(it.hasNext())
		{
			MessageService msgSer = (MessageService)it.next();

			try
			{
				try
				{
					if (flowProtocolTwo(target,msgSer,remoteReceiverImpl,localpeer))
					{
						Trace.trace(TRACE_MASKF,"dbg: protocol two was successful");
						return;
					}
				}
				catch(IOException ioe)
				{
					Trace.trace(TRACE_MASKF,"IOException while flowing protocol Two.");
				}
				catch(CanNotHandleException cnhe)
				{
					Trace.trace(TRACE_MASKF,"CanNotHandleException while flowing protocol Two, likely it's a back level machine.");
				}

				//if that fails, try the back level protocol
				Trace.trace(TRACE_MASKF,"protocol two was NOT successful, trying one");

				//XXXXX may be getting BadPeerException in the case of peer not found, be sure to handle that!
				if (flowProtocolOne(target,msgSer,remoteReceiverImpl,localpeer))
				{
					Trace.trace(TRACE_MASKF,"dbg: protocol one was successful");
					return;
				}
			}
			catch(IOException ioe)
			{
				//an IOException from protocol one ends the attempt for all services
				Trace.trace(TRACE_MASKF,"Service provider (" + msgSer + ") threw IOException, rethrowing.");

				throw ioe;
			}
			catch(CanNotHandleException cnhe)
			{
				Trace.trace(TRACE_MASKF,"Service provider (" + msgSer + ") threw CanNotHandleException, trying next");
			}
		}

		//if we got here, there's no one to talk to.
		throw new IOException("No service registered would allow communication with the specified remote target");
	}

	/**
	* Connects to a NodeId that is known to be in the routing table of the
	 * calling module.
	 *
	 * @param target the NodeId
	 * @param localpeer - the local peer of the remote target, messages received will be directed here
	 * @param remoteReceiverImpl - the name of the remote MessageReceiver implementation
	 * @throws IOException If comm path is lost during connect phase or the connection timed out.
	 * @throws BadPeerException for intermediate problems during the protocol exchange.
	 * @throws PeerNotFoundException if the specified peer is unknown to the target peer
	 * @throws PeerRefusedConnectionException if the peer refused the connection
	 */
	public void connect(NodeId target,MessageReceiver localpeer,String remoteReceiverImpl)
			throws IOException,BadPeerException,PeerNotFoundException,PeerRefusedConnectionException
	{
		Trace.trace(TRACE_MASKF,"connect("+target+","+localpeer+","+remoteReceiverImpl+")");

		try
		{
			MessageRouter.getRouter().connect(target,localpeer,remoteReceiverImpl);
		}
		catch(TimeoutException te)
		{
			throw new IOException("The attempt to connect timed out.");
		}
	}
}
