/*
 * Gives FSP-backed file access for one file id and sub id by delegating each operation to the
 * CEC's FspCmdHelper. Subclasses must set length before calling open, since it is passed to
 * openFile. Reads and writes use the helper captured at construction, while close and
 * getMaxFileSize fetch it from cecMgr on each call. Helper failures are logged and rethrown as
 * DirectoryException; truncate and sync do nothing.
 */
package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspFileOpenResponse;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;

public abstract class FspFileBase implements FspFilePersistentBuffer {
	protected byte fileId;
	protected byte fileSubId;
	protected FspCmdHelper fspCmdHelper;
	protected String fileName;
	protected OmCecMgr cecMgr;
	/**
	 * Length requested when opening the file; set by subclasses, otherwise 0.
	 */
	protected int length;
	private static final int defaultStartOffset = 0;
	private static final int MAX_OPEN_RETRY = 5;
	private static final long FILE_OPEN_SLEEP_INTERVAL = 60 * 1000;
	private FspLockHelper m_fspLockHelper = null;

	
	protected FspFileBase (OmCecMgr cecMgr, String filename, byte fileId, byte fileSubId) {
		super();
		this.fileName = filename;
		this.fileId = fileId;
		this.fileSubId = fileSubId;
		this.cecMgr = cecMgr;
		// cecMgr must be non-null, since its command helper is fetched here.
		this.fspCmdHelper = cecMgr.getCmdHelper();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#close(short)
	 */
	@Override
	public void close(short fileDispCode) throws DirectoryException {
		try {
			cecMgr.getCmdHelper().closeFile(fileId, fileSubId, fileDispCode);
		} catch (Throwable t) {
			log("close(" + fileId + ", " + fileSubId + ", " + fileDispCode + ") : Exception: " + t);
			throw new DirectoryException("FSP_FILE_CLOSE_EXCEPTION", new String [] {Integer.toString(fileId), Integer.toString(fileSubId), 
					Integer.toString(fileDispCode)}, t);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#read(int, int)
	 */
	@Override
	public ByteBuffer read(int offset, int length) throws DirectoryException {
		// Any exception from the helper, or a null result, ends in FSP_FILE_READ_EXCEPTION with
		// the cause only logged. The returned buffer wraps the array in default big-endian order
		// at position 0, so callers set their own order.
		byte [] buffer = null;
		try {
			buffer = fspCmdHelper.readFile(fileId, fileSubId, offset, length);
		} catch (Throwable t) {
			log("read(" + offset + ", " + length + ") : " + t);
			buffer = null; 
		}
		if (null == buffer) {
			throw new DirectoryException("FSP_FILE_READ_EXCEPTION", new String [] { Integer.toString(offset), Integer.toString(length) });
		}
		return ByteBuffer.wrap(buffer);
	}
	
	
	protected void log(String string) {
		if (null != cecMgr) {
			DirectoryUtil.log(cecMgr.getCecName() + ": " + "FspFileBase." + string);
		} else {
			DirectoryUtil.log("FspFileBase." + string);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#write(int, java.nio.ByteBuffer)
	 */
	@Override
	public int write(int offset, ByteBuffer buffer) throws DirectoryException {
		log("write(" + offset + ", " + buffer.capacity() + "): Enter");
		int bytesWritten = 0;
		// Sends the whole backing array and its capacity, ignoring position and limit, so the
		// buffer must be array-backed and sized to the data; the helper's count is narrowed to
		// int.
		int bufferLength = buffer.capacity();
		byte [] bufferToWrite = buffer.array();
		try {
			bytesWritten = (int)this.fspCmdHelper.writeFile(fileId, fileSubId, offset, bufferLength, bufferToWrite);
		} catch (Throwable t) {
			log("write(" + offset + ", " + buffer.toString() + ") : " + t);
			throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", new String [] { Integer.toString(offset), Integer.toString(bufferLength) }, t);
		}
		return bytesWritten;
		
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.FspFilePersistentBuffer#open(byte, byte)
	 */
	@Override
	public void open(byte fileId, byte fileSubId) throws DirectoryException {
		// Mode 2 is the default for opening without a mode.
		open(fileId, fileSubId, (short) 2);
	}



	public void open(byte fileId, byte fileSubId, short openMode) throws DirectoryException {
		// Any failure, including the size check, is caught and replaced by ERROR_OPENING_FILE
		// without its cause.
		boolean opened = false;
		try {
			FspFileOpenResponse resp = fspCmdHelper.openFile(fileId, fileSubId, openMode, (short) 1
																					 , defaultStartOffset, length);
			checkFileSize(fileId, fileSubId, resp);
			opened = true;
			
		} catch (Throwable t) {
		    opened = false;
		    log("open(" + fileId + ", " + fileSubId + ") failed....");
		}
		if (!opened) {
			log("open(" + fileId + ", " + fileSubId + ") : Opening failed.");
			throw new DirectoryException("ERROR_OPENING_FILE", new String[] { Integer.toString(fileId), Integer.toString(fileSubId) });
		}
	}

	private void checkFileSize(byte fileId, byte fileSubId,
			FspFileOpenResponse resp) throws DirectoryException {
		long actualFileSize = resp.getFileSize();
		// Applies only to the directory file (id 7, sub 1): a reported size below 524288 bytes,
		// such as 262144, rejects the open.
		if ((fileId == DirectoryFspFile.HMC_DIR_FILE_ID) & (fileSubId == DirectoryFspFile.HMC_DIR_FILE_SUB_ID) & (actualFileSize < 524288L)) {
			log("checkFileSize: File size (" + actualFileSize + ")is not appropriate.");
			throw new DirectoryException("ERROR_OPENING_FILE", new String[] { Integer.toString(fileId), Integer.toString(fileSubId), "FileSize=", Long.toString(actualFileSize) });
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#getMaxFileSize()
	 */
	@Override
	public long getMaxFileSize() throws DirectoryException {
		// A reported size of 0 becomes 524288, the smallest size checkFileSize accepts; the two
		// helper exception types are wrapped and other unchecked exceptions pass through.
		log("getMaxFileSize(): Enter");
		long size = 0;
		try {
			FspCmdHelper fspCmd = cecMgr.getCmdHelper();
			size = fspCmd.getFileSize(fileId, fileSubId);	
			// an unknown size falls back to the default directory size
			size = (0 == size ? 524288L : size);
		} catch (PIHscCmdMgrException e) {
			size = 0;
			throw new DirectoryException("Cannot determine FSP file size", new String[] { Byte.toString(fileId), Byte.toString(fileSubId) }, e);
		} catch (PIHscServerException e) {
			size = 0;
			throw new DirectoryException("Cannot determine FSP file size", new String[] { Byte.toString(fileId), Byte.toString(fileSubId) }, e);
		}
		log("getMaxFileSize(): Leave; returning maxSize = " + size);
		return size;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#truncate()
	 */
	@Override
	public void truncate() throws DirectoryException {
		// Nothing to do here
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#close()
	 */
	@Override
	public void close() throws DirectoryException {
		// Disposition code 1 is the default for a plain close.
		close((short) 1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#sync()
	 */
	@Override
	public void sync() throws DirectoryException {
	}

}
