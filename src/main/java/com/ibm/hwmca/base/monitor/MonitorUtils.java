package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.util.Trace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Helpers of the monitor process: arguments of conditions and actions, commands and the words
 * of their output.
 */
public class MonitorUtils
{
    private static final String TRACE_MASKF = "XMONUTLF";

    /**
     * @param arg key=value pairs separated by semicolons
     * @return the pairs
     */
    public static Properties createProperties(String arg)
    {
        Properties properties = new Properties();
        StringTokenizer pairs = new StringTokenizer(arg, ";");
        while (pairs.hasMoreTokens())
        {
            String pair = pairs.nextToken();
            int equals = pair.indexOf('=');
            if (equals > 0)
            {
                properties.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
        return properties;
    }

    /**
     * @return the words of a command line, split at white space
     */
    public static String[] splitUp(String commandLine)
    {
        StringTokenizer words = new StringTokenizer(commandLine);
        String[] result = new String[words.countTokens()];
        for (int ix = 0; ix < result.length; ix++)
        {
            result[ix] = words.nextToken();
        }
        return result;
    }

    /**
     * Runs a command and waits for its end.
     *
     * @param stdOut receives the standard output as a String; null to drop it
     * @param stdErr receives the standard error as a String; null to drop it
     * @return the exit code of the command; -1 where it could not be run
     */
    public static int execute(String[] command, ObjectWrapper stdOut, ObjectWrapper stdErr)
    {
        Process process = null;
        try
        {
            process = Runtime.getRuntime().exec(command);
            process.getOutputStream().close();
            StreamReader err = new StreamReader(process.getErrorStream());
            err.start();
            String out = readAll(process.getInputStream());
            int rc = process.waitFor();
            err.join();
            if (stdOut != null)
            {
                stdOut.setObject(out);
            }
            if (stdErr != null)
            {
                stdErr.setObject(err.text);
            }
            return rc;
        }
        catch (Exception exc)
        {
            Trace.trace(TRACE_MASKF, "Cannot run " + command[0] + ": " + exc);
            return -1;
        }
        finally
        {
            if (process != null)
            {
                close(process.getInputStream());
                close(process.getErrorStream());
                process.destroy();
            }
        }
    }

    private static void close(InputStream in)
    {
        try
        {
            in.close();
        }
        catch (IOException exc)
        {
        }
    }

    private static String readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) > 0;)
        {
            bytes.write(buffer, 0, count);
        }
        return bytes.toString();
    }

    private static class StreamReader extends Thread
    {
        private final InputStream in;
        private String text;

        StreamReader(InputStream in)
        {
            this.in = in;
        }

        public void run()
        {
            try
            {
                text = readAll(in);
            }
            catch (IOException exc)
            {
                text = "";
            }
        }
    }

    /**
     * @return the non-empty lines of a text; an empty array for none
     */
    public static String[] getLines(String text)
    {
        ArrayList lines = new ArrayList();
        StringTokenizer tokens = new StringTokenizer(text, "\r\n");
        while (tokens.hasMoreTokens())
        {
            lines.add(tokens.nextToken());
        }
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /**
     * @return the x-th (from 1) word of the line, words being separated by white space; null
     *         where there are fewer words
     */
    public static String getWordX(String line, int x)
    {
        return getTokenX(line, x, " \t\r\n");
    }

    /**
     * @return the x-th (from 1) token of the text between the delimiters; null where there are
     *         fewer
     */
    public static String getTokenX(String text, int x, String delimiters)
    {
        StringTokenizer tokens = new StringTokenizer(text, delimiters);
        for (int ix = 1; tokens.hasMoreTokens(); ix++)
        {
            String token = tokens.nextToken();
            if (ix == x)
            {
                return token;
            }
        }
        return null;
    }

    /**
     * @return the x-th (from 1) word of the line counted from its end; null where there are fewer
     */
    public static String getWordXFromRight(String line, int x)
    {
        String[] words = splitUp(line);
        return x >= 1 && x <= words.length ? words[words.length - x] : null;
    }

    /**
     * @return the index in the line where its x-th (from 1) word starts; -1 where there are fewer
     */
    public static int getIndexWordX(String line, int x)
    {
        int word = 0;
        for (int ix = 0; ix < line.length(); ix++)
        {
            if (!Character.isWhitespace(line.charAt(ix)) && (ix == 0 || Character.isWhitespace(line.charAt(ix - 1))))
            {
                if (++word == x)
                {
                    return ix;
                }
            }
        }
        return -1;
    }
}
