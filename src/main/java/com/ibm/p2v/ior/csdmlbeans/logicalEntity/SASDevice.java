package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

import java.util.List;
import java.util.Set;

/**
 * A SAS device with four single-valued properties, of which only is_volume_set is required. It
 * must also have a parent.
 */
public class SASDevice
	extends IODevice
{
	public final static String TYPE = "IODevice:SASDevice";

	/**
	 * Constructor, which creates new SASDevice object
	 * <p>The ID will be automatically generated.
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	 public SASDevice(DataStore datastore)
	 throws ValidationException {
		// A new device takes the next ID from the datastore's generator. The two-argument form
		// reuses a known ID.
		this(datastore, TYPE, datastore.getIdGen().getNextId());
	} // constructor(datastore)

	/**
	 * Constructor, which reconstitutes an existing SASDevice
	 * @param id The ID of an existing SASDevice
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	public SASDevice(DataStore datastore, String id)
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
	SASDevice(DataStore datastore, String type, String id)
	throws ValidationException {
		super(datastore, type, id);
	}	


	
	public Integer getPropValue_ioa_to_ses_hops()
	{
		List results = super.getPropertyValues("ioa_to_ses_hops");
		if (results==null) return null;
		// Only the first value is returned, and null means no value list. A value that is not an
		// Integer makes the cast throw ClassCastException.
		return (Integer) results.get(0);

		
	}
	
	public void setPropValue_ioa_to_ses_hops(Integer ioa_to_ses_hops)
	{
		// Removing before adding leaves the property holding exactly this one value.
		super.removeProperty("ioa_to_ses_hops");
		super.addPropertyValue("ioa_to_ses_hops", ioa_to_ses_hops);

		
	}
		
	public Boolean getPropValue_is_volume_set()
	{
		List results = super.getPropertyValues("is_volume_set");
		if (results==null) return null;
		return (Boolean) results.get(0);

		
	}
	
	public void setPropValue_is_volume_set(Boolean is_volume_set)
	{
		super.removeProperty("is_volume_set");
		super.addPropertyValue("is_volume_set", is_volume_set);

		
	}
		
	public Integer getPropValue_volume_set_id()
	{
		List results = super.getPropertyValues("volume_set_id");
		if (results==null) return null;
		return (Integer) results.get(0);

		
	}
	
	public void setPropValue_volume_set_id(Integer volume_set_id)
	{
		super.removeProperty("volume_set_id");
		super.addPropertyValue("volume_set_id", volume_set_id);

		
	}
		
	public Integer getPropValue_num_enclosure_bays()
	{
		List results = super.getPropertyValues("num_enclosure_bays");
		if (results==null) return null;
		return (Integer) results.get(0);

		
	}
	
	public void setPropValue_num_enclosure_bays(Integer num_enclosure_bays)
	{
		super.removeProperty("num_enclosure_bays");
		super.addPropertyValue("num_enclosure_bays", num_enclosure_bays);

		
	}
		
	/**
	 * validates this object
	 * @param validatedInterfaces set of interfaces and properties already validated
	 * @param exception Contains elements of the exception message
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {

		String interfaceType;
		String interfaceName;

			//IODevice:SASDevice has property <ioa_to_ses_hops>.
			interfaceType = "p-";
			interfaceName = "ioa_to_ses_hops";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("ioa_to_ses_hops");
				// This property is optional: absence passes, but once present it needs exactly one
				// value. For example, zero values gives MinValues[1] and two values gives
				// MaxValues[1].
				if (super.containsProperty("ioa_to_ses_hops") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("ioa_to_ses_hops") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				// The key is recorded after the checks, so later validate calls sharing this set
				// do not report ioa_to_ses_hops twice.
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			//IODevice:SASDevice has property <is_volume_set>.
			interfaceType = "p-";
			interfaceName = "is_volume_set";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("is_volume_set");
				// is_volume_set is required. Absence adds only the MinOccurs[1] message, since the
				// MinValues and MaxValues checks need the property to be present.
				if (!super.containsProperty("is_volume_set")) {
					exception.addExceptionMessage(this, "MinOccurs[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("is_volume_set") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("is_volume_set") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			//IODevice:SASDevice has property <volume_set_id>.
			interfaceType = "p-";
			interfaceName = "volume_set_id";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				// volume_set_id is optional and has no tie to is_volume_set here. Either may be
				// present without the other.
				List values = super.getPropertyValues("volume_set_id");
				if (super.containsProperty("volume_set_id") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("volume_set_id") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			//IODevice:SASDevice has property <num_enclosure_bays>.
			interfaceType = "p-";
			interfaceName = "num_enclosure_bays";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("num_enclosure_bays");
				if (super.containsProperty("num_enclosure_bays") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("num_enclosure_bays") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			// Every SAS device must have a parent. A missing one is reported as a message, not
			// thrown.
			if (super.getParent() == null) {
				exception.addExceptionMessage(this, "Parent is null."); //$NON-NLS-1$
			}
	
		// IODevice and further ancestors validate last and skip any key recorded above.
		super.validate(validatedInterfaces, exception);
	}	


}
