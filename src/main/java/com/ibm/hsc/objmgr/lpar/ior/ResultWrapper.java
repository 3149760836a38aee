/*
 * Builds a PIIORSlotBean from a tree of SystemObject nodes. Each object whose type contains "Slot"
 * becomes one indexed slot entry, that object's children fill a PIIORDeviceBean stored at the same
 * index, and each device's own children nest recursively as child device beans. Properties are
 * looked up by name, and hexadecimal values are converted to CIM unsigned integer types. The
 * no-argument getSlotBean reads the list given to setSystemObjects, so that setter must be called
 * first. The print methods dump bean entries through HMCLogger.
 */
package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIORDeviceBean;
import com.ibm.hsc.client.PIIORSlotBean;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.util.HexString;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The purpose of the class is to represent the I/O Resource information
 * in a CIM friendly manner - that is, at all levels, the information returned
 * is of List of Lists where the outer list contains all the "slot beans" and
 * each internal list contains the information for a particular slot. A slot is
 * inherently multi-dimensional and can contain information for various devices/functions.
 * Therefore the particular slot bean is also a list of a list, where the outer list
 * is a list of various devices and the contained list for a device contains various
 * entries to represent all the information required for the device.
 */
public class ResultWrapper {

	// result could be one of the following
	public static final int SUCCESS = 0;
	/**
	 * Failure codes are negative, so callers can test for result < 0; this class never sets any of
	 * them itself, only setResult changes the result.
	 */
	public static final int PARSE_FAILURE = -1;
	public static final int VALIDATE_FAILURE = -2;
	public static final int NO_DATA = -3;
	public static final int PARSE_INTERRUPTED = -4;
	
	/**
	 * Starts as SUCCESS and changes only through setResult.
	 */
	private int result = SUCCESS;
	/**
	 * Stays null until setSystemObjects is called; getSlotBean() on a null list returns an empty
	 * slot bean rather than failing.
	 */
	private List systemObjects = null;

	// Names of various properties for the adapter slot and adapter (device)
	private static final String SLOT = "Slot";
	
	/**
	 * These names serve two roles: keys for SystemObject.getPropertyValues and property names
	 * passed to PropertyBean.getProperty in the print helpers.
	 */
	private static final String DESCRIPTION = "description";
	private static final String DRC_NAME = "drc_name";
	private static final String DRC_INDEX = "drc_index";
	private static final String TIMESTAMP = "timestamp";
	private static final String IS_BUS_SLOT = "is_bus_slot";

	private static final String DEVICE_TYPE = "device_type";
	private static final String PARENT = "parent";
	private static final String LOCATION_CODE = "locationcode";
	private static final String IS_PHYSICAL_LOCATION_CODE = "is_physical_locationcode";
	private static final String DEVICE_ID = "device_id";
	private static final String VENDOR_ID = "vendor_id";
	private static final String SUBSYSTEM_DEVICE_ID = "subsystem_device_id";
	private static final String SUBSYSTEM_VENDOR_ID = "subsystem_vendor_id";
	private static final String REVISION_ID = "revision_id";
	private static final String PROGRAMMING_INTERFACE = "programming_interface";
	private static final String CLASS_CODE = "class_code";
	private static final String PRIMARY_DEVFUNC = "primary_devfunc";
	private static final String MAC_ADDRESS = "mac_address";

	private static final String MICROCODE_VERSION = "microcode_version";
	private static final String WWPN = "wwpn";
	private static final String WWNN = "wwnn";
	private static final String CACHE_CABLE_ID = "cache_cable_id";
	private static final String PEER_CABLE_ID = "peer_cable_id";
	private static final String SERIAL_NUMBER = "serial_number";
	private static final String FRU_NUMBER = "fru_number";
	private static final String PART_NUMBER = "part_number";
	private static final String CCIN = "ccin";
	private static final String MANUFACTURER = "manufacturer";
	private static final String MODEL = "model";
	private static final String SIZE = "size";
	private static final String SIZE_METRIC = "size_metric";
	private static final String NUM_ENCLOSURE_BAYS = "num_enclosure_bays";
	private static final String SES_PLANAR_NAME = "ses_planar_name";
	private static final String IOA_TO_SES_HOPS = "ioa_to_ses_hops";
	private static final String FRAME_SERIAL = "frame_serial";
	private static final String DRIVE_BAY_LABELS = "drive_bay_labels";
	private static final String OTHER_ATTR_HASH = "OTHER_ATTR_HASH";

	
	private static final String CHILD_DEVICE_BEAN = "CHILD_DEVICE_BEAN";

    /**
	 * @return Returns the result.
	 */
	public int getResult() {
		return result;
	}


	/**
	 * @return Returns the systemObjects.
	 */
	public List getSystemObjects() {
		return systemObjects;
	}



	/**
	 * @param result The result to set.
	 */
	public void setResult(int result) {
		this.result = result;
	}


	/**
	 * @param systemObjects The systemObjects to set.
	 */
	public void setSystemObjects(List systemObjects) {
		this.systemObjects = systemObjects;
	}


	/**
	 * Slot index i advances only for slot-typed objects, so other objects leave no gaps; for types
	 * "X", "Slot:A", "Slot:B" the slots land at indices 0 and 1. A null collection yields an empty
	 * bean.
	 */
	public PIIORSlotBean getSlotBean(Collection sysObjs) {
		
		PIIORSlotBean slot = new PIIORSlotBean();
		
		if (sysObjs != null) {
			
			
			log("sysObjs.size = " + sysObjs.size());
			
			int i = 0;
			Iterator it = sysObjs.iterator();
			while (it.hasNext()) {
				
				SystemObject so = (SystemObject) it.next();
				
				String type = so.getType();
				
				// The match is case-sensitive and may occur anywhere in the type string, not just
				// at its start.
				if (so.getType().indexOf(SLOT) != -1) {
				
					// The slot type stored is the text after the first colon, so "Slot:A" gives
					// "A"; with no colon indexOf returns -1 and the whole type is kept.
					log("so type = " + type);

					// Set property values for Slot
					slot.setSlotType(type.substring(type.indexOf(":")+1), i); 
					slot.setDescription((String)getPropertyValue(so, DESCRIPTION), i);
					slot.setTimestamp((String)getPropertyValue(so, TIMESTAMP), i);
					slot.setDrcName((String)getPropertyValue(so, DRC_NAME), i);
					// The cast requires the stored value to be a Boolean; any other class throws
					// ClassCastException.
					slot.setIsBusSlot((Boolean)getPropertyValue(so, IS_BUS_SLOT), i);

					// The DRC index is stored as the decimal string of the hex value, and stays
					// unset when the property is absent.
					HexString drcIndex = (HexString)getPropertyValue(so, DRC_INDEX);
					if (drcIndex != null) {
						slot.setDrcIndex(String.valueOf(drcIndex.toInt()), i);
					}

					// Per slot - create and update the device bean.
					setDevices(slot, so, i);
	
					// Incremented only after setDevices, so the device bean and the slot fields
					// share the same index.
					i++;
				}
			}
		}
		return slot;
	}
	
	public PIIORSlotBean getSlotBean() {
		return getSlotBean(systemObjects);
	}

	/**
	 * Returns only the first element of the property's value list, or null when the object has no
	 * such property.
	 */
	private Object getPropertyValue(SystemObject so, String property) {
		
		List values = so.getPropertyValues(property);
		Object rval = null;
		
		if (values != null) {
			
			rval = values.get(0);
			
			log("property = " + property + " class = " + rval.getClass());
		}
		
		return rval;
	}

	/**
	 * Creates one device bean per slot and places each direct child at index j in iteration order,
	 * starting from 0.
	 */
	private void setDevices(PIIORSlotBean slot, SystemObject so, int i) {
		
		PIIORDeviceBean device = new PIIORDeviceBean();
		
		List children = so.getChildren();
		
		Iterator it = children.iterator();
		
		int j = 0;
		while (it.hasNext()) {
			
			SystemObject child = (SystemObject)it.next();
			
			updateDeviceBean(child, device, j);	
			
			j++;
		}
		
		// Set even when the slot has no children, so every slot index gets a device bean, possibly
		// an empty one.
		slot.setDeviceBean(device, i);
	}

	/**
	 * Fills entry index of the given bean. Numeric and hex fields are skipped when absent, leaving
	 * them unset, while String and Boolean setters receive null.
	 */
	private void updateDeviceBean(SystemObject so, PIIORDeviceBean device, int index) {

		String type = so.getType();
		
		log("device type = " + type);
		
		device.setDeviceType(type, index);
		device.setLocationCode((String)getPropertyValue(so, LOCATION_CODE), index);
		device.setPhysicalLocationCode((Boolean)getPropertyValue(so, IS_PHYSICAL_LOCATION_CODE), index);
		device.setDescription((String)getPropertyValue(so, DESCRIPTION), index);

		HexString devId = (HexString)getPropertyValue(so, DEVICE_ID);
		if (devId != null) {
			UnsignedInt16 deviceId = new UnsignedInt16(devId.toInt());
			device.setDeviceId(deviceId, index);
		}

		HexString venId = (HexString)getPropertyValue(so, VENDOR_ID);
		if (venId != null) {
			UnsignedInt16 vendorId = new UnsignedInt16(venId.toInt());
			device.setVendorId(vendorId, index);
		}
		
		
		HexString ssDevId = (HexString)getPropertyValue(so, SUBSYSTEM_DEVICE_ID);
		if (ssDevId != null) {
			UnsignedInt16 ssDeviceId = new UnsignedInt16(ssDevId.toInt());
			device.setSubsysDeviceId(ssDeviceId, index);
		}
		
		HexString ssVenId = (HexString)getPropertyValue(so, SUBSYSTEM_VENDOR_ID);
		if (ssVenId != null) {
			UnsignedInt16 ssVendorId = new UnsignedInt16(ssVenId.toInt());
			device.setSubsysVendorId(ssVendorId, index);
		}

		HexString revId = (HexString)getPropertyValue(so, REVISION_ID);
		if (revId != null) {
			// toByte gives a signed byte; masking with 0xFF yields the unsigned value passed to
			// UnsignedInt8.
			UnsignedInt8 revisionId = new UnsignedInt8((short)(revId.toByte() & 0xFF));
			device.setRevisionId(revisionId, index);
		}

		HexString pgmInt = (HexString)getPropertyValue(so, PROGRAMMING_INTERFACE);
		if (pgmInt != null) {
			// The same masking as for the revision id: a byte of 0x80 reads as -128, and & 0xFF
			// turns it into 128.
			UnsignedInt8 pgmInterface = new UnsignedInt8((short)(pgmInt.toByte() & 0xFF));
			device.setProgrammingInterface(pgmInterface, index);
		}

		HexString clsCode = (HexString)getPropertyValue(so, CLASS_CODE);
		if (clsCode != null) {
			UnsignedInt16 classCode = new UnsignedInt16(clsCode.toInt());
			device.setClassCode(classCode, index);
		}

		device.setPrimaryDevFunc((Boolean)getPropertyValue(so, PRIMARY_DEVFUNC), index);

		HexString macAddress = (HexString)getPropertyValue(so, MAC_ADDRESS);
		if (macAddress!=null) {
			// The MAC address is stored as the HexString's text form, not as a number.
			device.setMacAddress(macAddress.toString(), index);
		}
		
		device.setMicrocodeVersion((String)getPropertyValue(so, MICROCODE_VERSION), index);

		device.setWWPN((String)getPropertyValue(so, WWPN), index);
		
		device.setWWNN((String)getPropertyValue(so, WWNN), index);

		// Cable ids may be of any class; they are stored through toString.
		Object cacheCblId = getPropertyValue(so, CACHE_CABLE_ID);
		if (cacheCblId!=null) {
			String cacheCableId = cacheCblId.toString();
			device.setCacheCableId(cacheCableId, index);
		}

		Object peerCblId = getPropertyValue(so, PEER_CABLE_ID);
		if (peerCblId!=null) {
			String peerCableId = peerCblId.toString();
			device.setPeerCableId(peerCableId, index);
		}

		device.setSerialNumber((String)getPropertyValue(so, SERIAL_NUMBER), index);

		device.setFruNumber((String)getPropertyValue(so, FRU_NUMBER), index);

		device.setPartNumber((String)getPropertyValue(so, PART_NUMBER), index);

		device.setCCIN((String)getPropertyValue(so, CCIN), index);

		device.setManufacturer((String)getPropertyValue(so, MANUFACTURER), index);

		device.setModel((String)getPropertyValue(so, MODEL), index);

		Object sz = getPropertyValue(so, SIZE);
		if (sz != null) {
			// The value's text is parsed as a decimal int; text that is not numeric throws
			// NumberFormatException out of getSlotBean.
			int tmp = Integer.parseInt(sz.toString());
			UnsignedInt32 size = new UnsignedInt32(tmp);
			device.setSize(size, index);
		}

		device.setSizeMetric((String)getPropertyValue(so, SIZE_METRIC), index);

		Object bays = getPropertyValue(so, NUM_ENCLOSURE_BAYS);
		if (bays!=null) {
			int tmp = Integer.parseInt(bays.toString());
			UnsignedInt32 nEnclBays = new UnsignedInt32(tmp);
			device.setNumEnclosureBays(nEnclBays, index);
		}

		device.setSesPlanarName((String)getPropertyValue(so, SES_PLANAR_NAME), index);
	
		Object hops = getPropertyValue(so, IOA_TO_SES_HOPS);
		if (hops!=null) {
			int tmp = Integer.parseInt(hops.toString());
			UnsignedInt32 nSesHops = new UnsignedInt32(tmp);
			device.setIoaToSesHops(nSesHops, index);
		}

		device.setFrameSerial((String)getPropertyValue(so, FRAME_SERIAL), index);
		device.setDriveBayLabels((String)getPropertyValue(so, DRIVE_BAY_LABELS), index);

		// The recursion depth follows the depth of the object tree below this device.
		List childDevices = so.getChildren();
		
		PIIORDeviceBean childDevice = null;
		
		// If there are additional levels of devices, then recursively update the bean.
		
		if (childDevices != null && childDevices.size() > 0) {

			childDevice = new PIIORDeviceBean();

			Iterator it = childDevices.iterator();
			
			int i = 0;
			while (it.hasNext()) {
				
				SystemObject childDeviceSO = (SystemObject) it.next();
				
				// Each nested level gets its own bean, whose indices restart at 0.
				updateDeviceBean(childDeviceSO, childDevice, i);
				
				i++;
			}
		}
		
		// Null when the device has no children, so readers must null-check getChildDeviceBean.
		device.setChildDeviceBean(childDevice, index);
	}
	
	private void log(String str) {

		HMCLogger.log(str);
	}


	/**
	 * Logs the property only when the bean holds a non-null value at that index.
	 */
	private void printBeanProperty(PropertyBean bean, String property, int index) {
		
		Object obj= bean.getProperty(property, index);
		
		if (obj != null) {
			
			log(property + " = " + obj.toString());
		}
	}
	
	/**
	 * Logs each slot's fields and only the count of its devices; device properties are not printed
	 * here.
	 */
	public void printSlotBean(PIIORSlotBean slotBean) {
		
		if (slotBean != null) {
			
			int max = slotBean.size();
			log("slot bean size =  " + max);
			
			for (int i = 0; i < max; i++) {
				
				log("SlotBean Properties @ #" + i);
				printBeanProperty(slotBean, DESCRIPTION, i);
				printBeanProperty(slotBean, TIMESTAMP, i);
				printBeanProperty(slotBean, DRC_NAME, i);
				printBeanProperty(slotBean, DRC_INDEX, i);
				printBeanProperty(slotBean, IS_BUS_SLOT, i);
				
				PIIORDeviceBean deviceBean = slotBean.getDeviceBean(i);
				
				if (deviceBean != null) {
					
					int nDevices = deviceBean.size();
					log("nDevices = " + nDevices);
				}
			}
		}
	}
	
	/**
	 * Logs every listed property of each device entry, and for nested devices only their count,
	 * without descending into them.
	 */
	@SuppressWarnings("unused")
	private void printDeviceBean(PIIORDeviceBean deviceBean) {
		
		if (deviceBean != null) {
			
			int max = deviceBean.size();
			
			for (int i = 0; i < max; i++) {
				
				log("DeviceBean Properties @ #" + i);
			
				printBeanProperty(deviceBean, DEVICE_TYPE, i);
				printBeanProperty(deviceBean, LOCATION_CODE, i);
				printBeanProperty(deviceBean, IS_PHYSICAL_LOCATION_CODE, i);
				printBeanProperty(deviceBean, DEVICE_ID, i);
				printBeanProperty(deviceBean, VENDOR_ID, i);
				printBeanProperty(deviceBean, SUBSYSTEM_DEVICE_ID, i);
				printBeanProperty(deviceBean, SUBSYSTEM_VENDOR_ID, i);
				printBeanProperty(deviceBean, REVISION_ID, i);
				printBeanProperty(deviceBean, PROGRAMMING_INTERFACE, i);
				printBeanProperty(deviceBean, CLASS_CODE, i);
				printBeanProperty(deviceBean, PRIMARY_DEVFUNC, i);
				printBeanProperty(deviceBean, MAC_ADDRESS, i);
				printBeanProperty(deviceBean, MICROCODE_VERSION, i);
				printBeanProperty(deviceBean, WWPN, i);
				printBeanProperty(deviceBean, WWNN, i);
				printBeanProperty(deviceBean, CACHE_CABLE_ID, i);
				printBeanProperty(deviceBean, PEER_CABLE_ID, i);
				printBeanProperty(deviceBean, SERIAL_NUMBER, i);
				printBeanProperty(deviceBean, FRU_NUMBER, i);
				printBeanProperty(deviceBean, PART_NUMBER, i);
				printBeanProperty(deviceBean, CCIN, i);
				printBeanProperty(deviceBean, MANUFACTURER, i);
				printBeanProperty(deviceBean, MODEL, i);
				printBeanProperty(deviceBean, SIZE, i);
				printBeanProperty(deviceBean, SIZE_METRIC, i);
				printBeanProperty(deviceBean, NUM_ENCLOSURE_BAYS, i);
				printBeanProperty(deviceBean, SES_PLANAR_NAME, i);
				printBeanProperty(deviceBean, OTHER_ATTR_HASH, i);
		
				PIIORDeviceBean childDeviceBean = deviceBean.getChildDeviceBean(i);
				
				if(childDeviceBean != null) {
					
					log((childDeviceBean.size()) + " childDevice(s) exist, printing properties");
				}
			}
		}
		
	}

}
