package com.ibm.ui.framework;

/**
 * Stand-in for the user task manager of the outside UI framework library (com.ibm.ui.framework),
 * which no package registry serves: only the members the code calls. Panels of this program are
 * rendered as HTML.
 */
public class UserTaskManager
{
    /** The user interface technology the framework renders panels in. */
    public static String getTechnologyType()
    {
        return "HTML";
    }
}
