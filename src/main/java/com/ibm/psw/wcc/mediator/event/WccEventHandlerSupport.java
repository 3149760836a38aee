package com.ibm.psw.wcc.mediator.event;

import com.ibm.psw.wcc.context.IWccContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The WccEventHandlerSupport implements the necessary overhead for 
 *  event handling.
 * <p>
 * @see com.ibm.psw.wcc.mediator.event.IWccEventHandler
 * @see com.ibm.psw.wcc.mediator.event.WccEvent
 * @see com.ibm.psw.wcc.mediator.event.IWccEventHandlerSupport
 */
public class WccEventHandlerSupport implements IWccEventHandlerSupport, Serializable {
	private final static String COPYRIGHT = "Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example Corporation. All rights reserved.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
	/**
	 * This field is transient because handlers need not be serializable. writeObject writes the
	 * serializable handlers after the default fields, and readObject re-adds them in their
	 * original order.
	 */
	private transient Vector handlers_ = null;
	/**
	 * Maps each event name to a child WccEventHandlerSupport holding that name's handlers, and is
	 * created on first use. Hashtable rejects null keys, so named registration with a null name
	 * throws NullPointerException.
	 */
	private Hashtable children_ = null;
	private Object source_ = null;
	static final long serialVersionUID = 1L;

	/**
	 * Creates a new WccEventHandlerSupport instance.
	 */
	public WccEventHandlerSupport(Object sourceOfEvents) {
		this.source_ = sourceOfEvents;
	}


	/**
	 * Registers the specified callback listener. These are used to notify clients 
	 * of an event occurrence. 
	 * 
	 * @param handler 
	 */
	public synchronized void addEventHandler(IWccEventHandler handler) {
		if (this.handlers_ == null) {
			this.handlers_ = new Vector();
		}
		// Duplicates are kept, so a handler added twice is called twice unless its first call
		// returns true.
		this.handlers_.addElement(handler);
	}


	/**
	 * Registers the specified callback listener at the given position in the
	 * internal event handler chain. When the events are fired the handler at
	 * the front of the chain is called first and if it returns 
	 * <code>false</code>, the next one is called, etc.
	 * @param handler 
	 * @param position of the callback in the handler chain.
	 */
	public synchronized void addEventHandler(IWccEventHandler handler, int position) {
		// Assert
		if (position < 0 && position != -1) {
			// Below zero, only -1 is accepted, and it means append.
			throw new IllegalArgumentException("Illegal handler position");
		}

		if (this.handlers_ == null) {
			this.handlers_ = new Vector();
		}

		// With three handlers, position 7 lands at index 3 and position 0 goes in front.
		int size = this.handlers_.size();
		if (size == 0 || position == -1 || position > size) {
			this.handlers_.addElement(handler);
		} else {
			this.handlers_.insertElementAt(handler, position);
		}
	}


	/**
	 * Registers the specified callback listener for a given named event.
	 * These are used to notify clients of an event occurrence. 
	 *
	 * @param eventName must be a non null string.
	 * @param handler callback to handle this event.
	 */
	public synchronized void addEventHandler(String eventName,
			IWccEventHandler handler) {
		WccEventHandlerSupport child;
		if (this.children_ == null) {
			this.children_ = new Hashtable();
		}

		child = (WccEventHandlerSupport)this.children_.get(eventName);
		if (child == null) {
			// The child's source is this support object. fireEvent(WccEvent) passes the caller's
			// event through, so named handlers still see the original source.
			child = new WccEventHandlerSupport(this);
			this.children_.put(eventName, child);
		}
		child.addEventHandler(handler);
	}


	/**
	 * Registers the specified callback listener for a given named event at
	 * the given index in the internal event handler chain. 
	 *
	 * @param eventName must be a non null string.
	 * @param handler callback to handle this event.
	 * @param position of the callback in the handler chain.
	 */
	public synchronized void addEventHandler(String eventName,
			IWccEventHandler handler, int position) {
		WccEventHandlerSupport child;
		// Assert
		if (position < 0 && position != -1) {
			throw new IllegalArgumentException("Illegal handler position");
		}

		// The position check above runs first, so a rejected call leaves no empty child behind.
		if (this.children_ == null) {
			this.children_ = new Hashtable();
		}

		child = (WccEventHandlerSupport)this.children_.get(eventName);
		if (child == null) {
			child = new WccEventHandlerSupport(this);
			this.children_.put(eventName, child);
		}
		child.addEventHandler(handler, position);
	}


	public synchronized void removeEventHandler(IWccEventHandler handler) {
		if (this.handlers_ == null) {
			return;
		}
		// Removes only the first occurrence of a duplicated handler.
		this.handlers_.removeElement(handler);
	}


	/**
	 * Remove a callback listener by specifying its handler for a 
	 * given event name.
	 *
	 * @param eventName 
	 * @param handler 
	 */
	public synchronized void removeEventHandler(String eventName,
			IWccEventHandler handler) {
		WccEventHandlerSupport child;
		if (this.children_ == null) {
			return;
		}
		child = (WccEventHandlerSupport)this.children_.get(eventName);
		if (child == null) {
			return;
		}
		// A child left without handlers stays in children_.
		child.removeEventHandler(handler);
	}


	/**
	 * Convenience method for creating and firing an event in one call.
	 *
	 * @param context 
	 * @param eventName 
	 */
	public boolean fireEvent(String eventName, IWccContext context) {
		// The source is the object given to the constructor.
		WccEvent event = new WccEvent(this.source_, eventName, context);
		return this.fireEvent(event);
	}


	/**
	 * Unnamed handlers run first in chain order, then the handlers registered under the event's
	 * name. Dispatch stops at the first handler that returns true. Returns false when none does or
	 * none exist.
	 */
	public boolean fireEvent(WccEvent event) {
		String eventName;
		Vector listeners = null;
		WccEventHandlerSupport child = null;
		boolean done = false;

		eventName = event.getEventName();
		synchronized (this) {
			if (this.handlers_ != null) {
				// The list is copied under the lock and handlers are called outside it. A handler
				// can then add or remove handlers during dispatch without changing this pass.
				listeners = (Vector)handlers_.clone();
			}
			// A null event name skips named handlers, since Hashtable.get rejects null.
			if (this.children_ != null && eventName != null) {
				child = (WccEventHandlerSupport)this.children_.get(eventName);
			}
		}

		if (listeners != null) {
			for (int i = 0; !done && i < listeners.size(); i++) {
				IWccEventHandler listener = (IWccEventHandler) listeners.elementAt(i);
				done = listener.handleEvent(event);
			}
		}

		if (child != null && !done) {
			done = child.fireEvent(event);
		}

		return done;
	}


	// ------------------------- Serialization ----------------------------

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Writes children_ and source_. A non-null source_ that is not Serializable makes this
		// throw NotSerializableException.
		out.defaultWriteObject();

		Vector listeners = null;
		IWccEventHandler listener = null;
		synchronized (this) {
			if (this.handlers_ != null) {
				listeners = (Vector)handlers_.clone();
			}
		}
		if (listeners != null) {
			for (int i = 0; i < listeners.size(); i++) {
				listener = (IWccEventHandler)listeners.elementAt(i);
				// Handlers that are not Serializable are skipped and are absent after
				// deserialization.
				if (listener instanceof Serializable) {
					out.writeObject(listener);
				}
			}
		}
		// Add null flag to terminate end of object array
		out.writeObject(null);
	}


	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		in.defaultReadObject();

		IWccEventHandler listener = null;
		// Reads until the null terminator that writeObject adds. addEventHandler recreates the
		// transient vector, which is null at this point.
		while (null != (listener = (IWccEventHandler)in.readObject())) {
			this.addEventHandler(listener);
		}
	}
}
