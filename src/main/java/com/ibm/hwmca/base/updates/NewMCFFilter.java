/*
 * Accepts file names that start, ignoring case, with a prefix fixed at construction. The prefix is
 * either the MCF's control-file prefix plus its component's EC number and its id, or the part of a
 * given file name before its first dot.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FilenameFilter;

public class NewMCFFilter implements FilenameFilter 
{
  private static final String TRACE_MASKT = "XMCFfilT";
  private static final String TRACE_MASKF = "XMCFfilF";
  private static final String TRACE_MASKD = "XMCFfilD";

  String testString;
  int testLength;

  private boolean firstTrace = true;

  public NewMCFFilter(MCF mcf) 
  {
    testString = mcf.getControlFilePrefix() + 
      mcf.getUpdateableComponent().getECNumber() + mcf.getId();

    testLength = testString.length();

    Trace.trace(TRACE_MASKF, "<> NewMCFFilter(MCF mcf) - testString = [" + testString + "]");
  }

  public NewMCFFilter(String mcfFile)
  {
    int dotPos = mcfFile.indexOf('.');
    // The given name must contain a dot; otherwise indexOf returns -1 and substring throws.
    testString = mcfFile.substring(0, dotPos);
    testLength = testString.length();

    Trace.trace(TRACE_MASKF, "<> NewMCFFilter(MCF mcf) - testString = [" + testString + "]");
  }

  public boolean accept(File dir, String name)
  {
    Trace.trace(TRACE_MASKD, "-> accept(" + dir + "/" + name + ")");

    // Logs the directory only on the first accept call of each filter instance.
    if (firstTrace)
    {
      firstTrace = false;
      Trace.trace(TRACE_MASKF, "   NewMCFFilter.accept() - directory is " + dir.getAbsoluteFile());
    }

    boolean inMCF = false;

    // The length check keeps substring in range; with prefix "ABC12", "abc12x.dat" is accepted and
    // "ABC1" is rejected.
    if (name.length() >= testLength) {
      if (testString.equalsIgnoreCase(name.substring(0,testLength))) {
	inMCF = true;
      }
    }
    Trace.trace(TRACE_MASKD, "<- accept() returns " + inMCF);
    return(inMCF);
  }
}
