package com.ibm.dpsm.api.data;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * <pre>
 * A set of properties, each a PropertyPair kept under its key name. K is the key type, an
 * enumeration of com.ibm.dpsm.api.keys whose constants name the properties.
 * </pre>
 */
public class PropertySet<K> implements Serializable, Iterable<PropertyPair>
{
	/** The serialization ID. */
	private static final long serialVersionUID = -1L;

	private LinkedHashMap<String, PropertyPair> pairs = new LinkedHashMap<String, PropertyPair>();

	/**
	 * Adds the pair, replacing a pair with the same key.
	 */
	public void add(PropertyPair pair) {
		pairs.put(pair.getKey(), pair);
	}

	/**
	 * Adds the value under the key (a key constant, or a key name); of a pair of another set, its value.
	 */
	public void add(Object key, Object value) {
		add(new PropertyPair(name(key), (Serializable) (value instanceof PropertyPair ? ((PropertyPair) value).getValue() : value)));
	}

	/**
	 * @param key A key constant or a key name.
	 * @return The pair of the key, or null.
	 */
	public PropertyPair get(Object key) {
		return pairs.get(name(key));
	}

	/**
	 * @param key A key constant or a key name.
	 * @return The value of the key, or null.
	 */
	public Object getValue(Object key) {
		PropertyPair pair = get(key);
		return pair == null ? null : pair.getValue();
	}

	public void remove(PropertyPair pair) {
		if (pair != null) {
			pairs.remove(pair.getKey());
		}
	}

	/**
	 * @return The key names, in the order added.
	 */
	public String[] keys() {
		return pairs.keySet().toArray(new String[pairs.size()]);
	}

	public int size() {
		return pairs.size();
	}

	public Iterator<PropertyPair> iterator() {
		return pairs.values().iterator();
	}

	public String toString() {
		return pairs.values().toString();
	}

	private static String name(Object key) {
		return key instanceof Enum ? ((Enum<?>) key).name() : String.valueOf(key);
	}
}
