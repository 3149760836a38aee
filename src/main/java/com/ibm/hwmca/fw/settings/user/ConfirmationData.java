package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;
import java.util.Objects;

/**
 * The saved form of {@link ConfirmationSettings}.
 */
public class ConfirmationData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Whether confirmation panels have No as their default button. */
	boolean useNoAsDefault = true;

	public boolean equals(Object other) {
		return other instanceof ConfirmationData && useNoAsDefault == ((ConfirmationData) other).useNoAsDefault;
	}

	public int hashCode() {
		return Objects.hash(useNoAsDefault);
	}

	public String toString() {
		return "ConfirmationData(" + useNoAsDefault + ")";
	}
}
