package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;
import java.util.Objects;

/**
 * The saved form of {@link UIStyleSettings}.
 */
public class UIStyleData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The identifier of the UI style. */
	String identifier = "bonsai";
	/** Whether users may choose another style. */
	boolean allowed = true;

	public boolean equals(Object other) {
		return other instanceof UIStyleData && Objects.equals(identifier, ((UIStyleData) other).identifier) && allowed == ((UIStyleData) other).allowed;
	}

	public int hashCode() {
		return Objects.hash(identifier, allowed);
	}

	public String toString() {
		return "UIStyleData(" + identifier + ", " + allowed + ")";
	}
}
