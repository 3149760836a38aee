/*
 * Binds FspFileBase to the FSP file with id 7 and sub id 1; both open variants size the file
 * first, and close without arguments uses disposition code 1.
 */
package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

public class DirectoryFspFile extends FspFileBase {
	public static final String filename = "IORSaveArea";
	public static final byte HMC_DIR_FILE_ID = 7;
	public static final byte HMC_DIR_FILE_SUB_ID = 1;

	public DirectoryFspFile (OmCecMgr cecMgr) throws DirectoryException {
		super(cecMgr, filename, HMC_DIR_FILE_ID, HMC_DIR_FILE_SUB_ID);
	}

	@Override
	public void compact() throws DirectoryException {
	}

	@Override
	public void close() throws DirectoryException {
		super.close((short)1);
	}

	@Override
	public void close(short fileDispCode) throws DirectoryException {
		super.close(fileDispCode);
	}

	@Override
	public void open(short fileOpenMode) throws DirectoryException {
		// FspFileBase.open passes length to openFile, so it must be set from getMaxFileSize before
		// opening; open() without a mode uses mode 2.
		length = (int) super.getMaxFileSize();
		open(fileId, fileSubId, fileOpenMode);
		log("open(): length = " + length);
	}

	@Override
	public void open() throws DirectoryException {
		length = (int) super.getMaxFileSize();
		open(fileId, fileSubId);
		log("open(): length = " + length);
	}

}
