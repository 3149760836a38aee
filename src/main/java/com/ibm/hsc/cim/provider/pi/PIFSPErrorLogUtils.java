/*
 * Reads an error log entry file, fetches the current log entry ID, acknowledges an entry and lists
 * platform event log entries, each through the command helper that omSysMgr.getCmdHelper()
 * returns. Every method takes positional arguments from inParam, each wrapped in a CIMProperty,
 * and turns a sentinel location code into null before calling the helper. Results go back by
 * appending to outParam, as a bare CIMValue or as a named CIMProperty depending on
 * GlobalConfig.callMethodsWithValues. Failures are printed and rethrown as PIHscServerException,
 * and any other Throwable is wrapped with code "05EE".
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class PIFSPErrorLogUtils {
	
	/**
	 * Passed as the file ID to every open, read and close call, while the log entry ID chooses
	 * which entry is accessed.
	 */
	private static final int ERROR_LOG_ENTRY_FILE_ID = 3;
	private static final int ERROR_LOG_ENTRY_BEGINNING_OFFSET = 0;
	
	
	/**
	 * Reads the entry as raw bytes and appends their hex text to outParam, so callers receive a
	 * string rather than a byte array. The method only returns 0, and every failure arrives as an
	 * exception from the byte reader.
	 */
	public static CIMValue getFSPErrorLogEntry(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		
		byte[] log = getFSPErrorLogEntryBytes(omSysMgr,inParam,outParam);
		
		String hexData = null;
		
		// A null read result is sent as the sentinel "~NULL+^VALUE~" so that outParam still
		// receives one value.
		if (log == null )
			hexData = "~NULL+^VALUE~";
		else
			hexData = ByteUtilities.toHexString(log);
		
		CIMDataType cimStr = new CIMDataType(9);
		
		// The same global flag decides the output form in each method of this class that fills
		// outParam.
		if (GlobalConfig.callMethodsWithValues)
			outParam.add(new CIMValue(hexData,cimStr));
		else
			outParam.add (new CIMProperty("HexData",new CIMValue(hexData,cimStr)));
		
		return new CIMValue (new UnsignedInt8((short)0));
		
	}
	
	/**
	 * Expects inParam[0] to hold an UnsignedInt32 entry ID and inParam[1] a location code string.
	 * It opens the file, reads it from offset 0 for the size the open call reported, and closes it
	 * in the finally block.
	 */
	private static byte[] getFSPErrorLogEntryBytes(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		short commit = (short)0x0080;
		boolean fileOpened = false;
		
		UnsignedInt32 logEntryIDVal = (UnsignedInt32)((CIMProperty)inParam.elementAt(0)).getValue().getValue();
		long logEntryID = logEntryIDVal.longValue();
		
		String locCode = (String)((CIMProperty)inParam.elementAt(1)).getValue().getValue();
		// The sentinel stands for no location code, and the helper is passed null in that case.
		if (locCode.equals("~NULL+^VALUE~"))
			locCode = null;
		
		try{
			
			//Open file
			FspFileOpenResponse resp = omSysMgr.getCmdHelper().openFile(ERROR_LOG_ENTRY_FILE_ID,logEntryID,(short)0x01,(short)0x01,0,0,locCode);
			
			// A null open response counts as failure, and the throw comes before fileOpened is
			// set, so the finally block does not try to close.
			if (resp == null) {
				
				HMCLogger.log("in getFSPErrorLogEntry: open file failed");
				throw new PIHscServerException("05EE",null);
				
			}
			
			fileOpened = true;
			
			// The read length is the file size from the open response, narrowed to int, so a
			// single read returns the whole entry.
			byte[] log = null;
			
			//Read entire file
			log = omSysMgr.getCmdHelper().readFile(ERROR_LOG_ENTRY_FILE_ID,logEntryID,ERROR_LOG_ENTRY_BEGINNING_OFFSET,(int)resp.getFileSize(),locCode);
			
			return log;
			
		}catch(Throwable t){
			// The exception thrown for a failed open is itself a PIHscServerException and is
			// rethrown unchanged, while other errors are wrapped.
			t.printStackTrace();
			if (t instanceof PIHscServerException)
				throw (PIHscServerException)t;
			else
				throw new PIHscServerException("05EE",t);
		}finally{
			// Runs after both the return and a throw, so a file that was opened is always closed
			// with the commit value.
			if (fileOpened) {
				omSysMgr.getCmdHelper().closeFile(ERROR_LOG_ENTRY_FILE_ID,logEntryID,commit,locCode);
			}
		}
		
	}
	
	
	/**
	 * Expects UnsignedInt16 flags at inParam[0] and a location code at inParam[1]. The bean the
	 * helper returns is encoded to a string and appended to outParam.
	 */
	public static CIMValue getCurrentFSPLogEntryID(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		
		UnsignedInt16 flags = (UnsignedInt16)((CIMProperty)inParam.elementAt(0)).getValue().getValue();
		
		String locCode = (String)((CIMProperty)inParam.elementAt(1)).getValue().getValue();
		if (locCode.equals("~NULL+^VALUE~"))
			locCode = null;
		
		try {
			
			PlatformEventLogBean event = omSysMgr.getCmdHelper().getCurrentFspLogEntryId(flags, locCode);
			String encBean = event.encode();
			CIMDataType cimStrType = new CIMDataType(9);

			if (GlobalConfig.callMethodsWithValues) {
				outParam.add(new CIMValue(encBean,cimStrType));
			} else {
				outParam.add(new CIMProperty("Bean",new CIMValue(encBean,cimStrType)));
			}
			
			return new CIMValue(new UnsignedInt8((short)0));
			
		}catch(Throwable t) {
			HMCLogger.log("ERROR while retrieving Current FSP Log Entry ID");
			t.printStackTrace();
			if (t instanceof PIHscServerException)
			
			throw (PIHscServerException)t;
			
			else
				throw new PIHscServerException ("05EE",t);
		}
	}
	
	
	/**
	 * Returns nothing and fills no output. Success is simply the absence of an exception.
	 */
	public static void acknowledgePlatformEventLogEntry(OmSysMgr omSysMgr,Vector inParam)
		throws PIHscServerException
	{
		UnsignedInt32 logEntryID = (UnsignedInt32)((CIMProperty)inParam.elementAt(0)).getValue().getValue();
		HMCLogger.log("in acknowledgePlatformEventLogEntry provider: logEntryID = "+logEntryID);
		
		String locCode = (String)((CIMProperty)inParam.elementAt(1)).getValue().getValue();
		// This method treats "$$Not$$Set$$" as no location code, not the sentinel that the two
		// methods above check.
		if (locCode.equals("$$Not$$Set$$"))
			locCode = null;
		
		try {
			
			omSysMgr.getCmdHelper().acknowledgePlatformEventLogEntry(logEntryID,locCode);
					
		}catch(Throwable t) {
			HMCLogger.log("ERROR while acknowledging FSP Log Entry ");
			t.printStackTrace();
			
			if (t instanceof PIHscServerException)
				throw (PIHscServerException)t;
			else
				throw new PIHscServerException ("05EE",t);
		}
	}
	
	
	/**
	 * Expects five arguments in this order: generation type, contents flags, starting entry ID,
	 * maximum entry count and location code. All five are passed to the helper unchanged apart
	 * from the location sentinel.
	 */
	public static CIMValue getListOfPlatformEventsLogEvents(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		
		UnsignedInt8 listGenerationType = (UnsignedInt8)((CIMProperty)inParam.elementAt(0)).getValue().getValue();
		UnsignedInt16 listContentsFlags = (UnsignedInt16)((CIMProperty)inParam.elementAt(1)).getValue().getValue();
		UnsignedInt32 startingLogEntryID = (UnsignedInt32)((CIMProperty)inParam.elementAt(2)).getValue().getValue();
		UnsignedInt32 maxNumberOfEventEntries = (UnsignedInt32)((CIMProperty)inParam.elementAt(3)).getValue().getValue();
		
		String locCode = (String)((CIMProperty)inParam.elementAt(4)).getValue().getValue();
		if (locCode.equals("$$Not$$Set$$"))
			locCode = null;
		
		try {
			
			PlatformEventLogBean events = 
				omSysMgr.getCmdHelper().getListOfPlatformEventsLogEvents(
					listGenerationType,listContentsFlags,startingLogEntryID,
					maxNumberOfEventEntries,locCode);
			
			// The encoded bean is the only output, so the caller must decode it to read the listed
			// events.
			String encBean = events.encode();
			
			CIMDataType cimStrType = new CIMDataType(9);
			
			if (GlobalConfig.callMethodsWithValues) {
				outParam.add(new CIMValue(encBean,cimStrType));
			} else {
				outParam.add(new CIMProperty("Bean",new CIMValue(encBean,cimStrType)));
			}
			
			return new CIMValue (new UnsignedInt8((short)0));
			
		}catch(Throwable t) {
			HMCLogger.log("ERROR while retrieving Current FSP Log Entry ID");
			t.printStackTrace();
			
			if (t instanceof PIHscServerException)
				throw (PIHscServerException)t;
			else
				throw new PIHscServerException ("05EE",t);
		}
	}
	
}
