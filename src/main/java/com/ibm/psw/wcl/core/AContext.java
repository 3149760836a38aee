package com.ibm.psw.wcl.core;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * The request a component works for: the parameters the browser sent.
 */
public abstract class AContext
{
    private final Map parameters = new HashMap();

    /** Takes the parameters the browser sent with the request, the first value of each. */
    public void setRequest(ServletRequest request)
    {
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            parameters.put(name, request.getParameter(name));
        }
    }

    public String getParameter(String name)
    {
        return (String) parameters.get(name);
    }
}
