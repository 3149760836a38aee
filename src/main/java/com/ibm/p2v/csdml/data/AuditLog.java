package com.ibm.p2v.csdml.data;

import com.ibm.p2v.csdml.log.Logging;

/**
 * This class contains information related to an application that models or has
 * modeled the system.
 */
public class AuditLog {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	/**
	 * All fields start unset: the strings are null and both SVD versions are -1.
	 */
	private String _applicationName = null;

	private String _applicationVersion = null;

	private String _applicationLevel = null;

	private String _applicationDescription = null;

	private String _applicationDate = null;

	private String _svdName = null;

	/**
	 * -1 marks the version as not set. getSVDVersion then returns -1 and
	 * getStructureValidationVersion returns "-1.0".
	 */
	private float _svdVersion = -1;
	// used when the version is set
	private float _svdSourceVersion = -1;

	private String _svdURL = null;

	/**
	 * Get the application description.
	 * 
	 * @return <tt>String</tt> the application description. Could be null if not set.
	 */
	public String getApplicationDescription() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getApplicationDescription",
					_applicationDescription);
		}
		return _applicationDescription;
	}

	/**
	 * Set the application description.
	 * 
	 * @param value -
	 *            the application description.
	 */
	public void setApplicationDescription(String value) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setApplicationDescription", value);
		}
		_applicationDescription = value;
	}

	/**
	 * Get the application name.
	 * 
	 * @return <tt>String</tt> the application name. Could be null if not set.
	 */
	public String getApplicationName() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getApplicationName", _applicationName);
		}
		return _applicationName;
	}

	/**
	 * Set the application name.
	 * 
	 * @param value -
	 *            the application name.
	 */
	public void setApplicationName(String value) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setApplicationName", value);
		}
		_applicationName = value;
	}

	/**
	 * Get the application version.
	 * 
	 * @return <tt>String</tt> the application version. Could be null if not set.
	 */
	public String getApplicationVersion() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getApplicationVersion", _applicationVersion);
		}
		return _applicationVersion;
	}

	/**
	 * Set the application version.
	 * 
	 * @param value -
	 *            the application version.
	 */
	public void setApplicationVersion(String value) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setApplicationVersion", value);
		}
		_applicationVersion = value;
	}

	/**
	 * Get the application level.
	 * 
	 * @return <tt>String</tt> the application level. Could be null if not set.
	 */
	public String getApplicationLevel() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getApplicationLevel", _applicationLevel);
		}
		return _applicationLevel;
	}

	/**
	 * Set the application level.
	 * 
	 * @param value -
	 *            the application level.
	 */
	public void setApplicationLevel(String value) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setApplicationLevel", value);
		}
		_applicationLevel = value;
	}

	/**
	 * Get the application date.
	 * 
	 * @return <tt>String</tt> the application date. Could be null if not set.
	 */
	public String getApplicationDate() {
		if (Logging.isLoggable(3)) {
			Logging.exit(this, "getApplicationDate", _applicationDate);
		}
		return _applicationDate;
	}

	/**
	 * Set the application date.
	 * 
	 * @param value -
	 *            the application date.
	 */
	public void setApplicationDate(String value) {
		if (Logging.isLoggable(3)) {
			Logging.entry(this, "setApplicationDate", value);
		}
		_applicationDate = value;
	}

	/**
	 * Get the Structure Validation name. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.
	 * 
	 * @return <tt>String</tt> the Structure Validation name. Could be null if not set.
	 */
	public String getStructureValidationName() {
		return _svdName;
	}

	/**
	 * Set the Structure Validation name. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.
	 * 
	 * @param value -
	 *            the SVD name.
	 */
	public void setStructureValidationName(String value) {
		_svdName = value;
	}

	/**
	 * Get the Structure Validation URL. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.
	 * 
	 * @return <tt>String</tt> the Structure Validation URL. Could be null if not set.
	 */
	public String getStructureValidationURL() {
		return _svdURL;
	}

	/**
	 * Set the Structure Validation URL. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.
	 * 
	 * @param value -
	 *            the SVD URL.
	 */
	public void setStructureValidationURL(String value) {
		_svdURL = value;
	}
	
	/**
	 * Returns the current version of the SVD being used.
	 * @return <tt>float</tt> 
	 */
	public float getSVDVersion() {
		// DataStore.getMinSVDCompatibility starts from this value of the last added AuditLog.
		return _svdVersion;
	}

	/**
	 * Get the Structure Validation version. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.  For the last AuditLog 
	 * entry this will be the minimum ("break") version
	 * ex: _svdVersion = 2.0  (the min version the store is good against), 
	 * _svdSourceVersion = 2.5, the version the data was
	 * obtained from.
	 * 
	 * @return <tt>String</tt> the Structure Validation version
	 * represented as a <tt>String</tt>; "-1.0" if not set.
	 */
	public String getStructureValidationVersion() {
		// Float.toString always gives a decimal form, e.g. "2.0" for 2.
		return Float.toString(_svdVersion);
	}

	/**
	 * Set the Structure Validation version. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.  If no source version
	 * was set yet, it is set to the same value.
	 * 
	 * @param value -
	 *            the SVD version.
	 */
	public void setStructureValidationVersion(float value) {
		_svdVersion = value;
		// The source version is copied only while it still holds the -1 mark, so the first version
		// set becomes the source and later calls leave it alone. Example: set 2.5, so version and
		// source are both 2.5; then set 2.0, so the version is 2.0 and the source stays 2.5. A
		// source explicitly set to -1 counts as unset and is overwritten.
		if (_svdSourceVersion == -1)
			_svdSourceVersion = value;
	}

	/**
	 * Set the Structure Validation version. The SVD is the
	 * model that is used to validate the data store that is
	 * related to this AuditLog entry.  If no source version
	 * was set yet, it is set to the same value.
	 * 
	 * @param value -
	 *            the SVD version.
	 */
	public void setStructureValidationVersion(String value) {
		// Float.parseFloat throws NumberFormatException for non-numeric text and
		// NullPointerException for null, and no field changes in either case.
		setStructureValidationVersion(Float.parseFloat(value));
	}

	/**
	 * Returns the version this data was originally obtained from
	 * @return <tt>float</tt> 
	 */
	public float getSVDSourceVersion() {
		return _svdSourceVersion;
	}

	/**
	 * Returns the version this data was originally obtained from
	 * @return <tt>String</tt> 
	 */
	public String getStructureValidationSourceVersion() {
		return Float.toString(_svdSourceVersion);
	}

	/**
	 * Sets the version this data was originally obtained from
	 * @param value <tt>float</tt> 
	 */
	public void setStructureValidationSourceVersion(float value) {
		// This does not touch _svdVersion. Setting the source first keeps
		// setStructureValidationVersion from overwriting it, unless the value set is -1.
		_svdSourceVersion = value;
	}

	/**
	 * Sets the version this data was originally obtained from
	 * @param value <tt>String</tt> 
	 */
	public void setStructureValidationSourceVersion(String value) {
		// Parsing fails the same way as in the String version setter, and the source is left
		// unchanged.
		setStructureValidationSourceVersion(Float.parseFloat(value));
	}
}
