package com.ibm.dpsm.idp.client;

import java.io.Serializable;

/**
 * The state that a remote client carries with each call: which system (its name, whether that is
 * the internal name, and its type, as PIHSCClientObjectFactory.createSysClient takes it), which
 * partition, and the state of a nested client.
 */
public class IdpRemoteClientState implements Serializable {

	private static final long serialVersionUID = 1L;

	/** System type of a managed system. */
	public static final int TYPE_CEC = 0;

	/** System type of a frame. */
	public static final int TYPE_FRAME = 1;

	private String name = null;

	private boolean internal = false;

	private int type = TYPE_CEC;

	private String lparName = null;

	private Serializable state = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getInternal() {
		return internal;
	}

	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLparName() {
		return lparName;
	}

	public void setLparName(String lparName) {
		this.lparName = lparName;
	}

	public Serializable getState() {
		return state;
	}

	public void setState(Serializable state) {
		this.state = state;
	}
}
