package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Collection;
import java.util.Iterator;

/**
 * Represents an abstract base class for groups that contain other related
 * managed objects.
 */
public abstract class Group extends HwmcaParentObject implements GroupProperties {
	/**
	 * Indicates whether or not the group is busy.
	 */
	protected boolean busy;
	/**
	 * Specifies which classes of objects are permitted to be children of this
	 * group. If null, all children are permitted.
	 */
	Class[] permittedChildren = null;
	/**
	 * Monitor for synchronizing access to permittedChildren.
	 */
	Object permittedChildrenMonitor = new Object();

	/**
	 * The Trace constant for the trace mask used when tracing entry and exit.
	 */
	private static final String TRACE_MASKT = "XFRMGRPT";

	/**
	 * The Trace constant for the trace mask used when tracing exceptions.
	 */
	private static final String TRACE_MASKF = "XFRMGRPF";

	/**
	 * The Trace constant for the trace mask used for debug messages.
	 */
	private static final String TRACE_MASKD = "XFRMGRPD";

	/**
	 * UI support for this object.
	 */
	private static final UIProperties UI_PROPERTIES = new GroupUIProperties();

	/**
	 * Create Group with given key property.
	 * 
	 * @param name -
	 *            Name property of group that can be used to distinguish this
	 *            instance from other group instances.
	 */
	protected Group(String name) {
		super();

		// The id is given its key property before setObjectId, so the group never holds an id
		// without a Name for a named group.
		ObjectId id = new ObjectId(this);
		// The name key property is set only if a name is given.
		if (name != null) {
			id.setKeyProperty("Name", name);
		}

		setObjectId(id);
	}

	/**
	 * Protected constructor to be used when Group is being de-serialized.
	 */
	protected Group(PersistentData source, String type) {
		// busy is not read from source here, so a restored group starts with busy as false.
		super(source, type);
	}

	/**
	 * @see com.ibm.hwmca.fw.managed.ManagedObject#getUIProperties()
	 */
	public UIProperties getUIProperties() {
		return UI_PROPERTIES;
	}

	/**
	 * Returns the name key property of the group.
	 * 
	 * @return Name of group from key property, or empty string if there is none.
	 */
	public String getName() {
		String name = (String) getObjectId().getKeyProperty("Name");
		if (name == null)
			name = "";
		return name;
	}

	/**
	 * Returns true if the group is busy, false if it is not busy.
	 * 
	 * @return True if the group is busy, false if it is not busy.
	 * @see com.ibm.hwmca.fw.managed.GroupProperties.BUSY
	 *      GroupProperties.BUSY
	 */
	public boolean isBusy() {
		return busy;
	}

	/**
	 * Sets whether or not the group is busy. Group busy state fires a property
	 * change event. The busy state should be handled via this method to avoid
	 * problems caused by not firing a property change if the busy state is
	 * changed through another means.
	 * 
	 * @param busy
	 *            True if the group is busy, false if it is not busy.
	 * @see com.ibm.hwmca.fw.managed.GroupProperties.BUSY
	 *      GroupProperties.BUSY
	 */
	public void setBusy(boolean busy) {
		Trace.trace(TRACE_MASKT, "-> setBusy(busy=" + busy + ")");
		// The old value is read, the new one written and the event fired under the property-change
		// monitor. This keeps concurrent setBusy calls from reporting a stale old value.
		synchronized (getPropertyChangeMonitor()) {
			boolean oldStatus = this.busy;
			this.busy = busy;
			firePropertyChange("Busy", oldStatus, busy);
		}
		Trace.trace(TRACE_MASKT, "<- setBusy()");
	}

	/**
	 * Returns an array of classes representing the types of valid children for
	 * this group. If null is returned, any child object is valid.
	 * 
	 * @return An array containing the types of valid children for this group.
	 */
	public Class[] getPermittedChildren() {
		Trace.trace(TRACE_MASKT, "<> getPermittedChildren()");
		Class result[] = null;

		synchronized (permittedChildrenMonitor) {
			// The internal array itself is returned, not a copy. Changing its elements changes
			// which children are permitted.
			result = permittedChildren;
		}

		return result;
	}

	/**
	 * Sets the permitted children for this group.
	 * 
	 * @param children
	 *            An array containing classes representing the types of usable
	 *            children for this group.
	 */
	public void setPermittedChildren(Class children[]) {
		Trace.trace(TRACE_MASKT, "<> setPermittedChildren()");
		synchronized (permittedChildrenMonitor) {
			// The caller's array is copied, so later changes to it have no effect. A null argument
			// throws NullPointerException, so this method cannot remove the restriction. An empty
			// array permits no child.
			permittedChildren = new Class[children.length];
			for (int ix = 0; ix < children.length; ix++) {
				permittedChildren[ix] = children[ix];
			}
		}
	}

	/**
	 * Returns a boolean indicating whether or not the given child is valid.
	 * 
	 * @param child
	 *            The Object to check against the valid children.
	 * @return true if the child is valid, false otherwise.
	 */
	public boolean isChildPermitted(ObjectId child) {
		boolean result = false;

		synchronized (permittedChildrenMonitor) {
			if (permittedChildren != null) {
				// Check against all allowed classes.
				for (int ix = 0; (ix < permittedChildren.length) && !result; ix++) {
					if (child.isInstanceOf(permittedChildren[ix])) {
						result = true;
					}
				}
			} else {
				// If no restriction, always true.
				result = true;
			}
		}
		Trace.trace(TRACE_MASKT, "<> isChildPermitted(return " + result + ")");
		return result;
	}

	/**
	 * Adds a child to this group.
	 * 
	 * @param child
	 *            an ObjectId representing the child being added to the group.
	 * @throws IllegalArgumentException
	 *             if the object being added is not of a valid type for this
	 *             group.
	 */
	public void addChild(ObjectId child) {
		// The check runs before delegating, so a rejected child is never passed to the parent.
		if (!isChildPermitted(child))
			throw new IllegalArgumentException("Child objectid (" + child
					+ ") is not permitted in this group.");
		super.addChild(child);
	}

	/**
	 * Adds a collection of children to this group.
	 * 
	 * @param children
	 *            a collection of ObjectIds representing the children to add.
	 * @throws IllegalArgumentException
	 *             if any of the children in the child list is not of a valid
	 *             type for this group.
	 */
	public void addChildren(Collection children) {
		// Every child is checked before any is added. One rejected child means none of the
		// collection is added.
		for (Iterator childItr = children.iterator(); childItr.hasNext();) {
			ObjectId next = (ObjectId) childItr.next();
			if (!isChildPermitted(next)) {
				throw new IllegalArgumentException("Child objectid (" + next
						+ ") is not permitted in this group.");
			}
		}
		super.addChildren(children);
	}

}
