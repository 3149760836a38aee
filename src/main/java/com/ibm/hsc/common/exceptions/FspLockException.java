package com.ibm.hsc.common.exceptions;

/**
 * A supplemental lock of the service processor that could not be had. Type 0 means another
 * holder has it: the request id and console id name that holder.
 */
public class FspLockException extends PIHscServerException
{
    private int exceptionType;
    private Object reqId;
    private Object hmcId;

    public FspLockException(String hscExId, int exceptionType, Object reqId, Object hmcId)
    {
        super(hscExId);
        this.exceptionType = exceptionType;
        this.reqId = reqId;
        this.hmcId = hmcId;
    }

    public int getExceptionType()
    {
        return exceptionType;
    }

    public Object getReqId()
    {
        return reqId;
    }

    public Object getHmcId()
    {
        return hmcId;
    }
}
