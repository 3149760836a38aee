package com.ibm.hwmca.fw.servlet.util;

import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Where the browser windows of the tasks of one HMC session go: a task window opens centered on
 * the window of the task that opened it.
 */
public class TaskWindowPositionManager
{
    /** Size of a task window whose size is not known. */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private static final Map<HMCSession, TaskWindowPositionManager> managers = new WeakHashMap<HMCSession, TaskWindowPositionManager>();

    private final Map<PanelModelTaskPortal, Rectangle> windows = new WeakHashMap<PanelModelTaskPortal, Rectangle>();

    public static synchronized TaskWindowPositionManager getTaskWindowPositionManager(HMCSession session)
    {
        TaskWindowPositionManager manager = managers.get(session);
        if (manager == null) managers.put(session, manager = new TaskWindowPositionManager());
        return manager;
    }

    /**
     * Places the window of a task centered on the window of its parent task (at the origin where
     * the parent's window is not known) and returns its top left corner.
     */
    public synchronized Point getCenteredWindowPosition(PanelModelTaskPortal portal, PanelModelTaskPortal parent)
    {
        Rectangle own = windows.get(portal);
        if (own == null) own = new Rectangle(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        Rectangle outer = (parent == null) ? null : windows.get(parent);
        Point p = (outer == null) ? new Point(0, 0)
            : new Point(outer.x + (outer.width - own.width) / 2, outer.y + (outer.height - own.height) / 2);
        own.setLocation(Math.max(0, p.x), Math.max(0, p.y));
        windows.put(portal, own);
        return own.getLocation();
    }
}
