package com.ibm.hwmca.fw.util.cmd;

/**
 * What a {@link Command} returned: its exit value and the text it wrote to standard output and
 * standard error. A command ended by its timeout has no valid exit value, and output it had not
 * finished writing is marked incomplete.
 */
public class CommandResult {

    private final int exitValue;
    private final boolean exitValueValid;
    private final String stdOut;
    private final boolean stdOutComplete;
    private final String stdErr;
    private final boolean stdErrComplete;

    public CommandResult(int exitValue, boolean exitValueValid, String stdOut, boolean stdOutComplete,
            String stdErr, boolean stdErrComplete) {
        this.exitValue = exitValue;
        this.exitValueValid = exitValueValid;
        this.stdOut = stdOut;
        this.stdOutComplete = stdOutComplete;
        this.stdErr = stdErr;
        this.stdErrComplete = stdErrComplete;
    }

    /**
     * @return the exit value of the command, -1 when it is not valid
     */
    public int getExitValue() {
        return exitValue;
    }

    /**
     * @return false when the command was ended by its timeout before it exited
     */
    public boolean isExitValueValid() {
        return exitValueValid;
    }

    public String getStdOut() {
        return stdOut;
    }

    public boolean isStdOutComplete() {
        return stdOutComplete;
    }

    public String getStdErr() {
        return stdErr;
    }

    public boolean isStdErrComplete() {
        return stdErrComplete;
    }

    public String toString() {
        return "CommandResult(exitValue=" + exitValue + (exitValueValid ? "" : " (not valid)")
                + ", stdOut=" + stdOut + ", stdErr=" + stdErr + ")";
    }
}
