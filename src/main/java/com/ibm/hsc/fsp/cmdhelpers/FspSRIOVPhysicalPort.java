/*
 * Describes one physical port of an SR-IOV adapter and collects the logical ports configured on
 * it. It can be built from a response table, which leaves the adapter link and adapter ID null, or
 * from explicit values tied either to an adapter ID or to an adapter object whose DRC index
 * becomes the ID. Logical ports are appended with addLogicalPorts and handed out as the same live
 * Vector.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class for single root IO virtualization adapter physical port.
 */
public class FspSRIOVPhysicalPort
{
    /**
     * Port type codes 1 and 3; portType holds the raw value as read and is not checked against
     * them.
     */
    public static byte ETHERNET_PORT_TYPE = 1;
    public static byte CONVERGED_ETHERNET_PORT_TYPE = 3;


    FspSRIOVAdapter adapter;
    UnsignedInt32  adapterID;
    UnsignedInt8   portID;
    UnsignedInt8   portType;
    String  portLabel;
    String  portSublabel;
    String  portLocCode;
    UnsignedInt16  portVFLimit;
    UnsignedInt16  length;
    /**
     * Initialised here so every constructor starts with an empty list rather than null.
     */
    Vector logicalPortsVec = new Vector();


    /** Create a physical port object from a physical port response.
     */
    public FspSRIOVPhysicalPort(Hashtable response)
    {
        // Values are only concatenated into log lines, so a missing key leaves its field null
        // without throwing, while a value of the wrong type throws ClassCastException.
        portID = (UnsignedInt8)response.get("PORT_ID");
        HMCLogger.log("port id:" + portID);

        portType = (UnsignedInt8)response.get("PORT_TYPE");
        HMCLogger.log("portType:" + portType);

        portLabel =(String)response.get("PORT_LABEL");
        HMCLogger.log("portLabel:" + portLabel);

        portSublabel=(String)response.get("PORT_SUB_LABEL");
        HMCLogger.log("portSubLabel:" + portSublabel);

        portLocCode =(String)response.get("PHYS_LOC_CODE");
        HMCLogger.log("portLocCode:" + portLocCode);

        length=(UnsignedInt16)response.get("LENGTH_OF_DATA");
        HMCLogger.log("Length of data:" + length);

        portVFLimit=(UnsignedInt16)response.get("PORT_VF_LIMIT");
        HMCLogger.log("Port VF limit:" + portVFLimit);
    }

    /**
     * Leaves adapter, portLocCode, portVFLimit and length null; only the adapter ID links this
     * port to its adapter.
     */
    public FspSRIOVPhysicalPort(UnsignedInt32 adapterID, UnsignedInt8 portID,
                                UnsignedInt8 portType, String portLabel, String portSublabel)
    {
       this.adapterID = adapterID;
       this.portID = portID;
       this.portType = portType;
       this.portLabel = portLabel;
       this.portSublabel = portSublabel;
    }

    public FspSRIOVPhysicalPort(FspSRIOVAdapter adapter, UnsignedInt8 portID,
                                UnsignedInt8 portType, String portLabel,
                                String portSublabel, String portLocCode )
    {
       this.adapter  = adapter;
       // adapter must not be null here, because its DRC index is read to fill adapterID.
       this.adapterID = adapter.getDRCIndex();
       this.portID = portID;
       this.portType = portType;
       this.portLabel = portLabel;
       this.portSublabel = portSublabel;
       this.portLocCode = portLocCode;
    }


    public UnsignedInt8 getPortID()
    {
        return portID;
    }

    public void setPortID(UnsignedInt8 id)
    {
        portID = id;
    }

    public UnsignedInt8 getPortType()
    {
        return portType;
    }

    public void setPortType(UnsignedInt8 type)
    {
        portType=type;
    }

    public UnsignedInt16 getLength()
    {
        return length;
    }

    public void setLength(UnsignedInt16 len)
    {
        length=len;
    }

    public String[] getPhypArguments()
    {
        return null;
    }

    public FspSRIOVAdapter getSRIOVAdapter()
    {
        return adapter;
    }

    public UnsignedInt32 getAdapterID()
    {
       return adapterID;
    }

    public void setAdapterID(UnsignedInt32 id)
    {
       adapterID = id;
    }

    /**
     * Replaces only the adapter reference; adapterID keeps its previous value and has to be set
     * separately if the two should match.
     */
    public void setAdapter(FspSRIOVAdapter adp)
    {
       adapter = adp;
    }

    public String getPortLabel()
    {
       return portLabel;
    }

    public void setPortLabel(String label)
    {
       portLabel = label;
    }

    public String getPortSublabel()
    {
       return portSublabel;
    }

    public void setPortSublabel(String sublabel)
    {
       portSublabel = sublabel;
    }

    public FspSRIOVAdapter getAdapter(){
       return adapter;
    }

    public String getPortLocCode(){
       return portLocCode;
    }

    public void setPortLocCode(String locCode){
       portLocCode = locCode;
    }

    public void addLogicalPorts(FspSRIOVLogicalPort lport)
    {
       logicalPortsVec.add(lport);
    }

    /**
     * Returns the internal Vector itself, so anything a caller adds or removes changes this port's
     * list.
     */
    public Vector getLogicalPortsVec()
    {
        return logicalPortsVec;
    }

    public UnsignedInt16 getPortVFLimit()
    {
        return portVFLimit;
    }

    public void setPortVFLimit(UnsignedInt16 limit)
    {
        portVFLimit = limit;
    }
}
