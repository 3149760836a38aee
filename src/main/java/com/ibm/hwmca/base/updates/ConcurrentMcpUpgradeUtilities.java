package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.xfw.updates.MissingDependencyException;
import com.ibm.hwmca.xfw.updates.UpdateLevel;
import com.ibm.hwmca.xfw.updates.UpdateManager;

import java.io.File;
import java.util.ArrayList;

//--------------------------------------------------------------------
//  The Concurrent Mcp Upgrade Utilities class provides code needed to
//  support Concurrent Mcp upgrades for the HMC.  It uses various
//  utilities available in the update framework (UF) to perform these
//  operations.
//
//--------------------------------------------------------------------
public class ConcurrentMcpUpgradeUtilities implements UpdatesErrorIds,
                                                      UpdatesConstants
{
//--------------------------------------------------------------------
//  Fields for tracing.
//--------------------------------------------------------------------
  private static final String TRACE_MASKT = "XMCCMPUT";
  /**
   * TRACE_MASKT tags the entry and exit traces of every method, and TRACE_MASKF tags the level
   * counts and failure details, so each kind can be switched on by itself.
   */
  private static final String TRACE_MASKF = "XMCCMPUF";
  private static final String TRACE_MASKD = "XMCCMPUD";
  private static final String CLASS_VERSION = "1.000";
  private static final String TRACE_CLASS = "ConcurrentMcpUpgradeUtilities";
  private static final String TRACE_IN = "-> ";
  private static final String TRACE_OUT = "<- ";
  private static final String TRACE_INOUT = "<> ";
  private static final String TRACE_OTHER = "   ";

//--------------------------------------------------------------------
//  Error return codes from the methods in this class.
//--------------------------------------------------------------------
  private static final int ERROR_NO_ERROR = 0;
  /**
   * Codes repeat across names (1, 3, 4 and 5 each have two meanings), so a value only means
   * something together with the method that returned it. For example, 1 from resetPatchedFiles is
   * an erase failure, but 1 from acceptMcpStreamMcls means there is no OS stream.
   */
  private static final int ERROR_ERASE_FAILURE = 1;
  private static final int ERROR_NO_OS_STREAM = 1;
  private static final int ERROR_XTRA_OS_STREAM = 2;
  private static final int ERROR_INTERNAL = 3;
  private static final int ERROR_FILE_NOT_FOUND = 3;
  private static final int ERROR_ILLEGAL_STATE = 4;
  private static final int ERROR_WRONG_PART_NUMBER = 4;
  private static final int ERROR_DEPENDENCIES = 5;
  private static final int ERROR_NEED_ACCEPT = 5;
  private static final int ERROR_NEED_DELETE = 6;
  private static final int ERROR_COPY = 7;
  private static final int ERROR_PERMISSIONS = 9;

//--------------------------------------------------------------------
//  Private default constructor.  This class is not designed to be
//  instantiated.
//--------------------------------------------------------------------
  private ConcurrentMcpUpgradeUtilities()
  {
    // Every member is static and this constructor is private, so no instance can be made outside
    // the class; the version trace runs only if the class builds one itself.
    String TRACE_METHOD = "()";
    String traceMessage;

//--------------------------------------------------------------------
//  Trace messages about the class version.
//--------------------------------------------------------------------
  traceMessage = TRACE_INOUT + TRACE_CLASS + TRACE_METHOD + " - version " +
                 CLASS_VERSION;
  Trace.trace(TRACE_MASKT, traceMessage);
  }

//--------------------------------------------------------------------
//  Method resetPatchedFiles is used by the Stage 2 part of concurrent
//  MCP upgrade to tell the PatchedFileList class that it is the next
//  release.
//--------------------------------------------------------------------
  private static int resetPatchedFiles()
  {
    String TRACE_METHOD = ".resetPatchedFiles()";
    String traceMessage;
    int result;
    boolean patchSuccess;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD + " - version " +
                   CLASS_VERSION;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  Reset the PatchedFileList file.  If it works, return a OK.  If it
//  doesn't work, return an error indication.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // The boolean from PatchedFileList.reset() is the only signal; false becomes
    // ERROR_ERASE_FAILURE (1) and no other detail is kept.
    patchSuccess = PatchedFileList.reset();
    if (!patchSuccess)
      result = ERROR_ERASE_FAILURE;

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);

    return result;
  }

//--------------------------------------------------------------------
//  Method acceptMcpStreamMcls() is called to accept any MCLs
//  that are applied but not committed on the MCP ECStream.
//--------------------------------------------------------------------
  private static int acceptMcpStreamMcls()
  {
    String TRACE_METHOD = ".acceptMcpStreamMcls()";
    String traceMessage;
    ECStream streamObject;
    int result;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD + " - version " +
                   CLASS_VERSION;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  Find the ECStream object for the OS code, which is the MCP.  If
//  there is an error, indicate that.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // A null stream skips the commit entirely, and the caller gets ERROR_NO_OS_STREAM rather than
    // an exception.
    streamObject = getOsEcStream();
    if (streamObject == null)
      result = ERROR_NO_OS_STREAM;

//--------------------------------------------------------------------
//  Otherwise, commit any applied MCLs.
//--------------------------------------------------------------------
    else
      result = acceptOsEcStream(streamObject);

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);

    return result;
  }

//--------------------------------------------------------------------
//  Method deleteMcpStreamMcls() is called to delete any MCLs
//  that are staged but not applied on the MCP ECStream.
//--------------------------------------------------------------------
  private static int deleteMcpStreamMcls()
  {
    String TRACE_METHOD = ".deleteMcpStreamMcls()";
    String traceMessage;
    ECStream streamObject;
    int result;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD + " - version " +
                   CLASS_VERSION;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  Find the ECStream object for the OS code, which is the MCP.  If
//  there is an error, indicate that.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // A null stream skips the delete entirely, and the caller gets ERROR_NO_OS_STREAM rather than
    // an exception.
    streamObject = getOsEcStream();
    if (streamObject == null)
      result = ERROR_NO_OS_STREAM;

//--------------------------------------------------------------------
//  Otherwise, delete any staged MCLs.
//--------------------------------------------------------------------
    else
      result = deleteOsEcStream(streamObject);

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);

    return result;
  }

//--------------------------------------------------------------------
//  Method importMcpEcdFile() is called to import a new .ecd
//  file for the MCP.  It is a driver method for all of the
//  manipulations needed to perform this task.  The parameter is the
//  name of the .ecd file to be imported.
//--------------------------------------------------------------------
  private static int importMcpEcdFile(String importFileName)
  {
    String TRACE_METHOD = ".importMcpEcdFile()";
    String traceMessage;
    boolean patchSuccess;
    ECStream streamObject;
    int result;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD + " - version " +
                   CLASS_VERSION;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  Find the ECStream for the OS code.  If there is none, that is a
//  problem.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // Each later step runs only while result is still 0, so the code of the first failing step is
    // what returns. The outstanding-MCL check comes before the copy so the stream's file is never
    // replaced while MCLs remain staged or applied. The components are reset only after a
    // successful copy.
    streamObject = getOsEcStream();
    if (streamObject == null)
      result = ERROR_NO_OS_STREAM;

//--------------------------------------------------------------------
//  Validate the contents of the .ecd file.  Make sure it exists and it
//  has at least the correct part number for the MCP ECStream.
//--------------------------------------------------------------------
    if (result == ERROR_NO_ERROR)
      result = validateMcpEcdFile(importFileName, streamObject);

//--------------------------------------------------------------------
//  Verify that there are no MCLs that are applied and not accepted,
//  or staged and not deleted.  If there are, then we should not be in
//  a state where we are allowed to import a new .ecd file.
//--------------------------------------------------------------------
    if (result == ERROR_NO_ERROR)
      result = checkAcceptedDeleted(streamObject);

//------------------------------------------------------------------------
//  Copy the new ECD file over the ECD file of the MCP ECStream.
//------------------------------------------------------------------------
    if (result == ERROR_NO_ERROR)
      result = replaceOldEcdFile(importFileName, streamObject);

//------------------------------------------------------------------------
//  Reset the updateable components.
//------------------------------------------------------------------------
    if (result == ERROR_NO_ERROR)
      UpdateUtilities.resetUpdateableComponents();

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);

    return result;
  }

//--------------------------------------------------------------------
//  Method getOsEcStream() finds the ECStream object for the MCP and
//  returns it to the caller.  It finds the object by looking for its
//  fixed name.  A null return means there was a problem finding it.
//--------------------------------------------------------------------
  private static ECStream getOsEcStream()
  {
    String TRACE_METHOD = ".getOsEcStream()";
    String traceMessage;
    UpdateManager um;
    ECStream streamObject;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  Find the ECStream object we need by looking it up by name.
//--------------------------------------------------------------------
    um = UpdateManager.getUpdateManager();
    // The component registered as "OS" is cast to ECStream; if the lookup yields null the cast
    // keeps it null, which every caller here treats as ERROR_NO_OS_STREAM.
    streamObject = (ECStream) um.getComponentByName("OS");

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

    return streamObject;
  }

//--------------------------------------------------------------------
//  Method acceptOsEcStream() is passed the MCP ECStream and it
//  commits any remaining MCLs that are applied on the MCP ECStream.
//--------------------------------------------------------------------
  private static int acceptOsEcStream(ECStream osEcStream)
  {
    String TRACE_METHOD = ".acceptOsEcStream()";
    String traceMessage;
    int result;
    int applied, accepted;
    java.util.ArrayList patches;
    UpdateLevel patch;
    UpdateUtilities uu;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  This method is passed the MCP ECStream.  If there are any applied
//  MCLs that are not committed, commit them.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // Negative levels are clamped to 0 before comparing. For example, applied -1 and committed 2
    // become 0 and 2, so nothing is committed.
    applied = osEcStream.getAppliedLevel();
    accepted = osEcStream.getCommittedLevel();
    if (applied < 0)
      applied = 0;
    if (accepted < 0)
      accepted = 0;
    traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - applied = " +
                   applied + ", accepted = " + accepted;
    Trace.trace(TRACE_MASKF, traceMessage);
    // A commit is requested only when the applied level is above the committed level, for example
    // applied 5 and committed 3; equal levels return 0 without calling the update utilities.
    if (applied > accepted)
    {

//--------------------------------------------------------------------
//  Create an update level object to pass to the commit method.
//--------------------------------------------------------------------
      patch = new UpdateLevel(osEcStream.getECNumber(), -1);
      // The list holds a single level built from this stream's EC number, so only the MCP stream
      // is committed.
      patches = new ArrayList(1);
      patches.add(patch);

//--------------------------------------------------------------------
//  Instantiate an UpdateUtilities, and queue up the commit action.
//--------------------------------------------------------------------
      uu = new UpdateUtilities();
      try
      {
        // MissingDependencyException and IllegalStateException must stay ahead of the Throwable
        // catch so they keep their own codes, 5 and 4.
        uu.commitAppliedCollections(patches);
      }
      catch (MissingDependencyException ex)
      {
        result = ERROR_DEPENDENCIES;
      }
      catch (IllegalStateException ex)
      {
        result = ERROR_ILLEGAL_STATE;
      }
      catch (Throwable ex)
      {
        // Catching Throwable also swallows Errors, so nothing leaves this method; any other
        // failure reaches the caller only as ERROR_INTERNAL (3).
        result = ERROR_INTERNAL;
      }
    }

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);
    return result;
  }

//--------------------------------------------------------------------
//  Method deleteOsEcStream() is passed the MCP ECStream and it
//  deletes any remaining MCLs that are staged on the MCP ECStream.
//--------------------------------------------------------------------
  private static int deleteOsEcStream(ECStream osEcStream)
  {
    String TRACE_METHOD = ".deleteOsEcStream()";
    String traceMessage;
    int result;
    int applied, staged;
    java.util.ArrayList patches;
    UpdateLevel patch;
    UpdateUtilities uu;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  This method is passed the MCP ECStream.  If there are any staged
//  MCLs that are not applied, delete them.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // As in acceptOsEcStream, negative levels count as 0. For example, staged 4 and applied -1
    // become 4 and 0, so a delete is requested.
    applied = osEcStream.getAppliedLevel();
    staged = osEcStream.getStagedLevel();
    if (applied < 0)
      applied = 0;
    if (staged < 0)
      staged = 0;
    traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - staged = " +
                   staged + ", applied = " + applied;
    Trace.trace(TRACE_MASKF, traceMessage);
    if (staged > applied)
    {
//--------------------------------------------------------------------
//  Create an update level object to pass to the deletion method.
//--------------------------------------------------------------------
      patch = new UpdateLevel(osEcStream.getECNumber(), -1);
      patches = new ArrayList(1);
      patches.add(patch);

//--------------------------------------------------------------------
//  Instantiate an UpdateUtilities, and queue up the deletion action.
//--------------------------------------------------------------------
      uu = new UpdateUtilities();
      try
      {
        // There is no dependency code on this path; anything other than IllegalStateException
        // returns ERROR_INTERNAL.
        uu.deleteStagedCollections(patches);
      }
      catch (IllegalStateException ex)
      {
        result = ERROR_ILLEGAL_STATE;
      }
      catch (Throwable ex)
      {
        result = ERROR_INTERNAL;
      }
    }

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);
    return result;
  }

//--------------------------------------------------------------------
//  Method validateMcpEcdFile() is given the name of a file that
//  presumably contains the ECD for the MCP.  We should validate that
//  it exists, and we should ensure that the file name without its
//  extension matches the MCP part number.  If any of this is not
//  correct, we will return an error value to our caller.
//--------------------------------------------------------------------
  private static int validateMcpEcdFile(String ecdFileName,
                                        ECStream osEcStream)
  {
    String TRACE_METHOD = ".validateMcpEcdFile()";
    String traceMessage;
    int result;
    int pos;
    PatchFile newEcdFile;
    String newPartNumber, mcpPartNumber;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  Ensure that our caller passed a real file name, then verify that it
//  exists.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // A null name is reported as ERROR_INTERNAL rather than as file not found, because it points
    // to the caller and not to the file.
    if (ecdFileName == null)
    {
      result = ERROR_INTERNAL;
    }
    else
    {
      newEcdFile = new PatchFile(ecdFileName);
      // Existence is checked before the name is parsed, so a missing file reports not found even
      // when its name is also malformed.
      if (newEcdFile.exists())
      {

//--------------------------------------------------------------------
//  The file exists.  Try to pull the part number off the file so that
//  we can compare it with what is in the MCP ECStream.  It starts
//  after the directory name but before the dot that starts the file
//  extension.
//--------------------------------------------------------------------
        pos = ecdFileName.lastIndexOf(File.separatorChar);
        if (pos != -1)
        {
          newPartNumber = ecdFileName.substring(pos + 1);
          pos = newPartNumber.indexOf('.');
          if (pos != -1)
          {
            newPartNumber = newPartNumber.substring(0, pos);

//--------------------------------------------------------------------
//  We have the file name and the part number from the MCP ECStream.
//  If they don't match, we have a problem.
//--------------------------------------------------------------------
            mcpPartNumber = osEcStream.getPartNumber();
            // The comparison ignores case, so "abc123.ecd" matches the part number "ABC123".
            if (!mcpPartNumber.equalsIgnoreCase(newPartNumber))
            {
              traceMessage =
                 TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - file " +
                 ecdFileName + " implies part number " + newPartNumber +
                 ", but the expected part number is " + mcpPartNumber +
                 " (case doesn't matter)";

              Trace.trace(TRACE_MASKF, traceMessage);
              result = ERROR_WRONG_PART_NUMBER;
            }
          }
          else
          {

//--------------------------------------------------------------------
//  No file extension, which is bad.
//--------------------------------------------------------------------
            traceMessage =
                       TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - file " +
                       ecdFileName + " has no extension";

            Trace.trace(TRACE_MASKF, traceMessage);
            // A missing extension uses the same code, 3, as a missing file, so callers cannot tell
            // these two cases apart.
            result = ERROR_FILE_NOT_FOUND;
          }
        }
        else
        {

//--------------------------------------------------------------------
//  No directory path and file name, which is bad.
//--------------------------------------------------------------------
          traceMessage =
                     TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - file " +
                     ecdFileName + " has no path";

          Trace.trace(TRACE_MASKF, traceMessage);
          result = ERROR_FILE_NOT_FOUND;
        }
      }
      else
      {

//--------------------------------------------------------------------
//  The file does not exist, which is bad.
//--------------------------------------------------------------------
        traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - file " +
                       ecdFileName + " not found";

        Trace.trace(TRACE_MASKF, traceMessage);
        result = ERROR_FILE_NOT_FOUND;
      }
    }

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);

    return result;
  }

//--------------------------------------------------------------------
//  Method checkAcceptedDeleted() is passed the MCP ECStream.  It
//  returns an error value if there are MCLs that are applied but not
//  accepted, or staged but not deleted.  We expect that at this point
//  all such MCLs will have been handled by the caller.
//--------------------------------------------------------------------
  private static int checkAcceptedDeleted(ECStream osEcStream)
  {
    String TRACE_METHOD = ".checkAcceptedDeleted()";
    String traceMessage;
    int result;
    int applied, staged, accepted;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

//--------------------------------------------------------------------
//  This method is passed the MCP ECStream.  Look for staged or applied
//  MCLs that are not committed and return an error value.
//--------------------------------------------------------------------
    result = ERROR_NO_ERROR;
    // Both checks below run. When both are true, ERROR_NEED_DELETE (6) overwrites
    // ERROR_NEED_ACCEPT (5). For example, staged 4, applied 3 and committed 2 return 6.
    staged = osEcStream.getStagedLevel();
    applied = osEcStream.getAppliedLevel();
    accepted = osEcStream.getCommittedLevel();
    if (staged < 0)
      staged = 0;
    if (applied < 0)
      applied = 0;
    if (accepted < 0)
      accepted = 0;
    traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - staged = " +
                   staged + ", applied = " + applied + ", accepted = " +
                   accepted;
    Trace.trace(TRACE_MASKF, traceMessage);
    if (applied > accepted)
    {
      traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD +
                     " - MCLs found that are not accepted";
      Trace.trace(TRACE_MASKF, traceMessage);
      result = ERROR_NEED_ACCEPT;
    }
    if (staged > applied)
    {
      traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD +
                     " - MCLs found that are not deleted";
      Trace.trace(TRACE_MASKF, traceMessage);
      result = ERROR_NEED_DELETE;
    }

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);

    return result;
  }

//--------------------------------------------------------------------
//  Method replaceOldEcdFile() is used to copy the contents of the new
//  ECD file passed by the user over the old ECD for the MCP.
//--------------------------------------------------------------------
  private static int replaceOldEcdFile(String ecdFileName,
                                        ECStream osEcStream)
  {
    String TRACE_METHOD = ".replaceOldEcdFile()";
    String traceMessage;
    int result;
    boolean itWorked;

//--------------------------------------------------------------------
//  Trace messages on entry.
//--------------------------------------------------------------------
    traceMessage = TRACE_IN + TRACE_CLASS + TRACE_METHOD;
    Trace.trace(TRACE_MASKT, traceMessage);

// Copy the new .ecd file over the old one
    try
    {
      // The new file is copied to the stream's own file path, replacing its contents; any
      // Throwable from the copy becomes ERROR_COPY (7).
      UpdateUtilities.copyFile(ecdFileName, osEcStream.getFileWithPath());
      result = ERROR_NO_ERROR;
    }
    catch (Throwable ex)
    {
      traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - Error importing .ecd file during copy";
      Trace.trace(TRACE_MASKF, traceMessage);
      result = ERROR_COPY;
    }

// Change the ownership and permissions of the file
    if (result == ERROR_NO_ERROR)
    {
      // Ownership and permissions are changed only after a successful copy. If this step fails,
      // the copied file is already in place and is not restored; only the code changes to 9.
      try
      {
        // A false return and a thrown exception are both reported as ERROR_PERMISSIONS (9).
        itWorked = FilePermissionsChanger.changeFilePermissions(osEcStream.getFileWithPath(), "hmcmanager", "nobody", "664", 711, 822);
        if (!itWorked)
        {
          traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - Error changing ownership or permissions on .ecd file";
          Trace.trace(TRACE_MASKF, traceMessage);
          result = ERROR_PERMISSIONS;
        }
      }
      catch (Throwable ex)
      {
        traceMessage = TRACE_OTHER + TRACE_CLASS + TRACE_METHOD + " - Exception changing ownership or permissions on .ecd file";
        Trace.trace(TRACE_MASKF, traceMessage);
        result = ERROR_PERMISSIONS;
      }
    }

//--------------------------------------------------------------------
//  Trace messages on exit.
//--------------------------------------------------------------------
    traceMessage = TRACE_OUT + TRACE_CLASS + TRACE_METHOD + " - returns " +
                   result;
    Trace.trace(TRACE_MASKT, traceMessage);
    return result;
  }
}
