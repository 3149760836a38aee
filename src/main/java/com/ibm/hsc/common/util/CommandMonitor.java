package com.ibm.hsc.common.util;

import com.ibm.websm.etc.EExec;

/**
 * Runs a command and waits for it at most a given time.
 */
public class CommandMonitor
{
    /** @return the exit code of the command; -1 where it did not end in time or could not run */
    public int exec(String command, int timeoutMillis)
    {
        return new EExec(command).exec(timeoutMillis).rc;
    }
}
