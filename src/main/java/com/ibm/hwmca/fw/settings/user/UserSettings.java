package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * One kind of settings of a user (its class names the kind). The defaults of each kind are in
 * {@link DefaultUserSettings}; a user keeps the kinds he changed.
 */
public abstract class UserSettings implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * @return the saved form of the settings
	 */
	protected abstract Serializable getData();

	/**
	 * @return the settings as a line of the log of a user's settings
	 */
	public String asLogData() {
		return getClass().getName() + "=" + getData();
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException exc) {
			throw new InternalError(exc.toString());
		}
	}

	public boolean equals(Object other) {
		return other != null && other.getClass().equals(getClass())
			&& getData().equals(((UserSettings) other).getData());
	}

	public int hashCode() {
		return getData().hashCode();
	}

	public String toString() {
		return getClass().getName() + "(" + getData() + ")";
	}
}
