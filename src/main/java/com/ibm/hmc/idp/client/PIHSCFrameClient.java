package com.ibm.hmc.idp.client;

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
import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * The PIHSCFrameClient contract, as its implementations (IdpRemoteFrameClientImpl) implement it.
 */
public interface PIHSCFrameClient extends HmcClient {

    public PIFrameDataBean getFrameDataBean() throws PIHscClientException;
    public PIFrameDataBean getFrameDataBean(boolean doUnmgdFlag) throws PIHscClientException;
    public PIFrameDataBean getFrameDataBean(String[] fieldNames) throws PIHscClientException;
    public PIFrameDataBean getFrameDataBean(String[] fieldNames,boolean doUnmgdFlag) throws PIHscClientException;
    public Vector getFrameDataBeanList(AbstractList fieldNameList,String[] fieldNames) throws PIHscClientException;
    public Vector getFrameDataBeanList(AbstractList fieldNameList,String[] fieldNames,boolean doUnmgdFlag) throws PIHscClientException;
    public void setFrameDataBean(PIFrameDataBean db) throws PIHscClientException;
    public PICageInfoDataBean[] getFrameCageInfo() throws PIHscClientException;
    public PICageInfoDataBean[] getFrameCageInfo(boolean doUnmgdFlag) throws PIHscClientException;
    public Hashtable platformPassword(String passwordValue) throws PIHscClientException;
    public Hashtable setPassword(short privLevel, String currentPassword, String newPassword) throws PIHscClientException;
    public void rebuild() throws PIHscClientException;
    public PISysConnStatusBean getConnectionStatus() throws PIHscClientException;
    public PIEnvInfoDataBean getEnvironmentalInfo() throws PIHscClientException;
    public PIEnvInfoDataBean getEnvironmentalInfo(String cecMTMS) throws PIHscClientException;
    public PICecEnvInfoDataBean[] getCecEnvironmentalInfo() throws PIHscClientException;
    public String[] getBpcLocationCodes() throws PIHscClientException;
    public PILEDDataBean getAllLocationCodes() throws PIHscClientException;
    public void setIdentifyLEDs(String[] locCodes, Integer[] ledStates, Integer[] ledTypes) throws PIHscClientException;
    public Vector getIdentifyLEDs(String[] locCodes) throws PIHscClientException;
    public Vector getIdentifyLEDUnderEnclosure(String enclosureCode) throws PIHscClientException;
    public Hashtable bpaLockAction(int action) throws PIHscClientException;
    public Hashtable bpaDisplayServiceEffect(String bpaTarget) throws PIHscClientException;
    public Hashtable bpaFruLevelDeactivate(String bpaTarget) throws PIHscClientException;
    public Hashtable bpaFruLevelDeactivateBySide(String bpaTarget,String side) throws PIHscClientException;
    public Hashtable bpaFruLevelActivate(String bpaTarget) throws PIHscClientException;
    public Hashtable bpaFruLevelActivateV0(String bpaTarget) throws PIHscClientException;
    public Hashtable startACDL(String acdlTarget) throws PIHscClientException;
    public Hashtable getACDLStatus(String bpaTarget) throws PIHscClientException;
    public PIAddCageDataBean[] powerOnCage(Vector cageRefs, Vector targetCecs) throws PIHscClientException;
    public void powerOffCage(int cageToPower) throws PIHscClientException;
    public void powerOffUnownedDrawers() throws PIHscClientException;
    public Hashtable addDrawer(String bpaUnit) throws PIHscClientException;
    public Hashtable removeDrawer(String bpaUnit) throws PIHscClientException;
    public int sendBPAOfflineMessage(String bpaTarget) throws PIHscClientException;
    public PIBpcPowerStatusBean readBpaPowerStatus() throws PIHscClientException;
    public PlatformEventLogObject getPelObject();
    public PIFrameReturnBean checkFrameHealth(String bpaTarget) throws PIHscClientException;
    public PIFrameReturnBean bpaDisplayServiceEffectV2(String domainLocCode) throws PIHscClientException;
    public PIBpaAcdlInfoBeanV2 getACDLStatusV2(String acdlTarget) throws PIHscClientException;
    public int isEclipzFrame() throws PIHscClientException;
    public PIPSNDataBean collectPSNData() throws PIHscClientException;
    public PIPSNDataBean validatePSNData(int mode) throws PIHscClientException;
    public UnsignedInt16 suspendAutoValidation() throws PIHscClientException;
    public boolean isSetServicePowerSaveModeSupported() throws PIHscClientException;
    public void setServicePowerSaveMode(String domainLocCode) throws PIHscClientException;
    public PIFDTDataBean controlFDTool(int action,String eclNum) throws PIHscClientException;
    public PIMWUDataBean controlMWUInFDTool(int action,String mwuLoc,int flowRate) throws PIHscClientException;
    public PIQuerySysPropDataBean querySystemProperties() throws PIHscClientException;
    public boolean sysFamilyComp(int famCode, int family) throws PIHscClientException;
    public int sysFamilyCompNoException(int famCode, int family) throws PIHscClientException;
    public boolean isSquadransSys() throws PIHscClientException;
    public boolean getSlaveFSPExists() throws PIHscClientException;
    public void replaceSysIP(String oldIP, String newIP) throws PIHscClientException;
}
