package com.ibm.p2v.csdml.data;

import com.ibm.p2v.csdml.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class serves the purpose of translation between an element name and an
 * <tt>int</tt> named index instead requiring an explicit <tt>Integer</tt>
 * object. In order to store SystemObjects in a DataStore, the DataStore makes
 * use of this class.
 * <p>
 * Developers of customized SystemObjects must register them in this class in
 * order for DataStore to function properly with the custom objects.
 * <p>
 * This class is a singleton by design, therefore all instances of the class
 * are obtained from the ElementTypes.getInstance() method.
 * 
 * @see com.ibm.p2v.csdml.data.DataStore
 */
public class ElementTypes {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private static ElementTypes _instance = null;

	private HashMap _elementTypeMap = new HashMap();

	//The following 2 variables are used to be able to quickly get 
	// the object categories or their length without excessive conditional logic
	private int _minSystemObjectIndex = 0;

	/**
	 * The range 0 to 7 covers the eight built-in elements. isSystemElement and getCategoryLength
	 * use it, so a new built-in needs this bound, the map and the list all updated.
	 */
	private int _maxSystemObjectIndex = 7;

	public ArrayList _reverseLookupList = new ArrayList();

	public final static String SYSTEM_ELEMENT="System";

	public final static String HARDWARE_ELEMENT="Hardware";

	public final static String VIRTUALENTITY_ELEMENT="VirtualEntity";

	public final static String LOGICAL_ELEMENT="LogicalEntity";

	public final static String SOFTWARE_ELEMENT="Software";

	public final static String PART_ELEMENT="Part";

	public final static String PRODUCT_ELEMENT="Product";


	public final static String ANNOTATION_ELEMENT="Annotation";

	public static int UNKNOWN_ELEMENT = -1;

	/**
	 * A name's position in _reverseLookupList must equal its value in _elementTypeMap, so both are
	 * filled in the same order, 0 to 7.
	 */
	private ElementTypes() {
		//register the built-in element types
		_elementTypeMap.put(SYSTEM_ELEMENT, new Integer(0));
		_elementTypeMap.put(HARDWARE_ELEMENT, new Integer(
				1));
		_elementTypeMap.put(VIRTUALENTITY_ELEMENT, new Integer(
				2));
		_elementTypeMap.put(LOGICAL_ELEMENT, new Integer(
				3));
		_elementTypeMap.put(SOFTWARE_ELEMENT, new Integer(
				4));
		_elementTypeMap.put(PART_ELEMENT, new Integer(
				5));
		_elementTypeMap.put(PRODUCT_ELEMENT, new Integer(
				6));
		_elementTypeMap.put(ANNOTATION_ELEMENT, new Integer(
				7));

		_reverseLookupList.add(SYSTEM_ELEMENT);
		_reverseLookupList.add(HARDWARE_ELEMENT);
		_reverseLookupList.add(VIRTUALENTITY_ELEMENT);
		_reverseLookupList.add(LOGICAL_ELEMENT);
		_reverseLookupList.add(SOFTWARE_ELEMENT);
		_reverseLookupList.add(PART_ELEMENT);
		_reverseLookupList.add(PRODUCT_ELEMENT);
		_reverseLookupList.add(ANNOTATION_ELEMENT);
	}

	/**
	 * Returns the instance of this class. Subsequent calls will return the same
	 * instance.
	 * 
	 * @return <tt>ElementTypes</tt> the instance
	 */
	public static synchronized ElementTypes getInstance() {
		// The method is synchronized, so concurrent first calls still create only one instance.
		if (_instance == null) {
			_instance = new ElementTypes();
		}
		return _instance;
	}

	/**
	 * Returns the length of SystemObject categories.
	 * 
	 * @return <tt>int</tt> the length.
	 */
	public int getCategoryLength() {
		// 7 - 0 + 1 = 8. Only the built-in elements are counted, not ones added through
		// registerElement.
		int retval = (_maxSystemObjectIndex - _minSystemObjectIndex) + 1;
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getCategoryLenth", new Integer(retval));
		}
		return retval;
	}

	/**
	 * Returns the index for the specified name.
	 * 
	 * @param name
	 *            - the name for which to return the index.
	 * @return <tt>int</tt> the index or <tt>UNKNOWN_ELEMENT</tt> if not found
	 */
	public int getIndexOf(String name) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "getIndexOf", name);
		}
		Integer retval = (Integer) _elementTypeMap.get(name);
		// An unknown name returns before the exit trace is logged.
		if (retval == null)
			return UNKNOWN_ELEMENT;
		else {
			if (Logging.isLoggable(3)) {
				Logging.exit(this, "getIndexOf", retval);
			}
			return retval.intValue();
		}
	}	

	/**
	 * Returns the name for the specified index. 
	 * 
	 * @param index
	 *            - the index for which to return the name.
	 * @return <tt>String</tt> the name
	 */
	public String getElementName(int index) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "getElementName", new Integer(index));
			Logging.exit(this, "getElementName", _reverseLookupList
					.get(index));
		}
		// An index outside the list, including UNKNOWN_ELEMENT (-1), throws
		// IndexOutOfBoundsException.
		return (String) _reverseLookupList.get(index);
	}

	/**
	 * Registers an element with the specified name. Subsequent calls to
	 * getIndexOf() will be able to return the specified index.
	 * 
	 * @param name -
	 *            the name of the element to register.
	 * @return <tt>int</tt> the index. If name was already registered, this
	 *         value will be the same as the previous index was.
	 */
	public synchronized int registerElement(String name) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "registerElement", name);
		}
		Integer retval = (Integer) _elementTypeMap.get(name);
		if (retval != null) {
			return retval.intValue();
		}
		// The new index is the list size, which stays unique after elements are unregistered.
		// Example: the first custom element gets 8.
		int newval = _reverseLookupList.size();
		//convert to Integer object,set key as the String name of the object
		_elementTypeMap.put(name, new Integer(newval));
		//put the new value in the correct/last place in the list
		_reverseLookupList.add(name);
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "registerElement", new Integer(newval));
		}
		return newval;
	}

	/**
	 * Unregisters an element with the specified name. Subsequent calls to
	 * getIndexOf() will return ElementTypes.UNKNOWN_ELEMENT which is -1 for the
	 * given name. The built-in system elements cannot be unregistered; for
	 * them this call has no effect.
	 * 
	 * @param name -
	 *            the name of the element to unregister.
	 */
	public synchronized void unregisterElement(String name) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "unregisterElement", name);
		}
		// Built-in names are recognized by their index range and stay registered.
		if (isSystemElement(name)) {
			//nothing to do here, system elements stay registered
		} else { //only effect non-system objects
			Integer indexValue = (Integer) _elementTypeMap.remove(name);
			if (indexValue != null) {
				// The slot is cleared rather than removed, so the indexes of later entries stay
				// valid.
				_reverseLookupList.set(indexValue.intValue(), null);
			}
		}
	}

	/**
	 * Returns true if the specified element name is in the System category.
	 * System elements cannot be removed.
	 * 
	 * @param name
	 *            the element name to check for membership in the System
	 *            category
	 * @return <tt>boolean</tt> true or false
	 */
	public boolean isSystemElement(String name) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "isSystemElement", name);
		}
		int index = getIndexOf(name);
		// This is true only for indexes 0 to 7. Unknown names (-1) and custom elements (8 and up)
		// give false.
		if (index >= _minSystemObjectIndex && index <= _maxSystemObjectIndex) {
			if (Logging.isLoggable(3)) {
				Logging.exit(this, "isSystemElement", new Boolean(true));
			}
			return true;
		} else {
			if (Logging.isLoggable(3)) {
				Logging.exit(this, "isSystemElement", new Boolean(false));
			}
			return false;
		}
	}
}
