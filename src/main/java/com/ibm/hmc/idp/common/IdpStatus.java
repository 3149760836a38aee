/*
 * Queries and rebuilds the connection to the client's managed system through adapter calls made
 * with CvMethodRouter2; a subclass must set m_client before either method is used.
 */
package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt8;

public abstract class IdpStatus {

    public static final String MASTER_SIDE = "master";
    public static final String SLAVE_SIDE = "slave";
    
    protected IdpClient m_client;

    public PISysConnStatusBean getConnectionStatus() throws PIHscClientException
    {
        HashMap outArgs = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        cv.callAdapterMethod( m_client.getObjectId(), 
            "GetConnectionStatus", null, outArgs );
    
       // Null if the adapter returned no "sysConnStatusBean" entry.
       return ((PISysConnStatusBean)outArgs.get("sysConnStatusBean"));
    }

    public void rebuild() throws PIHscClientException
    {
        HashMap inParams = new HashMap();

        // The close type is fixed at 0 and no result is read back.
        inParams.put("closeType", new UnsignedInt8((short) 0));
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        cv.callAdapterMethod( m_client.getObjectId(), 
            "RebuildCec", inParams, null );
    }
    
}
