package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 ** This class keeps track of files which have been updated.  The raw list of changes is
 ** stored in iqzmPatchedFilesB.trm (backup) and iqzmPatchedFilesM.trm (mirror).
 ** From each raw list two files are derived.  One shows the names of those
 ** files which are added or modified by a patch.  The other shows the names of those files
 ** which have been deleted.  Note that after a file is added/modified, it is possible to
 ** delete that file with a subsequent patch.  That is why the two sets of files are necessary.
 ** In that case, the file will be on the "deleted list" but it will NOT be on the "changed list".
 **/

public class PatchedFileList implements UpdatesErrorIds
{
    //  Top level subdirectories of interest; the entry is replaced by the console path.
    private static String[] savedTrees =
    {
        "/console/"
    };

    //  Note: not all trace levels are used, but they are in here so that if that they 
    //        are ever needed, they are available.
    private static final String
         TRACE_MASKT = "XMCFPFLT"
        ,TRACE_MASKF = "XMCFPFLF"
        ,TRACE_MASKD = "XMCFPFLD"
        ,TRACE_CLASS = "PatchedFileList"
        ,TRACE_IN = "-> "
        ,TRACE_OUT = "<- "
        ,TRACE_OTHER = "   ";

    /**
     * Reported in the entry trace of reset().
     */
    private static final String CLASS_VERSION = "2007.06.25.01";

    private static final FrameworkClassLogInfo logInfo =
        new FrameworkClassLogInfo((byte) 2, "XMCFPFL");

    public static final String BACKUP_FILE_NAME_OLD = "iqzmPatchedFiles.trm";
    public static final String BACKUP_FILE_NAME = "iqzmPatchedFilesB.trm";
    public static final String BACKUP_FILE_NAME_CHANGED = "iqzmBackupChanged.trm";
    public static final String BACKUP_FILE_NAME_DELETED = "iqzmBackupDeleted.trm";
    private static String backupRawDataFileName = "";
    private static String backupChangesFileName = "";
    private static String backupDeletesFileName = "";

    public static final String MIRROR_FILE_NAME = "iqzmPatchedFilesM.trm";
    public static final String MIRROR_FILE_NAME_CHANGED = "iqzmMirrorChanged.trm";
    public static final String MIRROR_FILE_NAME_DELETED = "iqzmMirrorDeleted.trm";
    /**
     * prepareForMirroring moves the mirror raw data to this ".old" name after deriving the lists,
     * and reset() deletes it.
     */
    public static final String MIRROR_FILE_NAME_FFDC = MIRROR_FILE_NAME + ".old";
    private static String mirrorRawDataFileName = "";
    private static String mirrorChangesFileName = "";
    private static String mirrorDeletesFileName = "";
    private static String mirrorRawDataFileNameFfdc = "";

    //  The backup file name is used to find the directory where all the files are stored.
    public static final String FILE_NAME_FOR_PATH = BACKUP_FILE_NAME;

    //  Valid actions for adding a file.  (If the action is not specified, it will use
    //  "ACTION_CHANGED".)
    public static final int ACTION_CHANGED = 1;
    public static final int ACTION_ADDED = 2;
    public static final int ACTION_DELETED = 3;

    //***
    //***  Start of static constructor
    //***
    static
    {
        String TRACE_METHOD = ".()";
        Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

        //  Retrieve the console path from the system properties.
        savedTrees[0] = System.getProperty("CONSOLE_PATH");
        
        //  Retrieve the path of where the files should live AND
        //  build the full names of all of the files involved.
        try
        {
            // All seven files live in the directory reported for the backup raw file. The path is
            // joined to each name with no separator added, so it must already end with one.
            String path = BaseFileControl.getFilePath(FILE_NAME_FOR_PATH);
            backupRawDataFileName = path + BACKUP_FILE_NAME;
            backupChangesFileName = path + BACKUP_FILE_NAME_CHANGED;
            backupDeletesFileName = path + BACKUP_FILE_NAME_DELETED;
            mirrorRawDataFileName = path + MIRROR_FILE_NAME;
            mirrorChangesFileName = path + MIRROR_FILE_NAME_CHANGED;
            mirrorDeletesFileName = path + MIRROR_FILE_NAME_DELETED;
            mirrorRawDataFileNameFfdc = path + MIRROR_FILE_NAME_FFDC;
        }
        catch (HException hexc)
        {
            // Failing to get the path aborts class initialization. The first use then fails with
            // ExceptionInInitializerError, and every later use in this JVM fails with
            // NoClassDefFoundError.
            throw new RuntimeException("DFC processing is malfunctioning");
        }

        Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD +
            " - console path is " + savedTrees[0]);
    }

    /**
     ** Adds a modified file to the list of files which have been modified by a patch.
     **@param fileName - The name of the plain file which has been added or updated by a patch.
     **        the name is the full path of the file, such as /opt/bin/myfile.jar
     **@return boolean depending on whether or not fileName was added; currently always false.
     **/
    public static boolean addFile(String fileName)
    {
        String TRACE_METHOD = ".addFile(String)";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD);
        boolean wasAdded = addFile(fileName,ACTION_CHANGED);
        Trace.trace(TRACE_MASKT, TRACE_OUT +  TRACE_CLASS + TRACE_METHOD);
        return wasAdded;
    }

    /**
     ** Adds a modified file to the list of files which have been modified by a patch.
     **@param fileName - The name of the plain file which has been added or updated by a patch.
     **        the name is the full path of the file, such as /opt/bin/myfile.jar
     **@return boolean depending on whether or not fileName was added; currently always false.
     **/
    public static boolean addFile(String fileName, int action)
    {
        String TRACE_METHOD = ".addFile(String, int)";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD);
        // A single name is wrapped in a one-element array so single and list additions share one
        // synchronized path.
        String[] candidates = new String[1];
        candidates[0] = fileName;
        boolean wasAdded = addFileImpl(candidates, action);
        Trace.trace(TRACE_MASKT, TRACE_OUT +  TRACE_CLASS + TRACE_METHOD);
        return wasAdded;
    }

    /**
     ** Adds a list of modified files to the list of files which have been modified by a patch.
     **@param fileList - A list of the plain files which have been added or updated by a patch.
     **        the names are the full paths of the file, such as /opt/bin/myfile.jar
     **@return boolean depending on whether or not the files were added; currently always false.
     **/
    public static boolean addFiles(String[] fileList, int action)
    {
        String TRACE_METHOD = ".addFiles()";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD);
        boolean wasAdded = addFileImpl(fileList, action);
        Trace.trace(TRACE_MASKT, TRACE_OUT +  TRACE_CLASS + TRACE_METHOD);
        return wasAdded;
    }

    /**
     ** Adds modified files to the list of files which have been modified by a patch.
     ** Nothing is recorded any more; this always returns false.
     **@param fileNames - The name(s) of the plain file which has been added or updated by a patch.
     **        the name is the full path of the file, such as /opt/bin/myfile.jar
     **@param action - indicates how the file has been modified.
     **/
    private static synchronized boolean addFileImpl(String[] fileNames, int action)
    {
        String TRACE_METHOD = ".addFileImpl()";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD);
        boolean wasAdded = false;
        int listSize = fileNames.length;
        ArrayList changesToFilesList = new ArrayList(listSize);
        Trace.trace(TRACE_MASKT, TRACE_OUT +  TRACE_CLASS + TRACE_METHOD + 
            " - was file added? " + wasAdded);
        return wasAdded;
    }

    private static void addTextToFile(String[] lines, String fileName)
    {
        String TRACE_METHOD = ".addTextToFile()";
        Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD + " - version 4.19.2007.1");
        // The arguments are checked before the file is opened, so bad input never creates or
        // touches the file.
        if (null == lines) throw new IllegalArgumentException("lines is null");
        if (0 == lines.length) throw new IllegalArgumentException("lines is empty");
        if (null == fileName) throw new IllegalArgumentException("file is null");

        Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD + " - first line is ["
            + lines[0] + "], file is [" + fileName + "]");

        FileOutputStream writer = null;

        //  NOTE: Appending to the file needs to be specified!
        //  Attempt to write the file
        try
        {
            //  Always append the lines passed to the file.
            writer = new FileOutputStream(fileName, true);

            for (int ii = 0;  ii < lines.length;  ii++)
            {
                String text = lines[ii];
                // getBytes() uses the platform default encoding. A null element throws
                // NullPointerException, which the IOException handler does not catch, leaving the
                // earlier lines already written.
                writer.write(text.getBytes());
                writer.write(System.getProperty("line.separator").getBytes());
            }

            // The finally block closes the stream again; closing an already closed
            // FileOutputStream has no effect.
            writer.close();
        }
        catch (IOException ioe)
        {
            Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD + 
                " - error writing to file - " + ioe.getMessage());
            // The IOException is logged and then rethrown unchecked, so callers see a
            // RuntimeException carrying only its message.
            FrameworkLog log = new FrameworkLog(logInfo, (short) -6848, ioe);
            log.log();
            throw new RuntimeException(ioe.getMessage());
        }
        finally
        {
            try
            {
                if (writer != null)
                {
                    writer.close();
                }
            }
            catch (IOException ioe)
            {
                Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD + 
                    " - error writing to file - " + ioe.getMessage());
            }
        }
        Trace.trace(TRACE_MASKT, TRACE_OUT  + TRACE_CLASS + TRACE_METHOD);
    }

    /**
     ** This reads the backup raw data file and creates the backup changes and deletes files.
     ** One is a list of each file which has been updated or added, but not subsequently
     ** deleted.  The other is a list of files which have been deleted but NOT added or updated.
     **/
    public static synchronized boolean prepareForBackup()
    {
        String TRACE_METHOD = ".prepareForBackup()";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD);
        // Unlike mirroring, the backup raw file is left in place, so it stays until reset()
        // deletes it.
        boolean result = prepareFiles(backupRawDataFileName,
            backupChangesFileName, backupDeletesFileName);
        Trace.trace(TRACE_MASKT, TRACE_OUT +  TRACE_CLASS + TRACE_METHOD + " - " + result);
        return result;
    }

    /**
     ** This reads the mirror raw data file and creates the mirror changes and deletes files.
     ** One is a list of each file which has been updated or added, but not subsequently
     ** deleted.  The other is a list of files which have been deleted but NOT added or updated.
     ** Afterwards the raw data file is renamed to the ".old" file.
     **/
    public static synchronized boolean prepareForMirroring()
    {
        String TRACE_METHOD = ".prepareForMirroring()";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD);
        boolean result = prepareFiles(mirrorRawDataFileName,
            mirrorChangesFileName, mirrorDeletesFileName);

        //  This code is specific to mirroring!!!!!
        File rawDataFile = new File(mirrorRawDataFileName);
        // The raw file is moved aside only when prepareFiles returned true. Moving it only after
        // the lists were derived keeps them in step with the entries being retired.
        if (result && rawDataFile.exists() && rawDataFile.isFile())
        {
            // Any earlier ".old" file is removed first because renameTo onto an existing file can
            // fail on some platforms. A failed delete is only traced.
            if (!deleteIfPresent(mirrorRawDataFileNameFfdc))
            {
                Trace.trace(TRACE_MASKT, TRACE_OTHER +  TRACE_CLASS + TRACE_METHOD +
                    " - error deleting old raw data file");
            }
            File oldRawDataFile = new File(mirrorRawDataFileNameFfdc);
            // If the rename fails, the raw file stays in place and the next mirroring pass
            // processes its entries again along with any new ones.
            if (!rawDataFile.renameTo(oldRawDataFile))
            {
                Trace.trace(TRACE_MASKT, TRACE_OTHER +  TRACE_CLASS + TRACE_METHOD +
                    " - error renaming raw data file");
            }
        }
        Trace.trace(TRACE_MASKT, TRACE_OUT +  TRACE_CLASS + TRACE_METHOD + " - " + result);
        return result;
    }

    /**
     ** This reads a raw data file and creates the changes and deletes files from it.
     ** One is a list of each file which has been updated or added, but not subsequently
     ** deleted.  The other is a list of files which have been deleted but NOT added or updated.
     **@param rawDataFile - This is the full path name of the raw data file to be read.
     **@param changes - This is the full path name of the file which will contain the list of
     **       files which have been changed.
     **@param deletes - This is the full path name of the file which will contain the list of
     **       files which have been deleted.
     **/
    private static boolean prepareFiles(String rawDataFile, String changes, String deletes)
    {
        String TRACE_METHOD = ".prepareFiles()";
        Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);

        //  Becomes false if anything goes wrong.
        boolean result = true;
        try
        {
            //  Read the raw data from the raw data file
            //  If the file is missing, use the empty list.
            ArrayList rawList = new ArrayList();
            try
            {
                // A missing raw file yields two empty lists, which makes eraseOrReplaceFile delete
                // both derived files.
                rawList = UpdateUtilities.readFileToArrayList(rawDataFile);
            }
            catch (FileNotFoundException fnfe)
            {
            }

            //  Walk the raw data from the newest entry backwards, so that
            //  the most recent action on each file is the one that counts.
            ArrayList changedList = new ArrayList(rawList.size());
            ArrayList deletedList = new ArrayList();
            // Example: raw lines "C /a", "D /a", "C /b" in that order. Walking back, /b is added
            // to the changed list, then /a to the deleted list, and the older "C /a" is ignored
            // because /a was already seen.
            for (int ii = rawList.size() - 1;  ii >= 0;  ii--)
            {
                String line = (String) rawList.get(ii);
                //  The first character is the action, the file name starts at the third.
                String action = line.substring(0, 1);
                String file = line.substring(2);
                boolean found = false;

                //  If the file has previously appeared, it's not included again, even
                //  if the first instance was not an explicit file deletion.  Or vice
                //  versa.  It's the last action that makes the difference.
                if (changedList.contains(file)) found = true;
                // Names are compared exactly, case-sensitive, with no path normalization, so two
                // spellings of one file are tracked separately.
                if (deletedList.contains(file)) found = true;

                if (!found)
                {
                    //  "D" means deleted; any other action means changed.
                    if (action.equals("D"))
                    {
                        deletedList.add(file);
                    }
                    else
                    {
                        changedList.add(file);
                    }
                }
            }
            // The deletes file is written before the changes file. If the second write throws, the
            // deletes file is already replaced while the changes file keeps its previous contents.
            eraseOrReplaceFile(deletes, deletedList);
            eraseOrReplaceFile(changes, changedList);
        }
        catch (Exception e)
        {
            // Any exception, whether from reading, parsing or writing, only turns the result to
            // false; the cause is not passed on.
            result = false;
        }
        Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - " + result);
        return result;
    }

    /**
     ** This checks whether or not there is any information in the list passed.  If the list
     ** is empty, a previously existing file is _deleted_ and NO file is created.
     **@param filename - The name of the file to be created.
     **@param list - The data to be written into the file, one entry per line.
     **/
    private static void eraseOrReplaceFile(String filename, ArrayList list)
        throws IOException
    {
        String TRACE_METHOD = ".eraseOrReplaceFile()";
        Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD);
        //  If the list is non-empty, write it.
        if (list.size() > 0)
        {
            UpdateUtilities.writeFileFromArrayList(filename, list);
        }

        //  If the list is empty, delete any existing files.
        else
        {
            Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD +
                " - no relevent entries for file - " + filename);
            File test = new File(filename);
            if (test.exists())
            {
                Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD +
                    " - deleting existing file - " + filename);
                // A failed delete is only traced, so a stale list can remain while this method
                // still returns normally.
                if (!test.delete())
                {
                    Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD +
                        " - error deleting existing file - " + filename);
                }
            }
        }
        Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
    }

    /**
     ** This deletes the backup files and ALL mirroring files.  Failure to delete one of them
     ** merely sets the result flag to false but does not stop the process.
     **@return boolean - this will return true unless there was an actual error processing
     **        any of the files.  Missing files are not an error.
     **/
    public static boolean reset()
    {
        String TRACE_METHOD = ".reset()";
        Trace.trace(TRACE_MASKT, TRACE_IN +  TRACE_CLASS + TRACE_METHOD + " - version " + CLASS_VERSION);
        //  This is our return value and initialized to True.
        boolean result = true;
        //  Delete the backup copy files
        result &= deleteIfPresent(backupChangesFileName);
        // &= does not short-circuit, so every file is tried even after an earlier delete has
        // failed.
        result &= deleteIfPresent(backupDeletesFileName);
        result &= deleteIfPresent(backupRawDataFileName);
        //  Delete the mirror files
        result &= deleteIfPresent(mirrorRawDataFileName);
        result &= deleteIfPresent(mirrorChangesFileName);
        result &= deleteIfPresent(mirrorDeletesFileName);
        result &= deleteIfPresent(mirrorRawDataFileNameFfdc);

        // True only when each of the seven files was either absent or deleted.
        return result;
    }       

    /**
     ** Deletes the specified file, if it's present.  Failure to delete merely returns false.
     **@param fileName - The name of the file to be deleted
     **/
    private static boolean deleteIfPresent(String fileName)
    {
        String TRACE_METHOD = ".deleteIfPresent()";
        // A null name becomes an empty path, since new File(null) would throw
        // NullPointerException.
        if (fileName == null) fileName = "";
        Trace.trace(TRACE_MASKT, TRACE_IN + TRACE_CLASS + TRACE_METHOD + " - file: " + fileName);
        boolean result = true;
        try
        {
            File work = new File(fileName);
            if (work.exists())
            {
                // A directory at the path is never removed and counts as a failure.
                if (work.isFile())
                {
                    if (!work.delete())
                    {
                        Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD +
                            " - Delete failed for " + fileName);
                        result = false;
                    }
                }
                else
                {
                    Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD +
                        " - " + fileName + " is a directory");
                    result = false;
                }
            }
        }
        catch (Throwable e)
        {
            Trace.trace(TRACE_MASKF, "   " + TRACE_CLASS + TRACE_METHOD +
                " - Exception processing file " + fileName + ": " + e.getMessage());
            result = false;
        }
        Trace.trace(TRACE_MASKT, TRACE_OUT + TRACE_CLASS + TRACE_METHOD + 
            " - returns " + result);
        return result;
    }
}
