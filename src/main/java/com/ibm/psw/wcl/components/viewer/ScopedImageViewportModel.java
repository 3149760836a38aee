package com.ibm.psw.wcl.components.viewer;

/**
 * Keeps a viewport model whose view is an image.
 */
public class ScopedImageViewportModel extends ScopedViewportModel
{
    public ScopedImageViewportModel(IViewportModel vm)
    {
        super(vm);
    }
}
