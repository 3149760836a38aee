/*
 * Keeps an unanswered command's request id, name and encoded bytes so it can be resent, and counts
 * how many retries are allowed.
 */
package com.ibm.hsc.fsp;

public class FspNoRespCmd 
{
    private int mReqId;
    
    private String mCmdStr;
    
    private byte[] mCmd;
    
    private int mRetryTime = 0;
    
    private static final int MAX_RETRY_TIME = 3;
    
    FspNoRespCmd(int reqId, String cmdStr, byte[] cmd)
    {
        mReqId = reqId;
        mCmdStr = cmdStr;
        mCmd = cmd;
    }
    
    int getReqId()
    {
        return mReqId;
    }
    
    String getCmdStr()
    {
        return mCmdStr;
    }
    
    byte[] getCmd()
    {
        return mCmd;
    }
    
    /**
     * Calls 1 to 3 return true and raise the count to 1, 2, 3; call 4 and later return false and
     * leave the count at 3.
     */
    boolean increaseRetryTime()
    {
        if(mRetryTime < MAX_RETRY_TIME)
        {
            mRetryTime++;
            return true;
        }
        else
            return false;
    }
}
