package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * An {@link HwmcaObject} that has children: the ObjectIds of other managed objects, kept in the
 * order they were added. A root object is shown at the top of the object tree. Changes to the
 * children are reported as the container property "Children".
 */
public abstract class HwmcaParentObject extends HwmcaObject {

    private static final long serialVersionUID = 1L;

    private static final String CHILDREN = "Children";

    /**
     * The saved state of an HwmcaParentObject.
     */
    private static class Persistent implements PersistentData {
        private static final long serialVersionUID = 1L;
        PersistentData parentData;
        String[] children;
        boolean root;
    }

    /** True if the object is a root of the object tree. */
    protected boolean root = false;

    private final List children = new ArrayList();

    protected HwmcaParentObject() {
        super();
    }

    protected HwmcaParentObject(PersistentData data, String persistKey) {
        super(((Persistent) data).parentData, persistKey);
        Persistent saved = (Persistent) data;
        this.root = saved.root;
        for (int i = 0; saved.children != null && i < saved.children.length; i++) {
            children.add(new ObjectId(saved.children[i]));
        }
    }

    public PersistentData getPersistentData() {
        Persistent result = new Persistent();
        result.parentData = super.getPersistentData();
        result.root = root;
        List current = getChildren();
        result.children = new String[current.size()];
        for (int i = 0; i < result.children.length; i++) {
            result.children[i] = current.get(i).toString();
        }
        return result;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        boolean old = this.root;
        this.root = root;
        firePropertyChange("Root", old, root);
        autoPersist();
    }

    /**
     * @return a copy of the list of children
     */
    public List getChildren() {
        synchronized (children) {
            return new ArrayList(children);
        }
    }

    public boolean containsChild(ObjectId childId) {
        synchronized (children) {
            return children.contains(childId);
        }
    }

    public void addChild(ObjectId child) {
        synchronized (getPropertyChangeMonitor()) {
            synchronized (children) {
                children.add(child);
            }
            fireContainerPropertyAdd(CHILDREN, new ObjectId[] { child });
        }
        autoPersist();
    }

    public void addChildren(Collection newChildren) {
        if (newChildren == null || newChildren.isEmpty()) {
            return;
        }
        synchronized (getPropertyChangeMonitor()) {
            synchronized (children) {
                children.addAll(newChildren);
            }
            fireContainerPropertyAdd(CHILDREN, newChildren.toArray(new ObjectId[newChildren.size()]));
        }
        autoPersist();
    }

    public boolean removeChild(ObjectId child) {
        boolean removed;
        synchronized (getPropertyChangeMonitor()) {
            synchronized (children) {
                removed = children.remove(child);
            }
            if (removed) {
                fireContainerPropertyRemove(CHILDREN, new ObjectId[] { child });
            }
        }
        if (removed) {
            autoPersist();
        }
        return removed;
    }

    public boolean removeChildren(Collection oldChildren) {
        List removed = new ArrayList();
        synchronized (getPropertyChangeMonitor()) {
            synchronized (children) {
                for (Iterator it = oldChildren.iterator(); it.hasNext();) {
                    Object next = it.next();
                    if (children.remove(next)) {
                        removed.add(next);
                    }
                }
            }
            if (!removed.isEmpty()) {
                fireContainerPropertyRemove(CHILDREN, removed.toArray(new ObjectId[removed.size()]));
            }
        }
        if (!removed.isEmpty()) {
            autoPersist();
        }
        return !removed.isEmpty();
    }

    public void removeAllChildren() {
        removeChildren(getChildren());
    }

    /**
     * Replaces the children by the given ones.
     */
    public void setChildren(Collection newChildren) {
        synchronized (getPropertyChangeMonitor()) {
            List old = getChildren();
            synchronized (children) {
                children.clear();
                if (newChildren != null) {
                    children.addAll(newChildren);
                }
            }
            firePropertyChange(CHILDREN, old.toArray(new ObjectId[old.size()]), getChildren().toArray(
                    new ObjectId[0]));
        }
        autoPersist();
    }
}
