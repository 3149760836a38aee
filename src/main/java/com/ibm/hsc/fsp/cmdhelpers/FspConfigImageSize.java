/*
 * Queries the size of the partition configuration image with GET_LPAR_CONFIGURATION_IMAGE_SIZE and
 * keeps the reply's handle, block size and block count in this instance.
 * getLparConfigurationImageSizeCmd fills the fields and returns this, so the getters return null
 * until it has run.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;

public class FspConfigImageSize {

	private UnsignedInt64 mHandle;
	private UnsignedInt16 mBlockSize;
	private UnsignedInt16 mNumberOfBlocks;

	private static final String HANDLE = "HANDLE";
	private static final String BLOCK_SIZE = "BLOCK_SIZE";
	private static final String NUM_BLOCKS = "NUM_BLOCKS";
	private static final String GET_LPAR_CONFIGURATION_IMAGE_SIZE = "GET_LPAR_CONFIGURATION_IMAGE_SIZE";

	FspConfigImageSize getLparConfigurationImageSizeCmd(FSPCmdMgr cmdMgr)
			throws PIHscServerException, PIHscCmdMgrException {

		Hashtable response = cmdMgr.doPhypCommand(
				GET_LPAR_CONFIGURATION_IMAGE_SIZE, null);

		// Each call overwrites all three fields, and an absent key sets its field to null.
		mHandle = (UnsignedInt64) response.get(HANDLE);
		mBlockSize = (UnsignedInt16) response.get(BLOCK_SIZE);
		mNumberOfBlocks = (UnsignedInt16) response.get(NUM_BLOCKS);

		return this;
	}

	public UnsignedInt64 getHandle() {
		return mHandle;
	}

	public UnsignedInt16 getBlockSize() {
		return mBlockSize;
	}

	public UnsignedInt16 getNumberOfBlocks() {
		return mNumberOfBlocks;
	}

	@Override
	public String toString() {
		// String concatenation prints an unset field as "null", giving "Handle=null;
		// BlockSize=null; NumberOfBlocks=null" before the command runs.
		return "Handle=" + mHandle + "; " + "BlockSize=" + mBlockSize + "; "
				+ "NumberOfBlocks=" + mNumberOfBlocks;
	}
}
