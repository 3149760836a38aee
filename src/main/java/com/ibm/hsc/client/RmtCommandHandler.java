package com.ibm.hsc.client;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Runs a command on a remote console through ssh as the remote user. exec(command) keeps the
 * command's output for getReturnResult(); exec(command, ioFile, tries) sends the file to the
 * command's input and replaces the file by the command's output, the reply or the error text.
 * A command that cannot be started gives exit code -1.
 */
public class RmtCommandHandler
{
    /** Whether callers remove the temporary input/output files after use. */
    public static boolean s_cleanTmpFile = true;

    private final String remoteUserId;
    private final String remoteHostId;
    private final String privKeyFileName;
    private int exitCode = 0;
    private String returnResult = null;

    public RmtCommandHandler(String localUserId, String remoteUserId, String remoteHostId)
    {
        this(localUserId, remoteUserId, remoteHostId, null);
    }

    /**
     * localUserId: the console user that the command runs for (ssh runs as this process's user).
     * privKeyFileName: the private key that ssh offers, or null for the user's default key.
     */
    public RmtCommandHandler(String localUserId, String remoteUserId, String remoteHostId, String privKeyFileName)
    {
        this.remoteUserId = remoteUserId;
        this.remoteHostId = remoteHostId;
        this.privKeyFileName = privKeyFileName;
    }

    /** Checks that the remote console takes the key without a password. */
    public boolean checkAuthKey()
    {
        return exec("true") == 0;
    }

    public int exec(String command)
    {
        returnResult = run(command, null);
        return exitCode;
    }

    /** Runs the command with ioFile as its input, up to tries times until it succeeds. */
    public int exec(String command, String ioFile, int tries)
    {
        byte[] input = null;
        for (int attempt = 0; attempt < Math.max(tries, 1); attempt++)
        {
            try
            {
                File file = new File(ioFile);
                input = input != null ? input : (file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                String output = run(command, input);
                Files.write(file.toPath(), output == null ? new byte[0] : output.getBytes());
            }
            catch (IOException e)
            {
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

    /** The output of the last exec(command), or null where it could not run. */
    public String getReturnResult()
    {
        return returnResult;
    }

    private String run(String command, byte[] input)
    {
        ProcessBuilder pb = privKeyFileName == null
            ? new ProcessBuilder("ssh", "-o", "BatchMode=yes", remoteUserId + "@" + remoteHostId, command)
            : new ProcessBuilder("ssh", "-o", "BatchMode=yes", "-i", privKeyFileName, remoteUserId + "@" + remoteHostId, command);
        pb.redirectErrorStream(true);
        Process p = null;
        try
        {
            p = pb.start();
            if (input != null)
            {
                p.getOutputStream().write(input);
            }
            p.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = p.getInputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;)
            {
                out.write(buf, 0, n);
            }
            exitCode = p.waitFor();
            return out.toString();
        }
        catch (IOException e)
        {
            exitCode = -1;
            return null;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            exitCode = -1;
            return null;
        }
        finally
        {
            if (p != null)
            {
                p.destroy();
            }
        }
    }
}
