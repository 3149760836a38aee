package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.FrameState;

/**
 * The properties of a frame; each key records the class of its value.
 */
public enum FrameProperty {

	FRAME_NAME(String.class), FRAME_DISPLAY_NAME(String.class), FRAME_NUMBER(Integer.class), FRAME_TYPE(String.class),
	FRAME_SERIAL_NUM(String.class), FRAME_STATE(FrameState.class), FRAME_PASSWORD_STATUS(String.class),
	FRAME_P1_MARKER_CAPABLE(Boolean.class), FRAME_HAS_RUNNING_CAGES(Boolean.class);

	private Class cls = null;

	private FrameProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
