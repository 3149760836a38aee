package com.ibm.p2v.csdml.data;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * Creates the SystemObjects of one DataStore. The beans generated from a structure validation
 * document (SVD) live in the package com.ibm.p2v.&lt;SVD name&gt;.csdmlbeans.&lt;element name with a
 * lower-case first letter&gt;, each named after the last part of its type and holding that type in
 * its TYPE field; for example the LogicalEntity of type "Slot:PCISlot" of the SVD "ior" is a
 * com.ibm.p2v.ior.csdmlbeans.logicalEntity.PCISlot. An object whose type has no bean is a plain
 * SystemObject.
 */
public class SystemObjectFactory {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private String _svdName;

	private DataStore _dataStore = new DataStore();

	/**
	 * @param SVDName the name of the structure validation document whose beans are created, or
	 *            null for plain SystemObjects only
	 */
	public SystemObjectFactory(String SVDName) {
		_svdName = SVDName;
	}

	/**
	 * @return the DataStore that holds the objects this factory creates
	 */
	public DataStore getDataStore() {
		return _dataStore;
	}

	/**
	 * Creates a SystemObject, the bean of its type where the SVD has one, and adds it to the
	 * DataStore of this factory.
	 * 
	 * @param elementName the element name, one of ElementTypes
	 * @param type the type, such as "Slot:PCISlot"
	 * @param id the unique id of the object
	 * @return the new object
	 * @throws Exception if the element is unknown, the id is not unique or the bean fails
	 */
	public SystemObject getSystemObjectInstance(String elementName, String type, String id)
			throws Exception {
		int category = ElementTypes.getInstance().getIndexOf(elementName);
		if (category == ElementTypes.UNKNOWN_ELEMENT) {
			throw new IllegalArgumentException("Unknown element: " + elementName);
		}
		Constructor beanConstructor = findBeanConstructor(elementName, type);
		if (beanConstructor != null) {
			return (SystemObject) beanConstructor.newInstance(new Object[] { _dataStore, id });
		}
		return new SystemObject(_dataStore, category, type, id);
	}

	private Constructor findBeanConstructor(String elementName, String type) {
		if (_svdName == null || type == null) {
			return null;
		}
		String className = "com.ibm.p2v." + _svdName + ".csdmlbeans."
				+ Character.toLowerCase(elementName.charAt(0)) + elementName.substring(1) + "."
				+ type.substring(type.lastIndexOf(':') + 1);
		try {
			Class beanClass = Class.forName(className);
			if (!SystemObject.class.isAssignableFrom(beanClass)
					|| Modifier.isAbstract(beanClass.getModifiers())
					|| !type.equals(beanClass.getField("TYPE").get(null))) {
				return null;
			}
			return beanClass.getConstructor(new Class[] { DataStore.class, String.class });
		} catch (ReflectiveOperationException e) {
			// no bean for this type
			return null;
		}
	}
}
