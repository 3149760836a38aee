package com.ibm.ui.framework;

/**
 * Stand-in for the outside UI framework's exception for a panel it cannot build or show.
 */
public class TaskManagerException extends Exception
{
    public TaskManagerException(String text)
    {
        super(text);
    }
}
