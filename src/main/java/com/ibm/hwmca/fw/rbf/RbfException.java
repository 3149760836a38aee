package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.HException;

/**
 * A request could not be taken by the request broker framework.
 */
public class RbfException extends HException
{
    public RbfException(String text)
    {
        super(text);
    }

    public RbfException(String text, Throwable cause)
    {
        super(text, cause);
    }
}
