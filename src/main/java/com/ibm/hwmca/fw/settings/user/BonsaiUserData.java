package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * The saved form of {@link BonsaiUserSettings}; the code sets no values of its own in it.
 */
public class BonsaiUserData implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean equals(Object other) {
		return other instanceof BonsaiUserData;
	}

	public int hashCode() {
		return BonsaiUserData.class.hashCode();
	}

	public String toString() {
		return "BonsaiUserData";
	}
}
