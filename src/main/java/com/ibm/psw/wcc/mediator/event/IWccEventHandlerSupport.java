package com.ibm.psw.wcc.mediator.event;

/**
 * The IWccEventHandlerSupport defines the necessary overhead for 
 *  event handling.
 * <p>
 * @see com.ibm.psw.wcc.mediator.event.IWccEventHandler
 * @see com.ibm.psw.wcc.mediator.event.WccEvent
 * @see com.ibm.psw.wcc.mediator.event.WccEventHandlerSupport
 */
public interface IWccEventHandlerSupport
{
	/**
	 * In WccEventHandlerSupport, handlers registered without a name receive every event and are
	 * tried before those registered under the event's name. Position -1, or any position past the
	 * end, appends. Other negative positions are rejected. A named method given a null name fails,
	 * because names are Hashtable keys.
	 */
	public final static String COPYRIGHT = "Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Registers the specified callback listener. 
	 * 
	 * @param handler 
	 */
	public void addEventHandler(IWccEventHandler handler);

	/**
	 * Registers the specified callback listener at the given position in the
	 * internal event handler chain. When the events are fired the handler at
	 * the front of the chain is called first and if it returns 
	 * <code>false</code>, the next one is called, etc.
	 * 
	 * @param handler 
	 * @param position of the callback in the handler chain.
	 */
	public void addEventHandler(IWccEventHandler handler, int position);

	/**
	 * Registers the specified callback listener for a given named event.
	 *
	 * @param eventName must be a non null string.
	 * @param handler
	 */
	public void addEventHandler(String eventName, IWccEventHandler handler);

	/**
	 * Registers the specified callback listener for a given named event at
	 * the given index in the internal event handler chain. 
	 *
	 * @param eventName must be a non null string.
	 * @param handler
	 * @param position of the callback in the handler chain.
	 */
	public void addEventHandler(String eventName, IWccEventHandler handler,
			int position);

	/**
	 * Remove a callback listener by specifying its handler
	 *
	 * @param handler
	 */
	public void removeEventHandler(IWccEventHandler handler);

	/**
	 * Remove a callback listener by specifying its handler for a given
	 * named event.
	 *
	 * @param eventName must be a non null string.
	 * @param handler callback to handle this event.
	 */
	public void removeEventHandler(String eventName, IWccEventHandler handler);
}
