/*
 * Saves and restores up to three user preference property files as a zip archive on a
 * caller-supplied stream. saveUpgradeData writes one deflated entry for each of
 * defaultuserpref.properties, defaultuserpref.z.properties and defaultuserpref.fiber.properties,
 * in that order, for each file that exists in the directory BaseFileControl.getFilePath gives for
 * it. No placeholder entry is written, and restoreUpgradeData treats every entry, from the first
 * one on, as a file to write back. Before an existing file is replaced, resolveInside checks that
 * the target stays within its directory. Failures surface as UpgradeDataException marked as a
 * critical data error.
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
 * <p>Description: This class provides routine that can be used to save User preferences data for HMC.</p>
 *
 */

public class UpgradePropertiesData implements UpgradeData {

  // Trace mask

  private static final String TRACE_MASKT = "XSAVPROT";

  private static final String TRACE_MASKF = "XSAVPROF";

  private static final String TRACE_MASKD = "XSAVPROD";

  // for version information

  protected String versionNumber;

  // constructor

  /**
   * Default constructor.
   * @throws UpgradeDataException if an error occurs
   */

  public UpgradePropertiesData() throws UpgradeDataException {

    Trace.trace(TRACE_MASKT, "-> UpgradePropertiesData() Constructor");

    // Returned as is by getUpgradeDataVersion; the version handed to restoreUpgradeData is only
    // traced and does not change how data is restored.
    versionNumber = "00001";

    Trace.trace(TRACE_MASKT, "<- UpgradePropertiesData() Constructor");
  }

  // supporting routines

  /**
   * Gets the properties data version.
   * @return the version of the properties data
   * @throws UpgradeDataException if an error occurs
   */

  public String getUpgradeDataVersion() throws UpgradeDataException {

    Trace.trace(TRACE_MASKT, "-> UpgradePropertiesData.getUpgradeDataVersion()");

    Trace.trace(TRACE_MASKF, "Version number is : " + versionNumber);

    Trace.trace(TRACE_MASKT, "<- UpgradePropertiesData.getUpgradeDataVersion()");

    return versionNumber;
  }

  /**
   * Save the UI preferences data.
   * @param fileNameZip data to be saved
   * @throws UpgradeDataException if an error occurs
   */

  public void saveUpgradeData(OutputStream fileNameZip) throws UpgradeDataException {

    Trace.trace(TRACE_MASKT, "-> UpgradePropertiesData.saveUpgradeData(OutputStream StreamNameOut)");

    byte[] buf = new byte[1024];

    ZipOutputStream zos = null;

    try {

      Trace.trace(TRACE_MASKF, "Flush stream");

      // Flushing first writes out anything the caller has buffered, so it comes before the zip
      // data.
      fileNameZip.flush();

      try {

        Trace.trace(TRACE_MASKF, "Open zip file stream");

        // zos wraps the caller's stream, and closing zos in the finally block closes that stream
        // too.
        zos = new ZipOutputStream(fileNameZip);

        Trace.trace(TRACE_MASKF, "Zip file stream openned");

        zos.setMethod(ZipOutputStream.DEFLATED);

        Trace.trace(TRACE_MASKF, "Zip file parameter 1 done");

        zos.setComment("compressed");

        Trace.trace(TRACE_MASKF, "Zip file parameter 2 done");

        // The returned path is joined to the file name with no separator added, so it acts as a
        // directory prefix.
        String filepath = BaseFileControl.getFilePath("defaultuserpref" + ".properties");

        Trace.trace(TRACE_MASKF, "defaultuserpref.properties file path is : " + filepath);

        String str = filepath + "defaultuserpref" + ".properties";

        Trace.trace(TRACE_MASKF, "Properties file location is : " + str);

        File fileobject = new File(str);

        // only files that are present get zipped

        if (fileobject.exists()) {

          // The entry name is the bare file name; restore uses it both to look up the directory
          // and as the name of the file to write.
          ZipEntry ze = new ZipEntry("defaultuserpref" + ".properties");

          // Opened only after the existence check and closed by the inner finally, even when the
          // copy fails.
          FileInputStream is = new FileInputStream(str);

          try {

          Trace.trace(TRACE_MASKF, str + " File length is : " + fileobject.length());

          Trace.trace(TRACE_MASKF, "Zip entry created");

          zos.putNextEntry(ze);

          Trace.trace(TRACE_MASKF, "Entry written to zip File");

          while (true) {

            // read returns -1 at end of file, which breaks the loop; each non-negative count goes
            // into the current entry.
            int len = is.read(buf);

            if (len >= 0) {

              zos.write(buf, 0, len);

            } else {

              break;
            }

          }

          Trace.trace(TRACE_MASKF, "File " + str + " written to Zip file");

          } finally {

            is.close();
          }

        } else {

          // A missing file is only traced; it produces no entry and the next file is still tried.
          Trace.trace(TRACE_MASKF, "File " + str + " not found, continuing on to next file.");
        }

        // Same steps for the second file; an entry is added only if the file exists, after any
        // entry for the first file.
        filepath = BaseFileControl.getFilePath("defaultuserpref" + ".z.properties");

        Trace.trace(TRACE_MASKF, "defaultuserpref.z.properties data file path is : " + filepath);

        str = filepath + "defaultuserpref" + ".z.properties";

        Trace.trace(TRACE_MASKF, "Properties data file location is : " + str);

        fileobject = new File(str);

        // only files that are present get zipped

        if (fileobject.exists()) {

          ZipEntry ze = new ZipEntry("defaultuserpref" + ".z.properties");

          FileInputStream is = new FileInputStream(str);

          try {

          Trace.trace(TRACE_MASKF, str + " File length is : " + fileobject.length());

          Trace.trace(TRACE_MASKF, "Zip entry created");

          zos.putNextEntry(ze);

          Trace.trace(TRACE_MASKF, "Entry written to zip File");

          while (true) {

            int len = is.read(buf);

            if (len >= 0) {

              zos.write(buf, 0, len);

            } else {

              break;
            }

          }

          Trace.trace(TRACE_MASKF, "File " + str + " written to Zip file");

          } finally {

            is.close();
          }

        } else {

          Trace.trace(TRACE_MASKF, "File " + str + " not found, continuing on to next file.");
        }

        // Same steps for the third file, whose entry, if any, comes last.
        filepath = BaseFileControl.getFilePath("defaultuserpref" + ".fiber.properties");

        Trace.trace(TRACE_MASKF, "defaultuserpref.fiber.properties data file path is : " + filepath);

        str = filepath + "defaultuserpref" + ".fiber.properties";

        Trace.trace(TRACE_MASKF, "Properties data file location is : " + str);

        fileobject = new File(str);

        // only files that are present get zipped

        if (fileobject.exists()) {

          ZipEntry ze = new ZipEntry("defaultuserpref" + ".fiber.properties");

          FileInputStream is = new FileInputStream(str);

          try {

          Trace.trace(TRACE_MASKF, str + " File length is : " + fileobject.length());

          Trace.trace(TRACE_MASKF, "Zip entry created");

          zos.putNextEntry(ze);

          Trace.trace(TRACE_MASKF, "Entry written to zip File");

          while (true) {

            int len = is.read(buf);

            if (len >= 0) {

              zos.write(buf, 0, len);

            } else {

              break;
            }

          }

          Trace.trace(TRACE_MASKF, "File " + str + " written to Zip file");

          } finally {

            is.close();
          }

        } else {

          // When none of the three files exist, the archive is finished with no entries and
          // restore then writes nothing.
          Trace.trace(TRACE_MASKF, "File " + str + " not found, finishing up program.");
        }

      } catch (IOException e) {

        Trace.trace(TRACE_MASKF, "IOException occurred zipping Properties data: " + e);

        // Both inner catch clauses wrap the cause and flag it critical, so callers see one
        // exception type for any failure.
        UpgradeDataException hexe = new UpgradeDataException(e);

        hexe.setCriticalDataError();

        throw hexe;

      } catch (HException e) {

        Trace.trace(TRACE_MASKF, "HException while zipping Properties data");

        UpgradeDataException hexe = new UpgradeDataException(e);

        hexe.setCriticalDataError();

        throw hexe;

      } finally {

        Trace.trace(TRACE_MASKF, "Doing final cleanup for try 02 block");

        if (zos != null) {

          // finish writes the archive's closing data and runs even after a failure; an IOException
          // here or from close is handled by the outer catch.
          zos.finish();

          zos.close();
        }

      }

    } catch (IOException e) {

      // Catches failures from the initial flush and from finishing or closing in the inner finally
      // block.
      Trace.trace(TRACE_MASKF, "Unexpected IOException occurred in UpgradePropertiesData: " + e);

      UpgradeDataException hexe = new UpgradeDataException(e);

      hexe.setCriticalDataError();

      throw hexe;
    }

    Trace.trace(TRACE_MASKT, "<- UpgradePropertiesData.saveUpgradeData(OutputStream StreamNameOut)");
  }

  /**
   * Restore the UI preferences data.
   * @param streamNameIn input data to restore
   * @param versionLevel version of the input data
   * @throws UpgradeDataException if an error occurs
   */

  public void restoreUpgradeData(InputStream streamNameIn, String versionLevel) throws UpgradeDataException {

    int status = 0;

    byte readBuffer[] = new byte[4096];

    Trace.trace(TRACE_MASKT, "-> UpgradePropertiesData.restoreUpgradeData(streamName, version)");

    // versionLevel is only traced; every archive is restored the same way.
    Trace.trace(TRACE_MASKT, "UpgradePropertiesData.restoreUpgradeData version is :" + versionLevel);

    try {

      ZipInputStream zis = new ZipInputStream(streamNameIn);

      ZipEntry ze;

      // Unlike archives that start with a placeholder, every entry here, the first included, is
      // written back; an archive with no entries restores nothing.
      while ((ze = zis.getNextEntry()) != null) {

        String zipEntryName = ze.getName();

        Trace.trace(TRACE_MASKF, "Zip entry name is :" + zipEntryName);

        // The directory is looked up by entry name, so an entry is restored to wherever
        // getFilePath places a file of that name.
        String upgradePath = BaseFileControl.getFilePath(zipEntryName);

        Trace.trace(TRACE_MASKF, "Properties Path is : " + upgradePath);

        String fullname = upgradePath + zipEntryName;

        Trace.trace(TRACE_MASKF, "fullname is " + fullname);

        // Throws IOException, reported as a critical UpgradeDataException, if the entry name
        // resolves outside upgradePath, for example through a .. segment.
        File fileunzip = resolveInside(upgradePath, zipEntryName);

        // delete current file, if present

        if (fileunzip.exists()) {

          Trace.trace(TRACE_MASKF, "file " + fullname + " exists");

          // Deleting and then creating the file means an entry with no data still leaves an empty
          // file.
          fileunzip.delete();

          Trace.trace(TRACE_MASKF, "file " + fullname + " deleted");
        }

        fileunzip.createNewFile();

        // Closed by the inner finally, so a failed write does not leave the file open while the
        // exception propagates.
        FileOutputStream fileOutput = new FileOutputStream(fileunzip);

        try {

        // read returns -1 at the end of the current entry, which ends the copy for that file.
        while ((status = zis.read(readBuffer)) > 0) {

          fileOutput.write(readBuffer, 0, status);

        }

        } finally {

          fileOutput.close();
        }

        Trace.trace(TRACE_MASKF, "File size written is :" + ze.getSize());

        zis.closeEntry();

      }

      Trace.trace(TRACE_MASKF, "Close zip input stream");

      // Closing zis also closes streamNameIn; this line is skipped when an exception is thrown.
      zis.close();

    } catch (IOException e) {

      Trace.trace(TRACE_MASKF, "Unexpected IOException occurred Restore Properties Data: " + e);

      UpgradeDataException hexe = new UpgradeDataException(e);

      hexe.setCriticalDataError();

      throw hexe;

    } catch (HException e) {

      Trace.trace(TRACE_MASKF, "HException occurred on Restore Properties Data: " + e);

      UpgradeDataException hexe = new UpgradeDataException(e);

      hexe.setCriticalDataError();

      throw hexe;

    } finally {

      Trace.trace(TRACE_MASKF, "Doing final cleanup for UpgradePropertiesData.restoreUpgradeData");

    }

    Trace.trace(TRACE_MASKT, "<- UpgradePropertiesData.restoreUpgradeData(streamName, version)");
  }

  /**
   * Canonicalizes the directory and the joined path, and accepts the target only if its path
   * starts with the directory path plus a separator. An empty basePath means the current
   * directory, which is also where the relative target resolves. For example, basePath /prefs/
   * with entryName ../a gives /a against prefix /prefs/ and throws; entryName a gives /prefs/a and
   * returns it. The trailing separator makes a sibling such as /prefsold/a, or the directory
   * itself, fail the check.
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
