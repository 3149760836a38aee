package com.ibm.hsc.command;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.Trace;

/**
 * Shared pieces of the system plan commands: the folder of the plan files (system property
 * hsc.sysplan.dir, default /opt/hsc/data/sysplan), the checks of plan file and resource names,
 * and the nested trace of the plan commands (mask CLISPLAN).
 */
public class PISystemPlanUtils {

    public static final String SYSPLAN_DIR = System.getProperty("hsc.sysplan.dir", "/opt/hsc/data/sysplan");

    private static final String TRACE_MASK = "CLISPLAN";
    private static final ThreadLocal<StringBuilder> s_indent = ThreadLocal.withInitial(StringBuilder::new);

    public static boolean isTracing() {
        return Trace.LEVEL >= Trace.DEBUG;
    }

    public static void cliAddTrace(String text) {
        Trace.trace(TRACE_MASK, s_indent.get() + text);
    }

    /** Traces the text and indents the traces that follow, until cliPopTrace. */
    public static void cliPushTrace(String text) {
        cliAddTrace("-> " + text);
        s_indent.get().append("  ");
    }

    public static void cliPopTrace(String text) {
        StringBuilder indent = s_indent.get();
        indent.setLength(Math.max(0, indent.length() - 2));
        cliAddTrace("<- " + text);
    }

    /** A plan file is named by a file name of the plan folder that ends in .sysplan. */
    public static void checkFileNameForm(String fileName) throws PIHscClientException {
        if (fileName == null || fileName.indexOf('/') >= 0 || !fileName.toLowerCase().endsWith(".sysplan")
                || fileName.length() == ".sysplan".length()) {
            throw new PIHscClientException("8016", "PIHscCmdLineBundle", "COMMAND_LINE_ERROR_CSDML_BAD_LABEL",
                                           new Object[] { fileName }, null);
        }
    }

    /** A resource name is kept as text of the resource file: it may hold no markup or control characters. */
    public static void checkResourceName(String name) throws PIHscClientException {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isISOControl(c) || "<>&\"'".indexOf(c) >= 0) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new Object[] { "-n" }, null);
            }
        }
    }
}
