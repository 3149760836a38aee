package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.common.IdpStatus;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

/**
 * This class is to get status for CEC object.
 */
public class IdpCecStatus extends IdpStatus {

	/**
	 * This sets the inherited client whose object id the calls target.
	 */
	public IdpCecStatus(IdpCecClient client) {
		m_client = client;
	}
	
	/**
	 * Call to disconnect the given HMC's MTMS.
	 * @param hmcMTMS MTMS of HMC to disconnect
	 * @throws PIHscClientException  
	 */
	public void disconnectHMC(String hmcMTMS) throws PIHscClientException {
	    final HashMap inArgs = new HashMap();

	    final CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		inArgs.put("TargetHMCId", hmcMTMS);

        // Nothing is read back, so a failure shows only as PIHscClientException.
        cv.callAdapterMethod( m_client.getObjectId(), "DisconnectHMC", inArgs, null );
	}
}
