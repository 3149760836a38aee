package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * A user's settings of this kind, saved as {@link ObjectBackgroundData}.
 */
public class ObjectBackgroundSettings extends UserSettings {

	private static final long serialVersionUID = 1L;

	private ObjectBackgroundData data;

	public ObjectBackgroundSettings() {
		this(new ObjectBackgroundData());
	}

	public ObjectBackgroundSettings(ObjectBackgroundData data) {
		this.data = data;
	}

	public ObjectBackgroundSettings(ObjectBackgroundSettings other) {
		this(other.getObjectBackgroundData());
	}

	public ObjectBackgroundData getObjectBackgroundData() {
		return data;
	}

	protected Serializable getData() {
		return data;
	}
}
