/*
 * Selects MCL data zip files by name. A name must be exactly 15 characters: 'D', six characters, a
 * dot, a three-digit level, then ".zip". The no-argument constructor accepts any such file. The
 * three-argument constructor also requires a given EC stream after the 'D' and a level from
 * firstLevel to lastLevel, where lastLevel -1 means no upper bound.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FilenameFilter;

public class NewMCLDataFileFilter implements FilenameFilter
{
  private static final String TRACE_MASKT = "XMCLNMDT";
  private static final String TRACE_MASKF = "XMCLNMDF";
  private static final String TRACE_MASKD = "XMCLNMDD";

  /**
   * Layout of "D123456.789.zip": index 0 is the letter, index 7 the first dot, indexes 8 to 10 the
   * level, and ".zip" starts at index 11.
   */
  private static final int    MCL_FILE_NAME_LENGTH   = 15;
  private static final int    MCL_FILE_FIRST_DOT     = 7;
  private static final int    MCL_FILE_ZIP_START     = 11;
  private static final char   MCL_FILE_FIRST_LETTER  = 'D';
  private static final char   MCL_FILE_FIRST_LETTER2 = 'd';
  private static final String MCL_FILE_ZIP_STRING    = ".zip";

  String testString;
  int testStringLength;
  int firstLevel;
  int lastLevel;
  boolean anyEC;

  public NewMCLDataFileFilter(String ecStream, int firstLevel, int lastLevel)
  {
    // The level is read from fixed indexes 8 to 10, so the prefix lines up with it only when
    // ecStream is six characters long.
    testString = MCL_FILE_FIRST_LETTER + ecStream + ".";

    // We upcase the filename to ensure that we can find it
    // regardless of the case of MHL or MCL filename
    //
    // We are upcasing both of our filenames and not looking at
    // the extension begining at MCL_FILE_ZIP_START

    testString = testString.toUpperCase();

    testStringLength = testString.length();

    this.firstLevel = firstLevel;
    this.lastLevel  = lastLevel;

    anyEC = false;

    Trace.trace(TRACE_MASKT, "<> NewMCLDataFileFilter(" + testString + ", " + firstLevel + ", " + lastLevel + ")");
  }

  /**
   * testString and the levels stay unset here; accept reads them only when anyEC is false.
   */
  public NewMCLDataFileFilter()
  {
    anyEC = true;

    Trace.trace(TRACE_MASKT, "<> NewMCLDataFileFilter for all MCLs in all ECs.");
  }

	public boolean accept(File dir, String name) 
  {
    Trace.trace(TRACE_MASKD, "-> accept(" + name + ")");

    // Zip filenames must be 15 characters in length: D234567.890.zip
    if (MCL_FILE_NAME_LENGTH != name.length())
    {
      Trace.trace(TRACE_MASKD, "<- accept() returns false");
      return false;
    }

    boolean inec = false;

    if (anyEC)
    {
      if (MCL_FILE_FIRST_LETTER  == name.charAt(0) ||
          MCL_FILE_FIRST_LETTER2 == name.charAt(0))
      {
        // According to the look at the form of the filename we find the
        // first '.'
        int dotPosition = name.indexOf(".");

        if (MCL_FILE_FIRST_DOT == dotPosition)
        {
          String number = name.substring(MCL_FILE_FIRST_DOT + 1,
                                         MCL_FILE_ZIP_START);

          boolean allDigits = true;

          for (int i=0; i<number.length(); i++)
          {
            if (!Character.isDigit(number.charAt(i)))
            {
              allDigits = false;
              break;
            }
          }

          if (allDigits)
          {
            String zip = name.substring(MCL_FILE_ZIP_START);

            // Here ".zip" is compared case-sensitively, whereas the EC-specific branch ignores
            // case, so "D123456.789.ZIP" passes only the EC-specific filter.
            if (zip.equals(MCL_FILE_ZIP_STRING))
            {
              inec = true;
            }
          }
        }
      }
    }
    else
    {
      // Upper-casing the name lets a lower-case 'd' or EC stream match the upper-cased testString.
      String compareString = name.substring(0, testStringLength).toUpperCase();

      if (compareString.equals(testString))
      {
        // Don't bother if the zip string is not what we expect
        String zip = name.substring(MCL_FILE_ZIP_START);

        if (zip.equalsIgnoreCase(MCL_FILE_ZIP_STRING))
        {
          // For "DAB1234.042.zip", number is "042" and parses to 42, which passes with firstLevel
          // 40 and lastLevel 50 or -1, but not with lastLevel 41.
          String number = name.substring(MCL_FILE_FIRST_DOT + 1,
                                         MCL_FILE_FIRST_DOT + 4);

          boolean allDigits = true;

          for (int i=0; i<number.length(); i++)
          {
            if (!Character.isDigit(number.charAt(i)))
            {
              allDigits = false;
              break;
            }
          }

          if (allDigits)
          {
            int level = Integer.parseInt(number);

            Trace.trace(TRACE_MASKD, "level = " + level);

            if (level >= firstLevel)
            {
              if (level <= lastLevel || lastLevel == -1)
              {
                inec = true;
              }
            }
          }
        }
      }
    }

    Trace.trace(TRACE_MASKD, "<- accept() returns " + inec);

    return(inec);
  }
}
