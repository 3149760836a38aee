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
    private boolean disruptive = false;
    private boolean canExecuteRemotely = false;
    private boolean singleTarget = false;
    private boolean targetRequired = false;
    private boolean singleInstance = false;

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

    public String getPresentationTaskClassName() {
        return presentationTaskClassName;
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

    public boolean isDisruptive() {
        return disruptive;
    }

    public void setDisruptive(boolean disruptive) {
        this.disruptive = disruptive;
    }

    public boolean isCanExecuteRemotely() {
        return canExecuteRemotely;
    }

    public void setCanExecuteRemotely(boolean canExecuteRemotely) {
        this.canExecuteRemotely = canExecuteRemotely;
    }

    public boolean isSingleTarget() {
        return singleTarget;
    }

    public void setSingleTarget(boolean singleTarget) {
        this.singleTarget = singleTarget;
    }

    public boolean isTargetRequired() {
        return targetRequired;
    }

    public void setTargetRequired(boolean targetRequired) {
        this.targetRequired = targetRequired;
    }

    public boolean isSingleInstance() {
        return singleInstance;
    }

    public void setSingleInstance(boolean singleInstance) {
        this.singleInstance = singleInstance;
    }
}
