package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIORSlotBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.exception.ObjectReferenceNotFound;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Adler32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.xml.sax.SAXException;

/**
 * encapsulates IOR save area related processing
 */
public class FspIORSaveArea  { 

	/**
	 * Header section, bytes 0 to 1023, all little-endian: eyecatcher 0-3, update count 4-7, max
	 * length 8-11, actual length 12-15, checksum 16-23, checksum algorithm 24-25, entry count
	 * 26-27, entry size 28-29, section id 30-31, section offset 32-35.
	 */
	public static final int IOR_SAVE_AREA_FILE_ID = 7;
	public static final int IOR_SAVE_AREA_FILE_SUB_ID = 1;
	public static final int IOR_SAVE_AREA_START_OFFSET = 0;
	/**
	 * IOR section fields relative to 1024: eyecatcher +0, update count +4, max length +8, actual
	 * length +12, compressed flag +16, compression type +17, checksum +19, checksum algorithm +27.
	 * Data starts at +29 (IOR_HEADER_LEN), which is byte 1053.
	 */
	public static final int IOR_SECTION_START_OFFSET = 1024;
	
	// length of the IOR section fields that precede the IOR data
	private static final int IOR_HEADER_LEN = 29;
	
	// Checksum algorithm codes	
	// No checksum calculated or specified
	private static final UnsignedInt16 NONE = new UnsignedInt16(0);
	// Adler32 algorithm
	private static final UnsignedInt16 ADLER32 = new UnsignedInt16(1);
	
	// Compression codes
	private static final UnsignedInt16 ZIP = new UnsignedInt16(2);
		
	// header section fields
	
	private static final UnsignedInt32 IOR_HDR_EYE_CATCHER = new UnsignedInt32(4294945450L);
	private UnsignedInt32 headerUpdateCount = new UnsignedInt32(1);
	private static final UnsignedInt32 IOR_HDR_MAX_LENGTH = new UnsignedInt32(1024);  // length of header section
	/**
	 * 36 is the sum of the header field sizes: 4+4+4+4+8+2+2+2+2+4.
	 */
	private UnsignedInt32 headerActualLength = new UnsignedInt32(36);
	private UnsignedInt64 chksum;
	private UnsignedInt16 chksumAlgCode = ADLER32;
	private UnsignedInt16 nEntries = new UnsignedInt16(1);
	/**
	 * One entry of 6 bytes: section id (2) plus section offset (4).
	 */
	private UnsignedInt16 szEntry = new UnsignedInt16(6);
	private UnsignedInt16 iorSectionId = new UnsignedInt16(1);
	private UnsignedInt32 iorSectionOffset = new UnsignedInt32(IOR_SECTION_START_OFFSET);
	
	
	// ior section fields
	
	private static final UnsignedInt32 IOR_EYE_CATCHER = new UnsignedInt32(4294945451L);
	private UnsignedInt32 iorUpdateCount = new UnsignedInt32(1);
	/**
	 * With the 1024-byte header in front, a full IOR section ends at byte 513024, inside the
	 * 524288-byte area that openSaveArea opens.
	 */
	private UnsignedInt32 IOR_MAX_LENGTH = new UnsignedInt32(512000); // IOR max length 500 k
	private UnsignedInt32 iorActualLength;
	private UnsignedInt8 bCompressed = new UnsignedInt8("1");
	private UnsignedInt16 compressionType = ZIP; 
	private UnsignedInt64 iorChksum = new UnsignedInt64("0"); 
	private UnsignedInt16 iorChksumAlgCode = NONE;
	
	private OmCecMgr cecMgr;
	private FspCmdHelper cmdHelper;
	private long saveAreaSize;
	
	private static final String SAVE_AREA_FILE_PATH = VTermClientThread.IOR_FILE_PATH;
	
	private String readbackFileName;
	private String mergedFileName;
	private String zipFileName;
	private String readbackZipFileName;

	private Adler32 chksumCalc;
	
	/**
	 * constructor
	 * @param cecMgr
	 * @throws PIHscServerException if IOR save area operations are not supported
	 */
	public FspIORSaveArea(OmCecMgr cecMgr) throws PIHscServerException {
		String methodName = "FspIORSaveArea::constructor() ";
		
		this.cecMgr = cecMgr;
		cmdHelper = this.cecMgr.getCmdHelper();
		// The support check runs before any file names are built, so an unsupported CEC gets no
		// instance.
		if (!this.cecMgr.isIORSaveAreaSupported()) {
			log (methodName,"IOR SaveArea operations are not supported!");
			throw new PIHscServerException("A407", null);
		} else {
			log (methodName,"IOR Save Area operations are supported");
		}
		// Local files are named after the CEC, so instances for different CEC names use different
		// files.
		readbackFileName = SAVE_AREA_FILE_PATH + this.cecMgr.getCecName() + "RB.csdml";
		mergedFileName = SAVE_AREA_FILE_PATH + this.cecMgr.getCecName() + "M.csdml";
		zipFileName = SAVE_AREA_FILE_PATH + this.cecMgr.getCecName() + ".zip";
		readbackZipFileName = SAVE_AREA_FILE_PATH + this.cecMgr.getCecName() + "RB.zip";
		log( methodName, "Readback file is " + readbackFileName);
		log( methodName, "Merged file is " + mergedFileName);
		log( methodName, "Zip file is" + zipFileName);
		log( methodName, "Readback Zip file is " + readbackZipFileName);
		chksumCalc = new Adler32();
	}


	/** 
	 * opens the save area for reading or writing
	 * @param openType 1 to open for reading, 2 to open for writing
	 * @return true if the save area was opened
	 * @throws PIHscServerException
	 */
	private boolean openSaveArea(short  openType) throws PIHscServerException {
		String methodName = "FspIORSaveArea::openSaveArea()";
		log(methodName, "Begin");
		boolean bOpen = false;
		FspFileOpenResponse resp = null;
		
		try {
			log(methodName, "saveAreaSize from getFileSize cmd = " + saveAreaSize);
			
			// Fixed at 512 * 1024 = 524288 bytes on every open. The value logged just above is
			// whatever the field held before this assignment, 0 on the first call.
			saveAreaSize = 1024 * 512; // 512 k
			
			resp = cmdHelper.openFile(IOR_SAVE_AREA_FILE_ID, IOR_SAVE_AREA_FILE_SUB_ID, openType, (short)1, 0, saveAreaSize);
			bOpen = true;
		} catch (Throwable t) {
			log(methodName,"Failure in opening IOR Save Area");
			
			// The area is closed before rethrowing so a failed open does not leave it held. Read
			// opens close with 128, as the read paths do, and write opens close with 255.
			int commit = (openType == 1) ? 128 : 255;
			cecMgr.getCmdHelper().closeFile(IOR_SAVE_AREA_FILE_ID, IOR_SAVE_AREA_FILE_SUB_ID, 
					commit);
			if (t instanceof PIHscServerException) {
				throw (PIHscServerException)t;
			} else {
				throw new PIHscServerException("A402", t);
			}
		}
		
		if (resp == null) {
			log(methodName,"Open file failed");
			throw new PIHscServerException("A402", null);
		}
		log(methodName, "End, bOpen = " + bOpen);
		return bOpen;
	}

	/**
	 * Callers pass 128 after reading and 1 after writing.
	 */
	private void closeSaveArea(long commit) throws PIHscServerException {
		String methodName = "FspIORSaveArea::closeSaveArea()";
		log(methodName, "Begin");
		cecMgr.getCmdHelper().closeFile(IOR_SAVE_AREA_FILE_ID, IOR_SAVE_AREA_FILE_SUB_ID, commit);
		log(methodName, "End");
	}
	
	/**
	 * checks the eyecatcher of the header section and returns true if it's zero (empty)
	 * and false otherwise
	 * @return true if the save area is empty
	 * @throws PIHscServerException
	 */
	private boolean isIORSaveAreaEmpty() throws PIHscServerException {
		String methodName = "FspIORSaveArea:: isIORSaveAreaEmpty()";
		long offset = IOR_SAVE_AREA_START_OFFSET;
		boolean bEmpty = true; // assume it's empty
		log(methodName, "Begin");
		openSaveArea((short) 1);
		try {
			// read the header section and determine if it was written previously (eyecatcher)
			
			// read the header section
			byte[] data = readFromFSP(offset, 4 );
			// determine if the header eye catcher is non-zero
			UnsignedInt32 eyeCatcher = getUint32(data);
			log(methodName, "Eyecatcher read : " + eyeCatcher);
			// Any nonzero value counts as written here, whereas readHeader accepts only the exact
			// eyecatcher, so reInitSaveArea also clears a nonzero foreign value.
			if (eyeCatcher.intValue() != 0) bEmpty = false;
		} finally {
			closeSaveArea(128L);
		}
		
		log(methodName, "End");
		return bEmpty;
	}
	
	/**
	 * read the entire header section and return if it's empty or not
	 * @return true if the save area is empty
	 * @throws PIHscServerException 
	 * @throws PIHscCmdMgrException 
	 */
	private boolean readHeader() throws PIHscServerException, PIHscCmdMgrException {
		String methodName = "FspIORSaveArea::readHeader()";
		long offset = IOR_SAVE_AREA_START_OFFSET;
		boolean bEmpty = true; // assume it's empty
		log(methodName, "Begin");
		
		byte[] data;
		// read the header section
		data = readFromFSP(offset, 4 );
		UnsignedInt32 eyeCatcher = getUint32(data);
		log(methodName, "Eyecatcher read : " + eyeCatcher);

		// If the header eyecatcher is present, the header was written before. Read it
		chksumCalc.reset();
		// Only an exact match with IOR_HDR_EYE_CATCHER counts as written. Any other value, zero
		// included, is treated as empty, and the header fields keep the values this instance
		// already holds.
		if (eyeCatcher.equals(IOR_HDR_EYE_CATCHER)) {
				log(methodName, "IOR Save Area has been written to previously");
				bEmpty = false;
				
				// read the header 
				offset = IOR_SAVE_AREA_START_OFFSET + 4;
				data = readFromFSP(offset, 4 );
				print (methodName, data);
				headerUpdateCount = getUint32(data);	
				log(methodName, "headerUpdateCount = " + headerUpdateCount);
				// The checksum covers update count, actual length, entry count, entry size,
				// section id and section offset, fed in that order. updateHeader must feed the
				// same fields in the same order, or every stored header fails this check.
				chksumCalc.update( data);
				
				// Skips the 4-byte update count just read and the 4-byte max length at offset 8,
				// landing on the actual length at offset 12. Max length is neither read nor
				// checksummed.
				offset += 8; // because the maxlength field occurs after updatecount
				
				data = readFromFSP(offset, 4 );
				print(methodName, data);
				headerActualLength = getUint32(data);
				log(methodName, "headerActualLength = " + headerActualLength);
				chksumCalc.update( data);
				
				offset += 4;
				
				data = readFromFSP(offset, 8 );
				print(methodName, data);
				chksum = getUint64(data);
				log(methodName, "chksum = " + chksum);
				
				offset += 8;
				
				data = readFromFSP(offset, 2 );
				print(methodName, data);
				chksumAlgCode = getUint16(data);
				log(methodName, "chksumAlgCode = " + chksumAlgCode);
				
				offset += 2;
				
				data = readFromFSP(offset, 2 );
				print(methodName, data);
				nEntries = getUint16(data);
				log(methodName, "nEntries = " + nEntries);
				chksumCalc.update( data);
				
				offset += 2;
				
				data = readFromFSP(offset, 2 );
				print(methodName, data);
				szEntry = getUint16(data);
				log(methodName, "szEntry = " + szEntry);
				chksumCalc.update( data);
				
				offset += 2;
				
				data = readFromFSP(offset, 2 );
				print(methodName, data);
				iorSectionId = getUint16(data);
				log(methodName, "iorSectionId = " + iorSectionId);
				chksumCalc.update( data);
				
				
				offset += 2;
				
				data = readFromFSP(offset, 4 );
				print(methodName, data);
				iorSectionOffset = getUint32(data);
				log(methodName, "iorSectionOffset = " + iorSectionOffset);
				chksumCalc.update( data);
				
				// Adler32 values fit in 32 bits, so the upper four bytes of the 8-byte checksum
				// field are zero.
				UnsignedInt64 calculatedChksum = new UnsignedInt64(Long.toString(chksumCalc.getValue()));
				// A mismatch is an error only when the stored algorithm code is ADLER32. With any
				// other code the stored checksum is not compared.
				if ((chksumAlgCode.intValue() == ADLER32.intValue())
						&& (calculatedChksum.longValue() != chksum.longValue())) {
					log( methodName, "IOR Save Area Header chksum does not match!" );
					log( methodName, "calculatedChksum = " + calculatedChksum );
					log( methodName, "chksum = " + chksum );
					// The area is closed before throwing, because update and getSlotBean do not
					// close it on this path.
					closeSaveArea(128L);
					throw new PIHscServerException("IOR Save Area Header chksum does not match!");
				} else {
					log( methodName, "IOR Save Area Header chksum matches!" );
				}
		} else {
			log(methodName, "IOR Save Area is empty");
		}
		
		log(methodName, "End");
		return bEmpty;
		
	}
	
	
	/**
	 * writes the header fields and their checksum
	 * @throws PIHscServerException
	 */
	private void updateHeader() throws PIHscServerException {
		String methodName = "FspIORSaveArea::updateHeader()";
		log(methodName, "Begin");
		
		long offset = IOR_SAVE_AREA_START_OFFSET;
		// chksumCalc is shared with readHeader, which update calls just before this. Resetting
		// here keeps only this call's fields in the checksum.
		chksumCalc.reset();
		
		// write eyecatcher 1st so that the header section knows it's been written to previously
		
		byte[] data = getBytesUint32 (IOR_HDR_EYE_CATCHER);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "IOR_HDR eyecatcher " + IOR_HDR_EYE_CATCHER + " written");

		offset += 4;
		
		data = getBytesUint32 (headerUpdateCount);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "updateCount " + headerUpdateCount + " written");

		offset += 4;
		// Only the update count is added here; the eyecatcher and max length stay out, matching
		// readHeader.
		chksumCalc.update( data);
		
		data = getBytesUint32 (IOR_HDR_MAX_LENGTH);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "max length " + IOR_HDR_MAX_LENGTH + " written");

		
		offset += 4;

		data = getBytesUint32 (headerActualLength);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "actual length " + headerActualLength + " written");
		
		offset += 4;
		chksumCalc.update( data);
		
		// skip the checksum field, it is written last
		offset += 8;

		data = getBytesUint16 (chksumAlgCode);
		print(methodName, data);
		writeToFSP(data, offset, 2);
		log( methodName, "chksum alg code " + chksumAlgCode + " written");
		
		offset += 2;

		data = getBytesUint16 (nEntries);
		print(methodName, data);
		writeToFSP(data, offset, 2);
		log( methodName, "nEntries " + nEntries + " written");
		
		offset += 2;
		chksumCalc.update( data);
		
		data = getBytesUint16 (szEntry);
		print(methodName, data);
		writeToFSP(data, offset, 2);
		log( methodName, "szEntry " + szEntry + " written");
		
		offset += 2;
		chksumCalc.update( data);
		
		data = getBytesUint16 (iorSectionId);
		print(methodName, data);
		writeToFSP(data, offset, 2);
		log( methodName, "iorSectionId " + iorSectionId + " written");
		
		
		offset += 2;
		chksumCalc.update( data);
		
		
		data = getBytesUint32 (iorSectionOffset);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "iorSectionOffset " + iorSectionOffset + " written");
		
		
		offset += 4;
		chksumCalc.update( data);
		
		// checksum over the header fields
		
		chksum = new UnsignedInt64(Long.toString(chksumCalc.getValue()));
		
		// The checksum goes in the 8 bytes at offset 16 that were skipped earlier. It is written
		// last because its value depends on all the other fields.
		offset = IOR_SAVE_AREA_START_OFFSET + 16;
		data = getBytesUint64 (chksum);
		print(methodName, data);
		writeToFSP(data, offset, 8);
		log( methodName, "chksum " + chksum + " written");
		log(methodName, "End");
		
	}
	
	/**
	 * read the IOR data and store in a file that can be parsed later
	 * @throws PIHscCmdMgrException 
	 * @throws PIHscServerException 
	 */
	private void readIORData() throws PIHscCmdMgrException, PIHscServerException {
		String methodName = "FspIORSaveArea::readIORData()";
		log(methodName, "Begin");
		
		long offset = IOR_SECTION_START_OFFSET;
		byte[] data = readFromFSP(offset, 4 );
		UnsignedInt32 eyeCatcher = getUint32(data);
		log(methodName, "IOR Eyecatcher read : " + eyeCatcher);
		
		offset += 4;
				
		data = readFromFSP(offset, 4 );
		print(methodName, data);
		iorUpdateCount = getUint32(data);	
		log(methodName, "iorUpdateCount = " + iorUpdateCount);
		
		// Skips the update count and the max length, landing on the actual length at 1036.
		offset += 8;
				
		data = readFromFSP(offset, 4 );
		print(methodName, data);
		iorActualLength = getUint32(data);
		log(methodName, "iorActualLength = " + iorActualLength);
		
		offset += 4;
		
		
		data = readFromFSP(offset, 1 );
		print(methodName, data);
		UnsignedInt8 isCompressed = getUint8(data);
		log(methodName, "isCompressed = " + isCompressed);
		
		
		offset += 1;
		
		data = readFromFSP(offset, 2 );
		print(methodName, data);
		UnsignedInt16 comprType = getUint16(data);
		log(methodName, "compressionType = " + comprType);
		
		// the IOR data starts right after the IOR section fields
		offset = IOR_SECTION_START_OFFSET + IOR_HEADER_LEN;
		
		// The actual length includes the 29 field bytes, so an actual length of 10029 means 10000
		// data bytes. A value below 29 gives a negative count; the loops then do not run and an
		// empty file is written.
		int bytesToRead = iorActualLength.intValue() - IOR_HEADER_LEN;
		log(methodName, "bytesToRead = " + bytesToRead );
		// Only the compression type decides how the data is handled. The compressed flag byte is
		// logged but not used.
		if (comprType.intValue() == ZIP.intValue()) {
			try {
				FileOutputStream out = new FileOutputStream(readbackZipFileName);
				byte[] buffer = new byte[1024]; 
				
				// Reads in chunks of at most 1024 bytes, so 2500 bytes go as 1024, 1024 and 452.
				while (bytesToRead > 0) {
					int nBytes = (bytesToRead > 1024) ? 1024 : bytesToRead;
					buffer = readFromFSP(offset, nBytes);
					out.write(buffer, 0, nBytes);
					offset = offset + nBytes;
					bytesToRead = bytesToRead - nBytes;
				}
				out.flush();
				out.close();
			} catch (IOException ioe) {
				log(methodName, ioe);
				throw new PIHscServerException("IOException on accessing ", ioe);
			}
			// Its output, readbackFileName, is what callers parse.
			uncompressFile(readbackZipFileName);
		} else {
			log( methodName, "Previously stored data was uncompressed" );
			try {
				FileOutputStream out = new FileOutputStream(readbackFileName);
				byte[] buffer = new byte[1024]; 
				
				while (bytesToRead > 0) {
					int nBytes = (bytesToRead > 1024) ? 1024 : bytesToRead;
					buffer = readFromFSP(offset, nBytes);
					out.write(buffer, 0, nBytes);
					offset = offset + nBytes;
					bytesToRead = bytesToRead - nBytes;
				}
				out.flush();
				out.close();
			} catch (IOException ioe) {
				log(methodName, ioe);
			}
		}
		
		log(methodName, "End");
	}

	/**
	 * Unzips only the first entry of the given zip into readbackFileName, which matches
	 * compressFile writing a single entry. I/O errors are logged, not thrown.
	 */
	private void uncompressFile(String compressedFileName) {
		String methodName = "FspIORSaveArea::uncompressFile";
		log(methodName, "Begin" );
        
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(compressedFileName));
			

       	 in.getNextEntry();
       	 
       	    FileOutputStream out = new FileOutputStream(readbackFileName);
       	 				
       	    byte[] buf = new byte[1024];
       	    int len = 0;
       	 
       	    while ((len = in.read(buf)) > 0) {
       	        out.write(buf, 0, len);
       	    }
       	 out.close();

            in.close();
		 } catch (IOException ioe) {
			 log( methodName, ioe);
			 new File(readbackFileName).delete();
		 }
		log( methodName, "End" );
	}


	/**
	 * Zips the given file into zipFileName and returns the zip file's size, which writeIORData
	 * sends as the IOR data. I/O errors are logged and -1 is returned.
	 */
	private int compressFile(String fileName) {
		String methodName = "FspIORSaveArea::compressFile";
        byte[] buf = new byte[1024]; 
		log( methodName, "Begin" );
		log( methodName, "Size to compress: " + new File(fileName).length() );
		try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));
            FileInputStream in = new FileInputStream(fileName);
            
            // The entry name is the full path of the input file. uncompressFile ignores the name
            // and writes to readbackFileName.
            out.putNextEntry(new ZipEntry(fileName));

            int len = 0;
			while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
            }

            out.closeEntry();
            in.close();
           
			out.close();
		} catch  (IOException ioe) {
				log( methodName, ioe);
				return -1;
		}
        
		File zipFile = new File(zipFileName);
		int compressedLength = (int)zipFile.length();
		log( methodName, "compressedLength = " + compressedLength );
		return compressedLength;
	}
	

	/**
	 * update ior section fields & the data based on data stored previously in given file
	 * do corresponding compression 
	 * @param fileName
	 * @throws PIHscServerException 
	 */
	private void updateIORFields(String fileName) throws PIHscServerException {
		String methodName = "FspIORSaveArea::updateIORFields()";
		log(methodName,"Begin");
		
		long offset = IOR_SECTION_START_OFFSET;
		
		byte[] data = getBytesUint32 (IOR_EYE_CATCHER);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "IOR eyecatcher " + IOR_EYE_CATCHER + " written");
		
		offset += 4;
		
		// Incremented from the value readIORData last loaded, or from this instance's previous
		// write. A new instance on an empty area starts at 1 and stores 2.
		iorUpdateCount = new UnsignedInt32(iorUpdateCount.intValue() + 1);
		data = getBytesUint32 (iorUpdateCount);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "IOR updateCount " + iorUpdateCount + " written");
		
		offset += 4;
		
		data = getBytesUint32 (IOR_MAX_LENGTH);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "IOR max length " + IOR_MAX_LENGTH + " written");
		
		offset += 4;
		
		// update compressed data
		int compressedSize = compressFile(fileName);
		if (compressedSize < 0) {
			throw new PIHscServerException("Compressing " + fileName + " failed");
		}
		// compressFile must run before this field is written, because the actual length is the 29
		// field bytes plus the zip size, e.g. 29 + 4000 = 4029.
		int actualLength =  IOR_HEADER_LEN + compressedSize;
		
		iorActualLength = new UnsignedInt32(actualLength);
		data = getBytesUint32 (iorActualLength);
		print(methodName, data);
		writeToFSP(data, offset, 4);
		log( methodName, "IOR actual length " + iorActualLength + " written");
		
		offset += 4;
		
		data = getBytesUint8 (bCompressed);
		print(methodName, data);
		writeToFSP(data, offset, 1);
		log( methodName, "bCompressed " + bCompressed + " written");
		
		offset += 1;
		
		data = getBytesUint16 (compressionType);
		print(methodName, data);
		writeToFSP(data, offset, 2);
		log( methodName, "compressionType " + compressionType + " written");
		
		offset += 2;
		
		// The IOR section checksum is written as 0 with algorithm NONE, and readIORData does not
		// check it.
		data = getBytesUint64 (iorChksum);
		print(methodName, data);
		writeToFSP(data, offset, 8);
		log( methodName, "iorChksum " + iorChksum + " written");
		
		offset += 8;
		
		data = getBytesUint16 (iorChksumAlgCode);
		print(methodName, data);
		writeToFSP(data, offset, 2);
		log( methodName, "iorChksumAlgCode " + iorChksumAlgCode + " written");
		
		offset += 2;
		
		// offset is now 1024 + 29 = 1053, where readIORData starts reading data.
		writeIORData(offset);
		log(methodName,"End");
		
	}

	/**
	 * Copies zipFileName into the save area from startOffset in 1024-byte chunks. I/O errors are
	 * logged, not thrown.
	 */
	private void writeIORData(long startOffset) throws PIHscServerException {
		String methodName = "FspIORSaveArea::writeIORData()";
		log(methodName, "Begin");
		long offset = startOffset;
		byte[] data = new byte[1024];
		FileInputStream in = null;
		try {
			in = new FileInputStream(zipFileName);
			int len = 0;
			while ((len = in.read(data)) > 0) {
					// len, not data.length, is passed because the final read usually fills only
					// part of the buffer.
					writeToFSP(data, offset, len);
					offset = offset + len; 
			}
			in.close();
		} catch (FileNotFoundException e) {
			log( methodName, e);
		} catch (IOException e) {
			log(methodName, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					log(methodName, e);
				}
			}
		}
		log(methodName,"End");
	}
	
	
	
	
	/**
	 * read IOR save area from FSP and initialize slotBean
	 * @return PIIORSlotBean, or null if the save area is empty
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException 
	 */
	public synchronized PIIORSlotBean getSlotBean() throws PIHscServerException, PIHscCmdMgrException  {
		String methodName = "FspIORSaveArea::getSlotBean()";
		log(methodName, "Begin");
		PIIORSlotBean slotBean = null;
		try {
			openSaveArea((short) 1);
			boolean bEmpty = readHeader();
			
			if (!bEmpty) {
				// read the iorSection
				try {
					readIORData();
				} finally {
					// Closed before parsing, which works only on the local readback file.
					closeSaveArea(128L);
				}
				
				CSDMLMerger merger = new CSDMLMerger();
				List systemObjects = merger.parseCSDMLFile(readbackFileName);
				ResultWrapper wrapper = new ResultWrapper();
				wrapper.setSystemObjects(systemObjects);
				slotBean = wrapper.getSlotBean();
			} else {
				// header was empty, nothing to read
				closeSaveArea(128L);
			} 
		} catch (FileNotFoundException e) {
			slotBean = null;
			log (methodName, e);
			throw new PIHscServerException("Readback file not found", e);
		} catch (SAXException e) {
			slotBean = null;
			log ( methodName, e);
			throw new PIHscServerException("Parser error", e);
		} catch (IOException e) {
			slotBean = null;
			log ( methodName, e);
			throw new PIHscServerException("IOException on accessing ", e);
		} catch (ParserConfigurationException e) {
			slotBean = null;
			log ( methodName, e);
			throw new PIHscServerException("Parser error", e);
		} catch (ObjectReferenceNotFound e) {
			slotBean = null;
			log ( methodName, e);
			throw new PIHscServerException("Parser error", e);
		}
		log(methodName, "End");
		return slotBean;
	}
	
	/**
	 * Logs each element. Every element must be a SystemObject, or the cast throws
	 * ClassCastException.
	 */
	private void printSystemObjects(Collection systemObjects) {
		String methodName = "FspIORSaveArea::printSystemObjects";
		Iterator it = systemObjects.iterator();
		while (it.hasNext()) {
			SystemObject so = (SystemObject) it.next();
			log(methodName, so.toString());
		}
	}

	/**
	 * update the IOR save area based on newSystemObjects
	 * 
	 * general algorithm	

	 		read area from FSP
	 		parse the section data to create systemobjlist1
	 		merge systemobjlist1 & newSystemObjects to get list M
	 		generate a CSDML file from list M
	 		compress
	 		put compressed data + info(length, compression type etc) in FSP

	 * @param newSystemObjects
	 * @throws PIHscServerException 
	 */
	public synchronized void update(List newSystemObjects) throws PIHscServerException {
		String methodName = "FspIORSaveArea::update()";
		log(methodName, "Begin");
		log(methodName, "Printing input" );
		printSystemObjects(newSystemObjects);
		
		// Opened for writing, but readHeader and readIORData read through this same open before
		// anything is written.
		openSaveArea((short) 2);
		// read the header 
		boolean bEmpty = readHeader(); // If true, header said it's empty 
		
		boolean bDone = false;
		try {
			// This must follow readHeader. It writes back the field values readHeader loaded, or the
			// initial values when the area was empty. It always rewrites the eyecatcher, so the area
			// no longer reads as empty afterwards.
			updateHeader(); // already computes checksum

			// When the area was empty, or its content cannot be parsed or merged, only the new list is
			// stored and earlier content is dropped.
			Collection mergedSystemObjects = newSystemObjects;
			CSDMLMerger merger = new CSDMLMerger();
			
			// read the big section 
			if (!bEmpty) {
				log(methodName, "Header not empty, reading back from IOR save area");
				readIORData();
				List systemObjects = null;
				try {
					// read the merged data from save area
					/** if this fails, we will blindly proceed by writing the supplied list */ 
					systemObjects = merger.parseCSDMLFile(readbackFileName);
					log(methodName, "Printing readback");
					printSystemObjects(systemObjects);
					mergedSystemObjects = merger.mergeSystemObjects(systemObjects, newSystemObjects);
				} catch (Exception e) {
					log(methodName, "Existing IOR SaveArea contents seem corrupt, defaulting to "+
							"new IOR Data. Details " + e.getMessage());
					// don't throw , just log that the 'older' data has vanished
					mergedSystemObjects = newSystemObjects;
				}
			} 
			log(methodName, "Printing merged");
			printSystemObjects(mergedSystemObjects);
			merger.generateCSDML(mergedSystemObjects, mergedFileName);
			
			// compresses the merged file and writes the IOR section
			updateIORFields(mergedFileName);
			bDone = true;
		} finally {
			closeSaveArea(bDone ? 1L : 255L);
		}
		log(methodName, "End");
		
	}
	
	
	/**
	 * clears/initializes the save area
	 * @throws PIHscServerException
	 */
	public synchronized void reInitSaveArea()  throws PIHscServerException {
		String methodName = "FspIORSaveArea::reInitSaveArea()";
		log(methodName, "Begin");
		boolean bEmpty = isIORSaveAreaEmpty();
		if (!bEmpty) {
			log(methodName, "IOR Save Area not empty, proceeding to clear");
			openSaveArea((short) 2);
			long offset = IOR_SAVE_AREA_START_OFFSET;
			// zero the header eyecatcher
			byte[] data = new byte[4] ;
			// Zeroing only the 4-byte header eyecatcher is enough. readHeader then reports the
			// area empty, and the IOR section bytes stay in place but are no longer read.
			print(methodName, data);
			writeToFSP(data, offset, 4);
			
			offset = IOR_SECTION_START_OFFSET;
			closeSaveArea(1L);
		} else {
			log(methodName, "IOR Save Area is already empty");
		}
		log(methodName, "End");
	}
	
	/**
	 * reads the specified amount of data from FSP and returns it
	 * @param offset
	 * @param length
	 * @return the data read
	 * @throws PIHscCmdMgrException 
	 * @throws PIHscServerException 
	 */
	private byte[] readFromFSP(long offset, long length) throws PIHscCmdMgrException, PIHscServerException {
 		String methodName = "FSPIORSaveArea::readFromFSP()";
		// Callers index the returned array up to length - 1, so it must hold at least length
		// bytes.
		byte[] data =  cmdHelper.readFile(IOR_SAVE_AREA_FILE_ID, IOR_SAVE_AREA_FILE_SUB_ID, offset, length);
		log(methodName, "read " + length + " bytes of data starting at " + offset);
		return data;
	}
	

	/**
	 * writes the given data at specified offset & length
	 * @param data
	 * @param offset
	 * @param length
	 * @throws PIHscServerException
	 */
	private void writeToFSP(byte[] data, long offset, long length) throws PIHscServerException {
		String methodName = "FSPIORSaveArea::writeToFSP()";
 		cmdHelper.writeFile(IOR_SAVE_AREA_FILE_ID, IOR_SAVE_AREA_FILE_SUB_ID, offset, length, data);
		log(methodName, "wrote " + length + " bytes of data starting at " + offset + " datalength " + data.length);
		
	}


	/**
	 * @param methodName
	 * @param string
	 */
	private void log(String methodName, String string) {
		HMCLogger.log( methodName + " "+ string );
		
	}

	/**
	 * Logs the method name and the throwable as separate entries.
	 */
	private void log(String methodName, Throwable t) {
		HMCLogger.log( methodName );
		HMCLogger.log( t );
	}

	
	/**
	 * Converts an UnsignedInt64 value to a little-endian 8 byteArray
	 * 
	 * @param in value to be converted
	 * @return bytes representing value in little-endian order
	 */
	public static byte[] getBytesUint64(UnsignedInt64 in) {
	    byte[] data = new byte[8];
	    long val = in.longValue();
	    data[7] = (byte) ((val >> 56) & 0xffl);
	    data[6] = (byte) ((val >> 48) & 0xffl);
	    data[5] = (byte) ((val >> 40) & 0xffl);
	    data[4] = (byte) ((val >> 32) & 0xffl);
	    data[3] = (byte) ((val >> 24) & 0xffl);
	    data[2] = (byte) ((val >> 16) & 0xffl);
	    data[1] = (byte) ((val >> 8) & 0xffl);
	    data[0] = (byte) (val & 0xffl);
	    return data;
	}



	/**
	 * Converts an 8 byte ByteArray in little-endian order into an UnsignedInt64
	 * 
	 * @param data in little-endian order
	 * 
	 * @return UnsignedInt64
	 */
	public static UnsignedInt64 getUint64(byte[] data) {
		// Inverse of getBytesUint64, reading data[0] to data[7]; each byte is masked before
		// shifting.
		long value;
		value = ((data[7] & 0xFFl) << 56)
				| ((data[6] & 0xFFl) << 48)
				| ((data[5] & 0xFFl) << 40)
				| ((data[4] & 0xFFl) << 32)
				| ((data[3] & 0xFFl) << 24)
				| ((data[2] & 0xFFl) << 16)
				| ((data[1] & 0xFFl) << 8)
				| (data[0] & 0xFFl);
	    return new UnsignedInt64(String.valueOf(value));
	}


	/**
	 * 
	 * Converts an UnsignedInt32 value to a little-endian 4 byteArray
	 * 
	 * @param in value to be converted
	 * @return bytes representing value in little-endian order
	 */
	public static byte[] getBytesUint32(UnsignedInt32 in) {
	    // Example: 1024 (0x400) is stored as bytes 00 04 00 00.
	    byte[] data = new byte[4];
	    long val = in.longValue();
	    data[3] = (byte) ((val >> 24) & 0xffl);
	    data[2] = (byte) ((val >> 16) & 0xffl);
	    data[1] = (byte) ((val >> 8) & 0xffl);
	    data[0] = (byte) (val & 0xffl);
	    return data;
	}



	/**
	 * 
	 * Converts a 4 byte ByteArray in little-endian order into an UnsignedInt32
	 * 
	 * @param data in little-endian order
	 * @return UnsignedInt32
	 */
	public static UnsignedInt32 getUint32(byte[] data) {
		// Inverse of getBytesUint32, reading data[0] to data[3]. Masking with 0xFF stops a byte's
		// sign bit from spreading into the long.
		long value;
		value = ((data[3] & 0xFFl) << 24)
				| ((data[2] & 0xFFl) << 16)
				| ((data[1] & 0xFFl) << 8)
				| (data[0] & 0xFFl);
	    return new UnsignedInt32(value);
	}


	/**
	 * 
	 * Converts an UnsignedInt16 value to a little-endian 2 byteArray
	 * 
	 * @param in value to be converted
	 * @return bytes representing value in little-endian order
	 */
	public static byte[] getBytesUint16(UnsignedInt16 in) {
	    byte[] data = new byte[2];
	    int value = in.intValue();
	    data[1] = (byte)((value >> 8) & 0xff);
	    data[0] = (byte) (value & 0xff);
	    return data;
	}

	/**
	 * 
	 * Converts a 2 byte ByteArray in little-endian order into an UnsignedInt16
	 * 
	 * @param data in little-endian order
	 * 
	 * @return UnsignedInt16
	 */
	public static UnsignedInt16 getUint16(byte[] data) {
		int value;
		value = ((data[1] & 0xFF) << 8)
				| (data[0] & 0xFF);
	    return new UnsignedInt16(value);
	}


	/**
	 * 
	 * Converts an UnsignedInt8 value to a 1 byteArray
	 * 
	 * @param in value to be converted
	 * @return byte representing value
	 */
	public static byte[] getBytesUint8(UnsignedInt8 in) {
	    byte[] data = new byte[1];
	    int value = in.intValue();
	    data[0] = (byte) (value & 0xff);
	    return data;
	}

	/**
	 * 
	 * Converts a 1 byte ByteArray into an UnsignedInt8
	 * 
	 * @param data
	 * 
	 * @return UnsignedInt8
	 */
	public static UnsignedInt8 getUint8(byte[] data) {
		byte value;
		value = (byte)(data[0] & 0xFF);
	    return new UnsignedInt8((short) value);
	}

	/**
	 * Bytes are logged as signed Java values, so 0xFF appears as -1.
	 */
	public void print(String methodName, byte[] data) {
		int i = 0;
		StringBuffer sb = new StringBuffer();
		log(methodName, "data.length = " + data.length);
		for (i = 0; i < data.length; i++ ) {
			sb.append( " data["+ i + "] " + data[i] );
		}
		log(methodName, sb.toString());
	}

	

}
