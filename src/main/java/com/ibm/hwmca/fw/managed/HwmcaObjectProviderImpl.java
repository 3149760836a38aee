package com.ibm.hwmca.fw.managed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The base of providers. Objects that a provider supplies are made again on each request, so
 * the provider keeps their property change listeners, by ObjectId, and fires their events: to
 * those listeners and to the listeners of the {@link ManagedObjectManager}.
 */
public abstract class HwmcaObjectProviderImpl implements HwmcaObjectProvider {

    /** Listeners: {ObjectId, property name or null, listener}. */
    private final List listeners = new ArrayList();

    protected HwmcaObjectProviderImpl() {
    }

    public Set getInventory(ClassId classId) {
        return getInventory(new ClassId[] { classId });
    }

    public Set getInventoryObjectIds(ClassId classId) {
        return getInventoryObjectIds(new ClassId[] { classId });
    }

    public Object getProperty(ObjectId id, String property) {
        try {
            return object(id).getProperty(property);
        } catch (ReflectiveOperationException e) {
            throw ManagedObjectManager.propertyFailure(id, e);
        }
    }

    public Map getProperties(ObjectId id, String[] properties) {
        try {
            return object(id).getProperties(properties);
        } catch (ReflectiveOperationException e) {
            throw ManagedObjectManager.propertyFailure(id, e);
        }
    }

    public void setProperty(ObjectId id, String property, Object value) {
        try {
            object(id).setProperty(property, value);
        } catch (ReflectiveOperationException e) {
            throw ManagedObjectManager.propertyFailure(id, e);
        }
    }

    public void setProperties(ObjectId id, Map propertyValues) {
        try {
            object(id).setProperties(propertyValues);
        } catch (ReflectiveOperationException e) {
            throw ManagedObjectManager.propertyFailure(id, e);
        }
    }

    private HwmcaObject object(ObjectId id) {
        HwmcaObject result = get(id);
        if (result == null) {
            throw new NoSuchObjectIdException(id);
        }
        return result;
    }

    public void addPropertyChangeListener(ObjectId id, PropertyChangeListener listener) {
        addPropertyChangeListener(id, null, listener);
    }

    public void addPropertyChangeListener(ObjectId id, String propertyName, PropertyChangeListener listener) {
        synchronized (listeners) {
            listeners.add(new Object[] { id, propertyName, listener });
        }
    }

    public void removePropertyChangeListener(ObjectId id, PropertyChangeListener listener) {
        removePropertyChangeListener(id, null, listener);
    }

    public void removePropertyChangeListener(ObjectId id, String propertyName, PropertyChangeListener listener) {
        synchronized (listeners) {
            for (Iterator it = listeners.iterator(); it.hasNext();) {
                Object[] next = (Object[]) it.next();
                if (next[0].equals(id) && next[2] == listener
                        && (propertyName == null ? next[1] == null : propertyName.equals(next[1]))) {
                    it.remove();
                }
            }
        }
    }

    public void firePropertyChange(ObjectId id, String propertyName, Object oldValue, Object newValue) {
        if (oldValue != null && oldValue.equals(newValue)) {
            return;
        }
        fire(new PropertyChangeEvent(id, propertyName, oldValue, newValue));
    }

    public void firePropertyChange(ObjectId id, String propertyName, int oldValue, int newValue) {
        firePropertyChange(id, propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
    }

    public void firePropertyChange(ObjectId id, String propertyName, boolean oldValue, boolean newValue) {
        firePropertyChange(id, propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public void fireContainerPropertyAdd(ObjectId id, String propertyName, Object addedValues) {
        fire(new PropertyChangeEvent(id, propertyName, null, addedValues));
    }

    public void fireContainerPropertyRemove(ObjectId id, String propertyName, Object removedValues) {
        fire(new PropertyChangeEvent(id, propertyName, removedValues, null));
    }

    private void fire(PropertyChangeEvent event) {
        List targets = new ArrayList();
        synchronized (listeners) {
            for (Iterator it = listeners.iterator(); it.hasNext();) {
                Object[] next = (Object[]) it.next();
                if (next[0].equals(event.getSource())
                        && (next[1] == null || next[1].equals(event.getPropertyName()))) {
                    targets.add(next[2]);
                }
            }
        }
        for (Iterator it = targets.iterator(); it.hasNext();) {
            ((PropertyChangeListener) it.next()).propertyChange(event);
        }
        ManagedObjectManager.getManagedObjectManager().objectPropertyChanged((ObjectId) event.getSource(), event);
    }
}
