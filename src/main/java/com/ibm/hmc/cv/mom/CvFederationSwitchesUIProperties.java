/*
 * Adds six display properties to the UI property set of the federation switches object. The added
 * properties are read-only, have their own labels, and take fixed default values instead of values
 * read from MOM data. Each override first checks ALL_PROPERTY_NAMES and passes any other name on
 * to CvUpdateableObjectUIProperties. The label constants are inherited, since none is declared
 * here.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt16;

public class CvFederationSwitchesUIProperties
	extends CvUpdateableObjectUIProperties {

	private static final String TRACE_MASKT = "CVOBJPVT";

	private static final String TRACE_MASKF = "CVOBJPVF";

	private static final String TRACE_MASKD = "CVOBJPVD";

	private static final String DEFAULT_STRING = "";

	private static final UnsignedInt16 DEFAULT_UINT16 = new UnsignedInt16(0);

	/**
	 * Initial capacity 8 is enough for the six names added below without resizing.
	 */
	private final static Set ALL_PROPERTY_NAMES = new HashSet(8);

	static {
		ALL_PROPERTY_NAMES.add("PlatformIPLLevel");
		ALL_PROPERTY_NAMES.add("ActivatedLevel");
		ALL_PROPERTY_NAMES.add("ECNumber");
		ALL_PROPERTY_NAMES.add("DeferredLevel");
		ALL_PROPERTY_NAMES.add("PlatformType");
		ALL_PROPERTY_NAMES.add("PlatformSerial");
	}

	// override from UIProperties
	public Set getPropertyNames() {
		// The six names are merged into the set the superclass returns, so callers see inherited
		// names and these together.
		Set result = super.getPropertyNames();

		result.addAll(ALL_PROPERTY_NAMES);

		return result;
	}

	// override from UIProperties
	public Set getDependentUIPropertyNames(String momProperty) {
		return super.getDependentUIPropertyNames(momProperty);
	}

	// override from UIProperties
	public Set getRequiredMOMPropertyNames(String uiProperty) {
		// These properties need no MOM input because their values are constants.
		if (ALL_PROPERTY_NAMES.contains(uiProperty)) {
			return Collections.EMPTY_SET;
		}

		return super.getRequiredMOMPropertyNames(uiProperty);
	}

	// override from UIProperties
	public boolean isMutable(String uiProperty) throws IllegalArgumentException {
		// Returning false marks all six properties as not editable; any other name is decided by
		// the superclass.
		if (ALL_PROPERTY_NAMES.contains(uiProperty)) {
			return false;
		}

		return super.isMutable(uiProperty);
	}

	// override from UIProperties
	public LocalizableText getPropertyNameLabel(String propertyName) {
		// Maps each of the six names to its label; any other name falls through to the superclass.
		// propertyName must not be null, because equals is called on it.
		if (propertyName.equals("PlatformIPLLevel")) {
			return PLATFORM_IPL_LEVEL_LABEL;
		} else if (propertyName.equals("ActivatedLevel")) {
			return ACTIVATED_LEVEL_LABEL;
		} else if (propertyName.equals("ECNumber")) {
			return EC_NUMBER_LABEL;
		} else if (propertyName.equals("DeferredLevel")) {
			return DEFERRED_LEVEL_LABEL;
		} else if (propertyName.equals("PlatformType")) {
			return TYPE_MODEL_LABEL;
		} else if (propertyName.equals("PlatformSerial")) {
			return SERIAL_NUM_LABEL;
		} else {
			return super.getPropertyNameLabel(propertyName);
		}
	}

	// override from CvUIProperties
	protected Object getUIPropertyValueImpl(String propertyName,
		ObjectId objectId, Map momProps) {

		if (ALL_PROPERTY_NAMES.contains(propertyName)) {
			// The three level properties give an UnsignedInt16 of 0, while ECNumber, PlatformType
			// and PlatformSerial give an empty string. objectId and momProps are not read for any
			// of the six.
			if (propertyName.equals("PlatformIPLLevel")
				|| propertyName.equals("ActivatedLevel")
				|| propertyName.equals("DeferredLevel")) {

				return DEFAULT_UINT16;
			} else {
				return DEFAULT_STRING;
			}
		} else {
			return super.getUIPropertyValueImpl(propertyName, objectId, momProps);
		}
	}
}
