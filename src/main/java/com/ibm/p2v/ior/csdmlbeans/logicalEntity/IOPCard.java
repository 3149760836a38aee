package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

/**
 * A IOPCard in a PCISlot.
 */
public class IOPCard
	extends LogicalEntity
{
	public final static String TYPE = "IOPCard";

	/**
	 * Constructor, which reconstitutes an existing IOPCard
	 * @param id The ID of an existing IOPCard
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when the datastore already holds an object with this ID
	 */
	public IOPCard(DataStore datastore, String id)
	throws ValidationException {
		super(datastore, TYPE, id);
	}
}
