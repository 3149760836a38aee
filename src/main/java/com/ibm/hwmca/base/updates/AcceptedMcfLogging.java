package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.xfw.updates.UpdateCollection;
import com.ibm.hwmca.xfw.updates.UpdateableComponent;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ****************************************************************
 * Static class to hold all functions associated with the management and
 * generation of a list of all accepted MCFs.
 * <p>
 * Consists of the following:
 * - a method to add a MCF to the list
 * - a method to get the list as a String
 * ****************************************************************
 */
public class AcceptedMcfLogging implements UpdatesErrorIds
{
   private static final String CLASS_VERSION = "2007.05.21.1";        //$CLASS_ID$

   private static final String TRACE_MASKT = "XMCACMLT";                                           // (1) trace tags
   private static final String TRACE_MASKF = "XMCACMLF";
   private static final String TRACE_MASKD = "XMCACMLD";
   private static final String TRACE_CLASS = "AcceptedMcfLogging";                                                 //$NON-NLS-1$
   private static final String TRACE_IN = "-> " + TRACE_CLASS;                                     // (2) trace tags
   private static final String TRACE_OUT = "<- " + TRACE_CLASS;
   private static final String TRACE_INOUT = "<> " + TRACE_CLASS;
   private static final String TRACE_OTHER = "   " + TRACE_CLASS;

   private static FrameworkClassLogInfo logInfo =
      new FrameworkClassLogInfo( (byte) 2, "AcceptMcfLog");

   /**
    * Lines end with the platform separator, so the file's line endings follow the system that
    * writes it.
    */
   private static final String EOL = System.getProperty("line.separator");

   /* the file name of the accepted MCFs list */
   protected static final String ACCEPTED_MCFS_FILE = "iqzm.accepted.mcfs.trm";

   /* the full path and file name */
   private static final String dataFilePathAndName;


   // ------------------------------------------------------------------------
   // ---- Static Initializer - determine the path to the accepted MCFs file.
   // ------------------------------------------------------------------------
   static
   {
      final String TRACE_METHOD = "(static)";                                // (3) trace tags

      // get the location of where the file will be written
      // - this is where the BaseFileControl.getFilePath() function writes
      //   all of its files
      String tmpDataPath = "";                                               //$NON-NLS-1$

      // A failed path lookup is only traced, so class loading still succeeds. The file name is
      // then used with no directory in front.
      try
      {
         tmpDataPath = BaseFileControl.getFilePath(ACCEPTED_MCFS_FILE);
      }
      catch (Throwable t)
      {
         PatchTrace.trace(TRACE_MASKF, TRACE_INOUT + TRACE_METHOD +
                          " - DFC .getFilePath() call failed.");                //$NON-NLS-1$
      }

      // The returned path is used as a plain prefix, so it must already end in a separator.
      dataFilePathAndName = tmpDataPath + ACCEPTED_MCFS_FILE;
   }


   /**
    * Log newly accepted MCF.
    * <p>
    * @param mcf - the MCF that was accepted
    * <p>
    * @throws HException - if a framework error is encountered
    */
   public static synchronized void logAcceptedMcf( MCF mcf )
      throws HException
   {
      // Synchronized so concurrent calls each append a whole line to the shared file. An I/O
      // failure is logged and not thrown, so the caller cannot tell whether the line was written.
      final String TRACE_METHOD = ".logAcceptedMcf()";                       // (4) trace tags      
      PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD);

      // get what it is that we'll write out
      // - get references and reduce to necessary length
      UpdateCollection mcl = mcf.getCollection();
      UpdateableComponent stream = mcl.getUpdateableComponent();
      // Pads with 24 spaces and then cuts to 24, giving a fixed-width column. "ABC" becomes "ABC"
      // plus 21 spaces, and longer names are cut.
      String component = mcf.getComponentName() + "                        ";//$NON-NLS-1$
      component = component.substring(0,24);
      String description = mcf.getDescription().toString();
      // Descriptions over 60 characters are cut to 60. Shorter ones are not padded, which is fine
      // because this is the last column.
      if (description.length() > 60)
      {
         description = description.substring(0,60);
      }
      String dataLine =
         getDateTime()                  + "   " + 
         stream.getDisplayableId()      + "." +
         mcf.getDisplayableId()         + "   " +
         mcl.getDisplayableId()         + "   " +
         component                      + "   " +
         description                    + EOL;

      // write the information to file
      FileWriter out = null;
      try
      {
         // true opens the file in append mode, so each accepted MCF adds one line and the file is
         // created on first use.
         out = new FileWriter( dataFilePathAndName, true );
         out.write( dataLine );
      }
      catch( IOException ioe )
      {
         new FrameworkLog( logInfo, (short) -4288, ioe ).log();
      }
      finally
      {
         // A failure on close is logged like a write failure rather than thrown.
         try
         {
            if ( null != out)
            {
               out.close();
            }
         }
         catch ( IOException ioe )
         {
            new FrameworkLog( logInfo, (short) -4288, ioe ).log();
         }
      }
      PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD);
   }  // end of logAcceptedMcf()


   /**
    * Get the full list of all MCFs that have been applied.
    * <p>
    * @return - (String) entire content of the file
    *           - null if file does not exist
    */
   public static String getAllData()
   {
      final String TRACE_METHOD = ".getAllData()";                           // (4) trace tags
      PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD);

      String data = null;

      // A missing file is not logged, since the file only exists after the first MCF has been
      // logged. Every failure returns null, so callers cannot tell a missing file from an
      // unreadable one.
      try
      {
         data = UpdateUtilities.readFile( dataFilePathAndName );
      }
      catch (FileNotFoundException fnfe)
      {
         data = null;
      }
      catch (IOException ioe)
      {
         new FrameworkLog( logInfo, (short) -4288, ioe ).log();
         data = null;
      }
      catch (IllegalArgumentException iae)
      {
         new FrameworkLog( logInfo, (short) -4288, iae ).log();
         data = null;
      }

      PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD);
      return data;
   }  // end of getAllData()


   
   /**
    * Get current date and time in format of 'MM/dd/yyyy  HH:mm:ss'
    * <p>
    * @return - current date and time in 'MM/dd/yyyy  HH:mm:ss' format
    */
   private static String getDateTime()
   {
      final String TRACE_METHOD = ".getDateTime()";                          // (4) trace tags
      PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD);

      Date now = new Date();
      // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
      // pattern gives 20 characters, with two spaces between date and time, a 24-hour clock and
      // the default time zone.
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy  HH:mm:ss");//$NON-NLS-1$
      String result = format.format( now );
      PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD + " - date and time: " + result);
      return result;
   }  // end of getDateTime()

   
} // end of class AcceptedMcfLogging
