package com.ibm.ui.framework;

/**
 * Stand-in for the outside UI framework's exception for a value the user entered that a bean
 * refuses.
 */
public class IllegalUserDataException extends Exception
{
    public IllegalUserDataException(String text)
    {
        super(text);
    }
}
