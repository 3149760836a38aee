package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

import java.util.List;
import java.util.Set;

/**
 * A PCI slot whose own schema adds one required property, is_bus_slot, and two kinds of children,
 * IOPCard and PCIFunction.
 */
public class PCISlot
	extends Slot
{
	public final static String TYPE = "Slot:PCISlot";

	/**
	 * Constructor, which creates new PCISlot object
	 * <p>The ID will be automatically generated.
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	 public PCISlot(DataStore datastore)
	 throws ValidationException {
		// A new slot takes the next ID from the datastore's generator. The two-argument form
		// reuses a known ID instead.
		this(datastore, TYPE, datastore.getIdGen().getNextId());
	} // constructor(datastore)

	/**
	 * Constructor, which reconstitutes an existing PCISlot
	 * @param id The ID of an existing PCISlot
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	public PCISlot(DataStore datastore, String id)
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
	PCISlot(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, type, id);
	}	


	public void addChild_IOPCard(IOPCard child) {
		super.addChild(child);
	}

	public List getChildren_IOPCard() {
		// Matches on both the IOPCard category and the plain type name "IOPCard".
		return super.getChildren(IOPCard.CATEGORY, "IOPCard");			
	}
	
	public void addChild_PCIFunction(PCIFunction child) {
		super.addChild(child);
	}

	public List getChildren_PCIFunction() {
		return super.getChildren(PCIFunction.CATEGORY, "PCIFunction");			
	}
	
	public Boolean getPropValue_is_bus_slot()
	{
		List results = super.getPropertyValues("is_bus_slot");
		if (results==null) return null;
		// Only the first stored value is returned. The result is null when the property has no
		// value list.
		return (Boolean) results.get(0);

		
	}
	
	public void setPropValue_is_bus_slot(Boolean is_bus_slot)
	{
		// Removing before adding leaves exactly this one value, so a second call replaces rather
		// than appends.
		super.removeProperty("is_bus_slot");
		super.addPropertyValue("is_bus_slot", is_bus_slot);

		
	}
		
	/**
	 * validates this object
	 * @param validatedInterfaces set of interfaces and properties already validated
	 * @param exception Contains elements of the exception message
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {

		String interfaceType;
		String interfaceName;

			//PCISlot:PCISlot does interface <c-LogicalEntity:IOPCard>
			interfaceType = "c-";
			interfaceName = "LogicalEntity:IOPCard";
			// Child interfaces are only recorded here, not checked, so an ancestor sharing the set
			// skips this key.
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				validatedInterfaces.add(interfaceType + interfaceName);
			}
			//PCISlot:PCISlot does interface <c-LogicalEntity:PCIFunction>
			interfaceType = "c-";
			interfaceName = "LogicalEntity:PCIFunction";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				validatedInterfaces.add(interfaceType + interfaceName);
			}
			//Slot:PCISlot has property <is_bus_slot>.
			interfaceType = "p-";
			interfaceName = "is_bus_slot";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("is_bus_slot");
				// is_bus_slot is required. When it is absent, only "MinOccurs[1] for Property
				// is_bus_slot has not been met." is added, because the next two checks need the
				// property to be present.
				if (!super.containsProperty("is_bus_slot")) {
					exception.addExceptionMessage(this, "MinOccurs[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("is_bus_slot") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("is_bus_slot") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

		// Slot validates after this class and skips any key already added above.
		super.validate(validatedInterfaces, exception);
	}	
	
}
