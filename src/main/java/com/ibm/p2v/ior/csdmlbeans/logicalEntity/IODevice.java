package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

/**
 * The base of the IODevice beans; its subclasses add the type after "IODevice:".
 */
public abstract class IODevice
	extends LogicalEntity
{
	public final static String TYPE = "IODevice";

	/**
	 * subclasses-ing constructor
	 * @param datastore A link to the <code>DataStore</code> object
	 * @param type child type
	 * @param id The ID of an existing ... Entity
	 * @throws ValidationException when the datastore already holds an object with this ID
	 */
	IODevice(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, type, id);
	}
}
