/*
 * Maintains a directory of sections kept in a file on the service processor, reached through the
 * CEC manager's command helper as file 7, sub-ID 1. The file begins with a 30-byte header:
 * eyecatcher, update count, max length, actual length, an 8-byte checksum, checksum algorithm
 * code, entry count and entry size. After the header come 6-byte entries, each a 2-byte section ID
 * and a 4-byte start offset. Construction reads and checks the header, loading a Section for each
 * entry, and writes a fresh empty header if the eyecatcher or checksum does not match. Each add or
 * remove opens the file for writing, adjusts the stored length and count, rewrites every entry
 * from the in-memory list, recomputes the Adler-32 checksum from the file, and closes with commit
 * code 1 on success or 255 on failure.
 */
package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Adler32;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class HMCDirectory{

	/**
	 * File ID, sub-ID and starting offset passed on every open, read, write and close in this
	 * class.
	 */
	public static final int HMC_DIR_FILE_ID  = 0x07;
	public static final int HMC_DIR_FILE_SUB_ID = 0x01;
	public static final int HMC_DIR_START_OFFSET = 0x00;
	
	/**
	 * Checksum algorithm codes stored at header offset 24. Only ADLER32 makes validateHeader
	 * compare the stored checksum; with any other code the comparison is skipped.
	 */
	public static final UnsignedInt16 NONE = new UnsignedInt16(0); 
	public static final UnsignedInt16 ADLER32 = new UnsignedInt16(1); 
	
	/**
	 * Written at header offset 0 and compared there to decide whether the file already holds a
	 * directory header.
	 */
	private static final UnsignedInt32 HMC_DIR_HDR_EYE_CATCHER = new UnsignedInt32(4294945450L);
	/**
	 * Written at header offset 8; nothing in this class checks lengths against it.
	 */
	private static final UnsignedInt32 HMC_DIR_HDR_MAX_LENGTH = new UnsignedInt32(1024L);

	/**
	 * Defaults used for a fresh header and restored when a checksum mismatch is found: update
	 * count 1, and actual length 30, which is the header alone with no entries. validateHeader
	 * overwrites them with the stored values.
	 */
	private UnsignedInt32 headerUpdateCount = new UnsignedInt32(1L);
	private UnsignedInt32 headerActualLength = new UnsignedInt32(30L);
	/**
	 * Last checksum read from or written to header offset 16.
	 */
	private UnsignedInt64 chksum;
	private UnsignedInt16 chksumAlgCode = ADLER32; 
	
	/**
	 * Entry count at offset 26 and entry size at offset 28; 6 is a 2-byte ID plus a 4-byte start
	 * offset. updateHeaderChecksum loops over nEntries as held here, so it must be current before
	 * that call.
	 */
	private UnsignedInt16 nEntries = new UnsignedInt16(0);
	private UnsignedInt16 szEntry = new UnsignedInt16(6);

	/**
	 * Sections in the order updateSections writes their entries, starting at file offset 30.
	 */
	private ArrayList sections = new ArrayList();
	private OmCecMgr cecMgr;
	private FspCmdHelper cmdHelper;
	
	/**
	 * File size reported by the last openSaveArea; clearDirectory uses it to decide how much to
	 * zero.
	 */
	private long saveAreaSize;
	/**
	 * Reset before each checksum pass and then fed the covered fields in a fixed order.
	 */
	private Adler32 chksumCalc;
	
	public HMCDirectory(OmCecMgr cecMgr) throws PIHscServerException{
		String methodName = "HMCDirectory::constructor() ";
		
		this.cecMgr = cecMgr;
		cmdHelper = this.cecMgr.getCmdHelper();
		
		// Without save area support the object is never built and the constructor fails with A40A.
		boolean bSupported = this.cecMgr.isIORSaveAreaSupported();
		if (!bSupported)
		{
			LogUtils.log(methodName, "HMCDirectory operations are not supported!");
			throw new PIHscServerException("A40A", null);
		}
		else
		{
			LogUtils.log(methodName, "IOR Save Area operations are supported");
		}
		
		// The Adler32 must exist before initializeHeader, because validateHeader and the rewrite
		// path both feed it.
		chksumCalc = new Adler32();
		initializeHeader();
	}
	
	/**
	 * Returns false without touching the file when the list already contains an equal section.
	 * Otherwise the stored actual length grows by one entry size and the count by one, for example
	 * from 30 and 0 to 36 and 1. Then all entries are rewritten and the checksum is recomputed.
	 */
	public synchronized boolean addSection(Section section) throws PIHscServerException
	{
		String methodName = "HMCDirectory::addSection";
		LogUtils.log(methodName, "Begin");
	
		if (sections.contains(section))
		{
			LogUtils.log(methodName, "A section with that ID already exists");
			LogUtils.log(methodName, "End");
			return false;
		}
		
		// Open type 2 is used on every write path; type 1 appears only for the read in
		// validateHeader.
		openSaveArea((short)2);
		
		boolean bDone = false;
		try
		{
		updateActualLength(szEntry.intValue(), 1);	
		updateNEntries(1, 1);
		
 		// The section is added before updateSections so that its entry is written with the others.
 		sections.add(section);
		LogUtils.log(methodName, "Section added to arraylist");
		LogUtils.log(methodName, "JDOE :: Section fields:");
		LogUtils.log(methodName, "JDOE :: section id =  " + section.getId());
		LogUtils.log(methodName, "JDOE :: section startOffset =  " + section.getStartOffset());
		LogUtils.log(methodName, "JDOE :: section eyecatcher =  " + section.getEyeCatcher());
		LogUtils.log(methodName, "JDOE :: section updateCount =  " + section.getUpdateCount());
		LogUtils.log(methodName, "JDOE :: section maxLength =  " + section.getMaxLength());
		LogUtils.log(methodName, "JDOE :: section actualLength =  " + section.getActualLength());
		LogUtils.log(methodName, "JDOE :: section compressed =  " + section.isCompressed());
		LogUtils.log(methodName, "JDOE :: section compression type =  " + section.getCompressionType());
		LogUtils.log(methodName, "JDOE :: section chksum alg code =  " + section.getChksumAlgCode());
		LogUtils.log(methodName, "JDOE :: section chksum =  " + section.getChksum());
		
		// Entries must be written before the checksum, because updateHeaderChecksum reads the
		// values back from the file rather than from memory.
		updateSections();
		updateHeaderChecksum();
		bDone = true;
		}
		finally
		{
			// Commit 1 when every step finished, 255 when an exception left bDone false.
			closeSaveArea(bDone ? 1L : 255L);
		}
		LogUtils.log(methodName, "End");
		return true;
	}
	
	/**
	 * Mirrors addSection, reducing the actual length by 6 and the count by 1. Rewriting from the
	 * shortened list leaves the old last entry's bytes after the new count. The checksum and
	 * validateHeader both stop at nEntries, so those bytes are ignored.
	 */
	public synchronized boolean removeSection(Section section) throws PIHscServerException
	{
		String methodName = "HMCDirectory::removeSection";
		LogUtils.log(methodName, "Begin");
		
		if (!sections.contains(section))
		{
			LogUtils.log(methodName, "A section with that ID does not exist");
			LogUtils.log(methodName, "End");
			return false;
		}
		openSaveArea((short)2);
		
		boolean bDone = false;
		try
		{
		updateActualLength(szEntry.intValue(), -1);
		updateNEntries(1, -1);
		
		sections.remove(section);
		updateSections();
		updateHeaderChecksum();
		bDone = true;
		}
		finally
		{
			closeSaveArea(bDone ? 1L : 255L);
		}
		LogUtils.log(methodName, "End");
		return true;
	}
	
	/**
	 * Returns the internal list itself, so a caller's changes alter this directory's list but not
	 * the file.
	 */
	public synchronized List getSections()
	{
		return sections;
	}
	
	/**
	 * Scans the whole list and keeps the last section whose ID equals id. Returns null when
	 * nothing matches, including when the list is empty.
	 */
	public synchronized Section getSectionById(int id)
	{
		String methodName = "HMCDirectory::getSectionById";
		LogUtils.log(methodName, "Begin");
		
		Section toReturn = null;
		Iterator it = sections.iterator();
		while(it.hasNext())
		{
			Section section = (Section)it.next();
			if (section.getId().intValue() == id)
			{
				toReturn = section;
			}
		}
		
		if (toReturn != null)
		{
			LogUtils.log(methodName, "Section found");
			LogUtils.log(methodName, "JDOE :: Section fields:");
			LogUtils.log(methodName, "JDOE :: section id =  " + toReturn.getId());
			LogUtils.log(methodName, "JDOE :: section startOffset =  " + toReturn.getStartOffset());
			LogUtils.log(methodName, "JDOE :: section eyecatcher =  " + toReturn.getEyeCatcher());
			LogUtils.log(methodName, "JDOE :: section updateCount =  " + toReturn.getUpdateCount());
			LogUtils.log(methodName, "JDOE :: section maxLength =  " + toReturn.getMaxLength());
			LogUtils.log(methodName, "JDOE :: section actualLength =  " + toReturn.getActualLength());
			LogUtils.log(methodName, "JDOE :: section compressed =  " + toReturn.isCompressed());
			LogUtils.log(methodName, "JDOE :: section compression type =  " + toReturn.getCompressionType());
			LogUtils.log(methodName, "JDOE :: section chksum alg code =  " + toReturn.getChksumAlgCode());
			LogUtils.log(methodName, "JDOE :: section chksum =  " + toReturn.getChksum());
		}
		else
		{
			LogUtils.log(methodName, "No section found");
		}
		
		return toReturn;
	}
	
	/**
	 * Reads the 4-byte actual length at offset 12 from the file rather than using the field, adds
	 * count times multiplier, and writes the result back. With count 6 and multiplier -1, a stored
	 * 42 becomes 36. The save area must already be open for writing.
	 */
	private void updateActualLength(int count, int multiplier) throws PIHscServerException
	{
 		String methodName = "HMCDirectory::updateActualLength";
		
		long offset = 12; 
		byte[] data = readFromFSP(offset,4);
		LogUtils.print(methodName, data);
		headerActualLength = ByteUtils.getUint32(data);
		headerActualLength = new UnsignedInt32(headerActualLength.intValue() + (count * multiplier));
		LogUtils.log(methodName, "headerActualLength = " + headerActualLength);
		data = ByteUtils.getBytesUint32(headerActualLength);
		LogUtils.print(methodName, data);
		writeToFSP(data, offset, 4);
		LogUtils.log(methodName, "actual length " + headerActualLength + " written");
	}	
	
	/**
	 * Same read-modify-write for the 2-byte entry count at offset 26. It also refreshes the
	 * nEntries field, which updateHeaderChecksum depends on.
	 */
	private void updateNEntries(int count, int multiplier) throws PIHscServerException
	{
		String methodName = "HMCDirectory::updateNEntries";
		
		long offset = 26;
		byte[] data = readFromFSP(offset, 2);
		LogUtils.print(methodName, data);
		nEntries = ByteUtils.getUint16(data);
		nEntries = new UnsignedInt16(nEntries.intValue() + (count * multiplier));
		LogUtils.log(methodName, "nEntries = " + nEntries);
		data = ByteUtils.getBytesUint16(nEntries);
		LogUtils.print(methodName, data);
		writeToFSP(data, offset, 2);
		LogUtils.log(methodName, "nEntries " + nEntries + " written");
	}
	
	/**
	 * Writes each section's ID and start offset back to back from offset 30, so the third
	 * section's ID lands at 42 and its offset at 44. The header count is not touched here.
	 */
	private void updateSections() throws PIHscServerException
	{
		String methodName = "HMCDirectory::updateSections";
		Iterator it = sections.iterator();
		long offset = 30;
		LogUtils.log(methodName, "Begin");
		while(it.hasNext())
		{
			Section section = (Section)it.next();
			UnsignedInt16 sectionId = section.getId();
			UnsignedInt32 sectionOffset = section.getStartOffset();
			
			byte[] data = ByteUtils.getBytesUint16(sectionId);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 2);
			LogUtils.log(methodName, "SectionId " + sectionId + " written");
			offset += 2;
			data = ByteUtils.getBytesUint32(sectionOffset);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 4);
			LogUtils.log(methodName, "SectionOffset " + sectionOffset + " written");
			offset += 4;	
		}
		LogUtils.log(methodName, "End");
	}
	
	/**
	 * Rebuilds the checksum by reading back from the file the same fields, in the same order, that
	 * validateHeader and initializeHeader feed in. These are update count (offset 4), actual
	 * length (12), entry count (26), entry size (28), and then each entry's ID and offset. The
	 * result is stored as 8 bytes at offset 16.
	 */
	private void updateHeaderChecksum() throws PIHscServerException
	{
		String methodName = "HMCDirectory::recalculateChecksum()";
		LogUtils.log(methodName, "Begin");
		
		chksumCalc.reset();
		
		long offset = 4;
		byte[] data = readFromFSP(offset, 4);
		LogUtils.print(methodName, data);
		
		chksumCalc.update(data);
		offset += 8;
		data = readFromFSP(offset, 4);
		LogUtils.print(methodName, data);
		
		chksumCalc.update(data);
		// 12 + 14 skips the checksum and algorithm code to reach the count at 26.
		offset += 14;
		data = readFromFSP(offset, 2);
		LogUtils.print(methodName, data);
		
		chksumCalc.update(data);
		offset += 2;
		data = readFromFSP(offset, 2);
		LogUtils.print(methodName, data);
		
		chksumCalc.update(data);
		// Each pass advances 6 bytes in total: 2 to the ID, 2 to its offset, and 2 more at the
		// end. The first pass reads the ID at 30 and the offset at 32.
		for(int i=0; i<nEntries.intValue(); i++)
		{
			offset += 2;
			data = readFromFSP(offset,2);
			LogUtils.print(methodName,data);
			
			chksumCalc.update(data);
			offset += 2;
			data = readFromFSP(offset,4);
			LogUtils.print(methodName,data);
			chksumCalc.update(data);
			offset += 2; //rest of the 4-byte section offset
		}
		
		chksum = new UnsignedInt64(Long.toString(chksumCalc.getValue()));
		offset = 16;
		data = ByteUtils.getBytesUint64(chksum);
		LogUtils.print(methodName, data);
		writeToFSP(data, offset, 8);
		LogUtils.log(methodName, "chksum " + chksum + " written");
		LogUtils.log(methodName, "End");
	}

	/**
	 * Does nothing when validateHeader accepted the header. Otherwise it opens for writing and
	 * writes a complete header from the current fields, which by then hold the defaults. The
	 * checksum is fed in the same order that updateHeaderChecksum uses.
	 */
	private void initializeHeader() throws PIHscServerException
	{
		String methodName = "HMCDirectory::initializeHeader()";
		LogUtils.log(methodName, "Begin");
		
		long offset = 0;
		
		boolean bValid = validateHeader();
		
		if(!bValid)
		{
			openSaveArea((short)2);
			chksumCalc.reset();
			// The eyecatcher, like the max length below, is written but not fed into the checksum.
			byte[] data = ByteUtils.getBytesUint32(HMC_DIR_HDR_EYE_CATCHER);
			LogUtils.print(methodName, data);
			
			writeToFSP(data, offset, 4);
			LogUtils.log(methodName, "HMC_DIR_HDR eyecatcher " + HMC_DIR_HDR_EYE_CATCHER + " written");
			offset += 4;
			
			data = ByteUtils.getBytesUint32(headerUpdateCount);
			LogUtils.print(methodName, data);
			
			writeToFSP(data, offset,  4);
			LogUtils.log(methodName, "updateCount " + headerUpdateCount + " written");
			offset += 4;
			
			chksumCalc.update(data);
	
			data = ByteUtils.getBytesUint32(HMC_DIR_HDR_MAX_LENGTH);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 4);
			LogUtils.log(methodName, "max length " + HMC_DIR_HDR_MAX_LENGTH + " written");
			offset += 4;
			
			data = ByteUtils.getBytesUint32(headerActualLength);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 4);
			LogUtils.log(methodName, "actual length " + headerActualLength + " written");
			offset += 4;
			
			chksumCalc.update(data);
			// The checksum slot at 16 to 23 is skipped here and filled at the end, once every
			// covered field has been fed.
			offset +=8; //skip past the chksum
			
			data = ByteUtils.getBytesUint16(chksumAlgCode);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 2);
			LogUtils.log(methodName, "chksum alg code " + chksumAlgCode + " written");
			offset += 2;
			
			data = ByteUtils.getBytesUint16(nEntries);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 2);
			LogUtils.log(methodName, "nEntries " + nEntries + " written");
			offset += 2;
			
			chksumCalc.update(data);
			
			data = ByteUtils.getBytesUint16(szEntry);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 2);
			LogUtils.log(methodName, "szEntry " + szEntry + " written");
			offset += 2;
			
			chksumCalc.update(data);
			chksum = new UnsignedInt64(Long.toString(chksumCalc.getValue()));
			offset = 16;
			
			data = ByteUtils.getBytesUint64(chksum);
			LogUtils.print(methodName, data);
			writeToFSP(data, offset, 8);
			LogUtils.log(methodName, "chksum " + chksum + " written");
			// Commit 1 is sent only on this completed path.
			closeSaveArea(1L);
		}
		
		LogUtils.log(methodName, "End");
	}
	
	/**
	 * Opens with type 1 and always closes with 128 through the finally block. If the eyecatcher in
	 * the first 30 bytes differs, it returns false with the fields untouched. Otherwise it loads
	 * the header fields and, for each entry, reads the 6 bytes at 30 + i * szEntry and then the
	 * section's own header at its start offset, appending a Section. On an Adler-32 mismatch the
	 * list is cleared and the defaults are restored.
	 */
	private boolean validateHeader() throws PIHscServerException
	{
		boolean bValid = false;
		String methodName = "HMCDirectory::validateHeader()";
		
		LogUtils.log(methodName, "Begin");
		
		openSaveArea((short)1);
		try
		{
		long offset = 0;
		int byteOffset = 0;
		byte[] data = readFromFSP(offset, 30);
		
		byte[] byteData = readFromByteArray(byteOffset, 4, data);
		
		UnsignedInt32 eyeCatcher = ByteUtils.getUint32(byteData);
		LogUtils.log(methodName, "Eyecatcher read : " + eyeCatcher);
		
		if(eyeCatcher.equals(HMC_DIR_HDR_EYE_CATCHER))
		{
			LogUtils.log(methodName, "HMCDirectory has been written to previously");
			chksumCalc.reset();
			byteOffset += 4;
			byteData = readFromByteArray(byteOffset, 4, data);
			LogUtils.print(methodName, byteData);
			headerUpdateCount = ByteUtils.getUint32(byteData);
			LogUtils.log(methodName, "headerUpdateCount = " + headerUpdateCount);
			
			chksumCalc.update(byteData);
			// +8 skips the max length at offset 8, which the checksum does not cover.
			byteOffset += 8;
			byteData = readFromByteArray(byteOffset, 4, data);
			LogUtils.print(methodName, byteData);
			headerActualLength = ByteUtils.getUint32(byteData);
			LogUtils.log(methodName, "headerActualLength = " + headerActualLength);
			
			chksumCalc.update(byteData);
			byteOffset += 4;
			// The stored checksum is read for comparison but not fed into the calculation.
			byteData = readFromByteArray(byteOffset, 8, data);
			LogUtils.print(methodName, byteData);
			chksum = ByteUtils.getUint64(byteData);
			LogUtils.log(methodName, "chksum = " + chksum);
			
			byteOffset += 8;
			byteData = readFromByteArray(byteOffset, 2, data);
			LogUtils.print(methodName, byteData);
			chksumAlgCode = ByteUtils.getUint16(byteData);
			LogUtils.log(methodName, "chksumAlgCode = " + chksumAlgCode);
	
			byteOffset += 2;
			byteData = readFromByteArray(byteOffset, 2, data);
			LogUtils.print(methodName, byteData);
			nEntries = ByteUtils.getUint16(byteData);
			LogUtils.log(methodName, "nEntries = " + nEntries);
			
			chksumCalc.update(byteData);
			byteOffset += 2;
			byteData = readFromByteArray(byteOffset, 2, data);
			LogUtils.print(methodName, byteData);
			szEntry = ByteUtils.getUint16(byteData);
			LogUtils.log(methodName, "szEntry = " + szEntry);
			
			chksumCalc.update(byteData);
			
			for(int i=0; i<nEntries.intValue(); i++)
			{
				offset = 30 + (i * szEntry.intValue());
				byteOffset = 0;
				data = readFromFSP(offset,6);
				LogUtils.print(methodName,data);
				byteData = readFromByteArray(byteOffset, 2, data);
				LogUtils.print(methodName,byteData);
				UnsignedInt16 sectionId = ByteUtils.getUint16(byteData);
				LogUtils.log(methodName, "SectionId = " + sectionId);
				
				chksumCalc.update(byteData);
				offset += 2;
				byteOffset += 2;
				
				byteData = readFromByteArray(byteOffset, 4, data);
				LogUtils.print(methodName,byteData);
				UnsignedInt32 sectionOffset = ByteUtils.getUint32(byteData);
				LogUtils.log(methodName, "SectionOffset = " + sectionOffset);
				
				chksumCalc.update(byteData);
				// Section header layout: eyecatcher 4, update count 4, max length 4, actual length
				// 4, compressed flag 1, compression type 2, checksum 8 and algorithm 2, which is
				// 29 of the 30 bytes read. Only the entry's ID and offset are checksummed; these
				// section bytes are not.
				offset = sectionOffset.intValue();
				byteOffset = 0;
				data = readFromFSP(offset, 30);
				byteData = readFromByteArray(byteOffset, 4, data);
				UnsignedInt32 sectionEyeCatcher = ByteUtils.getUint32(byteData);
				LogUtils.log(methodName, "Section Eyecatcher read : " + sectionEyeCatcher);
				byteOffset += 4;
				
				byteData = readFromByteArray(byteOffset, 4, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt32 sectionUpdateCount = ByteUtils.getUint32(byteData);
				LogUtils.log(methodName, "Section UpdateCount = " + sectionUpdateCount);
				byteOffset += 4;
				
				byteData = readFromByteArray(byteOffset, 4, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt32 sectionMaxLength = ByteUtils.getUint32(byteData);
				LogUtils.log(methodName, "Section Max Length = " + sectionMaxLength);
				byteOffset += 4;
				
				byteData = readFromByteArray(byteOffset, 4, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt32 sectionActualLength = ByteUtils.getUint32(byteData);
				LogUtils.log(methodName, "Section ActualLength = " + sectionActualLength);
				byteOffset += 4;
				
				byteData = readFromByteArray(byteOffset, 1, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt8 sectionCompressed = ByteUtils.getUint8(byteData);
				LogUtils.log(methodName, "Section Compressed = " + sectionCompressed);
				byteOffset +=1;
				
				byteData = readFromByteArray(byteOffset, 2, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt16 sectionCompressionType = ByteUtils.getUint16(byteData);
				LogUtils.log(methodName, "Section Compression Type = " + sectionCompressionType);
				byteOffset +=2;
				
				byteData = readFromByteArray(byteOffset, 8, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt64 sectionChkSum = ByteUtils.getUint64(byteData);
				LogUtils.log(methodName, "Section Checksum = " + sectionChkSum);
				byteOffset +=8;
				
				byteData = readFromByteArray(byteOffset, 2, data);
				LogUtils.print(methodName, byteData);
				UnsignedInt16 sectionChkSumAlg = ByteUtils.getUint16(byteData);
				LogUtils.log(methodName, "Section Chksum Alg = " + sectionChkSumAlg);
				
				// The actual length and checksum read from the section header are logged but not
				// passed to the constructor.
				Section section = new Section(sectionId, sectionOffset, sectionEyeCatcher, sectionUpdateCount, sectionMaxLength, sectionCompressed, sectionCompressionType, sectionChkSumAlg);
				sections.add(section);				
			}
			
			// The algorithm code is checked before comparing, so a stored code other than ADLER32
			// is accepted whatever the checksum.
			UnsignedInt64 calculatedChksum = new UnsignedInt64(Long.toString(chksumCalc.getValue()));
			
			if((chksumAlgCode.intValue() == ADLER32.intValue()) && (calculatedChksum.longValue() != chksum.longValue()))
			{
				LogUtils.log(methodName, "HMCDirectory chksum does not match!");
				LogUtils.log(methodName, "calculatedChksum = " + calculatedChksum);
				LogUtils.log(methodName, "chksum = " + chksum);
				sections.clear();
				headerUpdateCount = new UnsignedInt32(1L);
				headerActualLength = new UnsignedInt32(30L);
				chksumAlgCode = ADLER32;
				nEntries = new UnsignedInt16(0);
				szEntry = new UnsignedInt16(6);
				bValid = false;
			}
			else
			{
				LogUtils.log(methodName, "HMCDirectory chksum matches!");
				bValid = true;
			}
		}
		}
		finally
		{
			closeSaveArea(128L);
		}
		LogUtils.log(methodName, "End");
		return bValid;
	}
	
	/**
	 * Queries the file size first and opens the whole file from offset 0 with that length, keeping
	 * the size for clearDirectory. On any Throwable it closes the file with 128 for open type 1
	 * and 255 otherwise. It then rethrows a PIHscServerException unchanged or wraps anything else
	 * as A40B. A null response also raises A40B, and any normal return yields true.
	 */
	public synchronized boolean openSaveArea(short openType) throws PIHscServerException
	{
		String methodName = "HMCDirectory::openSaveArea()";
		LogUtils.log(methodName, "Begin");
		boolean bOpen = false;
		FspFileOpenResponse resp = null;
		try
		{
			saveAreaSize  = cmdHelper.getFileSize(HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID);
			LogUtils.log(methodName, "saveAreaSize from getFileSize cmd = " + saveAreaSize);
			resp = cmdHelper.openFile(HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID, 
					openType, (short)1, HMC_DIR_START_OFFSET, saveAreaSize); 
			bOpen  = true;
		}
		catch (Throwable t){
			LogUtils.log(methodName, "Failure in opening IOR Save Area");
			int commit = (openType == 1) ? 128 : 255;
			cecMgr.getCmdHelper().closeFile(HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID, commit);
			
			if(t instanceof PIHscServerException)
			{
				throw (PIHscServerException)t;
			}
			throw new PIHscServerException ("A40B", t);
		}
		
		if(resp == null){
			LogUtils.log(methodName, "Open file failed");
			throw new PIHscServerException("A40B", null);
		}
		LogUtils.log(methodName, "End, bOpen = " + bOpen);
		return bOpen;
	}
	
	/**
	 * Copies length bytes starting at offset into a new array. A range that runs past the end of
	 * data raises ArrayIndexOutOfBoundsException.
	 */
	public synchronized byte[] readFromByteArray(int offset, int length, byte[] data) throws PIHscCmdMgrException, PIHscServerException
	{
		String methodName = "HMCDirectory::readFromByteArray()";
		
		int count = 0;
		byte[] retData = new byte[length];
		
		for (int i = offset; i < (offset + length); i++)
		{
			retData[count] = data[i];
			count++;
		}
		
		LogUtils.log(methodName, "read " + length + " bytes of data starting at " + offset);
		return retData;
	}
	
	/**
	 * Reads straight from the file through the command helper; the caller must already have opened
	 * the save area.
	 */
	public synchronized byte[] readFromFSP(long offset, long length) throws PIHscCmdMgrException, PIHscServerException
	{
		String methodName = "HMCDirectory::readFromFSP()";
		byte[] data = cmdHelper.readFile(HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID, offset, length);
		LogUtils.log(methodName, "read " + length + " bytes of data starting at " + offset);
		return data;
	}
	
	/**
	 * Writes length bytes of data at offset; every caller passes the exact length of data.
	 */
	public synchronized void writeToFSP(byte[] data, long offset, long length) throws PIHscServerException
	{
		String methodName = "HMCDirectory::writeToFSP()";
		cmdHelper.writeFile(HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID, offset, length, data);
		LogUtils.log(methodName, "wrote " + length + " bytes of data starting at " + offset + " datalength " + data.length);
	}
		
	/**
	 * Commit codes in use here are 1 after a completed write, 255 after a failed write, and 128
	 * after the read in validateHeader.
	 */
	public synchronized void closeSaveArea(long commit) throws PIHscServerException
	{
		String methodName = "HMCDirectory::closeSaveArea()";
		LogUtils.log(methodName, "Begin");
		cecMgr.getCmdHelper().closeFile(HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID, commit);
		LogUtils.log(methodName, "End");
	}

	/**
	 * Opens for writing and overwrites the file with zeroed 1024-byte blocks. The block count is
	 * an integer quotient, so with a size of 2500 only two blocks are written and bytes 2048 to
	 * 2499 keep their contents. Zeroing the eyecatcher makes a later construction write a fresh
	 * header. The header fields held in this object are not reset.
	 */
	public synchronized void clearDirectory() throws PIHscServerException
	{
		String methodName = "HMCDirectory::clearDirectory()";
		LogUtils.log(methodName, "Begin");
		LogUtils.log(methodName, "HMCDirectory has been written to previously, proceeding to clear");
		openSaveArea((short)2);
		long offset = 0;
		byte[] data = new byte[1024];
		for(int count = (int)saveAreaSize/1024; count>0; count--)
		{
			writeToFSP(data, offset, 1024);
			offset += 1024;
		}
		sections.clear();
		LogUtils.log(methodName, "sections.size" + sections.size());
		closeSaveArea(1L);
		LogUtils.log(methodName, "End");
	}
}
