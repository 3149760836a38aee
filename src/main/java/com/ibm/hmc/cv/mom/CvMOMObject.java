package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ManagedObjectProperties;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * MOM Parent Object class.
 * 
 */
public abstract class CvMOMObject extends ManagedObject implements ManagedObjectProperties,
        CvCommonInterface {

    static final transient String BUNDLE_NAME = "CvMomBundle";

    /**
     * Guarded by this object's monitor through isInitCompleted and setInitCompleted. That is a
     * different lock from the two used for the children list.
     */
    private boolean mInitCompleted = false;

    private static final FrameworkClassLogInfo mLogInfo = new FrameworkClassLogInfo(
            (byte) 0x55, "ParentObject");

    /** Property change support */
    protected CvPropertyChangeSupport mPropertyChangeSupport;

    /** Children */
    private ArrayList mChildren = null;

    /* object monitor to handle multi threading */
    private Object mChildMonitor = new Object();

    /**
     * Names tested by isInheritedMOMProperty. The set is filled only in the static block below and
     * is only read after class initialization. Matching is exact and case-sensitive.
     */
    private static Set INHERITED_MOM_PROPERTIES = new HashSet();

    static {
        INHERITED_MOM_PROPERTIES.add("ObjectId");
        INHERITED_MOM_PROPERTIES.add("Persistent");
        INHERITED_MOM_PROPERTIES.add("AutoPersist");
        INHERITED_MOM_PROPERTIES.add("UpgradeData");
        INHERITED_MOM_PROPERTIES.add("Root");
        INHERITED_MOM_PROPERTIES.add("Children");
        INHERITED_MOM_PROPERTIES.add("AcceptableStatus");
        INHERITED_MOM_PROPERTIES.add("Attentions");
        INHERITED_MOM_PROPERTIES.add("AttentionTaskObjectId");
        INHERITED_MOM_PROPERTIES.add("AttentionsExist");
        INHERITED_MOM_PROPERTIES.add("Busy");
        INHERITED_MOM_PROPERTIES.add("Groupable");
        INHERITED_MOM_PROPERTIES.add("LastTaskName");
        INHERITED_MOM_PROPERTIES.add("LastTaskReport");
        INHERITED_MOM_PROPERTIES.add("Locked");
        INHERITED_MOM_PROPERTIES.add("OpenTaskObjectId");
        INHERITED_MOM_PROPERTIES.add("StatusAcceptable");
        INHERITED_MOM_PROPERTIES.add("SupportedStatus");
        INHERITED_MOM_PROPERTIES.add("TargetId");
        INHERITED_MOM_PROPERTIES.add("UIProperties");
    }

    /**
     * Constructor to create an object that needs to be registered with CVMOM
     */
    protected CvMOMObject() {
        super();
        // Both constructors must run init. Until it runs, mChildren and mPropertyChangeSupport are
        // null, and every child or listener method here throws NullPointerException.
        this.init();

        trace("CVMOMROT", "<> CvMOMObject.CvMOMObject()");
    }

    /**
     * Constructor
     * 
     * @param objectId
     */
    protected CvMOMObject(ObjectId objectId) {
        super();
        // The ObjectId is set before init, so it is already in place when init sets AutoPersist
        // and Groupable.
        setObjectId(objectId);
        this.init();

        trace("CVMOMROT", "<> CvMOMObject.CvMOMObject()");
    }

    /**
     * Adds the ObjectId to the list of children and fires a property change event. Duplicate
     * ObjectId's are permitted.
     * 
     * @param child id to be appended to the children list.
     */
    public void addChild(ObjectId child) {
        trace("CVMOMROF", "-> CvMOMObject.addChild(child=" + child + ")");

        /* Since we are updating child and firing a change event, we need to sync on property change monitor. */
        synchronized (getPropertyChangeMonitor()) {
            // The lock order is always the property change monitor first, then mChildMonitor, and
            // every mutator here follows it; taking them in the reverse order in a new method
            // risks deadlock. The change and its event both happen under the outer monitor, so
            // listeners see events in the order the changes were made. Readers that take only
            // mChildMonitor are not held up by listener callbacks.
            synchronized (mChildMonitor) {
                /* add new child to list */
                mChildren.add(child);
            }
            /* property change event */
            fireContainerPropertyAdd("Children", new ObjectId[] { child });
        }

        // Runs after both monitors are released. A null child is accepted and stored as is.
        autoPersist();
        trace("CVMOMROF", "<- CvMOMObject.addChild()");
    }

    /**
     * Adds the Collection of identifiers to the list of children and fires a property change
     * event(If the collection is null,it just returns.). Duplicate Collection identifiers are
     * permitted.
     * 
     * @param children -
     *            collection of identifiers to be appended to the children list.
     * 
     */
    public void addChildren(Collection children) {
        trace("CVMOMROT", "-> CvMOMObject.addChildren(children=" + children + ")");
        // A null collection returns with no event and no persist. An empty collection still fires
        // an event with a zero-length array but skips autoPersist.
        if (children == null) {
            return;
        }

        /* Since we are updating child and firing a change event, we need to sync on property change monitor. */
        synchronized (getPropertyChangeMonitor()) {
            synchronized (mChildMonitor) {
                mChildren.addAll(children);
            }
            /* property change event */
            ObjectId[] childArray = new ObjectId[children.size()];
            // Every element must be an ObjectId, or toArray into ObjectId[] throws
            // ArrayStoreException.
            children.toArray(childArray);
            fireContainerPropertyAdd("Children", childArray);
        }

        if (children.size() != 0) {
            autoPersist();
        }

        trace("CVMOMROT", "<- CvMOMObject.addChildren()");
    }

    /**
     * Checks is the given ObjectId exist in the list of Children
     * 
     * @param childId
     * @return boolean true if the child ObjectId exist in the list of Children; otherwise false.
     */

    public boolean containsChild(ObjectId childId) {
        boolean result = false;
        synchronized (mChildMonitor) {
            // Matching uses ObjectId.equals. Only mChildMonitor is taken, so this does not wait
            // for an event delivery in progress.
            result = mChildren.contains(childId);
        }
        trace("CVMOMROT", "<> containsChild(), result is " + result);
        return result;
    }

    /*
     * See {@link java.beans.PropertyChangeSupport#addPropertyChangeListener(PropertyChangeListener)
     * property change listener}
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        trace("CVMOMROT", "<> CvMOMObject.addPropertyChangeListener(listener=" + listener + ")");

        // This local shadows the field of the same name; both refer to the same support object.
        CvPropertyChangeSupport mPropertyChangeSupport = getPropertyChangeSupport();

        CvListenerInfo listenerInfo = getListenerInfo(null, listener);
        mPropertyChangeSupport.addPropertyChangeListener(listenerInfo);
    }

    /**
     * See {@link java.beans.PropertyChangeSupport#addPropertyChangeListener(String, PropertyChangeListener)
     * property change listener support}
     * 
     * @param propertyName
     *            is the property listener is associated with
     * @param listener
     *            is the listener to be added
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        trace("CVMOMROT", "<> CvMOMObject.addPropertyChangeListener(propertyName=" + propertyName
                + ",listener=" + listener + ")");

        CvListenerInfo listenerInfo = getListenerInfo(propertyName, listener);
        mPropertyChangeSupport.addPropertyChangeListener(listenerInfo);
    }

    /**
     * Fires a property change event for after add operation on Containers. If you pass added
     * values, the property event is received through the <code>getNewValue()</code> method in
     * the <code>PropertyEvent</code>.
     * 
     * @param propertyName
     * @param addedValues
     */
    protected void fireContainerPropertyAdd(String propertyName, Object addedValues) {
        trace("CVMOMROD", "<> CvMOMObject.fireContainerPropertyAdd(propertyName=" + propertyName
                + ")");
        // The event source is the ObjectId, not this object. EventObject rejects a null source
        // with IllegalArgumentException, so an ObjectId must be set before any event is fired. The
        // old value is null and the added values travel as the new value.
        PropertyChangeEvent event = new PropertyChangeEvent(getObjectId(), propertyName, null,
                addedValues);
        mPropertyChangeSupport.firePropertyChange(event);
    }

    /**
     * Fires a property change event for after remove operation on Containers. If you pass removed
     * values, the property event is received through the <code>getOldValue()</code> method in
     * the <code>PropertyEvent</code>.
     * 
     * @param propertyName
     * @param removedValues
     */
    protected void fireContainerPropertyRemove(String propertyName, Object removedValues) {
        trace("CVMOMROD", "<> CvMOMObject.fireContainerPropertyRemove(propertyName="
                + propertyName + ")");
        // Mirror of the add case: the removed values travel as the old value and the new value is
        // null.
        PropertyChangeEvent event = new PropertyChangeEvent(getObjectId(), propertyName,
                removedValues, null);
        mPropertyChangeSupport.firePropertyChange(event);
    }

    /**
     * Reports a bound property update to any registered listeners.
     * 
     * @param propertyName
     *            the programmatic name of the property that was changed
     * @param oldValue
     *            the old value of the property
     * @param newValue
     *            the new value of the property
     * @see PropertyChangeSupport#firePropertyChange(java.lang.String, java.lang.Object,
     *      java.lang.Object)
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        trace("CVMOMROD", "<> CvMOMObject.firePropertyChange(propertyName=" + propertyName + ")");
        PropertyChangeEvent event = new PropertyChangeEvent(getObjectId(), propertyName, oldValue,
                newValue);
        mPropertyChangeSupport.firePropertyChange(event);
    }

    /**
     * Reports a bound property update to any registered listeners. This is merely a convenience
     * wrapper aroud the more general firePropertyChange method that takes Object values.
     * 
     * @param propertyName
     *            the programmatic name of the property that was changed
     * @param oldValue
     *            the old value of the property (as an int)
     * @param newValue
     *            the new value of the property (as an int)
     * @see PropertyChangeSupport#firePropertyChange(java.lang.String, java.lang.Object,
     *      java.lang.Object)
     */
    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        trace("CVMOMROD", "<> CvMOMObject.firePropertyChange(propertyName=" + propertyName
                + ", oldValue=" + oldValue + ", newValue=" + newValue + ")");
        PropertyChangeEvent event = new PropertyChangeEvent(getObjectId(), propertyName,
                new Integer(oldValue), new Integer(newValue));
        mPropertyChangeSupport.firePropertyChange(event);
    }

    /**
     * Reports a bound property update to any registered listeners. This is merely a convenience
     * wrapper aroud the more general firePropertyChange method that takes Object values.
     * 
     * @param propertyName
     *            the programmatic name of the property that was changed
     * @param oldValue
     *            the old value of the property (as an boolean)
     * @param newValue
     *            the new value of the property (as an boolean)
     * @see PropertyChangeSupport#firePropertyChange(java.lang.String, java.lang.Object,
     *      java.lang.Object)
     */
    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        trace("CVMOMROD", "<> CvMOMObject.firePropertyChange(propertyName=" + propertyName
                + ", oldValue=" + oldValue + ", newValue=" + newValue + ")");
        PropertyChangeEvent event = new PropertyChangeEvent(getObjectId(), propertyName, oldValue,
                newValue);
        mPropertyChangeSupport.firePropertyChange(event);
    }

    /**
     * Returns a copy of the list of the children ID's
     * 
     * @return The list of children
     */
    public List getChildren() {
        List list;
        synchronized (mChildMonitor) {
            // Shallow copy: callers may change the returned list without affecting the children,
            // but the ObjectId elements are shared.
            list = (List) mChildren.clone();
        }
        return list;
    }

    /**
     * Gets the listener count
     * 
     * @return int value representing the number of active listeners
     */
    public int getListenerCount() {
        trace("CVMOMROT", "-> CvMOMObject.getListenerCount()");

        int listenerCount = 0;
        CvPropertyChangeSupport mPropertyChangeSupport = getPropertyChangeSupport();
        listenerCount = mPropertyChangeSupport.getListenerCount();

        trace("CVMOMROT", "<- CvMOMObject.getListenerCount(), count = " + listenerCount);
        return listenerCount;
    }

    public static boolean isInheritedMOMProperty(String propertyName) {
        return INHERITED_MOM_PROPERTIES.contains(propertyName);
    }

    /*
     * See {@link java.beans.PropertyChangeSupport#removeAllPropertyChangeListeners()
     * PropertyChangeSupport} for more details about this method signature.
     */
    public void removeAllPropertyChangeListeners() {
        trace("CVMOMROT", "<> CvMOMObject.removeAllPropertyChangeListeners()");

        mPropertyChangeSupport.removeAllPropertyChangeListeners();
    }

    /**
     * Removes all children and fires a PropertyChangeEvent.
     */
    public void removeAllChildren() {
        trace("CVMOMROT", "-> removeAllChildren()");

        /* Since we are updating child and firing a change event, we need to sync on property change monitor. */
        synchronized (getPropertyChangeMonitor()) {
            ObjectId[] childArray;
            synchronized (mChildMonitor) {
                /* property change event */
                childArray = new ObjectId[mChildren.size()];
                // The snapshot is taken under the same lock as the clear, so the event lists
                // exactly what was removed. An empty list still fires an event with a zero-length
                // array, and autoPersist runs either way.
                mChildren.toArray(childArray);

                mChildren.clear();
            }
            fireContainerPropertyRemove("Children", childArray);
        }

        autoPersist();
        trace("CVMOMROT", "<- removeAllChildren()");
    }

    /**
     * Removes the child (ObjectId) from the list of children and fires a PropertyChangeEvent. If
     * child is a duplicate, the left most find in the list is used.
     * 
     * @param childId -
     *            childId to be removed from the children list.
     * @returns boolean true if the child existed and was removed; otherwise false.
     */
    public boolean removeChild(ObjectId childId) {
        trace("CVMOMROT", "-> CvMOMObject.removeChild(child=" + childId + ")");
        boolean removed;

        /* Since we are updating child and firing a change event, we need to sync on property change monitor. */
        synchronized (getPropertyChangeMonitor()) {
            synchronized (mChildMonitor) {
                /* remove the child from list */
                removed = mChildren.remove(childId);
            }
            if (removed) {
                /* property change event */
                fireContainerPropertyRemove("Children", new ObjectId[] { childId });
            }
        }

        if (removed) {
            autoPersist();
        }
        trace("CVMOMROT", "<- CvMOMObject.removeChild(returns " + removed + ")");
        return removed;
    }

    /**
     * Removes all the listed children from the List. Duplicate removes will be ignored. Fires a
     * PropertyChangeEvent.
     * 
     * @param children -
     *            Collection of childIds to be removed from the children list.
     * @returns boolean true if one or more children was removed; otherwise false.
     */
    public boolean removeChildren(Collection children) {
        trace("CVMOMROT", "-> CvMOMObject.removeChildren(children=" + children + ")");
        boolean removed;

        /* Since we are updating child and firing a change event, we need to sync on property change monitor. */
        synchronized (getPropertyChangeMonitor()) {
            ObjectId[] childArray = null;
            synchronized (mChildMonitor) {
                // This copy is kept only to work out what was actually removed.
                ArrayList oldList = (ArrayList) mChildren.clone();
                /* remove the list of children */
                removed = mChildren.removeAll(children);
                if (removed) {
                    // The old list minus what remains gives the removed entries, duplicates
                    // included. Example: children [A, B, B, C] with {B} removed leaves mChildren
                    // as [A, C], and the event carries [B, B].
                    oldList.removeAll(mChildren);
                    childArray = new ObjectId[oldList.size()];
                    oldList.toArray(childArray);
                }
            }
            if (removed) {
                fireContainerPropertyRemove("Children", childArray);
            }
        }

        if (removed) {
            autoPersist();
        }
        trace("CVMOMROT", "<- CvMOMObject.removeChildren(returns " + removed + ")");
        return removed;
    }

    /*
     * See {@link java.beans.PropertyChangeSupport#removePropertyChangeListener(PropertyChangeListener)
     * PropertyChangeSupport} for more details about this method signature.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        trace("CVMOMROT", "<> CvMOMObject.removePropertyChangeListener(listener=" + listener
                + ")");

        // A fresh wrapper is built from the same name and listener plus the caller's current
        // UserContext; it is not the object created at registration.
        CvListenerInfo listenerInfo = getListenerInfo(null, listener);
        mPropertyChangeSupport.removePropertyChangeListener(listenerInfo);
    }

    /*
     * See {@link java.beans.PropertyChangeSupport#removePropertyChangeListener(
     * String,PropertyChangeListener) PropertyChangeSupport} for more details about this method
     * signature.
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {

        trace("CVMOMROT", "<> CvMOMObject.removePropertyChangeListener(propertyName="
                + propertyName + ",listener=" + listener + ")");

        CvListenerInfo listenerInfo = getListenerInfo(propertyName, listener);
        mPropertyChangeSupport.removePropertyChangeListener(listenerInfo);
    }

    /**
     * Sets the new list of children (ObjectId's) and fires a PropertyChangeEvent. If children is
     * null, the list will be cleared.
     * 
     * @param myChildren
     *            - Collection of children which will set the list of children to.
     */
    public void setChildren(Collection myChildren) {
        trace("CVMOMROF", "-> setChildren(children=" + myChildren + ")");

        ObjectId[] oldChildren = null;
        ObjectId[] newChildren = null;

        /* Since we are updating child and firing a change event, we need to sync on property change monitor. */
        synchronized (getPropertyChangeMonitor()) {
            synchronized (mChildMonitor) {
                // Both diffs are taken against the list before it is replaced. uniqueNewChildren
                // ends up with ids not present before, and uniqueOldChildren with ids no longer
                // present. Example: current [A, B] and new [B, C] give newChildren [C] and
                // oldChildren [A].
                ArrayList uniqueNewChildren = new ArrayList();
                ArrayList uniqueOldChildren = new ArrayList(mChildren);
                // For null, newChildren stays null and oldChildren holds every current child, so
                // the list is cleared and all of them are reported as removed.
                if (myChildren != null) {
                    uniqueNewChildren.addAll(myChildren);
                    uniqueNewChildren.removeAll(mChildren);
                    newChildren = new ObjectId[uniqueNewChildren.size()];
                    uniqueNewChildren.toArray(newChildren);
                    uniqueOldChildren.removeAll(myChildren);
                }

                /* property change event */
                oldChildren = new ObjectId[uniqueOldChildren.size()];
                uniqueOldChildren.toArray(oldChildren);

                /* set the list of children */
                mChildren.clear();
                if (myChildren != null) {
                    // The collection is stored as given, duplicates included; the diffs above only
                    // decide what the event reports.
                    mChildren.addAll(myChildren);
                }
            }

            trace("CVMOMROT", "<> CvMOMObject.firePropertyChange() with oldChildren count = "
                    + oldChildren.length + ", newChildren count = "
                    + (newChildren == null ? 0 : newChildren.length));

            // Only one event fires. If anything was added, it carries just the added ids, so ids
            // dropped in the same call are not reported. Otherwise it carries the dropped ids,
            // possibly as a zero-length array.
            if ((newChildren != null) && (newChildren.length > 0)) {
                firePropertyChange("Children", null, newChildren);
            } else {
                firePropertyChange("Children", oldChildren, null);
            }
        }

        // Runs even when the new list equals the old one.
        autoPersist();
        trace("CVMOMROF", "<- setChildren()");
    }

    protected CvListenerInfo getListenerInfo(String propertyName, PropertyChangeListener listener) {
        trace("CVMOMROT", "<> CvMOMObject.getListenerInfo(" + propertyName + ", " + listener + ")");

        // The wrapper records the UserContext of the calling thread at the moment of registration,
        // not when events are later delivered.
        UserContext userContext = UserContext.getCurrentUserContext();
        CvListenerInfo listenerInfo = new CvListenerInfo(propertyName, userContext, listener);

        Trace.trace("CVMOMROT", "<> CvMOMObject.getListenerInfo() returning: " + listenerInfo);

        return listenerInfo;
    }

    /**
     * Gets Managed Object Manager
     * 
     * @return {@link ManagedObjectManager} instance
     */
    protected ManagedObjectManager getMOM() {
        return mom;
    }

    /**
     * Gets the PropertyChangeSupport
     * 
     * @return {@link #mPropertyChangeSupport}
     */
    protected CvPropertyChangeSupport getPropertyChangeSupport() {
        return mPropertyChangeSupport;
    }

    /**
     * Initialize properties
     */
    private void init() {
        // A new support object and list are created for each instance. mInitCompleted stays false
        // until setInitCompleted is called.
        mPropertyChangeSupport = new CvPropertyChangeSupport();
        mChildren = new ArrayList();
        setAutoPersist(false);
        setGroupable(true);
    }

    /**
     * Gets init completed flag
     * 
     * @return {@link #mInitCompleted}
     */
    protected synchronized boolean isInitCompleted() {
        return mInitCompleted;
    }

    /**
     * Sets init completed flag
     * 
     * @param completed
     *            - the new value of {@link #mInitCompleted}
     */
    protected synchronized void setInitCompleted(boolean completed) {
        this.mInitCompleted = completed;
    }

    /**
     * Set the ObjectId
     * 
     * @param objectId
     *            - The ObjectId to set this ParentObject to.
     */
    protected void setObject(ObjectId objectId) {
        setObjectId(objectId);
    }

    /**
     * Log trace message
     * 
     * @param msg
     *            - Message to be logged
     */
    static protected void trace(String tracemask, String msg) {
        Trace.trace(tracemask, msg);
    }
}
