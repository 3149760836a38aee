package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FilenameFilter;

/**
 * ********************************************************************
 * Allow through all 14 character long entries that carry the given EC
 * stream string starting at the second character, have the dot at
 * position 10 and end in '.zip' (in any case).
 * ********************************************************************
 */
class AllMCFFileFilter
   implements FilenameFilter 
{
   private static final String TRACE_MASKT = "XMCLMZFT";                       // (1) trace tags
   private static final String TRACE_MASKF = "XMCLMZFF";
   private static final String TRACE_MASKD = "XMCLMZFD";

   String ecStream;
   int    ecStreamLength;

   /**
    * Fixed layout of 14 characters with the dot at index 10. With EC "ABC123" a match looks like
    * "xABC123abc.zip".
    */
   private static final int MCF_FILE_NAME_LENGTH  = 14;
   private static final int MCF_FILE_NAME_DOT_POS = 10;
   private static final String MCF_FILE_NAME_ZIP  = ".ZIP";     //$NON-NLS-1$


   /**
    * Create the filter object.
    * 
    * @param ec  the EC stream to look for.
   */
   public AllMCFFileFilter(ECStream ec)
   {
      ecStream       = ec.getECNumber().toUpperCase();
      ecStreamLength = ecStream.length();

      Trace.trace(TRACE_MASKT, "<> AllMCFFileFilter for [" + ecStream + "]");  // (4)
   }


   /**
    * Accept or reject the entry passed in according to rules laid
    * out in the overall class description.
    * <P>
    * @param dir  - (File) not used
    * @param name - (String) file name
    * <P>
    * @return accept - (boolean) true if the file is wanted (zip)
    *                            false if the file is rejected (not zip)
    */
   public boolean accept(File dir, String name)
   {
      Trace.trace(TRACE_MASKD, "-> accept(" + name + ")");                    // (2)

      boolean inec = false;
      // Length is checked first, so the dot position and suffix tests below work on a fixed-size
      // name.
      if (MCF_FILE_NAME_LENGTH != name.length())
      {
         Trace.trace(TRACE_MASKD, "<- accept() returns " + inec);             // (3)
         return inec;
      }

      // The slice is upper-cased to match ecStream, so the EC comparison ignores case.
      String compareString = name.substring(1,(1 + ecStreamLength)).toUpperCase();

      Trace.trace(TRACE_MASKD, "compareString = [" + compareString + "], " + //$NON-NLS-1$ //$NON-NLS-2$
                               "this.ecStream = [" + ecStream + "]");        // (4)

      if (compareString.equals(ecStream))
      {
         int dotPosition = name.indexOf( "." );                               //$NON-NLS-1$
         // The substring from the dot includes the dot itself. With length 14 and the dot at 10
         // the tail is four characters, which must equal .ZIP in any case.
         if ((MCF_FILE_NAME_DOT_POS == dotPosition) &&
             (name.substring(dotPosition).toUpperCase().equals(MCF_FILE_NAME_ZIP)) )
         {
            inec = true;
         }
      }

      Trace.trace(TRACE_MASKD, "<- accept() returns " + inec);

      return inec;

   }  // end of accept()


}  // end of class AllMCFFileFilter
