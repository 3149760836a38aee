/*
 * Declares the single call that both the local and the remote retrievers provide for a target
 * CEC's concurrent-migration resources.
 */
package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;

public interface OmCecTargetConcurrMigResourceInfoRetriverInt
{	
	PIMigPropBean getTargetCecResourceInfo() throws PIHscServerException, RException;
}
