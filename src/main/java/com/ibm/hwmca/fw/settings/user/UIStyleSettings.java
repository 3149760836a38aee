package com.ibm.hwmca.fw.settings.user;

import java.io.Serializable;

/**
 * A user's settings of this kind, saved as {@link UIStyleData}.
 */
public class UIStyleSettings extends UserSettings {

	private static final long serialVersionUID = 1L;

	private UIStyleData data;

	public UIStyleSettings() {
		this(new UIStyleData());
	}

	public UIStyleSettings(UIStyleData data) {
		this.data = data;
	}

	public UIStyleSettings(UIStyleSettings other) {
		this(other.getUIStyleData());
	}

	public UIStyleData getUIStyleData() {
		return data;
	}

	protected Serializable getData() {
		return data;
	}

	/**
	 * @return the identifier of the UI style (see UIStyleManager)
	 */
	public String getIdentifier() {
		return data.identifier;
	}

	public void setIdentifier(String identifier) {
		UIStyleData changed = new UIStyleData();
		changed.identifier = identifier;
		changed.allowed = data.allowed;
		data = changed;
	}

	/**
	 * @return whether users may choose another style than the default
	 */
	public boolean isAllowed() {
		return data.allowed;
	}
}
