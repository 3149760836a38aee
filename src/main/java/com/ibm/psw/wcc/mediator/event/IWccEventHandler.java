package com.ibm.psw.wcc.mediator.event;

/**
 * The WccEventHandler interface must be implemented by all registered listeners
 * wanting to be notified of events.
 * <p>
 * 
 * @see com.ibm.psw.wcc.mediator.event.IWccEventHandlerSupport
 * @see com.ibm.psw.wcc.mediator.event.WccEvent
 * @see com.ibm.psw.wcc.mediator.event.WccEventHandlerSupport
 */
public interface IWccEventHandler
{
	/**
	 * Returning true from handleEvent stops WccEventHandlerSupport from offering the event to any
	 * later handler in the chain. Returning false passes it to the next handler.
	 */
	public final static String COPYRIGHT = "Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";


	/**
	 * Notifies listeners that event has occurred.
	 * @param event 
	 * @return boolean <code>true</code> if event was handled, <code>false</code> 
	 * otherwise.
	 */
	boolean handleEvent(WccEvent event);

}
