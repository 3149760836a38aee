package com.ibm.hsc.client;

import java.io.File;
import java.io.IOException;

/**
 * Runs a command on a remote console through ssh as the remote user, with the output written to
 * a local file. A run that cannot start gives exit code -1.
 */
public class RmtCommandHandler
{
    /** Whether callers remove the temporary output files after use. */
    public static boolean s_cleanTmpFile = true;

    private final String localUserId;
    private final String remoteUserId;
    private final String remoteHostId;
    private int exitCode = 0;

    public RmtCommandHandler(String localUserId, String remoteUserId, String remoteHostId)
    {
        this.localUserId = localUserId;
        this.remoteUserId = remoteUserId;
        this.remoteHostId = remoteHostId;
    }

    public RmtCommandHandler(String localUserId, String remoteUserId, String remoteHostId, String unused)
    {
        this(localUserId, remoteUserId, remoteHostId);
    }

    /** Checks that the remote console takes this user's key, without a password. */
    public boolean checkAuthKey()
    {
        return exec("true", null, 0) == 0;
    }

    public int exec(String command)
    {
        return exec(command, null, 0);
    }

    /** Runs the command; its output goes to outFile where one is given. retries: further tries after a failure. */
    public int exec(String command, String outFile, int retries)
    {
        for (int attempt = 0; attempt <= retries; attempt++)
        {
            try
            {
                ProcessBuilder pb = new ProcessBuilder("ssh", "-o", "BatchMode=yes", remoteUserId + "@" + remoteHostId, command);
                pb.redirectErrorStream(true);
                pb.redirectOutput(outFile == null ? ProcessBuilder.Redirect.DISCARD : ProcessBuilder.Redirect.to(new File(outFile)));
                exitCode = pb.start().waitFor();
            }
            catch (IOException e)
            {
                exitCode = -1;
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                exitCode = -1;
            }
            if (exitCode == 0)
            {
                break;
            }
        }
        return exitCode;
    }

    public int getExitCode()
    {
        return exitCode;
    }
}
