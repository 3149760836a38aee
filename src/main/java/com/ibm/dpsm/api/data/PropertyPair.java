package com.ibm.dpsm.api.data;

import java.io.Serializable;

/**
 * <pre>
 * One property of a property set: its key name and its value.
 * </pre>
 */
public class PropertyPair implements Serializable
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	private String key = null;

	private Serializable value = null;

	public PropertyPair() {
	}

	/**
	 * @param key The key name (the name of a key constant).
	 * @param value The value.
	 */
	public PropertyPair(String key, Serializable value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Serializable getValue() {
		return this.value;
	}

	public void setValue(Serializable value) {
		this.value = value;
	}

	public String toString() {
		return this.key + "=" + this.value;
	}
}
