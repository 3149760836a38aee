package com.ibm.psw.wcc.mediator.event;

import com.ibm.psw.wcc.context.IWccContext;

import java.util.EventObject;

/**
 * The WccEvent class is the base class for Wcc events. Is basically a callback 
 * mechanism. A means to pass events from producers to handlers.
 * <p>
 * 
 * @see com.ibm.psw.wcc.mediator.event.WccEventHandlerSupport
 * @see com.ibm.psw.wcc.mediator.event.IWccEventHandler
 * @see com.ibm.psw.wcc.mediator.event.IWccEventHandlerSupport
 */
public class WccEvent extends EventObject {
	/**
	 * The source is passed to EventObject. The name and context are only stored and returned.
	 */
	private static final String COPYRIGHT = "Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Creates a new WccEvent instance.
	 *
	 * @param source 
	 * @param eventName 
	 * @param context 
	 */
	public WccEvent(Object source, String eventName, IWccContext context) {
		// EventObject rejects a null source with IllegalArgumentException, so every event needs a
		// source.
		super(source);
		this.eventName_ = eventName;
		this.context_ = context;
	}


	/**
	 * Return the name of the WccEvent.
	 */
	public String getEventName() {
		return eventName_;
	}

	/**
	 * Return the context of this event.
	 */
	public IWccContext getContext() {
		return context_;
	}


	/**
	 * A null event name is allowed. WccEventHandlerSupport then offers the event only to handlers
	 * registered without a name.
	 */
	private IWccContext context_ = null;
	private String eventName_ = null;

}
