/*
 * Holds a SCSI device entity whose data sits in the inherited property storage under six names:
 * frame_serial, is_volume_set, volume_set_id, ses_planar_name, num_enclosure_bays and
 * drive_bay_labels. Each getter/setter pair reads or replaces one value by name through the base
 * class. validate checks each of those names against the shared set of already-checked keys, adds
 * messages to the passed exception instead of throwing, and then hands the same set and exception
 * up to IODevice.
 */
package com.ibm.p2v.ior.csdmlbeans.logicalEntity;

import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ValidationException;

import java.util.List;
import java.util.Set;

/**
 * SCSI Device
 */
public class SCSIDevice
	extends IODevice
{
	/**
	 * Type code that both public constructors pass to the base; subclasses use the package-private
	 * constructor to pass their own code instead.
	 */
	public final static String TYPE = "IODevice:SCSIDevice";

	/**
	 * Constructor, which creates new SCSIDevice object
	 * <p>The ID will be automatically generated.
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	 public SCSIDevice(DataStore datastore)
	 throws ValidationException {
		// Takes a fresh ID from the data store's generator before the base constructor runs, so an
		// ID is used up even if construction then throws.
		this(datastore, TYPE, datastore.getIdGen().getNextId());
	} // constructor(datastore)

	/**
	 * Constructor, which reconstitutes an existing SCSIDevice
	 * @param id The ID of an existing IODevice:SCSIDevice
	 * @param datastore A link to the <code>DataStore</code> object
	 * @throws ValidationException when non-interface Entity subclass specific
	 *					  validation fails
	 */
	public SCSIDevice(DataStore datastore, String id)
	throws ValidationException {
		// Keeps the caller's ID unchanged, for rebuilding an entity already held in the store.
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
	SCSIDevice(DataStore datastore, String type, String id)
	throws ValidationException {
		// Passes type and ID straight to IODevice; this class declares no instance fields, so all
		// its state is in the base property storage.
		super(datastore, type, id);
	}	


	
	/**
	 * A null list from the base means the property is unset and gives null; otherwise only the
	 * first value is returned, cast to String, and any later values are ignored.
	 */
	public String getPropValue_frame_serial()
	{
		List results = super.getPropertyValues("frame_serial");
		if (results==null) return null;
		return (String) results.get(0);

		
	}
	
	/**
	 * Removes the property before adding, so the new value replaces earlier ones and the property
	 * ends with the one value that validate allows through MaxValues[1].
	 */
	public void setPropValue_frame_serial(String frame_serial)
	{
		super.removeProperty("frame_serial");
		super.addPropertyValue("frame_serial", frame_serial);

		
	}
		
	/**
	 * Same first-value lookup, cast to Boolean; a stored value of another type fails the cast with
	 * ClassCastException.
	 */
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
		
	/**
	 * Same lookup, cast to Integer.
	 */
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
		
	/**
	 * Same lookup as frame_serial, cast to String.
	 */
	public String getPropValue_ses_planar_name()
	{
		List results = super.getPropertyValues("ses_planar_name");
		if (results==null) return null;
		return (String) results.get(0);

		
	}
	
	public void setPropValue_ses_planar_name(String ses_planar_name)
	{
		super.removeProperty("ses_planar_name");
		super.addPropertyValue("ses_planar_name", ses_planar_name);

		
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
	 * The labels are held as one String value, not as a list of values.
	 */
	public String getPropValue_drive_bay_labels()
	{
		List results = super.getPropertyValues("drive_bay_labels");
		if (results==null) return null;
		return (String) results.get(0);

		
	}
	
	public void setPropValue_drive_bay_labels(String drive_bay_labels)
	{
		super.removeProperty("drive_bay_labels");
		super.addPropertyValue("drive_bay_labels", drive_bay_labels);

		
	}
		
	/**
	 * validates this object
	 * @param validatedInterfaces set of interfaces and properties already validated
	 * @param exception Contains elements of the exception message
	 */
	public void validate(Set validatedInterfaces, ValidationException exception) {

		// Reused for every property block; the key looked up in the set is "p-" joined to the
		// property name, e.g. "p-frame_serial".
		String interfaceType;
		String interfaceName;

			//IODevice:SCSIDevice has property <frame_serial>.
			interfaceType = "p-";
			interfaceName = "frame_serial";
			// Skips the whole block when the key is already in the set, so a property checked
			// earlier in the same pass is not reported twice.
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("frame_serial");
				// Optional property: when it is absent, no message is added; when it is present
				// with no values, MinValues is reported.
				if (super.containsProperty("frame_serial") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				// Two or more values, e.g. two serials, report MaxValues; this and the MinValues
				// check can't both fire for one property.
				if (super.containsProperty("frame_serial") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				// The key is recorded even after messages were added, so it marks the property as
				// checked, not as passed.
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			//IODevice:SCSIDevice has property <is_volume_set>.
			interfaceType = "p-";
			interfaceName = "is_volume_set";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("is_volume_set");
				// is_volume_set is the only required property in this class: when it is absent,
				// MinOccurs is reported, and the two checks below then stay silent because both
				// need the property to be present.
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

			//IODevice:SCSIDevice has property <volume_set_id>.
			interfaceType = "p-";
			interfaceName = "volume_set_id";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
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

			//IODevice:SCSIDevice has property <ses_planar_name>.
			interfaceType = "p-";
			interfaceName = "ses_planar_name";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("ses_planar_name");
				if (super.containsProperty("ses_planar_name") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("ses_planar_name") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			//IODevice:SCSIDevice has property <num_enclosure_bays>.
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

			//IODevice:SCSIDevice has property <drive_bay_labels>.
			interfaceType = "p-";
			interfaceName = "drive_bay_labels";
			if (!validatedInterfaces.contains(interfaceType + interfaceName)) {
				List values = super.getPropertyValues("drive_bay_labels");
				if (super.containsProperty("drive_bay_labels") && (values == null || values.size() < 1)) {
					exception.addExceptionMessage(this, "MinValues[" + 1 +
						"] for Property " + interfaceName +
						" has not been met.");
				}
				if (super.containsProperty("drive_bay_labels") && values != null && values.size() > 1) {
					exception.addExceptionMessage(this, "MaxValues[" + 1 +
						"] for Property " + interfaceName +
						" has been exceeded.");
				}
				validatedInterfaces.add(interfaceType + interfaceName);
			}

			// A device without a parent gets a message, not an exception, so the remaining checks
			// still run and collect their messages.
			if (super.getParent() == null) {
				exception.addExceptionMessage(this, "Parent is null."); //$NON-NLS-1$
			}
	
		// Passes the same set upward, so IODevice and its ancestors see every key recorded above.
		super.validate(validatedInterfaces, exception);
	}	


}
