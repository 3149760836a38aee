/*
 * Registers the FCS transport with the conversation factory so the legacy connect path can try it.
 * run() first makes sure the factory singleton exists, then registers the provider by class name;
 * each of the three reflection failures is traced and rethrown as an Error.
 */
package com.ibm.hwmca.fw.net.msg.spi.fcs;

import com.ibm.hwmca.fw.net.msg.ConversationFactory;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Registers FcsServiceProvider with the ConversationFactory
 * such that all components that utilize the Message Layer will be
 * able to detect/use it.
 */
public class FcsServiceRegistration
	implements Runnable
{
	/**
	 * Same mask value as ConversationFactory uses, so registration traces appear alongside the
	 * factory's own.
	 */
	private final static String TRACE_MASKF = "XMSGSCFF";

	/**
	 * Attempts to invoke the ServiceProvider.
	 */
	public void run()
	{
		try
		{
			// The returned instance is discarded; the call only creates the singleton if none
			// exists yet.
			ConversationFactory.getConversationFactory();
			
			// Running this again replaces the earlier FcsServiceProvider instance and moves it to
			// the end of the list, which sets the order the legacy connect loop tries services in.
			ConversationFactory.registerMessageService(
				"com.ibm.hwmca.fw.net.msg.spi.fcs.FcsServiceProvider");
		}
		catch(IllegalAccessException iae)
		{
			Trace.trace(TRACE_MASKF,"IllegalAccessException creating MessageService, probably a packaging/programming error");
			Trace.trace(TRACE_MASKF,iae);
			
			// Runnable.run cannot throw checked exceptions, so the failure is wrapped in an
			// unchecked Error that propagates out of run.
			throw new Error("IllegalAccessException creating MessageService, probably a packaging/programming error",iae);
		}
		catch(InstantiationException ie)
		{
			Trace.trace(TRACE_MASKF,"InstantiationException creating MessageService, probably a packaging/programming error");
			Trace.trace(TRACE_MASKF,ie);
			
			throw new Error("InstantiationException creating MessageService, probably a packaging/programming error",ie);
		}
		catch(ClassNotFoundException cnfe)
		{
			Trace.trace(TRACE_MASKF,"ClassNotFoundException creating MessageService, probably a packaging/programming error");
			Trace.trace(TRACE_MASKF,cnfe);
			
			throw new Error("ClassNotFoundException creating MessageService, probably a packaging/programming error",cnfe);
		}

		// Reached only when registration succeeded.
		Trace.trace(TRACE_MASKF,"<- FcsServiceRegistration's run()");
	}
}
