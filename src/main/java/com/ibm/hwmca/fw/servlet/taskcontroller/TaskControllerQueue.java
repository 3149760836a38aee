package com.ibm.hwmca.fw.servlet.taskcontroller;

import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.util.Trace;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The scripts the task controller sends to the browser of one HMC session. A script sent for a
 * task stays in the history (the pending set) until the browser's request for that task arrives,
 * when TaskControllerFilter removes it.
 */
public class TaskControllerQueue
{
    private static final String THIS_CLASS = "TaskControllerQueue";

    private static final Map<HMCSession, TaskControllerQueue> queues = new WeakHashMap<HMCSession, TaskControllerQueue>();

    /** Entries sent to the browser and not yet answered, by their unique id. */
    private final Map<Object, TaskControllerQueueEntry> history = new LinkedHashMap<Object, TaskControllerQueueEntry>();

    private TaskControllerQueue()
    {
    }

    /** The queue of an HMC session, made on first use. */
    public static TaskControllerQueue getTaskControllerQueue(HMCSession session)
    {
        synchronized (queues) {
            TaskControllerQueue queue = queues.get(session);
            if (queue == null) {
                queue = new TaskControllerQueue();
                queues.put(session, queue);
            }
            return queue;
        }
    }

    /**
     * Sends a script to the browser for the task of a portal; it is pending until the browser's
     * request for that task arrives.
     */
    public synchronized void sendScript(String script, PanelModelTaskPortal portal)
    {
        TaskControllerQueueEntry entry = new TaskControllerQueueEntry(portal.getTaskId(), TaskControllerQueueEntry.APPEND, script);
        TaskControllerQueueEntry pending = history.get(entry.getUniqueID());
        if (pending != null) {
            // scripts of one task are sent together
            entry = new TaskControllerQueueEntry(entry.getUniqueID(), TaskControllerQueueEntry.APPEND,
                                                 pending.getScript() + entry.getScript(), false);
        }
        history.put(entry.getUniqueID(), entry);
    }

    /**
     * Removes the entry with this unique id from the pending set; an unknown id changes nothing.
     * @return the entry removed, or null
     */
    public synchronized TaskControllerQueueEntry removeFromHistory(Object uniqueID)
    {
        TaskControllerQueueEntry entry = history.remove(uniqueID);
        Trace.trace(TaskControllerFilter.TRACE_MASKD, THIS_CLASS + ".removeFromHistory(" + uniqueID + ") " + (entry != null ? "removed" : "not pending"));
        return entry;
    }
}
