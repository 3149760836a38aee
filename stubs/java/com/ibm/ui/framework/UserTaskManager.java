package com.ibm.ui.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the user task manager of the outside UI framework library (com.ibm.ui.framework),
 * which no package registry serves: only the members the code calls. The real one builds a panel
 * from a resource definition; this one keeps the panel's resource, group, beans, element texts
 * and listeners, shows nothing itself, and passes the actions it is given to its listeners.
 * Panels of this program are rendered as HTML.
 */
public class UserTaskManager
{
    private final String resource;
    private final String group;
    private final Object[] beans;
    private final Locale locale;
    private final Map<String, String> captions = new HashMap<String, String>();
    private final Map<String, List<String>> children = new HashMap<String, List<String>>();
    private final List<TaskActionListener> listeners = new ArrayList<TaskActionListener>();
    private boolean shown = false;

    public UserTaskManager(String resource, String group, Object[] beans, Locale locale, UserTaskManager root)
    {
        this(resource, null, group, beans, locale, root);
    }

    public UserTaskManager(String resource, Properties properties, String group, Object[] beans, Locale locale, UserTaskManager root)
    {
        this.resource = resource;
        this.group = group;
        this.beans = beans;
        this.locale = locale;
    }

    /** The user interface technology the framework renders panels in. */
    public static String getTechnologyType()
    {
        return "HTML";
    }

    public void invoke()
    {
        shown = true;
        if (beans != null) {
            for (int i = 0; i < beans.length; i++) {
                if (beans[i] instanceof DataBean) ((DataBean) beans[i]).load();
            }
        }
    }

    public void dispose()
    {
        shown = false;
        listeners.clear();
    }

    /** Stores the values of the panel's elements into its beans; they are there already. */
    public void storeAllElements()
    {
    }

    public void addTaskActionListener(TaskActionListener listener)
    {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void addCancelListener(TaskActionListener listener)
    {
        addTaskActionListener(listener);
    }

    public void addCommitListener(TaskActionListener listener)
    {
        addTaskActionListener(listener);
    }

    /** An action the user took on an element of the panel. */
    public void actionPerformed(String elementName, String actionCommand)
    {
        TaskActionEvent event = new TaskActionEvent(this, elementName, actionCommand);
        for (Iterator<TaskActionListener> i = new ArrayList<TaskActionListener>(listeners).iterator(); i.hasNext();) {
            i.next().actionPerformed(event);
        }
    }

    public void addGroup(UserTaskManager source, String sourceId, String destId, String beforeId, String afterId)
    {
        List<String> list = children.get(destId);
        if (list == null) children.put(destId, list = new ArrayList<String>());
        list.add(sourceId);
    }

    public void removeGroup(String groupId)
    {
        for (List<String> list : children.values()) list.remove(groupId);
    }

    public String[] getChildElementNames(String parentId)
    {
        List<String> list = children.get(parentId);
        return (list == null) ? new String[0] : list.toArray(new String[list.size()]);
    }

    public void setCaptionText(String elementId, String text)
    {
        captions.put(elementId, text);
    }

    public String getCaptionText(String elementId)
    {
        return captions.get(elementId);
    }

    public int getStyle(String elementId)
    {
        return 0;
    }
}
