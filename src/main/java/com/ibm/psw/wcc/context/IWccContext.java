package com.ibm.psw.wcc.context;

/**
 * A context of the console (a task or a resource the user works on): its named properties.
 */
public interface IWccContext
{
    public Object getProperty(String name);
}
