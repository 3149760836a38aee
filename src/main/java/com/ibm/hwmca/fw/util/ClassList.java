package com.ibm.hwmca.fw.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a control (INI) file that lists classes to run, one a line: the class name,
 * optionally followed by the word <code>synchronous</code> where the class must run on the
 * caller's thread rather than a thread of its own. Blank lines and lines starting with '#'
 * or ';' are skipped.
 */
public class ClassList
{
    /**
     * One class of the list.
     */
    public static class Info
    {
        private final String className;
        private final boolean synchronous;

        public Info(String className, boolean synchronous)
        {
            this.className = className;
            this.synchronous = synchronous;
        }

        public String getClassName()
        {
            return className;
        }

        public boolean isSynchronous()
        {
            return synchronous;
        }
    }

    private ClassList()
    {
    }

    /**
     * @param path the control file
     * @return the classes it lists (Info), in order
     */
    public static List getClassInfo(String path) throws IOException
    {
        List result = new ArrayList();
        try (BufferedReader reader = new BufferedReader(new FileReader(path)))
        {
            for (String line = reader.readLine(); line != null; line = reader.readLine())
            {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
                    continue;
                String[] words = line.split("\\s+");
                result.add(new Info(words[0], words.length > 1 && words[1].equalsIgnoreCase("synchronous")));
            }
        }
        return result;
    }
}
