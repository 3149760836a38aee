package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The base of every object the {@link ManagedObjectManager} holds. An object has an
 * {@link ObjectId}, UI information and bean properties: a property "Name" is read through
 * getName() or isName() and written through setName(value). Changes are reported to the
 * object's listeners and to the listeners of the manager, with the ObjectId as the event
 * source. A persistent object is written to the {@link PersistenceManager} whenever it changes
 * while auto-persist is on.
 */
public abstract class HwmcaObject implements Persistable, HwmcaObjectProperties, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private static final String TRACE_MASKT = "XFRMHOBT";
    private static final String TRACE_MASKF = "XFRMHOBF";

    /** The namespace under which managed objects are persisted. */
    public static final String PERSISTENCE_NAMESPACE = "mom";

    /**
     * The saved state of an HwmcaObject.
     */
    private static class Persistent implements PersistentData {
        private static final long serialVersionUID = 1L;
        String objectId;
        UIInfo uiInfo;
    }

    /** The manager that holds every managed object. */
    protected static ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();

    private static final UIProperties UI_PROPERTIES = new HwmcaObjectUIProperties();

    private ObjectId objectId;

    /** The object's UI information: its name, caption and images. */
    protected UIInfo uiInfo;

    /** True if the object is written to persistence. */
    protected boolean persistent = false;

    private boolean autoPersist = true;

    private transient String persistenceKey;

    private transient PropertyChangeSupport changeSupport;

    private transient Object propertyChangeMonitor = new Object();

    private transient Object persistMonitor = new Object();

    protected HwmcaObject() {
        this.objectId = new ObjectId(this);
    }

    /**
     * Restores an object from its persistent data.
     */
    protected HwmcaObject(PersistentData data, String persistKey) {
        Persistent saved = (Persistent) data;
        this.objectId = new ObjectId(saved.objectId);
        this.uiInfo = saved.uiInfo;
        this.persistent = true;
        this.persistenceKey = persistKey;
    }

    public ObjectId getObjectId() {
        return objectId;
    }

    public void setObjectId(ObjectId objectId) {
        this.objectId = objectId;
    }

    public UIInfo getUIInfo() {
        return uiInfo;
    }

    public void setUIInfo(UIInfo uiInfo) {
        UIInfo old = this.uiInfo;
        this.uiInfo = uiInfo;
        firePropertyChange(UI_INFO, old, uiInfo);
        autoPersist();
    }

    /**
     * @return the UI properties that the object's UI shows
     */
    public UIProperties getUIProperties() {
        return UI_PROPERTIES;
    }

    // ------------------------------------------------------------------ properties

    /**
     * Returns the value of a property, read through its get or is method.
     * 
     * @throws NoSuchMethodException if the object has no such property
     * @throws InvocationTargetException if the get method failed
     */
    public Object getProperty(String propertyName) throws NoSuchMethodException, InvocationTargetException {
        Method getter = findMethod("get" + propertyName, 0);
        if (getter == null) {
            getter = findMethod("is" + propertyName, 0);
        }
        if (getter == null) {
            throw new NoSuchMethodException("No property " + propertyName + " in " + getClass().getName());
        }
        return invoke(getter, new Object[0]);
    }

    /**
     * Sets the value of a property through its set method.
     * 
     * @throws NoSuchMethodException if the object has no such settable property
     * @throws InvocationTargetException if the set method failed
     */
    public void setProperty(String propertyName, Object newValue) throws NoSuchMethodException,
            InvocationTargetException {
        Method setter = findMethod("set" + propertyName, 1);
        if (setter == null) {
            throw new NoSuchMethodException("No settable property " + propertyName + " in "
                    + getClass().getName());
        }
        invoke(setter, new Object[] { newValue });
    }

    public Map getProperties(String[] propertyNames) throws NoSuchMethodException, InvocationTargetException {
        Map result = new HashMap();
        for (int i = 0; i < propertyNames.length; i++) {
            result.put(propertyNames[i], getProperty(propertyNames[i]));
        }
        return result;
    }

    public void setProperties(Map properties) throws NoSuchMethodException, InvocationTargetException {
        for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            setProperty((String) entry.getKey(), entry.getValue());
        }
    }

    private Method findMethod(String name, int parameterCount) {
        Method[] methods = getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == parameterCount) {
                return methods[i];
            }
        }
        return null;
    }

    private Object invoke(Method method, Object[] args) throws InvocationTargetException {
        try {
            return method.invoke(this, args);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(method.getName() + " cannot be called on " + objectId, e);
        }
    }

    // ------------------------------------------------------------------ events

    /**
     * @return the monitor held while a property is changed and its event fired
     */
    public Object getPropertyChangeMonitor() {
        return propertyChangeMonitor;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        support().addPropertyChangeListener(listener);
    }

    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support().addPropertyChangeListener(propertyName, listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        support().removePropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support().removePropertyChangeListener(propertyName, listener);
    }

    private synchronized PropertyChangeSupport support() {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        return changeSupport;
    }

    /**
     * Reports a change of a property to the object's listeners and to the manager's, with the
     * ObjectId as the source. Nothing is fired when the old and new values are equal.
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (oldValue != null && oldValue.equals(newValue)) {
            return;
        }
        firePropertyChange(new PropertyChangeEvent(getObjectId(), propertyName, oldValue, newValue));
    }

    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        firePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
    }

    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        firePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    /**
     * Reports values added to a container property: the event's new value holds them.
     */
    protected void fireContainerPropertyAdd(String propertyName, Object addedValues) {
        firePropertyChange(new PropertyChangeEvent(getObjectId(), propertyName, null, addedValues));
    }

    /**
     * Reports values removed from a container property: the event's old value holds them.
     */
    protected void fireContainerPropertyRemove(String propertyName, Object removedValues) {
        firePropertyChange(new PropertyChangeEvent(getObjectId(), propertyName, removedValues, null));
    }

    private void firePropertyChange(PropertyChangeEvent event) {
        Trace.trace(TRACE_MASKT, "<> firePropertyChange(" + getObjectId() + ", " + event.getPropertyName() + ")");
        PropertyChangeSupport support;
        synchronized (this) {
            support = changeSupport;
        }
        if (support != null) {
            PropertyChangeListener[] listeners = support.getPropertyChangeListeners();
            for (int i = 0; i < listeners.length; i++) {
                if (listeners[i] instanceof PropertyChangeListenerProxy
                        && !((PropertyChangeListenerProxy) listeners[i]).getPropertyName().equals(
                                event.getPropertyName())) {
                    continue;
                }
                listeners[i].propertyChange(event);
            }
        }
        mom.objectPropertyChanged(getObjectId(), event);
    }

    // ------------------------------------------------------------------ persistence

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isAutoPersist() {
        return autoPersist;
    }

    /**
     * Turns writing on every change on or off.
     * 
     * @return the monitor held while the object is written, so a caller can make several changes
     *         without a write in between
     */
    public Object setAutoPersist(boolean autoPersist) {
        this.autoPersist = autoPersist;
        return persistMonitor;
    }

    public boolean isUpgradeData() {
        return false;
    }

    public PersistentData getPersistentData() {
        Persistent result = new Persistent();
        result.objectId = getObjectId().toString();
        result.uiInfo = uiInfo;
        return result;
    }

    /**
     * @return the name under which the object is persisted: a child of
     *         {@link #PERSISTENCE_NAMESPACE} named after its ObjectId, dots made underscores
     */
    public String getPersistenceKey() {
        if (persistenceKey == null) {
            persistenceKey = PERSISTENCE_NAMESPACE + '.' + getObjectId().toString().replace('.', '_');
        }
        return persistenceKey;
    }

    /**
     * Writes the object to persistence.
     */
    public void persist() throws PersistenceException {
        synchronized (persistMonitor) {
            PersistenceManager.getPersistenceManager().write(getPersistenceKey(), this);
        }
    }

    /**
     * Removes the object from persistence.
     */
    public void unpersist() {
        synchronized (persistMonitor) {
            PersistenceManager.getPersistenceManager().delete(getPersistenceKey());
        }
    }

    /**
     * Writes a persistent object that auto-persists and is held by the manager. A failure is
     * traced, the object stays changed in memory.
     */
    protected void autoPersist() {
        if (!persistent || !autoPersist || getObjectId() == null || mom.get(getObjectId()) != this) {
            return;
        }
        try {
            persist();
        } catch (PersistenceException e) {
            Trace.trace(TRACE_MASKF, "autoPersist of " + getObjectId() + " failed", e);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        propertyChangeMonitor = new Object();
        persistMonitor = new Object();
    }

    public Object clone() throws CloneNotSupportedException {
        HwmcaObject copy = (HwmcaObject) super.clone();
        copy.changeSupport = null;
        return copy;
    }

    public String toString() {
        return getClass().getName() + "(" + getObjectId() + ")";
    }
}
