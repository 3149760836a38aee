/*
 * Moves files between the console and the service processor through named FSP commands issued by
 * FSPCmdMgr, splitting reads and writes into chunks no larger than the command-size limit minus 50
 * bytes. readDumpFileCmd picks a dump directory under MOUNT_PARTITION and takes the dump's name
 * from the first 64 bytes of the file. It resumes from any leftover .PARTIAL file, reserves disk
 * space, and streams chunks into a temporary .IN_PROGRESS file, gzip-compressing names that start
 * with SYSDUMP. When reading stops, its finally block renames that file to a name whose suffix
 * records why it stopped, such as .PARTIAL.002f or .PARTIAL.ROOM, and getFileErrorCode parses
 * those suffixes back on the next attempt. OmSysMgr flags track each dump's in-progress size and
 * invalidation state, and root scripts delete old or superseded dump files.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.dpsm.api.runtime.impl.ReserveSpaceManagerImpl;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.DumpUtil;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class FspFileOpCmds {

	private final int MAXIMUM_GBS_ALLOWED = 50;

	/**
	 * Eagerly created sole instance; the private constructor keeps other code on getInstance, so
	 * the newFileDzip field is shared by every caller.
	 */
	private static FspFileOpCmds mInst = new FspFileOpCmds();

	/**
	 * Command names passed as the first argument of doFSPCommand; READ_FILE_V2 is used for dump
	 * reads only when the FSP reports 72-bit support.
	 */
	private static final String READ_FILE = "READ_FILE";

	private static final String READ_FILE_V2 = "READ_FILE_V2";

	private static final String WRITE_FILE = "WRITE_FILE";

	private static final String CLOSE_FILE = "CLOSE_FILE";

	/**
	 * Keys into the response Hashtable: DATA holds a byte[], while LENGTH and LENGTH_WRITTEN hold
	 * UnsignedInt32 byte counts.
	 */
	private static final String DATA = "DATA";

	private static final String LENGTH = "LENGTH";

	private static final String LENGTH_WRITTEN = "LENGTH_WRITTEN";

	private static final String ACKNOWLEDGE_PLATFORM_DUMP = "ACKNOWLEDGE_PLATFORM_DUMP";

	private static final String ACKNOWLEDGE_PLATFORM_DUMP_V2 = "ACKNOWLEDGE_PLATFORM_DUMP_V2";

	/** The console's dump folder (system property hsc.dump.dir). */
	public static final String MOUNT_PARTITION = System.getProperty("hsc.dump.dir", "/dump");

	public static final String DUMP_FILE_SEPERATOR = "/";

	public static final String DUMP_ENTRY_HEADER = "FILE";

	/**
	 * Each per-type dump subdirectory is "/", so every fileID mapped by getDumpDirectory resolves
	 * to MOUNT_PARTITION followed by a slash.
	 */
	public static final String PLATFORM_DUMP_DIR = "/";

	public static final String FSP_DUMP_DIR = "/";

	public static final String PLATFORM_EVENT_LOG_DUMP_DIR = "/";

	public static final String SMA_DUMP_DIR = "/";

	public static final String POWER_SUB_SYSTEM_DUMP_DIR = "/";

	public static final String MOUNT_COMMAND = "/bin/mount ";

	/**
	 * Dump-name prefixes; SYSDUMP is the only one tested in this class, where it selects gzip
	 * compression and the DZIP lookup.
	 */
	public static final String FSPDUMP = "FSPDUMP";

	public static final String SYSDUMP = "SYSDUMP";

	public static final String LOGDUMP = "LOGDUMP";

	public static final String SMADUMP = "SMADUMP";

	public static final String PWRDUMP = "PWRDUMP";

	private static final String CHECK_AVAILIABLE_SPACE_DUMP_DIR = "checkDumpDirAvailSpace";

	private static final String DELETE_OLD_DUMP_FILE = "deleteOldDumpFile";

	private static final int REQUIRED_DUMP_SIZE_NOT_AVAILIABLE = 100;

	/**
	 * FSP status for an invalidated dump; getStatusCodeString turns it into the file-name suffix
	 * .0068.
	 */
	public static final int DUMP_INVALIDATED = 104;

	/**
	 * Routing mode passed to doFSPCommand together with a side argument for the single-target
	 * overload.
	 */
	private static final int SEND_TO_SINGLE_BY_LOC_CODE = 1;

	/**
	 * Set to the renamed .PARTIAL.DZIP file when a compressed dump fails its size check; being a
	 * field of the singleton, it keeps the last such file across calls.
	 */
	File newFileDzip = null;

	private FspFileOpCmds() {
	}

	static FspFileOpCmds getInstance() {
		return mInst;
	}

	/**
	 * Convenience overload that passes a null location code to the full readFileCmd.
	 */
	byte[] readFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long startOffset, long length) throws PIHscServerException, PIHscCmdMgrException {
		return readFileCmd(cmdMgr, fileID, subID, startOffset, length, null);
	}

	/**
	 * Reads length bytes from startOffset chunk by chunk, concatenating each chunk's DATA; returns
	 * null if any chunk fails or returns zero bytes, otherwise the bytes gathered.
	 */
	byte[] readFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long startOffset, long length, String locCode) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable response = null;
		boolean badStatus = false;
		byte[] data = new byte[0];
		long maxSize = getMaxCommandSize(cmdMgr);
		HMCLogger.log("maxSize = " + maxSize);
		long actualSize = maxSize - 50;
		int times = 1;
		// Chunk count: with actualSize 300, length 1000 gives mod 100 and times 4 (300, 300, 300,
		// 100); length 600 gives mod 0 and times 2; length 200 takes the last branch, one chunk of
		// 200. Length 0 gives times 0 and an empty array.
		long mod = length % actualSize;
		if (length > actualSize && mod != 0) {
			times = (int) ((length / actualSize) + 1);
		} else if (mod == 0) {
			times = (int) (length / actualSize);
		} else {
			times = 1;
		}
		long offset = startOffset;
		long newLength = length;
		for (int i = 0; i < times; i++) {
			long dataLen = 0;
			// Only the final chunk uses the remainder; every other chunk asks for the full size.
			if (i == times - 1 && mod != 0) {
				dataLen = mod;
			} else {
				dataLen = actualSize;
			}
			long nBytesRead = 0;
			try {


				// Each chunk is addressed by its absolute offset, so after a short read the next
				// request resumes exactly where the FSP stopped.
				response = cmdMgr.doFSPCommand(READ_FILE, new String[] { Integer.toString(fileID), Long.toString(subID), Long.toString(offset), Long.toString(dataLen) }, locCode);

				nBytesRead = ((UnsignedInt32) response.get(LENGTH)).longValue();

				byte[] tmp = (byte[]) response.get(DATA);

				data = ByteUtilities.byteCat(data, tmp);
				HMCLogger.log("NVRAM: " + nBytesRead + " / " + dataLen + " were read from FSP");
				if (nBytesRead < dataLen) {
					// fewer bytes came back: recompute the chunking for the rest
					if (nBytesRead == 0) {
						badStatus = true;
						break;
					}
					// Example: asked for 300 at offset 0 of a 1000-byte read and got 200;
					// actualSize becomes 200, newLength 1000 - 200 = 800, mod 0, times 4, and i =
					// -1 restarts the counter so four 200-byte chunks follow from offset 200.
					actualSize = nBytesRead;
					newLength = startOffset + length - (offset + nBytesRead);
					mod = newLength % actualSize;
					i = -1;
					if (newLength > actualSize && mod != 0) {
						times = (int) ((newLength / actualSize) + 1);
					} else if (mod == 0) {
						times = (int) (newLength / actualSize);
					} else {
						times = 1;
					}
				}
			} catch (PIHscCmdMgrException e) {
				e.printStackTrace();
				badStatus = true;
			}
			// Advancing by the count actually read keeps offset correct when the FSP returns less
			// than requested.
			offset = offset + nBytesRead;
		}
		if (badStatus) {
			return null;
		}
		return data;
	}

	// Reads the first 64 bytes of the file, which hold the dump file name
	private byte[] getByteArrReadFile(FSPCmdMgr cmdMgr, String side, int fileID, long subID) throws PIHscCmdMgrException {
		// Fixed header read of 64 bytes from offset 0, sent to the single target named by side;
		// both getDumpFileNameFromFSP and getDumpFileNamePrefix call this, so each issues its own
		// READ_FILE.
		String[] args = { Integer.toString(fileID), Long.toString(subID), Long.toString(0L), Long.toString(64) };
		Hashtable response = cmdMgr.doFSPCommand(READ_FILE, args, 0, null, SEND_TO_SINGLE_BY_LOC_CODE, side);
		return (byte[]) response.get(DATA);
	}

	/**
	 * Writes length bytes of data from startOffset with the same chunking as readFileCmd; returns
	 * the total the FSP reports written, or -1 if a chunk fails or writes nothing. data must hold
	 * at least length bytes, because chunks are copied from index offset - startOffset.
	 */
	long writeFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long startOffset, long length, byte[] data) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable response = null;
		boolean badStatus = false;
		long totalLenWritten = 0;
		HMCLogger.log("write file ---> ");
		HMCLogger.log("fileID = " + fileID);
		HMCLogger.log("subID = " + subID);
		HMCLogger.log("startOffset = " + startOffset);
		HMCLogger.log("length = " + length);
		if (data != null)
			HMCLogger.log("data.length = " + data.length);
		long maxSize = getMaxCommandSize(cmdMgr);
		HMCLogger.log("maxSize = " + maxSize);
		long actualSize = maxSize - 50;
		int times = 1;
		long mod = length % actualSize;
		if (length > actualSize && mod != 0) {
			times = (int) ((length / actualSize) + 1);
		} else if (mod == 0) {
			times = (int) (length / actualSize);
		} else {
			times = 1;
		}
		long offset = startOffset;
		long newLength = length;
		for (int i = 0; i < times; i++) {
			long dataLen = 0;
			if (i == times - 1 && mod != 0) {
				dataLen = mod;
			} else {
				dataLen = actualSize;
			}
			HMCLogger.log("offset = " + offset);
			HMCLogger.log("dataLen = " + dataLen);
			byte[] tmp = new byte[(int) dataLen];
			// Example: startOffset 100 and offset 400 copy dataLen bytes starting at data[300].
			System.arraycopy(data, (int) (offset - startOffset), tmp, 0, (int) dataLen);
			// The chunk travels as hex text in the command's fifth argument.
			String hexstring = ByteUtilities.toHexString(tmp);
			HMCLogger.log("hexstring.length = " + hexstring.length());
			long nBytesWritten = 0;
			try {
				response = cmdMgr.doFSPCommand(WRITE_FILE, new String[] { Integer.toString(fileID), Long.toString(subID), Long.toString(offset), Long.toString(dataLen), hexstring });
				nBytesWritten = ((UnsignedInt32) response.get(LENGTH_WRITTEN)).longValue();
				totalLenWritten += nBytesWritten;
				HMCLogger.log("NVRAM: " + nBytesWritten + " / " + dataLen + " were written to FSP");
				if (nBytesWritten < dataLen) {
					// fewer bytes were written: recompute the chunking for the rest
					if (nBytesWritten == 0) {
						badStatus = true;
						break;
					}
					// Same re-chunking as readFileCmd: the rest is split into pieces of the size
					// the FSP just accepted, and the counter restarts at 0.
					actualSize = nBytesWritten;
					newLength = startOffset + length - (offset + nBytesWritten);
					mod = newLength % actualSize;
					i = -1;
					if (newLength > actualSize && mod != 0) {
						times = (int) ((newLength / actualSize) + 1);
					} else if (mod == 0) {
						times = (int) (newLength / actualSize);
					} else {
						times = 1;
					}
				}
			} catch (PIHscCmdMgrException e) {
				badStatus = true;
				HMCLogger.log("caught exception in writeFileCmd: " + e);
				e.printStackTrace();
			}
			offset = offset + nBytesWritten;
		}
		if (badStatus) {
			return -1;
		}
		return totalLenWritten;
	}

	/**
	 * Returns the size of the first file instance whose sub ID equals subID, or 0 when none
	 * matches, so 0 does not tell a missing file from an empty one.
	 */
	long getFileSize(FSPCmdMgr cmdMgr, int fileID, long subID) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable response = null;
		int status = 0;
		Vector fileInstInfo = FspFileInfo.getFileInstanceList(cmdMgr, fileID, subID);
		FspFileInfo data = null;
		if (null != fileInstInfo && fileInstInfo.size() > 0) {
			Enumeration fileEnum = fileInstInfo.elements();
			FspFileInfo fileInst = null;
			while (fileEnum.hasMoreElements()) {
				fileInst = (FspFileInfo) fileEnum.nextElement();
				if (fileInst.getSubId() == subID) {
					data = fileInst;
					break;
				}
			}
		}
		if (null != data)
			return data.getFileSize();
		else
			return 0;
	}

	/**
	 * Acknowledges a dump on the target picked by side; a PIHscCmdMgrException is only printed,
	 * not rethrown, so callers learn nothing of a failed acknowledgement.
	 */
	void acknowledgeDumpCmd(FSPCmdMgr cmdMgr, int fileID, long subID, String side) throws PIHscServerException {
		Hashtable response = null;
		int SEND_TO_SINGLE_BY_LOC_CODE = 1;
		try {
			String[] args = { Integer.toString(fileID), Long.toString(subID) };
			debug("calling acknowledgeDump doFSPCommand to side " + side);
			response = cmdMgr.doFSPCommand(ACKNOWLEDGE_PLATFORM_DUMP, args, 0, null, SEND_TO_SINGLE_BY_LOC_CODE, side);
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
		}
	}

	/**
	 * V2 acknowledgement that also names the user: userId becomes zero-padded ASCII sent as hex
	 * text, with the padded byte count as an UnsignedInt16, e.g. "root" is sent as 6 bytes with
	 * count 6.
	 */
	void acknowledgeDumpCmd(FSPCmdMgr cmdMgr, int fileID, long subID, String side, String userId) throws PIHscServerException {
		Hashtable response = null;
		int SEND_TO_SINGLE_BY_LOC_CODE = 1;
		byte[] byteArray = javaToAsciiString(userId);
		String asciiUserId = ByteUtilities.toHexString(byteArray);
		UnsignedInt16 len = new UnsignedInt16(byteArray.length);
		try {
			String[] args = { Integer.toString(fileID), Long.toString(subID), len.toString(), asciiUserId };
			debug("calling acknowledgeDump doFSPCommand to side " + side);
			response = cmdMgr.doFSPCommand(ACKNOWLEDGE_PLATFORM_DUMP_V2, args, 0, null, SEND_TO_SINGLE_BY_LOC_CODE, side);
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
		}
	}

	/**
	 * CLOSE_FILE through the doFSPCommand overload with no location or side; failures are printed
	 * and swallowed.
	 */
	void closeFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long fileDisposition) throws PIHscServerException {
		Hashtable response = null;
		try {
			response = cmdMgr.doFSPCommand(CLOSE_FILE, new String[] { Integer.toString(fileID), Long.toString(subID), Long.toString(fileDisposition) });
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same CLOSE_FILE routed to a single target by side, as the dump reads are.
	 */
	void closeBpcFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long fileDisposition, String side) throws PIHscServerException {
		Hashtable response = null;
		try {
			int SEND_TO_SINGLE_BY_LOC_CODE = 1;
			String[] args = { Integer.toString(fileID), Long.toString(subID), Long.toString(fileDisposition) };
			response = cmdMgr.doFSPCommand(CLOSE_FILE, args, 0, null, SEND_TO_SINGLE_BY_LOC_CODE, side);
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
		}
	}

	/**
	 * CLOSE_FILE routed by location code, matching the readFileCmd overload that takes one.
	 */
	void closeFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long fileDisposition, String locCode) throws PIHscServerException {
		Hashtable response = null;
		try {
			response = cmdMgr.doFSPCommand(CLOSE_FILE, new String[] { Integer.toString(fileID), Long.toString(subID), Long.toString(fileDisposition) }, locCode);
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only names beginning with SYSDUMP are gzip-compressed; this test also selects the .gz and
	 * .raw<n>.gz name parts and the decompression check after the offload.
	 */
	private boolean isDumpFileToBeCompressed(String dumpFileName) {
		return (null != dumpFileName && dumpFileName.length() > 0 && dumpFileName.startsWith(SYSDUMP));
	}

	/**
	 * Maps fileIDs 1, 3, 8, 0x11, 0x15 and 0x16 to MOUNT_PARTITION plus "/"; any other ID yields
	 * an empty string, so its dump paths begin at "/".
	 */
	private String getDumpDirectory(int fileID) {
		String _dumpFileDir = "";

		if (fileID == 1) {
			_dumpFileDir = MOUNT_PARTITION + FSP_DUMP_DIR;
		}
		if (fileID == 8) {
			_dumpFileDir = MOUNT_PARTITION + SMA_DUMP_DIR;
		}
		if (fileID == 0x11) {
			_dumpFileDir = MOUNT_PARTITION + POWER_SUB_SYSTEM_DUMP_DIR;
		}
		if (fileID == 3) {
			_dumpFileDir = MOUNT_PARTITION + PLATFORM_DUMP_DIR;
		}

		if (fileID == 0x15) {
			_dumpFileDir = MOUNT_PARTITION + PLATFORM_EVENT_LOG_DUMP_DIR;
		}

		debug("fileID -->" + fileID);
		if (fileID == 0x16) {
			_dumpFileDir = MOUNT_PARTITION + PLATFORM_EVENT_LOG_DUMP_DIR;
		}

		return _dumpFileDir;
	}

	/**
	 * Only tests that the MOUNT_PARTITION path exists, whether or not a filesystem is mounted
	 * there.
	 */
	private boolean isDumpPartitionExists() {
		File _file = new File(MOUNT_PARTITION);
		return _file.exists();
	}

	private boolean isDumpDirectoryExists(String dirPath) throws PIHscServerException {
		File _file = new File(dirPath);
		if (_file.exists() && _file.isDirectory()) {
			return true;
		}
		return false;
	}

	/**
	 * mkdir creates only the last path element and returns false when the parent is missing or the
	 * directory already exists; readDumpFileCmd ignores the result.
	 */
	private boolean createDumpDirectory(String dirPath) throws PIHscServerException {
		File _file = new File(dirPath);

		try {
			return _file.mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Starts /bin/mount on MOUNT_PARTITION and checks the path right away; exec returns once the
	 * process starts, without waiting for it to end. Any error becomes PIHscServerException 0608.
	 */
	private boolean mountDumpPartition() throws PIHscServerException {
		debug("Mounting dump partition");
		boolean retValue = false;
		try {
			String cmd = MOUNT_COMMAND + MOUNT_PARTITION;

			debug("dump cmd is : " + cmd);
			Runtime.getRuntime().exec(cmd);
			retValue = isDumpPartitionExists();
			debug("isDumpPartitionExists() -> " + retValue);
			return retValue;
		} catch (Throwable t) {
			throw new PIHscServerException("0608", t);
		}
	}

	/**
	 * All dump tracing goes to HMCLogger with a DUMP. prefix.
	 */
	private void debug(String message) {
		HMCLogger.log("DUMP." + message);
	}

	/**
	 * Appends one entry to dumperror.log in MOUNT_PARTITION, creating the file first; errCode 47,
	 * 88 and 104 get a named reason, any other code Unknown Error. The read size printed is
	 * startOffset, the bytes offloaded so far, next to the expected length.
	 */
	private void writeDumpErrorLog(long length, long startOffset, int status, String actualFile, String fspName, int errCode) {
		try {

			String dumpErrorLog = "dumperror.log";
			File dumpErrorFile = new File(MOUNT_PARTITION + "/" + dumpErrorLog);
			if (!dumpErrorFile.exists()) {
				dumpErrorFile.createNewFile();
			}

			String errReason = "Unknown Error";
			String errMessage = "";
			if (47 == errCode) {
				errReason = "Dump Truncated";
				errMessage = "Need to pause while the server prepares for more of the platform dump file to be read.";
			} else if (88 == errCode) {
				errReason = "Invalid File Offset";
				errMessage = "An End Of File was encountered before reading the prescribed number of bytes of the platform dump file.";
			} else if (DUMP_INVALIDATED == errCode) {
				errReason = "Dump Invalidated";
				errMessage = "Some other client has already invalidated the platform dump.";
			}

			PrintWriter dumpLog = new PrintWriter(new BufferedWriter(new FileWriter(dumpErrorFile, true)));
			debug("dump error log is " + dumpErrorFile.getName());

			StringBuffer text = new StringBuffer("\nDate & Time        : ");
			text.append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date()));
			text.append("\nFSP name           : ");
			text.append(fspName);
			text.append("\nError code         : 0x");
			// The code is printed in hex, e.g. 47 as 0x2f, matching the suffix in the .PARTIAL
			// file name.
			text.append(Integer.toHexString(errCode));
			text.append(" (" + errReason + ")");
			text.append("\nReason             : ");
			text.append(errMessage);
			text.append("\nExpected file size : ");
			text.append(length);
			text.append(" bytes");
			text.append("\nFile read size     : ");
			text.append(startOffset);
			text.append(" bytes");
			text.append("\nFile name          : ");
			text.append(actualFile);
			text.append("\n--------------------------------------------------------------------------------------");
			debug("error log  entry is " + text.toString());
			debug("logging an error...");
			if (dumpLog != null) {
				/* Log the details in a dump error log file in /dump */

				dumpLog.println(text.toString());
				dumpLog.flush();
				dumpLog.close();
				debug("error log is done.");
			}
		} catch (IOException e) {
			debug("IOException in writeDumpErrorLog : " + e.toString());
			e.printStackTrace();
		}
	}

	private String getDumpFileNameFromFSP(int fileID, long subID, String side, FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {
		byte[] theData = getByteArrReadFile(cmdMgr, side, fileID, subID);
		// The name is the 39 bytes at offset 24 of the header, decoded with the platform charset;
		// any NUL padding stays in the string, and isPlainDumpFileName then rejects it.
		String fileName = new String(theData, 24, 39);
		debug("fileName-->" + fileName);
		return fileName;
	}

	private boolean isPlainDumpFileName(String name) {
		// Accepts only a non-empty single name: no slash, backslash, platform separator or NUL.
		return name != null && name.length() > 0 && name.indexOf('/') == -1 && name.indexOf('\\') == -1 && name.indexOf(File.separatorChar) == -1 && name.indexOf('\0') == -1;
	}

	/**
	 * Returns the first prefixLen bytes of the header name field; the length is byte 22 times 100
	 * plus byte 23, so bytes 0 and 15 give 15 and the prefix is bytes 24 to 38.
	 */
	private String getDumpFileNamePrefix(int fileID, long subID, String side, FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {

		byte[] theData = getByteArrReadFile(cmdMgr, side, fileID, subID);

		int prefixLen = theData[22] * 100;
		prefixLen += theData[23];

		String fileSize = new String(theData, 22, 2);
		debug("fileSize-->" + fileSize);
		debug("DUMP - FS " + prefixLen);
		return new String(theData, 24, prefixLen);
	}

	/**
	 * readDumpFileCmd
	 * 
	 * Reads a dump file from the FSP in chunks and stores it in the dump
	 * directory on the HMC.
	 * @param cmdMgr The FSP Command Manager Impl
	 * @param fileID The File ID of the dump
	 * @param subID The File Sub ID
	 * @param startOffset The file offset to read from
	 * @param length The number of bytes to read
	 * @param side The side the read commands are sent to
	 * @param filesSupport Passed to the script that deletes old dump files
	 * @return The offloaded dump file, or null if the offload did not complete
	 */
	File readDumpFileCmd(FSPCmdMgr cmdMgr, int fileID, long subID, long startOffset, long length, String side, int filesSupport) throws PIHscServerException, PIHscCmdMgrException {
		// The outcome is decided in the finally block: when it reaches one of its returns, that
		// value replaces whatever the try returned or threw, and only when the final rename fails
		// does the try's own null or exception reach the caller.
		OmSysMgr sysMgr = cmdMgr.getOmSysMgr();

		// Read command log
		debug("Entering readDumpFileCmd fileId " + fileID + " subID=" + subID + " startOffset=" + startOffset + " length=" + length);

		// Get Maximum command size
		Hashtable response = null;
		boolean badStatus = false;
		boolean partialFile = false;
		boolean isRedoFile = false;
		boolean partialRoomFile = false;
		boolean newFileFlag = false;
		long maxSize = getDumpMaxCommandSize(cmdMgr);
		debug("KAREL-maxSize--->" + maxSize);
		// Dump reads use their own limit minus 50 bytes; actualSize shrinks later so the last
		// request never passes length.
		long actualSize = maxSize - 50;

		// Gates truncation handling: re-reading a 47-coded leftover from scratch and keeping the
		// larger of the old and new partial files.
		boolean readErrorHandlingSupport = sysMgr.isEnhancedDumpReadErrorHandlingSupported();
		debug("\n readErrorHandlingSupport = " + readErrorHandlingSupport);

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		GZIPOutputStream gzos = null;
		int status = 0;

		String _dumpFileDir = getDumpDirectory(fileID);

		debug("Dump file directory : " + _dumpFileDir);

		// check for the partition exists
		debug("check for DumpPartition");
		if (!isDumpPartitionExists()) {
			// call to mount partition
			debug("calling mountDumpPartition");
			mountDumpPartition();
		}

		debug("check for dump directory");
		// The mkdir result is ignored; if the directory is still missing, createNewFile later
		// throws an IOException and the offload returns null.
		if (!isDumpDirectoryExists(_dumpFileDir + DUMP_FILE_SEPERATOR)) {
			debug("creating a dump directory");
			createDumpDirectory(_dumpFileDir + DUMP_FILE_SEPERATOR);
		}

		// identifies the dump file name
		String dumpFileStr = getDumpFileNameFromFSP(fileID, subID, side, cmdMgr);
		// A name failing the check stops the offload with 0672 before any file is touched.
		if (!isPlainDumpFileName(dumpFileStr)) {
			debug("dump file name is not a plain file name: " + dumpFileStr);
			throw new PIHscServerException("0672");
		}

		// Base name of a leftover from an earlier interrupted offload, e.g. SYSDUMP.X gives
		// SYSDUMP.X.PARTIAL.
		File dumpPartialFile = new File(_dumpFileDir + "/" + dumpFileStr + ".PARTIAL");

		final String STR_IN_PROGRESS = ".IN_PROGRESS";

		// while the dump file is reading from FSP it will store with file
		// name
		// ends with ".IN_PROGRESS"
		String fileNameStr = dumpFileStr + ((isDumpFileToBeCompressed(dumpFileStr)) ? ".gz" : "") + STR_IN_PROGRESS;

		// Example: SYSDUMP.X is written to SYSDUMP.X.gz.IN_PROGRESS and an FSPDUMP name to
		// <name>.IN_PROGRESS; the finally block renames it to the final name.
		File dumpReadingFile = new File(_dumpFileDir + "/" + fileNameStr);

		debug("dumpFileStr-->" + dumpFileStr + "  dumpPartialFile-->" + dumpPartialFile.getAbsolutePath());

		debug("dumpReadingFile-->" + dumpReadingFile.getAbsolutePath());

		String directory = _dumpFileDir + "/";
		// PartialFileExists is used to find if there is any partial file
		// left behind
		if (isDumpPartialFileExists(directory, dumpPartialFile.getName())) {
			// The leftover may carry a suffix after .PARTIAL, such as .PARTIAL.002f.raw5000.gz, so
			// the real name found in the directory replaces the bare one; both helpers skip DZIP
			// files.
			String partialErrorFile = getFileNameWithErrorCode(directory, dumpPartialFile.getName());
			debug("partialErrorFile = " + partialErrorFile);
			dumpPartialFile = new File(_dumpFileDir + "/" + partialErrorFile);
		}

		try {
			cmdMgr.getSysName();

			if (dumpPartialFile.exists()) {
				// a partial file is left behind: resume reading from its
				// uncompressed size

				if (isDumpFileToBeCompressed(dumpFileStr) && dumpPartialFile.getName().endsWith(".gz")) {
					// For a compressed leftover the resume point is the uncompressed byte count,
					// because FSP offsets count raw bytes, not gzip bytes.
					startOffset = DumpUtil.findUncompressedSize(dumpPartialFile.getAbsolutePath());
				} else {
					startOffset = dumpPartialFile.length();
				}

				// If the start offset is larger than the requseted file size.
				debug("startOffset-->" + startOffset + " length-->" + length);
				// A leftover larger than the requested length cannot be resumed, so it is renamed
				// .CLIP and reading starts over at offset 0 as a REDO file.
				if (isDumpPartialFileExists(directory, dumpPartialFile.getName()) && startOffset > length) {
					debug("startOffset is greater than length");
					String fname = dumpPartialFile.getAbsolutePath();
					debug(" dump partial file is " + fname);
					String tok = new String(".PARTIAL.");
					int index = fname.indexOf(tok);
					debug(" dump partial file is index " + index);
					String tok1 = new String(".DZIP");
					int dZipindex = fname.indexOf(tok1);
					debug(" dump partial file is dzip file  " + dZipindex);
					// Only suffixed, non-DZIP leftovers are renamed; a bare .PARTIAL name has no
					// dot after PARTIAL and keeps its name.
					if (index != -1 && dZipindex == -1) {

						// Changing the .PARTIAL file to .CLIP
						String prefix = fname.substring(0, index + tok.length());
						debug("prefix " + prefix + " fname " + fname);
						String fname1 = new String(prefix);
						prefix = prefix.concat("CLIP");
						debug("prefix  and  fname1 " + prefix + "   " + fname1);
						// Drops the four characters after .PARTIAL. (the error code) and keeps the
						// rest, e.g. SYSDUMP.X.PARTIAL.002f.raw9000.gz becomes
						// SYSDUMP.X.PARTIAL.CLIP.raw9000.gz.
						String suffix = fname.substring(index + tok.length() + 4, fname.length());
						debug("suffix " + suffix);
						prefix = prefix.concat(suffix);
						debug("prefix " + prefix);
						File newClipFile = new File(prefix);
						debug("Creating the .CLIP file");
						debug("Changing the name from " + dumpPartialFile + " to " + newClipFile);
						dumpPartialFile.renameTo(newClipFile);
						System.out.println("new = " + newClipFile.getAbsolutePath());
						System.out.println("PARTIAL = " + dumpPartialFile.getAbsolutePath());
						// Scan the folder for DZIP Partial file if found delete
						// the same
						isRedoFile = true;
						startOffset = 0;
						newFileFlag = true;
						// Builds the stem <dump>.PARTIAL.DZIP, cut to start at SYSDUMP so it
						// matches bare file names; of a matching DZIP file and the new CLIP file,
						// the larger is kept and a tie keeps the CLIP file.
						prefix = fname1.concat("DZIP");
						index = prefix.indexOf(SYSDUMP);
						if (index != -1) {
							prefix = prefix.substring(index, prefix.length());
						}
						File dumpDir = new File(directory);
						File[] fileList = dumpDir.listFiles();
						for (int i = 0; i < fileList.length; i++) {
							String newDZIPFile = fileList[i].getName();
							if (newDZIPFile.contains(prefix)) {
								debug("DZIP  Partial file found = " + newDZIPFile);
								if (fileList[i].length() > newClipFile.length()) {
									deleteDumpFile(newClipFile);
								} else {
									deleteDumpFile(fileList[i]);
								}
								break;
							}

						}
					}
				}
				if (readErrorHandlingSupport) {

					// getFileErrorCode parses the hex code in the name, so .PARTIAL.002f gives 47;
					// such a truncated leftover is not appended to and is read again from offset
					// 0.
					if (getFileErrorCode(dumpPartialFile.getName()) == 47) {
						debug(" This is truncated/clipped partial file!!");
						if (startOffset > length) {
							debug("Since startOffset > length setting isRedoFile to true");
							isRedoFile = true;
						}
						debug(" reset startOffset value to 0 ");
						startOffset = 0;
						newFileFlag = true;
					}
				}
			}

			// A root script prunes old dumps that share this name prefix, given filesSupport as
			// its second argument, before space is reserved.
			String prefix = getDumpFileNamePrefix(fileID, subID, side, cmdMgr);
			debug("DUMP - prefix " + prefix);
			debug("DUMP - filesSupport" + filesSupport);
			String STR_DELETE = "deleteOldDumpFile";
			debug("DUMP - calling DELETE_OLD_DUMP_FILE script");
			String[] DELETE_OLD_DUMP_COMMAND = { STR_DELETE, prefix, new Integer(filesSupport).toString() };
			Command.execAsRoot(DELETE_OLD_DUMP_COMMAND);
			debug("DUMP - after calling DELETE_OLD_DUMP_FILE");

			// Example: a 64424509440-byte dump is cut to 53687091200 bytes, a dump.log entry is
			// written, and a completed read is named .PARTIAL.ROOM.
			Long maxAllowedFileSize = getMaxAllowedFileSize();
			debug("The max file size limit is: " + maxAllowedFileSize);

			if (length > maxAllowedFileSize) {
				debug("Truncating the file size from " + length + "  to " + maxAllowedFileSize);
				logDumpEvent(dumpFileStr, length, maxAllowedFileSize);
				length = maxAllowedFileSize;
				partialRoomFile = true;
			}
			// Registers the dump as in progress and flags it for invalidation; a completed read
			// and status 88 leave the flag true, while the other error paths reset it to false.
			sysMgr.addDumpToFolderDump(dumpFileStr, length);
			sysMgr.setInvalidateDumpFlag(dumpFileStr, true);
			sysMgr.setDumpSizeZeroFlag(dumpFileStr, false);
			// The space request is length + in-progress total - startOffset; e.g. length 1000,
			// in-progress total 4000 and a resume at 300 ask for 4700 bytes.
			long currentOffloadFileSize = OmSysMgr.getSumOfAllInProgressDumpsInFolderDump(dumpFileStr);

			debug("currentOffloadfileSize" + currentOffloadFileSize);

			/** Checking for the room for the file to be downloaded HMC side **/
			debug("DUMP- checking free space for  " + dumpPartialFile.getName() + " size passed is the script-->" + ((length + currentOffloadFileSize) - startOffset));
			debug("calling westbound api for getdump");

			boolean isspaceAvail = false;

			try {
				// Any failure of the reservation call becomes B005 and a false answer becomes
				// 0671.
				isspaceAvail = ReserveSpaceManagerImpl.getInstance().reserveSupportFileSpace(new Long(length + currentOffloadFileSize - startOffset));
			} catch (Throwable th) {
				HMCLogger.log(th);
				throw new PIHscServerException("B005");
			}

			HMCLogger.log("isAvail value::" + isspaceAvail);
			if (!isspaceAvail)
				throw new PIHscServerException("0671");

			// When resuming, the leftover becomes the IN_PROGRESS file and is opened for append;
			// otherwise a fresh file is created, leaving any leftover in place for the cleanup
			// after the rename.
			if (dumpPartialFile.exists() && (!newFileFlag)) {
				debug("Renaming dump partial file: " + dumpPartialFile.getAbsolutePath() + "  to :" + dumpReadingFile.getAbsolutePath());

				// rename the dump partial file with dumpReadingFile to make it
				// in complete state
				dumpPartialFile.renameTo(dumpReadingFile);
				fos = new FileOutputStream(dumpReadingFile, true);
			} else {
				// create a new file
				dumpReadingFile.createNewFile();
				debug(" file created : " + dumpReadingFile.getName());
				fos = new FileOutputStream(dumpReadingFile);
				debug("DUmp partial file: " + dumpPartialFile.getAbsolutePath() + "  isExists(): " + dumpPartialFile.exists());
			}

			// When appending to a compressed leftover, GZIPOutputStream writes a new gzip header,
			// so the file holds consecutive gzip members.
			if (isDumpFileToBeCompressed(dumpFileStr)) {
				gzos = new GZIPOutputStream(fos);
			} else {
				bos = new BufferedOutputStream(fos);
			}

			// READ_FILE_V2 or READ_FILE is chosen once per offload from the FSP capability, not
			// per chunk.
			boolean bit72Supported = sysMgr.getFspCapabilities(false, null).is72BitSupported();

			// Read the file data in chunks
			debug(" before while loop for reading, startOffset = " + startOffset + "  length=" + length + " actualSize =" + actualSize);

			// The loop ends only when startOffset reaches length or a catch block returns.
			while (startOffset < length) {
				try {
					// Resize buffer if necessary
					if (length < actualSize) {
						actualSize = length;
					}

					// Log offset and chunk size
					debug("From " + startOffset + " (" + Long.toHexString(startOffset) + ") to " + (startOffset + actualSize) + " (" + Long.toHexString(startOffset + actualSize) + ") ");

					// Read dump bytes from FSP
					String[] args = { Integer.toString(fileID), Long.toString(subID), Long.toString(startOffset), Long.toString(actualSize) };

					if (bit72Supported) {
						response = cmdMgr.doFSPCommand(READ_FILE_V2, args, 0, null, SEND_TO_SINGLE_BY_LOC_CODE, side);
					} else {
						response = cmdMgr.doFSPCommand(READ_FILE, args, 0, null, SEND_TO_SINGLE_BY_LOC_CODE, side);
					}

					byte[] theData = (byte[]) response.get(DATA);

					if (isDumpFileToBeCompressed(dumpFileStr)) {
						try {
							gzos.write(theData);
						} catch (IOException ioe) {
							debug("Exception while writing to gzos : " + ioe);
							ioe.printStackTrace();
							throw ioe;
						}
					} else {
						bos.write(theData);
					}

					// advance by the number of bytes actually read
					startOffset = startOffset + theData.length;

					// The in-progress size tracks raw bytes read, not bytes on disk, which differ
					// for gzip output.
					sysMgr.setDumpInProgressCurrSize(dumpFileStr, startOffset);

					debug("Read " + startOffset + " of " + length + " bytes");

					// Example: length 1000 and actualSize 300 leave startOffset at 900 after three
					// chunks, so the last request asks for 100.
					if ((length - startOffset) < actualSize) {
						actualSize = length - startOffset;
					}

				} catch (PIHscCmdMgrException e) {
					HMCLogger.log("MILO: in the catch block dumpReadingFile " + dumpReadingFile.getAbsolutePath() + ".exists(): " + dumpReadingFile.exists() + " Dump partial file: " + dumpPartialFile.getAbsolutePath() + "  exists(): " + dumpPartialFile.exists());
					// Every FSP status ends the offload here with partialFile set; the finally
					// block turns status into the name suffix, e.g. 88 into .PARTIAL.0058.
					status = e.getStatus();
					debug("status byte is " + status);

					// Status 88 is the only FSP error that leaves the dump flagged for
					// invalidation.
					if (status == 88) {
						if (status == 88) {
							debug("0x0058 INVALID_FILE_OFFSET");
						}
						// In this case, it means that an EOF was encountered
						// before the prescribed number of bytes were read
						partialFile = true;
						badStatus = false;

						// Stating that the dump is invalidated
						debug("setting to invalidate");
						sysMgr.setInvalidateDumpFlag(dumpFileStr, true);
						return null;
					} else if (status == 6) {
						debug("inside 0006 ");
						partialFile = true;
						badStatus = false;

						sysMgr.setInvalidateDumpFlag(dumpFileStr, false);
						return null;
					} else if (status == 47) {
						debug("0x002F DUMP TRUNCATED - debuging");
						partialFile = true;
						badStatus = false;

						debug("\n readErrorHandlingSupport = " + readErrorHandlingSupport);

						debug(" current dump reading file size = " + dumpReadingFile.length());
						debug(" previous partial dump file size = " + dumpPartialFile.length());

						if (readErrorHandlingSupport) {
							if (isDumpPartialFileExists(directory, dumpPartialFile.getName())) {
								if (dumpReadingFile.length() > dumpPartialFile.length()) {
									debug(" previous dump partial filesize = " + dumpPartialFile.length());
									// delete the previous dump partial file
									deleteDumpFile(dumpPartialFile);
								} else {
									debug(" current dump file is lesser!! ");
									// delete the dump reading file since the
									// current file length is lesser
									dumpReadingFile.delete();
									badStatus = true;
								}
							}
						}

						sysMgr.setInvalidateDumpFlag(dumpFileStr, false);
						return null;
					} else if (status == DUMP_INVALIDATED) {// 104
						debug(" FSP returned status code as Dump Invalidated !");
						partialFile = true;
						badStatus = false;

						sysMgr.setInvalidateDumpFlag(dumpFileStr, false);
						return null;
					} else {
						debug("in the else case");
						badStatus = false;
						partialFile = true;
						sysMgr.setInvalidateDumpFlag(dumpFileStr, false);
						return null;
					}

				} catch (Exception e) {
					e.printStackTrace();
					partialFile = true;
					badStatus = false;
					sysMgr.setInvalidateDumpFlag(dumpFileStr, false);
					return null;
				}

			}
			// Reached once every byte up to length was read; the finally block replaces this null
			// with the renamed file when the move succeeds.
			return null;

		} catch (IOException e) {
			e.printStackTrace();
			// assume that some fatal I/O error occurred while writing the file
			badStatus = true;
			return null;
		} catch (CommandException c) {
			c.printStackTrace();
			throw new PIHscServerException("0672");
		} finally {
			debug("response status = " + status);

			// Runs on every exit path, so the dump leaves the folder-dump list whatever the
			// outcome.
			sysMgr.removeDumpFromFolderDump(dumpFileStr);

			if (null != bos) {
				try {
					bos.flush();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					badStatus = true;
				}
				try {
					bos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					badStatus = true;
				}
			}

			// finish writes the gzip trailer before close.
			if (null != gzos) {
				try {
					gzos.flush();
					gzos.finish();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					badStatus = true;
				}
				try {
					gzos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					badStatus = true;
				}
			}

			if (null != fos) {
				try {
					fos.flush();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					badStatus = true;
				}
				try {
					fos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					badStatus = true;
				}
			}

			// Stream failures, a fatal I/O error or a lost truncation contest end here with null,
			// before any rename.
			if (badStatus)
				return null;

			File actualFile = null;
			// Compressed names record the raw byte count, e.g. 9000 bytes read gives .raw9000.gz,
			// and the DZIP rename below splits the name at .raw.
			String fNameSuffix = isDumpFileToBeCompressed(dumpFileStr) ? (".raw" + Long.toString(startOffset) + ".gz") : "";
			long lenReadSoFar = startOffset;
			// Precedence: an FSP error beats ROOM, which beats REDO, and a partial read that still
			// reached length keeps the plain name; e.g. status 47 after 5000 of 9000 bytes of
			// SYSDUMP.X gives SYSDUMP.X.PARTIAL.002f.raw5000.gz.
			if (partialFile) {
				if (lenReadSoFar != length) {
					String errorSuffix = getStatusCodeString(status);
					actualFile = new File(_dumpFileDir + "/" + dumpFileStr + ".PARTIAL" + errorSuffix + fNameSuffix);
				} else if (lenReadSoFar == length) {
					actualFile = new File(_dumpFileDir + "/" + dumpFileStr + fNameSuffix);
				}
			} else if (partialRoomFile) {
				actualFile = new File(_dumpFileDir + "/" + dumpFileStr + ".PARTIAL.ROOM" + fNameSuffix);
			} else if (isRedoFile) {
				actualFile = new File(_dumpFileDir + "/" + dumpFileStr + ".PARTIAL.REDO" + fNameSuffix);
			} else {
				actualFile = new File(_dumpFileDir + "/" + dumpFileStr + fNameSuffix);
			}
			debug("dumpPartialFile-->" + dumpPartialFile + "   isexists?: " + dumpPartialFile.exists());
			debug("dumpReadingFile-->" + dumpReadingFile + "   isexists?: " + dumpReadingFile.exists());
			debug("actualFile--->" + actualFile + "   isexists?: " + actualFile.exists());

			// Cleared before the rename, so the dump is no longer reported in progress even if the
			// move fails.
			sysMgr.removeDumpInProgress(dumpFileStr);

			boolean moveSucceeded = false;

			// If renameTo fails, an mv script is tried, and the move counts as done only when the
			// target exists and the source is gone.
			moveSucceeded = dumpReadingFile.renameTo(actualFile);

			if (!moveSucceeded) {
				debug("Rename failed using renameTo(). trying linux mv command");
				DumpUtil.getStrOutputFromScript(false, new String[] { "mv", dumpReadingFile.getAbsolutePath(), actualFile.getAbsolutePath() });
				moveSucceeded = actualFile.exists() && !dumpReadingFile.exists();
			}

			if (moveSucceeded) {

				HMCLogger.log(" File dumpReadingFile.getAbsolutePath() " + dumpReadingFile.getAbsolutePath() + "is moved to actualFile.getAbsolutePath()" + actualFile.getAbsolutePath());
				debug("Rename Success. The new file name is : " + actualFile.getName() + " dumpReadingFile.getAbsolutePath()" + dumpReadingFile.getAbsolutePath() + " actualFile.getAbsolutePath()" + actualFile.getAbsolutePath());

				// Each partial read is recorded in dumperror.log under its final name.
				if (partialFile)
					writeDumpErrorLog(length, startOffset, status, actualFile.getName(), cmdMgr.getSysName(), status);

				// A leftover under a different name is deleted once the new file is larger, except
				// CLIP and DZIP leftovers, for which getFileErrorCode returns 1.
				if (!dumpPartialFile.getAbsolutePath().equals(actualFile.getAbsolutePath())) {

					if (isDumpPartialFileExists(directory, dumpPartialFile.getName())) {
						if (actualFile.length() > dumpPartialFile.length()) {
							if (getFileErrorCode(dumpPartialFile.getName()) != 1) {
								debug("previous dump partial file exits, filesize = " + dumpPartialFile.length());
								debug("current actual File is greter than partial file, so deleting partial file!");
								deleteDumpFile(dumpPartialFile);
							}
						}
					}
				}
				debug("Dump offloaded to " + actualFile.getAbsolutePath() + ", exists on disk: " + actualFile.exists());

				// Check that the compressed file decompresses to the number
				// of bytes read
				if (isDumpFileToBeCompressed(dumpFileStr)) {

					debug("Validating the file is compressed successfully, length of compressed file actualFile.length()" + actualFile.length());

					GZIPInputStream gzosInput = null;
					FileInputStream fis = null;
					// m counts decompressed bytes and must equal startOffset; on a mismatch a name
					// without .PARTIAL gets .PARTIAL.DZIP before .raw, e.g. SYSDUMP.X.raw9000.gz
					// becomes SYSDUMP.X.PARTIAL.DZIP.raw9000.gz, and null is returned.
					long m = 0;

					try {
						fis = new FileInputStream(actualFile);
						gzosInput = new GZIPInputStream(fis);

						int n;
						byte[] buff = new byte[1024];
						while ((n = gzosInput.read(buff)) > 0) {
							m += n;
						}

						gzosInput.close();

					} catch (IOException ioe) {
						ioe.printStackTrace();
						badStatus = true;
					} finally {

						try {
							debug("Size of m " + m);
							if (m == startOffset) {
								debug("size of uncopressed file is matching with original size");
								badStatus = false;
							} else {
								debug("size of uncopressed file is not matching with original size");
								// A mismatch on a name that already has .PARTIAL keeps both the
								// name and badStatus, so that file can still be returned.
								int index1 = actualFile.getName().indexOf(".PARTIAL");
								if (index1 == -1) {
									// Rename the actual file to .DZIP
									String fname = actualFile.getAbsolutePath();
									String fname1 = new String(fname);
									// Insert .PARTIAL.DZIP before the .raw suffix
									String tok = new String(".raw");
									int index = fname.indexOf(tok);
									if (index != -1) {
										String prefix = fname.substring(0, index);
										debug("prefix " + prefix + " fname1 " + fname1);
										prefix = prefix.concat(".PARTIAL.DZIP");
										String suffix = fname1.substring(index, fname1.length());
										prefix = prefix.concat(suffix);
										debug("prefix " + prefix);
										debug("suffix " + suffix);
										debug("Creating the .DZIP file prefix +" + prefix);
										newFileDzip = new File(prefix);
										actualFile.renameTo(newFileDzip);
										System.out.println("new = " + newFileDzip.getAbsolutePath());
										System.out.println("Actual file  = " + actualFile.getAbsolutePath());
									}
									badStatus = true;
								}
							}

							fis.close();

						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}
				}

				if (badStatus) {
					return null;
				} else {
					return actualFile;
				}
			} else {
				debug("Rename Failure, about to delete dumpFile");
				// This branch has no return, so the try block's null or exception reaches the
				// caller; an empty partial file is logged as deleted, and in all cases the reading
				// file is removed and the dump gets the size-zero flag.
				if (partialFile && dumpReadingFile.length() == 0) {
					debug("length 0");
					writeDumpErrorLog(length, startOffset, status, actualFile.getName() + " (deleted in hmc because of size 0)", cmdMgr.getSysName(), status);

					actualFile = null;
				}
				dumpReadingFile.delete();
				debug("set DumpSizeZeroFlag(true)");
				sysMgr.setDumpSizeZeroFlag(dumpFileStr, true);
				// Unable to copy the file to permanent location
				// Continuing the operation

				// Setting up the dump flags
				debug(" Setting Invalidate dump flag as false, since there is failure in writing dump file");
				sysMgr.setInvalidateDumpFlag(dumpFileStr, false);
			}

		}
	}

	// Writes a file truncation entry to dump.log
	private void logDumpEvent(String fileName, Long originalLength, Long length) {
		// Appends to dump.log in MOUNT_PARTITION, creating it when needed; an IOException is only
		// logged, so a failed entry does not stop the offload.
		try {

			String logName = "dump.log";
			File dumpEventFile = new File(MOUNT_PARTITION + "/" + logName);
			if (!dumpEventFile.exists()) {
				dumpEventFile.createNewFile();
			}

			PrintWriter dumpEvtLog = new PrintWriter(new BufferedWriter(new FileWriter(dumpEventFile, true)));

			/** Write entry into /dump/dump.log * */
			String text = null;
			text = "Date & Time        : " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
			text += "\nEvent Name            :  File Truncation";
			text += "\nFile Name             : " + fileName;
			text += "\nOriginal File Size    : " + originalLength + " bytes";
			text += "\nMaximum Offload Size  : " + length.longValue() + " bytes";
			text += "\n --------------------------------------------------------------------------------------";

			if (dumpEvtLog != null) {
				dumpEvtLog.println(text);
				dumpEvtLog.flush();
				dumpEvtLog.close();
				debug("dump event log is done.");
			}
		} catch (IOException e) {
			debug("IOException in logDumpEvent : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * This method returns the maximum offload file size allowed
	 * 
	 * @return The maximum file size that can be offloaded (50 GB)
	 */
	private long getMaxAllowedFileSize() {
		// 53687091200 = 50 × 1024 × 1024 × 1024.
		return 53687091200L;
	}

	/**
	 * This method returns the maximum command size from the interface limits
	 * 
	 * @return Maximum command size
	 */
	private int getMaxCommandSize(FSPCmdMgr cmdMgr) throws PIHscServerException {
		// Uses the limits held by cmdMgr, whereas getDumpMaxCommandSize builds a new
		// FspCecInterfaceImplLimits on each call.
		FspCecInterfaceImplLimits intfLimits = cmdMgr.getInterfaceLimits();
		return intfLimits.getMaxCommandSize().intValue();
	}

	/**
	 * This method returns the maximum command size used for dump reads
	 * 
	 * @return Maximum dump command size
	 */
	private int getDumpMaxCommandSize(FSPCmdMgr cmdMgr) throws PIHscServerException {
		FspCecInterfaceImplLimits intfLimits = new FspCecInterfaceImplLimits(cmdMgr);
		return intfLimits.getDumpMaxCommandSize().intValue();
	}

	private static final byte[] javaToAsciiString(String s) {
		byte[] bytes = null;
		// Example: "root" gives 5, 5 % 4 = 1, so 6 bytes; "ab" gives 3, then 6; "a" gives 2. The
		// size always lands on 2 mod 4 with at least one trailing zero byte, and an empty string
		// gives two zero bytes.
		int length = 1 + s.length(); /* To have a 0 byte at the end */
		if ((length % 4) <= 2)
			length += 2 - (length % 4);
		else if (((length % 4) == 3)) 
			length += 6 - (length % 4);
		bytes = new byte[length];

		byte[] rawBytes = null;
		try {
			rawBytes = s.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		System.arraycopy(rawBytes, 0, bytes, 0, s.length());

		return bytes;
	}

	/**
	 * Deletes through the root remove command; a command failure becomes 0672, which propagates
	 * out of readDumpFileCmd.
	 */
	private void deleteDumpFile(File dumpPartialFile) throws PIHscServerException {
		debug("deleteDumpFile ->");
		try {
			final String REMOVE = new String("remove");
			String removeFile = dumpPartialFile.getAbsolutePath();
			debug("DUMP - calling to delete partial file = " + removeFile);
			String[] REMOVE_COMMAND = { REMOVE, removeFile };
			Command.execAsRoot(REMOVE_COMMAND);
		} catch (CommandException c) {
			throw new PIHscServerException("0672");
		}
		debug("deleteDumpFile <-");
	}

	/**
	 * Builds a four-hex-digit name suffix: 47 gives .002f, 88 gives .0058 and 0 gives .0000, while
	 * 1004, 1013 and -1 give .WAIT; any other code needing more than three hex digits gives an
	 * empty suffix.
	 */
	private String getStatusCodeString(int error) {
		String retStr = null;

		String errStr = Integer.toHexString(error);
		int len = errStr.length();

		if (len > 3) {
			if (error == -1) {
				retStr = ".WAIT";
			} else {
				retStr = "";
			}
		} else if (len > 2) {
			if (error == 1004 || error == 1013)
				retStr = ".WAIT";
			else {
				retStr = new String(".0") + errStr;
			}
		} else if (len > 1) {
			retStr = new String(".00") + errStr;
		} else if (len > 0) {
			retStr = new String(".000") + errStr;
		}

		return retStr;
	}

	/**
	 * Matches by substring, so any name containing the bare .PARTIAL name counts, including CLIP,
	 * REDO or error-coded variants; only names containing .DZIP are ignored.
	 */
	boolean isDumpPartialFileExists(String directory, String dumpPartialFile) {
		File dumpDir = new File(directory);
		File[] fileList = dumpDir.listFiles();
		debug("isDumpPartialFileExists, directory = " + directory + "    partial file = " + dumpPartialFile);

		for (int i = 0; i < fileList.length; i++) {
			String fname = fileList[i].getName();
			// Check for the PARTIAL File while Ignoring the DzipFile
			final String tok = new String(".DZIP");
			int index = fname.indexOf(tok);
			if (fname.contains(dumpPartialFile) && (index == -1)) {
				// This is what we are looking for.
				debug("Partial file found, fname = " + fname);
				return true;
			}
		}

		debug("Partial file NOT found!");
		return false;
	}

	/**
	 * Returns the first non-DZIP name containing dumpPartialFile; with no match it returns the
	 * last name listed, or null for an empty directory, so readDumpFileCmd calls
	 * isDumpPartialFileExists first.
	 */
	String getFileNameWithErrorCode(String directory, String dumpPartialFile) {
		File dumpDir = new File(directory);
		File[] fileList = dumpDir.listFiles();
		debug("getFileNameWithErrorCode, directory = " + directory + "    partial file = " + dumpPartialFile);
		String fname = null;

		for (int i = 0; i < fileList.length; i++) {
			fname = fileList[i].getName();
			final String tok = new String(".DZIP");
			int index = fname.indexOf(tok);
			if (fname.contains(dumpPartialFile) && (index == -1)) {
				// This is what we are looking for.
				debug(" getFileNameWithErrorCode  partial file =  fname " + dumpPartialFile + "     " + fname);
				break;
			}
		}
		return fname;
	}

	/**
	 * Reads the code after .PARTIAL. as hex: four characters when the name ends in .gz, otherwise
	 * the rest of the name. X.PARTIAL.002f.raw10.gz gives 47 and X.PARTIAL.0058 gives 88; WAIT,
	 * ROOM or REDO give -1, CLIP or DZIP give 1, and a name without .PARTIAL. gives -1. Non-hex
	 * text makes parseInt throw NumberFormatException.
	 */
	int getFileErrorCode(String fname) {
		debug("getFileErrorCode, file name = " + fname);
		int error = -1;
		final String tok = new String(".PARTIAL.");
		int index = fname.indexOf(tok);
		if (index != -1) {
			final String gzExtn = ".gz";
			String errorStr = fname.substring(index + tok.length(), fname.endsWith(gzExtn.toLowerCase()) ? (index + tok.length() + 4) : (fname.length()));

			if (errorStr.toUpperCase().startsWith("WAIT") || errorStr.toUpperCase().startsWith("ROOM") || errorStr.toUpperCase().startsWith("REDO"))
				return -1;
			else if (errorStr.toUpperCase().startsWith("CLIP") || errorStr.toUpperCase().startsWith("DZIP"))
				return 1;
			else
				return Integer.parseInt(errorStr, 16);
		}

		return error;
	}

}
