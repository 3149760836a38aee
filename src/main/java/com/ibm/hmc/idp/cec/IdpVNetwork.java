/*
 * Forwards virtual-switch and VLAN operations for one managed system to adapter methods through
 * CvMethodRouter2, addressing each call by the client's object id. Each method packs its arguments
 * into a HashMap keyed by parameter name, calls callAdapterMethod, and reads any result from an
 * output map under keys such as "table" or "references". One instance is kept per client in a
 * static map, handed out by getInstance. The mode methods share the "des_mode" map from
 * getVSwitchDataMap, where an UnsignedInt8 of 0 reads as VEB and any other value as VEPA.
 * setVSwitchMode and synchVSwitchMode also use getVirtualSwitchInfo to find the partitions whose
 * adapter type is 1 on the named switch.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.VNetwork;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIVSwitchDataBean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpVNetwork implements VNetwork {

	/**
	 * Cache of instances keyed by client; it is read and written only inside the synchronized
	 * getInstance, so every caller passing the same client shares one object.
	 */
	private static HashMap m_instances = new HashMap();
	/**
	 * Mode name reported wherever a des_mode value is 0.
	 */
	private final String defaultMode = "VEB";
	private PIHSCCECClient m_cecClient;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private IdpVNetwork(PIHSCCECClient cecClient) {
		m_cecClient = cecClient;
	}

	@Override
	public void createVSwitch(String vSwitchName) throws PIHscClientException {
		// No output map is passed, so nothing comes back from the adapter besides a possible
		// PIHscClientException.
		HashMap inArgs = new HashMap();
		inArgs.put("vSwitchName", vSwitchName);

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// call createVSwitch
		cv.callAdapterMethod(m_cecClient.getObjectId(), "createVSwitch", inArgs, null);
	}

	@Override
	public HashMap deleteVSwitch(String vSwitchName, byte options) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		HashMap map = null;

		inArgs.put("vSwitchName", vSwitchName);
		// The cast keeps the byte's sign: options of -1 reaches UnsignedInt8 as the short -1, not
		// 255.
		inArgs.put("options", new UnsignedInt8((short) options));

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_cecClient.getObjectId(), "deleteVSwitch", inArgs, outArgs);
		// Returns whatever the adapter stored under "references", or null if it stored nothing
		// there.
		map = (HashMap) outArgs.get("references");
		return map;
	}

	/**
	 * Creates the instance lazily on the first call for a client; synchronization stops two
	 * concurrent first calls from caching different objects.
	 */
	public static synchronized VNetwork getInstance(PIHSCCECClient cecClient) {
		VNetwork poolClient = (VNetwork) m_instances.get(cecClient);

		if (null == poolClient) {
			poolClient = new IdpVNetwork(cecClient);
			m_instances.put(cecClient, poolClient);
		}
		return poolClient;
	}

	@Override
	public HashMap deleteVLan(String vSwitchName, UnsignedInt16 vLanID, byte options)
            throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		HashMap map = null;
		inArgs.put("vSwitchName", vSwitchName);
		inArgs.put("vLanID", vLanID);
		inArgs.put("options", new UnsignedInt8((short) options));

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_cecClient.getObjectId(), "deleteVLan", inArgs, outArgs);
		map = (HashMap)outArgs.get("references");
		return map;
	}

	@Override
	public HashMap getVLanViewModel(String[] vSwitchName, UnsignedInt16[] vLanID, byte options)
			throws PIHscClientException {
		HMCLogger.log("devuser: getVLanViewModel(): enter");
		HashMap inArgs = new HashMap();
		HashMap map = null;
		// Null selectors become empty arrays, so the adapter always receives arrays.
		if (null == vSwitchName) {
			vSwitchName = new String[0];
		}
		if (null == vLanID) {
			vLanID = new UnsignedInt16[0];
		}
		inArgs.put("vSwitchName", vSwitchName);
		inArgs.put("vLanID", vLanID);
		inArgs.put("options", new UnsignedInt8((short) options));

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		HashMap outParams = new HashMap();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "getVLanViewModel", inArgs, outParams);
		map = (HashMap) outParams.get("table");
		return map;
	}

	@Override
	    public Vector getVSwitchList(String[] vSwitchName, UnsignedInt16[] vLanID, byte options) throws PIHscClientException{
		HashMap inArgs = new HashMap();
		HashMap map = null;
		if(null == vSwitchName) {
			vSwitchName = new String[0];
		}
		if(null == vLanID) {
			vLanID = new UnsignedInt16[0];
		}
		inArgs.put("vSwitchName", vSwitchName);
		inArgs.put("vLanID", vLanID);
		inArgs.put("options", new UnsignedInt8((short)options));

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		HashMap outParams = new HashMap();
		// Uses the same getVLanViewModel adapter method as getVLanViewModel, then flattens the
		// returned table into one PIVSwitchDataBean per switch name.
		cv.callAdapterMethod(m_cecClient.getObjectId(), "getVLanViewModel",inArgs,outParams);
		map = (HashMap)outParams.get("table");

		Vector beanList = new Vector();
		// The table is nested: key 8 holds a map whose key 16 maps switch names to VLAN vectors
		// and whose key -128 holds access lists, with ID arrays under 1 and name arrays under 2,
		// each keyed by switch name.
		if(map.containsKey(new UnsignedInt8((short)8))){
			HashMap dataMap = (HashMap)map.get(new UnsignedInt8((short)8));
			if(dataMap != null && dataMap.keySet().size() > 0 ) {
				HashMap vSwitchData = (HashMap)dataMap.get(new UnsignedInt8((short)16));
				System.out.println("vSwitchData "+vSwitchData);
				if(vSwitchData != null && vSwitchData.keySet().size() > 0){
					HashMap vSwitchAccessLists = (HashMap)dataMap.get(new UnsignedInt8((short)-128));
					HashMap vSwitchLparIDAccessLists=null;
					HashMap vSwitchLparNameAccessLists = null;
					if(vSwitchAccessLists != null){
						vSwitchLparIDAccessLists = (HashMap)vSwitchAccessLists.get(new UnsignedInt8((short)1));
						vSwitchLparNameAccessLists = (HashMap)vSwitchAccessLists.get(new UnsignedInt8((short)2));
					}
					Iterator i = vSwitchData.keySet().iterator();
					while(i.hasNext()){
						PIVSwitchDataBean bean = new PIVSwitchDataBean();
						String switchName = (String)i.next();
						bean.setVSwitchName(switchName);
						System.out.println("vSwitchKey"+switchName);
						Vector value = (Vector)vSwitchData.get(switchName);
						// A missing or empty VLAN vector is stored on the bean as null.
						if(value != null && value.size() > 0){
							bean.setVLans(value);
						}else{
							bean.setVLans(null);
						}
						// Access lists are set only when both the ID and the name maps exist, so
						// each bean here gets both lists or neither.
						if(vSwitchLparIDAccessLists!=null && vSwitchLparNameAccessLists!=null) {
						bean.setVSwitchAllowedLparIDs((UnsignedInt16[])vSwitchLparIDAccessLists.get(switchName));
						bean.setVSwitchAllowedLparNames((String[])vSwitchLparNameAccessLists.get(switchName));
						}
						beanList.add(bean);
					}
				}
			}
		}

		// Modes are applied only when the system reports VSN phase 2 capability; otherwise the
		// beans are returned without a mode set here.
		if(m_cecClient.getCECDataBean().isVSNPhase2Capable()){
			HashMap desModeMap = (HashMap)map.get("des_mode");
			if(desModeMap != null && desModeMap.keySet().size() > 0){
				Iterator i = desModeMap.keySet().iterator();
				while(i.hasNext()){
					String switchName = (String)i.next();
					String desSwitchMode=null;
					UnsignedInt8 switchMode = (UnsignedInt8)desModeMap.get(switchName);
					if(switchMode.intValue() == 0){
						desSwitchMode = defaultMode;
					}else{
						desSwitchMode = "VEPA";
					}
					for(int j = 0; j < beanList.size(); j++){
						PIVSwitchDataBean bean = (PIVSwitchDataBean)beanList.get(j);
						String repSwitchName = bean.getVSwitchName();
						// A name carrying "(Default)" is cut at its first '(' before matching, so
						// "ETHERNET0(Default)" matches the des_mode key "ETHERNET0".
						if(repSwitchName.contains("(Default)")){
							int index = repSwitchName.indexOf('(');
							repSwitchName = repSwitchName.substring(0, index);
						}
						if(repSwitchName.equals(switchName)){
							bean.setVSwitchMode(desSwitchMode);
							// Stops at the first matching bean, so one bean per switch name
							// receives the mode.
							break;
						}
					}
				}
			}
		}
		return beanList;
	}

	@Override
	public HashMap getVLans(String vSwitchName) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("vSwitchName", vSwitchName);
		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		HashMap outParams = new HashMap();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "getVLans", inArgs, outParams);
		HashMap map = null;
		map = (HashMap) outParams.get("table");
		return map;
	}

	@Override
	public void setVSwitchName(String vSwitchName, String newVSwitchName)
			throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("vSwitchName", vSwitchName);
		inArgs.put("newVSwitchName", newVSwitchName);

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		HashMap outParams = new HashMap();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "setVSwitchName", inArgs, outParams);
	}

	@Override
	public HashMap getVirtualSwitchInfo() throws PIHscClientException {
		HashMap vSwitchInfo = new HashMap();
		HashMap outArgs = new HashMap();

		PropertyBean infoBean = null;
		PropertyBean[] slotBeans = null;

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		// Called with no input arguments; the result arrives as a PropertyBean under "propBean",
		// whose "VLANS" property holds the slot beans.
		cv.callAdapterMethod(m_cecClient.getObjectId(), "GetSystemVirtualEthernetInfo", null,
				outArgs);

		PropertyBean propBean = (PropertyBean) outArgs.get("propBean");
		infoBean = propBean;
		slotBeans = (PropertyBean[]) infoBean.getProperty("VLANS");

		// Without a non-empty VLANS array the method returns an empty map rather than null;
		// callers index the result by switch name.
		if (slotBeans != null) {
			if (slotBeans.length > 0) {
				vSwitchInfo = PIVirtualEthernetDataBean.buildVSwitchEthernetBeans(slotBeans);
			}
		}
		return vSwitchInfo;
	}

	@Override
	public void setVSwitchLparAccessList(PIVSwitchDataBean bean)
			throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("vSwitchBean", bean);

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "setVSwitchLparAccessList", inArgs, null);
	}

	@Override
	public void setVSwitchMode(String vSwitchName, String newVSwitchMode)
			throws PIHscClientException {
		HashMap inArgs = new HashMap();


		// Reads the current modes first so a request is rejected before any adapter call: 364D for
		// a mode other than VEB or VEPA, 366F when the named switch already has the requested
		// mode.
		Map VSwitchDataMap = getVSwitchDataMap();
		HashMap desModeMap = (HashMap)VSwitchDataMap.get("des_mode");
		String vSwitchMode=null;
		if (!"VEB".equals(newVSwitchMode) && !"VEPA".equals(newVSwitchMode)) {
			throw new PIHscClientException("364D","HSCCIMExceptionBundle", "364D", new String[] {newVSwitchMode}, null);
		}
		if(desModeMap != null && desModeMap.keySet().size() > 0){
			Iterator i = desModeMap.keySet().iterator();
			while(i.hasNext()){
				String switchName = (String)i.next();
				UnsignedInt8 switchMode = (UnsignedInt8)desModeMap.get(switchName);
				if(switchMode.intValue() == 0){
					vSwitchMode = defaultMode;
				}else{
					vSwitchMode = "VEPA";
				}

				if (newVSwitchMode.equals("VEB") || newVSwitchMode.equals("VEPA")) {
					// Only the entry for the named switch is compared; a switch absent from
					// des_mode passes this check.
					if(switchName.equals(vSwitchName)){
						if (vSwitchMode.equals(newVSwitchMode)){
							throw new PIHscClientException("366F","HSCCIMExceptionBundle", "366F", new String[] { newVSwitchMode, vSwitchName }, null);
						}
					}
				}
				else {
					throw new PIHscClientException("364D","HSCCIMExceptionBundle", "364D", new String[] {newVSwitchMode}, null);
				}

			}
		}

		// Collects the distinct partitions owning type-1 adapters on this switch; the set keeps
		// one entry when a partition has several such adapters.
		HashMap<String, Vector> switchInfo = getVirtualSwitchInfo();
		Vector<PIVirtualEthernetDataBean> veth = switchInfo.get(vSwitchName);
		Set<String> viosSet = new HashSet<String>();

		// A switch with no adapter entries at all falls to the else branch and raises 366D.
		if (veth != null) {
			Iterator<PIVirtualEthernetDataBean> it = veth.iterator();
			while (it.hasNext()) {
				PIVirtualEthernetDataBean bean = it.next();
				String associatedLpar = bean.getLparName();
				int device_attr = bean.getAdapterType().intValue();
				if (device_attr == 1) {
				viosSet.add(associatedLpar);
				}
			}
			inArgs.put("ioServerList", viosSet.toArray());
			inArgs.put("vSwitchName", vSwitchName);
			inArgs.put("newVSwitchMode", newVSwitchMode);
			// The arguments are filled in before this check, but the adapter is called only when
			// at least one partition was found; zero partitions raise 366D.
			if(viosSet.size() < 1) {
				throw new PIHscClientException("366D","HSCCIMExceptionBundle", "366D", new String[] {vSwitchName}, null);
			}
			CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
			HashMap outParams = new HashMap();
			cv.callAdapterMethod(m_cecClient.getObjectId(), "setVSwitchMode", inArgs, outParams);
			        return;
					} else {
			       		   throw new PIHscClientException("366D","HSCCIMExceptionBundle", "366D", new String[] {vSwitchName}, null);
			}
	}

	@Override
	public void synchVSwitchMode(String vSwitchName)
			throws PIHscClientException {
				// Scans every des_mode entry and keeps the mode of the one matching vSwitchName,
				// then re-sends that mode to the partitions found below.
				Map VSwitchDataMap = getVSwitchDataMap();
				HashMap desModeMap = (HashMap)VSwitchDataMap.get("des_mode");
				String vSwitchMode=null;

							if(desModeMap != null && desModeMap.keySet().size() > 0){
								Iterator i = desModeMap.keySet().iterator();
								while(i.hasNext()){
									String switchName = (String)i.next();
									UnsignedInt8 switchMode = (UnsignedInt8)desModeMap.get(switchName);
									if(switchName.equals(vSwitchName)){  // matching vSwitchName with switchName
										if(switchMode.intValue() == 0){
											vSwitchMode = defaultMode;
										}else{
											vSwitchMode = "VEPA";
										}
									}
								}
							}

				HashMap inArgs = new HashMap();
				HashMap<String, Vector> switchInfo = getVirtualSwitchInfo();
				Vector<PIVirtualEthernetDataBean> veth = switchInfo.get(vSwitchName);
				Set<String> viosSet = new HashSet<String>();

				if (veth != null) {
					Iterator<PIVirtualEthernetDataBean> it = veth.iterator();
					while (it.hasNext()) {
						PIVirtualEthernetDataBean bean = it.next();
						String associatedLpar = bean.getLparName();
						int device_attr = bean.getAdapterType().intValue();
						if (device_attr == 1) {
						viosSet.add(associatedLpar);
						}
					}
					// Unlike setVSwitchMode, the partition list goes under "viosList" rather than
					// "ioServerList".
					inArgs.put("viosList", viosSet.toArray());
					inArgs.put("vSwitchName", vSwitchName);
					inArgs.put("newVSwitchMode", vSwitchMode);
					if(viosSet.size() < 1) {
						throw new PIHscClientException("366D","HSCCIMExceptionBundle", "366D", new String[] {vSwitchName}, null);
					}
					CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
					HashMap outParams = new HashMap();
					cv.callAdapterMethod(m_cecClient.getObjectId(), "synchVSwitchMode", inArgs, outParams);
					return;
					}
					else{
						throw new PIHscClientException("366D","HSCCIMExceptionBundle", "366D", new String[] {vSwitchName}, null);
					}
			}

	@Override
	public Map getVSwitchDataMap() throws PIHscClientException{
		String[] vSwitchName = new String[0];
		UnsignedInt16[] vLanID = new UnsignedInt16[0];
		HashMap inArgs = new HashMap();
		HashMap map = null;
		inArgs.put("vSwitchName", vSwitchName);
		inArgs.put("vLanID", vLanID);
		// Empty switch and VLAN arrays with options 24 request the whole table from the
		// getVLanViewModel adapter method; callers read its "des_mode" entry, keyed by switch
		// name.
		inArgs.put("options", new UnsignedInt8((short)24));

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		HashMap outParams = new HashMap();

		cv.callAdapterMethod(m_cecClient.getObjectId(), "getVLanViewModel", inArgs, outParams);
		map = (HashMap) outParams.get("table");
		return map;
	}


	/**
	 * A switch not listed in des_mode raises 198A. Mode 0 reads as VEB and any other value as
	 * VEPA.
	 */
	@Override
	public String getVSwitchMode(String vswitchName) throws PIHscClientException{
		UnsignedInt8 switchMode=null;
		String switchModeStr = null;

		Map switchModeMap = getVSwitchDataMap();
		// The null checks at each level turn a missing table or a missing des_mode map into the
		// same 198A error as an unlisted switch.
		HashMap desModeMap = (switchModeMap == null) ? null : (HashMap)switchModeMap.get("des_mode");
		switchMode = (desModeMap == null) ? null : (UnsignedInt8)desModeMap.get(vswitchName);
		if (switchMode == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}

		if(switchMode.intValue() == 0){
			switchModeStr = defaultMode;
		}else{
			switchModeStr = "VEPA";
		}		   
        return switchModeStr;
	}

	@Override
	public UnsignedInt8 getVSwitchModeCapability(String vswtichName,
			UnsignedInt16 lparId) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("vSwitchName", vswtichName);
		inArgs.put("viosLparId", lparId);

		// call method on cv.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		HashMap outParams = new HashMap();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "getVSwitchModeCapability", inArgs, outParams);
		System.out.println(outParams);
		int size = outParams.size();
		System.out.println("Size of getVSwitchModeCap is "+ size);
		// The capability is returned as stored under "switchCaps", or null if the adapter did not
		// set that key.
		UnsignedInt8 switchMode = (UnsignedInt8)outParams.get("switchCaps");
		System.out.println("Switch Mode Capability is >>>>> "+switchMode);
		return switchMode;
	}
}
