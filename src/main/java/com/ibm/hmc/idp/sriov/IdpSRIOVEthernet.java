/*
 * Deprecated SRIOV Ethernet facade whose methods mirror queries and updates for adapters, physical
 * and logical ports, port statistics, tuning buffers, recoverable or unconfigured ports and
 * migration mappings, yet none of them does any work. Every method that returns a value returns
 * null, and every void method returns at once without throwing. The client given to the
 * constructor is stored in a field and is not read by any method here. The calls share no state
 * and have no required order.
 */
package com.ibm.hmc.idp.sriov;

import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.client.PILparMigrSriovDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.sriov.SRIOVAdapter;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVEthernetPhysicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPortStatistics;
import com.ibm.hsc.client.sriov.SRIOVPhysicalPortStatistics;
import com.ibm.hsc.client.sriov.SRIOVTuningBuffer;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The class and every member are marked deprecated, so the compiler warns at each use. Code that
 * still calls it gets the null and no-op results described below.
 */
@Deprecated
public class IdpSRIOVEthernet {
    
    private IdpClient m_idpClient;
    
    @Deprecated
    public IdpSRIOVEthernet(IdpClient idpClient) {
        m_idpClient = idpClient;
    }
    
    /**
     * Returns immediately without reading the adapter argument, so nothing is added and no
     * PIHscClientException is raised.
     */
    @Deprecated
    public void addSRIOVAdapter(SRIOVAdapter adapter) throws PIHscClientException {}
    
    /**
     * Returns null for any list, timeout, detail level or RMC flag, so callers must null-check
     * before reading the release bean.
     */
    @Deprecated
    public ReleasePartitionBean addSRIOVEthernetLogicalPort(List<SRIOVEthernetLogicalPort> logPorts,
                                                           boolean noRMCConnection,
                                                           int timeout,
                                                           short detailLevel) throws PIHscClientException {
        return null;
    }
    
    /**
     * Returns null whatever filter arrays are passed, null ones included, so callers that iterate
     * the result need a null check first.
     */
    @Deprecated
    public List<SRIOVLogicalPort> getRecoverableSRIOVLogicalPorts(UnsignedInt32[] adapterIds,
                                                                  UnsignedInt32[] logPortIds,
                                                                  UnsignedInt16[] lparIds,
                                                                  String[] lparNames) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVAdapter> getSRIOVAdapters(UnsignedInt32[] adapterIds) throws PIHscClientException {
        return null;
    }
    
    /**
     * Returns null without consulting any of its five filter arrays (adapter, physical port,
     * logical port, partition id, partition name).
     */
    @Deprecated
    public List<SRIOVEthernetLogicalPort> getSRIOVEthernetLogicalPorts(UnsignedInt32[] adapterIds,
                                                                       UnsignedInt8[] physPortIds,
                                                                       UnsignedInt32[] logPortIds,
                                                                       UnsignedInt16[] lparIds,
                                                                       String[] lparNames) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVLogicalPortStatistics> getSRIOVEthernetLogicalPortStatistics(UnsignedInt32[] adapterIds,
                                                                                  UnsignedInt32[] logPortIds) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVEthernetPhysicalPort> getSRIOVEthernetPhysicalPorts(UnsignedInt32[] adapterIds,
                                                                         UnsignedInt8[] physPortIds) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVPhysicalPortStatistics> getSRIOVEthernetPhysicalPortStatistics(UnsignedInt32[] adapterIds,
                                                                                    UnsignedInt8[] physPortIds) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVLogicalPort> getSRIOVLogicalPorts(String[] slots,
                                                       UnsignedInt16[] lparIds,
                                                       String[] lparNames) throws PIHscClientException {
        return null;
    }
    
    /**
     * Returns null without using the target system, address or user name, so no migration mapping
     * bean is ever produced.
     */
    @Deprecated
    public PILparMigrSriovDataBean getSRIOVMappings(String targetSys,
                                                    String ipaddress,
                                                    String username) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVTuningBuffer> getSRIOVTuningBuffer(UnsignedInt8[] tuningBufferIds) throws PIHscClientException {
        return null;
    }
    
    @Deprecated
    public List<SRIOVLogicalPort> getSRIOVUnconfiguredLogicalPorts(UnsignedInt32[] adapterIds,
                                                                   UnsignedInt32[] logPortIds) throws PIHscClientException {
        return null;
    }
    
    /**
     * Returns at once; the given logical ports are neither read nor recovered.
     */
    @Deprecated
    public void recoverSRIOVResources(List<SRIOVLogicalPort> logPorts) throws PIHscClientException {}
    
    @Deprecated
    public void removeSRIOVAdapter(UnsignedInt32 adapterId) throws PIHscClientException {}
    
    /**
     * Returns immediately and ignores the slot numbers, RMC flag, timeout and detail level, so
     * nothing is removed.
     */
    @Deprecated
    public void removeSRIOVEthernetLogicalPort(UnsignedInt16[] slotNum,
                                               boolean noRMCConnection,
                                               int timeout,
                                               short detailLevel) throws PIHscClientException {}
    
    @Deprecated
    public void setSRIOVAdapter(SRIOVAdapter adapter) throws PIHscClientException {}
    
    /**
     * Like the other setters, it accepts its arguments and returns without applying them or
     * throwing.
     */
    @Deprecated
    public void setSRIOVEthernetLogicalPort(List<SRIOVEthernetLogicalPort> logPorts,
                                            boolean noRMCConnection,
                                            int timeout,
                                            short detailLevel) throws PIHscClientException {}
    
    @Deprecated
    public void setSRIOVEthernetPhysicalPort(SRIOVEthernetPhysicalPort physPort)
        throws PIHscClientException {}
    
    @Deprecated
    public void setSRIOVTuningBuffer(SRIOVTuningBuffer bean) throws PIHscClientException {}
    
}
