package com.ibm.hwmca.fw.interfaces;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.Log;

/**
 * The interface for the delegate that collects the log files for the
 * log module that requested this collection.
 * 
 */

public interface ILogCollectionAgent
{

   /**
    * Called by the logger when the framework log files are being collected.
    * @param log the Log instance containing the reference code used to collect and return the log files
    * @return a String array containing the fully qualified file names of files to be uploaded 
    * @throws HException if this request for files should fail
    */
   public String[] getFileList(Log log) throws HException;

}
