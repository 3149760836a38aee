package com.ibm.psw.wcl.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The request a component works for: the parameters the browser sent.
 */
public abstract class AContext
{
    private final Map parameters = new HashMap();

    public String getParameter(String name)
    {
        return (String) parameters.get(name);
    }
}
