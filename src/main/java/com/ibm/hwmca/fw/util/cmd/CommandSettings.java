package com.ibm.hwmca.fw.util.cmd;

/**
 * How a {@link Command} runs: as root or not, whether its arguments are traced, how long
 * it may run, and in which environment.
 */
public class CommandSettings {

    /** Timeout value meaning the command may run for as long as it takes. */
    public static final long NO_TIMEOUT = 0;

    private boolean asRoot = false;
    private boolean traceCmd = true;
    private long timeout = NO_TIMEOUT;
    private String[] environment = null;

    public CommandSettings() {
    }

    /**
     * @param asRoot true to run the command through the root privilege wrapper
     */
    public void setAsRoot(boolean asRoot) {
        this.asRoot = asRoot;
    }

    public boolean isAsRoot() {
        return asRoot;
    }

    /**
     * @param traceCmd false to keep the command's arguments (passwords, for example) out of the
     *            trace
     */
    public void setTraceCmd(boolean traceCmd) {
        this.traceCmd = traceCmd;
    }

    public boolean isTraceCmd() {
        return traceCmd;
    }

    /**
     * @param timeout milliseconds after which the command is ended, or NO_TIMEOUT
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * @param environment the command's environment, a name=value string each, or null for this
     *            program's
     */
    public void setEnvironment(String[] environment) {
        this.environment = environment;
    }

    public String[] getEnvironment() {
        return environment;
    }
}
