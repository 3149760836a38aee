/*
 * Chooses the retriever for a target CEC's concurrent-migration capacity. The name-only overload
 * returns the local implementation, while the overload taking a source manager, remote host,
 * remote user and destination name returns the remote one. Callers see only the interface.
 */
package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;

public class OmCecTargetConcurrMigResourceInfoRetriverFactory
{
	public static OmCecTargetConcurrMigResourceInfoRetriverInt getConcurrMigResourceInfoRetriver(String cecName) throws RException
	{
		return new OmCecTargetConcurrMigResourceInfoRetriver(cecName);
	}
	
	public static OmCecTargetConcurrMigResourceInfoRetriverInt getConcurrMigResourceInfoRetriver(OmCecMgr srcCecMgr, String remoteHostName, String remoteUserName, String destCecName) throws PIHscServerException, RException
	{
		return new OmCecTargetConcurrMigResourceInfoRmtRetriver(srcCecMgr, remoteHostName, remoteUserName, destCecName);
	}
}
