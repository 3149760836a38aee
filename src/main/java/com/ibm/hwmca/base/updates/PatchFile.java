package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.RootProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A file of a patch (an RPM package, a data file of the patches).
 */
public class PatchFile extends File
{
  private static final String RPM = "rpm";

  public PatchFile(String pathname)
  {
    super(pathname);
  }

  /**
   * Lists the files the RPM package installs (rpm -qlp), and writes the list to the inventory
   * file.
   *
   * @return the files, one an entry
   */
  public String[] rpmGetInventory(String inventoryFile) throws IOException, InterruptedException
  {
    Process process = new ProcessBuilder(RPM, "-qlp", getPath()).redirectErrorStream(false).start();
    ArrayList files = new ArrayList();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
    {
      for (String line; (line = in.readLine()) != null;)
      {
        files.add(line);
      }
    }
    int rc = process.waitFor();
    if (rc != 0)
    {
      throw new IOException(RPM + " -qlp " + getPath() + " ended with " + rc);
    }
    try (PrintWriter out = new PrintWriter(new FileWriter(inventoryFile)))
    {
      for (int ix = 0; ix < files.size(); ix++)
      {
        out.println(files.get(ix));
      }
    }
    return (String[]) files.toArray(new String[files.size()]);
  }

  /**
   * Installs or upgrades the RPM package as root (rpm -U).
   */
  public void rpmInstall() throws IOException
  {
    int rc = RootProcess.executeProgram(new String[] { RPM, "-U", getPath() });
    if (rc != 0)
    {
      throw new IOException(RPM + " -U " + getPath() + " ended with " + rc);
    }
  }
}
