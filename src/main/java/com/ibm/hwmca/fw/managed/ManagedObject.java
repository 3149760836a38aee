package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.attn.Attention;
import com.ibm.hwmca.fw.attn.AttentionID;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A managed resource of the console: a system, partition, frame or the console itself. Besides
 * its children it has a status, the statuses it supports and those that are acceptable, and the
 * Busy, Locked and Groupable flags that tasks and groups use.
 */
public abstract class ManagedObject extends HwmcaParentObject implements ManagedObjectProperties {

    private static final long serialVersionUID = 1L;

    private static final UIProperties UI_PROPERTIES = new ManagedObjectUIProperties();

    /**
     * The saved state of a ManagedObject.
     */
    private static class Persistent implements PersistentData {
        private static final long serialVersionUID = 1L;
        PersistentData parentData;
        boolean locked;
        boolean groupable;
    }

    /** True if tasks may not be run on the object. */
    protected boolean locked = false;

    /** The statuses the object can have. */
    protected Set supportedStatus = new HashSet();

    /** The statuses that need no attention. */
    protected Set acceptableStatus = new HashSet();

    /** The current status, or null if the object has none. */
    protected Status status = null;

    /** The id of the task that opens the object, or null. */
    protected ObjectId openTaskObjectId = null;

    private static final Map CLASS_INTERFACE_IMPLS = new HashMap();

    private boolean busy = false;

    private boolean groupable = false;

    private String lastTaskName;

    /** The attentions (messages for the operator) of the object; not saved with it. */
    private transient List attentions;

    protected ManagedObject() {
        super();
    }

    protected ManagedObject(PersistentData data, String persistKey) {
        super(((Persistent) data).parentData, persistKey);
        this.locked = ((Persistent) data).locked;
        this.groupable = ((Persistent) data).groupable;
    }

    public PersistentData getPersistentData() {
        Persistent result = new Persistent();
        result.parentData = super.getPersistentData();
        result.locked = locked;
        result.groupable = groupable;
        return result;
    }

    public UIProperties getUIProperties() {
        return UI_PROPERTIES;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        boolean wasAcceptable = isStatusAcceptable();
        Status old = this.status;
        this.status = status;
        firePropertyChange(STATUS, old, status);
        firePropertyChange(STATUS_ACCEPTABLE, wasAcceptable, isStatusAcceptable());
    }

    public Set getSupportedStatus() {
        return Collections.unmodifiableSet(supportedStatus);
    }

    public void setSupportedStatus(Set supportedStatus) {
        this.supportedStatus = new HashSet(supportedStatus);
    }

    public Set getAcceptableStatus() {
        return Collections.unmodifiableSet(acceptableStatus);
    }

    public void setAcceptableStatus(Set acceptableStatus) {
        boolean wasAcceptable = isStatusAcceptable();
        this.acceptableStatus = new HashSet(acceptableStatus);
        firePropertyChange(STATUS_ACCEPTABLE, wasAcceptable, isStatusAcceptable());
    }

    /**
     * @return the id of the task that opens the object, or null if it has none
     */
    public ObjectId getOpenTaskObjectId() {
        return openTaskObjectId;
    }

    /**
     * Registers the implementation of an interface that objects of the class (and of its
     * subclasses) use, such as a utility class named in a properties file.
     */
    protected void addClassInterfaceImpl(Class objectClass, Class interfaceClass, Object impl) {
        synchronized (CLASS_INTERFACE_IMPLS) {
            Map impls = (Map) CLASS_INTERFACE_IMPLS.get(objectClass);
            if (impls == null) {
                CLASS_INTERFACE_IMPLS.put(objectClass, impls = new HashMap());
            }
            impls.put(interfaceClass, impl);
        }
    }

    /**
     * @return true if the object has no status, or its status is acceptable
     */
    public boolean isStatusAcceptable() {
        return status == null || acceptableStatus.contains(status);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        synchronized (getPropertyChangeMonitor()) {
            boolean old = this.busy;
            this.busy = busy;
            firePropertyChange(BUSY, old, busy);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        boolean old = this.locked;
        this.locked = locked;
        firePropertyChange(LOCKED, old, locked);
        autoPersist();
    }

    public boolean isGroupable() {
        return groupable;
    }

    public void setGroupable(boolean groupable) {
        boolean old = this.groupable;
        this.groupable = groupable;
        firePropertyChange(GROUPABLE, old, groupable);
        autoPersist();
    }

    public String getLastTaskName() {
        return lastTaskName;
    }

    public void setLastTaskName(String lastTaskName) {
        String old = this.lastTaskName;
        this.lastTaskName = lastTaskName;
        firePropertyChange(LAST_TASK_NAME, old, lastTaskName);
    }

    public synchronized void addAttention(Attention attn) {
        if (attentions == null) {
            attentions = new ArrayList();
        }
        attentions.add(attn);
    }

    public void addAttentions(Collection attns) {
        for (Iterator it = attns.iterator(); it.hasNext();) {
            addAttention((Attention) it.next());
        }
    }

    public synchronized boolean removeAttention(Attention attn) {
        return attentions != null && attentions.remove(attn);
    }

    public synchronized boolean removeAttentions(Collection attns) {
        return attentions != null && attentions.removeAll(attns);
    }

    public synchronized void removeAllAttentions() {
        attentions = null;
    }

    /**
     * @return the attention of this object with the given id; null if there is none
     */
    public synchronized Attention getAttention(AttentionID attnId) {
        for (Iterator it = getAttentions().iterator(); it.hasNext();) {
            Attention attn = (Attention) it.next();
            if (attn.getAttentionID().equals(attnId)) {
                return attn;
            }
        }
        return null;
    }

    /**
     * @return a copy of the list of the attentions of this object
     */
    public synchronized List getAttentions() {
        return attentions == null ? new ArrayList() : new ArrayList(attentions);
    }

    public synchronized boolean isAttentionsExist() {
        return attentions != null && !attentions.isEmpty();
    }
}
