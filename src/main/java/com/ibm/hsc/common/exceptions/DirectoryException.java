package com.ibm.hsc.common.exceptions;

/**
 * Failure reading or writing the managed system's directory files, named by an exception id.
 */
public class DirectoryException extends PIHscServerException
{
    public DirectoryException(String hscExId)
    {
        super(hscExId);
    }

    public DirectoryException(String hscExId, Object[] args)
    {
        super(hscExId, args, null);
    }

    public DirectoryException(String hscExId, Object[] args, Throwable cause)
    {
        super(hscExId, args, cause);
    }
}
