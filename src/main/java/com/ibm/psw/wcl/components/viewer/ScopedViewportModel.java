package com.ibm.psw.wcl.components.viewer;

import java.io.Serializable;

/**
 * Keeps a viewport model for the requests of the page that shows it.
 */
public class ScopedViewportModel implements Serializable
{
    private final IViewportModel vm;

    public ScopedViewportModel(IViewportModel vm)
    {
        this.vm = vm;
    }

    public IViewportModel getVM()
    {
        return vm;
    }
}
