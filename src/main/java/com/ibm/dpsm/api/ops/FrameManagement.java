package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FrameSide;
import com.ibm.dpsm.api.data.FrameVersion;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.LEDAction;
import com.ibm.dpsm.api.data.LEDRequestType;
import com.ibm.dpsm.api.data.LEDType;
import com.ibm.dpsm.api.data.LockAction;
import com.ibm.dpsm.api.data.PasswordResult;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.RepositoryRebuildState;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.BpaGetACDLStatusResultProperty;
import com.ibm.dpsm.api.keys.BpaPowerStatusResultProperty;
import com.ibm.dpsm.api.keys.BpaPrivateServiceNetworkProperty;
import com.ibm.dpsm.api.keys.BpaResultProperty;
import com.ibm.dpsm.api.keys.CECEnvironmentalProperty;
import com.ibm.dpsm.api.keys.FillDrainToolResult;
import com.ibm.dpsm.api.keys.FrameCageProperty;
import com.ibm.dpsm.api.keys.FrameConnectionStatus;
import com.ibm.dpsm.api.keys.FrameEnvironmentalProperty;
import com.ibm.dpsm.api.keys.FrameProperty;
import com.ibm.dpsm.api.keys.LEDProperty;
import com.ibm.dpsm.api.keys.LockResultProperty;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The operations of FrameManagement, as FrameManagementImpl implements them.
 */
public interface FrameManagement {

	PropertySet<BpaResultProperty> addDrawer(ElementID frameElementID,String frameLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> bpaDisplayServiceEffectV2(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> bpaFruLevelActivate(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> bpaFruLevelActivateV0(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> bpaFruLevelDeactivate(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> bpaFruLevelDeactivateBySide(ElementID frameElementID,String domainLocCode,FrameSide side) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<LockResultProperty> bpaLockAction(ElementID frameElementID,LockAction lockAction) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> checkFrameHealth(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaPrivateServiceNetworkProperty> collectPSNData(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FillDrainToolResult> controlFDTool(ElementID frameElementID,int version, String locCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FillDrainToolResult> controlMWUInFDTool(ElementID frameElementID,int version, String loccode, int pumpspeed) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaGetACDLStatusResultProperty> getACDLStatus(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaGetACDLStatusResultProperty> getACDLStatusV2(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaPowerStatusResultProperty> getBpaPowerStatus(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> getBpaServiceEffect(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	String[] getBpcLocationCodes(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<CECEnvironmentalProperty>[] getCecEnvironmentalProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameConnectionStatus> getConnectionState(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException,SystemException;

	PropertySet<FrameEnvironmentalProperty> getEnvironmentalProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameEnvironmentalProperty> getEnvironmentalProperties(ElementID frameElementID,FrameSide side) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameCageProperty>[] getFrameCageProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameCageProperty>[] getFrameCageProperties(ElementID frameElementID,boolean includeUnmanagedCecCage) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID,boolean includeUnmanagedCecCage) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException;

	PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID,String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException;

	PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID,String[] keys,boolean includeUnmanagedCecCage) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException;

	FrameVersion getFrameVersion(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<LEDProperty>[] getIdentifyLEDUnderEnclosure(ElementID frameElementID,LEDType enclosure) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<LEDType>[] getIdentifyLEDs(ElementID frameElementID,LEDType[] locCodes) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<LEDProperty>[] getLEDProperties(ElementID frameElementID) throws RemoteException, InvalidIDException;

	RepositoryRebuildState getRebuildState(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException;

	Boolean isSetServicePowerSaveModeSupported(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	void powerOffCage(ElementID frameElementID, int cageId) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	void powerOffUnownedDrawers(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<FrameCageProperty>[] powerOnCage(ElementID frameElementID,String[] cageNames, String[] cecMtms) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	void rebuildFrame(ElementID frameElementID) throws RemoteException,InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> removeDrawer(ElementID frameElementID,String drawerLocCode) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	void setFrameProperties(ElementID frameElementID,PropertySet<FrameProperty> properties) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	void setIdentifyLEDs(ElementID frameElementID,String[] locCodes, LEDAction[] states,LEDRequestType[] requestTypes) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	void setServicePowerSaveMode(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException;

	PropertySet<BpaResultProperty> startACDL(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	Short suspendAutoValidation(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PropertySet<BpaPrivateServiceNetworkProperty> validatePSNData(int value) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	PasswordResult setPassword(ElementID frameElementID,short passwordToUpdate, String currentPassword, String newPassword) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;

	String[] initializeFrames() throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	String[] initializeFrames(String[] frameList) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;

	PropertySet<BpaResultProperty> resultAnalyser(Hashtable htbl);

	void replaceSysIP(ElementID frameElementID, String oldIpAddress, String newIpAddress) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException;
}
