/*
 * Collects what is needed to launch a child process: the argument array, an optional full
 * environment, an optional working directory, and options for inherited descriptors, process
 * group, orphan status and argument tracing. NativeProcess.exec reads the argument array,
 * environment and directory, and the remaining fields are only stored and read back here. getEnv
 * and makeEnvFromMap together turn the current environment, minus LD_PRELOAD, into the key=value
 * array form that envp takes.
 */
package com.ibm.hwmca.fw.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class NativeProcessParameters {
    String[] cmdarray;
    String[] envp;
    String dir;
    int fdCount;
    int[] parentFds;
    int[] childFds;
    int processGroupId = -1;  // defaults to the parent processes's process group id
    boolean orphan;
    boolean traceArguments = true;
    
    public NativeProcessParameters(String command) {  
        this(command, null);
    }

    public NativeProcessParameters(String cmd, String[] envp) {
        this(cmd, envp, null);
    }
   
    public NativeProcessParameters(String command, String[] envp, File dir) {
        this.envp = envp;
        if (dir != null) {
            this.dir = dir.getPath();
        }
        // StringTokenizer splits on spaces, tabs and line breaks, so "killall a b" gives three
        // elements, and quoting cannot keep a space inside one argument.
        StringTokenizer tokenizer = new StringTokenizer(command);
        int count = tokenizer.countTokens();
        cmdarray = new String[count];
        int i = 0;
        while (tokenizer.hasMoreTokens()) {
            cmdarray[i] = tokenizer.nextToken();
            i++;
        }
    }

    public NativeProcessParameters(String[] cmdarray) {
        this(cmdarray, null, null);
    }

    public NativeProcessParameters(String[] cmdarray, String[] envp) {
        this(cmdarray, envp, null);
    }

    public NativeProcessParameters(String[] cmdarray, String[] envp, File dir) {
        this.cmdarray = cmdarray;
        this.envp = envp;
        if (dir != null) {
            this.dir = dir.getPath();
        }
    }

    /**
     * Appends a pair to two parallel arrays that start with 5 slots and grow by 5 when full, so
     * the sixth call copies both into 10-slot arrays. fdCount is the next free index, and
     * synchronization keeps concurrent calls off the same slot.
     */
    public synchronized void addInheritedFd(int parentsFd,  int childsFd) {
        if (fdCount == 0) {
            parentFds = new int[5];
            childFds = new int[5];
        }
        if (fdCount == parentFds.length) {
            int [] oldFds = parentFds;
            parentFds = new int[oldFds.length + 5];
            System.arraycopy(oldFds, 0, parentFds, 0, oldFds.length);
            oldFds = childFds;
            childFds = new int[oldFds.length + 5];
            System.arraycopy(oldFds, 0, childFds, 0, oldFds.length);
        }
        parentFds[fdCount] = parentsFd;
        childFds[fdCount++] = childsFd;
    }


    public void closeInheritedFd(int childsFd) {
        // Records the child descriptor paired with -1 in place of a parent descriptor.
        addInheritedFd(-1,  childsFd);
    }

    public void putInProcessGroup(int processGroupId) {
        this.processGroupId = processGroupId;
    }

    public void putInNewProcessGroup()  {
        // Zero stands for a new process group, distinct from the default of -1.
        this.processGroupId = 0;
    }

    public void setOrphan(boolean orphan) {
        this.orphan = orphan;
    }

    public boolean isOrphan() {
        return orphan;
    }
    
    //Returns a copy of the process environment without LD_PRELOAD
    public static Map<String, String> getEnv() {
        Map<String, String> envp = new HashMap<String, String>();
        envp.putAll(System.getenv());
        envp.remove("LD_PRELOAD");
        return envp;
    }
    
    public static String[] makeEnvFromMap(Map<String, String> env) {
        String [] result = new String[env.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : env.entrySet()) {
            // Entries follow the map's iteration order. For example, {PATH=/bin} yields
            // "PATH=/bin", and a null value becomes the text "null".
            result[i] = entry.getKey() + '=' + entry.getValue();
            i++;
        }
        return result;
    }
    
    public void setTraceArguments(boolean traceArguments) {
        this.traceArguments = traceArguments;
    }

    public boolean getTraceArguments() {
        return traceArguments;
    }

}
