/*
 * Copies I/O slot and device data from repository objects into client beans, where each bean holds
 * several entries addressed by an index. buildIORSlotBeanFromRObject creates a slot bean and fills
 * its entry 0 through populateIORSlotDBFromRObject. That method copies the slot's properties and
 * fills one device bean from the slot's associated devices. populateIORDevBeanFromRObject copies
 * one device's properties and recurses into linked child devices, so a slot bean ends up holding a
 * tree of device beans. populateParentForIORDeviceBean walks an existing device tree and sets each
 * entry's parent location code by the same rule.
 */
package com.ibm.hsc.util.ior;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIORDeviceBean;
import com.ibm.hsc.client.PIIORSlotBean;
import com.ibm.hsc.client.PIObjectHolder;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50IORDevice;
import com.ibm.hsc.rep.v50.R50IORSlot;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class IORHelper {

	/**
	 * Fills entry n of the slot bean from one slot object; IOSlotLocCode is not stored on the slot
	 * itself but becomes the parent of each device found under it.
	 */
	public static void populateIORSlotDBFromRObject(PIIORSlotBean theIorSlotBean, RObject iorSlotInst, int n,String IOSlotLocCode) throws RException
	{
		// drcindex, drcname, description,timestamp,slotType,isBusSlot
		HMCLogger.log("->IORHelper::populateIORSlotDBFromRObject()");

		// Each property is cast to the type its setter takes, so a property of a different runtime
		// type fails here with a ClassCastException before later properties are copied.
		String iorSlotDrcIndex = (String)iorSlotInst.getProperty(R50IORSlot.Index_DrcIndex);
		theIorSlotBean.setDrcIndex(iorSlotDrcIndex, n);
		HMCLogger.log("JDOE:iorSlotDrcIndex:" + iorSlotDrcIndex);
		
		String iorSlotDrcName = (String)iorSlotInst.getProperty(R50IORSlot.Index_DrcName);
		theIorSlotBean.setDrcName(iorSlotDrcName, n);

		String iorSlotDescription = (String)iorSlotInst.getProperty(R50IORSlot.Index_Description);
		theIorSlotBean.setDescription(iorSlotDescription,n);

		String iorSlotTimestamp = (String)iorSlotInst.getProperty(R50IORSlot.Index_Timestamp);
		theIorSlotBean.setTimestamp(iorSlotTimestamp,n);

		String iorSlotSlotType = (String)iorSlotInst.getProperty(R50IORSlot.Index_SlotType);
		theIorSlotBean.setSlotType(iorSlotSlotType,n);

		Boolean isBusSlot = (Boolean)iorSlotInst.getProperty(R50IORSlot.Index_IsBusSlot);
		theIorSlotBean.setIsBusSlot(isBusSlot, n);


		Vector devInsts = null;
		try{
			// devices associated with this slot
			devInsts = iorSlotInst.associators(129);
		} catch(RException e){
			if(e.getID() != "R_ERR_NOT_FOUND") throw e;
		}
		// A device bean is attached only when the lookup returns at least one device; otherwise
		// entry n keeps no device bean.
		if(devInsts != null && devInsts.size() > 0){
			HMCLogger.log("JDOE:devInstSize:" + devInsts.size());
			// All devices of this slot share one bean, each at its loop index; for example, three
			// associated devices fill entries 0, 1 and 2, and that bean is then stored at slot
			// entry n.
			PIIORDeviceBean deviceBean = new PIIORDeviceBean();
			for (int x = 0; x < devInsts.size(); x++) {
				RObject devInst = (RObject)devInsts.elementAt(x);
				populateIORDevBeanFromRObject(deviceBean, devInst,x, IOSlotLocCode);
		    }
			theIorSlotBean.setDeviceBean(deviceBean, n);
		} else{
			HMCLogger.log("JDOE:no device in slot");
		}

		HMCLogger.log("->IORHelper::createIORSlotDBFromRObject()");
	}

	/**
	 * Fills entry n of the device bean from one device object and records parentLocCode as that
	 * entry's parent, then repeats this for the device's linked children, nesting as deep as the
	 * links go.
	 */
	public static void populateIORDevBeanFromRObject(PIIORDeviceBean iorDeviceBean, RObject iorDevObj, int n,String parentLocCode) throws RException {
		HMCLogger.log("IORHelper::populateIORDevBeanFromRObject()");

		String deviceType = (String)iorDevObj.getProperty(R50IORDevice.Index_DeviceType);
		iorDeviceBean.setDeviceType(deviceType, n);
		iorDeviceBean.setParent(parentLocCode, n);

		String locationCode = (String)iorDevObj.getProperty(R50IORDevice.Index_LocationCode);
		iorDeviceBean.setLocationCode(locationCode, n);

		Boolean isPhysicalLocationCode = (Boolean)iorDevObj.getProperty(R50IORDevice.Index_IsPhysicalLocationCode);
		iorDeviceBean.setPhysicalLocationCode(isPhysicalLocationCode, n);

		String description = (String)iorDevObj.getProperty(R50IORDevice.Index_Description);
		iorDeviceBean.setDescription(description, n);

		UnsignedInt16 deviceID = (UnsignedInt16)iorDevObj.getProperty(R50IORDevice.Index_DeviceID);
		iorDeviceBean.setDeviceId(deviceID, n);

		UnsignedInt16 vendorID = (UnsignedInt16)iorDevObj.getProperty(R50IORDevice.Index_VendorID);
		iorDeviceBean.setVendorId(vendorID, n);

		UnsignedInt16 subsystemDeviceID = (UnsignedInt16)iorDevObj.getProperty(R50IORDevice.Index_SubsystemDeviceID);
		iorDeviceBean.setSubsysDeviceId(subsystemDeviceID, n);

		UnsignedInt16 subsystemVendorID = (UnsignedInt16)iorDevObj.getProperty(R50IORDevice.Index_SubsystemVendorID);
		iorDeviceBean.setSubsysVendorId(subsystemVendorID, n);

		UnsignedInt8 revisionID = (UnsignedInt8)iorDevObj.getProperty(R50IORDevice.Index_RevisionID);
		iorDeviceBean.setRevisionId(revisionID, n);

		UnsignedInt8 programmingInterface = (UnsignedInt8)iorDevObj.getProperty(R50IORDevice.Index_ProgrammingInterface);
		iorDeviceBean.setProgrammingInterface(programmingInterface, n);

		UnsignedInt16 classCode = (UnsignedInt16)iorDevObj.getProperty(R50IORDevice.Index_ClassCode);
		iorDeviceBean.setClassCode(classCode, n);

		Boolean primaryDevFunc = (Boolean)iorDevObj.getProperty(R50IORDevice.Index_PrimaryDevFunc);
		iorDeviceBean.setPrimaryDevFunc(primaryDevFunc, n);

		String macAddress = (String)iorDevObj.getProperty(R50IORDevice.Index_MacAddress);
		iorDeviceBean.setMacAddress(macAddress, n);

		String microcodeVersion = (String)iorDevObj.getProperty(R50IORDevice.Index_MicrocodeVersion);
		iorDeviceBean.setMicrocodeVersion(microcodeVersion, n);

		String wwpn = (String)iorDevObj.getProperty(R50IORDevice.Index_WWPN);
		iorDeviceBean.setWWPN(wwpn, n);

		String wwnn = (String)iorDevObj.getProperty(R50IORDevice.Index_WWNN);
		iorDeviceBean.setWWNN(wwnn, n);

		String cacheCableID = (String)iorDevObj.getProperty(R50IORDevice.Index_CacheCableID);
		iorDeviceBean.setCacheCableId(cacheCableID, n);

		String peerCableID = (String)iorDevObj.getProperty(R50IORDevice.Index_PeerCableID);
		iorDeviceBean.setPeerCableId(peerCableID, n);

		String serialNumber = (String)iorDevObj.getProperty(R50IORDevice.Index_SerialNumber);
		iorDeviceBean.setSerialNumber(serialNumber, n);

		String fruNumber = (String)iorDevObj.getProperty(R50IORDevice.Index_FRUNumber);
		iorDeviceBean.setFruNumber(fruNumber, n);

		String partNumber = (String)iorDevObj.getProperty(R50IORDevice.Index_PartNumber);
		iorDeviceBean.setPartNumber(partNumber, n);

		String ccin = (String)iorDevObj.getProperty(R50IORDevice.Index_CCIN);
		iorDeviceBean.setCCIN(ccin, n);

		String manufacturer = (String)iorDevObj.getProperty(R50IORDevice.Index_Manufacturer);
		iorDeviceBean.setManufacturer(manufacturer, n);

		String model = (String)iorDevObj.getProperty(R50IORDevice.Index_Model);
		iorDeviceBean.setModel(model, n);

		UnsignedInt32 size = (UnsignedInt32)iorDevObj.getProperty(R50IORDevice.Index_Size);
		iorDeviceBean.setSize(size, n);

		String sizeMetric = (String)iorDevObj.getProperty(R50IORDevice.Index_SizeMetric);
		iorDeviceBean.setSizeMetric(sizeMetric, n);

		UnsignedInt32 numEnclosureBays = (UnsignedInt32)iorDevObj.getProperty(R50IORDevice.Index_NumEnclosureBays);
		iorDeviceBean.setNumEnclosureBays(numEnclosureBays, n);

		String sesPlanarName = (String)iorDevObj.getProperty(R50IORDevice.Index_SesPlanarName);
		iorDeviceBean.setSesPlanarName(sesPlanarName, n);

		UnsignedInt32 ioaToSesHops = (UnsignedInt32)iorDevObj.getProperty(R50IORDevice.Index_IoaToSesHops);
		iorDeviceBean.setIoaToSesHops(ioaToSesHops, n);

		String frameSerial = (String)iorDevObj.getProperty(R50IORDevice.Index_FrameSerial);
		iorDeviceBean.setFrameSerial(frameSerial, n);
		
		String driveBayLabels = (String)iorDevObj.getProperty(R50IORDevice.Index_DriveBayLabels);
		iorDeviceBean.setDriveBayLabels(driveBayLabels, n);
		
		HashMap otherAttrHashMap = null;
	      
		// Extra attributes arrive as one encoded string; when it is null or decodes to null, no
		// other-attribute map is set for entry n.
		String encodedObject = (String)iorDevObj.getProperty(R50IORDevice.Index_AddPropertyMap);
		if(encodedObject != null) {
			Object decodedObject = PropertyBean.decode(encodedObject);
	
			if (decodedObject != null) { // process only if something
                                // exists in the property map
	                PIObjectHolder theObject = (PIObjectHolder) decodedObject;
	                otherAttrHashMap = (HashMap) theObject.getObject();
	                iorDeviceBean.setOtherAttrHash(otherAttrHashMap, n);
			}
		}

		Vector childDevVec = null;
		try{
			// child devices linked to this device
			childDevVec = iorDevObj.associatorsByLink(627);
		} catch(RException e){
			if(e.getID() != "R_ERR_NOT_FOUND") throw e;
		}
		// As with slot devices, a child bean is attached only when at least one linked child is
		// returned.
		if(childDevVec != null && childDevVec.size() > 0){
			HMCLogger.log("JDOE:childDevVec size:" + childDevVec.size());
			// Children share one bean indexed by i, and each child's parent is this device's
			// location code, so a device at location L with two children yields entries 0 and 1
			// whose parent is L.
			PIIORDeviceBean childDevDev = new PIIORDeviceBean();
			for(int i = 0; i < childDevVec.size(); i++){
				HMCLogger.log("child dev dev loop:i = " + i);
				RObject childDev = (RObject)childDevVec.elementAt(i);
				populateIORDevBeanFromRObject(childDevDev, childDev, i, locationCode);
			}
			iorDeviceBean.setChildDeviceBean(childDevDev, n);
		} else{
			HMCLogger.log("JDOE:no more child dev");
		}

		HMCLogger.log("<-IORHelper::populateIORDevDBFromRObject()");
	}

	/**
	 * Returns null for a null slot object; otherwise a new bean whose only filled entry is 0, with
	 * slotLocCode passed down as the parent of the slot's devices.
	 */
	public static PIIORSlotBean buildIORSlotBeanFromRObject(RObject iorSlotInst,String slotLocCode) throws RException{
		HMCLogger.log("->IORHelper::buildIORSlotBeanFromRObject()");
		if (iorSlotInst == null) {
			HMCLogger.log("JDOE:return null in the entrance");
			return null;
		}
		PIIORSlotBean returningBean = new PIIORSlotBean();
		populateIORSlotDBFromRObject(returningBean, iorSlotInst, 0,slotLocCode);
		HMCLogger.log("<-IORHelper::buildIORSlotBeanFromRObject()");
		return returningBean;
	}

	/**
	 * Changes the given bean in place: every top-level entry gets slotLocCode as its parent, and
	 * each entry's child bean is handled recursively with that entry's location code as the new
	 * parent. Example: entry 0 at location L with a child bean holding two entries gives both
	 * children the parent L.
	 */
	public static void populateParentForIORDeviceBean(PIIORDeviceBean theIORDevice,String slotLocCode){
		for ( int i = 0; i < theIORDevice.size(); i ++ ) {
			// 1, set the dev parent
			theIORDevice.setParent(slotLocCode, i);
			// 2, check child dev
			PIIORDeviceBean childDevice = theIORDevice.getChildDeviceBean(i);
			// Entries without children end the recursion for that branch.
			if(childDevice == null) continue;
			String locationCode = theIORDevice.getLocationCode(i);
			// 2.1 if child dev is not null, set the child dev device parent as the current dev's locationcode
			populateParentForIORDeviceBean(childDevice,locationCode);
		}
	}
}
