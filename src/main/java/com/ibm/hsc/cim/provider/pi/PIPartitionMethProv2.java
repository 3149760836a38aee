package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The method provider of the partitions (IBMHSC_Partition) that the method router reaches with
 * the partition's client object id: each adapter method runs the partition function that does it.
 */
public class PIPartitionMethProv2 extends PIHscMProviderBase2 {

	/**
	 * Runs a command on the virtual I/O server partition through RMC (PIIOServer2): inParams[0]
	 * the command (IOServerCmd), its output under CmdRetMsg.
	 */
	public UnsignedInt8 SendIOServerCMD(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		PIIOServer2.sendIOServerCmd(rid, cecMgr, inParams, outParams);
		return goodResponse();
	}

	/**
	 * Deletes the CEC's partition of the Name or user defined name (lparName) through the
	 * partition instance provider; a partition that does not exist gives 2916.
	 */
	public UnsignedInt8 deletePartition(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException, CIMException {
		new PIPartitionUtils2(cecMgr).deletePartition(inParams);
		return goodResponse();
	}
}
