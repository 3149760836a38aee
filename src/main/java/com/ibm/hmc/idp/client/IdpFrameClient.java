package com.ibm.hmc.idp.client;

import com.ibm.hmc.cv.mom.CvFrame;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.common.IdpPassword;
import com.ibm.hmc.idp.frame.IdpFrameData;
import com.ibm.hmc.idp.frame.IdpFrameFru;
import com.ibm.hmc.idp.frame.IdpFrameLed;
import com.ibm.hmc.idp.frame.IdpFramePel;
import com.ibm.hmc.idp.frame.IdpFrameStatus;
import com.ibm.hsc.client.PIAddCageDataBean;
import com.ibm.hsc.client.PIBpaAcdlInfoBeanV2;
import com.ibm.hsc.client.PIBpcPowerStatusBean;
import com.ibm.hsc.client.PICageInfoDataBean;
import com.ibm.hsc.client.PICecEnvInfoDataBean;
import com.ibm.hsc.client.PIEnvInfoDataBean;
import com.ibm.hsc.client.PIFDTDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.client.PIFrameReturnBean;
import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.client.PIMWUDataBean;
import com.ibm.hsc.client.PIPSNDataBean;
import com.ibm.hsc.client.PIQuerySysPropDataBean;
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Client of one managed frame. Its operations are those of the frame task classes
 * (IdpFrameData, IdpFrameFru, IdpFrameLed, IdpFrameStatus ...); the others go to the adapter
 * method of the same name through the method router.
 */
public class IdpFrameClient extends IdpClient implements PIHSCFrameClient {

	private IdpFrameClient(CvFrame momObject) {
		super(momObject, null);
	}

	/**
	 * An unknown id gives 8002.
	 */
	public static IdpFrameClient getInstance(ObjectId momId) throws PIHscClientException {
		CvFrame frame = (CvFrame) CvManagedObjectManager.getManagedObjectManager().get(momId);
		if (null == frame) {
			throw new PIHscClientException("8002", "HSCExceptionBundle", "8002");
		}
		return new IdpFrameClient(frame);
	}

	/**
	 * The frame is looked up by its user-defined name, then by its internal name; none gives 8018.
	 */
	public static IdpFrameClient getInstance(String frameName, boolean isFullyQualifiedName)
			throws PIHscClientException {
		ObjectId momId = CvObjectAdapter.getInstance().getFrameObjectId(frameName);
		if (null == momId) {
			throw new PIHscClientException("8018", "HSCExceptionBundle", "8018", new String[] { frameName }, null);
		}
		return getInstance(momId);
	}

	public PlatformEventLogObject getPelObject() {
		return IdpFramePel.getInstance(this);
	}

	public PIFrameDataBean getFrameDataBean() throws PIHscClientException {
		return getFrameDataBean(null, false);
	}

	public PIFrameDataBean getFrameDataBean(boolean doUnmgdFlag) throws PIHscClientException {
		return getFrameDataBean(null, doUnmgdFlag);
	}

	public PIFrameDataBean getFrameDataBean(String[] fieldNames) throws PIHscClientException {
		return getFrameDataBean(fieldNames, false);
	}

	public PIFrameDataBean getFrameDataBean(String[] fieldNames, boolean doUnmgdFlag) throws PIHscClientException {
		return new IdpFrameData(this).getFrameDataBean(fieldNames, doUnmgdFlag);
	}

	public Vector getFrameDataBeanList(AbstractList fieldNameList, String[] fieldNames) throws PIHscClientException {
		return new IdpFrameData(this).getFrameDataBeanList(fieldNameList, fieldNames, false);
	}

	public PICageInfoDataBean[] getFrameCageInfo() throws PIHscClientException {
		return new IdpFrameData(this).getFrameCageInfo(false);
	}

	public PILEDDataBean getAllLocationCodes() throws PIHscClientException {
		return new IdpFrameLed(this).getLocationCodeInfo();
	}

	public void setIdentifyLEDs(String[] locCodes, Integer[] ledStates, Integer[] ledTypes) throws PIHscClientException {
		new IdpFrameLed(this).setIdentifyLEDStates(locCodes, ledStates, ledTypes);
	}

	public Vector getIdentifyLEDs(String[] locCodes) throws PIHscClientException {
		return new IdpFrameLed(this).getIdentifyLEDStates(locCodes);
	}

	public Hashtable bpaFruLevelDeactivate(String bpaTarget) throws PIHscClientException {
		return frameResult(new IdpFrameFru(this).bpaFruLevelDeactivate(bpaTarget, false, null));
	}

	public Hashtable bpaFruLevelDeactivateBySide(String bpaTarget, String side) throws PIHscClientException {
		return frameResult(new IdpFrameFru(this).bpaFruLevelDeactivate(bpaTarget, true, side));
	}

	public Vector getFrameDataBeanList(AbstractList fieldNameList, String[] fieldNames, boolean doUnmgdFlag) throws PIHscClientException {
		return new IdpFrameData(this).getFrameDataBeanList(fieldNameList, fieldNames, doUnmgdFlag);
	}

	public void setFrameDataBean(PIFrameDataBean db) throws PIHscClientException {
		new IdpFrameData(this).setFrameDataBean(db);
	}

	public PICageInfoDataBean[] getFrameCageInfo(boolean doUnmgdFlag) throws PIHscClientException {
		return new IdpFrameData(this).getFrameCageInfo(doUnmgdFlag);
	}

	public Hashtable platformPassword(String passwordValue) throws PIHscClientException {
		return new IdpPassword(this) {}.platformPassword(passwordValue);
	}

	public Hashtable setPassword(short privLevel, String currentPassword, String newPassword) throws PIHscClientException {
		return new IdpPassword(this) {}.setPassword(privLevel, currentPassword, newPassword);
	}

	public void rebuild() throws PIHscClientException {
		new IdpFrameStatus(this).rebuild();
	}

	public PISysConnStatusBean getConnectionStatus() throws PIHscClientException {
		return new IdpFrameStatus(this).getConnectionStatus();
	}

	public PIEnvInfoDataBean getEnvironmentalInfo() throws PIHscClientException {
		return new IdpFrameData(this).getEnvironmentalInfo();
	}

	public PIEnvInfoDataBean getEnvironmentalInfo(String cecMTMS) throws PIHscClientException {
		return new IdpFrameData(this).getEnvironmentalInfo(cecMTMS);
	}

	public PICecEnvInfoDataBean[] getCecEnvironmentalInfo() throws PIHscClientException {
		return new IdpFrameData(this).getCecEnvironmentalInfo();
	}

	/** The location codes of the BPC sides A and B ("$$Not$$Set$$" where a side has none). */
	public String[] getBpcLocationCodes() throws PIHscClientException {
		HashMap outArgs = new HashMap();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(getObjectId(), "GetBpcLocationCodes", null, outArgs);
		return new String[] { (String) outArgs.get("locationCode_A"), (String) outArgs.get("locationCode_B") };
	}

	public Vector getIdentifyLEDUnderEnclosure(String enclosureCode) throws PIHscClientException {
		return new IdpFrameLed(this).getIdentifyLEDUnderEnclosure(enclosureCode);
	}

	public Hashtable bpaLockAction(int action) throws PIHscClientException {
		return frameResult(callAdapterForOutputs("bpaLockAction", new Object[] {"action", new UnsignedInt8((short) action)}));
	}

	public Hashtable bpaDisplayServiceEffect(String bpaTarget) throws PIHscClientException {
		return frameResult(new IdpFrameFru(this).bpaDisplayServiceEffect(bpaTarget));
	}

	public Hashtable bpaFruLevelActivate(String bpaTarget) throws PIHscClientException {
		return frameResult(new IdpFrameFru(this).bpaFruLevelActivate(bpaTarget));
	}

	public Hashtable bpaFruLevelActivateV0(String bpaTarget) throws PIHscClientException {
		return frameResult(new IdpFrameFru(this).bpaFruLevelActivateV0(bpaTarget));
	}

	public Hashtable startACDL(String acdlTarget) throws PIHscClientException {
		return callAdapterForOutputs("startACDL", new Object[] {"acdlTarget", acdlTarget});
	}

	public Hashtable getACDLStatus(String bpaTarget) throws PIHscClientException {
		return callAdapterForOutputs("getACDLStatus", new Object[] {"bpaTarget", bpaTarget});
	}

	public PIAddCageDataBean[] powerOnCage(Vector cageRefs, Vector targetCecs) throws PIHscClientException {
		// one bean a cage, of the provider's parallel outputs
		Hashtable outputs = callAdapterForOutputs("powerOnCage", new Object[] {"cageRefs", cageRefs, "targetCecs", targetCecs});
		PIAddCageDataBean[] beans = new PIAddCageDataBean[cageRefs.size()];
		for (int i = 0; i < beans.length; i++) {
			beans[i] = new PIAddCageDataBean();
			for (java.util.Iterator it = outputs.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry e = (java.util.Map.Entry) it.next();
				beans[i].setProperty((String) e.getKey(), ((Vector) e.getValue()).get(i));
			}
		}
		return beans;
	}

	public void powerOffCage(int cageToPower) throws PIHscClientException {
		callAdapter("PowerOffCage", new Object[] {"cageToPower", new UnsignedInt8((short) cageToPower)});
	}

	public void powerOffUnownedDrawers() throws PIHscClientException {
		callAdapter("PowerOffUnownedCages", new Object[] {});
	}

	public Hashtable addDrawer(String bpaUnit) throws PIHscClientException {
		return frameResult(callAdapterForOutputs("addDrawer", new Object[] {"bpaUnit", bpaUnit}));
	}

	public Hashtable removeDrawer(String bpaUnit) throws PIHscClientException {
		return frameResult(callAdapterForOutputs("removeDrawer", new Object[] {"bpaUnit", bpaUnit}));
	}

	public int sendBPAOfflineMessage(String bpaTarget) throws PIHscClientException {
		return ((Number) callAdapter("sendBPAOfflineMessage", new Object[] {"bpaTarget", bpaTarget})).intValue();
	}

	public PIBpcPowerStatusBean readBpaPowerStatus() throws PIHscClientException {
		return (PIBpcPowerStatusBean) callAdapter("ReadBpaPowerStatus", new Object[] {});
	}

	public PIFrameReturnBean checkFrameHealth(String bpaTarget) throws PIHscClientException {
		return (PIFrameReturnBean) callAdapter("checkFrameHealth", new Object[] {"bpaTarget", bpaTarget});
	}

	public PIFrameReturnBean bpaDisplayServiceEffectV2(String domainLocCode) throws PIHscClientException {
		return new IdpFrameFru(this).bpaDisplayServiceEffectV2(domainLocCode);
	}

	public PIBpaAcdlInfoBeanV2 getACDLStatusV2(String acdlTarget) throws PIHscClientException {
		return (PIBpaAcdlInfoBeanV2) callAdapter("getACDLStatusV2", new Object[] {"acdlTarget", acdlTarget});
	}

	/** 0 an Eclipz frame (the provider's 1), -1 not, as FrameManagementImpl.getFrameVersion reads it. */
	public int isEclipzFrame() throws PIHscClientException {
		return ((Number) callAdapter("isEclipzFrame", new Object[] {})).intValue() == 1 ? 0 : -1;
	}

	public PIPSNDataBean collectPSNData() throws PIHscClientException {
		return (PIPSNDataBean) callAdapter("collectPSNData", new Object[] {});
	}

	public PIPSNDataBean validatePSNData(int mode) throws PIHscClientException {
		return (PIPSNDataBean) callAdapter("validatePSNData", new Object[] {"mode", mode});
	}

	public UnsignedInt16 suspendAutoValidation() throws PIHscClientException {
		// the return code of the provider's bean of the reply
		return (UnsignedInt16) ((PIPSNDataBean) callAdapter("suspendAutoValidation", new Object[] {})).getProperty("RETURN_CODE");
	}

	public boolean isSetServicePowerSaveModeSupported() throws PIHscClientException {
		return ((Number) callAdapter("isSetServicePowerSaveModeSupported", new Object[] {})).intValue() == 1;
	}

	public void setServicePowerSaveMode(String domainLocCode) throws PIHscClientException {
		callAdapter("setServicePowerSaveMode", new Object[] {"domainLocCode", domainLocCode});
	}

	public PIFDTDataBean controlFDTool(int action, String eclNum) throws PIHscClientException {
		return (PIFDTDataBean) callAdapter("controlFDTool", new Object[] {"action", new UnsignedInt8((short) action), "eclNum", eclNum});
	}

	public PIMWUDataBean controlMWUInFDTool(int action, String mwuLoc, int flowRate) throws PIHscClientException {
		return (PIMWUDataBean) callAdapter("controlMWUInFDTool", new Object[] {"action", new UnsignedInt8((short) action), "mwuLoc", mwuLoc,
			"flowRate", new UnsignedInt16(flowRate)});
	}

	public PIQuerySysPropDataBean querySystemProperties() throws PIHscClientException {
		return (PIQuerySysPropDataBean) callAdapter("querySystemProperties", new Object[] {});
	}

	public boolean sysFamilyComp(int famCode, int family) throws PIHscClientException {
		return ((Boolean) callAdapter("sysFamilyComp", new Object[] {"compFamily", famCode, "compOp", family})).booleanValue();
	}

	public int sysFamilyCompNoException(int famCode, int family) throws PIHscClientException {
		return ((Number) callAdapter("sysFamilyCompNoException", new Object[] {"compFamily", famCode, "compOp", family})).intValue();
	}

	public boolean isSquadransSys() throws PIHscClientException {
		return ((Boolean) callAdapter("isSquadransSys", new Object[] {})).booleanValue();
	}

	public boolean getSlaveFSPExists() throws PIHscClientException {
		return ((Boolean) callAdapter("getSlaveFSPExists", new Object[] {})).booleanValue();
	}

	/**
	 * A frame's result in the types its readers (FrameManagementImpl) take: the return code and the
	 * lock ownership as a Byte, the error data as an Integer (the providers give CIM unsigned types,
	 * IdpFrameFru Integers).
	 */
	private static Hashtable frameResult(Hashtable result) {
		for (String key : new String[] {"ReturnCode", "LockOwnership", "ErrorData"}) {
			if (result.get(key) instanceof Number) {
				Number value = (Number) result.get(key);
				result.put(key, key.equals("ErrorData") ? (Object) value.intValue() : (Object) value.byteValue());
			}
		}
		return result;
	}

	public void replaceSysIP(String oldIP, String newIP) throws PIHscClientException {
		new IdpPassword(this) {}.replaceSysIP(oldIP, newIP);
	}
}
