/*
 * Adapts the management API's frame operations to the per-frame IdpFrameClient and returns results
 * as PropertySet values keyed by the API's property enums. Most public methods follow one path:
 * reject a null element ID with InvalidParameterException, look up the client by the element's
 * object ID, make one client call, and wrap any client failure in SystemException after logging
 * it. Raw results become property sets in one of two ways. Bean results go through
 * ConverterDriver.makePropertySet, while Hashtable results go through resultAnalyser or
 * hand-written key mapping that casts table entries to Byte, Short, Integer or String. The one
 * instance from getInstance shares the f_client field across callers: each frame call overwrites
 * it and validatePSNData reads it, so validatePSNData acts on whichever frame was used last.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.BpaErrorData;
import com.ibm.dpsm.api.data.BpaReturnCode;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FrameSide;
import com.ibm.dpsm.api.data.FrameState;
import com.ibm.dpsm.api.data.FrameVersion;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.LEDAction;
import com.ibm.dpsm.api.data.LEDRequestType;
import com.ibm.dpsm.api.data.LEDType;
import com.ibm.dpsm.api.data.LockAction;
import com.ibm.dpsm.api.data.PasswordResult;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.RepositoryRebuildState;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.BpaFruCodeProperty;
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
import com.ibm.dpsm.api.ops.FrameManagement;
import com.ibm.hmc.common.frame.FrameStateText;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.logger.HMCLogger;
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
import com.ibm.hsc.client.PISysConnStatusBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.rmi.RemoteException;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;


public class FrameManagementImpl implements FrameManagement
{
	/**
	 * Passed as the second argument to every IdpFrameClient.getInstance lookup here. It is only
	 * assigned at its declaration, so every lookup in this class uses false.
	 */
	private boolean isIntName = false;
	/**
	 * Last frame client resolved by any frame method of this shared instance. Each method
	 * overwrites it before its own call. validatePSNData has no element ID of its own and uses
	 * whatever this holds.
	 */
	private IdpFrameClient f_client;

	/**
	 * Lazily created singleton. Because every caller shares it, the f_client field is shared as
	 * well.
	 */
	private static FrameManagementImpl s_Manager = null;

	/**
	 * Returns the singleton instance.
	 * 
	 * @return FrameManagementImpl
	 * @throws PIHscClientException
	 */
	public static  synchronized  FrameManagementImpl getInstance() throws PIHscClientException
	{
		// The method is synchronized on the class, so concurrent first callers cannot create two
		// instances. After the first call the same object is returned every time.
		if (null == s_Manager)
		{
			s_Manager = new FrameManagementImpl();
		}

		return s_Manager;
	}

	/**
	 * Asks the frame's client to add the drawer at frameLocCode. The client's result table is then
	 * turned into a return-code and error-data pair by resultAnalyser.
	 */
	public PropertySet<BpaResultProperty> addDrawer(ElementID frameElementID,String frameLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		// Only the element ID is checked here. frameLocCode is passed to the client unchanged,
		// including when it is null.
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;

		Hashtable htbl = null;
		try
		{
			// Every frame call resolves the client by the element's object ID and stores it in the
			// shared field; this call uses its own resolved reference.
			IdpFrameClient client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			f_client = client;
			htbl = client.addDrawer(frameLocCode); 
		}
		catch (Exception e)
		{
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}  
		// Runs outside the try, so a result table missing ReturnCode or ErrorData fails with an
		// unchecked exception from unboxing rather than a SystemException.
		retVal = resultAnalyser(htbl); 
		return retVal;
	} 

	public PropertySet<BpaResultProperty> bpaDisplayServiceEffectV2(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		PIFrameReturnBean bean = null;
		try
		{
			// The chained assignment stores the resolved client in the shared field and in a local
			// of the same name. The local shadows the field for the rest of the method, so the
			// call below uses this call's own client even if another thread replaces the field.
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.bpaDisplayServiceEffectV2(domainLocCode);
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		return retVal;
	}

	/**
	 * Activates firmware at the FRU level for the given domain location code. The client's reply
	 * table is decoded by resultAnalyser, like addDrawer.
	 */
	public PropertySet<BpaResultProperty> bpaFruLevelActivate(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.bpaFruLevelActivate(domainLocCode);
		}
		catch (Exception e)
		{
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}
		retVal = resultAnalyser(htbl);  
		return retVal;
	}

	/**
	 * Same flow as bpaFruLevelActivate, but it calls the client's V0 variant. The result is
	 * decoded the same way.
	 */
	public PropertySet<BpaResultProperty> bpaFruLevelActivateV0(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.bpaFruLevelActivateV0(domainLocCode);
		}
		catch (Exception e)
		{
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}
		retVal = resultAnalyser(htbl);  
		return retVal;
	}

	/**
	 * Deactivates the FRU level for the domain location code. The client's table is decoded by
	 * resultAnalyser.
	 */
	public PropertySet<BpaResultProperty> bpaFruLevelDeactivate(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.bpaFruLevelDeactivate(domainLocCode);
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		retVal = resultAnalyser(htbl); 
		return retVal;
	}

	/**
	 * Like bpaFruLevelDeactivate, but it also names a frame side. The side is passed to the client
	 * as its enum toString text.
	 */
	public PropertySet<BpaResultProperty> bpaFruLevelDeactivateBySide(ElementID frameElementID,String domainLocCode,FrameSide side) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			// side.toString() runs inside the try, so a null side raises NullPointerException
			// there and the caller gets it wrapped in SystemException.
			htbl = f_client.bpaFruLevelDeactivateBySide(domainLocCode,side.toString());
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		retVal = resultAnalyser(htbl);  
		return retVal;
	}

	/**
	 * Gets, clears, queries or resets the BPC lock. The return code and error data come from
	 * resultAnalyser, and some actions add ownership details read directly from the client's
	 * table.
	 */
	public PropertySet<LockResultProperty> bpaLockAction(ElementID frameElementID,LockAction lockAction) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<LockResultProperty>  retVal = new PropertySet<LockResultProperty>();
		Hashtable htbl = null;
		int input = 0;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			// Maps the action to the client's integer code: GET is 0, CLEAR is 1, QUERY is 2 and
			// RESET is 3. A null action or any other value leaves input at 0, so it is sent as a
			// GET.
			if (lockAction == LockAction.BPC_LOCK_CLEAR)
			{
				input = 1; 
			}
			else if (lockAction == LockAction.BPC_LOCK_GET)
			{
				input = 0; 
			}
			else if (lockAction == LockAction.BPC_LOCK_QUERY)
			{
				input = 2; 
			}
			else if (lockAction == LockAction.BPC_LOCK_RESET)
			{
				input = 3; 
			}
			htbl = f_client.bpaLockAction(input);
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}  

		// Reuses resultAnalyser to decode the shared ReturnCode and ErrorData entries, then copies
		// those two values under the lock-specific keys.
		PropertySet<BpaResultProperty> tempRes = resultAnalyser(htbl);
		retVal.add(LockResultProperty.RETURN_CODE,tempRes.get(BpaResultProperty.RETURN_CODE)); 
		retVal.add(LockResultProperty.ERROR_DATA,tempRes.get(BpaResultProperty.ERROR_DATA)); 

		// Only a query reads the LockOwnership byte. A value of 0 adds "BPC LOCK NOT OWNED" and 1
		// adds "BPC LOCK OWNED". Any other byte adds no LOCK_OWNER entry.
		if (input == 2)
		{
			if((Byte)htbl.get("LockOwnership") == 0)
			{
				retVal.add(LockResultProperty.LOCK_OWNER,"BPC LOCK NOT OWNED");
			}
			else if((Byte)htbl.get("LockOwnership") == 1)
			{
				retVal.add(LockResultProperty.LOCK_OWNER,"BPC LOCK OWNED");
			} 
		}  
		// Both a query (2) and a get (0) report the MTMS string of the lock owner. Clear and reset
		// return only the return code and error data.
		if (input == 2 || input == 0)
		{
			retVal.add(LockResultProperty.LOCK_OWNER_MTMS,(String)htbl.get("OwningEntryMtms")); 
		} 
		return retVal;
	}

	public PropertySet<BpaResultProperty> checkFrameHealth(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIFrameReturnBean bean = null;
		PropertySet<BpaResultProperty>  retVal=null;

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			// The side reaches the client as its toString text. A null side fails inside the try
			// and surfaces as SystemException.
			bean = f_client.checkFrameHealth(bpaSide.toString());
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}  
		return retVal;
	}

	/**
	 * Reads private service network data from the frame's client. ConverterDriver maps the
	 * returned bean onto BpaPrivateServiceNetworkProperty keys.
	 */
	public PropertySet<BpaPrivateServiceNetworkProperty> collectPSNData(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIPSNDataBean bean=null;
		PropertySet<BpaPrivateServiceNetworkProperty> retVal = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.collectPSNData();
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}  
		// The conversion runs after the try, so any exception the converter throws reaches the
		// caller unwrapped.
		retVal = ConverterDriver.makePropertySet(BpaPrivateServiceNetworkProperty.class,bean);
		return retVal;
	}

	/**
	 * Passes the version and location code unchanged to the client's fill-and-drain tool control.
	 * The returned bean is converted to FillDrainToolResult keys.
	 */
	public PropertySet<FillDrainToolResult> controlFDTool(ElementID frameElementID,int version, String locCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIFDTDataBean bean=null;
		PropertySet<FillDrainToolResult>  retVal = null; 
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.controlFDTool(version,locCode);
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}  
		retVal = ConverterDriver.makePropertySet(FillDrainToolResult.class, bean);
		return retVal;
	}

	/**
	 * Controls the unit inside the fill-and-drain tool, with pumpspeed passed unchanged. The
	 * client returns a different bean type than controlFDTool, but it is mapped onto the same
	 * FillDrainToolResult keys.
	 */
	public PropertySet<FillDrainToolResult> controlMWUInFDTool(ElementID frameElementID,int version, String loccode, int pumpspeed) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIMWUDataBean bean = null;
		PropertySet<FillDrainToolResult> retVal = null; 
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.controlMWUInFDTool(version,loccode,pumpspeed);
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}  
		retVal = ConverterDriver.makePropertySet(FillDrainToolResult.class, bean);
		return retVal;
	}

	/**
	 * Builds the ACDL status set by hand from the client's Hashtable: return code and error data
	 * first, then system status fields, then a nested set for the FRU fields.
	 */
	public PropertySet<BpaGetACDLStatusResultProperty> getACDLStatus(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaGetACDLStatusResultProperty> retVal = new PropertySet<BpaGetACDLStatusResultProperty>(); 
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.getACDLStatus(bpaSide.toString());
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 


		// The Byte casts below require the table to carry each key as a Byte. A value of another
		// type throws ClassCastException here, outside the try, so it is not wrapped.
		PropertySet<BpaResultProperty> tempBpa = resultAnalyser(htbl);
		retVal.add(BpaGetACDLStatusResultProperty.RETURN_CODE,tempBpa.get(BpaResultProperty.RETURN_CODE)); 
		retVal.add(BpaGetACDLStatusResultProperty.ERROR_DATA,tempBpa.get(BpaResultProperty.ERROR_DATA)); 
		 
		retVal.add(BpaGetACDLStatusResultProperty.BPA_SIDE,(Byte)htbl.get("BPASide"));
		retVal.add(BpaGetACDLStatusResultProperty.SYSTEM_STATUS_MODE,(Byte)htbl.get("SystemStatusMode"));
		retVal.add(BpaGetACDLStatusResultProperty.SYSTEM_STATUS_PROGRESS,(Byte)htbl.get("SystemStatusProgress"));
		retVal.add(BpaGetACDLStatusResultProperty.FRU_COMPLETED,(Byte)htbl.get("NoOfFRUCompleted"));
		retVal.add(BpaGetACDLStatusResultProperty.FRU_TO_LOAD,(Byte)htbl.get("NoOfFRUToLoad"));  

		// The nested set holds the single group of FRU fields found in the table. It is stored as
		// one FRU_LIST value. Level 1 values are read as Short and level 2 values as Integer.
		PropertySet<BpaFruCodeProperty> frulist = new PropertySet<BpaFruCodeProperty>();
		frulist.add(BpaFruCodeProperty.ACT_CODE_LEVEL1,(Short)htbl.get("ActualCodeLevel1")); 
		frulist.add(BpaFruCodeProperty.EXPECTED_CODE_LEVEL1,(Short)htbl.get("ExpectedCodeLevel1")); 
		frulist.add(BpaFruCodeProperty.FRU_STATUS,(String)htbl.get("FruStatus")); 
		frulist.add(BpaFruCodeProperty.LOC_CODE,(String)htbl.get("LocationCode"));
		frulist.add(BpaFruCodeProperty.ACT_CODE_LEVEL_V2,(Integer)htbl.get("ActualCodeLevel2"));
		frulist.add(BpaFruCodeProperty.EXPECTED_CODE_LEVEL_V2,(Integer)htbl.get("ExpectedCodeLevel2"));
		retVal.add(BpaGetACDLStatusResultProperty.FRU_LIST,frulist);
		return retVal;
	}

	/**
	 * Same result keys as getACDLStatus, but the client returns a bean, so ConverterDriver does
	 * the mapping instead of hand-written key reads.
	 */
	public PropertySet<BpaGetACDLStatusResultProperty> getACDLStatusV2(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIBpaAcdlInfoBeanV2 bean = null; 
		PropertySet<BpaGetACDLStatusResultProperty> retVal = null; 
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean =  f_client.getACDLStatusV2(bpaSide.toString());
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		}  
		retVal = ConverterDriver.makePropertySet(BpaGetACDLStatusResultProperty.class, bean);
		return retVal;
	}

	/**
	 * Reads the BPA power status through the client's readBpaPowerStatus and converts the bean to
	 * BpaPowerStatusResultProperty keys.
	 */
	public PropertySet<BpaPowerStatusResultProperty> getBpaPowerStatus(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIBpcPowerStatusBean bean = null;
		PropertySet<BpaPowerStatusResultProperty> retVal = null; 
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.readBpaPowerStatus();
		}
		catch (Exception e)
		{ 
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);

		}  
		retVal = ConverterDriver.makePropertySet(BpaPowerStatusResultProperty.class, bean);
		return retVal;
	}

	/**
	 * Queries the service effect of the domain location code and decodes it with its own mapping
	 * rather than resultAnalyser, because here the return code means FRU redundancy valid or
	 * invalid.
	 */
	public PropertySet<BpaResultProperty> getBpaServiceEffect(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException {

		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty> retVal = new PropertySet<BpaResultProperty>(); 
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.bpaDisplayServiceEffect(domainLocCode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 

		// ReturnCode 0 maps to RETURN_FRU_REDUNDANCY_VALID and 1 to RETURN_FRU_REDUNDANCY_INVALID.
		// Any other byte adds no RETURN_CODE entry at all.
		if ((Byte)htbl.get("ReturnCode")== 0)
		{
			retVal.add(BpaResultProperty.RETURN_CODE,BpaReturnCode.RETURN_FRU_REDUNDANCY_VALID); 
		}
		else if ((Byte)htbl.get("ReturnCode")== 1)
		{
			retVal.add(BpaResultProperty.RETURN_CODE,BpaReturnCode.RETURN_FRU_REDUNDANCY_INVALID); 
		} 

		// ErrorData 2 maps to invalid command length and 3 to parameter out of range. Any other
		// Integer value leaves err null, and the null is still added.
		BpaErrorData err = null;
		if ((Integer)htbl.get("ErrorData") == 2)
		{
			err = BpaErrorData.ERROR_INVALID_COMMAND_LENGTH;
		}
		else if ((Integer)htbl.get("ErrorData") == 3) 
		{
			err = BpaErrorData.ERROR_PARAMETER_OUT_OF_RANGE;
		}
		retVal.add(BpaResultProperty.ERROR_DATA,err); 
		return retVal;
	}

	/**
	 * Returns the BPC location codes array exactly as the client supplies it.
	 */
	public String[] getBpcLocationCodes(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		System.out.println("FrameManagementImpl.getBpcLocationCodes()");
		
		String[] retVal = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			retVal = f_client.getBpcLocationCodes();
		}
		catch (Exception e)
		{   
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 	 
		return retVal;
	}

	/**
	 * Returns one CEC environmental property set per bean, in the client's order. An empty bean
	 * array gives an empty result array.
	 */
	public PropertySet<CECEnvironmentalProperty>[] getCecEnvironmentalProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PICecEnvInfoDataBean[] beans = null; 
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			beans = f_client.getCecEnvironmentalInfo();
		}
		catch (Exception e)
		{  
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 	 

		PropertySet<CECEnvironmentalProperty>[] retVal = new PropertySet[beans.length];
		for (int i = 0; i < beans.length; i++)
		{
			retVal[i] = new PropertySet<CECEnvironmentalProperty>();
			retVal[i] = ConverterDriver.makePropertySet(CECEnvironmentalProperty.class, beans[i]);
		} 
		return retVal;
	}

	/**
	 * Only PIHscClientException is caught around the client call, and it is rethrown as
	 * SystemException without the original as cause. Other exceptions from the lookup or call pass
	 * through as they are.
	 */
	public PropertySet<FrameConnectionStatus> getConnectionState(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException,SystemException
	{ 
		System.out.println("-->  FrameManagementImpl.getConnectionState()");

		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PISysConnStatusBean con_bean = null;
		;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			con_bean = f_client.getConnectionStatus();
			System.out.println("TEJ: Got the connection status " + con_bean.toString());
		}
		catch (PIHscClientException e)
		{   
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage()); 
		} 
		PropertySet retVal = new PropertySet();

		String PROP_CONN = null;

		try
		{
			// Each value goes through String.valueOf, so a property the bean lacks is stored as
			// the text "null" rather than skipped.
			retVal.add(FrameConnectionStatus.PROP_MTMS, String.valueOf(con_bean.getProperty("PROP_MTMS")));
			retVal.add(FrameConnectionStatus.PROP_LOC_CODE, String.valueOf(con_bean.getProperty("PROP_LOC_CODE")));
			retVal.add(FrameConnectionStatus.PROP_IP_ADDR, String.valueOf(con_bean.getProperty("PROP_IP_ADDR")));
			retVal.add(FrameConnectionStatus.PROP_ERR_REASON, String.valueOf(con_bean.getProperty("PROP_ERR_REASON")));
			retVal.add(FrameConnectionStatus.PROP_CONN_STATE, String.valueOf(con_bean.getProperty("PROP_CONN_STATE")));
			// PROP_CMD_FAILED is cast to String first. A non-String value throws
			// ClassCastException, which the catch below logs, and the set is returned with only
			// the entries added before that point.
			PROP_CONN = (String) con_bean.getProperty("PROP_CMD_FAILED");
			retVal.add(FrameConnectionStatus.PROP_CMD_FAILED, String.valueOf(PROP_CONN));
		}
		catch (Exception ex)
		{  
			HMCLogger.log(ex);
			ex.printStackTrace(); 
		}

		System.out.println("<-- FrameManagementImpl.getConnectionState()");
		return retVal;
	}

	/**
	 * Environmental data for the whole frame, taken from the client's no-argument
	 * getEnvironmentalInfo and converted to FrameEnvironmentalProperty keys.
	 */
	public PropertySet<FrameEnvironmentalProperty> getEnvironmentalProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		PIEnvInfoDataBean bean=null;
		PropertySet<FrameEnvironmentalProperty> retVal = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.getEnvironmentalInfo();
		}
		catch (Exception e)
		{  
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 	 
		retVal = ConverterDriver.makePropertySet(FrameEnvironmentalProperty.class, bean);
		return retVal;
	}

	/**
	 * Same as the overload without a side, but the client is asked for the given side's data,
	 * passed as the side's toString text.
	 */
	public PropertySet<FrameEnvironmentalProperty> getEnvironmentalProperties(ElementID frameElementID,FrameSide side) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIEnvInfoDataBean bean=null;
		PropertySet<FrameEnvironmentalProperty> retVal = null;


		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			bean = f_client.getEnvironmentalInfo(side.toString());
		}
		catch (Exception e)
		{  
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 	 


		retVal = ConverterDriver.makePropertySet(FrameEnvironmentalProperty.class, bean);
		return retVal;
	}

	/**
	 * Delegates with includeUnmanagedCecCage false, so only cages the client treats as managed are
	 * returned.
	 */
	public PropertySet<FrameCageProperty>[] getFrameCageProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		return getFrameCageProperties(frameElementID,false);
	}

	/**
	 * Fetches cage info from the client, including unmanaged CEC cages when asked. It converts
	 * each bean into its own FrameCageProperty set, keeping the client's order.
	 */
	public PropertySet<FrameCageProperty>[] getFrameCageProperties(ElementID frameElementID,boolean includeUnmanagedCecCage) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{

		System.out.println("--> FrameManagementImpl.getFrameCageProperties()");

		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<FrameCageProperty>[] fc_prop;
		PICageInfoDataBean[] fc_bean = null;

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			fc_bean = f_client.getFrameCageInfo(includeUnmanagedCecCage);
		}
		catch (Exception e)
		{  
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 

		// The result array is sized to the bean count, so an empty bean array gives an empty
		// result.
		fc_prop = new PropertySet[fc_bean.length];
		for (int i = 0; i < fc_prop.length; i++)
		{
			fc_prop[i] = new PropertySet<FrameCageProperty>();
			fc_prop[i] = ConverterDriver.makePropertySet(FrameCageProperty.class, fc_bean[i]);
		}

		System.out.println("<-- FrameManagementImpl.getFrameCageProperties()");
		return fc_prop;
	}

	/**
	 * Delegates with includeUnmanagedCecCage false.
	 */
	public PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		return getFrameProperties(frameElementID,false);
	}


	/**
	 * Converts the frame data bean with ConverterDriver, then adds derived entries that the
	 * converter does not supply: marker capability, running cages, serial, type, frame number,
	 * state and password status.
	 */
	public PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID,boolean includeUnmanagedCecCage) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException
	{
		System.out.println("DPSM: inside FrameManagementImpl.getFrameProperties()");
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		System.out.println("DPSM: Element ID = " + frameElementID);
		PIFrameDataBean f_bean = null;
		try
		{ 
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_bean = f_client.getFrameDataBean(includeUnmanagedCecCage);
		}
		catch (Exception e)
		{    
			HMCLogger.log(e);
			e.printStackTrace();
			// Unlike most methods here, the SystemException is built from the message only and
			// does not carry the original exception as cause.
			throw new SystemException(e.getMessage());
		} 
		System.out.println("convert to propertyset"); 
		PropertySet<FrameProperty> retVal = ConverterDriver.makePropertySet(FrameProperty.class, f_bean); 
		System.out.println("propertyset conversion done");

		// If the client returned no bean, the derived entries are skipped and only the converter's
		// result is returned.
		if (f_bean != null)
		{
			// the internal name has the form type*serial
			String mtms = f_bean.getInternalName();
			// Both parts default to a single space when the name has no '*'. For example,
			// "ABC*123" yields type "ABC" and serial "123", while "ABC" yields " " for both.
			String serial =" ";
			String type= " ";
			if (mtms.indexOf("*")>=0)
			{ 
				serial = mtms.substring(mtms.indexOf("*")+ 1);
				type = mtms.substring(0,mtms.indexOf("*")); 
			}
           
			// Each derived entry is added in its own try, so a getter that throws leaves out only
			// its own entry and the rest are still added.
			try {retVal.add(FrameProperty.FRAME_P1_MARKER_CAPABLE,Boolean.valueOf(f_bean.isP1MarkerCapable()));} catch (Exception e) {HMCLogger.log(e);e.printStackTrace();}
			try {retVal.add(FrameProperty.FRAME_HAS_RUNNING_CAGES,Boolean.valueOf(f_bean.hasRunningCages()));} catch (Exception e) {e.printStackTrace();HMCLogger.log(e);}
			try {retVal.add(FrameProperty.FRAME_SERIAL_NUM,serial);} catch (Exception e) {e.printStackTrace();HMCLogger.log(e);}
			try {retVal.add(FrameProperty.FRAME_TYPE,type);} catch (Exception e) {e.printStackTrace();HMCLogger.log(e);}
			// The bean's UnsignedInt16 frame number is stored as a plain Integer.
			try {retVal.add(FrameProperty.FRAME_NUMBER, Integer.valueOf(f_bean.getFrameNumber().intValue()));} catch (Exception e) {e.printStackTrace();HMCLogger.log(e);}
			try {
				// The frame's raw state number is collapsed to a FrameState by getFrameState.
				retVal.add(FrameProperty.FRAME_STATE, getFrameState(f_bean));
			} catch (Exception e) {
				e.printStackTrace();
				HMCLogger.log(e);
			}
			// The password status BitSet is stored as its String form, which lists the set bit
			// indexes, for example "{0, 2}".
			try {BitSet ret =f_bean.getPasswordStatus();retVal.add(FrameProperty.FRAME_PASSWORD_STATUS,String.valueOf(ret));} catch (Exception e) {e.printStackTrace();HMCLogger.log(e);}
		
		}

		System.out.println("Returning from FrameManagementImpl.getFrameProperties()" + retVal);
		return retVal;
	}
	
	/**
	 * Tests the raw state against the FrameStateText predicates in a fixed order and returns the
	 * first match. A state matching none of them is reported as STATE_INCOMPLETE, the same as the
	 * incomplete predicate.
	 */
	private FrameState getFrameState(PIFrameDataBean f_bean)
	{
		int state = f_bean.getState().intValue();

		 
		if (FrameStateText.standbyNotAvailableState(state))
			return FrameState.STATE_STANDBY__NOT_AVAILABLE;
		else if (FrameStateText.standbyStandbyState(state))
			return FrameState.STATE_STANDBY__STANDBY;
		else if (FrameStateText.standbyStartingState(state))
			return FrameState.STATE_STANDBY__STARTING;
		else if (FrameStateText.startingUnknownState(state))
			return FrameState.STATE_STARTING__UNKNOWN;
		else if (FrameStateText.pendingFrameNumberState(state))
			return FrameState.STATE_PENDING_FRAME_NUMBER_CHANGE;
		else if (FrameStateText.authFailedState(state))
			return FrameState.STATE_FAILED_AUTHENTICATION;
		else if (FrameStateText.authPendingState(state))
			return FrameState.STATE_PENDING_AUTHENTICATION;
		else if (FrameStateText.noConnectionState(state))
			return FrameState.STATE_NO_CONNECTION;
		else if (FrameStateText.incompleteState(state))
			return FrameState.STATE_INCOMPLETE;
		else if (FrameStateText.incompatibleState(state))
			return FrameState.STATE_VERSION_MISMATCH;
		else
			return FrameState.STATE_INCOMPLETE;
	}

	/**
	 * Delegates with includeUnmanagedCecCage false.
	 */
	public PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID,String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		return getFrameProperties(frameElementID,keys,false);

	}
	
	/**
	 * Fetches the frame data bean and returns the converter's full FrameProperty set.
	 */
	public PropertySet<FrameProperty> getFrameProperties(ElementID frameElementID,String[] keys,boolean includeUnmanagedCecCage) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		PIFrameDataBean f_bean = null;
		PropertySet<FrameProperty> retVal = new PropertySet<FrameProperty>();
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_bean = f_client.getFrameDataBean(includeUnmanagedCecCage);
		}
		catch (Exception e)
		{  
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage(), e);
		} 
		retVal = ConverterDriver.makePropertySet(FrameProperty.class, f_bean);

		//TODO:implement keys part
		return retVal;
	}

	/**
	 * Maps the client's isEclipzFrame result to a FrameVersion: 0 is ECLIPZ and -1 is SQUADRON.
	 * Any other value is UNKNOWN.
	 */
	public FrameVersion getFrameVersion(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName); 
		
		
			int frameType = f_client.isEclipzFrame();
			if (frameType == 0)
				return FrameVersion.FRAME_ECLIPZ_SYSTEM;
			else if (frameType == -1)
				return FrameVersion.FRAME_SQUADRON_SYSTEM;
			else
				return FrameVersion.FRAME_UNKNOWN_SYSTEM;
		}
		catch (PIHscClientException e)
		{    
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage());
		} 
	}

	/**
	 * Returns one LED property set per indicator bean the client lists. The array keeps the
	 * client's order.
	 */
	public PropertySet<LEDProperty>[] getIdentifyLEDUnderEnclosure(ElementID frameElementID,LEDType enclosure) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		Vector<PILEDDataBean> ledList = null;
		PropertySet<LEDProperty>[] ledProps = null;

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			// the identify indicators under every enclosure of the frame (no enclosure named); a
			// frame has no system attention lights
			ledList = (enclosure == LEDType.LED_TYPE_IDENTIFY) ? f_client.getIdentifyLEDUnderEnclosure(null) : new Vector<PILEDDataBean>();
		}
		catch (PIHscClientException e)
		{  
			HMCLogger.log(e);
			e.printStackTrace();
			throw new SystemException(e.getMessage());
		} 
		// If the client returns a null vector, the method returns null rather than an empty array.
		if (ledList != null)
		{
			ledProps = new PropertySet[ledList.size()];
			for (int x = 0; x < ledList.size(); x++)
			{
				PILEDDataBean thisBean = ledList.elementAt(x);
				PropertySet ps = ConverterDriver.makePropertySet(LEDProperty.class,
						thisBean);
				
				ledProps[x] = new PropertySet<LEDProperty>();
				ledProps[x] = ps;
			}
		}

		return ledProps;
	}

	public PropertySet<LEDType>[] getIdentifyLEDs(ElementID frameElementID,LEDType[] locCodes) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		// Each LEDType is sent by its enum name. A null locCodes array fails here with
		// NullPointerException before the try, so it is not wrapped.
		String[] locCodesArr = new String[locCodes.length];
		PropertySet<LEDType>[] ledsArr = null;

		for (int x = 0; x < locCodesArr.length; x++)
		{
			locCodesArr[x] = locCodes[x].name();
		}
		try
		{  
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			Vector leds = f_client.getIdentifyLEDs(locCodesArr);

			if (leds != null)
			{
				ledsArr = new PropertySet[leds.size()];
				for (int y = 0; y < leds.size(); y++)
				{
					//convert the vector elements to propertyset type.change the
					// following
					PropertySet ps = null;
					ledsArr[y] = new PropertySet<LEDType>();
					ledsArr[y] = ps;
				}
			}
		}
		catch (Exception e)
		{  
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
		return ledsArr;
	}

	/** The location codes of the frame with their LEDs (the frame client's getAllLocationCodes), one property set. */
	public PropertySet<LEDProperty>[] getLEDProperties(ElementID frameElementID) throws RemoteException, InvalidIDException
	{
		// There is no null check on frameElementID. A null ID raises NullPointerException, which
		// this catch does not handle. Client failures are reported as InvalidIDException instead
		// of SystemException.
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			// The whole location-code result is converted into a single set, so the returned array
			// always has length 1 when no exception is thrown.
			return new PropertySet[] { ConverterDriver.makePropertySet(LEDProperty.class, f_client.getAllLocationCodes()) };
		}
		catch (PIHscClientException e)
		{
			HMCLogger.log(e);
			throw new InvalidIDException(e.getMessage());
		}
	}

	public RepositoryRebuildState getRebuildState(ElementID cecElementID) throws RemoteException, InvalidParameterException, SystemException
	{
		if (cecElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		} 
		return null;
	}

	/**
	 * Returns the client's boolean answer, boxed as a Boolean.
	 */
	public Boolean isSetServicePowerSaveModeSupported(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		boolean retVal = false;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			retVal = f_client.isSetServicePowerSaveModeSupported();
		}
		catch (Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 

		return retVal;
	}

	/**
	 * Powers off the cage with the given ID. cageId is passed to the client unchanged and nothing
	 * is returned.
	 */
	public void powerOffCage(ElementID frameElementID, int cageId) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_client.powerOffCage(cageId);
		}
		catch (Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
	}

	/**
	 * Asks the frame's client to power off drawers it reports as unowned. Failures surface as
	 * SystemException.
	 */
	public void powerOffUnownedDrawers(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_client.powerOffUnownedDrawers(); 
		}
		catch (Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
	}

	/**
	 * Copies both name arrays into vectors in their given order for the client. It returns one
	 * FrameCageProperty set per bean the client reports.
	 */
	public PropertySet<FrameCageProperty>[] powerOnCage(ElementID frameElementID,String[] cageNames, String[] cecMtms) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PIAddCageDataBean[] beans = null;
		Vector<String> cage_name_vector = new Vector<String>(); 
		Vector<String> cec_mtms = new Vector<String>();

		// A null cageNames or cecMtms array throws NullPointerException in these loops, before the
		// try, so it is not wrapped. The two arrays may have different lengths, because each is
		// copied separately.
		for (int i = 0; i < cageNames.length;i++)
		{
			cage_name_vector.add(cageNames[i]);
		} 

		for (int i = 0; i < cecMtms.length;i++)
		{
			cec_mtms.add(cecMtms[i]);
		} 

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			beans = f_client.powerOnCage(cage_name_vector,cec_mtms);
		}
		catch (Exception e)
		{  
			e.printStackTrace();   
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
		PropertySet<FrameCageProperty>[] retVal = new PropertySet[beans.length];
		for (int i = 0; i < beans.length; i++)
		{
			retVal[i] = new PropertySet<FrameCageProperty>();
			retVal[i] = ConverterDriver.makePropertySet(FrameCageProperty.class, beans[i]); 	 
		}
		return retVal;
	}

	/**
	 * Asks the frame's client to rebuild the frame. Unlike the other frame methods it declares no
	 * InvalidIDException.
	 */
	public void rebuildFrame(ElementID frameElementID) throws RemoteException,InvalidParameterException, SystemException
	{

		System.out.println("--> FrameManagementImpl.rebuildFrame()");

		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_client.rebuild();
		}
		catch (Exception e)
		{    
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		
		System.out.println("<-- FrameManagementImpl.rebuildFrame()");
	} 

	/**
	 * Mirror of addDrawer: removes the drawer at drawerLocCode and decodes the client's table with
	 * resultAnalyser.
	 */
	public PropertySet<BpaResultProperty> removeDrawer(ElementID frameElementID,String drawerLocCode) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.removeDrawer(drawerLocCode); 
		}
		catch (Exception e)
		{    
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 

		retVal = resultAnalyser(htbl); 
		return retVal;

	}

	/**
	 * Sends the client a fresh PIFrameDataBean in which only the display name and frame number are
	 * set, and only when present in properties. Other keys in the set are not read.
	 */
	public void setFrameProperties(ElementID frameElementID,PropertySet<FrameProperty> properties) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		PIFrameDataBean bean = null;
		System.out.println("--> FrameManagementImpl.setFrameProperties()");
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertyPair pp1 = new PropertyPair();
		PropertyPair pp2 = new PropertyPair();
		try {

			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(),isIntName);
			bean = new PIFrameDataBean();

			// A null properties set throws NullPointerException here, inside the try, so the
			// caller receives SystemException.
			if (properties.get(FrameProperty.FRAME_DISPLAY_NAME) != null)
			{
				System.out.println("Changing  name to " + (String) properties.get(FrameProperty.FRAME_DISPLAY_NAME).getValue());
				pp1 = properties.get(FrameProperty.FRAME_DISPLAY_NAME);
				bean.setUserDefinedName((String) pp1.getValue());
			}
			if (properties.get(FrameProperty.FRAME_NUMBER) != null)
			{
				System.out.println("Frame number changed");
				pp2 = properties.get(FrameProperty.FRAME_NUMBER);
				// The frame number value must be an Integer, because it is cast and then wrapped
				// as UnsignedInt16. Any other type fails inside the try and becomes
				// SystemException.
				bean.setFrameNumber(new UnsignedInt16((Integer)pp2.getValue()));

			}
			else
			{
				System.out.println("frame number not changed2");
			}

			System.out.println("Setting frame property");

			// The bean goes to the client even when neither key was present.
			f_client.setFrameDataBean(bean);
		}catch (Exception e){
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(),e);

		}
		System.out.println("<-- FrameManagementImpl.setFrameProperties()");
	}

	/**
	 * Converts the LED actions and request types to the client's integer codes. It passes them,
	 * with locCodes, as parallel arrays. Array lengths are not compared here.
	 */
	public void setIdentifyLEDs(ElementID frameElementID,String[] locCodes, LEDAction[] states,LEDRequestType[] requestTypes) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		Integer[] states_intval = new Integer[states.length];
		for (int i = 0; i< states.length;i++)
		{
			// OFF becomes 0 and ON becomes 1. Any other action leaves a null Integer in that slot.
			if (states[i] == LEDAction.LED_INDICATOR_OFF)
			{
				states_intval[i] = 0;
			}
			else if(states[i] == LEDAction.LED_INDICATOR_ON)
			{
				states_intval[i] =1;
			}
		}
		Integer[] requestTypes_intval = new Integer[requestTypes.length];
		for (int i = 0; i< requestTypes.length;i++)
		{
			// SYSTEM becomes 0, ENCLOSURE becomes 1 and SINGLE becomes 2. Any other type leaves a
			// null Integer in that slot.
			if (requestTypes[i] == LEDRequestType.LED_INDICATOR_TYPE_SYSTEM)
			{
				requestTypes_intval[i] = 0;
			}
			else if(requestTypes[i] == LEDRequestType.LED_INDICATOR_TYPE_ENCLOSURE)
			{
				requestTypes_intval[i] =1;
			}
			else if(requestTypes[i] == LEDRequestType.LED_INDICATOR_TYPE_SINGLE)
			{
				requestTypes_intval[i] =2;
			}
		}

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_client.setIdentifyLEDs(locCodes,states_intval,requestTypes_intval);
		}
		catch (Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 

	}

	/**
	 * Asks the frame's client to set service power-save mode for the given domain location code.
	 * Nothing is returned.
	 */
	public void setServicePowerSaveMode(ElementID frameElementID,String domainLocCode) throws RemoteException, InvalidIDException, InvalidParameterException,SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}

		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			f_client.setServicePowerSaveMode(domainLocCode);
		}
		catch (Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
	}

	/**
	 * Starts ACDL on the given BPA side. The client's table is decoded by resultAnalyser into a
	 * return code and error data.
	 */
	public PropertySet<BpaResultProperty> startACDL(ElementID frameElementID,FrameSide bpaSide) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		PropertySet<BpaResultProperty>  retVal = null;
		Hashtable htbl = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			htbl = f_client.startACDL(bpaSide.toString());
		}
		catch (Exception e)
		{    
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
		retVal = resultAnalyser(htbl); 
		return retVal;
	}

	/**
	 * Returns the client's numeric result narrowed with shortValue and then boxed as a Short.
	 */
	public Short suspendAutoValidation(ElementID frameElementID) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		short retVal = 0;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			retVal = f_client.suspendAutoValidation().shortValue();
		}
		catch (Exception e)
		{    
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
		return retVal;
	}

	/**
	 * Takes no element ID. It calls the client stored in f_client by the most recent frame method
	 * on this shared instance. If no frame method has run yet, the null field raises
	 * NullPointerException inside the try, which becomes SystemException.
	 */
	public PropertySet<BpaPrivateServiceNetworkProperty> validatePSNData(int value) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		PIPSNDataBean psn_bean = new PIPSNDataBean();
		try
		{
			psn_bean = f_client.validatePSNData(value);
		}
		catch (Exception e)
		{   
			e.printStackTrace(); 
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 
		return ConverterDriver.makePropertySet(BpaPrivateServiceNetworkProperty.class, psn_bean);
	}

	/**
	 * Changes the selected password on the frame's client. The client's numeric returnCode is
	 * mapped to a PasswordResult.
	 */
	public PasswordResult setPassword(ElementID frameElementID,short passwordToUpdate, String currentPassword, String newPassword) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException
	{
		if (frameElementID == null)
		{
			throw new InvalidParameterException("Element ID cannot be null");
		}
		Hashtable ret = null;
		try
		{
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);

			ret = f_client.setPassword(passwordToUpdate, currentPassword, newPassword);
		}
		catch (Exception e)
		{   
			e.printStackTrace(); 
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		} 

		// An empty table only prints a line. The missing returnCode then makes result.intValue()
		// throw NullPointerException outside the try.
		if (ret.isEmpty())
		{
			System.out.println("HashTable empty");
		}
		PropertySet retVal = new PropertySet(); 
		// The return code must be stored as an UnsignedInt16 under "returnCode". Any other type
		// throws ClassCastException here.
		UnsignedInt16 result = (UnsignedInt16) ret.get("returnCode");

		// Client return codes: 0 success, 38 incorrect password, 515 locked, 40 invalid. Any other
		// code throws SystemException.
		if (result.intValue() == 0)
		{ 
			return PasswordResult.SUCCESS;
		}
		else if(result.intValue() == 38)
		{  
			return PasswordResult.PASSWORD_INCORRECT;
		}
		else if(result.intValue() == 515)
		{  
			return PasswordResult.PASSWORD_LOCKED;
		}
		else if(result.intValue() == 40)
		{ 
			return PasswordResult.PASSWORD_INVALID;
		}
		else
		{ 
			throw new SystemException("Invalid result after operation");
		}
	}

	/**
	 * Initializes all frames in the system.
	 */
	public String[] initializeFrames() throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
	{
		// Uses the console client instead of a frame client, so this method neither reads nor
		// changes f_client.
		IdpConsoleClient c_client = null;
		String[] retVal = null;
		try {
			c_client = IdpConsoleClient.getInstance();

			retVal = c_client.initializeFrames();
		}catch(Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		return retVal;
	}

	/**
	 * Same as the no-argument form but limited to the frames in frameList. The list goes to the
	 * console client unchanged.
	 */
	public String[] initializeFrames(String[] frameList) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException
	{
		IdpConsoleClient c_client = null;
		String[] retVal = null;
		try {
			c_client = IdpConsoleClient.getInstance();

			retVal = c_client.initializeFrames(frameList);
		}catch(Exception e)
		{  
			e.printStackTrace();  
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		return retVal;
	}

	/**
	 * Turns a client reply table into RETURN_CODE and ERROR_DATA entries. ReturnCode must be a
	 * Byte and ErrorData an Integer; a missing entry fails on unboxing with NullPointerException.
	 */
	public PropertySet<BpaResultProperty> resultAnalyser(Hashtable htbl)
	{
		PropertySet<BpaResultProperty> retVal = new PropertySet<BpaResultProperty>();
		BpaReturnCode ret = null;

		// Each branch unboxes the Byte and compares it as an int. A ReturnCode byte not listed
		// leaves ret null, and the null is still added under RETURN_CODE.
		if ((Byte)htbl.get("ReturnCode")== 0)
		{
			ret = BpaReturnCode.RETURN_CODE_SUCCESS; 
		}
		else if ((Byte)htbl.get("ReturnCode")== 33)
		{
			ret = BpaReturnCode.RETURN_CODE_CAGE_NOT_FOUND; 
		}
		else if ((Byte)htbl.get("ReturnCode")== (byte) 149)
		{
			ret = BpaReturnCode.RETURN_CODE_BPC_LIC_DETECTED_ERROR; 
		}
		else if ((Byte)htbl.get("ReturnCode")== 34)
		{
			ret = BpaReturnCode.RETURN_CODE_FRU_NOT_FOUND; 
		}
		else if ((Byte)htbl.get("ReturnCode")== 0x4A)
		{
			ret = BpaReturnCode.RETURN_CODE_ERROR_IN_COMMAND; 
		}
		else if ((Byte)htbl.get("ReturnCode")== 0x25)
		{
			ret = BpaReturnCode.RETURN_CODE_INVALID_DESTINATION; 
		}
		else if ((Byte)htbl.get("ReturnCode")== 0x26)
		{
			ret = BpaReturnCode.RETURN_CODE_INVALID_SOURCE; 
		}

		retVal.add(BpaResultProperty.RETURN_CODE,ret); 

		BpaErrorData err = null;
		// ErrorData 2 maps to invalid command length and 3 to parameter out of range. Any other
		// value adds a null ERROR_DATA entry.
		if ((Integer)htbl.get("ErrorData") == 2)
		{
			err = BpaErrorData.ERROR_INVALID_COMMAND_LENGTH;
		}
		else if ((Integer)htbl.get("ErrorData") == 3) 
		{
			err = BpaErrorData.ERROR_PARAMETER_OUT_OF_RANGE;
		}
		retVal.add(BpaResultProperty.ERROR_DATA,err); 
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.dpsm.api.ops.FrameManagement#replaceSysIP(com.ibm.dpsm.api.data.ElementID, java.lang.String, java.lang.String)
	 */
	public void replaceSysIP(ElementID frameElementID, String oldIpAddress, String newIpAddress) throws RemoteException, InvalidIDException,InvalidParameterException, SystemException {
		
		// There is no null check on frameElementID. A null ID fails inside the try, so the caller
		// receives SystemException rather than InvalidParameterException.
		System.out.println("--> FrameManagementImpl.replaceSysIP()");
		
		try {
			IdpFrameClient f_client = this.f_client = IdpFrameClient.getInstance(frameElementID.getObjectID(), isIntName);
			// Both addresses are passed to the client unchanged, with the old address first and
			// the new one second.
			f_client.replaceSysIP(oldIpAddress, newIpAddress);			
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		
		System.out.println("<-- FrameManagementImpl.replaceSysIP()");
	}
}
