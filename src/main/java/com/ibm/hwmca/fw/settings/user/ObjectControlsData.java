package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * The saved form of {@link ObjectControlsSettings}; the code sets no values of its own in it.
 */
public class ObjectControlsData implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean equals(Object other) {
		return other instanceof ObjectControlsData;
	}

	public int hashCode() {
		return ObjectControlsData.class.hashCode();
	}

	public String toString() {
		return "ObjectControlsData";
	}
}
