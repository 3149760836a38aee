/*
 * Reads the location code list file that the FSP prepared and turns its records into
 * FspLocationCodeInfo objects. getLocCodeList opens the file under a fixed local id together with
 * the list id, reads it whole, and always closes it. It then parses an 8-byte header followed by
 * variable-length records into m_locList. Each record holds a size, a 4-byte CCIN, status and
 * indicator bytes, and a length-prefixed location code. The method returns an iterator over the
 * records, or null on a server error, missing data or an empty list.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 *
 * This is a helper class which internally uses the FspCmdHelper class to perform file
 * operation on a copy of the location code list maintained by the FSP.
 *
 */
public class FspLocationCodeList
{
	/**
	 * This fixed id is passed with the list id to open, read and close, so all three calls refer
	 * to the same file.
	 */
	private int LOC_FILE_ID=10; // Each file needs to be given at unique id
	private ArrayList m_locList;
	/**
	 * The list id that the GET_LOCATION_CODE_LIST command returned.
	 */
	private UnsignedInt32 m_fileId;
	private FSPCmdMgr m_cmdMgr;
	/**
	 * Holds the whole file; it is replaced on each call to getLocCodeList.
	 */
	private byte[] m_data;
	private FspCmdHelper m_cmdHelper;
	private static final String TRACE_MASKT="JHWSFCNT";
	private int HEADER_SIZE = 12;

	public FspLocationCodeList(UnsignedInt32 fileId, FSPCmdMgr cmdMgr)
	{
		m_fileId = fileId;
		m_locList = new ArrayList();
		m_cmdMgr = cmdMgr;
		m_cmdHelper = new FspCmdHelper(m_cmdMgr);
	}
	public Iterator getLocCodeList() throws PIHscCmdMgrException
	{
	Trace.trace(TRACE_MASKT,"-> FspLocationCodeList.getLocCodeList");

		try
		{
			// Opening the file gives its size, which sets how many bytes the single read asks for.
			FspFileOpenResponse fileResp = m_cmdHelper.openFileForRead(
									LOC_FILE_ID, m_fileId.longValue());
			long fileSize = fileResp.getFileSize();

			try
			{
				m_data = m_cmdHelper.readFile(LOC_FILE_ID, m_fileId.longValue(), 0, fileSize);
			}
			finally
			{
				// Closing in finally keeps the file from staying open when the read throws.
				m_cmdHelper.closeFile(LOC_FILE_ID, m_fileId.longValue(),
								128L);
			}
		}
		catch (PIHscServerException exp)
		{
			// A server error here is printed, and no list is returned.
			exp.printStackTrace();
			return null;
		}
		// a failed read gives no data, and no list is returned either
		if (m_data == null)
		{
			return null;
		}
		// Clearing the list first stops a repeated call from adding the same records again.
		m_locList.clear();
		_processFile();
		Trace.trace(TRACE_MASKT,"<- FspLocationCodeList.getLocCodeList()");
		if(m_locList.size() == 0)
		{
			return null;
		}
		return m_locList.iterator();
	}

	private void _processFile() throws PIHscCmdMgrException
	{
		Trace.trace(TRACE_MASKT,"-> FspLocationCodeList._processFile()");

		ByteArrayInputStream byteStream = new ByteArrayInputStream(m_data);

		byte[] uint32A       = new byte[4];
		byte[] uint16A       = new byte[2];
		
		// Header layout: a 4-byte total length that includes the header, a 2-byte header size,
		// then 2 flag bytes.
		byteStream.read(uint32A, 0, 4);
		int respLen = ByteUtilities.byteArrayToInt(uint32A);
		
		byteStream.read(uint16A, 0, 2);
		short headerSize = ByteUtilities.byteArrayToShort(uint16A);
		
		// flags field, read but not used
		byteStream.read(uint16A, 0, 2);
		ByteUtilities.byteArrayToBitSet(uint16A);
		
    	// A header-only file means there are no records, so getLocCodeList then returns null.
    	if(respLen == headerSize)
    	{
    	    m_locList = new ArrayList(0);
    	    return;
    	}
    	
    	// For example, a total length of 52 with a header size of 8 leaves 44 bytes of records.
    	int locListSize = respLen - headerSize;
    	 
		byte[] structures = new byte[locListSize];
		
		byteStream.read(structures, 0, locListSize);

		_processStructures(structures);
		Trace.trace(TRACE_MASKT,"<- FspLocationCodeList._processFile()");
	}

	private void _processStructures(byte[] structures)
	{

		Trace.trace(TRACE_MASKT,"-> FspLocationCodeList._processStructures()");
		ByteArrayInputStream listStream = new ByteArrayInputStream(structures);

		byte[] uint32A       = new byte[4];
		byte[] uint16A       = new byte[2];
		byte[] uint8A        = new byte[1];

		int listOffset = 0;

		String ccin = null;
		int i = 0;
		
		listStream.available();
		short tempShort = 0;
		boolean invalidField = false;
		// Parsing goes record by record until the records buffer is used up.
		while(listStream.available() > 0)
		{
			invalidField = false;
			 try
			 {
				FspLocationCodeInfo locCodeInfo = new FspLocationCodeInfo();

				listStream.read(uint16A, 0, 2);
				short structSize = ByteUtilities.byteArrayToShort(uint16A);

				// the size includes the two size bytes already read
				structSize -= 2;
				byte[] struct = new byte[structSize];

				listStream.read(struct, 0, structSize);

				ByteArrayInputStream structStream =
					new ByteArrayInputStream(struct);

				structStream.read(uint32A, 0, 4);

				// an empty CCIN is replaced by blanks
				if( uint32A[0] == (byte)0x00)
				{
					// Only the first byte is tested, and when it is zero all four bytes are set to
					// blanks.
					for(i=0;i< uint32A.length; i++)
					{
						uint32A[i] = (byte)0x20;
					}
				}

				try
				{
					ccin = new String(uint32A, "US-ASCII");
				}
				catch(UnsupportedEncodingException exp)
				{
					Trace.trace(TRACE_MASKT,"FspLocationCodeList.processStructures>> Invalid FRU ");

					for(i=0; i< uint32A.length; i++)
					{
						Trace.trace(TRACE_MASKT,"ccinBytes["+i+"] = "+uint32A[i]);
					}

					ccin = new String("");
					HSCLogUtils.serverLog(exp, HSCLogUtils._CECClassLogInfo);
					
					invalidField = true;
					
				}
				catch(Throwable t)
				{
					t.printStackTrace();
				}

				if(ccin == null)
				{
					ccin="";
				}
				locCodeInfo.setCCIN(ccin);
				// The CCIN is reset so that a decode failure in the next record falls back to ""
				// and does not reuse this record's value.
				ccin = null;

				// The status byte and then the indicator state byte each become an UnsignedInt8.
				int tempInt = structStream.read();
				locCodeInfo.setStatus(new UnsignedInt8((short)tempInt));

				tempInt = structStream.read();
				locCodeInfo.setState(new UnsignedInt8((short)tempInt));

				// This byte gives the location code length; a record too short to hold it gives
				// -1, the array allocation throws, and parsing stops.
				int rawLen = structStream.read();
				
				// skip the next byte
				structStream.read();

				byte[] locCode = new byte[rawLen];

				structStream.read(locCode, 0, rawLen);

				try
				{
					locCodeInfo.setLocationCode(new String(locCode, "US-ASCII"));
				}
				catch(UnsupportedEncodingException exp)
				{
					Trace.trace(TRACE_MASKT,"!!!! FspLocationCodeList.processStructures !!!! Invalid Location Code ");

					for(i =0; i< locCode.length; i++)
					{
						Trace.trace(TRACE_MASKT,"locCodeBytes["+i+"] = "+locCode[i]);
					}
					HSCLogUtils.serverLog(exp, HSCLogUtils._CECClassLogInfo);

					locCodeInfo.setLocationCode(new String(""));
					invalidField = true;
					exp.printStackTrace();
				}

				// Records with undecodable fields are still added, holding empty strings, and a
				// record that throws before this point is not added.
				m_locList.add(locCodeInfo);
				
				if(invalidField)
				{
					Trace.trace(TRACE_MASKT,"!!! FspLocationCodeList.processStructures !!! Invalid entries ");
					Trace.trace(TRACE_MASKT," LocationCodeStruce :: "+locCodeInfo.toString());
				}
			}
			catch(Throwable throwExp)
			{
				// Any failure ends parsing, but records added so far stay in the list.
				HMCLogger.log("Throwable caught!!!!");
				throwExp.printStackTrace();
				break;
			}

		}
		
		Trace.trace(TRACE_MASKT,"<- FspLocationCodeList._processStructures()");
	}
}
