package com.ibm.hsc.common.exceptions;

import java.util.Vector;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

/**
 * Failure reported to a client: an exception id, the bundle and message id of its text and
 * the arguments put into that text. getMessage() gives the text from the bundle; where the
 * bundle or key is missing it gives the message id itself.
 */
public class PIHscClientException extends Exception
{
    private String hscExId;
    private String bundleName;
    private String msgId;
    private Object[] args;

    public PIHscClientException(String message)
    {
        super(message);
    }

    public PIHscClientException(String hscExId, String bundleName, String msgId)
    {
        this(hscExId, bundleName, msgId, null, null);
    }

    public PIHscClientException(String bundleName, String msgId, Vector args)
    {
        this(msgId, bundleName, msgId, args == null ? null : args.toArray(), null);
    }

    public PIHscClientException(String hscExId, String bundleName, String msgId, Object[] args)
    {
        this(hscExId, bundleName, msgId, args, null);
    }

    public PIHscClientException(String hscExId, String bundleName, String msgId, Object[] args, Throwable cause)
    {
        super(msgId, cause);
        this.hscExId = hscExId;
        this.bundleName = bundleName;
        this.msgId = msgId;
        this.args = args;
    }

    public String getHscExId()
    {
        return hscExId;
    }

    public String getBundleName()
    {
        return bundleName;
    }

    public String getMsgId()
    {
        return msgId;
    }

    public Object[] getArgs()
    {
        return args;
    }

    public String getMessage()
    {
        if (bundleName == null)
        {
            return super.getMessage();
        }
        return HSCResourceBundleUtil.getMessage(bundleName, msgId, msgId, args);
    }
}
