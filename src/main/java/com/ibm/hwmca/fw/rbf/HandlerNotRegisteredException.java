package com.ibm.hwmca.fw.rbf;

/**
 * No handler is registered for the request type.
 */
public class HandlerNotRegisteredException extends RbfException
{
    public HandlerNotRegisteredException(RbfRequestType type)
    {
        super("No handler is registered for " + type);
    }
}
