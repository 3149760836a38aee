package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

import java.util.Set;

/**
 * A SATA device adds no properties of its own. Its validate only requires a parent.
 */
public class SATADevice
	extends IODevice
{
	public final static String TYPE = "IODevice:SATADevice";

	/**
	 * Constructor, which creates new SATADevice object
	 * <p>The ID will be automatically generated.
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	 public SATADevice(DataStore datastore)
	 throws ValidationException {
		// A new device takes the next ID from the datastore's generator. The two-argument form
		// reuses a known ID.
		this(datastore, TYPE, datastore.getIdGen().getNextId());
	} // constructor(datastore)

	/**
	 * Constructor, which reconstitutes an existing SATADevice
	 * @param id The ID of an existing IODevice:SATADevice
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	public SATADevice(DataStore datastore, String id)
	throws ValidationException {
		this(datastore, TYPE, id);
	} // constructor(datastore, id)

	/**
	 * subclasses-ing constructor
	 * @param datastore A link to the <code>DataStore</code> object
	 * @param type child type
	 * @param id The ID of an existing ... Entity
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	SATADevice(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, type, id);
	}	


	/**
	 * validates this object
	 * @param validatedInterfaces set of interfaces and properties already validated
	 * @param exception Contains elements of the exception message
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {

			// A missing parent is reported as a message, and checking continues in the ancestors.
			if (super.getParent() == null) {
				exception.addExceptionMessage(this, "Parent is null."); //$NON-NLS-1$
			}
	
		// This class adds no keys, so the set reaches IODevice unchanged.
		super.validate(validatedInterfaces, exception);
	}	


}
