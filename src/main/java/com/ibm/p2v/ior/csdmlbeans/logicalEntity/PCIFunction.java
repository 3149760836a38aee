package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

/**
 * A PCIFunction in a PCISlot.
 */
public class PCIFunction
	extends LogicalEntity
{
	public final static String TYPE = "PCIFunction";

	/**
	 * Constructor, which reconstitutes an existing PCIFunction
	 * @param id The ID of an existing PCIFunction
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when the datastore already holds an object with this ID
	 */
	public PCIFunction(DataStore datastore, String id)
	throws ValidationException {
		super(datastore, TYPE, id);
	}
}
