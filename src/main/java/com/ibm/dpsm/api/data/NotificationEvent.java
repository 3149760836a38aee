package com.ibm.dpsm.api.data;

import java.io.Serializable;

/**
 * <pre>
 * An event about an element: its type, the element's type, the element as it is now, as it was
 * and what changed, the time it happened and further data.
 * </pre>
 */
public class NotificationEvent implements Serializable
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	private NotificationEventType eventType = null;
	private ElementType elementType = null;
	private Element newElement = null;
	private Element previousElement = null;
	private Element changedElement = null;
	private long time = 0;
	private Serializable data = null;

	public NotificationEvent() {
	}

	public NotificationEvent(NotificationEventType eventType, Element newElement, Element previousElement,
			Element changedElement, long time, Serializable data) {
		this.eventType = eventType;
		this.newElement = newElement;
		this.previousElement = previousElement;
		this.changedElement = changedElement;
		this.time = time;
		this.data = data;
	}

	public NotificationEventType getEventType() { return eventType; }
	public void setEventType(NotificationEventType eventType) { this.eventType = eventType; }
	public ElementType getElementType() { return elementType; }
	public void setElementType(ElementType elementType) { this.elementType = elementType; }
	public Element getNewElement() { return newElement; }
	public void setNewElement(Element newElement) { this.newElement = newElement; }
	public Element getPreviousElement() { return previousElement; }
	public void setPreviousElement(Element previousElement) { this.previousElement = previousElement; }
	public Element getChangedElement() { return changedElement; }
	public void setChangedElement(Element changedElement) { this.changedElement = changedElement; }
	public long getTime() { return time; }
	public void setTime(long time) { this.time = time; }
	public Serializable getData() { return data; }
	public void setData(Serializable data) { this.data = data; }

	/**
	 * The event as a line of text: its type, element type, time and data.
	 */
	public String getFromEvent() {
		return eventType + " " + elementType + " " + time + " " + data;
	}

	public String toString() {
		return "NotificationEvent[" + eventType + " " + elementType + " " + newElement + " " + data + "]";
	}
}
