package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * The saved form of {@link ObjectBackgroundSettings}; the code sets no values of its own in it.
 */
public class ObjectBackgroundData implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean equals(Object other) {
		return other instanceof ObjectBackgroundData;
	}

	public int hashCode() {
		return ObjectBackgroundData.class.hashCode();
	}

	public String toString() {
		return "ObjectBackgroundData";
	}
}
