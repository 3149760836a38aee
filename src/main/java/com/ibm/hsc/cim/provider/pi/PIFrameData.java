/*
 * Serves CIM method calls that read and update frame properties. getFrameData and getFrameDataList
 * unpack a validity mask from the input vector, plus a list of frame names for the list call. They
 * build one PIFrameDataBean per frame through getFrame and append the encoded bean or beans to the
 * output vector. setFrameData decodes a bean and pushes its non-null fields to the frame. Input
 * and output entries are bare CIMValues when GlobalConfig.callMethodsWithValues is set and
 * CIMProperty wrappers otherwise. Frame number and frame time changes happen between a LOCK and an
 * UNLOCK sent through PIFrameUtils.bpaLockAction.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICageInfoDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecAuth;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameAuth;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.propertybean.PIIplPropertyBean;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.BitSet;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/*
 * This class implements the CIM methods for querying and updating the properties of a 
 * frame or a list of frames in the system
 */

public class PIFrameData {
	
	/**
	 * Property name under which the lock or unlock code is passed to PIFrameUtils.bpaLockAction.
	 */
	private static final String LOCK_ACTION = "LockAction"; 
	/**
	 * LOCK (0) and UNLOCK (1) are the two LockAction values sent before and after a frame number
	 * or frame time update.
	 */
	public static final UnsignedInt8 LOCK = new UnsignedInt8((short)0);
	public static final UnsignedInt8 UNLOCK = new UnsignedInt8((short)1);


	public PIFrameData() {
	}

	/**
	* Gets the PI Frame Data for the given frame, encoded as a string bean.
	*
	* @param frameMgr the frame to query
	* @param inParams Vector of input parameters from the CIM client (validity mask)
	* @param outParams Vector of output parameters 
	*/
	
	public CIMValue getFrameData(OmFrameMgr frameMgr, Vector inParams, Vector outParams)
	    throws PIHscServerException
	{
		UnsignedInt16  uint16Mask;

		// The first input is either a CIMValue holding the mask or a CIMProperty whose value holds
		// it. An entry that is not an UnsignedInt16 fails with ClassCastException.
		if (GlobalConfig.callMethodsWithValues) {
			// BEAN_VALIDITY_MASK
		    uint16Mask = (UnsignedInt16)
		    	((CIMValue)inParams.elementAt(0)).getValue();		
		} else {
			// BEAN_VALIDITY_MASK
		    uint16Mask = (UnsignedInt16)
		    	((CIMProperty)inParams.elementAt(0)).getValue().getValue();		
		}
	
		// The mask picks which optional groups getFrame fills. For example, mask 10 (2 + 8) asks
		// for the side A BPA IP address and the cage list, and nothing else optional.
		int mask = uint16Mask.intValue();
		PIFrameDataBean bean = getFrame(frameMgr, mask);
		String encodedBean = bean.encode();

		if (GlobalConfig.callMethodsWithValues) {
			// Output wrapping mirrors the input form. The returned value is always 0, so failures
			// reach the caller only as exceptions.
			outParams.add(new CIMValue(encodedBean, new CIMDataType(9)));
		} else {
			outParams.add(new CIMProperty("bean", new CIMValue(encodedBean, new CIMDataType(9))));
		}
		
		return new CIMValue( new UnsignedInt8((short)0));
	}

	/**
	 * Builds the bean in two stages. Name, user-defined name, type, number, state, capabilities
	 * and password status are always copied. After that, each optional group is added only if its
	 * mask bit is set: 8 cages, 16/32 side A IPL, 64/128 side B IPL, 2 and 4 BPA IP addresses, 256
	 * frame time, 512 squadrons flag. An RException from any property read is rethrown as a
	 * PIHscServerException carrying the same ID.
	 */
	private PIFrameDataBean getFrame(OmFrameMgr frameMgr, int mask)
			throws PIHscServerException {


		RObject ro = frameMgr.getObject();
		
		Vector omCecMgrVec = new Vector();
		// The authorized CEC list is fetched once per call, before the bean is built, and is
		// consulted only when filtering cages of type 16.
		OmCecAuth.getAuthCecList(null, omCecMgrVec);

		PIFrameDataBean theDB = new PIFrameDataBean();

		try {


			theDB.setInternalName((String) ro.getProperty("Name"));
			//the user defined name is used in building the bean.
			theDB.setUserDefinedName((String) ro
					.getProperty("UserDefinedName"));

			theDB.setFrameType((UnsignedInt8) ro.getProperty("FrameType"));

			theDB
					.setFrameNumber((UnsignedInt16) ro
							.getProperty("FrameNumber"));

			theDB.setState((UnsignedInt8) ro.getProperty("State"));

			Vector capVec = new Vector();
			UnsignedInt8[] capabilities = (UnsignedInt8[]) ro
					.getProperty("Capability");
			// A null or empty capability array leaves the bean's capability unset rather than
			// setting an empty vector.
			if ((capabilities != null) && (capabilities.length > 0)) {
				for (int i = 0; i < capabilities.length; i++) {
					capVec.add(capabilities[i]);
				}
				theDB.setCapability(capVec);
			}


			UnsignedInt16 pwStatusVal = (UnsignedInt16) ro
					.getProperty("PasswordStatus");
			// A missing PasswordStatus counts as 0, so the bean always gets a BitSet, built from
			// the two bytes of the short.
			short iVal = 0;
			if (pwStatusVal != null)
				iVal = pwStatusVal.shortValue();

			byte[] bar = ByteUtilities.shortToByteArray(iVal);

			BitSet bSet = ByteUtilities.byteArrayToBitSet(bar);
			theDB.setPasswordStatus(bSet);

			// PI_BEAN_BITMASK_CAGELIST
			if (PIFrameDataBean.isMaskSet(mask, 8)) {

				Vector cageObjectList = new Vector();
				frameMgr.getCageObjectList(cageObjectList);

				for (int i = 0; i < cageObjectList.size(); i++) {
					RObject cageRO = (RObject) cageObjectList.get(i);

					UnsignedInt8 cageType = (UnsignedInt8) cageRO
							.getProperty("CageType");
					
					String cageMtms = (String) cageRO.getProperty("CageMtms");
					
					//Server cages are listed only when the server is in the
					//caller's authorized server list.
					
					boolean cecMatch = false;
					
					// Cages of type 16 are kept only if their CageMtms matches the Name of some
					// authorized CEC, ignoring case. Every other cage type is added
					// unconditionally. The inner loop scans the whole CEC list even after a match.
					if (cageType.intValue() == 16) {
						for ( int j = 0; j < omCecMgrVec.size(); j++) {
							
							OmCecMgr cecMgr = (OmCecMgr) omCecMgrVec.get(j);
							
							String cecMtms = (String)cecMgr.getProperty("Name");
							
							if (cageMtms.equalsIgnoreCase(cecMtms)) {
								cecMatch = true;
							}
						}
						
						if (!cecMatch)
							continue;
					}
					

					String cageName = (String) cageRO.getProperty("Name");


					PICageInfoDataBean cageBean = new PICageInfoDataBean(
							cageName, 
							cageType.intValue(),
							((UnsignedInt16) cageRO.getProperty("CageStatus")).intValue(),
							cageMtms,
							(String) cageRO.getProperty("LocationCode"),
							(String) cageRO.getProperty("FrameTargetLocationCode"),
							(String) cageRO.getProperty("OwnerMtms"),
							(String) cageRO.getProperty("OwnerLocationCode"));

					theDB.addCage(cageBean);
				}

			}


			//PI_BEAN_BITMASK_CURR_IPL_SIDE_A or PI_BEAN_BITMASK_NEXT_IPL_SIDE_A
			if (PIFrameDataBean.isMaskSet(mask, 16)
					|| PIFrameDataBean.isMaskSet(mask, 32)) {

				// Either mask bit of the pair loads both the current and the next power-on side.
				// If that BPA side is not connected, both values stay unset even though they were
				// requested.
				if (frameMgr.isBPASideConnected("SIDE_A")) {

					PIIplPropertyBean IplBean = PIPlatformIplFunctions
							.getPlatformIplParameters(frameMgr.getCmdHelper(), "SIDE_A");

					UnsignedInt8 currIplSide = (UnsignedInt8) IplBean
							.getProperty("curr_power_on_side");
					UnsignedInt8 nextIplSide = (UnsignedInt8) IplBean
							.getProperty("pend_power_on_side");

					theDB.setPlatformCurrIplSideA(currIplSide);
					theDB.setPlatformNextIplSideA(nextIplSide);
				}
			}

			//PI_BEAN_BITMASK_CURR_IPL_SIDE_B or PI_BEAN_BITMASK_NEXT_IPL_SIDE_B
			if (PIFrameDataBean.isMaskSet(mask, 64)
					|| PIFrameDataBean.isMaskSet(mask, 128)) {

				if (frameMgr.isBPASideConnected("SIDE_B")) {

					PIIplPropertyBean IplBean = PIPlatformIplFunctions
							.getPlatformIplParameters(frameMgr.getCmdHelper(), "SIDE_B");

					UnsignedInt8 currIplSide = (UnsignedInt8) IplBean
							.getProperty("curr_power_on_side");
					UnsignedInt8 nextIplSide = (UnsignedInt8) IplBean
							.getProperty("pend_power_on_side");

					theDB.setPlatformCurrIplSideB(currIplSide);
					theDB.setPlatformNextIplSideB(nextIplSide);
				}
			}

			

			//PI_BEAN_BITMASK_BPA_IP_ADDR_A
			if (PIFrameDataBean.isMaskSet(mask, 2)) {
				String ipAddress = frameMgr.getBPAIpAddress("SIDE_A");
				theDB.setIpAddrA(ipAddress);
			}

			//PI_BEAN_BITMASK_BPA_IP_ADDR_B
			if (PIFrameDataBean.isMaskSet(mask, 4)) {
				String ipAddress = frameMgr.getBPAIpAddress("SIDE_B");
				theDB.setIpAddrB(ipAddress);
			}
			
			// PI_BEAN_BITMASK_FRAME_TIME
			if(PIFrameDataBean.isMaskSet(mask, 256)){
				// Frame time is read only for frames that support the P6 frame function. A read
				// failure is printed and swallowed, so the rest of the bean is still returned.
				try{
					if(frameMgr.supportP6FrameFunction()){
						UnsignedInt64 frameTime = frameMgr.getTimeOfDay();
						HMCLogger.log("The Frame time got is" + frameTime.toString());
				    
						theDB.setFrameTime(frameTime);
					}	 
				}catch(PIHscServerException se){
					se.printStackTrace();
				}
			}
			
 			// PI_BEAN_BITMASK_SQUADRONS_FRAME	
			if (PIFrameDataBean.isMaskSet(mask, 512)) {
     			try {
    				// The squadrons flag is the inverse of supportP6FrameFunction. Any exception
    				// leaves the flag unset without failing the call.
    				Boolean squadronFrame = new Boolean(!frameMgr.supportP6FrameFunction());
     				HMCLogger.log("Is the Frame eclipz: " + squadronFrame.toString());
    				theDB.setSquadronsFrame(squadronFrame);
     			} catch (Exception ex) {
    				ex.printStackTrace();
     			}
		    }

		} catch (RException re) {
			re.getMessage();
			// Only RException is converted here. A PIHscServerException from the IPL or BPA calls
			// passes through unchanged.
			throw new PIHscServerException(re.getID(), re);
		}
		
		return theDB;
	}

	/**
	* Gets the PI Frame Data for each authorized frame named in the
	* input frame name list.
	*
	* @param inParams Vector of input parameters from the CIM client (validity mask, frame names)
	* @param outParams Vector of output parameters 
	*/
	
	public CIMValue getFrameDataList(Vector inParams, Vector outParams)
	    throws PIHscServerException
	{
		UnsignedInt16 uint16Mask;
		Vector frameNameList;

		// The second input holds a Vector of frame names, wrapped the same way as the mask.
		if (GlobalConfig.callMethodsWithValues) {
			// BEAN_VALIDITY_MASK
			uint16Mask = (UnsignedInt16) ((CIMValue) inParams.elementAt(0))
					.getValue();		    
		    // frame names
		    frameNameList = (Vector) ((CIMValue) inParams.elementAt(1))
		    		.getValue();		
		} else {
			uint16Mask = (UnsignedInt16) ((CIMProperty) inParams
					.elementAt(0)).getValue().getValue();		    
		    frameNameList = (Vector) ((CIMProperty) inParams.elementAt(1))
		    		.getValue().getValue();		
		}
	
		int mask = uint16Mask.intValue();
		
		Vector authFrameList = new Vector();
		// OmFrameAuth turns the names into OmFrameMgr objects in authFrameList. Beans are built
		// only for those entries, in that list's order, so the output can hold fewer beans than
		// names were given.
		OmFrameAuth.getAuthFrameList(frameNameList, authFrameList);

		Vector encodedBeans = new Vector();
		for (int i = 0; i < authFrameList.size(); i++) {

			OmFrameMgr frameMgr = (OmFrameMgr) authFrameList.get(i);

			// An exception for any one frame aborts the whole call, and no output entry is added.
			PIFrameDataBean bean = getFrame(frameMgr, mask);
			String encodedBean = bean.encode();
			encodedBeans.add(encodedBean);
		}

		if (GlobalConfig.callMethodsWithValues) {
			outParams.add(new CIMValue(encodedBeans, new CIMDataType(29)));
		} else {
			outParams.add(new CIMProperty("beans", new CIMValue(encodedBeans, 
				new CIMDataType(29) )));
		}
		
		return new CIMValue( new UnsignedInt8((short)0));
	}

	/**
	* Sets the PI Frame Data for the given frame from an encoded bean.
	*
	* @param frameMgr the frame to update
	* @param inParams Vector of input parameters from the CIM client (encoded bean)
	*/
	
	public CIMValue setFrameData(OmFrameMgr frameMgr, Vector inParams)
	        throws PIHscServerException
		{
		    String encodedBean;

			if (GlobalConfig.callMethodsWithValues) {
			    encodedBean = (String) ((CIMValue) inParams.elementAt(0)).getValue();
			} else {
			    encodedBean = (String) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
			}

			// Only non-null bean fields are applied, in a fixed order: name, frame number, frame
			// time, next IPL side A, next IPL side B. An exception partway through leaves the
			// earlier changes in place.
			PIFrameDataBean bean = (PIFrameDataBean)PIFrameDataBean.decode(encodedBean);


			//get the cmd helpers
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
			FSPCmdMgr cmdMgr = frameMgr.getCmdMgr();

			
			//apply the values present in the bean to the frame
			String userDefName = bean.getUserDefinedName();
			if(userDefName != null)
					cmdHelper.setBpcName(userDefName);

			UnsignedInt16 frameNum = bean.getFrameNumber();
			if(frameNum != null){
				// A frame number change is refused with error 3083 while hasRunningCages reports
				// true. In that case the frame is neither locked nor changed.
				if(frameMgr.hasRunningCages())
					throw new PIHscServerException("3083",null);
				else
					setFrameNumber(frameMgr, frameNum);
			}
				
			
			// For frames without the P6 frame function, any frame time in the bean is ignored
			// without error.
			if(frameMgr.supportP6FrameFunction())
				{
				UnsignedInt64 frameTime = bean.getFrameTime();
			    if(null != frameTime)
			    	{
					setFrameTime(frameMgr, userDefName, frameTime.longValue());
			    	}
				}

			UnsignedInt8 nextIplA = bean.getPlatformNextIplSideA();		    
		    if (nextIplA != null)
		    	{
				// Only the next power-on side argument is supplied; every other IPL parameter is
				// passed as null, with the final flag false.
				PIPlatformIplFunctions.setPlatformIplParameters(cmdHelper, cmdMgr,
						"SIDE_A", null, null,
						nextIplA, null, null, null, null, null, false);
		    	}

		    UnsignedInt8 nextIplB = bean.getPlatformNextIplSideB();		    
		    if (nextIplB != null)
		    	{
				PIPlatformIplFunctions.setPlatformIplParameters(cmdHelper, cmdMgr, 
						"SIDE_B", null, null, 
						nextIplB,  null, null, null, null, null, false);
		    	}

			return new CIMValue(new UnsignedInt8((short)0));
		}
	
	/**
	 * Frame number 0 takes no lock and changes nothing. For any other value, LOCK is sent first. A
	 * nonzero lock result stops the update before the frame is touched: code 38 raises 3086 and
	 * any other code raises 3070. A PIHscServerException is printed and rethrown as is; any other
	 * exception is wrapped in a RuntimeException.
	 */
	private void setFrameNumber(OmFrameMgr frameMgr, UnsignedInt16 frameNumber) throws PIHscServerException
	{
		try{
			frameMgr.getCmdHelper();

			if(frameNumber.intValue() != 0){
				Vector inParams1 = new Vector();
				Vector outParams1 = new Vector();

				CIMValue cimVal = new CIMValue(LOCK);
				inParams1.addElement(new CIMProperty(LOCK_ACTION, cimVal));

				PIFrameUtils.bpaLockAction(frameMgr, inParams1, outParams1);

				// bpaLockAction reports its result as the first output entry, a CIMProperty
				// holding an UnsignedInt16 code, where 0 means the lock was taken.
				CIMProperty outProperty = (CIMProperty)outParams1.elementAt(0);
				int retValue = ((UnsignedInt16)outProperty.getValue().getValue()).intValue();
				if (retValue != 0) {
					if (retValue == 38) {
						throw new PIHscServerException("3086");
					} else {
						throw new PIHscServerException("3070");
					}
				}

				// UNLOCK is sent whether or not setFrameNumber succeeded, and an error from that
				// unlock is printed and not rethrown.
				boolean setFrameSucceeded = false;
				try{
					frameMgr.setFrameNumber(frameNumber);
					setFrameSucceeded = true;
				}finally {
					// release the lock taken above
					try {
						// New vectors are created so the UNLOCK call carries neither the LOCK
						// request nor its output.
						inParams1 = new Vector();
						outParams1 = new Vector();

						cimVal = new CIMValue(UNLOCK);
						inParams1.addElement(new CIMProperty(LOCK_ACTION, cimVal));

						PIFrameUtils.bpaLockAction(frameMgr, inParams1, outParams1);
					} 
					catch (Exception t1) {
						t1.printStackTrace();
					}
				}
			}
			
		}catch(PIHscServerException servExp){
			servExp.printStackTrace();
			throw servExp;
		}
		catch(Exception t){
			t.printStackTrace();
			throw new RuntimeException(t);
		}
	}

	
	/**
	 * Uses the same lock, check and unlock sequence as setFrameNumber, but has no zero-value
	 * shortcut, so every call locks the frame. The frameName argument is not read in this body.
	 */
	protected void setFrameTime(OmFrameMgr frameMgr, String frameName, long newTime) throws PIHscServerException{
		{
			try{
				HMCLogger.log("update frame: frame time: " + newTime);

				frameMgr.getCmdHelper();

				Vector inParams1 = new Vector();
				Vector outParams1 = new Vector();

				CIMValue cimVal = new CIMValue(LOCK);
				inParams1.addElement(new CIMProperty(LOCK_ACTION, cimVal));

				PIFrameUtils.bpaLockAction(frameMgr, inParams1, outParams1); 
 
				CIMProperty outProperty = (CIMProperty)outParams1.elementAt(0);
				// A lock result of 38 raises 3086 and any other nonzero result raises 3070. Either
				// way, setTimeOfDay is never sent.
				int retValue = ((UnsignedInt16)outProperty.getValue().getValue()).intValue();
				if (retValue != 0) {
					if (retValue == 38) {
						throw new PIHscServerException("3086");
					} else {
						throw new PIHscServerException("3070");
					}
				}

				boolean setFrameSucceeded = false;
				try{
					HMCLogger.log("Sending the frame set time command down now");
					frameMgr.setTimeOfDay(newTime);
					setFrameSucceeded = true;
				}finally {
					// As in setFrameNumber, UNLOCK is always sent here, whether or not
					// setTimeOfDay succeeded.
					try{
						inParams1 = new Vector();
						outParams1 = new Vector();

						cimVal = new CIMValue(UNLOCK);
						inParams1.addElement(new CIMProperty(LOCK_ACTION, cimVal));

						HMCLogger.log("Sending clear lock action command...");

						// An exception from UNLOCK is printed only. An exception already thrown by
						// setTimeOfDay therefore still propagates after the finally block.
						PIFrameUtils.bpaLockAction(frameMgr, inParams1, outParams1); 

						HMCLogger.log("Done sending clear lock action command...");
					}catch (Exception t1) {
						t1.printStackTrace();
					}
				}
			}catch(PIHscServerException servExp){
				// PIHscServerException keeps its type for the caller, while any other exception,
				// including one from the lock call, becomes a RuntimeException.
				servExp.printStackTrace();
				throw servExp;
			}
			catch(Exception t){
				t.printStackTrace();
				throw new RuntimeException(t);
			}
		}
	}	

}
