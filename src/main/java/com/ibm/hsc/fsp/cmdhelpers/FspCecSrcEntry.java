/*
 * Fetches platform SRC entries from the FSP with the GET_PLATFORM_SRC command and collects them as
 * SrcEntry objects in this instance. The shorter methods forward to the six-argument
 * getPlatformSrcs, either defaulting the location to "PRIMARY" or asking for one entry of type 3
 * from index 0. Each successful call appends to mSrcList and sets count from the reply, so reusing
 * one instance accumulates entries across calls.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCecSrcEntry  {
	private List mSrcList = new ArrayList();
	/**
	 * Command status meaning no SRC is available; it is turned into the same 2527 error as a zero
	 * count.
	 */
	public static final int NO_CURRENT_SRC = 0x0100;
	private int count = 0;  //The number of SRC returned from FSP.
	
	/**
	 * Gets back all of the entries from GET_PLATFORM_SRCS command of FSP .
	 * @param  cmdMgr FSPCmdMgr
	 * @param  fstSrcNdx UnsignedInt16
	 * @param  maxSrcCnt UnsignedInt16
	 * @param  srcType  UnsignedInt8
	 * @param  prs - If true, valid only when there is only 1 SRC piece.
	 * 			If false, not valid, string like "CE00" is returned. 
	 * @return : FspCecSrcEntry instance, never null.  After call, count should be used to loop & get all the SrcEntries.
	 * @throws PIHscServerException : default error message in case of problem with command.
	 */

	FspCecSrcEntry getPlatformSrcs(FSPCmdMgr cmdMgr, 
			UnsignedInt16 fstSrcNdx,
			UnsignedInt16 maxSrcCnt,
			UnsignedInt8 srcType,
			boolean prs) throws PIHscServerException {
			return getPlatformSrcs( cmdMgr,  fstSrcNdx, maxSrcCnt, srcType, prs, "PRIMARY");
	}
	FspCecSrcEntry getCurrentCecSrc(FSPCmdMgr cmdMgr, boolean prs) throws PIHscServerException {
		return getPlatformSrcs( cmdMgr, new UnsignedInt16(0), new UnsignedInt16(1), new UnsignedInt8((short) 3), prs);
    }
	
	FspCecSrcEntry getPlatformSrcs(FSPCmdMgr mCmdMgr, 
			UnsignedInt16 fstSrcNdx,
			UnsignedInt16 maxSrcCnt,
			UnsignedInt8 srcType,
			boolean prs,
			String locCode) throws PIHscServerException {
		
		Hashtable response = null;

		try {
			// Only the exact location "SECONDARY" is passed on to the command; "$$Not$$Set$$",
			// "PRIMARY" and any other value send null instead. The source type goes as hex text,
			// so 3 becomes "3" and 26 becomes "1a".
			if (locCode.equals( "$$Not$$Set$$")) {
				response = mCmdMgr.doPrestandbyCommand(
					"GET_PLATFORM_SRC",
					new String[] {	fstSrcNdx.toString(),
									maxSrcCnt.toString(),
									Integer.toHexString(srcType.intValue()) },
					0, null);
			} else {
				if (locCode.equals("SECONDARY")) {
					response = mCmdMgr.doPrestandbyCommand(
						"GET_PLATFORM_SRC",
						new String[] {	fstSrcNdx.toString(),
										maxSrcCnt.toString(),
										Integer.toHexString(srcType.intValue()) },
						0, locCode);
				} else {
					response = mCmdMgr.doPrestandbyCommand(
						"GET_PLATFORM_SRC",
						new String[] {	fstSrcNdx.toString(),
										maxSrcCnt.toString(),
										Integer.toHexString(srcType.intValue()) },
						0, null);
				}
			}
		}catch (PIHscCmdMgrException exe) {
			if (exe.getStatus() == NO_CURRENT_SRC) {
				HMCLogger.log("GET_PLATFORM_SRC: FSP returned 0 count SRC! Request params: " +
						"FirstSrcNdx=" + fstSrcNdx.toString() + 
						"; maxSrcCount=" + maxSrcCnt.toString() +
						";srcType=" +srcType.toString() +
						"; parseSubSection=" + prs);
				throw new PIHscServerException("2527", null, exe);
			} else {
				throw exe;
			}
		}
		
		UnsignedInt16 temp=(UnsignedInt16)response.get("COUNT");
		// A missing COUNT only logs a warning and leaves count and the list unchanged, so the
		// method still returns this.
		if (temp==null) {  // no value returned from FSP
			HMCLogger.log("Warning: Can NOT get SRC count number for GetPlatformSRC command!"
					+ " The parameters are: ");
			HMCLogger.log("IndexOfFirstSRC = " + fstSrcNdx.intValue()
				+ "  maxSrcCnt = " + maxSrcCnt + " srcType = " + srcType.intValue());
		} else if (temp.intValue() == 0) {
			HMCLogger.log("GET_PLATFORM_SRC: FSP returned 0 count SRC! Request params: " +
					"FirstSrcNdx=" + fstSrcNdx.toString() + 
					"; maxSrcCount=" + maxSrcCnt.toString() +
					";srcType=" +srcType.toString() +
					"; parseSubSection=" + prs);
			throw new PIHscServerException("2527", null, null);
		} else {
			this.count = temp.intValue();
	
			// Expects the list to hold at least count tables. Each table gets its position as
			// SEQ_NUMBER and the prs flag before it is wrapped in a SrcEntry.
			Object[] srcList = (Object[])response.get("CEC_SRC_LIST"); 
			
			int seq=fstSrcNdx.intValue();
			for( int i=0; i<this.count; i++) {
				Hashtable srcHash = (Hashtable)srcList[i];
				// seq is overwritten with the loop index, so numbering starts at 0 in every call,
				// even when fstSrcNdx is 5.
				seq = i;
				srcHash.put("SEQ_NUMBER", new UnsignedInt32(String.valueOf(seq)));
				srcHash.put("parse_subsection", new Boolean( prs ));
				SrcEntry se = new SrcEntry(srcHash);
				this.mSrcList.add(se);
			}
		}
		
		return this;
	}

	FspCecSrcEntry getCurrentCecSrc(FSPCmdMgr cmdMgr, boolean prs, String locCode) throws PIHscServerException {
		return getPlatformSrcs( cmdMgr, new UnsignedInt16(0), new UnsignedInt16(1), new UnsignedInt8((short) 3), prs, locCode);
	}
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public List getMSrcList() {
		return mSrcList;
	}
	public void setMSrcList(List srcList) {
		mSrcList = srcList;
	}
}
