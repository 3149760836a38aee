package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * A user's settings of this kind, saved as {@link ObjectControlsData}.
 */
public class ObjectControlsSettings extends UserSettings {

	private static final long serialVersionUID = 1L;

	private ObjectControlsData data;

	public ObjectControlsSettings() {
		this(new ObjectControlsData());
	}

	public ObjectControlsSettings(ObjectControlsData data) {
		this.data = data;
	}

	public ObjectControlsSettings(ObjectControlsSettings other) {
		this(other.getObjectControlsData());
	}

	public ObjectControlsData getObjectControlsData() {
		return data;
	}

	protected Serializable getData() {
		return data;
	}
}
