/*
 * Models one SR-IOV adapter in two ways. Callers can build it from a DRC index, mode and group to
 * turn into hypervisor command arguments, or the response constructor can fill it from a
 * hypervisor reply table. Parsing first creates physical port objects, picking a subclass by port
 * type. It then creates logical ports from the VF list and attaches the typed ones to the physical
 * port whose ID matches. Because that lookup scans physicalPorts, port parsing has to finish
 * before VF parsing starts.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;


public class FspSRIOVAdapter {

	UnsignedInt32 DRCIndex;
	UnsignedInt8 mode;
	UnsignedInt32 supportedModes;
	UnsignedInt16 group;
	UnsignedInt16[] limits;
	UnsignedInt16 personality;
	UnsignedInt8 state;
	UnsignedInt8 fltrMacLimit;
	UnsignedInt16 totalVFLimit;
	UnsignedInt8 totalPhysicalPorts;
	UnsignedInt16 totalNumberVFs;
	UnsignedInt8 numberPhysicalPorts;
	UnsignedInt16 numberVFs;
	UnsignedInt16 hugeDMALimit;
	UnsignedInt8 directives;
	UnsignedInt32 offset;
	UnsignedInt32 nextOffset;
    /**
     * Both vectors are filled only by the parse methods and are returned by reference from their
     * getters, so a caller's changes show up in this adapter.
     */
    Vector physicalPorts = new Vector();
    Vector unOwnedLogicalPorts = new Vector();
    
    public static final String SRIOV_STATE = "SRIOV_STATE";
    public static final String PERSONALITY = "PERSONALITY";
    public static final String MODES_SUPPORTED = "MODES_SUPPORTED";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String ADAPTER_DIRECTIVES = "ADAPTER_DIRECTIVES";
    public static final String ADAPTER_TOTAL_VF_LIMIT = "ADAPTER_TOTAL_VF_LIMIT";
    public static final String TOTAL_NUM_OF_PHYS_PORTS = "TOTAL_NUM_OF_PHYS_PORTS";
    public static final String NUM_OF_PHYS_PORTS = "NUM_OF_PHYS_PORTS";
    public static final String SRIOV_PHYS_PORT_STRUCT = "SRIOV_PHYS_PORT_STRUCT";
    public static final String SRIOV_PHYS_PORT_LIST = "SRIOV_PHYS_PORT_LIST";
    
    public static final String TOTAL_NUM_OF_VFS = "TOTAL_NUM_OF_VFS";
    public static final String NUM_OF_VFS = "NUM_OF_VFS";
    public static final String SRIOV_VF_STRUCT = "SRIOV_VF_STRUCT";
    public static final String SRIOV_VF_LIST = "SRIOV_VF_LIST";
    public static final String PORT_TYPE = "PORT_TYPE";
    public static final String SRIOV_ETH_PHYS_PORT_STRUCT = "SRIOV_ETH_PHYS_PORT_STRUCT";
    public static final String VF_TYPE = "VF_TYPE";
    public static final String HUGE_DMA_WINDOWS_LIMIT = "HUGE_DMA_WINDOWS_LIMIT";
    
    public final static byte SRIOV_PHYSICAL_PORT_MAX = 8;
    
    /**
     * Leaves directives null, unlike the other two constructors, so getPhypArguments needs
     * setDirectives to be called first.
     */
    public FspSRIOVAdapter(UnsignedInt32 DRCIndex, UnsignedInt8 mode, UnsignedInt16 group, UnsignedInt16[] limits) {
    	this.DRCIndex = DRCIndex;
        this.mode = mode;
        this.group = group;
        this.limits = limits;
    }
    
    public FspSRIOVAdapter(UnsignedInt32 DRCIndex, UnsignedInt8 mode, UnsignedInt16 group) {
    	this.DRCIndex = DRCIndex;
        this.mode = mode;
        this.group = group;
        // Defaults directives to zero so getPhypArguments has a value for it.
        this.directives = new UnsignedInt8((short)0);
    }
    
    public FspSRIOVAdapter(UnsignedInt32 DRCIndex, UnsignedInt8 mode, UnsignedInt16 group, UnsignedInt8 directives) {
    	this.DRCIndex = DRCIndex;
        this.mode = mode;
        this.group = group;
        this.directives = directives;
    }
    
    /**
     * Scalar fields are read before port parsing, and physical ports are parsed before VFs so each
     * VF can find its owning port by ID. Any key absent from the table leaves its field null. The
     * exception is NUM_OF_PHYS_PORTS: if it is missing, parsePortDefinitions throws
     * NullPointerException when it logs the value.
     */
    public FspSRIOVAdapter (Hashtable response)
    {
    	state = (UnsignedInt8) response.get(SRIOV_STATE);
    	directives = (UnsignedInt8) response.get(ADAPTER_DIRECTIVES);
		personality = (UnsignedInt16) response.get(PERSONALITY);
		supportedModes = (UnsignedInt32) response.get(MODES_SUPPORTED);
		group = (UnsignedInt16) response.get(GROUP_ID);
		totalVFLimit = (UnsignedInt16) response.get(ADAPTER_TOTAL_VF_LIMIT);
		totalPhysicalPorts = (UnsignedInt8) response.get(TOTAL_NUM_OF_PHYS_PORTS);
		numberPhysicalPorts = (UnsignedInt8) response.get(NUM_OF_PHYS_PORTS);
		parsePortDefinitions(response);
		numberVFs = (UnsignedInt16) response.get(NUM_OF_VFS);
		totalNumberVFs = (UnsignedInt16) response.get(TOTAL_NUM_OF_VFS);
		hugeDMALimit = (UnsignedInt16) response.get(HUGE_DMA_WINDOWS_LIMIT);
		parseVFDefinitions(response);
    }

    /**
     * Arguments go out in the fixed order DRC index, mode, group, directives, each as its toString
     * text. All four fields must be non-null.
     */
    public String[] getPhypArguments() {
        java.util.ArrayList<String> result = new java.util.ArrayList<String>();
        result.add(DRCIndex.toString());
        result.add(mode.toString());
        result.add(group.toString());
        result.add(directives.toString());
        return result.toArray(new String[result.size()]);
    }
    
    public UnsignedInt32 getDRCIndex() {
		return DRCIndex;
	}
	
	public void setDRCIndex(UnsignedInt32 index) {
		DRCIndex = index;
	}
	
	public UnsignedInt8 getMode() {
		return mode;
	}

	public void setMode(UnsignedInt8 mode) {
		this.mode = mode;
	}
    
	public UnsignedInt32 getSupportedModes() {
		return supportedModes;
	}

	public void setSupportedModes(UnsignedInt32 supportedModes) {
		this.supportedModes = supportedModes;
	}
	
	public UnsignedInt16 getGroup() {
		return group;
	}

	public void setGroup(UnsignedInt16 group) {
		this.group = group;
	}
	
	public UnsignedInt16[] getLimits() {
		return limits;
	}

	public void setLimits(UnsignedInt16[] limits) {
		this.limits = limits;
	}
	
	public UnsignedInt16 getPersonality() {
		return personality;
	}

	public void setPersonality(UnsignedInt16 personality) {
		this.personality = personality;
	}
	
	public UnsignedInt8 getState() {
		return state;
	}

	public void setState(UnsignedInt8 state) {
		this.state = state;
	}
	
	public UnsignedInt8 getFltrMacLimit() {
		return fltrMacLimit;
	}
	public void setFltrMacLimit(UnsignedInt8 fltrMacLimit) {
		this.fltrMacLimit = fltrMacLimit;
	}
	
	public UnsignedInt16 getTotalVFLimit() {
		return totalVFLimit;
	}
	public void setTotalVFLimit(UnsignedInt16 totalVFLimit) {
		this.totalVFLimit = totalVFLimit;
	}
	public UnsignedInt8 getTotalPhysicalPorts() {
		return totalPhysicalPorts;
	}
	public void setTotalPhysicalPorts(UnsignedInt8 totalPhysicalPorts) {
		this.totalPhysicalPorts = totalPhysicalPorts;
	}
	public UnsignedInt16 getTotalNumberVFs() {
		return totalNumberVFs;
	}
	public void setTotalNumberVFs(UnsignedInt16 totalNumberVFs) {
		this.totalNumberVFs = totalNumberVFs;
	}
	public UnsignedInt8 getNumberPhysicalPorts() {
		return numberPhysicalPorts;
	}
	public void setNumberPhysicalPorts(UnsignedInt8 numberPhysicalPorts) {
		this.numberPhysicalPorts = numberPhysicalPorts;
	}
	public UnsignedInt16 getNumberVFs() {
		return numberVFs;
	}
	public void setNumberVFs(UnsignedInt16 numberVFs) {
		this.numberVFs = numberVFs;
	}

	public Vector getPhysicalPorts() {
		return 	this.physicalPorts;			
	}
	
	public Vector getUnownedLogicalPorts() {
		return 	this.unOwnedLogicalPorts;			
	}

	public UnsignedInt16 getHugeDMALimit() {
		return hugeDMALimit;
	}
	
	public void setHugeDMALimit(UnsignedInt16 dmaLimit) {
		hugeDMALimit = dmaLimit;
	}
	public UnsignedInt8 getDirectives() {
		return directives;
	}
	public void setDirectives(UnsignedInt8 directives) {
		this.directives = directives;
	}

	
	/**
	 * Only the scalar summary fields are listed. The port and VF vectors and the MAC and DMA
	 * limits are not included.
	 */
	@Override
	public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SRIOVAdapter: [");
		result.append("DRCIndex: " + DRCIndex + ",");
        result.append("mode: " + mode + ",");
        result.append("supportedModes: " + supportedModes + ",");
        result.append("group: " + group + ",");
        result.append("limits: " + limits + ",");
        result.append("personality: " + personality + ",");
        result.append("state: " + state + ",");
        result.append("directives:" + directives + ",");
        result.append("totalVFLimit: " + totalVFLimit + ",");
        result.append("totalPhysicalPorts: " + totalPhysicalPorts + ",");
        result.append("totalNumberVFs: " + totalNumberVFs + ",");
        result.append("numberPhysicalPorts: " + numberPhysicalPorts + ",");
        result.append("numberVFs: " + numberVFs + ",");
        result.append("offset: " + offset + ",");
        result.append("nextOffset: " + nextOffset + ",");
        return result.toString();

	}
	
	public void parsePortDefinitions (Hashtable response)
	{
		// This count is read only for logging. The loop is driven by the array length instead, so
		// the two can differ without effect.
		UnsignedInt8 numOfPhysPortInThisResponse = (UnsignedInt8) response.get(NUM_OF_PHYS_PORTS);
		HMCLogger.log("numOfPhysPortInThisResponse:" + numOfPhysPortInThisResponse.toString());
		// A missing list leaves physicalPorts unchanged. Ports are appended, not replaced, so
		// parsing the same response twice adds every port twice.
		Object[] portArray = (Object[]) response.get(SRIOV_PHYS_PORT_LIST);
		if (portArray != null)
		{
			HMCLogger.log("numberOfPPorts:" + portArray.length);
			for (int i=0; i< portArray.length;i++) 
			{
				HMCLogger.log("i = " + i);
				Hashtable portTable = (Hashtable) portArray[i];
				HMCLogger.log("====================================");
				HMCLogger.log("portTable:" + portTable.toString());
				HMCLogger.log("====================================");
				
				UnsignedInt8 portType = (UnsignedInt8) portTable.get(PORT_TYPE);
				HMCLogger.log("Type:" + portType);
				// Type 1 builds an Ethernet port and type 3 a converged port. A null or any other
				// type still gets a plain physical port, so every array entry yields exactly one
				// port.
				if ( portType != null && portType.intValue() == 1)
				{
					HMCLogger.log("It's a ethernet physical port");
			    	FspSRIOVPhysicalPort port = new FspSRIOVEthernetPhysicalPort(portTable);  
			        physicalPorts.add(port);
				}
				else if (portType != null && portType.intValue() == 3)
				{
					HMCLogger.log("It's a converged ethernet phys port");
			    	FspSRIOVPhysicalPort port = new FspSRIOVCNAPhysicalPort(portTable);  
			        physicalPorts.add(port);					
				} else {
			    	FspSRIOVPhysicalPort port = new FspSRIOVPhysicalPort(portTable);  
			        physicalPorts.add(port);			    								
				}
			}
		}
	}
	
	public void parseVFDefinitions (Hashtable response)
	{
			Object[] vfArray = (Object[]) response.get(SRIOV_VF_LIST);
			UnsignedInt16 numOfVFs = (UnsignedInt16) response.get(NUM_OF_VFS);
			// Each entry must be a Hashtable. A missing list adds nothing.
			if (vfArray != null)
			{
				for (int i=0; i< vfArray.length;i++) 
				{
					Hashtable vfTable = (Hashtable) vfArray[i];
					
					UnsignedInt8 portType = (UnsignedInt8) vfTable.get(VF_TYPE);
					// Types 1 and 3 are attached to the physical port whose ID they carry. If no
					// port matches, the logical port is kept neither on a physical port nor in
					// unOwnedLogicalPorts.
					if ( portType != null && portType.intValue() == 1)
					{
						HMCLogger.log("It's NIC VF");
				    	FspSRIOVLogicalPort port = new FspSRIOVEthernetLogicalPort(vfTable);
						UnsignedInt8 physPortId = ((FspSRIOVEthernetLogicalPort)port).getPhysicalPortId(); 
				        FspSRIOVPhysicalPort physPort = getPhysPortByID(physPortId); 
				        if ( physPort != null )
				        {
				        	physPort.addLogicalPorts(port);	
				        }
					}
					else if (portType != null && portType.intValue() == 3)
					{
						HMCLogger.log("It's a FCoE VF");
				    	FspSRIOVLogicalPort port = new FspSRIOVFCoELogicalPort(vfTable);
						UnsignedInt8 physPortId = ((FspSRIOVFCoELogicalPort)port).getPhysicalPortId(); 
				        FspSRIOVPhysicalPort physPort = getPhysPortByID(physPortId); 
				        if ( physPort != null )
				        {
				        	physPort.addLogicalPorts(port);	
				        }
					}
					else {
				    	// Any other or missing VF type goes to the unowned list without a port
				    	// lookup.
				    	FspSRIOVLogicalPort port = new FspSRIOVLogicalPort(vfTable);
				        unOwnedLogicalPorts.add(port);			    								
					}
				}					
			}
	}
	/**
	 * Scans the list in order and returns the first port whose ID equals physPortId by byte value.
	 * A null ID, an empty list or no match gives null. Example: ID 2 returns the first port that
	 * reports 2, even if a later port also reports 2.
	 */
	FspSRIOVPhysicalPort getPhysPortByID (UnsignedInt8 physPortId)
	{
		if (physPortId == null) 
		{ 
			return null; 
		}
		if (physicalPorts != null && physicalPorts.size() > 0 )
        {
        	for (int i=0; i<physicalPorts.size(); i++)
        	{
        		FspSRIOVPhysicalPort physPort = (FspSRIOVPhysicalPort) physicalPorts.elementAt(i);
        		UnsignedInt8 portId = physPort.getPortID();
        		if ((portId != null) && (portId.byteValue() == physPortId.byteValue()))
        		{
        			 return physPort;
        		}
        	}
        }
		return null;		
	}

}
