package com.ibm.websm.etc;

/**
 * Stand-in for the result of the outside command runner (see EExec): exit code, standard
 * output and standard error of the program.
 */
public class EExecResult
{
    public int rc;
    public String stdout;
    public String stderr;

    public EExecResult(int rc, String stdout, String stderr)
    {
        this.rc = rc;
        this.stdout = stdout;
        this.stderr = stderr;
    }

    public int getRc()
    {
        return rc;
    }

    public String getStdout()
    {
        return stdout;
    }

    public String getStderr()
    {
        return stderr;
    }
}
