/*
 * Builds a snapshot of an HEA adapter's capabilities from a capability response table. When
 * physicalPortFlag is set, it fills the snapshot out with further per-port queries through
 * FspHEACmds. The constructor copies the maximum and available resource counts and indexes the
 * resource levels. It then expands each port group in PORT_GROUP_LIST into one entry per physical
 * port across several parallel lists. With the flag set it goes on to fetch logical ports per
 * group, then physical port configuration, current status, port group MCS values and location
 * codes, in that order. Every per-port list shares one index, so element i of each getter's array
 * describes the same physical port.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspHEACapInfo {

	private static final String GET_HEA_PHYSICAL_PORT_STATUS = "GET_HEA_PHYSICAL_PORT_STATUS";

	private static final String GET_HEA_PORT_GROUP_INFO = "GET_HEA_PORT_GROUP_INFO";

	private static final String PHYSICAL_PORT_LOCATION_CODE = "PHYSICAL_PORT_LOCATION_CODE";

	private OmCecMgr mCecMgr;
	private FSPCmdMgr mCmdMgr;

	/**
	 * Limits copied as is from the capability response; a key absent from the table leaves its
	 * field null.
	 */
	private UnsignedInt16 mMaxNumNonIntEQs;
	private UnsignedInt32 mMaxNumQPs;
	private UnsignedInt32 mMaxNumCQs;
	private UnsignedInt16 mMaxNumIntEQs;
	private UnsignedInt32 mMaxNumMRs;

	/**
	 * Currently available counts, read from the same response table as the maxima.
	 */
	private UnsignedInt16 mAvailNumIntEQs;
	private UnsignedInt16 mAvailNumNonIntEQs;
	private UnsignedInt32 mAvailNumMRs;
	private UnsignedInt32 mAvailNumQPs;
	private UnsignedInt32 mAvailNumCQs;

	private UnsignedInt16 mNumPortGroups;
	private UnsignedInt16 mGranularMRVal;

	/**
	 * The constructor gives mPhysicalPortId, mPortGroupId and mPhyPortType one entry per physical
	 * port; together they fix the index used by every other per-port list below.
	 */
	private ArrayList mPhysicalPortId = new ArrayList();

	/**
	 * These hold one entry per physical port, not per group, because getHEAPortGroupInfo walks
	 * mPortGroupId, which repeats a group id once for each of its ports.
	 */
	private ArrayList mCurrMCSValue = new ArrayList();
	private ArrayList mPendMCSValue = new ArrayList();
	private ArrayList mPortGroupId = new ArrayList();

	private ArrayList mPhyPortType = new ArrayList();

	/**
	 * Raw PORT_GROUP_LIST array from the response, returned as is by getPortGroupList.
	 */
	private Object[] port_group_parms;

	/**
	 * Maps each port group id to the logical port array read for it; every value is null when the
	 * constructor ran with physicalPortFlag false.
	 */
	private HashMap mLogicalPortPortGroupIdHash = new HashMap();

	private ArrayList mConfigSpeed = new ArrayList();

	private ArrayList mConfigDuplex = new ArrayList();
	private ArrayList mConfigFlowControl = new ArrayList();
	private ArrayList mConfigMaxRcvPktSize = new ArrayList();
	private ArrayList mConfigPromiscLparId = new ArrayList();

	/**
	 * Filled by updateHEAPhysicalPortCurrStatus; a port whose PORT_STATE is 0 gets 0 placeholders
	 * here so these lists stay aligned with mPhysicalPortId.
	 */
	private ArrayList mConnectionState = new ArrayList();
	private ArrayList mActualSpeed = new ArrayList();
	private ArrayList mActualDuplex = new ArrayList();

	private ArrayList mConfigTransmitFlowControl = new ArrayList();
	private ArrayList mConfigRecieveFlowControl = new ArrayList();
	private ArrayList mPortState = new ArrayList();

	/**
	 * One location code per physical port, filled last by updatePhyPortLocCode.
	 */
	private ArrayList mPhyPortLocCode = new ArrayList();

	/**
	 * Distinct LPAR ids that own logical ports across all port groups, in first-seen order, with
	 * 0xffff left out.
	 */
	private Vector mLparId = new Vector();

	private static final String MAX_NUM_INT_EQS = "MAX_NUM_INT_EQS";
	private static final String MAX_NUM_NONINT_EQS = "MAX_NUM_NONINT_EQS";
	private static final String MAX_NUM_QPS = "MAX_NUM_QPS";
	private static final String MAX_NUM_CQS = "MAX_NUM_CQS";
	private static final String MAX_NUM_MRS = "MAX_NUM_MRS";

	private static final String AVAIL_NUM_INT_EQS = "AVAIL_NUM_INT_EQS";
	private static final String AVAIL_NUM_NONINT_EQS = "AVAIL_NUM_NONINT_EQS";
	private static final String AVAIL_NUM_MRS = "AVAIL_NUM_MRS";
	private static final String AVAIL_NUM_QPS = "AVAIL_NUM_QPS";
	private static final String AVAIL_NUM_CQS = "AVAIL_NUM_CQS";

	private static final String NUM_PORT_GROUPS = "NUM_PORT_GROUPS";

	private static final String PORT_GROUP_LIST = "PORT_GROUP_LIST";
	private static final String LOGICAL_PORT_LIST_ = "LOGICAL_PORT_LIST_";
	private static final String PORT_GROUP_ID = "PORT_GROUP_ID";// port_group_parms
	private static final String PHYSICAL_PORT_TYPE = "PHYSICAL_PORT_TYPE";
	private static final String NUM_PHYSICAL_PORT = "NUM_PHYSICAL_PORT";
	private static final String NUM_LOGICAL_PORT = "NUM_LOGICAL_PORT";


	private static final String CONNECTION_STATE = "CONNECTION_STATE";

	private static final String ACTUAL_SPEED = "ACTUAL_SPEED";
	private static final String ACTUAL_DUPLEX = "ACTUAL_DUPLEX";

	private static final String RECIEVE_FLOW_CONTROL = "RECIEVE_FLOW_CONTROL";
	private static final String TRANSMIT_FLOW_CONTROL = "TRANSMIT_FLOW_CONTROL";
	private static final String PORT_STATE = "PORT_STATE";

	private final String CURR_MCS_VAL = "CURR_MCS_VAL";

	private final String PEND_MCS_VAL = "PEND_MCS_VAL";

	private static final String GRANULAR_MR_VALUE = "GRANULAR_MR_VALUE";

	private static final String NUM_LEVELS = "NUM_LEVELS";

	private static final String LEVELS_LIST = "LEVELS_LIST";

	private static final String RESOURCE_LEVEL = "RESOURCE_LEVEL";
	

	/**
	 * Resource level tables keyed by their RESOURCE_LEVEL value.
	 */
	HashMap resourceMap = new HashMap();

	private static final int GOOD_PHY_PORT_STATE = 1;
	
	/**
	 * Adapter DRC index passed to every per-port and per-group command.
	 */
	UnsignedInt32 mHEADrcIndex ;
	/**
	 * Logical ports of the port group processed most recently; each group's pass replaces this
	 * array with a new one.
	 */
	FspHEALogicalPort[] fhlp = null;

	/**
	 * Requires resp to hold PORT_GROUP_LIST and a NUM_PHYSICAL_PORT in each group, since both are
	 * dereferenced; other missing keys just leave fields null. A failing command in any per-port
	 * step aborts construction with the declared exceptions.
	 */
	protected FspHEACapInfo(FSPCmdMgr cmdMgr, Hashtable resp,
			UnsignedInt32 phyHEAdrcIndex, boolean physicalPortFlag) throws PIHscServerException,
			PIHscCmdMgrException {

		HMCLogger
				.info("CIM_SERVER", "AHeaANKT",
						"ENTERING FspHEACapInfo -contructor");
		mCmdMgr = cmdMgr;
		mHEADrcIndex = phyHEAdrcIndex;

		// Each cast throws ClassCastException if the response holds another type under that key.
		this.mMaxNumIntEQs = (UnsignedInt16) resp.get(MAX_NUM_INT_EQS);
		this.mMaxNumNonIntEQs = (UnsignedInt16) resp.get(MAX_NUM_NONINT_EQS);
		this.mMaxNumQPs = (UnsignedInt32) resp.get(MAX_NUM_QPS);
		this.mMaxNumCQs = (UnsignedInt32) resp.get(MAX_NUM_CQS);
		this.mMaxNumMRs = (UnsignedInt32) resp.get(MAX_NUM_MRS);

		this.mAvailNumIntEQs = (UnsignedInt16) resp.get(AVAIL_NUM_INT_EQS);
		this.mAvailNumNonIntEQs = (UnsignedInt16) resp.get(AVAIL_NUM_NONINT_EQS);
		this.mAvailNumMRs = (UnsignedInt32) resp.get(AVAIL_NUM_MRS);
		this.mAvailNumQPs = (UnsignedInt32) resp.get(AVAIL_NUM_QPS);
		this.mAvailNumCQs = (UnsignedInt32) resp.get(AVAIL_NUM_CQS);

		this.mGranularMRVal = (UnsignedInt16) resp.get(GRANULAR_MR_VALUE);
		
		UnsignedInt16 numLevels = (UnsignedInt16) resp.get(NUM_LEVELS);
		System.out.println("3333-->"+numLevels);
		Object[] resource_level_params = (Object[]) resp.get(LEVELS_LIST);
		System.out.println("3333-->"+resource_level_params);

		// Without LEVELS_LIST the map stays empty; levels sharing a RESOURCE_LEVEL value keep the
		// last table, since put replaces the earlier one.
		if (resource_level_params != null) {

			for (int i = 0; i < resource_level_params.length; i++) {

				Hashtable resourcehash = (Hashtable) resource_level_params[i];
				UnsignedInt8 resourceLevel = (UnsignedInt8) resourcehash
						.get(RESOURCE_LEVEL);

				resourceMap.put(resourceLevel, resourcehash);
			}

		}

		this.mNumPortGroups = (UnsignedInt16) resp.get(NUM_PORT_GROUPS);

		this.port_group_parms = (Object[]) resp.get(PORT_GROUP_LIST);
		// for multvalued table
		for (int i = 0; i < port_group_parms.length; i++) {
			Hashtable pghash = (Hashtable) port_group_parms[i];

			UnsignedInt8 pgid = (UnsignedInt8) pghash.get(PORT_GROUP_ID);
			UnsignedInt8 portType = (UnsignedInt8) pghash.get(PHYSICAL_PORT_TYPE);
			UnsignedInt8 numPhyPorts = (UnsignedInt8) pghash.get(NUM_PHYSICAL_PORT);
			HMCLogger.log("\nNum of Physical Ports-->"+numPhyPorts);
			
			// Port ids restart at 0 in each group: groups A of 2 ports and B of 4 ports give ids
			// 0,1,0,1,2,3 with group ids A,A,B,B,B,B and each group's type repeated per port.
			for (int j = 0; j < numPhyPorts.intValue(); j++) 
			{
				this.mPhysicalPortId.add(new UnsignedInt8((short)j));
				this.mPortGroupId.add(pgid);
				this.mPhyPortType.add(portType);
				
			}
			
			//to get logical port info 
			if(physicalPortFlag == true){
				
				// One extra command per port group, run inside the group loop so the current group
				// id is at hand.
				Hashtable logicalPortHash = FspHEACmds.getInstance().getLogicalPortInfoPerPortGroup(cmdMgr, mHEADrcIndex, pgid);
				
				Object[] logical_group_parms = (Object[]) logicalPortHash.get(LOGICAL_PORT_LIST_);
				
				fhlp = new FspHEALogicalPort[logical_group_parms.length];
				
				for (int j = 0; j < logical_group_parms.length; j++) {
					Hashtable inner_hash = (Hashtable) logical_group_parms[j];
					System.out.println("****"+logical_group_parms.length);
					fhlp[j] = new FspHEALogicalPort(inner_hash);
					fhlp[j].getPhysicalPortId();
					UnsignedInt16 lParId = fhlp[j].getLparId();
					// Only ids other than 0xffff are kept, and contains keeps each once; the check
					// relies on UnsignedInt16 equality.
					if(lParId.intValue() != 0xffff && !mLparId.contains(lParId)){
						mLparId.add(lParId);
					}
					
				}
			}

			// Runs for every group, so with the flag off each group id maps to null.
			mLogicalPortPortGroupIdHash.put(pgid, fhlp);
		}
			
			 // Order matters: updatePhyPortLocCode reads mPortState by index, and only
			 // updateHEAPhysicalPortCurrStatus fills it, so calling it earlier would read past the
			 // end of an empty list.
			 if(physicalPortFlag == true){
				 updateHEAPhysicalPortConfig();
				 updateHEAPhysicalPortCurrStatus();
				 getHEAPortGroupInfo(mHEADrcIndex);
				 updatePhyPortLocCode();
			 }
			
	}

	/**
	 * Requests the location code of each physical port by its group id and port id and appends it,
	 * keeping index alignment; it needs mPortState to be filled already.
	 */
	private void updatePhyPortLocCode() throws PIHscServerException,
			PIHscCmdMgrException {
		System.out.println("NEW DESIGN CHANGE");
		
		for (int idx = 0; idx < mPhysicalPortId.size(); idx++) 
		{
			UnsignedInt8 ppid = ((UnsignedInt8) mPhysicalPortId.get(idx));
			UnsignedInt8 pgid = ((UnsignedInt8) mPortGroupId.get(idx));
			UnsignedInt8 portState = ((UnsignedInt8) mPortState.get(idx));

			
			HMCLogger.log(" \nEntering Physical Port Location Code command \n\n");
			Hashtable hash = FspHEACmds.getInstance().getPhyPortLocCode(
					mCmdMgr, mHEADrcIndex, pgid,
					ppid);
			String locCodeStr =  (String)hash.get(PHYSICAL_PORT_LOCATION_CODE);
			
			this.mPhyPortLocCode.add(locCodeStr);
			

		}
	}

	/*
	 * GET_HEA_PHYSICAL_PORT_STATUS command
	 */
	private void updateHEAPhysicalPortCurrStatus() throws PIHscServerException,
			PIHscCmdMgrException {
		int BAD_PHY_PORT_STATE = 0;
		HMCLogger
				.info("CIM_SERVER", "AHeaANKT",
						"ENTERING FspHEACapInfoupdateHEAPhysicalPortCurrStatus()");
		HMCLogger.log("\n\nEntering updateHEAPhysicalPortCurrStatus()");
		// Issues one status command per physical port, walking the shared index so each result
		// lands at the same position as its port.
		for (int idx = 0; idx < mPhysicalPortId.size(); idx++) {
			UnsignedInt8 ppid = ((UnsignedInt8) mPhysicalPortId.get(idx));
			UnsignedInt8 pgid = ((UnsignedInt8) mPortGroupId.get(idx));

			HMCLogger.log(" \nEntering Physical Port Curr Status\n\n");
			Hashtable port_status_hash = FspHEACmds.getInstance().getActualPortStatus(
					mCmdMgr, mHEADrcIndex, pgid,
					ppid);

			UnsignedInt8 portState = (UnsignedInt8) port_status_hash.get(PORT_STATE);

			// For state 0 the other response fields are not read; each status list gets a 0
			// UnsignedInt8 instead, so all six lists grow by one per port either way.
			if (portState.intValue() == BAD_PHY_PORT_STATE) {
				UnsignedInt8 notDefined = new UnsignedInt8("0");
				mPortState.add(portState);
				mConnectionState.add(notDefined);
				mActualSpeed.add(notDefined);
				mActualDuplex.add(notDefined);
				mConfigTransmitFlowControl.add(notDefined);
				mConfigRecieveFlowControl.add(notDefined);
			}
			else {
				this.mPortState.add(portState);
				this.mConnectionState.add(port_status_hash.get(CONNECTION_STATE));
				this.mActualSpeed.add(port_status_hash.get(ACTUAL_SPEED));
				this.mActualDuplex.add(port_status_hash.get(ACTUAL_DUPLEX));
				this.mConfigTransmitFlowControl.add(port_status_hash.get(TRANSMIT_FLOW_CONTROL));
				this.mConfigRecieveFlowControl.add(port_status_hash.get(RECIEVE_FLOW_CONTROL));
			}
		}
		HMCLogger
		.info("CIM_SERVER", "AHeaANKT",
				"Exit FspHEACapInfoupdateHEAPhysicalPortCurrStatus()");
		HMCLogger.log("Exit updateHEAPhysicalPortCurrStatus()");
	}

	/*
	 * GET_HEA_PHYSICAL_PORT_CONFIG command
	 */
	private void updateHEAPhysicalPortConfig() throws PIHscServerException,
			PIHscCmdMgrException {
		HMCLogger.log("\n\n\nEntering  updateHEAPhysicalPortConfig()");
		
		HMCLogger
				.info("CIM_SERVER", "AHeaANKT",
						"ENTERING FspHEACapInfo updateHEAPhysicalPortConfig()");
		// Appends one configuration value per port to each of the five config lists, in the same
		// index order as mPhysicalPortId.
		for (int idx = 0; idx < mPhysicalPortId.size(); idx++) {
			FspHEAPhysicalPortConfig fhppc = FspHEACmds.getInstance()
					.getHEAPhysicalPortConfig(mCmdMgr, mHEADrcIndex,
							((UnsignedInt8) mPortGroupId.get(idx)),
							((UnsignedInt8) mPhysicalPortId.get(idx)));
			mConfigSpeed.add(fhppc.getConfigSpeed());
			mConfigDuplex.add(fhppc.getConfigDuplex());
			mConfigFlowControl.add(fhppc.getConfigFlowControl());
			mConfigMaxRcvPktSize.add(fhppc.getConfigMaxRcvPktSize());
			mConfigPromiscLparId.add(fhppc.getConfigPromiscLparId());
		}
		HMCLogger.info("CIM_SERVER", "AHeaANKT",
		"Exit FspHEACapInfo updateHEAPhysicalPortConfig()");
		
		HMCLogger.log("\n\n\nExit  updateHEAPhysicalPortConfig()");
	}

	private void getHEAPortGroupInfo(final UnsignedInt32 drcIndex) throws PIHscServerException,
			PIHscCmdMgrException {
		HMCLogger
				.info("CIM_SERVER", "AHeaANKT",
						"ENTERING FspHEACapInfo getHEAPortGroupInfo(UnsignedInt32 drcIndex)");
		UnsignedInt8 pgid = null;
		UnsignedInt16 mcsValue = null;
		// Queries group info once per entry of mPortGroupId, so a group with four ports is queried
		// four times and yields four equal pairs of current and pending MCS values.
		for (int i = 0; i < mPortGroupId.size(); i++) {
			Hashtable hash = FspHEACmds.getInstance().getPortGroupInfo(mCmdMgr,
					drcIndex, (UnsignedInt8) mPortGroupId.get(i));

			mcsValue = (UnsignedInt16) hash.get(CURR_MCS_VAL);
			mCurrMCSValue.add(mcsValue);

			UnsignedInt16 pendMcsVal = (UnsignedInt16) hash.get(PEND_MCS_VAL);
			mPendMCSValue.add(pendMcsVal);

		}

		HMCLogger
				.info("CIM_SERVER", "AHeaANKT",
						"Exit FspHEACapInfo getHEAPortGroupInfo(UnsignedInt32 drcIndex)");
		
	}

	/**
	 * Returns the live map held by this object, so changes made by the caller show here.
	 */
	public HashMap getLogicalPortPortGroupIDHash() {
		return mLogicalPortPortGroupIdHash;
	}

	public FspHEALogicalPort[] getFspHEALogicalPortObjs() {
		return fhlp;
	}

	/**
	 * Like the other array getters, this builds a new array from the list, so callers can change
	 * it without touching this object.
	 */
	public String[] getPhyPortLocCode() {
		return (String[]) mPhyPortLocCode.toArray(new String[mPhyPortLocCode
				.size()]);
	}

	public HashMap getResourceLevelsMap() {

		return resourceMap;
	}

	public UnsignedInt8[] getPortType() {

		return (UnsignedInt8[]) this.mPhyPortType
				.toArray(new UnsignedInt8[this.mPhyPortType.size()]);

	}

	public Object[] getPortGroupList() {

		return port_group_parms;
	}

	/**
	 * Returns the live Vector held by this object.
	 */
	public Vector getAllLparIds() {
		return mLparId;
	}

	public UnsignedInt16 getMaxNumOfIntEQs() {

		return mMaxNumIntEQs;
	}

	public UnsignedInt16 getMaxNumOfNonIntEQs() {
		return mMaxNumNonIntEQs;
	}

	public UnsignedInt32 getMaxNumOfQPs() {
		return mMaxNumQPs;
	}

	public UnsignedInt32 getMaxNumOfCQs() {
		return mMaxNumCQs;
	}

	public UnsignedInt32 getMaxNumOfMRS() {

		return mMaxNumMRs;

	}

	public UnsignedInt16 getAvailNumOfIntEQs() {
		return mAvailNumIntEQs;
	}

	public UnsignedInt16 getAvailNumOfNonIntEQs() {
		return mAvailNumNonIntEQs;
	}

	public UnsignedInt32 getAvailNumOfQPs() {
		return mAvailNumQPs;
	}

	public UnsignedInt32 getAvailNumOfCQs() {
		return mAvailNumCQs;
	}

	public UnsignedInt32 getAvailNumOfMRS() {
		return mAvailNumMRs;
	}

	public UnsignedInt8[] getPhysicalPortIds() {
		return (UnsignedInt8[]) this.mPhysicalPortId
				.toArray(new UnsignedInt8[this.mPhysicalPortId.size()]);
	}

	public UnsignedInt8[] getPortGroupIds() {
		return (UnsignedInt8[]) this.mPortGroupId
				.toArray(new UnsignedInt8[this.mPortGroupId.size()]);
	}

	public UnsignedInt8[] getConfigSpeed() {
		return (UnsignedInt8[]) this.mConfigSpeed
				.toArray(new UnsignedInt8[this.mConfigSpeed.size()]);
	}

	public UnsignedInt8[] getCurrSpeed() {
		return (UnsignedInt8[]) this.mActualSpeed
				.toArray(new UnsignedInt8[this.mActualSpeed.size()]);
	}

	public UnsignedInt8[] getConfigDuplex() {
		return (UnsignedInt8[]) this.mConfigDuplex
				.toArray(new UnsignedInt8[this.mConfigDuplex.size()]);
	}

	public UnsignedInt8[] getCurrDuplex() {
		return (UnsignedInt8[]) this.mActualDuplex
				.toArray(new UnsignedInt8[this.mActualDuplex.size()]);
	}

	public UnsignedInt8[] getTransmitFlowControl() {
		return (UnsignedInt8[]) this.mConfigTransmitFlowControl
				.toArray(new UnsignedInt8[this.mConfigTransmitFlowControl
						.size()]);
	}

	public UnsignedInt8[] getRecieveFlowControl() {
		return (UnsignedInt8[]) this.mConfigRecieveFlowControl
				.toArray(new UnsignedInt8[this.mConfigRecieveFlowControl.size()]);
	}

	public UnsignedInt8[] getConfigFlowControl() {
		return (UnsignedInt8[]) this.mConfigFlowControl
				.toArray(new UnsignedInt8[this.mConfigFlowControl.size()]);
	}

	public UnsignedInt16[] getMaxRcvPktSize() {
		return (UnsignedInt16[]) this.mConfigMaxRcvPktSize
				.toArray(new UnsignedInt16[this.mConfigMaxRcvPktSize.size()]);
	}

	public UnsignedInt16[] getPromiscLparId() {
		return (UnsignedInt16[]) this.mConfigPromiscLparId
				.toArray(new UnsignedInt16[this.mConfigPromiscLparId.size()]);
	}

	public UnsignedInt8[] getConnState() {
		return (UnsignedInt8[]) this.mConnectionState
				.toArray(new UnsignedInt8[this.mConnectionState.size()]);
	}

	public UnsignedInt16[] getCurrMCSValue() {
		return (UnsignedInt16[]) this.mCurrMCSValue
				.toArray(new UnsignedInt16[this.mCurrMCSValue.size()]);
	}

	public UnsignedInt16[] getPendMCSValue() {
		return (UnsignedInt16[]) this.mPendMCSValue
				.toArray(new UnsignedInt16[this.mPendMCSValue.size()]);
	}

	public UnsignedInt8[] getPhysicalPortState() {
		return (UnsignedInt8[]) this.mPortState
				.toArray(new UnsignedInt8[this.mPortState.size()]);
	}

	/**
	 * Unboxes the stored value, so the response must have contained GRANULAR_MR_VALUE.
	 */
	public int getGranularMRVal() {
		return mGranularMRVal.intValue();
	}
}
