package com.ibm.websm.etc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the outside command runner of the system-management toolkit (no registry
 * serves it): runs a program, given as one command line split at white space or as its
 * words, and gives its exit code, standard output and standard error.
 */
public class EExec
{
    private final String[] command;

    public EExec(String command)
    {
        StringTokenizer st = new StringTokenizer(command);
        this.command = new String[st.countTokens()];
        for (int i = 0; i < this.command.length; i++)
        {
            this.command[i] = st.nextToken();
        }
    }

    public EExec(String[] command)
    {
        this.command = command;
    }

    public static EExecResult Exec(String command)
    {
        return new EExec(command).exec();
    }

    public EExecResult exec()
    {
        return exec(0);
    }

    /**
     * Runs the program and waits for it, at most timeoutMillis where that is above 0 (the
     * program is then ended and the result has rc -1).
     * A program that cannot be started gives rc -1 and the reason as its error.
     */
    public EExecResult exec(long timeoutMillis)
    {
        try
        {
            Process p = new ProcessBuilder(command).start();
            p.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayOutputStream err = new ByteArrayOutputStream();
            Thread to = copy(p.getInputStream(), out);
            Thread te = copy(p.getErrorStream(), err);
            int rc;
            if (timeoutMillis > 0 && !p.waitFor(timeoutMillis, TimeUnit.MILLISECONDS))
            {
                p.destroyForcibly();
                rc = -1;
            }
            else
            {
                rc = p.waitFor();
            }
            to.join();
            te.join();
            return new EExecResult(rc, out.toString(), err.toString());
        }
        catch (Exception e)
        {
            return new EExecResult(-1, "", String.valueOf(e.getMessage()));
        }
    }

    private static Thread copy(final InputStream in, final ByteArrayOutputStream to)
    {
        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    in.transferTo(to);
                }
                catch (Exception e)
                {
                    // the stream ends with the program
                }
            }
        };
        t.start();
        return t;
    }
}
