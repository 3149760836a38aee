package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.client.PIIODataBean;
import com.ibm.hsc.client.PITaggedIODataBean;
import com.ibm.hsc.fsp.cmdhelpers.FspLparVirtualOptiConnect;
import com.ibm.hsc.fsp.cmdhelpers.FspTaggedIosForOs400;
import com.ibm.hsc.fsp.cmdhelpers.FspVspAttr;
import com.ibm.hsc.fsp.cmdhelpers.SrcEntry;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.ior.FspIORSaveArea;
import com.ibm.hsc.objmgr.lpar.ior.ResultWrapper;
import com.ibm.hsc.objmgr.lpar.ior.VTermClientThread;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The method provider of the partitions (IBMHSC_Partition) that the method router reaches with
 * the partition's client object id: each adapter method runs the partition function that does it.
 */
public class PIPartitionMethProv2 extends PIHscMProviderBase2 {

	/**
	 * Runs a command on the virtual I/O server partition through RMC (PIIOServer2): inParams[0]
	 * the command (IOServerCmd), its output under CmdRetMsg.
	 */
	public UnsignedInt8 SendIOServerCMD(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		PIIOServer2.sendIOServerCmd(rid, cecMgr, inParams, outParams);
		return goodResponse();
	}

	/**
	 * Deletes the CEC's partition of the Name or user defined name (lparName) through the
	 * partition instance provider; a partition that does not exist gives 2916.
	 */
	public UnsignedInt8 deletePartition(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException, CIMException {
		new PIPartitionUtils2(cecMgr).deletePartition(inParams);
		return goodResponse();
	}

	/**
	 * Shuts the partition down (PIVirtualPanelFunctions2): inParams forceFlag, then mpio,
	 * vlanbridge, debugLevel and waitVal for a hibernated partition; a partition already off is
	 * refused (05DF).
	 */
	public UnsignedInt8 PowerOff(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		PIVirtualPanelFunctions2.powerOffPartition(rid, cecMgr, m_Namespace, inParams, outParams);
		return goodResponse();
	}

	/** PowerOff with forceFlag true: the partition is powered off at once. */
	public UnsignedInt8 EmergencyPowerOff(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		return PowerOff(rid, cecMgr, inParams, outParams);
	}

	/** Re-IPLs the partition at once (virtual panel function 3). */
	public UnsignedInt8 ImmediateReIPL(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		return panelFunction(rid, cecMgr, PIVirtualPanelFunctions2.ID_IMME_RE_IPL);
	}

	/** An IOP operation (inParams operation: 0 reset and reload, 1 power the domain off, 2 on). */
	public UnsignedInt8 DiskUnitIOPOp(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		String[] functions = { PIVirtualPanelFunctions2.ID_IOP_RESET_RELOAD, PIVirtualPanelFunctions2.ID_IOP_POWER_OFF,
				PIVirtualPanelFunctions2.ID_IOP_POWER_ON };
		return panelFunction(rid, cecMgr, functions[((UnsignedInt8) inParams.elementAt(0)).intValue()]);
	}

	/** A dump to the load source (inParams DumpOption: 0 main storage, 1 multifunction IOP). */
	public UnsignedInt8 DumpToLoadSrc(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		String[] functions = { PIVirtualPanelFunctions2.ID_FORCE_DUMP_LOAD_SRC, PIVirtualPanelFunctions2.ID_MFIOP_DUMP };
		return panelFunction(rid, cecMgr, functions[((UnsignedInt8) inParams.elementAt(0)).intValue()]);
	}

	/** The remote service of the dedicated service tools (inParams enable: 0 off, 1 on). */
	public UnsignedInt8 RemoteDSTEnablement(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		String[] functions = { PIVirtualPanelFunctions2.ID_DEACTIVATE_DST, PIVirtualPanelFunctions2.ID_ACTIVATE_DST };
		return panelFunction(rid, cecMgr, functions[((UnsignedInt8) inParams.elementAt(0)).intValue()]);
	}

	public UnsignedInt8 ForceDSTOnConsole(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		return panelFunction(rid, cecMgr, PIVirtualPanelFunctions2.ID_FORCE_DST_TO_CONSOLE);
	}

	public UnsignedInt8 MSDIPL(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		return panelFunction(rid, cecMgr, PIVirtualPanelFunctions2.ID_RETRY_MSD_IPL);
	}

	/** Pushes the virtual panel function where the partition supports it, else 059D. */
	private UnsignedInt8 panelFunction(RClientObjectId rid, OmCecMgr cecMgr, String functionID)
			throws PIHscServerException {
		PIVirtualPanelFunctions2.pushVirtualPanelFunc(cecMgr, (String) rid.getKey("Name"), functionID);
		return goodResponse();
	}

	/** the idp clients' marker of an option not given */
	private static final String NULL_VALUE = "~NULL+^VALUE~";

	/** Activates the partition with its profile ProfileName (else the one of ProfileId, else its default profile). */
	public UnsignedInt8 ActivatePartition(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		activate(rid, cecMgr, value(inParams, 0), value(inParams, 1), null, null, null);
		return goodResponse();
	}

	/**
	 * Activates the partition with its profile ProfileName (else the one of ProfileId, else its
	 * default profile), the boot mode, IPL source and keylock that are given; inParams as
	 * IdpLparState puts them: ProfileName, ProfileId, BootMode, IPLSrc, Keylock, then the network
	 * boot options.
	 */
	public UnsignedInt8 ActivateLparProfileWithOptions(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException, RException {
		activate(rid, cecMgr, value(inParams, 0), value(inParams, 1), (UnsignedInt8) value(inParams, 2),
				(UnsignedInt8) value(inParams, 3), (UnsignedInt8) value(inParams, 4));
		return goodResponse();
	}

	/** ActivateLparProfileWithOptions, with the page table ratio of the partition's memory. */
	public UnsignedInt8 ActivateLparProfileWithOptionsWithHpt(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException, RException {
		return ActivateLparProfileWithOptions(rid, cecMgr, inParams, outParams);
	}

	private static Object value(Vector inParams, int index) {
		Object value = (index < inParams.size()) ? inParams.elementAt(index) : null;
		return NULL_VALUE.equals(value) ? null : value;
	}

	/**
	 * The profile becomes the partition's activated profile (in the save area), the options its
	 * virtual service processor attributes, then the partition is powered on and its object shows
	 * it running. A partition that does not exist gives 2916, a profile it does not have 800F.
	 */
	private void activate(RClientObjectId rid, OmCecMgr cecMgr, Object profileName, Object profileId,
			UnsignedInt8 bootMode, UnsignedInt8 iplSource, UnsignedInt8 keylock) throws PIHscServerException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null || lparMgr.getObject() == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		Integer profile = null;
		if (profileName == null && profileId == null) {
			Object defaultId = cecMgr.getSaveArea().getDefaultLPARProfile(lparMgr.getLparIndex()).get("SettingID");
			profile = (defaultId == null) ? null : Integer.valueOf(defaultId.toString());
		}
		Vector profiles = cecMgr.getSaveArea().getLPARProfilesAtPartition(lparMgr.getLparIndex());
		for (Enumeration e = profiles.elements(); e.hasMoreElements();) {
			Hashtable props = (Hashtable) e.nextElement();
			if ((profileName != null && profileName.equals(props.get("UserDefinedName")))
					|| (profileName == null && profileId != null && profileId.toString().equals(props.get("SettingID")))) {
				profile = Integer.valueOf((String) props.get("SettingID"));
			}
		}
		if (profile == null) {
			throw new PIHscServerException("800F", new String[] { String.valueOf(profileName != null ? profileName : profileId) }, null);
		}
		cecMgr.getSaveArea().setActivatedLPARProfile(lparMgr.getLparIndex(), profile.intValue());
		if (bootMode != null || iplSource != null || keylock != null) {
			FspVspAttr vspAttr = new FspVspAttr();
			vspAttr.setBootMode(bootMode);
			vspAttr.setIplSource(iplSource);
			vspAttr.setKeylock(keylock);
			try {
				cecMgr.getCmdHelper().setLparVSPAttributes(lparMgr.getLparIndexUint16(), vspAttr);
			} catch (PIHscCmdMgrException e) {
				throw new PIHscServerException("022C", e);
			}
		}
		cecMgr.powerOnPartition(lparMgr.getLparIndexUint16(), PIFastActivate.POWER_ON_MODE_NORMAL);
		RObject old = (RObject) lparMgr.getObject().clone();
		lparMgr.setLparState(new UnsignedInt8((short) 2));
		lparMgr.sendModifiedIndication(old);
	}

	/**
	 * Shuts the partition's operating system down through RMC (PIHSCRMCClient.rmcShutdownOp;
	 * inParams forceOption, then rebootOption): Rc, CmdRc and its standard out (CmdRetMsg), as
	 * IdpLparState reads them.
	 */
	public UnsignedInt8 OSShutdown(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
		Hashtable rhash;
		try {
			rhash = PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createRMCClient((String) rid.getKey("Name"))
					.rmcShutdownOp(Boolean.TRUE.equals(value(inParams, 1)), Boolean.TRUE.equals(value(inParams, 0)));
		} catch (HSCException e) {
			throw new PIHscServerException("2939", e);
		}
		Hashtable out = new Hashtable();
		out.put("Rc", new UnsignedInt32(((Integer) rhash.get(PIHSCRMCClient.RMC_SHUTDOWN_OP_RC)).longValue()));
		out.put("CmdRc", new UnsignedInt32(((Integer) rhash.get(PIHSCRMCClient.RMC_SHUTDOWN_OP_CMD_RC)).longValue()));
		out.put("CmdRetMsg", rhash.get(PIHSCRMCClient.RMC_SHUTDOWN_OP_CMD_RET_MSG));
		outParams.add(out);
		return goodResponse();
	}

	/**
	 * The partition's capabilities as its RMC connection tells them (SetLPARCapabilityProperty):
	 * inParams hmcCap (DLPARCapabilities, 0 where the partition has no RMC connection) and cmdVal
	 * (SysCmdCapabilities); the object shows them. A partition that does not exist gives 2916.
	 */
	public UnsignedInt8 setDlparCapability(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null || lparMgr.getObject() == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		RObject old = (RObject) lparMgr.getObject().clone();
		lparMgr.getObject().setProperty("DLPARCapabilities", inParams.elementAt(0));
		lparMgr.getObject().setProperty("SysCmdCapabilities", inParams.elementAt(1));
		lparMgr.sendModifiedIndication(old);
		return goodResponse();
	}

	// the partition's I/O failover pools
	/** The ids of the I/O failover pools the partition is in, as the hypervisor has them (GET_LPAR_IO_POOL_CONFIGURATION). */
	public String[] getLparIOPools(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, PIHscCmdMgrException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		UnsignedInt16[] ids = cecMgr.getCmdHelper().getLparIoPoolConfiguration(lparMgr.getLparIndexUint16());
		String[] pools = new String[(ids == null) ? 0 : ids.length];
		for (int i = 0; i < pools.length; i++) {
			pools[i] = ids[i].toString();
		}
		return pools;
	}

	/**
	 * Puts the partition in the I/O failover pools of the ids (inParams poolUdids) and out of the
	 * others (SET_LPAR_IO_POOL_CONFIGURATION); the pools' objects (association 136) follow. An id
	 * that is not a number is refused (01FC), an unknown partition gives 2916.
	 */
	public UnsignedInt8 setLparIOPools(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, PIHscCmdMgrException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		String[] pools = (inParams.elementAt(0) == null) ? new String[0] : (String[]) inParams.elementAt(0);
		UnsignedInt16[] ids = new UnsignedInt16[pools.length];
		try {
			for (int i = 0; i < pools.length; i++) {
				ids[i] = new UnsignedInt16(Integer.parseInt(pools[i].trim()));
			}
		} catch (RuntimeException e) {
			throw new PIHscServerException("01FC", e);
		}
		cecMgr.getCmdHelper().setLparIoPoolConfiguration(lparMgr.getLparIndexUint16(), ids);
		java.util.List wanted = java.util.Arrays.asList(pools);
		Vector poolObjs = cecMgr.getIOFailOverPoolObjects();
		for (int i = 0; poolObjs != null && i < poolObjs.size(); i++) {
			RObject pool = (RObject) poolObjs.get(i);
			boolean member = pool.hasAssociation(136, lparMgr.getObjectId());
			if (wanted.contains(pool.getProperty("CollectionID")) && !member) {
				pool.addAssociation(136, lparMgr.getObjectId());
			} else if (!wanted.contains(pool.getProperty("CollectionID")) && member) {
				pool.deleteAssociation(136, lparMgr.getObjectId());
			}
		}
		return goodResponse();
	}

	// the partition's OptiConnect
	/**
	 * Puts the partition in or out (inParams selected) of an OptiConnect pool (physicalPortId 0 the virtual, 1 the HSL
	 * one; others refused, 01FC): its flags of GET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION, that one changed, are sent with
	 * SET_LPAR_VIRTUAL_OPTICONNECT_INFORMATION. An unknown partition gives 2916.
	 */
	public UnsignedInt8 setOptiConnect(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, PIHscCmdMgrException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		int pool = (inParams.elementAt(0) == null) ? -1 : ((Number) inParams.elementAt(0)).intValue();
		if (pool != 0 && pool != 1) {
			throw new PIHscServerException("01FC");
		}
		UnsignedInt8 flag = new UnsignedInt8((short) (Boolean.TRUE.equals(inParams.elementAt(1)) ? 1 : 0));
		FspLparVirtualOptiConnect opti = new FspLparVirtualOptiConnect();
		opti.getLparVirtualOptiConnectCmd(cecMgr.getCmdMgr(), lparMgr.getLparIndexUint16());
		if (pool == 0) {
			opti.setVirtualOptiConnect(flag);
		} else {
			opti.setHslOptiConnect(flag);
		}
		cecMgr.getCmdHelper().setLparVirtualOptiConnect(lparMgr.getLparIndexUint16(), opti);
		return goodResponse();
	}

	// the partition's I/O resource data
	/**
	 * Collects the I/O resource data of the partition (collectIOR), which the client has activated
	 * with the profile that gives it its I/O; an unknown partition gives 2916.
	 */
	public PIIODataBean IORCollection(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		return collectIOR(cecMgr, lparMgr.getLparIndex());
	}

	/**
	 * The I/O resource data that the partition's virtual terminal gives between its CSDML tags
	 * (VTermClientThread through the console's terminal server), kept in the system's IOR save area
	 * where it has one (FspIORSaveArea.update): its slots with their devices. A terminal already open
	 * is refused (queryOpenConnections); a collection that does not end or parse gives A40B.
	 */
	static PIIODataBean collectIOR(OmCecMgr cecMgr, int lparId) throws PIHscServerException {
		int numSlots = 0;
		for (java.util.Iterator i = cecMgr.getCmdHelper().getIoSlots().iterator(); i.hasNext();) {
			Object owner = ((com.ibm.hsc.client.PIDataBean) i.next()).getProperty("LparId");
			numSlots += (owner != null && ((Number) owner).intValue() == lparId) ? 1 : 0;
		}
		String mtms = cecMgr.getCecName();
		new java.io.File(VTermClientThread.IOR_FILE_PATH).mkdirs();
		VTermClientThread vterm = new VTermClientThread("127.0.0.1", mtms.substring(0, mtms.indexOf('*')),
				mtms.substring(mtms.indexOf('*') + 1), lparId, numSlots);
		vterm.queryOpenConnections();
		vterm.start();
		ResultWrapper result = vterm.getData();
		if (result.getResult() != ResultWrapper.SUCCESS) {
			throw new PIHscServerException("A40B", new String[] { String.valueOf(result.getResult()) }, null);
		}
		if (cecMgr.isIORSaveAreaSupported()) {
			new FspIORSaveArea(cecMgr).update(result.getSystemObjects());
		}
		return new PIIODataBean(result.getSlotBean());
	}

	// an IBM i partition's tagged I/O
	/** The tagged I/O of an IBM i partition (GET_TAGGED_IO_FOR_OS400_LPAR): its load source, console ... by DRC index. */
	public PITaggedIODataBean getTaggedIOs(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, PIHscCmdMgrException, RException {
		FspTaggedIosForOs400 io = cecMgr.getCmdHelper().getTaggedIosForOs400(os400Lpar(rid, cecMgr).getLparIndexUint16());
		PITaggedIODataBean bean = new PITaggedIODataBean();
		Object[] values = { io.getLoadSrcDrcIndex(), io.getAltLoadSrcDrcIndex(), io.getConsoleDrcIndex(), io.getAltConsoleDrcIndex(),
				io.getEcsDrcIndex() };
		for (int i = 0; i < values.length; i++) {
			bean.setProperty(PITaggedIODataBean.KEYS[i], values[i]);
		}
		return bean;
	}

	/** Sets the tagged I/O of an IBM i partition from the bean (inParams taggedIoDB; a key it lacks is none, 0). */
	public UnsignedInt8 setTaggedIOs(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, PIHscCmdMgrException, RException {
		OmLparMgr lparMgr = os400Lpar(rid, cecMgr);
		PITaggedIODataBean bean = (PITaggedIODataBean) inParams.elementAt(0);
		UnsignedInt32[] values = new UnsignedInt32[PITaggedIODataBean.KEYS.length];
		for (int i = 0; i < values.length; i++) {
			Object value = bean.getProperty(PITaggedIODataBean.KEYS[i]);
			values[i] = (value == null) ? null : new UnsignedInt32(((Number) value).longValue());
		}
		cecMgr.getCmdHelper().setTaggedIosForOs400(lparMgr.getLparIndexUint16(),
				new FspTaggedIosForOs400(values[0], values[1], values[2], values[3], values[4]));
		return goodResponse();
	}

	/** The partition, refused where it is not there (2916) or does not run IBM i (2970). */
	private static OmLparMgr os400Lpar(RClientObjectId rid, OmCecMgr cecMgr) throws PIHscServerException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		if (!lparMgr.isThisOs400Lpar()) {
			throw new PIHscServerException("2970", new String[] { "partition " + lparMgr.getUserDefinedName() + " does not run IBM i" }, null);
		}
		return lparMgr;
	}

	/**
	 * Sets the partition's power management mode (inParams ppmMode: the power saver mode,
	 * SET_LPAR_POWER_MANAGEMENT_MODE). A partition that does not exist gives 2916.
	 */
	public UnsignedInt8 setLparPowerMgmtMode(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, PIHscCmdMgrException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		cecMgr.getCmdHelper().setLparPowerMgmtMode(new org.snia.wbem.cim.UnsignedInt16(lparMgr.getLparIndex()), (UnsignedInt8) inParams.elementAt(0));
		lparMgr.getObject().setProperty("LparPowerMgmtMode", inParams.elementAt(0));
		return goodResponse();
	}
	// the partition's reference codes
	/**
	 * The partition's current reference code (GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER): seqNum,
	 * SRCInfo and optionalData (its callouts where parseOptionData); a partition that is not defined
	 * at the hypervisor (definition state 1, 3, 129) has none (seqNum 0). An unknown partition gives 2916.
	 */
	public UnsignedInt8 getCurrentSRC(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		Hashtable out = new Hashtable();
		out.put("seqNum", new UnsignedInt32(0));
		Vector srcs = partitionSrcs(rid, cecMgr, null, 1, Boolean.TRUE.equals(value(inParams, 0)));
		if (!srcs.isEmpty()) {
			SrcEntry src = (SrcEntry) srcs.get(0);
			out.put("seqNum", new UnsignedInt32(src.getSequence()));
			out.put("SRCInfo", src.toString());
			out.put("optionalData", src.optionalDataToString());
		}
		outParams.add(out);
		return goodResponse();
	}

	/**
	 * count reference codes of the partition from the sequence number seqNum on
	 * (GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER, its LPAR_SRC_LIST): SRCInfo and optionalData, a
	 * Vector each.
	 */
	public UnsignedInt8 getSrcFromSeqNum(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
			throws PIHscServerException, RException {
		Vector srcs = partitionSrcs(rid, cecMgr, (UnsignedInt32) value(inParams, 0), ((Number) value(inParams, 1)).intValue(),
				Boolean.TRUE.equals(value(inParams, 2)));
		Vector info = new Vector();
		Vector optional = new Vector();
		for (int i = 0; i < srcs.size(); i++) {
			info.add(srcs.get(i).toString());
			optional.add(((SrcEntry) srcs.get(i)).optionalDataToString());
		}
		Hashtable out = new Hashtable();
		out.put("SRCInfo", info);
		out.put("optionalData", optional);
		outParams.add(out);
		return goodResponse();
	}

	private static Vector partitionSrcs(RClientObjectId rid, OmCecMgr cecMgr, UnsignedInt32 seqNum, int count, boolean parse)
			throws PIHscServerException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(rid);
		if (lparMgr == null || lparMgr.getObject() == null) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(rid.getKey("Name")) }, null);
		}
		Vector srcs = new Vector();
		Object defState = lparMgr.getObject().getProperty("DefinitionState");
		int state = (defState == null) ? 0 : ((Number) defState).intValue();
		if (state == 129 || state == 1 || state == 3) {
			return srcs;
		}
		Hashtable response = cecMgr.getCmdHelper().getSrc(lparMgr.getLparIndexUInt16(), seqNum);
		Object[] list = (seqNum == null) ? new Object[] { response } : (Object[]) response.get(SrcEntry.LPAR_SRC_LIST);
		for (int i = 0; list != null && i < list.length && i < count; i++) {
			Hashtable entry = (Hashtable) list[i];
			entry.put(SrcEntry.PARSE_SUBSECTION, Boolean.valueOf(parse));
			srcs.add(new SrcEntry(entry));
		}
		return srcs;
	}
}
