package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ManagedObjectUIProperties;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * UI properties for updateable objects. It adds six level and platform columns on top of the
 * parent's properties. Each UI name is identical to the MOM property it reads, so the mapping is
 * one to one.
 */
public class CvUpdateableObjectUIProperties extends ManagedObjectUIProperties 
{
	public static final String PLATFORM_IPL_LEVEL = "PlatformIPLLevel";
	public static final LocalizableText PLATFORM_IPL_LEVEL_LABEL =
		new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "common.ui.columns.platformipllevel");
	
	public static final String ACTIVATED_LEVEL = "ActivatedLevel";
	public static final LocalizableText ACTIVATED_LEVEL_LABEL =
		new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "common.ui.columns.activatedlevel");
	
	public static final String EC_NUMBER = "ECNumber";
	public static final LocalizableText EC_NUMBER_LABEL =
		new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "common.ui.columns.ecnumber");
	
	public static final String DEFERRED_LEVEL = "DeferredLevel";
	public static final LocalizableText DEFERRED_LEVEL_LABEL =
		new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "common.ui.columns.deferredlevel");
	
	public static final String TYPE_MODEL = "PlatformType";
	public static final LocalizableText TYPE_MODEL_LABEL =
		new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "cec.ui.columns.typemodel");
	
	public static final String SERIAL_NUM = "PlatformSerial";
	public static final LocalizableText SERIAL_NUM_LABEL =
		new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "cec.ui.columns.serialnum");	
	
	
	private static final String TRACE_MASKT = "CVOBJPVT";

	private static final    String  TRACE_MASKF         = "CVOBJPVF";
	
	private static final String TRACE_MASKD = "CVOBJPVD";		
	
	/** All the property names provided by this class */
    private static final Set ALL_PROPERTY_NAMES = new HashSet(8);
    
    /** initialize the ALL_PROPERTY_NAMES set */
    static {
    	// The set is built once and shared by all instances; it is never handed out, so callers
    	// cannot change it.
    	ALL_PROPERTY_NAMES.add(PLATFORM_IPL_LEVEL);
        ALL_PROPERTY_NAMES.add(ACTIVATED_LEVEL);
        ALL_PROPERTY_NAMES.add(EC_NUMBER);
        ALL_PROPERTY_NAMES.add(DEFERRED_LEVEL);
        ALL_PROPERTY_NAMES.add(TYPE_MODEL);
        ALL_PROPERTY_NAMES.add(SERIAL_NUM);
    }	
    
    /**
     * Get the names of all the properties provided by this class. 
     * This includes all names provided by the superclass and the 
     * names provided directly by this class.
     * 
     * @return a <code>Set</code> holding the names 
     * of all the properties for the class
     */
    public Set getPropertyNames() {
        // An update object includes all of its parent object properties.
    	Set result = super.getPropertyNames();
        // Adds to the set returned by the parent, so both the parent's names and these six are
        // included.
        result.addAll(ALL_PROPERTY_NAMES);
        return result;
    }
    
	
	
	/**
     * Determine the Collection of UI visible properties which may cause the 
     * specified Management Object property to change when modified.
     *
     * @param momProperty the name of a Management Object property
     * @return a <code>Collection</code> of UI visible properties
     */
    public Set getDependentUIPropertyNames(String momProperty) {
    	Set uiProperties = super.getDependentUIPropertyNames(momProperty);
    	
        // One of these UI properties depends only on the MOM property of the same name. Other
        // names are left to the parent's answer.
        if(ALL_PROPERTY_NAMES.contains(momProperty)) {
            uiProperties.add(momProperty);
        }
        return uiProperties;
    }	
	
    
    /**
     * Determine the complete Set of Management Object properties needed to get or
     * set a UI visible property.
     *
     * @param uiProperty the name of a UI property
     * @return a <code>Set</code> of Strings identifying required Management
     * Object properties
     */
    public Set getRequiredMOMPropertyNames(String uiProperty) {
    	if(ALL_PROPERTY_NAMES.contains(uiProperty)) {
            // The set is immutable and holds the same name, because no extra MOM properties are
            // needed.
            return Collections.singleton(uiProperty);
        }
    	return super.getRequiredMOMPropertyNames(uiProperty);
    }    
    
    
    
    /**
     * Determines if the given UI property is mutable.
     *
     */	
	public boolean isMutable(String uiProperty) throws IllegalArgumentException {

		/*
		 * properties provided by this class are always mutable
		 */
		if (ALL_PROPERTY_NAMES.contains(uiProperty))
            return true;

		/* check if it's belong to parent */
		return super.isMutable(uiProperty);
	}

	/**
	 * Gets the column label for this attribute
	 */
    public LocalizableText getPropertyNameLabel(String propertyName) {
		// These names are checked before the parent, so a parent label with the same name is
		// shadowed. A null propertyName throws NullPointerException here.
		if (propertyName.equals(PLATFORM_IPL_LEVEL))
			return PLATFORM_IPL_LEVEL_LABEL;
		if (propertyName.equals(ACTIVATED_LEVEL))
			return ACTIVATED_LEVEL_LABEL;
		if (propertyName.equals(EC_NUMBER))
			return EC_NUMBER_LABEL;
		if (propertyName.equals(DEFERRED_LEVEL))
			return DEFERRED_LEVEL_LABEL;
		if (propertyName.equals(TYPE_MODEL))
			return TYPE_MODEL_LABEL;
		if (propertyName.equals(SERIAL_NUM))
			return SERIAL_NUM_LABEL;

		/* check if it's belong to the parent */
		return super.getPropertyNameLabel(propertyName);
	}
    
	
	/**
	 * Gets the value for this object for this attribute, from the object's MO.
	 * 
	 */ 	
	protected Object getUIPropertyValueImpl( String       propertyName, 
            ObjectId     objectId, 
            Map          momProps) {
		// Only these six names are read straight from momProps; all others are resolved by the
		// parent.
		if (ALL_PROPERTY_NAMES.contains(propertyName)) {		
			
			Object property = momProps.get(propertyName);
			Trace.trace(TRACE_MASKT, "<> CvUpdateableObjectUIProperties.getUIPropertyValueImpl(" + 
					propertyName + ") value: " + property);
			// A missing value is shown as an empty string rather than null.
			return property == null ? "" : property;
		}
		
		//otherwise, check parent
		return super.getUIPropertyValueImpl( propertyName, objectId, momProps);
	}
	
	
}
