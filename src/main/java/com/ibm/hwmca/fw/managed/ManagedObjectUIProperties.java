package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Map;
import java.util.Set;

/**
 * The UI properties of every {@link ManagedObject}: those of an HwmcaObject and "UI-Status",
 * the text of the object's status.
 */
public class ManagedObjectUIProperties extends HwmcaObjectUIProperties {

    /** The 'UI-Status' property. */
    public static final String STATUS_PROPERTY = "UI-Status";

    /** The 'UI-Status' property label. */
    public static final LocalizableText STATUS_PROPERTY_LABEL = new LocalizableText("com/ibm/hwmca/fw/res/common",
            "uif.property.label.status");

    public ManagedObjectUIProperties() {
        super();
    }

    public Set<String> getPropertyNames() {
        Set<String> names = super.getPropertyNames();
        names.add(STATUS_PROPERTY);
        return names;
    }

    public Set<String> getDependentUIPropertyNames(String momPropertyName) {
        Set<String> names = super.getDependentUIPropertyNames(momPropertyName);
        if (momPropertyName.equals(ManagedObjectProperties.STATUS)) {
            names.add(STATUS_PROPERTY);
        }
        return names;
    }

    public Set<String> getRequiredMOMPropertyNames(String uiPropertyName) {
        Set<String> names = super.getRequiredMOMPropertyNames(uiPropertyName);
        if (uiPropertyName.equals(STATUS_PROPERTY)) {
            names.add(ManagedObjectProperties.STATUS);
        }
        return names;
    }

    public boolean isMutable(String propertyName) throws IllegalArgumentException {
        if (propertyName.equals(STATUS_PROPERTY)) {
            return false;
        }
        return super.isMutable(propertyName);
    }

    public LocalizableText getPropertyNameLabel(String propertyName) {
        if (propertyName.equals(STATUS_PROPERTY)) {
            return STATUS_PROPERTY_LABEL;
        }
        return super.getPropertyNameLabel(propertyName);
    }

    protected Object getUIPropertyValueImpl(String uiPropertyName, ObjectId oid, Map<String, Object> momPropertyValues) {
        if (uiPropertyName.equals(STATUS_PROPERTY)) {
            Object status = momPropertyValues.get(ManagedObjectProperties.STATUS);
            return (status == null) ? null : status.toString();
        }
        return super.getUIPropertyValueImpl(uiPropertyName, oid, momPropertyValues);
    }
}
