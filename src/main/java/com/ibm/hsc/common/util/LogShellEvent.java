package com.ibm.hsc.common.util;

/**
 * This class takes the return code of a scheduled operation script and writes
 * the matching system event log entry.
 */
public class LogShellEvent {

    // ----------------------- static fields ------------------------------

    // return codes
    /**
     * Return code for no problems
     */
    public static final int RETURN_OK = 0;

    /**
     * Return code for a problem that the driver was unable to diagnose
     */
    public static final int RETURN_INTERNAL_ERROR = 0xb0;
    // ----------------------- end of static fields ------------------------

    // ----------------------- constants -----------------------------------

    /**
     * The debug ID for this class.
     */
    private static final String TRACE_MASKD = "JSCHOPSD";
    private static final String TRACE_MASKF = "JSCHOPSF";
    private static final String TRACE_MASKT = "JSCHOPST";
    // ----------------------- end of constants ----------------------------

    // ----------------------- constructors --------------------------------

    /**
     * A private constructor - no one oughta need to instance this class.
     */
    private LogShellEvent() {
        // no one oughta need to instance this class
    }

    // ----------------------- end of constructors -------------------------

    /**
     * ssm shell driver to log a shell event
     * 
     * @param args --
     *            the script return code followed by the scheduled operation type
     */
    public static void main(String args[]) {
        if (Trace.LEVEL >= 2) {
            StringBuffer argsLine = new StringBuffer();
            for (int i = 0; i < args.length; ++i) {
                argsLine.append(' ');
                argsLine.append(args[i]);
            }
            Trace.trace(TRACE_MASKF,
                            "LogShellEvent called with the following parameters :" + argsLine.toString());
        }

        if (args.length < 2) {
            displayHelp();
            doExit(RETURN_OK);
        }

        String schedOpRetCode = args[0].trim();
        String task = args[1].trim();

        AusSystemEventLog _eventLog = null;
        try {
            int rc = (new Integer(schedOpRetCode)).intValue();
            if (0 == rc) {
                if (Trace.LEVEL >= 2)
                    Trace.trace(TRACE_MASKF, "LogShellEvent: Sched Op execution success");

                _eventLog =
                                new AusSystemEventLog(new AusEventText((short) 2065),
                                                      "SchedOpBOK");
            }
            else {
                String[] subText = { schedOpRetCode };
                if (Trace.LEVEL >= 2)
                    Trace.trace(TRACE_MASKF, "LogShellEvent: Sched Op execution failure");
                _eventLog =
                                new AusSystemEventLog(new AusEventText((short) 2066,
                                                                       subText),
                                                      "SchedOpBFail");
            }

            _eventLog.writeEntry();

            doExit(RETURN_OK);
        }
        catch (Throwable thr) {
            if (Trace.LEVEL >= 2)
                Trace.trace(TRACE_MASKF, "LogShellEvent exception: " + thr);
            doExit(RETURN_INTERNAL_ERROR);
        }
    }

    /**
     * a common routine that handles the exits for consistency
     * 
     * @param exitValue --
     *            a value from one of the RETURN constants in this class
     */
    private static void doExit(int exitValue) {
        if (Trace.LEVEL >= 3)
            Trace.trace(TRACE_MASKD, "LogShellEvent returning with an exit status of " + exitValue + ".");
        System.exit(exitValue);
    }

    /**
     * Display the help text for this program
     */
    private static void displayHelp() {
        System.out.println("Usage : The LogShellEvent command accepts the following options:");
        System.out
                        .println("        <scheduled operation script return code> <scheduled operation type>");
        System.out
                        .println("            Where first argument is the zero/non-zero retrurn code of the scheduled op");
        System.out
                        .println("            script that was just run, and the second argument is the indicator of which");
        System.out
                        .println("            scheduled op just executed. Currently, only the backup task is supported.");
        System.out.println("");
    }
}
