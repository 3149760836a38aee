package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * A user's settings of this kind, saved as {@link BonsaiUserData}.
 */
public class BonsaiUserSettings extends UserSettings {

	private static final long serialVersionUID = 1L;

	private BonsaiUserData data;

	public BonsaiUserSettings() {
		this(new BonsaiUserData());
	}

	public BonsaiUserSettings(BonsaiUserData data) {
		this.data = data;
	}

	public BonsaiUserSettings(BonsaiUserSettings other) {
		this(other.getBonsaiUserData());
	}

	public BonsaiUserData getBonsaiUserData() {
		return data;
	}

	protected Serializable getData() {
		return data;
	}
}
