package com.ibm.psw.wcl.core.renderer.output;

import com.ibm.psw.wcl.core.renderer.RendererException;

/**
 * What rendering a component gives: the markup of the page's content, and what it needs in the
 * page's head (scripts, styles).
 */
public interface IOutput
{
    public String serializeContentFragment() throws RendererException;

    public String serializeHeadFragment() throws RendererException;
}
