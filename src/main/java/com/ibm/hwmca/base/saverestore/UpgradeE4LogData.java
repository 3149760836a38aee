/*
 * Saves and restores one log file, iqyye4.log, as a zip archive carried on a caller-supplied
 * stream. saveUpgradeData wraps the output stream in a deflating zip stream. It writes an empty
 * placeholder entry first, then one entry for each listed file that exists in the directory
 * BaseFileControl.getFilePath gives for it. restoreUpgradeData reads the same layout back: it
 * discards the first entry unread, then replaces the on-disk file for each later entry, using
 * resolveInside to keep the target inside its directory. IO and framework failures are rethrown as
 * UpgradeDataException marked as a critical data error.
 */
package com.ibm.hwmca.base.saverestore;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.upgrddat.UpgradeData;
import com.ibm.hwmca.fw.upgrddat.UpgradeDataException;
import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * <p>Description: This class provides routine that can be used to save E4 log data</p>
 *
 */

public class UpgradeE4LogData implements UpgradeData {

  // Trace mask

  private static final String TRACE_MASKT = "XSAVE4LT";

  private static final String TRACE_MASKF = "XSAVE4LF";

  private static final String TRACE_MASKD = "XSAVE4LD";

  // for version information

  protected String versionNumber;

  // constructor

  /**
   * Default constructor.
   * @throws UpgradeDataException if error occurs
   */

  public UpgradeE4LogData() throws UpgradeDataException {

    Trace.trace(TRACE_MASKT, "-> UpgradeE4LogData() Constructor");

    // Returned as is by getUpgradeDataVersion; restoreUpgradeData receives a version string but
    // only traces it, so every version is restored the same way.
    versionNumber = "00001";

    Trace.trace(TRACE_MASKT, "<- UpgradeE4LogData() Constructor");
  }

  // supporting routines

  /**
   * Gets the E4 log data version.
   * @return the version
   * @throws UpgradeDataException if error occurs
   */

  public String getUpgradeDataVersion() throws UpgradeDataException {

    Trace.trace(TRACE_MASKT, "-> UpgradeE4LogData.getUpgradeDataVersion()");

    Trace.trace(TRACE_MASKF, "Version number is : " + versionNumber);

    Trace.trace(TRACE_MASKT, "<- UpgradeE4LogData.getUpgradeDataVersion()");

    return versionNumber;
  }

  /**
   * Saves the E4 log data.
   * @param fileNameZip the output stream to save the data
   * @throws UpgradeDataException if an error occurs
   */

  public void saveUpgradeData(OutputStream fileNameZip) throws UpgradeDataException {

    Trace.trace(TRACE_MASKT, "-> UpgradeE4LogData.saveUpgradeData(OutputStream StreamNameOut)");

    byte[] buf = new byte[1024];

    ZipOutputStream zos = null;

    FileInputStream is = null;

    try {

      Trace.trace(TRACE_MASKF, "Flush stream");

      // Flushing before wrapping writes out anything the caller has already buffered, so it lands
      // ahead of the zip data.
      fileNameZip.flush();

      try {

        Trace.trace(TRACE_MASKF, "Open zip file stream");

        // zos wraps the caller's stream, so closing zos in the finally block closes the caller's
        // stream as well.
        zos = new ZipOutputStream(fileNameZip);

        Trace.trace(TRACE_MASKF, "Zip file stream openned");

        zos.setMethod(ZipOutputStream.DEFLATED);

        Trace.trace(TRACE_MASKF, "Zip file parameter 1 done");

        zos.setComment("compressed");

        Trace.trace(TRACE_MASKF, "Zip file parameter 2 done");

        // The placeholder has no data and must stay first, because restoreUpgradeData skips the
        // first entry without reading it; without the placeholder, restore would drop the log
        // file.
        ZipEntry ze = new ZipEntry("DUMMY ENTRY");

        Trace.trace(TRACE_MASKF, "DUMMY Zip entry created");

        zos.putNextEntry(ze);

        Trace.trace(TRACE_MASKF, "DUMMY Entry written to zip File");

        // Each name added here becomes its own entry, and restore writes it back under the same
        // name in the directory getFilePath returns for that name.
        String saveFilename[] = {"iqyye4.log"};

        String filepath = "";

        for (int i = 0; i < saveFilename.length; i++) {

          // The returned path is joined to the file name with no separator added, so it serves as
          // a directory prefix.
          filepath = BaseFileControl.getFilePath(saveFilename[i]);

          Trace.trace(TRACE_MASKF, saveFilename[i] + " file path is : " + filepath);

          String str = filepath + saveFilename[i];

          Trace.trace(TRACE_MASKF, saveFilename[i] + " file location is : " + str);

          File fileobject = new File(str);

          // only files that are present get zipped

          if (fileobject.exists()) {

            ze = new ZipEntry(saveFilename[i]);

            is = new FileInputStream(str);

            Trace.trace(TRACE_MASKF, str + " File length is : " + fileobject.length());

            Trace.trace(TRACE_MASKF, "Zip entry created");

            zos.putNextEntry(ze);

            Trace.trace(TRACE_MASKF, "Entry written to zip File");

            while (true) {

              // read returns -1 at end of file, which ends the loop; every non-negative count is
              // copied into the current entry.
              int len = is.read(buf);

              if (len >= 0) {

                zos.write(buf, 0, len);

              } else {

                break;
              }

            }

            Trace.trace(TRACE_MASKF, "File " + str + " written to Zip file");

            // is is cleared after closing so the finally block does not close it a second time; it
            // stays set only if the copy fails partway.
            is.close();

            is = null;

          } else {

            // A missing file is only traced; the archive then holds just the placeholder entry.
            Trace.trace(TRACE_MASKF, "File " + str + " does not exist");
          }

        }

      } catch (IOException e) {

        Trace.trace(TRACE_MASKF, "IOException occurred zipping UpgradeE4LogData data: " + e);

        // Both inner catch clauses wrap the cause and flag it critical, so callers see one
        // exception type for any failure.
        UpgradeDataException hexe = new UpgradeDataException(e);

        hexe.setCriticalDataError();

        throw hexe;

      } catch (HException e) {

        Trace.trace(TRACE_MASKF, "HException while zipping UpgradeE4LogData data");

        UpgradeDataException hexe = new UpgradeDataException(e);

        hexe.setCriticalDataError();

        throw hexe;

      } finally {

        Trace.trace(TRACE_MASKF, "Doing final cleanup for try 02 block");

        if (zos != null) {

          // finish writes the archive's closing data and runs even after a failure mid-entry; an
          // IOException thrown here or by close reaches the outer catch.
          zos.finish();

          zos.close();
        }

        if (is != null) {

          is.close();
        }

      }

    } catch (IOException e) {

      // Catches failures from the initial flush and from finishing or closing in the inner finally
      // block.
      Trace.trace(TRACE_MASKF, "Unexpected IOException occurred in UpgradeE4LogData: " + e);

      UpgradeDataException hexe = new UpgradeDataException(e);

      hexe.setCriticalDataError();

      throw hexe;
    }

    Trace.trace(TRACE_MASKT, "<- UpgradeE4LogData.saveUpgradeData(OutputStream StreamNameOut)");
  }

  /**
   * Restores the E4 log data.
   * @param streamNameIn the input stream to restore the data from
   * @param versionLevel the version of the data
   * @throws UpgradeDataException if an error occurs
   */

  public void restoreUpgradeData(InputStream streamNameIn, String versionLevel) throws UpgradeDataException {

    int status = 0;

    byte readBuffer[] = new byte[4096];

    Trace.trace(TRACE_MASKT, "-> UpgradeE4LogData.restoreUpgradeData(streamName, version)");

    Trace.trace(TRACE_MASKT, "UpgradeE4LogData.restoreUpgradeData version is :" + versionLevel);

    // initialize handles to null for finally block

    FileOutputStream fileOutput = null;

    try {

      ZipInputStream zis = new ZipInputStream(streamNameIn);

      // This first entry is the placeholder written by saveUpgradeData; the getNextEntry call in
      // the loop skips past it without its data being read.
      ZipEntry ze = zis.getNextEntry();

      Trace.trace(TRACE_MASKF, "Zip Entry " + ze + " is bypassed");

      // Each remaining entry replaces the file of the same name, so an archive holding only the
      // placeholder restores nothing.
      while ((ze = zis.getNextEntry()) != null) {

        String zipEntryName = ze.getName();

        Trace.trace(TRACE_MASKF, "Zip entry name is :" + zipEntryName);

        String upgradePath = BaseFileControl.getFilePath(zipEntryName);

        Trace.trace(TRACE_MASKF, "Path is : " + upgradePath);

        String fullname = upgradePath + zipEntryName;

        Trace.trace(TRACE_MASKF, "fullname is " + fullname);

        // Throws IOException, reported as a critical UpgradeDataException, when the entry name
        // resolves outside upgradePath, for example through a .. segment.
        File fileunzip = resolveInside(upgradePath, zipEntryName);

        // delete current file, if present

        if (fileunzip.exists()) {

          Trace.trace(TRACE_MASKF, "file " + fullname + " exists");

          // Deleting and then creating the file means an entry with no data still leaves an empty
          // file behind.
          fileunzip.delete();

          Trace.trace(TRACE_MASKF, "file " + fullname + " deleted");
        }

        fileunzip.createNewFile();

        fileOutput = new FileOutputStream(fileunzip);

        // read returns -1 at the end of the current entry, which stops the copy.
        while ((status = zis.read(readBuffer)) > 0) {

          fileOutput.write(readBuffer, 0, status);

        }

        fileOutput.close();

        // Cleared so the finally block only closes a stream left open by a failed write.
        fileOutput = null;

        Trace.trace(TRACE_MASKF, "File size written is :" + ze.getSize());

        zis.closeEntry();

      }

      Trace.trace(TRACE_MASKF, "Close zip input stream");

      zis.close();

    } catch (IOException e) {

      Trace.trace(TRACE_MASKF, "Unexpected IOException occurred Restore UpgradeE4LogData Data: " + e);

      UpgradeDataException hexe = new UpgradeDataException(e);

      hexe.setCriticalDataError();

      throw hexe;

    } catch (HException e) {

      Trace.trace(TRACE_MASKF, "HException occurred on Restore UpgradeE4LogData Data: " + e);

      UpgradeDataException hexe = new UpgradeDataException(e);

      hexe.setCriticalDataError();

      throw hexe;

    } finally {

      // ensure everything gets closed

      Trace.trace(TRACE_MASKF, "Doing final cleanup for UpgradeE4LogData.restoreUpgradeData");

      if (fileOutput != null) {

        try {

          fileOutput.close();

        } catch (IOException e) {

          // A close failure is only traced, so it does not replace an exception already on its way
          // out.
          Trace.trace(TRACE_MASKF, e);
        }
      }

    }

    Trace.trace(TRACE_MASKT, "<- UpgradeE4LogData.restoreUpgradeData(streamName, version)");
  }

  /**
   * Canonicalizes the directory and the joined path, and accepts the target only if its path
   * starts with the directory path plus a separator. An empty basePath stands for the current
   * directory, which is also where the relative target resolves. For example, basePath /data/ with
   * entryName ../x gives target /x against prefix /data/ and throws; entryName x gives /data/x and
   * returns it. Because the prefix ends in a separator, a sibling such as /database/x, or the
   * directory itself, is rejected.
   */
  private static File resolveInside(String basePath, String entryName) throws IOException {

    File base = new File(basePath.length() == 0 ? "." : basePath).getCanonicalFile();

    File target = new File(basePath + entryName).getCanonicalFile();

    String prefix = base.getPath();

    if (!prefix.endsWith(File.separator)) {

      prefix = prefix + File.separator;
    }

    if (!target.getPath().startsWith(prefix)) {

      throw new IOException("Zip entry is outside of the target directory: " + entryName);
    }

    return target;
  }

}
