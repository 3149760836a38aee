/*
 * Decides which property changes in an HSCEvent are reported by picking a set of property names
 * from the event's object type and asking CRRClientHelper to compare only those names between the
 * event's old and new objects. The CEC, LPAR profile, system profile and frame name sets are
 * static and shared by every handler, while the partition set belongs to each instance. The filter
 * constructor extends the CEC set and this instance's partition set with caller-supplied names, so
 * CEC names added by one handler also apply to all later ones. Events with no object type yield an
 * empty Vector.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50Partition;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * A Handler class to calculate which PSM properties are changed and which changed properties occur.
 * 
 */
public class CRChangedPropertyHandler {
    /**
     * Static, so names added through any handler's filter constructor remain for all handlers in
     * the JVM.
     */
    private static Set<String> sCEC_PROPERTY_NAMES = new HashSet<String>();
    //  All Critical properties for UI to get it from event notification
    private Set<String> sPARTITION_PROPERTY_NAMES = new HashSet<String>();
    private static Set<String> sLPARPROFILE_PROPERTY_NAMES = new HashSet<String>();
    private static Set<String> sFRAME_PROPERTY_NAMES = new HashSet<String>();
    private static Set<String> sSYSTEMPROFILE_PROPERTY_NAMES = new HashSet<String>();

    private static final String TRACE_MASKT = "CVCPHDLT";
    private static final String TRACE_MASKF = "CVCPHDLF";
    private static final String TRACE_MASKD = "CVCPHDLD"; 

    static {
        sCEC_PROPERTY_NAMES.add("UserDefinedName");
        sCEC_PROPERTY_NAMES.add("State");
        sCEC_PROPERTY_NAMES.add("PhypExCaps");

        sLPARPROFILE_PROPERTY_NAMES.add("UserDefinedName");

        sFRAME_PROPERTY_NAMES.add("UserDefinedName");
        sFRAME_PROPERTY_NAMES.add("State");
        sFRAME_PROPERTY_NAMES.add("PasswordStatus");
        sFRAME_PROPERTY_NAMES.add("FrameNumber");
   
        sSYSTEMPROFILE_PROPERTY_NAMES.add("UserDefinedName");
    }

    private CRRClientHelper mClientHelper;

    /**
     * Without a filter, the partition set holds only these seven default names.
     */
    public CRChangedPropertyHandler() {
        mClientHelper = CRRClientHelper.getInstance();
        sPARTITION_PROPERTY_NAMES.add("PartitionState");
        sPARTITION_PROPERTY_NAMES.add("UserDefinedName");
        sPARTITION_PROPERTY_NAMES.add("MigrationState");
        sPARTITION_PROPERTY_NAMES.add("HibernationState");
        sPARTITION_PROPERTY_NAMES.add("DefinitionState");
        sPARTITION_PROPERTY_NAMES.add("RPAOsVersion");
        sPARTITION_PROPERTY_NAMES.add("RemoteRestartState");
    }

    /**
     * Creates a new CRChangedPropertyHandler.
     * <p>
     * 
     * @param filter
     *            the filter
     */

    @SuppressWarnings("unchecked")
	public CRChangedPropertyHandler(HashMap filter) {
    	HMCLogger.log("CREVENT: --> CRChangedPropertyHandler.CRChangedPropertyHandler()"+filter);
    	   
        sPARTITION_PROPERTY_NAMES.add("PartitionState");
        sPARTITION_PROPERTY_NAMES.add("UserDefinedName");
        sPARTITION_PROPERTY_NAMES.add("MigrationState");
        sPARTITION_PROPERTY_NAMES.add("HibernationState");
        sPARTITION_PROPERTY_NAMES.add("DefinitionState");
        sPARTITION_PROPERTY_NAMES.add("RPAOsVersion");
        sPARTITION_PROPERTY_NAMES.add("RemoteRestartState");
            	
        // The filter is keyed by representation class name, and each value must be a String array;
        // a null filter throws NullPointerException, and a value of another type throws
        // ClassCastException.
        String[] cecKeys = (String[]) filter.get(R50ComputerSystem.class.getName());
        if (cecKeys != null) {
            for (String _key : cecKeys) {
                // The contains check means only names not already present get logged; null entries
                // are skipped.
                if(_key!=null && !sCEC_PROPERTY_NAMES.contains(_key)) {
                	HMCLogger.log("CREVENT: cec key:"+_key);
                	sCEC_PROPERTY_NAMES.add(_key);
                }
            }
        }

        String[] lparKeys = (String[]) filter.get(R50Partition.class.getName());
        if (lparKeys != null) {
            for (String _key : lparKeys) {
                // Extra partition names go into this instance's own set only.
                if(_key!=null && !sPARTITION_PROPERTY_NAMES.contains(_key)) {
                	HMCLogger.log("CREVENT: lpar key:"+_key);
                	sPARTITION_PROPERTY_NAMES.add(_key);
                } 
            }
        } 
      
        mClientHelper = CRRClientHelper.getInstance();
    }
    
    /**
     * This method retrieves changed properties from the given HSCEvent by using the helper CRRClientHelper.
     * 
     * @param event HSCEvent
     * @return A Vector of PropertyChangeEvent
     */
    public Vector getChangedProperties(HSCEvent event) {
    	HMCLogger.log("CREVENT: --> CRChangedPropertyHandler.getChangedProperties()"+event);
    	
        String methodName = "getChangedProperties";
        String traceId = null;
        logInfo(TRACE_MASKD, methodName, traceId, "->");     

        Vector retResult = new Vector();
        // Get resource type
        String objectType = event.getObjectType();

        // An empty Vector, not null, is returned when the type is missing or empty, so callers see
        // no changes.
        if (objectType == null || objectType.length() == 0) {
            logInfo(TRACE_MASKD, methodName, traceId, "Invalid object type: " + objectType);
            return retResult;
        }

        // Unknown object types get an empty set, which makes the helper compare nothing and return
        // no events.
        Set filteringSet = getFilteringSet(objectType);
        /* Get changed properties */
        RClientObject oldObject = (RClientObject) event.getOldRObject();
        RClientObject newObject = (RClientObject) event.getNewRObject();

        if (oldObject == null || newObject == null) {
        	HMCLogger.log("CREVENT_STATE: one of them is null old:"+oldObject+" new:"+newObject);
               /* If the old object or new object is null, do not know what has exactly changed, for example, a new 
            	* object may be created or an old object may be removed. In this situation, just send a PropertyChangeEvent
            	* with null objects. */
        	 PropertyChangeEvent evt = new PropertyChangeEvent(null, null, null, null);
             retResult.add(evt);
 	    	HMCLogger.log("CREVENT: <-- CRChangedPropertyHandler.getChangedProperties()"+retResult);
            return retResult;
        }

       HMCLogger.log("CREVENT: RObj are not null");

       // These partition-oriented properties are read for logging on every object type; they take
       // no part in the comparison.
       HMCLogger.log("CREVENT_STATE: oldName = "+oldObject.getProperty("UserDefinedName"));
       HMCLogger.log("CREVENT_STATE: newName = "+newObject.getProperty("UserDefinedName"));
      
       HMCLogger.log("CREVENT_STATE: oldState = "+oldObject.getProperty("PartitionState"));
       HMCLogger.log("CREVENT_STATE: newState = "+newObject.getProperty("PartitionState"));
       
       HMCLogger.log("CREVENT_STATE: oldMigState = "+oldObject.getProperty("MigrationState"));
       HMCLogger.log("CREVENT_STATE: newMigState = "+newObject.getProperty("MigrationState"));
       
       HMCLogger.log("CREVENT_STATE: oldHibState = "+oldObject.getProperty("HibernationState"));
       HMCLogger.log("CREVENT_STATE: newHibState = "+newObject.getProperty("HibernationState"));
       
       HMCLogger.log("CREVENT_STATE: oldRRState = "+oldObject.getProperty("RemoteRestartState"));
       HMCLogger.log("CREVENT_STATE: newRRState = "+newObject.getProperty("RemoteRestartState"));
       
       HMCLogger.log("CREVENT_STATE: oldRPAOsVersion = "+oldObject.getProperty("RPAOsVersion"));
       HMCLogger.log("CREVENT_STATE: newRPAOsVersion = "+newObject.getProperty("RPAOsVersion"));
        // The set is never null here, so the helper compares only the listed names. For each name
        // it adds a PropertyChangeEvent when one value is null and the other is not, or when the
        // values differ by equals, except arrays whose elements compare equal. For example, if
        // PartitionState changes and every other listed name is unchanged, the Vector holds one
        // event.
        retResult = mClientHelper.getChangedProperties(filteringSet, oldObject, newObject);
        logInfo(TRACE_MASKD, methodName, traceId, "<- Changed property count = " + retResult.size());
    	HMCLogger.log("CREVENT: <-- CRChangedPropertyHandler.getChangedProperties()"+retResult);
        return retResult;
    }

    /**
     * Returns the shared set itself, not a copy, so any change a caller makes to the result alters
     * filtering for later events of that type.
     */
    private Set getFilteringSet(String objectType) {
    	String methodName = "getFilteringSet";
    	String traceId = null;
        logInfo(TRACE_MASKD, methodName, traceId, "->");
        Set retSet = null;
        
        // Type strings must match exactly, including case.
        if ( objectType.equals("IBMHSC_ComputerSystem") ) {
            retSet = sCEC_PROPERTY_NAMES;
        } else if ( objectType.equals("IBMHSC_Partition") ) {
            retSet = sPARTITION_PROPERTY_NAMES;
        } else if ( objectType.equals("IBMHSC_LparProfile") ) {
            retSet = sLPARPROFILE_PROPERTY_NAMES;
        } else if ( objectType.equals("IBMHSC_SystemProfile") ) {
            retSet = sSYSTEMPROFILE_PROPERTY_NAMES;
        } else if ( objectType.equals("IBMHSC_Frame") ) {
            retSet = sFRAME_PROPERTY_NAMES;
        } else { 
            logInfo(TRACE_MASKD, methodName, traceId, "Invalid object type: " + objectType + ", an empty set will be returned.");
            retSet = new HashSet();
        }

        logInfo(TRACE_MASKD, methodName, traceId, "<- Filtering set size = " + retSet.size() + " for the object type: " + objectType);
        return retSet;
    }

 
    /**
     * Writes to standard output rather than HMCLogger. For example, the entry call in
     * getFilteringSet prints CVCPHDLD :: followed by the runtime class name, .getFilteringSet()
     * and ->.
     */
    private void logInfo(String mask, String methodName, String traceId, String message) {
        String msg = getClass().getName() + "." + methodName + "() " + message;
        System.out.println(mask + " :: " + msg);
    }
}
