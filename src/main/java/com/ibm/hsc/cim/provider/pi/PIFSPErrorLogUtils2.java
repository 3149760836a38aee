/*
 * Provides the same four log operations as PIFSPErrorLogUtils, but inParam holds bare values
 * rather than CIMProperty wrappers. Results are returned in a Hashtable appended to outParam,
 * under "HexData" for the entry bytes and under "Bean" for the bean methods. Beans are stored as
 * objects instead of encoded strings. Methods that succeed return UnsignedInt8 0, and failures are
 * wrapped in PIHscServerException with code "05EE".
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFSPErrorLogUtils2 {
	
	/**
	 * Used as the file ID in the open, read and close calls, while the entry ID chooses which
	 * entry is accessed.
	 */
	private static final int ERROR_LOG_ENTRY_FILE_ID = 3;
	private static final int ERROR_LOG_ENTRY_BEGINNING_OFFSET = 0;
	
	
	public static UnsignedInt8 getFSPErrorLogEntry(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		
		byte[] log = getFSPErrorLogEntryBytes(omSysMgr,inParam,outParam); 
		
		String hexData = null;
		
		// When the read returns null, the sentinel is stored under "HexData", so the key is always
		// present.
		if (log == null )
			hexData = "~NULL+^VALUE~";
		else
			hexData = ByteUtilities.toHexString(log);
		
		Hashtable outHash = new Hashtable();
		outHash.put("HexData",hexData);
		
		// Each call appends exactly one Hashtable, and the caller looks up results by key rather
		// than by position.
		outParam.add(outHash);
		
		return new UnsignedInt8((short)0);
		
	}
	
	/**
	 * Expects inParam[0] to be an UnsignedInt32 entry ID and inParam[1] a String location code,
	 * cast directly with no unwrapping. The open, read and close steps match the other class.
	 */
	private static byte[] getFSPErrorLogEntryBytes(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		short commit = (short)0x0080;
		boolean fileOpened = false;
		
		UnsignedInt32 logEntryIDVal = (UnsignedInt32)inParam.elementAt(0);
		long logEntryID = logEntryIDVal.longValue();

		String locCode = (String)inParam.elementAt(1);
		if (locCode.equals("~NULL+^VALUE~"))
			locCode = null;
		
		try{
			
			//Open file
			FspFileOpenResponse resp = omSysMgr.getCmdHelper().openFile(ERROR_LOG_ENTRY_FILE_ID,logEntryID,(short)0x01,(short)0x01,0,0,locCode);
			
			// A null open response throws before fileOpened is set, so the finally block skips the
			// close.
			if (resp == null) {
				
				HMCLogger.log("in getFSPErrorLogEntry: open file failed");
				throw new PIHscServerException("05EE",null);
				
			}
			
			fileOpened = true;
			
			byte[] log = null;
			
			//Read entire file
			log = omSysMgr.getCmdHelper().readFile(ERROR_LOG_ENTRY_FILE_ID,logEntryID,ERROR_LOG_ENTRY_BEGINNING_OFFSET,(int)resp.getFileSize(),locCode);
			
			// The read covered offset 0 up to the size the open reported, so this is the whole
			// entry.
			return log;
			
		}catch(Throwable t){
			t.printStackTrace();
			if (t instanceof PIHscServerException)
				throw (PIHscServerException)t; 
			else
				throw new PIHscServerException("05EE",t);
		}finally{
			// Closes with the commit value whether the read returned or threw, but only once the
			// open has succeeded.
			if (fileOpened) {
				omSysMgr.getCmdHelper().closeFile(ERROR_LOG_ENTRY_FILE_ID,logEntryID,commit,locCode);
			}
		}
		
	}
	
	
	/**
	 * The helper's bean is stored as the object itself under "Bean", with no encoding step.
	 */
	public static UnsignedInt8 getCurrentFSPLogEntryID(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		
		UnsignedInt16 flags = (UnsignedInt16)inParam.elementAt(0);
		
		String locCode = (String)inParam.elementAt(1);
		if (locCode.equals("~NULL+^VALUE~"))
			locCode = null;
		
		try {
			
			PlatformEventLogBean event = omSysMgr.getCmdHelper().getCurrentFspLogEntryId(flags, locCode);
			
			Hashtable outHash = new Hashtable();
			outHash.put("Bean",event);
			
			outParam.add(outHash);
			
			return new UnsignedInt8((short)0);
			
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
	 * Takes no output vector, and success means no exception. Unlike the other class, this version
	 * treats "~NULL+^VALUE~" as the absent location code.
	 */
	public static void acknowledgePlatformEventLogEntry(OmSysMgr omSysMgr,Vector inParam)
		throws PIHscServerException
	{
		UnsignedInt32 logEntryID = (UnsignedInt32)inParam.elementAt(0);
		HMCLogger.log("in acknowledgePlatformEventLogEntry provider: logEntryID = "+logEntryID);
		
		String locCode = (String)inParam.elementAt(1);
		if (locCode.equals("~NULL+^VALUE~"))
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
	 * Reads five bare arguments in order: generation type, contents flags, starting entry ID,
	 * maximum count and location code. Here "$$Not$$Set$$" is the sentinel that becomes null.
	 */
	public static UnsignedInt8 getListOfPlatformEventsLogEvents(OmSysMgr omSysMgr,Vector inParam, Vector outParam) throws PIHscServerException {
		
		UnsignedInt8 listGenerationType = (UnsignedInt8)inParam.elementAt(0);
		UnsignedInt16 listContentsFlags = (UnsignedInt16)inParam.elementAt(1);
		UnsignedInt32 startingLogEntryID = (UnsignedInt32)inParam.elementAt(2);
		UnsignedInt32 maxNumberOfEventEntries = (UnsignedInt32)inParam.elementAt(3);
		
		String locCode = (String)inParam.elementAt(4);
		if (locCode.equals("$$Not$$Set$$"))
			locCode = null;
		
		try {
			
			PlatformEventLogBean events = 
				omSysMgr.getCmdHelper().getListOfPlatformEventsLogEvents(
					listGenerationType,listContentsFlags,startingLogEntryID,
					maxNumberOfEventEntries,locCode);
			
			Hashtable outHash = new Hashtable();
			outHash.put("Bean",events);
			
			outParam.add(outHash);
			
			return new UnsignedInt8((short)0);
			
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
