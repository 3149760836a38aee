package com.ibm.hmc.idp.frame;

import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.common.IdpStatus;

/**     
 * Wrapper class for all IDP Frame status-related methods.
 * This is the primary supporting FrameStatus class for all IDP Frame objects.
 */
public class IdpFrameStatus extends IdpStatus
{

public IdpFrameStatus(IdpFrameClient client)
{
	// m_client is inherited from IdpStatus and is the only state set here.
	m_client = client;
}

}
