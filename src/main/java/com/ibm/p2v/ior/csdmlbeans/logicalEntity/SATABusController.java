package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

import java.util.List;
import java.util.Set;

/**
 * SATA Bus Controller
 */
public class SATABusController extends BusController {
	/** a type code for SATABusController object*/
	public final static String TYPE = "BusController:SATABusController";

	/**
	 * Constructor, which creates new SATABusController object
	 * <p>The ID will be automatically generated.
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	public SATABusController(DataStore datastore)
	throws ValidationException {
		// A new controller takes the next ID from the datastore's generator. Reconstituting passes
		// a known ID instead.
		this(datastore, TYPE, datastore.getIdGen().getNextId());
	} // constructor(datastore)

	/**
	 * Constructor, which reconstitutes an existing SATABusController
	 * @param id The ID of an existing SATA Bus Controller
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	public SATABusController(DataStore datastore, String id)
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
	SATABusController(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, type, id);
	}	


	public void addChild_SATADevice(SATADevice child) {
		super.addChild(child);
	}

	public List getChildren_SATADevice() {
		// Filters children by the device's category and its full type code "IODevice:SATADevice".
		return super.getChildren(SATADevice.CATEGORY, SATADevice.TYPE);			
	}

	/**
	 * validate this object
	 * @param validatedInterfaces set of interfaces and properties already validated
	 * @param exception Contains elements of the exception message
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {

		String interfaceType;
		String interfaceName;

			//BusController:SATABusController does interface <c-LogicalEntity:IODevice:SATADevice>
			interfaceType = "c-";
			interfaceName = "LogicalEntity:IODevice:SATADevice";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				// The child interface is recorded without inspecting any attached devices.
				validatedInterfaces.add(interfaceType + interfaceName);
			}
	
			// A controller without a parent gets a message, not an exception, so validation keeps
			// collecting problems.
			if (super.getParent() == null) {
				exception.addExceptionMessage(this, "Parent is null."); //$NON-NLS-1$
			}
	
		// Ancestors validate after this class and skip keys already in the set.
		super.validate(validatedInterfaces, exception);
	}	


}
