/*
 * Turns HSC indication events about computer systems, partitions, frames and controller
 * connections into NotificationEvent objects that carry a new element and, when an old object is
 * available, a previous element and a changed-properties element. The filtering constructor
 * converts the filter map's CEC and LPAR key names into R-object key names and builds a
 * CRChangedPropertyHandler from them. transformEvent later uses that handler to drop modify events
 * whose filtered properties did not change. The same key arrays also limit which properties go
 * into the new and previous CEC and LPAR sets. createNotificationEvent supplies every event object
 * that transformEvent fills in.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.DetailedState;
import com.ibm.dpsm.api.data.Element;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.NotificationEventType;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PrimaryState;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.RemoteRestartStatus;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.ConnectionProperty;
import com.ibm.dpsm.api.keys.FrameProperty;
import com.ibm.dpsm.api.keys.FspConnectionProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.runtime.CRNotificationEventType;
import com.ibm.dpsm.api.util.StateConverter;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIConnectionDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50Connection;
import com.ibm.hsc.rep.v50.R50Frame;
import com.ibm.hsc.rep.v50.R50Partition;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class CoreRuntimeEventTransformer {

	/**
	 * Leaves the handler and all four key arrays null, so the property sets are built with null
	 * key arrays and the handler-based filtering path in transformEvent cannot be used.
	 */
	public CoreRuntimeEventTransformer() {
		super();
	}

	/**
	 * Built only when the constructor receives a non-null filter map; transformEvent dereferences
	 * it whenever filter_map is true, the event code is 4, the object is a computer system or
	 * partition and an old R-object exists.
	 */
	private CRChangedPropertyHandler cph = null;
	/**
	 * CEC and LPAR filter keys translated to R50ComputerSystem and R50Partition property names;
	 * these go to the changed-property handler, not to the property-set builders.
	 */
	private String[] rCecKeys = null;
	private String[] rLparKeys = null;
	/**
	 * CEC and LPAR filter keys as CECProperty and LPARProperty names; transformEvent passes them
	 * to makePropertySet to limit the new and previous sets for those two element types.
	 */
	private String[] cecKeys = null;
	private String[] lparKeys = null;

	/**
	 * Reads the CEC and LPAR key arrays from the filter map, translates each one, and wraps the
	 * translated arrays in a changed-property handler; a null map leaves every field null, as with
	 * the no-arg constructor.
	 */
	public CoreRuntimeEventTransformer(PropertySet filter_map) {
		super();
		HMCLogger
				.log("CREVENT: --> CoreRuntimeEventTransformer.CoreRuntimeEventTransformer()"
						+ filter_map);
		if (filter_map != null) {
			try {
				ConverterDriver.printPropertySet(filter_map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The filter map stores each key array under the fully qualified name of its property
			// enum class, and a missing entry leaves that array and its translated form null.
			cecKeys = (String[]) filter_map.getValue(CECProperty.class.getName());
			if (cecKeys != null) {
				rCecKeys = ConverterDriver.makeRObjectKeysFromEnumKeys(
						CECProperty.class, R50ComputerSystem.class, cecKeys);
			}
			lparKeys = (String[]) filter_map
					.getValue(LPARProperty.class.getName());
			if (lparKeys != null) {
				rLparKeys = ConverterDriver.makeRObjectKeysFromEnumKeys(
						LPARProperty.class, R50Partition.class, lparKeys);
			}

			// Keyed by R50 class name, matching the object type names the handler compares
			// against; a value can be null when the filter map had no keys for that class.
			HashMap<String, String[]> filterSet = new HashMap<String, String[]>();
			filterSet.put(R50ComputerSystem.class.getName(), rCecKeys);
			filterSet.put(R50Partition.class.getName(), rLparKeys);

			HMCLogger.log("CREVENT: converted map" + filterSet);
			cph = new CRChangedPropertyHandler(filterSet);
		}
		HMCLogger
				.log("CREVENT: < -- CoreRuntimeEventTransformer.CoreRuntimeEventTransformer()");
	}

	/**
	 * Static, so these tables are shared by every transformer instance, while currentDataStateLpar
	 * below belongs to each instance.
	 */
	static Hashtable<String, String> currentDataName = new Hashtable();
	static Hashtable<String, UnsignedInt8> currentDataState = new Hashtable();

	static Hashtable<String, String> currentDataNameLpar = new Hashtable();
	;
	Hashtable<String, Boolean> currentDataStateLpar = new Hashtable();

	/**
	 * Returns null when a filtered modify event has no relevant changes or when the object type
	 * matches none of the four branches; otherwise the event built by the matching branch. The
	 * boolean only turns on the changed-property filter, it is not a map.
	 */
	public NotificationEvent transformEvent(HSCEvent event, boolean filter_map) {

		HMCLogger
				.log("Inside transformEvent of CoreRuntimeEventTransformer; filter="
						+ filter_map);

		HMCLogger.log("CREVENT: transform event :" + event.getObjectType()
				+ " type is :" + event.getEventType());
		NotificationEvent notificationEvent = null; 
		
		// Partition events with codes 662, 610 or 620 get their own path because their old object
		// arrives as a property table rather than as an R-object; this path returns directly and
		// skips the filter.
		if (event.getObjectType().equals(
				ElementType.TYPE_VIRTUAL_SERVER.makeObjectType())
				&& (event.getEventType() == 662 || event
						.getEventType() == 610 || event
						.getEventType() == 620)) {
			
			try{
				HMCLogger.log(" Getting new and old object  event.getNewRObject()="
						+ event.getNewRObject()
						+ "  event.getOldRObject()="
						+ event.getOldRObject());
			  // With no old object these codes fall through to the general path below, which then
			  // builds a partition event without a previous element.
			  if (event.getOldRObject() != null) {
	
				RClientObject newRClientObj = (RClientObject) event.getNewRObject();
				PILPARDataBean newObj= new PILPARDataBean(newRClientObj);		

				PropertySet newProp = ConverterDriver.makePropertySet(
						LPARProperty.class, newObj);
				HMCLogger.log("newProp = " + newProp);

				// for these events the old object arrives as a property table
				Hashtable oldObjHash = (Hashtable) event.getOldRObject();
				PropertySet oldSet = null;
				// An absent or empty table leaves oldSet null, so the id lookup below throws, the
				// exception is printed, and both elements end up with a null id.
				if (oldObjHash == null || oldObjHash.size() <= 0)
				{}
				else
				{					
					oldSet = new PropertySet();
					// Every key is cast to String and every value to Serializable; a value of
					// another type throws a ClassCastException, which the outer catch prints
					// before control falls through to the general path.
					for (Enumeration e = oldObjHash.keys(); e.hasMoreElements();) {
						Object key = e.nextElement();
						Serializable value = (Serializable) oldObjHash.get(key);
						oldSet.add(new PropertyPair((String) key, value));
					}
				}				
				HMCLogger.log("oldSet = " + oldSet);
				notificationEvent = createNotificationEvent();
				// Scans the runtime event type constants for the first whose value() equals the
				// numeric event code; for code 610 that is the constant with value 610, and a code
				// with no matching constant leaves the event type unset.
				CRNotificationEventType[] types = CRNotificationEventType
						.values();
				for (int i = 0, length = types.length; i < length; ++i) {
					NotificationEventType type = (NotificationEventType) types[i];
					if (event.getEventType() == type.value()) {
						notificationEvent.setEventType(type);
						break;
					}
				} 
			
				notificationEvent
						.setElementType(ElementType.TYPE_VIRTUAL_SERVER);
				
				ElementID id = null;
				PropertyPair propertypair;
				// The id comes from INTERNAL_NAME in the old table, not in the new set as the
				// general partition branch does.
				try {
				    propertypair =  oldSet.get(LPARProperty.INTERNAL_NAME.name());
					HMCLogger.log("LPAR internal name in new propertyset::" + propertypair.getValue().toString());		
					 String objID = propertypair.getValue().toString();
					 id = new ElementID(objID,ElementType.TYPE_VIRTUAL_SERVER); 		    
				} catch (Exception ex){
					ex.printStackTrace();
				} 
				
				// The old properties travel through setData here, whereas the general branches put
				// them in the previous element.
				Element data = new Element();

				data.setId(id);
				data.setProperties(oldSet);

				Element newElement = new Element();
				newElement.setId(id);
				newElement.setProperties(newProp);
				HMCLogger.log("setting new element...");
				notificationEvent.setNewElement(newElement);
				HMCLogger.log("setting new data...");
				notificationEvent.setData(data);
				notificationEvent
						.setTime(System.currentTimeMillis());
				HMCLogger.log("returning notificationEvent=..."
						+ notificationEvent);
				return notificationEvent;

			}
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}


		
		// A table-shaped old object is not an RClientObject, so it becomes null here and the later
		// branches treat the event as having no previous state.
		RClientObject newrobj = (RClientObject) event.getNewRObject();
		RClientObject oldrobj = (event.getOldRObject() instanceof RClientObject)
				? (RClientObject) event.getOldRObject() : null;
		
		if (oldrobj == null) {
			HMCLogger
					.log("CREVENT: transform event :pity, old robject is null, bypassing filter");
		}
		
		
		// The filter applies only to event code 4 on computer systems and partitions, only when an
		// old object exists to compare against, and only when the caller asked for filtering.
		if (event.getEventType() == 4
				&& (event.getObjectType().equals("IBMHSC_ComputerSystem") || event
						.getObjectType().equals("IBMHSC_Partition"))
				&& oldrobj != null && filter_map) {

			HMCLogger.log("CREVENT: transform event :" + event.getObjectType());
			Vector changedProperties = cph.getChangedProperties(event);
			int propCount = changedProperties.size();
			HMCLogger.log("CREVENT_STATE: Number of changed props ="
					+ propCount);
			// Returning null tells the caller to discard the event; the handler found none of the
			// watched properties changed.
			if (propCount == 0) { // ignore this event
				HMCLogger.log("CREVENT_STATE: Ignore event :"
						+ event.getObjectType());
				if (event.getObjectType().equals("IBMHSC_ComputerSystem"))
					HMCLogger.log("CECEVENTIGNORE#" + event.getEventType()
							+ "-->" + event.getObjectType());
				else if (event.getObjectType().equals("IBMHSC_Partition"))
					HMCLogger.log("LPAREVENTIGNORE#" + event.getEventType()
							+ "-->" + event.getObjectType());
				return null;
			}
		} 
		if (oldrobj == null)
			HMCLogger.log("Old RObj is null");

		// Each of the four branches that follows reassigns notificationEvent, so the result is the
		// event built by the branch whose object type matched.
		if (event.getObjectType().equals(
				ElementType.TYPE_PHYSICAL_SERVER.makeObjectType())) {
			PICECDataBean newpICECDataBean = new PICECDataBean(newrobj);
			HMCLogger.log("New PICECDataBean constructed"
					+ newpICECDataBean.toString());
			PropertySet changedSet = null; 
 
			PICECDataBean oldpICECDataBean = null;

			if (oldrobj != null) {
				oldpICECDataBean = new PICECDataBean(oldrobj);
				HMCLogger.log("Old PICECDataBean constructed");
				// Compares the new R-object with the old one; the resulting table of R-object
				// property names is converted to CECProperty names through the R50ComputerSystem
				// mapping.
				Hashtable hashTable = newrobj.getChangedProperties(oldrobj,
						true);

				if (hashTable.size() > 0) {
					HMCLogger.log("HashTable is:" + hashTable);
					changedSet = ConverterDriver.makePropertySet(
							CECProperty.class, R50ComputerSystem.class,
							hashTable);

				}
			}
			// Built from cecKeys, so a filtering constructor limits which CEC properties the new
			// element carries.
			PropertySet newSet = ConverterDriver
					.makePropertySet(CECProperty.class, cecKeys,
							newpICECDataBean);
			HMCLogger.log("DPSM HSCEvent CECProperty");
			ConverterDriver.printPropertySet(newSet);

			try {
				CECState cecState = (CECState) newSet.getValue(CECProperty.CEC_STATE);
				Short defragState = (Short) newSet.getValue(CECProperty.DEFRAG_STATE);
				// Primary and detailed states are derived only when both the raw CEC state and the
				// defragmentation state are present; if either was filtered out or missing,
				// whatever primary and detailed values the set already holds stay.
				if (cecState != null && defragState != null) {
					// Existing entries are removed before the derived values are added so the set
					// does not keep the earlier values alongside them.
					newSet.remove(newSet.get(CECProperty.CEC_PRIMARY_STATE));
					newSet.remove(newSet.get(CECProperty.CEC_DETAILED_STATE));
					PrimaryState primaryState = StateConverter.getCecPrimaryState(cecState);
					newSet.add(CECProperty.CEC_PRIMARY_STATE, primaryState);
					 DetailedState detailedState =
							 StateConverter.getCecDetailedState(defragState, cecState);
					newSet.add(CECProperty.CEC_DETAILED_STATE, detailedState) ;  
				}

				if (newSet.getValue(CECProperty.CEC_PRIMARY_STATE) != null)
					HMCLogger.log("CEC_PRIMARY_STATE "
							+ ((PrimaryState) newSet.getValue(CECProperty.CEC_PRIMARY_STATE))
									.toString());
				else
					HMCLogger.log("CEC_PRIMARY_STATE is null");

				if (newSet.getValue(CECProperty.CEC_DETAILED_STATE) != null)
					HMCLogger.log("CEC_DETAILED_STATE "
							+ ((DetailedState) newSet.getValue(CECProperty.CEC_DETAILED_STATE))
									.toString());
				else
					HMCLogger.log("CEC_DETAILED_STATE is null");

			} catch (Exception e) {
				HMCLogger.log(e);
			} 
			// Uses the same cecKeys as the new set so the previous and new elements expose the
			// same properties.
			PropertySet oldSet = null;
			if (oldpICECDataBean != null)
				oldSet = ConverterDriver.makePropertySet(
						CECProperty.class, cecKeys, oldpICECDataBean);

			notificationEvent = createNotificationEvent();
			CRNotificationEventType[] types = CRNotificationEventType.values();

			for (int i = 0, length = types.length; i < length; ++i) {
				NotificationEventType type = (NotificationEventType) types[i];
				if (event.getEventType() == type.value()) {
					notificationEvent.setEventType(type);
					break;
				}
			}
			notificationEvent.setElementType(ElementType.TYPE_PHYSICAL_SERVER);

			// The CEC id is built from CEC_NAME; if that property is absent the lookup throws, the
			// exception is printed and every element of this event gets a null id.
			ElementID id = null;
			PropertyPair propertypair;
			try {
				propertypair = newSet.get(CECProperty.CEC_NAME.name());
				HMCLogger.log("cec internal name in new propertyset::"
						+ propertypair.getValue().toString());
				String objID = propertypair.getValue().toString();
				id = new ElementID(objID,
						ElementType.TYPE_PHYSICAL_SERVER);
				HMCLogger.log("setting new ElementID for cec" + id);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			// Previous and changed elements are attached only when an old object existed and, for
			// the changed one, only when at least one property differed.
			if (oldSet != null) { 
				Element oldElement = new Element();
				HMCLogger.log("setting old ElementID for cec" + id);
				oldElement.setId(id);
				oldElement.setProperties(oldSet);
				notificationEvent.setPreviousElement(oldElement);
			}
			if (changedSet != null) {
				Element changedElement = new Element();
				HMCLogger.log("setting changed ElementID for cec" + id);
				changedElement.setId(id);
				changedElement.setProperties(changedSet);
				HMCLogger.log("printing cec  values in changedset"
						+ changedSet.toString() + changedSet);

				notificationEvent.setChangedElement(changedElement);
			}
			Element newElement = new Element();
			HMCLogger.log("setting new ElementID for cec" + id);
			newElement.setId(id);
			newElement.setProperties(newSet);

			notificationEvent.setNewElement(newElement);
			notificationEvent.setTime(System.currentTimeMillis());

		} 

		// Partition branch, reached for partition events that skipped the special path or fell
		// through from it.
		if (event.getObjectType().equals(
				ElementType.TYPE_VIRTUAL_SERVER.makeObjectType())) {
			PILPARDataBean newpILPARDataBean; 
			PILPARDataBean oldpILPARDataBean;
			PropertySet oldSet = null;
			PropertySet newSet = null;
			PropertySet changedSet = null; 
 
			// A failure anywhere in bean or set construction is printed and leaves whichever sets
			// were not yet built null; the event is still created with them.
			try {
				newpILPARDataBean = new PILPARDataBean(newrobj);
				HMCLogger.log("New PILParDataBean Constructed"
						+ newpILPARDataBean.toString());
				HMCLogger
						.log("CREVENT_STATE: New partition state:"
								+ newpILPARDataBean.getPartitionStateAsEnum());
				oldpILPARDataBean = null;
				if (oldrobj != null) {
					oldpILPARDataBean = new PILPARDataBean(oldrobj);
					HMCLogger.log("Old PILParDataBean Constructed");
					HMCLogger
							.log("CREVENT_STATE: Old partition state:"
									+ oldpILPARDataBean
											.getPartitionStateAsEnum());

					Hashtable hashTable = newrobj.getChangedProperties(
							oldrobj, true);

					if (hashTable.size() > 0) {
						HMCLogger.log("HashTable is:" + hashTable);
						changedSet = ConverterDriver.makePropertySet(
								LPARProperty.class, R50Partition.class,
								hashTable);

					}
				}
				newSet = ConverterDriver.makePropertySet(
						LPARProperty.class, lparKeys, newpILPARDataBean);
				HMCLogger.log("New LParProperty PropertySet Constructed");
				try {
					// The primary state depends only on the partition state, while the detailed
					// state also takes REMOTE_RESTART_STATUS from the same set, which is null when
					// lparKeys excludes it.
					PartitionState partitionState = (PartitionState) newSet.getValue(LPARProperty.PARTITION_STATE);
					if (partitionState != null) {
						newSet.remove(newSet.get(LPARProperty.PARTITION_PRIMARY_STATE));
						newSet.remove(newSet.get(LPARProperty.PARTITION_DETAILED_STATE));
						PrimaryState primaryState = StateConverter.getLparPrimaryState(partitionState);
						newSet.add(LPARProperty.PARTITION_PRIMARY_STATE, primaryState);
						DetailedState detailedState =
								 StateConverter.getLparDetailedState(partitionState,
										 (RemoteRestartStatus)newSet.getValue(LPARProperty.REMOTE_RESTART_STATUS));
						newSet.add(LPARProperty.PARTITION_DETAILED_STATE, detailedState) ; 
					}

					if (newSet.getValue(LPARProperty.PARTITION_PRIMARY_STATE) != null)
						HMCLogger.log("PARTITION_PRIMARY_STATE "
								+ ((PrimaryState) newSet
										.getValue(LPARProperty.PARTITION_PRIMARY_STATE))
										.toString());
					else
						HMCLogger.log("PARTITION_PRIMARY_STATE is null");

					if (newSet.getValue(LPARProperty.PARTITION_DETAILED_STATE) != null)
						HMCLogger.log("PARTITION_DETAILED_STATE "
								+ ((DetailedState) newSet
										.getValue(LPARProperty.PARTITION_DETAILED_STATE))
										.toString());
					else
						HMCLogger.log("PARTITION_DETAILED_STATE is null");

				} catch (Exception e) {
					HMCLogger.log(e);
				}
				HMCLogger.log("DPSM HSCEvent LPARProperty");
				ConverterDriver.printPropertySet(newSet);

				if (oldpILPARDataBean != null) {
					oldSet = ConverterDriver.makePropertySet(
							LPARProperty.class, lparKeys, oldpILPARDataBean);
					HMCLogger.log("Old LParProperty PropertySet Constructed");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			notificationEvent = createNotificationEvent();
			CRNotificationEventType[] types = CRNotificationEventType.values();

			for (int i = 0, length = types.length; i < length; ++i) {
				NotificationEventType type = (NotificationEventType) types[i];
				if (event.getEventType() == type.value()) {
					notificationEvent.setEventType(type);
					break;
				}
			} 
			notificationEvent.setElementType(ElementType.TYPE_VIRTUAL_SERVER);
			
			ElementID id = null;
			PropertyPair propertypair;
			try {
			    // The partition id uses INTERNAL_NAME from the new set; a null newSet or missing
			    // property leaves the id null after printing the exception.
			    propertypair =  newSet.get(LPARProperty.INTERNAL_NAME.name());
				HMCLogger.log("LPAR internal name in new propertyset::" + propertypair.getValue().toString());		
				String objID = propertypair.getValue().toString();				    	
				id = new ElementID(objID,ElementType.TYPE_VIRTUAL_SERVER);
			} catch (Exception ex){
				ex.printStackTrace();
			} 
			
			if (oldSet != null) {
				Element oldElement = new Element();
				HMCLogger.log("setting old ElementID for LPAR" + id);
				oldElement.setId(id);
				oldElement.setProperties(oldSet);
				notificationEvent.setPreviousElement(oldElement);
			}
			if (changedSet != null) {
				Element changedElement = new Element();
				HMCLogger.log("setting changed ElementID for LPAR" + id);
				changedElement.setId(id);
				changedElement.setProperties(changedSet);
				notificationEvent.setChangedElement(changedElement);
			}
			Element newElement = new Element();
			HMCLogger.log("setting new ElementID for LPAR" + id);
			newElement.setId(id);
			newElement.setProperties(newSet);
			notificationEvent.setNewElement(newElement);
			notificationEvent
					.setTime(System.currentTimeMillis());
		}
		
		// Frame branch; unlike CEC and partition sets, frame sets are built from all FrameProperty
		// entries with no key filter.
		if (event.getObjectType().equals(
				ElementType.TYPE_PHYSICAL_FRAME.makeObjectType())) {

			HMCLogger.log("Element Type is IBMHSC_Frame");
			PIFrameDataBean newpIFrameDataBean; 
			PIFrameDataBean oldpIFrameDataBean;
			PropertySet changedSet = null;

			newpIFrameDataBean = new PIFrameDataBean(newrobj);
			oldpIFrameDataBean = null;
			if (oldrobj != null) {
				oldpIFrameDataBean = new PIFrameDataBean(oldrobj);
				Hashtable hashTable = newrobj.getChangedProperties(oldrobj,
						true);
				if (hashTable.size() > 0) {
					HMCLogger.log("HashTable is:" + hashTable);
					changedSet = ConverterDriver.makePropertySet(
							FrameProperty.class, R50Frame.class, hashTable);
				}
			}
			HMCLogger.log("PIFrameDataBean Constructed");
			PropertySet newSet = ConverterDriver.makePropertySet(
					FrameProperty.class, newpIFrameDataBean); 
			
			PropertySet oldSet = null;
			if (oldpIFrameDataBean != null){
				oldSet = ConverterDriver.makePropertySet(
					FrameProperty.class, oldpIFrameDataBean);
			}
			notificationEvent = createNotificationEvent();

			CRNotificationEventType[] types = CRNotificationEventType.values();

			for (int i = 0, length = types.length; i < length; ++i) {
				NotificationEventType type = (NotificationEventType)types[i];
				if (event.getEventType() == type.value()) {
					notificationEvent.setEventType(type);
					break;
				}
			}

			notificationEvent.setElementType(ElementType.TYPE_PHYSICAL_FRAME); 
			
			ElementID id = null;
			PropertyPair propertypair;
			try {
			    propertypair =  newSet.get(FrameProperty.FRAME_NAME.name());
				HMCLogger.log("Frame name in new propertyset::" + propertypair.getValue().toString());		
				 String objID = propertypair.getValue().toString();				    	
				 id = new ElementID(objID,ElementType.TYPE_PHYSICAL_FRAME);				
			} catch (Exception ex){
				ex.printStackTrace();
			} 
			
			if (oldSet != null) {
				Element oldElement = new Element();
				HMCLogger.log("setting old ElementID for Frame" + id);
				oldElement.setId(id);
				oldElement.setProperties(oldSet);
				notificationEvent.setPreviousElement(oldElement);
			}
			
			if (changedSet != null) {
				Element changedElement = new Element();
				HMCLogger.log("setting changed ElementID for Frame" + id);
				changedElement.setId(id);
				changedElement.setProperties(changedSet);
				notificationEvent.setChangedElement(changedElement);
			}
			Element newElement = new Element();
			HMCLogger.log("setting new ElementID for Frame" + id);
			newElement.setId(id);
			newElement.setProperties(newSet);
			notificationEvent.setNewElement(newElement);

			notificationEvent
					.setTime(System.currentTimeMillis());
		}

		// Connection branch; its sets also take every ConnectionProperty, and event code 2 gets a
		// state correction before the sets are used.
		if (event.getObjectType().equals(
				ElementType.TYPE_CONTROLLER_CONNECTION.makeObjectType())) {

			HMCLogger.log("Element Type is IBMHSC_Connection"); 
			PIConnectionDataBean newpIConnectionDataBean = new PIConnectionDataBean(
					newrobj);
			PropertySet changedSet = null;	
			PIConnectionDataBean oldpIConnectionDataBean = null;

			if (oldrobj != null) {
				oldpIConnectionDataBean = new PIConnectionDataBean(oldrobj);
				HMCLogger.log("Old PIConnectionDataBean Constructed");
				Hashtable hashTable = newrobj.getChangedProperties(oldrobj,
						true);
				if (hashTable.size() > 0) {
					HMCLogger.log("HashTable is:" + hashTable);
					changedSet = ConverterDriver.makePropertySet(
							ConnectionProperty.class, R50Connection.class,
							hashTable);
				}
			}
			PropertySet newSet = ConverterDriver.makePropertySet(
					ConnectionProperty.class, newpIConnectionDataBean);
			
			// a deleted connection still reported as up is marked as down
			if (event.getEventType() == 2){
				// The state value is compared through its string form, so only an exact match with
				// the bracketed literal triggers the replacement.
				String conn_state = newSet.get(FspConnectionProperty.STATE).getValue().toString();
				HMCLogger.log("Connection State value in delete is::" + conn_state);
				if (conn_state.equals("[0]")){
					HMCLogger.log("Connection State value is Up...");	
					PropertyPair conn_state_pair = new PropertyPair(FspConnectionProperty.STATE.name(),
							"[32768]");
					newSet.add(conn_state_pair);
					HMCLogger.log("Connection State value is Down...");			
				}
			}
			
			PropertySet oldSet = null;
			if (oldpIConnectionDataBean != null){
				oldSet = ConverterDriver.makePropertySet(
						ConnectionProperty.class, oldpIConnectionDataBean);
			}
			HMCLogger.log("Creating Notification Event");
			notificationEvent = createNotificationEvent();
			CRNotificationEventType[] types = CRNotificationEventType.values();

			for (int i = 0, length = types.length; i < length; ++i) {
				NotificationEventType type = (NotificationEventType)types[i];
				if (event.getEventType() == type.value()) {
					notificationEvent.setEventType(type);
					break;
				}
			}
			notificationEvent
					.setElementType(ElementType.TYPE_CONTROLLER_CONNECTION);

			ElementID id = null;
			PropertyPair propertypair;
			try {
			    // The connection id is the MTMS value taken through the FSP connection key set,
			    // even though the set itself was built from ConnectionProperty.
			    propertypair =  newSet.get(FspConnectionProperty.MTMS.name());
				HMCLogger.log("Connection mtms in new propertyset::" + propertypair.getValue().toString());		
				 String objID = propertypair.getValue().toString();				    	
				 id = new ElementID(objID,ElementType.TYPE_CONTROLLER_CONNECTION); 		    
			} catch (Exception ex){
				ex.printStackTrace();
			}
			 
			if (oldSet != null) {
				Element oldElement = new Element();
				HMCLogger.log("setting old ElementID for connection" + id);
				oldElement.setId(id);
				oldElement.setProperties(oldSet);
				notificationEvent.setPreviousElement(oldElement);
			}
			if (changedSet != null) {
				Element changedElement = new Element();
				HMCLogger.log("setting changed ElementID for connection" + id);
				changedElement.setId(id);
				changedElement.setProperties(changedSet);
				HMCLogger.log("printing connection values in changedset"
						+ changedSet.toString()); 
				notificationEvent.setChangedElement(changedElement);
			}
			Element newElement = new Element();
			HMCLogger.log("setting new ElementID for connection" + id);
			newElement.setId(id);
			newElement.setProperties(newSet); 
			notificationEvent.setNewElement(newElement);
			notificationEvent.setTime(System.currentTimeMillis());
		}

		// Null when no branch matched the object type, so callers must handle null from both this
		// point and the filter path.
		return notificationEvent;

	}

	/**
	 * Every branch obtains its event through this method, so a subclass can override it to supply
	 * its own NotificationEvent instance.
	 */
	public NotificationEvent createNotificationEvent() {
		return new NotificationEvent();
	} 
}
