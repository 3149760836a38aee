/*
 * Reads, validates and writes the header at offset 0 of a directory file. The header has a 26-byte
 * fixed part: identifier, write counter, maximum header length, header length, Adler-32 checksum
 * and checksum algorithm. After it comes a table of contents with two 6-byte section entries, all
 * little-endian. init must run first: it parses the stored header and, on any failure, writes a
 * fresh one built by getBytes. getFileTableEntry then supplies section offsets, preferring parsed
 * entries.
 */
package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.util.HexDump;
import com.ibm.hsc.dir.fe.DirectoryUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;
import java.util.zip.Adler32;

public class DirectoryFileHeader {
	private static final int DIRECTORY_HEADER_FIXED_LENGTH = 8;

	public static final int HARDCODED_IOR_SECTION_OFFSET = 1024;
	public static final int HARDCODED_DIRECTORY_FILE_HEADER_LENGTH = 1024;
	public static final int HARDCODED_DIRECTORY_SECTION_OFFSET = 308224;
	public static final short CHECKSUM_NONE = 0;
	public static final short CHECKSUM_ADLER32 = 1;
	/*
	 * private fields 
	 */
	
	private static final int HEADER_PEEK_SIZE = 26;
	/**
	 * The short cast sign-extends into a negative int; getBytes writes and readHeader compares
	 * this same int value.
	 */
	private static final int HMC_DIR_FILE_HEADER_IDENTIFIER = (short) 0xAAAA;
	private long fileChecksum = 0;
	private short checksumAlgo = CHECKSUM_NONE;
	private short nEntries = 2;
	private int headerLength = 0;

	/**
	 * Pre-incremented on every getBytes call and covered by the checksum, so each header rewrite
	 * carries a new counter.
	 */
	private int writeCounter = 0;
	private int maxHeaderLength = HARDCODED_DIRECTORY_FILE_HEADER_LENGTH; 
	private short entrySize = 6;
	Vector<FileTableEntry> sections = new Vector<FileTableEntry>();
	Adler32 algo = new Adler32();
	
	private PersistentBuffer dirFile = null;
	
	public static final short SECTION_DIR = 2;
	public static final short SECTION_IOR = 1;

	public static final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
	
	
	public DirectoryFileHeader(PersistentBuffer dirFile) throws DirectoryException {
		this.dirFile = dirFile;
	}
	
	/**
	 * Fields that readHeader parsed before failing stay set and feed the header that createHeader
	 * writes.
	 */
	public synchronized void init() throws DirectoryException {
		log("init(): Initializing directory file...");
		try {
			readHeader(dirFile);
			log("init(): Header looks consistent.");
		} catch (DirectoryException e) {
			log("init(): No/Invalid header...creating new one");
			this.createHeader();
		}
			
	}
	private void createHeader() throws DirectoryException {
		log("Creating header...");
		ByteBuffer buffer = this.getBytes();
		dirFile.write(0, buffer);
	}

	public  ByteBuffer getBytes() throws DirectoryException {
			// get table of contents
			ByteBuffer toc = getTableOfContents();
			// file type + write counter + max header length + additional header length + checksum + toc
			int totalSize = HEADER_PEEK_SIZE + toc.capacity(); 
			// With the two-entry table this is 26 + 16 = 42 bytes, well under maxHeaderLength.
			ByteBuffer buffer = ByteBuffer.allocate(totalSize); 
			buffer.order(byteOrder);
			// write the file type
			buffer.putInt(HMC_DIR_FILE_HEADER_IDENTIFIER);
			// write the write counter
			buffer.putInt(++writeCounter);

			// write the max possible header length
			buffer.putInt(maxHeaderLength);
			// write the header length
			buffer.putInt(totalSize);

			// The checksum covers only write counter, header length and table of contents (8 + 16
			// = 24 bytes), not the identifier or maximum length; readHeader rebuilds the same 24
			// bytes to verify it.
			ByteBuffer bufferForCheckSum = ByteBuffer.allocate(DIRECTORY_HEADER_FIXED_LENGTH + toc.capacity());
			bufferForCheckSum.order(byteOrder);
			bufferForCheckSum.putInt(writeCounter);
			bufferForCheckSum.putInt(totalSize);
			bufferForCheckSum.put(toc);
			bufferForCheckSum.rewind();
			long checksum = calculateChecksum(CHECKSUM_ADLER32, bufferForCheckSum);
			buffer.putLong(checksum);
			
			// write the checksum algo
			buffer.putShort(CHECKSUM_ADLER32);
			toc.rewind();
			buffer.put(toc);
			buffer.rewind();

			return buffer;
	}

	private void log(String string) {
		DirectoryUtil.log("DirectoryFileHeader." + string);
	}

	/**
	 * Hashes the entire backing array regardless of position or limit, so the buffer must be sized
	 * exactly to the covered bytes. CHECKSUM_NONE yields 0, and an unknown algorithm throws, which
	 * readHeader turns into a read failure.
	 */
	long calculateChecksum(short checksumAlgo, ByteBuffer buffer) throws DirectoryException {
		buffer.rewind();
		long checksum = 0;
		switch(checksumAlgo) {
		case CHECKSUM_NONE: checksum = 0; break;
		case CHECKSUM_ADLER32: 
			algo.reset();
			byte[] checksumbuff = buffer.array();
			algo.update(checksumbuff);
			checksum = algo.getValue();
			break;
		default :
			throw new DirectoryException("Unknown fileChecksum algorithm");
		}
		return checksum;
	}
	private ByteBuffer getTableOfContents() {
		// Four bytes for count and entry size, then 6 per entry: 16 bytes for two entries,
		// matching the fixed 16 bytes readHeader reads back.
		int tocSize = 4 + (entrySize * nEntries);
		ByteBuffer buffer = ByteBuffer.allocate(tocSize);
		buffer.order(byteOrder);
		buffer.putShort(nEntries);
		buffer.putShort(entrySize);
		for (int i = 1; i <= nEntries; i++) {
			FileTableEntry entry = new FileTableEntry(); 
			switch(i) {
			case 1: //	IOR save area 0
				entry.setSectionId(DirectoryFileHeader.SECTION_IOR);
				entry.setSectionOffset(HARDCODED_IOR_SECTION_OFFSET);
				break;
			case 2: // Directory section
				entry.setSectionId(DirectoryFileHeader.SECTION_DIR);
				entry.setSectionOffset(HARDCODED_DIRECTORY_SECTION_OFFSET);
				break;
			default :
				assert ( false ) : "getTableOfContents(): Unexpected directory file section : " + i; 
			}
			buffer.putShort(entry.getSectionId());
			buffer.putInt(entry.getSectionOffset());
		}
		buffer.rewind();
		return buffer;
}

	/**
	 * Every failure, whether a null file, wrong identifier, short read or checksum mismatch, is
	 * rewrapped as ERROR_READING_HEADER. Fields are assigned as they are read, before the checksum
	 * is checked.
	 */
	private void readHeader(PersistentBuffer dirFile) throws DirectoryException {
		try {
			if (null == dirFile) {
				throw new DirectoryException("FILE_DOES_NOT_EXIST");
			}
			ByteBuffer filePeekBuffer = dirFile.read(0, HEADER_PEEK_SIZE);
			filePeekBuffer.order(byteOrder);
			filePeekBuffer.rewind();
			int fileIdentifier = filePeekBuffer.getInt();
			if (HMC_DIR_FILE_HEADER_IDENTIFIER != fileIdentifier) {
				throw new DirectoryException("Not a Directory File");
			} 
			writeCounter = filePeekBuffer.getInt();
			maxHeaderLength = filePeekBuffer.getInt();
			headerLength = filePeekBuffer.getInt();
			fileChecksum = filePeekBuffer.getLong();
			checksumAlgo = filePeekBuffer.getShort();

			ByteBuffer bufferTillActualLength = dirFile.read(0, 4*4);
			bufferTillActualLength.order(byteOrder);
			bufferTillActualLength.rewind();
			log("readHeader(): bufferTillActualLength..." + new HexDump(bufferTillActualLength.array(), true));
			bufferTillActualLength.rewind();
		
			
			// Read the table of contents of the directory file sections
			ByteBuffer tocBuffer = dirFile.read(HEADER_PEEK_SIZE, 16);
			tocBuffer.order(byteOrder);
			tocBuffer.rewind();
			ByteBuffer bufferForChecksum = ByteBuffer.allocate(DIRECTORY_HEADER_FIXED_LENGTH + tocBuffer.capacity());
			bufferForChecksum.order(byteOrder);
			bufferForChecksum.putInt(writeCounter);
			bufferForChecksum.putInt(headerLength);
			bufferForChecksum.put(tocBuffer);
			bufferForChecksum.rewind();
			// checksum over write counter, header length and table of contents
			long calculatedChecksum = calculateChecksum(checksumAlgo, bufferForChecksum);
			// A stored algorithm of CHECKSUM_NONE makes the expected value 0, so such a header
			// passes only with a stored checksum of 0.
			if (calculatedChecksum != fileChecksum) {
				log("readHeader(): Checksum mismatch; fileChecksum = " + Long.toString(fileChecksum, 16) 
					+ "; Calculated checksum = " + Long.toString(calculatedChecksum, 16));
				throw new DirectoryException("Checksum Mismatch in File Header");
			}
			tocBuffer.rewind();	
			this.readTableOfContents(tocBuffer);
		} catch (Exception e) {
			throw new DirectoryException("ERROR_READING_HEADER", null, e);
		}
	}


	/**
	 * Each FileTableEntry consumes a fixed 6 bytes whatever entrySize says; with the 16-byte
	 * buffer a count above 2 runs past the end and throws. Each successful read appends to
	 * sections again.
	 */
	private void readTableOfContents(ByteBuffer buffer) throws DirectoryException {
		nEntries = buffer.getShort();
		entrySize = buffer.getShort();
		for (int i = 1; i <= nEntries; i++) {
			FileTableEntry entry = new FileTableEntry(buffer);
			sections.addElement(entry);
		}
		log("readTableOfContents(): sections = " + sections);
	}

	
	/**
	 * Returns the first parsed entry with this id, so repeated appends do no harm; otherwise
	 * builds one with the fixed offset without storing it, and throws for ids other than
	 * SECTION_DIR and SECTION_IOR.
	 */
	public FileTableEntry getFileTableEntry(short id) throws DirectoryException {
		int size = sections.size();
		FileTableEntry fileTableEntry = null;
		//	check if a file table entry has been deserialized.
		for (int i=0; i < size; i++) {
			fileTableEntry = sections.get(i);
			if (fileTableEntry.getSectionId() == id) {
				return fileTableEntry;
			}
		}
		// if we are here, this implies that a file table entry has not been deserialized.
		// we create it and return it.
		fileTableEntry = new FileTableEntry();
		fileTableEntry.setSectionId(id);
		switch(id) {
		case SECTION_DIR: fileTableEntry.setSectionOffset(HARDCODED_DIRECTORY_SECTION_OFFSET); break;
		case SECTION_IOR: fileTableEntry.setSectionOffset(HARDCODED_IOR_SECTION_OFFSET); break;
		default: throw new DirectoryException("Invalid section ID : " + id);
		}
		return fileTableEntry;
	}

	
	public void addSection(FileTableEntry entry) {
		sections.ensureCapacity(sections.size() + 1);
		sections.addElement(entry);
	}

	/**
	 * Unlike init, a failed check writes nothing; a passing check reloads the fields and appends
	 * the entries again.
	 */
	public boolean checkHeader() {
		boolean ok = false;
		try {
			this.readHeader(dirFile);
			ok = true;
		} catch (DirectoryException e) {
			ok = false;
		} 
		log("Checked directory file header..." + (ok ? "pass" : "fail"));
		return ok;
	}	

	/**
	 * Rewrites the whole header at offset 0; getBytes bumps the counter and recomputes the
	 * checksum.
	 */
	public void incrementWriteCounter() throws DirectoryException {
		ByteBuffer buffer = this.getBytes();
		dirFile.write(0, buffer);
	}	

}
