/*
 * Exposes frame-level operations by handing each call to a PIHSCFrameClient that
 * PIHSCClientObjectFactory builds from the name and internal flag in the state returned by
 * getState(). These operations cover frame data, cages, passwords, LEDs, BPA actions, power,
 * drawers, PSN data and system properties. No frame client is kept between calls, so every method
 * looks up the state and asks the factory again, and results and exceptions from the frame client
 * pass back unchanged. When the factory returns null, the method throws a PIHscClientException
 * built from "198A" and "CECBundle" before delegating; getUserDefinedName and getIntName instead
 * print the trace and return null. getPelObject uses a service lookup rather than the factory.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PlatformEventLogObject;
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
 * Holds no fields of its own, so the frame client for each request comes only from what getState()
 * reports at that moment; a change in that state takes effect on the next call.
 */
public class IdpRemoteFrameClientImpl extends IdpRemoteClient implements PIHSCFrameClient {
	
	/**
	 * Returns null in place of throwing, so a caller sees null both when the lookup fails and when
	 * the frame client reports no name.
	 */
	public String getUserDefinedName() {
		
		try {
			
			IdpRemoteClientState idpClientState = getState();
			// The factory is asked on every call with the current name and internal flag; nothing
			// is reused from an earlier call.
			PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
				createFrameClient(idpClientState.getName(), idpClientState.getInternal());
			// Only this exception type is caught below, so a runtime exception from the factory or
			// the frame client still reaches the caller.
			if (frameClient == null)	
				throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
			return frameClient.getUserDefinedName();
	
		} catch (PIHscClientException e) {
			
			// The failure is only written to standard output; the caller learns of it from the
			// null result alone.
			e.printStackTrace(System.out);
			return(null);
			
		} // end try-catch
		
	} // end getUserDefinedName
	
	/**
	 * Unlike the other methods, this one tries both values of the internal flag before failing.
	 * For example, with getInternal() true and no client for (name, true), it asks for (name,
	 * false) and uses that client if one exists.
	 */
	public String getIntName() {
		
		try {
			
			IdpRemoteClientState idpClientState = getState();
			PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
				createFrameClient(idpClientState.getName(), idpClientState.getInternal());
			if (frameClient == null)	{
				// Retry with the opposite internal setting before giving up
				frameClient = PIHSCClientObjectFactory.getInstance().
				createFrameClient(idpClientState.getName(), !idpClientState.getInternal());	
				// The exception is thrown only when both the stored flag and its opposite yield no
				// client, and it is caught just below.
				if (frameClient == null)
					throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
			}		
			// Uses whichever client the two attempts produced; the stored state is not updated, so
			// the next call starts again with the original flag.
			return frameClient.getIntName();
			
		} catch (Exception e) {
			
			// Catches every Exception, including runtime ones from the factory or frame client,
			// and turns all of them into a null result.
			e.printStackTrace(System.out);
			return(null);	
			
		} // end try-catch
			
	} // end getIntName
	
	/**
	 * Chains to the boolean overload with false, so a plain call is the same as
	 * getFrameDataBean(false) and costs one factory lookup.
	 */
	public PIFrameDataBean getFrameDataBean() throws PIHscClientException {
		
		return getFrameDataBean(false);
		
	} // end getFrameDataBean
	
	public PIFrameDataBean getFrameDataBean(boolean doUnmgdFlag) throws PIHscClientException  {
		
        // The flag is not inspected here; it goes unchanged to the frame client, which decides
        // what it means.
        IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		// No fallback to the opposite internal flag is tried here, unlike getIntName, so a missing
		// client is reported to the caller at once.
		return frameClient.getFrameDataBean(doUnmgdFlag);
			
	} // end getFrameDataBean
	
	/**
	 * Fills in false for the flag and hands the same array to the two-argument overload, which
	 * does the lookup.
	 */
	public PIFrameDataBean getFrameDataBean(String[] fieldNames) throws PIHscClientException {
		
		return getFrameDataBean(fieldNames,false);
		
	} // end getFrameDataBean
		
	/**
	 * The field names array is neither copied nor checked for null or duplicates here; the frame
	 * client receives the caller's array as is.
	 */
	public PIFrameDataBean getFrameDataBean(String[] fieldNames,boolean doUnmgdFlag) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getFrameDataBean(fieldNames, doUnmgdFlag);
		
	} // end getFrameDataBean
	
	/**
	 * Defaults the flag to false and forwards to the three-argument overload, so both versions
	 * share one lookup path.
	 */
	public Vector getFrameDataBeanList(AbstractList fieldNameList,String[] fieldNames) throws PIHscClientException {
		
		return getFrameDataBeanList(fieldNameList, fieldNames, false);
		
	} // end getFrameDataBeanList
		
	/**
	 * Both the raw AbstractList and the names array go through untyped and unchecked; the Vector
	 * returned is the frame client's own.
	 */
	public Vector getFrameDataBeanList(AbstractList fieldNameList,String[] fieldNames,boolean doUnmgdFlag)
		throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getFrameDataBeanList(fieldNameList, fieldNames, doUnmgdFlag);
		
	} // end getFrameDataBeanList
		
	/**
	 * Obtains its own frame client, so nothing ties it to the client that produced db; a get
	 * followed by a set uses two separate factory lookups.
	 */
	public void setFrameDataBean(PIFrameDataBean db) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		// Returns nothing, so success is signalled only by the absence of an exception.
		frameClient.setFrameDataBean(db);
		
	} // end setFrameDataBean
	
	/**
	 * Delegates with false for the flag through the one-argument overload.
	 */
	public PICageInfoDataBean[] getFrameCageInfo() throws PIHscClientException {
		
		return getFrameCageInfo(false);
		
	} // end getFrameCageInfo
	
	/**
	 * The returned array comes straight from the frame client and may be shared with it; it is not
	 * copied here.
	 */
	public PICageInfoDataBean[] getFrameCageInfo(boolean doUnmgdFlag) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getFrameCageInfo(doUnmgdFlag);
		
	} // end getFrameCageInfo

	/**
	 * The password value reaches the frame client unchanged, and the returned Hashtable is passed
	 * back without inspection.
	 */
	public Hashtable platformPassword(String passwordValue) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.platformPassword(passwordValue);
		
	} // end platformPassword
	
	/**
	 * privLevel is not range-checked here; any short value is sent on together with both password
	 * strings.
	 */
	public Hashtable setPassword(short privLevel, String currentPassword, String newPassword)
		throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.setPassword(privLevel, currentPassword, newPassword);
		
	} // end setPassword
	
	/**
	 * No result is returned, so completion means only that the frame client call returned without
	 * throwing.
	 */
	public void rebuild() throws PIHscClientException {
						
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		frameClient.rebuild();
			
	} // end rebuild
	
	/**
	 * A connection status can be read only once a frame client exists; when the factory returns
	 * null this throws rather than returning a status bean.
	 */
	public PISysConnStatusBean getConnectionStatus() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getConnectionStatus();		
			
	} // end getConnectionStatus
	
	/**
	 * This overload and the one taking a string do their own separate lookups; neither calls the
	 * other.
	 */
	public PIEnvInfoDataBean getEnvironmentalInfo() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getEnvironmentalInfo();

	} // end getEnvironmentalInfo
	
	/**
	 * The identifier string is forwarded as given, including null, with no format check here.
	 */
	public PIEnvInfoDataBean getEnvironmentalInfo(String cecMTMS) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getEnvironmentalInfo(cecMTMS);

	} // end getEnvironmentalInfo
	
	/**
	 * Returns the frame client's array directly, one lookup per call.
	 */
	public PICecEnvInfoDataBean[] getCecEnvironmentalInfo() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getCecEnvironmentalInfo();	

	} // end getCecEnvironmentalInfo
	
	/**
	 * The location code array is returned exactly as the frame client produced it.
	 */
	public String[] getBpcLocationCodes() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getBpcLocationCodes();	
		
	} // end getBpcLocationCodes
	
	/**
	 * Builds a fresh frame client just to read codes; callers that also set LEDs trigger a second
	 * lookup.
	 */
	public PILEDDataBean getAllLocationCodes() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getAllLocationCodes();	

	} // end getAllLocationCodes
	
	/**
	 * The three arrays are not compared here, so keeping their lengths and positions matched is
	 * left to the caller and the frame client.
	 */
	public void setIdentifyLEDs(String[] locCodes, Integer[] ledStates, Integer[] ledTypes)
		throws PIHscClientException {
			
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		frameClient.setIdentifyLEDs(locCodes, ledStates, ledTypes);	

	} // end setIdentifyLEDs
	
	/**
	 * The location codes go through as the caller's array, and the result Vector is untyped.
	 */
	public Vector getIdentifyLEDs(String[] locCodes) throws PIHscClientException {

		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getIdentifyLEDs(locCodes);	
		
	} // end getIdentifyLEDs
	
	/**
	 * The enclosure code is not validated here; any string, including null, reaches the frame
	 * client.
	 */
	public Vector getIdentifyLEDUnderEnclosure(String enclosureCode) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getIdentifyLEDUnderEnclosure(enclosureCode);	
		
	} // end getIdentifyLEDUnderEnclosure

	/**
	 * The action value is passed on without range checking, and the Hashtable result is handed
	 * back unchanged.
	 */
	public Hashtable bpaLockAction(int action) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaLockAction(action);	
		
	} // end bpaLockAction

	/**
	 * Each BPA operation in this group does its own factory lookup, so a sequence of them shares
	 * no client instance.
	 */
	public Hashtable bpaDisplayServiceEffect(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaDisplayServiceEffect(bpaTarget);	
		
	} // end bpaDisplayServiceEffect

	/**
	 * The target string goes through unchanged, and the frame client's Hashtable is the result.
	 */
	public Hashtable bpaFruLevelDeactivate(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaFruLevelDeactivate(bpaTarget);	
		
	} // end bpaFruLevelDeactivate
	
	/**
	 * Both target and side are forwarded without checks; which side values are accepted is decided
	 * by the frame client.
	 */
	public Hashtable bpaFruLevelDeactivateBySide(String bpaTarget,String side) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaFruLevelDeactivateBySide(bpaTarget,side);	
		
	} // end bpaFruLevelDeactivateBySide
	
	/**
	 * Activation mirrors deactivation above: same lookup, same null-client exception, and the
	 * result comes from the frame client.
	 */
	public Hashtable bpaFruLevelActivate(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaFruLevelActivate(bpaTarget);	
		
	} // end bpaFruLevelActivate
	
	/**
	 * Separate from bpaFruLevelActivate; the two never call each other, and each reaches its own
	 * frame client method.
	 */
	public Hashtable bpaFruLevelActivateV0(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaFruLevelActivateV0(bpaTarget);	
		
	} // end bpaFruLevelActivateV0

	/**
	 * Starting and later polling status use independent lookups, so a status call does not depend
	 * on this client instance still existing.
	 */
	public Hashtable startACDL(String acdlTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.startACDL(acdlTarget);	
		
	} // end startACDL

	/**
	 * Returns the frame client's Hashtable; getACDLStatusV2 below is the typed-bean counterpart
	 * and is not called from here.
	 */
	public Hashtable getACDLStatus(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getACDLStatus(bpaTarget);	
		
	} // end getACDLStatus

	/**
	 * Both Vectors are raw and go through unchecked; the element types expected are defined by the
	 * frame client.
	 */
	public PIAddCageDataBean[] powerOnCage(Vector cageRefs, Vector targetCecs) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.powerOnCage(cageRefs, targetCecs);	
		
	} // end powerOnCage
	
	/**
	 * The cage number is an int passed without bounds checks.
	 */
	public void powerOffCage(int cageToPower) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		frameClient.powerOffCage(cageToPower);	
			
	} // end powerOffCage
	
	/**
	 * Takes no arguments; which drawers are affected is determined entirely by the frame client.
	 */
	public void powerOffUnownedDrawers() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		frameClient.powerOffUnownedDrawers();
		
	} // end powerOffUnownedDrawers
	
	/* This takes the frame loc code to determine the drawer to add */
	public Hashtable addDrawer(String bpaUnit) throws PIHscClientException {
		
		// The BPA unit string reaches the frame client unchanged, and its Hashtable result is
		// returned as is.
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.addDrawer(bpaUnit);
		
	} // end addDrawer 

	/**
	 * Counterpart of addDrawer with the same lookup and error path; removing a drawer uses a new
	 * client, not the one used to add it.
	 */
	public Hashtable removeDrawer(String bpaUnit) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.removeDrawer(bpaUnit);
		
	} // end removeDrawer 

	/**
	 * The int result is passed back unchanged; this class gives no meaning to particular values.
	 */
	public int sendBPAOfflineMessage(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.sendBPAOfflineMessage(bpaTarget);
		
	} // end sendBPAOfflineMessage 
		
	/**
	 * Reads power status through a newly obtained client; no status is cached here.
	 */
	public PIBpcPowerStatusBean readBpaPowerStatus() throws PIHscClientException {
	
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.readBpaPowerStatus();
	
	
	} // end readBpaPowerStatus
	
	/**
	 * Instead of the factory, asks getServiceObject for the "/idp/PlatformEventLogObject" path,
	 * and declares no checked exception.
	 */
	public PlatformEventLogObject getPelObject() {
		
		// The cast is needed because the lookup result is typed more broadly; an object of another
		// type would raise ClassCastException here.
		PlatformEventLogObject pelObject = (PlatformEventLogObject)
			getServiceObject("/idp/PlatformEventLogObject",PlatformEventLogObject.class);		
 		// Both branches yield the lookup result, so a failed lookup returns null rather than
 		// throwing.
 		if (pelObject != null) {
 			
 	    	return(pelObject);
 	    	
 		} // end if 
 		return(null);
				
	} // end getPelObject
	
	/**
	 * The health result bean is returned directly from the frame client.
	 */
	public PIFrameReturnBean checkFrameHealth(String bpaTarget) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.checkFrameHealth(bpaTarget);
		
	} // end checkFrameHealth
	
	/**
	 * Takes a domain location code rather than a BPA target and returns a bean instead of the
	 * Hashtable from bpaDisplayServiceEffect.
	 */
	public PIFrameReturnBean bpaDisplayServiceEffectV2(String domainLocCode) throws PIHscClientException {

		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.bpaDisplayServiceEffectV2(domainLocCode);				
					
	} // end bpaDisplayServiceEffectV2
	
	/**
	 * Typed counterpart of getACDLStatus; it has its own lookup and does not fall back to the
	 * Hashtable version.
	 */
	public PIBpaAcdlInfoBeanV2 getACDLStatusV2(String acdlTarget)	throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getACDLStatusV2(acdlTarget);				
					
	} // end getACDLStatusV2
	
	/**
	 * Answers with an int, not a boolean, and the value comes from the frame client unchanged.
	 */
	public int isEclipzFrame() throws PIHscClientException {
		
        IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.isEclipzFrame();
			
	} // end isEclipzFrame
	
	/**
	 * Collection and validation of PSN data each obtain their own frame client.
	 */
	public PIPSNDataBean collectPSNData() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.collectPSNData();
		
	} // end collectPSNData
	
	/**
	 * The mode is forwarded as given; this class defines no allowed values.
	 */
	public PIPSNDataBean validatePSNData(int mode) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.validatePSNData(mode);
		
	} // end validatePSNData
	
	/**
	 * The UnsignedInt16 result comes from the frame client unchanged.
	 */
	public UnsignedInt16 suspendAutoValidation() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.suspendAutoValidation();
		
	} // end suspendAutoValidation

	/**
	 * A missing frame client throws instead of returning false, so callers must handle the
	 * exception to tell "unsupported" from "no client".
	 */
	public boolean isSetServicePowerSaveModeSupported() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.isSetServicePowerSaveModeSupported();	
			
	} // end isSetServicePowerSaveModeSupported

	/**
	 * Nothing here checks isSetServicePowerSaveModeSupported first; calling that beforehand is up
	 * to the caller.
	 */
	public void setServicePowerSaveMode(String domainLocCode) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		frameClient.setServicePowerSaveMode(domainLocCode);
		
	} // end setServicePowerSaveMode

	/**
	 * Action and number are passed on unchecked, and the returned bean comes from the frame
	 * client.
	 */
	public PIFDTDataBean controlFDTool(int action,String eclNum) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.controlFDTool(action,eclNum);
			
	} // end controlFDTool
	
	/**
	 * The flow rate is an int forwarded without range checks, together with the action and
	 * location.
	 */
	public PIMWUDataBean controlMWUInFDTool(int action,String mwuLoc,int flowRate) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.controlMWUInFDTool(action,mwuLoc,flowRate);		
		
	} // end controlMWUInFDTool
	
	/**
	 * The query bean is returned directly from a newly obtained frame client.
	 */
	public PIQuerySysPropDataBean querySystemProperties()  throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.querySystemProperties();				

	} // end querySystemProperties
	
	/**
	 * Both int codes go to the frame client, which does the comparison; nothing is compared here.
	 */
	public boolean sysFamilyComp(int famCode, int family) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.sysFamilyComp(famCode, family);	
		
	} // end sysFamilyComp
	
	/**
	 * This method can still throw PIHscClientException when the factory returns no frame client,
	 * before the frame client's method runs.
	 */
	public int sysFamilyCompNoException(int famCode, int family) throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.sysFamilyCompNoException(famCode, family);	
		
	} // end sysFamilyCompNoException
	
	/**
	 * A boolean answer is available only once a frame client exists; otherwise the call throws.
	 */
	public boolean isSquadransSys() throws PIHscClientException{
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.isSquadransSys();
			
	} // end isSquadransSys()
	
	/**
	 * The flag is read through a new client on each call, so repeated calls may see changed frame
	 * data.
	 */
	public boolean getSlaveFSPExists() throws PIHscClientException {
		
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		return frameClient.getSlaveFSPExists();
		
	} // end getSlaveFSPExists
	
	/**
	 * Replaces the system IP address through the frame client.
	 */
	public void replaceSysIP(String oldIP, String newIP) throws PIHscClientException {
		
		// The two addresses are forwarded as given, and nothing checks their format or compares
		// them.
		IdpRemoteClientState idpClientState = getState();
		PIHSCFrameClient frameClient = PIHSCClientObjectFactory.getInstance().
			createFrameClient(idpClientState.getName(), idpClientState.getInternal());
		if (frameClient == null)	
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		frameClient.replaceSysIP(oldIP,newIP);
		
	} // end replaceSysIP

} // end IdpRemoteFrameClientImpl
