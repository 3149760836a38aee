package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * A user's settings of this kind, saved as {@link ConfirmationData}.
 */
public class ConfirmationSettings extends UserSettings {

	private static final long serialVersionUID = 1L;

	private ConfirmationData data;

	public ConfirmationSettings() {
		this(new ConfirmationData());
	}

	public ConfirmationSettings(ConfirmationData data) {
		this.data = data;
	}

	public ConfirmationSettings(ConfirmationSettings other) {
		this(other.getConfirmationData());
	}

	public ConfirmationData getConfirmationData() {
		return data;
	}

	protected Serializable getData() {
		return data;
	}

	/**
	 * @return whether confirmation panels have No as their default button
	 */
	public boolean useNoAsDefault() {
		return data.useNoAsDefault;
	}
}
