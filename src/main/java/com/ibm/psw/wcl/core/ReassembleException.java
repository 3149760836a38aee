package com.ibm.psw.wcl.core;

/**
 * A component could not be put back together for the next request of its page.
 */
public class ReassembleException extends Exception
{
    public ReassembleException(String text)
    {
        super(text);
    }
}
