package com.ibm.hsc.common.util;

import java.util.Vector;

public abstract class AbstractDescriptor {

	//************************************************************************
	// Class variables and methods
	//************************************************************************

	private static String Copyright() { return("(C)Copyright Acme Systems 2000-2007");	}

	//************************************************************************
	// Instance variables and methods
	//************************************************************************

	// Properties
	private String m_name;
	private String m_title;

    private String m_element;
    private String m_qName = null;

	private Vector m_eventTasks;
	private Object m_userObject;
	
	// Constructors
	protected AbstractDescriptor () {
	}

	protected AbstractDescriptor (String name,
														String title) {
		m_name = name;
		m_title = title;
	}

	protected AbstractDescriptor (String name,
														String title,
														EventTask[] eventTasks) {
		m_name = name;
		m_title = title;
		m_eventTasks = new Vector();
		for (int i = 0; i < eventTasks.length; i++)
			m_eventTasks.addElement(eventTasks[i]);
	}

	/**
	 * Returns the name of this descriptor. The name of the descriptor is typically
	 * the name of the object associated with the descriptor. 
	 *
	 * @return	The name of the descriptor.
	 * @see setName
	 */
	public String getName () {
		return m_name;
	}

	/**
	 * Sets the name of this descriptor.  The name of the descriptor is typically
	 * the name of the object associated with the descriptor. 
	 *
	 * @param	name		The name of the descriptor.
	 * @see getName
	 */
	public void setName (String name) {
		m_name = name;
	}

    /**
     * Returns the qualified name if one is set, otherwise the name.
     */
    public String getQualifiedName () {
        if(m_qName != null) {
            return m_qName;
        }
        return getName();
    }
    /**
     * Sets the qualified name of this descriptor.
     */
    public void setQualifiedName(String name) {
        m_qName = name;
    }

    /**
	 * Returns the title of this descriptor.
	 *
	 * @return	A title of the descriptor.
	 * @see setTitle
	 */
	public String getTitle () {
		return m_title;
	}

	/**
	 * Sets the title of this descriptor.
	 *
	 * @param	title	The title of the descriptor.
	 * @see getTitle
	 */
	public void setTitle (String title) {
		m_title = title;
	}

	/**
	 * Adds an event task to this object.  This event task will be called
	 * when an event occurs on this descriptor.
	 *
	 * @param		task		The EventTask to add to this descriptor.
	 * @see removeEventTask
	 * @see getEventTasks
	 */
	public void addEventTask (EventTask task) {
		if (task != null) {
			if (m_eventTasks == null) m_eventTasks = new Vector();

			m_eventTasks.addElement(task);
		}
	}

	/**
	 * Removes an event task from this descriptor.
	 *
	 * @param		task		The EventTask to remove from this descriptor.
	 * @see addEventTask
	 * @see getEventTasks
	 */
	public void removeEventTask (EventTask task) {
		if ((task != null) && (m_eventTasks != null))
			m_eventTasks.removeElement(task);
	}

	/**
	 * Returns the list of event tasks associated with this descriptor.
	 *
	 * @return	A list of event tasks if the descriptor has them
	 *					otherwise it returns an empty array.
	 * @see addEventTask
	 * @see removeEventTask
	 */
	public EventTask[] getEventTasks () {
		if (m_eventTasks == null) return new EventTask[0];

		EventTask[] tasks = new EventTask[m_eventTasks.size()];
		m_eventTasks.copyInto(tasks);
		return tasks;
	}

	/**
	 * Returns the user object associated with this descriptor.
	 *
	 * @return		The user object.
	 * @see setUserObject
	 */
	public Object getUserObject () {
		return m_userObject;
	}

	/**
	 * Sets the user object associated with this descriptor.
	 *
	 * @param		object	The user supplied object to associated to this descriptor.
	 * @see getUserObject
	 */
	public void setUserObject (Object object) {
		m_userObject = object;
	}

	/**
	 * Returns a String that represents the value of this
	 * AbstractDescriptor.
	 *
	 * @return	a String representation of this AbstractDescriptor.
	 */
	@Override
	public String toString () {
		return m_title;
	}
}
