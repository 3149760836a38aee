package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.data.ElementTypes;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.exception.ValidationException;

/**
 * The base of the LogicalEntity beans of the I/O reservation structure validation document.
 */
public abstract class LogicalEntity
	extends SystemObject
{
	/** The element category of all LogicalEntity beans. */
	public final static int CATEGORY =
		ElementTypes.getInstance().getIndexOf(ElementTypes.LOGICAL_ELEMENT);

	/**
	 * subclasses-ing constructor
	 * @param datastore A link to the <code>DataStore</code> object
	 * @param type child type
	 * @param id The ID of an existing ... Entity
	 * @throws ValidationException when the datastore already holds an object with this ID
	 */
	LogicalEntity(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, CATEGORY, type, id);
	}
}
