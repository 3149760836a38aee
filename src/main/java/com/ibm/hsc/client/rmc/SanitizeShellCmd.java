package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.SanitizeCmdException;

/**
 * Checks a command line before it is run in a partition's shell through RMC: a command that
 * would chain, substitute or redirect commands (; | & ` $ ( ) < > or a line break) is refused.
 */
public class SanitizeShellCmd
{
    private static final String SHELL_CHARS = ";|&`$()<>\n\r";

    private static SanitizeShellCmd sInstance = new SanitizeShellCmd();

    private SanitizeShellCmd()
    {
    }

    public static SanitizeShellCmd getInstance()
    {
        return sInstance;
    }

    /** @return the virtual I/O server command, trimmed; refused where it holds a shell character */
    public String VIOSCmd(String cmd) throws SanitizeCmdException
    {
        for (int i = 0; i < cmd.length(); i++)
        {
            if (SHELL_CHARS.indexOf(cmd.charAt(i)) >= 0)
            {
                throw new SanitizeCmdException("invalid character '" + cmd.charAt(i) + "' in command: " + cmd);
            }
        }
        return cmd.trim();
    }
}
