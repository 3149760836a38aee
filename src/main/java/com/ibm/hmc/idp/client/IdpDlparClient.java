/*
 * Binds a client to one partition managed object, with its CEC client as parent, and performs
 * dynamic resource changes on that partition. The static getInstance overloads are the only way to
 * build one. The name-based forms turn a partition name, or a numeric partition ID mapped to a
 * name through the CEC client, into an object id. All forms end in the object-id form, which loads
 * the partition and checks its power state. Each operation after that builds a new memory, I/O,
 * HEA, processor, common or SR-IOV helper around this client and returns the helper's result, so
 * the client keeps nothing between calls besides its managed object and parent.
 */
package com.ibm.hmc.idp.client;

import com.ibm.hmc.common.lpar.LparState;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.idp.dlpar.IdpDlparCommon;
import com.ibm.hmc.idp.dlpar.IdpDlparHea;
import com.ibm.hmc.idp.dlpar.IdpDlparIO;
import com.ibm.hmc.idp.dlpar.IdpDlparMemory;
import com.ibm.hmc.idp.dlpar.IdpDlparProcessor;
import com.ibm.hmc.idp.sriov.IdpSRIOV;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpDlparClient extends IdpClient implements PIHSCDlparClient {
	
	/**
	 * Private, so instances come only through getInstance and its state check. The CEC client
	 * becomes the parent returned by getParentObject.
	 */
	private IdpDlparClient(CvPartition momObject, IdpCecClient cecClient) {
		super(momObject, cecClient);
	}
	

	/**
	 * Passes a zero timeout and no read lock to the full form.
	 */
	public static IdpDlparClient getInstance(ObjectId momId, PIHSCCECClient cecClient) 
	throws PIHscClientException {				
		return getInstance(momId, 0, false, cecClient);
	}
	
	/**
	 * Loads the partition from the managed object manager and throws message 2916 when the id
	 * resolves to no object. cecClient must be an IdpCecClient, because it is cast at
	 * construction; another implementation throws ClassCastException there.
	 */
	public static IdpDlparClient getInstance(ObjectId momId, int timeout, boolean readLock, PIHSCCECClient cecClient) 
		throws PIHscClientException {
		CvManagedObjectManager cvMom = CvManagedObjectManager.getManagedObjectManager();
		CvPartition lpar = (CvPartition)cvMom.get(momId);
		if (null == lpar) {
			throw new PIHscClientException("2916",
					"HSCCommonBundle",
					"2916");
		}
		
		RClientObject robj = lpar.getRClientObject();
		
		// The PartitionState property is read as an UnsignedInt8. Only the powered-on, powered-off
		// and power-on-firmware states pass; any other state gives message 7006.
		UnsignedInt8 state = (UnsignedInt8)robj.getProperty("PartitionState");
		if (!LparState.isLparPowerOn(state.intValue()) &&
			!LparState.isLparPowerOff(state.intValue()) && 
			!LparState.isStatePowerOnFirmware(state.intValue())) {
			
			throw new PIHscClientException("7006",
					"PIHscClientBundle",
					"7006");
		}
		return new IdpDlparClient(lpar, (IdpCecClient)cecClient);
	}
	
	
	/**
	 * Resolves the partition inside the given CEC. With isID set, lparName holds the numeric
	 * partition ID as text and is first mapped to a name through the CEC client, while lparId
	 * keeps the caller's text for the error message.
	 */
	public static IdpDlparClient getInstance(PIHSCCECClient cecClient,
			String lparName, boolean isID) throws PIHscClientException {
		ObjectId momId = null;
		String lparId = lparName;
		String cecName = cecClient.getIntName();
		if (isID) {
			try {
				// For example, ID text "5" becomes UnsignedInt16 5, and the name the CEC client
				// returns for it is used in the lookup below. Text that the constructor rejects
				// with NumberFormatException sets the name to null instead.
				lparName = cecClient.getLparName(new UnsignedInt16(lparName));
			} catch (NumberFormatException e) {
				lparName = null;
			}
		}
		
		// A null name leaves momId null. This happens after a rejected ID or when getLparName
		// returns null.
		if (null != lparName) {
			momId = CvObjectAdapter.getInstance().getPartitionObjectId(cecName, lparName);
		}
		
		// An unresolved partition gives 8011 with the ID text when it was looked up by ID, and
		// 8012 with the name otherwise.
		if (null == momId) {
			if (isID) {
				String[] msgArgs = new String[1];
				msgArgs[0] = lparId;
				throw new PIHscClientException("8011",
						"HSCExceptionBundle",
						"8011",
						msgArgs, null);
			} else {
				String[] msgArgs = new String[1];
				msgArgs[0] = lparName;
				PIHscClientException pihce = new PIHscClientException("8012",
						"HSCExceptionBundle",
						"8012", msgArgs, null);
				throw pihce;
			}		
		}
		return getInstance(momId, cecClient);
	}
		
	/**
	 * Resolves the partition the same way as the overload above, but first obtains the CEC client
	 * from the CEC name. The object id lookup then uses the caller's cecName rather than the
	 * client's internal name.
	 */
	public static IdpDlparClient getInstance(String cecName, String lparName, boolean isID) throws PIHscClientException {
		ObjectId momId = null;
		String lparId = lparName;
		
		PIHSCCECClient cecClient = IdpCecClient.getInstance(cecName, true);
		
		if (isID) {
			try {
				lparName = cecClient.getLparName(new UnsignedInt16(lparName));
			} catch (NumberFormatException e) {
				lparName = null;
			}			
		}
		
		if (null != lparName) {
			momId = CvObjectAdapter.getInstance().getPartitionObjectId(cecName, lparName);
		}
		
		if (null == momId) {
			String[] msgArgs = new String[1];
			// In the name case lparName is still the caller's text, so both messages report what
			// the caller passed.
			msgArgs[0] = isID ? lparId : lparName;
			if (isID) {
				throw new PIHscClientException("8011",
					"HSCExceptionBundle",
					"8011",
					msgArgs, null);
			} else {
				PIHscClientException pihce = new PIHscClientException("8012",
					"HSCExceptionBundle",
					"8012", msgArgs, null);
				throw pihce;
			}
		}
		
		return getInstance(momId, cecClient);
	}


	/**
	 * Each memory operation builds a new IdpDlparMemory around this client and returns its result
	 * unchanged. Counts, pending amounts, timeout, detail level and the RMC flag are passed
	 * through without checks here.
	 */
	public int addMem(int num, int sourcePendMem, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.addMem(num, sourcePendMem, timeout, detailLevel, noRMCConnection);
	}


	public int addReservedMem(int num, int sourcePendMem,
			int sourceResPendMem, short resMemType, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.addReservedMem(num, sourcePendMem, sourceResPendMem, resMemType, timeout, detailLevel, noRMCConnection);		
	}


	public int removeReservedMem(int num, int sourcePendMem,
			int sourceResPendMem, short resMemType, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.removeReservedMem(num, sourcePendMem, sourceResPendMem, resMemType, timeout, detailLevel, noRMCConnection);		
	}


	public int removeMem(int num, int sourcePendMem, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.removeMem(num, sourcePendMem, timeout, detailLevel, noRMCConnection);		
	}


	/**
	 * This moveMem overload has no pending amounts. The destination string goes on together with
	 * isIntName, which tells the helper how to read it.
	 */
	public int moveMem(int num, String dest, boolean isIntName, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.moveMem(num, dest, isIntName, timeout, detailLevel, noRMCConnection);		
	}


	public int moveMem(int num, int sourcePendMem, int destPendMem,
			String destination, boolean isIntName, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.moveMem(num, sourcePendMem, destPendMem, destination, isIntName, timeout, detailLevel, noRMCConnection);		
	}


	/**
	 * Both data getters return the helper's table as it is. A new helper per call means this class
	 * caches none of the values.
	 */
	public Hashtable getMemoryData() throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.getMemoryData();
	}

	public Hashtable getResMemoryData() throws PIHscClientException {
		IdpDlparMemory idpClnt= new IdpDlparMemory(this);
		return idpClnt.getResMemoryData();
	}


	/**
	 * Slot add, remove and move go to a new IdpDlparIO. The slots and poolIDs arrays are passed on
	 * without checks here.
	 */
	public int addIo(String[] slots, Integer[] poolIDs, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		return new IdpDlparIO(this).addIo(slots, poolIDs, timeout, detailLevel, noRMCConnection);		
	}


	public int removeIo(String[] slots, Integer[] poolIDs, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		return new IdpDlparIO(this).removeIo(slots, poolIDs, timeout, detailLevel, noRMCConnection);		
	}


	public int moveIo(String[] slots, Integer[] poolIDs, String destination,
			boolean isIntName, int timeout, short detailLevel,
			boolean noRMCConnection) throws PIHscClientException {
		return new IdpDlparIO(this).moveIo(slots, poolIDs, destination, isIntName, timeout, detailLevel, noRMCConnection);		
	}


	/**
	 * Logical port operations on PIHEALogPortBean arrays go to a new IdpDlparHea. Add takes an
	 * array of PILHEABean, and move takes a single PILHEABean.
	 */
	public void addLogicalPorts(PIHEALogPortBean[] lpbean,
			PILHEABean[] lheabean, boolean noRMCConnection, 
			int timeout, short detailLevel) throws PIHscClientException {
		new IdpDlparHea(this).addLogicalPorts(lpbean, lheabean, noRMCConnection, timeout, detailLevel);
	}
	
	
	public void removeLogicalPorts(PIHEALogPortBean[] lpbean,
			boolean noRMCConnection, int timeout, short detailLevel) 
			throws PIHscClientException {
		new IdpDlparHea(this).removeLogicalPorts(lpbean, noRMCConnection, timeout, detailLevel);
	}
	

	public void moveLogicalPorts(PIHEALogPortBean[] lpbean,
			PILHEABean lheabean, boolean noRMCConnection, int timeout, 
			short detailLevel) throws PIHscClientException {
		new IdpDlparHea(this).moveLogicalPorts(lpbean, lheabean, noRMCConnection, timeout, detailLevel);
	}

	/**
	 * Processor queries and changes each go through a new IdpDlparProcessor. The unit counts are
	 * longs here, while the range query takes an UnsignedInt32.
	 */
	public  Hashtable getProcessorData() throws PIHscClientException {
		IdpDlparProcessor idpProc=new IdpDlparProcessor(this);
		return idpProc.getProcessorData();		
	}

	public UnsignedInt16[] getOptimalInteractiveRange(UnsignedInt32 procUnits)
			throws PIHscClientException {
		IdpDlparProcessor idpProc=new IdpDlparProcessor(this);
		return idpProc.getOptimalInteractiveRange(procUnits);		
	}

	public int addCpu(int num, long numProcUnits, int interactive,
			int uncappedWeight, int timeout, short detailLevel,
			boolean noRMCConnection, short sharingMode)
			throws PIHscClientException {
		IdpDlparProcessor idpProc=new IdpDlparProcessor(this);
		return idpProc.addCpu(num, numProcUnits, interactive, uncappedWeight, timeout, detailLevel, noRMCConnection, sharingMode);		
	}


	public int removeCpu(int num, long numProcsUnits, int interactive,
			int uncappedWeight, int timeout, short detailLevel,
			boolean noRMCConnection, short sharingMode)
			throws PIHscClientException {
		IdpDlparProcessor idpProc=new IdpDlparProcessor(this);
		return idpProc.removeCpu(num, numProcsUnits, interactive, uncappedWeight, timeout, detailLevel, noRMCConnection, sharingMode);				
	}

	public int moveCpu(int num, long numProcUnits, String destination,
			boolean isIntName, int interactive, int uncappedWeight, int timeout,
			short detailLevel, boolean noRMCConnection, short sharingMode)
			throws PIHscClientException {
		IdpDlparProcessor idpProc=new IdpDlparProcessor(this);
		return idpProc.moveCpu(num, numProcUnits, destination, isIntName, interactive, uncappedWeight, timeout, detailLevel, noRMCConnection, sharingMode);
		
	}

	/**
	 * Unlike add, remove and move, setCpu takes no detail level and no processor count; it passes
	 * only the mode, weight, interactive value, timeout and RMC flag.
	 */
	public int setCpu(short sharingMode, int uncappedWeight, int interactive,
			int timeout, boolean noRMCConnection) throws PIHscClientException {
		IdpDlparProcessor idpProc=new IdpDlparProcessor(this);
		return idpProc.setCpu(sharingMode, uncappedWeight, interactive, timeout, noRMCConnection);	
	}

	/**
	 * Virtual adapter creation and removal use IdpDlparIO like the physical slot operations.
	 * Creation returns the helper's ReleasePartitionBean.
	 */
	public ReleasePartitionBean createVirtualAdapter(Vector vecBean,
			int timeout, short detailLevel, boolean noRMCConnection, String resType)
			throws PIHscClientException {
		return new IdpDlparIO(this).createVirtualAdapter(vecBean, timeout, detailLevel, noRMCConnection, resType);		
	}


	public int removeVirtualSlots(Vector vslots, int timeout,
			short detailLevel, boolean noRMCConnection)
			throws PIHscClientException {
		return new IdpDlparIO(this).removeVirtualSlots(vslots, timeout, detailLevel, noRMCConnection);
	}


	/**
	 * Answers true for any res, null included, without calling any helper.
	 */
	public boolean dlparEnabled(String res) throws PIHscClientException {
		// DLPAR is always reported as enabled
		return true;
	}


	/**
	 * Both partition queries go to a new IdpDlparCommon. getPartitionType declares no exception.
	 */
	public boolean isRMCConnectionExist() throws PIHscClientException {
		IdpDlparCommon idpCom= new IdpDlparCommon(this);
		return idpCom.isRMCConnectionExist();
	}


	public String getPartitionType() {
		IdpDlparCommon idpCom= new IdpDlparCommon(this);
		return idpCom.getPartitionType();
	}

	/**
	 * Entitled-memory, weight and AME factor changes go to IdpDlparMemory. addEntMem and
	 * setEntitledUsageToAuto return the helper's ReleasePartitionBean, and the others return
	 * nothing.
	 */
	public com.ibm.hsc.client.ReleasePartitionBean addEntMem(UnsignedInt32 addMem, int timeout,
			short detailLevel, boolean noRMCConnection) throws PIHscClientException {
		return new IdpDlparMemory(this).addEntMem(addMem, timeout, detailLevel, noRMCConnection);
	}

	
			
	public void removeEntMem(UnsignedInt32 removeMem, int timeout, short detail,
			boolean noRMCConnection) throws PIHscClientException {
		new IdpDlparMemory(this).removeEntMem(removeMem, timeout, detail, noRMCConnection);
	}

	public void setVarMemCapWeight(UnsignedInt8 weight, int timeout,
			short detail, boolean noRMCConnection) throws PIHscClientException {
		new IdpDlparMemory(this).setVarMemCapWeight(weight, timeout, detail, noRMCConnection);
	}


	public void resetHighWaterMarkEntMem(int timeout, short detail)
			throws PIHscClientException {
		new IdpDlparMemory(this).resetHighWaterMarkEntMem(timeout, detail);
	}


	public ReleasePartitionBean setEntitledUsageToAuto(int timeout, short detail,
			boolean noRMCConnection) throws PIHscClientException {
		return new IdpDlparMemory(this).setEntitledUsageToAuto(timeout, detail, noRMCConnection);
	}


	public void setAMEFactor(UnsignedInt16 ameFactor, int timeout, short detail,
			boolean noRMCConnection) throws PIHscClientException {
		new IdpDlparMemory(this).setAMEFactor(ameFactor, timeout, detail, noRMCConnection);
	}

	
	/**
	 * The single-adapter form takes no timeout or detail level. The VLAN form passes its
	 * rmcConnection flag on in the same position that the other methods use for noRMCConnection.
	 */
	public void setVirtualEthernetAdapter(PIVirtualEthernetDataBean virtEthBean)
			throws PIHscClientException {
		new IdpDlparIO(this).setVirtualEthernetAdapter(virtEthBean);
		
	}

	
	public void setVirtualEthernetAdapterVlans(
			PIVirtualEthernetDataBean[] virtEthBean, int timeout,
			short detailLevel, boolean rmcConnection)
			throws PIHscClientException {
		new IdpDlparIO(this).setVirtualEthernetAdapterVlans(virtEthBean, timeout, detailLevel, rmcConnection);
	}

	/**
	 * The three deprecated List<SRIOVEthernetLogicalPort> operations do nothing here. The add form
	 * returns null, so callers receive no ReleasePartitionBean from it.
	 */
	@Deprecated
	public ReleasePartitionBean addSRIOVEthernetLogicalPort(
			List<SRIOVEthernetLogicalPort> logPorts, boolean noRMCConnection,
			int timeout, short detailLevel) throws PIHscClientException {
		return null;
	}

	@Deprecated
	public void removeSRIOVEthernetLogicalPort(UnsignedInt16[] slotNum,
			boolean noRMCConnection, int timeout, short detailLevel)
			throws PIHscClientException {
	}

	@Deprecated
	public void setSRIOVEthernetLogicalPort(
			List<SRIOVEthernetLogicalPort> logPorts, 
			boolean noRMCConnection, int timeout, short detailLevel)
			throws PIHscClientException {
	}

	/**
	 * The SRIOVLogicalPort2 forms build a new IdpSRIOV for each call and pass the ports, RMC flag,
	 * timeout and detail level through. Only the add form returns a ReleasePartitionBean.
	 */
	public ReleasePartitionBean addSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection,
                                                    int timeout, short detailLevel) throws PIHscClientException {
		IdpSRIOV sriov = new IdpSRIOV(this);
		return sriov.addSRIOVLogicalPort(logPorts, noRMCConnection, timeout, detailLevel);
	}
	
    public void setSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection,
                                    int timeout, short detailLevel) throws PIHscClientException {
    	IdpSRIOV sriov = new IdpSRIOV(this);
    	sriov.setSRIOVLogicalPort(logPorts, noRMCConnection, timeout, detailLevel);
    }
}
