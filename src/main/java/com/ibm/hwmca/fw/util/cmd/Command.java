package com.ibm.hwmca.fw.util.cmd;

import com.ibm.hwmca.fw.util.RootProcess;
import com.ibm.hwmca.fw.util.Trace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

/**
 * Runs a program, as root when the settings ask for it (through the {@link RootProcess}
 * wrapper), waits for it within the settings' timeout and returns its exit value and output.
 * A command given as one string is split at white space.
 */
public class Command {

    private static final String TRACE_MASKT = "XUTLCMDT";
    private static final String TRACE_MASKF = "XUTLCMDF";

    /** Milliseconds the output readers may take to drain after the program has ended. */
    private static final long DRAIN_TIME = 2000;

    private final String[] command;
    private final CommandSettings settings;

    public Command(String command) {
        this(command, new CommandSettings());
    }

    public Command(String[] command) {
        this(command, new CommandSettings());
    }

    public Command(String command, CommandSettings settings) {
        this(split(command), settings);
    }

    public Command(String[] command, CommandSettings settings) {
        this.command = command;
        this.settings = settings;
    }

    public static CommandResult exec(String command) throws CommandException {
        return new Command(command).exec();
    }

    public static CommandResult exec(String[] command) throws CommandException {
        return new Command(command).exec();
    }

    public static CommandResult exec(String command, long timeout) throws CommandException {
        CommandSettings settings = new CommandSettings();
        settings.setTimeout(timeout);
        return new Command(command, settings).exec();
    }

    public static CommandResult execAsRoot(String command) throws CommandException {
        return execAsRoot(split(command));
    }

    public static CommandResult execAsRoot(String[] command) throws CommandException {
        CommandSettings settings = new CommandSettings();
        settings.setAsRoot(true);
        return new Command(command, settings).exec();
    }

    /**
     * Runs the command and waits for it.
     * 
     * @return the exit value and output
     * @throws CommandException if the program cannot be started, or the wait is interrupted
     */
    public CommandResult exec() throws CommandException {
        if (command == null || command.length == 0) {
            throw new CommandException("No command to run");
        }
        String shown = settings.isTraceCmd() ? join(command) : command[0];
        Trace.trace(TRACE_MASKT, "-> exec(" + shown + ", asRoot=" + settings.isAsRoot() + ", timeout="
                + settings.getTimeout() + ")");
        Process process;
        try {
            if (settings.isAsRoot()) {
                process = RootProcess.startProgram(command, settings.isTraceCmd(), settings.getEnvironment());
            } else {
                process = Runtime.getRuntime().exec(command, settings.getEnvironment());
            }
        } catch (IOException e) {
            Trace.trace(TRACE_MASKF, "exec(" + shown + ") could not start", e);
            throw new CommandException("Cannot run " + shown + ": " + e.getMessage(), e);
        }
        try {
            process.getOutputStream().close();
        } catch (IOException e) {
            // the program does not read its standard input
        }
        StreamReader out = new StreamReader(process.getInputStream());
        StreamReader err = new StreamReader(process.getErrorStream());
        boolean exited;
        try {
            if (settings.getTimeout() > 0) {
                exited = process.waitFor(settings.getTimeout(), TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
                exited = true;
            }
            if (!exited) {
                Trace.trace(TRACE_MASKF, "exec(" + shown + ") timed out after " + settings.getTimeout() + " ms");
                process.destroy();
            }
            out.join(DRAIN_TIME);
            err.join(DRAIN_TIME);
        } catch (InterruptedException e) {
            process.destroy();
            throw new CommandException("Interrupted while running " + shown, e);
        }
        CommandResult result = new CommandResult(exited ? process.exitValue() : -1, exited, out.text(),
                exited && !out.isAlive(), err.text(), exited && !err.isAlive());
        Trace.trace(TRACE_MASKT, "<- exec(" + shown + ") exitValue=" + result.getExitValue());
        return result;
    }

    private static String[] split(String command) {
        StringTokenizer tokens = new StringTokenizer(command);
        String[] result = new String[tokens.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tokens.nextToken();
        }
        return result;
    }

    private static String join(String[] command) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < command.length; i++) {
            buf.append(i == 0 ? "" : " ").append(command[i]);
        }
        return buf.toString();
    }

    /**
     * Collects one output stream of the program on its own thread, so neither stream can fill up
     * and block the program.
     */
    private static class StreamReader extends Thread {
        private final InputStream in;
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        StreamReader(InputStream in) {
            this.in = in;
            setDaemon(true);
            start();
        }

        public void run() {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) != -1;) {
                    synchronized (bytes) {
                        bytes.write(buf, 0, n);
                    }
                }
            } catch (IOException e) {
                // the stream was closed when the program was ended
            }
        }

        String text() {
            synchronized (bytes) {
                return bytes.toString();
            }
        }
    }
}
