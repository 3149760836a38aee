package com.ibm.hwmca.base.util;

import com.ibm.hwmca.fw.HException;

import java.io.File;

/**
 * Knows the folder in which each of the console's files lives. The folders lie under the
 * console folder, <code>/console/</code>, which the system property CONSOLE_PATH points
 * elsewhere (e.g. at a folder of a test machine). Data files live in its <code>data/</code>
 * folder; a few names are folders of their own.
 */
public class BaseFileControl
{
    /** System property that names the console folder. */
    public static final String CONSOLE_PATH_PROPERTY = "CONSOLE_PATH";
    public static final String DEFAULT_CONSOLE_PATH = "/console/";

    private static final String DATA_FOLDER = "data/";

    /** Names that are folders of their own, with their folders below the console folder. */
    private static final String[][] FOLDERS = {
        { "networkconfig", "data/network/" },
        { "domainsocket", "data/domainsocket/" },
        { "persist", "data/persist/" },
    };

    private BaseFileControl()
    {
    }

    /**
     * @return the console folder, ending with a separator
     */
    public static String getConsolePath()
    {
        String path = System.getProperty(CONSOLE_PATH_PROPERTY, DEFAULT_CONSOLE_PATH);
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * @param fileName the name of a console file, or of a console folder
     * @return the folder that holds the file (or the named folder), ending with a separator
     * @throws HException if no name is given
     */
    public static String getFilePath(String fileName) throws HException
    {
        if (fileName == null || fileName.length() == 0)
        {
            throw new HException("No file name given");
        }
        for (int ix = 0; ix < FOLDERS.length; ix++)
        {
            if (FOLDERS[ix][0].equals(fileName))
            {
                return getConsolePath() + FOLDERS[ix][1];
            }
        }
        return getConsolePath() + DATA_FOLDER;
    }

    /**
     * Like {@link #getFilePath(String)}, and creates the folder where it is missing.
     *
     * @throws HException if the folder cannot be created
     */
    public static String makeFilePath(String fileName) throws HException
    {
        String path = getFilePath(fileName);
        File folder = new File(path);
        if (!folder.isDirectory() && !folder.mkdirs())
        {
            throw new HException("Cannot create the folder " + path);
        }
        return path;
    }
}
