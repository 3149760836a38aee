package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FilenameFilter;

/**
 * ********************************************************************
 * Allow through all entries whose name carries the given host EC
 * stream string starting at the second character and that have one
 * of two formats for the remainder:
 * <p>
 *   - a dot right after the EC stream string, followed by exactly
 *     three characters (older xxxxxx.xyyzz naming scheme)
 * <p>
 * or
 * <p>
 *   - a dot three characters after the EC stream string, followed
 *     by 'xml' in any case (newer xxxxxx.yyxyyzz naming scheme)
 * ********************************************************************
 */
class AllMCFFilter 
   implements FilenameFilter 
{
  /**
   * These are the same trace tags as in AllMCFControlFileFilter, so enabling one traces both
   * filters.
   */
  private static final String TRACE_MASKT = "XMCLfilT";                       // (1) trace tags
  private static final String TRACE_MASKF = "XMCLfilF";
  private static final String TRACE_MASKD = "XMCLfilD";

  String testString;
  int    testStringLength;

  /**
   * The EC number is upper-cased so accept can compare without regard to case.
   */
  public AllMCFFilter(ECStream ec) {
    
    testString       = ec.getECNumber().toUpperCase();
	  testStringLength = testString.length();
    
    Trace.trace(TRACE_MASKT, "EC number = [" + ec.getECNumber() + "]");         // (4)
    Trace.trace(TRACE_MASKT, "<> AllMCFFilter for [" + testString + "]");   	  // (4)
	}
	
  public boolean accept(File dir, String name)
  {
    Trace.trace(TRACE_MASKD, "-> accept(" + name + ")");     // (2)

    boolean inec = false;
    // The minimum length is the EC length plus 5: the leading character, a dot and three
    // characters. This also keeps the substring below in range.
    if (name.length() < (testStringLength + 5))
    {
      Trace.trace(TRACE_MASKD, "<- accept() returns " + inec);// (3)
      return inec;
    }
    
    String compareString = name.substring(1,(1 + testStringLength)).toUpperCase();
    Trace.trace(TRACE_MASKD, "compareString = [" + compareString + "]"); // (4)
    Trace.trace(TRACE_MASKD, "this.testString = [" + testString + "]");  // (4)
    
    if (compareString.equals(testString))
    {
      // Only the first dot counts. It must sit right after the EC string (older scheme) or three
      // characters later (newer scheme, xml only).
      int dotPosition   = name.indexOf(".");
      
      if (dotPosition == (testStringLength+1))
      {
        // this is the older xxxxxx.xyyzz file naming scheme
        // - ensure that exactly three characters follow the dot
        if (name.length() == (dotPosition+4))
        {
          inec = true;
        }
      }
      else
      {
        // With EC "ABC123" the dot is at index 10 and the name is 14 long. The name is accepted
        // only if it ends in xml in any case.
        if (dotPosition == (testStringLength+4))
        {
          // this is the newer xxxxxx.yyxyyzz file naming scheme
          // - ensure that exactly three characters follow the dot
          // - ensure that this ends in 'XML' (or 'xml')
          if (name.length() == (dotPosition+4))
          {
            if (name.substring((dotPosition+1)).equalsIgnoreCase("xml"))     //$NON-NLS-1$
            {
              inec = true;
            }
          }
        }
      }
    }

    Trace.trace(TRACE_MASKD, "<- accept() returns " + ((inec) ? "true" : "false"));// (3)
    return inec;
  }
	
} // end of class AllMCFFilter
