package com.ibm.p2v.csdml.data;

/**
 * This represents the information that is required to be in the Config element of CSDML
 */
public abstract class DefaultSystemConfiguration {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";
	
	private AuditLog _auditLog = null;
	
	/**
	 * This always returns "1.2" unless a subclass overrides it. It does not depend on any
	 * configuration value.
	 */
	public String getCSDMLversion() {
		return Float.toString(1.2F);
	}
	
	/**
	 * get the application version
	 * @return the application version
	 */
	public abstract String getApplicationVersion();
	public abstract String getApplicationName();
	public abstract String getApplicationDescription();
	public abstract String getCSDMLDescription();
	public abstract String getStructureValidationName();
	public abstract String getStructureValidationVersion();
	public abstract void setStructureValidationVersion(String value);
	public abstract String getStructureValidationSourceVersion();
	public abstract String getStructureValidationURL();
}
