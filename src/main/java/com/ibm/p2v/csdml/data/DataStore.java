package com.ibm.p2v.csdml.data;

import com.ibm.p2v.csdml.exception.ObjectReferenceNotFound;
import com.ibm.p2v.csdml.exception.ValidationException;
import com.ibm.p2v.csdml.log.Logging;
import com.ibm.p2v.csdml.util.IdGen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * This class is a container for the objects representing the managed 
 * system. Once located in a DataStore, the SystemObjects may be manipulated.
 * In addition, this class performs several activities related to the data such as:
 * <ul>
 * <li>Validation</li>
 * <li>Resolving Object references</li>
 * </ul>
 */
public class DataStore {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	/**
	 * Maps each id to its SystemObject. Ids are unique within one store.
	 */
	private HashMap _dataMap = null;

	/**
	 * The key is the element name, with ":" and the type appended when the type is not null, e.g.
	 * "Hardware:disk". Each value is a list of the objects with that key, in the order they were
	 * added.
	 */
	private HashMap _nameMap = null;

	private IdGen _idGen = null;

	private DefaultSystemConfiguration _config = null;

	private Vector _auditLogList = null;

	/**
	 * This is the entry most recently passed to addAuditLog. getMinSVDCompatibility starts from
	 * its SVD version.
	 */
	private AuditLog _lastAuditLog = null;

	private String _csdmlDescription = null;

	private boolean _validateInSetters = true;

	/**
	 * Default Constructor for DataStore.
	 */
	public DataStore() {
		_dataMap = new HashMap();
		_nameMap = new HashMap();
		_idGen = new IdGen();
		_auditLogList = new Vector();
	}

	/**
	 * Sets the information about the system which generated the CSDML file.
	 * 
	 * @param configuration -
	 *            the system configuration to set.
	 */
	public void setSystemConfiguration(DefaultSystemConfiguration configuration) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setSystemConfiguration", configuration);
		}
		_config = configuration;
	}

	/**
	 * Gets the information about the system which generated the CSDML file. If
	 * the configuration was not set, this method returns null.
	 * 
	 * @return <tt>DefaultSystemConfiguration</tt> -
	 * the configuration information that was set. 
	 * or <tt>null</tt> - meaning the configuration was not set.
	 */
	public DefaultSystemConfiguration getSystemConfiguration() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getSystemConfiguration", _config);
		}
		return _config;
	}

	/**
	 * This method is called to determine if all SystemObject setters are Structure Validated against the stored SVD
	 * 
	 * @return <tt>boolean</tt> true will perform setter validation on the SVD
	 */
	public boolean validateInSetters() {
		return _validateInSetters;
	}

	/**
	 * Sets if all SystemObject setters are Structure Validated in the
	 * DataStore.
	 * 
	 * @param value --
	 *            <tt>boolean</tt> this is default to true if not called
	 */
	public void validateInSetters(boolean value) {
		_validateInSetters = value;
	}
	
	/**
	 * Returns an array of AuditLog entries. This array contains all of the
	 * AuditLog instances that were added to the DataStore. This will update
	 * the version of the last entry (data is break version, source is the
	 * version of the discovered data)
	 * 
	 * @return <tt>AuditLog[]</tt> an array of AuditLog entries, possibly empty.
	 */
	public AuditLog[] getAuditLogArray() {
		// This call changes the version of the last stored AuditLog. Use getAuditLogArray(false)
		// to read the entries without changing them.
		return getAuditLogArray(true);
	}

	/**
	 * Returns an array of AuditLog entries. This array contains all of the
	 * AuditLog instances that were added to the DataStore.
	 * 
	 * @param updateSVDVersion --
	 * <tt>true</tt> the last audit log will be updated with the required
	 * version of the data break version (data is break
	 * version, source is the version of the discovered data)
	 * <tt>false</tt> leaves the audit log alone, NOT updated.
	 * @return <tt>AuditLog[]</tt> an array of AuditLog entries, possibly empty.
	 */
	public AuditLog[] getAuditLogArray(boolean updateSVDVersion) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "getAuditLogArray", new Boolean(updateSVDVersion));
		}
		AuditLog[] alist = new AuditLog[_auditLogList.size()];
		// The array is new, but its elements are the stored AuditLog objects. Updating the last
		// one therefore changes the stored entry itself, while its source version keeps its first
		// value.
		AuditLog[] logs = (AuditLog[]) _auditLogList.toArray(alist);
		// update the last AuditLog entry with the version of the data
		if (updateSVDVersion && (logs.length > 0))
			logs[logs.length-1].setStructureValidationVersion(getMinSVDCompatibility());
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getAuditLogArray", logs);
		}
		return logs;
	}

	/**
	 * Adds an AuditLog that describes the SystemObjects applied to this
	 * DataStore. There are multiple AuditLogs that can be added.
	 */
	public void addAuditLog(AuditLog log) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "addAuditLog", log);
		}
		_auditLogList.add(log);
		_lastAuditLog = log;
	}

	/**
	 * Returns the minimum SVD compatibility version: the highest of the last
	 * AuditLog's SVD version and the minimum SVD versions of all objects in
	 * the store. Used by <tt>getAuditLogArray</tt> to update the last AuditLog.
	 * 
	 * @return <tt>float</tt> the compatibility version
	 */
	public float getMinSVDCompatibility() {
		// Returns -1 when there is no AuditLog and no objects. Example: a last log at 2.0 and
		// objects needing 1.5 and 2.2 give 2.2.
		float maxVersion = -1;
		//start with the latest AuditLog version
		if (_lastAuditLog != null)
			maxVersion = _lastAuditLog.getSVDVersion();
		//now check each objects version
		// for the min version that can be
		// validated, this will be the break version
		Set set = _dataMap.keySet();
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			SystemObject value = (SystemObject) _dataMap.get(key);
			float curVersion = value.getMinSVDVersion();
			if (curVersion > maxVersion)
				maxVersion = curVersion;
		}
		return maxVersion;
	}

	/**
	 * Adds a SystemObject to the DataStore. The ID that was assigned to the
	 * SystemObject must be unique or a ValidationException will be thrown.
	 * 
	 * @param systemObject -
	 *            the SystemObject to add.
	 */
	public void addSystemObject(SystemObject systemObject) throws ValidationException {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "addSystemObject", systemObject);
		}
		String id = systemObject.getID();
		// The duplicate check comes before any change, so a rejected object leaves both maps and
		// the IdGen unchanged.
		if (_dataMap.get(id) != null) {
			ValidationException ve = new ValidationException(
					"A SystemObject with ID: " + id
							+ " already exists in the DataStore");
			if (Logging.isLoggable(0)) {
				Logging.exception(0, ve);
			}
			throw (ve);
		}
		try {
			// Numeric ids are passed to the IdGen as a lower bound. Ids such as "a7", or numbers
			// beyond int range, throw NumberFormatException and are ignored here.
			_idGen.setMinCountStart(Integer.parseInt(id));
		} catch (NumberFormatException e) {
			//non-numeric ids do not affect the id generator
		}
		_dataMap.put(id, systemObject);
		systemObject.setDataStore(this);		
		int category = systemObject.getCategory();
		// getSystemObjects depends on this "Element" or "Element:type" key format.
		String name = ElementTypes.getInstance().getElementName(category);
		if (systemObject.getType() != null) {
			name = name + ":" + systemObject.getType();
		}
		List list = (List) _nameMap.get(name);
		if (list == null) {
			list = new ArrayList();
			_nameMap.put(name, list);
		}
		list.add(systemObject);
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "addSystemObject", null);
		}
	}

	/**
	 * Returns a <tt>java.util.List</tt> of SystemObjects of the specified category and
	 * type. A null type returns all SystemObjects of the category; otherwise
	 * the SystemObjects whose type equals the given type, or starts with it
	 * followed by ':', are returned.
	 * 
	 * @param category
	 *            - the category.
	 * @param type
	 *            - the type, or null.
	 * @return <tt>List</tt> of SystemObjects or null if not found
	 * The object in the List is of type <tt>SystemObject</tt>
	 */
	public List getSystemObjects(int category, String type) {
		int endKeyIndex;
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "getSystemObjects", new Object[] {
					new Integer(category), type });
		}
		String keyPat = ElementTypes.getInstance().getElementName(category);
		if (type != null) {
			keyPat = keyPat + ":" + type;
		}
		endKeyIndex = keyPat.length();
		ArrayList retList = new ArrayList();
		Object[] objKeys = _nameMap.keySet().toArray();
		if (objKeys != null) {
			for (int i = 0; i < objKeys.length; i++) {
				String key = (String) objKeys[i];
				if (key.startsWith(keyPat)) {
					// The character after the pattern must be ':' or absent. So "Hardware" matches
					// "Hardware" and "Hardware:disk" but not "HardwareX", and "Hardware:disk" does
					// not match "Hardware:disks".
					if (key.length() == endKeyIndex
							|| (key.charAt(endKeyIndex) == ':')) {
						List list = (List) _nameMap.get(key);
						if (list != null) {
							retList.addAll(list);
						}
					}
				}
			}
		}
		// No match yields null rather than an empty list, so callers must check for null.
		if (retList.size() == 0) {
			retList = null;
		}
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getSystemObjects", retList);
		}
		return retList;
	}

	/**
	 * Returns a <tt>List</tt> of SystemObjects of the specified category and
	 * type. This method will return only top level parents (objects that have no <tt>Parent</tt>
	 * SystemObjects) based on the category and type matched, using the same
	 * matching as <tt>getSystemObjects(int, String)</tt>.
	 * 
	 * @param category
	 *            - the category.
	 * @param type
	 *            - the type, or null.
	 * @return <tt>List</tt> of SystemObjects, empty if none found
	 * The object in the List is of type <tt>SystemObject</tt>
	 */
	public List getParentSystemObjects(int category, String type) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "getParentSystemObjects", new Object[] {
					new Integer(category), type });
		}
		List objList = getSystemObjects(category, type);
		ArrayList retList = new ArrayList();
		// This guards against the null that getSystemObjects returns for no match.
		for (int i = 0; objList != null && i < objList.size(); i++) {
			SystemObject so = (SystemObject) objList
					.get(i);
			if (so.getParent() == null) {
				retList.add(so);
			}
		}
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getParentSystemObjects", objList);
		}
		// Unlike getSystemObjects, this returns an empty list when nothing matches.
		return retList;
	}

	/**
	 * Removes a SystemObject from the DataStore.
	 * 
	 * @param id -
	 *            the ID of the SystemObject to remove.
	 */
	public void removeSystemObject(String id) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "removeSystemObject", id);
		}
		// An unknown id does nothing.
		SystemObject so = (SystemObject) _dataMap.remove(id);
		if (so != null) {
			so.setDataStore(null);
			String name = ElementTypes.getInstance().getElementName(so.getCategory());
			if (so.getType() != null) {
				name = name + ":" + so.getType();
			}
			List list = (List) _nameMap.get(name);
			if (list != null) {
				list.remove(so);
			}
		}
	}

	/**
	 * Returns a <tt>List</tt> of SystemObjects currently in the DataStore.
	 * 
	 * @return <tt>List</tt> of SystemObjects The object in the List is of type <tt>SystemObject</tt>
	 */
	public List getSystemObjects() {
		Collection col = _dataMap.values();
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getSystemObjects", col);
		}
		// This is a copy in HashMap order, not insertion order, so callers may change it without
		// touching the store.
		return new ArrayList(col);
	}

	/**
	 * Returns a SystemObject from the DataStore.
	 * 
	 * @param id
	 *            - the ID of the SystemObject to return.
	 * @return SystemObject returns the SystemObject or <tt>null</tt> if not found
	 */
	public SystemObject getSystemObject(String id) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "getSystemObjects", id);
			Logging.exit(this, "getSystemObjects", _dataMap.get(id));
		}
		return (SystemObject) _dataMap.get(id);
	}

	/**
	 * Resolves all of the references of the SystemObjects contained within the
	 * DataStore. This is a rather expensive method so developers should call it
	 * only when needed.
	 * 
	 * @exception ObjectReferenceNotFound -
	 *                thrown if a reference of a SystemObject could not be found.
	 */
	public void resolveReferences() throws ObjectReferenceNotFound {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "resolveReferences");
		}
		//         discover top level objects
		HashMap hMap = new HashMap();
		Set set = _dataMap.keySet();
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			SystemObject value = (SystemObject) _dataMap.get(key);
			//first, be sure the parents are good and the parent is the parent of this object
			String parentRef = value.getParentId();
			SystemObject parentSO = null;
			if (parentRef != null) {
				parentSO = (SystemObject) _dataMap.get(parentRef);
				if (parentSO == null) {
					ObjectReferenceNotFound orf = new ObjectReferenceNotFound(
							"SystemObject with id: " + key
									+ " has unknown parent reference: "
									+ parentRef);
					if (Logging.isLoggable(0)) {
						Logging.exception(0, orf);
					}
					throw (orf);
				}
				// we found the parent but it does not list this object as a child
				boolean foundMatch = false;
				// The parent's child id list is searched for this object's id, and the link is
				// added only when the id is missing.
				Object[] idArray = parentSO.getChildIds();
				for (int i = 0; i < idArray.length; i++) {
					if (key.equals(idArray[i])) {
						foundMatch = true;
						break;
					}
				}
				if (!foundMatch) {
					if (Logging.isLoggable(2)) {
						Logging.text(2, this,
								"resolveReferences",
								"Adding child SystemObject:\n" + value
										+ "\n to parent SystemObject:\n"
										+ parentSO);
					}
					parentSO
					.addChild(value);
				}
				// An existing parent link is never replaced here.
				if (value.getParent() == null) {
					if (Logging.isLoggable(2)) {
						Logging.text(2, this,
								"resolveReferences",
								"Setting parent SystemObject:\n" + parentSO
										+ "\n to child SystemObject:\n" + value);
					}
					value.setParent(parentSO);
				}
			} else {
				// only store objects that have no parent.
				// top level objects will be stored in the map
				hMap.put(value.getType(), value);
			}
			//now check the objects children validity
			Object[] idArray = value.getChildIds();
			// Every listed child id must be in the store, or ObjectReferenceNotFound is thrown.
			for (int i = 0; i < idArray.length; i++) {
				String cKey = (String) idArray[i];
				SystemObject childSO = (SystemObject) _dataMap.get(cKey);
				if (childSO == null) {
					ObjectReferenceNotFound orf = new ObjectReferenceNotFound(
							"SystemObject with id: " + key
									+ " has unknown child reference: " + cKey);
					if (Logging.isLoggable(0)) {
						Logging.exception(0, orf);
					}
					throw (orf);
				}
				if (Logging.isLoggable(3)) {
					Logging.text(3, this, "resolveReferences",
							"Adding child SystemObject:\n" + childSO
									+ "\n to parent SystemObject:\n" + value);
				}
				value.addChild(childSO);
			}
			//check all object refs validities
			Object[] refs = value.getRefIds();
			for (int i = 0; i < refs.length; i++) {
				// Each entry is a Reference holding the target id and the reference type. The
				// target must be in the store.
				Reference ref = (Reference) refs[i];
				SystemObject referenceSO = (SystemObject) _dataMap.get(ref
						.get_refId());
				if (referenceSO == null) {
					ObjectReferenceNotFound orf = new ObjectReferenceNotFound(
							"SystemObject with id: " + key
									+ " has unknown reference: "
									+ ref.get_refId());
					if (Logging.isLoggable(0)) {
						Logging.exception(0, orf);
					}
					throw (orf);
				}
				if (Logging.isLoggable(3)) {
					Logging.text(2, this, "resolveReferences",
							"Adding reference[" + ref.get_refType()
									+ "] from SystemObject:\n" + value
									+ "\n to SystemObject:\n" + referenceSO);
				}
				value.addRef(referenceSO, ref.get_refType());
			}
		}
		if (Logging.isLoggable(2)) {
			Logging.exit(this, "resolveReferences", null);
		}
	}

	/**
	 * Returns the IdGen which is used for generating IDs of SystemObject's
	 * contained within the DataStore.
	 * 
	 * @return IdGen returns the IdGen object.
	 */
	public IdGen getIdGen() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getIdGen", _idGen);
		}
		return _idGen;
	}

	/**
	 * Returns the CSDML description of the document.
	 * 
	 * @return String returns the CSDML description or null if not set.
	 */
	public String getCSDMLDescription() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getCSDMLDescription", _csdmlDescription);
		}
		return _csdmlDescription;
	}

	/**
	 * Sets the description of the CSDML document.
	 * 
	 * @param description -
	 *            the description of the document to set.
	 */
	public void setCSDMLDescription(String description) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setCSDMLDescription", description);
		}
		_csdmlDescription = description;
	}

	/**
	 * Validates all of the SystemObjects contained within. If any
	 * SystemObjects are invalid, a ValidationException will be thrown with a
	 * message or list of messages indicating the exact problem that needs to be
	 * corrected.
	 * 
	 * @exception ValidationException -
	 *                the validation problem The exception may contain multiple messages indicating problems.
	 */
	public void validate() throws ValidationException {
		ValidationException veFirst = null;
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "validate");
		}
		List list = getSystemObjects();
		for (int i = 0; i < list.size(); i++) {
			SystemObject toValidate = (SystemObject) list.get(i);
			try {
				toValidate.validate();
			} catch (ValidationException ve) {
				if (veFirst == null) {
					veFirst = ve;
				} else {
					veFirst.addExceptionMessages(ve);
				}
			}
		}
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "validate", null);
		}
		if (veFirst != null) {
			throw (veFirst);
		}
	}
	
	/**
	 * Clones this datastore into a new instance. The new instance is created based
	 * on the models of the object within this object.
	 *  
	 * @param SVDName -
	 * 	              need the svd name in the SystemObjectFactory
	 * @return DataStore -
	 *            A new instance of a DataStore which was created using the
	 *            factory model in the result.
	 * @throws Exception -
	 *             something went wrong. 
	 */
	public DataStore cloneDataStore(String SVDName) throws Exception {
		List objList = getSystemObjects();
		SystemObjectFactory soFactory = new SystemObjectFactory(SVDName);
		DataStore myNewDS = soFactory.getDataStore();
		// Passing false keeps the source's last AuditLog unchanged. The same AuditLog objects, not
		// copies, go into the new store.
		AuditLog[] sourceAuditLogs = getAuditLogArray(false);
		for (int i =0;sourceAuditLogs != null && i < sourceAuditLogs.length; i++){
			myNewDS.addAuditLog(sourceAuditLogs[i]);
		}
		// The description and configuration objects are shared with the new store.
		myNewDS._csdmlDescription = _csdmlDescription;
		myNewDS._config = _config;
		//add each object to the new/cloned data store
		for (int i = 0; i < objList.size(); i++) {
			SystemObject currObj = (SystemObject) objList
					.get(i);
			soFactory.getSystemObjectInstance(ElementTypes.getInstance().getElementName(currObj.getCategory()),currObj.getType(), currObj.getID());
		}
		//now link the objects together just like the source data store
		for (int i = 0; i < objList.size(); i++) {
			SystemObject currObj = (SystemObject) objList
					.get(i);
			SystemObject newObj = myNewDS.getSystemObject(currObj.getID());

			Object[] childIDs = currObj.getChildIds();
			for (int k = 0; childIDs != null && k < childIDs.length; k++) {
				newObj.addChild(myNewDS
						.getSystemObject((String) childIDs[k]));
			}
			
			List refs = currObj.getRefs();
			
			for (int k = 0; refs != null && k < refs.size(); k++){
				Reference ref = (Reference)refs.get(k);
				// The target is taken from the Reference's object and looked up again by id in the
				// new store.
				newObj.addRef(myNewDS.getSystemObject(ref.get_systemObject().getID()), ref.get_refType());
			}
			
			
			//now add property data to the new object
			Iterator pIter = currObj.getProperties();
			while (pIter.hasNext()){
				String name = (String)pIter.next();
				List propVals = currObj.getPropertyValues(name);
				for (int k=0;k<propVals.size(); k++){
					newObj.addPropertyValue(name, propVals.get(k));
				}
				
			}
		}
		return myNewDS;
	}

	/**
	 * Takes over the id generator of the given DataStore and assigns new ids
	 * from it to all objects of this DataStore, updating the map, the parents,
	 * the children and the reverse references accordingly.
	 * 
	 * @param dataStore - the DataStore whose id generator is used
	 */
	public void synchronizeIDs(DataStore dataStore) {
		// From here on, this store shares one IdGen instance with the given store, and every
		// object gets a new id from it.
		_idGen = dataStore.getIdGen();
		List objList = getSystemObjects();
		Iterator objIt = objList != null ? objList.iterator() : null;
		// The loop walks the copy returned by getSystemObjects, so changing _dataMap inside the
		// loop does not disturb the iteration. _nameMap is keyed by name and type, so it needs no
		// change.
		while (objIt != null && objIt.hasNext()) {
			SystemObject currObj = (SystemObject) objIt
					.next();
			String oldKey = currObj.getID();
			String newKey = _idGen.getNextId();
			currObj.setID(newKey);
			if (_dataMap.get(oldKey) == currObj) {
				_dataMap.remove(oldKey);
			}
			_dataMap.put(newKey, currObj);
			//fix the parent
			SystemObject parent = currObj.getParent();
			if (parent != null) {
				// The parent's stored child id is updated to match.
				parent.changeChildOrRefID(oldKey, newKey);
			}
			List childList = currObj.getChildren();
			Iterator chldIt = childList != null ? childList.iterator() : null;
			while (chldIt != null && chldIt.hasNext()) {
				SystemObject curChild = (SystemObject) chldIt
						.next();
				// Children keep the object reference but store the parent id separately, so it is
				// updated too.
				curChild.setParentId(newKey);
			}
			List listRef = currObj.getReverseRefs();
			Iterator revIt = listRef != null ? listRef.iterator() : null;
			while (revIt != null && revIt.hasNext()) {
				Reference curRef = (Reference) revIt
						.next();
				SystemObject revObj = curRef
						.get_systemObject();
				// Objects that reference this one hold its id, so each is updated with the new id.
				revObj.changeChildOrRefID(oldKey, newKey);
			}
		}
	}
}
