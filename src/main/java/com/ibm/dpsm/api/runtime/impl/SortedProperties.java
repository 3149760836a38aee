package com.ibm.dpsm.api.runtime.impl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Properties that are stored in the order of their keys.
 */
public class SortedProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public synchronized Enumeration<Object> keys() {
		return Collections.enumeration(sorted().keySet());
	}

	public Set<Map.Entry<Object, Object>> entrySet() {
		return sorted().entrySet();
	}

	private TreeMap<Object, Object> sorted() {
		TreeMap<Object, Object> map = new TreeMap<Object, Object>();
		for (Map.Entry<Object, Object> e : super.entrySet()) {
			map.put(e.getKey(), e.getValue());
		}
		return map;
	}
}
