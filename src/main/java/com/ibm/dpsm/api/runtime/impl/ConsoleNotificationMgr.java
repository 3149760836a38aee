/*
 * Converts console indication events (HSCEvent) into NotificationEvent objects and either passes
 * them straight to a registered listener or queues them through the superclass under a
 * notification ID. handleEvent classifies each event by its CIM object type and fills in the
 * element type, the event type and a data string that names the affected server or partition. It
 * sets lparFound when the event matches an entry in the virtual server names from
 * ConsoleEventNotificationManagementImpl. For partition modify events, a CRChangedPropertyHandler,
 * built in the constructor with or without a property filter, decides whether any watched property
 * changed, and the event is dropped if none did. After remove clears the listener and ID,
 * handleEvent delivers nothing.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.Element;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.NotificationEventType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.WBNotificationEventType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.ops.EventNotificationListener;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCIndicationErrLogger;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

public class ConsoleNotificationMgr extends CoreRuntimeNotificationMgr  implements HSCIndicationErrLogger
{
	/**
	 * Reports which properties changed between an event's old and new objects; every constructor
	 * assigns it, and handleEvent calls it only for partition modify events.
	 */
	private CRChangedPropertyHandler crhandler = null;
	
	/**
	 * Held only for getFilter and setFilter; handleEvent does not read it, so changing it after
	 * construction does not change which properties the change handler watches.
	 */
	private PropertySet filter;
	
	@Override
	public PropertySet getFilter() {
		return filter;
	}
	
	@Override
    public void setFilter(PropertySet filter_set) {
		this.filter = filter_set;
	}

	/**
	 * Set only by the listener constructors; when non-null, handleEvent hands events to it
	 * directly and also requires it for the second matching pass on non-server object types.
	 */
	EventNotificationListener listener = null;
	/**
	 * Set only by the ID constructors; handleEvent uses it only when listener is null, and then
	 * enqueues the event instead of delivering it.
	 */
	String notificationID = null;

	public ConsoleNotificationMgr(EventNotificationListener _listener, ElementType[] elementTypes, NotificationEventType[] eventTypes) {
		super(_listener, elementTypes, eventTypes);
		listener = _listener;
		crhandler = new CRChangedPropertyHandler();
	}

	/**
	 * With a filter, the CEC and LPAR enum keys are converted into R50 class keys and passed to
	 * the change handler as a map, so only those properties count as changes.
	 */
	public ConsoleNotificationMgr(EventNotificationListener _listener, ElementType[] elementTypes, NotificationEventType[] eventTypes, PropertySet filter_keys ) {
		super(_listener, elementTypes, eventTypes,filter_keys);
		listener = _listener;
		if(filter_keys != null)
		{
			HMCLogger.log("UI_EVENT: --> ConsoleNotificationMgr.ConsoleNotificationMgr() filter not null");
			//print filter keys.
			try {
				// A failure while printing the filter is only logged, so construction continues
				// with the conversion below.
				ConverterDriver.printPropertySet(filter_keys);
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			// Filter values are looked up by the enum class name; each value is an array of enum
			// key names, or null when that class was not filtered.
			String[] cecKeys = (String[])filter_keys.getValue(CECProperty.class.getName());
			//convert to R50 objects
			String rCecKeys[] = null;
			// Conversion runs only for a non-null array; otherwise the R50 entry stays null.
			if(cecKeys != null)
				rCecKeys = ConverterDriver.makeRObjectKeysFromEnumKeys(CECProperty.class,R50ComputerSystem.class, cecKeys);
	 
			
			String[] lparKeys = (String[])filter_keys.getValue(LPARProperty.class.getName());
			String[] rLparKeys = null;
			//convert to R50 objects
			if(lparKeys != null)
				rLparKeys = ConverterDriver.makeRObjectKeysFromEnumKeys(LPARProperty.class,R50Partition.class, lparKeys);
	
			
			
			// Both entries are always put, even when a converted array is null, so the handler's
			// map always has the R50 computer-system and partition class names as keys.
			HashMap<String,String[]> filterSet = new HashMap<String,String[]>();
			
			filterSet.put(R50ComputerSystem.class.getName(), rCecKeys);
			filterSet.put(R50Partition.class.getName(), rLparKeys);
			
			
			HMCLogger.log("UI_EVENT CREVENT: converted map"+filterSet);

			crhandler = new CRChangedPropertyHandler(filterSet);
		}
		else
		{
			HMCLogger.log("UI_EVENT : --> ConsoleNotificationMgr.ConsoleNotificationMgr() filter null");
			
			crhandler = new CRChangedPropertyHandler();
		}
		HMCLogger.log("UI_EVENT: <-- ConsoleNotificationMgr.ConsoleNotificationMgr()");
	}
	/**
	 * Queue-based variant: with listener left null, found events are enqueued under this ID rather
	 * than delivered.
	 */
	public ConsoleNotificationMgr(String notificationID, ElementType[] elementTypes, NotificationEventType[] eventTypes) {
		super( notificationID, elementTypes, eventTypes);
		this.notificationID = notificationID;
		crhandler = new CRChangedPropertyHandler();
	}
	
	/**
	 * filter_keys reaches only the superclass here; the change handler is built without a property
	 * map, unlike in the listener constructor that takes a filter.
	 */
	public ConsoleNotificationMgr(String notificationID, ElementType[] elementTypes, NotificationEventType[] eventTypes, PropertySet filter_keys ) {
		
	    super(notificationID, elementTypes, eventTypes, filter_keys);
		this.notificationID = notificationID;
		crhandler = new CRChangedPropertyHandler();
		
		
	}
	
	/**
	 * May return null; every caller in handleEvent checks for that before looping over the names.
	 */
	public String[] getVirtualServerNames(){
		return ConsoleEventNotificationManagementImpl.getVirtualServerNames(); 
	}
	/**
	 * Clearing both fields makes the dispatch step in handleEvent skip both delivery and
	 * enqueueing for any later event.
	 */
	@Override
	public void remove(){
		super.remove();
		listener = null;
		notificationID = null;
	}

	/**
	 * Synchronized, so one manager converts and dispatches a single event at a time. Any Throwable
	 * thrown while building the event is caught and logged, and dispatch still runs with whatever
	 * flags were set before the failure.
	 */
	@Override
	public synchronized void handleEvent(HSCEvent event)
	{
		HMCLogger.log("UI_EVENT UIEVENT: --> CoreRuntimeNotificationMgr.handleEvent()");
		NotificationEvent evt = new NotificationEvent();
		// lparFound gates dispatch; filterStamped starts true, and only a modify event on a
		// partition whose name is listed can turn it false.
		boolean lparFound = false;
		boolean filterStamped = true;		
		try{
			
				HMCLogger.log("UI_EVENT UIEVENT_MAIN:EVT_TYPE:"+event.getEventType());			
				HMCLogger.log("UI_EVENT UIEVENT MAIN:OBJ TYPE:"+event.getObjectType());
				//Handle the case when the state of the LPAR changes (event type 4 is a modify event).
				if(event.getEventType() == 4 && event.getObjectType().equals("IBMHSC_Partition"))
				{
					HMCLogger.log("UI_EVENT UIEVENT: Its partition modify event");
					if((event.getNewRObject() != null) && (event.getOldRObject() != null))
					{
						HMCLogger.log("UI_EVENT UIEVENT: old and new RObjects are not null");
						Element newElement = new Element();
						PropertySet ps = new PropertySet();
						
						PILPARDataBean newpILPARDataBean = new  PILPARDataBean((RClientObject) event.getNewRObject());
						PILPARDataBean oldLparDataBean = new PILPARDataBean((RClientObject) event.getOldRObject());
						
						HMCLogger.log("UI_EVENT : For partition:"+newpILPARDataBean.getUserDefinedName());
						HMCLogger.log("UI_EVENT : old state:"+oldLparDataBean.getPartitionStateAsEnum());
						HMCLogger.log("UI_EVENT : new state:"+newpILPARDataBean.getPartitionStateAsEnum());
						// A null result skips the state check, but an empty vector does not.
						Vector retVec = crhandler.getChangedProperties(event);
						if(retVec!=null)
						{
							// The state enums are compared by reference; when they differ, evt
							// carries a new element whose only property is the new partition
							// state.
							if(newpILPARDataBean.getPartitionStateAsEnum() != oldLparDataBean.getPartitionStateAsEnum())
							{
								HMCLogger.log("UI_EVENT : This is a state change event");
								ps.add(LPARProperty.PARTITION_STATE,newpILPARDataBean.getPartitionStateAsEnum());
								newElement.setProperties(ps);
								evt.setNewElement(newElement);	
							}
						}
					}
					else
					{
						HMCLogger.log("UI_EVENT : oldRobj:"+event.getOldRObject());
						HMCLogger.log("UI_EVENT : new RObj:"+event.getNewRObject());
						

					}
				}
					
			// Exactly one of the three branches runs for each event, chosen by the object type
			// string; a null object type throws here and is caught below, leaving the event
			// undelivered.
			if (event.getObjectType().equals("IBMHSC_ComputerSystem")) {
				// This is a physical server
				HMCLogger.log("UI_EVENT UIEVENT: evnetObjectType = " + event.getObjectType());
				// This branch reads getNewObject rather than getNewRObject, and it does not set
				// lparFound.
				if (event.getNewObject() != null) {
					HMCLogger.log("UI_EVENT UI_EVENT1: "+((RClientObject) event.getNewObject()).getProperty("Name"));
					
					evt.setElementType(ElementType.TYPE_PHYSICAL_SERVER);
					// Appending an empty string turns a missing Name into the text "null" instead
					// of a null reference.
					evt.setData(((RClientObject) event.getNewObject()).getProperty("Name") + "");
					// Event codes other than add, modify and delete leave the event type unset.
					if (event.getEventType() == WBNotificationEventType.EVENT_ADD_OBJECT
							.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_ADD_OBJECT);
					} else if (event.getEventType() == WBNotificationEventType.EVENT_MODIFY_OBJECT
							.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_MODIFY_OBJECT);
					} else if (event.getEventType() == WBNotificationEventType.EVENT_DELETE_OBJECT
							.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_DELETE_OBJECT);
					}
				}
			} else if (event.getObjectType().equals(
					"IBMHSC_Partition")) {
				// This is a LPAR
				HMCLogger.log("UI_EVENT2a: "+event.getNewRObject());
				if (event.getNewRObject() != null) {
					HMCLogger.log("UI_EVENT2: "+((RClientObject) event.getNewRObject()).getProperty("Name")+" listener="+listener);
					
					// A partition counts as found when its Name equals one of the virtual server
					// names; the loop stops at the first match.
					if (getVirtualServerNames() != null) {
						String vservers[] = getVirtualServerNames();
						for (String vserverName : vservers) {
							HMCLogger.log("UI_EVENT: vserverName1:"+vserverName);
							HMCLogger.log("UI_EVENT: condition1 "+vserverName.equals((String)((RClientObject) event.getNewRObject()).getProperty("Name")));
							
							if (vserverName.equals((String)((RClientObject) event.getNewRObject()).getProperty("Name"))) {
								HMCLogger.log("UI_EVENT: lpar found :"+vserverName);
								//found the lpar we're interested in
								lparFound = true;
								
								//perform filtering for modify events
								if(event.getEventType() == WBNotificationEventType.EVENT_MODIFY_OBJECT.value())
								{
									//by default do not stamp this lpar event.
									filterStamped = false;
									//pro-actively check if interested properties have changed for this lpar
									HMCLogger.log("UI_EVENT EVENT_PROPS: Calling getChangedProperties");
									// For a modify event, the matched partition is first marked
									// unstamped and then restamped only if the handler reports at
									// least one changed property; a null or empty result drops the
									// event at dispatch.
									Vector retVec = crhandler.getChangedProperties(event);
									if(retVec!=null && retVec.size() > 0)
									{
										HMCLogger.log("UI_EVENT EVENT_PROPS Changed properties size:"+retVec.size());
										filterStamped = true;
										break;
									}
									else
									{
										HMCLogger.log("UI_EVENT EVENT_PROPS Changed properties size is: 0"); 
									}
								}
								
								break;
							}
						}
					}
					
					// Data and element type are set whether or not the name matched; lparFound
					// alone decides delivery.
					evt.setData(((RClientObject) event.getNewRObject()).getProperty("Name") + "");
					evt.setElementType(ElementType.TYPE_VIRTUAL_SERVER);
					
					if (event.getEventType() == WBNotificationEventType.EVENT_ADD_OBJECT
							.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_ADD_OBJECT);
					} else if (event.getEventType() == WBNotificationEventType.EVENT_MODIFY_OBJECT
							.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_MODIFY_OBJECT);
					} else if (event.getEventType() == WBNotificationEventType.EVENT_DELETE_OBJECT
							.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_DELETE_OBJECT);
					}
				}
			} else {
				HMCLogger.log("UI_EVENT3: evnetObjectType2 = " + event.getObjectType());
				try {
					ElementType.makeAllTypesList();
					if (event.getObjectType().equals("IBMHSC_ComputerSystem")) {
						evt.setElementType(ElementType.TYPE_PHYSICAL_SERVER);
					} else if (event.getObjectType().equals(
							"IBMHSC_Partition")) {
						evt.setElementType(ElementType.TYPE_VIRTUAL_SERVER);
					} else if (event.getObjectType().equals(
							"IBMHSC_Connection")) {
						evt.setElementType(ElementType.TYPE_ENDPOINT_CONNECTION);
					} else if (event.getObjectType().equals(
							"IBMHSC_VirtualSCSI")) {
						evt.setElementType(ElementType.TYPE_ENDPOINT_VIRTUAL_SCSI);
					} else if (event.getObjectType().equals(
					"IBMHSC_VirtualEthernet")) {
							evt.setElementType(ElementType.TYPE_VIRTUAL_ETHERNET_PORT);
					} else if (event.getObjectType().equals(
					"IBMHSC_VirtualFC")) {
						evt.setElementType(ElementType.TYPE_ENDPOINT_VIRTUAL_FC);
					} else if (event.getObjectType().equals(
					"IBMHSC_VirtualSerial")) {
						evt.setElementType(ElementType.TYPE_VIRTUAL_SERIAL_LOGICAL_PORT);
						} else if (event.getObjectType().equals(
								"IBMHSC_HEA")) {
							evt.setElementType(ElementType.TYPE_HEA_PORT_PHYSICAL);
							
						} else if (event.getObjectType().equals(
								"IBMHSC_HEALogicalPort")) {
							evt.setElementType(ElementType.TYPE_LOGICAL_PORT);
							
						} else if (event.getObjectType().equals(
								"IBMHSC_SRIOVLogicalPort")) {
								evt
								.setElementType(ElementType.TYPE_SRIOV_LOGICAL_PORT);
								// Data becomes LparID, then an asterisk, then SystemName: LparID 7
								// with SystemName sysA gives "7*sysA", or just "7" when SystemName
								// is null. Only a non-null LparID marks the event found.
								if ( event.getNewRObject() != null ){
									String name = (String) ((RClientObject) event.getNewRObject()).getProperty("SystemName");
									UnsignedInt16 lparId = (UnsignedInt16) ((RClientObject) event.getNewRObject()).getProperty("LparID");
									if ( lparId != null ){
										if ( name != null ){
											name = String.valueOf(lparId).concat("*").concat(name);
										} else {
											name = String.valueOf(lparId);
										}
										evt.setData(name);
										lparFound = true;
									}
									// Reassigns the same value when LparID was present; otherwise
									// data becomes SystemName, which may be null and is then
									// filled in by the SystemName fallback below.
									evt.setData(name);
								}
								
						} else if (event.getObjectType().equals(
							"IBMHSC_LogicalPort")) {
								
							// Finds the owning partition by matching the port's Name against the
							// DRC index of each HEA logical port reported for the system named in
							// SystemName; the first match sets data to the LPAR ID, an asterisk
							// and that system name.
							if ( event.getNewRObject() != null ){
								try{
									String mtms   = (String) ((RClientObject) event.getNewRObject()).getProperty("SystemName");
									String drc_robj   = (String) ((RClientObject) event.getNewRObject()).getProperty("Name");
									HMCLogger.log("UI_EVENT: HEA: SYSTEM NAME:"+mtms);
									HMCLogger.log("UI_EVENT: HEA: drc: "+drc_robj);
									
									if ( mtms != null && drc_robj != null  ){
										// Any failure in this lookup is caught below and leaves
										// data unset, so the SystemName fallback applies instead.
										IdpCecClient cec_client = IdpCecClient.getInstance(mtms,true);
										ArrayList heaList = cec_client.getHEALogicalPortInfo(null, null,null,true);
										if(heaList != null)
										{	
											for( int j =0; j < heaList.size(); j++)
											{
												PIHEALogPortBean bean = (PIHEALogPortBean) heaList.get(j);
												if(bean != null)
												{
													System.out.println("UI_EVENT: bean.getLogicalPortDrcIndex():"+bean.getLogicalPortDrcIndex());
													if(bean.getLogicalPortDrcIndex().equals(drc_robj ))
													{
													try{
														System.out.println("UIVEENT: bean"+bean.dumpBean());
													}catch (Throwable e){System.out.println("UI_EVENT: E dumpping bean");e.printStackTrace();}
													System.out.println("UI_EVENT: bean.getLparName"+ bean.getLparName());	
													System.out.println("UI_EVENT: setting data:"+ bean.getLparId()+"*"+mtms);
													evt.setData(bean.getLparId()+"*"+mtms);
													break;
													}	
												}
											}
										}
									}
								}catch(Throwable e)
								{
									HMCLogger.log("UI_EVENT: Exception in HEA processing");
									e.printStackTrace();
								}
							}
							// The element type is set even when the lookup fails or finds no
							// matching port.
							evt.setElementType(ElementType.TYPE_LOGICAL_PORT);
						} else if (event.getObjectType().equals(
						"IBMHSC_PCIBus")) {
							evt.setElementType(ElementType.TYPE_PCI_BUS);
						
							// PCI bus data is the system name, taken from the new object, or from
							// the old object when there is no new one.
							if ( event.getNewRObject() != null ){
								HMCLogger.log("UI_EVENT: io evt:"+event.getNewRObject());
								String name = (String) ((RClientObject) event.getNewRObject()).getProperty("SystemName");
								HMCLogger.log("UI_EVENT: Name:"+name);
								evt.setData(name);
							} else if( event.getOldRObject() != null ){
								HMCLogger.log("UI_EVENT: io evt2:"+event.getOldRObject());
								String name = (String) ((RClientObject) event.getOldRObject()).getProperty("SystemName");
								HMCLogger.log("UI_EVENT: Name2:"+name);
								evt.setData(name);
							}
						}
					// Applies the same add, modify and delete mapping to every remaining object
					// type; other codes leave the event type unset.
					if (event.getEventType() == WBNotificationEventType.EVENT_ADD_OBJECT.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_ADD_OBJECT);
					} else if (event.getEventType() == WBNotificationEventType.EVENT_MODIFY_OBJECT.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_MODIFY_OBJECT);
					} else if (event.getEventType() == WBNotificationEventType.EVENT_DELETE_OBJECT.value()) {
						evt.setEventType(WBNotificationEventType.EVENT_DELETE_OBJECT);
					}
				} catch (java.lang.Throwable e){e.printStackTrace();}	
				// Second matching pass for non-server types, run only when a listener is
				// registered. While data is still null, the object's SystemName is compared with
				// the virtual server names. Once data is set, logical-port and PCI-bus events are
				// marked found as long as the list has at least one entry.
				if (event.getNewRObject() != null) {
					if ( listener != null && getVirtualServerNames() != null) {
						String vservers[] = getVirtualServerNames();
						for ( String vserverName : vservers ) {
							HMCLogger.log("UI_EVENT: vserverName2:"+vserverName);
							HMCLogger.log("UI_EVENT: condition2 "+vserverName.equals((String)((RClientObject) event.getNewRObject()).getProperty("SystemName")));
							if ( evt.getData() == null )
							{	if ( vserverName.equals((String)((RClientObject) event.getNewRObject()).getProperty("SystemName")) ) 
								{
									HMCLogger.log("UI_EVENT: Lpar found 2:)");
									lparFound = true;	
								  	break;
								}
							}
							else 
							{
								//its HEA event
								if ( evt.getElementType() == ElementType.TYPE_LOGICAL_PORT)
								{
									HMCLogger.log("UI_EVENT:2 Its HEA event");
									lparFound = true;
								}
								else if ( evt.getElementType() == ElementType.TYPE_PCI_BUS )
								{
									HMCLogger.log("UI_EVENT:2 Its a IO event");
									lparFound = true;
								}
							}
						}
					}
					HMCLogger.log("UI_EVENT: NEW: "+((RClientObject) event.getNewRObject()).getProperty("SystemName"));
					// Fallback data is the SystemName string, or the text "null" when that
					// property is missing.
					if(evt.getData() == null) {
							evt.setData(((RClientObject) event.getNewRObject()).getProperty("SystemName") + "");	
					}

				} else if (event.getOldRObject() != null) {
					// Same pass for events that carry only an old object; here the SystemName
					// comparison runs even when data is already set, and a match ends the loop.
					if ( listener != null && getVirtualServerNames() != null) {
						String vservers[] = getVirtualServerNames();
						for ( String vserverName : vservers ) {
							HMCLogger.log("UI_EVENT: vserverName3:"+vserverName);
							HMCLogger.log("UI_EVENT: condition3 "+vserverName.equals((String)((RClientObject) event.getOldRObject()).getProperty("SystemName")));
							if ( vserverName.equals((String)((RClientObject) event.getOldRObject()).getProperty("SystemName")) ) 
							{
								HMCLogger.log("UI_EVENT: Lpar found3 :)");
								lparFound = true;
								break;
							}
							else 
							//its HEA event
							if ( evt.getElementType() == ElementType.TYPE_LOGICAL_PORT)
							{
								HMCLogger.log("UI_EVENT:3 Its HEA event");
								lparFound = true;
							}
							else if ( evt.getElementType() == ElementType.TYPE_PCI_BUS )
							{
								HMCLogger.log("UI_EVENT:3 Its a IO event");
								lparFound = true;
							}
						}
					}
					HMCLogger.log("UI_EVENT: OLD: "+((RClientObject) event.getOldRObject()).getProperty("SystemName"));
						if (evt.getData() == null) {
							evt.setData(((RClientObject) event.getOldRObject()).getProperty("SystemName") + "");
					}
				}
			}
		} catch (java.lang.Throwable e1) {HMCLogger.log("UI_EVENT: Exception");e1.printStackTrace();}
		// Delivery requires both lparFound and filterStamped. A listener takes precedence over the
		// queue, and with neither a listener nor an ID the event is dropped.
		try{
			if(lparFound){
				//trigger events only is the event has not been filtered, else we ignore
				//this notification for the particular lpar
				//filterStamped is set to true in all cases other than modify event on a lpar for which
				//some interested property has not changed
				if(filterStamped)
				{
					HMCLogger.log("UI_Event: Modify lpar Filter stamped. Some interested property changed for lpar. Further processing");
					if (listener != null) {
						HMCLogger.log("UI_EVENT: Sending UIEvent " + evt.toString() + " send it? " + lparFound);
						listener.eventOccurred(evt);
						HMCLogger.log("UI_EVENT: delivered UIEvent");
					}
					else if (notificationID != null) 
					{
							HMCLogger.log("UI_EVENT: Enqueuing UIEvent " + evt.toString());
							enqueueEvent(evt);
					}
				}
				else
				{
						HMCLogger.log("UI_EVENT: Ignoring UIEvent- Doesnt have change in property of one in filter of found lpar");
				}
			} else {
				HMCLogger.log("UI_EVENT: Ignoring UIEvent- Not interested lpar " + evt.toString());
			}
		} catch (java.lang.Throwable e) {HMCLogger.log("UI_EVENT: Exception");e.printStackTrace();}
		// Reached on every path, because both stages catch any Throwable, whether or not the event
		// was delivered.
		HMCLogger.log("UI_EVENT UIEVENT: --> CoreRuntimeNotificationMgr.handleEvent(): deleliver the event");
		
	}

}
