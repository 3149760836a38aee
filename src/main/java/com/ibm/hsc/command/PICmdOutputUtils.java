package com.ibm.hsc.command;

import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Output of the command-line commands: the -F format (its attribute names and the delimiter
 * between them), the rows of the data beans, and the typed messages of interactive commands.
 */
@SuppressWarnings({"rawtypes"})
public class PICmdOutputUtils {

    /**
     * Returns the text that stands between the first attribute name of the format and the next
     * one; empty when the format names one attribute only.
     */
    public static String getFormatDelimiter(String format, String[] validKeys, int keyCount) {
        String first = null;
        for (int i = 0; i < keyCount; i++) {
            if (format.regionMatches(true, 0, validKeys[i], 0, validKeys[i].length())
                    && (first == null || validKeys[i].length() > first.length())) {
                first = validKeys[i];
            }
        }
        int start = first != null ? first.length() : 0;
        while (first == null && start < format.length()
                && (Character.isLetterOrDigit(format.charAt(start)) || format.charAt(start) == '_')) {
            start++;
        }
        int end = start;
        while (end < format.length() && !Character.isLetterOrDigit(format.charAt(end)) && format.charAt(end) != '_') {
            end++;
        }
        return format.substring(start, end);
    }

    /**
     * Returns the attribute names of the format, in its order, each as the valid key names it;
     * an attribute that no valid key names is an error.
     */
    public static String[] checkKeys(String[] validKeys, String format, String delimiter) throws PIHscClientException {
        String[] names = delimiter.length() == 0 ? new String[] { format } : format.split(java.util.regex.Pattern.quote(delimiter), -1);
        String[] keys = new String[names.length];
        for (int n = 0; n < names.length; n++) {
            for (int i = 0; i < validKeys.length && keys[n] == null; i++) {
                if (validKeys[i].replace("_", "").equalsIgnoreCase(names[n].replace("_", ""))) {
                    keys[n] = names[n];
                }
            }
            if (keys[n] == null) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE", new Object[] { names[n] });
            }
        }
        return keys;
    }

    public static void printResults(PrintStream out, boolean writeStatus, java.util.Collection beans, String[] keys, String delimiter,
                                    boolean header, boolean includeKeys) {
        printResults(out, writeStatus, java.util.Collections.enumeration(beans), keys, delimiter, header, includeKeys);
    }

    /**
     * Writes the success status where asked, the header line of the attribute names where asked,
     * then one line a bean (a line a record of a bean of records) with the values of the keys (as name=value when includeKeys).
     */
    public static void printResults(PrintStream out, boolean writeStatus, Enumeration beans, String[] keys, String delimiter,
                                    boolean header, boolean includeKeys) {
        if (delimiter == null || delimiter.length() == 0) {
            delimiter = ",";
        }
        if (writeStatus) {
            out.print((char) 0);
        }
        if (header) {
            out.println(String.join(delimiter, keys));
        }
        while (beans.hasMoreElements()) {
            Object bean = beans.nextElement();
            if (!(bean instanceof PIDataBean)) {
                out.println(String.valueOf(bean));
                continue;
            }
            PIDataBean records = (PIDataBean) bean;
            for (int r = records.size() > 0 ? 0 : -1; r < records.size(); r++) {
                out.println(records.toString(keys, includeKeys, delimiter, r));
            }
        }
    }

    /**
     * The mark that starts a message of an interactive command: the character 0x02 and the
     * message type (InteractiveCmdImpl.TYPE_*) as a digit, so the client can tell a prompt
     * (types 5 and 6: wait for input, with or without echo) from output.
     */
    public static String getMessageIndicator(int msgType) {
        return "\u0002" + msgType;
    }

    public static void writeMessage(PrintStream out, String message) {
        out.print(message);
        out.flush();
    }

    /** Writes the message with the mark of its type; output types end with a new line. */
    public static void writeMessage(int msgType, PrintStream out, String message) throws PIHscClientException {
        String text = getMessageIndicator(msgType) + message;
        writeMessage(out, msgType <= 4 ? text + "\n" : text + " ");
    }
}
