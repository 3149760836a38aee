package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Collection;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * The RioTopology contract, as its implementations (IdpRemoteRioTopologyImpl, IdpRioTopology) implement it.
 */
public interface RioTopology {

    public int getSPCNLoopStatus() throws PIHscClientException;
    public PIPowerFaultStatusRequestBean getPowerFaultStatus(String locCode) throws PIHscClientException;
    public Collection getIOHubs(byte hubType) throws PIHscClientException;
    public Collection getRioBuses(UnsignedInt32 hubIndex) throws PIHscClientException;
    public Collection getRioNodes(UnsignedInt32 rioBus) throws PIHscClientException;
    public int getMultiHubMode(UnsignedInt32 rioHub) throws PIHscClientException;
    public void setMultiHubMode(UnsignedInt32 rioHub, int mode) throws PIHscClientException;
}
