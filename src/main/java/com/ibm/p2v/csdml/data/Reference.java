package com.ibm.p2v.csdml.data;

/**
 * A typed reference of one SystemObject to another. Read from a document it holds only the id of
 * the target; DataStore.resolveReferences sets the target object. In a reverse reference the
 * object is the one that holds the reference.
 */
public class Reference {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _refId;

	private String _refType;

	private SystemObject _systemObject = null;

	public Reference(String refId, String refType) {
		_refId = refId;
		_refType = refType;
	}

	public Reference(SystemObject systemObject, String refType) {
		this((String) null, refType);
		_systemObject = systemObject;
	}

	/**
	 * @return the id of the object, once it is set, so that the reference follows a change of id
	 */
	public String get_refId() {
		return (_systemObject != null) ? _systemObject.getID() : _refId;
	}

	void set_refId(String refId) {
		_refId = refId;
	}

	public String get_refType() {
		return _refType;
	}

	public SystemObject get_systemObject() {
		return _systemObject;
	}

	void set_systemObject(SystemObject systemObject) {
		_systemObject = systemObject;
	}
}
