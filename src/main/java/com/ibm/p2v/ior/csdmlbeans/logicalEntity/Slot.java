/*
 * Abstract base for slot entities, keeping drc_name, drc_index and timestamp in the inherited
 * LogicalEntity property storage. Setters replace the single stored value; drc_index is also
 * length-checked at set time when validateInSetters() allows it. validate applies the same
 * shared-set pattern as the device classes, with two extras: timestamp is required, and every
 * stored drc_index value must have length 4. It then passes the set and message collector on to
 * LogicalEntity.
 */
package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;
import com.ibm.p2v.csdml.util.HexString;

import java.util.List;
import java.util.Set;

/**
 * Slot
 */
public abstract class Slot
	extends LogicalEntity
{
	/**
	 * Type code used only by the two public constructors; PCISlot passes its own code through the
	 * three-argument constructor.
	 */
	public final static String TYPE = "Slot";

	/**
	 * Constructor, which creates new Slot object
	 * <p>The ID will be automatically generated.
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-Interface Entity subclass specific
	 *					  validation fails
	 */
	public Slot(DataStore datastore)
	throws ValidationException {
		 // Fetches a new ID from the store's generator before chaining.
		 this(datastore, TYPE, datastore.getIdGen().getNextId());
	} // constructor(datastore)

	/**
	 * Constructor, which reconstitutes an existing Slot
	 * @param id The ID of an existing Slot
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-Interface Entity subclass specific
	 *					  validation fails
	 */
	public Slot(DataStore datastore, String id)
	throws ValidationException {
		this(datastore, TYPE, id);
	} // constructor(datastore, id)


	/**
	 * Package-private, so subclasses in this package, such as PCISlot with "Slot:PCISlot", can
	 * record their own type code with the ID.
	 */
	Slot(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, type, id);
	}	

	
	

	/**
	 * Returns null when the property is unset, otherwise only the first stored value.
	 */
	public String getPropValue_drc_name() {
		List results = super.getPropertyValues("drc_name");
		if (results==null) return null;		
		return (String) results.get(0);
	}
	
	public void setPropValue_drc_name(String arg) {
		super.removeProperty("drc_name");
		super.addPropertyValue("drc_name", arg);		
	}

	public HexString getPropValue_drc_index() {
		List results = super.getPropertyValues("drc_index");
		if (results==null) return null;		
		// The cast needs the stored value to be a HexString.
		return (HexString) results.get(0);
	}
	
	public void setPropValue_drc_index(HexString arg) throws ValidationException {
		
		// The same name and required length are used again in validate, so a change here must be
		// made there too.
		final String propertyName = "drc_index";
		int requiredLength = 4;
		// The check runs only when validateInSetters() returns true; with it off, any length is
		// stored and only validate reports it.
		if(this.validateInSetters()&&(arg.length()!=requiredLength)){
			throw new ValidationException("Value for property '" +
				propertyName + "' does not match the required " +
				"octet length of "+ requiredLength +": " + arg);
		}
		
		// Runs only after the length check, so a rejected value throws before removal and the old
		// value stays in place.
		super.removeProperty("drc_index");
		super.addPropertyValue("drc_index", arg);	
	}

	/**
	 * Returns the first stored Calendar, or null when the property is unset.
	 */
	public java.util.Calendar getPropValue_timestamp() {
		List results = super.getPropertyValues("timestamp");
		if (results==null) return null;		
		return (java.util.Calendar) results.get(0);
	}
	
	/**
	 * Replaces any earlier timestamp, leaving one value for the MaxValues[1] check.
	 */
	public void setPropValue_timestamp(java.util.Calendar arg) {
		super.removeProperty("timestamp");
		super.addPropertyValue("timestamp", arg);		
	}

	
	


	/**
	 * validates this object
	 * @param validatedInterfaces set of interfaces and properties already validated
	 * @param exception Contains elements of the exception message
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {

		String interfaceType;
		String interfaceName;




			//Slot:Slot has property <drc_name>.
			interfaceType = "p-";
			interfaceName = "drc_name";
			// The key "p-drc_name" is skipped when it is already in the set, so a subclass that
			// checked this name first is not reported twice.
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("drc_name");
				// drc_name is optional: if it is absent there is no message; if it is present, it
				// must hold exactly one value.
				if (super.containsProperty("drc_name") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("drc_name") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}
	
			//Slot:Slot has property <drc_index>.
			interfaceType = "p-";
			interfaceName = "drc_index";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("drc_index");
				if (super.containsProperty("drc_index") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("drc_index") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				// Every value must have the required octet length
				for (int i=0; values!=null && i<values.size(); i++) {
					// Every stored value is checked, not just the first. For example, two values
					// of lengths 4 and 3 give one MaxValues message and one length message.
					HexString value = (HexString) values.get(i);
					final int requiredLength = 4;
					if(value.length() != requiredLength){
						exception.addExceptionMessage(
							this,"Value for property '" +
							interfaceName + "' does not match the required " +
							"octet length of "+ requiredLength +": " +
							value);
					}				
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			//Slot:Slot has property <timestamp>.
			interfaceType = "p-";
			interfaceName = "timestamp";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("timestamp");
				// timestamp is required: when it is absent, only the MinOccurs message is added,
				// because the next two checks need the property to be present.
				if (!super.containsProperty("timestamp")) {
					exception.addExceptionMessage(this, "MinOccurs[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("timestamp") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("timestamp") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

		// Hands the set, now holding the three slot keys, and the collected messages to
		// LogicalEntity.
		super.validate(validatedInterfaces, exception);
	}
}
