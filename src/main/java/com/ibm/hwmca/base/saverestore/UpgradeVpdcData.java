package com.ibm.hwmca.base.saverestore;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.upgrddat.UpgradeData;
import com.ibm.hwmca.fw.upgrddat.UpgradeDataException;
import com.ibm.hwmca.fw.util.Trace;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>Description: The saveUpgradeData method stores the VPDC file to
 *      the specified stream. The restoreUpgradeData method restores
 *      the VPDC file from the specified stream to its directory. </p>
 *
 */
public class UpgradeVpdcData implements UpgradeData {

    /**
     * Definitions for log message IDs associated with errors.
     */
    public static final short   HMC_UPGRADE_VPDC_RESTORE_ERROR = (short) 0x8000;
    /**
     * As a short, -32767 is 0x8001, one past the restore ID 0x8000 (-32768).
     */
    public static final short       HMC_UPGRADE_VPDC_SAVE_ERROR = -32767;
    private static final String VPDC = "iqyvpdc.dat";

    /**
     * Trace mask.
     */
    private static final String TRACE_MASKT = "XVPDS_RT";
    private static final String TRACE_MASKF = "XVPDS_RF";
    private static final String TRACE_MASKD = "XVPDS_RD";

    /**
     * Log class information.
     */
    private static FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo((byte) 97, "UpgradeVpdc");
   
    /**
     * Method getUpgradeDataVersion
     * @return always "0.0"
     * @throws UpgradeDataException if an error occurs
     */
    public String getUpgradeDataVersion ()  throws UpgradeDataException {
	    Trace.trace(TRACE_MASKT, "<> UpgradeVpdcData.getUpgradeDataVersion(), returns 0.0");
	    // Fixed value, independent of the file content.
	    return "0.0";
    }
    
    /**
     * Method saveUpgradeData
     * @param streamNameOut stream the VPDC file is written to
     * @throws UpgradeDataException if the file cannot be read or written
     */
    public void saveUpgradeData (java.io.OutputStream streamNameOut) throws UpgradeDataException {   
		Trace.trace(TRACE_MASKT, "-> UpgradeVpdcData.saveUpgradeData()");
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(BaseFileControl.getFilePath(VPDC) + VPDC);
			// available() is taken as the whole file size, and the file must arrive in one read. A
			// shorter read is a critical error. An empty file gives a zero-length buffer, read
			// returns 0, and nothing is written.
			int streamSize = fin.available();
			byte[] buffer = new byte[streamSize];
			int bytesRead = fin.read(buffer);
			Trace.trace(TRACE_MASKF, "Bytes read = " + bytesRead);
			if (bytesRead != streamSize) {
				Trace.trace(TRACE_MASKF, "Exception, Bytes read mismatch");
				UpgradeDataException exc = new UpgradeDataException("Bytes read exception, mismatch from inputstream."); 
				exc.setCriticalDataError();
				throw exc;
			}
			// streamNameOut is written but neither flushed nor closed here.
			streamNameOut.write(buffer);
		} catch (Exception exc) {
			Trace.trace(TRACE_MASKF, "Exception, UpgradeVpdcData.saveUpgradeData() = " + exc);
            // Every failure, including the mismatch exception thrown above, is wrapped again,
            // logged with the save ID and rethrown as critical.
            UpgradeDataException udexc = new UpgradeDataException(exc);
            udexc.setCriticalDataError();
            new FrameworkLog(logInfo, HMC_UPGRADE_VPDC_SAVE_ERROR, udexc).log();
            throw udexc;
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException ioexc) {
				Trace.trace(TRACE_MASKF, ioexc);
			}
		}
		Trace.trace(TRACE_MASKT, "<- UpgradeVpdcData.saveUpgradeData()");
    }
    
    /**
     * Method restoreUpgradeData
     * @param streamNameIn stream the VPDC file is read from
     * @param versionLevel version of the saved data
     * @throws UpgradeDataException if the data cannot be read or written
     */
    public void restoreUpgradeData (java.io.InputStream streamNameIn, java.lang.String versionLevel) throws UpgradeDataException {
		Trace.trace(TRACE_MASKT, "-> UpgradeVpdcData.restoreUpgradeData()");    	

		FileOutputStream fout = null;
		
		try {
			// The stream is read to its end. An empty stream
			// gives a zero-length buffer, and the file is then overwritten with nothing.
			ByteArrayOutputStream collected = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int count;
			while ((count = streamNameIn.read(chunk)) != -1) {
				collected.write(chunk, 0, count);
			}
			byte[] buffer = collected.toByteArray();
			int streamSize = buffer.length;
			int bytesRead = buffer.length;
			Trace.trace(TRACE_MASKF, "Bytes read = " + bytesRead);
			if (bytesRead != streamSize) {
				Trace.trace(TRACE_MASKF, "Exception, Bytes read mismatch");
				UpgradeDataException exc = new UpgradeDataException("Bytes read exception, mismatch from inputstream."); 
				exc.setCriticalDataError();
				throw exc;
			}
			// The file is opened only after the read succeeds, so a read failure leaves the
			// existing file untouched.
			fout = new FileOutputStream(BaseFileControl.getFilePath(VPDC) + VPDC);
			fout.write(buffer);
		} catch (Exception exc) {
			Trace.trace(TRACE_MASKF, "Exception, UpgradeVpdcData.restoreUpgradeData() = " + exc);
            // Every failure, including the mismatch exception thrown above, is wrapped again,
            // logged with the restore ID and rethrown as critical.
            UpgradeDataException udexc = new UpgradeDataException(exc);
            udexc.setCriticalDataError();
            new FrameworkLog(logInfo, HMC_UPGRADE_VPDC_RESTORE_ERROR, udexc).log();
            throw udexc;
		} finally {
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException ioexc) {
				Trace.trace(TRACE_MASKF, ioexc);
			}
		}
		
		Trace.trace(TRACE_MASKT, "<- UpgradeVpdcData.restoreUpgradeData()");
    }
}
