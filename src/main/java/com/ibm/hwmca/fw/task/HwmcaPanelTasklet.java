package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Task;
import com.ibm.hwmca.fw.tasklet.PanelTasklet;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.Array;

/**
 * This is a PanelTasklet which includes infrastructural support for launching panels from LauncherTasklet.
 * Basically it includes HwmcaPanelTaskletData.
 */
public abstract class HwmcaPanelTasklet extends PanelTasklet {
    /**
     * Set only in init and shared by reference between a parent tasklet and its children.
     */
    private HwmcaPanelTaskletData data;

    private static final String TRACE_MASKT = "XFRMHPTT";
    private static final String TRACE_MASKF = "XFRMHPTF";
    private static final String TRACE_MASKD = "XFRMHPTD";

    /**
     * The tasklet's initialize method that takes initData as an argument.
     * 
     * @param initData
     *            an Object that contains the initialization data necessary for
     *            the task to function properly. If initData is null, then no
     *            initialization data is necessary.
     * @throws TaskletException
     *             if anything goes wrong with initialization
     */
    public void init(Object initData) throws TaskletException {
        Trace.trace(TRACE_MASKT, "-> init(" + (initData == null ? "null" : initData.getClass().getName()) + ")");
        PanelTasklet parent = getParent();
        // Child tasklets take the parent's data object itself, so the task and target objects are
        // common to the whole tree.
        if (parent != null && parent instanceof HwmcaPanelTasklet) {
            // share the data of the parent tasklet
            this.data = ((HwmcaPanelTasklet) parent).data;
        } else {
            // otherwise the data is expected to be passed in as redirect data
            Object redirectData = getRedirectData();
            if (redirectData != null && (redirectData instanceof HwmcaPanelTaskletData)) {
                this.data = (HwmcaPanelTaskletData) redirectData;
                // The redirect data is consumed once it has been taken as the panel data.
                setRedirectData(null);
            } else {
                Trace.trace(TRACE_MASKF, "redirectData="
                        + (redirectData == null ? "null" : redirectData.getClass().getName()));
            }
        }

        if (this.data != null) {
            LauncherTasklet lt = this.data.getLauncherTasklet();
            if (lt != null) {
                Trace.trace(TRACE_MASKF, "setting task instance data to: " + lt.getTaskData());
                // use the LauncherTasklet's task instance data
                TaskInstance.getTaskInstance().set(lt.getTaskData());
            } else {
                Trace.trace(TRACE_MASKF, "skipping setting task instance data since LauncherTasklet is null");
            }
        } else {
            Trace.trace(TRACE_MASKF, "skipping setting task instance data since HwmcaPanelTaskletData is null");
        }

        super.init(initData);

        Trace.trace(TRACE_MASKT, "<- init()");
    }

    /**
     * Returns the Task shared among all HwmcaPanelTasklets for this task, null
     * if not yet established.
     */
    public Task getTask() {
        // Throws IllegalStateException when init has not set the data.
        checkState();
        return data.getTask();
    }

    /**
     * Returns the target object.
     */
    public HwmcaObject getObjectForId(ObjectId id) {
        checkState();
        return (HwmcaObject) data.getObjects().get(id);
    }

    /**
     * Returns the target objects.
     */
    public HwmcaObject[] getObjectsForIds(ObjectId[] ids) {
        return getObjectsForIds(ids, null);
    }

    /**
     * Returns the target objects in an array of resultClass, created with
     * Array.newInstance(). If the result class is null, then the array type
     * is taken from the first object in the list.
     */
    public HwmcaObject[] getObjectsForIds(ObjectId[] ids, Class resultClass) {
        Trace.trace(TRACE_MASKT, "-> getObjectsForIds(ids=" + ids + ", resultClass=" + resultClass + ")");
        checkState();
        HwmcaObject[] result = null;
        // A null ids array returns null.
        if (ids != null) {
            // An empty array is allowed only with an explicit resultClass, and then returns an
            // empty array of that class.
            if (ids.length == 0 && resultClass == null) {
                throw new IllegalArgumentException("Id array cannot be null or of zero length: ids=" + ids);
            }
            // this might throw an exception reflectively...
            if (resultClass == null) {
                // use the first class
                Object obj = data.getObjects().get(ids[0]);
                if (obj != null) {
                    // The element type is the concrete class of the first object. A later object
                    // of an unrelated class would fail with ArrayStoreException on store.
                    resultClass = obj.getClass();
                }
                if (resultClass == null) {
                    throw new IllegalArgumentException("Result class could not be determined.");
                }
            }
            // if the result class is not derived from hwmcaobject, fail it
            if (!HwmcaObject.class.isAssignableFrom(resultClass)) {
                throw new IllegalArgumentException("Result class does not derive from HwmcaObject: " + resultClass);
            }

            result = (HwmcaObject[]) Array.newInstance(resultClass, ids.length);
            for (int ix = 0; ix < ids.length; ix++) {
                // Any id without a target object fails the whole call; no partial array is
                // returned.
                result[ix] = (HwmcaObject) data.getObjects().get(ids[ix]);
                if (result[ix] == null) {
                    throw new IllegalArgumentException("ObjectId does not correspond to a target: " + ids[ix]);
                }
            }
        }
        Trace.trace(TRACE_MASKT, "<- getObjectsForIds(returns " + result + ")");
        return result;
    }

    /**
     * Provides progress data to the task. Progress will be updated based on the
     * changed state of the ProgressData object.
     * 
     * @param evt
     *            an event containing information regarding task progress.
     */
    public void updateProgress(ProgressUpdateEvent evt) throws TaskletException {
        checkState();
        super.updateProgress(evt);

        ProgressData progData = evt.getProgressData();
        // Completion status -1 and 0 keep the target busy; any other status unbusies it.
        if (progData.getObjectId() != null) {
            int status = progData.getCompletionStatus();
            if (status != -1 && status != 0) {
                unbusyTarget(progData.getObjectId());
            }
        }
    }

    private void checkState() {
        if (data == null) {
            throw new IllegalStateException("The panel object database has not been initialized.  "
                    + "Has method HwmcaPanelTasklet.init been overriden without a call to super()?");
        }
    }

    /**
     * Unbusies the given target.
     */
    protected void unbusyTarget(ObjectId target) {
        LauncherTasklet lt = data.getLauncherTasklet();
        // Without a launcher tasklet no target is unbusied.
        if (lt != null) {
            lt.unbusyTarget(target);
        }
    }

    protected HwmcaPanelTaskletData getData() {
        return data;
    }
}
