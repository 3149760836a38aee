/*
 * Sends GET_COD_PROCESSOR_INFO as a phyp command with no parameters, copies the installed,
 * permanently licensed and deconfigured processor counts from the reply into a new client
 * FspCodProcessorInfo, and holds no state.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspCodProcessorInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;

public class FspCodProcessorInfoCmd {

	private static final String GET_COD_PROCESSOR_INFO = "GET_COD_PROCESSOR_INFO";
	private static final String TOT_INSTALLED_PROCS = "TOT_INSTALLED_PROCS";
	private static final String PERM_LICENSED_PROCS = "PERM_LICENSED_PROCS";
	private static final String DECONFIGURED_PROCS = "DECONFIGURED_PROCS";

	FspCodProcessorInfo getCodProcessorInfoCmd(FSPCmdMgr cmdMgr)
			throws PIHscCmdMgrException {

		// An absent reply key passes null into the constructor, and a value of another type throws
		// ClassCastException.
		Hashtable response = cmdMgr.doPhypCommand(FspCodProcessorInfoCmd.GET_COD_PROCESSOR_INFO, null);

		FspCodProcessorInfo codProcessorInfo = new FspCodProcessorInfo(
				(UnsignedInt32)response.get(FspCodProcessorInfoCmd.TOT_INSTALLED_PROCS),
				(UnsignedInt32)response.get(FspCodProcessorInfoCmd.PERM_LICENSED_PROCS),
				(UnsignedInt32)response.get(FspCodProcessorInfoCmd.DECONFIGURED_PROCS));

		return codProcessorInfo;
	}

}
