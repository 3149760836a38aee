package com.ibm.p2v.csdml.data;

import com.ibm.p2v.csdml.exception.ValidationException;
import com.ibm.p2v.csdml.types.TypesConversion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * One object of a managed system in a DataStore: an element category (see ElementTypes), a
 * type such as "Slot:PCISlot", a unique id, named property values, a parent, children and typed
 * references to other objects. Children and references are held both as ids, as a document names
 * them, and as objects once DataStore.resolveReferences has found them.
 */
public class SystemObject {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _id;

	private int _category;

	private String _type;

	private DataStore _dataStore = null;

	private SystemObject _parent = null;

	private String _parentId = null;

	private List _childIds = new ArrayList();

	private List _children = new ArrayList();

	/** The references this object holds, each of type Reference. */
	private List _refs = new ArrayList();

	/** The references other objects hold to this one; each Reference names the holder. */
	private List _reverseRefs = new ArrayList();

	/** Maps each property name to the List of its values, in the order they were added. */
	private LinkedHashMap _properties = new LinkedHashMap();

	/**
	 * Creates a SystemObject and adds it to the given DataStore.
	 * 
	 * @throws ValidationException if the DataStore already holds an object with this id
	 */
	public SystemObject(DataStore dataStore, int category, String type, String id)
			throws ValidationException {
		_category = category;
		_type = type;
		_id = id;
		if (dataStore != null) {
			dataStore.addSystemObject(this);
		}
	}

	public String getID() {
		return _id;
	}

	public void setID(String id) {
		_id = id;
	}

	public int getCategory() {
		return _category;
	}

	public String getType() {
		return _type;
	}

	void setDataStore(DataStore dataStore) {
		_dataStore = dataStore;
	}

	/**
	 * @return true unless the DataStore of this object turned setter validation off
	 */
	public boolean validateInSetters() {
		return _dataStore == null || _dataStore.validateInSetters();
	}

	/**
	 * @return the lowest structure validation version that can validate this object, -1 when
	 *         any version can
	 */
	public float getMinSVDVersion() {
		return -1;
	}

	public SystemObject getParent() {
		return _parent;
	}

	public void setParent(SystemObject parent) {
		_parent = parent;
		_parentId = (parent == null) ? null : parent.getID();
	}

	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String parentId) {
		_parentId = parentId;
	}

	/**
	 * Adds the id of a child that is not resolved yet.
	 */
	public void addChildId(String id) {
		if (!_childIds.contains(id)) {
			_childIds.add(id);
		}
	}

	public Object[] getChildIds() {
		return _childIds.toArray();
	}

	/**
	 * Adds a child, once, and makes this object its parent.
	 */
	public void addChild(SystemObject child) {
		addChildId(child.getID());
		if (!_children.contains(child)) {
			_children.add(child);
		}
		child.setParent(this);
	}

	/**
	 * @return the resolved children, possibly none
	 */
	public List getChildren() {
		return new ArrayList(_children);
	}

	/**
	 * @return the resolved children of the category whose type is the given type or starts with
	 *         it followed by ':'
	 */
	public List getChildren(int category, String type) {
		List list = new ArrayList();
		for (int i = 0; i < _children.size(); i++) {
			SystemObject child = (SystemObject) _children.get(i);
			String childType = child.getType();
			if (child.getCategory() == category && childType != null
					&& (childType.equals(type) || childType.startsWith(type + ":"))) {
				list.add(child);
			}
		}
		return list;
	}

	/**
	 * Adds a reference to the object of the given id that is not resolved yet.
	 */
	public void addRefId(String id, String refType) {
		if (findRef(_refs, id, refType) == null) {
			_refs.add(new Reference(id, refType));
		}
	}

	/**
	 * @return the references this object holds, each of type Reference
	 */
	public Object[] getRefIds() {
		return _refs.toArray();
	}

	/**
	 * Adds a reference to the given object, once, and records it as a reverse reference there.
	 */
	public void addRef(SystemObject target, String refType) {
		Reference ref = findRef(_refs, target.getID(), refType);
		if (ref == null) {
			_refs.add(new Reference(target, refType));
		} else {
			ref.set_systemObject(target);
		}
		if (findRef(target._reverseRefs, _id, refType) == null) {
			target._reverseRefs.add(new Reference(this, refType));
		}
	}

	private static Reference findRef(List refs, String id, String refType) {
		for (int i = 0; i < refs.size(); i++) {
			Reference ref = (Reference) refs.get(i);
			if (ref.get_refId().equals(id) && ref.get_refType().equals(refType)) {
				return ref;
			}
		}
		return null;
	}

	/**
	 * @return the references this object holds, each of type Reference
	 */
	public List getRefs() {
		return _refs;
	}

	/**
	 * @return the references other objects hold to this one; each Reference names the holder
	 */
	public List getReverseRefs() {
		return _reverseRefs;
	}

	/**
	 * Replaces an id among the child and reference ids of this object, after the object with that
	 * id was given a new one.
	 */
	public void changeChildOrRefID(String oldId, String newId) {
		int index = _childIds.indexOf(oldId);
		if (index != -1) {
			_childIds.set(index, newId);
		}
		for (int i = 0; i < _refs.size(); i++) {
			Reference ref = (Reference) _refs.get(i);
			if (ref.get_refId().equals(oldId)) {
				ref.set_refId(newId);
			}
		}
	}

	/**
	 * @return the names of the properties of this object
	 */
	public Iterator getProperties() {
		return new ArrayList(_properties.keySet()).iterator();
	}

	public boolean containsProperty(String name) {
		return _properties.containsKey(name);
	}

	/**
	 * @return the values of the property, or null if the object does not have it
	 */
	public List getPropertyValues(String name) {
		return (List) _properties.get(name);
	}

	public void addPropertyValue(String name, Object value) {
		List values = (List) _properties.get(name);
		if (values == null) {
			values = new ArrayList();
			_properties.put(name, values);
		}
		values.add(value);
	}

	public void removeProperty(String name) {
		_properties.remove(name);
	}

	/**
	 * Validates this object against the rules of its type.
	 * 
	 * @throws ValidationException with a message for each rule broken
	 */
	public void validate() throws ValidationException {
		ValidationException exception = new ValidationException();
		validate(new HashSet(), exception);
		if (!exception.getExceptionMessages().isEmpty()) {
			throw exception;
		}
	}

	/**
	 * Adds a message to the exception for each rule of this object's type that it breaks. A
	 * plain SystemObject has no rules of its own; the beans of a structure validation document
	 * check theirs and then call this. The set holds the keys of the interfaces and properties
	 * already checked.
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(ElementTypes.getInstance().getElementName(_category));
		buf.append("[id=").append(_id).append(", type=").append(_type).append(", parent=")
				.append(_parentId).append(", children=").append(_childIds);
		Iterator names = _properties.keySet().iterator();
		while (names.hasNext()) {
			String name = (String) names.next();
			List values = (List) _properties.get(name);
			buf.append(", ").append(name).append('=');
			for (int i = 0; i < values.size(); i++) {
				buf.append(i == 0 ? "" : ",").append(TypesConversion.getInstance().toText(values.get(i)));
			}
		}
		return buf.append(']').toString();
	}
}
