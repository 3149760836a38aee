/*
 * Adds a UI-level "UI-Busy" property on top of the inherited UI properties and ties it to the
 * managed object's "Busy" property. Each override handles the UI-Busy name itself and passes every
 * other name to the superclass, so the inherited properties keep their behavior.
 */
package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GroupUIProperties extends HwmcaObjectUIProperties {
	/**
	 * The 'Busy' property label.
	 */
	public static final LocalizableText BUSY_PROPERTY_LABEL 
	  = new LocalizableText("com/ibm/hwmca/fw/res/common", "uif.property.label.busy");

	/**
	 * The 'UI-Busy' property.
	 */
	public static final String BUSY_PROPERTY = "UI-Busy";


	/**
	 * Holds only UI-Busy; getPropertyNames merges it into the superclass names.
	 */
	private static final Set<String> ALL_PROPERTY_NAMES;
	static {
		ALL_PROPERTY_NAMES = new HashSet<String>(2);
		ALL_PROPERTY_NAMES.add(BUSY_PROPERTY);
	}

	public GroupUIProperties() {
		super();
	}

	@Override
	public Set<String> getPropertyNames() {
		Set<String> names = super.getPropertyNames();
		// The set returned by the superclass is changed in place and returned, not copied.
		names.addAll(ALL_PROPERTY_NAMES);
		return names;
	}

	@Override
	public Set<String> getDependentUIPropertyNames(String mopName) {
		Set<String> uiPropertyNames = super.getDependentUIPropertyNames(mopName);
		// A change to Busy, such as the one Group.setBusy fires, therefore lists UI-Busy among the
		// dependent UI properties.
		if (mopName.equals("Busy")) {
			uiPropertyNames.add(BUSY_PROPERTY);
		}
		return uiPropertyNames;
	}

	@Override
	public Set<String> getRequiredMOMPropertyNames(String uiPropertyName) {
		if (uiPropertyName.equals(BUSY_PROPERTY)) {
			return Collections.singleton("Busy");
		}
		return super.getRequiredMOMPropertyNames(uiPropertyName);
	}

	@Override
	public boolean isMutable(String propertyName) throws IllegalArgumentException {
		if (propertyName.equals(BUSY_PROPERTY)) {
			return true;
		}
		return super.isMutable(propertyName);
	}

	@Override
	public LocalizableText getPropertyNameLabel(String propertyName) {
		if (propertyName.equals(BUSY_PROPERTY)) {
			return BUSY_PROPERTY_LABEL;
		}
		return super.getPropertyNameLabel(propertyName);
	}

	@Override
	protected Object getUIPropertyValueImpl(String uiPropertyName, ObjectId oid, 
	                                        Map<String, Object> momPropertyValues) {
		if (uiPropertyName.equals(BUSY_PROPERTY)) {
			// The Busy value is returned unchanged, or null when the map holds no Busy entry.
			return momPropertyValues.get("Busy");
		}
		return super.getUIPropertyValueImpl(uiPropertyName, oid, momPropertyValues);
	}

}
