package com.ibm.psw.wcl.core.renderer;

/**
 * A component could not be rendered.
 */
public class RendererException extends Exception
{
    public RendererException(String text)
    {
        super(text);
    }

    public RendererException(String text, Throwable cause)
    {
        super(text, cause);
    }
}
