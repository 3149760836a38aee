package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.DetailedState;
import com.ibm.dpsm.api.data.PrimaryState;

/**
 * The properties of a managed system; each key records the class of its value.
 */
public enum CECProperty {

	CEC_NAME(String.class), CEC_STATE(CECState.class), CEC_PRIMARY_STATE(PrimaryState.class), CEC_DETAILED_STATE(DetailedState.class),
	DEFRAG_STATE(Short.class);

	private Class cls = null;

	private CECProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
