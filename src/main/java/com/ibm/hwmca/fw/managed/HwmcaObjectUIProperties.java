package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The UI properties of every {@link HwmcaObject}: the UI property "UI-Name", the name in the
 * object's UIInfo. Subclasses add their UI properties and hand the others to this class. A UI
 * property is computed from MOM properties, read from the {@link ManagedObjectManager}.
 */
public class HwmcaObjectUIProperties implements UIProperties {

    /** The 'UI-Name' property. */
    public static final String NAME_PROPERTY = "UI-Name";

    /** The 'UI-Name' property label. */
    public static final LocalizableText NAME_PROPERTY_LABEL = new LocalizableText("com/ibm/hwmca/fw/res/common",
            "uif.property.label.name");

    public HwmcaObjectUIProperties() {
    }

    /**
     * @return a new set that the caller may change
     */
    public Set<String> getPropertyNames() {
        Set<String> names = new HashSet<String>();
        names.add(NAME_PROPERTY);
        return names;
    }

    /**
     * @return a new set of the UI properties that depend on the MOM property
     */
    public Set<String> getDependentUIPropertyNames(String momPropertyName) {
        Set<String> names = new HashSet<String>();
        if (momPropertyName.equals(HwmcaObjectProperties.UI_INFO)) {
            names.add(NAME_PROPERTY);
        }
        return names;
    }

    public Set<String> getRequiredMOMPropertyNames(String uiPropertyName) {
        Set<String> names = new HashSet<String>();
        if (uiPropertyName.equals(NAME_PROPERTY)) {
            names.add(HwmcaObjectProperties.UI_INFO);
        }
        return names;
    }

    public boolean isMutable(String propertyName) throws IllegalArgumentException {
        if (propertyName.equals(NAME_PROPERTY)) {
            return false;
        }
        throw new IllegalArgumentException("Unsupported UI property " + propertyName);
    }

    public LocalizableText getPropertyNameLabel(String propertyName) {
        return propertyName.equals(NAME_PROPERTY) ? NAME_PROPERTY_LABEL : null;
    }

    public Map<ObjectId, Map<String, Object>> getProperties(Collection<ObjectId> ids) {
        return getProperties(ids, getPropertyNames());
    }

    public Map<ObjectId, Map<String, Object>> getProperties(Collection<ObjectId> ids, Collection<String> properties) {
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        Set<String> required = new HashSet<String>();
        for (Iterator<String> it = properties.iterator(); it.hasNext();) {
            required.addAll(getRequiredMOMPropertyNames(it.next()));
        }
        Map<ObjectId, Map<String, Object>> result = new HashMap<ObjectId, Map<String, Object>>();
        for (Iterator<ObjectId> it = ids.iterator(); it.hasNext();) {
            ObjectId id = it.next();
            Map momValues = mom.getProperties(id, required.toArray(new String[required.size()]));
            Map<String, Object> values = new HashMap<String, Object>();
            for (Iterator<String> names = properties.iterator(); names.hasNext();) {
                String name = names.next();
                values.put(name, getUIPropertyValue(name, id, momValues));
            }
            result.put(id, values);
        }
        return result;
    }

    public Object getUIPropertyValue(String propertyName, ObjectId id, Map<String, Object> momProperties) {
        return getUIPropertyValueImpl(propertyName, id, momProperties);
    }

    /**
     * Computes a UI property from the MOM properties it requires.
     */
    protected Object getUIPropertyValueImpl(String uiPropertyName, ObjectId oid, Map<String, Object> momPropertyValues) {
        if (uiPropertyName.equals(NAME_PROPERTY)) {
            UIInfo uiInfo = (UIInfo) momPropertyValues.get(HwmcaObjectProperties.UI_INFO);
            return (uiInfo == null) ? null : uiInfo.getName();
        }
        return null;
    }
}
