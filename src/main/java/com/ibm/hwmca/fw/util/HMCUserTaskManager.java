package com.ibm.hwmca.fw.util;

import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.Properties;

/**
 * The user task manager of the console's panels: a UI framework user task manager for a panel
 * resource, data group and beans.
 */
public class HMCUserTaskManager extends UserTaskManager
{
    public HMCUserTaskManager(String resource, String group, Object[] beans, Locale locale, UserTaskManager root)
    {
        super(resource, group, beans, locale, root);
    }

    public HMCUserTaskManager(String resource, Properties properties, String group, Object[] beans, Locale locale, UserTaskManager root)
    {
        super(resource, properties, group, beans, locale, root);
    }
}
