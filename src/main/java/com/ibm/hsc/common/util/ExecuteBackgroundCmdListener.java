package com.ibm.hsc.common.util;

/**
 * Told by an ExecuteBackgroundCmd when its command starts, when it completes with its return
 * code, and when it fails with an exception; the token is the one given at registration.
 */
public interface ExecuteBackgroundCmdListener
{
    void callInitiated(ExecuteBackgroundCmd cmd, Object token);

    void callCompleted(ExecuteBackgroundCmd cmd, Object token, int rc);

    void callThrowable(ExecuteBackgroundCmd cmd, Object token, Throwable throwable);
}
