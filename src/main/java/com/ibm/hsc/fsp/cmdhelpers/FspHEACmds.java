/*
 * Sends HEA commands to the hypervisor through the FSPCmdMgr passed to each call, turning the
 * unsigned CIM integer parameters into a string array in the order the command takes them. Getters
 * either return the response Hashtable as is or wrap it in a result type. The paged getters first
 * ask with offset token 0, size their result array from the total count in that first response,
 * and then repeat the command with each returned NEXT_OFFSET_TOKEN, appending at a running index
 * until the token comes back 0. Setters return nothing. The only shared state is the single
 * instance from getInstance.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds no per-call state, so one instance can serve every FSPCmdMgr; the manager to use is passed
 * into each method.
 */
public class FspHEACmds {
	
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static FspHEACmds mInstance = null;
	
	/**
	 * Private so that instances only come from getInstance.
	 */
	private FspHEACmds() {
	}
	
	/**
	 * Builds the instance on first use and returns the same object from then on.
	 */
	public static FspHEACmds getInstance() {
		if (mInstance == null) 
			mInstance = new FspHEACmds();
		return mInstance;
	}

	/**
	 * Returns the raw V2 logical HEA assignment response for the HEA DRC index and lParId, with no
	 * logging; getLogicalHEALogicalPortAssignInfo sends this same command to get the HEA-level
	 * fields it copies into each port.
	 */
	public Hashtable getLogicalHEAInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, UnsignedInt16 lParId) throws PIHscServerException, PIHscCmdMgrException {
		return cmdMgr.doPhypCommand("GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2", new String[]{drcIndex.toString(), lParId.toString()});
	}

    /**
     * Collects every physical HEA across all response pages into one array of FspHEAInfo, one
     * element per HEA_LIST entry.
     */
    public FspHEAInfo[] getAllPhysicalHEAInfo(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getAllPhysicalHEAInfo() ");
        // The first request always uses offset token 0, which asks for the list from its start.
        UnsignedInt16 offsetToken = new UnsignedInt16(0);
        Hashtable resp = cmdMgr.doPhypCommand("GET_ALL_PHYSICAL_HEA_INFO", new String[]{offsetToken.toString()});
        // TOTAL_NUM_ADAPTERS counts the adapters on all pages, not only this one, so the array is
        // sized once for the whole list; for example, a total of 5 with 3 entries on the first
        // page leaves slots 3 and 4 for later pages.
        UnsignedInt16 total_num_adapters = (UnsignedInt16) resp.get("TOTAL_NUM_ADAPTERS");
        // A NEXT_OFFSET_TOKEN of 0 means this page was the last, and the loop below then never
        // runs.
        offsetToken = (UnsignedInt16) resp.get("NEXT_OFFSET_TOKEN");
        Object[] heaList = (Object[]) resp.get("HEA_LIST");
        FspHEAInfo[] fss = new FspHEAInfo[total_num_adapters.intValue()];          
        for (int i = 0; i < heaList.length; i++) {
        	Hashtable heaHash = (Hashtable) heaList[i];
        	fss[i] = new FspHEAInfo(heaHash);
        }
        // Fetch the remaining pages while the hypervisor returns a non-zero offset token
        int j = heaList.length;
        while (offsetToken.intValue() != 0) {
            Hashtable resp1 = cmdMgr.doPhypCommand("GET_ALL_PHYSICAL_HEA_INFO", new String[]{offsetToken.toString()});
            offsetToken = (UnsignedInt16) resp1.get("NEXT_OFFSET_TOKEN");
            Object[] heaList1 = (Object[]) resp1.get("HEA_LIST");
            // An empty or missing list ends the loop even if the token is non-zero, so a page with
            // nothing in it cannot cause endless requests.
            if (heaList1 != null && heaList1.length != 0) {
                for (int i = 0; i < heaList1.length; i++) {
                	Hashtable heaHash = (Hashtable) heaList1[i];
                	fss[j] = new FspHEAInfo(heaHash);
                	j++;
                }
            } else 
            		break;
        }
    HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getAllPhysicalHEAInfo() ");
	return fss;       
    }
    
    /**
     * Fetches the V2 capability info for one HEA and hands the response, the command manager, the
     * DRC index and physicalPortFlag unchanged to the FspHEACapInfo constructor.
     */
    public FspHEACapInfo getPhysicalHEACapInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, boolean physicalPortFlag) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getPhysicalHEACapInfo() ");
    	// Local constant naming the command; it is used only on the next line.
    	String GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 = "GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2";
		Hashtable resp = cmdMgr.doPhypCommand(GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2, new String[]{drcIndex.toString()});
    	FspHEACapInfo fsca = new FspHEACapInfo(cmdMgr, resp, drcIndex, physicalPortFlag);
	HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getPhysicalHEACapInfo() ");
	return fsca;    
    }
    
    /**
     * Gathers the logical ports of one port group across all pages and returns them under the
     * single key LOGICAL_PORT_LIST_, as the raw list entries.
     */
    public Hashtable getLogicalPortInfoPerPortGroup(FSPCmdMgr cmdMgr,UnsignedInt32 HEADrcIndex, UnsignedInt8 pgid) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getLogicalPortInfoPerPortGroup ");
    	Hashtable retHash = new Hashtable(); 
    	UnsignedInt16 offsetToken = new UnsignedInt16(0);
        Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP", new String[]{HEADrcIndex.toString(), pgid.toString(), offsetToken.toString()});
        UnsignedInt16 total_logical_ports = (UnsignedInt16) resp.get("TOTAL_LOGICAL_PORTS");
        // Sized by TOTAL_LOGICAL_PORTS from the first page, which counts the ports on all pages.
        Object[] retObjArr = new Object[total_logical_ports.intValue()];
        offsetToken = (UnsignedInt16) resp.get("NEXT_OFFSET_TOKEN");
        // The key ends in an underscore; the same spelling is read on each later page and used in
        // the returned Hashtable.
        Object[] logicalPortList = (Object[]) resp.get("LOGICAL_PORT_LIST_");
        // Returns null, not an empty Hashtable, when the first page has no ports, so callers must
        // check for null before reading the list.
        if (logicalPortList == null || logicalPortList.length == 0) 
		return null;
	       int j=logicalPortList.length; 
            for (int i = 0; i < logicalPortList.length; i++) {
 		  retObjArr[i] = logicalPortList[i];
            }  
        // Fetch the remaining pages while the hypervisor returns a non-zero offset token
        while (offsetToken.intValue() != 0) {
        	
            // Only the offset token changes between requests; the DRC index and pgid stay the same
            // for every page.
            Hashtable resp1 = cmdMgr.doPhypCommand("GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP", new String[]{HEADrcIndex.toString(), pgid.toString(), offsetToken.toString()});
            Object[] logicalPortList1 = (Object[]) resp1.get("LOGICAL_PORT_LIST_");
            offsetToken = (UnsignedInt16) resp1.get("NEXT_OFFSET_TOKEN");
                // An empty or missing page ends the loop even if the token is non-zero.
                if (logicalPortList1 != null && logicalPortList1.length != 0) {
                        for (int i = 0; i < logicalPortList1.length; i++) {
                		  retObjArr[j] = logicalPortList1[i];
                		  j++;
                        }
                } else {
                	break;
                }
        }
        // If the pages held fewer ports than TOTAL_LOGICAL_PORTS, the trailing array slots stay
        // null.
        retHash.put("LOGICAL_PORT_LIST_", retObjArr);
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getLogicalPortInfoPerPortGroup() ");
        return retHash;
}
    /**
     * Same command and result type as getHEAPhysicalPortConfigInfo, but with entry and exit log
     * lines.
     */
    public FspHEAPhysicalPortConfig getHEAPhysicalPortConfig(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex,UnsignedInt8 portGroupId,UnsignedInt8 phyPortId) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getHEAPhysicalPortConfig() ");
        Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_PHYSICAL_PORT_CONFIG_INFO",new String[]{drcIndex.toString(), portGroupId.toString(), phyPortId.toString()});
        FspHEAPhysicalPortConfig fhppc = new FspHEAPhysicalPortConfig(resp);
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getHEAPhysicalPortConfig() ");
        return fhppc;
    }
    
	/**
	 * Makes two kinds of request: one V2 logical HEA assignment query for the HEA-level values,
	 * then the paged logical port assignment list for lParId. Each port entry gets the HEA-level
	 * values added before it is wrapped in FspHEAAssignInfo.
	 */
	public FspHEAAssignInfo[] getLogicalHEALogicalPortAssignInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, UnsignedInt16 lParId) throws PIHscServerException, PIHscCmdMgrException {
		HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getLogicalHEALogicalPortAssignInfo");
		String GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2 = "GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2";
		// Sent once, before the port pages, because its values are copied into the entries of
		// every page.
		Hashtable logicalHEAResp = cmdMgr.doPhypCommand(GET_LOGICAL_HEA_ASSIGNMENT_INFO_V2, new String[]{drcIndex.toString(), lParId.toString()});
		UnsignedInt16 offsetToken = new UnsignedInt16(0);
		String getLogicalPortAssignmentInfoCmd = "GET_LOGICAL_PORT_ASSIGNMENT_INFO";
		// Stays false when the system manager is null or is not an OmCecMgr, in which case the
		// first-version port command is used.
		boolean vsnSupported = false;
	    OmSysMgr sysMgr = cmdMgr.getOmSysMgr();
    	// Use the V2 command when the CEC supports virtual server networking
    	if ((sysMgr != null) && (sysMgr instanceof OmCecMgr)) {
    		OmCecMgr cecMgr = (OmCecMgr)sysMgr;
    		vsnSupported = cecMgr.isVirtualServerNetworkSupported();
    		if (vsnSupported)
    			getLogicalPortAssignmentInfoCmd = "GET_LOGICAL_PORT_ASSIGNMENT_INFO_V2";
    	}
		// The command picked above is used for the first page and every later page.
		Hashtable logicalPortAssignResp = cmdMgr.doPhypCommand(getLogicalPortAssignmentInfoCmd, new String[]{drcIndex.toString(),lParId.toString(), offsetToken.toString()});
        offsetToken = (UnsignedInt16) logicalPortAssignResp.get("NEXT_OFFSET_TOKEN");
        // This count key starts with an underscore, unlike the other keys read here.
        UnsignedInt16 numLogicalPorts = (UnsignedInt16) logicalPortAssignResp.get("_NUM_LOGICAL_PORTS");
        System.out.println("numLogicalPorts-->"+numLogicalPorts);
        // Returns null when lParId has no logical ports, instead of an empty array.
        if ((numLogicalPorts.intValue() == 0))    
            return null;
        // Reads the same _NUM_LOGICAL_PORTS value again, so the array has one slot per port across
        // all pages.
        FspHEAAssignInfo[] fhai = new FspHEAAssignInfo[((UnsignedInt16) logicalPortAssignResp.get("_NUM_LOGICAL_PORTS")).intValue()];
        Object[] heaAssignList = (Object[]) logicalPortAssignResp.get("LOGICAL_PORT_LIST");
        for (int i = 0; i < heaAssignList.length; i++) {
        	Hashtable heaAssignHash = (Hashtable) heaAssignList[i];
        	System.out.println("heaAssignHash-->"+heaAssignHash.toString());
        	// Puts the HEA-level values into the port's own response Hashtable, changing it in
        	// place, so each FspHEAAssignInfo gets its port fields together with the HEA's DRC
        	// name, DRC index, queue and region counts and resource level.
        	heaAssignHash.put("DRC_NAME", logicalHEAResp.get("DRC_NAME"));
        	heaAssignHash.put("DRC_INDEX", logicalHEAResp.get("DRC_INDEX"));
        	heaAssignHash.put("NUM_INT_EQS", logicalHEAResp.get("NUM_INT_EQS"));
        	heaAssignHash.put("NUM_NONINT_EQS", logicalHEAResp.get("NUM_NONINT_EQS"));
        	heaAssignHash.put("NUM_QPS", logicalHEAResp.get("NUM_QPS"));
        	heaAssignHash.put("NUM_MRS", logicalHEAResp.get("NUM_MRS"));
        	heaAssignHash.put("NUM_CQS", logicalHEAResp.get("NUM_CQS"));
        	heaAssignHash.put("RESOURCE_LEVEL", logicalHEAResp.get("RESOURCE_LEVEL"));
        	// vsnSupported is the same flag that chose the command, passed on together with the
        	// hash that command produced.
        	fhai[i] = new FspHEAAssignInfo(heaAssignHash, vsnSupported);
        }
        // Later pages are written starting right after the first page's entries.
        int j = heaAssignList.length;
        // Only a zero NEXT_OFFSET_TOKEN ends this loop; no empty-page check stops it as in the
        // other paged methods.
        while (offsetToken.intValue() != 0) {
            Hashtable resp1 = cmdMgr.doPhypCommand(getLogicalPortAssignmentInfoCmd, new String[]{drcIndex.toString(), lParId.toString(), offsetToken.toString()});
            offsetToken = (UnsignedInt16) resp1.get("NEXT_OFFSET_TOKEN");
            Object[] heaAssignList1 = (Object[]) resp1.get("LOGICAL_PORT_LIST");
                for (int i = 0; i < heaAssignList1.length; i++) {
                	Hashtable heaAssignHash = (Hashtable) heaAssignList1[i];
                	// The same eight HEA-level fields are copied into every entry on later pages
                	// as well.
                	heaAssignHash.put("DRC_NAME", logicalHEAResp.get("DRC_NAME"));
                	heaAssignHash.put("DRC_INDEX", logicalHEAResp.get("DRC_INDEX"));
                	heaAssignHash.put("NUM_INT_EQS", logicalHEAResp.get("NUM_INT_EQS"));
                	heaAssignHash.put("NUM_NONINT_EQS", logicalHEAResp.get("NUM_NONINT_EQS"));
                	heaAssignHash.put("NUM_QPS", logicalHEAResp.get("NUM_QPS"));
                	heaAssignHash.put("NUM_MRS", logicalHEAResp.get("NUM_MRS"));
                	heaAssignHash.put("NUM_CQS", logicalHEAResp.get("NUM_CQS"));
                	heaAssignHash.put("RESOURCE_LEVEL", logicalHEAResp.get("RESOURCE_LEVEL"));
                	fhai[j] = new FspHEAAssignInfo(heaAssignHash, vsnSupported);
                	j++;
            }
        }
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getLogicalHEALogicalPortAssignInfo ");
	return fhai;    
    
   }

	/**
	 * Returns the raw port group response with entry and exit logging; getPortGroupInfo sends the
	 * same command the same way.
	 */
	public Hashtable getHEAPortGroupInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, UnsignedInt8 portGroupId) throws PIHscServerException, PIHscCmdMgrException {
		HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getHEAPortGroupInfo() ");
		Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_PORT_GROUP_INFO", new String[]{drcIndex.toString(), portGroupId.toString()});
		HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getHEAPortGroupInfo() ");
		return resp;
    }
    /**
     * Same command as getHEAPortGroupInfo, but the response is wrapped in FspHEAPortGroupInfo
     * together with the port group id, and nothing is logged.
     */
    public FspHEAPortGroupInfo getFspHEAPortGroupInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, UnsignedInt8 portGroupId) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_PORT_GROUP_INFO", new String[]{drcIndex.toString(), portGroupId.toString()});
		return new FspHEAPortGroupInfo( resp,portGroupId);
    }
    
    /**
     * No logging; otherwise it matches getHEAPhysicalPortConfig.
     */
    public FspHEAPhysicalPortConfig getHEAPhysicalPortConfigInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, UnsignedInt8 portGroupId, UnsignedInt8 physcialPortId) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_PHYSICAL_PORT_CONFIG_INFO", new String[]{drcIndex.toString(), portGroupId.toString(), physcialPortId.toString()});
		return new FspHEAPhysicalPortConfig(resp);
    } 
    
    
    /**
     * Wraps the physical port status response in FspHEAPhyPortStateList; getActualPortStatus
     * returns the same command's response raw.
     */
    public FspHEAPhyPortStateList getHEAPhysicalPortStateList( FSPCmdMgr cmdMgr, UnsignedInt32 heaDrcIndex, UnsignedInt8 portGroupId,UnsignedInt8 physicalPortId) throws PIHscServerException, PIHscCmdMgrException {
    	Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_PHYSICAL_PORT_STATUS", new String[]{heaDrcIndex.toString(), portGroupId.toString(), physicalPortId.toString()});    
    	return new FspHEAPhyPortStateList(resp);
    }
    
    /**
     * Wraps the slot lock response in FspHEAIOLockList; getHEALPortSlotLockInfo sends the same
     * command but indexes the entries by logical port DRC index instead.
     */
    public FspHEAIOLockList getHEALogPortSlotLockInfo( FSPCmdMgr cmdMgr, UnsignedInt32 heaDrcIndex) throws PIHscServerException, PIHscCmdMgrException {
    	Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO", new String[]{heaDrcIndex.toString()});    
    	return new FspHEAIOLockList(resp);
    }

    /**
     * Sets the pending lock owner (class and id) of the logical port of the DRC index, as
     * GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO gives the owners.
     */
    public void setHEALogicalPortPendingLockOwner(FSPCmdMgr cmdMgr, UnsignedInt32 logicalPortDrcIndex, UnsignedInt8 ownerClass, UnsignedInt16 ownerId) throws PIHscServerException, PIHscCmdMgrException {
    	// Passes the logical port DRC index to doPhypCommand both inside the argument array and as
    	// a separate argument, as the two logical port assignment setters also do.
    	cmdMgr.doPhypCommand("SET_HEA_LOGICAL_PORT_PENDING_LOCK_OWNER", new String[]{logicalPortDrcIndex.toString(), ownerClass.toString(), ownerId.toString()}, logicalPortDrcIndex);
    }

    /**
     * Removes the assignment of one logical port from lParId; the response is discarded.
     */
    public void deleteLogicalPortAssignment( FSPCmdMgr cmdMgr, UnsignedInt32 logicalPortDrcIndex, UnsignedInt16 lParId) throws PIHscServerException, PIHscCmdMgrException {
	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds deleteLogicalPortAssignment() ");
    	cmdMgr.doPhypCommand("DELETE_HEA_LOGICAL_PORT_ASSIGNMENT", new String[]{logicalPortDrcIndex.toString(), lParId.toString()});    
	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds deleteLogicalPortAssignment() ");
    }
    
    /**
     * Removes the logical HEA from lParId; the response is discarded.
     */
    public void deleteLogicalHEA( FSPCmdMgr cmdMgr, UnsignedInt32 heaDrcIndex,UnsignedInt16 lParId) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds deleteLogicalHEA() ");
    	cmdMgr.doPhypCommand("DELETE_LOGICAL_HEA", new String[]{heaDrcIndex.toString(), lParId.toString()});    
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds deleteLogicalHEA()");
    }
    
    /**
     * Sets the extra resource counts and easySetting for lParId's logical HEA in one V2 command.
     */
    public void setLogicalHEAAssignmentInfo( FSPCmdMgr cmdMgr,UnsignedInt32 heaDrcIndex, UnsignedInt16 lParId, UnsignedInt16 bonusNonIEQ, UnsignedInt16 bonusIEQ, UnsignedInt32 bonusMR, UnsignedInt32 bonusQP, UnsignedInt32 bonusCQ, UnsignedInt8 easySetting) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds setLogicalHEAAssignmentInfo() ");
		System.out.println("heaDrcIndex-->" +heaDrcIndex);
    	String SET_LOGICAL_HEA_ASSIGNMENT_INFO_V2 = "SET_LOGICAL_HEA_ASSIGNMENT_INFO_V2";
    	// The array order (DRC index, lParId, non-interrupt EQs, interrupt EQs, MRs, QPs, CQs,
    	// easySetting) must match the command's parameter order, since only position tells the
    	// values apart.
    	cmdMgr.doPhypCommand(SET_LOGICAL_HEA_ASSIGNMENT_INFO_V2, new String[]{heaDrcIndex.toString(), lParId.toString(),  bonusNonIEQ.toString(),  bonusIEQ.toString(),  bonusMR.toString(),  bonusQP.toString(),  bonusCQ.toString(), easySetting.toString() });
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds setLogicalHEAAssignmentInfo() ");
    }
    
    public void setLogicalPortAssignmentInfo( FSPCmdMgr cmdMgr,UnsignedInt32 drcIndexLPort, UnsignedInt16 lParID,   UnsignedInt8 PhyPortId, UnsignedInt16 numVlanID, UnsignedInt16[] vlanIds) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds setLogicalPortAssignmentInfo() ");
        System.out.println("\n\ndrcIndexLPort-->"+drcIndexLPort.toString());
        // The VLAN ids are sent as one hex string from ByteUtilities.toHexString, while numVlanID
        // is sent as given and is not taken from the array length.
        cmdMgr.doPhypCommand("SET_LOGICAL_PORT_ASSIGNMENT_INFO", new String[]{drcIndexLPort.toString(), lParID.toString(), PhyPortId.toString(), numVlanID.toString(),ByteUtilities.toHexString(vlanIds)}, drcIndexLPort);
        
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds setLogicalPortAssignmentInfo() ");
    }
    
    /**
     * Like setLogicalPortAssignmentInfo, but adds a config flag byte and a list of filter MAC
     * addresses to the command.
     */
    public void setLogicalPortAssignmentInfoV2( FSPCmdMgr cmdMgr,UnsignedInt32 drcIndexLPort, UnsignedInt16 lParID,   UnsignedInt8 PhyPortId, UnsignedInt16 numVlanID, UnsignedInt16[] vlanIds, 
    		UnsignedInt16 macAddrFlags, UnsignedInt64[] filterMacAddrs) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds setLogicalPortAssignmentInfoV2() ");
    	
    	// Set the high config bit when the MAC flag's top bit is on or filter addresses are given
    	UnsignedInt8 configFlag = new UnsignedInt8((short) 0);
    	// Worked example: macAddrFlags 0x8001 gives 0x8001 & 0x8000 = 0x8000, so configFlag
    	// becomes 0x80; macAddrFlags 0x0001 with an empty filterMacAddrs leaves it at 0.
    	// filterMacAddrs must not be null, since its length is read here.
    	if((macAddrFlags.intValue() & 0x8000) == 0x8000 || filterMacAddrs.length > 0 ){
    		configFlag = new UnsignedInt8((short) (configFlag.intValue() | 0x80));
    	}
        // The filter MAC count comes from the array length, unlike numVlanID, and is followed by
        // the addresses as one hex string; configFlag sits between the physical port id and the
        // VLAN count.
        cmdMgr.doPhypCommand("SET_LOGICAL_PORT_ASSIGNMENT_INFO_V2", new String[]{drcIndexLPort.toString(), lParID.toString(), PhyPortId.toString(), configFlag.toString(), numVlanID.toString(),ByteUtilities.toHexString(vlanIds), Integer.toString(filterMacAddrs.length),ByteUtilities.toHexString(filterMacAddrs)}, drcIndexLPort);
        
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds setLogicalPortAssignmentInfoV2() ");
    }
    
    /**
     * Returns the raw GET_HEA_PHYSICAL_PORT_STATUS response for one physical port, with logging.
     */
    public Hashtable getActualPortStatus(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex,UnsignedInt8 PortGroupId,UnsignedInt8 PhyPortId) throws PIHscServerException, PIHscCmdMgrException {
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getActualPortStatus() ");
        Hashtable hash = cmdMgr.doPhypCommand( "GET_HEA_PHYSICAL_PORT_STATUS", new String[]{ drcIndex.toString(), PortGroupId.toString(),PhyPortId.toString() } );
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getActualPortStatus() ");
    return hash;
    }
    
    /**
     * Same command and arguments as getHEAPortGroupInfo, returning the raw response.
     */
    public Hashtable getPortGroupInfo(FSPCmdMgr cmdMgr, UnsignedInt32 heaDrcIndex, UnsignedInt8 PortGroupId) throws PIHscServerException, PIHscCmdMgrException {
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getPortGroupInfo() ");
    	Hashtable hash = cmdMgr.doPhypCommand( "GET_HEA_PORT_GROUP_INFO", new String[]{ heaDrcIndex.toString(), PortGroupId.toString() } );
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getPortGroupInfo() ");
    return hash; 
    }
    
    /**
     * Returns the raw counters response for one physical port, with no logging.
     */
    public Hashtable getHEAPhysicalPortCounters(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex,UnsignedInt8 PortGroupId, UnsignedInt8 PhyPortId) throws PIHscServerException, PIHscCmdMgrException {
        return cmdMgr.doPhypCommand( "GET_HEA_PHYSICAL_PORT_COUNTERS", new String[]{ drcIndex.toString(), PortGroupId.toString(),PhyPortId.toString() } );
    }

    /**
     * The eight values go into the array in this order: DRC index, port group, physical port,
     * packet size, promiscuous lParId, speed, duplex and flow control.
     */
    public void setPhysicalPortConfiguration(FSPCmdMgr cmdMgr,UnsignedInt32 heaDrcIndex, UnsignedInt8 pgid, UnsignedInt8 ppid, UnsignedInt16 pktSize, UnsignedInt16 promiscLparId, UnsignedInt8 speed, UnsignedInt8 duplex, UnsignedInt8 flowCtrl) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds setPhysicalPortConfiguration()");
        cmdMgr.doPhypCommand("SET_HEA_PHYSICAL_PORT_CONFIG", new String[]{heaDrcIndex.toString(), pgid.toString(), ppid.toString(), pktSize.toString(), promiscLparId.toString(), speed.toString(), duplex.toString(), flowCtrl.toString()});
	HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds setPhysicalPortConfiguration()");
    }
    
    /**
     * Sends SET_HEA_PORT_GROUP_CONFIG with only the DRC index, port group id and the pending
     * value; the response is discarded.
     */
    public void setPendMCSVal(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex,UnsignedInt8 pgid,UnsignedInt16 pendMcsVal ) throws PIHscServerException, PIHscCmdMgrException {
       HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds setPendMCSVal()");
       cmdMgr.doPhypCommand( "SET_HEA_PORT_GROUP_CONFIG" , new String[]{ drcIndex.toString(),pgid.toString(),pendMcsVal.toString()} );
       HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds setPendMCSVal()");
    }
    
    /**
     * Collects the non-functional HEA entries for lParId across all pages, one
     * FspHEANonFunctionalInfo per list entry; only entry is logged.
     */
    public FspHEANonFunctionalInfo[] getNonFunctionalHEAConfig(FSPCmdMgr cmdMgr, UnsignedInt16 lParId) throws PIHscServerException, PIHscCmdMgrException {
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getNonFunctionalHEAConfig()");	
    	UnsignedInt16 offsetToken = new UnsignedInt16(0);
        Hashtable resp = cmdMgr.doPhypCommand("GET_NONFUNCTIONAL_HEA_CONFIG_INFO", new String[]{lParId.toString(), offsetToken.toString()});
        offsetToken = (UnsignedInt16) resp.get("NEXT_OFFSET_TOKEN");
        UnsignedInt16 numNonFuncHEAUint = (UnsignedInt16) resp.get("NUM_NON_FUNC_HEA");
        // NUM_NON_FUNC_HEA from the first page sizes the array for all pages.
        FspHEANonFunctionalInfo[]  fhnfi = new FspHEANonFunctionalInfo[numNonFuncHEAUint.intValue()];
        Object[] nonHEAFuncStruct = (Object[]) resp.get("NON_FUNC_HEA_LIST");
        for (int i = 0; i < nonHEAFuncStruct.length; i++) {
        	Hashtable hash = (Hashtable) nonHEAFuncStruct[i];
        	fhnfi[i] = new FspHEANonFunctionalInfo( hash);
        }
        // Later pages are written starting right after the first page's entries.
        int j = nonHEAFuncStruct.length;
        while (offsetToken.intValue() != 0) {
            Hashtable resp1 = cmdMgr.doPhypCommand("GET_NONFUNCTIONAL_HEA_CONFIG_INFO", new String[]{lParId.toString(), offsetToken.toString()});
            offsetToken = (UnsignedInt16) resp1.get("NEXT_OFFSET_TOKEN");
            Object[] nonHEAFuncStruct1 = (Object[]) resp1.get("NON_FUNC_HEA_LIST");
        // An empty or missing page ends the loop even when the token is non-zero.
        if(nonHEAFuncStruct1 == null || nonHEAFuncStruct1.length == 0)   
            break;
                for (int i = 0; i < nonHEAFuncStruct1.length; i++) {
                	Hashtable hash = (Hashtable) nonHEAFuncStruct1[i];
                	fhnfi[j] = new FspHEANonFunctionalInfo(hash );
                	j++;
                }
        }
	return  fhnfi;
    }
    
    /**
     * Returns the lock entries of one HEA keyed by their LOGICAL_PORT_DRC_INDEX, so a caller can
     * look up one logical port's lock hash directly with an UnsignedInt32 key.
     */
    public Hashtable getHEALPortSlotLockInfo( FSPCmdMgr cmdMgr, UnsignedInt32 heaDrcIndex) throws PIHscServerException, PIHscCmdMgrException {
    	HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getHEALPortSlotLockInfo");
    	Hashtable resp = cmdMgr.doPhypCommand("GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO", new String[]{heaDrcIndex.toString()});
        Object[] lockList = (Object[]) resp.get("LOGICAL_PORT_LOCK_LIST");
	// Index the lock entries by their logical port DRC index
	Hashtable retHash = new Hashtable();
	for( int i = 0; i < lockList.length; i++){
		Hashtable lockHash = (Hashtable) lockList[i];
		UnsignedInt32 logicalPortDrcIndex = (UnsignedInt32)lockHash.get("LOGICAL_PORT_DRC_INDEX");
		// If two entries have equal DRC index keys, the later entry replaces the earlier one in
		// the Hashtable.
		retHash.put(logicalPortDrcIndex, lockHash);
	}
	return retHash;
	}

    /**
     * Returns the raw location code response for one physical port, with entry and exit logging.
     */
    public Hashtable getPhyPortLocCode(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex,UnsignedInt8 PortGroupId,UnsignedInt8 PhyPortId) throws PIHscServerException, PIHscCmdMgrException {
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "ENTERING FspHEACmds getPhyPortLocCode() ");
        Hashtable hash = cmdMgr.doPhypCommand( "GET_HEA_PHYSICAL_PORT_LOC_CODE", new String[]{ drcIndex.toString(), PortGroupId.toString(),PhyPortId.toString() } );
        HMCLogger.info("CIM_SERVER", "AHeaANKT", "Exit FspHEACmds getPhyPortLocCode() ");
    return hash;
    }
}
