package com.ibm.dpsm.api.data;

import java.io.Serializable;

/**
 * <pre>
 * The root class for all API related data classes.
 * </pre>
 */
public class Element implements Serializable
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	/** The element ID */
	private ElementID id = null;

    /** The property set of the element. */
	private PropertySet<String> properties = null;

	/**
	 * @return The property set.
	 */
	public PropertySet<String> getProperties() {
		return this.properties;
	}

	/**
	 * @param properties The property set.
	 */
	public void setProperties(PropertySet<String> properties) {
		this.properties = properties;
	}

	/**
	 * @return The element ID.
	 */
	public ElementID getId() {
		return this.id;
	}

	/**
	 * @param id The ID.
	 */
	public void setId(ElementID id) {
		this.id = id;
	}

    /**
     * @param key  key of a property
     * @return value of the property
     */
    public Object getProperty(String key) {

        // Null is returned both when no property set is attached and when the key is absent, so
        // callers cannot tell the two apart.
        if (this.properties != null) {
            return this.properties.get(key);
        }

        return null;
    }
}
