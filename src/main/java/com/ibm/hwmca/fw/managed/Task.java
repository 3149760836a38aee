package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.ui.UIInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A console task as a managed object: the TaskLauncher runs the presentation class it names on
 * the targets the user selected, marks the task busy while it runs, and calls its hooks before
 * and after.
 */
public class Task extends HwmcaObject implements TaskProperties {

    private static final long serialVersionUID = 1L;

    private final String presentationTaskClassName;
    private final List associatedTasklets = new ArrayList();
    private boolean busy = false;

    public Task(String name, UIInfo uiInfo, String presentationTaskClassName) {
        super();
        ObjectId id = new ObjectId(this);
        id.setKeyProperty(NAME_PROPERTY, name);
        setObjectId(id);
        this.uiInfo = uiInfo;
        this.presentationTaskClassName = presentationTaskClassName;
    }

    public String getName() {
        return (String) getObjectId().getKeyProperty(NAME_PROPERTY);
    }

    /**
     * @return the names of the tasklets that serve the task, the first one being the main one
     */
    public List getAssociatedTasklets() {
        return associatedTasklets;
    }

    /**
     * @return true if the task shows that it is busy while it runs
     */
    public boolean busyTask() {
        return true;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * @throws AlreadyBusyException where the task is made busy while it already is
     */
    public void setBusy(boolean busy) throws AlreadyBusyException {
        if (busy && this.busy) throw new AlreadyBusyException(this);
        boolean old = this.busy;
        this.busy = busy;
        firePropertyChange(BUSY_PROPERTY, old, busy);
    }

    /**
     * Called before the task runs.
     * 
     * @return false to keep the task from running
     */
    public boolean startHook() {
        return true;
    }

    /**
     * Called after the task ran.
     */
    public void stopHook() {
    }
}
