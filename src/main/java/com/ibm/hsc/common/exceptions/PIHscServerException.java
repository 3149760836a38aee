package com.ibm.hsc.common.exceptions;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.util.CmdExtendedErrorList;

/**
 * Failure on the server side, named by an exception id whose text is in the CIM exception
 * bundle (or in the bundle given), with the arguments put into that text and the cause.
 */
public class PIHscServerException extends Exception
{
    public static final String DEFAULT_BUNDLE = "HSCCIMExceptionBundle";

    private String hscExId;
    private String bundleName = DEFAULT_BUNDLE;
    private Object[] args;
    private boolean logged = false;
    protected CmdExtendedErrorList extendedError = null;

    public PIHscServerException(String hscExId)
    {
        this(hscExId, null, null);
    }

    public PIHscServerException(String hscExId, Throwable cause)
    {
        this(hscExId, null, cause);
    }

    public PIHscServerException(String hscExId, Object[] args, Throwable cause)
    {
        super(hscExId, cause);
        this.hscExId = hscExId;
        this.args = args;
    }

    public PIHscServerException(String bundleName, String hscExId, Object[] args, Throwable cause)
    {
        this(hscExId, args, cause);
        if (bundleName != null)
        {
            this.bundleName = bundleName;
        }
    }

    public String getHscExId()
    {
        return hscExId;
    }

    public String getBundleName()
    {
        return bundleName;
    }

    public Object[] getArgs()
    {
        return args;
    }

    /** @return the text of the id from the bundle, the id itself where there is none */
    public String getErrorMsg()
    {
        return HSCResourceBundleUtil.getMessage(bundleName, hscExId, hscExId, args);
    }

    public String getMessage()
    {
        return getErrorMsg();
    }

    public boolean alreadyLogged()
    {
        return logged;
    }

    public void setAlreadyLogged(boolean logged)
    {
        this.logged = logged;
    }

    public boolean isExtendedError()
    {
        return extendedError != null;
    }

    public CmdExtendedErrorList getExtendedError()
    {
        return extendedError;
    }
}
